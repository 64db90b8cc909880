package unnamed;

import java.io.Serializable;

/**
 * One price serves as both bid and ask, and the volume is exposed as the precision.
 */
public class PriceTick
  implements PriceRange, Serializable, Cloneable
{
  private double price = 0.0D;
  private int volume = 0;

  @Override
  public Object clone()
  {
    // Copies the fields through copyFrom after the shallow clone. Any failure is logged and null
    // is returned.
    PriceRange localPriceTick = null;

    try
    {
      localPriceTick = (PriceRange)super.clone();

      localPriceTick.copyFrom(this);
    }
    catch (Exception localException)
    {
      Log.error("Tick.clone(): caught: " + localException);
    }
    return localPriceTick;
  }

  public void copyFrom(PriceRange paramPriceRange)
  {
    // Takes the ask as the price and the precision as the volume, the reverse of the getters
    // below.
    this.price = paramPriceRange.getAsk();
    this.volume = paramPriceRange.getPrecision();
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if (!(paramObject instanceof PriceRange)) return false;
    PriceRange localPriceRange = (PriceRange)paramObject;
    // Equal to any PriceRange with the same precision and ask, not only to other PriceTick
    // instances.
    return (this == localPriceRange) || ((this.volume == localPriceRange.getPrecision()) && (this.price == localPriceRange.getAsk()));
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
    // Adds the price scaled by 100000 and floored, plus the floored bid, plus the volume; getBid
    // returns the price here. For price 1.5 and volume 3: 150000 + 150000 + 3 = 300003.
    long l1 = (long)(Math.floor(this.price * 100000.0D) + Math.floor(getBid() * 100000.0D));
    return (int)(l1 + this.volume);
  }

  public void setPrice(double paramDouble)
  {
    this.price = paramDouble;
  }

  public final void setPriceDirect(double paramDouble)
  {
    this.price = paramDouble;
  }

  public final void setVolume(int paramInt)
  {
    this.volume = paramInt;
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(this.volume).append(" ");
    localStringBuilder.append(this.price).append(" ").append(getBid());
    return localStringBuilder.toString();
  }
}
