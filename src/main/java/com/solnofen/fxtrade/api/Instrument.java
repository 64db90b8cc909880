package com.solnofen.fxtrade.api;

/**
 * A tradeable currency pair with its trading details and current rate.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Instrument extends FXPair {

  /**
   * Return the symbol of the instrument.
   * @return symbol
   */
  public String getSymbol();

  /**
   * Return the category of the instrument.
   * @return category
   */
  public int getCategory();

  /**
   * Return the number of pipettes (decimals below a pip) of the instrument.
   * @return pipettes
   */
  public int getPipettes();

  /**
   * Return the number of decimals of the instrument's prices.
   * @return precision
   */
  public int getPrecision();

  /**
   * Return the current rate of the instrument.
   * @return current rate
   */
  public FXTick getCurrentTick();
}
