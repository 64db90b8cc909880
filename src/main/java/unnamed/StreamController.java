package unnamed;

import com.solnofen.fxtrade.api.SessionDisconnectedException;
import com.solnofen.fxtrade.api.implementation.RateTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A class that regularly polls a rate source into a rate table.
 */
public final class StreamController
{
    /*    === Members === */

    /** Poll timer. */
    private volatile PollThread pollThread;

    /** Maximum polling interval in ms */
    private long maxInterval;

	/** Minimum polling interval in ms */
    private long minInterval;

    /** Time of last poll. */
    private long lastPollTime;

    /** Delay before next poll, in ms. */
    private long nextDelay;
    
    private RateSource rateSource;
    private RateTable rateTable;

    /*    === Construction === */

    /**
     *   Default polling intervals.
     */
    {
        minInterval = 2000;
        maxInterval = 5000;
    }

    /*    === Operations === */
    
    public final void setMinInterval(long minInterval) {
    	this.minInterval = minInterval;
    }
    
    public final void setMaxInterval(long maxInterval) {
    	this.maxInterval = maxInterval;
    }
    
    public final void setRateTable(RateTable rateTable) {
    	this.rateTable = rateTable;
    }

    public final void setRateSource(RateSource rateSource) {
    	this.rateSource = rateSource;
    }

    public final void start()
    {
        if ( this.pollThread == null )
        {
            Log.info("RatePollService.start()");
            this.pollThread = new PollThread();
            this.pollThread.start();
        }
    }

    public final void stop(boolean logout)
    {
        if ( this.pollThread != null )
        {
            Log.info("RatePollService.stop()");
            // kill only clears a flag without interrupting, so the thread ends after its current
            // sleep or poll finishes.
            this.pollThread.kill();
            this.pollThread = null;
        }
    }

    /**
	 * Check whether a rate poll is due and, if so, poll the rate source
	 * into the rate table.
	 */
	public final void pollOnce() throws
		SessionDisconnectedException, InterruptedException
	{
        // On the first call lastPollTime and nextDelay are both 0, so a poll happens at once.
        boolean poll = System.currentTimeMillis() >= this.lastPollTime + this.nextDelay;

        long	pollStart = System.currentTimeMillis();
        if ( poll == true )
        {
			try {
				rateSource.pollRates(rateTable);
			} catch ( IOException e ) {
				// A disconnect wrapped in an IOException is unwrapped and rethrown so the poll
				// thread stops. Other IOExceptions are only logged and polling goes on, and the
				// finally block still sets the next delay.
				if ( e.getCause() instanceof SessionDisconnectedException ) {
					throw (SessionDisconnectedException)e.getCause();
				}
				logError(e);
			} finally {
	            // Calc new delay for next poll - 5 times the latency of our
	            // poll request, within the min/max range...
	            long	time = System.currentTimeMillis() - pollStart;
	            // The delay is five times the poll duration, clamped to [min, max]. For example,
	            // 300 ms gives 1500, raised to 2000; 800 ms gives 4000; 1500 ms gives 7500, capped
	            // at 5000. If min exceeds max, min wins.
	            this.nextDelay = Math.min(this.maxInterval, time*5);
	            this.nextDelay = Math.max(this.minInterval, this.nextDelay);
	
	            // Remember the time the poll finished
	            this.lastPollTime = System.currentTimeMillis();			
			}
		}
	}


    /**
     * Log an error.
     */
    private static void logError(Throwable pCause)
    {
        StringWriter sw = new StringWriter();
        pCause.printStackTrace(new PrintWriter(sw));
        Log.error("poll thread caught:\n" + sw.toString());
    }

    /*    === PollThread class === */

    /**
     * A daemon thread that exits on disconnect.
     */
    private final class PollThread extends Thread
    {
        /**
         * volatile so that a kill from another thread is seen by the run loop.
         */
        private volatile boolean isRunning = true;


        public PollThread()
        {
            super("PollThread");
            // As a daemon, this thread does not keep the JVM alive.
            setDaemon(true);
        }


        public final void kill(){ 
            Log.info("PollThread.kill()");
        	isRunning = false; 
        }


        public final void run()
        {
        	boolean first = true;
            while(isRunning)
            {
                try
                {
                    // The first pass polls without sleeping. Later passes sleep until lastPollTime
                    // + nextDelay, and pollOnce rechecks that the poll is due.
                    if ( !first )
                    {
                        long	delay = lastPollTime + nextDelay - 
										System.currentTimeMillis();
                        if ( delay > 0 )
                            Thread.sleep(delay);
                    }
                	else
                		first = false;
                    // An interrupt ends the thread at once, and a disconnect ends the loop. Any
                    // other exception is logged and polling continues.
                    pollOnce();                
                }
                catch(InterruptedException pe){ return; } // thread was interrupted
                catch(SessionDisconnectedException pe){ isRunning = false; }
                catch(Exception e)
                {
                    logError(e);
                }        
            }
        }
    }
}
