/*
 * Runnable that, once started through startThread, loops until asked to stop. While the session
 * reports being logged in, it asks the session to pingIfIdle, then sleeps for the poll interval.
 * The stop and running flags are guarded by a private lock object, so requestStop and isRunning
 * can be called from other threads. However the loop ends, whether by stop request, interruption
 * or another exception, it clears running, notifies the session's client with KEEPALIVE_DOWN and
 * drops its session reference.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.Log;

final class KeepAliveThread implements Runnable
{
    private FXSession session;
    private long interval;
    private boolean stopRequested;
    private boolean running;
    private Object lock;

    public KeepAliveThread(final FXSession session)
    {
        // Requests a 3000 ms poll interval, since the value ends up in Thread.sleep.
        this(session, 3000);
    }
    
    private KeepAliveThread(final FXSession session, final long interval)
    {
        // the session keeps the poll interval used for its idle detection
        session.setPollInterval(interval);

        // The interval is read back from the session rather than taken from the argument, so the
        // loop sleeps for whatever value the session actually stored.
        this.interval = session.getPollInterval();
        this.session = session;
        this.stopRequested = false;
        this.running = false;
        this.lock = new Object();
    }

    static Thread startThread(KeepAliveThread thread)
    {
        // The thread is returned so the caller can interrupt it; an interrupt during sleep ends
        // the loop through the outer catch.
        Thread retval = new Thread(thread);
        retval.setName("KeepAliveThread");
        retval.start();
        return retval;
    }

    public final boolean isRunning()
    {
        synchronized(this.lock)
        { return this.running; }
    }

    public final void requestStop()
    {
        synchronized(this.lock)
        { this.stopRequested = true; }
    }

    public final void run()
    {
        synchronized(this.lock)
        { this.running = true; }

        try
        {
            do
            {
                // The stop flag is checked once per pass, before the ping, so a stop requested
                // during sleep takes effect up to one interval later.
                synchronized(this.lock)
                { if (this.stopRequested) { return; } }

                Thread.yield();
                if (this.session.isLoggedIn())
                {
                    // Allow the keepalive go through a ping-if-idle check
                    try
                    {
                        this.session.pingIfIdle();
                    }
                    catch (Exception e)
                    {
                        // best effort: a failed ping is only logged
                        Log.warn("Keep alive thread ping failed: " + e.getMessage());
                    }
                }
                Thread.sleep(this.interval);
            }
            while (true);
        }
        catch (Exception e)
        { Log.warn("Keep alive thread died: " + e.getMessage()); }
        finally
        {
            // The finally block also runs on the return taken after a stop request, so listeners
            // get KEEPALIVE_DOWN even on a requested stop.
            synchronized(this.lock)
            { this.running = false; }
            Log.warn("Keep alive thread terminating");

            this.session.getClient().notifyChanged(com.solnofen.fxtrade.api.FXClient.FXNotify.KEEPALIVE_DOWN);

            this.session = null;
        }
    }
}
