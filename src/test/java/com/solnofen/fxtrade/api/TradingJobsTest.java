package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The trading jobs through API against the stand-in: market orders, positions, limit orders, the
 * account figures, transactions, account events and observers, pushes, and refused orders.
 * Accounts: 2001 (USD) is shared by the tests that only look at their own tickets, 2002 (EUR) is
 * the figures test's, 2003 (CAD) the positions test's.
 */
public class TradingJobsTest extends StandInTest {

  /**
   * Pairs built once and reused for rate and position lookups.
   */
  private static final FXPair EUR_USD = API.createFXPair("EUR/USD");
  private static final FXPair USD_JPY = API.createFXPair("USD/JPY");

  /**
   * The sign of units gives the side: the tests sell with negative units, as the "SellMarket"
   * check on a -1000 order shows.
   */
  private static MarketOrder marketOrder(String pair, long units) {
    MarketOrder order = API.createMarketOrder();
    order.setPair(API.createFXPair(pair));
    order.setUnits(units);
    return order;
  }

  /**
   * Expiry is in seconds since the epoch, one hour ahead; the expiry refusal test overwrites it
   * with a time 60 seconds in the past.
   */
  private static LimitOrder limitOrder(String pair, long units, double price) {
    LimitOrder order = API.createLimitOrder();
    order.setPair(API.createFXPair(pair));
    order.setUnits(units);
    order.setPrice(price);
    order.setExpiry(System.currentTimeMillis() / 1000 + 3600);
    return order;
  }

  /**
   * Prices built as a tick plus an offset can carry floating error in the last digits; scaling by
   * 1e5, rounding and dividing brings, for example, 1.0912300000000001 back to 1.09123, so exact
   * comparisons with the server's copy hold.
   */
  private static double round5(double price) {
    return Math.round(price * 1e5) / 1e5;
  }

  /**
   * Logs in a new session with the password user + "-pw", so the account returned reads the
   * server's state rather than the caller's cached objects.
   */
  private Account account(String user, int id) throws Exception {
    return login(user, user + "-pw").getUser().getAccountWithId(id);
  }

  /** The account's cache follows the pushes of the server in order, after the replies: wait for it to settle. */
  private static void settles(String what, Callable<Boolean> condition) throws Exception {
    // Every settle shares the same 10 second limit.
    await(what, 10000, condition);
  }

  /**
   * A pair with no position is flat, so null counts as 0 units.
   */
  private static long units(Account account, FXPair pair) throws Exception {
    Position position = account.getPosition(pair);
    return position == null ? 0 : position.getUnits();
  }

  @Test
  public void marketOrderOpensModifiesAndClosesATrade() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account account = client.getUser().getAccountWithId(2001);
    double balance = account.getBalance();

    MarketOrder order = marketOrder("EUR/USD", 10000);
    account.execute(order);
    // execute fills in the order's transaction number, and that number is the ticket of the trade
    // it opened.
    MarketOrder trade = account.getTradeWithId(order.getTransactionNumber());
    assertEquals(10000, trade.getUnits());
    assertEquals(order.getPrice(), trade.getPrice(), 0);
    assertTrue(account.getTrades().contains(trade));

    FXTick tick = client.getRateTable().getRate(EUR_USD);
    trade.setStopLoss(API.createStopLossOrder(round5(tick.getBid() - 0.01)));
    trade.setTakeProfit(API.createTakeProfitOrder(round5(tick.getBid() + 0.01)));
    account.modify(trade);
    MarketOrder kept = account("demo", 2001).getTradeWithId(trade.getTransactionNumber());   // as the server has it
    assertEquals(trade.getStopLoss().getPrice(), kept.getStopLoss().getPrice(), 0);
    assertEquals(trade.getTakeProfit().getPrice(), kept.getTakeProfit().getPrice(), 0);

    account.close(trade);
    // close returns before the cache drops the trade, so the test waits for the push before
    // reading the closing transaction.
    settles("the closed trade gone", () -> account.getTradeWithId(trade.getTransactionNumber()) == null);
    MarketOrder close = trade.getClose();
    Transaction closing = account.getTransactionWithId(close.getTransactionNumber());
    assertEquals(trade.getTransactionNumber(), closing.getTransactionLink());
    // Realized P/L is (close price - open price) * units; for example, an open at 1.08130 and a
    // close at 1.08120 on 10000 units gives -1.0.
    assertEquals((close.getPrice() - order.getPrice()) * 10000, trade.getRealizedPL(), 1e-6);
    assertEquals(trade.getRealizedPL(), closing.getPL(), 0.005);           // USD account: no conversion
    assertTrue("bought at the ask, sold at the bid", closing.getPL() < 0);
    // The balance moves by exactly the closing P/L.
    assertEquals(balance + closing.getPL(), account.getBalance(), 1e-6);

    MarketOrder second = marketOrder("EUR/USD", 1000);
    account.execute(second);
    account("demo", 2001).close(second);          // a session that has not loaded its trades yet
    assertNotNull(second.getClose());
  }

  @Test
  public void positionsNetAndClose() throws Exception {
    Account account = account("trader", 2003);
    account.execute(marketOrder("EUR/USD", 1000));
    account.execute(marketOrder("EUR/USD", 2000));
    // Two buys on one pair net into a single position of 3000 units.
    settles("a position of 3000", () -> units(account, EUR_USD) == 3000);

    account.execute(marketOrder("EUR/USD", -500));    // takes 500 off the oldest trade
    settles("2500 in two trades", () -> units(account, EUR_USD) == 2500 && account.getTrades().size() == 2);

    account.execute(marketOrder("USD/JPY", 1000));
    // The limit order is an order, not a position, so the position count stays at two and this
    // order outlives closeAllMarketOrders.
    account.execute(limitOrder("USD/CAD", 1000, 1.0));
    settles("two positions", () -> account.getPositions().size() == 2);
    // Closing by pair closes every EUR/USD trade and leaves the USD/JPY trade open.
    account.close("EUR/USD");
    settles("both EUR/USD trades closed", () -> account.getPosition(EUR_USD) == null && account.getTrades().size() == 1);
    account.closeAllMarketOrders();
    settles("no positions, one order", () -> account.getPositions().isEmpty() && account.getOrders().size() == 1);
    account.closeAllLimitOrders();
    settles("no orders", () -> account.getOrders().isEmpty());
    // A fresh session confirms that the server itself has no trades left.
    assertTrue(account("trader", 2003).getTrades().isEmpty());
  }

  @Test
  public void limitOrderIsPlacedChangedAndClosed() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account account = client.getUser().getAccountWithId(2001);
    double bid = client.getRateTable().getRate(EUR_USD).getBid();

    LimitOrder order = limitOrder("EUR/USD", -2000, round5(bid + 0.01));    // sell above the market
    account.execute(order);
    LimitOrder kept = account.getOrderWithId(order.getTransactionNumber());
    assertEquals(-2000, kept.getUnits());
    assertEquals(order.getPrice(), kept.getPrice(), 0);
    assertTrue(account.getOrders().contains(kept));

    // The order object carries the new price and take profit into modify, and a fresh session
    // reads back what the server stored.
    order.setPrice(round5(bid + 0.02));
    order.setTakeProfit(API.createTakeProfitOrder(round5(bid - 0.01)));
    account.modify(order);
    LimitOrder changed = account("demo", 2001).getOrderWithId(order.getTransactionNumber());
    assertEquals(order.getPrice(), changed.getPrice(), 0);
    assertEquals(order.getTakeProfit().getPrice(), changed.getTakeProfit().getPrice(), 0);

    account.close(order);
    settles("the closed order gone", () -> account.getOrderWithId(order.getTransactionNumber()) == null);
  }

  @Test
  public void accountFiguresFollowTheTrades() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account account = client.getUser().getAccountWithId(2002);        // EUR home
    double balance = account.getBalance();
    // With nothing open, all of the balance is available as margin.
    assertEquals(balance, account.getMarginAvailable(), 1e-6);

    MarketOrder order = marketOrder("USD/JPY", 100000);
    account.execute(order);
    RateTable rates = client.getRateTable();
    // The USD/EUR ask converts the 100000 USD position into the EUR home currency, with 0.5%
    // allowed for quote movement.
    double usdInEur = rates.getRate(API.createFXPair("USD/EUR")).getAsk();
    assertEquals(100000 * usdInEur, account.getPositionValue(), 100000 * usdInEur * 0.005);
    // The summary is only reachable through the implementation class.
    com.solnofen.fxtrade.api.implementation.AccountSummary summary =
        ((com.solnofen.fxtrade.api.implementation.Account) account).getAccountSummary();
    assertEquals(balance, summary.getBalance(), 1e-6);
    // account rate 0.05 > instrument rate 0.04; a new poll of quotes may fall between the two
    assertEquals(0.05 * summary.getPositionValue(), summary.getMarginUsed(), summary.getMarginUsed() * 0.002);
    // Margin available is balance plus unrealized P/L minus margin used; for example, 10000 - 20 -
    // 540 gives 9440.
    assertEquals(balance + summary.getUnrealizedPL() - summary.getMarginUsed(), summary.getMarginAvailable(), 1e-6);
    assertEquals(0.05 * account.getPositionValue(), account.getMarginUsed(), 0.05 * 100000 * usdInEur * 0.005);
    // unrealized: the P/L in JPY at the bid, in EUR at the ask for a loss, at the bid for a gain (quotes of one poll)
    FXTick usdJpy, jpyEur;
    double unrealized;
    // The rates are read again until the USD/JPY timestamp is unchanged after the read, so a poll
    // landing mid-read forces another pass.
    do {
      usdJpy = rates.getRate(USD_JPY);
      jpyEur = rates.getRate(API.createFXPair("JPY/EUR"));
      unrealized = account.getUnrealizedPL();
    } while (rates.getRate(USD_JPY).getTimestamp() != usdJpy.getTimestamp());
    // For example, a bid of 150.10 against an open price of 150.20 on 100000 units is -10000 JPY,
    // a loss, so it converts at the JPY/EUR ask.
    double inJpy = (usdJpy.getBid() - order.getPrice()) * 100000;
    assertEquals(inJpy * (inJpy < 0 ? jpyEur.getAsk() : jpyEur.getBid()), unrealized, 1e-6);

    MarketOrder trade = account.getTradeWithId(order.getTransactionNumber());
    account.close(trade);
    Transaction closing = account.getTransactionWithId(trade.getClose().getTransactionNumber());
    // realised in EUR: the trade's P/L in JPY at the JPY/EUR rate of the close
    assertEquals(trade.getRealizedPL() * rates.getRate(API.createFXPair("JPY/EUR")).getMean(), closing.getPL(), 0.01);
    // The P/L in EUR must have the same sign as the P/L in JPY, or one of them must be zero.
    assertTrue("the sign of the P/L in JPY", closing.getPL() * trade.getRealizedPL() >= 0);
    assertEquals(balance + closing.getPL(), account.getBalance(), 1e-6);
    // Position value drops to zero only once the close has been pushed, and only then are margin
    // used and available checked.
    settles("no position", () -> account.getPositionValue() == 0);
    assertEquals(0, account.getMarginUsed(), 0);
    assertEquals(account.getBalance(), account.getMarginAvailable(), 1e-6);
  }

  @Test
  public void transactionsAndRecentBoxes() throws Exception {
    Account account = account("demo", 2001);
    // A sell of 1000 AUD/USD is expected to produce a "SellMarket" transaction with -1000 units.
    MarketOrder order = marketOrder("AUD/USD", -1000);
    account.execute(order);
    MarketOrder trade = account.getTradeWithId(order.getTransactionNumber());
    account.close(trade);

    Transaction opening = account.getTransactionWithId(order.getTransactionNumber());
    assertEquals("SellMarket", opening.getType());
    assertEquals(-1000, opening.getUnits());
    assertEquals("AUD/USD", opening.getPair().getPair());
    int closeNumber = trade.getClose().getTransactionNumber();
    assertTrue(closeNumber > opening.getTransactionNumber());
    assertEquals(opening.getTransactionNumber(), account.getTransactionWithId(closeNumber).getTransactionLink());
    // getTransactions yields plain objects, so each one is cast to read its number.
    List<Integer> numbers = new ArrayList<Integer>();
    for (Object t : account.getTransactions()) {
      numbers.add(((Transaction) t).getTransactionNumber());
    }
    assertTrue(numbers.contains(opening.getTransactionNumber()) && numbers.contains(closeNumber));

    // Boxes are requested starting after the number just before the opening. Each box is a
    // '|'-separated string whose first field is a transaction number, and the opening is expected
    // first.
    List<String> boxes = new ArrayList<String>();
    for (Object box : ((com.solnofen.fxtrade.api.implementation.Account) account)
        .getRecentBoxes(opening.getTransactionNumber() - 1, new HashMap())) {
      boxes.add(((String) box).split("\\|")[0]);
    }
    assertEquals(String.valueOf(opening.getTransactionNumber()), boxes.get(0));
    assertTrue(boxes.contains(String.valueOf(closeNumber)));
  }

  @Test
  public void accountEventsAndObserversHearANewTransaction() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account account = client.getUser().getAccountWithId(2001);
    final List<Object> heard = Collections.synchronizedList(new ArrayList<Object>());
    // The observer records each notification argument, such as "update trades".
    client.addObserver((observable, what) -> heard.add(what));
    final List<Integer> fired = Collections.synchronizedList(new ArrayList<Integer>());
    // The event matches every account event, and its handler records the transaction number each
    // one carries.
    account.getEventManager().add(new FXEvent() {
      public boolean match(FXEventInfo info) {
        return true;
      }

      public void handle(FXEventInfo info, FXEventManager manager) {
        fired.add(((FXAccountEventInfo) info).getTransaction().getTransactionNumber());
      }
    });

    final MarketOrder order = marketOrder("EUR/USD", 1000);
    account.execute(order);
    await("the account event", 20000, () -> fired.contains(order.getTransactionNumber()));
    await("the observers", 20000, () -> heard.contains("update trades") && heard.contains("update transactions"));
  }

  @Test
  public void pushesKeepAnotherSessionsCachesInStep() throws Exception {
    // mine and other are two sessions of the same user on account 2001; other acts, and mine must
    // learn of it through pushes.
    final Account mine = account("demo", 2001);
    FXClient otherClient = login("demo", "demo-pw");
    final Account other = otherClient.getUser().getAccountWithId(2001);
    final List<Object> before = new ArrayList<Object>(mine.getTrades());     // cached from now on
    // Reading these once fills the caches, so the later checks see pushed updates rather than
    // fresh fetches.
    mine.getOrders();
    mine.getTransactions();
    mine.getBalance();

    // a buy limit above the ask: the server fills it on its own
    double ask = otherClient.getRateTable().getRate(EUR_USD).getAsk();
    final LimitOrder order = limitOrder("EUR/USD", 10000, round5(ask + 0.005));
    other.execute(order);
    // A one-element array lets the lambda hand the found trade back out, since locals a lambda
    // uses must be effectively final.
    final MarketOrder[] filled = new MarketOrder[1];
    await("the filled trade", 20000, () -> {
      for (Object t : mine.getTrades()) {
        // The snapshot taken before excludes trades already open, so only a new 10000-unit trade
        // counts as the fill.
        if (!before.contains(t) && ((MarketOrder) t).getUnits() == 10000) {
          filled[0] = (MarketOrder) t;
        }
      }
      return filled[0] != null;
    });
    final int ticket = filled[0].getTransactionNumber();
    // Once filled, the limit order no longer appears among mine's orders.
    assertNull(mine.getOrderWithId(order.getTransactionNumber()));
    assertNotNull(mine.getTransactionWithId(ticket));

    MarketOrder trade = other.getTradeWithId(ticket);
    other.close(trade);
    final int closeNumber = trade.getClose().getTransactionNumber();
    // The close has reached mine when the trade is gone, the closing transaction is cached and the
    // two sessions report equal balances.
    await("the close", 20000, () -> mine.getTradeWithId(ticket) == null && mine.getTransactionWithId(closeNumber) != null
        && mine.getBalance() == other.getBalance());
  }

  /**
   * The test fails if it runs past 120 seconds.
   */
  @Test(timeout = 120000)
  public void refusedOrdersGiveTheirExceptions() throws Exception {
    FXClient client = login("demo", "demo-pw");
    Account account = client.getUser().getAccountWithId(2001);
    FXTick tick = client.getRateTable().getRate(EUR_USD);

    // An order for zero units is refused with InvalidUnitsException.
    assertRefused(InvalidUnitsException.class, account, marketOrder("EUR/USD", 0));
    try {
      account.execute(marketOrder("EUR/CAD", 1000));
      fail("no such instrument");
    } catch (SessionException e) {
      assertTrue(e.getCause() instanceof FXPairException);          // 706, wrapped as other runtime faults
    }
    // 9000000 units is expected to exceed what the account can fund.
    assertRefused(NSFException.class, account, marketOrder("EUR/USD", 9000000));
    MarketOrder capped = marketOrder("EUR/USD", 1000);
    // A buy capped below the current bid cannot fill, so it is refused as invalid limits.
    capped.setHighPriceLimit(round5(tick.getBid() - 0.01));
    assertRefused(InvalidLimitsException.class, account, capped);
    LimitOrder expired = limitOrder("EUR/USD", 1000, round5(tick.getBid() - 0.01));
    expired.setExpiry(System.currentTimeMillis() / 1000 - 60);
    try {
      account.execute(expired);
      fail("expired");
    } catch (InvalidExpiryException e) {
      // refused
    }

    MarketOrder unknown = marketOrder("EUR/USD", 1000);     // never executed: no such ticket
    try {
      account.close(unknown);
      fail("no such ticket");
    } catch (InvalidOrderException e) {
      // refused
    }
    try {
      // "EURUSD" has no slash, so it is not taken as a pair.
      account.close("EURUSD");
      fail("not a pair");
    } catch (FXPairException e) {
      // refused before the request
    }
    MarketOrder after = marketOrder("EUR/USD", 1000);
    account.execute(after);               // the failed closes released the session lock
    // A positive transaction number shows that the order went through.
    assertTrue(after.getTransactionNumber() > 0);
  }

  /**
   * The exception's class must equal expected exactly; a subclass of it fails the assertion.
   */
  private static void assertRefused(Class<? extends OAException> expected, Account account, MarketOrder order) {
    try {
      account.execute(order);
      fail("not refused: " + order);
    } catch (OAException e) {
      assertEquals(expected, e.getClass());
    }
  }
}
