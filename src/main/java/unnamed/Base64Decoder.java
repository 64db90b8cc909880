package unnamed;

/**
 * Base64 decoder.
 */
public final class Base64Decoder {

  private char plusChar;
  private char slashChar;
  private char padChar;

  /**
   * Shared by all instances and built by the first constructor call; the null check on
   * ENCODE_TABLE_BASE guards it.
   */
  private static int[] DECODE_TABLE;
  private static char[] ENCODE_TABLE_BASE;

  private int[] decodeTable;

  /**
   * Initializes the Base64 decoder.
   */
  public Base64Decoder() {
    String newline = System.getProperty("line.separator");

    plusChar = '+';
    slashChar = '/';
    padChar = '=';
    plusChar = '+';
    slashChar = '/';
    padChar = '=';

    initTables();
  }

  private void initTables() {
    if (ENCODE_TABLE_BASE == null) {
      ENCODE_TABLE_BASE = new char[64];
      DECODE_TABLE = new int[256];

      int i;
      for (i = 0; i <= 25; i++) {
        ENCODE_TABLE_BASE[i] = (char) ('A' + i);
      }
      for (i = 0; i <= 25; i++) {
        ENCODE_TABLE_BASE[i + 26] = (char) ('a' + i);
      }
      for (i = 0; i <= 9; i++) {
        ENCODE_TABLE_BASE[i + 52] = (char) ('0' + i);
      }

      ENCODE_TABLE_BASE[62] = plusChar;
      ENCODE_TABLE_BASE[63] = slashChar;

      // -1 marks characters outside the alphabet, -2 marks the pad.
      for (i = 0; i < 256; i++) {
        DECODE_TABLE[i] = -1;
      }
      for (i = 0; i < 64; i++) {
        DECODE_TABLE[ENCODE_TABLE_BASE[i]] = i;
      }

      DECODE_TABLE[padChar] = -2;
    }

    decodeTable = DECODE_TABLE;
  }

  /**
   * Decodes data from Base64 notation.
   * 
   * @param encoded the string to decode
   * @return the decoded data
   */
  public final byte[] decode(String encoded) {

    // Sized for full four-character groups; skipped characters and pads leave it too long, and it
    // is trimmed at the end.
    byte[] raw = new byte[(encoded.length() / 4) * 3];
    int p = 0;
    int e = 0;

    int buffer = 0;
    int length = encoded.length();
    int numericalPad = 0; // number of pad characters seen
    int decodeAs;
    char source;

    for (int i = 0; i < length; i++) {

      // Look up numerical equivalent (or flag).

      source = encoded.charAt(i);
      // Characters above 255 count as outside the alphabet, which keeps the index inside the
      // 256-entry table.
      decodeAs = (source <= 255) ? decodeTable[source] : -1;

      // How we treat the numerical equivalent depends on
      // if it's a pad.

      current_switch:

      switch (decodeAs) {

        case -2:
          // A pad adds six zero bits. A group ending in "==" still yields 3 bytes, and both pad
          // bytes are dropped at the end.
          numericalPad++; // trailing pad
          decodeAs = 0; // a pad counts as zero bits; fall through

        default:
          // p counts the sextets in the current group. The fourth completes 24 bits, which are
          // stored as three bytes, high byte first.
          switch (p) {

            case 0:
              // Start a new group of four characters.
              buffer = decodeAs;

              // Set the next state and keep going.
              p = 1;
              break current_switch;

            case 1:
              buffer = buffer << 6;
              buffer = buffer | decodeAs;
              p = 2;
              break current_switch;

            case 2:
              buffer = buffer << 6;
              buffer = buffer | decodeAs;
              p = 3;
              break current_switch;

            case 3:
              // This should be buffer's last
              // stuff, so now we'll store
              // result in raw array.
              buffer = buffer << 6;
              buffer = buffer | decodeAs;
              // We are pushing 4, sixes into
              // a three byte buffer.
              raw[e + 2] = (byte) buffer;
              buffer = buffer >>> 8;
              raw[e + 1] = (byte) buffer;
              buffer = buffer >>> 8;
              raw[e] = (byte) buffer;

              // Set state for next round.
              p = 0;
              e = e + 3;
              break current_switch;

            default:
              break;
          }
          break;

        case -1:
          // Not a Base64 character; skip it.
          break;
      }
    }

    // A partially filled group means the input was not
    // a multiple of four characters.

    if (p != 0) {
      throw new ArrayIndexOutOfBoundsException(
          "Input to decode not an even multiple of 4 characters; pad with " + padChar);
    }

    // Now we shave off the pads if we know
    // of any.

    int decodedLength = e - numericalPad;
    if (raw.length != decodedLength) {

      byte[] temp = new byte[decodedLength];
      System.arraycopy(raw, 0, temp, 0, decodedLength);
      raw = temp;
    }

    return raw;
  }
}
