/*
 * SessionException subtype reporting a session timeout; it takes only an optional message and no
 * cause.
 */
package com.solnofen.fxtrade.api;

/**
 * Exception reporting a session timeout.
 */
@SuppressWarnings("UnusedDeclaration")
public class SessionTimeoutException extends SessionException {
  public SessionTimeoutException() {
    super();
  }

  public SessionTimeoutException(String msg) {
    super(msg);
  }
}
