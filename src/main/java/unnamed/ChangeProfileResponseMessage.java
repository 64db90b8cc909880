/*
 * Represents a profile-change response that carries no fields. toProto and toString both build a
 * fresh empty protobuf message through emptyProto, and fromBytes parses its input without storing
 * anything from it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ChangeProfileResponseMessage
	implements ProtoMessage, TypedMessage
{
	public static FxeResponse.ChangeProfileResponse emptyProto()
	{
		FxeResponse.ChangeProfileResponse.Builder builder =
			FxeResponse.ChangeProfileResponse.newBuilder();

		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return emptyProto().toString();
	}

	public final void fromBytes(byte[] data) throws InvalidProtocolBufferException
	{
	    // Malformed bytes still throw InvalidProtocolBufferException, but a parsed message is
	    // discarded, so later toProto calls return the empty message whatever the input was.
	    FxeResponse.ChangeProfileResponse.parseFrom(data);
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_CHANGEPROFILERESPONSE;
	}

	public final String getTypeName() {
		return "ChangeProfileResponse";
	}

	public final Message toProto() {
		return emptyProto();
	}
}
