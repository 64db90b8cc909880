package com.solnofen.fxtrade.api;

/**
 * Exception thrown by ratetables which do not support returning
 * rate histories or minmaxes.
 */
@SuppressWarnings("UnusedDeclaration")
public class RateHistoryModelException extends RuntimeException {
  public RateHistoryModelException() {
    super();
  }
  public RateHistoryModelException(String msg) {
    super(msg);
  }
}
