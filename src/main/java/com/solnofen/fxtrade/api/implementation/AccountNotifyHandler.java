/*
 * Handles an account notification by passing the message to the inherited LoggingMessageHandler
 * handling, with debug lines in the session's log before and after it.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.LoggingMessageHandler;
import unnamed.MessagePair;

final class AccountNotifyHandler extends LoggingMessageHandler
{

    AccountNotifyHandler(FXSession fxsession)
    {
        session = fxsession;
    }

    @Override
    public final void handleMessage(MessagePair messagepair)
    {
        session.log.debug("FXSession.ONullHandler.handleResponse: FXTRADE_NOTIFICATION_ACCOUNT entered");
        super.handleMessage(messagepair);
        session.log.debug("FXSession.ONullHandler.handleResponse: FXTRADE_NOTIFICATION_ACCOUNT exiting");
    }

    private FXSession session;
}
