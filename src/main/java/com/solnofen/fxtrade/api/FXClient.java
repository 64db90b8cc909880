package com.solnofen.fxtrade.api;

import java.util.Observer;
import java.util.Vector;

/**
 * Client of the trading server: logs a user in and out and gives access
 * to the user, its accounts and the rate table. Observers added with
 * {@link #addObserver(Observer)} are notified with an {@link FXNotify}
 * value when a background thread goes down.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXClient {

  /**
   * Notifications sent to the observers of the client.
   */
  public enum FXNotify {
    KEEPALIVE_DOWN,
    FXEVENT_DOWN
  }

  /**
   * Add an observer of this client.
   * @param observer observer to be notified
   */
  public void addObserver(Observer observer);

  /**
   * Create or regenerate the event manager thread.
   * @param force regenerate the thread even if it is running
   * @return true if the thread was created or regenerated
   */
  public boolean createEventManagerThread(boolean force);

  /**
   * Create or regenerate the keep-alive thread.
   * @param force regenerate the thread even if it is running
   * @return true if the thread was created or regenerated
   */
  public boolean createKeepAliveThread(boolean force);

  /**
   * Create or regenerate the rate thread.
   * @param force regenerate the thread even if it is running
   * @return true if the thread was created or regenerated
   */
  public boolean createRateThread(boolean force);

  /**
   * Close the session on the server.
   * @param reason reason the session is being disconnected
   * @throws SessionDisconnectedException exception raised sending the logout request
   */
  public void endSession(String reason) throws SessionDisconnectedException;

  /**
   * Return the connection URL used for HTTP POST mode.
   * @return connection URL, or null
   */
  public String getConnectionURL();

  /**
   * Return the server time.
   * @return server time
   * @throws OAException exception raised getting the server time
   */
  public long getFXServerTime() throws OAException;

  /**
   * Return historic data for a specified currency pair.
   * @param pair Instrument (currency pair)
   * @param interval long parameter of the request
   * @param count int parameter of the request
   * @return Historic data
   * @throws OAException A checked exception thrown by the client API
   */
  public Vector getHistory(FXPair pair, long interval, int count) throws OAException;

  /**
   * Return the rate table of the session.
   * @return rate table
   * @throws SessionException exception raised when not logged in
   */
  public RateTable getRateTable() throws SessionException;

  /**
   * Return the server time.
   * @return server time
   */
  public long getServerTime();

  /**
   * Return the session key: the current session token while logged in,
   * otherwise the one saved at the last logout.
   * @return session key, or null
   */
  public String getSessionKey();

  /**
   * Return the current session token.
   * @return session token, or null
   */
  public String getSessionToken();

  /**
   * Return the logged-in user.
   * @return user
   * @throws SessionException exception raised when not logged in
   */
  public User getUser() throws SessionException;

  /**
   * Return whether the keep-alive thread is enabled.
   * @return keep-alive thread option
   */
  public boolean getWithKeepAliveThread();

  /**
   * Return whether the rate thread is enabled.
   * @return rate thread option
   */
  public boolean getWithRateThread();

  /**
   * Return whether the client is logged in.
   * @return logged-in state
   */
  public boolean isLoggedIn();

  /**
   * Log in to the server.
   * @param username user name
   * @param password password
   * @throws InvalidUserException empty or unknown user name
   * @throws InvalidPasswordException empty or wrong password
   * @throws SessionException exception raised logging in
   * @throws MultiFactorAuthenticationException a one-time password is required
   */
  public void login(String username, String password) throws InvalidUserException, InvalidPasswordException,
      SessionException, MultiFactorAuthenticationException;

  /**
   * Log in to the server.
   * @param username user name
   * @param password password
   * @param reason reason for the login
   * @throws InvalidUserException empty or unknown user name
   * @throws InvalidPasswordException empty or wrong password
   * @throws SessionException exception raised logging in
   * @throws MultiFactorAuthenticationException a one-time password is required
   */
  public void login(String username, String password, String reason) throws InvalidUserException,
      InvalidPasswordException, SessionException, MultiFactorAuthenticationException;

  /**
   * Log in to the server.
   * @param username user name
   * @param password password
   * @param fccnResponse fccn response to the fccn question
   * @param reason reason for the login
   * @throws InvalidUserException empty or unknown user name
   * @throws InvalidPasswordException empty or wrong password
   * @throws SessionException exception raised logging in
   * @throws MultiFactorAuthenticationException a one-time password is required
   */
  public void login(String username, String password, String fccnResponse, String reason)
      throws InvalidUserException, InvalidPasswordException, SessionException, MultiFactorAuthenticationException;

  /**
   * Log in to the server.
   * @param username user name
   * @param password password
   * @param fccnResponse fccn response to the fccn question
   * @param reason reason for the login
   * @param apiAppName appended to the client product name when not empty
   * @throws InvalidUserException empty or unknown user name
   * @throws InvalidPasswordException empty or wrong password
   * @throws SessionException exception raised logging in
   * @throws MultiFactorAuthenticationException a one-time password is required
   */
  public void login(String username, String password, String fccnResponse, String reason, String apiAppName)
      throws InvalidUserException, InvalidPasswordException, SessionException, MultiFactorAuthenticationException;

  /**
   * Log out with a default reason.
   */
  public void logout();

  /**
   * Log out, stopping the keep-alive thread and removing all observers.
   * @param reason reason for the logout
   */
  public void logout(String reason);

  /**
   * Set the connection URL used for HTTP POST mode.
   * @param connectionURL connection URL
   */
  public void setConnectionURL(String connectionURL);

  /**
   * Set the proxy option.
   * @param target proxy option
   */
  public void setProxy(boolean target);

  /**
   * Set the timeout of rate requests.
   * @param timeout timeout
   */
  public void setRateTimeout(int timeout);

  /**
   * Set the first timeout of requests, in seconds.
   * @param timeout timeout
   */
  public void setTimeout(int timeout);

  /**
   * Set the second timeout of requests, in seconds.
   * @param timeout timeout
   */
  public void setTimeout2(int timeout);

  /**
   * Set whether SSL is used.
   * @param useSsl SSL option
   */
  public void setUseSSL(boolean useSsl);

  /**
   * Set whether a keep-alive thread is started at login.
   * @param withKeepAliveThread keep-alive thread option
   */
  public void setWithKeepAliveThread(boolean withKeepAliveThread);

  /**
   * Set whether the rate thread is started at login.
   * @param withRateThread rate thread option
   */
  public void setWithRateThread(boolean withRateThread);

  /**
   * Set whether trailing stops are monitored.
   * @param withTrailingStopMonitor trailing stop monitor option
   */
  public void setWithTrailingStopMonitor(boolean withTrailingStopMonitor);
}
