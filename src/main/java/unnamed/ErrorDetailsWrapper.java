/*
 * Holds the four optional price fields of FxeResponse.ErrorDetails: current price, requested
 * price, minimum limit and maximum limit. mergeFrom copies them in from a message. toProto
 * rebuilds a message from them. fromBytes parses bytes and then merges. Each value has its own
 * presence flag, so a field that was never received stays absent when the message is rebuilt.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ErrorDetailsWrapper implements ProtoMessage {
    /**
     * Each value is paired with a flag, because an unset double reads 0.0 and could not otherwise
     * be told apart from a real zero.
     */
    private double currentPrice;
    private boolean currentPriceSet;
    private double requestedPrice;
    private boolean requestedPriceSet;
    private double minLimit;
    private boolean minLimitSet;
    private double maxLimit;
    private boolean maxLimitSet;

    public final double getCurrentPrice() {
        return this.currentPrice;
    }

    public final double getRequestedPrice() {
        return this.requestedPrice;
    }

    public final double getMinLimit() {
        return this.minLimit;
    }

    public final double getMaxLimit() {
        return this.maxLimit;
    }

    /**
     * Sets only the fields whose flag is true. For example, after merging a message with just
     * minLimit 1.5, the output carries only minLimit, not three zeros.
     */
    public final FxeResponse.ErrorDetails toProto() {
        FxeResponse.ErrorDetails.Builder builder = FxeResponse.ErrorDetails.newBuilder();
        if (this.currentPriceSet) {
            builder.setCurrentPrice(this.currentPrice);
        }
        if (this.requestedPriceSet) {
            builder.setRequestedPrice(this.requestedPrice);
        }
        if (this.minLimitSet) {
            builder.setMinLimit(this.minLimit);
        }
        if (this.maxLimitSet) {
            builder.setMaxLimit(this.maxLimit);
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        // Builds a new message on every call, so the text always reflects the current field
        // values.
        return toProto().toString();
    }

    /**
     * Fields absent from proto keep their earlier values and flags, so successive merges
     * accumulate rather than replace the whole state.
     */
    public final void mergeFrom(FxeResponse.ErrorDetails proto) {
        if (proto.hasCurrentPrice()) {
            this.currentPrice = proto.getCurrentPrice();
            this.currentPriceSet = true;
        }
        if (proto.hasRequestedPrice()) {
            this.requestedPrice = proto.getRequestedPrice();
            this.requestedPriceSet = true;
        }
        if (proto.hasMinLimit()) {
            this.minLimit = proto.getMinLimit();
            this.minLimitSet = true;
        }
        if (proto.hasMaxLimit()) {
            this.maxLimit = proto.getMaxLimit();
            this.maxLimitSet = true;
        }
    }

    /**
     * parseFrom throws on malformed bytes before mergeFrom runs, so a failed parse leaves this
     * object unchanged.
     */
    public final void fromBytes(byte[] message) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.ErrorDetails.parseFrom(message));
    }

    public final String getTypeName() {
        return "ErrorDetails";
    }
}
