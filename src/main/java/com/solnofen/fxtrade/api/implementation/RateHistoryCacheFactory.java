package com.solnofen.fxtrade.api.implementation;

/**
 * Factory class for generating candle caches.  The factory instance can be
 * replaced to supply a different candle cache class.
 * 
 */
public abstract class RateHistoryCacheFactory
{
  /**
   * The default factory builds plain CandleCache objects.
   */
  private static RateHistoryCacheFactory instance = new RateHistoryCacheFactoryImpl();
  
  /**
   * Get the factory class.
   * 
   * @return Factory instance.
   */
  public static RateHistoryCacheFactory getInstance()
  {
    return instance;
  }
  
  /**
   * Set the factory instance (to override for development/debugging).
   * 
   * @param instance The object to set as the factory.
   */
  public static void setInstance(RateHistoryCacheFactory instance)
  {
    // Affects every later getInstance caller. Caches created earlier are kept.
    RateHistoryCacheFactory.instance = instance;
  }
  
  /**
   * Create a rate history cache object.  If you need to create an extension
   * of CandleCache, then you can do it here.
   * 
   * @param session Session for which the cache is being created.
   * @return A new cache object.
   */
  public abstract CandleCache createRateHistoryCache(FXSession session);
  
  /**
   * Implementation of RateHistoryCacheFactory.
   */
  public static class RateHistoryCacheFactoryImpl extends RateHistoryCacheFactory
  {
    /*
     * @see com.solnofen.fxtrade.api.implementation.RateHistoryCacheFactory#createRateHistoryCache(com.solnofen.fxtrade.api.implementation.FXSession)
     */
    public CandleCache createRateHistoryCache(FXSession session)
    {
      // Each call builds a new cache bound to the given session. Nothing is shared between calls.
      return new CandleCache(session);
    }
  }
}
