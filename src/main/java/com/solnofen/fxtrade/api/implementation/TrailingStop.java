package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.Account;
import com.solnofen.fxtrade.api.AccountException;
import com.solnofen.fxtrade.api.FXHistoryPoint;
import com.solnofen.fxtrade.api.FXTick;
import com.solnofen.fxtrade.api.Instrument;
import com.solnofen.fxtrade.api.MarketOrder;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateTable;

import java.util.List;
import java.util.StringTokenizer;

import unnamed.Log;

/**
 * Keeps track of information about a tickets trailing stop.
 * 
 */
public class TrailingStop implements com.solnofen.fxtrade.api.TrailingStop {
	public final static double MIN_TRAILING_AMOUNT = 9.999;
	public final static int MAX_TRAILING_AMOUNT = 10000;

	/** order associated with the trailing stop loss, could be null but will be filled on first use */
	private MarketOrder order;

	/** account used to look up the trade */
	private Account account;

	/** rate table used to look up the instrument and its history */
	private RateTable rateTable;

	/** ticket number of the trade the trailing stop belongs to */
	private int ticketNumber;

	/** if the trade is a buy or sell, false = sell */
	private boolean buy;

	/**
	 * true means no trade with that ticket is open, so this is a place holder for the trailing stop from the server to
	 * use when a trade is open with that ticket
	 */
	private boolean placeholder;

	/** the instrument the order is on */
	private Instrument instrument;

	/** the pair that makes up the instrument */
	private com.solnofen.fxtrade.api.FXPair pair;

	/** amount of the trailing stop in pips */
	private double trailingAmount = -1.0;

	/** amount of the trailing stop as a price amount */
	private double trailingAmountAsPrice;

	/** last value of the trailing stop returned from the server */
	private double serverValue;

	/** timestamp of last value of the trailing stop returned from the server */
	private long serverValueTime;

	/** last calculated value of the trailing stop */
	private double currentValue;

	/** timestamp of last calculated value of the trailing stop */
	private long currentValueTime;

	/** the number of historical rates to retrieve in order to detect a time difference */
	private int historyCount = 10;

	/** historical data period for above */
	private int historyPeriod = 5000;

	/**
	 * Pip size as a price step, 10 raised to (pipettes - precision). For example, getPipettes() 3
	 * and getPrecision() 4 give 10^-1 = 0.1. Trailing amounts in pips are multiplied by this.
	 */
	private static double pipSize(Instrument instrument) {
		double diff = instrument.getPipettes() - instrument.getPrecision();
		return Math.pow(10, diff);
	}

	/**
	 * Half-width of the band in which a server value and a local value count as matching. For
	 * example, precision 4 gives 10^-5 = 0.00001. Both ends of the band are strict.
	 */
	private static double precisionTolerance(Instrument instrument) {
		return Math.pow(10, -1 * (instrument.getPrecision() + 1));
	}

	/**
	 * Create a new trailing stop object, uses an open trade as a bridge between the known information.
	 * 
	 * @param order
	 *            order to create the tailing stop loss for
	 */
	public TrailingStop(MarketOrder order, Account account, RateTable rateTable, boolean placeholder) {
		// The starting stop is offset from the fill price by the current spread plus the trailing
		// distance: below it for a buy, above it for a sell. For example, a buy filled at 1.2000
		// with spread 0.0002 and a trailing price of 0.0010 starts at 1.1988.
		this.account = account;
		this.rateTable = rateTable;

		this.order = order;
		pair = order.getPair();
		// This must run before fillFromTrade, because pipSize reads this instrument to convert the
		// pip amount.
		instrument = this.rateTable.getInstrument(pair.getPair());
		fillFromTrade(order);
		ticketNumber = order.getTransactionNumber();

		// The spread comes from the current tick, not from the tick at fill time.
		FXTick tick = getInstrument().getCurrentTick();
		double spread = tick.getAsk() - tick.getBid();
		double val;
		if (isBuy()) {
			val = order.getPrice() - spread - getTrailingAmountAsPrice();
		} else {
			val = order.getPrice() + spread + getTrailingAmountAsPrice();
		}

		setCurrentValue(val);
		// Uses the order's own time, so a server value with a later timestamp replaces this start
		// value in update.
		setCurrentValueTime(order.getTimestamp());
		setPlaceholder(placeholder);
	}

	/**
	 * Create a new trailing stop object from the trailing stop string information.
	 * 
	 * @param trailingStopString
	 *            trailing stop string from the server
	 */
	public TrailingStop(String trailingStopString, Account account, RateTable rateTable, boolean placeholder) {
		this.account = account;
		this.rateTable = rateTable;

		// Expects "ticket|pair|time|value". A missing token throws NoSuchElementException and a
		// non-numeric one throws NumberFormatException. The time is parsed as an int and widened
		// to long. Direction and trailing amount stay unset (trailingAmount -1.0) until
		// fetchTradeInfo runs.
		StringTokenizer st = new StringTokenizer(trailingStopString, "|");
		ticketNumber = Integer.parseInt(st.nextToken());
		String pairString = st.nextToken();
		pair = new FXPair(pairString);
		serverValueTime = Integer.parseInt(st.nextToken());
		serverValue = Double.parseDouble(st.nextToken());
		currentValueTime = serverValueTime;
		currentValue = serverValue;
		instrument = this.rateTable.getInstrument(pair.getPair());
		setPlaceholder(placeholder);
	}

	/**
	 * Create a new trailing stop object from the server values.
	 */
	public TrailingStop(int ticketNum, String instrument, long timestamp, double sValue, Account account,
			RateTable rateTable, boolean placeholder) {
		// Built purely from server values. Direction and trailing amount stay unset
		// (trailingAmount -1.0) until fetchTradeInfo fills them.
		this.account = account;
		this.rateTable = rateTable;
		pair = new FXPair(instrument);
		ticketNumber = ticketNum;
		serverValueTime = timestamp;
		serverValue = sValue;
		currentValueTime = serverValueTime;
		currentValue = serverValue;
		this.instrument = this.rateTable.getInstrument(pair.getPair());
		setPlaceholder(placeholder);
	}

	/**
	 * @return int the ticket number associated with the trailing stop.
	 */
	public int getTicketNumber() {
		return ticketNumber;
	}

	/**
	 * @return true if the trailing stop is on a buy order
	 */
	public boolean isBuy() {
		return buy;
	}

	/**
	 * @return Instrument the instrument associated with the trailing stop.
	 */
	public Instrument getInstrument() {
		return instrument;
	}

	/**
	 * @return FXPair the pair associated with the trailing stop.
	 */
	public com.solnofen.fxtrade.api.FXPair getPair() {
		return pair;
	}

	/**
	 * @return double the trailing amount in pips associated with the trailing stop.
	 */
	public double getTrailingAmount() {
		return trailingAmount;
	}

	/**
	 * @return double the trailing amount as a price amount associated with the trailing stop.
	 */
	public double getTrailingAmountAsPrice() {
		return trailingAmountAsPrice;
	}

	/**
	 * @return double the last server value of the trailing stop.
	 */
	public double getServerValue() {
		return serverValue;
	}

	/**
	 * @return long the timestamp of the last server value of the trailing stop.
	 */
	public long getServerValueTime() {
		return serverValueTime;
	}

	/**
	 * @return double the current value of the trailing stop.
	 */
	public double getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(double currentValue) {
		this.currentValue = currentValue;
	}

	/**
	 * @return long the timestamp of the current value of the trailing stop.
	 */
	public long getCurrentValueTime() {
		return currentValueTime;
	}

	public void setCurrentValueTime(long currentValueTime) {
		this.currentValueTime = currentValueTime;
	}

	public boolean isPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(boolean placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * If the trade hasn't been filled from the order (i.e. because it was created with a ticket number), then fill the
	 * order from the trade.
	 * 
	 * @return <code>true</code> if the trailing stop order was successfully filled
	 */
	public boolean fetchTradeInfo() {
		// The trade is looked up only while no order is held. On AccountException the failure is
		// logged and false is returned, and onTick tries again on the next tick. Once an order is
		// held, every call refreshes direction and amount from it.
		if (order == null) {
			try {
				order = account.getTradeWithId(ticketNumber);
			} catch (AccountException e) {
				Log.error("TrailingStop.fetchTradeInfo() caught exception for ticketNum: " + ticketNumber, e);
			}
		}
		if (order == null) {
			return false;
		}
		fillFromTrade(order);
		return true;
	}

	/**
	 * Fill the tail stop info from a trade.
	 * 
	 * @param order
	 *            the trade to fill in the trailing stop from.
	 */
	protected void fillFromTrade(MarketOrder order) {
		// Zero units counts as a buy.
		buy = order.getUnits() >= 0;
		trailingAmount = order.getTrailingStopLoss();
		trailingAmountAsPrice = trailingAmount * pipSize(instrument);
	}

	/**
	 * Update the trailing amount in pips, reset the current stop value.
	 * 
	 * @param trailingAmount
	 *            the trailing amount in pips to set.
	 */
	public void setTrailingAmount(double trailingAmount) {
		// This resets the stop from the current tick and discards any ratcheted value. A buy is
		// measured from the bid, a sell from the ask.
		this.trailingAmount = trailingAmount;
		trailingAmountAsPrice = this.trailingAmount * pipSize(instrument);
		FXTick tick = instrument.getCurrentTick();
		if (buy) {
			currentValue = tick.getBid() - trailingAmountAsPrice;
		} else {
			currentValue = tick.getAsk() + trailingAmountAsPrice;
		}
		currentValueTime = tick.getTimestamp();
	}

	/**
	 * Compare the tick to the current trade set and determine if it should be adjusted.
	 * 
	 * @param tick
	 *            the tick to use to adjust the tailing stop.
	 */
	public void onTick(FXTick tick) {
		// -1.0 is the unset marker from the field initializer. Ticks are ignored until the trade
		// can be fetched.
		if (trailingAmount == -1.0) {
			if (!fetchTradeInfo()) {
				return;
			}
		}

		// Ratchet: a buy stop only moves up and a sell stop only moves down. For example, with a
		// buy, trailing price 0.0010, current 1.1988 and bid 1.2005, the stop becomes 1.1995. The
		// time advances on every tick, even when the value does not move.
		if (buy) {
			if (tick.getBid() - trailingAmountAsPrice > currentValue) {
				currentValue = tick.getBid() - trailingAmountAsPrice;
			}
		} else {
			if (tick.getAsk() + trailingAmountAsPrice < currentValue) {
				currentValue = tick.getAsk() + trailingAmountAsPrice;
			}
		}
		currentValueTime = tick.getTimestamp();
	}

	/**
	 * Updates the trailing stop information with the server sync values.
	 * 
	 * @param serverStop
	 *            the last sync with the server. Contains the trailing amount and the server price value.
	 * 
	 * @return true if the trailing stop does not need to be updated from historical data or if the local stop does not
	 *         need to be updated at all.
	 */
	public boolean update(TrailingStop serverStop) {
		// Server value and time are stored before any comparison, whatever the outcome. Being
		// reported by the server ends the placeholder state.
		this.serverValue = serverStop.getServerValue();
		this.serverValueTime = serverStop.getServerValueTime();
		if (isPlaceholder()) {
			setPlaceholder(false);
		}

		double tolerance = precisionTolerance(instrument);
		if (((serverValue < currentValue + tolerance) && (serverValue > currentValue - tolerance))) {
			if (serverValue != currentValue) {
				Log.debug("TrailingStop - local and server values within range : " + ticketNumber + " | "
						+ serverValue + " : " + serverValueTime + " | " + currentValue + " : " + currentValueTime
						+ " | " + (currentValueTime - serverValueTime));
			} else {
				Log.info("TrailingStop - local and server values match : " + ticketNumber + " | " + serverValue
						+ " : " + serverValueTime + " | " + currentValue + " : " + currentValueTime + " | "
						+ (currentValueTime - serverValueTime));
			}

			return true;
		}

		Log.debug("Trailing Stop - Server value does not match local value : " + ticketNumber + " | " + serverValue
				+ " : " + serverValueTime + " | " + currentValue + " : " + currentValueTime + " | "
				+ (currentValueTime - serverValueTime));

		// Branch order matters. A newer server value wins outright. At equal times the more
		// favourable value wins for the trade's direction. When the local value is newer, history
		// is replayed from the server time.
		if (currentValue != serverValue && (currentValueTime < serverValueTime)) {
			// server value is newer
			Log.info("Trailing Stop - Replace with server values, they are newer");
			currentValue = serverValue;
			currentValueTime = serverValueTime;
			return true;
		} else if ((currentValue != serverValue) && (currentValueTime == serverValueTime)) {
			if (buy && (serverValue > currentValue)) {
				// take higher value for a buy case
				Log.debug("Trailing Stop - Replace with server values, they are higher for a buy");
				currentValue = serverValue;
				currentValueTime = serverValueTime;
				return true;
			} else if (!buy && (serverValue < currentValue)) {
				// take lower value for a sell case
				Log.debug("Trailing Stop - Replace with server values, they are lower for a sell");
				currentValue = serverValue;
				currentValueTime = serverValueTime;
				return true;
			} else if (Math.abs(serverValue - currentValue) < pipSize(instrument)) {
				// values differ by less than a pip
				Log.debug("Trailing Stop - Keeping current value, difference is less then a pip");
				return false;
			} else {
				Log.debug("Trailing Stop - Replace with server value.");
				currentValue = serverValue;
				currentValueTime = serverValueTime;
				return false;
			}
		} else if (currentValue != serverValue) {
			// local value is later than server value, so check for a diff in historical values.
			Log.info("Trailing Stop - Server value is older, history trace required " + ticketNumber);
			try {
				updateFromHistory(serverStop.serverValue, serverStop.serverValueTime);
			} catch (OAException e) {
				Log.error("TrailingStop.update() caught exception updating from history.", e);
			}
		}

		return false;
	}

	/**
	 * Using historical data trace back from the current date/time to detect trailing stop value. Testing of historical
	 * data ends when the historcial data point is on or before the last stop time.
	 * 
	 * @param serverValue
	 *            the server tailing stop value to compare against
	 * @param serverValueTime
	 *            the server tailing stop value time to compare against
	 * @throws OAException
	 *             for connection exceptions (timeout, etc..)
	 */
	protected void updateFromHistory(double serverValue, long serverValueTime) throws OAException {
		// Requests historyCount points (10) at historyPeriod (5000) for this pair.
		updateUsingHistory(serverValue, serverValueTime, rateTable.getHistory(pair, historyPeriod, historyCount));
	}

	protected void updateUsingHistory(double serverValue, long serverValueTime, List hisory) {
		Log.debug("TrailingStop - Trace local history from server value time : " + ticketNumber + " : " + instrument
				+ "  : " + serverValue + " : " + serverValueTime);
		// The trace is skipped when this stop already holds a later server time than the one
		// passed. Called from update, the two are equal, so the trace proceeds.
		if (this.serverValueTime > serverValueTime) {
			return;
		}
		//Get the subset of history to use
		int size = hisory.size();
		int firstTestIndex = size - 1;
		int lastTestIndex = size - historyCount;
		if (lastTestIndex <= 0) {
			lastTestIndex = 0;
		}

		for (int i = firstTestIndex; i >= lastTestIndex; i--) {
			FXHistoryPoint ph = (FXHistoryPoint)hisory.get(i);

			//Stop at the first point older than the server value time
			if (ph.getTimestamp() >= serverValueTime && ph.getTimestamp() >= serverValueTime) {
				Log.debug("TrailingStop - Testing with HistoryPoint " + ph.getMax().getBid() + " : " + ph.getMin().getAsk());
				// Ratchets the server value forward using each point's max bid for a buy or min
				// ask for a sell. Among equal extremes the newest point's timestamp is kept.
				if (buy) {
					if (ph.getMax().getBid() - this.trailingAmountAsPrice > serverValue) {
						serverValue = ph.getMax().getBid() - this.trailingAmountAsPrice;
						serverValueTime = ph.getTimestamp();
						Log.debug("TrailingStop - Tracing update buy trailing stop : " + serverValue + " : "
								+ serverValueTime);
					}
				} else {
					if (ph.getMin().getAsk() + this.trailingAmountAsPrice < serverValue) {
						serverValue = ph.getMin().getAsk() + this.trailingAmountAsPrice;
						serverValueTime = ph.getTimestamp();
						Log.debug("TrailingStop - Tracing update sell trailing stop : " + serverValue + " : "
								+ serverValueTime);
					}
				}
			} else {
				break;
			}
		}

		// Inside the tolerance band the local value stands. Outside it, the traced value and time
		// replace the local ones.
		double tolerance = precisionTolerance(instrument);
		if (((serverValue < this.currentValue + tolerance) && (serverValue > this.currentValue - tolerance))) {
			if (serverValue != this.currentValue) {
				Log.debug("TrailingStop - Values are within range after trace : " + serverValue + " : "
						+ this.currentValue);
			} else {
				Log.debug("TrailingStop - Values match after trace");
			}
		} else {
			Log.debug("TrailingStop - Values don't match after trace : " + serverValue + " : " + this.currentValue);
			Log.debug("TrailingStop - Using server values + trace");
			this.currentValue = serverValue;
			this.currentValueTime = serverValueTime;
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("TS: ticket=");
		sb.append(getTicketNumber());
		sb.append(" pair=");
		sb.append(getPair());
		sb.append(" trailingAmount=");
		sb.append(getTrailingAmount());
		sb.append(" currentValue=");
		sb.append(getCurrentValue());
		return sb.toString();
	}
}
