/*
 * Declares a lock contract: lock may throw InterruptedException, and there are approximate or
 * exact counts of queued threads and held locks.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * Interface for implementations of custom locks.
 */
public interface SolnofenLock
{
  public void lock() throws java.lang.InterruptedException;
  
  public void unlock();
  
  public int getApproximateQueueLength();
  
  public int getApproximateGivenLocks();
  
  public int getExactQueueLength();
  
  public int getExactGivenLocks();
}
