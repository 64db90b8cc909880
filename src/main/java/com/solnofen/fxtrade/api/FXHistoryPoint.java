package com.solnofen.fxtrade.api;

/**
 * This interface represents a "CandelStick" graph of the minimum, maximum, opening
 * and closing rate during one time interval.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXHistoryPoint extends Cloneable {
  /**
   * Get Max value
   * @return Maximum value
   */
  public FXTick getMax();


  /**
   * Get Min value
   * @return Minimum value
   */
  public FXTick getMin();


  /**
   * Get Open value
   * @return Opening value
   */
  public FXTick getOpen();


  /**
   * Get Close value
   * @return Closing value
   */
  public FXTick getClose();


  /**
   * Get timestamp.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Retrieve corrected state
   * @return correction state
   */
  public boolean getCorrected();

  /**
   * Setter for correction-flag
   * @param correct {@code true} if this history point is corrected, {@code false} if not
   */
  public void setCorrected(boolean correct);

  /**
   * Return a minimum-/ maximum-point object for this history point
   */
  public MinMaxPoint getMinMaxPoint();

  /**
   * Create a candle-point representation of this history point's data
   */
  public CandlePoint getCandlePoint();

  /**
   * Dublicate an FXHistoryPoint
   * @return new FXHistoryPoint copy object
   */
  public Object clone();

  /**
   * Print representation of FXHistoryPoint
   * @return String -  printable representation
   */
  public String toString();
}
