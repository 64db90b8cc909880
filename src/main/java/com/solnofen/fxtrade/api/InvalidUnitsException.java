package com.solnofen.fxtrade.api;

/**
 * Exception reported when the number of units of an order is invalid.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidUnitsException extends OrderException {
  public InvalidUnitsException(String msg) {
    super(msg);
  }
}
