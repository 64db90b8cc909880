package com.solnofen.fxtrade.api.implementation;

import java.util.Observable;
import java.util.Observer;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import unnamed.Log;

/**
 * Instance of this class is used to activate or deactivate internal
 * tracing/logging facilities used to capture information about internal state.
 * Enabling trace can be useful during debugging.
 */
public final class Trace implements Observer {
	/** Singleton instance */
	private static Trace instance = new Trace();
	/**
	 * Returns the instance of this class
	 * @return The singleton instance of Trace
	 */
	public static Trace getInstance() {
		// The instance is created when the class loads, and its constructor already syncs the Log
		// flags. Anything that touches this class brings tracing into line with the public Trace.
		return instance;
	}
	/**
	 * This method enables default logging provided by Java unless a user-defined
	 * logger was registered with Java logger.
	 */
	public static void initDefaultLogging() {
		final LogManager logManager = LogManager.getLogManager();
		final Logger rootLogger = logManager.getLogger("");
		final Handler[] rootHandlers = rootLogger.getHandlers();
		// The formatter is replaced and the root level set to CONFIG only when the root logger has
		// exactly one handler, a ConsoleHandler with a SimpleFormatter. Any other logging setup is
		// left alone.
		if (rootHandlers.length == 1 && rootHandlers[0] instanceof ConsoleHandler &&
			rootHandlers[0].getFormatter() instanceof SimpleFormatter) {
			final Handler handler = rootHandlers[0];
			handler.setFormatter(new com.solnofen.fxtrade.api.Trace.LogFormatter());
			rootLogger.setLevel(Level.CONFIG);
		}
	}
	/** Constructor */
	private Trace() {
		// Registering as an observer and then copying the current flags keeps Log in step, both
		// now and after later changes.
		final com.solnofen.fxtrade.api.Trace trace = com.solnofen.fxtrade.api.Trace.getInstance();
		trace.addObserver(this);
		setDebug(trace.getDebug());
		setDebugError(trace.getDebugError());
		setDebugNetwork(trace.getDebugNetwork());
		setDebugNetworkFull(trace.getDebugNetworkFull());
	}
	/**
	 * Method invoked by the APIs internals whenever the public interface is
	 * changed so that the Trace class can turn on or off the various levels of
	 * trace.
	 * 
	 * @param value
	 *            If true, debug tracing will get enabled in the global Log,
	 *            otherwise debug is disabled
	 */
	public final void setDebug(boolean value) {
		// Log.debug is a static flag, so this affects every user of Log in the process.
		Log.debug = value;
	}
	/**
	 * Method invoked by the APIs internals whenever the public interface is
	 * changed so that the Trace class can turn on or off the various levels of
	 * trace.
	 * 
	 * @param value
	 *            If true, error tracing will get enabled in the global Log,
	 *            otherwise it is disabled
	 */
	public final void setDebugError(boolean value) {
		Log.debugError = value;
	}
	/**
	 * Method invoked by the APIs internals whenever the public interface is
	 * changed so that the Trace class can turn on or off the various levels of
	 * trace.
	 * 
	 * @param value
	 *            If true, network tracing will get enabled in the global Log,
	 *            otherwise it is disabled
	 */
	public final void setDebugNetwork(boolean value) {
		Log.debugNetwork = value;
	}
	/**
	 * Method invoked by the APIs internals whenever the public interface is
	 * changed so that the Trace class can turn on or off the various levels of
	 * trace.
	 * 
	 * @param value
	 *            If true, full network tracing will get enabled in the global Log,
	 *            otherwise it is disabled
	 */
	public final void setDebugNetworkFull(boolean value) {
		Log.debugNetworkFull = value;
	}
	/** {@inheritDoc} */
	public final void update(Observable o, Object value) {
		// The new state is read back from the public Trace. The notification value only names
		// which flag changed, and values not listed here are ignored.
		final com.solnofen.fxtrade.api.Trace trace = com.solnofen.fxtrade.api.Trace.getInstance();
		if ("solnofen.debug".equals(value)) {
			/* Debug logging enable/disable. */
			setDebug(trace.getDebug());
		} else if ("solnofen.debugerr".equals(value)) {
			// This turns error logging on or off.
			setDebugError(trace.getDebugError());
		} else if ("solnofen.debugnet".equals(value)) {
			/* Low volume network debug enable/disable. */
			setDebugNetwork(trace.getDebugNetwork());
		} else if ("solnofen.debugnetmore".equals(value)) {
			/* Full network debug enable/disable. */
			setDebugNetworkFull(trace.getDebugNetworkFull());
		}
	}
}
