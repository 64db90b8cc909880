/*
 * Checked base for session failures; the disconnected, invalid, error, timeout and minimum-version
 * exceptions extend it, so one catch covers them.
 */
package com.solnofen.fxtrade.api;

/**
 * Base exception for session-related errors.
 */
public class SessionException extends OAException {
  public SessionException() {
    super();
  }

  public SessionException(String msg) {
    super(msg);
  }

  public SessionException(String msg, Exception cause) {
    super(msg, cause);
  }

  public SessionException(Exception cause) {
    super(cause);
  }
}
