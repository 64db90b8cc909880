package com.solnofen.fxtrade.api;

/**
 * An event on rate ticks, for every currency pair or for one pair.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class FXRateEvent extends FXEvent {

  /**
   * Create a rate event for every currency pair.
   */
  public FXRateEvent() {
    super();
  }

  /**
   * Create a rate event for one currency pair.
   * @param pair currency pair in {@code BASE/QUOTE} format
   */
  public FXRateEvent(String pair) {
    super(new FXEventKey(pair));
  }

  /**
   * Match every rate event info.
   * @param info event info
   * @return true if the info is an FXRateEventInfo
   */
  public boolean match(FXEventInfo info) {
    return info instanceof FXRateEventInfo;
  }
}
