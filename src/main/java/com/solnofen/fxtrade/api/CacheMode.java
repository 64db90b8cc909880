package com.solnofen.fxtrade.api;

/**
 * Cache mode of a history request: use the cached history, or always
 * fetch it from the server.
 */
@SuppressWarnings("UnusedDeclaration")
public enum CacheMode {
  USE_CACHE,
  ALWAYS_FETCH
}
