package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXEventKey;

/**
 * Event info for a rate tick on a currency pair
 */
public final class FXRateEventInfo extends FXEventInfo implements com.solnofen.fxtrade.api.FXRateEventInfo {

	private com.solnofen.fxtrade.api.FXPair pair;

	private com.solnofen.fxtrade.api.FXTick tick;

	/**
	 * Creates a new instance of FXRateEventInfo
	 */
	FXRateEventInfo (com.solnofen.fxtrade.api.FXPair pair, com.solnofen.fxtrade.api.FXTick tick) {
		this.tick = tick;
		this.pair = pair;
	}

	/**
	 * Returns the {@code FXEventKey} object matching this event
	 */
	@Override
	public final FXEventKey getKey () {
		// A new key is built on each call, so matching in the event manager relies on FXEventKey
		// equality.
		return new FXEventKey (this.pair);
	}

	/**
	 * Returns the timestamp of the attached FXTick
	 */
	@Override
	public final long getTimestamp () {
		return this.tick.getTimestamp ();
	}

	/**
	 * Returns the FXTick attached to the event
	 */
	@Override
	public final com.solnofen.fxtrade.api.FXTick getTick () {
		return this.tick;
	}

	/**
	 * Returns the pair attached to the event
	 */
	@Override
	public final com.solnofen.fxtrade.api.FXPair getPair () {
		return this.pair;
	}

	/**
	 * Returns whether the incoming event is equal to this event
	 */
	@Override
	public final boolean equals (Object o) {
		if (!(o instanceof FXRateEventInfo)) {
			return false;
		}
		FXRateEventInfo rei = (FXRateEventInfo) o;

		// Both pair and tick must be equal; tick equality covers timestamp, bid and ask.
		return (this.pair.equals (rei.pair) && this.tick.equals (rei.tick));
	}

	/**
	 * Returns the hashcode of the event
	 */
	public final int hashCode () {
		return this.pair.hashCode () + this.tick.hashCode ();
	}

	/**
	 * Orders two events by the timestamps of their ticks
	 */
	@Override
	public final int compareTo (Object o) {
		// Only timestamps are compared, so two ticks with the same timestamp compare as 0 even
		// when equals is false.
		if (!(o instanceof FXRateEventInfo)) {
			throw new ClassCastException ("Can't compare FXRateEventInfo with " + o.getClass ().getName ());
		}
		FXRateEventInfo rei = (FXRateEventInfo) o;
		if (this.tick.getTimestamp () < rei.tick.getTimestamp ()) {
			return -1;
		} else if (this.tick.getTimestamp () > rei.tick.getTimestamp ()) {
			return 1;
		} else {
			return 0;
		}
	}

}
