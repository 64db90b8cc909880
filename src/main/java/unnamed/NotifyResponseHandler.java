/*
 * Handles pushed messages that arrive without a waiting request. handleMessage calls process,
 * which decodes the pair through the inherited decodeMessage and passes the result to
 * handleResponse. The default handleResponse only prints the message to standard error, so a
 * subclass overrides it to act on the notification.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * For handling push notification messages.
 */
public abstract class NotifyResponseHandler extends TypedMessageHandler {

  private static final Logger         log  = Logger.getLogger( NotifyResponseHandler.class.getName() );

  public NotifyResponseHandler( Class messageClass ) {
    super( messageClass );
  }

  /**
   * Decodes and handles a push notification, logging any failure.
   */
  @Override
  public void handleMessage( MessagePair pair ) {
    // Reflection and parse failures are logged as warnings and dropped; runtime exceptions still
    // reach the caller.
    try {
      this.process( pair );
    }
    catch( IllegalAccessException e ) {
      log.log( Level.WARNING, "caught", e );
    }
    catch( InstantiationException e ) {
      log.log( Level.WARNING, "caught", e );
    }
    catch( IOException e ) {
      log.log( Level.WARNING, "caught", e );
    }
  }

  public void process( MessagePair pair ) throws IllegalAccessException, InstantiationException, IOException {
    ProtoMessage message = this.decodeMessage( pair );
    this.handleResponse( pair, message );
  }

  @Override
  protected void handleResponse( MessagePair pair, ProtoMessage message ) {
    System.err.println( "ONotifyResponseHander<" + getTypeName() + ">.handleResponse: push notification=" + message );
  }

}
