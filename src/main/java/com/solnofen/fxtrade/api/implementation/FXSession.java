/*
 * Keeps one logged-in connection to the trading server and routes every request and reply through
 * it. login opens or reuses the facade connection, authenticates, loads user and account data,
 * builds the rate table, registers push notifications and loads margin rates, and only then marks
 * the session logged in. Requests go from sendMessage to sendRequest to sendAndAwait: the reply is
 * awaited, its return code is turned into an exception by checkResponse, and the server time is
 * tracked; an invalid-session reply triggers one re-authentication and retry. The loggedIn flag,
 * the tokens held in the facade, and syncNo are shared by these paths; sync numbers from replies
 * and notifications decide when the client gets an "update" notification. logout and resetSession
 * tear the state down so that login can build it again.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccessDeniedException;
import com.solnofen.fxtrade.api.AccountBusyException;
import com.solnofen.fxtrade.api.AccountException;
import com.solnofen.fxtrade.api.ExceedsMaxExposureException;
import com.solnofen.fxtrade.api.FIFOException;
import com.solnofen.fxtrade.api.FXPairException;
import com.solnofen.fxtrade.api.InsufficientLiquidityException;
import com.solnofen.fxtrade.api.InterruptedOAException;
import com.solnofen.fxtrade.api.InvalidExpiryException;
import com.solnofen.fxtrade.api.InvalidLimitsException;
import com.solnofen.fxtrade.api.InvalidOTPException;
import com.solnofen.fxtrade.api.InvalidOrderException;
import com.solnofen.fxtrade.api.InvalidPasswordException;
import com.solnofen.fxtrade.api.InvalidPrecisionException;
import com.solnofen.fxtrade.api.InvalidUnitsException;
import com.solnofen.fxtrade.api.InvalidUserException;
import com.solnofen.fxtrade.api.MFANotConfiguredException;
import com.solnofen.fxtrade.api.MFAOtpRateCapException;
import com.solnofen.fxtrade.api.MaintenanceModeException;
import com.solnofen.fxtrade.api.MarginCallStateException;
import com.solnofen.fxtrade.api.MaxOpenOrdersException;
import com.solnofen.fxtrade.api.MaxOpenTradesException;
import com.solnofen.fxtrade.api.MinVersionException;
import com.solnofen.fxtrade.api.MultiFactorAuthenticationException;
import com.solnofen.fxtrade.api.NSFException;
import com.solnofen.fxtrade.api.NoNewPositionException;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateLimitExceededException;
import com.solnofen.fxtrade.api.SessionDisconnectedException;
import com.solnofen.fxtrade.api.SessionErrorException;
import com.solnofen.fxtrade.api.SessionException;
import com.solnofen.fxtrade.api.SessionInvalidException;
import com.solnofen.fxtrade.api.UserException;
import com.solnofen.fxtrade.api.UserLockedException;

import java.io.IOException;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiEndpoint;
import unnamed.AppExceptionWithCause;
import unnamed.AppExceptionWithMessage;
import unnamed.ClientException;
import unnamed.CrMessages;
import unnamed.TargetConfigException;
import unnamed.ExtensionRows;
import unnamed.FacadeConnection;
import unnamed.FxeRequests;
import unnamed.FxeResponseWrapper;
import unnamed.FxtradeEndpoint;
import unnamed.HomeMarginRates;
import unnamed.Log;
import unnamed.InstrumentMarginRateResponseWrapper;
import unnamed.MarginCallStateMessage;
import unnamed.MaxOpenOrdersResponseWrapper;
import unnamed.MaxOpenTradesMessage;
import unnamed.MessageDispatcher;
import unnamed.MessageHandler;
import unnamed.MessagePair;
import unnamed.MessageType;
import unnamed.NotificationMessages;
import unnamed.NotifyResponseHandler;
import unnamed.NumberFormatUtil;
import unnamed.OidException;
import unnamed.OProtocol;
import unnamed.OtpResponse;
import unnamed.Pair;
import unnamed.ProfileError;
import unnamed.ProtocolException;
import unnamed.ProtocolResponse;
import unnamed.ProtoMessage;
import unnamed.ProtoMessages;
import unnamed.RateTick;
import unnamed.ResponseFuture;
import unnamed.FxErrorCode;
import unnamed.AccountCapabilities;
import unnamed.StatusListener;
import unnamed.StreamException;
import unnamed.SymbolMarginRateWrapper;
import unnamed.Text;
import unnamed.TimeResponseWrapper;
import unnamed.TypedMessage;
import unnamed.UserDataMessage;
import unnamed.WrapperException;

public class FXSession {
	/**
	 * Instance logger; inner handler classes reach it through their captured session, while most
	 * other messages go through the static Log helper.
	 */
	final Logger log = LoggerFactory.getLogger(FXSession.class);

	/**
	 * Both values are passed in seconds to getWithExceptions on every wait. resetSession restores
	 * timeout1 to 10 but leaves timeout2 unchanged.
	 */
	int timeout1 = 10;
	int timeout2 = 10;
	/**
	 * Held in seconds; login multiplies it by 1000 before giving it to the rate table, so the
	 * default of 15 becomes 15000.
	 */
	private int rateTimeout = 15;
	private String connectionURL;
	/**
	 * Last sync number accepted by updateSyncNo. It only moves forward, and reads and writes
	 * happen under this object's monitor.
	 */
	private int syncNo;
	
	// idle time in ms after which pingIfIdle() pings the connection router
	private long pollInterval = 3 * 1000;
	/**
	 * Gate for sendRequest, getRateTable and getUser. It is changed through setLoggedIn, which
	 * notifies the client, except in invalidateSession and in the short window inside login.
	 */
	private boolean loggedIn;
	User user;
	private RateTable rateTable;
	/**
	 * Last known server time in seconds. A response time lower than this value is ignored, so the
	 * value never moves backwards through sendAndAwait.
	 */
	protected long server_time;
	private FXClient client;
	final AccountCapabilities capabilities;

	private boolean rateOptionN = false;
	private boolean rateOptionO = false;
	private boolean rateOptionP = false;
	/**
	 * Seconds to add to the local clock to estimate server time. For example, if the server
	 * reports 1000 while the local clock reads 990, the offset is 10.
	 */
	private long serverTimeOffset = 0;
	/**
	 * Event managers registered through addEventManager. Iteration and insertion synchronize on
	 * this Vector itself, not on the session.
	 */
	private Vector eventManagers;
	private FXEventRunner keepAliveTask;
	/**
	 * Wall-clock milliseconds of the last time poll or ping. pingIfIdle compares against it for
	 * idleness, and getServerTime uses it to limit server polling.
	 */
	private volatile long lastRequestTime = 0;
	private volatile long lastResponseTime = 0;

	/**
	 * Serializes login through lockSession. Release happens in unlockSession, either directly or
	 * from the thread started by unlockOrWait(false).
	 */
	private SolnofenLock lock = new ClassicLock();
	private boolean authenticating = false;
	/**
	 * Password and session info are kept from the last login so that sendRequest can
	 * re-authenticate without the caller when the server reports an invalid session.
	 */
	private String password;
	private com.solnofen.fxtrade.api.SessionInfo sessionInfo;
	FacadeConnection facade;
	private MessageDispatcher connectionListener;
	private OProtocol sessionListener;
	private static final Set sessionCommands;

	/**
	 * Passed to facade.setUseSsl when login first creates the facade. Changing it later has no
	 * effect on an existing facade.
	 */
	private boolean reuseConnection = true;
	private boolean trailingStopEnabled = true;
	private TrailingStopAgent trailingStopAgent;

	static {
		sessionCommands = Collections.synchronizedSet(new HashSet());
		sessionCommands.add("BuyEntry");
		sessionCommands.add("BuyMarket");
		sessionCommands.add("CloseOrder");
		sessionCommands.add("SellEntry");
		sessionCommands.add("SellMarket");

	}
	/**
	 * Time polls are sent with this as their disconnect-on-timeout flag. With the default false, a
	 * slow time reply raises an OAException and leaves the session logged in.
	 */
	private boolean disconnectOnTimePollTimeout = false;
	private String disconnectReason = "Default initial login";
	/**
	 * Inserted into the error message when the server reports the one-time-password rate cap.
	 */
	private int otpValiditySeconds = 45;
	/**
	 * Epoch seconds and a counter that bound how often authenticate re-authenticates after
	 * invalid-session replies within a 30-second window.
	 */
	private long lastSessionRenewTime = 0;
	private int renewAttempts = 0;

	private static boolean trailingStopSupported = false;

	/**
	 * Process-wide flag fixed once by the static initializer below; login only creates
	 * trailing-stop objects when both it and the per-session trailingStopEnabled are true.
	 */
	public static boolean hasTrailingStop()
	{
		return trailingStopSupported;
	}

	// sets the trailingStopSupported flag: supported when com.solnofen.fxtrade.api.TrailingStop
	// loads through the parent classloader, otherwise when the "trailingstop.supported"
	// property is true
	static
	{
		try
		{
			// Any Throwable falls to the property lookup, including a failed load and a
			// NullPointerException when the loader has no parent.
			FXSession.class.getClassLoader().getParent().loadClass(com.solnofen.fxtrade.api.TrailingStop.class.getName());
			trailingStopSupported = true;
			Log.info("Trailing Stop Loss supported");
		}
		catch (Throwable ignored)
		{
			// Boolean.parseBoolean yields false for a missing or non-"true" value, so an absent
			// property means not supported.
			String trailingStopSupportProperty = ApiProperties.lookup("trailingstop.supported");
			boolean tmp = Boolean.parseBoolean(trailingStopSupportProperty);
			if (tmp)
			{
				trailingStopSupported = true;
				Log.info("Trailing Stops supported");
			}
			else
			{
				trailingStopSupported = false;
				Log.info("Trailing Stop Loss not supported");
			}
		}
	}

	/**
	 * Package-level entry point; the byte argument is not used and only distinguishes this
	 * constructor from the private one it delegates to.
	 */
	FXSession(FXClient client, AccountCapabilities capabilities, byte ignored) {
		this(client, capabilities);
	}

	/**
	 * Rejects null capabilities and any subclass at runtime, then reads the "trailingstop.enabled"
	 * property, which counts as disabled when absent.
	 */
	private FXSession(FXClient client, AccountCapabilities capabilities) {
		if (capabilities == null) {
			throw new NullPointerException();
		} else {
			this.capabilities = capabilities;
			// Runtime subclass check: getClass() returns the concrete class, so a subclass
			// instance fails even though the class itself is not final.
			if (getClass() != FXSession.class)
				throw new RuntimeException("cannot extend " + FXSession.class);
			this.client = client;
			this.eventManagers = new Vector();
		}
		boolean tmp = Boolean.parseBoolean(ApiProperties.lookup("trailingstop.enabled"));
		setTrailingStopEnabled(tmp);
	}	

	/**
	 * Turns a reply's return code into a checked exception, or returns normally for the three
	 * codes treated as usable. Every request path that reads an FxeResponseWrapper calls it before
	 * using any payload field. Most messages come from ProtocolResponse.getErrorMessage keyed by
	 * the numeric code; a few cases add values taken from the reply.
	 */
	private void checkResponse(FxeResponseWrapper resp) throws SessionErrorException, InvalidUserException, InvalidPasswordException, UserLockedException, InvalidUnitsException, InvalidExpiryException, InvalidLimitsException,             InvalidOrderException, NSFException, AccountBusyException, FXPairException, UserException, MarginCallStateException, InsufficientLiquidityException, MFANotConfiguredException, MFAOtpRateCapException, NoNewPositionException, ExceedsMaxExposureException, InvalidPrecisionException, MaxOpenTradesException, MaxOpenOrdersException {
		FxErrorCode rc = resp.getReturnCode();
		switch (rc) {
		// OK, no-quotes and quote-expired all return normally; callers must inspect the payload
		// themselves to tell these apart.
		case FX_RESPONSE_OK:
			return;
		case FX_NO_QUOTES_AVAIL:
			return;
		case FX_QUOTE_EXPIRED:
			return;
		case FX_BADTIMESYNC:
		case FX_SERVER_INTERNAL_ERR:
		case FX_BADREQUEST:
		case FX_NOTFOUND:
		case FX_NOT_IMPLEMENTED:
		case FX_UNAVAILABLE:
		case FX_UNKOWN_PROTOCOL:
		case FX_VERSION_UNSUPPORTED:
		case FX_TOO_MANY_LINES:
		case FX_WRONG_NUM_OF_ARGS:
		case FX_TOO_MANY_ARGS:
		case FX_UNDEFINED:
		case FX_LINE_TOO_LONG:
		case FX_NO_SYNCNO:
		case FX_READTIMEOUT:
		case FX_READERROR:
		case FX_UNKNOWNCOMMAND:
		case FX_TABLE_EMPTY:
		case FX_DB_ROWUNDEFINED:
		case FX_DB_ROWBUFFEROVERFLOW:
		case FX_DB_FOUNDNULL:
		case FX_TRANLIMIT:
		case FX_DB_ERROR:
		case FX_DB_BADSQL:
		case FX_DB_DEADLOCK:
		case FX_ERROR_CALC_PL:
		case FX_NEGATIVE_BALANCE:
			throw new SessionErrorException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_INVALIDUSER:
			throw new InvalidUserException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_PASSWORD_MISMATCH:
			throw new InvalidPasswordException(ProtocolResponse.getErrorMessage(rc.getCode(), new Object[0]));
		case FX_ACCNTLOCKED:
			throw new UserLockedException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_INVALID_UNITS:
			throw new InvalidUnitsException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_INVALID_DURATION:
			throw new InvalidExpiryException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_TRADE_ABOVELIMIT:
		case FX_TRADE_BELOWLIMIT:
			// When the reply carries error details, the exception also gets the server's minimum
			// and maximum limits; otherwise only the message is set.
			if(resp.isErrorDetailsSet()) {
				throw new InvalidLimitsException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]), 
						resp.getErrorDetails().getMinLimit(), resp.getErrorDetails().getMaxLimit());
			} 
			throw new InvalidLimitsException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_SL_ABOVELIMIT:
		case FX_TP_BELOWLIMIT:
			throw new InvalidOrderException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_INVALIDORDERNO:
		case FX_INVALIDTICKETNO:
		case FX_DB_INVALIDTICKETNO:
		case FX_DB_INVALIDORDERNO:
			throw new InvalidOrderException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_CURR_UNDEFINED:
		case FX_PAIR_HALTED:
			throw new FXPairException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_TRADE_INSUFFICIENT_FUNDS:
			throw new NSFException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_ACCESSDENIED:
			throw new SessionErrorException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_ACCOUNTBUSY:
			throw new AccountBusyException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_PROFILE_MANGEMENT_ERROR:
			// Profile-management failures carry a nested code that selects a localized text;
			// unknown nested codes fall back to the generic profile-management message.
			ProfileError profileError = resp.getProfileManagementResponse().getErrorCode();
		int profileCode = profileError.getCode();
		String messageText;
		switch (profileCode)
		{
		case 1:
			messageText = Text.getText("PROTOCOL_INVALID_PROFILE_NAME");
			break;
		case 2:
			messageText = Text.getText("PROTOCOL_PROFILE_LIMIT_EXCEDED");
			break;
		case 3:
			messageText = Text.getText("PROTOCOL_PROFILE_STRING_TOO_LONG");
			break;
		case 4:
			// Codes 4 and 6 get a literal text built from "728_" and the code instead of a
			// localized message.
			messageText = "728_" + profileCode;
			break;
		case 5:
			messageText = Text.getText("PROTOCOL_PROFILE_DOES_NOT_EXIST");
			break;
		case 6:
			messageText = "728_" + profileCode;
			break;
		default:
			messageText = Text.getText("PROTOCOL_PROFILE_MANAGEMENT_ERROR");
		}
		throw new UserException(messageText);
		case FX_MARGIN_CALL_STATE:
			MarginCallStateMessage marginCallStateResponse = resp.getMarginCallStateResponse();
		// The top-up amount is rounded up before formatting with zero decimals, so 1234.2 is shown
		// as 1235. Start time and deadline arrive in seconds and are multiplied by 1000 for Date.
		throw new MarginCallStateException(ProtocolResponse.getErrorMessage(rc.getCode(),
				NumberFormatUtil.format(Math.ceil(marginCallStateResponse.getTopUpAmount()), 0, true), 
				new Date((marginCallStateResponse.getMarginCallStartTime()) * 1000L), new Date((marginCallStateResponse.getTopUpDeadline()) * 1000L)));
		case FX_INSUFFICIENT_LIQUIDITY:
			throw new InsufficientLiquidityException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_MFA_NOT_CONFIGURED:
			throw new MFANotConfiguredException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_SMS_RATE_CAP:
			// Passes otpValiditySeconds (45 unless changed) as the message argument in place of an
			// empty argument array.
			throw new MFAOtpRateCapException(ProtocolResponse.getErrorMessage(rc.getCode(), otpValiditySeconds));
		case FX_FIFO_VALIDATION_FAILED:
			throw new FIFOException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_NO_NEW_POSITION:
			throw new NoNewPositionException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_EXCEEDS_MAX_EXPOSURE:
			throw new ExceedsMaxExposureException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_INVALID_PRECISION_REPLY:
			throw new InvalidPrecisionException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		case FX_MAX_OPEN_TRADES_REACHED:
			MaxOpenTradesMessage maxOpenTradesResponse = resp.getMaxOpenTradesResponse();
		throw new MaxOpenTradesException(ProtocolResponse.getErrorMessage(rc.getCode(),maxOpenTradesResponse.getMaxOpenTrades()));
		case FX_MAX_OPEN_ORDERS_REACHED:
			MaxOpenOrdersResponseWrapper maxOpenOrdersResponse = resp.getMaxOpenOrdersResponse();
		throw new MaxOpenOrdersException(ProtocolResponse.getErrorMessage(rc.getCode(),maxOpenOrdersResponse.getMaxOpenOrders()));
		// Codes not listed above are logged as unknown and still raised as SessionErrorException,
		// so a new server code never passes silently.
		default:
			Log.warn("checkrc(): unknown error code: " + rc);
		throw new SessionErrorException(ProtocolResponse.getErrorMessage(rc.getCode(),new Object[0]));
		}
	}

	/**
	 * Stores the server time and recomputes the offset from the local clock in whole seconds, so
	 * getServerTime can estimate server time later without a request.
	 */
	private void setServerTime(int serverTime) {
		this.server_time = serverTime;
		this.serverTimeOffset = this.server_time - System.currentTimeMillis() / 1000L;
	}

	/**
	 * Sends with disconnect-on-timeout enabled, so a timed-out reply marks the session logged out.
	 */
	public FxeResponseWrapper sendMessage(ProtoMessage reqWrapper) throws OAException {
		return sendMessage(reqWrapper, true);
	}

	/**
	 * Wraps the payload in a header carrying the current tokens, then sends it through sendRequest
	 * with ignoreClientActivity false, so the session must already be logged in.
	 */
	public FxeResponseWrapper sendMessage(ProtoMessage reqWrapper, boolean disconnectOnTimeOut) throws OAException {
		MessagePair request = createRequestMessage(reqWrapper);
		return sendRequest(request, false, disconnectOnTimeOut);
	}

	public FxeResponseWrapper sendRequest(MessagePair request) throws InterruptedOAException, RPCException, SessionDisconnectedException, OAException {
		return sendRequest(request, false);
	}

	public FxeResponseWrapper sendRequest(MessagePair request, boolean ignoreClientActivity) throws InterruptedOAException, RPCException, SessionDisconnectedException, OAException {
		return sendRequest(request, ignoreClientActivity, true);
	}

	/**
	 * Central request path. It refuses to send when logged out unless ignoreClientActivity is set
	 * (login uses this before it sets loggedIn), retries once after re-authenticating on an
	 * invalid-session reply, and maps transport failures to session exceptions. Disconnect-type
	 * failures set loggedIn to false, which notifies the client; protocol and stream failures
	 * become RPCException and leave the login state alone.
	 */
	public FxeResponseWrapper sendRequest(MessagePair request, boolean ignoreClientActivity, boolean disconnectOnTimeOut) throws InterruptedOAException, RPCException, SessionDisconnectedException, OAException {
		try {
			// ignoreClientActivity lets getUserData and loadInstrumentMarginRates run during
			// login, before loggedIn becomes true.
			if (!this.loggedIn && !ignoreClientActivity) {
				throw new SessionDisconnectedException("Session not logged in");
			}

			try {
				return sendAndAwait(request);
			} catch (OidException oid) {
				// Re-authentication needs a non-blank access token (held in the facade's
				// session-id field) and the stored password; without either, the session is
				// invalidated instead.
				if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_INVALIDSESSIONREPLY.getPath())) {
					Log.info("SENDREQUEST: Session expired");
					// The new session token is stored in the facade's user-name field, which
					// createRequestMessage reads for every header.
					if (facade.getSessionId() != null && facade.getSessionId().trim().length() != 0) {
						if (password != null && password.trim().length() != 0) {
							String newSessionToken = authenticate(facade.getSessionId(), password, null, sessionInfo, "Received invalid session reply", null);
							facade.setUserName(newSessionToken);
							getUserData(facade.getSessionId());
							Log.info("SENDREQUEST: New session token received");
							if (this.client != null) {
								Log.info("FXSession : notifying client of new session token");
								this.client.notifyChanged("new session token");
							}
							Log.info("SENDREQUEST: retry request " + request.getRequest().getUri());
							// The retry rebuilds the header from the original payload so that it
							// carries the new session token; the account id is copied over because
							// createRequestMessage does not set one.
							MessagePair retryRequest = createRequestMessage(request.getResponse());
							if (request.getRequest().hasAccountId()) {
								retryRequest.getRequest().setAccountId(request.getRequest().getAccountId());
							}

							return sendAndAwait(retryRequest);
						}
						// Exceptions thrown inside this inner catch are caught by the outer catch
						// for SessionInvalidException, which calls invalidateSession again and
						// rethrows.
						invalidateSession();
						throw new SessionInvalidException("Invalid session", oid);
					}
					invalidateSession();
					throw new SessionInvalidException("Invalid session", oid);
				}
				if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_ACCESSDENIEDREPLY.getPath())) {
					throw new AccessDeniedException(oid);
				}
				if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_MAINTENANCEMODEREPLY.getPath())) {
					throw new MaintenanceModeException("Maintenance window", oid);
				}
				if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_RATELIMITEXCEEDREPLY.getPath())) {
					throw new RateLimitExceededException("Rate limit exceeded");
				}
				// Any other route error is rethrown and reaches the outer OidException handler,
				// which marks the session disconnected.
				throw oid;
			}
		}

		catch (InterruptedException ie) {
			// Restores the thread's interrupt flag before wrapping, so callers higher up can still
			// see that an interrupt happened.
			Thread.currentThread().interrupt();
			throw new InterruptedOAException(ie);
		}
		catch (OidException rce) {
			String disconnectReason = "OidException " + rce;
			Log.info("FXSession.sendRequest: DISCONNECT REASON = " + disconnectReason);
			setLoggedIn(false, disconnectReason);
			throw new SessionDisconnectedException(rce);
		}
		catch (AppExceptionWithMessage rce) {
			// This failure is handled as a timeout: with disconnectOnTimeOut the session is marked
			// disconnected, otherwise only an OAException is raised and the login state is kept.
			if (disconnectOnTimeOut) {
				String disconnectReason = "OTimeoutException " + rce;
				Log.info("FXSession.sendRequest: DISCONNECT REASON = " + disconnectReason);
				setLoggedIn(false, disconnectReason);
				throw new SessionDisconnectedException(rce);
			} else {
				throw new OAException("RPC Timeout", rce);
			}
		}
		catch (SessionInvalidException sie) {
			invalidateSession();
			throw sie;
		}
		catch (TargetConfigException rce) {
			String disconnectReason = "DisconnectedException " + rce;
			Log.info("FXSession.sendRequest: DISCONNECT REASON = " + disconnectReason);
			setLoggedIn(false, disconnectReason);
			throw new SessionDisconnectedException(rce);
		}
		catch (AppExceptionWithCause rce) {
			// Protocol, stream, client and wrapper failures become RPCException and do not change
			// loggedIn, unlike the route, timeout and configuration failures above.
			throw new RPCException("Protocol error", rce);
		}
		catch (StreamException rce) {
			throw new RPCException("Protocol error", rce);
		}
		catch (ClientException rce) {
			throw new RPCException("Protocol error", rce);
		}
		catch (ProtocolException rce) {
			throw new RPCException("Unexpected Exception", rce);
		}
		catch (WrapperException rce) {
			throw new RPCException("Unexpected Exception", rce);
		}
	}

	/**
	 * Sends one request, waits for its reply with both timeouts, checks the return code and
	 * advances server time. Each catch records the exception before rethrowing so that the finally
	 * block can log it and pick the right subscription cleanup. After a successful reply the
	 * keep-alive task is woken up.
	 */
	private FxeResponseWrapper sendAndAwait(MessagePair request) throws InterruptedException, OidException,
	AppExceptionWithCause, StreamException, ClientException, AppExceptionWithMessage, TargetConfigException, ProtocolException, OAException {
		Exception e = null;
		FxeResponseWrapper result = null;
		MessageType md = ((TypedMessage)request.getResponse()).getMessageType();
		ResponseFuture future = new ResponseFuture(FxeResponseWrapper.class);
		// Sync numbers are used when push notification is unavailable; the message type is then
		// registered with the subscription tracker before sending so that the reply can be matched
		// to it.
		boolean sync = isUsingSyncNos();
		try {
			if (sync)
				sessionUpdateHandler.register(md);
			facade.send(request, future);
			// getWithExceptions waits up to timeout1 and timeout2 seconds; with the default 10 and
			// 10, a slow reply ends in a failure that sendRequest treats as a disconnect or
			// timeout.
			result = (FxeResponseWrapper)future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
			checkResponse(result);
			// A zero server time is skipped, and so is a time older than server_time, so replies
			// that arrive out of order cannot move the clock or offset backwards.
			long newTime = result.getServerTime();
			boolean isOlder = (newTime < this.server_time);
			if (newTime == 0) {
				Log.warn("ignoring zero response server time");
			}
			else if (isOlder) {
				Log.warn("ignoring older response server time (old time -" + newTime + ", current time -" + this.server_time + ")");
			}
			else {
				setServerTime(result.getServerTime());
			}
		}
		catch (InterruptedException ie) {
			e = ie;
			throw ie;
		}
		catch (OidException rce) {
			e = rce;
			throw rce;
		}
		catch (AppExceptionWithCause rce) {
			e = rce;
			throw rce;
		}
		catch (StreamException rce) {
			e = rce;
			throw rce;
		}
		catch (ClientException rce) {
			e = rce;
			throw rce;
		}
		catch (AppExceptionWithMessage rce) {
			e = rce;
			throw rce;
		}
		catch (TargetConfigException rce) {
			e = rce;
			throw rce;
		}
		catch (ProtocolException rce) {
			e = rce;
			throw rce;
		}
		catch (OAException rce) {
			e = rce;
			throw rce;
		}
		finally {
			// Each register is closed in finally: notifyUpdate when a response arrived, unregister
			// otherwise. This holds even when checkResponse throws after a result was received.
			if (e != null) {
				try {
					Log.error("While processing <<"+request.getResponse().getTypeName()+">> a <<"+e+">> was encountered");
				} catch (Exception ex) {
				}
			}
			if (sync)
				if (result != null)
					sessionUpdateHandler.notifyUpdate(md, result);
				else
					sessionUpdateHandler.unregister(md);
		}
		// Only reached on success, because every catch above rethrows.
		resetKeepAlive();
		return result;
	}

	/**
	 * Everything except stream requests and trailing-amount requests counts as tracked;
	 * dispatchNotify uses this to decide whether an untraded reply should advance the sync number.
	 */
	static boolean isTracked(MessageType md) {
		return !(FxtradeEndpoint.FXTRADE_FXE_STREAMREQUEST.getPath().equals(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_GETTRAILINGAMOUNTREQUEST.getPath().equals(md.getPath()));
	}

	/**
	 * Builds the outer header from the payload's message type and the current session state. The
	 * payload must be a TypedMessage, otherwise the cast fails. Null token, user or access token
	 * fields are left unset; a blank token string set by invalidateSession is still non-null and
	 * so is still sent.
	 */
	public MessagePair createRequestMessage(ProtoMessage wrappedMessage) {
		ProtoMessages.MessageHeader outerHeader = new ProtoMessages.MessageHeader();
		TypedMessage message = (TypedMessage)wrappedMessage;

		outerHeader.setUri(message.getMessageType().getPath());
		outerHeader.setOid(message.getMessageType().getRoute());

		if (facade.getUserName() != null) {
			outerHeader.setSessionToken(facade.getUserName());
		}
		if (user != null) {
			outerHeader.setUserId(user.getUserId());
		}
		if (facade.getSessionId() != null) {
			outerHeader.setUsername(facade.getSessionId());
		}

		MessagePair result = new MessagePair();
		result.setRequest(outerHeader);
		result.setResponse(wrappedMessage);
		return result;
	}

	// polls the server at most every five minutes; otherwise estimates from the local clock
	final long getServerTime()
	{
		// Polls when no poll or ping has happened yet, or the last one was more than 300000 ms
		// (five minutes) ago; otherwise the local clock plus serverTimeOffset is returned.
		if (!((this.lastRequestTime != 0) && (this.lastRequestTime + 60 * 5 * 1000 > System.currentTimeMillis())))
		{
			long tm = pollServerTime();

			// A failed poll returns -1 and falls through to the local estimate. Because
			// pollServerTime set lastRequestTime before sending, the next five minutes also use
			// the estimate.
			if (tm != -1) {
				this.server_time = tm;
				return this.server_time;
			}
		}

		return System.currentTimeMillis() / 1000L + this.serverTimeOffset;
	}

	public void setDisconnectOnTimePollTimeout(boolean disconnect) {
		this.disconnectOnTimePollTimeout = disconnect;
	}

	/**
	 * Returns the server's time in seconds, or -1 when the request fails. lastRequestTime is set
	 * before sending and lastResponseTime only after a reply, so the gap between them shows an
	 * unanswered poll.
	 */
	final long pollServerTime() {
		long res = -1;
		this.lastRequestTime = System.currentTimeMillis();
		try {
			FxeRequests.TimeRequestWrapper requestWrapper = new FxeRequests.TimeRequestWrapper();
			// The request goes through sendMessage and therefore needs loggedIn true; a logged-out
			// session makes this return -1.
			FxeResponseWrapper fxeResponse = sendMessage(requestWrapper, this.disconnectOnTimePollTimeout);
			TimeResponseWrapper pollResponse = fxeResponse.getTimeResponse();
			res = pollResponse.getTime();
			this.lastResponseTime = System.currentTimeMillis();
		}
		catch (OAException e) {
			Log.warn("TimeRequest error: " + e.getMessage());
		}
		return res;
	}

	/**
	 * Throws rather than returning a stale table while logged out; the table itself is built in
	 * login and cleared by resetSession.
	 */
	final RateTable getRateTable() throws SessionDisconnectedException {
		if (!this.loggedIn) {
			throw new SessionDisconnectedException("ratetable: not logged in");
		}
		return this.rateTable;
	}

	/**
	 * Synchronized to pair with the writes in updateSyncNo and resetSession.
	 */
	final synchronized int getSyncNo() {
		return this.syncNo;
	}

	public int getTimeout1() {
		return timeout1;
	}

	public int getTimeout2() {
		return timeout2;
	}

	final FXClient getClient() {
		return this.client;
	}

	/**
	 * Distinguishes logged out (SessionDisconnectedException) from logged in without a user (plain
	 * SessionException).
	 */
	final User getUser() throws SessionException {
		if (!this.loggedIn) {
			throw new SessionDisconnectedException("getuser: not logged in");
		}
		if (this.user != null) {
			return this.user;
		}
		throw new SessionException("User not found");
	}

	final boolean isLoggedIn() {
		return this.loggedIn;
	}

	/**
	 * Builds the login request. When a non-blank session token is given, the password is included
	 * only if it is non-blank; without a token the password is always set, even when null. Only
	 * the non-null session-info fields are copied. The header carries the login route and no
	 * token, since login needs none.
	 */
	protected MessagePair getLoginRequest(String accessToken, String password, String sessionID, com.solnofen.fxtrade.api.SessionInfo sessionInfo, String disconnectReason, String oneTimePassword) {
		CrMessages.LoginRequest loginReq = new CrMessages.LoginRequest();
		loginReq.setUsername(accessToken);		
		if (disconnectReason != null) {
			loginReq.setReason(disconnectReason);
		}
		if (oneTimePassword != null)
		{
			loginReq.setOneTimePassword(oneTimePassword);
		}
		if (sessionID != null) {
			if (sessionID.trim().length() != 0) {
				loginReq.setSessionToken(sessionID);
				if (password != null && password.trim().length() > 0) {
					loginReq.setPassword(password);
				}
			} else {
				loginReq.setPassword(password);
			}
		} else {
			loginReq.setPassword(password);
		}

		if (sessionInfo != null) {
			if (sessionInfo.getClientType() != null)
				loginReq.setClientType(sessionInfo.getClientType());
			if (sessionInfo.getClientVersion() != null)
				loginReq.setClientVersion(sessionInfo.getClientVersion());
			if (sessionInfo.getDeviceType() != null)
				loginReq.setDeviceType(sessionInfo.getDeviceType());
			if (sessionInfo.getOperatingSystem() != null)
				loginReq.setOperatingSystem(sessionInfo.getOperatingSystem());
			if (sessionInfo.getOpc() != null)
				loginReq.setOpc(sessionInfo.getOpc());
			if (sessionInfo.getScreenSize() != null)
				loginReq.setScreenSize(sessionInfo.getScreenSize());
			if (sessionInfo.getLocale() != null)
				loginReq.setLocale(sessionInfo.getLocale());
			if (sessionInfo.getBrowser() != null)
				loginReq.setBrowser(sessionInfo.getBrowser());
			if (sessionInfo.getGraphicsCard() != null)
				loginReq.setGraphicsCard(sessionInfo.getGraphicsCard());
			if (sessionInfo.getJvm() != null)
				loginReq.setJvm(sessionInfo.getJvm());
			if (sessionInfo.getDeviceId()!=null)
				loginReq.setDeviceId(sessionInfo.getDeviceId());
		}

		ProtoMessages.MessageHeader outerHeader = new ProtoMessages.MessageHeader();

		outerHeader.setUri(ApiEndpoint.FXTRADE_CR_LOGINREQUEST.getPath());
		outerHeader.setOid(ApiEndpoint.FXTRADE_CR_LOGINREQUEST.getRoute());

		MessagePair result = new MessagePair();
		result.setRequest(outerHeader);
		result.setResponse(loginReq);
		return result;
	}

	/**
	 * Sends a login request and returns the session token from a successful reply. Failures are
	 * mapped in order: minimum-version, needs-OTP (which also stores the token the server returned
	 * so that the OTP request carries it), a rejected OTP, then invalid user. An invalid-session
	 * reply triggers a recursive login without a session token, bounded by renewAttempts; route
	 * errors for maintenance and rate limit are wrapped in SessionDisconnectedException.
	 */
	final String authenticate(String accessToken, String password, String sessionToken, com.solnofen.fxtrade.api.SessionInfo sessionInfo, String disconnectReason, String otp) throws InvalidUserException, SessionDisconnectedException, MultiFactorAuthenticationException {
		String result = null;
		MessagePair requestMessage = getLoginRequest(accessToken, password, sessionToken, sessionInfo, disconnectReason, otp);
		ResponseFuture future = new ResponseFuture(CrMessages.LoginReply.class);
		try {
			facade.send(requestMessage, future);
			CrMessages.LoginReply response = (CrMessages.LoginReply)future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
			if (response.hasServerName()) {
				Log.info("LoginReply: serverName = " + response.getServerName());
			}
			if (response.isSuccess()) {
				result = response.getSessionToken();
			}
			else {
				if (response.hasMinimumVersion()) {
					throw new MinVersionException("Version is less than minimum required.", response.getMinimumVersion());
				}
				if (response.isNeedOtp()) {
					facade.setUserName(response.getSessionToken());
					throw new MultiFactorAuthenticationException(response.isMFAConfigured(), response.isMFAVerified());
				}
				// A failed login that had sent a one-time password is reported as an invalid OTP
				// rather than as a bad user or password.
				if (((CrMessages.LoginRequest) requestMessage.getResponse()).getOneTimePassword() != null)
				{
					throw new MultiFactorAuthenticationException(new InvalidOTPException("Invalid OTP"));
				}
				throw new InvalidUserException("Authentication failed: Invalid username or password");
			}
		}
		catch (OidException oid) {
			if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_INVALIDSESSIONREPLY.getPath())) {
				Log.info("LOGINREQUEST: Session expired");
				// Renewal needs both the access token and the password; without them the invalid
				// session is reported as is.
				if (accessToken == null || accessToken.trim().length() == 0 || password == null || password.trim().length() == 0) {
					throw new SessionInvalidException("Invalid session", oid);
				}
				// Counts renewals within 30 seconds of lastSessionRenewTime. Starting from 0, the
				// first renewal sets the window and the count to 0, and each further one inside
				// the window adds 1. The seventh invalid-session reply inside one window finds the
				// count at 5, resets it and throws.
				if (this.renewAttempts < 5) {
					if (((System.currentTimeMillis() / 1000L) < (this.lastSessionRenewTime + 30))) {
						this.renewAttempts++;
					}
					else {
						this.lastSessionRenewTime = System.currentTimeMillis() / 1000L;
						this.renewAttempts = 0;
					}
					// Recursion passes a null session token and OTP, so the retried request sends
					// the password and carries no session token.
					String newSessionToken = authenticate(accessToken, password, null, sessionInfo, "Received invalid session reply", null); 
					facade.setUserName(newSessionToken);
					Log.info("LOGINREQUEST: New session token received");
					// Returns the token that was just stored in the facade, which equals
					// newSessionToken.
					result = getSessionToken();
				}
				else {
					this.renewAttempts = 0;
					throw new SessionDisconnectedException("Unable to get a new session token.", oid);
				}
			}
			else if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_MAINTENANCEMODEREPLY.getPath())) {
				MaintenanceModeException mme = new MaintenanceModeException("Maintenance window", oid);
				throw new SessionDisconnectedException(mme);
			}
			else if (oid.getOidName().equals(ApiEndpoint.FXTRADE_CR_RATELIMITEXCEEDREPLY.getPath())) {
				RateLimitExceededException rlee = new RateLimitExceededException("Rate limit exceeded");
				throw new SessionDisconnectedException(rlee);
			}
			else {
				throw new SessionDisconnectedException("Authentication failed: due to exception", oid);
			}
		}
		catch (MultiFactorAuthenticationException mfae) {
			// MFA and invalid-user exceptions are rethrown unchanged; every other exception from
			// the try block, including MinVersionException unless it is one of these types,
			// becomes a SessionDisconnectedException.
			throw mfae;
		}
		catch (InvalidUserException iue) {
			throw iue;
		}
		catch (Exception e) {
			throw new SessionDisconnectedException("Authentication failed: due to exception", e);
		}
		return result;
	}

	/**
	 * Uses createRequestMessage, so the logout carries the current session token and user id.
	 */
	protected MessagePair getCrLogoutRequest(String disconnectReason) {
		CrMessages.LogoutRequest logoutReq = new CrMessages.LogoutRequest();
		logoutReq.setReason(disconnectReason);

		return createRequestMessage(logoutReq);
	}

	/**
	 * Waits for the logout reply and discards it; any failure, including a timeout, becomes a
	 * SessionDisconnectedException.
	 */
	final void sendLogout(String disconnectReason) throws SessionDisconnectedException {
		MessagePair requestMessage = getCrLogoutRequest(disconnectReason);
		ResponseFuture future = new ResponseFuture(CrMessages.LogoutReply.class);
		try {
			facade.send(requestMessage, future);
			future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
		}
		catch (Exception e) {
			throw new SessionDisconnectedException("Logout failed: due to exception", e);
		}
	}

	/**
	 * Requests a one-time password with the token that authenticate stored when the server asked
	 * for one. Only the MFA-not-configured and rate-cap errors from checkResponse escape as
	 * themselves; every other failure becomes SessionDisconnectedException.
	 */
	final OtpResponse requestOneTimePassword() throws MFANotConfiguredException, SessionDisconnectedException, MFAOtpRateCapException {
		FxeRequests.OtpRequestWrapper otpRequestWrapper = new FxeRequests.OtpRequestWrapper();
		MessagePair requestMessage = createRequestMessage(otpRequestWrapper);
		ResponseFuture future = new ResponseFuture(FxeResponseWrapper.class);
		try {
			facade.send(requestMessage, future);
			FxeResponseWrapper result = (FxeResponseWrapper)future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
			checkResponse(result);

			OtpResponse otp = result.getOtpResponse();
			return otp;
		}
		catch (MFANotConfiguredException mfanc) {
			throw mfanc;
		}
		catch (MFAOtpRateCapException sre) {
			throw sre;
		}
		catch (Exception e) {
			throw new SessionDisconnectedException("Request for one time password failed.", e);
		}
	}

	/**
	 * Fetches user, contact, profile and account rows for the given access token, which overrides
	 * the header's username field. It skips the login check so that login and the
	 * re-authentication in sendRequest can call it before loggedIn is true.
	 */
	public UserDataMessage getUserData(String accessToken) throws SessionDisconnectedException {
		try {
			FxeRequests.UserDataRequestWrapper requestWrapper = new FxeRequests.UserDataRequestWrapper();
			requestWrapper.setVersion(getServerInfo().getIdentifier());
			MessagePair requestMessage = createRequestMessage(requestWrapper);
			requestMessage.getRequest().setUsername(accessToken);

			FxeResponseWrapper fxeResponse = sendRequest(requestMessage, true);
			checkResponse(fxeResponse);
			UserDataMessage userDataResponse = fxeResponse.getUserDataResponse();

			return userDataResponse;
		}
		catch (OAException e) {
			throw new SessionDisconnectedException("Failed to retrieve user data", e);
		}
	}

	/**
	 * Ping ids count up per session starting at 1 and are not reset by resetSession; the reply id
	 * is compared only to log an out-of-sequence reply.
	 */
	private int requestSequence = 1;
	/**
	 * Sends a ping stamped with the local send time and adopts the reply's received-time seconds
	 * as server time. It marks lastRequestTime even if the ping fails, so pingIfIdle waits another
	 * poll interval before retrying.
	 */
	public CrMessages.RequestTimestamp pingConnectionRouter() throws ProtocolException, InterruptedException {
		this.lastRequestTime = System.currentTimeMillis();
		CrMessages.PingRequest pingRequest = new CrMessages.PingRequest();
		pingRequest.setId(this.requestSequence++);
		CrMessages.RequestTimestamp requestTimestamp = new CrMessages.RequestTimestamp();
		long l = System.currentTimeMillis();
		int seconds = (int)(l / 1000L);
		// Splits the clock into whole seconds and the remaining microseconds: 12345 ms gives 12
		// seconds and (12345 - 12000) * 1000 = 345000 microseconds.
		int microseconds = (int)((l - seconds * 1000L) * 1000L);
		requestTimestamp.setSecond(seconds);
		requestTimestamp.setUsecond(microseconds);
		pingRequest.setTimeSent(requestTimestamp);

		ProtoMessages.MessageHeader outerHeader = new ProtoMessages.MessageHeader();

		outerHeader.setUri(ApiEndpoint.FXTRADE_CR_PINGREQUEST.getPath());
		outerHeader.setOid(ApiEndpoint.FXTRADE_CR_PINGREQUEST.getRoute());

		MessagePair pingMessage = new MessagePair(outerHeader, pingRequest);
		ResponseFuture future = new ResponseFuture(CrMessages.PingReply.class);
		try {
			facade.send(pingMessage, future);
			CrMessages.PingReply response = (CrMessages.PingReply)future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
			if (response.getId() != pingRequest.getId()) {
				Log.warn("PingResponse out of sequence. expected " + pingRequest.getId() + " but got " + response.getId());
			}
			CrMessages.RequestTimestamp responseTimestamp = response.getTimeReceived();
			this.lastResponseTime = System.currentTimeMillis();
			setServerTime(responseTimestamp.getSecond());
			return responseTimestamp;
		}
		catch (InterruptedException e) {
			throw e;
		}
		catch (ProtocolException e) {
			throw e;
		}
	}

	/**
	 * Full login sequence under the session lock. It returns at once when already logged in;
	 * otherwise it rebuilds the connection, authenticates, loads user and account data, builds the
	 * rate table and accounts, and registers notifications. Only the last step sets loggedIn true
	 * and notifies the client, so every earlier failure leaves the session logged out. MFA
	 * failures are rethrown without changing the login state.
	 */
	final void login(String accessToken, String password, String sessionToken, com.solnofen.fxtrade.api.SessionInfo sessionInfo, String reason, String oneTimePassword, boolean useReferencePeriod) throws SessionDisconnectedException, MultiFactorAuthenticationException {
		if (this.loggedIn) {
			Log.infoText("login(): already logged in");
			return;
		}
		try {
			lockSession();
			// The facade is created and configured only once per session; later logins disconnect
			// and reuse it, keeping its handlers and decoder.
			if (facade != null) {
				facade.disconnect("FXSession init; Facade already created");
			} else {
				facade = new FacadeConnection();
				try {
					ServerInfo serverInfo = getServerInfo();
					// A SocketException while configuring is printed and swallowed, so login goes
					// on to connect with whatever settings were applied.
					facade.configure(serverInfo.getServerHostname(), serverInfo.getServerPort(), serverInfo.getProxyPort());
					facade.setTimeout(getTimeout1());
					String connectionURL = getConnectionURL();
					if (connectionURL != null && connectionURL.length() != 0) {
						facade.setUrl(new URL(getConnectionURL()));
					}
					facade.setUseSsl(this.reuseConnection);
				} catch (SocketException ses) {
					ses.printStackTrace();
				}

				this.connectionListener = new MessageDispatcher();
				this.sessionListener = new OProtocol();
				facade.setHandler(this.connectionListener);
				facade.setDecoder(this.sessionListener);
			}
			facade.connect();
			// The status listener keeps loggedIn in step with the connection: a drop marks the
			// session disconnected with the reason supplied by the facade.
			facade.setListener(new StatusListener() {
				private FXSession session;

				{
					this.session = FXSession.this;
				}

				public final void onStatus(boolean connected, String disconnectReason) {
					Log.info("***** Connection: " + connected);
					if (!connected) {
						String m = "FXSession.login: DISCONNECT REASON = " + disconnectReason;
						Log.info(m);
						this.session.setLoggedIn(false, disconnectReason);
					}
				}
			});
			// The facade's session-id field holds the access token; createRequestMessage copies it
			// into each header's username, and sendRequest checks it before re-authenticating.
			facade.setSessionId(accessToken);
			this.password = password;
			this.sessionInfo = sessionInfo;
			// With no session token a new one is obtained and stored. With a given token it is
			// stored first and then sent for validation; the returned value is not stored in that
			// case.
			if (sessionToken == null || sessionToken.length() == 0) {
				String newSessionToken = authenticate(accessToken, password, null, sessionInfo, reason, oneTimePassword);
				facade.setUserName(newSessionToken);
				Log.infoText("login(): authenticated!");
			} else {
				facade.setUserName(sessionToken);
				Log.infoText("login(): authentication reuse");
				authenticate(accessToken, password, sessionToken, sessionInfo, reason, oneTimePassword);
			}

			Log.infoText("login(): getting details for user " + accessToken);
			UserDataMessage userDataResponse = getUserData(accessToken);
			Log.infoText("login(): making login request... Done!");
			// Event managers from an earlier session are dropped before the user is rebuilt or
			// reinitialized.
			if (this.eventManagers != null)
				this.eventManagers.clear();
			if (this.user != null) {
				this.user.reinitialize(this);
			} else {
				this.user = new User(this);
			}

			this.user.populateFrom(userDataResponse.getUserRow(), userDataResponse.getContactsAddress());
			this.user.setCachedProfile(userDataResponse.getProfileData());
			// Division capabilities must be loaded before isUsingPushNotify is checked further
			// down, since that check reads this capabilities object.
			this.capabilities.loadDivisionCapabilities(this.user.getDivision().getCode());
			// Home currencies are collected into a set, so two accounts in the same currency add
			// it once.
			Set baseCurrencies = new HashSet();
			for (Iterator it = userDataResponse.getAccountRows().iterator(); it.hasNext(); ) {
				ExtensionRows.AccountRecord record = (ExtensionRows.AccountRecord)it.next();
				baseCurrencies.add(record.getHomecurr());
			}
			if (this.rateTable == null) {
				Log.info("login(): creating rate table...");
				// The rate table is created once and reconfigured on later logins with the current
				// rate options and the user's markup group.
				this.rateTable = new RateTable(this, this.rateOptionO, this.rateOptionP, this.rateOptionN, baseCurrencies, this.user.getMarkupGroup(), useReferencePeriod);
				Log.info("login(): creating rate table... Done!");
			}
			else {
				Log.info("login(): reiniting rate table...");
				this.rateTable.reconfigure(this.rateOptionO, this.rateOptionP, this.rateOptionN, this.user.getMarkupGroup());
				Log.info("login(): reiniting rate table... Done!");
			}
			this.rateTable.setRateTimeout(this.rateTimeout * 1000);
			// loggedIn is raised only around getAllSymbols so that requests it makes pass the
			// login checks, then cleared again so the final setLoggedIn(true, ...) sees a change
			// and notifies the client.
			this.loggedIn = true;
			this.rateTable.getAllSymbols(baseCurrencies);
			this.loggedIn = false;

			// Any earlier trailing-stop agent is destroyed before a new one may be created for the
			// new rate table.
			if (trailingStopAgent!=null)
				trailingStopAgent.destroy();

			if (hasTrailingStop() && this.trailingStopEnabled)
				trailingStopAgent = new TrailingStopAgent(rateTable);

			// Account rows and account profile data are read by the same index, so the two lists
			// must have matching order and size.
			for (int i = 0; i < userDataResponse.getAccountRows().size(); i++) {
				Account a = new Account(this);
				a.updateAccountInfo((ExtensionRows.AccountRecord)userDataResponse.getAccountRows().get(i));
				a.updateProfile((String)userDataResponse.getAccountProfileData().get(i));
				if (hasTrailingStop() && this.trailingStopEnabled)
				{
					a.setTrailingStopModel(new TrailingStopModel(a, this.rateTable, this));
					trailingStopAgent.addModel(a.getTrailingStopModel());
				}
				this.user.addAccount(a);
			}

			// Push notifications are registered only when the capability is present and the facade
			// is connected; otherwise updates rely on sync numbers.
			if (isUsingPushNotify()) {
				setNotifyRegistrations(this.user);
			}

			loadInstrumentMarginRates();

			setLoggedIn(true, "Logging in");
		} catch (MultiFactorAuthenticationException mfae) {
			Log.info("FXSession.login: Multi factor authentication required.");
			// Rethrown before the generic handler so the caller can supply a one-time password;
			// the login state is not touched on this path.
			throw mfae;
		} catch (SessionDisconnectedException sde) {
			String disconnectReason = "SessionDisconnectedException " + sde;
			Log.info("FXSession.login: DISCONNECT REASON = " + disconnectReason);
			setLoggedIn(false, disconnectReason);
			throw sde;
		} catch (Exception e) {
			String disconnectReason = "Exception " + e;
			Log.info("FXSession.login: DISCONNECT REASON = " + disconnectReason);
			// Any other failure is logged, marks the session logged out and is rethrown as
			// SessionDisconnectedException with the original message.
			setLoggedIn(false, disconnectReason);
			throw new SessionDisconnectedException(e.getMessage(), e);
		} finally {
			// Passing false means the lock is released by a separate thread started with the name
			// "LockWaitThread" rather than directly on this thread.
			unlockOrWait(false);
		}
	}

	/**
	 * Requests margin rates for the user's division and each distinct account home currency, and
	 * stores each returned rate in the shared MarginRateStore by home symbol and instrument
	 * symbol. It uses sendRequest with ignoreClientActivity because login calls it before loggedIn
	 * is set.
	 */
	private void loadInstrumentMarginRates() throws SessionDisconnectedException {
		Log.info("getInstrumentMarginRates -- getting instrument margin rates...");
		try {
			FxeRequests.GetInstrumentMarginRateRequestWrapper requestWrapper = new FxeRequests.GetInstrumentMarginRateRequestWrapper();
			requestWrapper.setDivisionId(this.user.getDivision().getCode());
			Set remainingHomeSymbols = new HashSet();
			for (Iterator i = this.user.getAccounts().iterator(); i.hasNext(); ) {
				Account account = (Account)i.next();
				String homeSymbol = account.getHomeCurrency();
				// Deduplicates home currencies: three accounts in USD, USD and EUR add two
				// currencies to the request.
				if (!remainingHomeSymbols.contains(homeSymbol)) {
					requestWrapper.addHomeCurrency(homeSymbol);
					remainingHomeSymbols.add(homeSymbol);
					Log.info("getInstrumentMarginRates: added home currency " + homeSymbol);
				}
			}
			MessagePair requestMessage = createRequestMessage(requestWrapper);
			FxeResponseWrapper fxeResponse = sendRequest(requestMessage, true);
			checkResponse(fxeResponse);
			InstrumentMarginRateResponseWrapper marginRatesResponse = fxeResponse.getInstrumentMarginRateResponse();

			for (Iterator i = marginRatesResponse.getHomeMarginRates().iterator(); i.hasNext(); ) {
				HomeMarginRates homeMarginRates = (HomeMarginRates)i.next();
				List symbolMarginRates = homeMarginRates.getMarginRates();
				String homeSymbol = homeMarginRates.getHomeSymbol();
				for (Iterator j = symbolMarginRates.iterator(); j.hasNext(); ) {
					SymbolMarginRateWrapper symbolMarginRate = (SymbolMarginRateWrapper)j.next();
					MarginRateStore.getInstance().addMarginRate(homeSymbol, symbolMarginRate.getSymbol(), symbolMarginRate.getMarginRate());
				}
			}
		}
		catch (OAException e) {
			Log.warn("Failed to retrieve margin rates: " + e);
			throw new SessionDisconnectedException("Failed to retireve margin rates.", e);
		}
	}


	/**
	 * Replaces all notification handlers with a fresh set: two registrations for the user and
	 * three per account, so a user with two accounts sends 2 + 6 = 8 registrations in one message.
	 */
	public void setNotifyRegistrations(com.solnofen.fxtrade.api.User user) {
		clearNotifyRegistrations();

		List registrations = createNotifyUserRegistration(user.getUserId());
		for (Iterator iter = user.getAccounts().iterator(); iter.hasNext(); ) {
			com.solnofen.fxtrade.api.Account acct = (com.solnofen.fxtrade.api.Account)iter.next();
			registrations.addAll(createNotifyAccountRegistration(acct.getAccountId()));
		}
		sendNotifyRegistrations(registrations);
	}

	public void clearNotifyRegistrations() {
		facade.getHandler().clearMessageHandlers();
	}

	/**
	 * Builds account and account-sync registrations keyed by the user id with the wildcard flag
	 * set; both share one key list.
	 */
	public List createNotifyUserRegistration(int userId) {
		List registrations = new ArrayList();
		NotificationMessages.NotificationKeyMessage keyMessage = new NotificationMessages.NotificationKeyMessage();
		keyMessage.setUintKey(userId);
		keyMessage.setWildcard(true);
		List tmpKeys = new ArrayList();
		tmpKeys.add(keyMessage);
		registrations.add(createNotifyRegistration(ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT, tmpKeys, new AccountNotifyHandler(this), "FXSession.setNotifyRegistrations: sendNotifyRegistration() for FXTRADE_NOTIFICATION_ACCOUNT unsuccessful"));
		registrations.add(createNotifyRegistration(ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_SYNCNOTIFY, tmpKeys, new AccountSyncHandler(this), "FXSession.setNotifyRegistrations: sendNotifyRegistration() for FXTRADE_NOTIFICATION_ACCOUNT_SYNCNOTIFY unsuccessful"));
		return registrations;
	}

	/**
	 * Builds open-order, open-trade and transaction registrations keyed by the account id, each
	 * with its own handler for that message class.
	 */
	public List createNotifyAccountRegistration(int accountId) {
		List registrations = new ArrayList();
		NotificationMessages.NotificationKeyMessage keyMessage = new NotificationMessages.NotificationKeyMessage();
		keyMessage.setUintKey(accountId);
		keyMessage.setWildcard(true);
		List tmpKeys = new ArrayList();
		tmpKeys.add(keyMessage);

		registrations.add(createNotifyRegistration(ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_OPENORDERNOTIFICATION, tmpKeys, new OpenOrderNotifyHandler(this, RateTick.OpenOrderMessage.class), "FXSession.setNotifyRegistrations: sendNotifyRegistration() for OpenOrderNotification unsuccessful"));

		registrations.add(createNotifyRegistration(ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_OPENTRADENOTIFICATION, tmpKeys, new TradeNotifyHandler(this, RateTick.OpenTradeMessage.class), "FXSession.setNotifyRegistrations: sendNotifyRegistration() for OpenTradeNotification unsuccessful"));

		registrations.add(createNotifyRegistration(ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_TRANSACTIONNOTIFICATION, tmpKeys, new TransactionNotifyHandler(this, RateTick.TransactionMessage.class), "FXSession.setNotifyRegistrations: sendNotifyRegistration() for TransactionNotification unsuccessful"));

		return registrations;
	}

	/**
	 * Pairs the outgoing notification header with a further pair holding the DispatchTask to run
	 * on success and the error text to log on failure.
	 */
	private Pair createNotifyRegistration(MessageType messageDescriptor, Collection keys, MessageHandler handler, String errorMessage) {
		NotificationMessages.NotificationHeaderMessage outgoing = new NotificationMessages.NotificationHeaderMessage();

		outgoing.setOid(messageDescriptor.getRoute());
		outgoing.setUri(messageDescriptor.getPath());
		for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
			NotificationMessages.NotificationKeyMessage key = (NotificationMessages.NotificationKeyMessage)iter.next();
			outgoing.addKey(key);
		}
		// The DispatchTask is only run by sendNotifyRegistrations after the server accepts the
		// whole batch.
		Runnable runnable = new DispatchTask(this, messageDescriptor, handler);
		return new Pair(outgoing, new Pair(runnable, errorMessage));
	}

	/**
	 * Sends all registrations in one message and reports whether the server answered OK. On
	 * success each DispatchTask runs in list order; on failure each registration's error text is
	 * logged. An empty list returns true without sending.
	 */
	private boolean sendNotifyRegistrations(List registrations) {
		boolean result = false;
		NotificationMessages.NotificationRegistrationMessage registrationMessage = new NotificationMessages.NotificationRegistrationMessage();
		for (Iterator iter = registrations.iterator(); iter.hasNext(); ) {
			NotificationMessages.NotificationHeaderMessage notification = (NotificationMessages.NotificationHeaderMessage)((Pair)iter.next()).getFirst();
			// Every header is stamped with the current time in epoch seconds just before sending.
			notification.setSendTime((int)(System.currentTimeMillis() / 1000L));
			registrationMessage.addNotification(notification);
		}
		if (registrationMessage.getNotifications().isEmpty()) {
			return true;
		}
		ProtoMessages.MessageHeader outerHeader = new ProtoMessages.MessageHeader();

		outerHeader.setUri(ApiEndpoint.FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATION.getPath());
		outerHeader.setOid(ApiEndpoint.FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATION.getRoute());

		MessagePair requestMessage = createRequestMessage(registrationMessage);
		ResponseFuture future = new ResponseFuture(NotificationMessages.NotificationReply.class);
		try {
			facade.send(requestMessage, future);
			NotificationMessages.NotificationReply rep = (NotificationMessages.NotificationReply)future.getWithExceptions(this.timeout1, this.timeout2, TimeUnit.SECONDS);
			result = rep.getReturnCode() == NotificationMessages.ReturnCode.OK;
		}
		catch (InterruptedException e) {
			// Interrupts and protocol errors are only logged; result stays false, so every
			// registration's error text is logged below.
			log.error("caught", e);
		}
		catch (ProtocolException e) {
			log.error("caught", e);
		}
		for (Iterator iter = registrations.iterator(); iter.hasNext(); ) {
			Pair nextHandler = (Pair)iter.next();
			if (result) {
				Runnable initializer = (Runnable)((Pair)nextHandler.getSecond()).getFirst();
				initializer.run();
			}
			else {
				Log.error((String)((Pair)nextHandler.getSecond()).getSecond());
			}
		}
		return result;
	}

	/**
	 * Tears down the session first and then reports the logout; setLoggedIn only notifies when the
	 * session was logged in.
	 */
	final void logout(String disconnectReason) {
		Log.infoText("logging out");
		resetSession(disconnectReason);
		setLoggedIn(false, "logout() called");
	}

	/**
	 * Restores per-session defaults and releases session-owned objects, then disconnects the
	 * facade. Each release step has its own try so that one failure does not stop the rest.
	 * timeout2, the poll interval and the connection URL keep their values.
	 */
	final void resetSession(String disconnectReason) {
		this.timeout1 = 10;
		this.rateTimeout = 15;
		this.syncNo = 0;
		this.rateOptionN = false;
		this.rateOptionO = false;
		this.rateOptionP = false;
		this.serverTimeOffset = 0L;
		this.server_time = 0;
		this.lastRequestTime = 0L;
		// Clearing the stored session token means later request headers carry no token until the
		// next login stores one.
		if (this.facade != null) {
			facade.setUserName(null);
		}
		if (trailingStopAgent!= null)
		{
			trailingStopAgent.destroy();
			trailingStopAgent = null;
		}
		try {
			if (this.rateTable != null) {
				this.rateTable.logout();
				this.rateTable = null;
			}
		} catch (Exception exp) {
		}
		try {
			if (this.user != null) {
				this.user.destroy();
				this.user = null;
			}
		} catch (Exception exp) {
		}
		try {
			if (this.keepAliveTask != null) {
				this.keepAliveTask.stop();
				this.keepAliveTask = null;
			}
		} catch (Exception exp) {
		}
		if (this.eventManagers != null)
			this.eventManagers.removeAllElements();
		// The facade is disconnected but kept, so the next login reuses it.
		if (this.facade != null)
			this.facade.disconnect(disconnectReason);
	}

	/**
	 * Blocks until the lock is held, ignoring interrupts while waiting, and restores the thread's
	 * interrupt flag once the lock is acquired.
	 */
	final void lockSession()
	{
		boolean interrupted = false;
		while (true)
		{
			try
			{
				this.lock.lock();
				break;
			}
			catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted)
			Thread.currentThread().interrupt();
	}

	final void unlockSession()
	{
		lock.unlock();
	}


	/**
	 * true releases the lock on this thread through unlockSession; false starts a
	 * SessionReleaseThread, which takes over the release.
	 */
	final void unlockOrWait(boolean wait)
	{
		if (wait)
		{
			unlockSession();
		}
		else
		{
			SessionReleaseThread releaseThread = new SessionReleaseThread(this, "LockWaitThread");
			releaseThread.start();
		}
	}

	/**
	 * Synchronized; it only acts on a real change, so repeated calls with the same value send no
	 * duplicate notifications. The disconnect reason is recorded only on the transition to logged
	 * out.
	 */
	final synchronized void setLoggedIn(boolean b, String disconnectReason) {
		if (this.loggedIn != b) {
			this.loggedIn = b;
			if (this.client != null)
				if (this.loggedIn) {
					this.client.notifyChanged("connected");
				} else {
					this.disconnectReason = disconnectReason;
					this.client.notifyChanged("disconnected");
				}
		}
	}

	/**
	 * Clears loggedIn directly instead of through setLoggedIn, so the client gets "invalid
	 * session" rather than "disconnected" and disconnectReason keeps its previous value.
	 */
	private synchronized void invalidateSession() {
		facade.setUserName("");
		this.loggedIn = false;
		if (this.client != null)
			this.client.notifyChanged("invalid session");
	}

	public void makeNotification(Object notification) {
		this.client.notifyChanged(notification);
	}

	final void setThreadOptions(boolean o, boolean p, boolean n) {
		this.rateOptionO = o;
		this.rateOptionP = p;
		this.rateOptionN = n;
	}

	final boolean isRateOptionO() {
		return this.rateOptionO;
	}

	final void setTrailingStopEnabled(boolean trailingStopEnabled) { this.trailingStopEnabled = trailingStopEnabled; }

	/**
	 * Advances syncNo and decides whether the client needs an update. Assuming a current value of
	 * 5: 6 with acctHasChanged false gives no notice; 8 skips numbers and notifies; 5 is ignored;
	 * 3 is logged as stale. A lower or equal number never notifies, even when acctHasChanged is
	 * true.
	 */
	private void updateSyncNo(int newSyncNo, boolean acctHasChanged) {
		boolean notify = acctHasChanged; 
		synchronized (this) {
			if (newSyncNo > this.syncNo) {
				if (!notify && newSyncNo > this.syncNo + 1) {
					notify = true;
				}
				this.syncNo = newSyncNo;
			} else {
				notify = false;
				if (newSyncNo < this.syncNo) {
					Log.info("ignoring stale sync no=" + newSyncNo + " the current sync number is " + this.syncNo);
				}
			}
		}
		// The notification is sent after leaving the monitor, so client callbacks do not run while
		// this session is locked.
		if (notify) {
			makeClientUpdateNotification();
		}
	}

	public void makeClientUpdateNotification() {
		makeNotification("update");
	}

	public void makeClientUpdateOrdersNotification() {
		makeNotification("update orders");
	}

	public void makeClientUpdateTradesNotification() {
		makeNotification("update trades");
	}

	public void makeClientUpdateTransactionsNotification() {
		makeNotification("update transactions");
	}

	/**
	 * Also pushes the new value to an existing facade; a SocketException there is printed and the
	 * stored value still changes.
	 */
	final void setTimeout1(int timeout) {
		this.timeout1 = timeout;
		if (facade != null) {
			try {
				facade.setTimeout(this.timeout1);
			} catch (SocketException ses) {
				ses.printStackTrace();
			}
		}
	}

	final void setTimeout2(int timeout) {
		this.timeout2 = timeout;
	}

	final void setReuseConnection(boolean reuse) {
		this.reuseConnection = reuse;
	}

	/**
	 * Starts the keep-alive runner if none exists, or replaces it when restart is requested or the
	 * current one has stopped. Returns whether a new runner was started.
	 */
	final boolean scheduleKeepAlive(boolean restart) {
		boolean keepAliveScheduled = false;
		if (this.keepAliveTask == null) {
			this.keepAliveTask = new FXEventRunner(this);
			FXEventRunner.start(this.keepAliveTask);
			keepAliveScheduled = true;
		}
		else if ((restart) || (!this.keepAliveTask.isRunning())) {
			this.keepAliveTask.stop();
			this.keepAliveTask = new FXEventRunner(this);
			FXEventRunner.start(this.keepAliveTask);
			keepAliveScheduled = true;
		}
		return keepAliveScheduled;
	}

	/**
	 * Adding a manager also makes sure a keep-alive runner is active.
	 */
	final void addEventManager(FXEventManager em)
	{
		synchronized (this.eventManagers) {
			this.eventManagers.addElement(em);
			scheduleKeepAlive(false);
		}
	}

	/**
	 * All managers prepare their events before any manager dispatches, and both passes hold the
	 * Vector's monitor so the list cannot change in between.
	 */
	final void notifyEventManagers()
	{
		synchronized (this.eventManagers) {
			for (int i = 0; i < this.eventManagers.size(); i++) {
				((FXEventManager)this.eventManagers.elementAt(i)).prepareEvents();
			}
			for (int i = 0; i < this.eventManagers.size(); i++) {
				((FXEventManager)this.eventManagers.elementAt(i)).dispatchEvents();
			}
		}
	}

	/**
	 * Called after each successful reply so the keep-alive runner is woken up; with no runner it
	 * does nothing.
	 */
	final void resetKeepAlive() {
		if (this.keepAliveTask != null)
			this.keepAliveTask.wakeUp();
	}

	public int getRateTimeout() {
		return this.rateTimeout;
	}

	public void setRateTimeout(int rateTimeout) {
		this.rateTimeout = rateTimeout;
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	final String currentSessionToken() {
		return facade.getUserName();
	}

	/**
	 * Clamps the idle threshold to 2000..5000 ms: 1000 becomes 2000, 10000 becomes 5000, and 3500
	 * stays 3500.
	 */
	final void setPollInterval(long pollInterval) {
		this.pollInterval = Math.max(pollInterval, 2 * 1000); //this.pollInterval should be at least 2 seconds
		this.pollInterval = Math.min(this.pollInterval, 5 * 1000); //this.pollInterval should be at most 5 seconds
	}

	final long getPollInterval() {
		return pollInterval;
	}

	/**
	 * Pings only when more than pollInterval ms have passed since the last time poll or ping.
	 * Successful requests do not update lastRequestTime, so they do not postpone the ping.
	 */
	final void pingIfIdle() throws ProtocolException, InterruptedException {
		long msSinceLastRequest = System.currentTimeMillis() - this.lastRequestTime;
		if (msSinceLastRequest > this.pollInterval) {
			pingConnectionRouter();
		}
	}

	public ServerInfo getServerInfo() {
		return this.client.getServerInfo();
	}

	public String getSessionToken() {
		return facade.getUserName();
	}

	public FacadeConnection getFacade() {
		return facade;
	}

	/**
	 * Sync numbers are used when push notification is not available, or when it is available but
	 * the facade reports being disconnected. Both this and isUsingPushNotify need the facade to
	 * exist.
	 */
	public boolean isUsingSyncNos() {
		return !this.capabilities.hasCapability("canUsePushNotify") || getFacade().isDisconnected();
	}

	public boolean isUsingPushNotify() {
		return this.capabilities.hasCapability("canUsePushNotify") && getFacade().isConnected();
	}

	public String getDisconnectReason() {
		return this.disconnectReason;
	}

	public long getLastTimeRequestTime() {
		return this.lastRequestTime;
	}

	public long getLastTimeResponseTime() {
		return this.lastResponseTime;
	}

	/**
	 * Invalidates account data and transactions for every account; an AccountException on one
	 * account is printed and the loop goes on to the next.
	 */
	final void startAccounts() {
		for (Iterator it = this.user.getAccounts().iterator(); it.hasNext(); ) {
			try { 
				Account a = (Account)it.next();
				a.invalidateAccount();
				a.invalidateTransactions();
			}
			catch (AccountException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Invalidates orders, trades and transactions for every account; ONotifyResponseHandler calls
	 * it after a failed notification.
	 */
	final void refreshAllAccounts() {
		for (Iterator it = this.user.getAccounts().iterator(); it.hasNext(); ) {
			try { 
				Account a = (Account)it.next();
				a.invalidateOrders();
				a.invalidateTrades();
				a.invalidateTransactions();
			}
			catch (AccountException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only time requests count as collapsible.
	 */
	boolean isCollapsibleNotification(MessageType md) {
		return FxtradeEndpoint.FXTRADE_FXE_TIMEREQUEST.getPath().equals(md.getPath());
	}

	// order and trade requests update the sync number without forcing a client update
	void dispatchNotify(MessageType md, FxeResponseWrapper response) {
		// The test is endsWith on the endpoint path, so it matches when the message path is a
		// suffix of one of the listed trading endpoints.
		boolean tradingRequest = FxtradeEndpoint.FXTRADE_FXE_MARKETORDERREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_ENTRYORDERREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_CLOSEORDERREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_CLOSETRADEREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_CHANGEORDERREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_CHANGETRADEREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_CLOSEPOSITIONREQUEST.getPath().endsWith(md.getPath())
				|| FxtradeEndpoint.FXTRADE_FXE_BULKCLOSEREQUEST.getPath().endsWith(md.getPath());
		// Trading replies advance syncNo but notify only when numbers were skipped, since the
		// reply already reflects the change made by the request.
		if (tradingRequest) {
			updateSyncNo(response.getSyncNo(), false);
			return;
		}
		// Other tracked replies notify whenever they bring a higher sync number; stream and
		// trailing-amount replies leave syncNo alone.
		if (isTracked(md)) {
			updateSyncNo(response.getSyncNo(), true);
		}
	}

	/**
	 * Initialized in field order during construction; sendAndAwait registers message types with it
	 * only while sync numbers are in use.
	 */
	final private SubscriptionTracker sessionUpdateHandler = new SubscriptionTracker(this);

	/**
	 * Base for this session's push-notification handlers; it adds debug tracing and turns a
	 * processing failure into a full account refresh.
	 */
	abstract class ONotifyResponseHandler extends NotifyResponseHandler {
		private FXSession session;

		public ONotifyResponseHandler(Class responseClass) {
			super(responseClass);
			// Captures the enclosing session once so the overridden methods can reach its logger
			// and refresh methods.
			this.session = FXSession.this;
		}

		@Override
		public void handleMessage(MessagePair message) {
			this.session.log.debug("FXSession.ONotifyResponseHandler<" + getTypeName() + ">.handleResponse: entered");
			super.handleMessage(message);
			this.session.log.debug("FXSession.ONotifyResponseHandler<" + getTypeName() + ">.handleResponse: exiting");
		}

		// when processing fails, all account data is reloaded and the client notified
		@Override
		public final void process(MessagePair message) throws IllegalAccessException, InstantiationException, IOException {
			// The recorded exception lets the finally block act only on failure; the original
			// exception still propagates to the caller after the refresh.
			Exception e = null;
			try {
				super.process(message);
			} catch (IllegalAccessException iae) {
				e = iae;
				throw iae;
			} catch (InstantiationException ie) {
				e = ie;
				throw ie;
			} catch (IOException ioe) {
				e = ioe;
				throw ioe;
			} finally {
			// A failed notification may leave cached account data inconsistent, so all accounts
			// are invalidated and the client is told to update.
			if (e != null) {
				this.session.refreshAllAccounts();
				this.session.makeClientUpdateNotification();
			}
			}
		}
	}

	/**
	 * Response future for FXE replies that reads the session's current timeouts when waited on,
	 * not when created.
	 */
	final class FXEFuture extends ResponseFuture
	{
		FXEFuture()
		{
			super(FxeResponseWrapper.class);
		}

		public FxeResponseWrapper getProtocolResponse() throws InterruptedException, SessionDisconnectedException, RPCException
		{
			try
			{
				// Waits using timeout1 and timeout2 as they are at the moment of the call.
				FxeResponseWrapper wrapper = (FxeResponseWrapper)getWithExceptions(FXSession.this.timeout1, FXSession.this.timeout2, TimeUnit.SECONDS);
				return wrapper;
			}
			catch (AppExceptionWithMessage rce)
			{
				// Timeout and route errors become SessionDisconnectedException; stream, wrapper
				// and protocol errors become RPCException. Unlike sendRequest, this path does not
				// change loggedIn.
				throw new SessionDisconnectedException(rce);
			}
			catch (OidException rce)
			{
				throw new SessionDisconnectedException(rce);
			}
			catch (StreamException rce)
			{
				throw new RPCException("Protocol error", rce);
			}
			catch (WrapperException rce)
			{
				throw new RPCException("Unexpected Exception", rce);
			}
			catch (ProtocolException rce)
			{
				throw new RPCException("Unexpected Exception", rce);
			}
		}
	}
}
