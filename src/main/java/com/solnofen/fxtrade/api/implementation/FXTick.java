package com.solnofen.fxtrade.api.implementation;

import unnamed.Tick;

/**
 * This class reports back Bid and Ask prices at a specified timestamp, along
 * with the currency pair that was listed for the event.
 * 
 * Bid and Ask are returned as the price the User will receive when selling and
 * buying the {@code Base} currency, respectively.
 * 
 * <p>
 * Price = {@code Quote}/{@code Base}
 * 
 */
public final class FXTick implements com.solnofen.fxtrade.api.FXTick, Cloneable {

	private long timestamp;

	private double bid;

	private double ask;

	private long maxUnits;

	private FXPair pair;

	/**
	 * Create an FXTick with zero values
	 */
	public FXTick () {}

	/**
	 * Creates a new FXTick from a parsed incoming Tick event
	 */
	public FXTick (Tick tick) {
		// maxUnits stays 0. The detail name must be in BASE/QUOTE or three-letter form, or the
		// FXPair constructor throws.
		this.bid = tick.getBid ();
		this.ask = tick.getAsk ();
		this.timestamp = tick.getTimestamp ();
		this.pair = new FXPair (tick.getDetail ().getName ());
	}

	/**
	 * Creates a new FXTick object with a timestamp and bid/ask prices
	 * 
	 * @param timestamp
	 *            - Timestamp of the tick
	 * @param bid
	 *            - The price at which the {@code Quote} currency can sell the
	 *            {@code Base}
	 * @param ask
	 *            - The price at which the {@code Quote} currency can buy the
	 *            {@code Base}
	 */
	public FXTick (long timestamp, double bid, double ask) {
		// Pair stays null here, so toString prints "null" for it until setPair is called.
		this.timestamp = timestamp;
		this.bid = bid;
		this.ask = ask;
	}

	@Override
	public final Object clone () {
		try {
			// Shallow copy; the clone shares the pair reference with the original.
			return super.clone ();
		} catch (CloneNotSupportedException e) {
			Error error = new Error (e.getMessage ());
			error.initCause (e);
			throw error;
		}
	}

	@Override
	public final boolean equals (Object o) {
		if (o instanceof FXTick) {
			FXTick eb = (FXTick) o;
			// Compares timestamp, bid and ask only, ignoring pair and maxUnits. Because == is
			// used, a NaN price is never equal.
			return ((this.timestamp == eb.timestamp) && (this.bid == eb.bid) && (this.ask == eb.ask));
		} else {
			return false;
		}
	}

	/**
	 * Returns the price at which the {@code Quote} currency can buy the
	 * {@code Base}
	 * 
	 * @return ask - The price at which the {@code Quote} currency can buy the
	 *         {@code Base}
	 */
	@Override
	public final double getAsk () {
		return this.ask;
	}

	/**
	 * Returns the price at which the {@code Quote} currency can sell the
	 * {@code Base}
	 * 
	 * @return bid - The price at which the {@code Quote} currency can sell the
	 *         {@code Base}
	 */
	@Override
	public final double getBid () {
		return this.bid;
	}

	/**
	 * Returns the Inverse FXRate for a currency pair.
	 * 
	 * @return FXTick - The inverse FXTick (using 1/ask and 1/bid as input)
	 */
	@Override
	public final com.solnofen.fxtrade.api.FXTick getInverse () {
		// The new bid is 1/ask and the new ask is 1/bid, which keeps bid at or below ask: bid
		// 1.25, ask 1.26 gives about 0.7937 and 0.8. The pair is not carried over, and a zero
		// price gives Infinity.
		return new FXTick (this.timestamp, 1 / this.ask, 1 / this.bid);
	}

	/**
	 * Returns the Midpoint between the Bid and the Ask for a currency pair.
	 * 
	 * @return mean - The price at the exact middle of the bid and ask values
	 */
	@Override
	public final double getMean () {
		return ((this.ask + this.bid) / 2.0);
	}

	/**
	 * Returns the timestamp for the current FXTick
	 * 
	 * @return timestamp - The timestamp for the tick
	 */
	@Override
	public final long getTimestamp () {
		return this.timestamp;
	}

	/**
	 * Returns FXPair (currency pair) for attached FXTick
	 * 
	 * @return pair - The currency pair attached to the tick
	 */
	public final FXPair getPair () {
		return this.pair;
	}

	/**
	 * Sets FXPair (currency pair) for attached FXTick
	 * 
	 * @param pair
	 *            - The currency pair attached to the tick
	 * 
	 */
	public final void setPair (FXPair pair) {
		this.pair = pair;
	}

	@Override
	public final int hashCode () {
		// Each price is scaled by 100000 and floored, added to the timestamp, and truncated to
		// int: timestamp 0, bid 1.25, ask 1.26 gives 125000 + 126000 = 251000. Equal ticks always
		// hash equally.
		return (int) (this.timestamp + (long) (Math.floor (this.bid * 100000) + Math.floor (this.ask * 100000)));
	}

	/**
	 * Sets the price at which the {@code Quote} currency can buy the
	 * {@code Base}
	 * 
	 * @param ask
	 *            - The price at which the {@code Quote} currency can buy the
	 *            {@code Base}
	 */
	public final void setAsk (double ask) {
		this.ask = ask;
	}

	/**
	 * Sets the price at which the {@code Quote} currency can sell the
	 * {@code Base}
	 * 
	 * @param bid
	 *            - The price at which the {@code Quote} currency can sell the
	 *            {@code Base}
	 */
	public final void setBid (double bid) {
		this.bid = bid;
	}

	/**
	 * Sets the timestamp for this FXTick.
	 * 
	 * @param timestamp
	 *            - The timestamp for the tick
	 */
	public final void setTimestamp (long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public final String toString () {
		return this.pair + " " + this.timestamp + " " + this.bid + " " + this.ask;
	}

	/**
	 * Inverts the FXTick, using 1/ask and 1/bid values
	 * 
	 */
	public final void invert () {
		// The old bid is saved before bid is overwritten, because the new ask is derived from it.
		double tmp = getBid ();
		this.bid = 1 / getAsk ();
		this.ask = 1 / tmp;
	}

	/**
	 * Returns the maximum number of units for this tick
	 */

	public final long getMaxUnits () {
		return this.maxUnits;
	}

	/**
	 * Sets the maximum number of units for this tick
	 */

	public final void setMaxUnits (long units) {
		this.maxUnits = units;
	}

}
