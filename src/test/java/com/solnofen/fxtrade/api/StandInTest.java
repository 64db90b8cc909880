package com.solnofen.fxtrade.api;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.StandInServer;

/**
 * Base of the tests that run jobs through {@link API} against the stand-in back end (stubs/java):
 * each test class gets its own server on free loopback ports, with fresh state, and the client is
 * pointed at it by settings only.
 */
public abstract class StandInTest {

  protected static StandInServer server;

  private final List<FXClient> clients = new ArrayList<FXClient>();

  @BeforeClass
  public static void startStandIn() throws Exception {
    server = StandInServer.start();
    for (String product : new String[] {"fxtrade", "fxgame"}) {
      System.setProperty(product + ".hostname", "127.0.0.1");
      System.setProperty(product + ".port", String.valueOf(server.getPort()));
      System.setProperty(product + ".rates.hostname", "127.0.0.1");
      System.setProperty(product + ".rates.port", String.valueOf(server.getRatesPort()));
      System.setProperty(product + ".ths.hostname", "127.0.0.1");
      System.setProperty(product + ".ths.port", String.valueOf(server.getHttpPort()));
    }
    System.setProperty("ssl", "false");
  }

  @AfterClass
  public static void stopStandIn() throws Exception {
    server.close();
  }

  /** A new client for the trading back end, logged out again after the test. */
  protected FXClient client() {
    FXClient client = API.createFXTrade();
    clients.add(client);
    return client;
  }

  /** A new client, logged in as the given user. */
  protected FXClient login(String user, String password) throws Exception {
    FXClient client = client();
    client.login(user, password);
    return client;
  }

  /** The uris the stand-in received since the given count of received requests. */
  protected static List<String> receivedSince(int from) {
    List<String> all = server.received();
    return new ArrayList<String>(all.subList(from, all.size()));
  }

  /** Waits up to the deadline for the condition, checking every 50 ms. */
  protected static void await(String what, long millis, Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + millis;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      Thread.sleep(50);
    }
  }

  /** A server info for the stand-in's main and HTTP ports, with this rate-stream port. */
  protected static ServerInfo serverInfo(int ratesPort) {
    com.solnofen.fxtrade.api.implementation.ServerInfo info =
        (com.solnofen.fxtrade.api.implementation.ServerInfo) API.createServerInfo();
    info.setServerHostname("127.0.0.1");
    info.setServerPort(server.getPort());
    info.setProxyPort(server.getPort());
    info.setRateHostname("127.0.0.1");
    info.setRatePort(ratesPort);
    info.setThsHostname("127.0.0.1");
    info.setThsPort(server.getHttpPort());
    return info;
  }

  @After
  public void logoutClients() {
    for (FXClient client : clients) {
      if (client.isLoggedIn()) {
        client.logout();
      }
    }
  }
}
