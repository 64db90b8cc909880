/*
 * Base handler whose callbacks only log at FINE level on one class-wide logger. Subclasses
 * override the callbacks they need and keep the logging for the rest.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.logging.Logger;

public abstract class LoggingMessageHandler implements MessageHandler {
  private static final Logger LOG =
      Logger.getLogger(LoggingMessageHandler.class.getName());

  public LoggingMessageHandler() {
    super();
  }

  /**
   * Not part of MessageHandler, so it is reached only through this class or its subclasses.
   */
  public void handleLateResponse(MessagePair response) {
    LOG.fine("### LATE RESPONSE: " + response);
  }

  public void handleMessage(MessagePair response) {
    LOG.fine(MessageFormat.format("RECV {0}", new Object[] {response}));
  }

  /**
   * A null header is logged with sequence id -1 instead of failing.
   */
  public void handleMessageHeader(MessagePair request, ProtoMessages.MessageHeader header) {
    int state = (header != null ? header.getSequenceId() : -1);
    LOG.fine(MessageFormat.format(
        "RECV HEADER req_seq[{0}] header {1}", new Object[] {state, header}));
  }

  /**
   * The sequence id is taken from the request's inner message, and -1 is logged when
   * request.getRequest() returns null.
   */
  public void handleMessageResponse(MessagePair request, MessagePair response) {
    int state = (request.getRequest() != null ? request.getRequest().getSequenceId() : -1);
    LOG.fine(MessageFormat.format(
        "RECV RESPONSE req_seq[{0}] response {1}", new Object[] {state, response}));
  }

  public void handleMessageTimeout(MessagePair request) {
    LOG.fine(MessageFormat.format("TIMEOUT {0}", new Object[] {request}));
  }

  public void handleUnregisteredMessage(MessagePair response) {
    LOG.fine("UNKNOWN MSG: " + response);
  }
}
