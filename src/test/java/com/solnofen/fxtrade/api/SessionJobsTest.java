/*
 * Tests session handling of the client against the local server: the client kinds, login and
 * logout, refused logins, user and account data, server time, keep-alive pings and session
 * renewal. Many assertions compare the exact list of request URIs received since a recorded count,
 * which pins down both which requests a call makes and their order. The margin-call test resets
 * the server state it changes in finally.
 */
package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.solnofen.fxtrade.api.implementation.MarginRateStore;

/** The session jobs through API against the stand-in: clients, login, user, accounts, time, keep-alive, renewal. */
public class SessionJobsTest extends StandInTest {

  private static final String CR = "/fxtrade/cr/";
  private static final String FXE = "/fxtrade/fxe/";

  @Test
  public void createClientsOfEachKind() throws Exception {
    // Trade, game and rates-port clients all log in with the same credentials.
    for (FXClient client : new FXClient[] {API.createFXTrade(), API.createFXGame(), API.createFXClient(serverInfo(server.getRatesPort()))}) {
      client.login("demo", "demo-pw");
      assertTrue(client.isLoggedIn());
      assertEquals("demo", client.getUser().getUserName());
      client.logout();
    }
  }

  @Test
  public void logInLogOutAndInAgain() throws Exception {
    FXClient client = login("demo", "demo-pw");
    // The session token is checked before logout, while the session is still live.
    assertNotNull(client.getSessionToken());
    int from = server.received().size();
    client.logout();
    assertFalse(client.isLoggedIn());
    assertFalse("logout sends nothing", receivedSince(from).contains(CR + "LogoutRequest"));
    try {
      client.getUser();
      fail();
    } catch (SessionDisconnectedException expected) {
    }
    client.login("demo", "demo-pw");
    assertTrue(client.isLoggedIn());
    assertEquals(1001, client.getUser().getUserId());
  }

  @Test
  public void loginRefusals() throws Exception {
    FXClient client = client();
    try {
      // A blank user name and an empty password are refused with unwrapped exceptions, unlike the
      // back end's refusal below.
      client.login(" ", "demo-pw");
      fail();
    } catch (InvalidUserException expected) {
    }
    try {
      client.login("demo", "");
      fail();
    } catch (InvalidPasswordException expected) {
    }
    // the back end's refusal comes back wrapped
    try {
      client.login("demo", "wrong");
      fail();
    } catch (SessionDisconnectedException expected) {
      assertTrue(expected.getCause() instanceof InvalidUserException);
    }
    assertFalse(client.isLoggedIn());
    client.login("demo", "demo-pw");     // the refused login left the client fit for the next
    assertTrue(client.isLoggedIn());
  }

  @Test
  public void userAndAccounts() throws Exception {
    User user = login("demo", "demo-pw").getUser();
    assertEquals("Demo User", user.getName());              // from the user row
    assertEquals("Springfield", user.getCity());            // from the contacts address
    // A raw Vector, so each element is cast to Account.
    Vector accounts = user.getAccounts();
    assertEquals(2, accounts.size());
    assertEquals(2001, ((Account) accounts.get(0)).getAccountId());
    Account euro = user.getAccountWithId(2002);
    assertEquals("Euro", euro.getAccountName());
    assertEquals("EUR", euro.getHomeCurrency());
    try {
      user.getAccountWithId(2003);     // another user's account
      fail();
    } catch (AccountException expected) {
    }
  }

  @Test
  public void accountFigures() throws Exception {
    com.solnofen.fxtrade.api.implementation.Account account =
        (com.solnofen.fxtrade.api.implementation.Account) login("trader", "trader-pw").getUser().getAccountWithId(2003);
    int from = server.received().size();
    // Balance, realized P/L and margin rate come from the trader's account row.
    assertEquals(25000.0, account.getBalance(), 1e-9);
    assertEquals(0.0, account.getRealizedPL(), 1e-9);
    assertEquals(0.02, account.getMarginRate(), 1e-12);
    assertEquals("read with the account: half the margin rate", 0.01, account.getMarginCallRate(), 1e-12);
    // Reading these figures sent an AccountRequest.
    assertTrue(receivedSince(from).contains(FXE + "AccountRequest"));
    // null means the account is not in margin call.
    assertNull(account.getMarginCallState());

    // Epoch seconds 60 s in the past. The account reports this entry time back unchanged.
    int since = (int) (System.currentTimeMillis() / 1000) - 60;
    server.setMarginCall(2003, since);
    try {
      assertNotNull(account.getMarginCallState());
      assertEquals(since, account.getEnteredMarginCallTime());
    } finally {
      // Reset to 0 in finally so other tests see the account out of margin call.
      server.setMarginCall(2003, 0);
    }
  }

  @Test
  public void loginSequenceAndMarginRates() throws Exception {
    // as in a new process: the client loads the instruments once per process
    com.solnofen.fxtrade.api.implementation.Instrument.clearInstruments();
    int from = server.received().size();
    login("demo", "demo-pw");
    // The exact sequence a login sends when the instrument store is empty.
    assertEquals(Arrays.asList(CR + "LoginRequest", FXE + "UserDataRequest", FXE + "SymbolsRequest", FXE + "StreamRequest",
        "/fxtrade/notification/NotificationRegistration", FXE + "GetInstrumentMarginRateRequest"), receivedSince(from));
    // Margin rates are looked up by the account's home currency together with the instrument.
    assertEquals(0.03, MarginRateStore.getInstance().getInstrumentMarginRate("EUR", "EUR/JPY"), 1e-12);
    assertEquals(0.04, MarginRateStore.getInstance().getInstrumentMarginRate("EUR", "USD/JPY"), 1e-12);
  }

  @Test
  public void serverTime() throws Exception {
    FXClient client = login("demo", "demo-pw");
    long now = System.currentTimeMillis() / 1000;
    assertEquals(now, client.getServerTime(), 2);
    assertEquals(now, client.getFXServerTime(), 2);
    int from = server.received().size();
    // The forced form asks the server, sending exactly one TimeRequest.
    assertEquals(now, ((com.solnofen.fxtrade.api.implementation.FXClient) client).getServerTimeForce(), 2);
    assertEquals(Arrays.asList(FXE + "TimeRequest"), receivedSince(from));
  }

  @Test
  public void keepAlivePingsWhileIdle() throws Exception {
    FXClient client = client();
    // The keep-alive thread is switched on before login.
    client.setWithKeepAliveThread(true);
    final int from = server.received().size();
    client.login("demo", "demo-pw");
    // the first ping comes at once (no request on record), the next after 3 s of idling
    await("two pings", 10000, () -> Collections.frequency(receivedSince(from), CR + "PingRequest") == 2);
    assertTrue(client.isLoggedIn());
  }

  @Test
  public void invalidSessionRenewsAndRetriesAndEndSessionLogsOut() throws Exception {
    FXClient client = login("demo", "demo-pw");
    final List<Object> notes = new ArrayList<Object>();
    client.addObserver((o, arg) -> notes.add(arg));
    String token = client.getSessionToken();
    // Invalidates the sessions on the server, so the next request with the old token is refused.
    server.expireSessions();
    int from = server.received().size();
    // The account read is refused; the client logs in again, reloads the user data and retries the
    // read, giving four requests in this order.
    assertEquals(100000.0, client.getUser().getAccountWithId(2001).getBalance(), 1e-9);
    assertEquals(Arrays.asList(FXE + "AccountRequest", CR + "LoginRequest", FXE + "UserDataRequest", FXE + "AccountRequest"),
        receivedSince(from));
    assertNotEquals(token, client.getSessionToken());
    // Observers are told of the new token through this notice.
    assertTrue(notes.contains("new session token"));
    assertTrue(client.isLoggedIn());

    from = server.received().size();
    // Unlike logout, endSession sends a LogoutRequest.
    client.endSession("done");
    assertEquals(Arrays.asList(CR + "LogoutRequest"), receivedSince(from));
  }
}
