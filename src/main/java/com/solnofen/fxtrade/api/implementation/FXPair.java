package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXPairException;

import java.util.StringTokenizer;

/**
 * Implements a well-formed instance of FXTradeAPI's representation of a
 * currency pair
 */
public class FXPair implements com.solnofen.fxtrade.api.FXPair, Cloneable {

	private static boolean isNonEmpty (String str) {
		return (str != null && str.length () > 0);
	}

	/**
	 * Accepts any string of three or more characters that contains a slash, e.g. "A/B".
	 */
	private static boolean isPairFormat (String str) {
		return (str != null && str.indexOf ("/") != -1 && str.length () >= 3);
	}

	/**
	 * Empty defaults keep an instance built with no arguments invalid by isValid until a pair is
	 * set.
	 */
	protected String base = "";
	protected String quote = "";
	protected String pair = "";

	/**
	 * Creates an empty FXPair, including an invalid Base and Quote currency
	 */
	public FXPair () {}

	/**
	 * Creates an FXPair based on the {@code BASE/QUOTE} format.
	 * 
	 * @param pair
	 *            - The currency pair
	 */
	public FXPair (String pair) {
		// A null argument throws NullPointerException, since setPair calls length first.
		setPair (pair);
	}

	/**
	 * Creates an FXPair with the specified Base and Quote currencies
	 * 
	 * @param base
	 *            - The base currency
	 * @param quote
	 *            - The quoted currency
	 */
	public FXPair (String base, String quote) {
		// Base is set first, so pair briefly holds a trailing slash: ("EUR", "USD") gives "EUR/"
		// and then "EUR/USD".
		setBase (base);
		setQuote (quote);
	}

	/**
	 * Creates a new clone of this FXPair
	 */
	@Override
	public Object clone () {
		try {
			// Shallow copy; every field is a String, so the copy and the original change
			// independently.
			return super.clone ();
		} catch (CloneNotSupportedException e) {
			Error error = new Error (e.getMessage ());
			error.initCause (e);
			throw error;
		}
	}

	/**
	 * Compares the {@code BASE/QUOTE} names of one FXPair with another in
	 * alphabetical order.
	 * 
	 * @param pair
	 *            - The FXPair to compare to this FXPair
	 * @return A negative integer, zero, or a positive integer as this FXPair's
	 *         name is less than, equal to, or greater than the name of the
	 *         specified FXPair.
	 * 
	 */
	@Override
	public int compareTo (com.solnofen.fxtrade.api.FXPair pair) {
		// Ordering, equality and hashCode all use the pair string alone, so they agree with one
		// another.
		return this.pair.compareTo (pair.getPair ());
	}

	/**
	 * Returns TRUE if this instance is equal to an existing instance
	 * 
	 * @param obj
	 *            - The object to compare to this FXPair
	 * @returns boolean - True if this FXPair matches with the specified
	 */
	@Override
	public boolean equals (Object obj) {
		if (obj instanceof FXPair) {
			FXPair pair = (FXPair) obj;
			return this.pair.equals (pair.getPair ());
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Returns FOREX currency represented as the base currency of the pair
	 * 
	 * @return base - String representing the base currency of the pair
	 */
	@Override
	public String getBase () {
		return this.base;
	}

	/**
	 * 
	 * Returns the inverse (quote and base swapped) of a FXPair
	 * 
	 * @return inverse - Inverse FXPair result
	 */
	@Override
	public com.solnofen.fxtrade.api.FXPair getInverse () {
		return new FXPair (this.quote, this.base);
	}

	/**
	 * 
	 * Returns FOREX FXPair tradable in standard Base/Quote (
	 * {@code 'BASE/QUOTE'}) format.
	 * <p>
	 * For example: {@code 'EUR/USD'}
	 * 
	 * @return pair - The currency pair
	 */
	@Override
	public String getPair () {
		return this.pair;
	}

	/**
	 * 
	 * Returns FOREX currency represented as the quote currency of the pair
	 * 
	 * @return pair - The quote currency
	 */
	@Override
	public String getQuote () {
		return this.quote;
	}

	/**
	 * 
	 * Returns the integer hash code for this FXPair object
	 * 
	 * @return A hash code for this object.
	 */
	@Override
	public int hashCode () {
		return this.pair.hashCode ();
	}

	/**
	 * 
	 * Returns whether the FXPair is currently halted
	 * 
	 * @return TRUE if the pair has been halted
	 */
	@Override
	public boolean isHalted () {
		// A plain pair is never halted; Instrument overrides this using its status bits.
		return false;
	}

	/**
	 * 
	 * Returns whether the FXPair is well-formed
	 * 
	 * @return TRUE if the FXPair's pair, quote and base are specified
	 */
	protected boolean isValid () {
		return (isPairFormat (this.pair) && isNonEmpty (this.quote) && isNonEmpty (this.base));
	}

	/**
	 * 
	 * Sets the base currency for the model, without changing the quoted
	 * currency. For example, if this pair was {@code 'EUR/USD'}, calling
	 * {@code setBase ("CAD")} would change the pair to {@code "CAD/USD"}
	 * <p>
	 * Specifying this method with a null or empty currency will result in a
	 * {@code FXPairException}
	 * 
	 * @param base
	 *            - Currency identifier representing the base (first) currency
	 *            in the FXPair
	 */
	@Override
	public void setBase (String base) {
		if (!isNonEmpty (base)) {
			throw new FXPairException ("invalid base: " + base);
		} else {
			// The pair is rebuilt from the new base and the current quote, so the two stay in
			// step.
			this.base = base.intern ();
			this.pair = (base + "/" + this.quote).intern ();
		}
	}

	/**
	 * 
	 * Sets the pair to trade (e.g. {@code "GBP/USD"}) or {@code "GBP"}
	 * <p>
	 * If a single three-letter currency is given, the currency will be set as
	 * both the Base and Quote
	 * 
	 * @param pair
	 *            - The currency pair in the standardised {@code "BASE/QUOTE"}
	 *            format
	 */
	@Override
	public void setPair (String pair) {
		String test = pair;
		// A three-character code with no slash, such as "GBP", becomes "GBP/GBP".
		if (test.length () == 3 && test.indexOf ("/") == -1)
			test = test + "/" + test;
		if (!isPairFormat (test)) {
			throw new FXPairException ("invalid pair: " + test);
		} else {
			// Splits on the slash; only the first two tokens are used, so in "A/B/C" the "C" is
			// ignored.
			StringTokenizer st = new StringTokenizer (test, "/");
			if (st.countTokens () < 2)
				throw new FXPairException ("invalid pair: " + test);
			setBase (st.nextToken ());
			setQuote (st.nextToken ());
		}
	}

	/**
	 * 
	 * Sets the quoted currency for the model, without changing the base
	 * currency. For example, if this pair was {@code 'EUR/USD'}, calling
	 * {@code setQuote ("CAD")} would change the pair to {@code "EUR/CAD"}
	 * <p>
	 * Specifying this method with a null or empty currency will result in a
	 * {@code FXPairException}
	 * 
	 * @param quote
	 *            - Currency identifier representing the quoted (second) currency
	 *            in the FXPair
	 */
	@Override
	public void setQuote (String quote) {
		if (!isNonEmpty (quote)) {
			throw new FXPairException ("invalid quote: " + quote);
		} else {
			this.quote = quote.intern ();
			this.pair = (this.base + "/" + quote).intern ();
		}
	}

	/**
	 * 
	 * Returns a {@code String} representation of this FXPair.
	 * 
	 * @return The {@code String} representation of this FXPair.
	 */
	@Override
	public String toString () {
		return this.pair;
	}

	/*
	 * Compares the names of one FXPair with another in alphabetical order.
	 * 
	 * @param o - The FXPair to compare to this FXPair
	 */
	@Override
	public int compareTo (Object o) {
		// A non-pair argument throws ClassCastException.
		return this.compareTo ((com.solnofen.fxtrade.api.FXPair) o);
	}

}
