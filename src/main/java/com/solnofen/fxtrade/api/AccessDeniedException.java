package com.solnofen.fxtrade.api;

/**
 * Exception reporting that the server denied access to the request.
 */
@SuppressWarnings("UnusedDeclaration")
public class AccessDeniedException extends SessionException {
  public AccessDeniedException(Exception cause) {
    super(cause);
  }
}
