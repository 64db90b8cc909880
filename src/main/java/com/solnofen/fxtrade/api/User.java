package com.solnofen.fxtrade.api;

import java.util.Vector;

/**
 *  Provides information about a user.
 */
public interface User {
   /*
    * Returns the users address
    */
   public String getAddress();

   /**
    * Returns the accounts associated with the user.
    */
   public Vector getAccounts();

   /*
    *Returns the city that user resides in
    */
   public String getCity();

   /**
    * Returns country that user resides in.
    */
   public String getCountry();

   /**
    * Returns the date the user was created.
    */
   public long getCreateDate();

   /**
    * Returns user's e-mail address.
    */
   public String getEmail();

   /**
    * Returns the name of the user.
    */
   public String getName();

   /**
    * Returns the account with the specified id.
    */
   public Account getAccountWithId(int id) throws AccountException;

   /**
    * Change the user's password
    */
   public void changePassword(String oldPassword, String newPassword) throws UserException;

   /**
    * Returns the password of user.
    */
   public String getPassword();

   /**
    *Returns the postal code for given user's address.
    */
   public String getPostalCode();

   /**
    * Returns additional profile information for user.
    */
   public String getProfile();

   /**
    * Returns phone number for user.
    */
   public String getTelephone();

   /**
    * Returns the user id.
    */
   public int getUserId();

   /**
    * Returns the user name (login name) of this user.
    */
   public String getUserName();


   /**
    * Sets the profile for this user.
    */
   public void setProfile(String s) throws UserException;



  /**
   * Returns a string representation of user.
   */
   public String toString();
}
