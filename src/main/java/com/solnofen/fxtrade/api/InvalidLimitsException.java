package com.solnofen.fxtrade.api;

/**
 * Exception reported when an order's price is above or below the
 * allowed limits. The limits are known only when the server reports them.
 */
@SuppressWarnings("UnusedDeclaration")
public class InvalidLimitsException extends OrderException {

  private double minLimit;
  private double maxLimit;

  public InvalidLimitsException(String msg) {
    super(msg);
  }

  public InvalidLimitsException(String msg, double minLimit, double maxLimit) {
    super(msg);
    this.minLimit = minLimit;
    this.maxLimit = maxLimit;
  }

  /**
   * Return the lowest allowed limit.
   * @return minimum limit, or 0 when not reported
   */
  public double getMinLimit() {
    return minLimit;
  }

  /**
   * Return the highest allowed limit.
   * @return maximum limit, or 0 when not reported
   */
  public double getMaxLimit() {
    return maxLimit;
  }
}
