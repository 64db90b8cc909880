/*
 * SessionException subtype for a session error, carrying at most a message and no cause.
 */
package com.solnofen.fxtrade.api;

/**
 * Exception reporting a session error.
 */
@SuppressWarnings("UnusedDeclaration")
public class SessionErrorException extends SessionException {
  public SessionErrorException() {
    super();
  }

  public SessionErrorException(String msg) {
    super(msg);
  }
}
