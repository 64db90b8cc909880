package com.solnofen.fxtrade.api;

import java.util.Collection;
import java.util.Vector;

/**
 * A currency rate table combining get methods to retrieve current market rates
 * through FXTick objects and get methods to retrieve historical rates.
 */
@SuppressWarnings("UnusedDeclaration")
public interface RateTable {

  /**
   * Return candle data for a specified currency pair.
   * @param fxpair Instrument (currency pair)
   * @param startDate long parameter of the request
   * @param count int parameter of the request
   * @return Candle data
   * @throws OAException A checked exception thrown by the client API
   */
  public Vector getCandles(FXPair fxpair, long startDate, int count) throws OAException;

  /**
   * Return the event manager of this rate table.
   * @return Event manager for rate changes
   */
  public FXEventManager getEventManager();

  /**
   * Return historic data for a specified currency pair.
   * @param fxpair Instrument (currency pair)
   * @param startDate long parameter of the request
   * @param count int parameter of the request
   * @param cacheMode Cache mode of the request
   * @return Historic data
   * @throws OAException A checked exception thrown by the client API
   */
  public Vector getHistory(FXPair fxpair, long startDate, int count, CacheMode cacheMode) throws OAException;

  /**
   * Return historic data for a specified currency pair.
   * @param fxpair Instrument (currency pair)
   * @param startDate long parameter of the request
   * @param count int parameter of the request
   * @return Historic data
   * @throws OAException A checked exception thrown by the client API
   */
  public Vector getHistory(FXPair fxpair, long startDate, int count) throws OAException;

  /**
   * Return historic min and max values for a specified currency pair.
   * @param fxpair Instrument (currency pair)
   * @param startDate long parameter of the request
   * @param count int parameter of the request
   * @return Minimum and maximum values
   * @throws OAException A checked exception thrown by the client API
   */
  public Vector getMinMaxs(FXPair fxpair, long startDate, int count) throws OAException;

  /**
   * Return the current FXTick for the specified currency pair.
   * @param fxpair Instrument (currency pair)
   * @return Current rate
   * @throws com.solnofen.fxtrade.api.RateTableException Exception reported obtaining the current rate as FXTick
   */
  public FXTick getRate(FXPair fxpair) throws RateTableException;

  /**
   * Return the current rate for a specified number of units.
   * @param fxpair Instrument (currency pair)
   * @param units Number of units
   * @return Rate to be used for a particular position-size
   * @throws com.solnofen.fxtrade.api.RateTableException Exception reported obtaining the rate for a given value in units
   */
  public FXTick getRateForUnits(FXPair fxpair, long units) throws RateTableException;

  /**
   * Return the rates for all units for the currency pair.
   * @param fxpair Instrument (currency pair)
   * @return Rates for all units
   * @throws com.solnofen.fxtrade.api.RateTableException Exception reported obtaining the rates
   */
  public Collection getRatesForAllUnits(FXPair fxpair) throws RateTableException;

  /**
   * Handy method to find out if the connection is still live.
   * @return logged-in state, or not
   */
  public boolean loggedIn();

  /**
   * Return the Instrument object associated with the given name.
   *
   * @param name Name of the instrument to get.
   * @return An Instrument object.
   */
  public Instrument get(String name);

  /**
   * Return the Instrument object associated with the given name.
   *
   * @param name Name of the instrument to get.
   * @return An Instrument object.
   */
  public Instrument getInstrument(String name);

  /**
   * Return FXPairs.
   * Confer {@link #getAllSymbols()}.
   * @return list of supported currency pairs
   * @throws com.solnofen.fxtrade.api.RateTableException Exception reported searching rate for pairs
   */
  public Vector getPairs() throws RateTableException;

  /**
   * Returns a collection of Instruments.
   *
   * @return a collection of Instruments.
   */
  public Collection getAllSymbols() throws RateTableException;

  /**
   * Returns a collection of Instruments matching the filter.
   *
   * @param filter filter for the instruments
   * @return a collection of Instruments.
   */
  public Collection getAllSymbols(String filter) throws RateTableException;
}
