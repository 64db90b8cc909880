package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.RateTableException;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import unnamed.Log;
import unnamed.SocketConnection;
import unnamed.StringIntPair;

/**
 * A thread that continuously updates the rate table
 * by receiving updates from the rate server
 */
public class RateTableThread extends Thread {
	/** The rate table instance to update */
	protected RateTable rateTable;
	/** True while the thread is running */
	protected volatile boolean running;
	/** Connection to the rate server */
	private SocketConnection rateConnection;
	/** Guards rateConnection against use from other threads while it is replaced or closed */
	private final Object connectionLock = new Object();
	/** True if the rate connection is open */
	private boolean connected = false;
	/** True if the "streamconnect" notification has been sent to listeners */
	private boolean connectNotified;
	/** Buffer for uncompressing the data from stream */
	private byte[] buffer = new byte[0x1000];
	/** The number of bytes in the buffer */
	private int bufferCount = 0;
	/** Buffer for the raw data from the stream */
	private byte[] inputBuffer = new byte[0x100];
	/** The number of bytes in the input buffer */
	private int inputLength = 0;
	/** The Inflater (zlib) used to uncompress the input data */
	private Inflater inflater = new Inflater(false);

	/******************************************************************************/
	/** Read timeout or socket connect timeout, in millisecs */
	protected int timeout = 6000;
	/** A connection attempt is made if now > this+retryDelay.  */
	private long lastConnectTime;
	/** A rate fetch is made if now > this+fetchInterval.  */
	private long lastFetchTime;
	/** Delay between rate fetches in millisecs. */
	private long fetchInterval = 5000;
	/** Pattern to parse an FXTick with */
	private Pattern tickPattern = Pattern.compile(".+\\s\\d+\\s\\d+\\.?\\d+\\s+\\d+\\.?\\d+\\s(true|false)");
	/** Holds an incomplete rate line until the rest of it arrives */
	private String pendingLine = null;
	/** If >0, reflects the elapsed wait-time before connect retry (millisecs).
	 * Used to implement exponential backoff when connect fails or the rate stream
	 * disconnects. */
	private long retryDelay;

	/**
	 * Constructor provides a reference to the {@link RateTable} instance to update
	 * @param rateTable Reference to an object to update from the server thread
	 */
	public RateTableThread(RateTable rateTable) {
		// The name is passed to Thread and appears in thread dumps and logs.
		super("ReadTableThread");
		this.rateTable = rateTable;
	}
	/**
	 * Signal the rate table thread should stop running.
	 * The thread will exit the main event loop on its next iteration
	 */
	public void kill() {
		// running is volatile, so the loop sees this write. The thread stops only at the next loop
		// check, which may follow a blocking read or a sleep of up to fetchInterval.
		running = false;
	}
	/**
	 * Convenience method to fire an event via the Session of associated RateTable
	 * @param message The message to be fired
	 */
	protected void notifyState(Object message) {
		rateTable.getSession().makeNotification(message);
	}
	/**
	 * Tries to read data from connection with timeout, and process as many
	 * lines as possible.  Assume that rateConnection exists.
	 * @throws IOException From failed SocketConnection read
	 * @throws DataFormatException From failed zlib inflater read
	 */
	protected void readStream() throws DataFormatException, IOException {
		// Reads from the socket only once the inflater has used up all earlier input. Otherwise
		// this pass just inflates what the inflater still holds.
		if (inflater.needsInput()) {
			byte[] input = inputBuffer;
			int inputCount = rateConnection.read(input);
			if (inputCount == -1)
				throw new IOException("No data left to read");
			if(inputCount>0) {
				inflater.setInput(input,0,inputCount);
			}
			// This records how many bytes of inputBuffer are valid; the end-of-stream branch below
			// needs it to find leftover bytes. A read of 0 bytes sets it to 0 and feeds nothing.
			inputLength = inputCount;
			/* Report once that the stream connected to the user
			 * of the API, and reset the retry delay.  */
			if(inputLength>0) {
				if(!connectNotified) {
					notifyState("streamconnect");
					connectNotified = true;
				}
				// The backoff resets only when bytes actually arrive. A connect that yields no
				// data keeps the current delay.
				retryDelay = 0;
			}
		}
		// This appends after the bytes already buffered. When the buffer is full, the space passed
		// is 0.
		bufferCount += inflater.inflate(buffer, bufferCount, buffer.length - bufferCount);
		if (!inflater.finished()) {
			/* Parse and reset the buffer when it is full or ends with a complete line. */
			if (buffer.length == bufferCount
				|| buffer.length >= bufferCount && bufferCount > 0 && buffer[bufferCount-1] == '\n'
				) {
				// If parsing fails, bufferCount is kept and these bytes are offered again on a
				// later pass.
				if (parseRates(buffer, bufferCount)) {
					bufferCount = 0;
				}
			}
		} else {
			// At the end of a zlib stream, whatever is buffered is parsed once and then dropped,
			// whatever the result.
			parseRates(buffer, bufferCount);
			bufferCount = 0;
			/* The compressed stream finished: reset the inflater and feed it any
			 * input left over from the last read. */
			final int remaining = inflater.getRemaining();
			inflater.reset();
			if (remaining > 0)  {
				inflater.setInput(inputBuffer, inputLength - remaining, remaining);
			}
		}
	}
	/**
	 * Main loop for thread that connects and reads the rate table fetch stream
	 */
	@Override
	public void run() {
		running = true;
		while (running) {
			if (connected) {
				try {
					readStream();
				} catch (IOException ioe) {
					Log.error("RateTableThread.run() caught an IOException from readStream().", ioe);
					connected = false;
				} catch (DataFormatException dfe) {
					Log.error("RateTableThread.run() caught a DataFormatException from readStream().", dfe);
					connected = false;
				}
				// streamdisconnect is sent only if streamconnect was sent earlier, so listeners
				// always get the two in pairs.
				if (!connected) {
					disconnect();
					if (connectNotified) {
						notifyState("streamdisconnect");
						connectNotified = false;
					}
				}
			}
			if (!connected) {
				/* Attempt a complete rate refresh. */
				if (System.currentTimeMillis() > lastFetchTime + fetchInterval) {
					try {
						rateTable.fetchRates();
						lastFetchTime = System.currentTimeMillis();
					} catch (RateTableException e) {
						Log.error("RateTableThread.run() caught exception when fetching rates.", e);
					}
				}
				/* Connect attempt if delay has elapsed */
				if (System.currentTimeMillis() > lastConnectTime + retryDelay) {
					try {
						// Closes any earlier connection before replacing it.
						disconnect();
						final ServerInfo srvi = rateTable.getSession().getServerInfo();
						final StringIntPair addr = new StringIntPair(srvi.getRateHostname(), srvi.getRatePort());
						synchronized (connectionLock) {
							rateConnection = new SocketConnection(addr);
							rateConnection.setTimeout(timeout);
						}
						rateConnection.open();
						/* Flush buffers. */
						inflater.reset();
						Arrays.fill(inputBuffer, (byte) 0);
						Arrays.fill(buffer, (byte) 0);
						inputLength = 0;
						bufferCount = 0;
						pendingLine = null;
						connected = true;
					} catch (IOException ioe) {
						Log.error("RateTableThread.run() caught exception closing socket.", ioe);
					}
					/* After the attempt, set lastConnectTime. */
					lastConnectTime = System.currentTimeMillis();
				}
			}
			/* Enter a sleep if we are still not 'connected'. Determine the
			 * length of the sleep by the time left until the next connect attempt
			 */
			if(!connected) {
				/* Exponential backoff with stop.  */
				if(retryDelay==0) {
					// On each pass while disconnected the delay goes 1000, 2000, 4000 and so on up
					// to 256000 ms. From then on it is 256000 plus a random 0 to 239 whole
					// seconds, which gives 256 to 495 s.
					retryDelay = 1000;
				} else {
					if(retryDelay<256000)
						retryDelay *= 2;
					/* Cap the delay with some jitter. */
					else {
						retryDelay = 256000 + ((long) (Math.random()*4.0*60.0))*1000L;
					}
				}
				long sleepLeft;
				if((sleepLeft = lastConnectTime + retryDelay - System.currentTimeMillis())>0) {
					try {
						// The sleep is capped at fetchInterval so the fetch check still runs at
						// least that often. Interrupts are ignored, and kill() is the only way to
						// stop the loop.
						Thread.sleep(Math.min(sleepLeft,fetchInterval));
					} catch(InterruptedException e) {
						/* Ignore. */
					}
				}
			}
		}
		disconnect();
		inflater.end();
	}
	/**
	 * Disconnects the rate connection if any
	 */
	private void disconnect() {
		synchronized (connectionLock) {
			if (rateConnection != null) {
				rateConnection.close();
				rateConnection = null;
			}
		}
	}
	/**
	 * Parses data for valid rate lines and processes them one by one.
	 *
	 * @param buffer
	 *            Buffer with decompressed zlib data
	 * @param bytes
	 *            The number of bytes to read from buffer
	 * @return True if all rates are parsed ok, false if an exception occurred
	 *         (in which case the input content is discarded), in which case the
	 *         underlying connection may be considered bad
	 */
	private boolean parseRates(byte[] buffer, int bytes) {
		// Returns false for null or empty input, so nothing is parsed or reset.
		if (buffer == null || bytes == 0)
			return false;

		String data = new String(buffer, 0, bytes);
		/* Dos-to-unix whitespace. */
		data = data.replace("\r", "");
		boolean success = false;
		try {
			// split drops trailing empty strings. When the data ends in '\n', the last element is
			// a complete line; otherwise it is the unfinished tail.
			final String[] lines = data.split("\n");
			int lineNo = -1;
			for (String line: lines) {
				final FXTick tick;
				++lineNo;
				/* Prepend the held fragment of a split line. */
				if(pendingLine!=null) {
					// A held fragment is joined only to the first line of the next chunk.
					line = pendingLine + line;
					pendingLine = null;
				}
				/* Skip heartbeats and empty lines. */
				if (line.equals("heartbeat."))
					continue;
				if (line.equals(""))
					continue;
				/* Only create and process ticks that match the pattern. */
				if (!tickPattern.matcher(line).matches()) {
					// A line that does not match is dropped if other lines follow it or the data
					// ends in a newline. Only an unfinished last line is held.
					if(lineNo<lines.length-1 || data.endsWith("\n"))
						Log.warn("Invalid tick: rate fragment at line : "+lineNo+" of "+lines.length+": "+line);
					else {
						pendingLine = line;
						Log.info("Incomplete line at "+lineNo+" of "+lines.length+": "+line);
					}
					continue;
				}
				try {
					// The fields are split on single spaces. Extra spaces give empty fields, which
					// fail number parsing, and only that line is skipped.
					final String[] strb = line.split(" ");
					if (strb.length >= 4) {
						final String id = strb[0];
						// A timestamp outside the int range throws NumberFormatException, so the
						// line is logged and skipped.
						final int timestamp = Integer.parseInt(strb[1]);
						final double bid = Double.parseDouble(strb[2]);
						final double ask = Double.parseDouble(strb[3]);
						/*  Process tick.  */
						tick = new FXTick();
						final Instrument pair;
						if ((pair = rateTable.getInstrument(id)) != null) {
							tick.setPair(pair);
							tick.setTimestamp(timestamp);
							tick.setBid(bid);
							tick.setAsk(ask);
							rateTable.processTick(tick);
						} else {
							/* Ignore rates for currencies that are
							 * not available through the rate table. */
							Log.warn("Received tick for pair missing from initial rates snapshot: "+line);
						}
					}
				} catch (NumberFormatException e) {
					Log.error("RateStream.parse(): caught: " + e + " for tick: "+line, e);
				}
			}
			// Skipped or unknown lines still count as success. Only an unexpected exception
			// returns false.
			success = true;
		} catch (Exception e) {
			Log.error("RateStream.parse(): caught "+e, e);
		}
		return success;
	}
	/**
	 * Sets the socket connection timeout
	 * @param timeout The timeout in milliseconds
	 */
	public void setTimeout(int timeout) {
		// The value applies to the open connection and to every later one (run() passes it to each
		// new connection).
		synchronized (connectionLock) {
			this.timeout = timeout;
			if (rateConnection != null)
				rateConnection.setTimeout(timeout);
		}
	}
	/**
	 * Returns the socket connection timeout
	 * @return The timeout in milliseconds
	 */
	public int getTimeout() {
		return timeout;
	}

}
