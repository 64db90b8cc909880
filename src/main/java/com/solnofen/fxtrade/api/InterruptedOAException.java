package com.solnofen.fxtrade.api;

/**
 * Exception reporting that the thread was interrupted while waiting
 * for a reply from the server.
 */
@SuppressWarnings("UnusedDeclaration")
public class InterruptedOAException extends OAException {
  public InterruptedOAException(InterruptedException cause) {
    super(cause);
  }
}
