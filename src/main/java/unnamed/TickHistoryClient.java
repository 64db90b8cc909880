/*
 * Sends protobuf tick-history requests as HTTP POSTs and parses the protobuf reply. Poll requests
 * use one TickHistoryConnection and all other requests use a second one. sendRequest opens the
 * chosen connection on first use. It shuts that connection down after a failure with no response,
 * or when the server will not keep the connection alive, so the next call reconnects.
 */
package unnamed;

import com.solnofen.tickhistory.pb.TickHistory.TickHistoryMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.StatusLine;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;

public class TickHistoryClient {
   
   private static final Logger log = Logger.getLogger( TickHistoryClient.class.getName() );

   // The path on the remote server
   private final String path = "/ths";

   // the connection used for polling
   private final TickHistoryConnection _pollConnection;
   // the connection used for data requests
   private final TickHistoryConnection _dataConnection;

   /**
    * Both connections target the same host and port; neither is opened here, only on first use in
    * sendRequest.
    */
   public TickHistoryClient( String host, int port ){      
      _pollConnection = new TickHistoryConnection( host, port );
      _dataConnection = new TickHistoryConnection( host, port );
   }

   /**
    * Send a request to the ticker service
    * 
    * @param request the request to send.
    * @return the response from the server
    * @throws TickHistoryException on an error
    */
   public final TickHistoryMessage sendRequest( TickHistoryMessage request ) throws TickHistoryException {
      
      // local vars
      HttpResponse response = null;
      InputStream in = null;
      TickHistoryConnection connection = null;
      
      try{
         // get the most appropriate connection
         if( request.hasPollRequest() )
            connection = _pollConnection;
         else
            connection = _dataConnection;
                  
         // open the connection if it is not open yet
         if( !connection.isOpen() ){
            // After an earlier shutdown isOpen is false, so the next request reconnects here.
            connection.open();
         }
         
         // setup the request
         BasicHttpEntityEnclosingRequest httpRequest = new BasicHttpEntityEnclosingRequest( "POST", path );
         ByteArrayEntity p = new ByteArrayEntity( request.toByteArray() );
         httpRequest.setEntity( p );
         // Reuses the connection's parameters, which set HTTP/1.1, UTF-8, expect-continue and
         // 15000 ms connect and read timeouts.
         httpRequest.setParams( connection.getParams() );
         httpRequest.setHeader( new BasicHeader("Content-Type", "application/x-protobuf") );
         
         // Poll traffic is not logged; only other requests and their responses are traced at
         // FINER.
         if( !request.hasPollRequest() )
            log.finer( "TickHistoryClient.sendRequest(): Sending THS Request: " + request );

         // send the request and get the response
         response = connection.execute( httpRequest );
         StatusLine ret = response.getStatusLine();
         
         int code = ret.getStatusCode();
         // Any status other than 200 counts as a failure, including other 2xx codes such as 204,
         // and becomes an exception carrying the reason phrase.
         if( code != HttpStatus.SC_OK ) {
            // closing the content in the finally block reads the rest of the body off the connection
            if( response.getEntity() != null )
               in = response.getEntity().getContent();
       			Log.warn( "TickHistoryClient.sendRequest(): request failed with http response code: " + code );
             throw new TickHistoryException( response.getStatusLine().getReasonPhrase() );
 		 	 }
           
         in = response.getEntity().getContent();
         
         // parse the response
         TickHistoryMessage msg = TickHistoryMessage.parseFrom( in );

         if( !msg.hasPollResponse() ){
            log.finer( "TickHistoryClient.sendRequest(): Received THS Response " + msg );
         }
         
          return msg;
             
      }catch( NoHttpResponseException e ){
          // connection.execute already shuts down, reopens and retries once on this exception, so
          // reaching here means the retry got no response either. Shutting down again makes the
          // next call reconnect.
          try{
           // shutdown the connection
           connection.shutdown();
          }catch( IOException x ){ Log.error( "Fatal error encountered shutting down socket", e ); }  
          throw new TickHistoryException( e.getMessage() );
          
       }catch ( Exception e ){
          Log.error( "TickHistoryClient.getResponse(): encountered an error response.", e );
          
          try{
             // response is still null if the failure came before execute returned, for example
             // while opening or sending. In that case this line throws NullPointerException, which
             // the empty catch below swallows, so only the rethrow remains.
             StatusLine ret = response.getStatusLine();
             
             // Maps the status to a log hint only; 502 and 503 give the same message, and the
             // exception thrown afterwards is the same in every case.
             switch ( ret.getStatusCode() ) {
             case HttpStatus.SC_BAD_REQUEST:
                Log.warn( "Contents of protobuf malformed: " + ret );
                break;
             case HttpStatus.SC_BAD_GATEWAY:
                Log.warn( "THS service temporarily unavailable" );
                break;
             case HttpStatus.SC_SERVICE_UNAVAILABLE:
                Log.warn( "THS service temporarily unavailable" );
                break;
             case HttpStatus.SC_METHOD_NOT_ALLOWED:
                Log.warn( "Made a GET request instead of a POST request. Must make POST requests to THS" );
                break;
             default:
                Log.warn( "Unknown HTTP error code returned: " + ret );
             }
          }catch( Exception ignored ){
             
          }
            
          throw new TickHistoryException( e.getMessage() );
          
       }finally{
          // clean up input
          if( in !=null ){
             try{
                in.close();   
             }catch( IOException e ){}
          }
          // clean up and shutdown connections if need be
          if( connection !=null && response!=null && (!connection.isKeepAlive( response )) ){
             try{
                // shutdown the connection
                connection.shutdown();
             }catch( IOException e ){
                Log.error( "Error closing connection", e );
             }
          }
       }        
   }

   /**
    * Close this client.
    */
   public final void close(){
      // Each shutdown has its own catch, so a failure on the poll connection still lets the data
      // connection shut down.
      if( _pollConnection != null ){
         try{
            _pollConnection.shutdown();
         }catch( IOException e ){
            Log.error( "Error closing connection", e );
         }
      }

      if( _dataConnection != null ){
         try{
            _dataConnection.shutdown();
         }catch( IOException e ){
            Log.error( "Error closing connection", e );
         }
      }
   }   
}
