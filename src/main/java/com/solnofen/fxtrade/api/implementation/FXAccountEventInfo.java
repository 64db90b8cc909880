package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXEventKey;

/**
 * Events are equal when their transactions are equal, but ordered only by transaction number.
 */
public final class FXAccountEventInfo extends FXEventInfo implements com.solnofen.fxtrade.api.FXAccountEventInfo{

   /*
    * package FXTrade event containing transaction information.
    */
   private Transaction transaction;
   
   /**
    * Default constructor
    * @param transaction package FXTrade event containing transaction information.
    */
   FXAccountEventInfo(Transaction transaction){
      this.transaction=transaction;
   }
   
  
   /**
    * Returns the FXEventKey built from the transaction of the event.
    * @return a FXEventKey for this event.
    */
   public final FXEventKey getKey(){
      // A new key is built on every call.
      return new FXEventKey(transaction);
   }
   /**
    * Returns the timestamp of the transaction this event refers to.
    * @return the timestamp of the transaction
    */
   public final long getTimestamp(){
      return transaction.getTimestamp();
   }
   
   /**
    * Returns the transaction this event refers to.
    * @return the transaction of the event.
    */
   public final com.solnofen.fxtrade.api.Transaction getTransaction(){
      return transaction;
   }
   
   /**
    * Indicates whether some other object is "equal to" this one.
    */
   public final boolean equals(Object o){
      
      // A null or different event type is never equal.
      if(!(o instanceof FXAccountEventInfo)){
	 return false;
      }
      return transaction.equals(((FXAccountEventInfo)o).transaction);
   }

   public final int hashCode(){
      return transaction.hashCode();
   }
   
   // Comparable Interfaces

   /**
    * Compares this object with the specified object for order. Returns a negative integer, 
    * zero, or a positive integer as this object is less than, equal to, or greater than the 
    * specified object.
    * Events are ordered by ascending transaction number.
    * @throws ClassCastException  if the specified object's type prevents it from being compared to 
    * this Object.
    */
   public final int compareTo(Object o){
      // A null argument reaches o.getClass() and throws NullPointerException instead of
      // ClassCastException.
      if(!(o instanceof FXAccountEventInfo)){
	 throw new ClassCastException("Can't compare FXAccountEventInfo with " +
				      o.getClass().getName());
      }
      FXAccountEventInfo i=(FXAccountEventInfo)o;
      // Explicit comparisons instead of subtraction avoid int overflow on large transaction
      // numbers.
      if (transaction.getTransactionNumber()<i.transaction.getTransactionNumber())
         return -1;
      else if (transaction.getTransactionNumber()>i.transaction.getTransactionNumber())
         return 1;
      else
         return 0;
   }
   
}
