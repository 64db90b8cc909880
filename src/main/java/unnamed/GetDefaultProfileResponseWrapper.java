/*
 * Holds the profile and profileName strings of a default-profile response, copying them straight
 * from the protobuf message in fromProto and back in toProto. Each field has a flag that is set
 * only when the message carried it, and toProto writes only flagged fields. fromBytes parses the
 * bytes first and then calls fromProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class GetDefaultProfileResponseWrapper implements ProtoMessage, TypedMessage {

	/**
	 * The flag tells an empty string received from the message apart from a field never received;
	 * the getter returns null until fromProto sets the field.
	 */
	private String profile;
	private boolean profileSet;

	public final String getProfile() {
		return profile;
	}

	private String profileName;
	private boolean profileNameSet;

	public final String getProfileName() {
		return profileName;
	}

	public final FxeResponse.GetDefaultProfileResponse toProto() {
		final FxeResponse.GetDefaultProfileResponse.Builder builder =
			FxeResponse.GetDefaultProfileResponse.newBuilder();
		if (profileSet)
			builder.setProfile(this.profile);
		if (profileNameSet)
			builder.setProfileName(this.profileName);
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	/**
	 * A field missing from proto leaves the earlier value and flag untouched.
	 */
	public final void fromProto(final FxeResponse.GetDefaultProfileResponse proto) {
		if (proto.hasProfile()) {
			final String profile = proto.getProfile();
			this.profile = profile;
			this.profileSet = true;
		}
		if (proto.hasProfileName()) {
			final String profileName = proto.getProfileName();
			this.profileName = profileName;
			this.profileNameSet = true;
		}
	}

	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.GetDefaultProfileResponse.parseFrom(bytes));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_GETDEFAULTPROFILERESPONSE;
	}

	public final String getTypeName() {
		return "GetDefaultProfileResponse";
	}
}
