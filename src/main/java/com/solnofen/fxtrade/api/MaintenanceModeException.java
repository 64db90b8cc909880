package com.solnofen.fxtrade.api;

/**
 * Exception reporting that the server is in a maintenance window.
 */
@SuppressWarnings("UnusedDeclaration")
public class MaintenanceModeException extends SessionException {
  public MaintenanceModeException(String msg, Exception cause) {
    super(msg, cause);
  }
}
