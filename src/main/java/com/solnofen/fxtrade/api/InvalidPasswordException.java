package com.solnofen.fxtrade.api;

/**
 * Exception reported when the password is empty or does not match.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidPasswordException extends UserException {
  public InvalidPasswordException(String msg) {
    super(msg);
  }
}
