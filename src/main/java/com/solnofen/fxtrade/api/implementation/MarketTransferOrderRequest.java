package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.MarketTransferOrder;

/**
 * Implementation of MarketTransferOrder.
 *
 * Creates a Market Transfer Order.
 *
 * This class represents an object used to move funds from one account to
 * another.
 */
public class MarketTransferOrderRequest extends FundsTransfer
        implements MarketTransferOrder, Cloneable
{
  /**
   * Cloneable is declared, so super.clone is not expected to fail. The checked exception becomes
   * an Error that keeps it as the cause.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (final CloneNotSupportedException cnse)
    {
      final Error err = new Error(cnse.getMessage());
      err.initCause(cnse);
      throw err;
    }
  }

  /**
   * Prints transfer order data in readable format.
   */
  public String toString()
  {
    // Prints both accounts and both amounts, so one line shows the whole transfer.
    return "transaction=" + id + " time=" + timestamp + " type=" + type +
            " amountBuy="+amountBuy+" amountSell="+amountSell+
            " pair=" + pair + " price=" + price +
            " accountIdSell="+accountIdSell+" accountIdBuy="+accountIdBuy;
  }
}
