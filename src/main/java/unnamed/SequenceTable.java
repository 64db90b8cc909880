package unnamed;

import java.util.Date;

/**
 * <P>
 * Splits a packed int into an index (bits 0-20) and a second field
 * (bits 21-31).
 * </P>
 */
public final class SequenceTable
{
    /*    === VARIABLES === */
    private TimeDecoder values = new TimeDecoder();

    private BitArray layout = new BitArray();

    /*    === CONSTRUCTION === */

    /**
     *    Create a new instance with the two bit fields defined.
     */
    SequenceTable()
    {

        // Field 0 is 21 bits from bit 0, so indexes run from 0 to 2097151.
        layout.define(0, 0, 21);

        // Field 1 is 11 bits from bit 21. For example, (5 << 21) | 7 gives index 7 and second
        // field 5.
        layout.define(1, 21, 11);
    }

    /*    === Sequence Operations === */

    public final void decodeTime(int column, long time, Date date)
    {
        int index = (int) layout.extract(column, 0);
        values.decodeTime(index, time, date);
    }

    /**
     *    Provide the second bit field of the passed value as an integer.
     */
    public final int extract(int index)
    {
        return (int) layout.extract(index, 1);
    }
}
