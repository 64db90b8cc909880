package com.solnofen.fxtrade.api;

/**
 * This interface represents the minimum and maximum value recorded
 * during a stretch of time.
 */
@SuppressWarnings("UnusedDeclaration")
public interface MinMaxPoint extends Cloneable {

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
   * Get timestamp.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Clone MinMaxPoint object
   * @return new MinMaxPoint object cloned from this one
   */
  public Object clone();

  /**
   * Print representation of MinMaxPoint
   * @return String -  printable representation
   */
  public String toString();
}
