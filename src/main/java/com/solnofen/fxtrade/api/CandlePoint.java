package com.solnofen.fxtrade.api;

/**
 * This interface represents a "CandelStick" graph of the minimum, maximum, opening
 * and closing value of time interval.
 */
@SuppressWarnings("UnusedDeclaration")
public interface CandlePoint extends Cloneable {
  /**
   * Get Max value
   * @return Maximum value
   */
  public double getMax();


  /**
   * Get Min value
   * @return Minimum value
   */
  public double getMin();


  /**
   * Get Open value
   * @return Opening value
   */
  public double getOpen();


  /**
   * Get Close value
   * @return Closing value
   */
  public double getClose();


  /**
   * Get timestamp.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Clone CandlePoint object
   * */
  public Object clone();

  /**
   * Print representation of CandlePoint
   * @return String -  printable representation
   */
  public String toString();
}
