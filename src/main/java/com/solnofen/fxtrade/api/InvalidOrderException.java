package com.solnofen.fxtrade.api;

/**
 * Exception reported when an order is invalid or refers to an
 * unknown order or ticket number.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidOrderException extends OrderException {
  public InvalidOrderException(String msg) {
    super(msg);
  }
}
