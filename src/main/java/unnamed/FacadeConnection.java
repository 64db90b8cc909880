/*
 * Carries protobuf-framed requests and responses to a server, either over a direct socket from
 * ConnectionManager or, when no socket is set, as one HTTP POST per request to a URL. configure,
 * setHandler and setDecoder must be called before connect, which picks a port, starts the handler
 * and launches a daemon DispatcherThread. That thread loops on readResponse, which reads each
 * header and payload through the decoder and passes them to the MessageDispatcher. send registers
 * a request with the handler to get its sequence id, then writes it to the socket or queues its
 * bytes for readResponse to post. notifyStatus reports each change of connected state once to the
 * StatusListener.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FacadeConnection {
	private static final Logger logger = Logger.getLogger(FacadeConnection.class.getName());
	/**
	 * Requests serialized for the HTTP path: send offers them here and readResponse takes them one
	 * at a time, so each queued request gets exactly one POST.
	 */
	private final LinkedBlockingQueue<byte[]> outgoingQueue = new LinkedBlockingQueue();
	/**
	 * Only notifyStatus changes this, so the listener hears each transition once.
	 */
	private boolean connected;
	private AtomicLong lastSentTime = new AtomicLong();
	/**
	 * Index into ports for the next connect. It moves on and wraps after a failed attempt, so with
	 * the two configured ports the attempts alternate.
	 */
	private int portIndex = 0;
	private MessageDispatcher handler;
	private OProtocol decoder;
	private URL url;
	private String host;
	private ConnectionManager socket;
	private int[] ports;
	private int timeoutSeconds;
	private FacadeConnection.DispatcherThread dispatcher;
	private StatusListener listener;
	/**
	 * Passed to the handler with every header read; this class never adds to it itself.
	 */
	private final ArrayList<MessageHandler> pendingMessages = new ArrayList();
	private String userName;
	private String sessionId;
	private boolean useSsl;

	public FacadeConnection() {
	}

	public final synchronized MessageDispatcher getHandler() {
		return this.handler;
	}

	public final synchronized void setHandler(MessageDispatcher handler) {
		this.handler = handler;
	}

	private synchronized OProtocol getDecoder() {
		return this.decoder;
	}

	public final synchronized void setDecoder(OProtocol decoder) {
		this.decoder = decoder;
	}

	private synchronized URL getUrl() {
		return this.url;
	}

	public final synchronized void setUrl(URL url) {
		this.url = url;
	}

	private synchronized ConnectionManager getSocket() {
		return this.socket;
	}

	/**
	 * The stored timeout is in seconds and goes to the socket factory in milliseconds, e.g. 30
	 * becomes 30000, so a setTimeout made before connect still applies to the new socket.
	 */
	private synchronized void setSocket(ConnectionManager socket) {
		this.socket = socket;
		if (socket != null) {
			socket.getSocketFactory().setTimeout(1000 * this.timeoutSeconds);
		}

	}

	public final synchronized void connect() throws IOException {
		// Any earlier socket is closed and dropped first, so a reconnect never leaves two sockets
		// open.
		if (this.socket != null) {
			this.socket.disconnect();
			this.socket = null;
		}

		int port = this.ports[this.portIndex];
		boolean failed = false;

		try {
			if (this.url != null && (this.url.getPort() == port || "https".equals(this.url.getProtocol())
											&& this.url.getPort() == -1 && port == 443)) {
				Proxy proxy = ConnectionManager.proxyForHost(this.url.toString());
				logger.info("OFacade: using proxy=" + proxy + " for connection to " + this.url);
			} else {
				ConnectionManager manager = RequestFactory.getInstance().createPath(this.host, port);
				manager.setSsl(this.useSsl);
				this.setSocket(manager);
			}

			if (!this.connected) {
				// A null socket means the HTTP path, which has no connect step. A socket whose
				// connect returns false fails the call with connected still false.
				if (this.socket == null || this.socket.connect()) {
					// The handler and the dispatcher are started only on the first successful
					// connect; a reconnect while already connected just swaps in the new socket.
					this.handler.start();
					this.startDispatcher();
					this.notifyStatus(true, "Connected");
				} else {
					throw new IOException("failed to connect");
				}
			}
		} catch (URISyntaxException e) {
			failed = true;
			IOException wrapped;
			(wrapped = new IOException("" + e)).initCause(e);
			throw wrapped;
		} catch (IOException e) {
			failed = true;
			throw e;
		} finally {
			// Try the other port on the next attempt.
			if (failed) {
				++this.portIndex;
				// With the two ports from configure, repeated failures move the index 0, 1, 0, and
				// so on.
				if (this.portIndex >= this.ports.length) {
					this.portIndex = 0;
				}
			}

		}

	}

	/**
	 * Stops the dispatcher before the handler, then has the handler treat all outstanding requests
	 * as timed out, closes any socket and reports the state false. The socket field is not
	 * cleared, so isConnected turns false through the connected flag alone.
	 */
	public final synchronized void disconnect(String reason) {
		this.stopDispatcher();
		this.handler.stop();
		this.handler.handleAllTimeouts();
		if (this.socket != null) {
			this.socket.disconnect();
		}

		this.notifyStatus(false, reason);
	}

	/**
	 * Both conditions must hold; on the HTTP path socket is null, so this returns false even after
	 * a successful connect.
	 */
	public final synchronized boolean isConnected() {
		return this.connected && this.socket != null;
	}

	public final synchronized boolean isDisconnected() {
		return !this.connected || this.socket == null;
	}

	/**
	 * The flag is changed under the lock, but the listener is called outside it, so the callback
	 * runs without holding this object's monitor. A call with the state already held does nothing,
	 * and exceptions from the listener are logged and swallowed.
	 */
	protected final void notifyStatus(boolean connected, String message) {
		StatusListener current = null;
		synchronized (this) {
			if (connected != this.connected) {
				this.connected = connected;
				current = this.listener;
			}
		}

		if (current != null) {
			try {
				current.onStatus(connected, message);
			} catch (Exception e) {
				logger.log(Level.WARNING, "OFacade.setConnectionStatus:", e);
			}
		}

	}

	public final synchronized void setListener(StatusListener listener) {
		this.listener = listener;
	}

	public final void readResponse() throws StreamException, IOException, TargetConfigException {
		HttpURLConnection connection = null;

		try {
			ConnectionManager current;
			MessagePair pair;
			// On the HTTP path, take blocks until send queues a request, so the dispatcher thread
			// waits here. An interrupt from stopThread ends the wait with the InterruptedException
			// handled below.
			if ((current = this.getSocket()) == null) {
				// Without a socket, each queued request is posted over HTTP.
				byte[] body = this.outgoingQueue.take();
				(connection = (HttpURLConnection) this.getUrl().openConnection()).setConnectTimeout(this.getTimeout() * 1000);
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Host", connection.getURL().getHost());
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				connection.setRequestProperty("Content-Length", "" + body.length);
				connection.connect();
				OutputStream output;
				(output = connection.getOutputStream()).write(body);
				output.close();
				InputStream input = connection.getInputStream();
				// HttpURLConnection returns the status line for a null header name.
				logger.fine("RESPONSE " + connection.getHeaderField((String) null));

				for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
					if (entry.getKey() != null) {
						for (String value : entry.getValue()) {
							logger.fine("RESPONSE " + entry.getKey() + ": " + value);
						}
					}
				}

				// done marks a full read. If reading the header or payload fails, the finally
				// block closes the stream and drops the connection before the exception
				// propagates.
				boolean done = false;
				try {
					// The header is read first so the handler can match it against pending
					// messages before the payload is decoded with that same header.
					ProtoMessages.MessageHeader header = this.getDecoder().readHeader(input);
					MessageDispatcher dispatcherHandler;
					(dispatcherHandler = this.getHandler()).handleHeader(header, this.pendingMessages);
					pair = this.getDecoder().readPayload(header, input);
					dispatcherHandler.handleIncoming(pair);
					done = true;
				} finally {
					if (!done) {
						try {
							input.close();
						} catch (IOException closeError) {
							logger.log(Level.FINE, "OFacade.read: close failed", closeError);
						}
						connection.disconnect();
					}
				}
				input.close();
				// The connection is left open for reuse unless the server answered with
				// Connection: close.
				if ("close".equalsIgnoreCase(connection.getHeaderField("Connection"))) {
					connection.disconnect();
				}
			} else {
				// On the socket path, reads block on the socket stream until data arrives or the
				// SO_TIMEOUT from setTimeout expires.
				ProtoMessages.MessageHeader header = this.getDecoder().readHeader(current.getSocket().getInputStream());
				MessageDispatcher dispatcherHandler = this.getHandler();
				dispatcherHandler.handleHeader(header, this.pendingMessages);
				pair = this.getDecoder().readPayload(header, current.getSocket()
																	.getInputStream());
				dispatcherHandler.handleIncoming(pair);
			}

			logger.fine("OFacade: received seqid=" + pair.getRequest().getSequenceId());
		} catch (IOException e) {
			// With no HTTP connection (the socket path, or a failure before opening one) the
			// IOException reaches DispatcherThread. On the HTTP path it is logged with the status
			// code and swallowed, and the dispatcher loops to the next request.
			if (connection == null) {
				throw e;
			}
			int responseCode = connection.getResponseCode();
			logger.log(Level.SEVERE, connection.getRequestMethod() + " " + connection.getURL().toString()
											 + " response HTTP " + responseCode + " " + connection.getResponseMessage(), e);
			connection.disconnect();
		} catch (ProtocolException2 e) {
			// Protocol errors become TargetConfigException, which DispatcherThread treats as
			// fatal.
			throw new TargetConfigException(e);
		} catch (InterruptedException e) {
			// This is typically the interrupt from stopThread during take. The method just returns
			// and the dispatcher loop then checks its running flag.
			logger.log(Level.WARNING, "OFacade.read:", e);
		}

	}

	/**
	 * Returns the sequence id that the handler assigns to this request.
	 */
	public final int send(MessagePair pair, MessageHandler messageHandler) throws ClientException, TargetConfigException, AppExceptionWithCause {
		return this.send(pair, messageHandler, true);
	}

	/**
	 * The request is registered with the handler before anything is written, so a reply can be
	 * matched to it. On the HTTP path the bytes are only queued, so a return does not mean the
	 * request has reached the server.
	 */
	private int send(MessagePair pair, MessageHandler messageHandler, boolean flag)
			throws ClientException,  TargetConfigException, AppExceptionWithCause {
		long startTime = System.currentTimeMillis();
		this.lastSentTime.set(startTime);
		int seqId;
		try {
			// If registration fails, the error is rethrown as TargetConfigException and nothing is
			// written.
			seqId = this.getHandler().send(pair, messageHandler);
		} catch (ProtocolException2 e) {
			throw new TargetConfigException(e);
		}

		try {
			ConnectionManager current;
			if ((current = this.getSocket()) != null) {
				this.getDecoder().write(pair, current.getSocket().getOutputStream());
			} else {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				this.getDecoder().write(pair, stream);
				stream.flush();
				byte[] bytes = stream.toByteArray();
				// The queue was built with no capacity bound, so offer does not reject the bytes.
				this.outgoingQueue.offer(bytes);
			}
		} catch (IOException e) {
			throw new TargetConfigException(e);
		}

		ProtoMessages.MessageHeader header;
		String uri = (header = pair.getRequest())
								   .getUri();
		// The logged time covers registration and the write or queueing, not the wait for the
		// server's reply.
		long endTime = System.currentTimeMillis();
		logger.log(Level.INFO, "sent seqid=" + seqId + " " + uri + " at " + header.getSendTime()
							  + " in " + (endTime - startTime) + " ms");
		return seqId;
	}

	/**
	 * Does nothing if a dispatcher is already running, so at most one thread reads responses.
	 */
	private synchronized void startDispatcher() {
		if (this.dispatcher == null) {
			this.dispatcher = new FacadeConnection.DispatcherThread();
			this.dispatcher.start();
		}

	}

	/**
	 * The thread is signalled and interrupted but not joined, so a read already in progress may
	 * still complete.
	 */
	private synchronized void stopDispatcher() {
		if (this.dispatcher != null) {
			this.dispatcher.stopThread();
			this.dispatcher = null;
		}

	}

	/**
	 * Negative values are clamped, e.g. -5 becomes 0. For a java.net.Socket, an SO_TIMEOUT of 0
	 * means reads wait without limit. The value is stored in seconds and applied in milliseconds
	 * to the factory and to any live socket.
	 */
	public final synchronized void setTimeout(int seconds) throws SocketException {
		if (seconds < 0) {
			seconds = 0;
		}

		this.timeoutSeconds = seconds;
		if (this.socket != null) {
			this.socket.getSocketFactory().setTimeout(1000 * this.timeoutSeconds);
			Socket rawSocket;
			if ((rawSocket = this.socket.getSocket()) != null) {
				rawSocket.setSoTimeout(1000 * this.timeoutSeconds);
			}
		}

	}

	private synchronized int getTimeout() {
		return this.timeoutSeconds;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final String getSessionId() {
		return this.sessionId;
	}

	/**
	 * Exactly two ports are stored; connect starts at the one portIndex points to and alternates
	 * after failures.
	 */
	public final void configure(String host, int port1, int port2) {
		this.host = host;
		this.ports = new int[2];
		this.ports[0] = port1;
		this.ports[1] = port2;
	}

	public final void setUseSsl(boolean value) {
		this.useSsl = value;
	}

	/**
	 * A daemon thread that calls readResponse until running is cleared, so it does not keep the
	 * JVM alive by itself.
	 */
	final class DispatcherThread extends Thread {
		private boolean running;
		private FacadeConnection facade;

		public DispatcherThread() {
			super("DispatcherThread");
			facade = FacadeConnection.this;
			this.setDaemon(true);
		}

		public final void stopThread() {
			this.running = false;
			this.interrupt();
		}

		public final void run() {
			this.running = true;
			while (this.running) {
				try {
					facade.readResponse();
				} catch (IOException e) {
					// A SocketException after stopThread is expected, because disconnect closes
					// the socket under a blocked read. Any other IOException reports the
					// connection as lost and ends the loop.
					if (!this.running && e instanceof SocketException) {
						logger.log(Level.INFO, "OFacade.DispatcherThread.run: Stopping normally " + e.getMessage());
					} else {
						logger.log(Level.WARNING, "OFacade.DispatcherThread.run: Stopping on error", e);
						facade.notifyStatus(false,
								"OFacade.DispatcherThread.run: Stopping on error: " + e.getMessage());
						this.running = false;
					}
				} catch (TargetConfigException e) {
					logger.log(Level.WARNING, "OFacade.DispatcherThread.run: Stopping on error",
							e);
					facade.notifyStatus(false,
							"OFacade.DispatcherThread.run: Stopping on error: " + e.getMessage());
					this.running = false;
				} catch (Exception e) {
					logger.log(Level.WARNING, "OFacade.DispatcherThread.run: Continuing on error", e);
				}
			}

		}
	}
}
