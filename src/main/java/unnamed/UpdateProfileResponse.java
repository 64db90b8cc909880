/*
 * Represents an update-profile response with no fields; toProto and toString always build a new
 * empty message through emptyProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeResponse;

public final class UpdateProfileResponse
	implements ProtoMessage, TypedMessage
{
	public static FxeResponse.UpdateProfileResponse emptyProto()
	{
		FxeResponse.UpdateProfileResponse.Builder builder =
			FxeResponse.UpdateProfileResponse.newBuilder();

		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return emptyProto().toString();
	}

	public final void fromBytes(byte[] data) throws InvalidProtocolBufferException { 
		// Malformed bytes still throw InvalidProtocolBufferException, but a successful parse is
		// discarded and changes nothing in this object.
		FxeResponse.UpdateProfileResponse.parseFrom(data);
	}
	
	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_UPDATEPROFILERESPONSE;
	}
	
	public final String getTypeName() {
		return "UpdateProfileResponse";
	}

	public final Message toProto() {
		return emptyProto();
	}
}
