/*
 * Loads per-instrument markup settings from the tick history service and applies them to incoming
 * ticks. loadInstrumentConfigs fills a concurrent map keyed by instrument name, and applyMarkup
 * and getMarkupTicks read that map and price ticks through computeMarkedUpTick. Until a load has
 * stored entries the map is empty, so applyMarkup passes ticks through unchanged and
 * getMarkupTicks returns an empty collection. The markup group given at construction decides which
 * group id, if any, goes into the request.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.SessionException;
import com.solnofen.tickhistory.pb.TickHistory;
import com.solnofen.tickhistory.pb.TickHistory.InstrumentConfigRequest;
import com.solnofen.tickhistory.pb.TickHistory.InstrumentConfigResponse;
import com.solnofen.tickhistory.pb.TickHistory.Status;
import com.solnofen.tickhistory.pb.TickHistory.TickHistoryMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Log;
import unnamed.TickHistoryClient;
import unnamed.TickHistoryException;

final class InstrumentMarkupModel {

  /**
   * Maps an instrument name to its InstrumentConfig; the map is concurrent so lookups can run
   * while a load is adding entries.
   */
  private final Map configsByInstrument;
  private final com.solnofen.fxtrade.api.ServerInfo serverInfo;
  private final User.MarkupGroup markupGroup;

  InstrumentMarkupModel(User.MarkupGroup markupGroup, com.solnofen.fxtrade.api.ServerInfo serverInfo) {
    this.markupGroup = markupGroup;
    this.serverInfo = serverInfo;
    // Initial capacity 150, load factor 0.75, concurrency level 1.
    configsByInstrument = new ConcurrentHashMap(150, 0.75F, 1);
  }

  
  /**
   * Entries are only added or replaced by put and never removed, so an instrument missing from a
   * later response keeps its earlier config.
   */
  final void loadInstrumentConfigs() throws TickHistoryException, SessionException {
    TickHistoryClient client = new TickHistoryClient(serverInfo.getThsHostname(), serverInfo.getThsPort());
    TickHistoryMessage.Builder builder = newMarkupRequestBuilder();

    InstrumentConfigRequest instrConfigRequest = InstrumentConfigRequest.newBuilder()
      .setInstruments(TickHistory.Instruments.newBuilder().setFilter(TickHistory.Instruments.Filter.ALL_TRADEABLE).build()).build();
    builder.setInstrumentConfigRequest(instrConfigRequest);

    TickHistoryMessage response;
    try {
      response = client.sendRequest(builder.build());
    } finally {
      // Closing in finally releases the client even when sendRequest throws.
      client.close();
    }

    TickHistoryMessage outerResponse = response;
    // A response without a config part is ignored and nothing is logged.
    if (outerResponse.hasInstrumentConfigResponse()) {
      InstrumentConfigResponse innerResponse = outerResponse.getInstrumentConfigResponse();
      if (innerResponse.getStatus().getRc() == Status.ReturnCode.OK) {
        List<TickHistory.InstrumentConfig> configs = innerResponse.getConfigsList();
        for (TickHistory.InstrumentConfig config : configs) {
          // A config missing any of these four fields is logged and skipped rather than stored
          // with defaults.
          if ((config.hasInstrument()) && (config.hasPipLocation()) && (config.hasExtraPrecision()) && (config.hasMarkup()))
          {
            String instrument = config.getInstrument();
            int pipLocation = config.getPipLocation();
            int extraPrecision = config.getExtraPrecision();
            double spreadMult = config.getMarkup().getSpreadMultPct();
            // Stays 0 when the markup carries no minimum spread.
            double minSpread = 0.0D;
            if (config.getMarkup().hasMinSpread()) {
              minSpread = config.getMarkup().getMinSpread();
            }
            List rungs = config.getMarkup().getRungsList();

            InstrumentConfig instrConfig = new InstrumentConfig(instrument, pipLocation, extraPrecision, spreadMult, minSpread, rungs);
            configsByInstrument.put(instrument, instrConfig);
            
            Log.debug("MarkupModel.retreiveInstrumentConfigs() adding config for: " + instrConfig.getInstrument());
          }
          else {
            Log.error("THS returned bad config for " + config.getInstrument());
          }

        }

      }
      else
        Log.error("THS InstrumentConfigRequest failed: " + innerResponse.getStatus().getMessage());
    }
  }

  /**
   * Returns the tick unchanged when the instrument has no config, null when a config exists but no
   * rung matches serverTimestamp, and otherwise a new marked-up tick that carries that rung's max
   * units.
   */
  final FXTick applyMarkup(FXTick tick, long serverTimestamp)
  {
    String instrument = tick.getPair().getPair();
    InstrumentConfig instrConfig = (InstrumentConfig)configsByInstrument.get(instrument);
    if (instrConfig != null) {
      InstrumentConfig.MarkupRung rung = instrConfig.findRung(serverTimestamp);
      if (rung != null) {
        FXTick newTick = computeMarkedUpTick(tick, rung.getBidMarkup(), rung.getAskMarkup(), instrConfig.getSpreadMult(), instrConfig.getPipValue(), instrConfig.getSpreadPercent());
        newTick.setMaxUnits(rung.getMaxUnits());
        return newTick;
      }
      return null;
    }
    return tick;
  }

  private static FXTick computeMarkedUpTick(FXTick tick, double bidMarkup, double askMarkup, double spreadMult, double pipValue, double spreadPercent)
  {
    double bid = tick.getBid();
    double ask = tick.getAsk();
    // With no markup and a 100 percent spread multiplier, prices are only rounded to the grid:
    // with pipValue 100000, a bid of 1.234567 becomes round(123456.7)/100000 = 1.23457.
    if ((bidMarkup == 0.0D) && (askMarkup == 0.0D) && (spreadMult == 100.0D)) {
      bid = Math.round(bid * pipValue) / pipValue;
      ask = Math.round(ask * pipValue) / pipValue;
      FXTick newTick = new FXTick(tick.getTimestamp(), bid, ask);
      newTick.setPair(tick.getPair());
      return newTick;
    }

    // Example: bid 1.1000, ask 1.1002, both markups 0.0001, spreadMult 100, floor 0 and pipValue
    // 100000 give mid 1.1001 and spread 1.1003 - 1.0999 = 0.0004, so the bid is 1.0999 and the ask
    // is 1.1003.
    double mid = (bid + ask) * 0.5D;
    mid += (askMarkup - bidMarkup) * 0.5D;

    double spread = (ask + askMarkup - (bid - bidMarkup)) * (spreadMult / 100.0D);
    spread = Math.max(spread, spreadPercent);

    bid = Math.round((mid - spread * 0.5D) * pipValue) / pipValue;
    // The ask is built from the already rounded bid, so both sides sit on the same grid.
    double markedAsk = Math.round((bid + spread) * pipValue) / pipValue;

    // crossed quote: collapse both sides using the original ask
    if (bid > markedAsk) {
      // Both sides end up at the rounded midpoint of the new bid and the original ask.
      mid = Math.round((bid + ask) * 0.5D * pipValue);
      markedAsk = bid = mid / pipValue;
    }

    FXTick newTick = new FXTick(tick.getTimestamp(), bid, markedAsk);

    newTick.setPair(tick.getPair());
    return newTick;
  }

  /**
   * Prices the tick once per rung, in the config's rung order and with no timestamp check, so the
   * caller gets the whole ladder; an unknown instrument yields an empty collection.
   */
  final Collection getMarkupTicks(FXTick tick)
  {
    Collection ticks = new ArrayList();
    InstrumentConfig instrConfig = (InstrumentConfig)configsByInstrument.get(tick.getPair().getPair());
    if (instrConfig != null) {
      Iterator i = instrConfig.getRungs().iterator();
      while (i.hasNext()) {
        InstrumentConfig.MarkupRung rung = (InstrumentConfig.MarkupRung)i.next();
        FXTick newTick = computeMarkedUpTick(tick, rung.getBidMarkup(), rung.getAskMarkup(), instrConfig.getSpreadMult(), instrConfig.getPipValue(), instrConfig.getSpreadPercent());
        newTick.setMaxUnits(rung.getMaxUnits());
        ticks.add(newTick);
      }
    }
    return ticks;
  }

  /**
   * Every request asks for timestamps as its time representation.
   */
  private TickHistoryMessage.Builder newMarkupRequestBuilder() throws SessionException {
    TickHistoryMessage.Builder builder = TickHistoryMessage.newBuilder().setTimeRepresentation(TickHistoryMessage.TimeRepresentation.newBuilder().setTimestamp(true));
    String groupId = null;
    // The group id is attached only when the group has one; if reading it throws
    // IllegalAccessException, the request is sent without it.
    if (markupGroup.hasGroupId()) {
      try {
        groupId = String.valueOf(markupGroup.groupId());
        builder.setMarkupGroupId(groupId);
      }
      catch (IllegalAccessException e)
      {
      }
    }
    return builder;
  }
}
