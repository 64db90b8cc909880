package unnamed;

/**
 * Thrown by TickHistoryClient when a tick history request fails; carries only the message.
 */
public final class TickHistoryException extends Exception{
  public TickHistoryException(String message) {
    super(message);
  }
}
