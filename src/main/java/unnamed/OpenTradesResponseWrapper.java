/*
 * Holds the open trades from a protobuf response as ExtensionRows.OpenTradesRecord objects.
 * fromBytes parses the bytes, and mergeFrom wraps each trade row in a new record and appends it.
 * toProto converts the records back in list order, and toString prints that rebuilt message.
 * getTrades returns the live list, so edits made through it change what toProto produces.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OpenTradesResponseWrapper implements ProtoMessage, TypedMessage {

	private List<ExtensionRows.OpenTradesRecord> trades = new ArrayList();

	public final List<ExtensionRows.OpenTradesRecord> getTrades() {
		return this.trades;
	}

	public final FxeResponse.OpenTradesResponse toProto() {
		FxeResponse.OpenTradesResponse.Builder builder = FxeResponse.OpenTradesResponse.newBuilder();
		Iterator iterator = this.trades.iterator();

		while (iterator.hasNext()) {
			ExtensionRows.OpenTradesRecord record = (ExtensionRows.OpenTradesRecord) iterator.next();
			builder.addTrades(record.toProto());
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Appends to the trades already held, so two merges of a two-row response leave four records;
	 * a response with no rows changes nothing.
	 */
	public final void mergeFrom(FxeResponse.OpenTradesResponse response) {
		Iterator iterator = response.getTradesList().iterator();

		while (iterator.hasNext()) {
			FX.OpenTradesWithExtensionRow row = (FX.OpenTradesWithExtensionRow) iterator.next();
			ExtensionRows.OpenTradesRecord record = new ExtensionRows.OpenTradesRecord();
			record.mergeFrom(row);
			this.trades.add(record);
		}

	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.OpenTradesResponse.parseFrom(buff));
	}

	public final String getTypeName() {
		return "OpenTradesResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_OPENTRADESRESPONSE;
	}
}
