/*
 * Holds the fields of FxeResponse.SymbolParams for one symbol. These are scalar settings, a type,
 * a halted flag, trailing-stop bounds and a repeated list of per-home-currency entries. mergeFrom
 * turns an incoming message into local fields and child wrappers. toProto rebuilds a message from
 * them, and fromBytes is parse-then-merge. Every scalar has a presence flag, so only received or
 * set fields are written back. The list has no flag and is always written in full.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

public final class SymbolParamsWrapper implements ProtoMessage {
    private String symbol;
    private boolean symbolSet;
    private int precision;
    private boolean precisionSet;
    private double piploc;
    private boolean piplocSet;
    private long maxTradeUnits;
    private boolean maxTradeUnitsSet;
    private int id;
    private boolean idSet;
    /**
     * Holds PerHomeCurrencyInfoWrapper instances under a raw type. It starts empty, so toProto and
     * getPerHomeCurrencyInfoList never see null.
     */
    private List perHomeCurrencyInfos = new ArrayList<>();
    /**
     * Stored as the ComponentType form and converted with ComponentType.fromProto on merge and
     * toProto on output.
     */
    private ComponentType type;
    private boolean typeSet;
    private boolean halted;
    private boolean haltedSet;
    private int maxTrailingStop;
    private boolean maxTrailingStopSet;
    private int minTrailingStop;
    private boolean minTrailingStopSet;

    public final String getSymbol() {
        return this.symbol;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final double getPiploc() {
        return this.piploc;
    }

    public final long getMaxTradeUnits() {
        return this.maxTradeUnits;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it show up in later toProto
     * output.
     */
    public final List getPerHomeCurrencyInfoList() {
        return this.perHomeCurrencyInfos;
    }

    public final ComponentType getType() {
        return this.type;
    }

    public final boolean isHalted() {
        return this.halted;
    }

    public final int getMaxTrailingStop() {
        return this.maxTrailingStop;
    }

    public final int getMinTrailingStop() {
        return this.minTrailingStop;
    }

    public final FxeResponse.SymbolParams toProto() {
        FxeResponse.SymbolParams.Builder builder = FxeResponse.SymbolParams.newBuilder();
        if (this.symbolSet) {
            builder.setSymbol(this.symbol);
        }
        if (this.precisionSet) {
            builder.setPrecision(this.precision);
        }
        if (this.piplocSet) {
            builder.setPiploc(this.piploc);
        }
        if (this.maxTradeUnitsSet) {
            builder.setMaxTradeUnits(this.maxTradeUnits);
        }
        if (this.idSet) {
            builder.setId(this.id);
        }
        // Every element must be a PerHomeCurrencyInfoWrapper, or this cast loop throws
        // ClassCastException. Entries are added in list order, and an empty list adds none.
        for (PerHomeCurrencyInfoWrapper wrapper : (List<PerHomeCurrencyInfoWrapper>) this.perHomeCurrencyInfos) {
            builder.addPerHomeCurrencyInfo(wrapper.toProto());
        }
        if (this.typeSet) {
            // The flag check matters here: an unset type is null, and calling toProto on it would
            // throw.
            builder.setType(this.type.toProto());
        }
        if (this.haltedSet) {
            builder.setHalted(this.halted);
        }
        if (this.maxTrailingStopSet) {
            builder.setMaxTrailingStop(this.maxTrailingStop);
        }
        if (this.minTrailingStopSet) {
            builder.setMinTrailingStop(this.minTrailingStop);
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    /**
     * Scalars present in proto overwrite the current values, but list entries are appended.
     * Merging the same message with two entries twice therefore leaves four wrappers.
     */
    public final void mergeFrom(FxeResponse.SymbolParams proto) {
        if (proto.hasSymbol()) {
            this.symbol = proto.getSymbol();
            this.symbolSet = true;
        }
        if (proto.hasPrecision()) {
            this.precision = proto.getPrecision();
            this.precisionSet = true;
        }
        if (proto.hasPiploc()) {
            this.piploc = proto.getPiploc();
            this.piplocSet = true;
        }
        if (proto.hasMaxTradeUnits()) {
            this.maxTradeUnits = proto.getMaxTradeUnits();
            this.maxTradeUnitsSet = true;
        }
        if (proto.hasId()) {
            this.id = proto.getId();
            this.idSet = true;
        }
        // Each incoming entry gets its own new wrapper, so the stored entries do not share state
        // with each other.
        for (FxeResponse.PerHomeCurrencyInfo info : proto.getPerHomeCurrencyInfoList()) {
            PerHomeCurrencyInfoWrapper wrapper = new PerHomeCurrencyInfoWrapper();
            wrapper.mergeFrom(info);
            this.perHomeCurrencyInfos.add(wrapper);
        }
        if (proto.hasType()) {
            this.type = ComponentType.fromProto(proto.getType());
            this.typeSet = true;
        }
        if (proto.hasHalted()) {
            this.halted = proto.getHalted();
            this.haltedSet = true;
        }
        if (proto.hasMaxTrailingStop()) {
            this.maxTrailingStop = proto.getMaxTrailingStop();
            this.maxTrailingStopSet = true;
        }
        if (proto.hasMinTrailingStop()) {
            this.minTrailingStop = proto.getMinTrailingStop();
            this.minTrailingStopSet = true;
        }
    }

    /**
     * A malformed byte array makes parseFrom throw before any field or list entry changes.
     */
    public final void fromBytes(byte[] message) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.SymbolParams.parseFrom(message));
    }

    /**
     * Fixed label, the same for every instance whatever its contents.
     */
    public final String getTypeName() {
        return "SymbolParams";
    }
}
