/*
 * Holds a top-up amount and two int times, set once in the constructor and exposed only through
 * toString, which prints the times as dates.
 */
package unnamed;

import java.util.Date;

/**
 * Immutable holder of margin call state values.
 */
public final class MarginCallSummary {

    private final double topUpAmount;
    private final int marginCallStartTime;
    private final int topUpDeadline;


    public MarginCallSummary(final double topUpAmount, final int marginCallStartTime, final int topUpDeadline) {
        this.topUpAmount = topUpAmount;
        this.marginCallStartTime = marginCallStartTime;
        this.topUpDeadline = topUpDeadline;
    }

    /**
     * @see java.lang.Object#toString()
     * @return string
     */
    @Override
    public final String toString() {

        final StringBuilder builder = new StringBuilder();
        // Multiplying by 1000L widens to long first, so a value such as 2000000000 does not
        // overflow int. Date reads it as milliseconds since the epoch.
        builder.append("marginCallStartTime: " + new Date(this.marginCallStartTime * 1000L) + ", ");
        builder.append("topUpAmount: " + this.topUpAmount + ", ");
        builder.append("topUpDeadline: " + new Date(this.topUpDeadline * 1000L));

        return builder.toString();
    }
}
