/*
 * Protocol exception carrying a message and the underlying cause it wraps.
 */
package unnamed;

public final class AppExceptionWithCause extends ProtocolException {
  public AppExceptionWithCause() { }

  public AppExceptionWithCause(String msg, Throwable cause) {
    super(msg, cause);
  }
}
