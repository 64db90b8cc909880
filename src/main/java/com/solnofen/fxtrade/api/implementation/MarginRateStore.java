package com.solnofen.fxtrade.api.implementation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MarginRateStore is an internal define that holds, per key, a map of
 * instruments and their associated margin rates.
 * 
 * Singleton pattern.
 */
public class MarginRateStore
{
  private static MarginRateStore instance = new MarginRateStore();
  
  //the key used for ALL instruments or generically across all accounts,
  //should not be used as a pair name or instrument name!
  public static final String ALL = "";
  
  /**
   * Maps each key, an account key or ALL, to a map from instrument name to a Double rate.
   */
  private ConcurrentHashMap rates = new ConcurrentHashMap();
  
  public static MarginRateStore getInstance()
  {
    return instance;
  }
  
  public void addMarginRate(final String key, 
                            final String instrument, 
                            final double marginRate)
  {
    ConcurrentHashMap map = (ConcurrentHashMap)rates.get(key);
    if(map == null)
    {
      map = new ConcurrentHashMap();
      ConcurrentHashMap existing = (ConcurrentHashMap)rates.putIfAbsent(key, map);
      if(existing != null)
        map = existing;
    }

    // The rate is autoboxed to Double, which getInstrumentMarginRate unboxes.
    map.put(instrument, marginRate);
  }
  
  /**
   * First check to see if a generic rate is set for all instruments.  If so,
   * return this, if not, return the rate for the actual instrument.
   * 
   * @param accountIdKey The key used to store rates for an account
   * @param instrument Name of the instrument to get the rate for (EUR/USD)
   * @return The margin rate for the instrument
   */
  public double getInstrumentMarginRate(final String accountIdKey,
      final String instrument)
  {
    // A rate stored under ALL for this instrument wins over the account's own rate.
    if(rates.containsKey(ALL) && 
        ((ConcurrentHashMap)rates.get(ALL)).containsKey(instrument))
      return ((Double)((ConcurrentHashMap)rates.get(ALL)).get(instrument)).doubleValue();
    // Expects a rate to have been added for this account key and instrument. There is no default
    // value.
    return ((Double)((ConcurrentHashMap)rates.get(accountIdKey)).get(instrument)).doubleValue();
  }
  
  public ConcurrentHashMap getMarginRates(final String accountIdKey)
  {
    // Returns the live per-account map, or null if no rate was ever added for the key.
    return ((ConcurrentHashMap)rates.get(accountIdKey));
  }
  
  public static void clearMarginRateStore()
  {
    // Only later getInstance calls see the new empty store. Earlier references keep the old rates.
    instance = new MarginRateStore();
  }
}
