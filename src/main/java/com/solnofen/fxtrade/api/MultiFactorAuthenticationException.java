package com.solnofen.fxtrade.api;

/**
 * Exception related to Multi-Factor Authentication. It tells whether
 * Multi-Factor Authentication is configured for the account and whether
 * it has been verified.
 */
@SuppressWarnings("UnusedDeclaration")
public class MultiFactorAuthenticationException extends OAException {

  private boolean mfaConfigured;
  private boolean mfaVerified;

  public MultiFactorAuthenticationException(boolean mfaConfigured, boolean mfaVerified){
    this.mfaConfigured = mfaConfigured;
    this.mfaVerified = mfaVerified;
  }

  protected MultiFactorAuthenticationException() {
    super();
  }

  protected MultiFactorAuthenticationException(String msg) {
    super(msg);
  }

  public MultiFactorAuthenticationException(Exception e){
    super(e);
  }

  public MultiFactorAuthenticationException(String msg, Exception cause){
    super(msg, cause);
  }

  public boolean isMFAConfigured(){
    return mfaConfigured;
  }

  public boolean isMFAVerified(){
    return mfaVerified;
  }

}
