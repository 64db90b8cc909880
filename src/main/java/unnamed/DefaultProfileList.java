/*
 * Keeps the profile names from a default-profile-list reply as a list of strings. The list is
 * filled from protobuf bytes or a parsed message, toProto turns it back into a protobuf, and
 * toString returns that message's text form.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for the GetDefaultProfileListResponse protobuf message.
 */
public final class DefaultProfileList
implements ProtoMessage, TypedMessage
{
    // List of strings
    private List profiles = new ArrayList();

    /**
     * Returns the list itself, not a copy; any non-String element added through it makes toProto
     * throw ClassCastException.
     */
    public final List getProfiles() {
        return this.profiles;
    }

    public final FxeResponse.GetDefaultProfileListResponse toProto() {
        FxeResponse.GetDefaultProfileListResponse.Builder builder = 
            FxeResponse.GetDefaultProfileListResponse.newBuilder();

        for (Iterator it = this.profiles.iterator(); it.hasNext(); ) {
            String strs = (String)it.next();

            builder.addProfiles(strs);
        }

        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    /**
     * Appends each name in order without clearing first, so repeated merges keep duplicates.
     */
    public final void mergeFrom(FxeResponse.GetDefaultProfileListResponse dpl) {
        for (String str : dpl.getProfilesList()) {
            profiles.add(str);
        }
    }

    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.GetDefaultProfileListResponse.parseFrom(bytes));
    }

    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_GETDEFAULTPROFILELISTRESPONSE;
    }

    public final String getTypeName() {
        return "GetDefaultProfileListResponse";
    }
}
