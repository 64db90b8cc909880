package com.solnofen.fxtrade.api.implementation;

/**
 * Implementation of the locks used in the api, based on a single monitor.
 */
public class ClassicLock implements SolnofenLock {

   /**
    * Queue length of locks waiting for this monitor.
    */
   private int queueLength = 0;

   /**
    * Amount of locks given by this monitor.
    */
   private int givenLocks = 0;

   /**
    * Monitor to implement the general case.
    */
   private Object monitor = new Object();

   /**
    * Flag not read by this class.
    */
   private boolean flag = false;

   /**
    * Default constructor.
    */
   public ClassicLock() {
   }

   /**
    * Read outside the monitor, so the value may be stale; use getExactGivenLocks when it must be
    * current.
    */
   public int getApproximateGivenLocks() {
      return givenLocks;
   }

   public int getApproximateQueueLength() {
      return queueLength;
   }

   public int getExactGivenLocks() {
      synchronized (monitor) {
         return givenLocks;
      }
   }

   public int getExactQueueLength() {
      synchronized (monitor) {
         return queueLength;
      }
   }

   /**
    * A second call from the holding thread waits as well, so this lock is not reentrant.
    */
   public void lock() throws InterruptedException {
      synchronized (monitor) {
         queueLength++;
         try {
            // A loop rather than a single wait, because notifyAll wakes every waiter and only one
            // may take the lock.
            while (givenLocks != 0)
               monitor.wait();
         } catch (InterruptedException ex) {
            queueLength--;
            throw ex;
         }
         queueLength--;
         // -1 marks the lock as held exclusively; 0 means free.
         givenLocks = -1;
      }
   }

   public void unlock() {
      synchronized (monitor) {
         // If the locks has not been given previously do nothing
         if (givenLocks == 0)
            return;
         if (givenLocks == -1) {
            givenLocks = 0;
         } else {
            givenLocks--;
         }
         // notifyAll rather than notify, since each waiter must recheck the condition itself.
         monitor.notifyAll();
      }
   }
}
