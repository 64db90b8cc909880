/*
 * Holds one price tick, a bid, an ask and an optional timestamp, with presence flags. toProto
 * writes only the fields that were set, and mergeFrom takes only the fields the parsed message
 * has.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class TickMessage
	implements ProtoMessage
{
	/**
	 * Presence flags separate a missing price from a real 0.0.
	 */
	private double bid;

	private boolean bidPresent;

	private double ask;

	private boolean askPresent;

	private TickTimestampWrapper timestamp;

	private boolean timestampPresent;

	public final FxeResponse.Tick toProto()
	{
		FxeResponse.Tick.Builder builder = FxeResponse.Tick.newBuilder();

		if (bidPresent) {
			builder.setBid(bid);
		}
		if (askPresent) {
			builder.setAsk(ask);
		}
		if (timestampPresent) {
			builder.setTimestamp(timestamp.toProto());
		}
		return builder.build();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return toProto().toString();
	}

	public final void mergeFrom(FxeResponse.Tick msg)
	{
		if (msg.hasBid()) {
			bid = msg.getBid();
			bidPresent = true;
		}
		if (msg.hasAsk()) {
			ask = msg.getAsk();
			askPresent = true;
		}
		if (msg.hasTimestamp()) {
			// A present timestamp always gets a fresh TickTimestampWrapper that replaces any
			// earlier one, while bid and ask simply overwrite.
			timestamp = new TickTimestampWrapper();
			timestampPresent = true;
			timestamp.fromProto(msg.getTimestamp());
		}
	}

	public final void fromBytes(byte[] data) throws InvalidProtocolBufferException
	{
        mergeFrom(FxeResponse.Tick.parseFrom(data));
	}
	
	public final String getTypeName() {
		return "Tick";
	}
}
