/*
 * Holds two untyped, public, mutable references, and also provides the static target checks that
 * Division uses to choose a group of codes.
 */
package unnamed;

public class Pair {
    public Object first;
    public Object second;

    /**
     * Calling equals on the literal makes a null target give false.
     */
    public static boolean isRbs() {
        return "rbs".equals(LanguageInfo.getTarget());
    }

    public static boolean isSolnofen() {
        return "solnofen".equals(LanguageInfo.getTarget());
    }

    public static boolean isMyg() {
        return "myg".equals(LanguageInfo.getTarget());
    }

    public Pair(final Object first, final Object second)
    {
        this.first = first;
        this.second = second;
    }
    public Pair()
    {}

    public Object getFirst()
    {
        return this.first;
    }
    public Object getSecond()
    {
        return this.second;
    }
}
