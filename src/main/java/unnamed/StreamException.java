package unnamed;

/**
 * Stream failures as a ProtocolException; it adds only constructors that pass message and cause
 * up.
 */
public final class StreamException extends ProtocolException {
  
  /**
   * Constructs a new {@code StreamException}.
   *
   * @see Exception
   */
  public StreamException() {
  }

  /**
   * Constructs a new {@code StreamException} with a causing throwable.
   *
   * @param cause the causing {@code Throwable}
   * @see Exception
   */
  public StreamException(final Throwable cause) {
    super(cause);
  }

  /**
   * Constructs a new {@code StreamException} with a detail message
   * and a causing throwable.
   *
   * @param message the detail message
   * @param cause   the causing {@code Throwable}
   * @see Exception
   */
  public StreamException(final String message, final Throwable cause) {
    super(message, cause);
  }

}
