/*
 * Session exception for a lost connection; SessionInvalidException extends it, so catching this
 * type also catches invalid sessions. Constructors pass message and cause to SessionException.
 */
package com.solnofen.fxtrade.api;

/**
 * Exception reporting that the session has been disconnected.
 */
public class SessionDisconnectedException extends SessionException {
  public SessionDisconnectedException() {
    super();
  }

  public SessionDisconnectedException(String message) {
    super(message);
  }


  public SessionDisconnectedException(String message, Exception cause) {
    super(message, cause);
  }


  public SessionDisconnectedException(Exception cause) {
    super(cause);
  }
}
