/*
 * Carries the second and usecond integers of a tick timestamp between the protobuf message and
 * this object. fromProto copies each value only when the message has it, toProto writes back only
 * values whose flag is set, and fromBytes parses the bytes first. It implements only ProtoMessage,
 * so it has no getMessageType.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class TickTimestampWrapper implements ProtoMessage  {

	/**
	 * Without the flag, the default 0 could not be told apart from a 0 received in the message.
	 */
	private int second;
	private boolean secondSet;

	private int usecond;
	private boolean usecondSet;

	public final FxeResponse.TickTimestamp toProto() {
		final FxeResponse.TickTimestamp.Builder builder =
			FxeResponse.TickTimestamp.newBuilder();
		if (this.secondSet)
			builder.setSecond(this.second);
		if (this.usecondSet)
			builder.setUsecond(this.usecond);
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	public final void fromProto(final FxeResponse.TickTimestamp proto) {
		if (proto.hasSecond()) {
			final int second = proto.getSecond();
			this.second = second;
			this.secondSet = true;
		}
		if (proto.hasUsecond()) {
			final int usecond = proto.getUsecond();
			this.usecond = usecond;
			this.usecondSet = true;
		}
	}

	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.TickTimestamp.parseFrom(bytes));
	}

	public final String getTypeName() {
		return "TickTimestamp";
	}
}
