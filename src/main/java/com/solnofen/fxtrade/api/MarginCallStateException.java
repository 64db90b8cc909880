package com.solnofen.fxtrade.api;

/**
 * Exception reported during order-placement when the account is in a
 * margin call state.
 */
@SuppressWarnings("UnusedDeclaration")
public class MarginCallStateException extends OrderException {

  public MarginCallStateException() {
  }

  public MarginCallStateException(String msg) {
    super(msg);
  }
}
