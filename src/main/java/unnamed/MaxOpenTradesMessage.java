package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

/**
 * Client-side copy of a MaxOpenTradesResponse.
 */
public final class MaxOpenTradesMessage
  implements ProtoMessage, TypedMessage
{
  private int maxOpenTrades;
  /**
   * Tells an unset limit apart from a limit of zero; toProto sets the field only when this is
   * true.
   */
  private boolean hasMaxOpenTrades;

  public final int getMaxOpenTrades()
  {
    return this.maxOpenTrades;
  }

  public final FxeResponse.MaxOpenTradesResponse toProto()
  {
    FxeResponse.MaxOpenTradesResponse.Builder localBuilder = FxeResponse.MaxOpenTradesResponse.newBuilder();

    if (this.hasMaxOpenTrades == true) {
        localBuilder.setMaxOpenTradesNum(this.maxOpenTrades);
    }
    
    return localBuilder.build();
  }

  @Override
  public final String toString()
  {
    return toProto().toString();
  }

  /**
   * Keeps the previous value when the incoming response has no limit.
   */
  public final void mergeFrom(FxeResponse.MaxOpenTradesResponse paramMaxOpenTradesResponse)
  {
    if (paramMaxOpenTradesResponse.hasMaxOpenTradesNum() == true) {
        this.maxOpenTrades = paramMaxOpenTradesResponse.getMaxOpenTradesNum();
        this.hasMaxOpenTrades = true;
    }
  }

  /**
   * Malformed bytes throw and leave the current value unchanged.
   */
  public final void fromBytes(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    mergeFrom(FxeResponse.MaxOpenTradesResponse.parseFrom(paramArrayOfByte));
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
