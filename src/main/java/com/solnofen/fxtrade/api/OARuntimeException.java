/*
 * Unchecked API exception, separate from OAException, so no throws clause is needed; the four
 * constructors pass message and cause unchanged to RuntimeException.
 */
package com.solnofen.fxtrade.api;

/**
 * Unchecked exception of the API.
 */
public class OARuntimeException extends RuntimeException {

	public OARuntimeException() {
    super();
  }

  public OARuntimeException(String message) {
    super(message);
  }

  public OARuntimeException(Throwable cause) {
    super(cause);
  }

  public OARuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
