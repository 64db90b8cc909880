/*
 * Wraps the account validation reply, which is a single optional flag. fromBytes parses and merges
 * it, toProto rebuilds the message with the flag only if it was present, and toString prints that
 * message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class AccountValidateResponse implements ProtoMessage, TypedMessage {

    private boolean valid;
    /**
     * Tells an absent answer apart from an explicit false, since valid alone defaults to false.
     */
    private boolean hasValid;

    public FxeResponse.AccountValidateResponse toProto() {
        FxeResponse.AccountValidateResponse.Builder result = FxeResponse.AccountValidateResponse.newBuilder();
        if (hasValid)
            result.setValid(valid);
        return result.build();
    }

    public String toString() {
        return toProto().toString();
    }

    public void mergeFrom(FxeResponse.AccountValidateResponse proto) {
        if (proto.hasValid()) {
            this.valid = proto.getValid();
            this.hasValid = true;
        }
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.AccountValidateResponse.parseFrom(bytes));
    }

    public MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_ACCOUNTVALIDATERESPONSE;
    }

    public String getTypeName() {
        return "AccountValidateResponse";
    }
}
