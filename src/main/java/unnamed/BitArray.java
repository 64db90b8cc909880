package unnamed;

import java.util.Vector;

/**
 * <P>
 * A Class for extracting bit fields from a long value.
 */
public final class BitArray
{
/*    === FIELDS === */

    /** The defined bit fields, by location.*/
    private Vector slots = new Vector();

/*    === INITIALISATION === */

    /**
     * A simple constructor.
     */
    BitArray()
    {
    }

    /*    === Operations === */

    /**
     * <P>
     * Defines a bit field in this bit array. Thereafter, the field's value
     * can be obtained with extract().
     * </P>
     *
     * @param   location The index of the field.
     * @param   offset The position of the field's lowest bit.
     * @param   bits The width of the field in bits.
     */
    public final void define(int location, int offset, int bits)
    {
        // Empty slots are added up to location, so fields can be defined in any order. Redefining
        // a location overwrites it.
        while(this.slots.size() <= location)
            this.slots.add(new MessageTiming(this));

		((MessageTiming)this.slots.get(location)).index = offset;
		((MessageTiming)this.slots.get(location)).receivedTime = (1L << bits) - 1;
		((MessageTiming)this.slots.get(location)).sentTime = ((MessageTiming)this.slots.get(location)).receivedTime << offset;
    }


    /**
     *    Provide the field at the passed index of the passed value, by
     * masking it out and shifting it down.
     *
     */
    final long extract(long value, int index)
    {
        // The unsigned shift returns high fields non-negative. An undefined index throws
        // ArrayIndexOutOfBoundsException.
        return (value & ((MessageTiming)slots.get(index)).sentTime) >>> ((MessageTiming)slots.get(index)).index;
    }
}
