package com.solnofen.fxtrade.api;

import java.util.Vector;

/**
 * Trading account interface, providing account information as well as
 * position, order, and trade management.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Account {

  /**
   * Close this limit order.
   *
   * @param trade Order to be closed
   * @throws OAException Exception raised closing the order
   */
  public abstract void close(LimitOrder trade) throws OAException;

  /**
   * Close this market trade.
   *
   * @param trade Trade to be closed
   * @throws OAException Exception raised closing the trade
   */
  public abstract void close(MarketOrder trade) throws OAException;

  /**
   * Close a limit order or market order based on its number.
   *
   * @param ordernumber Order ID of the order to close
   * @throws OAException Exception raised closing the order
   */
  public abstract void close(String ordernumber) throws OAException;

  /**
   * Close all market orders in this account.
   *
   * @throws OAException exception raised closing market orders
   */
  public abstract void closeAllMarketOrders() throws OAException;

  /**
   * Close all limit orders in this account.
   *
   * @throws OAException exception raised closing limit orders
   */
  @SuppressWarnings("UnusedDeclaration")
  public abstract void closeAllLimitOrders() throws OAException;

  /**
   * Execute a limit order.
   *
   * @param order Order to be submitted as a request
   * @throws OAException exception raised placing limit order
   */
  public abstract void execute(LimitOrder order) throws OAException;

  /**
   * Execute a market order in this account.
   *
   * @param order Trade to be submitted as a request
   * @throws OAException exception raised placing a trade order
   */
  public abstract void execute(MarketOrder order) throws OAException;

  /**
   * Execute a funds transfer between this account (the sell side) and
   * another account (the buy side).
   *
   * @param order Transfer to be submitted as a request
   * @param account Buy account of the transfer
   * @throws OAException exception raised executing the transfer
   */
  public abstract void execute(MarketTransferOrder order, Account account) throws OAException;

  /**
   * Return the account number of the trade account.
   * @return account-number
   */
  public int getAccountId();

  /**
   * Return the account name.
   * @return account name
   */
  public String getAccountName();

  /**
   * Return the account balance.
   * @return Current account balance
   * @throws AccountException exception received when attempting to obtain current balance
   */
  public double getBalance() throws AccountException;

  /**
   * Return the date of creation of this account.
   * @return timestamp of account creation
   */
  public long getCreateDate();

  /**
   * Return the home currency of the account.
   * @return Home currency
   */
  public String getHomeCurrency();

  /**
   * Return the margin available.
   * @return Margin available
   * @throws AccountException exception raised getting available margin
   */
  public double getMarginAvailable() throws AccountException;

  /**
   * Return the margin call rate.
   * @return margin call rate
   */
  public double getMarginCallRate();

  /**
   * Return the account's margin rate.
   * @return the margin rate
   */
  public double getMarginRate();

  /**
   * Return margin used for the outstanding positions.
   * @return margin used
   * @throws AccountException exception thrown retrieving margin information
   */
  public double getMarginUsed() throws AccountException;

  /**
   * Returns the pending orders.
   * @return pending orders
   * @throws AccountException exception raised retrieving orders
   */
  public Vector getOrders() throws AccountException;

  /**
   * Return the pending limit order with given transaction number.
   * @param transactionNumber - Transaction number of the pending limit order
   * @return Pending limit order with given transaction number
   * @throws AccountException - Exception thrown by the method
   */
  public LimitOrder getOrderWithId(int transactionNumber) throws AccountException;

  /**
   * Return the total value of all positions in the account.
   * @return double - Position value
   * @throws com.solnofen.fxtrade.api.AccountException - Exception thrown by the method
   */
  public double getPositionValue() throws AccountException;

  /**
   * Return the open positions held in this account.
   * @return open positions in this account
   * @throws AccountException exception getting positions
   */
  public Vector getPositions() throws AccountException;

  /**
   * Return the position for the given pair.
   * @param pair currency pair of the position
   * @return position for the pair
   * @throws AccountException exception getting position
   */
  public Position getPosition(FXPair pair) throws AccountException;

  /**
   * Return the realized profit or loss.
   * @return Current realized profit or loss
   * @throws AccountException exception retrieving profit or loss
   */
  public double getRealizedPL() throws AccountException;

  /**
   * Return the open trades.
   * @return open trades
   * @throws AccountException exception thrown by getTrades()
   */
  public Vector getTrades() throws AccountException;

  /**
   * Return the trade with given transaction number.
   * @param transactionNumber - Transaction number of the trade
   * @return The trade with given transaction number
   * @throws AccountException - Exception thrown by the method
   */
  public MarketOrder getTradeWithId(int transactionNumber) throws AccountException;

  /**
   * Return the account transactions.
   * @return account transactions.
   * @throws AccountException - Exception thrown by the method
   */
  public Vector getTransactions() throws AccountException;

  /**
   * Return the transaction with a specified transaction number.
   * @param transactionNumber - Transaction number of the transaction
   * @return Transaction with a specified transaction number
   * @throws AccountException - Exception thrown by the method
   */
  public Transaction getTransactionWithId(int transactionNumber) throws AccountException;

  /**
   * Return the unrealized profit or loss from open positions.
   * @return unrealized profit or loss
   * @throws AccountException exception raised getting PL information
   */
  public double getUnrealizedPL() throws AccountException;

  /**
   * Modify a limit order.
   * @param order LimitOrder to be modified
   * @throws OAException exception modifying LimitOrder
   */
  public void modify(LimitOrder order) throws OAException;

  /**
   * Modify a market order.
   * @param order MarketOrder to be modified
   * @throws OAException exception modifying MarketOrder
   */
  public void modify(MarketOrder order) throws OAException;

  /**
   * Return the event manager used by this account.
   * @return Account event manager
   * @throws AccountException Exception thrown by the method
   */
  public FXEventManager getEventManager() throws AccountException;

  /**
   * Set the user profile.
   * @param profile New profile as string
   * @throws AccountException exception raised setting profile
   */
  public void setProfile(String profile) throws AccountException;

  /**
   * Return the current profile setting as string.
   * @see #setProfile(String)
   * @return profile set against this account
   */
  public String getProfile();

  /**
   * Return a string representation of this account.
   * @return string representation
   */
  public String toString();

  /**
   * Returns a TrailingStop object for this MarketOrder.
   * @param order market order
   * @return TrailingStop
   */
  public TrailingStop getTrailingStop(MarketOrder order);

  /**
   * Returns the time at which the account entered margin call
   * @return margin call entry time
   */
  public int getEnteredMarginCallTime();

}
