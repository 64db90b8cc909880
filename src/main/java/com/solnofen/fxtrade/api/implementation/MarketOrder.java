/*
 * Represents an executed market trade built from an open-trades record, a transaction record,
 * copyFrom or clone, with sell types stored as negative units. setClose links a later closing
 * MarketOrder, which getRealizedPL uses. getUnrealizedPL values the trade against a tick's bid or
 * ask, but only while transactionLink is zero.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of MarketOrder.
 * 
 */
public class MarketOrder extends Order implements unnamed.MarketOrderType, Cloneable
{
  /**
   * Zero means no link; any nonzero value makes getUnrealizedPL return 0.
   */
  private int transactionLink;
  /**
   * The closing trade; setClose assigns it at most once and copyFrom clones it.
   */
  private MarketOrder close;
  
  public MarketOrder()
  {
  }
  
  // Construct from an open trade record
  MarketOrder(unnamed.ExtensionRows.OpenTradesRecord ticket)
  {
    id = ticket.getTicketNumber();
    type = ticket.getType();
    pair = new FXPair(ticket.getCurrencyPair());
    
    units = ticket.getUnits();
    // Sell trades carry negative units
    if (type.startsWith("S")) units = -units;
    
    timestamp = ticket.getTime();
    
    price = ticket.getPrice();
    // Order.setStopLoss and setTakeProfit copy id, timestamp, pair and units into the child order,
    // so these calls must come after those assignments.
    this.setStopLoss(new StopLossOrder(ticket.getStopLoss()));
    this.setTakeProfit(new TakeProfitOrder(ticket.getLimitOrder()));

    transactionLink = ticket.getTransactionLink();
    
    // Record ticks are stored divided by ten, so 25 ticks becomes a trailing stop-loss of 2.5.
    this.setTrailingStopLossTicks(ticket.getTrailingStop());
  }
  
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (final CloneNotSupportedException cnse)
    {
      final Error err = new Error(cnse.getMessage());
      err.initCause(cnse);
      throw err;
    }
  }

  final void copyFrom(final MarketOrder src)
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

    transactionLink = src.getTransactionLink();
    
    trailingStopLoss = src.getTrailingStopLoss();

    if (src.close != null)
      close = (MarketOrder)src.close.clone();
    else
      close = null;
  }
  
  // Construct a MarketOrder from a transaction record
  static MarketOrder fromData(final unnamed.ExtensionRows.TransactionsRecord res)
  {
    final MarketOrder moo = new MarketOrder();
    
    moo.type = res.getType();
    moo.id = res.getTransId();

    moo.pair = new FXPair(res.getCurrencyPair());
    moo.units = res.getUnits();
    if (moo.type.startsWith("S")) moo.units = -moo.units;
    moo.timestamp = res.getTime();
    moo.price = res.getPrice();
    moo.setStopLoss(new StopLossOrder(res.getStopLoss()));
    moo.setTakeProfit(new TakeProfitOrder(res.getLimitOrder()));
    
    moo.transactionLink = res.getTransactionLink();

    moo.setTrailingStopLossTicks(res.getTrailingStop());
    
    return moo;
  }
  
  final void setClose(final MarketOrder clos)
  {
    if (close == null && clos != null) close = clos;
  }
  
  public void setPrice(final double pric)
  {
    price = pric;
  }
  
  public double getRealizedPL()
  {
    double rpl = 0;
    // Uses signed units. Buying 100 at 1.2000 and closing at 1.2050 gives 0.005 * 100 = 0.5; for
    // -100 units, a lower closing price yields the profit.
    if (close != null) rpl = (close.price - price) * units;
    return rpl;
  }
  
  public double getUnrealizedPL(final com.solnofen.fxtrade.api.FXTick tick)
  {
    double upl = 0;
    // A long trade is valued at the bid and a short one at the ask. For example, -100 units opened
    // at 1.2050 with ask 1.2000 give -(0.005) * (-100) = 0.5.
    if (transactionLink == 0)
      if (units > 0) upl = (tick.getBid() - price) * units;
      else upl = -(price - tick.getAsk()) * units; // multiply by negative units
    return upl;
  }
  
  public com.solnofen.fxtrade.api.MarketOrder getClose()
  {
    return close;
  }
  
  public int getTransactionLink()
  {
    return transactionLink;
  }
  
  public String toString()
  {
    return "transaction=" + id + " time=" + timestamp + " units=" + units +
           " pair=" + pair + " price=" + price + " translink=" + getTransactionLink() + " sl="+
           getStopLoss().getPrice()+" tp="+getTakeProfit().getPrice()+" tsl="+
           getTrailingStopLoss();
  }
}
