/*
 * Wraps a change-password response that has no fields. fromBytes only checks that the bytes parse
 * as that message and keeps nothing. toProto and toString each build a fresh empty message, so
 * every instance behaves the same whatever it was fed.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ChangePasswordResponseWrapper implements ProtoMessage, TypedMessage {
	public final String toString() {
		return newEmpty().toString();
	}

	public static FxeResponse.ChangePasswordResponse newEmpty() {
		return FxeResponse.ChangePasswordResponse.newBuilder().build();
	}

	// The response carries no fields; parsing only validates the bytes.
	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		FxeResponse.ChangePasswordResponse.parseFrom(buff);
	}

	public final Message toProto() {
		return newEmpty();
	}

	public final String getTypeName() {
		return "ChangePasswordResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_CHANGEPASSWORDRESPONSE;
	}
}
