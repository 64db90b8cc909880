/*
 * Mutable mirror of a MarginCallStateResponse holding a top-up amount and two int times. merge
 * copies only the fields the proto has set, toProto writes back only those, and fromBytes parses
 * and then merges, so field presence survives a round trip. toString renders the rebuilt proto in
 * protobuf text form.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse.MarginCallStateResponse;

/**
 * Object representation of the MarginCallState protobuf
 */
public final class MarginCallStateMessage implements ProtoMessage, TypedMessage {

       /**
        * Each flag is needed because the primitive defaults 0.0 and 0 cannot mark absence. A
        * getter returns that default while its flag is false.
        */
       private boolean hasTopUpAmount;
       private double topUpAmount;

       /**
        * @return The fieldValue
        */
       public final double getTopUpAmount() {
              return this.topUpAmount;
       }

       private boolean hasMarginCallStartTime;
       private int marginCallStartTime;

       /**
        * @return The fieldValue
        */
       public final int getMarginCallStartTime() {
              return this.marginCallStartTime;
       }

       private boolean hasTopUpDeadline;
       private int topUpDeadline;

       /**
        * @return The fieldValue
        */
       public final int getTopUpDeadline() {
              return this.topUpDeadline;
       }

       public final MarginCallStateResponse toProto() {
              final MarginCallStateResponse.Builder b = MarginCallStateResponse.newBuilder();

              if (this.hasTopUpAmount) {
                     b.setTopUpAmount(this.topUpAmount);
              }

              if (this.hasMarginCallStartTime) {
                     b.setMarginCallStartTime(this.marginCallStartTime);
              }

              if (this.hasTopUpDeadline) {
                     b.setTopUpDeadline(this.topUpDeadline);
              }


              return b.build();
       }

    @Override
       public final String toString() {
              return this.toProto().toString();
       }

       /**
        * Populate the object data from the Proto
        * @param proto The protobuf to merge data from
        */
       public final void merge(final MarginCallStateResponse proto) {

              // Flags are only ever set, never cleared, so merging a proto that lacks a field
              // keeps the value from an earlier merge.
              if (proto.hasTopUpAmount()) {
                     this.topUpAmount = proto.getTopUpAmount();
                     this.hasTopUpAmount = true;
              }

              if (proto.hasMarginCallStartTime()) {
                     this.marginCallStartTime = proto.getMarginCallStartTime();
                     this.hasMarginCallStartTime = true;
              }

              if (proto.hasTopUpDeadline()) {
                     this.topUpDeadline = proto.getTopUpDeadline();
                     this.hasTopUpDeadline = true;
              }

       }

       /**
        * A parse failure throws before merge runs, leaving every field as it was.
        */
       public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
              this.merge(MarginCallStateResponse.parseFrom(bytes));
       }

    @Override
       public final MessageType getMessageType() {
              return FxtradeEndpoint.FXTRADE_FXE_MARGINCALLSTATERESPONSE;
       }

    @Override
       public final String getTypeName() {
              return "MarginCallStateResponse";
       }


}
