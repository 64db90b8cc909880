package com.solnofen.fxtrade.api;

/**
 * Key identifying events by transaction type or currency pair.
 */
@SuppressWarnings("UnusedDeclaration")
public class FXEventKey {
  private String value;

  public FXEventKey(Transaction transaction) {
    value = transaction.getType();
  }

  public FXEventKey(FXPair pair) {
    value = pair.getPair();
  }

  FXEventKey(String s ) {
    value = s;
  }


  /**
   * Determine whether this object equals the event-object passed in as parameter.
   * @param obj another event-object
   * @return equality to other object
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof FXEventKey)) return false;
    FXEventKey key = (FXEventKey) obj;
    return value.equals(key.value);
  }

  public int hashCode() {
    return value.hashCode();
  }

  public String toString() {
    return "FXEventKey ["+ value + "]";
  }
}
