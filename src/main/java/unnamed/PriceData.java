/*
 * Holds up to three price ticks, base/quote, base/home and quote/home, each as a TickMessage with
 * a presence flag. toProto emits only flagged ticks, and mergeFrom copies only the ticks present
 * in the parsed message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class PriceData
	implements ProtoMessage
{
	private TickMessage baseQuote;

	private boolean hasBaseQuote;

	private TickMessage baseHome;

	private boolean hasBaseHome;

	private TickMessage quoteHome;

	private boolean hasQuoteHome;

	public final FxeResponse.PriceData toProto()
	{
		FxeResponse.PriceData.Builder builder = FxeResponse.PriceData.newBuilder();

		if (hasBaseQuote) {
			builder.setBaseQuote(baseQuote.toProto());
		}
		if (hasBaseHome) {
			builder.setBaseHome(baseHome.toProto());
		}
		if (hasQuoteHome) {
			builder.setQuoteHome(quoteHome.toProto());
		}

		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return toProto().toString();
	}

	/**
	 * Each present tick gets a new TickMessage, so an earlier value for that leg is replaced
	 * instead of merged; absent legs keep their previous value.
	 */
	public final void mergeFrom(FxeResponse.PriceData msg)
	{
		if (msg.hasBaseQuote()) {
			baseQuote = new TickMessage();
			hasBaseQuote = true;
			baseQuote.mergeFrom(msg.getBaseQuote());
		}
		if (msg.hasBaseHome()) {
			baseHome = new TickMessage();
			hasBaseHome = true;
			baseHome.mergeFrom(msg.getBaseHome());
		}
		if (msg.hasQuoteHome()) {
			quoteHome = new TickMessage();
			hasQuoteHome = true;
			quoteHome.mergeFrom(msg.getQuoteHome());
		}
	}

	public final void fromBytes(byte[] data)
		throws InvalidProtocolBufferException
	{
		// A parse failure throws before mergeFrom, leaving the state untouched.
		mergeFrom(FxeResponse.PriceData.parseFrom(data));
	}

	public final String getTypeName() {
		return "PriceData";
	}
}
