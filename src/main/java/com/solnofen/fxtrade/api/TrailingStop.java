package com.solnofen.fxtrade.api;

/**
 * This Interface should be used to retrieve the current value of the
 * trailing-stop associated with a MarketOrder
 */
@SuppressWarnings({"UnusedDeclaration"})
public interface TrailingStop {
  
  /**
   * Returns the FXPair associated with this TrailingStop.
   */
  public FXPair getPair();
  
  /**
   * Returns the market order ticket number associated with this trailing stop.
   * 
   * The ticket number can be used to lookup the associated MarketOrder
   * by using Account#getTradeWithId.
   */
  public int getTicketNumber();
  
  /**
   * Returns true if this is a buy (long) trailing stop, false otherwise.
   */
  public boolean isBuy();
  
  /**
   * Returns the current trailing amount.
   */
  public double getTrailingAmount();
  
  /**
   * Returns the current price needed to hit the trailing stop.
   */
  public double getTrailingAmountAsPrice();
  
  /**
   * Returns the current 'price' of the MarketOrder.
   */
  public double getCurrentValue();
  
  /**
   * Returns the time that the current value was updated.
   */
  public long getCurrentValueTime();
}
