package com.solnofen.fxtrade.api;

/**
 * A limit order.
 */
@SuppressWarnings("UnusedDeclaration")
public interface LimitOrder extends EntryOrder, Cloneable {

  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Generate a String representation of this LimitOrder
   * @return String printable presentation of this entity
   */
  public String toString();
}
