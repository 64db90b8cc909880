package com.solnofen.fxtrade.api;

/**
 * Server connection information structure.
 */
public interface ServerInfo {
  /**
   * Return the base server's host name.
   * @return server host
   */
  public String getServerHostname();
  
  /**
   * Return the rate server's host name.
   * @return rate server host
   */
  public String getRateHostname();
  
  /**
   * Return the THS server's host name.
   * @return THS server host
   */
  public String getThsHostname();
  
  /**
   * Return the base server port number.
   * @return server port number
   */
  public int getServerPort();
  
  /**
   * Return the proxy port number.
   * @return proxy port number
   */
  public int getProxyPort();
  
  /**
   * Return the rate-service port number.
   * @return rate-service port number
   */
  public int getRatePort();
  
  /**
   * Return the THS port number.
   * @return THS port number
   */
  public int getThsPort();  
}
