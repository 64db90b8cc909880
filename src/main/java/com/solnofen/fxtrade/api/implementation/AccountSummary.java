/*
 * Holds seven account figures in final fields set once by a package-private constructor, so code
 * outside this package can read a summary but never build or change one.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * The account figures taken together in one pass by Account.getAccountSummary.
 */
public final class AccountSummary
{
  private final double balance;
  private final double realizedPL;
  private final double unrealizedPL;
  private final double marginUsed;
  private final double positionValue;
  private final double marginAvailable;
  private final double marginAlert;

  /**
   * All seven parameters are doubles in the same order as the fields, so the compiler cannot catch
   * two swapped arguments; values are stored as passed, with no check on sign or NaN.
   */
  AccountSummary(double balance, double realizedPL, double unrealizedPL, double marginUsed,
      double positionValue, double marginAvailable, double marginAlert)
  {
    this.balance = balance;
    this.realizedPL = realizedPL;
    this.unrealizedPL = unrealizedPL;
    this.marginUsed = marginUsed;
    this.positionValue = positionValue;
    this.marginAvailable = marginAvailable;
    this.marginAlert = marginAlert;
  }

  public double getBalance()
  {
    return balance;
  }
  public double getRealizedPL()
  {
    return realizedPL;
  }
  public double getUnrealizedPL()
  {
    return unrealizedPL;
  }
  public double getMarginUsed()
  {
    return marginUsed;
  }
  public double getPositionValue()
  {
    return positionValue;
  }
  public double getMarginAvailable()
  {
    return marginAvailable;
  }
  public double getMarginAlert()
  {
    return marginAlert;
  }
}
