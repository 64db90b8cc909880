package com.solnofen.fxtrade.api;

/**
 * Exception thrown when the client version is lower than the minimum
 * version required.
 */
@SuppressWarnings("UnusedDeclaration")
public class MinVersionException extends SessionException {

  private String minVersion;

  public MinVersionException(String msg, String minVersionStr) {
    super(msg);
    minVersion = minVersionStr;
  }

  /**
   * Return the required minimum version.
   * @return Minimum required version as string
   */
  public String getMinVersion() {
    return minVersion;
  }
}
