package com.solnofen.fxtrade.api;

/**
 * An open position held in an account.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Position {
  /**
   * Return the size of this position.
   * @return The size of the position
   */
  public long getUnits();
  

  /**
   * Return the price of this position.
   * @return The price of the position
   */
  public double getPrice();
  
  /**
   * Return the currency pair of this position.
   * @return currency pair
   */
  public FXPair getPair();

  /**
   * Return the unrealized profit or loss at the given rate.
   * @param fxtick Rate used for the calculation
   * @return Unrealized profit or loss
   */
  public double getUnrealizedPL(FXTick fxtick);
  
  /**
   * Return a string representation of this position
   * @return A Position in String Representation
   */
  public String toString();

}
