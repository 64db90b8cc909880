package com.solnofen.fxtrade.api;

/**
 * Information passed to an event when it fires. Event infos are ordered
 * through compareTo.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXEventInfo extends Comparable {

  /**
   * Return the timestamp of this event info.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Return the key identifying this event info.
   * @return event key
   */
  public FXEventKey getKey();
}
