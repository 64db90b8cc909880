/*
 * Holds a snapshot of one account transaction built from an ExtensionRows.TransactionsRecord and
 * exposed through the public Transaction interface. The package-private constructor copies the
 * record's fields and converts the trailing stop and completion code. It negates units for
 * sell-type and close types, so isBuy and isSell only read the sign. Identity is the transaction
 * number alone, which is what equals and hashCode use. No setters exist, so fields change only in
 * the constructor.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXPairException;

import unnamed.ExtensionRows;
import unnamed.Log;

public class Transaction implements com.solnofen.fxtrade.api.Transaction, Cloneable// implementation of a transaction
{
    private int transactionNumber;
    private String type;
    private double price;
    private double sl;
    private double tp;
    private double tsl;
    private double interest;
    private double balance;
    private double margin;
    private long units;
    private FXPair pair;
    private long timestamp;

    private int transactionLink;
    private int diaspora;
    private double amount;
    private double pl;
    private int completionCode;

    @Override
    public Object clone()
    {
        try
        {
            // Shallow copy, so the clone shares the same FXPair reference. Because the class
            // implements Cloneable, super.clone does not throw here, and the catch only converts
            // the checked exception into an Error.
            return super.clone();
        }
        catch (final CloneNotSupportedException e)
        {
            final Error error = new Error(e.getMessage());
            error.initCause(e);
            throw error;
        }
    }

    @Override
    public boolean equals(final Object o)
    {
        // Matches only this implementation class, not other implementations of the interface. Two
        // instances with the same number are equal even when every other field differs.
        if (!(o instanceof Transaction)) return false;
        final Transaction other = (Transaction)o;
        if (this.transactionNumber == other.transactionNumber) return true;
        return false;
    }

    @Override
    public int hashCode()
    {
        return this.transactionNumber;
    }

    @Override
    public double getAmount()
    {
        return this.amount;
    }

    @Override
    public double getBalance()
    {
        return this.balance;
    }

    @Override
    public int getCompletionCode()
    {
        return this.completionCode;
    }

    @Override
    public int getDiaspora()
    {
        return this.diaspora;
    }

    @Override
    public double getPL()
    {
        return this.pl;
    }

    @Override
    public double getInterest()
    {
        return this.interest;
    }

    @Override
    public double getMargin()
    {
        return this.margin;
    }

    @Override
    public com.solnofen.fxtrade.api.FXPair getPair()
    {
        return this.pair;
    }

    @Override
    public double getPrice()
    {
        return this.price;
    }

    @Override
    public double getStopLoss()
    {
        return this.sl;
    }

    @Override
    public double getTakeProfit()
    {
        return this.tp;
    }

    @Override
    public long getTimestamp()
    {
        return this.timestamp;
    }

    /**
     * Returns the transaction number
     */
    @Override
    public int getTransactionNumber()
    {
        return this.transactionNumber;
    }

    /**
     * Returns the transaction type
     */
    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public long getUnits()
    {
        return this.units;
    }

    @Override
    public int getTransactionLink()
    {
        return this.transactionLink;
    }

    @Override
    public boolean isBuy()
    {
        // Zero units count as neither a buy nor a sell.
        if (this.units > 0) return true;
        return false;
    }

    @Override
    public boolean isSell()
    {
        if (this.units < 0) return true;
        return false;
    }

    /**
     * For internal use only.
     */
    Transaction(final ExtensionRows.TransactionsRecord record)
    {
        this.transactionNumber = record.getTransId();
        this.type = record.getType();

        final String pairName = record.getCurrencyPair();
        try
        {
            // If the pair name is not recognised, the warning is logged and pair stays null, so
            // getPair returns null while the rest of the transaction is still filled in.
            this.pair = new FXPair(pairName);
        }
        catch (final FXPairException e)
        {
            Log.warn("Transaction: unexpected pair for ticket " + this.transactionNumber + ": " + pairName);
        }
        this.units = record.getUnits();
        this.timestamp = record.getTime();
        this.price = record.getPrice();
        this.balance = record.getBalance();
        this.interest = record.getInterest();
        this.amount = record.getAmount();
        this.margin = record.getMarginUsed();

        this.sl = record.getStopLoss();
        // The take-profit value comes from the record's limit order field.
        this.tp = record.getLimitOrder();

        this.pl = record.getPl();

        this.transactionLink = record.getTransactionLink();
        this.diaspora = record.getDiaspora();
        // parseInt throws NumberFormatException when the completion code is null or not a decimal
        // integer, and that fails the whole construction.
        this.completionCode = Integer.parseInt(record.getCompletionCode());

        // The record's trailing stop is divided by ten; for example, 25 becomes 2.5.
        this.tsl = record.getTrailingStop() / 10.0d;

        if (this.type != null)
        {
            final String t_Lower = this.type.toLowerCase();
            // Matching ignores case. Any type beginning with "sell", plus closetrades and
            // closepositions, flips the sign, so a record with 1000 units becomes -1000. This runs
            // after units were copied, and it negates whatever sign the record had.
            if (t_Lower.startsWith("sell") || t_Lower.equals("closetrades") || t_Lower.equals("closepositions"))
                this.units = -this.units;
        }
    }

    @Override
    public double getTrailingStopLoss()
    {
        return this.tsl;
    }

    @Override
    public String toString()
    {
        // amount, pl and margin are not included in this text.
        return "transaction=" + this.transactionNumber + " time=" + this.timestamp +
               " type=" + this.type + " completioncode=" + this.completionCode +
               " units=" + this.units + " pair=" + this.pair +
               " price=" + this.price + " sl=" + this.sl +
               " tp=" + this.tp + " interest=" + this.interest +
               " balance=" + this.balance + " link=" + this.transactionLink +
               " diaspora=" + this.diaspora + " tsl=" + this.tsl;
    }
}
