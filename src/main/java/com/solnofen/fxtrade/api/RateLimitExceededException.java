package com.solnofen.fxtrade.api;

/**
 * Exception reported when a rate limit has been exceeded.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class RateLimitExceededException extends AccountException {

  public RateLimitExceededException() {
    super();
  }

  public RateLimitExceededException(String message) {
    super(message);
  }

}
