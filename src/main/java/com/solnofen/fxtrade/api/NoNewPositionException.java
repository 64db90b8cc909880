package com.solnofen.fxtrade.api;

/**
 * Exception reported when no new position can be opened.
 */
@SuppressWarnings("UnusedDeclaration")
public class NoNewPositionException extends AccountException {
  public NoNewPositionException() {
    super();
  }

  public NoNewPositionException(String msg) {
    super(msg);
  }
}
