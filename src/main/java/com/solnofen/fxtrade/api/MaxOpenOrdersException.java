package com.solnofen.fxtrade.api;

/**
 * Exception indicating that the maximum number of open orders has been reached.
 */
@SuppressWarnings("UnusedDeclaration")
public class MaxOpenOrdersException extends AccountException {
  public MaxOpenOrdersException() {
    super();
  }

  public MaxOpenOrdersException(String msg) {
    super(msg);
  }
}
