/*
 * Converts a GetInstrumentMarginRateResponse to and from a list of HomeMarginRates wrappers.
 * fromBytes parses the bytes, and fromProto wraps each repeated entry in order and appends it to
 * the list. toProto rebuilds the message by converting each wrapper back.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the decoded home margin rates as HomeMarginRates entries. The list starts empty and
 * is never null.
 */
public final class InstrumentMarginRateResponseWrapper implements ProtoMessage, TypedMessage {
  /**
   * A raw List that toProto casts to List<HomeMarginRates>, so only HomeMarginRates may be added,
   * including through the list getHomeMarginRates returns.
   */
  private List homeMarginRates;

  @Override
  public final FxeResponse.GetInstrumentMarginRateResponse toProto() {
    final FxeResponse.GetInstrumentMarginRateResponse.Builder builder = FxeResponse.GetInstrumentMarginRateResponse.newBuilder();

    for (final HomeMarginRates marginRates : (List<HomeMarginRates>) homeMarginRates) {
      builder.addHomeMarginRates(marginRates.toProto());
    }
    return builder.build();
  }

  @Override
  public final String toString() {
    return toProto().toString();
  }

  public final void fromProto(final FxeResponse.GetInstrumentMarginRateResponse source) {
    // Appends rather than replaces, so a second call adds its entries after those already held.
    for (final FxeResponse.HomeMarginRates marginRates : source.getHomeMarginRatesList()) {
      final HomeMarginRates record = new HomeMarginRates();
      record.fromProto(marginRates);
      homeMarginRates.add(record);
    }
  }

  @Override
  public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
    fromProto(FxeResponse.GetInstrumentMarginRateResponse.parseFrom(bytes));
  }

  public InstrumentMarginRateResponseWrapper() {
    this.homeMarginRates = new ArrayList();
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_GETINSTRUMENTMARGINRATERESPONSE;
  }

  /**
   * Returns the live list, not a copy; changes made through it show up in the next toProto.
   */
  public final List getHomeMarginRates() {
    return homeMarginRates;
  }

  public final String getTypeName() {
    return "GetInstrumentMarginRateResponse";
  }
}
