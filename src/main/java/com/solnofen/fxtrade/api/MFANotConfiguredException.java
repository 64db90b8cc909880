package com.solnofen.fxtrade.api;

/**
 * Multi-Factor Authentication exception reporting that Multi-Factor
 * Authentication is not configured for the user.
 */
@SuppressWarnings("UnusedDeclaration")
public class MFANotConfiguredException extends MultiFactorAuthenticationException {
  public MFANotConfiguredException(String msg) {
    super(msg);
  }
}
