/*
 * Instrument data for one tradable pair: a parent store supplies instances by id, `parse` and
 * `fill` load one from a parsed field array, and each instance carries the last tick it received.
 * `parse` finds or creates the stored instance and then calls `fill`, which overwrites the pair
 * names, status, margin and display settings and derives the trade-size and trailing-stop limits.
 * Price getters read through the shared `currentTick`, and the static `hidePipettes` flag changes
 * the decimal count that `numDecimals` and `numPipettes` report for every instance.
 */
package com.solnofen.fxtrade.api.implementation;

import java.util.Collection;

import unnamed.DoubleDoubleMath;
import unnamed.Pair;
import unnamed.Tradeable;

public final class Instrument extends FXPair implements Tradeable {

	private int category;

	/**
	 * Starts as a zero-valued tick, so `getBid`, `getAsk` and `getMean` return 0.0 until
	 * `setCurrentTick` is called. The field is volatile so a reader sees a newly swapped-in tick,
	 * but `getBid` followed by `getAsk` may read two different ticks.
	 */
	private volatile FXTick currentTick = new FXTick ();

	/**
	 * Stays at this sentinel until `fill` or `setMaxMargin` sets a real value.
	 */
	private double maxMargin = -Integer.MAX_VALUE;

	private int pipettes;

	private int precision;

	private int status;

	private int maxTradeSize;

	private int maxTrailingStop;

	private int minTrailingStop;

	private boolean testInstrument;

	/**
	 * Static, so setting it affects every instance at once.
	 */
	private static boolean hidePipettes = false;

	public Instrument () {}

	public Instrument (String symbol, int status, int category, int precision, int pipettes, int maxTradeSize,
			int minTrailingStop, int maxTrailingStop, boolean testInstrument) {
		// Goes through `FXPair.setPair`, which checks the symbol and interns it; `fill` writes the
		// same fields directly and skips both steps.
		super (symbol);
		this.status = status;
		this.category = category;
		this.precision = precision;
		this.pipettes = pipettes;
		this.maxTradeSize = maxTradeSize;
		this.minTrailingStop = minTrailingStop;
		this.maxTrailingStop = maxTrailingStop;
		this.testInstrument = testInstrument;
	}

	public static Instrument getById (int id) {
		return InstrumentStore.getInstance ().getById (id);
	}

	public static Collection getInstruments () {
		return InstrumentStore.getInstance ().getInstruments ();
	}

	public static void clearInstruments () {
		// Replaces the store held by `InstrumentStore` with a new instance, so later `getById`
		// calls go to that store. Instruments already handed out keep their state.
		InstrumentStore.setInstance (new InstrumentStore ());
	}

	public static void fill (Instrument instrument, String[] fields) {

		// Fields 4 to 11 are read by position, so the array needs at least 12 entries. A
		// non-numeric value at 7 to 11 throws `NumberFormatException` after some fields have
		// already changed.
		instrument.pair = fields[4];
		instrument.base = fields[5];
		instrument.quote = fields[6];
		instrument.status = Integer.parseInt (fields[7]);
		instrument.maxMargin = Double.parseDouble (fields[8]);
		instrument.category = Integer.parseInt (fields[9]);
		instrument.precision = Integer.parseInt (fields[10]);
		instrument.pipettes = Integer.parseInt (fields[11]);

		final String p = instrument.pair;

		// The first matching branch sets `maxTradeSize`, so the two flag checks take priority over
		// the symbol lists below. Symbols are compared case-insensitively, so "xau/usd" matches
		// "XAU/USD". In the first branch, any symbol not in the chain gets 5000000.
		if (Pair.isRbs ()) {
			instrument.maxTradeSize = p.equalsIgnoreCase ("XAU/USD") ? 1000
					: p.equalsIgnoreCase ("XAG/USD") ? 20000
							: p.equalsIgnoreCase ("10YB/EUR") ? 50000
									: p.equalsIgnoreCase ("DAX/EUR") ? 250
											: p.equalsIgnoreCase ("LBCA/USD") ? 5000
													: p.equalsIgnoreCase ("DJM/USD") ? 100
															: p.equalsIgnoreCase ("ESTX/EUR") ? 250
																	: p.equalsIgnoreCase ("N225/USD") ? 50
																			: p.equalsIgnoreCase ("10YT/USD") ? 20000
																					: p.equalsIgnoreCase ("HS/HKD") ? 500
																							: p.equalsIgnoreCase (
																									"SHTZ/EUR") ? 10000
																											: p.equalsIgnoreCase (
																													"BOBL/EUR")
																															? 10000
																															: p.equalsIgnoreCase (
																																	"UST/USD")
																																			? 20000
																																			: p.equalsIgnoreCase (
																																					"MDAX/EUR")
																																							? 100
																																							: p.equalsIgnoreCase (
																																									"TECHDAX/EUR")
																																											? 500
																																											: p.equalsIgnoreCase (
																																													"C/USD")
																																															? 100000
																																															: p.equalsIgnoreCase (
																																																	"W/USD")
																																																			? 100000
																																																			: p.equalsIgnoreCase (
																																																					"LSB/USD")
																																																							? 500
																																																							: p.equalsIgnoreCase (
																																																									"GSPC/USD")
																																																											? 1000
																																																											: p.equalsIgnoreCase (
																																																													"NDX/USD")
																																																															? 500
																																																															: p.equalsIgnoreCase (
																																																																	"LKD/USD")
																																																																			? 100
																																																																			: p.equalsIgnoreCase (
																																																																					"FTSE/GBP")
																																																																							? 200
																																																																							: p.equalsIgnoreCase (
																																																																									"NG/USD")
																																																																											? 50
																																																																											: p.equalsIgnoreCase (
																																																																													"SMI/CHF")
																																																																															? 100
																																																																															: p.equalsIgnoreCase (
																																																																																	"XPT/USD")
																																																																																			? 500
																																																																																			: p.equalsIgnoreCase (
																																																																																					"XPD/USD")
																																																																																							? 500
																																																																																							: p.equalsIgnoreCase (
																																																																																									"AEX/EUR")
																																																																																											? 5000
																																																																																											: p.equalsIgnoreCase (
																																																																																													"AMEXBIO/USD")
																																																																																															? 40
																																																																																															: 5000000;
		} else if (Pair.isMyg ()) {
			instrument.maxTradeSize = 3000000;
		} else if (p.equalsIgnoreCase ("XAU/USD") || p.equalsIgnoreCase ("XAU/JPY")
				|| p.equalsIgnoreCase ("XAU/AUD") || p.equalsIgnoreCase ("XAU/CAD")
				|| p.equalsIgnoreCase ("XAU/CHF") || p.equalsIgnoreCase ("XAU/EUR")
				|| p.equalsIgnoreCase ("XAU/GBP") || p.equalsIgnoreCase ("XAU/HKD")
				|| p.equalsIgnoreCase ("XAU/NZD") || p.equalsIgnoreCase ("XAU/SGD")
				|| p.equalsIgnoreCase ("XAU/XAG")) {
			instrument.maxTradeSize = 5000;
		} else if (p.equalsIgnoreCase ("XAG/USD") || p.equalsIgnoreCase ("XAG/JPY")
				|| p.equalsIgnoreCase ("XAG/AUD") || p.equalsIgnoreCase ("XAG/CAD")
				|| p.equalsIgnoreCase ("XAG/CHF") || p.equalsIgnoreCase ("XAG/EUR")
				|| p.equalsIgnoreCase ("XAG/GBP") || p.equalsIgnoreCase ("XAG/HKD")
				|| p.equalsIgnoreCase ("XAG/NZD") || p.equalsIgnoreCase ("XAG/SGD")) {
			instrument.maxTradeSize = 100000;
		} else {
			// Any symbol that is not in the gold or silver lists gets this limit.
			instrument.maxTradeSize = 10000000;
		}

		// defaults
		instrument.testInstrument = p.contains ("XXX");
		// `Math.round(9.999)` is 10, so the minimum trailing stop is always 10 after `fill`.
		instrument.minTrailingStop = (int) Math.round (9.999);
		instrument.maxTrailingStop = 10000;
	}

	public static Instrument parse (int accountNumber, String[] fields) {
		// The account number serves as the store id, and the new instance is registered under it
		// together with `fields[4]`. A second call with the same number refills that same object
		// in place, so every holder of it sees the new values.
		Instrument instrument = InstrumentStore.getInstance ().getById (accountNumber);
		if (instrument == null) {
			instrument = new Instrument ();
			InstrumentStore.getInstance ().addInstrument (accountNumber, fields[4], instrument);
		}
		fill (instrument, fields);

		return instrument;
	}

	public final int getCategory () {
		return this.category;
	}

	/**
	 * @return the currentTick
	 */
	public final FXTick getCurrentTick () {
		return this.currentTick;
	}

	/**
	 * @param currentTick the currentTick to set
	 */
	public final void setCurrentTick (FXTick currentTick) {
		this.currentTick = currentTick;
	}

	public final double getMaxMargin () {
		return this.maxMargin;
	}

	public final int getPipettes () {
		return this.pipettes;
	}

	public final int getPrecision () {
		return this.precision;
	}

	public final String getSymbol () {
		return this.pair;
	}

	public final int getStatus () {
		return this.status;
	}

	@Override
	public final boolean isHalted () {
		// Bit 0x1 of `status` marks the instrument as halted. Unlike `FXPair`, which always
		// returns false, an instrument with status 1 or 3 reports halted.
		return ((this.status & 0x1) != 0);
	}

	public final boolean isHidden () {
		// Bit 0x2 marks it hidden, so status 3 is both halted and hidden.
		return ((this.status & 0x2) != 0);
	}

	public final double getBid () {
		return this.currentTick.getBid ();
	}

	public final double getAsk () {
		return this.currentTick.getAsk ();
	}

	public final double getMean () {
		return this.currentTick.getMean ();
	}

	public final double getPIP () {
		// Computed as 10^(pipettes - precision). For example, with precision 5 and pipettes 1 this
		// gives 10^-4 = 0.0001.
		return (Math.pow (10.0, getPipettes () - getPrecision ()));
	}

	public final int numDecimals () {
		// A precision of 0 returns 0 even when pipettes are set, which keeps the result from going
		// negative.
		if (this.precision == 0) {
			return 0;
		} else {
			// With precision 5 and pipettes 1, the result is 4 when `hidePipettes` is set and 5
			// otherwise.
			return (this.precision - ((hidePipettes) ? this.pipettes : 0));
		}
	}

	public final int numPipettes () {
		if (hidePipettes) {
			return 0;
		} else {
			return this.pipettes;
		}
	}

	public final int getMaxTradeSize () {
		return this.maxTradeSize;
	}

	public final int getMaxTrailingStop () {
		return this.maxTrailingStop;
	}

	public final int getMinTrailingStop () {
		return this.minTrailingStop;
	}

	public final double getOpeningRate (boolean buy) {
		// A buy opens at the ask and a sell at the bid, both taken from the current tick.
		return buy ? getAsk () : getBid ();
	}

	public final double getClosingRate (boolean generatePositive) {
		// The sides are the reverse of `getOpeningRate`: true returns the bid and false returns
		// the ask.
		return generatePositive ? getBid () : getAsk ();
	}

	/**
	 * Set the hidePipettes flag. When set, the number of decimals reported for
	 * all instruments excludes the pipettes.
	 */
	public static void setHidePipettes (boolean flag) {
		hidePipettes = flag;
	}

	public final void setMaxMargin (double maxMargin) {
		this.maxMargin = maxMargin;
	}

	public final boolean isTestInstrument () {
		return this.testInstrument;
	}

	public final void setMaxTradeSize (int maxTradeSize) {
		this.maxTradeSize = maxTradeSize;
	}

	// Rounds value to the given number of decimal places.
	public static double enforcePrecision (double value, int precision) {
		// Zero returns at once without the scaling round trip below.
		if (value == 0) {
			return 0;
		} else {
			// The scale is 10^precision. For value 1.23456 and precision 4, x is 10000, z is the
			// long that `roundToLong` gives for the nudged 12345.6, and the result is z / 10000.
			int x = (int) Math.pow (10, precision);
			long z = DoubleDoubleMath.roundToLong (DoubleDoubleMath.nextUp (value * x));
			return ((double) (z) / x);
		}
	}
}
