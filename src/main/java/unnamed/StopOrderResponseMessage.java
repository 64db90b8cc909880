/*
 * Holds the optional transaction record and inserted open-order record of a stop-order response
 * and converts them to and from protobuf. fromBytes parses the wire bytes and passes them to
 * fromProto. toProto writes back only the records whose presence flags are set.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class StopOrderResponseMessage extends Object implements ProtoMessage, TypedMessage {
  private ExtensionRows.TransactionsRecord transaction;
  /**
   * Presence flags keep unset records out of toProto; each becomes true only when fromProto finds
   * the matching protobuf field.
   */
  private boolean hasTransaction;
  private ExtensionRows.OpenOrdersRecord inserted;
  private boolean hasInserted;

  public final FxeResponse.StopOrderResponse toProto() {
    FxeResponse.StopOrderResponse.Builder builder = FxeResponse.StopOrderResponse.newBuilder();
    if( this.hasTransaction ) {
      builder.setTransaction( this.transaction.toProto() );
    }
    if( this.hasInserted ) {
      builder.setInserted( this.inserted.toProto() );
    }
    return (builder.build());
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * Each field that is present gets a fresh record filled by mergeFrom. A field that is absent
   * leaves any record and flag from an earlier call unchanged.
   */
  public final void fromProto( FxeResponse.StopOrderResponse proto ) {
    if( proto.hasTransaction() ) {
      this.transaction = new ExtensionRows.TransactionsRecord();
      this.hasTransaction = true;
      this.transaction.mergeFrom( proto.getTransaction() );
    }
    if( proto.hasInserted() ) {
      this.inserted = new ExtensionRows.OpenOrdersRecord();
      this.hasInserted = true;
      this.inserted.mergeFrom( proto.getInserted() );
    }
  }

  public final void fromBytes( byte[] b ) throws InvalidProtocolBufferException {
    this.fromProto( FxeResponse.StopOrderResponse.parseFrom( b ) );
  }

  public final MessageType getMessageType() {
    return (FxtradeEndpoint.FXTRADE_FXE_STOPORDERRESPONSE);
  }

  public final String getTypeName() {
    return ("StopOrderResponse");
  }

  public StopOrderResponseMessage(){
    super();
  }
}
