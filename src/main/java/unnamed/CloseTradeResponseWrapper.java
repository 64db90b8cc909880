/*
 * Holds the close-trade response fields, a transaction record, a deleted open-trades record and
 * price data, and moves them between the protobuf message and record objects. fromBytes parses the
 * bytes and passes the message to fromProto, which copies only the fields the message has. toProto
 * writes back only the fields whose flag is set, and toString prints that rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class CloseTradeResponseWrapper implements ProtoMessage, TypedMessage {

	private ExtensionRows.TransactionsRecord transaction;
	private boolean transactionSet;

	public final ExtensionRows.TransactionsRecord getTransaction() {
		return transaction;
	}

	private ExtensionRows.OpenTradesRecord deleted;
	private boolean deletedSet;

	private PriceData priceData;
	private boolean priceDataSet;

	public final FxeResponse.CloseTradeResponse toProto() {
		final FxeResponse.CloseTradeResponse.Builder builder =
			FxeResponse.CloseTradeResponse.newBuilder();
		if (transactionSet)
			builder.setTransaction(this.transaction.toProto());
		if (deletedSet)
			builder.setDeleted(this.deleted.toProto());
		if (priceDataSet)
			builder.setPriceData(this.priceData.toProto());
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	/**
	 * Each present field is merged into a new empty record, so no record object is shared with an
	 * earlier call; absent fields keep their earlier values.
	 */
	public final void fromProto(final FxeResponse.CloseTradeResponse proto) {
		if (proto.hasTransaction()) {
			final ExtensionRows.TransactionsRecord transaction =
				new ExtensionRows.TransactionsRecord();
			this.transaction = transaction;
			this.transactionSet = true;
			this.transaction.mergeFrom(proto.getTransaction());
		}
		if (proto.hasDeleted()) {
			final ExtensionRows.OpenTradesRecord deleted =
				new ExtensionRows.OpenTradesRecord();
			this.deleted = deleted;
			this.deletedSet = true;
			this.deleted.mergeFrom(proto.getDeleted());
		}
		if (proto.hasPriceData()) {
			final PriceData priceData =
				new PriceData();
			this.priceData = priceData;
			this.priceDataSet = true;
			this.priceData.mergeFrom(proto.getPriceData());
		}
	}

	/**
	 * Malformed bytes make parseFrom throw before fromProto runs, so the fields stay as they were.
	 */
	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.CloseTradeResponse.parseFrom(bytes));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_CLOSETRADERESPONSE;
	}

	public final String getTypeName() {
		return "CloseTradeResponse";
	}
}
