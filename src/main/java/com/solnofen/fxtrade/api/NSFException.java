package com.solnofen.fxtrade.api;

/**
 * Not-sufficient-funds-exception reported when
 * attempting to place an order.
 */
@SuppressWarnings("UnusedDeclaration")
public class NSFException extends AccountException {
  public NSFException() {
    super();
  }

  public NSFException(String msg) {
    super(msg);
  }

}
