/*
 * Models a pending limit order as an EntryOrder built from an open-orders record, copied from
 * another instance, or cloned. copyFrom clones the pair, stop-loss and take-profit, so the copy
 * shares none of those objects with its source.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of LimitOrder interface.
 */
public class LimitOrder extends com.solnofen.fxtrade.api.implementation.EntryOrder implements
                                                                                     unnamed.LimitOrderInfo,
                                                                                     Cloneable
{
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (final CloneNotSupportedException cnse)
    {
      // The class implements Cloneable, so reaching this branch breaks an invariant; the checked
      // exception becomes an unchecked Error that keeps the original cause.
      final Error err = new Error(cnse.getMessage());
      err.initCause(cnse);
      throw err;
    }
  }

  final void copyFrom(final LimitOrder src)
  {
    id = src.getTransactionNumber();
    type = src.getType();

    price = src.getPrice();
    units = src.getUnits();

    timestamp = src.getTimestamp();

    pair = (FXPair)src.getPair().clone();

    lowPriceLimit = src.getLowPriceLimit();
    highPriceLimit = src.getHighPriceLimit();

    stopLoss = (StopLossOrder)src.getStopLoss().clone();
    takeProfit = (TakeProfitOrder)src.getTakeProfit().clone();

    expiry = src.getExpiry();

    trailingStopLoss = src.getTrailingStopLoss();
  }
  
  public LimitOrder()
  {
  }
  
  LimitOrder(unnamed.ExtensionRows.OpenOrdersRecord or)
  {
    id = or.getOrderNumber();
    type = or.getType();
    pair = new FXPair(or.getCurrencyPair());
    
    units = or.getUnits();
    // The record's units carry no sign, so the side comes from the type. A type starting with "S"
    // turns 500 units into -500.
    if (type.startsWith("S")) units = -units;
    
    timestamp = or.getTime();
    
    price = or.getPrice();
    setStopLoss(new StopLossOrder(or.getStopLoss()));
    setTakeProfit(new TakeProfitOrder(or.getLimitOrder()));
    
    // The high limit is overwritten only when the record flags it as set, otherwise it keeps its
    // prior value. The low limit is always copied.
    if (or.isHighOrderLimitSet())
      highPriceLimit = or.getHighOrderLimit();
    lowPriceLimit = or.getLowOrderLimit();

    expiry = or.getDuration(); 
    
    setTrailingStopLossTicks(or.getTrailingStop());
  }
  public String toString()
  {
    return "transaction=" + id + " time=" + timestamp + " type=" + type +
           " units=" + units + " pair=" + pair + " price=" + price +
           " expiry="+expiry+" sl="+getStopLoss()+" tp="+getTakeProfit()+
           " hilimit="+highPriceLimit + " lolimit="+lowPriceLimit+
           " tsl="+getTrailingStopLoss();
  }
}
