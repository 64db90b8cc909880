package com.solnofen.fxtrade.api;

/**
 * Generic exception type to notify the invoker that the user is locked. It is a
 * subclass of <code>OAException</code>.
 *
 */
public class UserLockedException extends OAException {

  /**
   * Constructs an exception without a message.
   */
  public UserLockedException() {
     // This class extends OAException directly, not UserException, so catching UserException does
     // not catch a locked user.
     super();
  }

  /**
   * Constructs an exception with the specified message.
   *
   * @param message The message explaining the exception.
   */
  public UserLockedException(String message) {
     // The message is handed unchanged to OAException.
     super(message);
  }
}
