package unnamed;

/**
 * This extends Throwable directly, so it is checked and is not caught by catch (Exception).
 */
public final class ClientException2 extends Throwable {

  /**
   * Create the exception with the given message.
   * @param sMessage the exception message
   */
  ClientException2( String sMessage ){
    super( sMessage );
  }

}
