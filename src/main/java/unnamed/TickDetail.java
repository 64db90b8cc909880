/*
 * A serialisable, cloneable record of a tick's identity and settings, ordered by name. clone
 * copies every field and copies the nested Tick's four settings value by value into the copy's own
 * Tick, so the two never share it. equals compares all fields, while hashCode mixes only id, type
 * and name, which equal instances share.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;

public final class TickDetail
	implements Serializable, Cloneable, Comparable
{
    /*    === VARIABLES === */

    private int id;

    private String name;

    private String label;

    private String alias;

    private int type;

    /**
     * Each instance owns its own Tick; clone and equals reach it only through its mode, value,
     * detail and limit accessors.
     */
    private Tick settings = new Tick();

    private int flags = 0;

    private int sequence;

    private int revision;

    private int generatedId = TargetConfig.getMaxLotSize();

    /**
     * Starts at -Integer.MAX_VALUE, which is -2147483647.0 as a double.
     */
    private double threshold = -Integer.MAX_VALUE;

    static
    {
        new Hashtable(500);
        new Hashtable();
        new HashMap(500);
    }

    /*    === CONSTRUCTION === */

    private TickDetail()
    {
    }

    /*    === ACCESS === */

    /**
     * Answer the name.
     */
    public final String getName()
    {
        return name;
    }

    /*    === RUNTIME OVERRIDES === */

    /**
     * Copy every field, including the settings' values.
     */
    public final Object clone()
    {
        TickDetail copy = new TickDetail();
        copy.id = id;
        copy.name = name;
        copy.label = label;
        copy.alias = alias;
        copy.type = type;
        // Settings are copied through setters rather than by sharing the Tick reference, so
        // changing the copy's settings leaves the original alone.
        copy.settings.setMode(settings.getMode());
        copy.settings.setValue(settings.getValue());
        copy.settings.setDetail(settings.getDetail());
        copy.settings.setLimit(settings.getLimit());
        copy.flags = flags;
        copy.sequence = sequence;
        copy.revision = revision;
        copy.generatedId = generatedId;
        copy.threshold = threshold;
        return copy;
    }

    /**
     * Two instances are the same iff all their fields are the same.
     */
    public final boolean equals(Object other)
    {
        boolean result = false;

        // A null argument fails instanceof and yields false; numeric fields, including the double
        // threshold, are compared with ==.
        if (other instanceof TickDetail)
            result = (this == (TickDetail) other)
                  || (other != null
                      && ((TickDetail) other).id == id
                      && ((TickDetail) other).name.equals(name)
                      && ((TickDetail) other).label.equals(label)
                      && ((TickDetail) other).alias.equals(alias)
                      && ((TickDetail) other).type == type
                      && ((TickDetail) other).settings.getMode() == settings.getMode()
                      && ((TickDetail) other).settings.getValue() == settings.getValue()
                      && ((TickDetail) other).settings.getDetail() == settings.getDetail()
                      && ((TickDetail) other).settings.getLimit() == settings.getLimit()
                      && ((TickDetail) other).flags == flags
                      && ((TickDetail) other).sequence == sequence
                      && ((TickDetail) other).revision == revision
                      && ((TickDetail) other).generatedId == generatedId
                      && ((TickDetail) other).threshold == threshold);
        return result;
    }

    /**
     * Hash over fields that equals compares, so equal instances hash alike.
     */
    public final int hashCode()
    {
        // Example: id 2, type 3 and a null name give (2*31+3)*31+0 = 2015.
        return (id * 31 + type) * 31 + (name == null ? 0 : name.hashCode());
    }

    /**
     * Provide a simple string representation.
     */
    public final String toString()
    {
        // Returns the name itself, so a null name yields null.
        return name;
    }

    /**
     * Orders by name.
     */
    public final int compareTo(Object rhs)
    {
        // A non-TickDetail argument throws ClassCastException from the cast.
        return (this).name.compareTo(((TickDetail) rhs).name);
    }
}
