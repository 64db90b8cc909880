package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXEventInfo;
import com.solnofen.fxtrade.api.FXEventManager;
import com.solnofen.fxtrade.api.FXPair;
import com.solnofen.fxtrade.api.FXRateEvent;
import com.solnofen.fxtrade.api.FXRateEventInfo;
import com.solnofen.fxtrade.api.FXTick;
import com.solnofen.fxtrade.api.RateTable;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Log;

/**
 * Agent to initialize, handle and process information related to stop losses.
 * 
 */
public class TrailingStopAgent {
	private RateTable rateTable;

	/**
	 * Copy-on-write, so the timer thread and the rate-event thread can iterate while addModel
	 * adds. Each iterator sees a snapshot.
	 */
	private List models = new CopyOnWriteArrayList();

	/**
	 * Handles callbacks from the rate table when prices need to be checked.
	 * 
	 */
	private final class RateEventListener extends FXRateEvent {
		private TrailingStopAgent agent;

		/**
		 * Constructor. Set the agent for this callback handler.
		 */
		private RateEventListener() {
			agent = TrailingStopAgent.this;
		}

		/**
		 * @see com.solnofen.fxtrade.api.FXEvent#handle(com.solnofen.fxtrade.api.FXEventInfo, com.solnofen.fxtrade.api.FXEventManager)
		 */
		public final void handle(FXEventInfo eventInfo, FXEventManager eventManager) {
			FXRateEventInfo rateEventInfo = (FXRateEventInfo)eventInfo;
			agent.onRateEvent(rateEventInfo.getPair(), rateEventInfo.getTick());
		}
	}

	/** handles updates from the rate table */
	private RateEventListener eventListener = new RateEventListener();

	/** time in ms to wait between sync checks of the models */
	public static final int TS_UPDATE_CHECK_INTERVAL = 10000;

	/** timer controlling when new trailing stop triggers are checked */
	private Timer timer;

	/**
	 * Create a new trailing stop agent that adds a listener to the rate table.
	 * 
	 * @param rateTable
	 *            RateTable to attach callbacks to.
	 */
	public TrailingStopAgent(RateTable rateTable) {
		init(rateTable);
	}

	/**
	 * Initialize any state needed for trailing stop processing.
	 * 
	 * @param rateTable
	 *            RateTable to attach callbacks to.
	 */
	public void init(RateTable rateTable) {
		this.rateTable = rateTable;
		this.rateTable.getEventManager().add(eventListener);
		startTimer();
	}

	/**
	 * The timer is stopped before the models are cleared, so no sync runs on a half-cleared agent.
	 * Nulling rateTable makes a second destroy skip listener removal.
	 */
	public void destroy() {
		stopTimer();
		models.clear();
		if (rateTable != null) {
			rateTable.getEventManager().remove(eventListener);
		}
		rateTable = null;
	}

	public void startTimer() {
		if (timer == null) {
			// A daemon thread, so it does not keep the JVM alive. The first run is immediate, then
			// every 10000 ms; each model decides whether a sync is due.
			timer = new Timer("TrailingStopAgent", true);
			timer.scheduleAtFixedRate(new TimerTask() {
				public final void run() {
					doSync();
				}
			}, 0, TS_UPDATE_CHECK_INTERVAL);
		}
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void doSync() {
		Iterator iterator = models.iterator();
		while (iterator.hasNext()) {
			TrailingStopModel next = (TrailingStopModel)iterator.next();
			// Caught per model, so one failing model does not skip the rest or end the Timer
			// thread, which an uncaught TimerTask exception would cancel.
			try {
				next.doSync();
			} catch (Exception e) {
				Log.error("TrailingStopAgent.doSync(): caught an exceptiong doing a sync " + e, e);
			}
		}
	}

	public void onRateEvent(FXPair pair, FXTick tick) {
		Iterator iterator = models.iterator();
		while (iterator.hasNext()) {
			TrailingStopModel next = (TrailingStopModel)iterator.next();
			// Not caught here, so an exception reaches the rate event caller and later models miss
			// this tick.
			next.onRateEvent(pair, tick);
		}
	}

	/**
	 * Add a new model to the agent.
	 * 
	 * @param model
	 */
	public void addModel(TrailingStopModel model) {
		models.add(model);
	}
}
