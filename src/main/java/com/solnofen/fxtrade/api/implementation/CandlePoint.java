package com.solnofen.fxtrade.api.implementation;

/**
 * A candle represent the periods of similar prices for FXPair through a TimeFrame.
 */
public class CandlePoint implements com.solnofen.fxtrade.api.CandlePoint, Cloneable {
    
    /**
     * The minimum price of the period.
     */
   private double min;

   /**
    * The maximum price of the period.
    */
   private double max;

   /**
    * The opening price of the period.
    */
   private double open;

   /**
    * The closing price of the period.
    */
   private double close;
   
   /**
    * The start time stamp of the period.
    */
   private long timestamp;


   /**
    * Default constructor, build a CandlePoint instance with default values.
    */
   public CandlePoint() {
      // All values start at zero, including the timestamp.
      super();
      min = 0.0;
      max = 0.0;
      open = 0.0;
      close = 0.0;
      timestamp = 0;
   }
   
   
   /**
    * Constructor, build a CandlePoint instance with the given values.
    * @param timestamp the start time stamp of the period.
    * @param open the opening price of the period.
    * @param close the closing price of the period.
    * @param min the minimum price of the period.
    * @param max the maximum price of the period.
    */
   public CandlePoint(long timestamp, double open, double close, double min, double max) {
      // Argument order is open, close, min, max; no check that min <= max is made.
      super();
      this.timestamp = timestamp;
      this.open = open;
      this.close = close;
      this.min = min;
      this.max = max;
   }
   
   
   /* (non-Javadoc)
    * @see java.lang.Object#clone()
    * @throws Error If an inner CloneNotSupportedException is thrown.
    */
   public Object clone() {
      // Every field is a primitive, so the shallow copy from Object.clone is a full independent
      // copy.
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         // Unreachable while the class implements Cloneable; wrapping in Error keeps clone() free
         // of a checked exception.
         Error t = new Error(e.getMessage());
         t.initCause(e);
         throw t;
      }
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.CandlePoint#getClose()
    */
   public double getClose() {
      return close;
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.CandlePoint#getMax()
    */
   public double getMax() {
      return max;
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.CandlePoint#getMin()
    */
   public double getMin() {
      return min;
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.CandlePoint#getOpen()
    */
   public double getOpen() {
      return open;
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.CandlePoint#getTimestamp()
    */
   public long getTimestamp() {
      return timestamp;
   }

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString() {
       // Field order differs from the constructor: timestamp, max, open, close, min. With
       // timestamp 100, open 1.2, close 1.25, min 1.1 and max 1.3 this gives "100 1.3 1.2 1.25
       // 1.1".
       return new StringBuilder()
           .append(getTimestamp())
           .append(" ")
           .append(getMax())
           .append(" ")
           .append(getOpen())
           .append(" ")
           .append(getClose())
           .append(" ")
           .append(getMin())
           .toString();
   }
}
