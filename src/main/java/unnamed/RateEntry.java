package unnamed;

/**
 * Immutable holder of one tick read from the rate stream; the timestamp is in seconds.
 */
public final class RateEntry {

    private final String instrumentKey;
    private final long timestamp;
    private final double bid;
    private final double ask;


    public RateEntry(final String instrumentKey, final long timestamp, final double bid, final double ask) {
        this.instrumentKey = instrumentKey;
        this.timestamp = timestamp;
        this.bid = bid;
        this.ask = ask;
    }

    public final String getInstrumentKey() {
        return this.instrumentKey;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final double getBid() {
        return this.bid;
    }

    public final double getAsk() {
        return this.ask;
    }
}
