package unnamed;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logging interface class.
 */
public final class Log
{
/*    === VARIABLES === */

	/** Gates {@link #info(Object)}. */
	public static boolean warnEnabled = true;

	/** Gates {@link #network(String)}. */
	public static boolean netEnabled = true;

	/** Gates the warn and error messages. */
	public static boolean infoEnabled = true;

	/** Gates {@link #verbose(String)}. */
	public static boolean verboseEnabled = false;

	/** Trace flags set through the public Trace class. */
	public static boolean debug, debugError, debugNetwork, debugNetworkFull;

	/**
	 * The logger is named after this class, so every message shares one category whatever the
	 * caller.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Log.class);


/*    === CONSTRUCTION === */

    static
    {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }


/*    === OPERATIONS === */

/*    --- logging --- */

	public static final void warn( Object object )
	{
		if ( infoEnabled == true )
			log(object, null, "WRN: ");
	}

	public static final void warn( Object object, Throwable t )
	{
		if ( infoEnabled == true )
			log(object, t, "WRN: ");
	}

	public static final void error( Object object )
	{
		if ( infoEnabled == true )
			log(object, null, "***: ");
	}

	public static final void error( Object object, Throwable t )
	{
		if ( infoEnabled == true )
			log(object, t, "***: ");
	}

	public static final void warning( String message )
	{
		warn(message);
	}

	public static final void exception( String message, Throwable t )
	{
		error(message, t);
	}

    /** Low level log method; the prefix selects the log level.*/
    private static final void log(Object object, Throwable t, String prefix)
    {
        // String concatenation turns a null object into the text "null" instead of throwing.
        String message = object + "";

		// Prefixes are compared by value, and any prefix not listed here, such as "WRN: ", falls
		// through to WARN.
		if ("N**: ".equals(prefix) || "TRC: ".equals(prefix) || "NET: ".equals(prefix)) {
			LOG.trace(message, t);
		}
		else if ("DBG: ".equals(prefix) || "TST: ".equals(prefix)) {
			LOG.debug(message, t);
		}
		else if ("INF: ".equals(prefix)) {
			LOG.info(message, t);
		}
		else if ("***: ".equals(prefix)) {
			LOG.error(message, t);
		}
		else {
			LOG.warn(message, t);
		}
    }

	/** Log the specified message as DEBUG.*/
	public static final void debug(String str, Throwable th)
	{
		// No enabled flag gates this, so only the SLF4J configuration decides whether it is
		// written.
		log(str, th, "DBG: ");
	}

	/** Log the specified message as DEBUG.*/
	public static final void debug(String message)
	{
		log(message, null, "DBG: ");
	}

	/** Log the specified object as DEBUG.*/
	public static final void debug(Object object)
	{
		log(object, null, "DBG: ");
	}

	/** Log the specified object as DEBUG.*/
	public static final void write(Object object)
	{
		log(object, null, "DBG: ");
	}


	/** Conditionally log the specified message at TRACE.*/
	public static final void verbose(String message)
	{
		// verboseEnabled starts false, so these trace messages are dropped until it is set.
		if ( verboseEnabled )
			log(message, null, "N**: ");
	}

	/** Conditionally log the specified message as network traffic notification.*/
	public static final void network(String message)
	{
		if ( netEnabled )
			log(message, null, "NET: ");
	}

	public static final void info(Object object)
	{
		if ( warnEnabled == true )
			log(object, null, "INF: ");
	}

	public static final void infoText(String message)
	{
		info(message);
	}
}
