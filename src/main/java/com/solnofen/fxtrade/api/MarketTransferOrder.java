package com.solnofen.fxtrade.api;

/**
 * Order request for a transfer of funds between accounts.
 */
@SuppressWarnings("UnusedDeclaration")
public interface MarketTransferOrder extends Transfer, Cloneable {

  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Generate a String representation of this MarketTransferOrder
   * @return String printable presentation of this entity
   */
  public String toString();
}
