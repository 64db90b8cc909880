package unnamed;

/**
 * A price tick whose bid comes from its own price field: copyFrom takes that price from the
 * source's getBid, getBid returns it, and equals compares precision, ask and this price against
 * the other object's bid.
 */
public class Quote extends PriceTick
{
/*    === VARIABLES === */

    /** The determined price. */
	private double price = 0.0;


/*    === OPERATIONS === */

	public Object clone()
	{
		PriceRange p = null;

		try {
			// If super.clone or copyFrom throws, the error is logged and null is returned.
			p = (PriceRange)super.clone();
			p.copyFrom(this);
		}
		catch (Exception exc) {
			Log.error("Tick.clone(): caught: " + exc);
		}
		return p;
	}

	/** @see PriceRange#copyFrom(PriceRange) */
	public final void copyFrom(PriceRange src)
	{
		super.copyFrom(src);
		// Runs after super.copyFrom, so the price ends up as the source's getBid, which for
		// another Quote is its own price.
		price = src.getBid();
	}

	/**
	 * Equality.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if ( obj instanceof PriceRange )
		{
			if ( this == (PriceRange)obj )
				return true;
			if ( getPrecision() == ((PriceRange)obj).getPrecision() &&
				 getAsk() == ((PriceRange)obj).getAsk() &&
				 price == ((PriceRange)obj).getBid() )
			{
				return true;
			}
		}
		return false;
	}

/*    === ACCESS === */

    /** @see PriceRange#getBid() */
	public final double getBid() {
		return price;
	}

    /** Sets the price. */
    public final void setPrice(double price) {
        this.price = price;
    }
}
