package com.solnofen.fxtrade.api;

/**
 * A trading order interface.
 * Orders can limit which exchange rates they allow,
 * using an upper and lower bound.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Order {

  /**
   * Return high exchange-rate limit.
   * @return double value of high exchange-rate limit
   */
  public double getHighPriceLimit();

  /**
   * Return low exchange-rate limit.
   * @return double value of low exchange-rate limit
   */
  public double getLowPriceLimit();

  /**
   * Return the FXPair for which this order applies.
   * @return FXPair of this order
   */
  public FXPair getPair();

  /**
   * Return the price of this order.
   * @return Price of this order
   */
  public double getPrice();

  /**
   * Return the stop-loss order of this order.
   * @return StopLossOrder of this order
   */
  public StopLossOrder getStopLoss();

  /**
   * Return the take-profit order of this order.
   * @return TakeProfitOrder of this order
   */
  public TakeProfitOrder getTakeProfit();

  /**
   * Return the timestamp of this order.
   * @return Order timestamp
   */
  public long getTimestamp();

  /**
   * Return the transaction number of this order. It can be used for lookups
   * with {@link com.solnofen.fxtrade.api.Account#getOrderWithId(int)} or
   * {@link com.solnofen.fxtrade.api.Account#getTransactionWithId(int)}.
   * @return Transaction number of this order
   */
  public int getTransactionNumber();

  /**
   * Return the amount of this order bought or sold.
   * @return Size of the order
   */
  public long getUnits();

  /**
   * Set high exchange-rate limit.
   * @param limitRate double value of high exchange-rate limit
   */
  public void setHighPriceLimit(double limitRate);

  /**
   * Set low exchange-rate limit.
   * @param limitRate double value of low exchange-rate limit
   */
  public void setLowPriceLimit(double limitRate);

  /**
   * Set currency-pair for which this order applies.
   * @param pair FXPair of this order
   */
  public void setPair(FXPair pair);

  /**
   * Set the stop-loss order of this order.
   * @param sl Stop-loss order to set
   */
  public void setStopLoss(StopLossOrder sl);

  /**
   * Set the take-profit order of this order.
   * @param take Take-profit order to set
   */
  public void setTakeProfit(TakeProfitOrder take);

  /**
   * Set the amount of this order bought or sold.
   * @param orderSize Size of the order
   */
  public void setUnits(long orderSize);

  /**
   * Return the trailing stop-loss amount.
   * @return Trailing stop-loss amount
   */
  public double getTrailingStopLoss();

  /**
   * Set the trailing stop-loss amount.
   * @param trailingStopLoss Trailing stop-loss amount
   */
  public void setTrailingStopLoss(double trailingStopLoss);
}
