/*
 * Mirrors the ProfileManagementResponse protobuf as seven optional sections, each paired with a
 * flag that records whether that section was present. applyResponse fills each present section and
 * sets its flag; fromBytes parses raw bytes and then calls it. toProto builds a new message from
 * the flagged sections, and toString prints that message. Flags are only ever set to true, never
 * cleared, so a second response replaces the sections it carries and leaves the others as the
 * first one set them. The set-default and update sections carry only their presence in both
 * directions.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ProfileManagementResult implements ProtoMessage {
    private ProfileError errorCode;
    /**
     * Set by applyResponse when the response has an error code; toProto writes errorCode only
     * while this is true, so an unset null value never reaches the builder.
     */
    private boolean errorCodeSet;
    private GetDefaultProfileResponseWrapper defaultProfile;
    private boolean defaultProfileSet;
    private DefaultProfileList defaultProfileList;
    private boolean defaultProfileListSet;
    private ProfileByNameMessage profileByName;
    private boolean profileByNameSet;
    private ProfileListResponse profileList;
    private boolean profileListSet;
    private SetDefaultProfileResponseWrapper setDefaultProfile;
    private boolean setDefaultProfileSet;
    private UpdateProfileResponse updateProfile;
    private boolean updateProfileSet;

    /**
     * Returns errorCode
     */
    public final ProfileError getErrorCode() {
        // Stays null until a response with an error code has been applied; the other getters
        // behave the same way for their sections.
        return errorCode;
    }

    /**
     * Returns defaultProfile
     */
    public final GetDefaultProfileResponseWrapper getDefaultProfile() {
        return defaultProfile;
    }

    /**
     * Returns defaultProfileList
     */
    public final DefaultProfileList getDefaultProfileList() {
        return defaultProfileList;
    }

    /**
     * Returns profileByName
     */
    public final ProfileByNameMessage getProfileByName() {
        return profileByName;
    }

    /**
     * Returns profileList
     */
    public final ProfileListResponse getProfileList() {
        return profileList;
    }

    /**
     * Returns a protocol buffer representing this object
     * @return the protocol buffer
     */
    public final FxeResponse.ProfileManagementResponse toProto() {
        // A new builder is made on each call, so the result always reflects the current flags and
        // nothing carries over between calls.
        FxeResponse.ProfileManagementResponse.Builder builder = FxeResponse.ProfileManagementResponse.newBuilder();
        ProfileManagementResult self = this;
        // Each section is copied only when its flag is set, so sections that were absent in the
        // applied response stay absent in the rebuilt message.
        if (this.errorCodeSet) {
            ProfileManagementResult self1 = this;
            builder.setErrorCode(this.errorCode.toProto());
        }
        ProfileManagementResult self2 = this;
        if (this.defaultProfileSet) {
            ProfileManagementResult self3 = this;
            builder.setGetDefaultProfileResponse(this.defaultProfile.toProto());
        }
        ProfileManagementResult self4 = this;
        if (this.defaultProfileListSet) {
            ProfileManagementResult self5 = this;
            builder.setGetDefaultProfileListResponse(this.defaultProfileList.toProto());
        }
        ProfileManagementResult self6 = this;
        if (this.profileByNameSet) {
            ProfileManagementResult self7 = this;
            builder.setGetProfileByNameResponse(this.profileByName.toProto());
        }
        ProfileManagementResult self8 = this;
        if (this.profileListSet) {
            ProfileManagementResult self9 = this;
            builder.setGetProfileListResponse(this.profileList.toProto());
        }
        ProfileManagementResult self10 = this;
        if (this.setDefaultProfileSet) {
            // This section is built from the static newDefault, not from the stored instance, so
            // only its presence carries through.
            builder.setSetDefaultProfileResponse(SetDefaultProfileResponseWrapper.newDefault());
        }
        ProfileManagementResult self11 = this;
        if (this.updateProfileSet) {
            // The update section is written as an empty message, so the stored updateProfile
            // object is not consulted and only its presence is kept.
            builder.setUpdateProfileResponse(UpdateProfileResponse.emptyProto());
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        // The message is rebuilt on every call, so the text always matches the current flags and
        // uses protobuf's text form.
        return this.toProto().toString();
    }

    /**
     * Sets all fields of this object from the provided protocol buffer
     * @param pb the protocol buffer
     */
    public final void applyResponse(FxeResponse.ProfileManagementResponse pb) {
        // Each has-check guards its section, so sections missing from this response keep whatever
        // an earlier response stored.
        if (pb.hasErrorCode()) {
            ProfileError error = ProfileError.fromProto(pb.getErrorCode());
            ProfileManagementResult self = this;
            this.errorCode = error;
            this.errorCodeSet = true;
        }
        if (pb.hasGetDefaultProfileResponse()) {
            // A new wrapper is stored before fromProto fills it, so content from an earlier
            // response is replaced rather than merged.
            GetDefaultProfileResponseWrapper profile = new GetDefaultProfileResponseWrapper();
            ProfileManagementResult self = this;
            this.defaultProfile = profile;
            this.defaultProfileSet = true;
            ProfileManagementResult self1 = this;
            this.defaultProfile.fromProto(pb.getGetDefaultProfileResponse());
        }
        if (pb.hasGetDefaultProfileListResponse()) {
            DefaultProfileList defaultList = new DefaultProfileList();
            ProfileManagementResult self = this;
            this.defaultProfileList = defaultList;
            this.defaultProfileListSet = true;
            ProfileManagementResult self1 = this;
            // mergeFrom acts on a newly created list, so it ends up holding only this response's
            // entries.
            this.defaultProfileList.mergeFrom(pb.getGetDefaultProfileListResponse());
        }
        if (pb.hasGetProfileByNameResponse()) {
            ProfileByNameMessage byName = new ProfileByNameMessage();
            ProfileManagementResult self = this;
            this.profileByName = byName;
            this.profileByNameSet = true;
            ProfileManagementResult self1 = this;
            this.profileByName.mergeFrom(pb.getGetProfileByNameResponse());
        }
        if (pb.hasGetProfileListResponse()) {
            ProfileListResponse profileListLocal = new ProfileListResponse();
            ProfileManagementResult self = this;
            this.profileList = profileListLocal;
            this.profileListSet = true;
            ProfileManagementResult self1 = this;
            this.profileList.mergeFrom(pb.getGetProfileListResponse());
        }
        if (pb.hasSetDefaultProfileResponse()) {
            SetDefaultProfileResponseWrapper setDefault = new SetDefaultProfileResponseWrapper();
            ProfileManagementResult self = this;
            this.setDefaultProfile = setDefault;
            this.setDefaultProfileSet = true;
            // The sub-message is fetched, but nothing from it is stored, so only the fact that
            // this section was present is recorded, which matches how toProto writes it back.
            pb.getSetDefaultProfileResponse();
        }
        if (pb.hasUpdateProfileResponse()) {
            UpdateProfileResponse update = new UpdateProfileResponse();
            ProfileManagementResult self = this;
            this.updateProfile = update;
            this.updateProfileSet = true;
            // As with the set-default section, only presence is kept, and toProto writes an empty
            // update message back.
            pb.getUpdateProfileResponse();
        }
    }

    @Override
    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        // parseFrom throws on malformed bytes before applyResponse runs, so a failed parse leaves
        // every field and flag unchanged.
        this.applyResponse(FxeResponse.ProfileManagementResponse.parseFrom(bytes));
    }

    /**
     * @return the name of the type represented by this object
     */
    public final String getTypeName() {
        // Returns the protobuf message name rather than the name of this class.
        return "ProfileManagementResponse";
    }
}
