/*
 * Exercises the user and account services of the trading client against the local test server,
 * checking both what the calls return and which requests the server received. Each test gets a
 * client through the inherited client() or login() helpers and drives it through the public
 * interfaces, casting to the implementation classes where the interface lacks a method. Tests that
 * depend on live behaviour (a fresh quote poll, a stop value computed by the server, a close when
 * the stop is hit) hand a condition to await rather than sleeping for a fixed time.
 */
package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user and account services through {@link API} against the stand-in back end: one-time
 * passwords, password change, profiles, funds transfer, trailing stops and the HTTP POST mode.
 */
public class AccountServicesJobsTest extends StandInTest {

  /** Read once per JVM, when the client's session class loads: before the first login. */
  @BeforeClass
  public static void trailingStopsOn() {
    // Nothing in this class clears the property, so it stays set for any later test class that
    // runs in the same JVM.
    System.setProperty("trailingstop.supported", "true");
  }

  /** The 9-argument login, whose appName argument carries the one-time password. */
  private static void loginWithOtp(FXClient client, String user, String password, String otp) throws Exception {
    ((com.solnofen.fxtrade.api.implementation.FXClient) client).login(user, password, null, null, null, "API Login", otp, true,
        null);
  }

  @Test
  public void oneTimePasswordLogin() throws Exception {
    FXClient client = client();
    com.solnofen.fxtrade.api.implementation.FXClient impl = (com.solnofen.fxtrade.api.implementation.FXClient) client;
    // A plain two-argument login for a user with multi-factor authentication is refused with an
    // exception reporting that MFA is configured, not with a generic login failure.
    try {
      client.login("secure", "secure-pw");
      fail("login without a one-time password");
    } catch (MultiFactorAuthenticationException e) {
      assertTrue(e.isMFAConfigured());
    }
    // The first OTP request succeeds, and its protocol reply carries the minimum SMS interval, 30
    // s here.
    assertEquals("the SMS interval the stand-in sent", 30, impl.sendOtpRequest().toProto().getSmsMinInterval());
    String code = server.oneTimePassword("secure");
    // A second request straight after the first falls inside that 30 s interval, so the rate cap
    // refuses it.
    try {
      impl.sendOtpRequest();
      fail("second OTP request within the SMS interval");
    } catch (MFAOtpRateCapException expected) {
    }

    // A wrong code surfaces as MultiFactorAuthenticationException, with the specific
    // InvalidOTPException as its cause.
    try {
      loginWithOtp(client, "secure", "secure-pw", "1234567");
      fail("wrong one-time password");
    } catch (MultiFactorAuthenticationException e) {
      assertTrue(e.getCause() instanceof InvalidOTPException);
    }
    // the provider is asked again while its code is refused
    final Iterator<String> codes = Arrays.asList("1234567", code).iterator();
    // The iterator yields the wrong code first and the real code second. A true result with the
    // iterator drained shows the provider was asked twice.
    assertTrue(impl.testLoginCredentials("secure", "secure-pw", new unnamed.OneTimePasswordProvider() {
      public String getOneTimePassword() {
        return codes.next();
      }
    }));
    assertFalse(codes.hasNext());
    // A wrong password yields false rather than an exception, even when no provider is given.
    assertFalse(impl.testLoginCredentials("secure", "wrong-pw", null));

    // The 9-argument login with the valid code succeeds, and account 2004 is this user's first
    // account.
    loginWithOtp(client, "secure", "secure-pw", code);
    assertTrue(client.isLoggedIn());
    assertEquals(2004, ((Account) client.getUser().getAccounts().get(0)).getAccountId());
    client.logout();
    // The same code is accepted again after logout, so within this test a code can be used more
    // than once.
    impl.login("secure", "secure-pw", null, null, null, "API Login", code, true);      // the 8-argument form
    assertTrue(client.isLoggedIn());

    // The demo user has no multi-factor authentication, so even asking for a one-time password is
    // refused.
    try {
      ((com.solnofen.fxtrade.api.implementation.FXClient) login("demo", "demo-pw")).sendOtpRequest();
      fail("OTP request of a user without multi-factor authentication");
    } catch (MFANotConfiguredException expected) {
    }
  }

  @Test
  public void changePassword() throws Exception {
    FXClient client = login("trader", "trader-pw");
    User user = client.getUser();
    // A wrong current password comes back as UserException, with InvalidPasswordException as its
    // cause.
    try {
      user.changePassword("not-the-password", "new-pw");
      fail("wrong current password");
    } catch (UserException e) {
      assertTrue(e.getCause() instanceof InvalidPasswordException);
    }
    // The change is stored on the server, which is why the old password must fail at the next
    // login and the new one succeed.
    user.changePassword("trader-pw", "new-pw");
    client.logout();

    // The back end's refusal arrives as SessionDisconnectedException wrapping
    // InvalidUserException, the same shape as any refused login.
    try {
      login("trader", "trader-pw");
      fail("login with the old password");
    } catch (SessionDisconnectedException e) {
      assertTrue(e.getCause() instanceof InvalidUserException);
    }
    assertTrue(login("trader", "new-pw").isLoggedIn());
  }

  @Test
  public void profiles() throws Exception {
    FXClient client = login("demo", "demo-pw");
    com.solnofen.fxtrade.api.implementation.User user = (com.solnofen.fxtrade.api.implementation.User) client.getUser();
    // The user and account profiles set here are checked only after the re-login at the end, which
    // shows the server stored them.
    user.setProfile("<user/>");
    user.getAccountWithId(2001).setProfile("<account/>");

    // getProfileList joins the names in the order they were added, each followed by a newline, so
    // two names give "layout\ncompact\n".
    user.updateProfile("layout", "<layout/>");
    user.updateProfile("compact", "<compact/>");
    assertEquals("layout\ncompact\n", user.getProfileList());
    assertEquals("<compact/>", user.getProfileByName("compact"));
    // An unknown name returns the NO_PROFILE_STRING constant instead of throwing.
    assertEquals(com.solnofen.fxtrade.api.implementation.User.NO_PROFILE_STRING, user.getProfileByName("missing"));
    // The default is keyed by the account id as a string. getDefaultProfile returns a two-element
    // array of content, then name.
    user.setDefaultProfile("2001", "compact");
    assertArrayEquals(new String[] {"<compact/>", "compact"}, user.getDefaultProfile("2001"));
    assertEquals("compact\n", user.getDefaultProfileList());
    // The name NoProfile clears the default, after which both elements are empty strings.
    user.setDefaultProfile("2001", "NoProfile");
    assertArrayEquals(new String[] {"", ""}, user.getDefaultProfile("2001"));

    // error 728 with the profile error code
    try {
      user.setDefaultProfile("2002", "missing");
      fail("unknown default profile");
    } catch (UserException e) {
      assertEquals("The profile does not exist.", e.getMessage());
    }
    try {
      // A blank name is refused with its own message, distinct from the message for an unknown
      // profile.
      user.updateProfile(" ", "<x/>");
      fail("blank profile name");
    } catch (UserException e) {
      assertEquals("Invalid profile name.", e.getMessage());
    }

    // the next login brings the stored user and account profiles
    client.logout();
    User again = login("demo", "demo-pw").getUser();
    assertEquals("<user/>", again.getProfile());
    assertEquals("<account/>", again.getAccountWithId(2001).getProfile());
  }

  @Test
  public void fundsTransfer() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account usd = client.getUser().getAccountWithId(2001);
    Account eur = client.getUser().getAccountWithId(2002);
    double usdBefore = usd.getBalance();
    double eurBefore = eur.getBalance();

    // The transfer sells 1000 from the USD account and, with type BuyMarket on EUR/USD, buys EUR
    // into the second account passed to execute.
    MarketTransferOrder transfer = API.createMarketTransferOrder();
    transfer.setPair(API.createFXPair("EUR/USD"));
    transfer.setType("BuyMarket");
    transfer.setAmountSell(1000);
    // transfer right after the next poll of quotes (3 s after the first), so the quote is that of the transfer
    final RateTable rates = client.getRateTable();
    // Reading once before recording the count means the table's current poll is already behind it,
    // so the wait below needs a new StreamRequest.
    rates.getRate(API.createFXPair("EUR/USD"));
    final int from = server.received().size();
    final FXTick[] tick = new FXTick[1];
    // The condition stores each tick it reads in tick[0], so once the condition holds, the tick is
    // the one from the fresh poll.
    await("a new poll", 5000, () -> (tick[0] = rates.getRate(API.createFXPair("EUR/USD"))) != null
        && receivedSince(from).contains("/fxtrade/fxe/StreamRequest"));
    usd.execute(transfer, eur);

    // The sell leg is found on the USD account under the order's transaction number, with a
    // negative amount.
    Transaction sold = usd.getTransactionWithId(transfer.getTransactionNumber());
    assertEquals(-1000, sold.getAmount(), 0);
    assertEquals("EUR, the base, bought at the ask (spread 0.00012)", tick[0].getAsk(), sold.getPrice(), 0.00003);
    assertEquals(sold.getPrice(), transfer.getPrice(), 0);
    Transaction bought = null;
    // The buy leg is found on the EUR account by its link to the sell leg's number.
    for (Object t : eur.getTransactions()) {
      if (((Transaction) t).getTransactionLink() == sold.getTransactionNumber()) {
        bought = (Transaction) t;
      }
    }
    // The EUR amount is 1000 divided by the price, rounded to two decimals. For example, at a
    // price of 1.25 it is 800.00.
    assertEquals(Math.round(1000 / sold.getPrice() * 100) / 100.0, bought.getAmount(), 1e-9);
    // Each balance moves by exactly the amount of its own leg.
    assertEquals(usdBefore - 1000, usd.getBalance(), 1e-6);
    assertEquals(eurBefore + bought.getAmount(), eur.getBalance(), 1e-6);
  }

  @Test
  public void httpPostMode() throws Exception {
    // the connection URL takes effect when its port is the server port the client tries
    System.setProperty("fxtrade.port", String.valueOf(server.getHttpPort()));
    FXClient client;
    try {
      client = client();
    } finally {
      // Restored in finally so that a failing client() does not leave later clients pointed at the
      // HTTP port.
      System.setProperty("fxtrade.port", String.valueOf(server.getPort()));
    }
    // With the URL on the same port the client was created with, the login and the requests that
    // follow go over HTTP POST.
    client.setConnectionURL("http://127.0.0.1:" + server.getHttpPort() + "/fxtrade");
    client.login("demo", "demo-pw");

    FXPair pair = API.createFXPair("EUR/USD");
    FXTick tick = client.getRateTable().getRate(pair);
    Account account = client.getUser().getAccountWithId(2001);
    MarketOrder order = API.createMarketOrder();
    order.setPair(pair);
    order.setUnits(1000);
    account.execute(order);
    MarketOrder trade = account.getTradeWithId(order.getTransactionNumber());
    assertEquals(1000, trade.getUnits());
    // The 0.001 tolerance allows for the quote moving between the poll and the fill.
    assertEquals("bought near the ask of the polled quote", tick.getAsk(), trade.getPrice(), 0.001);
  }

  @Test
  public void trailingStop() throws Exception {
    FXClient client = login("demo", "demo-pw");
    final Account account = client.getUser().getAccountWithId(2002);
    MarketOrder order = API.createMarketOrder();
    order.setPair(API.createFXPair("EUR/USD"));
    order.setUnits(1000);
    order.setTrailingStopLoss(50);
    account.execute(order);
    TrailingStop stop = account.getTrailingStop(order);
    assertEquals(50, stop.getTrailingAmount(), 0);
    assertTrue(stop.isBuy());
    // The stop of a buy lies below the fill price, here by nearly 0.005 for a trailing amount of
    // 50.
    assertTrue(stop.getCurrentValue() < order.getPrice() - 0.0049);

    // the agent asks the back end for the stop's value
    final com.solnofen.fxtrade.api.implementation.TrailingStop impl =
        (com.solnofen.fxtrade.api.implementation.TrailingStop) stop;
    // getServerValueTime stays 0 until a value arrives from the server, so a time above 0 marks
    // the first answer. From then on, getCurrentValue reports that value.
    await("the stop's value from the back end", 10000, () -> impl.getServerValueTime() > 0);
    assertEquals(impl.getServerValue(), stop.getCurrentValue(), 0.00001);

    // a stop a tenth of a pip away is soon reached: the back end closes the trade
    int ticket = order.getTransactionNumber();
    // A trailing amount of 0.1 puts the stop almost at the market, so the next price move triggers
    // it. modify sends the change to the server.
    order.setTrailingStopLoss(0.1);
    account.modify(order);
    // The wait is long because the close depends on the price actually moving.
    await("the close at the stop", 30000, () -> account.getTrades().isEmpty());
    // Once the trade is closed, the account no longer holds its stop.
    assertNull(account.getTrailingStop(order));
    boolean closedByStop = false;
    // The close is recognised by a transaction of type TrailingStop linked to the original ticket.
    for (Object t : account.getTransactions()) {
      closedByStop |= ((Transaction) t).getTransactionLink() == ticket && "TrailingStop".equals(((Transaction) t).getType());
    }
    assertTrue(closedByStop);
  }
}
