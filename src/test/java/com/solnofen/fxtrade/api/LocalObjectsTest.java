/*
 * Checks objects made through the API factories with no server: pair inversion and parsing, the
 * mean and inverse of a tick, and a market order's unrealized P/L against a tick.
 */
package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The local job: pairs, ticks and an order's unrealized P/L, made through API without a server. */
public class LocalObjectsTest {

  @Test
  public void pairsTicksAndUnrealizedPL() {
    FXPair pair = API.createFXPair("EUR/USD");
    assertEquals("USD/EUR", pair.getInverse().getPair());
    // A single currency makes a pair of that currency with itself.
    assertEquals("GBP/GBP", API.createFXPair("GBP").getPair());
    try {
      // A slash with no second currency after it is refused.
      API.createFXPair().setPair("EUR/");
      fail("one currency");
    } catch (FXPairException expected) {
    }

    FXTick tick = API.createFXTick(1000L, 1.25, 1.30);
    // The mean is (1.25 + 1.30) / 2 = 1.275.
    assertEquals(1.275, tick.getMean(), 1e-9);
    // Inverting swaps the sides: the inverse bid is 1/ask and the inverse ask is 1/bid.
    assertEquals(1 / 1.30, tick.getInverse().getBid(), 1e-9);
    assertEquals(1 / 1.25, tick.getInverse().getAsk(), 1e-9);

    MarketOrder buy = API.createMarketOrder();
    buy.setPair(pair);
    buy.setUnits(1000);
    // No price was set on the order, so the result is units times the closing side: 1000 × bid
    // 1.25 = 1250, and for a short, −1000 × ask 1.30 = −1300.
    assertEquals(1250.0, buy.getUnrealizedPL(tick), 1e-6);
    buy.setUnits(-1000);
    assertEquals(-1300.0, buy.getUnrealizedPL(tick), 1e-6);
  }
}
