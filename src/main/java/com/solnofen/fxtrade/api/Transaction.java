package com.solnofen.fxtrade.api;

/**
 * A transaction recorded on an account.
 */
@SuppressWarnings("UnusedDeclaration")
public interface Transaction {

  /**
   * Return the amount of the transaction.
   * @return amount
   */
  public double getAmount();

  /**
   * Return the account balance after the transaction.
   * @return balance
   */
  public double getBalance();

  /**
   * Return the completion code of the transaction.
   * @return completion code
   */
  public int getCompletionCode();

  /**
   * Return the diaspora of the transaction.
   * @return diaspora
   */
  public int getDiaspora();

  /**
   * Return the profit or loss realized by the transaction.
   * @return profit or loss
   */
  public double getPL();

  /**
   * Return the interest of the transaction.
   * @return interest
   */
  public double getInterest();

  /**
   * Return the margin used by the transaction.
   * @return margin used
   */
  public double getMargin();

  /**
   * Return the currency pair of the transaction.
   * @return currency pair
   */
  public FXPair getPair();

  /**
   * Return the price of the transaction.
   * @return price
   */
  public double getPrice();

  /**
   * Return the stop-loss price of the transaction.
   * @return stop-loss price
   */
  public double getStopLoss();

  /**
   * Return the take-profit price of the transaction.
   * @return take-profit price
   */
  public double getTakeProfit();

  /**
   * Return the timestamp of the transaction.
   * @return timestamp
   */
  public long getTimestamp();

  /**
   * Return the transaction number.
   * @return transaction number
   */
  public int getTransactionNumber();

  /**
   * Return the transaction type.
   * @return transaction type
   */
  public String getType();

  /**
   * Return the units of the transaction; negative for a sell.
   * @return units
   */
  public long getUnits();

  /**
   * Return the transaction number linked to this transaction.
   * @return linked transaction number
   */
  public int getTransactionLink();

  /**
   * Return whether the transaction is a buy.
   * @return buy, or not
   */
  public boolean isBuy();

  /**
   * Return whether the transaction is a sell.
   * @return sell, or not
   */
  public boolean isSell();

  /**
   * Return the trailing stop-loss amount.
   * @return trailing stop-loss amount
   */
  public double getTrailingStopLoss();
}
