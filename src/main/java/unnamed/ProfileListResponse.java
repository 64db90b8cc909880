/*
 * Carries a list of profile names: mergeFrom appends names from the protobuf list, and toProto
 * copies them back as strings in the same order.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileListResponse
	implements ProtoMessage, TypedMessage
{
	private List profiles = new ArrayList();

	/**
	 * Returns the live list, not a copy, so callers can add to it; toProto casts each element to
	 * String.
	 */
	public final List getProfiles() {
		return profiles;
	}

	public final FxeResponse.GetProfileListResponse toProto()
	{
		FxeResponse.GetProfileListResponse.Builder builder =
			FxeResponse.GetProfileListResponse.newBuilder();
		
		for (Iterator i = profiles.iterator(); i.hasNext(); ) {
			builder.addProfiles((String) i.next());
		}
		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return toProto().toString();
	}

	/**
	 * Appends without clearing or removing duplicates, so merging the same response twice lists
	 * every profile twice.
	 */
	public final void mergeFrom(FxeResponse.GetProfileListResponse msg)
	{
		for (Iterator i = msg.getProfilesList().iterator(); i.hasNext(); ) {
			profiles.add(i.next());
		}
	}

	public final void fromBytes(byte[] data)
		throws InvalidProtocolBufferException
	{
		mergeFrom(FxeResponse.GetProfileListResponse.parseFrom(data));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_GETPROFILELISTRESPONSE;
	}

	public final String getTypeName() {
		return "GetProfileListResponse";
	}
}
