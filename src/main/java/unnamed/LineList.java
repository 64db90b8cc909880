package unnamed;

import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;
import java.util.Vector;

public class LineList {
    private Vector<String> lines = new Vector<String>();
    private static SimpleDateFormat dateFormat;

    static {
        byte[] crlf = {13, 10};
        dateFormat = new SimpleDateFormat();
        // The shared date format prints times in GMT.
        dateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
        dateFormat.applyPattern("d MMM yyyy HH:mm:ss z");
    }

    public LineList() {
    }

    public LineList(byte[] resourceData, byte[] customData) {

    }

    /**
     * Add a string to the end of this list of strings
     */
    public void add(String value) {
        lines.add(value);
    }

    /**
     * This function returns the vector of strings itself.
     * This allows lines to be modified without having to create a new linelist
     */
    public Vector getLines() {
        // Returns the live vector, so changes show up in later toString calls.
        return lines;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("");
        for (String line : lines) {
            String text = line;
            // Null entries are skipped and every other line ends with "\n", so ["a", null, "b"]
            // gives "a\nb\n".
            if (text != null)
                sb.append(text).append("\n");
        }
        return sb.toString();
    }
}
