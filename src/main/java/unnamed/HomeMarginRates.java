/*
 * Carries a home symbol plus a list of per-symbol margin rates and converts them to and from the
 * protobuf HomeMarginRates message. fromBytes parses the bytes into the protobuf and passes it to
 * fromProto. toProto rebuilds a protobuf from the current fields, and toString prints that rebuilt
 * form.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeMarginRates extends Object implements ProtoMessage {
	private String homeSymbol;
	/**
	 * Records whether fromProto saw a home symbol, so toProto sets the field only in that case; a
	 * symbol absent on input stays absent on output.
	 */
	private boolean homeSymbolSet;
	private List marginRates;

	public HomeMarginRates() {
		super();
		this.marginRates = (new ArrayList());
	}

	public final String getHomeSymbol() {
		return (this.homeSymbol);
	}

	public final List getMarginRates() {
		return (this.marginRates);
	}

	public final com.solnofen.xs.protobuf.FxeResponse.HomeMarginRates toProto() {
		com.solnofen.xs.protobuf.FxeResponse.HomeMarginRates.Builder builder = com.solnofen.xs.protobuf.FxeResponse.HomeMarginRates
				.newBuilder();
		if (this.homeSymbolSet) {
			builder.setHomeSymbol(this.homeSymbol);
		}
		Iterator it = this.marginRates.iterator();
		while (it.hasNext()) {
			builder.addMarginRates(((SymbolMarginRateWrapper) (it.next())).toProto());
		}
		return (builder.build());
	}

	@Override
	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Margin-rate entries are appended to the existing list, and a protobuf without a home symbol
	 * leaves any symbol from an earlier call in place.
	 */
	public final void fromProto(com.solnofen.xs.protobuf.FxeResponse.HomeMarginRates proto) {
		if (proto.hasHomeSymbol()) {
			this.homeSymbol = proto.getHomeSymbol();
			this.homeSymbolSet = true;
		}
		Iterator it = proto.getMarginRatesList().iterator();
		while (it.hasNext()) {
			SymbolMarginRateWrapper newInstruments = new SymbolMarginRateWrapper();
			newInstruments.fromProto(((FxeResponse.SymbolMarginRate) (it.next())));
			this.marginRates.add(newInstruments);
		}
	}

	public final void fromBytes(byte[] b) throws InvalidProtocolBufferException {
		this.fromProto(com.solnofen.xs.protobuf.FxeResponse.HomeMarginRates.parseFrom(b));
	}

	public final String getTypeName() {
		return ("HomeMarginRates");
	}
}
