package com.solnofen.fxtrade.api.implementation;

/**
 * This is a snapshot holding a position.
 * <p>
 * An position is a commitment to sell or buy a CurrencyPair at a certain price with
 * a certain number of units.  A Position aggregates all orders of a given
 * CurrencyPair into one.  A position can also compute the unrealized profit and
 * loss at given market prices.
 * <p>
 * In general, you do not need to create your Positions outside of the API, so
 * these will be generated internally.
 */
public class Position implements com.solnofen.fxtrade.api.Position
{
  private com.solnofen.fxtrade.api.FXPair pair;
  protected long units;
  protected double average;

  /**
   * Initialize a new Position.
   *
   * @param pair CurrencyPair for this Position.
   */
  Position(final com.solnofen.fxtrade.api.FXPair pair)
  {
    this.pair = pair;
    units = 0;
    average = 0;
  }

  /**
   * Average price for this Position.
   */
  public double getPrice()
  {
    return average;
  }

  /**
   * Number of units in this Position.
   */
  public long getUnits()
  {
    return units;
  }

  /**
   * CurrencyPair of this Position.
   */
  public com.solnofen.fxtrade.api.FXPair getPair()
  {
    return pair;
  }

  /**
   * Get the unrealized profit and loss for this position given a market quote.
   *
   * @param quote The tick from which to take market data.
   * @return The unrealized profit and loss to date.
   */
  public double getUnrealizedPL(final com.solnofen.fxtrade.api.FXTick quote)
  {
    // Longs are valued at the bid and shorts at the ask. For -100 units averaged at 1.20 with an
    // ask of 1.19, the result is 0.01*100 = 1.0.
    if (units > 0)
      return (quote.getBid() - average) * Math.abs(units);
    return (average - quote.getAsk()) * Math.abs(units);
  }

  /**
   * Add an order to this position.
   *
   * @param o MarketOrder to add to this Position.
   */
  final void add(final MarketOrder o)
  {
    // Orders for any other pair are ignored.
    if (!o.getPair().equals(pair))
      return;
    // When the order brings the net units to zero, the order's price becomes the average and no
    // division takes place.
    if (units + o.getUnits() == 0)
      average = o.getPrice();
    else
      average = (average*units + o.getPrice()*o.getUnits())/(units + o.getUnits());
    units += o.getUnits();
  }
  
  /**
   * Remove an order from this position.
   *
   * @param o MarketOrder to subtract from this Position.
   */
  final void subtract(final MarketOrder o)
  {
    if (!o.getPair().equals(pair))
      return;
    // Removing exactly the held units resets the position to empty.
    if(o.getUnits() == units)
    {
      units = 0;
      average = 0;
      return;
    }
    // From an empty position the units become the order's units negated, and the average stays 0.
    if(units == 0)
    {
      units -= o.getUnits();
      return;
    }
    // This takes the order's share out of the weighted average. 200 at 1.25 minus 100 at 1.30
    // gives (250 - 130)/100 = 1.20.
    average = (average*units - o.getPrice()*o.getUnits())/(units - o.getUnits());
    units -= o.getUnits();
  }
  
  /**
   * Reduce this position by an order, limited to the given number of units.
   *
   * @param o MarketOrder with which this position is reduced.
   * @param units Limit on the units taken from the order.
   */
  final void closeUpTo(final MarketOrder o, final int units)
  {
    // The order's units are clamped by the limit on the order's side. An order of 500 with a limit
    // of 200 gives 200, and -500 with a limit of -200 gives -200.
    final int fixedUnits = (o.getUnits() >= 0 ? Math.min((int)o.getUnits(), units) : Math.max((int)o.getUnits(), units));
    if (!o.getPair().equals(pair))
      return;
    // Closing exactly the held units resets the position to empty.
    if(fixedUnits == this.units)
    {
      this.units = 0;
      average = 0;
      return;
    }
    average = (average*this.units - o.getPrice()*fixedUnits)/(this.units - fixedUnits);
    this.units -= fixedUnits;
  }
  
  /**
   * Convert Position to string type, for easy reading.
   */
  public String toString()
  {
    return this.pair.toString() + "x" + this.units + " @ " + this.average;
  }
}
