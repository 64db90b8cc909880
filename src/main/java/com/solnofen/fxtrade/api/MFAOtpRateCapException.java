package com.solnofen.fxtrade.api;

/**
 * Multi-Factor Authentication exception reporting that too many
 * one-time passwords have been requested in a given period.
 */
@SuppressWarnings("UnusedDeclaration")
public class MFAOtpRateCapException extends MultiFactorAuthenticationException {
  public MFAOtpRateCapException(String msg) {
    super(msg);
  }
}
