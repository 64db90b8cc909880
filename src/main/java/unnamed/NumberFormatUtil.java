/*
 * Formats a double with a fixed number of decimals, optional comma thousands separators, no
 * trailing decimal point and no minus sign on values that round to zero. format picks a "%0.Nf"
 * pattern, and formatWithPattern renders it through PrintfFormat and then post-processes the
 * string.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.Hashtable;

public final class NumberFormatUtil {

  private static String formatWithPattern(double number, String pattern,
      boolean useThousands) {
    PrintfFormat pf = new PrintfFormat(pattern);
    String result = pf.format(number);

    // start is where the comma loop stops: 3 keeps a comma from coming before the first digit
    // group, and 4 allows for a leading minus sign.
    boolean zeros = true;
    int start = 3;
    if (number < 0) {
      start = 4;
      if (number > -1) {
        char[] toCheck = result.toCharArray();
        for (int i = toCheck.length - 1; i >= 0; i--) {
          if (toCheck[i] == '.' || toCheck[i] == '-' || toCheck[i] == '0') {
            continue;
          } else {
            zeros = false;
            break;
          }
        }

        if (zeros) {
          // An all-zero result such as "-0.00" for -0.001 at 2 decimals loses its minus sign and
          // becomes "0.00".
          result = result.substring(1, result.length());
          start = 3;
        }
      }
    }

    if (useThousands) {
      int decimalIndex = result.lastIndexOf(".");
      // Commas are inserted every three places left of the decimal point, e.g. "1234567.00"
      // becomes "1234,567.00" and then "1,234,567.00"; "123.45" is left alone because its point
      // sits at index 3.
      if (decimalIndex != -1 && decimalIndex > 3) {
        int i = decimalIndex;
        while (i > start) {
          i -= 3;
          result = result.substring(0, i) + "," + result.substring(i, result.length());
        }
      }
    }

    // With zero decimals PrintfFormat's 'f' output ends in a point, e.g. 5 renders as "5.", which
    // this trims to "5".
    if (result.endsWith(".")) {
      result = result.substring(0, result.length() - 1);
    }

    return result;
  }

  private static final String[] PRECISION_PATTERNS = {
      "%0.0f", "%0.1f", "%0.2f", "%0.3f", "%0.4f",
      "%0.5f", "%0.6f", "%0.7f", "%0.8f", "%0.9f"
  };

  public static String format(double number, int decimals,
      boolean useThousands) {
    // The result has the requested number of decimals and uses thousands
    // separators when useThousands is set.
    String result, pattern;
    // Patterns for 0 to 9 decimals are prebuilt, and larger counts build the same form on the fly;
    // a negative count makes the array lookup throw ArrayIndexOutOfBoundsException.
    if (decimals < PRECISION_PATTERNS.length) {
      pattern = PRECISION_PATTERNS[decimals];
      result = formatWithPattern(number, pattern, useThousands);
    } else {
      pattern = "%0." + decimals + "f";
      result = formatWithPattern(number, pattern, useThousands);
    }
    return result;
  }

  static {
    // Side-effect-only initialization; the created objects are discarded.
    Toolkit.getDefaultToolkit();
    new Canvas();
    new Hashtable();
    int majorSteps[][] = {          { 10, 5, 2, 1 },
                          {  7, 4, 2, 1 } };
    new BigDecimal("1000");
    new BigDecimal("1000000");
    new BigDecimal("1000000000");
  }
}
