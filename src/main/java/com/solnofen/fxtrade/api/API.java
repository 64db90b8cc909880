package com.solnofen.fxtrade.api;

import java.net.URL;

/**
 * The entry point of the API.
 * Most of the implementation of the API is loaded dynamically from a jar
 * whose location is determined by {@link Configuration}. The configured
 * location is tried first, then the default location.
 */
@SuppressWarnings("UnusedDeclaration")
public class API {

  /**
   * Set up the dynamic class-loader by ...
   */

  static {
    //... giving a priority to the configured location, but if that fails to
    //    the default location ...

    if (!loadFromConfiguredPath()) {
      if (!loadFromDefaultPath()) {

        //... otherwise loading without a jar URL.

        try {
          loadImplementation(null);
        } catch (ClassNotFoundException cnfe) {
          throw new RuntimeException("Unexpected exception while loading classes", cnfe);
        }
      }
    }
  }

  private static boolean loadFromConfiguredPath() {
    URL url;

    try {
      // Try to load it from a configured path.
      if ((url = Configuration.getConfiguredUrl()) == null) {
        return false;
      }
      loadImplementation(url);
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  private static void loadImplementation(URL url) throws ClassNotFoundException {
    System.out.println("API proxy version          : " + Configuration.getProxyReleaseVersion());
    loader = new DynamicObjectFactory(url);
    // See if implementation can be located and loaded.
    DynamicObjectFactory.loadClassByName("com.solnofen.fxtrade.api.implementation.FXGame");
    System.out.println("API implementation jar     : " + url);
  }

  private static boolean loadFromDefaultPath() {
    URL url;

    try {
      // Try to load it from the default path.
      if ((url = Configuration.getDefaultUrl()) == null) {
        return false;
      }
      loadImplementation(url);
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  private static DynamicObjectFactory loader;

  public static FXClient createFXGame() {
    return (FXClient) loader.createInstance("com.solnofen.fxtrade.api.implementation.FXGame");
  }

  public static FXClient createFXTrade() {
    return (FXClient) loader.createInstance("com.solnofen.fxtrade.api.implementation.FXTrade");
  }

  public static FXClient createFXClient(ServerInfo serverInfo) {
    return (FXClient) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.FXPlatform",
        new Class[] {ServerInfo.class}, new Object[] {serverInfo});
  }

  public static ServerInfo createServerInfo() {
    return (ServerInfo) loader.createInstance("com.solnofen.fxtrade.api.implementation.ServerInfo");
  }

  public static FXPair createFXPair() {
    return (FXPair) loader.createInstance("com.solnofen.fxtrade.api.implementation.FXPair");
  }

  /**
   *
   * @param pairstring Instrument (currency pair), e.g. "AUD/CAD"
   * @return an {@link FXPair} object describing the pair
   */
  public static FXPair createFXPair(String pairstring) {
    Class[] PAIR_STR = new Class[] { String.class };
    return (FXPair) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.FXPair", PAIR_STR,
        new Object[]{ pairstring });
  }

  public static FXPair createFXPair(String base, String counter) {
    Class[] PAIR_STR_STR = new Class[] { String.class, String.class };
    return (FXPair) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.FXPair", PAIR_STR_STR,
        new Object[]{ base, counter });
  }

  public static LimitOrder createLimitOrder() {
    return (LimitOrder) loader.createInstance(
        "com.solnofen.fxtrade.api.implementation.LimitOrder");
  }

  public static MarketOrder createMarketOrder() {
    return (MarketOrder) loader.createInstance(
        "com.solnofen.fxtrade.api.implementation.MarketOrder");
  }

  /**
   * Create a MarketTransferOrder.
   * @return new transfer order
   */
  public static MarketTransferOrder createMarketTransferOrder() {
    return (MarketTransferOrder) loader.createInstance(
         "com.solnofen.fxtrade.api.implementation.MarketTransferOrderRequest");
  }

  public static StopLossOrder createStopLossOrder(double price) {
    Class[] STOP_LOSS_ORDER = new Class[] { Double.TYPE };
    return (StopLossOrder) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.StopLossOrder", STOP_LOSS_ORDER,
        new Object[]{ price });
  }

  public static TakeProfitOrder createTakeProfitOrder(double price) {
    Class[] TAKE_PROFIT_ORDER = new Class[] { Double.TYPE };
    return (TakeProfitOrder) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.TakeProfitOrder", TAKE_PROFIT_ORDER,
        new Object[]{ price });
  }

  public static FXTick createFXTick(long timestamp, double bid, double ask) {
    Class[] FXTICK_CONSTRUCTOR = new Class[] { Long.TYPE, Double.TYPE, Double.TYPE };
    return (FXTick) loader.createInstanceWithArgs(
        "com.solnofen.fxtrade.api.implementation.FXTick", FXTICK_CONSTRUCTOR,
        new Object[]{ timestamp, bid, ask });
  }
}
