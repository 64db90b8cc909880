package com.solnofen.fxtrade.api.implementation;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.AccountCapabilities;

/**
 * Default general constraints and capabilities permitted or not by the API.
 * In principle the general API does not have any restriction.
 */
public class DefaultAPICapabilities implements AccountCapabilities {

    /**
     * Set of String with the capabilities granted.
     */
    private Set capabilities;
    
    /**
     * Default constructor
     */
    DefaultAPICapabilities(){
        // Synchronized because capability checks may come from several threads.
        capabilities = Collections.synchronizedSet(new HashSet());
        // The only capability granted; names are matched exactly and case-sensitively.
        capabilities.add("canUsePushNotify");
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#unloadDivisionCapabilities()
     */
    public void unloadDivisionCapabilities() {
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#loadDivisionCapabilities(int)
     */
    public void loadDivisionCapabilities(int divisionNumber) {
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#hasInstrumentWhitelist()
     */
    public boolean hasInstrumentWhitelist() {
        // No instrument restriction, so the whitelist and blacklist below are always empty.
        return false;
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#hasInstrumentBlacklist()
     */
    public boolean hasInstrumentBlacklist() {
        return false;
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#hasCapability(java.lang.String)
     */
    public boolean hasCapability(String strCapability) {
        // Any name other than "canUsePushNotify" returns false.
        return capabilities.contains(strCapability);
    }
    
    /* (non-Javadoc)
     * @see unnamed.Capabilities#getInstrumentWhitelist()
     */
    public Collection getInstrumentWhitelist() {
        return Collections.EMPTY_LIST;
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#getInstrumentBlacklist()
     */
    public Collection getInstrumentBlacklist() {
        return Collections.EMPTY_LIST;
    }
}
