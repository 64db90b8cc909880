package unnamed;

/**
 * Lets a wrapper report its MessageType constant.
 */
public interface TypedMessage {
	MessageType getMessageType();
}
