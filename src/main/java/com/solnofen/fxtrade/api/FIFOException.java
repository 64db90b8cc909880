package com.solnofen.fxtrade.api;

/**
 * Exception reported when an order fails the first-in-first-out
 * validation.
 */
@SuppressWarnings("UnusedDeclaration")
public class FIFOException extends InvalidOrderException {
  public FIFOException(String msg) {
    super(msg);
  }
}
