/*
 * Handles an account sync notification by restarting the session's accounts and then sending the
 * client a general update notification. The message itself is never read; only its arrival
 * matters.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.LoggingMessageHandler;
import unnamed.MessagePair;

final class AccountSyncHandler extends LoggingMessageHandler
{
    AccountSyncHandler(FXSession fxsession)
    {
        session = fxsession;
    }
    @Override
    public final void handleMessage(MessagePair messagepair)
    {
        session.log.debug("FXSession.ONullHandler.handleResponse: FXTRADE_NOTIFICATION_ACCOUNT_SYNCNOTIFY entered");
        session.startAccounts();
        session.makeClientUpdateNotification();
        session.log.debug("FXSession.ONullHandler.handleResponse: FXTRADE_NOTIFICATION_ACCOUNT_SYNCNOTIFY exiting");
    }

    private FXSession session;
}
