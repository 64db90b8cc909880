/*
 * Passes a transaction notification to the account named by its record and then notifies the
 * client. A non-empty result from processTransaction sends the transactions-specific update; an
 * empty result or a logged AccountException sends the general update.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;

import unnamed.ExtensionRows;
import unnamed.MessagePair;
import unnamed.ProtoMessage;
import unnamed.RateTick;

final class TransactionNotifyHandler extends FXSession.ONotifyResponseHandler
{

    TransactionNotifyHandler(FXSession fxsession, Class responseClass)
    {
        fxsession.super(responseClass);
        session = fxsession;
    }

    @Override
    protected final void handleResponse(MessagePair messagepair, ProtoMessage protomessage)
    {
        RateTick.TransactionMessage transactionmessage = (RateTick.TransactionMessage)protomessage;
        ExtensionRows.TransactionsRecord transactionsrecord = transactionmessage.getTransaction();
        String type = transactionsrecord.getType();
        session.log.debug((new StringBuilder()).append("FXSession.ONotifyResponseHandler<TransactionNotification>.handleResponse: Transaction.type=").append(type).toString());
        // changed stays false if the lookup or the processing throws, and that falls back to the
        // general update.
        boolean changed = false;
        try
        {
            Account account = session.user.getAccountWithId(transactionsrecord.getAccountId());
            // Only whether the returned result is empty is used here; its contents are not read.
            boolean unchanged = account.processTransaction(transactionsrecord).isEmpty();
            changed = !unchanged;
        }
        catch(AccountException ex)
        {
            session.log.error("caught", ex);
        }
        if(changed)
            session.makeClientUpdateTransactionsNotification();
        else
            session.makeClientUpdateNotification();
    }

    private FXSession session;
}
