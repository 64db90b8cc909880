package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Logger;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpClientConnection;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.params.SyncBasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;
import org.apache.http.protocol.ImmutableHttpProcessor;
import org.apache.http.protocol.RequestConnControl;
import org.apache.http.protocol.RequestContent;
import org.apache.http.protocol.RequestTargetHost;
import org.apache.http.protocol.RequestUserAgent;

/**
 * HTTP client connection wrapper.
 */
public final class TickHistoryConnection
{
   private static final Logger log = Logger.getLogger( TickHistoryConnection.class.getName() );
      
   // the http context for this connection
   private final HttpContext context;
   // the base connection parameters
   private final HttpParams params;
   // the HTTP connection wrapper we use to send requests
   private final DefaultHttpClientConnection connection;
   // the socket manager to get socket connections
   private final ConnectionManager socketConnector;
   // HTTP request executor that sends the requests over this connection
   private final HttpRequestExecutor executor;
   // HTTP protocol processor with interceptors
   private final HttpProcessor processor;
   // the HTTP strategy used to determine whether a connection can be re-used
   private final ConnectionReuseStrategy reuseStrategy;


   // the host to connect to
   private final HttpHost host;

   /**
    * @param host the host to connect to
    * @param port the port to connect to
    */
   public TickHistoryConnection( String host, int port ){

      // The same HttpHost feeds the socket connector and the target host attribute in the context.
      this.host = new HttpHost( host, port );
      
      this.params = new SyncBasicHttpParams();
         
      this.socketConnector = RequestFactory.getInstance().createPath( this.host.getHostName(),
                                                                      this.host.getPort(),
                                                                      this.host.getPort() );
      // SSL is turned off, so requests go out as plain HTTP.
      socketConnector.setSsl( false );

      // Set HTTP parameters
      HttpProtocolParams.setVersion( params, HttpVersion.HTTP_1_1 );
      HttpProtocolParams.setContentCharset( params, "UTF-8" );
      HttpProtocolParams.setUserAgent( params, "fxTrade-Client-GUI" );
      // With expect-continue on, the executor sends the headers first and waits for a 100 Continue
      // before sending the body.
      HttpProtocolParams.setUseExpectContinue( params, true );
      // 15000 ms, so establishing the connection may take up to 15 seconds.
      HttpConnectionParams.setConnectionTimeout( params, 15000 );
      // Reads on the bound socket also give up after 15000 ms without data.
      HttpConnectionParams.setSoTimeout( params, 15000 );
      
      // Create protocol processor
      processor = new ImmutableHttpProcessor( new HttpRequestInterceptor[]{
              // use HTTP/1.1 compliant content encoding
              new RequestContent(),
              // use HTTP/1.1 compliant target host specification
              new RequestTargetHost(),
              // use HTTP/1.1 compliant connection control headers
              new RequestConnControl(),
              // use HTTP/1.1 compliant user agent specification
              new RequestUserAgent(),
           }
      );
      
      // Create HTTP request executor
      executor = new HttpRequestExecutor();
      
      // Create HTTP connection
      connection = new DefaultHttpClientConnection();

      // The null parent means the context holds only the attributes set below.
      context = new BasicHttpContext( null );
      // The interceptors and the reuse strategy read the connection and target host from the
      // context. RequestTargetHost needs the target host to write the Host header.
      context.setAttribute( ExecutionContext.HTTP_CONNECTION, connection );
      context.setAttribute( ExecutionContext.HTTP_TARGET_HOST, this.host );
      
      reuseStrategy = new DefaultConnectionReuseStrategy();
   }

   /**
    * @return true if this connection is already open
    */
   public final boolean isOpen(){
      
      return connection.isOpen();
   }
   
   /** @return the http parameters */
   public final HttpParams getParams() {
      return params;
   }

   /**
    * Send request to the remote server
    * @param request the request to send
    * @return the response to the request
    * @throws HttpException on an error
    * @throws IOException on an error
    */
   public final HttpResponse execute( HttpRequest request ) throws HttpException, IOException{
      HttpResponse response;

      // do any prework
      executor.preProcess( request, processor, context );

      // Retries exactly once. A NoHttpResponseException from the retry propagates to the caller.
      // Preprocessing is not repeated for the resent request.
      try{
         // try and send the request
         response = executor.execute( request, connection, context );
      }catch( NoHttpResponseException e )
      {
         // hmmm lost the connection, shutdown, open and try again
         shutdown();
         open();
         response = executor.execute( request, connection, context );
      }

      // send the response for processing
      response.setParams( params );
      // Postprocessing runs once, on whichever response was finally received.
      executor.postProcess( response, processor, context );

      return response;
   }

   /**
    * Is this connection keep alive?
    * @param response the last known response
    * @return true if the server is going to keepalive
    */
   public final boolean isKeepAlive( HttpResponse response ){
      // Decided from the response headers and protocol version. For example, "Connection: close"
      // gives false.
      return reuseStrategy.keepAlive( response, context );
   }

   /**
    * Shutdown the connection.
    * @throws IOException on an error.
    */
   public final void shutdown() throws IOException {
      // Unlike close, shutdown does not flush pending output before closing the socket.
      connection.shutdown();
   }

   /**
    * Open the connection.
    * @throws IOException on an error
    */
   public final void open() throws IOException{
      
      // get a socket connection
      boolean connected = socketConnector.connect();
      // On failure only a warning is logged and no socket is bound, so isOpen() stays false.
      if( connected ){
         Socket socket = socketConnector.getSocket();     

         // bind the socket to the HTTP connection         
         connection.bind( socket, params );         
      }else{
         log.warning( "TickHistoryClientConnection.open(): Could not connect to THS");
      }
   }
}
