package com.solnofen.fxtrade.api;

/**
 * A currency pair in {@code BASE/QUOTE} format, e.g. {@code "EUR/USD"}.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXPair extends Comparable, Cloneable {

  /**
   * Copy this object.
   */
  public Object clone();

  /**
   * Compare the {@code BASE/QUOTE} names of this pair and another pair in alphabetical order.
   * @param pair currency pair to compare to
   * @return negative, zero or positive as this pair is less than, equal to or greater than the other
   */
  public int compareTo(FXPair pair);

  /**
   * Return the base currency of the pair.
   * @return base currency
   */
  public String getBase();

  /**
   * Return the inverse pair, with quote and base swapped.
   * @return inverse currency pair
   */
  public FXPair getInverse();

  /**
   * Return the pair in {@code BASE/QUOTE} format.
   * @return currency pair
   */
  public String getPair();

  /**
   * Return the quote currency of the pair.
   * @return quote currency
   */
  public String getQuote();

  /**
   * Return whether trading in this pair is halted.
   * @return halted state
   */
  public boolean isHalted();

  /**
   * Set the base currency, keeping the quote currency.
   * @param base base currency
   */
  public void setBase(String base);

  /**
   * Set the pair in {@code BASE/QUOTE} format.
   * @param pair currency pair
   */
  public void setPair(String pair);

  /**
   * Set the quote currency, keeping the base currency.
   * @param quote quote currency
   */
  public void setQuote(String quote);

  /**
   * Generate a String representation of this FXPair
   * @return String printable presentation of this entity
   */
  public String toString();
}
