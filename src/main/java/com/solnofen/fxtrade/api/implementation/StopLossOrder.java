package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of a StopLossOrder
 */
public class StopLossOrder extends Order implements com.solnofen.fxtrade.api.StopLossOrder, Cloneable {
	/** Constructor */
	public StopLossOrder() {
		super();
	}
	/**
	 * Constructor sets the price field
	 * @param price The stop loss price
	 */
	public StopLossOrder(double price) {
		super();
		// The price is set through setPrice(), unlike in TakeProfitOrder.
		setPrice(price);
	}
	/** 
 	 * Clones itself, not including the children
	 * @return A non-null copy of itself 
	 */
	@Override
	public Object clone() {
		try {
			// This class is Cloneable, so CloneNotSupportedException is not expected. If it
			// occurs, it is rethrown as an Error carrying the original cause.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			/* This will never happen since Cloneable is implemented. */ 
			Error x = new Error(e.getMessage());
			x.initCause(e);
			throw x;
		}	
	}
	/** {@inheritDoc} */
	public void setPrice(double price) {
		this.price = price;
	}
	/** 
	 * Returns the stop loss order price.
	 *  @return The price of the stop loss order
	 */
	@Override
	public String toString() {
		// Only the price is shown, for example 1.2345 gives "1.2345".
		return Double.toString(getPrice());
	}
}
