/*
 * Applies an open-trade notification to the account named by the trade record and then notifies
 * the client. The action picks handleTradeUpdate for close, updateTrade for change or upsertTrade
 * for open. A handled action sends the trades-specific update; an unknown action, which is logged
 * as an error, sends the general update.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;

import unnamed.ExtensionRows;
import unnamed.MessagePair;
import unnamed.ProtoMessage;
import unnamed.RateTick;

final class TradeNotifyHandler extends FXSession.ONotifyResponseHandler
{

    TradeNotifyHandler(FXSession fxsession, Class class1)
    {
        fxsession.super(class1);
        session = fxsession;
    }

    @Override
    protected final void handleResponse(MessagePair messagepair, ProtoMessage protomessage)
    {
        RateTick.OpenTradeMessage opentrademessage = (RateTick.OpenTradeMessage)protomessage;
        ExtensionRows.OpenTradesRecord opentradesrecord = opentrademessage.getTrade();
        session.log.debug((new StringBuilder()).append("FXSession.ONotifyResponseHandler<OpenTradeNotification>.handleResponse: action=").append(opentrademessage.getAction()).append(" Trade.type=").append(opentradesrecord.getType()).toString());
        // flag is set only after an account call has returned, so a failed lookup or update leaves
        // it false.
        boolean flag = false;
        try
        {
            Account account = session.user.getAccountWithId(opentradesrecord.getAccountId());
            // The trade actions are matched against the same order action constants as the order
            // handler.
            switch(opentrademessage.getAction()){
                
                case CLOSE_ORDER_ACTION:
                    account.handleTradeUpdate(opentradesrecord);
                    flag = true;
                    break;
                case CHANGE_ORDER_ACTION:
                    account.updateTrade(opentradesrecord);
                    flag = true;
                    break;
                case OPEN_ORDER_ACTION:
                    account.upsertTrade(opentradesrecord);
                    flag = true;
                    break;
                default:
                    session.log.error((new StringBuilder()).append("FXSession.ONotifyResponseHandler<OpenTradeNotification>.handleResponse: unknown action=").append(opentrademessage.getAction()).toString());
                    break;
            }
        }
        catch(AccountException ex)
        {
            // The AccountException is logged and not rethrown, so the handler still finishes with
            // the general client update.
            session.log.error("caught", ex);
        }
        if(flag)
            session.makeClientUpdateTradesNotification();
        else
            session.makeClientUpdateNotification();
    }

    private FXSession session;
}
