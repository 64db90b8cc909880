/*
 * Serves FX rates and instrument data for one logged-in session. Instruments live in the shared
 * InstrumentStore, which is filled on demand from a symbols request and a rate poll. Current ticks
 * are returned with markup applied, inverted when only the reverse pair is stored. Candle, history
 * and min/max queries go to the rate-history cache after login and rate-thread checks. Incoming
 * ticks enter through processTick, which updates the instrument, matching history models,
 * listeners, statistics and the session keep-alive. setRateThreadEnabled (run by the constructor
 * and reconfigure) rebuilds the rate thread and the optional markup timer, and logout tears both
 * down.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.CacheMode;
import com.solnofen.fxtrade.api.FXPairException;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateTableException;
import com.solnofen.fxtrade.api.SessionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import unnamed.AppRateTable;
import unnamed.AccountCapabilities;
import unnamed.ComponentType;
import unnamed.Division;
import unnamed.FxeRequests;
import unnamed.FxeResponseWrapper;
import unnamed.TickHistoryException;
import unnamed.Log;
import unnamed.ObjectFactory;
import unnamed.PerHomeCurrencyInfoWrapper;
import unnamed.PollRateSource;
import unnamed.RateSource;
import unnamed.RateStreamSource;
import unnamed.RateThread;
import unnamed.SymbolParamsWrapper;
import unnamed.SymbolsResponseWrapper;
import unnamed.Tradeable;

public class RateTable implements AppRateTable {
   /**
    * Fed by processTick on every tick; writes a debug summary about every five seconds.
    */
   private final RateTable.TickStatistics tickStats = new RateTable.TickStatistics();
   private RateTable.RateEventManager eventManager;
   private final FXSession session;
   /**
    * Time in milliseconds of the last on-demand poll in getRateForUnits. Zero makes the next call
    * without a rate thread poll at once.
    */
   private long lastFetchTime;
   /**
    * Set only when logout stops a running rate thread. While true, fetchRates drops IOExceptions
    * instead of raising them.
    */
   private boolean loggedOut;
   private boolean rateThreadEnabled;
   protected final CandleCache rateHistoryCache;
   private volatile RateThread rateThread;
   /**
    * The streaming source handles subscriptions and the rate timeout. The poll source below serves
    * fetchRates and is handed to the rate thread.
    */
   private RateSource rateRequester = new RateStreamSource();
   /**
    * Holds pair names in sorted order. The set is also the lock for every change to the
    * subscription.
    */
   private Set subscribedInstruments = new TreeSet();
   private RateSource rateFetcher = new PollRateSource();
   private boolean showTestInstruments = false;
   private Collection homeCurrencies;
   private User.MarkupGroup markupGroup;
   public final boolean useSymbolsRequest;
   private final InstrumentMarkupModel markupCalculator;
   private Timer markupTimer;
   /**
    * One hour, set in the static block. It is the period of the markup-config reload timer.
    */
   private static final long markupRefreshMillis;

   public Instrument getInstrument(int id) {
      return InstrumentStore.getInstance().getById(id);
   }

   public Instrument get(String pair) {
      return this.getInstrument(pair);
   }

   public Instrument getInstrument(String pair) {
      return InstrumentStore.getInstance().getBySymbol(pair);
   }

   /**
    * The markup group is set twice, and the parameter value is the one that stays. The markup
    * model is built once here from that group and the session's server info. Enabling the rate
    * thread comes last because the factory receives this fully set object.
    */
   RateTable(FXSession session, boolean alwaysUseInstruments, boolean alwaysUsePool, boolean alwaysUseConnections, Collection homeCurrencies, User.MarkupGroup markupGroup, boolean useSymbolsRequest) {
      this.markupGroup = User.MarkupGroup.NONE;
      this.session = session;
      this.homeCurrencies = homeCurrencies;
      this.markupGroup = markupGroup;
      this.useSymbolsRequest = useSymbolsRequest;
      this.rateHistoryCache = RateHistoryCacheFactory.getInstance().createRateHistoryCache(session);
      this.markupCalculator = new InstrumentMarkupModel(markupGroup, session.getServerInfo());
      this.setRateThreadEnabled(alwaysUseInstruments);
   }

   /**
    * Changes only the group reported by getMarkupGroup. markupCalculator is final and keeps the
    * group it was built with.
    */
   final void reconfigure(boolean alwaysUseInstruments, boolean alwaysUsePool, boolean alwaysUseConnections, User.MarkupGroup markupGroup) {
      this.markupGroup = markupGroup;
      this.setRateThreadEnabled(alwaysUseInstruments);
   }

   /**
    * Synchronized and stops any old thread first, so one RateThread at most is referenced. The new
    * thread is created but not started; startRateThread must follow.
    */
   private synchronized void setRateThreadEnabled(boolean enable) {
      if (this.rateThread != null) {
         this.rateThread.stopThread();
         this.rateThread = null;
      }

      this.rateThreadEnabled = enable;
      // Clearing the poll time makes the first rate request without a thread poll immediately.
      // Clearing loggedOut makes poll errors surface again.
      this.lastFetchTime = 0L;
      this.loggedOut = false;
      if (this.rateThreadEnabled) {
         this.rateThread = ObjectFactory.getInstance().createSession(this.rateRequester, this.rateFetcher, this);
      }

      // Runs only when the "retrieve.ths.markups" property parses as true. The task catches its
      // own exceptions, so a failed load does not stop the timer.
      if (Boolean.parseBoolean(ApiProperties.lookup("retrieve.ths.markups"))) {
         TimerTask task = new TimerTask() {
            public final void run() {
               try {
                  RateTable.this.markupCalculator.loadInstrumentConfigs();
               } catch (TickHistoryException e) {
                  e.printStackTrace();
               } catch (SessionException e) {
                  e.printStackTrace();
               }

            }
         };
         // The previous timer is cancelled so that repeated reconfigure calls do not stack reload
         // tasks.
         if (this.markupTimer != null) {
            this.markupTimer.cancel();
         }

         this.markupTimer = new Timer();
         // A delay of zero loads the markup configs at once, then hourly.
         this.markupTimer.scheduleAtFixedRate(task, 0L, markupRefreshMillis);
      }

   }

   /**
    * Precondition: the rate thread must be enabled. Otherwise rateThread is null here.
    */
   final void startRateThread() {
      this.rateThread.start();
   }

   /**
    * Every failure is caught and logged, so logout never throws. Clearing the cache map means
    * later history requests start without cached models.
    */
   final void logout() {
      Log.debug("RateTable logout()");

      try {
         this.lastFetchTime = 0L;
         if (this.rateThread != null) {
            this.rateThread.stopThread();
            this.rateThread = null;
            this.loggedOut = true;
         }

         if (this.markupTimer != null) {
            this.markupTimer.cancel();
         }

         this.rateHistoryCache.cache.clear();
      } catch (Throwable e) {
         Log.error("RateTable.destroy(): caught: " + e);
      }

   }

   /**
    * The login and thread checks run under this object's lock. The cache call runs outside it, so
    * a slow fetch does not block synchronized methods such as setRateThreadEnabled.
    */
   public Vector getCandles(com.solnofen.fxtrade.api.FXPair pair, long interval, int nCandles) throws OAException {
      synchronized(this) {
         if (!this.session.isLoggedIn()) {
            throw new RateTableException("Session logged out");
         }

         if (!this.rateThreadEnabled) {
            throw new RateTableException("Must have rate thread in order to get candle data");
         }
      }

      return this.rateHistoryCache.getCachedCandles(pair, interval, nCandles);
   }

   /**
    * Uses CacheMode.USE_CACHE by default.
    */
   public Vector getHistory(com.solnofen.fxtrade.api.FXPair pair, long interval, int nCandles) throws OAException {
      return this.getHistory(pair, interval, nCandles, CacheMode.USE_CACHE);
   }

   public Vector getHistory(com.solnofen.fxtrade.api.FXPair pair, long interval, int nCandles, CacheMode cacheMode) throws OAException {
      synchronized(this) {
         if (!this.session.isLoggedIn()) {
            throw new RateTableException("Session logged out");
         }

         if (!this.rateThreadEnabled) {
            throw new RateTableException("Must have rate thread in order to get history data");
         }
      }

      return this.rateHistoryCache.getCachedHistory(pair, interval, nCandles, cacheMode);
   }

   public Vector getMinMaxs(com.solnofen.fxtrade.api.FXPair pair, long interval, int nCandles) throws OAException {
      synchronized(this) {
         if (!this.session.isLoggedIn()) {
            throw new RateTableException("Session logged out");
         }

         if (!this.rateThreadEnabled) {
            throw new RateTableException("Must have rate thread in order to get min/max data");
         }
      }

      return this.rateHistoryCache.getCachedMinMaxs(pair, interval, nCandles);
   }

   /**
    * Checks run in a fixed order: login, pair validity, then base equal to quote. Only after those
    * does any lookup or poll happen.
    */
   public com.solnofen.fxtrade.api.FXTick getRateForUnits(com.solnofen.fxtrade.api.FXPair pair, long requestUnits) throws RateTableException {
      if (!this.session.isLoggedIn()) {
         throw new RateTableException("Session logged out");
      } else if (!((FXPair)pair).isValid()) {
         throw new FXPairException("Invalid FXPair: " + pair);
      } else if (pair.getBase().equals(pair.getQuote())) {
         // A pair of one currency against itself gets a fixed tick built from 0 and 1.0/1.0,
         // without touching the store.
         return new FXTick(0L, 1.0D, 1.0D);
      } else {
         // Without a rate thread, rates are polled at most once per 3000 ms. Example: with
         // lastFetchTime at 10000, a call at 12000 reuses stored ticks and a call at 13001 polls.
         if (this.rateThread == null && System.currentTimeMillis() > this.lastFetchTime + 3000L) {
            this.fetchRates();
            this.lastFetchTime = System.currentTimeMillis();
         }

         boolean invert = false;
         Instrument ih;
         // Tries the pair as given, then its inverse. For example, a missing "EUR/USD" falls back
         // to "USD/EUR" and marks the result for inversion.
         if ((ih = InstrumentStore.getInstance().getBySymbol(pair.getPair())) == null) {
            ih = InstrumentStore.getInstance().getBySymbol(pair.getInverse().getPair());
            invert = true;
         }

         if (ih == null) {
            throw new FXPairException(pair.getPair() + " not found");
         } else {
            // Markup is applied to a clone rather than to the instrument's stored tick object.
            FXTick ft = (FXTick)ih.getCurrentTick().clone();
            // Markup is applied before inversion. A null result from applyMarkup goes straight
            // back to the caller.
            if (this.markupCalculator != null && (ft = this.markupCalculator.applyMarkup(ft, requestUnits)) == null) {
               return null;
            } else {
               // The inverted tick is labelled with the requested pair when it carries no pair of
               // its own.
               if (invert && (ft = (FXTick)ft.getInverse()).getPair() == null) {
                  ft.setPair((FXPair)pair);
               }

               return ft;
            }
         }
      }
   }

   /**
    * A unit count of 0 is passed to the markup model.
    */
   public com.solnofen.fxtrade.api.FXTick getRate(com.solnofen.fxtrade.api.FXPair pair) throws RateTableException {
      return this.getRateForUnits(pair, 0L);
   }

   /**
    * Gets the rate at 0 units, then lets the markup model expand it into its per-unit ticks.
    */
   public Collection getRatesForAllUnits(com.solnofen.fxtrade.api.FXPair pair) throws RateTableException {
      FXTick tick = (FXTick)this.getRate(pair);
      return this.markupCalculator.getMarkupTicks(tick);
   }

   /**
    * An IOException becomes a RateTableException with the original as cause, unless logout has set
    * loggedOut.
    */
   protected void fetchRates() throws RateTableException {
      try {
         this.rateFetcher.pollRates(this);
      } catch (IOException e) {
         if (!this.loggedOut) {
            RateTableException e1 = new RateTableException("" + e.getMessage());
            e1.initCause(e);
            throw e1;
         }
      }

   }

   /**
    * Precondition: the tick's pair must be an Instrument, because it is cast before any check.
    */
   public void processTick(FXTick tick) {
      ((Instrument)tick.getPair()).setCurrentTick(tick);
      FXPair pair = tick.getPair();
      // history keys start with the pair symbol, followed by ':' and a suffix
      for (Map.Entry entry : (Set<Map.Entry>)this.rateHistoryCache.cache.entrySet()) {
         String key = (String)entry.getKey();
         // Every cache key must contain ':', since the symbol is the text before the last one. For
         // example, "EUR/USD:60" gives "EUR/USD".
         String symbol = key.substring(0, key.lastIndexOf(':'));
         if (pair != null && symbol.equals(pair.getPair())) {
            // a model that is not fetched or still empty skips this tick; the other models still get it
            try {
               ((HistoryModel)entry.getValue()).updateHistory(tick);
            } catch (com.solnofen.fxtrade.api.RateHistoryModelException e) {
               Log.warn("RateTable.processTick(): " + e.getMessage());
            }
         }
      }

      // Listeners are notified only after getEventManager has created and registered the manager.
      if (this.eventManager != null) {
         Object blob = new TickPairBlob(tick, pair);
         if (!(blob instanceof TickPairBlob)) {
            throw new RuntimeException("ERROR: Tried to notify a RateEventManager with a non-TickPairBlob object");
         }

         TickPairBlob tickPair = (TickPairBlob)blob;
         this.eventManager.notifyEvent(new FXRateEventInfo(tickPair.getPair(), tickPair.getTick()));
      }

      // Each received tick counts as session activity for the keep-alive.
      this.tickStats.record(tick);
      this.session.resetKeepAlive();
   }

   public boolean loggedIn() {
      return this.session.isLoggedIn();
   }

   /**
    * Created lazily and registered with the session only once.
    */
   public FXEventManager getEventManager() {
      if (this.eventManager == null) {
         this.eventManager = new RateTable.RateEventManager();
         this.session.addEventManager(this.eventManager);
      }

      return this.eventManager;
   }

   public Vector getPairs() throws RateTableException {
      return new Vector(this.getAllSymbols());
   }

   /**
    * Needs the home currencies supplied at construction. A null or empty collection raises
    * UnsupportedOperationException instead of a RateTableException.
    */
   public Collection getAllSymbols() throws RateTableException {
      if (this.homeCurrencies != null && !this.homeCurrencies.isEmpty()) {
         return this.getAllSymbols(this.homeCurrencies);
      } else {
         throw new UnsupportedOperationException("This operation requires a login beforehand to define home currencies");
      }
   }

   public Collection getAllSymbols(String homeCurrency) throws RateTableException {
      return this.getAllSymbols(Collections.singletonList(homeCurrency));
   }

   /**
    * If the store is empty, the symbols request (when enabled) and a rate poll run first, and then
    * the store is read again. Otherwise no network call is made.
    */
   public Collection getAllSymbols(Collection homeCurrencies) throws RateTableException {
      if (!this.session.isLoggedIn()) {
         throw new RateTableException("Session logged out");
      } else {
         ArrayList result = new ArrayList(189);
         Collection instruments = InstrumentStore.getInstance().getInstruments();
         if (instruments.isEmpty()) {
            if (this.useSymbolsRequest) {
               Log.debug((Object)"RateTable.getAllSymbols(): use symbols request");
               this.fetchSymbols(homeCurrencies);
            }

            this.fetchRates();
            instruments = InstrumentStore.getInstance().getInstruments();
         }

         Iterator it = instruments.iterator();

         while(it.hasNext()) {
            Instrument i = (Instrument)it.next();

            try {
               // the XXX/USD test instrument is only listed for the test division
               if (!i.getPair().equals("XXX/USD") || this.session.getUser().getDivision() == Division.SOLNOFEN_TEST) {
                  result.add(new FXPair(i.getPair()));
               }
            } catch (SessionException e) {
               e.printStackTrace();
            }
         }

         return result;
      }
   }

   /**
    * Refreshes max trade sizes only for ids already in the store; unknown ids are ignored. The
    * long maximum is narrowed with a plain int cast here, without the clamp used in fetchSymbols.
    * Any exception leaves the sizes unchanged.
    */
   public void updateMaxTradeSizes() {
      if (this.useSymbolsRequest && this.homeCurrencies != null && !this.homeCurrencies.isEmpty()) {
         try {
            FxeRequests.SymbolsRequestWrapper srw = new FxeRequests.SymbolsRequestWrapper();
            srw.setDivisionId(this.session.getUser().getDivision().getCode());
            Iterator it = this.homeCurrencies.iterator();

            String homeCurrency;
            while(it.hasNext()) {
               homeCurrency = (String)it.next();
               srw.addHomeCurrency(homeCurrency);
            }

            FxeResponseWrapper frw = this.session.sendMessage(srw);
            SymbolsResponseWrapper srw2 = frw.getSymbolsResponse();
            if (srw2 == null) {
               throw new RateTableException("no SymbolsResponse in FXEResponse for SymbolsRequest");
            }

            Iterator symbols = srw2.getSymbols().iterator();

            while(symbols.hasNext()) {
               SymbolParamsWrapper spw = (SymbolParamsWrapper)symbols.next();
               int id = spw.getId();
               Instrument i = InstrumentStore.getInstance().getById(id);
               if (i != null) {
                  i.setMaxTradeSize((int)spw.getMaxTradeUnits());
               }
            }
         } catch (Exception e) {
            // failures leave the current max trade sizes unchanged
         }
      }

   }

   /**
    * A SessionException while building the request is wrapped in a RateTableException. Basket
    * symbols are skipped. Known ids only get a symbol-consistency check; new ids become
    * Instruments with margin rates.
    */
   protected void fetchSymbols(Collection homeCurrencies) throws RateTableException {
      FxeRequests.SymbolsRequestWrapper srw = new FxeRequests.SymbolsRequestWrapper();

      try {
         srw.setDivisionId(this.session.getUser().getDivision().getCode());
         Iterator it = homeCurrencies.iterator();

         while(it.hasNext()) {
            String homeCurrency = (String)it.next();
            srw.addHomeCurrency(homeCurrency);
         }
      } catch (SessionException e) {
         RateTableException e1 = new RateTableException();
         e1.initCause(e);
         throw e1;
      }

      try {
         FxeResponseWrapper frw = this.session.sendMessage(srw);
         SymbolsResponseWrapper srw2 = frw.getSymbolsResponse();
         if (srw2 == null) {
            throw new RateTableException("no SymbolsResponse in FXEResponse for SymbolsRequest");
         } else {
            SortedSet bfxPairs = new TreeSet();
            Iterator symbols = srw2.getSymbols().iterator();

            while(symbols.hasNext()) {
               SymbolParamsWrapper spw = (SymbolParamsWrapper)symbols.next();
               if (!ComponentType.BASKET.equals(spw.getType())) {
                  int id = spw.getId();
                  String symbol = spw.getSymbol();
                  Instrument i = InstrumentStore.getInstance().getById(id);
                  if (i == null) {
                     boolean atLeastOne = false;
                     boolean notAll = false;
                     List perHomeCurrencyInfos = spw.getPerHomeCurrencyInfoList();

                     // Only entries with the tradeable flag set count. For example, flags true,
                     // false and unset give atLeastOne and notAll, so the symbol is logged as
                     // partly tradable.
                     for(Iterator infos = perHomeCurrencyInfos.iterator(); infos.hasNext(); ) {
                        PerHomeCurrencyInfoWrapper pci = (PerHomeCurrencyInfoWrapper)infos.next();
                        if (pci.isTradeableSet()) {
                           atLeastOne |= pci.isTradeable();
                           notAll |= !pci.isTradeable();
                        }
                     }

                     if (atLeastOne && notAll) {
                        bfxPairs.add(symbol);
                     }

                     // Bit 0 means halted and bit 1 means tradeable in no home currency. A halted
                     // symbol tradeable nowhere gets 3, and a normal one gets 0.
                     int category = (spw.isHalted() ? 1 : 0) | (atLeastOne ? 0 : 2);
                     int type = spw.getType().getValue();
                     int precision = spw.getPrecision();
                     // Equals precision + round(log10(piploc)). For example, precision 5 and
                     // piploc 0.0001 give 5 + (-4) = 1.
                     int pipLocation = precision - -((int)Math.round(Math.log10(spw.getPiploc())));
                     long maxTradeUnits = spw.getMaxTradeUnits();
                     // Clamped so that the int cast for the Instrument does not wrap.
                     if (maxTradeUnits > Integer.MAX_VALUE) {
                        Log.error("Symbol " + symbol + " has MaxTradeUnits " + maxTradeUnits + " exceeding Integer.MAX--reducing to Integer.MAX = " + Integer.MAX_VALUE);
                        maxTradeUnits = Integer.MAX_VALUE;
                     }

                     // Trailing stops are divided by 10^pipLocation and truncated. With
                     // pipLocation 1, 50 gives 5 exactly, while 55 gives 5 and logs the remainder
                     // below.
                     int trailingStopMin = (int)(spw.getMinTrailingStop() / Math.pow(10.0D, pipLocation));
                     int trailingStopMax = (int)(spw.getMaxTrailingStop() / Math.pow(10.0D, pipLocation));
                     if (spw.getMinTrailingStop() % Math.pow(10.0D, pipLocation) != 0.0D || spw.getMaxTrailingStop() % Math.pow(10.0D, pipLocation) != 0.0D) {
                        Log.info("Min or Max Trailing Stop is not a whole number of PIPs " + symbol + " " + trailingStopMin + "/" + trailingStopMax);
                     }

                     // Any symbol containing "XXX" is flagged as a test instrument.
                     boolean test = symbol.contains("XXX");
                     i = new Instrument(symbol, category, type, precision, pipLocation, (int)maxTradeUnits, trailingStopMin, trailingStopMax, test);
                     InstrumentStore.getInstance().addInstrument(id, symbol, i);
                     Iterator marginInfos = spw.getPerHomeCurrencyInfoList().iterator();

                     while(marginInfos.hasNext()) {
                        PerHomeCurrencyInfoWrapper pci = (PerHomeCurrencyInfoWrapper)marginInfos.next();
                        MarginRateStore.getInstance().addMarginRate(pci.getHomeSymbol(), symbol, pci.getMarginRate());
                     }
                  } else if (!symbol.equals(i.getPair())) {
                     Log.error("Id " + spw.getId() + " SymbolsResponse symbol " + symbol + " doesn't match InstrumentStore Id->Symbol " + i.getPair());
                  }
               }
            }

            if (!bfxPairs.isEmpty()) {
               Log.info("The following instruments are tradable in only some home currencies: " + bfxPairs);
            }

         }
      } catch (RateTableException e) {
         throw e;
      } catch (OAException e) {
         RateTableException ee = new RateTableException();
         ee.initCause(e);
         throw ee;
      }
   }

   /**
    * Sets the interval of the streaming source only; the poll source keeps its own.
    */
   public void setRateTimeout(int millis) {
      this.rateRequester.setInterval(millis);
   }

   public int getRateTimeout() {
      return this.rateRequester.getInterval();
   }

   public FXSession getSession() {
      return this.session;
   }

   public void setShowTestInstruments(boolean state) {
      this.showTestInstruments = state;
   }

   /**
    * The TreeSet sorts by symbol and keeps one instrument per symbol. Filters run in order:
    * hidden, test (unless shown), whitelist, blacklist, then home currency. A null capCheck
    * applies only the first two.
    */
   public Set getVisibleInstruments(AccountCapabilities capCheck) {
      Set result = new TreeSet(new Comparator() {
         public final int compare(Object o1, Object o2) {
            Tradeable t1 = (Tradeable)o1;
            Tradeable t2 = (Tradeable)o2;
            return t1.getSymbol().compareTo(t2.getSymbol());
         }
      });
      Collection instrumentWhitelist = null;
      if (capCheck != null && capCheck.hasInstrumentWhitelist()) {
         instrumentWhitelist = capCheck.getInstrumentWhitelist();
      }

      Collection instrumentBlacklist = null;
      if (capCheck != null && capCheck.hasInstrumentBlacklist()) {
         instrumentBlacklist = capCheck.getInstrumentBlacklist();
      }

      Set allowedCurrencies = null;
      // Both base and quote must be an account home currency. With USD and EUR accounts, EUR/USD
      // is kept and USD/JPY is dropped. If accounts cannot be read, the empty set hides every
      // instrument.
      if (capCheck != null && capCheck.hasCapability("canOnlyViewHomeCurrencyInstruments")) {
         allowedCurrencies = new TreeSet();

         try {
            Iterator accounts = this.session.getUser().getAccounts().iterator();

            while(accounts.hasNext()) {
               Account a = (Account)accounts.next();
               allowedCurrencies.add(a.getHomeCurrency());
            }
         } catch (SessionException e) {
            e.printStackTrace();
         }
      }

      Iterator instruments = InstrumentStore.getInstance().getInstruments().iterator();

      while(true) {
         Instrument i;
         do {
            do {
               do {
                  do {
                     if (!instruments.hasNext()) {
                        return result;
                     }

                     i = (Instrument)instruments.next();
                  } while(i.isHidden());
               } while(i.isTestInstrument() && !this.showTestInstruments);
            } while(instrumentWhitelist != null && !instrumentWhitelist.contains(i.getPair()));
         } while(instrumentBlacklist != null && instrumentBlacklist.contains(i.getPair()));

         if (allowedCurrencies == null || allowedCurrencies.contains(i.getBase()) && allowedCurrencies.contains(i.getQuote())) {
            result.add(i);
         }
      }
   }

   /**
    * Returns visible instruments whose category equals the given value, in symbol order.
    */
   public Collection getInstrumentByCategory(AccountCapabilities capCheck, int category) {
      Collection instruments = new Vector();
      Iterator visible = this.getVisibleInstruments(capCheck).iterator();

      while(visible.hasNext()) {
         Tradeable ins = (Tradeable)visible.next();
         if (ins.getCategory() == category) {
            instruments.add(ins);
         }
      }

      return instruments;
   }

   public void setHidePipettes(boolean state) {
      Instrument.setHidePipettes(state);
   }

   public long getRecentServerTime() {
      return this.getSession().server_time;
   }

   public User.MarkupGroup getMarkupGroup() {
      return this.markupGroup;
   }

   /**
    * Computes the difference under the lock and sends network calls after releasing it. For
    * example, old {A,B} and new {B,C} subscribe {C} and unsubscribe {A}. Null entries are skipped.
    */
   public void setSubscribedInstruments(Collection c) {
      Set newnames = null;
      Set removed = null;
      Set added = null;
      synchronized(this.subscribedInstruments) {
         removed = new TreeSet(this.subscribedInstruments);
         this.subscribedInstruments.clear();
         Iterator it = c.iterator();

         while(it.hasNext()) {
            Tradeable t = (Tradeable)it.next();
            if (t != null) {
               this.subscribedInstruments.add(t.getPair());
            }
         }

         newnames = new TreeSet(this.subscribedInstruments);
         newnames.removeAll(removed);
         removed.removeAll(this.subscribedInstruments);
         added = newnames;
      }

      if (!added.isEmpty()) {
         this.subscribeInstruments(added);
      }

      if (!removed.isEmpty()) {
         this.unsubscribeInstruments(removed);
      }

   }

   /**
    * Only updates the local set; nothing is sent to the rate source until subscribeInstruments()
    * runs.
    */
   public void setSubscribedAllInstruments(Collection instruments) {
      if (instruments != null) {
         synchronized(this.subscribedInstruments) {
            this.subscribedInstruments.addAll(instruments);
         }
      }
   }

   public void unsubscribeInstruments(Set pairnames) {
      try {
         this.rateRequester.removeInstruments(pairnames);
      } catch (IOException e) {
         Log.error("RateTable.unsubscribeInstruments(): caught: " + e);
      }

   }

   public void subscribeInstruments(Set pairnames) {
      try {
         this.rateRequester.addInstruments(pairnames);
      } catch (IOException e) {
         Log.error("RateTable.subscribeInstruments(): caught: " + e);
      }

   }

   /**
    * Starts the streaming source, then sends it the whole current set.
    */
   public void subscribeInstruments() {
      try {
         this.rateRequester.start();
         this.rateRequester.addInstruments(this.subscribedInstruments);
      } catch (IOException e) {
         Log.error("RateTable.subscribeInstruments(): caught: " + e);
      }

   }

   /**
    * Returns the internal set itself, which is also the subscription lock.
    */
   public Collection getSubscribedInstruments() {
      return this.subscribedInstruments;
   }

   static {
      markupRefreshMillis = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.HOURS);
   }

   /**
    * Tick age is the current time minus the tick timestamp times 1000. For example, timestamp 1000
    * s seen at 1000250 ms is 250 ms old.
    */
   private static final class TickStatistics {
      private long tickCount;
      private long totalAgeMillis;
      private long minAgeMillis;
      private long maxAgeMillis;
      private long windowStartMillis = System.currentTimeMillis();

      public final void record(FXTick tick) {
         ++this.tickCount;
         long now = System.currentTimeMillis();
         long ageMillis = now - tick.getTimestamp() * 1000L;
         this.totalAgeMillis += ageMillis;
         // Zero stands for "no minimum yet", so a real age of 0 is replaced by the next tick's
         // age.
         if (ageMillis < this.minAgeMillis || this.minAgeMillis == 0L) {
            this.minAgeMillis = ageMillis;
         }

         if (ageMillis > this.maxAgeMillis) {
            this.maxAgeMillis = ageMillis;
         }

         // A report is triggered only by a tick arriving 5000 ms or more after the window start.
         // Without ticks, nothing is written.
         if (now - this.windowStartMillis >= 5000L) {
            this.report();
         }

      }

      private void report() {
         long now = System.currentTimeMillis();
         long avgAgeMillis = this.tickCount == 0L ? 0L : this.totalAgeMillis / this.tickCount;
         Log.debug(String.format("%d ticks in %dms. Age: min %d, max %d, avg %d", this.tickCount, now - this.windowStartMillis, this.minAgeMillis, this.maxAgeMillis, avgAgeMillis));
         // Resets all counters and starts a new window, so each report covers only its own window.
         this.totalAgeMillis = this.tickCount = this.minAgeMillis = this.maxAgeMillis = 0L;
         this.windowStartMillis = now;
      }

      public TickStatistics() {
      }
   }

   /**
    * Carries a tick and its pair together into processTick's listener notification.
    */
   private static final class TickPairBlob {
      private FXTick tick;
      private FXPair pair;

      TickPairBlob(FXTick tick, FXPair pair) {
         this.tick = tick;
         this.pair = pair;
      }

      public final FXTick getTick() {
         return this.tick;
      }

      public final FXPair getPair() {
         return this.pair;
      }
   }

   /**
    * prepareEvents does nothing. Events come only from processTick's notifyEvent calls after
    * getEventManager registers the manager.
    */
   private static final class RateEventManager extends FXEventManager {
      private RateEventManager() {
      }

      @Override
      public final void prepareEvents() {
      }

      RateEventManager(byte unused) {
         this();
      }
   }
}
