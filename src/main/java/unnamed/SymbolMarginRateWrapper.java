/*
 * Holds a symbol and its margin rate from a protobuf SymbolMarginRate message, each with a flag
 * recording whether the message carried it. fromBytes parses bytes and hands the message to
 * fromProto. toProto writes back only the flagged fields, so an absent field stays absent in the
 * rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class SymbolMarginRateWrapper implements ProtoMessage {
  private double marginRate;
  /**
   * getMarginRate returns 0.0 and getSymbol returns null when the field was never read, so only
   * the flags tell an absent field from a real value.
   */
  private boolean marginRateSet;
  private String symbol;
  private boolean symbolSet;

  public SymbolMarginRateWrapper() {
  }

  public final String getSymbol() {
    return this.symbol;
  }

  public final double getMarginRate() {
    return this.marginRate;
  }

  public FxeResponse.SymbolMarginRate toProto() {
    FxeResponse.SymbolMarginRate.Builder builder = FxeResponse.SymbolMarginRate.newBuilder();
    if (this.symbolSet) {
      builder.setSymbol(this.symbol);
    }

    if (this.marginRateSet) {
      builder.setMarginRate(this.marginRate);
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * A field absent from src keeps its earlier value and flag.
   */
  public void fromProto(FxeResponse.SymbolMarginRate src) {
    if (src.hasSymbol()) {
      this.symbol = src.getSymbol();
      this.symbolSet = true;
    }

    if (src.hasMarginRate()) {
      this.marginRate = src.getMarginRate();
      this.marginRateSet = true;
    }

  }

  public void fromBytes(byte[] src) throws InvalidProtocolBufferException {
    this.fromProto(FxeResponse.SymbolMarginRate.parseFrom(src));
  }

  public final String getTypeName() {
    return "SymbolMarginRate";
  }
}
