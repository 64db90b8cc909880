/*
 * Tests the rate table of a logged-in client against the local server: polled quotes and their
 * inverses, the instrument list loaded with or without the symbols request, the rate stream in two
 * codecs, history, rate events and tick-history markups. Tests count the request URIs the server
 * received after a recorded index to show how many requests a call made. They wait on conditions
 * over live quotes, because the feed moves in real time. The instrument store is shared by every
 * client in the JVM, so the test that clears it clears it again when it ends.
 */
package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.solnofen.fxtrade.api.implementation.EmptyCapabilities;
import com.solnofen.fxtrade.api.implementation.Instrument;

import standin.StandInServer;

/** The rate jobs through API against the stand-in: quotes, instruments, rate stream, history, rate events, markups. */
public class RatesJobsTest extends StandInTest {

  /**
   * Prefix of the request URIs that the tests count in server.received().
   */
  private static final String FXE = "/fxtrade/fxe/";
  private static final double EPS = 1e-9;

  /** How often the stand-in received this uri since the given count. */
  private static int receivedSince(int from, String uri) {
    // Counts exact matches only, one for each time the URI was received since from.
    return Collections.frequency(receivedSince(from), uri);
  }

  private static FXPair pair(String symbol) {
    return API.createFXPair(symbol);
  }

  /** Waits until the quote of this pair is newer than the given timestamp; returns it. */
  private static FXTick newerRate(final RateTable rates, final String symbol, final long after) throws Exception {
    // The lambda keeps the last quote it read, so the caller gets the same tick that passed the
    // check, not a later one.
    final FXTick[] tick = new FXTick[1];
    await(symbol + " after " + after, 8000, () -> (tick[0] = rates.getRate(pair(symbol))).getTimestamp() > after);
    return tick[0];
  }

  @Test
  public void quotesByPolling() throws Exception {
    final RateTable rates = login("demo", "demo-pw").getRateTable();
    final FXPair eurUsd = pair("EUR/USD");
    final int start = server.received().size();
    int from;
    FXTick tick, inverse, forUnits;
    // Repeats until the quote is unchanged across the three reads, so all three come from the same
    // poll and can be compared exactly.
    do {
      // (another test's rate thread may still deliver a last tick to the shared instruments)
      from = server.received().size();
      tick = rates.getRate(eurUsd);
      inverse = rates.getRate(pair("USD/EUR"));
      forUnits = rates.getRateForUnits(eurUsd, 1000000);
    } while (rates.getRate(eurUsd).getTimestamp() != tick.getTimestamp());
    assertEquals("quoted from the stand-in's spread", 0.00012, tick.getAsk() - tick.getBid(), EPS);
    assertEquals("EUR/USD", ((com.solnofen.fxtrade.api.implementation.FXTick) tick).getPair().getPair());
    assertEquals("USD/EUR", ((com.solnofen.fxtrade.api.implementation.FXTick) inverse).getPair().getPair());
    // The inverse bid is 1/ask of the direct quote, and the inverse ask is 1/bid.
    assertEquals(1 / tick.getAsk(), inverse.getBid(), EPS);
    assertEquals(1 / tick.getBid(), inverse.getAsk(), EPS);
    // With the markups property unset, a quote for 1,000,000 units equals the plain quote.
    assertEquals(tick.getBid(), forUnits.getBid(), 0);
    assertEquals(tick.getAsk(), forUnits.getAsk(), 0);
    assertTrue("one poll serves the calls within 3 s", receivedSince(from, FXE + "StreamRequest") <= 1);

    // 3 s on, the next chunk of the feed, asked for by its sequence number, brings the next quote
    final int polls = receivedSince(start, FXE + "StreamRequest");
    await("the next poll", 8000, () -> rates.getRate(eurUsd) != null && receivedSince(start, FXE + "StreamRequest") == polls + 1);
    // The next poll's quote is at least 3 s newer, matching the poll period.
    assertTrue(rates.getRate(eurUsd).getTimestamp() >= tick.getTimestamp() + 3);

    // An unknown pair is refused with FXPairException.
    try {
      rates.getRate(pair("ABC/XYZ"));
      fail();
    } catch (FXPairException expected) {
    }
    try {
      rates.getHistory(eurUsd, 60000, 10);
      fail("history needs the rate thread");
    } catch (RateTableException expected) {
    }
  }

  @Test
  public void instrumentsWithSymbolsRequestOnAndOff() throws Exception {
    try {
      // the instrument store is shared by all clients in the JVM: empty it so the login loads it
      Instrument.clearInstruments();
      int from = server.received().size();
      RateTable rates = login("demo", "demo-pw").getRateTable();
      // Exactly one SymbolsRequest was sent, because the store was empty at login.
      assertEquals(1, receivedSince(from, FXE + "SymbolsRequest"));
      List<String> all = Arrays.asList("EUR/USD", "USD/JPY", "GBP/USD", "EUR/GBP", "USD/CHF", "AUD/USD", "USD/CAD", "EUR/JPY");
      assertEquals(all, symbols(rates.getPairs()));
      assertEquals(all, symbols(rates.getAllSymbols()));
      Instrument yen = (Instrument) rates.getInstrument("USD/JPY");
      assertEquals(3, yen.getPrecision());
      assertEquals(0.01, yen.getPIP(), EPS);
      assertEquals(10000000, yen.getMaxTradeSize());
      assertEquals("50 in the last digit is 5 pips", 5, yen.getMinTrailingStop());
      // get returns null for an unknown symbol, whereas getRate throws.
      assertNull(rates.get("ABC/XYZ"));

      // symbols request off: the first poll's 12-field lines define the instruments
      Instrument.clearInstruments();
      from = server.received().size();
      com.solnofen.fxtrade.api.implementation.FXClient client = (com.solnofen.fxtrade.api.implementation.FXClient) client();
      // The 9-argument login, with EmptyCapabilities and false in eighth place. The count below
      // shows that no SymbolsRequest was sent.
      client.login("demo", "demo-pw", null, new EmptyCapabilities(), null, "test", null, false, null);
      rates = client.getRateTable();
      assertEquals(0, receivedSince(from, FXE + "SymbolsRequest"));
      assertEquals(all, symbols(rates.getPairs()));
      yen = (Instrument) rates.get("USD/JPY");
      assertEquals(3, yen.getPrecision());
      assertEquals(0.01, yen.getPIP(), EPS);
      assertEquals("the maximum margin field", 0.04, yen.getMaxMargin(), EPS);
      assertTrue(rates.getRate(pair("USD/JPY")).getBid() > 0);
    } finally {
      // the next login anywhere loads the instruments through the symbols request again
      Instrument.clearInstruments();
    }
  }

  /**
   * Keeps the iteration order, so the list comparisons check order as well as content.
   */
  private static List<String> symbols(java.util.Collection<?> pairs) {
    List<String> out = new ArrayList<String>();
    for (Object p : pairs) {
      out.add(((FXPair) p).getPair());
    }
    return out;
  }

  /** Waits for two quotes of this pair one second apart, as only the rate stream brings them (polls are 2 s or more apart). */
  private static void awaitStream(final RateTable rates, final String symbol) throws Exception {
    // last[0] holds the newest timestamp seen and last[1] the gap between the last two different
    // ones. The wait ends on a gap of exactly 1 s.
    final long[] last = {rates.getRate(pair(symbol)).getTimestamp(), 0};
    await("quotes from the rate stream", 6000, () -> {
      long ts = rates.getRate(pair(symbol)).getTimestamp();
      if (ts != last[0]) {
        last[1] = ts - last[0];
        last[0] = ts;
      }
      return last[1] == 1;
    });
  }

  @Test
  public void rateStreamInBothCodecs() throws Exception {
    // "z": the class's stand-in
    FXClient client = client();
    client.setWithRateThread(true);
    client.login("demo", "demo-pw");
    awaitStream(client.getRateTable(), "EUR/USD");
    client.logout();

    // "c" (compact): a second stand-in's rate port, with subscriptions
    StandInServer compact = StandInServer.start(Paths.get("stubs/standin-data.txt"), 0, 0, 0, "c");
    try {
      client = API.createFXClient(serverInfo(compact.getRatesPort()));
      final List<Object> notices = Collections.synchronizedList(new ArrayList<Object>());
      // Collects the observer notices so the check below can show that no streamdisconnect was
      // reported.
      client.addObserver((o, arg) -> notices.add(arg));
      client.setWithRateThread(true);
      // The 2 s rate timeout is shorter than the 3 s quiet period below, so only the time records
      // can keep the stream up through it.
      client.setRateTimeout(2);
      client.login("demo", "demo-pw");
      final com.solnofen.fxtrade.api.implementation.RateTable table =
          (com.solnofen.fxtrade.api.implementation.RateTable) client.getRateTable();
      awaitStream(table, "USD/JPY");

      // With only EUR/USD subscribed, the wait ends once EUR/USD is more than 1 s ahead of
      // USD/JPY.
      table.setSubscribedInstruments(Collections.singletonList(table.get("EUR/USD")));
      await("EUR/USD quotes only", 6000,
          () -> table.getRate(pair("EUR/USD")).getTimestamp() > table.getRate(pair("USD/JPY")).getTimestamp() + 1);

      // nothing subscribed: no more quotes once those in flight are in (1.5 s), and the stand-in's
      // time records alone keep the stream up past the 2 s rate timeout (3 s)
      table.unsubscribeInstruments(Collections.singleton("EUR/USD"));
      Thread.sleep(1500);
      long quiet = table.getRate(pair("EUR/USD")).getTimestamp();
      Thread.sleep(1500);
      assertFalse(notices.toString(), notices.contains("streamdisconnect"));
      assertEquals("no EUR/USD quotes while unsubscribed", quiet, table.getRate(pair("EUR/USD")).getTimestamp());

      table.subscribeInstruments();
      // Subscribing again brings a quote newer than the quiet one.
      newerRate(table, "EUR/USD", quiet);
    } finally {
      if (client.isLoggedIn()) {
        client.logout();
      }
      // Closed in finally, so the second server is shut down even when an assertion fails.
      compact.close();
    }
  }

  @Test
  public void historyCandlesAndMinMax() throws Exception {
    FXClient client = client();
    client.setWithRateThread(true);
    client.login("demo", "demo-pw");
    RateTable rates = client.getRateTable();
    FXPair eurUsd = pair("EUR/USD");
    int from = server.received().size();
    // A 2000 ms interval with 10 points. The three calls together send a single HistoryRequest, as
    // checked below.
    Vector<?> history = rates.getHistory(eurUsd, 2000, 10);
    Vector<?> candles = rates.getCandles(eurUsd, 2000, 10);
    Vector<?> minMaxs = rates.getMinMaxs(eurUsd, 2000, 10);
    assertEquals(10, history.size());
    assertEquals(10, candles.size());
    assertEquals(10, minMaxs.size());
    for (int i = 0; i < 10; i++) {
      FXHistoryPoint p = (FXHistoryPoint) history.get(i);
      // Expected timestamp: the first point's timestamp plus 2 s per step.
      long ts = ((FXHistoryPoint) history.get(0)).getTimestamp() + 2 * i;
      assertEquals("2 s apart", ts, p.getTimestamp());
      assertEquals(ts, ((CandlePoint) candles.get(i)).getTimestamp());
      assertEquals(ts, ((MinMaxPoint) minMaxs.get(i)).getTimestamp());
      assertTrue(p.getMin().getBid() > 0 && p.getMin().getBid() <= p.getMax().getBid());
      assertTrue(((MinMaxPoint) minMaxs.get(i)).getMin() <= ((MinMaxPoint) minMaxs.get(i)).getMax());
    }
    FXHistoryPoint last = (FXHistoryPoint) history.lastElement();
    // The newest point lies within 4 s, two intervals, of the server's time.
    assertTrue(Math.abs(client.getServerTime() - last.getTimestamp()) <= 4);
    // read back to back, as the newest point moves on every 2 s
    await("the client's history ending where the rate table's does", 4000, () -> ((FXHistoryPoint) rates.getHistory(eurUsd, 2000, 1)
        .get(0)).getTimestamp() == ((FXHistoryPoint) client.getHistory(eurUsd, 2000, 3).lastElement()).getTimestamp());
    assertEquals("one request per pair and interval", 1, receivedSince(from, FXE + "HistoryRequest"));

    // live ticks add the next points; the close of the newest is the current quote
    final long lastTs = last.getTimestamp();
    // Holds what the lambda read, because a lambda cannot assign the test's local variables.
    final Latest held = new Latest();
    await("a newer history point", 8000, () -> {
      FXTick before = rates.getRate(eurUsd);
      held.point = (FXHistoryPoint) rates.getHistory(eurUsd, 2000, 1).get(0);
      held.tick = rates.getRate(eurUsd);
      // processTick sets the quote before it updates the history, so the close may lag the quote for a moment
      return held.point.getTimestamp() > lastTs && before.getTimestamp() == held.tick.getTimestamp()
          && before.getBid() == held.tick.getBid() && held.point.getClose().getBid() == held.tick.getBid();
    });
    assertEquals(held.tick.getBid(), held.point.getClose().getBid(), EPS);
    assertEquals(1, receivedSince(from, FXE + "HistoryRequest"));
    // ALWAYS_FETCH skips the cache and sends a second HistoryRequest.
    assertEquals(3, rates.getHistory(eurUsd, 2000, 3, CacheMode.ALWAYS_FETCH).size());
    assertEquals(2, receivedSince(from, FXE + "HistoryRequest"));

    try {
      rates.getHistory(eurUsd, 60, 3);
      fail("an interval of 60 ms asks for points of 0 s, and there are none");
    } catch (RateTableException expected) {
    }
  }

  /**
   * Mutable holder filled inside the await lambda and read after the wait.
   */
  private static final class Latest {
    FXHistoryPoint point;
    FXTick tick;
  }

  @Test
  public void rateEventsFireOnMatchingTicksUntilRemoved() throws Exception {
    FXClient client = client();
    client.setWithRateThread(true);
    client.login("demo", "demo-pw");
    RateTable rates = client.getRateTable();
    final List<FXRateEventInfo> yen = Collections.synchronizedList(new ArrayList<FXRateEventInfo>());
    final List<FXRateEventInfo> any = Collections.synchronizedList(new ArrayList<FXRateEventInfo>());
    // The event built with a pair receives only USD/JPY ticks, while the one with no argument
    // receives every pair.
    FXRateEvent yenEvent = new FXRateEvent("USD/JPY") {
      public void handle(FXEventInfo info, FXEventManager manager) {
        yen.add((FXRateEventInfo) info);
      }
    };
    FXRateEvent anyEvent = new FXRateEvent() {
      public void handle(FXEventInfo info, FXEventManager manager) {
        any.add((FXRateEventInfo) info);
      }
    };
    FXEventManager events = rates.getEventManager();
    assertTrue(events.add(yenEvent));
    assertTrue(events.add(anyEvent));
    await("a USD/JPY event", 8000, () -> !yen.isEmpty());
    // Iterates over a copy, because the rate thread may still be adding to the list.
    for (FXRateEventInfo info : new ArrayList<FXRateEventInfo>(yen)) {
      assertEquals("USD/JPY", info.getPair().getPair());
    }
    await("events of other pairs", 8000, () -> {
      synchronized (any) {
        return any.stream().anyMatch(i -> !i.getPair().getPair().equals("USD/JPY"));
      }
    });

    assertTrue(events.remove(yenEvent));
    assertEquals(Collections.singletonList(anyEvent), new ArrayList<Object>(events.getEvents()));
    // Comparing against removedAt + 2 leaves slack for a tick already in flight when the event was
    // removed.
    final long removedAt = rates.getRate(pair("USD/JPY")).getTimestamp();
    await("later ticks to the other event", 8000, () -> {
      synchronized (any) {
        return any.stream().anyMatch(i -> i.getTick().getTimestamp() >= removedAt + 2);
      }
    });
    // Streaming a synchronized list is not itself synchronized, so the list is locked by hand here
    // and above.
    synchronized (yen) {
      assertFalse(yen.stream().anyMatch(i -> i.getTick().getTimestamp() >= removedAt + 2));
    }
  }

  @Test
  public void tickHistoryMarkups() throws Exception {
    System.setProperty("retrieve.ths.markups", "true");
    try {
      final RateTable rates = login("demo", "demo-pw").getRateTable();
      final FXPair eurUsd = pair("EUR/USD");
      // The wait ends when the markups have arrived and the pair has three rungs.
      await("the markups from the THS port", 5000, () -> rates.getRatesForAllUnits(eurUsd).size() == 3);
      List<?> ticks = new ArrayList<Object>(rates.getRatesForAllUnits(eurUsd));
      FXTick plain = (FXTick) ticks.get(0), halfPip = (FXTick) ticks.get(1), pip = (FXTick) ticks.get(2);
      // Each rung widens the spread by 0.0001 (0.00012, 0.00022, 0.00032) while the mean stays the
      // same.
      assertEquals(0.00012, plain.getAsk() - plain.getBid(), EPS);
      assertEquals(0.00022, halfPip.getAsk() - halfPip.getBid(), EPS);
      assertEquals(0.00032, pip.getAsk() - pip.getBid(), EPS);
      assertEquals(plain.getMean(), pip.getMean(), EPS);
      // 3M units falls within the second rung, whose limit is 5M.
      FXTick large = rates.getRateForUnits(eurUsd, 3000000);
      assertEquals("the rung up to 5M units", 0.00022, large.getAsk() - large.getBid(), EPS);
      assertEquals(5000000, ((com.solnofen.fxtrade.api.implementation.FXTick) large).getMaxUnits());
      assertNull("beyond the largest rung", rates.getRateForUnits(eurUsd, 20000000));
    } finally {
      // Cleared in finally so later logins in the JVM do not fetch markups.
      System.clearProperty("retrieve.ths.markups");
    }
  }
}
