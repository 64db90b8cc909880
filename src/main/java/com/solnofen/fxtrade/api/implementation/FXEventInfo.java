package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXEventKey;

/**
 * Subclasses must supply ordering through compareTo and a key identifying the event.
 */
public abstract class FXEventInfo implements com.solnofen.fxtrade.api.FXEventInfo{

   
   /**
    * Returns the timestamp of this event info object.
    */
   public abstract long getTimestamp();

   public abstract FXEventKey getKey();

  // Classes that overrides must implement the Comparable interface
   public abstract int compareTo(Object other);

}
