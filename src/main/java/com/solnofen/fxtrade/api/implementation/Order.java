package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXPairException;

/**
 * This abstract class is the base of all order types.
 */
public abstract class Order implements com.solnofen.fxtrade.api.Order
{
  protected int id;
  protected String type;
  protected double price;
  /**
   * Units are signed: negative means sell, and zero counts as buy in isBuy.
   */
  protected long units;
  protected long timestamp;

  protected com.solnofen.fxtrade.api.FXPair pair;

  protected double lowPriceLimit;
  /**
   * The high limit defaults to 999999 and the low limit to 0 until a setter or record sets them.
   */
  protected double highPriceLimit = 999999;

  protected com.solnofen.fxtrade.api.StopLossOrder stopLoss;
  protected com.solnofen.fxtrade.api.TakeProfitOrder takeProfit;

  protected double trailingStopLoss = 0;

  /**
   * The upper threshold above which the order will be executed or a modify
   * trade will be rejected.
   *
   * @see #setHighPriceLimit
   */
  public double getHighPriceLimit()
  {
    return highPriceLimit;
  }

  /**
   * The lower threshold below which the order will be executed or a modify
   * trade will be rejected.
   *
   * @see #setLowPriceLimit
   */
  public double getLowPriceLimit()
  {
    return lowPriceLimit;
  }

  /**
   * FXPair of the order.
   *
   * @see #setPair
   */
  public com.solnofen.fxtrade.api.FXPair getPair()
  {
    return pair;
  }

  /**
   * The price of the order.
   */
  public double getPrice()
  {
    return price;
  }

  /**
   * The stop loss order for this order; one with price 0 is created if none
   * has been set.
   *
   * @see #setStopLoss
   */
  public com.solnofen.fxtrade.api.StopLossOrder getStopLoss()
  {
    // The getter creates and stores a price-0 order on first use, so it never returns null.
    if(stopLoss == null)
      stopLoss = new StopLossOrder(0);
    return stopLoss;
  }

  /**
   * The take profit order for this order; one with price 0 is created if
   * none has been set.
   *
   * @see #setTakeProfit
   */
  public com.solnofen.fxtrade.api.TakeProfitOrder getTakeProfit()
  {
    if(takeProfit == null)
      takeProfit = new TakeProfitOrder(0.0D);
    return takeProfit;
  }

  /**
   * Timestamp of the order.
   */
  public long getTimestamp()
  {
    return timestamp;
  }

  /**
   * The transaction number of the order.
   */
  public int getTransactionNumber()
  {
    return id;
  }
  /**
   * The order type.
   */
  public String getType()
  {
    return type;
  }
  
  /**
   * Get the trailing stop-loss for this order.
   * 
   * @return The trailing stop-loss.
   */
  public double getTrailingStopLoss()
  {
    return trailingStopLoss;
  }

  /**
   * The units.
   */
  public long getUnits()
  {
    return units;
  }
  
  /**
   * Set the trailing stop-loss for this order.
   * 
   * @param tsl The trailing stop-loss.
   */
  public void setTrailingStopLoss(final double tsl)
  {
    trailingStopLoss = tsl;
  }

  /**
   * Set the high limit price for the order.
   *
   * @param limitPrice The high limit price.
   */
  public void setHighPriceLimit(final double limitPrice)
  {
    highPriceLimit = limitPrice;
  }

  /**
   * Set the low limit price for the order.
   *
   * @param limitPrice The low limit price.
   */
  public void setLowPriceLimit(final double limitPrice)
  {
    lowPriceLimit = limitPrice;
  }

  /**
   * Set the FXPair for this order.
   *
   * @param pair The FXPair that will be set.
   */
  public void setPair(final com.solnofen.fxtrade.api.FXPair pair)
  {
    // The pair must be this package's FXPair, since it is cast before the validity check. An
    // invalid pair throws FXPairException and leaves the old pair in place.
    if (!((FXPair)pair).isValid() )
      throw new FXPairException("Invalid FXPair: " + pair);
    this.pair = pair;
  }

  /**
   * Set the stop loss order for this order.
   *
   * @param stopLand The order to be set.
   */
  public void setStopLoss(final com.solnofen.fxtrade.api.StopLossOrder stopLand)
  {
    // The order must be this package's StopLossOrder. It takes this order's id, timestamp, pair
    // and units as they are now, and later changes to this order do not reach it.
    stopLoss = stopLand;
    ((StopLossOrder)stopLoss).id = id;
    ((StopLossOrder)stopLoss).timestamp = timestamp;
    stopLoss.setPair(getPair());
    stopLoss.setUnits(getUnits());    
  }

  /**
   * Set the take profit order for this order.
   *
   * @param profit The order to be set.
   */
  public void setTakeProfit(final com.solnofen.fxtrade.api.TakeProfitOrder profit)
  {
    // This has the same rules as setStopLoss: it needs this package's TakeProfitOrder and copies
    // the current id, timestamp, pair and units.
    takeProfit = profit;
    ((TakeProfitOrder)takeProfit).id = id;
    ((TakeProfitOrder)takeProfit).timestamp = timestamp;
    takeProfit.setPair(getPair());
    takeProfit.setUnits(getUnits());    
  }

  /**
   * Set the transaction number for this order.
   *
   * @param id The transaction number that will be set.
   */
  final void setTransactionNumber(final int id)
  {
    this.id = id;
  }

  /**
   * Set the units for this order.
   */
  public void setUnits(final long units)
  {
    // Units already copied into the stop-loss and take-profit orders are not updated here.
    this.units = units;
  }
  
  /**
   * Find out whether order to buy.
   * 
   * @return True if buy, false if sell.
   */
  public boolean isBuy()
  {
    return units >= 0;
  }
  
  /**
   * Get number of ticks for trailing stop loss.
   * 
   * @return Number of ticks.
   */
  final int getTrailingStopLossTicks()
  {
    final double trail = getTrailingStopLoss();
    // A value of -1 passes through unchanged. Otherwise ticks are the trail times 10, rounded, so
    // a trail of 2.5 gives 25 ticks.
    return (int)(trail == -1 ? -1 : Math.round(trail*10));
  }
  
  /**
   * Set the number of ticks for trailing stop loss.
   * 
   * @param ticks Number of ticks from market price to trail.
   */
  final void setTrailingStopLossTicks(final int ticks)
  {
	  // Ticks are divided by 10.0, so 25 ticks gives a trail of 2.5.
	  setTrailingStopLoss(ticks/10.0d);
  }
}
