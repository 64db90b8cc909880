/*
 * Checked exception for message errors, with or without a detail text.
 */
package unnamed;

public final class MessageException extends Exception{
  public MessageException() {
    super();
  }

  public MessageException(String message) {
    super(message);
  }
}
