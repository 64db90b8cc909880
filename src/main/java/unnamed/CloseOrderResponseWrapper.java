/*
 * Holds the close-order response fields, a transaction record and a deleted open-orders record,
 * and moves them between the protobuf message and record objects. fromBytes parses the bytes and
 * hands the message to fromProto, which fills only the fields the message carries. toProto
 * rebuilds a message from those same fields, and toString prints that rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class CloseOrderResponseWrapper implements ProtoMessage, TypedMessage {

	/**
	 * Each Set flag records that fromProto found the field present, so toProto writes only those
	 * fields and leaves the others absent.
	 */
	private ExtensionRows.TransactionsRecord transaction;
	private boolean transactionSet;

	public final ExtensionRows.TransactionsRecord getTransaction() {
		return transaction;
	}

	private ExtensionRows.OpenOrdersRecord deleted;
	private boolean deletedSet;

	public final FxeResponse.CloseOrderResponse toProto() {
		final FxeResponse.CloseOrderResponse.Builder builder =
			FxeResponse.CloseOrderResponse.newBuilder();
		if (transactionSet)
			builder.setTransaction(this.transaction.toProto());
		if (deletedSet)
			builder.setDeleted(this.deleted.toProto());
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	/**
	 * A field absent from proto keeps whatever an earlier call stored, because nothing is cleared
	 * first.
	 */
	public final void fromProto(final FxeResponse.CloseOrderResponse proto) {
		if (proto.hasTransaction()) {
			final ExtensionRows.TransactionsRecord transaction =
				new ExtensionRows.TransactionsRecord();
			this.transaction = transaction;
			this.transactionSet = true;
			this.transaction.mergeFrom(proto.getTransaction());
		}
		if (proto.hasDeleted()) {
			final ExtensionRows.OpenOrdersRecord deleted =
				new ExtensionRows.OpenOrdersRecord();
			this.deleted = deleted;
			this.deletedSet = true;
			this.deleted.mergeFrom(proto.getDeleted());
		}
	}

	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.CloseOrderResponse.parseFrom(bytes));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_CLOSEORDERRESPONSE;
	}

	public final String getTypeName() {
		return "CloseOrderResponse";
	}
}
