/*
 * Wraps FxeResponse.TimeResponse, whose single optional int field time is tracked with a presence
 * flag. mergeFrom, toProto and fromBytes move the value between this object and the protobuf
 * message. getMessageType ties the wrapper to a fixed endpoint constant.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class TimeResponseWrapper implements ProtoMessage, TypedMessage {
    /**
     * Reads 0 until a message carrying time has been merged. timeSet tells that apart from a real
     * 0.
     */
    private int time;
    private boolean timeSet;

    public final int getTime() {
        return this.time;
    }

    public final FxeResponse.TimeResponse toProto() {
        FxeResponse.TimeResponse.Builder builder = FxeResponse.TimeResponse.newBuilder();
        // Without the flag check, an unset wrapper would send time as 0 instead of leaving it
        // absent.
        if (this.timeSet) {
            builder.setTime(this.time);
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    public final void mergeFrom(FxeResponse.TimeResponse proto) {
        if (proto.hasTime()) {
            this.time = proto.getTime();
            this.timeSet = true;
        }
    }

    public final void fromBytes(byte[] message) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.TimeResponse.parseFrom(message));
    }

    public final String getTypeName() {
        return "TimeResponse";
    }

    /**
     * Returns the same constant for every instance, whatever time holds.
     */
    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_TIMERESPONSE;
    }
}
