package com.solnofen.fxtrade.api;

/**
 * A market order or trade.
 */
@SuppressWarnings("UnusedDeclaration")
public interface MarketOrder extends Order, Cloneable {

  /**
   * Return the close order of this MarketOrder.
   * @return close order
   */
  public MarketOrder getClose();

  /**
   * Return the realized profit or loss of this market order.
   * @return realized profit or loss
   */
  public double getRealizedPL();

  /**
   * Return the transaction number linked to this order.
   * @return linked transaction number
   */
  public int getTransactionLink();

  /**
   * Return the unrealized profit or loss at the rate supplied as parameter.
   * @param fxtick Rate used in calculating PL
   * @return Unrealized profit or loss
   */
  public double getUnrealizedPL(FXTick fxtick);

  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Generate a String representation of this MarketOrder
   * @return String printable presentation of this entity
   */
  public String toString();
}
