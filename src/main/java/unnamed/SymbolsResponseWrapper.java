/*
 * Holds the per-symbol parameters from a protobuf symbols response as SymbolParamsWrapper objects.
 * fromBytes parses the bytes, and mergeFrom wraps each SymbolParams entry and appends it. toProto
 * rebuilds the response from the wrappers in list order, and toString prints it. getSymbols
 * exposes the live list.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SymbolsResponseWrapper implements ProtoMessage, TypedMessage {
	private List<SymbolParamsWrapper> symbols;

	public SymbolsResponseWrapper() {
		this.symbols = new ArrayList();
	}

	public final List<SymbolParamsWrapper> getSymbols() {
		return this.symbols;
	}

	public final FxeResponse.SymbolsResponse toProto() {
		FxeResponse.SymbolsResponse.Builder builder = FxeResponse.SymbolsResponse.newBuilder();
		Iterator iterator = this.symbols.iterator();

		while (iterator.hasNext()) {
			SymbolParamsWrapper symbol = (SymbolParamsWrapper) iterator.next();
			builder.addSymbols(symbol.toProto());
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Appends rather than replaces, so merging the same response twice lists every symbol twice.
	 */
	public final void mergeFrom(FxeResponse.SymbolsResponse resp) {
		Iterator iterator = resp.getSymbolsList().iterator();

		while (iterator.hasNext()) {
			FxeResponse.SymbolParams params = (FxeResponse.SymbolParams) iterator.next();
			SymbolParamsWrapper symbol = new SymbolParamsWrapper();
			symbol.mergeFrom(params);
			this.symbols.add(symbol);
		}

	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.SymbolsResponse.parseFrom(buff));
	}

	public final String getTypeName() {
		return "SymbolsResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_SYMBOLSRESPONSE;
	}
}
