/*
 * Holds a process-wide registry of Instrument objects, reachable by integer id or by symbol
 * through two concurrent maps that addInstrument fills together. setInstance swaps the shared
 * store that getInstance returns.
 */
package com.solnofen.fxtrade.api.implementation;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores Instrument objects by id and by symbol.  This object is a "singleton"
 * meaning that getInstance returns the same instance every time.
 */
public class InstrumentStore
{
  private static InstrumentStore instance = new InstrumentStore();
  
  private ConcurrentHashMap instrumentsById = new ConcurrentHashMap();
  private ConcurrentHashMap instrumentsBySymbol = new ConcurrentHashMap();
  
  public static InstrumentStore getInstance()
  {
    return InstrumentStore.instance;
  }
  
  public static void setInstance(final InstrumentStore store)
  {
    InstrumentStore.instance = store;
  }
  
  public Instrument getById(final int id)
  {
    return (Instrument)instrumentsById.get(id);
  }
  
  public Instrument getBySymbol(final String symbol)
  {
    return (Instrument)instrumentsBySymbol.get(symbol);
  }
  
  public Collection getInstruments()
  {
    return instrumentsById.values();
  }
  
  public void addInstrument(final int id, final String symbol,
      final Instrument instrument)
  {
    instrumentsById.put(id, instrument);
    // Filled after the id map, so a concurrent reader may briefly find an instrument by id but not
    // by symbol. A reused key overwrites only the entry in its own map.
    instrumentsBySymbol.put(symbol, instrument);
  }
}
