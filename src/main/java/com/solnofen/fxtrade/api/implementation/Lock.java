package com.solnofen.fxtrade.api.implementation;

/**
 * Reentrant locking class for exclusive access.  Attempts to lock can be
 * interrupted during a wait, and the lock reports its queue size and the
 * number of given locks, which can be useful for profiling and performance
 * analysis.
 */
public class Lock
{
  /**
   * All four fields are guarded by monitor. The approximate getters alone read them without it.
   */
  private Thread owner = null;
  private Object monitor = new Object();
  private int queueLength = 0;
  private int givenLocks = 0;
  
  /**
   * Lock the monitor.  If a lock is being held by another thread, then this
   * thread will be queued until all locks held by the other thread have been
   * released.
   * 
   * @throws InterruptedException
   */
  public void lock() throws InterruptedException
  {
    synchronized(monitor)
    {
      // This is the reentrant path: the owning thread only bumps its hold count and never waits.
      if(Thread.currentThread() == owner)
      {
        ++givenLocks;
        return;
      }
      // queueLength counts threads waiting here. The finally block undoes the count even when the
      // wait is interrupted.
      ++queueLength;
      try
      {
        while(givenLocks != 0) monitor.wait();
      }
      catch(InterruptedException ie1)
      {
        throw ie1;
      }
      finally
      {
        --queueLength;
      }
      owner = Thread.currentThread();
      givenLocks = 1;
    }
  }
  
  /**
   * Unlock the monitor.  Releases one hold on the lock and wakes the waiting
   * threads; a givenLocks value of -1 releases the lock at once.
   */
  public void unlock()
  {
    synchronized(monitor)
    {
      // Unlocking with no holds only clears the owner and wakes no one.
      if(givenLocks == 0)
        owner = null;
      else
      {
        if(givenLocks == -1)
        {
          givenLocks = 0;
          owner = null;
        }
        else
        {
          --givenLocks;
          if(givenLocks == 0) owner = null;
        }
        // notifyAll is used because several threads may be waiting. The loop in lock lets exactly
        // one proceed.
        monitor.notifyAll();
      }
    }
  }
  
  /**
   * Get the number of waiting threads.  Read without synchronization, so the
   * value may be stale.
   * 
   * @return Number of queued threads.
   */
  public int getApproximateQueueLength()
  {
    return queueLength;
  }
  
  /**
   * Get the number of given locks.  Read without synchronization, so the
   * value may be stale.
   * 
   * @return Number of given locks.
   */
  public int getApproximateGivenLocks()
  {
    return givenLocks;
  }
  
  /**
   * Get the number of waiting threads.  This function will block the monitor
   * unless you are calling it from the synchronized block.
   * 
   * @return Number of queued threads.
   */
  public int getExactQueueLength()
  {
    synchronized(monitor)
    {
      return queueLength;
    }
  }
  
  /**
   * Get the number of given locks.  This function will block the monitor
   * unless you are calling it from the synchronized block.
   * 
   * @return Number of given locks.
   */
  public int getExactGivenLocks()
  {
    synchronized(monitor)
    {
      return givenLocks;
    }
  }
}
