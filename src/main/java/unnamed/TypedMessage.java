package unnamed;

/**
 * Lets a wrapper report its MessageDescriptor, a MessageType constant.
 */
public interface TypedMessage {
	MessageDescriptor getMessageType();
}
