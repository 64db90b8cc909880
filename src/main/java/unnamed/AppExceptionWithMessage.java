/*
 * Protocol exception carrying only a text message, without a cause.
 */
package unnamed;

public final class AppExceptionWithMessage extends ProtocolException {

  public AppExceptionWithMessage() { }

  public AppExceptionWithMessage(String msg) {
    super (msg);
  }

}
