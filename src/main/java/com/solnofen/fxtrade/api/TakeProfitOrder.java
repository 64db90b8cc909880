package com.solnofen.fxtrade.api;

/**
 * Take-profit order attached to another order.
 */
@SuppressWarnings("UnusedDeclaration")
public interface TakeProfitOrder extends Order, Cloneable {
  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Generate a String representation of this TakeProfitOrder
   * @return String printable presentation of this entity
   */
  public String toString();
}
