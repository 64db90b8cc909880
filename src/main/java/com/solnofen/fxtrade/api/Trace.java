package com.solnofen.fxtrade.api;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Holds the debug flags and notifies its observers with the flag's property
 * name whenever a flag changes. Also installs the default log formatter.
 */
@SuppressWarnings("UnusedDeclaration")
public final class Trace extends Observable {

  static public class LogFormatter extends Formatter {
    /**
     * This is the desired date formatter
     */
    protected DateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");

    /**
     * Format a record.
     *
     * @param record The log record to format.
     * @return The formatted line, followed by the stack trace if any.
     */
    public String format(LogRecord record) {
      char level;
      if (Level.SEVERE.equals(record.getLevel())) {
        level = 'E';
      } else if (Level.FINE.equals(record.getLevel())) {
        level = 'D';
      } else if (Level.FINER.equals(record.getLevel())) {
        level = 'R';
      } else if (Level.FINEST.equals(record.getLevel())) {
        level = 'T';
      } else {
        level = record.getLevel().toString().charAt(0);
      }

      String msg = date_format.format(record.getMillis()) + " " + level + " [" + Thread.currentThread().getName() + "] " + record.getMessage() + "\n";
      Throwable exc;
      if ((exc = record.getThrown()) != null) {
        msg += backtraceAsString(exc);
      }

      // return the formatted message
      return msg;
    }

    public static String backtraceAsString(Throwable exc) {
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      exc.printStackTrace(new PrintStream(data));
      return data.toString();
    }

  }

  private static Trace instance = new Trace();

  private boolean debug = true;
  private static String debugPropertyName = "solnofen.debug";
  private boolean debugNetwork = false;
  private static String debugNetworkPropertyName = "solnofen.debugnet";
  private boolean debugError = true;
  private static String debugErrorPropertyName = "solnofen.debugerr";
  private static boolean debugNetworkFull = false;
  private static String debugNetworkFullPropertyName = "solnofen.debugnetmore";

  /**
   * Return the default instance of this debug message generator.
   *
   * @return Default debug message generator
   */
  public static Trace getInstance() {
    return instance;
  }

  public static void initDefaultLogging() {
    LogManager manager = LogManager.getLogManager();
    Logger root_logger = manager.getLogger("");
    Handler[] handlers = root_logger.getHandlers();
    // Only replace the formatter of the stock single console handler.
    if (handlers.length == 1
      && handlers[0] instanceof ConsoleHandler
      && handlers[0].getFormatter() instanceof SimpleFormatter) {
      Handler handler = handlers[0];
      Formatter formatter = new LogFormatter();
      handler.setFormatter(formatter);
      root_logger.setLevel(Level.CONFIG);
    }
  }

  /**
   * Configure the instance.
   */
  private Trace() {
  }

  public final void setDebug(boolean debug) {
    if (this.debug != debug) {
      this.debug = debug;
      setChanged();
      notifyObservers(debugPropertyName);
    }
  }

  /**
   * Return getDebug.
   *
   * @return Flag stating whether debug messages are dispatched
   */
  public final boolean getDebug() {
    return debug;
  }

  public final void setDebugError(boolean debugError) {
    if (this.debugError != debugError) {
      this.debugError = debugError;
      setChanged();
      notifyObservers(debugErrorPropertyName);
    }
  }

  /**
   * Return getDebugError.
   *
   * @return Flag stating whether error debug messages are dispatched
   */
  public final boolean getDebugError() {
    return debugError;
  }

  public final void setDebugNetwork(boolean debugNetwork) {
    if (this.debugNetwork != debugNetwork) {
      this.debugNetwork = debugNetwork;
      setChanged();
      notifyObservers(debugNetworkPropertyName);
    }
  }

  /**
   * Return getDebugNetwork.
   *
   * @return Flag stating whether network debug messages are dispatched
   */
  public final boolean getDebugNetwork() {
    return debugNetwork;
  }

  public final void setDebugNetworkFull(boolean debugNetworkFull) {
    if (Trace.debugNetworkFull != debugNetworkFull) {
      Trace.debugNetworkFull = debugNetworkFull;
      setChanged();
      notifyObservers(debugNetworkFullPropertyName);
    }
  }

  /**
   * Return getDebugNetworkFull.
   *
   * @return Flag stating whether full network debug messages are dispatched
   */
  public final boolean getDebugNetworkFull() {
    return debugNetworkFull;
  }
}
