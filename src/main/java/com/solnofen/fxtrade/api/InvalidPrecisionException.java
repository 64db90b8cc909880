package com.solnofen.fxtrade.api;

/**
 * Exception reported when a price of an order has more decimals than
 * the instrument allows.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidPrecisionException extends OrderException {
  public InvalidPrecisionException(String msg) {
    super(msg);
  }
}
