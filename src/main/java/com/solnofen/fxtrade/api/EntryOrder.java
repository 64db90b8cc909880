package com.solnofen.fxtrade.api;

/**
 * An entry order: an order executed when the market reaches its price,
 * valid until its expiry.
 */
@SuppressWarnings("UnusedDeclaration")
public interface EntryOrder extends Order {

  /**
   * Return the expiry time of this order.
   * @return expiry time
   */
  public long getExpiry();

  /**
   * Set the expiry time of this order.
   * @param expiry expiry time
   */
  public void setExpiry(long expiry);

  /**
   * Set the price of this order.
   * @param price price of the order
   */
  public void setPrice(double price);
}
