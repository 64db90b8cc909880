/*
 * Invalid-session error; as a SessionDisconnectedException subtype, handlers for disconnects and
 * for SessionException catch it too. Constructors pass message and cause unchanged.
 */
package com.solnofen.fxtrade.api;

/**
 * Exception reporting an invalid session.
 */
@SuppressWarnings("UnusedDeclaration")
public class SessionInvalidException extends SessionDisconnectedException {
  public SessionInvalidException() {
    super();
  }

  public SessionInvalidException(String message) {
    super(message);
  }

  public SessionInvalidException(Exception cause) {
    super(cause);
  }

  public SessionInvalidException(String message, Exception cause) {
    super(message, cause);
  }
}
