/*
 * Holds the limit-order response fields, a transaction record and an inserted open-orders record,
 * and moves them between the protobuf message and record objects. fromBytes parses the bytes and
 * passes the message to fromProto, which copies only the fields present. toProto writes back only
 * the fields whose flag is set, and toString prints the result.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class LimitOrderResponseWrapper implements ProtoMessage, TypedMessage {

	private ExtensionRows.TransactionsRecord transaction;
	private boolean transactionSet;

	private ExtensionRows.OpenOrdersRecord inserted;
	private boolean insertedSet;

	public final FxeResponse.LimitOrderResponse toProto() {
		final FxeResponse.LimitOrderResponse.Builder builder =
			FxeResponse.LimitOrderResponse.newBuilder();
		if (this.transactionSet)
			builder.setTransaction(this.transaction.toProto());
		if (this.insertedSet)
			builder.setInserted(this.inserted.toProto());
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	/**
	 * Each present field is merged into a new empty record; fields missing from proto keep earlier
	 * values.
	 */
	public final void fromProto(final FxeResponse.LimitOrderResponse proto) {
		if (proto.hasTransaction()) {
			final ExtensionRows.TransactionsRecord transaction =
				new ExtensionRows.TransactionsRecord();
			this.transaction = transaction;
			this.transactionSet = true;
			this.transaction.mergeFrom(proto.getTransaction());
		}
		if (proto.hasInserted()) {
			final ExtensionRows.OpenOrdersRecord inserted =
				new ExtensionRows.OpenOrdersRecord();
			this.inserted = inserted;
			this.insertedSet = true;
			this.inserted.mergeFrom(proto.getInserted());
		}
	}

	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.LimitOrderResponse.parseFrom(bytes));
	}

	/**
	 * The endpoint constant pairs with the literal name from getTypeName to identify this response
	 * type.
	 */
	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_LIMITORDERRESPONSE;
	}

	public final String getTypeName() {
		return "LimitOrderResponse";
	}
}
