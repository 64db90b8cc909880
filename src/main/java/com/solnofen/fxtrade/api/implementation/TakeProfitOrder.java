package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of a Take Profit Order
 */
public class TakeProfitOrder extends Order implements com.solnofen.fxtrade.api.TakeProfitOrder, Cloneable {
	/** Constructor */
	public TakeProfitOrder() {
		super();
	}
	/**
	 * Constructor sets the price field
	 * @param price The price of the take profit order
	 */
	public TakeProfitOrder(double price) {
		super();
		// The price field is assigned directly, with no setter involved.
		this.price = price;
	}
	/**
 	 * Clones itself, not including the children
	 * @return A non-null copy of itself 
	 */
	@Override
	public Object clone() {
		try {
			// This class is Cloneable, so CloneNotSupportedException is not expected. If it
			// occurs, it becomes an Error that keeps the cause.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			/* This will never happen since Cloneable is implemented. */ 
			Error x = new Error(e.getMessage());
			x.initCause(e);
			throw x;
		}	
	}
	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Only the price is shown, for example 1.2345 gives "1.2345".
		return Double.toString(getPrice());
	}
}
