/*
 * Callback interface for received headers, plain messages, request-response pairs, timed-out
 * requests and messages of unregistered type; LoggingMessageHandler gives a logging default for
 * each.
 */
package unnamed;

public interface MessageHandler {
  void handleMessageHeader(MessagePair message, ProtoMessages.MessageHeader header);

  void handleMessage(MessagePair message);

  void handleMessageResponse(MessagePair request, MessagePair response);

  void handleMessageTimeout(MessagePair message);

  void handleUnregisteredMessage(MessagePair message);
}
