package com.solnofen.fxtrade.api;

/**
 * An event registered with an {@link FXEventManager}. The manager passes
 * each event info whose key equals the event's key (every info, when the
 * event has no key) to {@link #match(FXEventInfo)}, and calls
 * {@link #handle(FXEventInfo, FXEventManager)} for the matching ones.
 * A transient event is removed after its first match.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class FXEvent {

  private FXEventKey key;

  /**
   * Create an event without a key.
   */
  protected FXEvent() {
  }

  /**
   * Create an event with a key.
   * @param key key of the event infos this event is offered
   */
  protected FXEvent(FXEventKey key) {
    this.key = key;
  }

  /**
   * Return the key of this event.
   * @return event key, or null
   */
  public FXEventKey getKey() {
    return key;
  }

  /**
   * Return whether this event is removed after its first match; a subclass
   * overrides this to make its events transient.
   * @return transient state
   */
  public boolean isTransient() {
    return false;
  }

  /**
   * Determine whether this event fires for the event info.
   * @param info event info
   * @return true if the event fires
   */
  public abstract boolean match(FXEventInfo info);

  /**
   * Handle a fired event.
   * @param info event info the event matched
   * @param manager event manager of the event
   */
  public abstract void handle(FXEventInfo info, FXEventManager manager);
}
