package com.solnofen.fxtrade.api;

/**
 * Generic exception type for errors on a user. It is a subclass of
 * <code>OAException</code>.
 *
 */
public class UserException extends OAException {

  /**
   * Constructs an exception without a message.
   */
  public UserException() {
     // Passes straight through to OAException, so callers catching OAException also catch this.
     super();
  }

  /**
   * Constructs an exception with the specified message.
   *
   * @param message The message explaining the exception.
   */
  public UserException(String message) {
     // The message is handed unchanged to OAException.
     super(message);
  }
}
