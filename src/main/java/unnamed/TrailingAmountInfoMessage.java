/*
 * Wraps FxeResponse.TrailingAmountInfo, exposing transaction number, symbol, server time and
 * value. fromBytes parses and delegates to fromProto, which copies and flags only the fields the
 * message carries, and toProto writes back only flagged fields.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class TrailingAmountInfoMessage implements ProtoMessage {
	
	/**
	 * Getters return 0 or null for fields the message lacked, and no has methods tell that apart
	 * from a real zero.
	 */
	public final int getTransactionNumber() {
		return transactionNumber;
	}
	
	private int transactionNumber;
	private boolean transactionNumberSet;


	public final String getSymbol() {
		return this.symbol;
	}
	
	private String symbol;
	private boolean symbolSet;
	
	public final int getServerTime() {
		return serverTime;
	}
	
	private int serverTime;
	private boolean serverTimeSet;
	
	public final double getServerValue() {
		return serverValue;
	}
	
	private double serverValue;
	private boolean serverValueSet;
	
	public final FxeResponse.TrailingAmountInfo toProto() {
		FxeResponse.TrailingAmountInfo.Builder b = FxeResponse.TrailingAmountInfo.newBuilder();
		if (transactionNumberSet) b.setTransactionNumber(this.transactionNumber);
		if (symbolSet) b.setSymbol(this.symbol);
		if (serverTimeSet) b.setServerTime(this.serverTime);
		if (serverValueSet) b.setServerValue(this.serverValue);
		
		return b.build();
	}
	
	/**
	 * Renders the rebuilt proto, so fields never decoded are omitted here too.
	 */
	public final String toString() {
		return toProto().toString();
	}
	
	
	/**
	 * Fields missing from pb keep whatever an earlier decode stored.
	 */
	public final void fromProto(FxeResponse.TrailingAmountInfo pb) {
		if (pb.hasTransactionNumber()) { this.transactionNumber = pb.getTransactionNumber(); this.transactionNumberSet = true; }
		if (pb.hasSymbol()) { this.symbol = pb.getSymbol(); this.symbolSet = true; }
		if (pb.hasServerTime()) { this.serverTime = pb.getServerTime(); this.serverTimeSet = true; }
		if (pb.hasServerValue()) { this.serverValue = pb.getServerValue(); this.serverValueSet = true; }
	}
	
	public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
		this.fromProto(FxeResponse.TrailingAmountInfo.parseFrom(bytes));
	}
	
	public final String getTypeName() {
		return "TrailingAmountInfo";
	}

}
