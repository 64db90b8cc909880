package com.solnofen.torrid.pb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A message of TickStream and of BankLink, the two checked-in generated classes whose descriptor
 * data held a wrong length byte, builds, serializes and parses back; this fails while either
 * descriptor does not load against the generated TorridCommon class.
 */
public class GeneratedClassesTest {

  @Test
  public void tickStreamRoundTrip() throws Exception {
    TickStream.TickStreamMessage message = TickStream.TickStreamMessage.newBuilder()
        .setConfigRequest(TickStream.ConfigRequest.newBuilder()
            .setTickType(TorridCommon.TickType.BANK)
            .setSessionId(42)
            .addFilters(TorridCommon.TickFilter.getDefaultInstance()))
        .build();
    TickStream.TickStreamMessage parsed = TickStream.TickStreamMessage.parseFrom(message.toByteArray());
    assertEquals(message, parsed);
    assertEquals(42, parsed.getConfigRequest().getSessionId());
  }

  @Test
  public void bankLinkRoundTrip() throws Exception {
    BankLink.BankLinkMessage message = BankLink.BankLinkMessage.newBuilder()
        .addAddInstruments(BankLink.Instrument.newBuilder()
            .setInstrumentName("EUR/USD")
            .setContractType(TorridCommon.ContractType.SPOT)
            .setContractName("spot")
            .setContractExpiry(0))
        .build();
    BankLink.BankLinkMessage parsed = BankLink.BankLinkMessage.parseFrom(message.toByteArray());
    assertEquals(message, parsed);
    assertEquals("EUR/USD", parsed.getAddInstruments(0).getInstrumentName());
  }
}
