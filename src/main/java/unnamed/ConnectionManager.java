/*
 * Opens a TCP connection, by default wrapped in TLS, to a configured host, rotating through a list
 * of ports and the host's resolved addresses across attempts. connect tries each port once,
 * starting from the last one used, and calls connectPort for each. connectPort either tunnels with
 * an HTTP CONNECT request through the first non-direct proxy the default ProxySelector gives
 * (looked up only for ports 443 and 80), or connects directly to one resolved address. The nested
 * SocketFactory limits TLS sockets to a preference list of cipher suites that the default provider
 * supports, and turns on host name checking. setHost and setPorts must be called before connect;
 * the connected socket is kept for getSocket and closed by disconnect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionManager {
  private static final Logger logger = Logger.getLogger(ConnectionManager.class.getName());

  /**
   * Shared by every connection attempt of this manager, so a timeout set through getSocketFactory
   * applies to later direct and proxy connections.
   */
  private SocketFactory socketFactory = new SocketFactory();

  public final static class SocketFactory {
      /**
       * Used only as the Socket.connect timeout in milliseconds; reads and the TLS handshake are
       * not limited by it.
       */
      private int timeout = 30000;
	  /**
	   * Preference order for TLS cipher suites; it is replaced entirely when the ssl.ciphers
	   * system property is non-empty.
	   */
	  private static String[] cipherSuites = new String[] {
			  "TLS_AES_256_GCM_SHA384",
			  "TLS_AES_128_GCM_SHA256",
			  "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
			  "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
			  "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
			  "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
			  "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
			  "TLS_RSA_WITH_AES_256_CBC_SHA",
			  "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
			  "TLS_RSA_WITH_AES_128_CBC_SHA",
      };
      private static HashSet supportedCiphers;
      /**
       * Computed once at class load as cipherSuites filtered to the entries in supportedCiphers,
       * keeping cipherSuites order; every TLS socket gets this same array.
       */
      private static String[] enabledCiphers;
      static {
		  String cip = System.getProperty("ssl.ciphers");
		  if (cip != null && cip.length() > 0) {
			  // Split on single whitespace characters, so two adjacent spaces give an empty entry,
			  // which the supported-suite filter below drops.
			  cipherSuites = cip.split("\\s");
		  }
          
    	  SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
    	  String[] cipherSuitesSupported = factory.getSupportedCipherSuites();
          supportedCiphers = new HashSet(Arrays.asList(cipherSuitesSupported)); 
          ArrayList enabled = new ArrayList(cipherSuitesSupported.length);
          for (String s : cipherSuites) {
        	  if (supportedCiphers.contains(s)) {
        		  enabled.add(s);
                  logger.fine("- adding cipher " + s);
        	  }
          }
          enabledCiphers = new String[enabled.size()];
          enabled.toArray(enabledCiphers);
      }

      public final Socket openSocket(InetAddress addr, int port, boolean useSSL) throws IOException {
          Socket s;
	      if(useSSL){
    		  SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
              // Created unconnected so that the connect timeout can be applied before the TLS
              // layer is set up.
              SSLSocket socket = (SSLSocket) factory.createSocket();
              try {
    		  socket.connect(new InetSocketAddress(addr, port), timeout);
              // Suites and host name checking must be set before startHandshake, because they only
              // affect handshakes started afterwards.
              socket.setEnabledCipherSuites(enabledCiphers);
              enableHostnameVerification(socket);
    		  socket.startHandshake();
              } catch (IOException e) {
                  // Closes the partly set-up socket on a failed connect or handshake, then
                  // rethrows the original exception unchanged.
                  socket.close();
                  throw e;
              }
              s = socket;
    	  }else{
    		  s = new Socket();
    		  s.connect(new InetSocketAddress(addr, port), timeout);
    	  }
          // make sure we touch both streams before returning the socket
    	  s.getInputStream();
    	  // Any IOException from obtaining the streams is thrown here to the caller, not at first
    	  // use.
    	  s.getOutputStream();
    	  return s;
      }

      public final void setTimeout(int milliseconds){
        this.timeout = milliseconds;
      }

      /**
       * Setting the endpoint identification algorithm to HTTPS makes the TLS layer check the
       * server certificate against the peer host name during the handshake.
       */
      private static void enableHostnameVerification(SSLSocket socket){
          SSLParameters params = socket.getSSLParameters();
          params.setEndpointIdentificationAlgorithm("HTTPS");
          socket.setSSLParameters(params);
      }
  }

  public final SocketFactory getSocketFactory(){
      return socketFactory;
  }

  private InetAddress[] addresses;
  private int addressIndex;
  private int[] ports;
  private int portIndex;
  private boolean connected = false;
  private boolean useSsl = true;
  private String host;
  private Socket socket;

  public final void setSsl(boolean useSsl){
    this.useSsl = useSsl;
  }

  /**
   * Holds the socket from the last successful connectPort; disconnect sets it back to null.
   */
  public final Socket getSocket(){
      return socket;
  }

  public final void setHost(String host){
    this.host = host;
    // Clearing addresses makes the next direct attempt resolve the new host again.
    this.addresses = null;
    this.addressIndex = 0;
  }

  /**
   * connect indexes ports, so null or empty arrays are rejected here.
   */
  public final void setPorts(int... array){
    if(array==null){
      throw new NullPointerException();
    }
    if(array.length==0){
      throw new IllegalArgumentException();
    }
    // The caller's array reference is stored as is; portIndex restarts at the first port.
    this.ports = array;
    this.portIndex = 0;
  }

  /**
   * Returns true on the first port that connects and leaves portIndex on it, so the next call
   * starts there; false once every port has failed in this call.
   */
  public final boolean connect() throws SSLHandshakeException {
    connected = false;
    // Keeps a portIndex left past the end from indexing out of range, so the loop always starts on
    // a valid port.
    if(portIndex >= ports.length){
      portIndex = 0;
    }
    final int start = portIndex;
    do{
      try{
        connected = connectPort(ports[portIndex]);
        if(connected){
          return true;
        }
      }finally{
        // The finally block also runs when connectPort throws SSLHandshakeException, so the next
        // call starts on the following port even though the exception escapes this one.
        if(!connected){
          ++portIndex;
          if(portIndex >= ports.length){
            portIndex = 0;
          }
        }
      }
    }while(portIndex != start);
    return connected;
  }

  /**
   * Returns true only after a socket is stored in this.socket; other IOExceptions, including
   * UnknownHostException, are logged and give false, while SSLHandshakeException is passed to the
   * caller.
   */
  private boolean connectPort(int port) throws SSLHandshakeException {
    try{
      Socket socket = null;
      Proxy proxy = null;
	  // Only ports 443 and 80 get a proxy lookup; every other port connects directly. In each
	  // branch the ternary picks the empty suffix, so the URI carries no port.
	  if (port == 443) {
		  try {
	          proxy = proxyForHost("https://" + host + (port == 443 ? "" : (":" + port)));
		  } catch (URISyntaxException e) {
			  logger.log(Level.WARNING, "caught", e);
		  }
	  } else if (port == 80) {
		  try {
	          proxy = proxyForHost("http://" + host + (port == 80 ? "" : (":" + port)));
		  } catch (URISyntaxException e) {
			  logger.log(Level.WARNING, "caught", e);
		  }
	  }
	  logger.info("Connection manager: using proxy=" + (proxy != null ? proxy : "none") + " for connection to " + host + " on port=" + port);
      if(proxy != null){
          String hostname = ((InetSocketAddress)proxy.address()).getHostName();
          InetSocketAddress prAddr = (InetSocketAddress)proxy.address();
          String proxyHost = prAddr.getHostName();
          int proxyPort = prAddr.getPort();
          // An unresolvable proxy name raises UnknownHostException, which is logged and yields
          // false.
          InetAddress proxyAddr = InetAddress.getByName(proxyHost);
          // The link to the proxy itself is always plain TCP; TLS, when enabled, is layered over
          // the tunnel below.
          socket = socketFactory.openSocket(proxyAddr, proxyPort, false);
          try {
          PrintWriter wr = new PrintWriter(socket.getOutputStream());
          // An HTTP/1.0 CONNECT with no headers; the blank line printed next ends the request.
          String command = ("CONNECT " + host +":" + port + " HTTP/1.0");
          logger.info(command);
  		  wr.print(command+"\r\n");
          wr.print("\r\n");
          wr.flush();
          InputStreamReader isr = new InputStreamReader(socket.getInputStream());
          StringBuilder sb;
          String status = null;
          // read the proxy response headers up to the empty line
          do {
        	  sb = new StringBuilder();
        	  int c;
        	  // Reads one character at a time and drops carriage returns, so each line ends at LF;
        	  // end of stream also ends a line, and since that line is empty it stops the outer
        	  // loop.
        	  while (((c = isr.read()) != -1) && (c != '\n')) {
        		  if (c != '\r') {
        			  sb.append((char)c);
        		  }
        	  }
        	  logger.info("response=[" + sb + "]");
        	  // Only the first line is kept, as the status line.
        	  if (status == null) {
        		  status = sb.toString();
        	  }
          } while (sb.length() > 0);
          // Accepts any HTTP version followed by a 2xx code: "HTTP/1.1 200 Connection established"
          // matches, while "HTTP/1.0 407 Proxy Authentication Required" throws. An empty status
          // from a stream closed at once also throws.
          if (status == null || !status.matches("HTTP/\\S+\\s+2\\d\\d(\\s.*)?")) {
        	  throw new IOException("proxy refused CONNECT: " + status);
          }
          if(useSsl){
        	  SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
    		  // Wraps the tunnel using the target host and port, so the host name check is made
    		  // against host and not the proxy; true makes closing the TLS socket close the tunnel
    		  // as well.
    		  SSLSocket sslsocket = (SSLSocket) factory.createSocket(socket, host, port, true);
    		  sslsocket.setEnabledCipherSuites(SocketFactory.enabledCiphers);
    		  SocketFactory.enableHostnameVerification(sslsocket);
    		  sslsocket.startHandshake();
    		  socket = sslsocket;
          }
          } catch (IOException e) {
              // Closes the proxy connection on any failure after it was opened.
              socket.close();
              throw e;
          }
      }else{
        // Resolved once per host and reused across calls until setHost clears the array.
        if(addresses == null){
          InetAddress[] resolved = InetAddress.getAllByName(host);
          if(resolved.length == 0){
            throw new IllegalArgumentException();
          }
          addresses = resolved;
          addressIndex = 0;
        }
        if(addressIndex >= addresses.length){
          addressIndex = 0;
        }
        {
          // Each call tries one address. On failure the index moves to the next, wrapping to the
          // first, so a later call tries another: with three addresses and index 2, a failure sets
          // it to 0.
          try{
            final InetAddress addr = addresses[addressIndex];
            logger.info("- connecting to " + addr + ": " + port);
            socket = socketFactory.openSocket(addr, port, useSsl);
          }catch(Throwable e){
            ++addressIndex;
            if(addressIndex >= addresses.length)
              addressIndex = 0;
            throw e;
          }
        }
        if(socket == null) {
            addressIndex += 1;
            if(addressIndex >= addresses.length){
              addressIndex = 0;
            }
        }
      }
      // Reached only when no exception was thrown; a failure leaves the previous socket field
      // unchanged.
      this.socket = socket;
      return socket != null;
	}catch(SSLHandshakeException e ){
		throw e;
    }catch(UnknownHostException e){
      logger.log(Level.WARNING, "Connection manager: caught ", e);
    }catch(IOException e){
      logger.log(Level.WARNING, "Connection manager: caught ", e);
    }
    return false;
  }

  /**
   * Close errors are ignored; the socket field is cleared either way.
   */
  public final void disconnect(){
    connected = false;
    if(socket != null){
      try{
        socket.close();
      }catch(IOException e){

      }
      socket = null;
    }
  }

  /**
   * Returns the first non-DIRECT proxy that the default ProxySelector lists for the URI. It
   * returns null when every entry is DIRECT, or when selection throws anything other than
   * URISyntaxException, which is logged.
   */
  public static Proxy proxyForHost(final String path) throws URISyntaxException {
	Proxy ret = null;
    try {
        final List<Proxy> proxies = ProxySelector.getDefault().select(new URI(path));
        for (Proxy proxy : proxies) {
            if (!proxy.type().equals(Proxy.Type.DIRECT)) {
        		ret = proxy;
            	break;
            }
        }
    } catch (URISyntaxException e) {
    	throw e;
    } catch (Exception e) {
        logger.log(Level.WARNING, "Connection manager proxyForHttpsHost: caught ", e);
    }
    return ret;
	}
}
