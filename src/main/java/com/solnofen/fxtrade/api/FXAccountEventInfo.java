package com.solnofen.fxtrade.api;

/**
 * Event info for a transaction on an account.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXAccountEventInfo extends FXEventInfo {

  /**
   * Return the transaction of the event.
   * @return transaction
   */
  public Transaction getTransaction();
}
