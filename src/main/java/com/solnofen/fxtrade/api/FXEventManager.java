package com.solnofen.fxtrade.api;

import java.util.Vector;

/**
 * Manager of the events registered on an account or a rate table.
 */
@SuppressWarnings("UnusedDeclaration")
public interface FXEventManager {

  /**
   * Register an event.
   * @param event event to be added
   * @return true if the event was added, false if an equal event is already registered
   */
  public boolean add(FXEvent event);

  /**
   * Remove a registered event.
   * @param event event to be removed
   * @return true if the event was registered
   */
  public boolean remove(FXEvent event);

  /**
   * Return a copy of the registered events.
   * @return registered events
   */
  public Vector getEvents();
}
