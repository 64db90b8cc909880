package com.solnofen.fxtrade.api.implementation;

import java.util.Collection;
import java.util.Collections;

import unnamed.AccountCapabilities;

/**
 * Capabilities implementation that grants no capability and has no
 * instrument restrictions.
 */
public class EmptyCapabilities implements AccountCapabilities {

    /**
     * Default constructor
     */
    public EmptyCapabilities(){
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
        // No whitelist or blacklist exists, so both list getters return the shared immutable empty
        // list.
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
        // Always false, for any name including null.
        return false;
    }
    
    /* (non-Javadoc)
     * @see unnamed.Capabilities#getInstrumentWhitelist()
     */
    public Collection getInstrumentWhitelist() {
        // Collections.EMPTY_LIST is immutable; callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    /* (non-Javadoc)
     * @see unnamed.Capabilities#getInstrumentBlacklist()
     */
    public Collection getInstrumentBlacklist() {
        return Collections.EMPTY_LIST;
    }
}
