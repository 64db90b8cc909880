package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.Account;
import com.solnofen.fxtrade.api.FXPair;
import com.solnofen.fxtrade.api.FXTick;
import com.solnofen.fxtrade.api.MarketOrder;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateTable;
import com.solnofen.fxtrade.api.SessionDisconnectedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FxeResponseWrapper;
import unnamed.GetTrailingAmountResponseMessage;
import unnamed.Log;
import unnamed.MessagePair;
import unnamed.TrailingAmountInfoMessage;
import unnamed.FxeRequests.GetTrailingAmountRequestWrapper;
import unnamed.FxeRequests.InstrumentWrapper;

/**
 * Container model for all trailing stops in a session.
 * 
 */
public class TrailingStopModel {
	/** time in ms between sync checks */
	public static final int TS_UPDATE_CHECK_INTERVAL = 10000;

	/** min time between checks */
	public static final int TS_MIN_UPDATE_INTERVAL = 60 * 1000;

	/** max time between checks */
	public static final int TS_MAX_UPDATE_INTERVAL = 5 * TS_MIN_UPDATE_INTERVAL;

	/** default interval increment */
	public static final int TS_INTERVAL_INCREMENT = TS_MIN_UPDATE_INTERVAL;

	/**
	 * trailing stops information by pair, each a map of ticket number to trailing stop.
	 */
	private Map stopsByPair = new HashMap();

	/** account to act on behalf of when getting trailing stops. */
	private Account account;

	/** RateTable used by the trailing stops */
	private RateTable rateTable;

	/** session for reading trailing stop information from the server. */
	private FXSession session;

	/**
	 * list of last time the TS was synced
	 */
	private List syncEntries = new ArrayList();

	/** time between checking with server for updates (in milliseconds) */
	private int updateIntervalMillis = TS_MIN_UPDATE_INTERVAL;

	/** maximum number of instruments to request trailing stops on at a time */
	public static final int MAX_INSTRUMENTS_FOR_TRAILING_STOP_REQUEST = 6;

	/**
	 * Create a new model for managing trailing stop information.
	 * 
	 * @param account
	 *            the account to get trailing stop information for
	 * @param rateTable
	 *            the rate table to allow adding of TS quotes.
	 * @param session
	 *            the FXSession to get TS information from the server.
	 */
	public TrailingStopModel(Account account, RateTable rateTable, FXSession session)
			throws SessionDisconnectedException {
		this.account = account;
		this.rateTable = rateTable;
		this.session = session;
	}

	public void destroy() {

	}

	/**
	 * Update the state of the trailing stops based on rate changes.
	 * 
	 * @param pair
	 *            the pair that the price update is referring to
	 * @param tick
	 *            the new tick for the instrument
	 */
	public void onRateEvent(FXPair pair, FXTick tick) {
		// Stops are keyed by pair, so ticks for pairs without stops do nothing.
		Map trailingStops = getStopsForInstrument(pair);
		if (trailingStops != null) {
			Iterator iterator = trailingStops.values().iterator();
			while (iterator.hasNext()) {
				TrailingStop next = (TrailingStop)iterator.next();
				next.onTick(tick);
			}
		}
	}

	/**
	 * Get the trailing stop information for a particular trade.
	 * 
	 * @param order
	 *            the trade associated with the trailing stop.
	 * 
	 * @return The trailing stop or null if none could be found.
	 */
	public TrailingStop getTrailingStop(MarketOrder order) {
		TrailingStop ts = null;
		if (order != null) {
			ts = findStop(order.getPair(), order.getTransactionNumber());
		}
		return ts;
	}

	/**
	 * Get the trailing stop information for a particular ticket.
	 * 
	 * @param pair
	 *            the pair associated with the trailing stop.
	 * @param ticketNum
	 *            the ticket number associated with the trailing stop.
	 * 
	 * @return The trailing stop or null if none could be found.
	 */
	private TrailingStop findStop(FXPair pair, int ticketNum) {
		TrailingStop found = null;
		if (stopsByPair != null && pair != null) {
			Map tickets = getStopsForInstrument(pair);
			if (tickets != null) {
				// The int ticket is boxed to Integer, which matches the keys addStop stores.
				found = (TrailingStop)tickets.get(ticketNum);
			}
		}
		return found;
	}

	/**
	 * Get the trailing stops for a pair.
	 * 
	 * @param pair
	 *            the pair of the trailing stops
	 * 
	 * @return the ticketNumber to ticket information map or null if there isn't one.
	 */
	public Map getStopsForInstrument(FXPair pair) {
		Map stops = null;
		if (stopsByPair != null && pair != null) {
			stops = (Map)stopsByPair.get(pair);
		}
		return stops;
	}

	/**
	 * Add a new trailing stop for the model to keep track of.
	 * 
	 * @param order
	 *            order to add the stop for.
	 * 
	 * @return <code>true</code> if the add was successful
	 */
	public boolean addTrailingStop(MarketOrder order) {
		// New stops start as placeholders until the server reports them. Returns false when the
		// trade cannot be fetched, and then the stop is not stored.
		TrailingStop ts = new TrailingStop(order, account, rateTable, true);
		boolean found = addStop(ts);
		if (found) {
			Log.info("addTrailingStop(): add success " + ts);
		} else {
			Log.info("addTrailingStop(): add fail " + ts);
		}
		return found;
	}

	/**
	 * Adds a stop to the instrument set.
	 * 
	 * @param ts
	 *            the trailing stop information to add.
	 * 
	 * @return <code>true</code> if the trade information was fetched and the stop added
	 */
	private boolean addStop(TrailingStop ts) {
		// A new pair gets an empty map and a sync entry stamped now, so its first server request
		// comes after updateIntervalMillis. The map and sync entry remain even if the trade fetch
		// fails.
		Map tickets = getStopsForInstrument(ts.getPair());
		if (tickets == null) {
			tickets = new HashMap();
			stopsByPair.put(ts.getPair(), tickets);
			updateSync(ts.getPair(), System.currentTimeMillis());
		}
		boolean found = false;
		if (ts.fetchTradeInfo()) {
			tickets.put(ts.getTicketNumber(), ts);
			found = true;
		}
		return found;
	}

	/**
	 * Removes the order from the model and stops syncing its pair if no stops remain on it.
	 * 
	 * @param order
	 *            order to remove the stop for.
	 * 
	 */
	public void removeTrailingStop(MarketOrder order) {
		Map tickNumToStops = getStopsForInstrument(order.getPair());
		if (tickNumToStops != null) {
			TrailingStop ts = (TrailingStop)tickNumToStops.get(order.getTransactionNumber());
			if (ts != null) {
				Log.info("TrailingStopModel - Removing Trailing Stop information for trade : "
						+ order.getTransactionNumber());
				tickNumToStops.remove(ts.getTicketNumber());
			}
		}
		// With no stops left for the pair, its sync entry is dropped so doSync stops polling it.
		// The empty map stays in stopsByPair. A fresh SyncEntry matches the stored one because
		// equality uses only the pair.
		if (tickNumToStops == null || tickNumToStops.isEmpty()) {
			// no more trailing stops for this instrument
			synchronized (syncEntries) {
				syncEntries.remove(new SyncEntry(order.getPair()));
			}
		}
	}

	/**
	 * Remove all the tailing stops from the model.
	 */
	public void clear() {
		stopsByPair.clear();
		synchronized (syncEntries) {
			syncEntries.clear();
		}
	}

	/**
	 * Add all the trailing stops for the given instruments to a data list.
	 * 
	 * @param instruments
	 *            the instruments to get trailing stops for.
	 * @param trailingStopList
	 *            a collection to hold the trailing stop information. <code>null</code> for a new list.
	 * 
	 * @return the result list of trailing stop information.
	 */
	public List retrieveTrailingStopData(Collection instruments, List trailingStopList) throws OAException {
		Log.info("retrieveTrailingStopData(): Get trailing stop data");

		// Null or empty input returns trailingStopList unchanged, possibly null.
		if (instruments != null && !instruments.isEmpty()) {
			// get the restricted list of instruments.
			List listOfInstruments = new ArrayList();
			// Batches hold at most 6 instruments. For example, 14 instruments split into 6, 6 and
			// 2. An exact multiple such as 12 also leaves a final empty batch, which is still
			// requested.
			if (MAX_INSTRUMENTS_FOR_TRAILING_STOP_REQUEST >= instruments.size()) {
				listOfInstruments.add(instruments);
			} else {
				List nextList = new ArrayList();

				for (Iterator iter = instruments.iterator(); iter.hasNext();) {
					FXPair instrument = (FXPair)iter.next();
					nextList.add(instrument);

					// at each multiple, start a new list
					if ((nextList.size() % MAX_INSTRUMENTS_FOR_TRAILING_STOP_REQUEST) == 0) {
						listOfInstruments.add(nextList);
						nextList = new ArrayList();
					}
				}
				listOfInstruments.add(nextList);
			}

			if (trailingStopList == null) {
				trailingStopList = new ArrayList();
			}

			// Batches run in order and append to the same collector. An exception in one batch
			// stops the remaining batches.
			for (Iterator iter = listOfInstruments.iterator(); iter.hasNext();) {
				Collection nextList = (Collection)iter.next();
				retrieveTrailingStopDataBatch(nextList, trailingStopList);
			}
		}

		return trailingStopList;
	}

	/**
	 * Helper method to maintain the limit on the number of instruments per trailing stop request.
	 * 
	 * @param instruments
	 *            a collection of the instruments to get trailing stop information for. Maximum size is
	 *            MAX_INSTRUMENTS_FOR_TRAILING_STOP_REQUEST
	 * @param trailingStopList
	 *            a collection to hold the trailing stop information.
	 * 
	 */
	public void retrieveTrailingStopDataBatch(Collection instruments, List trailingStopList) throws OAException {
		Log.info("retrieveTrailingStopDataBatch(): Get trailing stop data");

		// Enforces the per-request limit; the collector must be non-null.
		if (instruments.size() > MAX_INSTRUMENTS_FOR_TRAILING_STOP_REQUEST) {
			throw new OAException("Requesting too many instruments at a time: " + instruments.size());
		}
		if (trailingStopList == null) {
			throw new NullPointerException("Collector is null");
		}

		GetTrailingAmountRequestWrapper inputObject = new GetTrailingAmountRequestWrapper();
		inputObject.setAccountId(account.getAccountId());

		for (Iterator iter = instruments.iterator(); iter.hasNext();) {
			FXPair tInstrument = (FXPair)iter.next();
			InstrumentWrapper tempInstrument = new InstrumentWrapper();
			tempInstrument.setBase(tInstrument.getBase());
			tempInstrument.setQuote(tInstrument.getQuote());
			inputObject.addInstrument(tempInstrument);
		}
		MessagePair tMessagePair = session.createRequestMessage(inputObject);
		tMessagePair.getRequest().setAccountId(account.getAccountId());

		FxeResponseWrapper fxeResponseWrapper = session.sendRequest(tMessagePair);
		GetTrailingAmountResponseMessage message = fxeResponseWrapper.getTrailingAmountResponse();
		List tempTrailingStopList = message.getTrailingAmounts();

		for (Iterator iter = tempTrailingStopList.iterator(); iter.hasNext();) {
			TrailingAmountInfoMessage tAmount = (TrailingAmountInfoMessage)iter.next();
			Log.info("retrieveTrailingStopDataBatch(): " + tAmount.toProto().toString());

			// add trailing stop, with ticket number, instrument name, date time, and serverstop
			TrailingStop ts = new TrailingStop(tAmount.getTransactionNumber(), tAmount.getSymbol(),
					tAmount.getServerTime(), tAmount.getServerValue(), account, rateTable, false);
			trailingStopList.add(ts);
		}
	}

	/**
	 * Update the internal list of trailing stops based on the list passed in. Adds any stops as necessary and updates
	 * them.
	 * 
	 * @param trailingStopList
	 *            the list of trailing stop information from the server.
	 * @param amendInterval
	 *            <code>true</code> to amend the interval.
	 * 
	 * @return <code>true</code> if one or more of the trailing stop values required a complete refresh from server
	 *         history
	 */
	public boolean amendTrailingStopData(Collection trailingStopList, boolean amendInterval) {
		boolean traceRequired = false;
		// A known ticket is updated and its pair re-stamped. An unknown ticket goes through
		// addStop, which drops it if the trade cannot be fetched. Any update returning false marks
		// a trace as required.
		for (Iterator iter = trailingStopList.iterator(); iter.hasNext();) {
			TrailingStop ts = (TrailingStop)iter.next();
			TrailingStop ost = findStop(ts.getPair(), ts.getTicketNumber());
			if (ost != null) {
				ost.setPlaceholder(false);
				traceRequired |= !ost.update(ts);

				// reset so that this instrument will be sync'd first next time
				updateSync(ts.getPair(), System.currentTimeMillis());
			} else {
				addStop(ts);
			}
		}
		// Adaptive polling. A non-empty round with no trace grows the interval by 60000 up to
		// 300000 (60000, 120000, …, 300000). An empty list or any trace shrinks it by 60000 down
		// to 60000.
		if (amendInterval) {
			if (!trailingStopList.isEmpty() && !traceRequired) {
				updateIntervalMillis = Math.min(updateIntervalMillis + TS_INTERVAL_INCREMENT, TS_MAX_UPDATE_INTERVAL);
			} else {
				updateIntervalMillis = Math.max(updateIntervalMillis - TS_INTERVAL_INCREMENT, TS_MIN_UPDATE_INTERVAL);
			}
		}
		return traceRequired;
	}

	/**
	 * Updates the trailing stop order information, stops and trailing stop list based on the list of trades.
	 * 
	 * @param orders
	 *            the current list of orders
	 */
	public void reconcileWithTrades(Collection orders) {
		// A set, so each pair is requested once however many of its trades changed.
		Set instrumentsRequiringStops = new HashSet();
		for (Iterator iter = orders.iterator(); iter.hasNext();) {
			MarketOrder trade = (MarketOrder)iter.next();
			if (syncOrder(trade)) {
				// retrieve the trailing stop info
				instrumentsRequiringStops.add(trade.getPair());
			}
		}
		if (!instrumentsRequiringStops.isEmpty()) {
			updateTrailingStopsJob(instrumentsRequiringStops, false);
		}
	}

	/**
	 * Ensure the stop matches the order.
	 * 
	 * @param order
	 *            the order to sync
	 */
	private boolean syncOrder(MarketOrder order) {
		// Returns true when the order has a trailing stop now or one was tracked for it (added,
		// amount reset, or removed), meaning server data for the pair is wanted. Returns false
		// only when neither holds.
		boolean added = false;
		TrailingStop ts = getTrailingStop(order);
		if (ts == null) {
			// if there is a TS on the order, it needs a trailing stop wrapper.
			if (order.getTrailingStopLoss() > 0) {
				addTrailingStop(order);
				added = true;
			}
		} else {
			if (order.getTrailingStopLoss() > 0) {
				// Resets the current value from the current tick.
				ts.setTrailingAmount(order.getTrailingStopLoss());
			} else {
				removeTrailingStop(order);
			}
			added = true;
		}
		return added;
	}

	/**
	 * Updates the trailing stop order information, stops and trailing stop list based on a trade.
	 * 
	 * @param trade
	 *            the current trades
	 */
	public void reconcileWithTrade(MarketOrder trade) {
		if (syncOrder(trade)) {
			updateTrailingStopsJob(Arrays.asList(new FXPair[] { trade.getPair() }), false);
		}

	}

	/**
	 * Updates the trailing stops starting with data from the server and then comparing data with historical data.
	 * 
	 * @param amendInterval
	 *            true to amend the delay interval
	 * 
	 * @return true if processing was successful
	 */
	public boolean updateTrailingStopsJob(Collection instruments, boolean amendInterval) {
		Log.info("updateTrailingStopsJob()");
		boolean success = true;
		// Every exception is caught, because doSync runs on the agent's timer. On failure each
		// requested pair is stamped 0, which makes it due on the next timer pass and raises the
		// interval to its maximum.
		try {
			List tsList = new ArrayList();
			retrieveTrailingStopData(instruments, tsList);

			amendTrailingStopData(tsList, amendInterval);
		} catch (Exception e) {
			// catch any excpetion so that the timer won't die.
			success = false;
			for (Iterator iter = instruments.iterator(); iter.hasNext();) {
				updateSync((FXPair)iter.next(), 0);
			}
			Log.error("TrailingStopModel.updateTrailingStopsJob(): caught " + e, e);
		}
		return success;
	}

	/**
	 * Set the time for the last sync with the server either from the last sync or the start of the trailing stop.
	 * Places the pair at the end of the list so that that a delta job won't be done again as soon as one has completed.
	 * 
	 * @param pair
	 *            the pair associated with the most recent sync
	 * @param syncTime
	 *            the time in milliseconds of the last sync
	 */
	public void updateSync(FXPair pair, long syncTime) {
		// An entry is equal to another when the pair matches, so the new entry serves only as a
		// lookup key when one already exists. A non-zero time moves the entry to the end of the
		// list, and doSync walks the list in that order. A zero time keeps the entry in place.
		SyncEntry entry = new SyncEntry(pair);
		synchronized (syncEntries) {
			boolean found = syncEntries.contains(entry);
			if (found) {
				int index = syncEntries.indexOf(entry);
				entry = (SyncEntry)syncEntries.get(index);
			} else {
				syncEntries.add(entry);
			}
			entry.setLastSyncTime(syncTime);

			if (syncTime == 0) {
				// all errored out, so back off to the maximum interval
				updateIntervalMillis = TS_MAX_UPDATE_INTERVAL;
			} else {
				// always insert at the last as a helper, avoids self syncing
				syncEntries.remove(entry);
				syncEntries.add(entry);
			}
		}
	}

	/**
	 * Update the trailing stops list with data from the server. Called from a timer.
	 */
	public void doSync() {
		final List instrumentsRequiringStops = new ArrayList();

		// Due pairs are chosen under the lock, but the server request runs outside it, so
		// updateSync and removeTrailingStop are not blocked during network calls.
		synchronized (syncEntries) {
			long currentTime = System.currentTimeMillis();
			Iterator iterator = syncEntries.iterator();
			while (iterator.hasNext()) {
				SyncEntry syncEntry = (SyncEntry)iterator.next();
				// Due only when strictly more than updateIntervalMillis has passed.
				if ((syncEntry.getLastSyncTime() + updateIntervalMillis) < currentTime) {
					Log.info("doSync() expired: " + syncEntry.getPair());
					instrumentsRequiringStops.add(syncEntry.getPair());
					// Stamped before the request, so the next timer runs do not request the same
					// pair again while this one is in flight.
					syncEntry.setLastSyncTime(currentTime);
				}
			}
		}

		if (!instrumentsRequiringStops.isEmpty()) {
			updateTrailingStopsJob(instrumentsRequiringStops, true);
		}
	}

	/**
	 * Helper object to manage sync times.
	 */
	private static final class SyncEntry {
		private FXPair pair;

		private long lastSyncTime;

		/**
		 * Basic constructor.
		 * 
		 * @param pair
		 *            the pair to check equality
		 */
		public SyncEntry(FXPair pair) {
			this.pair = pair;
		}

		/**
		 * Equality for use in list checking is based on the trading pair only.
		 * 
		 * @param object
		 *            the object to compare
		 */
		public final boolean equals(Object object) {
			SyncEntry that = (SyncEntry)object;
			return pair.equals(that.pair);
		}

		/**
		 * @see java.lang.Object#hashCode()
		 */
		public final int hashCode() {
			return pair.hashCode();
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public final String toString() {
			return pair.toString() + " " + lastSyncTime;
		}

		/**
		 * Return the timestamp in milliseconds since the last server update.
		 * 
		 * @return the timestamp in milliseconds since the last server update
		 */
		public final long getLastSyncTime() {
			return lastSyncTime;
		}

		/**
		 * Set the timestamp in milliseconds since the last server update. Use zero if the update was completely
		 * unsuccessful.
		 * 
		 * @param lastSyncTime
		 *            the timestamp in milliseconds since the last server update.
		 */
		public final void setLastSyncTime(long lastSyncTime) {
			this.lastSyncTime = lastSyncTime;
		}

		/**
		 * @return the pair
		 */
		public final FXPair getPair() {
			return pair;
		}
	}
}
