package com.solnofen.fxtrade.api;

/**
 * Multi-Factor Authentication exception reporting that the one-time
 * password was rejected.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidOTPException extends MultiFactorAuthenticationException {
  public InvalidOTPException(String msg) {
    super(msg);
  }
}
