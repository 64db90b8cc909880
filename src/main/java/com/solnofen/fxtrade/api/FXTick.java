package com.solnofen.fxtrade.api;

/**
 * A rate of a currency pair at a point in time: the bid and ask prices
 * and their timestamp.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXTick extends Cloneable {

  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Return the ask price.
   * @return ask price
   */
  public double getAsk();

  /**
   * Return the bid price.
   * @return bid price
   */
  public double getBid();

  /**
   * Return the inverse rate, using 1/ask as bid and 1/bid as ask.
   * @return inverse FXTick
   */
  public FXTick getInverse();

  /**
   * Return the mean of bid and ask.
   * @return mean price
   */
  public double getMean();

  /**
   * Return the timestamp of this rate.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Set the ask price.
   * @param ask ask price
   */
  public void setAsk(double ask);

  /**
   * Set the bid price.
   * @param bid bid price
   */
  public void setBid(double bid);

  /**
   * Set the timestamp of this rate.
   * @param timestamp timestamp
   */
  public void setTimestamp(long timestamp);
}
