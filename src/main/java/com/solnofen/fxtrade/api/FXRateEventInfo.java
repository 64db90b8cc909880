package com.solnofen.fxtrade.api;

/**
 * Event info for a rate tick on a currency pair.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXRateEventInfo extends FXEventInfo {

  /**
   * Return the currency pair of the event.
   * @return currency pair
   */
  public FXPair getPair();

  /**
   * Return the rate of the event.
   * @return rate
   */
  public FXTick getTick();
}
