package com.solnofen.fxtrade.api;

/**
 * Exception reported when there is not enough liquidity to fill
 * an order.
 */
@SuppressWarnings("UnusedDeclaration")
public class InsufficientLiquidityException extends OrderException {
  public InsufficientLiquidityException(String msg) {
    super(msg);
  }
}
