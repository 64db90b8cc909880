package com.solnofen.fxtrade.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;
import unnamed.ConnectionManager;

/**
 * The default connection, over TLS: the client checks the stand-in's certificate against the trust
 * store given by javax.net.ssl.trustStore and against the host name 127.0.0.1. The JVM reads that
 * property once, at its first TLS use (the client's first login makes it), so it must be set
 * before any login in the JVM.
 */
public class SslConnectionJobTest extends StandInTest {

  @BeforeClass
  public static void useTls() throws Exception {
    System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore().toString());
    System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.TRUST_STORE_PASSWORD);
    System.setProperty("ssl", "true");
    System.setProperty("fxtrade.port", String.valueOf(server.getSslPort()));
  }

  @AfterClass
  public static void plainAgain() {
    System.setProperty("ssl", "false");
  }

  @Test
  public void loginAndQuoteOverTls() throws Exception {
    FXClient client = login("demo", "demo-pw");
    assertEquals("demo", client.getUser().getUserName());
    assertTrue(client.getRateTable().getRate(API.createFXPair("EUR/USD")).getBid() > 0);
  }

  @Test
  public void tlsNegotiatesTls13WhenTheServerHasIt() throws Exception {
    try (Socket socket = new ConnectionManager().getSocketFactory()
        .openSocket(InetAddress.getByName("127.0.0.1"), server.getSslPort(), true)) {
      assertEquals("TLSv1.3", ((SSLSocket) socket).getSession().getProtocol());
    }
  }
}
