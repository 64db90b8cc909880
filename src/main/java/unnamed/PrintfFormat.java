/*
 * Implements a subset of C printf for a single floating-point conversion. The constructor parses
 * one pattern into literal prefix and suffix text, flags, width, precision and a conversion
 * letter. format renders a double with formatFixed for 'f' or formatExponent for 'e', 'E', 'g' and
 * 'G', adds the sign and zero padding, space-fills to the width and wraps the result in the
 * literal text. formatFixed and formatExponent call each other, for values too large for a long
 * and for g-style values in fixed range. format stores a default precision in the field, so one
 * instance keeps it across calls.
 */
package unnamed;

final class PrintfFormat {
  private int width = 0;
  private int precision = -1;
  private String prefix = "";
  private String suffix = "";
  private boolean zeroPad = false;
  private boolean plusFlag = false;
  private boolean alternateForm = false;
  private boolean spaceFlag = false;
  private boolean leftJustify = false;
  private char conversion = ' ';

  public PrintfFormat(String arg) {

    int length = arg.length();
    int index = 0;
    // status drives a staged parse: 0 copies literal text, 1 reads flags, 2 reads width, 3 reads
    // precision, 4 takes the conversion letter, and 5 means the pattern ran out.
    int status = 0;

    while (status == 0) {
      if (index >= length) {
        status = 5;
      } else if (arg.charAt(index) == '%') {
        // A lone '%' at the very end has no conversion and is rejected, while "%%" adds one
        // literal percent sign to the prefix.
        if (index >= length - 1) {
          throw new IllegalArgumentException();
        }
        if (arg.charAt(index + 1) == '%') {
          prefix = prefix + '%';
          index++;
        } else {
          status = 1;
        }
      } else {
        prefix = prefix + arg.charAt(index);
      }
      index++;
    }

    while (status == 1) {
      if (index >= length) {
        status = 5;
      } else if (arg.charAt(index) == ' ') {
        spaceFlag = true;
      } else if (arg.charAt(index) == '-') {
        leftJustify = true;
      } else if (arg.charAt(index) == '+') {
        plusFlag = true;
      } else if (arg.charAt(index) == '0') {
        zeroPad = true;
      } else if (arg.charAt(index) == '#') {
        alternateForm = true;
      } else {
        status = 2;
        // Stepping back cancels the increment below, so the first non-flag character is read again
        // as the start of the width.
        index--;
      }
      index++;
    }

    while (status == 2) {
      if (index >= length) {
        status = 5;
      } else if ('0' <= arg.charAt(index) && arg.charAt(index) <= '9') {
        // Width digits accumulate left to right, e.g. "12" gives 1*10+2 = 12.
        width =
            width * 10
                + (((int) arg.charAt(index)) - ((int) '0'));
        index++;
      } else if (arg.charAt(index) == '.') {
        status = 3;
        // precision becomes 0 only once a '.' is seen; without one it stays -1 and format later
        // uses 6.
        precision = 0;
        index++;
      } else {
        status = 4;
      }
    }

    while (status == 3) {
      if (index >= length) {
        status = 5;
      } else if ('0' <= arg.charAt(index) && arg.charAt(index) <= '9') {
        precision =
            precision * 10
                + (((int) arg.charAt(index)) - ((int) '0'));
        index++;
      } else {
        status = 4;
      }
    }

    if (status == 4) {
      if (index < length) {
        conversion = arg.charAt(index);
      }
      index++;
    }

    // Text after the conversion letter is kept as a literal suffix, e.g. "%.2f kg" gives the
    // suffix " kg".
    if (index < length) {
      suffix = arg.substring(index, length);
    }
  }

  /**
   * Brings the value into [1,10) by repeated division or multiplication, tracking exp and the
   * inverse factor, e.g. 1234.5 gives exp 3, factor 0.001 and mantissa 1.2345. Zero skips this and
   * keeps exp 0.
   */
  private String formatExponent(double arg) {

    String buffer = "";

    double value = arg;

    int exp = 0;
    double factor = 1.0;
    if (value != 0.0) {
      while (value >= 10.0) {
        exp++;
        factor /= 10.0;
        value /= 10.0;
      }
      while (value < 1.0) {
        exp--;
        factor *= 10.0;
        value *= 10.0;
      }
    }

    // 'g' and 'G' use fixed notation when the exponent is from -4 up to precision-1; otherwise the
    // mantissa arg*factor is formatted fixed and the exponent is appended.
    if ((conversion == 'g' || conversion == 'G')
        && (exp >= -4 && exp < precision)) {
      buffer = formatFixed(arg);
    } else {

      buffer = buffer + formatFixed(arg * factor);

      if (conversion == 'e' || conversion == 'g') {
        buffer = buffer + "e";
      } else {
        buffer = buffer + "E";
      }

      // The exponent is padded to three digits by taking the last three characters of "000" plus
      // the digits, e.g. exp 5 gives "+005" and exp -12 gives "-012".
      String zeros = "000";
      if (exp >= 0) {
        buffer = buffer + "+";
        zeros = zeros + exp;
      } else {
        buffer = buffer + "-";
        zeros = zeros + -exp;
      }

      buffer =
          buffer
              + zeros.substring(zeros.length() - 3, zeros.length());
    }

    return buffer;
  }

  private String formatFixed(double arg) {

    // 'g' and 'G' drop trailing zeros from the fraction unless the '#' flag is set.
    boolean chop = (conversion == 'G' || conversion == 'g')
        && !alternateForm;

    String buffer = "";

    // Values above Long.MAX_VALUE cannot go through the long split below, so they are written in
    // exponent form.
    if (arg > (double) Long.MAX_VALUE) {
      buffer = formatExponent(arg);
    }

    else {
      if (precision == 0) {
        // Rounds half up by adding 0.5 before truncating, e.g. 2.5 gives 3; format passes only
        // non-negative magnitudes.
        long itmp = (long) (arg + 0.5);
        buffer = buffer + itmp;

        if (!chop) {
          buffer = buffer + ".";
        }
      }

      else {
        long itmp = (long) arg;
        double dtmp = arg - (double) itmp;
        // Guards the split into integer and fraction parts; a fraction outside [0,1) is sent to
        // exponent form instead.
        if (dtmp >= 1.0 || dtmp < 0.0) {
          return formatExponent(arg);
        }

        double factor = 1.0;
        StringBuilder zerosBuf = new StringBuilder();
        // factor ends at 10^precision, e.g. 1000 for precision 3, and zeros holds that many '0'
        // characters for left-padding the fraction.
        for (int i = 1; i <= precision
            && factor <= (double) Long.MAX_VALUE; i++) {
          factor *= 10;
          zerosBuf.append("0");
        }
        String zeros = zerosBuf.toString();

        // Rounds the scaled fraction half up; a carry such as 0.996 at precision 2 (99.6+0.5 gives
        // 100) is moved into the integer part, leaving fraction 0.
        long fraction = (long) (dtmp * factor + 0.5);
        if (fraction >= factor) {
          fraction = 0;
          itmp += 1;
        }
        String ibuf = fraction + "";
        ibuf = zeros + ibuf;
        // Prefixing zeros and keeping the last precision characters restores leading zeros, e.g.
        // fraction 5 at precision 3 becomes ".005".
        ibuf =
            "."
                + ibuf.substring(ibuf.length() - precision,
                    ibuf.length());

        if (chop) {
          // Scans back past trailing zeros and also drops a bare point, so ".500" becomes ".5" and
          // ".000" becomes empty.
          int lastMandatoryDigit = ibuf.length() - 1;
          for (; lastMandatoryDigit >= 0; --lastMandatoryDigit) {
            if (ibuf.charAt(lastMandatoryDigit) != '0') {
              break;
            }
          }
          if (lastMandatoryDigit >= 0
              && ibuf.charAt(lastMandatoryDigit) == '.') {
            --lastMandatoryDigit;
          }
          ibuf = ibuf.substring(0, lastMandatoryDigit + 1);
        }

        buffer = itmp + ibuf;
      }
    }

    return buffer;
  }

  public final String format(double arg) {

    // Infinite arguments print a notice to standard output and return an empty string.
    if (arg == Double.NEGATIVE_INFINITY
        || arg == Double.POSITIVE_INFINITY) {
      System.out.println("*** Format: Infinity");
      return "";
    }

    // The default precision 6 is written into the field, so it stays in effect for later calls on
    // the same instance.
    if (precision < 0) {
      precision = 6;
    }

    int sign = 1;
    double value = arg;
    // Digits are produced from the magnitude and the sign is added back as a prefix below; the '+'
    // and ' ' flags apply only to non-negative values.
    if (arg < 0.0) {
      sign = -1;
      value = -arg;
    }

    String buffer = "";

    if (conversion == 'f') {
      buffer = formatFixed(value);
    }

    else if (conversion == 'e' || conversion == 'E'
        || conversion == 'g' || conversion == 'G') {
      buffer = formatExponent(value);
    }

    else {
      // Any conversion other than f, e, E, g or G, including the blank default when the pattern
      // names none, is rejected.
      throw new IllegalArgumentException();
    }

    String prefix = "";
    if (sign < 0) {
      prefix = "-";
    } else if (sign > 0) {
      if (plusFlag) {
        prefix = "+";
      } else if (spaceFlag) {
        prefix = " ";
      }
    } else if (conversion == 'o' && alternateForm && buffer.length() > 0
        && buffer.charAt(0) != '0') {
      prefix = "0";
    } else if (conversion == 'x' && alternateForm) {
      prefix = "0x";
    } else if (conversion == 'X' && alternateForm) {
      prefix = "0X";
    }

    int padding = 0;
    // With the '0' flag, zeros fill out to the full width counting the sign, e.g. "%08.2f" on -3.5
    // gives "-" + "000" + "3.50" = "-0003.50".
    if (zeroPad) {
      padding = width;
    } else if ((conversion == 'd' || conversion == 'i'
        || conversion == 'x' || conversion == 'X' || conversion == 'o')
        && this.precision > 0) {
      padding = this.precision;
    }

    buffer =
        prefix
            + repeatChar('0', padding - prefix.length()
                - buffer.length()) + buffer;

    // Space fill is whatever width remains after zero padding; with the '-' flag it goes after the
    // number instead of before it.
    String fill = repeatChar(' ', this.width - buffer.length());

    // this.prefix and this.suffix are the pattern's literal text, separate from the local sign
    // prefix above.
    if (leftJustify) {
      buffer = this.prefix + buffer + fill + this.suffix;
    } else {
      buffer = this.prefix + fill + buffer + this.suffix;
    }

    return buffer;
  }

  /**
   * A count of zero or less gives an empty string, so callers can pass a negative shortfall
   * straight in.
   */
  private static String repeatChar(char ch, int l) {
    if (l <= 0) {
      return "";
    }
    StringBuffer sb = new StringBuffer(l);
    for (int i = 0; i < l; ++i) {
      sb.append(ch);
    }
    return sb.toString();
  }
}
