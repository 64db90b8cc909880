/*
 * Converts an OCA group removal response between its protobuf form and lists of records. mergeFrom
 * wraps each protobuf transaction row in a TransactionsRecord and each updated order row in an
 * OpenOrdersRecord. toProto converts them back in list order. fromBytes parses and then merges,
 * and toString rebuilds the proto on each call.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;
import unnamed.ExtensionRows.OpenOrdersRecord;
import unnamed.ExtensionRows.TransactionsRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The raw lists must hold only TransactionsRecord and OpenOrdersRecord objects respectively, because
 * toProto casts each element and would throw ClassCastException otherwise.
 */
public final class OCAGroupRemoveResponseMessage
	implements ProtoMessage, TypedMessage
{
	/**
	 * Starts empty and only grows: mergeFrom appends, so merging the same response twice
	 * duplicates its entries.
	 */
	private List transactions = new ArrayList();

	private List updatedOrders = new ArrayList();

	/**
	 * Transactions and updated orders appear in the output in the order each list was filled.
	 */
	public final FxeResponse.OCAGroupRemoveResponse toProto()
	{
		FxeResponse.OCAGroupRemoveResponse.Builder builder =
			FxeResponse.OCAGroupRemoveResponse.newBuilder();

		for (Iterator i = transactions.iterator(); i.hasNext(); ) {
			TransactionsRecord t = (TransactionsRecord) i.next();
			builder.addTransaction(t.toProto());
		}
		for (Iterator i = updatedOrders.iterator(); i.hasNext(); ) {
			OpenOrdersRecord o = (OpenOrdersRecord) i.next();
			builder.addUpdated(o.toProto());
		}

		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return toProto().toString();
	}

	public final void mergeFrom(FxeResponse.OCAGroupRemoveResponse msg)
	{
		// Casts each element of the raw protobuf list to its row type before copying it into a new
		// record.
		for (Iterator i = msg.getTransactionList().iterator(); i.hasNext(); ) {
			FX.TransactionsWithExtensionRow src =
				(FX.TransactionsWithExtensionRow) i.next();
			TransactionsRecord dst = new TransactionsRecord();
			dst.mergeFrom(src);
			transactions.add(dst);
		}
		for (Iterator i = msg.getUpdatedList().iterator(); i.hasNext(); ) {
			FX.OpenOrdersWithExtensionRow src =
				(FX.OpenOrdersWithExtensionRow) i.next();
			OpenOrdersRecord dst = new OpenOrdersRecord();
			dst.mergeFrom(src);
			updatedOrders.add(dst);
		}
	}

	/**
	 * A parse error is thrown before mergeFrom runs, so a failed call leaves the existing entries
	 * unchanged.
	 */
	public final void fromBytes(byte[] data) throws InvalidProtocolBufferException
	{
		mergeFrom(FxeResponse.OCAGroupRemoveResponse.parseFrom(data));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_OCAGROUPREMOVERESPONSE;
	}

	public final String getTypeName() {
		return "OCAGroupRemoveResponse";
	}
}
