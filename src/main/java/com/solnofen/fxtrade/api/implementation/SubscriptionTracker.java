/*
 * Counts pending subscriptions for message types that the session tracks and treats as
 * non-collapsible, and decides whether an update notification is dispatched. Every method that
 * touches the count is synchronized on the tracker, so the count change and the dispatch decision
 * happen together.
 */
package com.solnofen.fxtrade.api.implementation;

import unnamed.FxeResponseWrapper;
import unnamed.MessageType;

final class SubscriptionTracker
{
    private FXSession session;
    /**
     * A single counter shared by all tracked types; it can go below zero if unregister runs more
     * often than register.
     */
    private int subscriptionCount;

    SubscriptionTracker(FXSession session)
    { this.session = session; }
    
    public final synchronized void register(final MessageType descr)
    {
        if (this.isTracked(descr)) this.subscriptionCount++;
    }

    public final synchronized void unregister(final MessageType descr)
    {
        if (this.isTracked(descr)) this.subscriptionCount--;
    }

    public final synchronized void notifyUpdate(final MessageType descr, final FxeResponseWrapper notify)
    {
        // The update being delivered no longer counts as pending. For example, a count of 1 drops
        // to 0 before the dispatch check.
        this.unregister(descr);

        // non-collapsible notifications always go out; collapsible ones only once no subscription is pending
        if (!this.session.isCollapsibleNotification(descr) || this.subscriptionCount <= 0)
            this.session.dispatchNotify(descr, notify);
    }

    private boolean isTracked(final MessageType descr)
    {        
        // Only non-collapsible types are ever counted, so collapsible notifications wait on the
        // count of the other types.
        if (!this.session.isCollapsibleNotification(descr) && this.session.isTracked(descr))
        {
            return true;
        }
        return false;
    }
}
