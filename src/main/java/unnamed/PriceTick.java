/*
 * Stores one price and one integer volume. The price is exposed as both bid and ask and the volume
 * as precision, with value-style copy, equality and hashing over those two fields.
 */
package unnamed;

import java.io.Serializable;

public class PriceTick
  implements PriceRange, Serializable, Cloneable
{
  private double price = 0.0D;
  private int volume = 0;

  @Override
  public Object clone()
  {
    // Returns null if super.clone or copyFrom throws; the error is only logged.
    PriceRange copy = null;

    try
    {
      copy = (PriceRange)super.clone();

      copy.copyFrom(this);
    }
    catch (Exception e)
    {
      Log.error("Tick.clone(): caught: " + e);
    }
    return copy;
  }

  public void copyFrom(PriceRange other)
  {
    this.price = other.getAsk();
    this.volume = other.getPrecision();
  }

  @Override
  public boolean equals(Object other)
  {
    // Accepts any PriceRange and compares its ask and precision with this price and volume.
    if (!(other instanceof PriceRange)) return false;
    PriceRange range = (PriceRange)other;
    return (this == range) || ((this.volume == range.getPrecision()) && (this.price == range.getAsk()));
  }

  public double getBid()
  {
    return this.price;
  }

  public final double getAsk()
  {
    return this.price;
  }

  public final int getPrecision()
  {
    return this.volume;
  }

  @Override
  public int hashCode()
  {
    // The price term is counted twice: for price 0.5 and volume 3 the result is 50000 + 50000 + 3
    // = 100003.
    long scaledSum = (long)(Math.floor(this.price * 100000.0D) + Math.floor(getBid() * 100000.0D));
    return (int)(scaledSum + this.volume);
  }

  public void setPrice(double price)
  {
    this.price = price;
  }

  public final void setPriceDirect(double price)
  {
    this.price = price;
  }

  public final void setVolume(int volume)
  {
    this.volume = volume;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.volume).append(" ");
    builder.append(this.price).append(" ").append(getBid());
    return builder.toString();
  }
}
