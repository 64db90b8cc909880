/*
 * Runs a background loop that, while the session is logged in, calls notifyEventManagers and then
 * waits up to waitMillis or until wakeUp or stop notifies it. start must run before stop, because
 * stop interrupts the thread that start records. However the loop ends, the client is told the
 * event thread is down.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.Log;

final class FXEventRunner implements Runnable {

    public FXEventRunner(FXSession fxsession){
        this(fxsession, 3000L);
    }

    private FXEventRunner(FXSession fxsession, long timeout){
        // Clamps the wait to the range 2000 to 5000 ms: the default 3000 stays as it is, 1000
        // would become 2000 and 9000 would become 5000.
        waitMillis = Math.max(timeout, 2000L);
        waitMillis = Math.min(waitMillis, 5000L);
        session = fxsession;
        stopRequested = false;
        running = false;
    }

    static void start(FXEventRunner runner){
        Thread thread1 = new Thread(runner);
        thread1.setName("FXEventThread");
        runner.thread = thread1;
        thread1.start();
    }

    public final boolean isRunning()
    {
        return running;
    }

    public final void stop(){
        stopRequested = true;
        synchronized(this){
            notify();
        }
        // The interrupt also ends a wait already in progress, and the resulting
        // InterruptedException leaves the loop quietly.
        thread.interrupt();
    }

    public final void wakeUp(){
        if(Thread.currentThread() == thread)
        // called on the event thread itself, so there is nothing to wake
            return;
        synchronized(this){
            notify();
        }
        return;
    }

    public final void run(){
        running = true;
        try{
            do{
                if(stopRequested) break;
                Thread.yield();
                try
                {
                    if(session.isLoggedIn() && !stopRequested){
                        session.notifyEventManagers();
                    }
                }
                catch(Throwable tr)
                {
                    Log.error("Error while calling refreshAndService(): " + tr, tr);
                    tr.printStackTrace();
                }
                synchronized(this){
                    // The flag is checked under the same lock that stop uses for notify. Either
                    // the stop is seen here, or its notify wakes the wait, so a stop request never
                    // sleeps through a full period.
                    if(!stopRequested)
                    {
                        wait(waitMillis);
                    }
                }
            } while(true);
        }
        catch(InterruptedException _ex){}
        catch(Throwable th){
            Log.warn("Event thread died: " + th);
        }
        finally{
        stopRequested = true;
        running = false;
        session.getClient().notifyChanged(com.solnofen.fxtrade.api.FXClient.FXNotify.FXEVENT_DOWN);
        session = null;
        }
        return;
    }

    private FXSession session;
    private Thread thread;
    private volatile boolean stopRequested;
    private volatile boolean running;
    private long waitMillis;
}
