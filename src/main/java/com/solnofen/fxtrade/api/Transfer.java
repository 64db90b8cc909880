/*
 * Declares the contract for a transfer transaction: read access to its number, timing, pricing,
 * amounts, pair, accounts, type and price limits, with write access only to the pair, both
 * amounts, the type and both account ids.
 */
package com.solnofen.fxtrade.api;

/**
 * Represents information pertaining to a transfer transaction
 */
public interface Transfer {
   public int getTransactionNumber();
   public long getTimestamp();
   public double getPrice();
   public double getAmountBuy();
   public double getAmountSell();
   public FXPair getPair();
   public int getAccountIdSell();
   public int getAccountIdBuy();
   public String getType();
   public double getHighPriceLimit();
   public double getLowPriceLimit();

   public void setPair(FXPair fxpair);
   public void setAmountBuy(double d);
   public void setAmountSell(double d);
   public void setType(String s);
   public void setAccountIdSell(int i);
   public void setAccountIdBuy(int i);
}
