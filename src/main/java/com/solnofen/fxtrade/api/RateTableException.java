/*
 * Checked OAException that RateTable declares for its rate, pair and symbol lookups.
 */
package com.solnofen.fxtrade.api;

/**
 * Exception occurring in rate-table handling.
 */
@SuppressWarnings("UnusedDeclaration")
public class RateTableException extends OAException {
  public RateTableException() {
    super();
  }

  public RateTableException(String msg) {
    super(msg);
  }
}
