/*
 * Keeps one HistoryModel per currency pair and interval in a concurrent map, and answers candle,
 * history and min/max queries from it. Each public getter reads the session's server time, calls
 * getOrLoad to find or build the model, and logs a warning if the model's pair or interval differ
 * from the request. It then asks the model for points relative to that time. A model is fetched
 * through the session with a count of 500 when it is first built, and again on each request made
 * with ALWAYS_FETCH.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.CacheMode;
import com.solnofen.fxtrade.api.OAException;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Log;

final class CandleCache
{
    private FXSession session;

    // ConcurrentHashMap<String pair + ":" + interval, HistoryModel model>
    final ConcurrentHashMap cache =  new ConcurrentHashMap(100);

    public CandleCache(FXSession session)
    {
        this.session = session;
    }
    
    public final Vector getCachedCandles(com.solnofen.fxtrade.api.FXPair pair, long interval, int numPoints) throws OAException
    {
        // Server time is read before getOrLoad, so the returned window is anchored at the moment
        // of the call even if a fetch takes a while.
        final long currentTime = this.serverTime();
        HistoryModel model = this.getOrLoad(pair, interval, CacheMode.USE_CACHE);

        // A mismatch is only logged; the model is still used for the answer.
        if (!pair.equals(model.getPair()) || interval!=model.getInterval())
            Log.warn("getCandles(): mismatch on pair and/or interval");

        return model.getCandlePoints(currentTime, numPoints);
    }

    public final Vector getCachedHistory(com.solnofen.fxtrade.api.FXPair pair, long interval, int numPoints, CacheMode caching) throws OAException
    {
        final long currentTime = this.serverTime();
        final HistoryModel model = this.getOrLoad(pair, interval, caching);

        if (!pair.equals(model.getPair()))
            Log.warn("getHistory(): mismatch on pair " + pair + " != " + model.getPair());
        else if (interval != model.getInterval())
            Log.warn("getHistory(): mismatch on interval" + pair + " != " + model.getPair());

        return model.getHistoryPoints(currentTime, numPoints);
    }

    public final Vector getCachedMinMaxs(com.solnofen.fxtrade.api.FXPair pair, long interval, int window) throws OAException
    {
        final long currentTime = this.serverTime();
        final HistoryModel model = this.getOrLoad(pair, interval, CacheMode.USE_CACHE);

        if (!pair.equals(model.getPair()) || interval!=model.getInterval())
            Log.warn("getMinMaxs(); mismatch on pair and or interval");

        return model.getMinMaxPoints(currentTime, window);
    }

    // serverTime stamp for windows of existing model
    private long serverTime()
    {
        return this.session.getServerTime();
    }

    private HistoryModel getOrLoad(final com.solnofen.fxtrade.api.FXPair pair, final long interval, final CacheMode caching) throws OAException
    {
        // check if in cache and retrieve its data or create new
        final String key = pair.getPair() + ':' + interval;
        HistoryModel model = (HistoryModel)this.cache.get(key);
        boolean shouldCache = false;
        
        if (model == null)
        {
            model = new HistoryModel((FXPair)pair, interval);
            shouldCache = true;
        }

        // If new or forced, reload the candle data
        if (shouldCache || caching==CacheMode.ALWAYS_FETCH)
        {
            model.fetchHistory(this.session, 500);
            if (shouldCache)
            {
                // Two threads can both miss, build and fetch a model for the same key. putIfAbsent
                // keeps whichever was stored first, and the other thread switches to it, so every
                // caller shares one model per key.
                final HistoryModel oldModel = (HistoryModel)this.cache.putIfAbsent(key, model);
                if (oldModel != null) model = oldModel;
            }
        }
        return model;
    }
}
