/*
 * Converts a trailing-amount response between its protobuf form and a list of
 * TrailingAmountInfoMessage wrappers. fromBytes parses the wire bytes and hands the result to
 * fromProto, which adds one wrapper per protobuf entry. toProto walks the list back into a new
 * protobuf, and toString prints that rebuilt protobuf.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetTrailingAmountResponseMessage extends Object implements ProtoMessage, TypedMessage {
  /**
   * Raw list that fromProto fills with TrailingAmountInfoMessage objects; toProto casts each
   * element back to that type, so any other element type makes toProto throw ClassCastException.
   */
  private List trailingAmounts;

  public GetTrailingAmountResponseMessage() {
    super();
    this.trailingAmounts = (new ArrayList());
  }

  /**
   * Returns the field itself, so elements a caller adds to this list appear in the next toProto.
   */
  public final List getTrailingAmounts() {
    return (this.trailingAmounts);
  }

  public final FxeResponse.GetTrailingAmountResponse toProto() {
    FxeResponse.GetTrailingAmountResponse.Builder builder = FxeResponse.GetTrailingAmountResponse.newBuilder();
    Iterator it = this.trailingAmounts.iterator();
    while( it.hasNext() ) {
      builder.addTrailingAmount( ( (TrailingAmountInfoMessage) (it.next()) ).toProto() );
    }
    return (builder.build());
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * Appends rather than replaces: calling this twice on one object keeps both sets of entries, so
   * a protobuf with 2 entries followed by one with 3 leaves 5 wrappers.
   */
  public final void fromProto( FxeResponse.GetTrailingAmountResponse proto ) {
    Iterator it = proto.getTrailingAmountList().iterator();
    while( it.hasNext() ) {
      TrailingAmountInfoMessage newInstruments = new TrailingAmountInfoMessage();
      newInstruments.fromProto( ( (FxeResponse.TrailingAmountInfo) (it.next()) ) );
      this.trailingAmounts.add( newInstruments );
    }
  }

  public final void fromBytes( byte[] b ) throws InvalidProtocolBufferException {
    this.fromProto( FxeResponse.GetTrailingAmountResponse.parseFrom( b ) );
  }

  public final MessageType getMessageType() {
    return (FxtradeEndpoint.FXTRADE_FXE_GETTRAILINGAMOUNTRESPONSE);
  }

  public final String getTypeName() {
    return ("GetTrailingAmountResponse");
  }
}
