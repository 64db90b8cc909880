package com.solnofen.torrid.pb;

import static org.junit.Assert.assertEquals;

import com.solnofen.torrid.pb.command.PBConfig;
import com.solnofen.torrid.pb.command.PBState;
import com.solnofen.torrid.pb.command.TorridCommand;

import org.junit.Test;

/**
 * A message of each of the four checked-in generated classes builds, serializes and parses back;
 * this fails while a class's descriptor does not load against the generated TorridCommon and
 * TorridCommand/PB* classes.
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

  @Test
  public void pbStateRoundTrip() throws Exception {
    PBState.State message = PBState.State.newBuilder()
        .setStateRequest(PBState.StateSessionRequest.newBuilder()
            .setType(PBState.StateSessionRequest.Type.RESET_SUBSCRIPTION)
            .setSessionId(7))
        .build();
    PBState.State parsed = PBState.State.parseFrom(message.toByteArray());
    assertEquals(message, parsed);
    assertEquals(PBState.StateSessionRequest.Type.RESET_SUBSCRIPTION, parsed.getStateRequest().getType());
  }

  @Test
  public void torridCommandRoundTrip() throws Exception {
    TorridCommand.CommandMessage message = TorridCommand.CommandMessage.newBuilder()
        .setConfig(PBConfig.Config.getDefaultInstance())
        .setState(PBState.State.getDefaultInstance())
        .build();
    TorridCommand.CommandMessage parsed = TorridCommand.CommandMessage.parseFrom(message.toByteArray());
    assertEquals(message, parsed);
    assertEquals(true, parsed.hasConfig());
  }
}
