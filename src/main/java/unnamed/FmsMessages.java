/*
 * Maps funds-transfer requests between plain Java objects and the Fms protobuf types.
 * TransferFundsRequestMessage holds two account ids and a nested TransferMessage, and each field
 * is paired with a presence flag that its setter raises. The proto-building methods copy only
 * flagged fields into a builder, so unset fields stay absent on the wire. fromBytes and mergeFrom
 * set only the fields the parsed message has and leave the others as they were. The nested
 * transfer is written through TransferMessage.toProto and read back through
 * TransferMessage.mergeFrom.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.Fms;
import unnamed.FxeRequests.InstrumentWrapper;
import unnamed.FxeRequests.TradeKind;

/**
 *	<P>
 * Funds transfer messages for the FMS protocol.
 * </P>
 */
public final class FmsMessages {

	public static final class TransferFundsRequestMessage
		implements ProtoMessage, TypedMessage {
		
		private int accountIdSell;		
		/**
		 * Presence flags tell an unset id apart from a real id of 0, since int fields default to
		 * 0.
		 */
		private boolean accountIdSellPresent;
		private int accountIdBuy;		
		private boolean accountIdBuyPresent;		
		private TransferMessage transfer;		
		private boolean transferPresent;

		public final void setAccountIdSell(int v)
		{
			accountIdSell = v;
			accountIdSellPresent = true;
		}

		public final void setAccountIdBuy(int v)
		{
			accountIdBuy = v;
			accountIdBuyPresent = true;
		}

		public final void setTransfer(TransferMessage v)
		{
			transfer = v;
			transferPresent = true;
		}

		/**
		 * Builds a new immutable proto on every call, so setter calls made afterwards are not
		 * reflected in a message returned earlier.
		 */
		private Fms.TransferFundsRequest toTypedProto()
		{
			Fms.TransferFundsRequest.Builder builder =
				Fms.TransferFundsRequest.newBuilder();

			if (accountIdSellPresent) {
				builder.setAccountIdSell(accountIdSell);
			}
			if (accountIdBuyPresent) {
				builder.setAccountIdBuy(accountIdBuy);
			}
			if (transferPresent) {
				builder.setTransfer(transfer.toProto());
			}

			return builder.build();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public final String toString() {
			return toTypedProto().toString();
		}

		/**
		 * Merges into the current state rather than resetting it: fields absent from data keep any
		 * value set before.
		 */
		public final void fromBytes(byte[] data)
			throws InvalidProtocolBufferException
		{
			Fms.TransferFundsRequest msg =
				Fms.TransferFundsRequest.parseFrom(data);

			if (msg.hasAccountIdSell()) {
				setAccountIdSell(msg.getAccountIdSell());
			}
			if (msg.hasAccountIdBuy()) {
				setAccountIdBuy(msg.getAccountIdBuy());
			}
			if (msg.hasTransfer()) {
				// setTransfer must run first because it installs the object that mergeFrom then
				// fills; each call replaces any earlier transfer instead of merging into it.
				setTransfer(new TransferMessage());
				transfer.mergeFrom(msg.getTransfer());
			}
		}

		public final MessageType getMessageType() {
			return FxEndpoint.FXTRADE_FUNDS_TRANSFERFUNDSREQUEST;
		}

		public final String getTypeName() {
			return "TransferFundsRequest";
		}

		public final Message toProto()
		{
			return toTypedProto();
		}
	}

	public static final class TransferMessage
		implements ProtoMessage {

		private TradeKind type;
		
		private boolean typePresent;

		private InstrumentWrapper instrument;
		
		private boolean instrumentPresent;

		/**
		 * Amounts and prices are plain doubles with no range checks here, so whatever is set is
		 * sent as is.
		 */
		private double amountBuy;
		
		private boolean amountBuyPresent;

		private double amountSell;
		
		private boolean amountSellPresent;

		private double price;
		
		private boolean pricePresent;
		
		/**
		 * lowPrice through trailingStop have no setters in this class; they gain values only
		 * through mergeFrom, so a transfer built locally through the setters never sends them.
		 */
		private double lowPrice;
		
		private boolean lowPricePresent;

		private double highPrice;
		
		private boolean highPricePresent;

		private int expiry;
		
		private boolean expiryPresent;

		private double stopLossPrice;
		
		private boolean stopLossPricePresent;

		private double takeProfitPrice;
		
		private boolean takeProfitPricePresent;

		private int trailingStop;
		
		private boolean trailingStopPresent;
		
		public final void setType(TradeKind v)
		{
			type = v;
			typePresent = true;
		}

		public final void setInstrument(InstrumentWrapper v)
		{
			instrument = v;
			instrumentPresent = true;
		}

		public final void setAmountBuy(double v)
		{
			amountBuy = v;
			amountBuyPresent = true;
		}

		public final void setAmountSell(double v)
		{
			amountSell = v;
			amountSellPresent = true;
		}

		public final void setPrice(double v)
		{
			price = v;
			pricePresent = true;
		}

		/**
		 * Returns the concrete Fms.Transfer type so TransferFundsRequestMessage can hand it
		 * straight to its builder's setTransfer.
		 */
		public final Fms.Transfer toProto()
		{
			Fms.Transfer.Builder builder = Fms.Transfer.newBuilder();

			if (typePresent) {
				builder.setType(type.toProto());
			}
			if (instrumentPresent) {
				builder.setInstrument(instrument.toProto());
			}
			if (amountBuyPresent) {
				builder.setAmountBuy(amountBuy);
			}
			if (amountSellPresent) {
				builder.setAmountSell(amountSell);
			}
			if (pricePresent) {
				builder.setPrice(price);
			}
			if (lowPricePresent) {
				builder.setLowPrice(lowPrice);
			}
			if (highPricePresent) {
				builder.setHighPrice(highPrice);
			}
			if (expiryPresent) {
				builder.setExpiry(expiry);
			}
			if (stopLossPricePresent) {
				builder.setStopLossPrice(stopLossPrice);
			}
			if (takeProfitPricePresent) {
				builder.setTakeProfitPrice(takeProfitPrice);
			}
			if (trailingStopPresent) {
				builder.setTrailingStop(trailingStop);
			}

			return builder.build();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public final String toString() {
			return toProto().toString();
		}

		public final void mergeFrom(Fms.Transfer msg)
		{
			if (msg.hasType()) {
				// Type is mapped through TradeKind.fromProto, and the instrument gets a fresh
				// InstrumentWrapper, so an earlier instrument is replaced rather than merged.
				setType(TradeKind.fromProto(msg.getType()));
			}
			if (msg.hasInstrument()) {
				setInstrument(new InstrumentWrapper());
				instrument.mergeFromProto(msg.getInstrument());
			}
			if (msg.hasAmountBuy()) {
				setAmountBuy(msg.getAmountBuy());
			}
			if (msg.hasAmountSell()) {
				setAmountSell(msg.getAmountSell());
			}
			if (msg.hasPrice()) {
				setPrice(msg.getPrice());
			}
			if (msg.hasLowPrice()) {
				// These fields are written directly along with their flags because no setter
				// exists for them.
				lowPrice = msg.getLowPrice();
				lowPricePresent = true;
			}
			if (msg.hasHighPrice()) {
				highPrice = msg.getHighPrice();
				highPricePresent = true;
			}
			if (msg.hasExpiry()) {
				expiry = msg.getExpiry();
				expiryPresent = true;
			}
			if (msg.hasStopLossPrice()) {
				stopLossPrice = msg.getStopLossPrice();
				stopLossPricePresent = true;
			}
			if (msg.hasTakeProfitPrice()) {
				takeProfitPrice = msg.getTakeProfitPrice();
				takeProfitPricePresent = true;
			}
			if (msg.hasTrailingStop()) {
				trailingStop = msg.getTrailingStop();
				trailingStopPresent = true;
			}
		}

		/**
		 * Parses a standalone Transfer; a transfer nested in a request reaches mergeFrom already
		 * parsed instead.
		 */
		public final void fromBytes(byte[] data) throws InvalidProtocolBufferException
		{
	        mergeFrom(Fms.Transfer.parseFrom(data));
		}
		
		public final String getTypeName() {
			return "Transfer";
		}
	}

}
