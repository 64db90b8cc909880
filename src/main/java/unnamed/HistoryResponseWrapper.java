/*
 * Holds a list of HistoryPoint wrappers decoded from a protobuf history response. fromBytes parses
 * the bytes, and mergeFrom wraps each protobuf point in a new HistoryPoint and appends it. toProto
 * converts the held points back in list order. getPoints returns the live list, so changes made
 * through it show in later toProto and toString calls.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryResponseWrapper implements ProtoMessage, TypedMessage {
	private List<HistoryPoint> points = new ArrayList();

	public final List<HistoryPoint> getPoints() {
		return this.points;
	}

	public final FxeResponse.HistoryResponse toProto() {
		FxeResponse.HistoryResponse.Builder builder = FxeResponse.HistoryResponse.newBuilder();
		Iterator iterator = this.points.iterator();

		while (iterator.hasNext()) {
			HistoryPoint point = (HistoryPoint) iterator.next();
			builder.addPoints(point.toProto());
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Appends rather than replaces: merging the same three-point response twice leaves six points.
	 */
	public final void mergeFrom(FxeResponse.HistoryResponse response) {
		Iterator iterator = response.getPointsList().iterator();

		while (iterator.hasNext()) {
			FxeResponse.HistoryPoint protoPoint = (FxeResponse.HistoryPoint) iterator.next();
			HistoryPoint point = new HistoryPoint();
			point.mergeFrom(protoPoint);
			this.points.add(point);
		}

	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.HistoryResponse.parseFrom(buff));
	}

	public final String getTypeName() {
		return "HistoryResponse";
	}

	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_HISTORYRESPONSE;
	}
}
