package com.solnofen.fxtrade.api;

/**
 * Exception related to the placement or execution of an order.
 */
@SuppressWarnings("UnusedDeclaration")
public class OrderException extends OAException {
  public OrderException() {
    super();
  }

  public OrderException(String msg) {
    super(msg);
  }
}
