/*
 * Holds the optional profile string from a get-profile-by-name reply and converts it to and from
 * protobuf; toString shows the rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

/**
 * Wrapper for the GetProfileByNameResponse protobuf message.
 */
public final class ProfileByNameMessage
implements ProtoMessage, TypedMessage
{
    /**
     * Tells toProto whether to set the profile field; getProfile returns null while this is false.
     */
    private boolean profileSet;
    private String profile;

    public final String getProfile() {
        return this.profile;
    }

    public final FxeResponse.GetProfileByNameResponse toProto() {
        FxeResponse.GetProfileByNameResponse.Builder builder = 
            FxeResponse.GetProfileByNameResponse.newBuilder();

        if (this.profileSet) {
            builder.setProfile(this.profile);
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    /**
     * A reply without a profile leaves the current value and flag untouched.
     */
    public final void mergeFrom(FxeResponse.GetProfileByNameResponse gpbnr) {
        if (gpbnr.hasProfile()) {
            this.profile = gpbnr.getProfile();
            this.profileSet = true;
        }
    }

    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.GetProfileByNameResponse.parseFrom(bytes));
    }

    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_GETPROFILEBYNAMERESPONSE;
    }

    public final String getTypeName() {
        return "GetProfileByNameResponse";
    }
}
