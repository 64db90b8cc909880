package com.solnofen.fxtrade.api;

/**
 * Exception reported when the user name is empty or unknown.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidUserException extends UserException {
  public InvalidUserException(String msg) {
    super(msg);
  }
}
