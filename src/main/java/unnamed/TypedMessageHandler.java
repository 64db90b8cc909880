package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Decodes responses into messageClass and passes the decoded message to handleResponse.
 */
public abstract class TypedMessageHandler extends LoggingMessageHandler {

  private static final Logger log  = Logger.getLogger( TypedMessageHandler.class.getName() );

  private Class messageClass;

  /**
   *
   * @param messageClass the ProtoMessage class used for decoding the response
   */
  public TypedMessageHandler( Class messageClass ) {
    // decodeMessage calls newInstance, so messageClass needs an accessible no-argument
    // constructor.
    this.messageClass = messageClass;
  }

  /**
   * Returns the simple name of this handler's response
   * @return the simple name of this handler's response
   */
  final protected String getTypeName() {
    return (this.messageClass.getSimpleName());
  }

  /**
   * May be overridden, but should be called first by the implementer if overriding.
   * This strategy implementation gets called with an MessagePair object
   * @param request the request that generated the response
   * @param response the actual response
   */
  @Override
  public void handleMessageResponse( MessagePair request, MessagePair response ) {
    super.handleMessageResponse( request, response );

    // Any failure in decoding or handling is only logged. It never reaches the dispatcher thread.
    try {
      ProtoMessage message = this.decodeMessage( response );
      this.handleResponse( response, message );

    }
    catch( Exception e ) {
      log.log( Level.WARNING, "caught", e );
    }
  }

  /**
   * If the response message has been already parsed, returns the parsed message,
   * otherwise parses the bytes and returns the parsed message.
   * @param pair a MessagePair
   * @return the parsed message from pair
   * @throws IllegalAccessException if the message can't be accessed
   * @throws InstantiationException if the message can't be instantiated
   * @throws IOException if the byte stream can't be read
   */
  protected final ProtoMessage decodeMessage( MessagePair pair ) throws IllegalAccessException, InstantiationException, IOException {
    ProtoMessage message;
    // The payload is parsed only when the pair holds no parsed response. The result is not stored
    // on the pair, so each call parses again.
    if( pair.getResponse() == null ) {
      message = (ProtoMessage) this.messageClass.newInstance();
      message.fromBytes( pair.getPayload() );
    }
    else {
      message = pair.getResponse();
    }
    return (message);
  }

  protected abstract void handleResponse( MessagePair request, ProtoMessage response );

}
