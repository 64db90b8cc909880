/*
 * Carries the transactions and inserted open orders of an OCA order response and converts them to
 * and from the FxeResponse.OCAOrderResponse protobuf, each element wrapped in its ExtensionRows
 * record type. fromBytes parses and delegates to fromProto; toProto rebuilds the message in list
 * order.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OCAOrderResponseMessage implements ProtoMessage, TypedMessage {
	public final String getTypeName() {
		return "OCAOrderResponse";
	}
	
	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_OCAORDERRESPONSE;
	}
	
	/**
	 * Untyped lists: toProto casts to TransactionsRecord and OpenOrdersRecord, so only those types
	 * may be stored.
	 */
	private List transactions = new ArrayList();
	private List inserts = new ArrayList();
	
	public final FxeResponse.OCAOrderResponse toProto() {
		FxeResponse.OCAOrderResponse.Builder b = FxeResponse.OCAOrderResponse.newBuilder();
		Iterator it = this.transactions.iterator();
		while (it.hasNext()) {
			b.addTransactions(((ExtensionRows.TransactionsRecord) it.next()).toProto());
		}
		
		it = this.inserts.iterator();
		while (it.hasNext()) {
			b.addInserts(((ExtensionRows.OpenOrdersRecord) it.next()).toProto());
		}
		return b.build();
	}
	
	public final String toString() {
		return toProto().toString();
	}
 
 
	/**
	 * Appends to both lists without clearing them, so decoding a second message into the same
	 * object keeps the first message's entries ahead of the new ones.
	 */
	public final void fromProto(FxeResponse.OCAOrderResponse pb) {
		Iterator it;
		it = pb.getTransactionsList().iterator();
		while (it.hasNext()) {
			ExtensionRows.TransactionsRecord e = new ExtensionRows.TransactionsRecord();
			e.mergeFrom((FX.TransactionsWithExtensionRow) it.next());
		    this.transactions.add(e);
		}
		
		it = pb.getInsertsList().iterator();
		while (it.hasNext()) {
			ExtensionRows.OpenOrdersRecord e = new ExtensionRows.OpenOrdersRecord();
			e.mergeFrom((FX.OpenOrdersWithExtensionRow) it.next());
			this.inserts.add(e);
		}
	}
	
	public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
		this.fromProto(FxeResponse.OCAOrderResponse.parseFrom(bytes));
	}	
	
}
