/*
 * Keeps a client-side cache of one trading account: its summary figures, open trades, open limit
 * orders, recent transactions and net positions per pair. It also sends order, close, modify and
 * transfer requests through the owning FXSession. Each server action builds an FxeRequests wrapper
 * and sends it while holding both the object lock and the session lock. It then passes the
 * returned transaction records to processTransaction(s), patches the local maps, and bumps the
 * cache counters; on failure it zeroes the counters involved so the next read fetches again.
 * Readers go through the refresh methods, which skip the server when a counter shows the cache is
 * current. Every add, update or removal of a trade also adjusts the Position for its pair and,
 * when one is set, the trailing stop model.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;
import com.solnofen.fxtrade.api.FXPairException;
import com.solnofen.fxtrade.api.InvalidOrderException;
import com.solnofen.fxtrade.api.MarketTransferOrder;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateTableException;
import com.solnofen.fxtrade.api.SessionDisconnectedException;
import com.solnofen.fxtrade.api.SessionException;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import unnamed.AccountResponse;
import unnamed.AccountView;
import unnamed.BulkCloseResponseWrapper;
import unnamed.ChangeOrderResponseWrapper;
import unnamed.ClosePositionMessage;
import unnamed.CloseTradeResponseWrapper;
import unnamed.EntryOrderMessage;
import unnamed.ExtensionRows;
import unnamed.FxeRequests;
import unnamed.FxeResponseWrapper;
import unnamed.Log;
import unnamed.MarginCallStateMessage;
import unnamed.MarginCallSummary;
import unnamed.MarketOrderMessage;
import unnamed.MessagePair;
import unnamed.OpenOrdersMessage;
import unnamed.OpenTradesResponseWrapper;
import unnamed.RecentBoxesResponseWrapper;
import unnamed.RecentTransactionsResponseWrapper;
import unnamed.ResponseFuture;
import unnamed.Text;
import unnamed.TransferFundsReply;
import unnamed.FmsMessages;

/**
 * Almost all mutable state is read and written while holding the private lock object. Server round
 * trips additionally hold the session lock, which is taken after the object lock and released in a
 * finally block through unlockOrWait(false).
 */
public class Account implements AccountView {
	
	// reference to the FXSession for which this account object exists
	private FXSession session;

	// reference to eventManager for this account's Transactions
	private TransactionEventManager eventManager;
	
	// caches for Account data; use hash maps for nicer searches
	protected final Map trades;
	/**
	 * Limit orders keyed by their id, in insertion order. refreshOrders replaces the whole map,
	 * and the other methods patch single entries.
	 */
	protected final Map orders;
	/**
	 * Transactions keyed by transaction number in ascending order, so lastKey() is the newest and
	 * trimming drops the oldest. recordTransaction caps it near CACHE_SIZE entries.
	 */
	protected final SortedMap transactions;
	/**
	 * One Position per pair string, such as "EURUSD", holding the sum of that pair's cached
	 * trades. A position can reach zero units and stay in the map until removeEmptyPositions
	 * prunes it.
	 */
	protected final Map positions;
	/**
	 * Highest transaction number seen by refreshTransactions. It is sent as the last transaction
	 * id, so each refresh asks only for later transactions. It starts at 0, which asks for the
	 * full recent list.
	 */
	private int lastTransactionNumber;

	private int accountId;
	private long createDate;
	private String accountName;
	private String homeCurrency;
	private double balance;
	private double realizedPL, unrealizedPL, positionValue;
	/**
	 * refreshAccountData sets marginCallRate to half of marginRate, while updateAccountInfo copies
	 * it straight from the pushed record.
	 */
	private double marginRate, marginCallRate;
	private int enteredMarginCallTime;
	private String profile;
	private MarginCallSummary marginCallState;
	/**
	 * Copy of the server's realized P/L total. realizedPL starts from it on every account refresh
	 * and is then moved by processTransaction(s) as balances change.
	 */
	private double cachedRealizedPL;
	/**
	 * Together with hasDisplayId this drives getDisplayId: an empty display id from the server
	 * makes it fall back to the numeric account id.
	 */
	private String displayId = "";
	private boolean hasDisplayId = false;
	private boolean interestEnabled = true;
	/**
	 * Set only by updateAccountInfo: a record value of 0 gives false and any other value gives
	 * true. interestEnabled above follows the same rule.
	 */
	private boolean marginCallChecked = true;

	// a simple encoding of whether or not some part of the account has
	// been changed out from under us and needs to be refreshed
	protected int accountcached;
	protected int tradescached;
	protected int orderscached;
	private int transactionsCached;
	/**
	 * Private monitor for all account state. The inner synchronized blocks on the same lock are
	 * re-entrant, so nested calls such as getMarginAvailable into getUnrealizedPL into
	 * refreshTrades never block themselves.
	 */
	private final Object lock = new Object();

	/**
	 * Optional. Every use checks for null first, so an account without a model simply keeps no
	 * trailing stops.
	 */
	private TrailingStopModel trailingStopModel;

	// calculated variable marginAlert gets set in computeMarginUsed()
	private double marginAlert = 0.0;

	/**
	 * Property strings from the last account response. isBeginnerAccount and getAccountType search
	 * it, and it stays null until the first successful refreshAccountData.
	 */
	private List accountTypes;


    /* CSTOR */
	Account(FXSession session) {
		this.session = session;
		// The maps are wrapped as synchronized maps so that single get/put calls are atomic even
		// outside the lock. LinkedHashMap keeps getTrades and getOrders in the order entries were
		// stored.
		trades = Collections.synchronizedMap(new LinkedHashMap());
		orders = Collections.synchronizedMap(new LinkedHashMap());
		// A sorted map is required so that getLastTransactionId can use lastKey() and so that
		// trimming in recordTransaction walks the keys from the oldest number upward.
		transactions = Collections.synchronizedSortedMap(new TreeMap());
		positions = Collections.synchronizedMap(new LinkedHashMap());
		this.lastTransactionNumber = 0;
	}
		
	/* TRAILING STOP METHODS */
	public TrailingStopModel getTrailingStopModel() {
		return trailingStopModel;
	}	
	public void setTrailingStopModel(TrailingStopModel tsmc) {
		trailingStopModel = tsmc;
	}

	/* CLOSE (bulk) METHODS */
	/**
	 * Close a LimitOrder.
	 * 
	 * @param o - order to close.
	 * @throws OAException
	 */	
	public void close(com.solnofen.fxtrade.api.LimitOrder o) throws OAException {
		
		// The pair is validated before any lock is taken, so an invalid pair throws
		// FXPairException without touching the caches or the session.
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}
		
		synchronized (lock) {
			session.lockSession();			
			try {
				FxeRequests.CloseOrderRequestWrapper req = new FxeRequests.CloseOrderRequestWrapper();
				req.setAccountId(accountId);
				req.setTransactionNumber(o.getTransactionNumber());
				// The trailing-stop flag goes into the request only when the session supports
				// trailing stops; the other request builders in this class follow the same
				// pattern.
				if (session.hasTrailingStop()) {
					req.setTS(true);
				}
			    MessagePair msg = session.createRequestMessage(req);
				// The account id is set on the outer request envelope as well as on the wrapper
				// itself.
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    ExtensionRows.TransactionsRecord t = resp.getCloseOrderResponse().getTransaction();
			    // The close transaction is recorded first, which may update balance and
			    // realizedPL, and only then is the order dropped from the local map.
			    processTransaction(t);
			    deleteOrder(o.getTransactionNumber());
			    bumpCacheCounters();
			}
			catch (OAException e) {
				// After a failure, the local maps may disagree with the server, so orders and
				// transactions are marked stale and the next read fetches them again.
				orderscached = 0;
				transactionsCached = 0;
				Log.error("close(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				orderscached = 0;
				transactionsCached = 0;
				Log.error("close(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				// Any other throwable is wrapped in a SessionException that keeps the original as
				// its cause. Because of the "" + concatenation, a null message becomes the text
				// "null".
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
 	}

	/**
	 * This version of close does not have a target price; ie, netting at
	 * current market price.
	 * 
	 * @param o - order to close.
	 * @throws OAException
	 */
	public void close(com.solnofen.fxtrade.api.MarketOrder o) throws OAException {
		// A price of 0 asks the server to close at the current market rate.
		close(o,0);
	}

	/**
	 * Close a MarketOrder.
	 * 
	 * @param o - order to close.
	 * @param user_price - 0 means 'Net at current mkt rate'.
	 * @throws OAException
	 */
	public void close(com.solnofen.fxtrade.api.MarketOrder o, double user_price) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}
		
		synchronized (lock) {
			// Under the FIFO capability, a trade may be closed only if no older trade has the same
			// pair and units. For example, with two EURUSD 1000-unit trades stamped 100 and 200,
			// closing the one stamped 200 throws AccountException. The check runs before the
			// session lock is taken, so a refusal leaves the caches untouched.
			if (session.capabilities.hasCapability("mustEnforceFifoCloseTradeRule")) {
				com.solnofen.fxtrade.api.MarketOrder oldest = oldestTradeOfSameSize(o);
				if (oldest != o) {
					throw new AccountException(
					        "Older trade of same instrument and units must be closed first.");
				}
			}
			
			session.lockSession();			
			try {
				FxeRequests.CloseTradeRequestWrapper req = new FxeRequests.CloseTradeRequestWrapper();
				req.setAccountId(accountId);
				req.setTransactionNumber(o.getTransactionNumber());
				if (session.hasTrailingStop()) {
					req.setTS(true);
				}
				// Zero means close at market, and a non-zero value is passed to the server as the
				// requested price.
				req.setPrice(user_price);
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);

			    CloseTradeResponseWrapper ctrsp = resp.getCloseTradeResponse();
			    ExtensionRows.TransactionsRecord t = ctrsp.getTransaction();
			    processTransaction(t);
			    // Builds the closing-side order from the returned transaction so it can be
			    // attached to the closed trade.
			    MarketOrder to = MarketOrder.fromData(t);
			    
			    MarketOrder order = this.deleteTrade(o.getTransactionNumber());
			    
			    ((MarketOrder)o).setClose(to);
			    // The caller's object and the cached instance can differ, for example after
			    // refreshTrades rebuilt the map, so the close record is set on both.
			    if (order != null && o != order) {
			    	order.setClose(to);
			    }
			    bumpCacheCounters();
			}
			catch (OAException e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("close(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (FXPairException e) {
				tradescached = 0;
				transactionsCached = 0;
				throw e;
			}
			catch (Throwable e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("close(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
	}

	/**
	 * This version of close does not have a target price; ie, netting at
	 * current market price.
	 * 
	 * @param s - name of currency pair to close; ie, "EURUSD".
	 * @throws OAException
	 */
	public void close(String s) throws OAException {
		close(s,0);
	}

	/**
	 * Close a FXPair position.
	 * 
	 * @param s - name of currency pair to close; ie, "EURUSD".
	 * @param user_price - 0 means close at current market price.
	 * @throws OAException
	 */
	public Transaction close(String s, double user_price) throws OAException {
		// Closes the whole net position for a pair. The request is built before the session lock
		// is taken, and the constructor of FXPair is the step that parses the pair string.
		synchronized (lock) {
			FxeRequests.ClosePositionRequestWrapper req = new FxeRequests.ClosePositionRequestWrapper();
			req.setAccountId(accountId);
			com.solnofen.fxtrade.api.FXPair p = new FXPair(s);
			FxeRequests.InstrumentWrapper pair = new FxeRequests.InstrumentWrapper();
			pair.setBase(p.getBase());
			pair.setQuote(p.getQuote());
			req.setPosition(pair);
			if (session.hasTrailingStop()) {
				req.setTS(true);
			}
			req.setUserPrice(user_price);
			session.lockSession();
			try
		    {
				MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
		    	FxeResponseWrapper resp = session.sendRequest(msg);
				ClosePositionMessage cpm = resp.getClosePositionResponse();
				// A missing close-position response is reported as an invalid ticket instead of
				// failing later with a null pointer error.
				if (cpm == null) {
					throw new InvalidOrderException(Text.getText("PROTOCOL_INVALID_TICKET_NO"));
				}
		        
				processTransactions(cpm.getTransactions());
				// The position entry is dropped whole. The loop below then removes every trade of
				// that pair directly through the iterator, without calling removeTrade, since
				// there is no Position left to subtract from.
				this.positions.remove(s);
				for (Iterator it = this.trades.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					MarketOrder order = (MarketOrder)entry.getValue();
					// Trades are matched by pair string, so s must use the same form as
					// FXPair.getPair(), for example "EURUSD".
					if (order.getPair().getPair().equals(s)) {
						it.remove();
						if (this.trailingStopModel != null) {
							this.trailingStopModel.removeTrailingStop(order);
						}
					}
				}
		        
		        // The method returns the last transaction in the response, or null when the list
		        // is empty. Each record with a positive balance overwrites balance, so the last
		        // positive one wins.
		        Transaction t = null;
		        List vt = cpm.getTransactions();
		        for (Iterator it = vt.iterator(); it.hasNext();) {
		            ExtensionRows.TransactionsRecord e = (ExtensionRows.TransactionsRecord)it.next();
		            
		            t = new Transaction(e);
		            if (t.getBalance() > 0) {
			            this.balance = t.getBalance();
		            }
		        }
			    bumpCacheCounters();

		        return t;
		    }
			catch (OAException e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("close(position=" + s + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (FXPairException e) {
				tradescached = 0;
				transactionsCached = 0;
				throw e;
			}
			catch (Throwable e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("close(position=" + s + "): caught " + e);
				SessionException se = new SessionException("" + e);
				se.initCause(e);
				throw se;
			}
		    finally {
		        session.unlockOrWait(false);
		    }
		}
	}

	public void closeAllMarketOrders() throws OAException {
		closeAllByType(FxeRequests.CloseScope.CloseAllTrades);
	}

	public void closeAllLimitOrders() throws OAException {
		closeAllByType(FxeRequests.CloseScope.CloseAllOrders);
	}
	
	/**
	 * Shared body of closeAllMarketOrders and closeAllLimitOrders. Here the session lock is taken
	 * before the request is built, but still inside the object lock.
	 */
	private void closeAllByType(FxeRequests.CloseScope type) throws OAException {
		synchronized (lock) {
			session.lockSession();
			FxeRequests.BulkCloseRequestWrapper req = new FxeRequests.BulkCloseRequestWrapper();
			req.setAccountId(accountId);

			// Indicate what sort of close operation we want.
			req.setType(type);
			req.setIssuer(FxeRequests.CloseIssuer.FXGui);
		    try
		    {
				MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
				FxeResponseWrapper resp = session.sendRequest(msg);
				BulkCloseResponseWrapper bc = resp.getBulkCloseResponse();
		        processTransactions(bc.getTransactions());
		       
                // Only the list that matches the requested scope is applied to the local maps:
                // closed trades for CloseAllTrades, closed orders for CloseAllOrders.
                if (type == FxeRequests.CloseScope.CloseAllTrades) {
                	
                    for (Iterator it = bc.getClosedTrades().iterator(); it.hasNext(); ) {
                    	ExtensionRows.OpenTradesRecord r = (ExtensionRows.OpenTradesRecord)it.next();
                    	this.deleteTrade(r.getTicketNumber());
                    }
                }
                else if (type == FxeRequests.CloseScope.CloseAllOrders) {
                	
                    for (Iterator it = bc.getClosedOrders().iterator(); it.hasNext(); ) {
                    	ExtensionRows.OpenOrdersRecord r = (ExtensionRows.OpenOrdersRecord)it.next();
                    	this.deleteOrder(r.getOrderNumber());
                    }
                }
                
                // As in the single-position close, the balance ends up as the last positive
                // balance among the returned transactions.
                Iterator it = bc.getTransactions().iterator();
                while (it.hasNext()) {
                    ExtensionRows.TransactionsRecord r = (ExtensionRows.TransactionsRecord)it.next();
                    if (r.getBalance() > 0) {
                        this.balance = r.getBalance();
                    }
                }
			    bumpCacheCounters();
		    }
			catch (OAException e) {
				// Only the counter for the kind of item being closed is zeroed, together with
				// transactions.
				if (type == FxeRequests.CloseScope.CloseAllTrades) {
					tradescached = 0;
				}
				else if (type == FxeRequests.CloseScope.CloseAllOrders) {
					orderscached = 0;
				}
				transactionsCached = 0;
				Log.error("closeAll(type=" + type.name() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				if (type == FxeRequests.CloseScope.CloseAllTrades) {
					tradescached = 0;
				}
				else if (type == FxeRequests.CloseScope.CloseAllOrders) {
					orderscached = 0;
				}
				transactionsCached = 0;
				Log.error("closeAll(type=" + type.name() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
		    finally {
		        session.unlockOrWait(false);
		    }
		}
	}

	/**
	 * Find the oldest trade on this account, equal in size a particular
	 * order.
	 * 
	 * @param o - order being closed.
	 * @return - oldest trade, same size as o.
	 * @throws AccountException
	 */
	public com.solnofen.fxtrade.api.MarketOrder oldestTradeOfSameSize(com.solnofen.fxtrade.api.MarketOrder o)  throws AccountException {
		// The search starts from o itself, and a trade replaces it only if its timestamp is
		// strictly smaller, so a trade with an equal timestamp leaves o as the answer.
		com.solnofen.fxtrade.api.MarketOrder oldest = o;
		long oldestTimestamp = o.getTimestamp();
		
		// getTrades may refresh from the server, so the trades compared here can be new instances
		// rather than the objects the caller holds.
		for (Iterator i = getTrades().iterator(); i.hasNext();) {
			MarketOrder m = (MarketOrder) i.next();
			
			// Units must match exactly, sign included, so a 1000-unit long and a 1000-unit short
			// never match each other.
			if (m.getPair().equals(o.getPair()) &&
					m.getUnits() == o.getUnits() &&
					m.getTimestamp() < oldestTimestamp) {
				oldest = m;
				oldestTimestamp = m.getTimestamp();
			}
		}
		return oldest;
	}
	
	/**
	 * Resets every cached field and counter, clears all four maps, and tears down the trailing
	 * stop model. It runs without the lock and logs any throwable instead of passing it on.
	 */
	final void destroy() {
		try {
			Log.debug("Account.destroy()");
			accountId = 0;
			createDate = 0;
			accountName = "";
			homeCurrency = "";
			balance = 0.0;
			realizedPL = 0.0;
			unrealizedPL = 0.0;
			positionValue = 0.0;
			marginRate = 0.0;
			marginCallRate = 0.0;
			trades.clear();
			orders.clear();
			transactions.clear();
			positions.clear();
			profile = "";
			cachedRealizedPL = 0.0;
			accountcached = 0;
			tradescached = 0;
			orderscached = 0;
			transactionsCached = 0;
			if (trailingStopModel != null) {
				trailingStopModel.destroy();
				trailingStopModel = null;
			}
		}
		catch (Throwable e) {
			Log.error("Account.destroy(): caught " + e);
		}
	}
	
	
	
	/* EXECUTE (limit and market order functions) */
	public void execute(com.solnofen.fxtrade.api.LimitOrder o) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}

		synchronized (lock) {
			session.lockSession();
			try {
				FxeRequests.EntryOrderRequestWrapper req = new FxeRequests.EntryOrderRequestWrapper();
				req.setAccountId(accountId);
				FxeRequests.OrderWrapper neworder = new FxeRequests.OrderWrapper();
				req.setOrder(neworder);
				long units = o.getUnits();
				// The side comes from the sign of units: positive sends BuyMarket, while zero or
				// negative sends SellMarket. The magnitude goes as an int, so -5000 becomes
				// SellMarket with 5000 units.
				neworder.setType((units > 0) ? FxeRequests.TradeKind.BuyMarket : FxeRequests.TradeKind.SellMarket);
				FxeRequests.InstrumentWrapper p = new FxeRequests.InstrumentWrapper();
				p.setBase(o.getPair().getBase());
				p.setQuote(o.getPair().getQuote());
				neworder.setInstrument(p);
				neworder.setUnits((int)Math.abs(units));
				neworder.setPrice(o.getPrice());
				neworder.setLowPrice(o.getLowPriceLimit());
				neworder.setHighPrice(o.getHighPriceLimit());
				// Expiry is narrowed to int for the wire format.
				neworder.setExpiry((int)o.getExpiry());
				neworder.setStopLossPrice(o.getStopLoss().getPrice());
				neworder.setTakeProfitPrice(o.getTakeProfit().getPrice());
				// The cast to the implementation Order means o must be that class, or a
				// ClassCastException follows and is wrapped below.
				neworder.setTrailingStop(((Order) o).getTrailingStopLossTicks());
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    EntryOrderMessage eo = resp.getEntryOrderResponse();

			    ExtensionRows.TransactionsRecord trd = eo.getTransaction();
			    processTransaction(trd);
			    
		        // The server returns the inserted order. Its data is copied into the caller's
		        // object so the caller sees the assigned number, while a separate LimitOrder
		        // instance goes into the cache.
		        ExtensionRows.OpenOrdersRecord ord = eo.getInserted();
		        LimitOrder l = new LimitOrder(ord);
		        ((LimitOrder) o).copyFrom(l);
		        storeOrder(l);
			    bumpCacheCounters();
			}
			catch (OAException e) {
				orderscached = 0;
				transactionsCached = 0;
				Log.error("execute(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				orderscached = 0;
				transactionsCached = 0;
				Log.error("execute(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
 	}

	/**
	 * Updates the cached order in place when one exists, and stores the record as a new order
	 * otherwise.
	 */
	final void upsertOrder(ExtensionRows.OpenOrdersRecord xRec) {		
		synchronized (lock) {
			LimitOrder o = new LimitOrder(xRec);
			if (!updateExistingOrder(o)) {
				storeOrder(o);
			}
		}
	}
	
	/**
	 * Update only: an unknown order is logged, and under push notify it also marks orders and
	 * transactions stale so the next read fetches them.
	 */
	final void updateOrder(ExtensionRows.OpenOrdersRecord xRec) {		
		synchronized (lock) {
			LimitOrder o = new LimitOrder(xRec);
			if (!updateExistingOrder(o)) {
				Log.error("Account.updateOrder: order id=" + o.id + " not found");
				if (session.isUsingPushNotify()) {
					orderscached = 0;	
					transactionsCached = 0;
				}
			}
		}
	}

	/**
	 * Removes the order with the record's number from the cache, whatever the record's other
	 * fields say.
	 */
	final void handleOrderUpdate(ExtensionRows.OpenOrdersRecord xRec) {		
		synchronized (lock) {
			removeOrder(xRec.getOrderNumber());
		}
	}

	private boolean updateExistingOrder(LimitOrder o) {
		synchronized (lock) {
			boolean success = false;
			// Lookup uses getTransactionNumber while storeOrder keys by id, so the two must agree
			// for an update to find the stored order. copyFrom keeps the cached instance, so
			// references held elsewhere see the change.
			LimitOrder lo = (LimitOrder) orders.get(o.getTransactionNumber());
			if (lo != null) {
				lo.copyFrom(o);
				success = true;
			}
			return success;
		}
	}

	private void storeOrder(LimitOrder o) {
		// Keyed by id, which is the same key refreshOrders uses.
		orders.put(o.id,o);
	}

	public void execute(com.solnofen.fxtrade.api.MarketOrder o) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}

		synchronized (lock) {
			session.lockSession();
			try {
				FxeRequests.MarketOrderRequestWrapper req = new FxeRequests.MarketOrderRequestWrapper();
				req.setAccountId(accountId);
				FxeRequests.OrderWrapper neworder = new FxeRequests.OrderWrapper();
				req.setOrder(neworder);
				long units = o.getUnits();
				neworder.setType((units > 0) ? FxeRequests.TradeKind.BuyMarket : FxeRequests.TradeKind.SellMarket);
				FxeRequests.InstrumentWrapper p = new FxeRequests.InstrumentWrapper();
	            p.setBase(o.getPair().getBase());
		        p.setQuote(o.getPair().getQuote());
		        neworder.setInstrument(p);
				neworder.setUnits((int)Math.abs(units));
				neworder.setPrice(o.getPrice());
				neworder.setLowPrice(o.getLowPriceLimit());
				neworder.setHighPrice(o.getHighPriceLimit());
				neworder.setStopLossPrice(o.getStopLoss().getPrice());
				neworder.setTakeProfitPrice(o.getTakeProfit().getPrice());
				neworder.setTrailingStop(((Order) o).getTrailingStopLossTicks());
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    MarketOrderMessage mo = resp.getMarketOrderResponse();
				
			    // processTransactions returns Transactions in response order. The last one
			    // supplies the price, number, timestamp, units and type copied onto the caller's
			    // order.
			    Vector v = processTransactions(mo.getTransactions());
			    if (!v.isEmpty()) {
			    	Transaction t = (Transaction)v.elementAt(v.size()-1);
			    	((MarketOrder) o).setPrice(t.getPrice());
			    	((MarketOrder) o).setTransactionNumber(t.getTransactionNumber());
			    	((MarketOrder) o).timestamp = t.getTimestamp();
			    	((MarketOrder) o).units = t.getUnits();
			    	((MarketOrder) o).type = t.getType();
			    }

				Iterator it;
				List l;

				// Each inserted trade is copied onto the caller's order and added to the cache, so
				// with several inserts the caller's object ends up matching the last one.
				l = mo.getInserts();
				for (it = l.iterator(); it.hasNext();) {
					ExtensionRows.OpenTradesRecord rec = (ExtensionRows.OpenTradesRecord)it.next();
					MarketOrder o2 = new MarketOrder(rec);
					((MarketOrder) o).copyFrom(o2);
					this.addTrade(o2);
				}

				// Trades the response lists as deleted leave the cache through deleteTrade, which
				// also adjusts their positions and trailing stops.
				l = mo.getDeletes();
				for (it = l.iterator(); it.hasNext();) {
					ExtensionRows.OpenTradesRecord rec = (ExtensionRows.OpenTradesRecord)it.next();
					MarketOrder o2 = new MarketOrder(rec);
					o2.setClose(this.deleteTrade(o2.getTransactionNumber()));
				}

				// Updated trades, such as partial reductions, are merged in place so their
				// positions shrink by the change in units.
				l = mo.getUpdates();
				for (it = l.iterator(); it.hasNext();) {
					ExtensionRows.OpenTradesRecord rec = (ExtensionRows.OpenTradesRecord)it.next();
					MarketOrder o2 = new MarketOrder(rec);
					if (!updateExistingTrade(o2)) {
							if (session.isUsingPushNotify()) {
								tradescached = 0;
								transactionsCached = 0;
								// The Throwable exists only to print a stack trace for the missing
								// trade; it is not thrown.
								Throwable t = new Throwable("execute(MarketOrder=" 
						    		+ o.getTransactionNumber() + "): trade=" + o2.id + " to update not found");
								t.printStackTrace();
							}
					}
				}

				bumpCacheCounters();
			}
			catch (OAException e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("execute(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("execute(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
	}
	
	/**
	 * Trade counterpart of upsertOrder: merge into the existing trade, or add it together with its
	 * position and trailing stop.
	 */
	final void upsertTrade(ExtensionRows.OpenTradesRecord xRec) {		
		synchronized (lock) {
			MarketOrder o = new MarketOrder(xRec);
			if (!updateExistingTrade(o)) {
				addTrade(o);	
			}
		}
	}

	/**
	 * Update only; a missing trade is logged, and under push notify trades and transactions are
	 * marked stale.
	 */
	final void updateTrade(ExtensionRows.OpenTradesRecord xRec) {		
		synchronized (lock) {
			MarketOrder o = new MarketOrder(xRec);
			if (!updateExistingTrade(o)) {
				Log.error("Account.updateTrade: trade id=" + o.id + " not found");
				if ( session.isUsingPushNotify() ) {
					tradescached = 0;	
					transactionsCached = 0;
				}
			}
		}
	}
	
	/**
	 * Removes the trade by ticket number through removeTrade, so its position and trailing stop
	 * are adjusted too.
	 */
	final void handleTradeUpdate(ExtensionRows.OpenTradesRecord xRec) {		
		synchronized (lock) {
			removeTrade(xRec.getTicketNumber());
		}
	}
	
	/**
	 * Creates the pair's Position on first use and adds the trade to it. A trailing stop is
	 * registered only when the trade's trailing stop loss is above 0.0 and a model is set.
	 */
	private void addTrade(MarketOrder o) {
        synchronized (lock) {
            trades.put(o.id,o);
            Position p;
            p = (Position) positions.get(o.getPair().getPair());
            if (p == null) {
                p = new Position(o.getPair());
                positions.put(o.getPair().getPair(),p);
            }
            p.add(o);
            
            if (o.getTrailingStopLoss() > 0.0 && trailingStopModel != null) {
            	trailingStopModel.addTrailingStop(o);
            }
        }
	}
	
	/**
	 * Returns false when no cached trade has this id. Otherwise the cached instance is updated in
	 * place, after its position has been reduced by the drop in units.
	 */
	private boolean updateExistingTrade(MarketOrder o) {
		synchronized (lock) {
			boolean success = false;
			MarketOrder mo = (MarketOrder) trades.get(o.id);
			if (mo != null) {
				int prev_units = (int) mo.getUnits();
				Position p = (Position) positions.get(mo.getPair().getPair());
				if (p != null) {
					// The amount to close is the old units minus the new units. For example, going
					// from 10000 to 6000 calls closeUpTo with 4000.
					p.closeUpTo(mo,(int)(prev_units - o.getUnits()));
				}

				// keep the previous trailing stop when the update carries -1.0
				double tsl = mo.getTrailingStopLoss();
				
				mo.copyFrom(o);
				
				if (o.getTrailingStopLoss() == -1.0) {
					mo.setTrailingStopLoss(tsl);
				}

				if (this.trailingStopModel != null) {
					// The model is brought in line with the merged trade, which now carries the
					// kept or new trailing stop.
					this.trailingStopModel.reconcileWithTrade(mo);
				}
				success = true;
			}
			return success;
		}
	}
	
    /**
     * Removes an order and, when it was not cached under push notify, marks orders and
     * transactions stale and prints a trace. It returns null in that case.
     */
    private LimitOrder deleteOrder(int id) {
    	LimitOrder o = null;
    	synchronized (lock) {
        	o = removeOrder(id);
            if (o == null && session.isUsingPushNotify()) {
            	orderscached = 0;
    			transactionsCached = 0;
    			Throwable t = 
    				new Throwable("deleteOrder(order=" + id + "): order not found");
    			t.printStackTrace();
            }
    	}
    	return o;
    }
    
    private LimitOrder removeOrder(int id) {
    	return (LimitOrder) orders.remove(Integer.valueOf(id));
    }

    /**
     * Trade counterpart of deleteOrder. It returns the removed trade, or null when the trade was
     * not cached.
     */
    private MarketOrder deleteTrade(int t) {
    	MarketOrder o = null;
    	synchronized (lock) {
    		o = removeTrade(t);
            if (o == null && session.isUsingPushNotify()) {
            	tradescached = 0;
    			transactionsCached = 0;
    			Throwable tr = new Throwable("deleteTrade(trade=" + t + "): trade not found");
    			tr.printStackTrace();
            }
    	}
    	return o;
    }
    
    private MarketOrder removeTrade(int t) {
		// The ticket number is autoboxed to an Integer key. Subtracting the trade can leave a
		// Position with zero units, which stays in the map until removeEmptyPositions runs.
		MarketOrder o = (MarketOrder)trades.remove(t);
		if (o != null) {
			Position p = (Position)positions.get(o.getPair().getPair());
			if (p != null) {
				p.subtract(o);
			}
			
			if (trailingStopModel != null) {
				trailingStopModel.removeTrailingStop(o);
			}
		}
        return o;
    }

    /**
     * Get account id.
     */
	public int getAccountId() {return accountId;}
	
	private void removeEmptyPositions() {
		// Iterating a synchronized map's view requires holding the map's own monitor, which is why
		// this block synchronizes on positions itself. A position is dropped only when both its
		// units and its price are zero.
		synchronized (positions) {
			Iterator it = positions.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry)it.next();
				com.solnofen.fxtrade.api.Position p = (com.solnofen.fxtrade.api.Position) e.getValue();
				if (p.getUnits() == 0 && p.getPrice() == 0.0) {
					it.remove();
				}
			}
		}
	}
	
	/**
	 * Get combined net positions.
	 * @return Vector of Position objects in this account.
	 */
	public Vector getPositions() throws AccountException {
		// The trades are refreshed first, since positions are rebuilt from them, and empty
		// positions are pruned before the map values are copied into a new Vector.
		synchronized (lock) {
			try {
				refreshTrades();
				removeEmptyPositions();
			}
			catch (AccountException e) {
				throw e;
			}
			catch (Throwable e) {
				Log.error("getPositions(): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			return new Vector(positions.values());
		}
	}
	
	/**
	 * Get combined net position for a specific pair.
	 * @param p - currency pair to fetch.
	 * @return Position
	 */
	public com.solnofen.fxtrade.api.Position getPosition(com.solnofen.fxtrade.api.FXPair p) throws AccountException {
		synchronized (lock) {
			try {
				refreshTrades();
				removeEmptyPositions();
			}
			catch (AccountException e) {
				throw e;
			}
			catch (Throwable e) {
				Log.error("getPosition(FXPair=" + p + "): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			// Returns null when no position exists for the pair after the refresh.
			return (com.solnofen.fxtrade.api.Position) positions.get(p.getPair());
		}
	}

	/**
     * Get account name.
     */
	public String getAccountName() {return accountName;}

	/**
	 * Get current account balance.
	 * @return double - current account balance.
	 */
	public double getBalance() throws AccountException {
		synchronized (lock) {
			// refreshAccount may fetch from the server, so the returned balance is at most one
			// sync step old.
			refreshAccount();
			return balance;
		}
	}

	/**
     * Get account creation date.
     */
	public long getCreateDate() {return 0;}
	
	public String getDisplayId() {
		// For example, an account whose display id came back empty shows its numeric account id as
		// a string.
		return (hasDisplayId) ? displayId : Integer.toString(accountId);
	}

	/**
	 * Get account currency.
	 * @return String - home currency of this account.
	 */
	public String getHomeCurrency() {return homeCurrency;}

	/**
	 * Get current margin available on this account.
	 * 
	 * @return double - expressed in home currency.
	 */
	public double getMarginAvailable() throws AccountException {
		// Margin available is balance plus unrealizedPL minus marginUsed. For example, 10000 +
		// (-200) - 1500 = 8300. If the session is disconnected while the rate table is fetched,
		// marginUsed stays 0.0 and the last unrealizedPL is used.
		synchronized (lock) {
			double marginUsed = 0.0;

			try {
	            refreshAccount();
	            // Called for its side effect of recomputing unrealizedPL and positionValue.
	            getUnrealizedPL();
	            marginUsed = computeMarginUsed(session.getRateTable());
			} catch (SessionDisconnectedException e) {
				Log.error("Account.getMarginUsed used approx for major pairs");
			} catch (RateTableException e) {
				AccountException e1 = new AccountException();
				e1.initCause(e);
				throw e1;
			} catch (Throwable e) {
				Log.error("getMarginAvailable(): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			
			return balance+unrealizedPL-marginUsed;
		}
	}

	/**
	 * Get current margin call rate for this account.
	 * 
	 * @return double - expressed as a decimal ratio.
	 */
	public double getMarginCallRate() {
		return marginCallRate;
	}

	/**
	 * Get current margin requirement for this account.
	 * 
	 * @return double - expressed as a decimal ratio.
	 */
	public double getMarginRate() {return marginRate;}
	
	/**
	 * Get current margin used for this particular account.
	 * 
	 * @return double - expressed as a number in home currency.
	 */
	public double getMarginUsed() throws AccountException {
		synchronized (lock) {
			// Starts from the last cached positionValue times marginRate, for example 100000 *
			// 0.02 = 2000. That estimate is returned when a disconnected session stops the exact
			// computation.
			double marginUsed = positionValue*marginRate;

			try {
				// getUnrealizedPL() is called for its side effect of
				// computing positionValue.
				getUnrealizedPL();
				marginUsed = computeMarginUsed(session.getRateTable());
			} catch (SessionDisconnectedException e) {
				Log.error("Account.getMarginUsed used approx for major pairs");
			} catch (RateTableException e) {
					AccountException e1 = new AccountException();
					e1.initCause(e);
					throw e1;
			} catch (Throwable e) {
				Log.error("getMarginUsed(): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			return marginUsed;
		}
	}
	
	public double getMarginAlert() throws AccountException {
		synchronized (lock) {
			try {
				// getUnrealizedPL and computeMarginUsed run only for their side effects. The value
				// returned is the marginAlert that computeMarginUsed just rebuilt, or the previous
				// one if it did not run.
				getUnrealizedPL();
				computeMarginUsed(session.getRateTable());
			} catch (SessionDisconnectedException e) {
				Log.error("Account.getMarginUsed used approx for major pairs");
			} catch (RateTableException e) {
					AccountException e1 = new AccountException();
					e1.initCause(e);
					throw e1;
			} catch (Throwable e) {
				Log.error("getMarginUsed(): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			return marginAlert;
		}
	}

	/**
	 * For each trade, converts its units to home currency at the base/home rate, using ask for
	 * longs and bid for shorts. It multiplies by the larger of the account and instrument margin
	 * rates. For example, with 10000 long EURUSD, home USD and ask 1.10, the value is 11000; with
	 * rates of 0.02 and 0.05 it adds 550 to margin used.
	 */
	private double computeMarginUsed(RateTable r) throws SessionDisconnectedException, RateTableException {
		double marginused = 0;

		if (r == null) {
			r = session.getRateTable();
		}

		// marginAlert is rebuilt from zero on each call. It sums units times the instrument's own
		// margin rate only, so with rates of 0.05 and 0.01 for the same 11000 value it adds 550
		// and 110.
		marginAlert = 0;

		for (Iterator i = trades.values().iterator(); i.hasNext();) {
			MarketOrder mo = (MarketOrder) i.next();

			com.solnofen.fxtrade.api.FXTick rate = r.getRate(new FXPair(mo.getPair().getBase(), getHomeCurrency()));
			double units = 0.0;
			if (mo.getUnits() > 0) {
				units = Math.abs(mo.getUnits()) * rate.getAsk();
			} else {
				units = Math.abs(mo.getUnits()) * rate.getBid();
			}

			Instrument instr =  r.getInstrument(mo.getPair().getPair());
			double ourMarginUsed = getMarginRate();
			// If instrument info is available (if it isn't, we lack all info
			// anyway) then augment our margin used per instrument prefs.
			if (instr != null) {
				ourMarginUsed = 
					Math.max(ourMarginUsed, 
					MarginRateStore.getInstance().
					getInstrumentMarginRate(homeCurrency, instr.getSymbol()));
			} else {
				Log.error("Account._marginUsed() instrument info unavailable");
			}
			
			if (instr != null) {
				marginAlert += units *
					MarginRateStore.getInstance().
					getInstrumentMarginRate(homeCurrency, instr.getSymbol());
			}
			
			marginused += units*ourMarginUsed;
		}
		return marginused;
	}
	
	private int getLastTransactionId() {
		synchronized (lock) {
			// Returns 0 when no transactions are cached, otherwise the highest transaction number
			// present.
			return transactions.isEmpty() ? 0 : ((Integer) transactions.lastKey()).intValue();
		}
	}

	/**
	 * Get orders held in this account. If necessary, refresh order status
	 * from server.
	 * 
	 * @return Vector of Order instances
	 * @see com.solnofen.fxtrade.api.Order
	 * @throws AccountException
	 */
	public Vector getOrders() throws AccountException {
		synchronized (lock) {
			refreshOrders();
			return new Vector(orders.values());
		}
	}
	
	/**
	 * Get an order using a LimitOrder ticket number (= TransactionNumber)
	 * 
	 * @param orderId - limit order ID to be found
	 * @return LimitOrder that has this ID
	 * @throws AccountException
	 */
	public com.solnofen.fxtrade.api.LimitOrder getOrderWithId(int orderId) throws AccountException {
		synchronized (lock) {
			refreshOrders();
			// The int id is autoboxed to match the Integer keys, and null comes back when no order
			// has that id.
			return (LimitOrder) orders.get(orderId);
		}
	}
	
	public double getPositionValue() throws AccountException {
		synchronized (lock) {
			// Call this just for the side effects, to get position value computed
			getUnrealizedPL();
			return positionValue;
		}
	}

	public String getProfile() {
		return profile;
	}

	/**
	 * Get realized P/L at the granularity of a transaction.
	 * 
	 * @return double - realized P/L.
	 */
	public double getRealizedPL() throws AccountException {
		synchronized (lock) {
			refreshAccount();
			return realizedPL;
		}
	}

	/**
	 * Get vector of trades held in this account.
	 * 
	 * @return Vector of Order objects.
	 * @see com.solnofen.fxtrade.api.MarketOrder
	 * @throws AccountException
	 */
	public Vector getTrades() throws AccountException {
		synchronized (lock) {
			refreshTrades();
			return new Vector(trades.values());
		}
	}

	/**
	 * Get a MarketOrder using its Order ticket number (= TransactionNumber)
	 * 
	 * @param tradeId - the id of the trade to find
	 * @return MarketOrder
	 * @throws AccountException
	 */
	public com.solnofen.fxtrade.api.MarketOrder getTradeWithId(int tradeId) throws AccountException {
		synchronized (lock) {
			refreshTrades();
			return (MarketOrder) trades.get(tradeId);
		}
	}

	/**
	 * Get transactions held in this account.
	 * 
	 * @return Vector of Transaction objects.
	 * @see com.solnofen.fxtrade.api.Transaction
	 * @throws AccountException
	 */
	public Vector getTransactions() throws AccountException {
		synchronized (lock) {
			refreshTransactions();
			return new Vector(transactions.values());
		}
	}
	
	/**
	 * Get a transaction using a transaction id.
	 * 
	 * @param txnId - transaction id to find
	 * @return Transaction.
	 * @throws AccountException
	 */
	public com.solnofen.fxtrade.api.Transaction getTransactionWithId(int txnId) throws AccountException {
		synchronized (lock) {
	
			refreshTransactions();
			return (Transaction) transactions.get(txnId);
		}
	}

	/**
	 * Get unrealized P/L at the current granularity of exchange rate data.
	 * 
	 * @return double - unrealized P/L at this moment.
	 */
	public double getUnrealizedPL() throws AccountException {
		// Recomputes both unrealizedPL and positionValue from zero over all cached trades. Each
		// trade's P/L is in the quote currency and is converted to home currency: losses at the
		// ask, gains at the bid. For example, a gain of 1500 JPY at a JPY/USD bid of 0.0067 adds
		// 10.05 USD.
		synchronized (lock) {
			try {
				RateTable r = session.getRateTable();
				refreshTrades();
				Iterator i = trades.values().iterator();
				unrealizedPL = 0.0;
				positionValue = 0.0;
				while (i.hasNext()) {
					MarketOrder mo = (MarketOrder) i.next();
					double runpl = mo.getUnrealizedPL(r.getRate(mo.getPair()));
					if (!mo.getPair().getQuote().equals(homeCurrency)) {
						com.solnofen.fxtrade.api.FXTick rate = r.getRate(new FXPair(mo.getPair().getQuote(), homeCurrency));
						if (runpl < 0) {
							unrealizedPL += runpl*rate.getAsk();
						}
						else {
							unrealizedPL += runpl*rate.getBid();
						}
					}
					else {
						unrealizedPL += runpl;
					}
					
					// Position value uses the base/home rate: ask for longs and bid for shorts, or
					// raw units when the base is the home currency. For example, a 20000 short
					// EURUSD at a bid of 1.09 adds 21800.
					if (!mo.getPair().getBase().equals(homeCurrency)) {
						com.solnofen.fxtrade.api.FXTick rate = r.getRate(new FXPair(mo.getPair().getBase(), homeCurrency));
						if (mo.getUnits() > 0) {
							positionValue += Math.abs(mo.getUnits()*rate.getAsk());
						}
						else {
							positionValue += Math.abs(mo.getUnits()*rate.getBid());
						}
					}
					else {
						positionValue += Math.abs(mo.getUnits());
					}
				}
			}
			catch (SessionDisconnectedException e) {
				AccountException e1 = new AccountException(e.getMessage());
				e1.initCause(e);
				throw e1;
			}
			catch (RateTableException e) {
				AccountException e1 = new AccountException();
				e1.initCause(e);
				throw e1;
			}
			catch (StringIndexOutOfBoundsException e) {
				AccountException e1 = new AccountException("IndexOutOfBounds " + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
			catch (Throwable e) {
				Log.error("getUnrealizedPL(): caught " + e);
				AccountException se = new AccountException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			return unrealizedPL;
		}
	}

    /**
     * Rounds a price to the instrument's precision. It looks the instrument up by pair.toString()
     * and throws InvalidParameterException when the store has no such instrument.
     */
    protected double enforcePrecision(com.solnofen.fxtrade.api.FXPair pair,double val) {
        Instrument instr = InstrumentStore.getInstance().getBySymbol
	   (pair.toString());
	if (instr == null) {
	    throw new InvalidParameterException("Instrument " + "\"" + 
						pair.toString() + "\""
						+ " not found in InstrumentStore");
	}

	return Instrument.enforcePrecision(val,instr.getPrecision());
    }
	
	/**
	 * Request server to modify an order.
	 * @param o
	 * @throws OAException
	 */
	public void modify(com.solnofen.fxtrade.api.LimitOrder o) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}
		
		synchronized (lock) {
			session.lockSession();
			try {
				FxeRequests.ChangeOrderRequestWrapper req = new FxeRequests.ChangeOrderRequestWrapper();
				req.setAccountId(accountId);
				req.setTransactionNumber(o.getTransactionNumber());
				FxeRequests.OrderWrapper neworder = new FxeRequests.OrderWrapper();
				req.setOrder(neworder);
				long units = o.getUnits();
				neworder.setType((units > 0) ? FxeRequests.TradeKind.BuyMarket : FxeRequests.TradeKind.SellMarket);
				FxeRequests.InstrumentWrapper p = new FxeRequests.InstrumentWrapper();
				p.setBase(o.getPair().getBase());
				p.setQuote(o.getPair().getQuote());
				
				neworder.setInstrument(p);
				neworder.setUnits((int)Math.abs(units));
				// Unlike execute, every price here goes through enforcePrecision, so an unknown
				// instrument ends this request with a SessionException built from the
				// InvalidParameterException.
				neworder.setPrice(enforcePrecision(o.getPair(),o.getPrice()));
				neworder.setLowPrice(enforcePrecision(o.getPair(),o.getLowPriceLimit()));
				neworder.setHighPrice(enforcePrecision(o.getPair(),o.getHighPriceLimit()));
				neworder.setExpiry((int)o.getExpiry());
				neworder.setStopLossPrice(enforcePrecision(o.getPair(),o.getStopLoss().getPrice()));
				neworder.setTakeProfitPrice(enforcePrecision(o.getPair(),o.getTakeProfit().getPrice()));
				neworder.setTrailingStop(((Order) o).getTrailingStopLossTicks());
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    ChangeOrderResponseWrapper mr = resp.getChangeOrderResponse();
			    
			    ExtensionRows.TransactionsRecord trd = mr.getTransaction();
			    processTransaction(trd);
			    
				// The changed order is merged only when the response carries it. A missing cached
				// order invalidates the caches under push notify.
				if (mr.isUpdatedSet()) {
				    ExtensionRows.OpenOrdersRecord ord = mr.getUpdated();
					LimitOrder o2 = new LimitOrder(ord);
					if (!updateExistingOrder(o2) && session.isUsingPushNotify()) {
						orderscached = 0;
						transactionsCached = 0;
						Throwable t = 
							new Throwable("modify(LimitOrder=" + o.getTransactionNumber() + "): order=" + o2.id + " to update not found");
						t.printStackTrace();
					}
				}
			    bumpCacheCounters();
			}
			catch (OAException e) {
				orderscached = 0;
				transactionsCached = 0;
				Log.error("modify(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				orderscached = 0;
				transactionsCached = 0;
				Log.error("modify(LimitOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
	}
	
	public void modify(com.solnofen.fxtrade.api.MarketOrder o) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}
		
		synchronized (lock) {
			session.lockSession();
			try {
				FxeRequests.ChangeTradeRequestWrapper req = new FxeRequests.ChangeTradeRequestWrapper();
				req.setAccountId(accountId);
				req.setTransactionNumber(o.getTransactionNumber());
				// Only the stop loss, take profit and trailing stop can change on an open trade,
				// and both prices are rounded to the instrument's precision first.
				req.setStopLossPrice(enforcePrecision((o.getPair()),o.getStopLoss().getPrice()));
				req.setTakeProfitPrice(enforcePrecision(o.getPair(),o.getTakeProfit().getPrice()));
				req.setTrailingStop(((Order) o).getTrailingStopLossTicks());
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    
			    ExtensionRows.TransactionsRecord trd = resp.getChangeTradeResponse().getTransaction();
			    processTransaction(trd);
			    
			    boolean found = false;
			    // The cached trade is found by a linear scan on transaction number, and the
			    // caller's order values are copied into it.
			    Iterator ti = trades.values().iterator();
				while (ti.hasNext()) {
					MarketOrder mo = (MarketOrder)ti.next(); 
					if (mo.getTransactionNumber() == o.getTransactionNumber()) {
						
						// keep the previous trailing stop when the update carries -1.0
						double tsl = mo.getTrailingStopLoss();
						
						mo.copyFrom((MarketOrder) o);
						
						if (o.getTrailingStopLoss() == -1.0) {
							mo.setTrailingStopLoss(tsl);
						}

						if (this.trailingStopModel != null) {
							// The trailing stop model is reconciled with the caller's object, not
							// the cached instance just updated.
							this.trailingStopModel.reconcileWithTrade(o);
						}
						found = true;
						break;
					}
				}
				if (!found && session.isUsingPushNotify()) {
					tradescached = 0;
					transactionsCached = 0;
					Throwable t = 
						new Throwable("modify(MarketOrder=" + o.getTransactionNumber() + "): trade not found");
					t.printStackTrace();
				}
			    bumpCacheCounters();
			}
			catch (OAException e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("modify(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				throw e;
			}
			catch (Throwable e) {
				tradescached = 0;
				transactionsCached = 0;
				Log.error("modify(MarketOrder=" + o.getTransactionNumber() + "): caught " + e);
				e.printStackTrace();
				SessionException se = new SessionException("" + e.getMessage());
				se.initCause(e);
				throw se;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
	}
	
	

	/* PRIVATE UPDATE / REFRESH METHODS */
	private void refreshAccountData(boolean forceRefresh) throws AccountException {
		// Shared by refreshAccount (forceRefresh false) and getMarginCallState (forceRefresh
		// true). A forced call always goes to the server, while an unforced one returns early
		// whenever the cache counter says the data is current.
		synchronized (lock) {
			/* if we're using push notify and the account data is cached,
			 * just use the cached data */
			if (session.isUsingPushNotify() && accountcached != 0 && !forceRefresh) {
				return;
			}
			/* if we are using sync numbers and we're not forcing a refresh */
			else if (session.isUsingSyncNos()) {
				// In sync-number mode with a cached copy, the server time is requested first
				// unless isRateOptionO holds. Its value is unused; any exception marks the account
				// stale and is raised as an AccountException.
				if (!forceRefresh && accountcached != 0 && !session.isRateOptionO()) {
					try {
						session.getServerTime();
					}
					catch (Exception e) {
						accountcached = 0;
						Log.error("refreshAccount(): caught: " + e);
							AccountException e1 = new AccountException("" + e.getMessage());
							e1.initCause(e);
							throw e1;					
					}
				}
				if (!forceRefresh && accountcached != 0 && accountcached == session.getSyncNo()) {
					return;
				}
			}
			
			try {
			    Log.debug("Refreshing account...");
			    if (session.isUsingPushNotify()) {
					// Under push notify the account is marked cached before the request, and both
					// catch blocks reset it to 0 if the fetch fails.
					accountcached = 1;
				}
				FxeRequests.AccountRequestWrapper req = new FxeRequests.AccountRequestWrapper();
				req.setAccountId(accountId);
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
			    FxeResponseWrapper resp = session.sendRequest(msg);
			    AccountResponse ao = resp.getAccountResponse();
			    Log.debug("refreshAccount(): " + ao.getAccountProfileData());

			    String accountData = ao.getAccountProfileData();
			    // Split the pipe-delimited account data into its columns
			    Account account = this;
			    synchronized (account.lock) {
			        // The limit -1 keeps trailing empty columns, so a blank final display id still
			        // yields an element. Columns are consumed strictly in order, so even the
			        // values parsed and discarded below must be present and numeric, or the
			        // exception becomes an AccountException.
			        String [] columns = accountData.split("\\|", -1);
			        
			        Iterator cit = Arrays.asList(columns).iterator();
			        account.accountId = Integer.parseInt((String)cit.next());
			        String tmpname = (String)cit.next();
			        // An empty name column keeps the name already held.
			        if (tmpname.length() > 0) {
			        	account.accountName = tmpname;
			        }
			        account.balance = (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        account.homeCurrency = (String)cit.next();
			        (new Double((String)cit.next())).doubleValue();
			        account.marginRate = (new Double((String)cit.next())).doubleValue();
			        // The margin call rate is half the margin rate, for example 0.05 gives 0.025.
			        account.marginCallRate = account.marginRate/2.0;
			        Integer.parseInt((String)cit.next());
			        Integer.parseInt((String)cit.next());
			        Integer.parseInt((String)cit.next());
			        (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        (new Double((String)cit.next())).doubleValue();
			        account.cachedRealizedPL = (new Double((String)cit.next())).doubleValue();
			        account.realizedPL = account.cachedRealizedPL;
			        account.displayId = (String) cit.next();
			        account.hasDisplayId = !account.displayId.equals("");
			    }
			    
			    // The margin call fields are optional in the response. A response without margin
			    // call state clears any summary held before.
			    if (ao.hasEnteredMarginCallTime()) {
			    	enteredMarginCallTime = ao.getEnteredMarginCallTime();
				}
				
				if (ao.hasMarginCallState()) {
					MarginCallStateMessage marginCallStateMessage = ao.getMarginCallState();
					marginCallState = new MarginCallSummary(marginCallStateMessage.getTopUpAmount(),
						marginCallStateMessage.getMarginCallStartTime(), marginCallStateMessage.getTopUpDeadline());
					Log.debug("refreshAccount(): marginCallState: " + marginCallState.toString());
				} else {
					Log.debug("refreshAccount(): no marginCallState in account response.");
					marginCallState = null;
				}

			    if (session.isUsingSyncNos()) {
					// Stores the response's sync number as the cache marker, so the next unforced
					// read skips the server until the session number moves.
					accountcached = resp.getSyncNo();
				}
			    
			    accountTypes = ao.getAccountPropertyList();
			}
			catch (OAException e) {
				accountcached = 0;
				Log.error("refreshAccount(): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
			catch (Throwable e) {
				accountcached = 0;
				Log.error("refreshAccount(): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
		}
	}
	/**
	 * Runs without taking the lock itself, but both callers hold it. The early-return rules match
	 * refreshAccountData without the force flag.
	 */
	private void refreshOrders() throws AccountException {
		if (session.isUsingPushNotify() && orderscached != 0) {
			return;
		}
		else if (session.isUsingSyncNos()) {
			if (orderscached != 0 && !session.isRateOptionO()) {
				try {
					session.getServerTime();
				}
				catch (Exception e) {
					orderscached = 0;
					Log.error("refreshOrders(): caught: " + e);
					AccountException e1 = new AccountException("" + e.getMessage());
					e1.initCause(e);
					throw e1;					
				}
			}
			if (orderscached != 0 && orderscached == session.getSyncNo()) {
				return;
			}
		}
		
		try {
		    Log.debug("Refreshing orders...");
		    if (session.isUsingPushNotify()) {
				orderscached = 1;
			}
			FxeRequests.OpenOrdersRequestWrapper req = new FxeRequests.OpenOrdersRequestWrapper();
			req.setAccountId(accountId);
			if (session.hasTrailingStop()) {
				req.setTS(true);
			}
		    MessagePair msg = session.createRequestMessage(req);
			msg.getRequest().setAccountId(this.getAccountId());
		    FxeResponseWrapper resp = session.sendRequest(msg);
		    OpenOrdersMessage om = resp.getOpenOrdersResponse();
		    // The clear and the refill happen under the map's own monitor, so a reader of the
		    // synchronized map never sees a half-filled set.
		    synchronized (orders) {
			    orders.clear();
			    List moc = om.getOrders();
			    for (Iterator it = moc.iterator(); it.hasNext(); ) {
		            ExtensionRows.OpenOrdersRecord xRec = (ExtensionRows.OpenOrdersRecord)it.next();
		            LimitOrder o = new LimitOrder(xRec);
		            orders.put(o.id,o);
			    }
		    }
		    if (session.isUsingSyncNos()) {
				orderscached = resp.getSyncNo();
			}
		}
		catch (OAException e) {
			orderscached = 0;
			transactionsCached = 0;
			Log.error("refreshOrders(): caught " + e);
			AccountException e1 = new AccountException("" + e.getMessage());
			e1.initCause(e);
			throw e1;
		}
		catch (Throwable e) {
			orderscached = 0;
			transactionsCached = 0;
			Log.error("refreshOrders(): caught " + e);
			AccountException e1 = new AccountException("" + e.getMessage());
			e1.initCause(e);
			throw e1;
		}
	}
	
	/**
	 * Rebuilds trades and positions from scratch, so every cached MarketOrder is a new instance
	 * afterwards, and objects callers kept earlier are no longer in the map. Callers hold the
	 * lock.
	 */
	private void refreshTrades() throws AccountException {
		if (session.isUsingPushNotify() && tradescached != 0) {
			return;
		}
		else if (session.isUsingSyncNos()) {
			if (tradescached != 0 && !session.isRateOptionO()) {
				try {
					session.getServerTime();
				}
				catch (Exception e) {
					tradescached = 0;
					Log.error("refreshTrades(): caught: " + e);
					AccountException e1 = new AccountException("" + e.getMessage());
					e1.initCause(e);
					throw e1;					
				}
			}
			if (tradescached != 0 && tradescached == session.getSyncNo()) {
				return;
			}
		}
		
		try {
		    Log.debug("Refreshing trades...");
		    if (session.isUsingPushNotify()) {
				tradescached = 1;
			}
			FxeRequests.OpenTradesRequestWrapper req = new FxeRequests.OpenTradesRequestWrapper();
			req.setAccountId(accountId);
			if (session.hasTrailingStop()) {
				req.setTS(true);
			}
		    MessagePair msg = session.createRequestMessage(req);
			msg.getRequest().setAccountId(this.getAccountId());
		    FxeResponseWrapper resp = session.sendRequest(msg);
		    OpenTradesResponseWrapper tr = resp.getOpenTradesResponse();
		    
		    trades.clear();
		    positions.clear();
		    
		    List v = tr.getTrades();
		    for (Iterator it = v.iterator(); it.hasNext(); ) {
	            ExtensionRows.OpenTradesRecord xRec = (ExtensionRows.OpenTradesRecord)it.next();
	            MarketOrder o = new MarketOrder(xRec);
	            trades.put(o.id,o);
	            Position p = (Position) positions.get(o.getPair().getPair());
	            if (p == null) {
	            	p = new Position(o.getPair());
	            	positions.put(o.getPair().getPair(),p);
	            }
	            p.add(o);
		    }
		    if (session.isUsingSyncNos()) {
				tradescached = resp.getSyncNo();
			}
		    // The trailing stop model is emptied and rebuilt from the fresh trades, so it never
		    // refers to replaced instances.
		    if (this.trailingStopModel != null) {
		    	trailingStopModel.clear();
		    	trailingStopModel.reconcileWithTrades(trades.values());
		    }
		}
		catch (OAException e) {
			tradescached = 0;
			transactionsCached = 0;
			Log.error("refreshTrades(): caught " + e);
			AccountException e1 = new AccountException("" + e.getMessage());
			e1.initCause(e);
			throw e1;
		}
		catch (Throwable e) {
			tradescached = 0;
			transactionsCached = 0;
			Log.error("refreshTrades(): caught " + e);
			AccountException e1 = new AccountException("" + e.getMessage());
			e1.initCause(e);
			throw e1;
		}
	}
	
	/** 
	 * Record a transaction in the cache, trimming the cache to its size limit.
	 * 
	 * @param t
	 * @return boolean - whether this transaction was newly-added
	 */
	static private final int CACHE_SIZE = 500;
	/**
	 * Trims the map before inserting. At 500 entries nothing is removed and the insert makes 501;
	 * at 501 the lowest key is removed and the insert brings it back to 501. The oldest keys are
	 * collected first and removed afterwards, so the key iterator is never used on a changed map.
	 */
	private boolean recordTransaction(Transaction t)
	{
	    Account o = this;
	    
	    List deletelist = new ArrayList();
	    synchronized (o.transactions) {
	        int tokill = o.transactions.size() - CACHE_SIZE;
	        Iterator it = o.transactions.keySet().iterator();
	        while (true) {   
	            if (tokill-- <= 0) break;
	            Integer i = (Integer) it.next();
	            if (i != null) {
	                deletelist.add(i);
	            }
	            else break;
	        }
	        it = deletelist.iterator();
	        while (it.hasNext()) {
	            Integer i = (Integer) it.next();
	            o.transactions.remove(i);
	        }
	    }
	    
	    boolean isnew = false;
	    synchronized (transactions) {
	        // A duplicate number keeps the existing entry and returns false, which is how the
	        // callers avoid applying the same balance change twice.
	        if (isnew = !transactions.containsKey(t.getTransactionNumber()))
	            transactions.put(t.getTransactionNumber(),t);
	    }
	    
        // An event is sent for a transaction that is either new to the cache or numbered above the
        // manager's last number.
        if (eventManager != null)
            if 
	           ((t.getTransactionNumber() > eventManager.getLastNumber()) || isnew) {
        	   if (!(t instanceof Transaction)) {
        		   throw new RuntimeException("Tried to notify an FXAccountEventManager with a non-Transaction object");
        	   }
	        	   eventManager.notifyEvent(new FXAccountEventInfo(t));
            }
        
        return isnew;
	}
	
	/**
	 * The four invalidate methods only zero one cache counter each, so the matching data is
	 * fetched again on its next read.
	 */
	final void invalidateAccount() throws AccountException
	{
		synchronized (lock) {
			accountcached = 0;
		}
	}

	final void invalidateOrders() throws AccountException
	{
		synchronized (lock) {
			orderscached = 0;
		}
	}

	final void invalidateTrades() throws AccountException
	{
		synchronized (lock) {
			tradescached = 0;
		}
	}
	
	final void invalidateTransactions() throws AccountException
	{
		synchronized (lock) {
			transactionsCached = 0;
		}
	}
	
	/**
	 * Incremental: only transactions after lastTransactionNumber are requested. Each one is
	 * recorded and the marker is raised; for example, a marker of 120 and a response of 121 and
	 * 122 leaves it at 122.
	 */
	private void refreshTransactions() throws AccountException
	{
		synchronized (lock) {
			if (session.isUsingPushNotify() && transactionsCached != 0) {
				return;
			}
			else if (session.isUsingSyncNos()) {
				if (transactionsCached != 0 && !session.isRateOptionO()) {
					try {
						session.getServerTime();
					}
					catch (Exception e) {
						transactionsCached = 0;
						Log.error("refreshTransactions(): caught: " + e);
						AccountException e1 = new AccountException("" + e.getMessage());
						e1.initCause(e);
						throw e1;					
					}
				}
				if (transactionsCached != 0 && transactionsCached == session.getSyncNo()) {
					return;
				}
			}

			try {

				Log.debug("Refreshing transactions...");
				if (session.isUsingPushNotify()) {
					transactionsCached = 1;
				}
				FxeRequests.RecentTransactionsRequestWrapper req = new FxeRequests.RecentTransactionsRequestWrapper();
				req.setAccountId(accountId);
				req.setLastTransactionId(lastTransactionNumber);
				if (session.hasTrailingStop()) {
					req.setTS(true);
				}
				MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
				FxeResponseWrapper resp = session.sendRequest(msg);
				RecentTransactionsResponseWrapper tr = resp.getRecentTransactionsResponse();
				List v = tr.getTransactions();
				for (Iterator it = v.iterator(); it.hasNext();) {
					Transaction t = new Transaction((ExtensionRows.TransactionsRecord) it.next());
					recordTransaction(t);
					lastTransactionNumber =
						Math.max(lastTransactionNumber, t.getTransactionNumber());
				}
				if (eventManager != null) {
					// The event manager's last number is set only after every new transaction has
					// been recorded, so none of them is filtered out by its own number.
					eventManager.setLastNumber(getLastTransactionId());
				}
				if (session.isUsingSyncNos()) {
					transactionsCached = resp.getSyncNo();
				}
			} catch (OAException e) {
				transactionsCached = 0;
				Log.error("refreshTransaction(): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			} catch (Throwable e) {
				transactionsCached = 0;
				Log.error("refreshTransactions(): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
		}
	}
	

	/**
	 * Applies an account record pushed by the session. Unlike refreshAccountData, it takes the
	 * margin call rate from the record and also sets the interest and margin-check flags.
	 */
	final void updateAccountInfo(ExtensionRows.AccountRecord xRec)
	{
		synchronized (lock) {
			accountId = xRec.getAccountId();
			accountName = xRec.getAccountName();
			balance = xRec.getBalance();
			homeCurrency = xRec.getHomecurr();
			marginRate = xRec.getMarginRate();
			marginCallRate = xRec.getMarginCall();
			cachedRealizedPL = xRec.getPlTotal();
			realizedPL = cachedRealizedPL;
			if (xRec.getInterestEnabled() == 0) {
				interestEnabled = false;
			}
			else {
				interestEnabled = true;
			}
			if (xRec.getCheckMargin() == 0) {
				marginCallChecked = false;
			}
			else {
				marginCallChecked = true;
			}
		}
	}
	
	public com.solnofen.fxtrade.api.FXEventManager getEventManager() throws AccountException
	{
		// The first call refreshes transactions before creating the manager, so older transactions
		// already sit in the cache when it is registered with the session.
		if (eventManager == null) {
		    try {
		        refreshTransactions();
		    }
		    catch (AccountException e) {
		        throw e;
		    }
			eventManager = new TransactionEventManager(this);
			session.addEventManager(eventManager);
		}
		return eventManager;
	}
	
	public void setProfile(String newProfile) throws AccountException {

		// A null profile throws NullPointerException, while an empty one or one longer than 8000
		// characters throws AccountException. The check counts characters, not encoded bytes.
		if (newProfile == null) {
			throw new NullPointerException("Account profile string can't be null");
		}
		if (newProfile.length() == 0) {
			throw new AccountException("Account profile string must be at least 1 byte");
		}
		if (newProfile.length() > 8000) {
			throw new AccountException("Account profile string must be less than 8000 bytes");
		}
		synchronized (lock) {
			session.lockSession();
			try {
				FxeRequests.ChangeProfileRequestWrapper req = new FxeRequests.ChangeProfileRequestWrapper();
			    req.setId(accountId);
			    req.setProfileType(FxeRequests.ProfileScope.ACCOUNT);
			    req.setProfile(newProfile);
			    // The message is sent without waiting for a reply, and the local copy changes only
			    // when the send does not throw.
			    session.sendMessage(req);
			    profile = newProfile;
			}
			catch (OAException e) {
				Log.error("setProfile(): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
			catch (Throwable e) {
				Log.error("setProfile(String newprofile): caught " + e);
				AccountException e1 = new AccountException("" + e.getMessage());
				e1.initCause(e);
				throw e1;
			}
			finally {
				session.unlockOrWait(false);
			}
		}
	}
	
	/**
	 * Stores a profile value without contacting the server.
	 */
	final void updateProfile(String newProfile) {
		synchronized (lock) {
			profile = newProfile;
		}
	}
	
	@Override
	public String toString() {
		return "account_id="+getAccountId()+" account_name="+getAccountName()
		+" home_currency="+getHomeCurrency();
	}
	
	/**
	 * Converts the records to Transactions in order. If the transaction cache is stale, a full
	 * refreshTransactions replaces per-record recording and leaves balance alone. Otherwise each
	 * new transaction with a positive balance sets balance and adds the change minus interest to
	 * realizedPL; for example, 10000 to 10150 with interest 10 adds 140.
	 */
	private Vector processTransactions(List vro) throws AccountException {
		Vector rv = new Vector();
		Iterator rvo = vro.iterator();
		while (rvo.hasNext()) {
			rv.addElement(new Transaction((ExtensionRows.TransactionsRecord)rvo.next()));
		}
		if (transactionsCached == 0) {
			refreshTransactions();
		}
		else {
			for (Iterator it = rv.iterator(); it.hasNext();) {
				Transaction t = (Transaction) it.next();
				if (recordTransaction(t) && t.getBalance() > 0.0) {
					double oldbalance = balance;
					balance = t.getBalance();
					realizedPL += balance - t.getInterest() - oldbalance;
				}
			}
			if (eventManager != null) {
	            eventManager.setLastNumber(getLastTransactionId());
			}
		}
		return rv;
	}

	/**
	 * Single-record form, run under the lock. A new transaction with a positive balance adds the
	 * whole balance change to realizedPL without subtracting interest; for example, 10000 to 10150
	 * adds 150.
	 */
	final Vector processTransaction(ExtensionRows.TransactionsRecord xTr) throws AccountException {
		synchronized (lock) {
			Vector rv = new Vector();
			rv.addElement(new Transaction(xTr));
			if (transactionsCached == 0) {
				refreshTransactions();
			}
			else {
				for (Iterator it = rv.iterator(); it.hasNext();) {
					Transaction t = (Transaction) it.next();
					if (recordTransaction(t) && t.getBalance() > 0.0) {
						double oldbalance = this.balance;
						this.balance = t.getBalance();
						this.realizedPL += (this.balance - oldbalance);
					}
				}
				if (this.eventManager != null) {
		            this.eventManager.setLastNumber(getLastTransactionId());
				}
			}
			return rv;
		}
	}
	
	public com.solnofen.fxtrade.api.TrailingStop getTrailingStop(com.solnofen.fxtrade.api.MarketOrder order) {
		// Returns null when no trailing stop model is set; getTrailingStops below does the same.
		TrailingStop t = null;
		if (this.trailingStopModel != null) {
			t = this.trailingStopModel.getTrailingStop(order);
		}
		return t;
	}
	
	public Map getTrailingStops(com.solnofen.fxtrade.api.FXPair instrument) {
		Map m = null;
		if (this.trailingStopModel != null) {
			m = this.trailingStopModel.getStopsForInstrument(instrument);
		}
		return m;
	}
	
	/**
	 * Sent without the object lock or the session lock, and it does not touch the caches.
	 */
	public Collection getRecentBoxes(int numTransactions, HashMap tradeIdsAndNumUnits) throws OAException {
		FxeRequests.RecentBoxesRequestWrapper req = new FxeRequests.RecentBoxesRequestWrapper();
		req.setAccountId(accountId);
		req.setLastTId(numTransactions);
	    MessagePair msg = session.createRequestMessage(req);
		msg.getRequest().setAccountId(this.getAccountId());
	    FxeResponseWrapper resp = session.sendRequest(msg);
	    RecentBoxesResponseWrapper bc = resp.getRecentBoxesResponse();
        return bc.getBoxes();
	}

	private void bumpCacheCounters() {
		// Only in sync-number mode. All four counters move together, so a counter that was 0 after
		// a failure becomes 1 and will match a session sync number of 1.
		if (session.isUsingSyncNos()) {
			accountcached++;
			orderscached++;
			tradescached++;
			transactionsCached++;
		}
	}

	/**
	 * The session calls prepareEvents before handling events. It refreshes transactions, and
	 * recordTransaction then raises events for the new ones. An AccountException is swallowed, so
	 * event handling continues with the cached transactions.
	 */
	private final class TransactionEventManager extends FXEventManager {
		private long lastNumber;
		private Account account;
		
		public TransactionEventManager(Account a) {
			account = a;
			lastNumber = 0;
		}
		
		@Override
		final void prepareEvents()
		{
		    try {
		        account.refreshTransactions();
		    }
		    catch (AccountException e) {
		        return;
		    }
		}
		
		/**
		 * Compared in recordTransaction to decide whether to raise an event, and moved forward to
		 * the highest cached number after each batch.
		 */
		public final long getLastNumber() {return lastNumber;}
		public final void setLastNumber(long newLastNumber) {
			lastNumber = newLastNumber;
		}
		
	}

	public boolean isInterestEnabled() {
		return interestEnabled;
	}
	
	public boolean isMarginCallChecked() {
		return marginCallChecked;
	}

	public int getEnteredMarginCallTime() {
		return enteredMarginCallTime;
	}

	public AccountSummary getAccountSummary() throws AccountException, SessionDisconnectedException, RateTableException {
		AccountSummary summary = null;
		// The fields are copied under the lock so the figures belong to one moment.
		// getUnrealizedPL must run before positionValue is read, because it recomputes
		// positionValue.
		synchronized (lock) {
			refreshAccount();
			double balance = this.balance;
			double realizedPL = this.realizedPL;
			double unrealizedPL = getUnrealizedPL();
			double marginUsed = computeMarginUsed(session.getRateTable());
			double positionValue = this.positionValue;
			// Uses the same formula as getMarginAvailable, but rate-table failures propagate
			// directly instead of falling back to 0.
			double marginAvail = this.balance + this.unrealizedPL - marginUsed;
			double marginAlert = this.marginAlert;
			summary = new AccountSummary(balance,realizedPL,unrealizedPL,marginUsed,positionValue,marginAvail,marginAlert);
		}
		return summary;
	}

	/**
	 * Transfers funds from this account, which sells, to account a, which buys. The type is
	 * BuyMarket only when the order's type string equals "BuyMarket", and SellMarket otherwise.
	 */
	public void execute(MarketTransferOrder o, com.solnofen.fxtrade.api.Account a) throws OAException {
		
		if (!((FXPair) o.getPair()).isValid()) {
			throw new FXPairException("Invalid FXPair: " + o.getPair());
		}

		synchronized (lock) {
			session.lockSession();
			try {
				FmsMessages.TransferFundsRequestMessage req = new FmsMessages.TransferFundsRequestMessage();
				req.setAccountIdSell(accountId);
				req.setAccountIdBuy(a.getAccountId());
				FmsMessages.TransferMessage tordreq = new FmsMessages.TransferMessage();
				req.setTransfer(tordreq);
				tordreq.setType(o.getType().equals("BuyMarket")
						 ? FxeRequests.TradeKind.BuyMarket : FxeRequests.TradeKind.SellMarket);
				FxeRequests.InstrumentWrapper p = new FxeRequests.InstrumentWrapper();
				p.setBase(o.getPair().getBase());
				p.setQuote(o.getPair().getQuote());
				tordreq.setInstrument(p);
				// An amount is sent only when it is positive, so a 0.0 amount leaves that side for
				// the server to fill.
				if (o.getAmountBuy() > 0.0) tordreq.setAmountBuy(o.getAmountBuy());
				if (o.getAmountSell() > 0.0) tordreq.setAmountSell(o.getAmountSell());
				tordreq.setPrice(o.getPrice());
			    MessagePair msg = session.createRequestMessage(req);
				msg.getRequest().setAccountId(this.getAccountId());
				Log.debug("MarketTransferOrder: " + o.toString());

				// The reply is awaited through a ResponseFuture with the session's two timeouts in
				// seconds, instead of through sendRequest.
				ResponseFuture rf = new ResponseFuture(TransferFundsReply.class);
				session.getFacade().send(msg,rf);
				TransferFundsReply mo = (TransferFundsReply)
						rf.getWithExceptions(session.getTimeout1(),
								session.getTimeout2(),TimeUnit.SECONDS);
				
				List v = mo.getTransactions();
				for (Iterator it = v.iterator(); it.hasNext(); ) {
				    ExtensionRows.TransactionsRecord rec = (ExtensionRows.TransactionsRecord) it.next();
				    Transaction txn = new Transaction(rec);
				    Log.error(txn);
				    // Each returned record goes to the account it names: its balance overwrites
				    // that account's balance and the transaction is recorded there. The caller's
				    // order takes its price, number and timestamp from this account's record.
				    // Account a must be this implementation class, because of the cast.
				    if (rec.getAccountId() == accountId) {
					    this.balance = rec.getBalance();
					    recordTransaction(txn);
					    ((MarketTransferOrderRequest)o).setPrice(txn.getPrice());
				    	((MarketTransferOrderRequest)o).setTransactionNumber(txn.getTransactionNumber());
				    	((MarketTransferOrderRequest)o).timestamp = txn.getTimestamp();
				    }
				    else if (rec.getAccountId() == a.getAccountId()) {
				    	((com.solnofen.fxtrade.api.implementation.Account)a).balance = rec.getBalance();
				    	((com.solnofen.fxtrade.api.implementation.Account)a).recordTransaction(txn);
				    }
				}
			}
			catch (Throwable e) {
				transactionsCached = 0;
				Log.error("execute(MarketTransferOrder mto, com.solnofen.fxtrade.api.Account buyAccount): caught: " + e);
				SessionException oae = new SessionException("" + e.getMessage());
				oae.initCause(e);
				throw oae;
			}
			finally {
			session.unlockOrWait(false);
			}
		}
	}
	
	public MarginCallSummary getMarginCallState() throws AccountException {
		// Forces a refresh, ignoring the cache, so the margin call state returned comes from a
		// fresh account response; it is null when the response had none.
		refreshAccountData(true);
		return marginCallState;
	}
	
	public void refreshAccount() throws AccountException {
		refreshAccountData(false);
	}

	public boolean isBeginnerAccount() {
		
		// The account is refreshed only when it was never cached or was invalidated. A failed
		// refresh is logged, and the answer then comes from whatever property list is held.
		try {
			if (accountcached == 0) {
				refreshAccountData(false);
			}
		}
		catch (AccountException ae) {
			Log.error("refreshAccount(false): caught: " + ae);
		}
		
		boolean rc = false;
		
		if (accountTypes != null && accountTypes.size() != 0) {
			for (Iterator it = accountTypes.iterator(); it.hasNext(); ) {
				String str = (String) it.next();
				// True when any property equals "BEGINNER" exactly, case included.
				if (str.equals("BEGINNER")) {
					rc = true;
					break;
				}
			}
		}
		
		return rc;
	}
	
	public String getAccountType() {
		// Does not refresh, so it returns null until an account refresh has stored the property
		// list. Otherwise it returns the first property that is one of the two recognized strings,
		// or null.
		if (accountTypes == null) {
			return null;
		}
		for (Iterator it = accountTypes.iterator(); it.hasNext(); ) {
			String str = (String) it.next();
			if (str.equals("BEGINNER") || str.equals("MT4")) {
				return str;
			}
		}
		return null;
	}
}
