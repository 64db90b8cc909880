package com.solnofen.fxtrade.api.implementation;

import unnamed.HistoryPoint;

/**
 * One history interval: open, close, min and max ticks with bid and ask. The candle and min/max
 * points are built from the tick means on each call, so they follow changes to the ticks.
 */
public class FXHistoryPoint implements com.solnofen.fxtrade.api.FXHistoryPoint, Cloneable
{
  private long timestamp;
  private FXTick open;
  private FXTick close;
  private FXTick min;
  private FXTick max;
  private boolean corrected;

  /**
   * Every tick takes the point's timestamp.
   */
  public FXHistoryPoint(final HistoryPoint hp)
  {
    this(hp.getTimestamp(), hp.getOpenBid(), hp.getOpenAsk(), hp.getCloseBid(), hp.getCloseAsk(),
        hp.getMinBid(), hp.getMaxBid(), hp.getMinAsk(), hp.getMaxAsk());
  }

  /**
   * The argument order is timestamp, open bid, open ask, close bid, close ask, min bid, max bid,
   * min ask, max ask. Every tick takes the point's timestamp.
   */
  public FXHistoryPoint(final long ts, final double openBid, final double openAsk, final double closeBid, final double closeAsk,
      final double minBid, final double maxBid, final double minAsk, final double maxAsk)
  {
    timestamp = ts;
    open = new FXTick(ts, openBid, openAsk);
    close = new FXTick(ts, closeBid, closeAsk);
    min = new FXTick(ts, minBid, minAsk);
    max = new FXTick(ts, maxBid, maxAsk);
    corrected = false;
  }

  /**
   * The copy gets its own ticks, so changes to one point's ticks leave the other unchanged.
   */
  public Object clone()
  {
    try
    {
      final FXHistoryPoint hp = (FXHistoryPoint)super.clone();
      hp.open = (FXTick)open.clone();
      hp.close = (FXTick)close.clone();
      hp.min = (FXTick)min.clone();
      hp.max = (FXTick)max.clone();
      return hp;
    }
    catch (final CloneNotSupportedException cnse)
    {
      final Error err = new Error(cnse.getMessage());
      err.initCause(cnse);
      throw err;
    }
  }

  public long getTimestamp()
  {
    return timestamp;
  }
  public FXTick getOpen()
  {
    return open;
  }
  public FXTick getClose()
  {
    return close;
  }
  public FXTick getMin()
  {
    return min;
  }
  public FXTick getMax()
  {
    return max;
  }
  public boolean getCorrected()
  {
    return corrected;
  }
  public void setCorrected(final boolean correct)
  {
    corrected = correct;
  }

  public com.solnofen.fxtrade.api.CandlePoint getCandlePoint()
  {
    return new CandlePoint(timestamp, open.getMean(), close.getMean(), min.getMean(), max.getMean());
  }

  public com.solnofen.fxtrade.api.MinMaxPoint getMinMaxPoint()
  {
    return new MinMaxPoint(timestamp, min.getMean(), max.getMean());
  }

  public String toString()
  {
    return getTimestamp()+" open="+getOpen()+" close="+getClose()+" min="+getMin()+" max="+getMax();
  }
}
