package com.solnofen.fxtrade.api;

/**
 * Unchecked exception reporting an invalid, unknown or halted
 * currency pair.
 */
@SuppressWarnings("UnusedDeclaration")
public class FXPairException extends OARuntimeException {
  public FXPairException(String msg) {
    super(msg);
  }
}
