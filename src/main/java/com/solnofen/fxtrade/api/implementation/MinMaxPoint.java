/*
 * Holds a read-only timestamp with a minimum and maximum value, all zero by default, and clones
 * field for field.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of MinMaxPoint.
 * 
 */
public class MinMaxPoint implements com.solnofen.fxtrade.api.MinMaxPoint, Cloneable
{
  private long timestamp;
  private double min;
  private double max;
  
  public MinMaxPoint()
  {
    timestamp = 0L;
    min = 0;
    max = 0;
  }
  
  public MinMaxPoint(final long ti, final double mi, final double ma)
  {
    timestamp = ti;
    min = mi;
    max = ma;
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

  public double getMax()
  {
    return max;
  }
  public double getMin()
  {
    return min;
  }
  public long getTimestamp()
  {
    return timestamp;
  }
  
  public String toString()
  {
    // Prints max before min, so the point (1000, 1.1, 1.2) renders as "1000 1.2 1.1".
    return getTimestamp()+" "+getMax()+" "+getMin();
  }
}
