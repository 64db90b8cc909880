/*
 * Wraps a response that carries one optional maximum count of open orders. mergeFrom copies the
 * count only when the message has it and records that in maxOpenOrdersSet. toProto writes the
 * count back only when that flag is set, so an unset count round-trips as absent rather than as 0.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class MaxOpenOrdersResponseWrapper implements ProtoMessage, TypedMessage {
	private int maxOpenOrders;
	private boolean maxOpenOrdersSet;

	/**
	 * Returns 0 when no response has supplied a count, which looks the same as a real 0.
	 */
	public final int getMaxOpenOrders() {
		return this.maxOpenOrders;
	}

	public final FxeResponse.MaxOpenOrdersResponse toProto() {
		FxeResponse.MaxOpenOrdersResponse.Builder builder = FxeResponse.MaxOpenOrdersResponse.newBuilder();
		if (this.maxOpenOrdersSet) {
			builder.setMaxOpenOrdersNum(this.maxOpenOrders);
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	public final void mergeFrom(FxeResponse.MaxOpenOrdersResponse response) {
		if (response.hasMaxOpenOrdersNum()) {
			this.maxOpenOrders = response.getMaxOpenOrdersNum();
			this.maxOpenOrdersSet = true;
		}
	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.MaxOpenOrdersResponse.parseFrom(buff));
	}

	public final String getTypeName() {
		return "MaxOpenOrdersResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_MAXOPENORDERSRESPONSE;
	}
}
