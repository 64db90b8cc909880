/*
 * Bid and ask prices with a precision, copyable from another range.
 */
package unnamed;

public interface PriceRange {
  public double getBid();
  public double getAsk();
  public int getPrecision();

  public void copyFrom(PriceRange p);
}
