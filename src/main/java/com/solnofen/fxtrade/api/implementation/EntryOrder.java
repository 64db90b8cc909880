package com.solnofen.fxtrade.api.implementation;

/**
 * Abstract base class to represent entry orders contained in an account
 */
abstract public class EntryOrder extends Order
        implements com.solnofen.fxtrade.api.EntryOrder {
   /**
    * The expiry time of the order.
    */
   protected long expiry;

   /**
    * Default constructor, build a EntryOrder instance with default values.
    */
   public EntryOrder() {
      
   }
   
   /**
    * Constructor, build a EntryOrder instance with a specified expiration date.
    * @param expiry the expiration time of the entry order.
    */
   public EntryOrder(long expiry){
      // setExpiry is overridable, so a subclass override runs before that subclass's fields are
      // initialized.
      setExpiry(expiry);
   }
   
   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.EntryOrder#getExpiry()
    */
   public long getExpiry() {
      // Zero when built with the default constructor.
      return expiry;
   }

   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.EntryOrder#setExpiry(long)
    */
   public void setExpiry(long d) {
      this.expiry = d;
   }
   
   /* (non-Javadoc)
    * @see com.solnofen.fxtrade.api.EntryOrder#setPrice()
    */
   public void setPrice(double d){
       // Writes the price field inherited from Order.
       this.price = d;
   }
}
