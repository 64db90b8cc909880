/*
 * Abstract Observable client that keeps connection options in its own fields and owns a single
 * FXSession, created on the first login and reused afterwards. Setters store each option and push
 * it into the session when one exists; login re-applies every stored option before authenticating,
 * so options set before the first login still reach the session. After a successful login a
 * keep-alive thread is started when enabled, and logout stops it, saves the current session token
 * for getSessionKey and removes all observers. Several methods use the session directly, so they
 * need a prior login call.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.InvalidOTPException;
import com.solnofen.fxtrade.api.InvalidPasswordException;
import com.solnofen.fxtrade.api.InvalidUserException;
import com.solnofen.fxtrade.api.MFANotConfiguredException;
import com.solnofen.fxtrade.api.MFAOtpRateCapException;
import com.solnofen.fxtrade.api.MultiFactorAuthenticationException;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateTableException;
import com.solnofen.fxtrade.api.SessionDisconnectedException;
import com.solnofen.fxtrade.api.SessionException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Vector;

import unnamed.AccountCapabilities;
import unnamed.FXTradeApi;
import unnamed.OneTimePasswordProvider;
import unnamed.OtpResponse;

public abstract class FXClient extends Observable implements FXTradeApi {
   public static final String CLIENT_VERSION = "FXCLIENT_JAVA_API_";

   static {
      // Runs once when the class is first loaded, so tracing and the API bootstrap are set up
      // before any constructor or login runs.
      Trace.getInstance();
      unnamed.ApiBootstrap.initialize();
   }
   
   /**
    * Null until the first login; later logins reset this same object instead of replacing it.
    */
   private FXSession session;

   private boolean useProxy = false;
   private boolean withRateThread = false;
   private boolean withRateUpdates = true;
   private boolean withKeepAliveThread = false;
   /**
    * Overwritten in the constructor by the "ssl" property, looked up with "true" as its default.
    */
   private boolean useSsl = true;
   private boolean withTrailingStopMonitor = true;

   /**
    * Replaced by createKeepAliveThread and cleared by logout; null while no keep-alive thread has
    * been started.
    */
   private KeepAliveThread keepAliveThread;

   /**
    * Timeouts are kept here so they survive until a session exists; login pushes all three into
    * the session.
    */
   private int timeout = 10;
   private int timeout2 = 10;
   private int rateTimeout = 6;
   private String connectionURL;

   /**
    * Token saved at logout so getSessionKey can still return it once the session is logged out;
    * cleared at the start of each login.
    */
   private String sessionKey = null;
   
   protected ServerInfo serverInfo;

   /**
    * The cast requires this package's ServerInfo implementation, otherwise a ClassCastException is
    * thrown. The host lookup only feeds the log; if it fails, the version line is skipped as well.
    */
   public FXClient(com.solnofen.fxtrade.api.ServerInfo serverInfo) {
      this.serverInfo = (ServerInfo) serverInfo;
      setUseSSL(Boolean.parseBoolean(ApiProperties.lookup("ssl", "true")));
      try {
         unnamed.Log.info("Connection server               : '" +
                       InetAddress.getByName(serverInfo.getServerHostname()) + "'");
         unnamed.Log.info("API implementation version : "
                       + FXClient.class.getPackage().getImplementationVersion());
      } catch (UnknownHostException ignored) {}
   }

   final ServerInfo getServerInfo() { return serverInfo; }

   /**
    * Goes through getRateTable, so it throws SessionDisconnectedException before the first login.
    */
   public Vector getHistory(com.solnofen.fxtrade.api.FXPair pair, long start, int count) throws OAException {
      return this.getRateTable().getHistory(pair, start, count);
   }

   public RateTable getRateTable() throws SessionDisconnectedException {
      if (session != null)
         return session.getRateTable();
      else
         throw new SessionDisconnectedException("fxclient.getratetable: not logged in");
   }

   /**
    * Has no null check on the session, so it needs a prior login call.
    */
   public long getServerTime() {
      return session.getServerTime();
   }

   public long getServerTimeForce() {
      return session.pollServerTime();
   }

   /**
    * The Exception clause wraps checked and runtime failures, including a missing session; the
    * Throwable clause also catches Errors and logs them before wrapping. Both keep the original as
    * the cause.
    */
   public long getFXServerTime() throws OAException {

      try {
         return session.getServerTime();
      } catch (Exception e) {
         RateTableException r = new RateTableException("Get server time fail");
         r.initCause(e);
         throw r;
      } catch (Throwable t) {
         unnamed.Log.error("getFXServerTime(): caught: " + t);
         RateTableException r = new RateTableException("Get server time fail" + t);
         r.initCause(t);
         throw r;
      }

   }

   public User getUser() throws SessionException {
      if (session != null)
         return session.getUser();
      else
         throw new SessionDisconnectedException("fxclient.getuser: not logged in");
   }

   public boolean getWithRateThread() { return withRateThread; }

   public boolean getWithKeepAliveThread() { return withKeepAliveThread; }

   /**
    * A session kept after logout still exists but reports itself logged out, so this returns
    * false.
    */
   public boolean isLoggedIn() {
      if (session != null && session.isLoggedIn())
         return true;
      else
         return false;
   }

   public void login(String username, String password) throws InvalidUserException, InvalidPasswordException, SessionException,
         MultiFactorAuthenticationException {
      // Every shorter overload fills in defaults and ends in the nine-argument login; here there
      // is no fccn response and the reason is "API Login".
      login(username, password, null, "API Login");
   }

   public void login(String username, String password, String reason) throws InvalidUserException, InvalidPasswordException,
         SessionException, MultiFactorAuthenticationException {
      login(username, password, null, reason);
   }

   public void login(String username, String password, String fccnResponse, String reason) throws InvalidUserException,
         InvalidPasswordException, SessionException, MultiFactorAuthenticationException {
      login(username, password, fccnResponse, reason, null);
   }

   public void login(String username, String password, String fccnResponse, String reason, String apiAppName) throws InvalidUserException,
         InvalidPasswordException, SessionException, MultiFactorAuthenticationException {
      // The application name ends up as operationApp, not appName; appName is null and robotCheck
      // is true. The new DefaultAPICapabilities is used only if a session has to be created.
      login(username, password, fccnResponse, new DefaultAPICapabilities(), null, reason, null, true, apiAppName);
   }

   public void login(String username, String password, String fccnResponse, AccountCapabilities constrains,
         com.solnofen.fxtrade.api.SessionInfo clientinfo, String reason, String appName, boolean robotCheck) throws InvalidUserException,
         InvalidPasswordException, SessionException, MultiFactorAuthenticationException {
      login(username, password, fccnResponse, constrains, clientinfo, reason, appName, robotCheck, null);
   }

   /**
    * Login to FXServer with given user information
    * 
    * @param username
    *           the user name, must not be empty
    * @param password
    *           the password, may be empty only when an fccn response is given
    * @param fccnResponse
    *           fccn response to the fccn question
    * @param constrains
    *           Constrains about the API behaviors, used when a new session is created
    * @param clientinfo
    *           Client information; built from the running environment when null
    * @param reason
    *           reason for the login, replaced by the disconnect reason of an
    *           existing session
    * @param appName
    *           application name passed on to the session login
    * @param robotCheck
    *           flag passed on to the session login
    * @param operationApp
    *           appended to the client product name when not empty
    */
   public void login(String username, String password, String fccnResponse, AccountCapabilities constrains,
         com.solnofen.fxtrade.api.SessionInfo clientinfo, String reason,
         String appName, boolean robotCheck, String operationApp) throws InvalidUserException, InvalidPasswordException, SessionException,
         MultiFactorAuthenticationException {

      // A username of only spaces, such as "  ", counts as empty.
      if (username == null || username.trim().length() == 0)
         throw new InvalidUserException("Empty username");
      // The password may be blank only when an fccn response is given: password "" with response
      // "x" passes, password "" with a null response throws.
      if ((fccnResponse == null || fccnResponse.length() == 0) && (password == null || password.trim().length() == 0))
         throw new InvalidPasswordException("Empty password");

      // An already logged-in session is kept as it is; the new credentials are not sent.
      if (session != null && session.isLoggedIn()) {

         unnamed.Log.info("fxclient.login(): same user, no new login required");
         return;
      }

      // Reset the existing session or create a new one
      String oldReason = reason;
      // A reused session is reset with its own disconnect reason, which then replaces the caller's
      // reason for the login; reset failures are ignored.
      if (session != null) {
         oldReason = session.getDisconnectReason();
         try {
            session.resetSession(oldReason);
         } catch (Exception e) {
         }
      } else {
         // The constraints argument only matters here, when no session exists yet.
         session = new FXSession(this, constrains, (byte) 0);
      }
      // Builds the client description from the running JVM when the caller gives none.
      if (clientinfo == null) {
         String className = "java_sdk";
         String separationCharacter = "|";
         String clientType = "PC";
         String clientVersion = null;
         // clientVersion stays null when the package carries no implementation version; with
         // version X it becomes "java_sdk|X".
         if (FXClient.class.getPackage().getImplementationVersion() != null && !FXClient.class.getPackage().getImplementationVersion().isEmpty()) {
            clientVersion = className + separationCharacter + FXClient.class.getPackage().getImplementationVersion();
         }
         // Gives "name|version|arch" from the system properties.
         String clientOS = System.getProperty("os.name") + separationCharacter + System.getProperty("os.version") + separationCharacter
               + System.getProperty("os.arch");
         String clientJavaVendor = System.getProperty("java.vendor") + separationCharacter + System.getProperty("java.version");
         String otherInfo = "";
         String clientProductName = "api:java_sdk";
         if (operationApp != null && !operationApp.isEmpty()) {
        	 // For example, operationApp "desk" gives "api:java_sdk:desk".
        	 clientProductName = clientProductName + ":" + operationApp;
         }
         clientinfo = new SessionInfo(clientProductName, clientVersion, null,
               clientType, clientOS, null, null, null, null, null, null, clientJavaVendor, otherInfo);
      }

      // Cleared so getSessionKey can't return a token saved by an earlier logout.
      sessionKey = null;

      // Calling the setters again now pushes every stored option into the session, which may have
      // just been created.
      setUseSSL(useSsl);
      setTimeout(timeout);
      setTimeout2(timeout2);
      setRateTimeout(rateTimeout);

      // Thread options must be set before session.login so that the session uses them.
      session.setThreadOptions(withRateThread, withRateUpdates, withKeepAliveThread);

      setRateTimeout(rateTimeout);

      setWithTrailingStopMonitor(withTrailingStopMonitor);

      // May pass null if no connection URL was ever set.
      session.setConnectionURL(getConnectionURL());

      try {
         session.login(username, password, fccnResponse, clientinfo, oldReason, appName, robotCheck);
         // The rate thread is started only after authentication succeeds.
         if (withRateThread)
            getRateTable().startRateThread();

      } catch (MultiFactorAuthenticationException e) {
         // Rethrown without resetting the session.
         throw e;
      } catch (SessionDisconnectedException e) {
         unnamed.Log.error("fxclient.login(): caught: " + e);
         // The session is reset before rethrowing so isLoggedIn reports false; other exceptions
         // propagate with no reset.
         session.resetSession("login SessionDisconnectedException " + e);
         throw e;
      }
      
      // Uses force false, so a keep-alive thread that is still running is kept.
      createKeepAliveThread(false);
   }

   /**
    * Uses the session directly, so a session must exist from an earlier login call; it
    * authenticates without changing the client's stored options.
    */
   public boolean testLoginCredentials(String username, String password, OneTimePasswordProvider otpProvider) {
      try {
         session.authenticate(username, password, null, null, "Test login credentials", null);
         return true;
      } catch (MultiFactorAuthenticationException e) {
         // Without a provider, a login that needs a one-time password counts as failed.
         if (otpProvider == null) {
            unnamed.Log.exception("FXClient.testLoginCredentials: no OneTimePasswordProvider given", e);
            return false;
         }
         // Asks the provider for a new password after each rejected one, with no limit on
         // attempts. An exception not caught here leaves the method, because the outer catch does
         // not cover code in a sibling catch block.
         while (true) {
            try {
               String otpPassword = otpProvider.getOneTimePassword();
               session.authenticate(username, password, null, null, "Test login credentials", otpPassword);
               return true;
            } catch (InvalidOTPException ioale) {
               // retry with a new one-time password
            } catch (MultiFactorAuthenticationException mfae) {
               // Only a rejection caused by a wrong one-time password leads to another attempt;
               // any other cause ends the test with false.
               if (!(mfae.getCause() instanceof InvalidOTPException)) {
                  unnamed.Log.exception("FXClient.testLoginCredentials", mfae);
                  return false;
               }
            } catch (SessionDisconnectedException sde) {
               unnamed.Log.exception("FXClient.testLoginCredentials", sde);
               return false;
            } catch (InvalidUserException iue) {
               unnamed.Log.exception("FXClient.testLoginCredentials", iue);
               return false;
            }
         }
      } catch (Exception e) {
         unnamed.Log.exception("FXClient.testLoginCredentials", e);
         return false;
      }
   }

  /**
   * Asks the session to create or regenerate its event manager thread.
   * @param force passed on to the session.
   * @return the result reported by the session.
   */
   public boolean createEventManagerThread(boolean force)
   {
       // Needs a session, so it must follow a login call.
       return session.scheduleKeepAlive(force);
   }
   
   /**
    * Create or regenerate the keep alive thread for the library.
    * @param force force the regeneration of the thread even if it is
    *        running.
    * @return false if the thread is no way to be created or don't need to be
    *         regenerated.<br>
    *         true other way | the thread is created or the thread is recreated.
    */
   public boolean createKeepAliveThread(boolean force) {
      // A disabled option always wins, even with force set.
      if (!withKeepAliveThread) {
         return false;
      }
      
      if (keepAliveThread == null) {
         keepAliveThread = new KeepAliveThread(session);
         KeepAliveThread.startThread(keepAliveThread);
         return true;
      }
     
      // A running thread is replaced only when force is set; a thread that has stopped is always
      // replaced.
      if (!force && keepAliveThread.isRunning()) {
         return false;
     }
           
      // The old thread is asked to stop before a new one is started against the same session
      // object.
      keepAliveThread.requestStop();
      keepAliveThread = new KeepAliveThread(session);
      KeepAliveThread.startThread(keepAliveThread);
      return true;
   }
   
   /**
    * No thread is created here.
    * @param force ignored.
    * @return always true.
    */
   public boolean createRateThread(boolean force)
   {
       return true;
   }
   
   /**
    * Closes the given session.
    * @param reason  The reason the session is being disconnected
    */
   public void endSession(String reason) throws SessionDisconnectedException
    {
        if (session != null)
        {
            // Unlike logout, this keeps the keep-alive thread and the observers, and it does not
            // save the session token.
            session.sendLogout(reason);
        }
    }

   /**
    * Logout the client from the FXServer, stopping the keep alive thread
    * and removing all observers.
    * 
    * @param reason The reason the application is logging out.        
    */
   public void logout(final String reason) {
      // The thread is stopped and dropped, so the next login with keep-alive enabled starts a new
      // one.
      if (keepAliveThread != null) {
         keepAliveThread.requestStop();
         keepAliveThread = null;
      }
      if (session != null) {
         // The token is read before session.logout so getSessionKey can still return it
         // afterwards.
         sessionKey = session.currentSessionToken();
         session.logout(reason);
      }
      // Registered observers must register again to hear events after the next login.
      deleteObservers();
   }

   /**
    * Logout the client from the FXServer with a default reason.
    */
   public void logout() {
      logout("API Logout");
   }

   public OtpResponse sendOtpRequest() throws MFANotConfiguredException, SessionDisconnectedException, MFAOtpRateCapException {
      if (session != null)
         return session.requestOneTimePassword();
      else
         unnamed.Log.error("FXClient.sendOtpRequest(): session is null. Cannot send the OTP request.");
      // Returns null, with no exception, when no session exists.
      return null;
   }

   final void notifyChanged(Object obj) {
      // Observable.notifyObservers does nothing unless the changed flag is set first.
      setChanged();
      notifyObservers(obj);
   }

   public void setProxy(boolean target) { useProxy = target; }

   public String getConnectionURL() { return connectionURL; }

   public void setConnectionURL(String connectionURL) {
      this.connectionURL = connectionURL;
      // Login pushes the URL again, so a value set before the session exists is not lost.
      if (session != null)
         session.setConnectionURL(connectionURL);
   }

   public void setTimeout(int timeout) {
      this.timeout = timeout;
      // Forwarded to the session as its first timeout.
      if (session != null)
         session.setTimeout1(this.timeout);
   }

   public void setTimeout2(int timeout2) {
      this.timeout2 = timeout2;
      if (session != null)
         session.setTimeout2(this.timeout2);
   }

   public void setWithRateThread(boolean withRateThread) {
      // Read only at login, so a change takes effect at the next login.
      this.withRateThread = withRateThread;
   }

   public void setWithKeepAliveThread(boolean withKeepAliveThread) {
      // Read by each createKeepAliveThread call and passed to the session at the next login.
      this.withKeepAliveThread = withKeepAliveThread;
   }

   public void setRateTimeout(int timeoutTime)
   {
      this.rateTimeout = timeoutTime;
      if(session != null)
         session.setRateTimeout(rateTimeout);
   }
   
   public String getSessionKey() {
	   // Gives the live token while logged in; otherwise the token saved at the last logout, or
	   // null if no logout happened since the last login began.
	   String currentSessionKey = sessionKey;
	   if (session != null && session.isLoggedIn()) {
		   currentSessionKey = session.currentSessionToken();
	   }
	   return currentSessionKey;
   }
   
   public void setUseSSL(boolean useSsl) {
      this.useSsl = useSsl;
      if (session != null) {
         // The flag is passed to the session's setReuseConnection.
         session.setReuseConnection(this.useSsl);
      }
   }
   
   public void setWithTrailingStopMonitor(boolean withTrailingStopMonitor) {
       this.withTrailingStopMonitor = withTrailingStopMonitor;
       if (session != null) {
          // Login pushes this value again, so one set before the session exists still applies.
          session.setTrailingStopEnabled(this.withTrailingStopMonitor);
       }
   }

   public String getSessionToken() {
      String sessionToken = null;
      if (session != null) {
         // Unlike getSessionKey, this reads the session even when it is logged out and has no
         // fallback to the saved token.
         sessionToken = session.getSessionToken();
      }
      return sessionToken;
   }

   public FXSession getSession() {
      // Null until the first login.
      return this.session;
   }
   
}
