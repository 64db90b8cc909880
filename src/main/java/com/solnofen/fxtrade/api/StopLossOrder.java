package com.solnofen.fxtrade.api;

/**
 * Stop-loss order attached to another order.
 */
@SuppressWarnings("UnusedDeclaration")
public interface StopLossOrder extends Order, Cloneable {
  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Set the trigger price of this stop-loss order.
   * @param fxprice Price to be set as triggering price
   */
  public void setPrice(double fxprice);

  /**
   * Generate a String representation of this StopLossOrder
   * @return String printable presentation of this entity
   */
  public String toString();
}
