/*
 * Holds recent account transactions from a protobuf response as ExtensionRows.TransactionsRecord
 * objects. fromBytes parses the bytes, and mergeFrom wraps each transaction row in a new record
 * and appends it to the list. toProto rebuilds the response from the records in list order, and
 * toString prints that rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentTransactionsResponseWrapper implements ProtoMessage, TypedMessage {
	private List<ExtensionRows.TransactionsRecord> transactions = new ArrayList();

	/**
	 * Returns the live list, so records added or removed through it change what toProto later
	 * produces.
	 */
	public final List<ExtensionRows.TransactionsRecord> getTransactions() {
		return this.transactions;
	}

	public final FxeResponse.RecentTransactionsResponse toProto() {
		FxeResponse.RecentTransactionsResponse.Builder builder = FxeResponse.RecentTransactionsResponse.newBuilder();
		Iterator iterator = this.transactions.iterator();

		while (iterator.hasNext()) {
			ExtensionRows.TransactionsRecord record = (ExtensionRows.TransactionsRecord) iterator.next();
			builder.addTransactions(record.toProto());
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Appends to the records already held instead of replacing them: merging two responses of
	 * three and four rows leaves seven records, in arrival order.
	 */
	public final void mergeFrom(FxeResponse.RecentTransactionsResponse response) {
		Iterator iterator = response.getTransactionsList().iterator();

		while (iterator.hasNext()) {
			FX.TransactionsWithExtensionRow row = (FX.TransactionsWithExtensionRow) iterator.next();
			ExtensionRows.TransactionsRecord record = new ExtensionRows.TransactionsRecord();
			record.mergeFrom(row);
			this.transactions.add(record);
		}

	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.RecentTransactionsResponse.parseFrom(buff));
	}

	public final String getTypeName() {
		return "RecentTransactionsResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_RECENTTRANSACTIONSRESPONSE;
	}
}
