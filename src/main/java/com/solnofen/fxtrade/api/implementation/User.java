/*
 * Holds the logged-in user's details, markup group, division and accounts, and wraps the session
 * calls for passwords and profiles. populateFrom fills the fields from a UserRecord and an
 * optional contact address, replacing missing values with n\a. addAccount keeps two vectors: one
 * in insertion order and one sorted by account id. Most profile methods build an FxeRequests
 * wrapper, send it through the session, and rethrow UserException unchanged while wrapping any
 * other OAException in a UserException that keeps the cause. destroy blanks most fields, destroys
 * each account and drops the session.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.AccountException;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.UserException;

import java.util.List;
import java.util.Vector;

import unnamed.ContactsAddressWrapper;
import unnamed.DefaultProfileList;
import unnamed.Division;
import unnamed.ExtensionRows;
import unnamed.FxeRequests;
import unnamed.FxeResponseWrapper;
import unnamed.GetDefaultProfileResponseWrapper;
import unnamed.Log;
import unnamed.MessagePair;
import unnamed.ProfileByNameMessage;
import unnamed.ProfileListResponse;
import unnamed.ProfileManagementResult;
import unnamed.UserInfo;

/**
 *
 * Corresponds to a user. A user is like a customer
 * and contains personal information.
 * <p>
 * Each user has one or many <link
 * com.solnofen.fxtrade.api.Account>Accounts</link>.
 *
 */
public final class User implements UserInfo
{
    /**
     * Returned by getProfileByName when the request fails. setDefaultProfile turns it, in any
     * letter case, into an empty profile name.
     */
    public static final String NO_PROFILE_STRING = "noprofile";

    private int userId;
    private String userName;
    private String password;
    private long createDate;
    private String name;
    private String email;
    private String address;
    private String city;
    private String postalCode;
    private String country;
    private String telephone;
    /**
     * volatile so a division set by populateFrom on one thread is visible to getDivision on
     * another; profile below is volatile for the same reason.
     */
    private volatile Division division;

    /**
     * Identifies the markup group a user belongs to, with the shared NONE instance meaning the
     * user has no group.
     */
    public static class MarkupGroup
    {
        public static final MarkupGroup NONE = new MarkupGroup();

        private final int _groupId;

        /**
         * Only NONE uses this constructor. It takes its identity hash as the id so hashCode still
         * works, but hasGroupId compares by reference to NONE, so groupId throws for it.
         */
        private MarkupGroup()
        { _groupId = System.identityHashCode(this); }

        /**
         * Any int is accepted, even one equal to NONE's identity hash; equals still tells the two
         * apart through hasGroupId.
         */
        public MarkupGroup(final int groupId)
        { _groupId = groupId; }

        public boolean hasGroupId()
        { return this != NONE; }

        public int groupId()
        throws IllegalAccessException
        {
            if (!this.hasGroupId()) throw new IllegalAccessException();
            else return _groupId;
        }

        @Override
        public int hashCode()
        { return _groupId; }

        @Override
        public boolean equals(final Object other)
        {
            if (other instanceof MarkupGroup)
            {
                final MarkupGroup otherGroup = (MarkupGroup)other;
                if (this == otherGroup) return true;
                // Two groups are equal only when both have an id and the ids match, so NONE equals
                // nothing but itself.
                if (!this.hasGroupId() || !otherGroup.hasGroupId() || _groupId != otherGroup._groupId) return false;
                return true;
            }
            return false;
        }
    }

    /**
     * Stays NONE until populateFrom finds a markup group id in the record.
     */
    private MarkupGroup markupGroup = MarkupGroup.NONE;
    
    /**
     * Accounts in the order they were added; getAccountWithId searches this list.
     */
    private Vector accountsUnsorted = new Vector();
    /**
     * The same accounts kept in ascending account id order by addAccount.
     */
    private Vector accounts = new Vector();
    private FXSession session;
    volatile private String profile;

    User(final FXSession session)
    { this.session = session; }

    /**
     * The new account goes before the first account with a larger id. Adding id 5 to [3, 7]
     * inserts at index 1 to give [3, 5, 7], while an equal or largest id is placed after the
     * existing ones. Duplicates are not checked.
     */
    final void addAccount(final Account account)
    {
        this.accountsUnsorted.addElement(account);
        // enter sorted
        for (int x = 0; x < this.accounts.size(); x++)
        {
            if (account.getAccountId()<((Account)this.accounts.elementAt(x)).getAccountId())
            {
                this.accounts.insertElementAt(account, x);
                return;
            }
        }
        this.accounts.addElement(account);
    }

    /**
     * Both lists are cleared without destroying the accounts they held, and the user fields are
     * kept; the user is rebound to the new session.
     */
    final void reinitialize(FXSession session)
    {
        this.accountsUnsorted = new Vector();
        this.accounts = new Vector();
        this.session = session;
    }

    /**
     * Accounts are destroyed from the end of the unsorted list backwards. Any Throwable is only
     * logged, and the steps after the failing one are skipped. City, postal code, country,
     * division and markup group keep their values.
     */
    final void destroy()
    {
        try
        {
            Log.debug("User.destroy()");
            this.userId = 0;
            this.userName = "";
            this.password = "";
            this.createDate = 0;
            this.name = "";
            this.email = "";
            this.address = "";
            this.telephone = "";

            // destroy the accounts
            if (this.accountsUnsorted != null)
                for (int x = this.accountsUnsorted.size()-1; x >= 0; x--)
                {
                    Account account = (Account)this.accountsUnsorted.elementAt(x);
                    this.accountsUnsorted.removeElementAt(x);
                    account.destroy();
                }
            this.accountsUnsorted = new Vector();
            // With accounts null, getAccounts and addAccount throw NullPointerException until
            // reinitialize supplies fresh vectors.
            this.accounts=null;
            this.session = null;
            this.profile = "";
        }
        catch (final Throwable t)
        { Log.warn("User.destroy(): caught: " + t); }
    }

    public final Vector getAccounts()
    {
        // The vector is a shallow clone, so callers can reorder or remove entries without touching
        // this user's list, but the Account objects are shared.
        return (Vector)this.accounts.clone();
    }
    public final Vector getAccountsUnsorted()
    {
        return (Vector)this.accountsUnsorted.clone();
    }

    public final Account getAccountWithId(final int accountId) throws AccountException
    {
        // Linear search by id; a missing id raises AccountException rather than returning null.
        for (int x = 0; x < this.accountsUnsorted.size(); x++)
        {
            final Account account = (Account)this.accountsUnsorted.elementAt(x);
            if (account.getAccountId() == accountId) return account;
        }
        throw new AccountException("Account " + accountId + " not found");
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final String getCity()
    {
        return this.city;
    }

    public final String getCountry()
    {
        return this.country;
    }

    /**
     * Creation date of the user; always 0
     */
    public final long getCreateDate()
    {
        return 0L;
    }

    public final String getEmail()
    {
        return this.email;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getPassword()
    {
        return this.password;
    }

    public final String getPostalCode()
    {
        return this.postalCode;
    }

    public final String getProfile()
    {
        return this.profile;
    }

    /**
     * Seeds the profile cache but without telling the server to update the profile too
     */
    final void setCachedProfile(String cachedProfile)
    {
        this.profile = cachedProfile;
    }

    public final String getTelephone()
    {
        return this.telephone;
    }

    public final int getUserId()
    {
        return this.userId;
    }

    public final String getUserName()
    {
        return this.userName;
    }

    @SuppressWarnings("deprecation")
    public final void setProfile(final String profile) throws UserException
    {
        // check params
        if (profile == null) throw new NullPointerException("User profile can't be null");
        if (profile.length() == 0) throw new UserException("User profile string must be at least 1 byte");
        if (profile.length() > 8000) throw new UserException("User profile string must be less than 8000 bytes");

        try
        {
            // The session lock is held while the request is sent and is released in finally
            // through unlockOrWait(false), even when sending fails.
            this.session.lockSession(); // get the lock

            final FxeRequests.ChangeProfileRequestWrapper request = new FxeRequests.ChangeProfileRequestWrapper();
            request.setId(this.userId);
            request.setProfileType(FxeRequests.ProfileScope.USER);
            request.setProfile(profile);

            this.session.sendMessage(request);
            // The cached profile changes only after sendMessage returns without an exception, so a
            // failed request leaves the old value.
            this.profile = profile; // now reflect this into the cache;
        }
        catch (final UserException ua) // usage based errors are rethrown as they are
        {
            Log.warn("setProfile(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("setProfile(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
        finally
        { this.session.unlockOrWait(false); }
    }

    final void populateFrom(final ExtensionRows.UserRecord record, final ContactsAddressWrapper address)
    {
        this.userId = record.getUserId();
        // An unset password is first taken as empty, then replaced with n\a below.
        this.password = record.isPasswordSet() ? record.getPassword() : "";
        this.name = record.getName();
        this.userName = record.getUsername();
        this.email = record.getEmail();
        this.address = record.getAddress();
        this.markupGroup =
            record.isMarkupGroupIdSet() ?
            new MarkupGroup(record.getMarkupGroupId()) :
            MarkupGroup.NONE;

        // With no address, city, postal code and country keep their previous values; if those are
        // still null or empty they become n\a below.
        if (address != null)
        {
            this.city = address.getCity();
            this.postalCode = address.getPostalCode();
            this.country = address.getCountry();
        }

        this.telephone = record.getTelephone();
        this.division = Division.fromCode(record.getDivisionId());

        // After these checks, none of the nine fields returns null or an empty string from its
        // getter.
        if (this.password == null || this.password.length() == 0) this.password = "n\\a";
        if (this.name == null || this.name.length() == 0) this.name = "n\\a";
        if (this.userName == null || this.userName.length() == 0) this.userName = "n\\a";
        if (this.email == null || this.email.length() == 0) this.email = "n\\a";
        if (this.address == null || this.address.length() == 0) this.address = "n\\a";
        if (this.city == null || this.city.length() == 0) this.city = "n\\a";
        if (this.postalCode == null || this.postalCode.length() == 0) this.postalCode = "n\\a";
        if (this.country == null || this.country.length() == 0) this.country = "n\\a";
        if (this.telephone == null || this.telephone.length() == 0) this.telephone = "n\\a";
    }

    @Override
    public final String toString()
    {
        // The password is left out of this text.
        return "user_id=" + this.userId +
               " user_name=" + this.userName +
               " name=" + this.name +
               " email=" + this.email +
               " phone=" + this.telephone +
               " name=" + this.name;
    }

    /**
     * Change the password for user
     */
    public final void changePassword(final String currentPassword, final String newPassword) throws UserException
    {
        try
        {
            // Unlike setProfile, no session lock is taken around this request.
            final FxeRequests.ChangePasswordRequestWrapper request = new FxeRequests.ChangePasswordRequestWrapper();
            request.setUsername(this.getUserName());
            request.setCurrentPassword(currentPassword);
            request.setNewPassword(newPassword);

            this.session.sendMessage(request);
        }
        catch (final OAException ofe)
        {
            Log.warn("changePassword(): caught: " + ofe);

            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
    }

    /**
     * Grab the default profile for a specified account
     *
     * @param acctId the id I want to query
     * @return { String profile, String profileName }
     */
    public final String[] getDefaultProfile(final String acctId) throws UserException
    {
        final String[] result = new String[2];
        final FxeRequests.GetDefaultProfileRequestWrapper request = new FxeRequests.GetDefaultProfileRequestWrapper();
        // acctId is parsed before the try block, so a non-numeric id throws NumberFormatException
        // instead of UserException and nothing is sent.
        request.setAccountId(Integer.parseInt(acctId));
        request.setUserId(this.userId);

        try
        {
            // send the request
            Log.debug("getDefaultProfile(): requesting default profile");
            final MessagePair pair = this.session.createRequestMessage(request);
            // The account id is also set on the outgoing message itself. This is why the request
            // goes through createRequestMessage/sendRequest rather than sendMessage.
            pair.getRequest().setAccountId(Integer.parseInt(acctId));
            final FxeResponseWrapper wrapper = this.session.sendRequest(pair);
            // The profile fields are read from the profile management part of the response.
            final ProfileManagementResult pmresult = wrapper.getProfileManagementResponse();

            // build and return the result
            final GetDefaultProfileResponseWrapper profile = pmresult.getDefaultProfile();
            result[0] = profile.getProfile();
            result[1] = profile.getProfileName();
            return result;
        }
        catch (final UserException ua)
        {
            Log.warn("getDefaultProfile(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("getDefaultProfile(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);

            throw ua;
        }
    }

    /**
     * Grab the default profile list
     */
    public final String getDefaultProfileList() throws UserException
    {
        final FxeRequests.GetDefaultProfileListRequestWrapper request = new FxeRequests.GetDefaultProfileListRequestWrapper();
        request.setUserId(this.userId);

        try
        {
            // send the request
            Log.debug("getDefaultProfileList(): requesting default profile list");
            final FxeResponseWrapper wrapper = this.session.sendMessage(request);
            final ProfileManagementResult pmresult = wrapper.getProfileManagementResponse();

            // return the result
            final DefaultProfileList profiles = pmresult.getDefaultProfileList();
            // Each profile is followed by a newline: ["a", "b"] gives "a\nb\n", and an empty list
            // gives an empty string.
            final StringBuilder result = new StringBuilder();
            // Unchecked cast; every element must be a String, or the loop throws
            // ClassCastException.
            for (final String profile : (List<String>)profiles.getProfiles())
                result.append(profile).append('\n');
            return result.toString();
        }
        catch (final UserException ua)
        {
            Log.warn("getDefaultProfileList(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("getDefaultProfileList(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
    }

    /**
     * No exception reaches the caller. Any OAException is logged and NO_PROFILE_STRING is
     * returned, so callers see a failure as the no-profile marker.
     */
    public final String getProfileByName(final String profileName)
    {
        final FxeRequests.GetProfileByNameRequestWrapper request = new FxeRequests.GetProfileByNameRequestWrapper();
        request.setUserId(this.userId);
        request.setProfileName(profileName);

        try
        {
            // send the request
            Log.debug("getProfileByName(): requesting named profile");
            final FxeResponseWrapper wrapper = this.session.sendMessage(request);
            final ProfileManagementResult pmresult = wrapper.getProfileManagementResponse();

            // return the result
            final ProfileByNameMessage profile = pmresult.getProfileByName();
            return profile.getProfile();
        }
        catch (final OAException ofe)
        {
            Log.warn("getProfileByName(): caught: " + ofe);
            return NO_PROFILE_STRING;
        }
    }

    public final String getProfileList() throws UserException
    {
        final FxeRequests.GetProfileListRequestWrapper request = new FxeRequests.GetProfileListRequestWrapper();
        request.setUserId(this.userId);

        try
        {
            // send the request
            Log.debug("getProfileList(): requesting profile list");
            final FxeResponseWrapper wrapper = this.session.sendMessage(request);
            final ProfileManagementResult pmresult = wrapper.getProfileManagementResponse();

            // return the result
            final ProfileListResponse profiles = pmresult.getProfileList();
            // Same format as getDefaultProfileList: one profile per line, each ending in a
            // newline.
            final StringBuilder result = new StringBuilder();
            for (final String profile : (List<String>)profiles.getProfiles())
                result.append(profile).append('\n');
            return result.toString();
        }
        catch (final UserException ua)
        {
            Log.warn("getProfileList(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("getProfileList(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
    }

    public final void setDefaultProfile(final String acctId, final String profileName) throws UserException
    {
        // argument problems throw a user exception quickly
        if (profileName == null)
        {
            Log.warn("setDefaultProfile(): No Profile Name");
            throw new UserException("No profile name supplied");
        }

        final FxeRequests.SetDefaultProfileRequestWrapper request = new FxeRequests.SetDefaultProfileRequestWrapper();
        request.setUserId(this.userId);
        // Like the null check above, parsing runs before anything is sent, and a non-numeric
        // acctId throws NumberFormatException.
        request.setAccountId(Integer.parseInt(acctId));

        // the no-profile marker is sent as an empty name
        String effectiveProfileName = profileName;
        if (profileName.equalsIgnoreCase(NO_PROFILE_STRING))
        {
            effectiveProfileName = "";
        }
        request.setProfileName(effectiveProfileName);

        try
        {
            Log.debug("setDefaultProfile(): requesting set default profile");
            final MessagePair pair = this.session.createRequestMessage(request);
            // The account id is also set on the outgoing message, as in getDefaultProfile.
            pair.getRequest().setAccountId(Integer.parseInt(acctId));
            this.session.sendRequest(pair);
        }
        catch (final UserException ua)
        {
            Log.warn("setDefaultProfile(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("setDefaultProfile(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
    }

    public final void updateProfile(final String profileName, String profileXml) throws UserException
    {
        // A null profile body is sent as an empty string; profileName is passed through unchecked.
        if (profileXml == null) profileXml = "";

        final FxeRequests.UpdateProfileRequestWrapper request = new FxeRequests.UpdateProfileRequestWrapper();
        request.setUserId(this.userId);
        request.setProfileName(profileName);
        request.setProfile(profileXml);

        try
        {
            Log.debug("updateProfile(): requesting update profile request");
            this.session.sendMessage(request);
        }
        catch (final UserException ua)
        {
            Log.warn("updateProfile(): caught: " + ua);
            throw ua;
        }
        catch (final OAException ofe)
        {
            Log.warn("updateProfile(): caught: " + ofe);
            final UserException ua = new UserException("" + ofe.getMessage());
            ua.initCause(ofe);
            throw ua;
        }
    }

    /**
     * Null until populateFrom has run.
     */
    public final Division getDivision() { return this.division; }

    public final MarkupGroup getMarkupGroup() { return this.markupGroup; }
}
