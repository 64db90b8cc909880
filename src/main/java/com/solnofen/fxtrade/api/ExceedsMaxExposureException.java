package com.solnofen.fxtrade.api;

/**
 * Exception reported when an order would exceed the maximum exposure
 * allowed for the account.
 */
@SuppressWarnings("UnusedDeclaration")
public class ExceedsMaxExposureException extends OrderException {
  public ExceedsMaxExposureException(String msg) {
    super(msg);
  }
}
