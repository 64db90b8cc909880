/*
 * Holds a message type and a handler. When run, it registers that handler for that type with the
 * object returned by the session facade's getHandler.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.MessageHandler;
import unnamed.MessageType;

final class DispatchTask
    implements Runnable
{

    DispatchTask(FXSession fxsession, MessageType messagetype, MessageHandler messagehandler)
    {
        session = fxsession;
        message = messagetype;
        payload = messagehandler;
    }

    public final void run()
    {
        session.facade.getHandler().register(message, payload);
    }

    private FXSession session;
    private MessageType message;
    private MessageHandler payload;
}
