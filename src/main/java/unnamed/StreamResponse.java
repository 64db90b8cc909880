/*
 * Holds a stream reply whose only field is an opaque byte payload, which fromBytes parses and
 * toProto rebuilds.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class StreamResponse implements ProtoMessage, TypedMessage {

    private byte[] data;
    private boolean hasData;

    /**
     * Returns the stored array itself, or null if no payload has arrived.
     */
    public byte[] getData() {
        return data;
    }

    public FxeResponse.StreamResponse toProto() {
        FxeResponse.StreamResponse.Builder result = FxeResponse.StreamResponse.newBuilder();
        if (hasData)
            result.setData(ByteString.copyFrom(data));
        return result.build();
    }

    public String toString() {
        return toProto().toString();
    }

    public void mergeFrom(FxeResponse.StreamResponse proto) {
        if (proto.hasData()) {
            // toByteArray gives a fresh copy, detached from the parsed message.
            this.data = proto.getData().toByteArray();
            this.hasData = true;
        }
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.StreamResponse.parseFrom(bytes));
    }

    public MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_STREAMRESPONSE;
    }

    public String getTypeName() {
        return "StreamResponse";
    }
}
