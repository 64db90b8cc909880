/*
 * Keeps the repeated boxes strings of the protobuf message in a plain list. fromProto appends the
 * message's strings in order, toProto writes the list back out in that order, and fromBytes parses
 * the bytes before calling fromProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentBoxesResponseWrapper implements ProtoMessage, TypedMessage {

	/**
	 * Starts empty, so a message with no boxes also reads as an empty list.
	 */
	private List boxes = new ArrayList();

	/**
	 * Returns the live list, so a caller's changes to it show up in the next toProto.
	 */
	public final List getBoxes() {
		return this.boxes;
	}

	public final FxeResponse.RecentBoxesResponse toProto() {
		final FxeResponse.RecentBoxesResponse.Builder builder =
			FxeResponse.RecentBoxesResponse.newBuilder();
		for (final Iterator iterator =
		     this.boxes.iterator();
		     iterator.hasNext();) {
			final String box = (String) iterator.next();
			builder.addBoxes(box);
		}
		return builder.build();
	}

	public final String toString() {
		return toProto().toString();
	}

	/**
	 * Appends without clearing, so calling it twice with a two-entry message leaves four entries.
	 */
	public final void fromProto(final FxeResponse.RecentBoxesResponse proto) {
		for (final Iterator iterator =
		     proto.getBoxesList().iterator();
		     iterator.hasNext();) {
			final String box = (String) iterator.next();
			this.boxes.add(box);
		}
	}

	public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		fromProto(FxeResponse.RecentBoxesResponse.parseFrom(bytes));
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_RECENTBOXESRESPONSE;
	}

	public final String getTypeName() {
		return "RecentBoxesResponse";
	}
}
