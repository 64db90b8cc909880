package com.solnofen.fxtrade.api;

/**
 * Exception related to an account, raised when account information
 * cannot be obtained or an account request fails.
 */
@SuppressWarnings("UnusedDeclaration")
public class AccountException extends OAException {
  public AccountException() {
    super();
  }

  public AccountException(String msg) {
    super(msg);
  }
}
