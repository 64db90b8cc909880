/*
 * Checked base exception that the API's order, session and rate-table exceptions extend; each
 * constructor passes its arguments to Exception.
 */
package com.solnofen.fxtrade.api;

/**
 * Checked base exception of the API.
 */
public class OAException extends Exception {

  public OAException() {
    super();
  }

  public OAException(String message) {
    super(message);
  }

  public OAException(String message, Throwable cause) {
    super(message, cause);
  }

  public OAException(Throwable cause) {
    super(cause);
  }
}
