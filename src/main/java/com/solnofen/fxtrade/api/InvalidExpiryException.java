package com.solnofen.fxtrade.api;

/**
 * Exception reported when the expiry of an order is invalid.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidExpiryException extends OrderException {
  public InvalidExpiryException(String msg) {
    super(msg);
  }
}
