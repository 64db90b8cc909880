/*
 * Holds one history bar: a timestamp, open, close, maximum and minimum prices for both bid and
 * ask, and a dancingBear flag. fromBytes parses the bytes and passes the message to mergeFrom,
 * which copies each present field and raises its presence flag. toProto rebuilds a message holding
 * only the flagged fields, and toString prints it. Unlike the response classes, it implements only
 * ProtoMessage, so it reports no message type.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class HistoryPoint implements ProtoMessage {

    /**
     * Each value field is paired with a has flag, because a zero price or timestamp is a valid
     * value and cannot by itself mark a field as missing.
     */
    private int timestamp;
    private boolean hasTimestamp;
    private double openBid;
    private boolean hasOpenBid;
    private double openAsk;
    private boolean hasOpenAsk;
    private double closeBid;
    private boolean hasCloseBid;
    private double closeAsk;
    private boolean hasCloseAsk;
    private double maxBid;
    private boolean hasMaxBid;
    private double maxAsk;
    private boolean hasMaxAsk;
    private double minBid;
    private boolean hasMinBid;
    private double minAsk;
    private boolean hasMinAsk;
    private boolean dancingBear;
    private boolean hasDancingBear;

    /**
     * Getters return the stored value, which is zero until mergeFrom has seen the field; no
     * accessor here exposes the has flags.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public double getOpenBid() {
        return openBid;
    }

    public double getOpenAsk() {
        return openAsk;
    }

    public double getCloseBid() {
        return closeBid;
    }

    public double getCloseAsk() {
        return closeAsk;
    }

    public double getMaxBid() {
        return maxBid;
    }

    public double getMaxAsk() {
        return maxAsk;
    }

    public double getMinBid() {
        return minBid;
    }

    public double getMinAsk() {
        return minAsk;
    }

    /**
     * Fields without a flag are left off the builder, so a point merged from a message with only
     * timestamp and openBid rebuilds into a message with just those two fields.
     */
    public FxeResponse.HistoryPoint toProto() {
        FxeResponse.HistoryPoint.Builder result = FxeResponse.HistoryPoint.newBuilder();
        if (hasTimestamp)
            result.setTimestamp(timestamp);
        if (hasOpenBid)
            result.setOpenBid(openBid);
        if (hasOpenAsk)
            result.setOpenAsk(openAsk);
        if (hasCloseBid)
            result.setCloseBid(closeBid);
        if (hasCloseAsk)
            result.setCloseAsk(closeAsk);
        if (hasMaxBid)
            result.setMaxBid(maxBid);
        if (hasMaxAsk)
            result.setMaxAsk(maxAsk);
        if (hasMinBid)
            result.setMinBid(minBid);
        if (hasMinAsk)
            result.setMinAsk(minAsk);
        if (hasDancingBear)
            result.setDancingBear(dancingBear);
        return result.build();
    }

    public String toString() {
        return toProto().toString();
    }

    /**
     * Merging overwrites only the fields present in the incoming message: a point holding openBid
     * 1.25, merged with a message carrying only closeBid 1.30, keeps 1.25 and gains 1.30.
     */
    public void mergeFrom(FxeResponse.HistoryPoint proto) {
        if (proto.hasTimestamp()) {
            this.timestamp = proto.getTimestamp();
            this.hasTimestamp = true;
        }
        if (proto.hasOpenBid()) {
            this.openBid = proto.getOpenBid();
            this.hasOpenBid = true;
        }
        if (proto.hasOpenAsk()) {
            this.openAsk = proto.getOpenAsk();
            this.hasOpenAsk = true;
        }
        if (proto.hasCloseBid()) {
            this.closeBid = proto.getCloseBid();
            this.hasCloseBid = true;
        }
        if (proto.hasCloseAsk()) {
            this.closeAsk = proto.getCloseAsk();
            this.hasCloseAsk = true;
        }
        if (proto.hasMaxBid()) {
            this.maxBid = proto.getMaxBid();
            this.hasMaxBid = true;
        }
        if (proto.hasMaxAsk()) {
            this.maxAsk = proto.getMaxAsk();
            this.hasMaxAsk = true;
        }
        if (proto.hasMinBid()) {
            this.minBid = proto.getMinBid();
            this.hasMinBid = true;
        }
        if (proto.hasMinAsk()) {
            this.minAsk = proto.getMinAsk();
            this.hasMinAsk = true;
        }
        if (proto.hasDancingBear()) {
            this.dancingBear = proto.getDancingBear();
            this.hasDancingBear = true;
        }
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.HistoryPoint.parseFrom(bytes));
    }

    public String getTypeName() {
        return "HistoryPoint";
    }
}
