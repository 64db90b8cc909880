package com.solnofen.fxtrade.api;

/**
 * Exception reported when attempting to add another trade to an
 * account which has already reached its limit on trades.
 */
@SuppressWarnings("UnusedDeclaration")
public class MaxOpenTradesException extends AccountException {
  public MaxOpenTradesException() {
    super();
  }

  public MaxOpenTradesException(String msg) {
    super(msg);
  }
}
