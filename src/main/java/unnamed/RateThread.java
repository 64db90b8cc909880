/*
 * Runs a daemon loop that keeps a rate stream connected and polled, moving through the StreamState
 * values. INIT and RETRY open the stream through source.onTableChanged with the controller started
 * around the attempt, and OKAY polls repeatedly. A failure in INIT or OKAY leads to RETRY, and a
 * failure in RETRY leads to FAIL, which picks a growing randomized delay and enters WAIT until the
 * delay runs out and RETRY runs again. Session notifications report connects and disconnects.
 * stopThread clears the running flag and interrupts the thread, and the source is stopped whenever
 * run exits.
 */
package unnamed;

import com.solnofen.fxtrade.api.implementation.RateTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class RateThread extends Thread {
  /**
   * Volatile so that the write from stopThread on another thread is seen by the loop.
   */
  private volatile boolean running;
  private StreamState state;
  private RateSource source;
  private RateTable rateTable;
  private long reconnectDelay;
  private long idleTimeout;
  private long waitStart;
  private long waitDuration;
  private StreamController controller;

  public RateThread(RateSource source, RateSource controllerSource, RateTable rt){
    super("RateThread");
    this.running = false;
    this.state = StreamState.STREAM_INIT;
    // These two values are also passed to the controller below, idleTimeout as its min and
    // reconnectDelay as its max interval.
    this.reconnectDelay = 5000L;
    this.idleTimeout = 2000L;
    this.controller = new StreamController();

    this.source = source;
    this.rateTable = rt;
    this.controller.setRateSource(controllerSource);
    this.controller.setRateTable(rt);
    this.controller.setMinInterval(this.idleTimeout);
    this.controller.setMaxInterval(this.reconnectDelay);
    // A daemon thread, so it does not keep the JVM alive.
    setDaemon(true);
  }

  public final void stopThread(){
    this.running = false;
    this.controller.stop(false);
    // The interrupt wakes a WAIT sleep, which then returns from run.
    interrupt();
  }

  public final void run(){
    this.running = true;
    // Set to 1 once a connect failure has been logged, which suppresses further connect failure
    // logs until a successful connect resets it.
    int i = 0;
    try{
      while(this.running){
        try{
          // Switches on ordinal, so the case numbers depend on the declaration order in
          // StreamState: 0 INIT, 1 OKAY, 2 RETRY, 3 FAIL, 4 WAIT.
          switch(this.state.ordinal()){
          default :
            break;
          case 0:
            try{
              this.controller.start();
              this.source.onTableChanged(this.rateTable);
              this.controller.stop(false);
              sendNotification("streamconnect");
              this.state = StreamState.STREAM_OKAY;
              i = 0;
            }catch(IOException e2){
              if(i < 1){
                i = 1;
                Log.info("RateThread.run: STREAM_FAIL REASON = IOException " + e2);
                logError(e2);
              }
              this.source.stop();
              // A failed first connect goes straight to RETRY, with no wait.
              this.state = StreamState.STREAM_RETRY;
            }
            break;
          case 1:
            try{
              // The result is ignored here; only an IOException changes the state.
              this.source.pollRates(this.rateTable);
            }catch(IOException e){
              logError(e);
              this.source.stop();
              this.state = StreamState.STREAM_RETRY;
              sendNotification("streamdisconnect");
            }break;
          case 2:
            try{
              this.controller.start();
              this.source.stop();
              this.source.onTableChanged(this.rateTable);
              this.controller.stop(false);
              // streamconnect is sent only when the first poll after reconnecting read data.
              boolean bool = this.source.pollRates(this.rateTable);
              if(bool){
                sendNotification("streamconnect");
              }
              this.state = StreamState.STREAM_OKAY;
              i = 0;
              // Success resets the backoff, so the next failure waits 1000 ms again.
              this.waitDuration = 0L;
            }catch(IOException e3){
              if(i < 1){
                i = 1;
                Log.info("RateThread.run: STREAM_FAIL REASON = IOException " + e3);
                logError(e3);
              }
              this.source.stop();
              this.state = StreamState.STREAM_FAIL;
            }break;
          case 3:
            {
              this.controller.start();
              this.state = StreamState.WAIT;
              this.waitStart = System.currentTimeMillis();
              // The first wait is 1000 ms, and each later one adds 500 to 999 ms, e.g. 1000, 1732,
              // 2318. Once it is at or above 256000 ms, it becomes 256000 plus a whole number of
              // seconds from 0 to 239.
              if(this.waitDuration == 0L){
                this.waitDuration = 1000L;
              }
              else if(this.waitDuration < 256000L){
                this.waitDuration += (long) (Math.random() * 500.0) + 500L;
              }
              else{
                this.waitDuration = 256000L + (long) (Math.random() * 4.0 * 60.0) * 1000L;
              }
              break;
            }

          case 4:
            {
              // Checks the clock again on each pass, so a sleep that ends early just loops again.
              if(System.currentTimeMillis() > this.waitStart + this.waitDuration){
                this.state = StreamState.STREAM_RETRY;
              }
              else{
                long l = this.waitStart + this.waitDuration - System.currentTimeMillis();
                if(l > 0){
                  try{
                    sleep(l);
                  }catch(InterruptedException ie){
                    // Restores the interrupt flag and leaves run; the finally block still stops
                    // the source.
                    Thread.currentThread().interrupt();
                    return;
                  }
                }
              }
              break;
            }
          }
        }catch(Exception e){
          // Any other exception, including runtime ones from the source or controller, sends the
          // loop to FAIL and so to a backoff wait.
          Log.info("RateThread.run: STREAM_FAIL REASON = Exception " + e);
          logError(e);
          this.state = StreamState.STREAM_FAIL;
        }
      }
    }finally{
      // Runs on every exit, including the return after an interrupt.
      this.source.stop();
    }
  }

  private void sendNotification(String notification){
    this.rateTable.getSession().makeNotification(notification);
  }

  private static void logError(Throwable throwable){
    // Captures the full stack trace as text for a single log entry.
    StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));
    Log.error("rate thread caught:\n" + writer.toString());
  }

  /**
   * Constant order matters, because run switches on the ordinal values.
   */
  enum StreamState{
      STREAM_INIT(),
      STREAM_OKAY(),
      STREAM_RETRY(), 
      STREAM_FAIL(),
      WAIT();
  }
}
