package com.solnofen.fxtrade.api;

/**
 * Exception reported when the account is busy and cannot
 * process the request.
 */
@SuppressWarnings("UnusedDeclaration")
public class AccountBusyException extends AccountException {
  public AccountBusyException(String msg) {
    super(msg);
  }
}
