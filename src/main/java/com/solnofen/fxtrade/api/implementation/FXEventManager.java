package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXEvent;
import com.solnofen.fxtrade.api.FXEventKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Keeps registered events and a queue of fired events; every read or write of either list goes
 * through the private lock.
 */
public abstract class FXEventManager implements com.solnofen.fxtrade.api.FXEventManager {

	protected List events;

	protected List firedEvents;

	private Object lock;

	FXEventManager() {
		super();
		this.events = new ArrayList();
		this.firedEvents = new LinkedList();
		this.lock = new Object();
	}

	@Override
	public boolean add(FXEvent event) {
		// Null is rejected before locking, so the list never holds a null event.
		if (event == null) {
			throw new NullPointerException();
		}
		synchronized (this.lock) {
			boolean result = false;
			// Duplicates are detected with equals, so adding an equal event again returns false
			// and keeps a single entry.
			if (!this.events.contains(event)) {
				result = true;
				this.events.add(event);
			}
			return result;
		}
	}

	@Override
	public boolean remove(FXEvent event) {
		synchronized (this.lock) {
			return events.remove(event);
		}

	}

	abstract void prepareEvents();

	@Override
	public Vector getEvents() {
		synchronized (this.lock) {
			// Returns a copy, so callers can iterate it without holding the lock.
			return new Vector(events);
		}
	}

	final void dispatchEvents() {
		// Fired events are processed in the order they were queued.
		List l = Collections.emptyList();
		// The queue is swapped for a fresh list under the lock and dispatched outside it, so
		// events queued by handlers go into the new list and wait for the next call.
		synchronized (this.lock) {
			if (!this.firedEvents.isEmpty()) {
				l = this.firedEvents;
				this.firedEvents = new LinkedList();
			}
		}

		for (Iterator i = l.iterator(); i.hasNext();) {
			FiredEvent fe = (FiredEvent) i.next();
			fe.dispatch(this);
		}
	}

	/**
	 * Returns a list of all {@code events} whose key is null or matches
	 * {@code key}, this list is used by {@code notifyEvent}.
	 * 
	 * @param key
	 *            {@code FXEventKey} to search for
	 * @return List of {@code FXEvent} that match {@code key}. List will be empty if
	 *         no match for key found
	 */
	private List findEventsByKey(FXEventKey key) {
		synchronized (this.lock) {
			List l = new LinkedList();
			for (Iterator i = this.events.iterator(); i.hasNext();) {
				FXEvent event = (FXEvent) i.next();
				FXEventKey eventKey = event.getKey();
				// An event with a null key matches every info key.
				if (eventKey == null || eventKey.equals(key)) {
					l.add(event);
				}
			}
			return l;
		}

	}

	final void notifyEvent(final FXEventInfo info) {
		// The candidate list is a snapshot, so each event is matched again under the lock one at a
		// time.
		for (Iterator i = findEventsByKey(info.getKey()).iterator(); i.hasNext();) {
			FXEvent event = (FXEvent) i.next();
			synchronized (FXEventManager.this.lock) {
				if (FXEventManager.this.events.contains(event) && event.match(info)) {
					FXEventManager.this.firedEvents.add(FXEventManager.this.new FiredEvent(event, info));
					// Transient events are removed after their first match; others stay
					// registered.
					if (event.isTransient()) {
						// toss the event, it's one-shot, but keep the
						// non-transient
						FXEventManager.this.events.remove(event);
					}
				}
			}
		}
	}

	private final class FiredEvent implements Comparable {

		private FXEvent event;

		private FXEventInfo info;

		FiredEvent(final FXEvent eventIn, final FXEventInfo infoIn) {
			this.event = eventIn;
			this.info = infoIn;

		}

		@Override
		public final int compareTo(final Object o) {
			if (!(o instanceof FiredEvent)) {
				throw new ClassCastException("Can't compare E_EI_Pair with " + o.getClass().getName());
			}
			FiredEvent ee = (FiredEvent) o;
			return this.info.compareTo(ee.info);
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof FiredEvent)) {
				return false;
			}
			FiredEvent ee = (FiredEvent) o;
			return (this.event == ee.event && this.info.equals(ee.info));

		}

		public final void dispatch(FXEventManager em) {
			this.event.handle(this.info, em);
		}
	}

}
