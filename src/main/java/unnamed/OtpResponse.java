/*
 * Carries the one-time password reply: a minimum SMS interval and an expiry time, each with a
 * presence flag. fromBytes parses and merges, toProto writes back only the present fields, and
 * toString prints the rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class OtpResponse implements ProtoMessage, TypedMessage {

    private int smsMinInterval;
    private boolean hasSmsMinInterval;
    private int otpExpiryTime;
    private boolean hasOtpExpiryTime;

    public FxeResponse.OTPResponse toProto() {
        FxeResponse.OTPResponse.Builder result = FxeResponse.OTPResponse.newBuilder();
        if (hasSmsMinInterval)
            result.setSmsMinInterval(smsMinInterval);
        if (hasOtpExpiryTime)
            result.setOtpExpiryTime(otpExpiryTime);
        return result.build();
    }

    public String toString() {
        return toProto().toString();
    }

    /**
     * Later merges overwrite only the fields the new message carries and leave the others as they
     * were.
     */
    public void mergeFrom(FxeResponse.OTPResponse proto) {
        if (proto.hasSmsMinInterval()) {
            this.smsMinInterval = proto.getSmsMinInterval();
            this.hasSmsMinInterval = true;
        }
        if (proto.hasOtpExpiryTime()) {
            this.otpExpiryTime = proto.getOtpExpiryTime();
            this.hasOtpExpiryTime = true;
        }
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.OTPResponse.parseFrom(bytes));
    }

    public MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_OTPRESPONSE;
    }

    public String getTypeName() {
        // Uses the protobuf message's own capitalization rather than the class name.
        return "OTPResponse";
    }
}
