/*
 * Releases the session lock on a separate thread after a one-second pause. The unlock sits in
 * finally, so it happens even if the sleep is interrupted or fails.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.Log;

final class SessionReleaseThread extends Thread
{

    SessionReleaseThread(FXSession fxsession, String s)
    {
        super(s);
        session = fxsession;
    }

    @Override
    public final void run()
    {
        try
        {
            sleep(1000L);
        }
        catch(Throwable throwable)
        {
            Log.warn("releaseLock(): caught: " + throwable);
        }
        finally{
            session.unlockSession();
        }
    }

    private FXSession session;
}
