/*
 * Wraps the optional maximum-open-trades count of a protobuf reply. The count comes in through
 * mergeFrom or fromBytes and goes back out through toProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class MaxOpenTradesMessage
  implements ProtoMessage, TypedMessage
{
  private int maxOpenTrades;
  /**
   * Separates an absent value from a real 0. getMaxOpenTrades returns 0 in both cases, so callers
   * cannot tell them apart through it alone.
   */
  private boolean hasMaxOpenTrades;

  public final int getMaxOpenTrades()
  {
    return this.maxOpenTrades;
  }

  public final FxeResponse.MaxOpenTradesResponse toProto()
  {
    FxeResponse.MaxOpenTradesResponse.Builder builder = FxeResponse.MaxOpenTradesResponse.newBuilder();

    if (this.hasMaxOpenTrades == true) {
        builder.setMaxOpenTradesNum(this.maxOpenTrades);
    }
    
    return builder.build();
  }

  @Override
  public final String toString()
  {
    return toProto().toString();
  }

  public final void mergeFrom(FxeResponse.MaxOpenTradesResponse response)
  {
    // An absent field leaves any earlier value and flag in place.
    if (response.hasMaxOpenTradesNum() == true) {
        this.maxOpenTrades = response.getMaxOpenTradesNum();
        this.hasMaxOpenTrades = true;
    }
  }

  public final void fromBytes(byte[] bytes)
    throws InvalidProtocolBufferException
  {
    mergeFrom(FxeResponse.MaxOpenTradesResponse.parseFrom(bytes));
  }

  public final MessageType getMessageType()
  {
    return FxtradeEndpoint.FXTRADE_FXE_MAXOPENTRADESRESPONSE;
  }

  public final String getTypeName()
  {
    return "MaxOpenTradesResponse";
  }
}
