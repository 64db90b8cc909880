package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;

import unnamed.ExtensionRows;
import unnamed.MessagePair;
import unnamed.ProtoMessage;
import unnamed.RateTick;

/**
 * Applies a transaction notification to its account.
 */
final class TransactionNotifyHandler extends FXSession.ONotifyResponseHandler
{

    TransactionNotifyHandler(FXSession fxsession, Class class1)
    {
        fxsession.super(class1);
        session = fxsession;
    }

    @Override
    protected final void handleResponse(MessagePair messagepair, ProtoMessage protomessage)
    {
        RateTick.TransactionMessage transactionmessage = (RateTick.TransactionMessage)protomessage;
        ExtensionRows.TransactionsRecord transactionsrecord = transactionmessage.getTransaction();
        String s = transactionsrecord.getType();
        session.log.debug((new StringBuilder()).append("FXSession.ONotifyResponseHandler<TransactionNotification>.handleResponse: Transaction.type=").append(s).toString());
        boolean flag = false;
        try
        {
            Account account = session.user.getAccountWithId(transactionsrecord.getAccountId());
            // The transactions notification goes out only when processing returned changes. An
            // empty result or an AccountException gives the general update notification.
            boolean flag1 = account.processTransaction(transactionsrecord).isEmpty();
            flag = !flag1;
        }
        catch(AccountException ex)
        {
            session.log.error("caught", ex);
        }
        if(flag)
            session.makeClientUpdateTransactionsNotification();
        else
            session.makeClientUpdateNotification();
    }

    private FXSession session;
}
