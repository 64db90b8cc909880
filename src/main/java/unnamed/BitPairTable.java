package unnamed;

/**
 * Splits a long value into two 32-bit fields.
 */
public class BitPairTable
{
    private BitArray bits = new BitArray();

    /**
     * Field 0 covers bits 0-31 and field 1 bits 32-63; for 0x0000000500000007L getHigh gives 5 and
     * getLow gives 7.
     */
    BitPairTable() {
        bits.define(0, 0, 32);
        bits.define(1, 32, 32);
    }


    /**
     * Returns upper 32 bits of the given value.
     */
    public final int getHigh(long id) {
            return (int)bits.extract(id, 1);
    }

    /**
     * Returns lower 32 bits of the given value.
     */
    public final int getLow(long id) {
        // The int cast keeps 32 bits, so a field with its top bit set comes out negative.
        return (int)bits.extract(id, 0);
    }
}
