package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXPairException;
import com.solnofen.fxtrade.api.Transfer;

/**
 * Implements a funds transfer between Accounts
 */
public abstract class FundsTransfer implements Transfer {

	protected int id;

	protected String type;

	/**
	 * Amounts and price are stored as given, with no check on sign or consistency.
	 */
	protected double amountBuy;
	protected double amountSell;
	protected double price;
	protected long timestamp;

	protected com.solnofen.fxtrade.api.FXPair pair;

	/**
	 * Neither limit has a setter here, so only subclasses can change these defaults.
	 */
	protected double lowPriceLimit;
	protected double highPriceLimit = 999999.0;

	protected int accountIdSell;
	protected int accountIdBuy;

	/**
	 * 
	 * Returns the high price limit of the transfer
	 */
	@Override
	public double getHighPriceLimit () {
		return this.highPriceLimit;
	}

	/**
	 * 
	 * Returns the low price limit of the transfer
	 */
	@Override
	public double getLowPriceLimit () {
		return this.lowPriceLimit;
	}

	/**
	 * 
	 * Returns the currency pair of the transfer
	 */
	@Override
	public com.solnofen.fxtrade.api.FXPair getPair () {
		return this.pair;
	}

	/**
	 * 
	 * Returns the type of the transfer
	 */
	@Override
	public String getType () {
		return this.type;
	}

	/**
	 * 
	 * Returns the transaction ID related to the transfer
	 */
	@Override
	public int getTransactionNumber () {
		return this.id;
	}

	/**
	 * 
	 * Returns the timestamp of this transfer
	 */
	@Override
	public long getTimestamp () {
		return this.timestamp;
	}

	/**
	 * 
	 * Returns the price of the transfer
	 */
	@Override
	public double getPrice () {
		return this.price;
	}

	/**
	 * 
	 * Returns the amount bought by the transaction
	 */
	@Override
	public double getAmountBuy () {
		return this.amountBuy;
	}

	/**
	 * 
	 * Returns the amount sold by the transaction
	 */
	@Override
	public double getAmountSell () {
		return this.amountSell;
	}

	/**
	 * 
	 * Returns the account sold from by the transaction
	 */
	@Override
	public int getAccountIdSell () {
		return this.accountIdSell;
	}

	/**
	 * 
	 * Returns the account bought into by the transaction
	 */

	@Override
	public int getAccountIdBuy () {
		return this.accountIdBuy;
	}

	/**
	 * 
	 * Sets the currency pair for the transfer; the pair must be valid
	 */
	public void setPair (com.solnofen.fxtrade.api.FXPair pair) {
		// The cast requires this package's FXPair, so other implementations throw
		// ClassCastException and null throws NullPointerException. If the pair is invalid, the
		// current pair is left unchanged.
		if (!((FXPair) pair).isValid ())
			throw new FXPairException ("Invalid FXPair: " + pair);
		this.pair = pair;
	}

	/**
	 * 
	 * Sets the amount bought by the transaction
	 */
	public void setAmountBuy (double amount) {
		this.amountBuy = amount;
	}

	/**
	 * 
	 * Sets the amount sold by the transaction
	 */
	public void setAmountSell (double amount) {
		this.amountSell = amount;
	}

	/**
	 * 
	 * Sets the price of the transfer
	 */
	public void setPrice (double price) {
		this.price = price;
	}

	/**
	 * 
	 * Sets the type of transfer
	 */
	public void setType (String type) {
		this.type = type;
	}

	/**
	 * 
	 * Sets the accountIdSell of the transfer (the account funds come from)
	 */

	public void setAccountIdSell (int accountId) {
		this.accountIdSell = accountId;
	}

	/**
	 * 
	 * Sets the accountIdBuy of the transfer (the account funds go to)
	 */

	public void setAccountIdBuy (int accountId) {
		this.accountIdBuy = accountId;
	}

	/**
	 * 
	 * Sets the transaction id of the transfer
	 */

	public void setTransactionNumber (int transactionId) {
		this.id = transactionId;
	}
}
