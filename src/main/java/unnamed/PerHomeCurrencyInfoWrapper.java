/*
 * Holds the settings for one home currency: its symbol, whether it is tradeable, and its margin
 * rate, each with a flag that records presence. mergeFrom copies only the fields the protobuf
 * message has and sets their flags. toProto writes back only flagged fields, so unsent values stay
 * absent rather than defaulting to false or 0.0.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class PerHomeCurrencyInfoWrapper implements ProtoMessage {
	private String homeSymbol;

	private boolean homeSymbolSet;

	private boolean tradeable;

	private boolean tradeableSet;

	private double marginRate;

	private boolean marginRateSet;

	public final String getHomeSymbol() {
		return this.homeSymbol;
	}

	public final boolean isTradeable() {
		return this.tradeable;
	}

	/**
	 * Needed to tell a tradeable value of false that the server sent from one that was never
	 * supplied, since isTradeable returns false in both cases.
	 */
	public final boolean isTradeableSet() {
		return this.tradeableSet;
	}

	public final double getMarginRate() {
		return this.marginRate;
	}

	public final FxeResponse.PerHomeCurrencyInfo toProto() {
		FxeResponse.PerHomeCurrencyInfo.Builder builder = FxeResponse.PerHomeCurrencyInfo.newBuilder();
		if (this.homeSymbolSet) {
			builder.setHomeSymbol(this.homeSymbol);
		}

		if (this.tradeableSet) {
			builder.setTradeable(this.tradeable);
		}

		if (this.marginRateSet) {
			builder.setMarginRate(this.marginRate);
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Fields the incoming message lacks keep their earlier values, so partial updates add up
	 * instead of clearing.
	 */
	public final void mergeFrom(FxeResponse.PerHomeCurrencyInfo info) {
		if (info.hasHomeSymbol()) {
			this.homeSymbol = info.getHomeSymbol();
			this.homeSymbolSet = true;
		}

		if (info.hasTradeable()) {
			this.tradeable = info.getTradeable();
			this.tradeableSet = true;
		}

		if (info.hasMarginRate()) {
			this.marginRate = info.getMarginRate();
			this.marginRateSet = true;
		}
	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.PerHomeCurrencyInfo.parseFrom(buff));
	}

	public final String getTypeName() {
		return "PerHomeCurrencyInfo";
	}
}
