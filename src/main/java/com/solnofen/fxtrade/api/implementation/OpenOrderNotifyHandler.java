/*
 * Applies an open-order notification to the matching account and then notifies the client. The
 * record's account id selects the account. The action chooses handleOrderUpdate for close,
 * updateOrder for change or upsertOrder for open. Only a handled action sends the orders-specific
 * update; an unknown action or a logged AccountException sends the general update instead.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;

import unnamed.ExtensionRows;
import unnamed.MessagePair;
import unnamed.ProtoMessage;
import unnamed.RateTick;

final class OpenOrderNotifyHandler extends FXSession.ONotifyResponseHandler
{

    OpenOrderNotifyHandler(FXSession fxsession, Class class1)
    {
        // ONotifyResponseHandler is an inner class of FXSession, so the enclosing session must be
        // passed this way.
        fxsession.super(class1);
        session = fxsession;
    }

    @Override
    protected final void handleResponse(MessagePair messagepair, ProtoMessage protomessage)
    {
        RateTick.OpenOrderMessage openordermessage = (RateTick.OpenOrderMessage)protomessage;
        ExtensionRows.OpenOrdersRecord openordersrecord = openordermessage.getOrder();
        session.log.debug((new StringBuilder()).append("FXSession.ONotifyResponseHandler<OpenOrderNotification>.handleResponse: action=").append(openordermessage.getAction()).append(" OpenOrder.type=").append(openordersrecord.getType()).toString());
        // flag stays false unless an action was applied, and its value decides which client
        // notification is sent.
        boolean flag = false;
        try
        {
            Account account = session.user.getAccountWithId(openordersrecord.getAccountId());
            switch(openordermessage.getAction()){
                case CLOSE_ORDER_ACTION:
                    account.handleOrderUpdate(openordersrecord);
                    flag = true;
                    break;
                case CHANGE_ORDER_ACTION:
                    account.updateOrder(openordersrecord);
                    flag = true;
                    break;
                case OPEN_ORDER_ACTION:
                    account.upsertOrder(openordersrecord);
                    flag = true;
                    break;
                default:
	            session.log.error((new StringBuilder()).append("FXSession.ONotifyResponseHandler<OpenTradeNotification>.handleResponse: unknown action=").append(openordermessage.getAction()).toString());
                    break;
            }
        }
        catch(AccountException openordernotification)
        {
            session.log.error("caught", openordernotification);
        }
        // This runs after the catch as well, so the client still gets a notification when the
        // account lookup or update has failed.
        if(flag)
            session.makeClientUpdateOrdersNotification();
        else
            session.makeClientUpdateNotification();
    }

    private FXSession session;
}
