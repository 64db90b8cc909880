/*
 * Describes the client, device and connection of a session as thirteen string properties, each
 * with a setter and a getter of the same name.
 */
package com.solnofen.fxtrade.api;

/**
 * Client, Device, and commmunication information about the client session.
 */
@SuppressWarnings("UnusedDeclaration")
public interface SessionInfo {
  /**
   * The interface fixes no format or validation for these values, so any such rule is up to the
   * implementing class.
   */
  public void setClientType(String str);

  public void setClientVersion(String str);

  public void setGeolocation(String str);

  public void setDeviceType(String str);

  public void setOperatingSystem(String str);

  public void setConnectionType(String str);

  public void setOpc(String str);

  public void setScreenSize(String str);

  public void setLocale(String str);

  public void setBrowser(String str);

  public void setGraphicsCard(String str);

  public void setJvm(String str);

  public void setDeviceId(String str);

  /**
   * The getters mirror the setters above one for one and in the same order.
   */
  public String getClientType();

  public String getClientVersion();

  public String getGeolocation();

  public String getDeviceType();

  public String getOperatingSystem();

  public String getConnectionType();

  public String getOpc();

  public String getScreenSize();

  public String getLocale();

  public String getBrowser();

  public String getGraphicsCard();

  public String getJvm();

  public String getDeviceId();
}
