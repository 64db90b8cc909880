package unnamed;

/**
 * Class PriceDecoder to help decode bit fields of information from a
 * long field.
 */
public class PriceDecoder2 {
  private int offset;
  private int scale;
  private BitArray bits;


  /**
   *  Construct a PriceDecoder with the given parameters.
   *  Field 0 (the exponent) starts at bit 0, field 1 (the offset value)
   *  follows it, and field 2 (the scaled value) follows field 1.
   *  @param valueBits the bit width of field 2
   *  @param offsetBits the bit width of field 1
   *  @param scaleBits the bit width of field 0
   *  @param offset the amount added to field 1 before scaling
   *  @param scale the amount subtracted from the exponent in field 0
   */
  PriceDecoder2(int valueBits, int offsetBits, int scaleBits,
                int offset, int scale) {
    bits = new BitArray();

    this.offset = offset;
    this.scale = scale;

    // Fields are packed from bit 0 upward. With scaleBits 4, offsetBits 10 and valueBits 20, field
    // 0 covers bits 0-3, field 1 bits 4-13 and field 2 bits 14-33.
    bits.define(0, 0, scaleBits);
    bits.define(1, scaleBits, offsetBits);
    bits.define(2, (scaleBits + offsetBits), valueBits);
  }

  /**
   * Leaves bits null, so the value methods throw until fields are defined.
   */
  public PriceDecoder2() {
  }


  /**
   * Returns field 2 scaled by ten to the power of the exponent minus scale.
   */
  public final double scaledValueAt(long val) {
    long exponent = bits.extract((val), 0);
    long value = bits.extract((val), 2);

    // With exponent 2, scale 5 and field 2 = 12345, this gives 12345 × 10^-3 = 12.345, held as a
    // double.
    double result = (value * java.lang.Math.pow(10.0, (exponent - scale)));
    return result;
  }

  /**
   * Determine the real 'true' value for the given long,
   * taking the offset and the current scale into account.
   */
  public final double offsetValueAt(long val) {
    long exponent = bits.extract((val), 0);
    long offsetValue = bits.extract((val), 1);

    // The offset is added before scaling: field 1 = 100, offset 50, exponent 1 and scale 3 give
    // 150 × 0.01 = 1.5.
    double result = ((offsetValue + offset) * java.lang.Math.pow(10.0, (exponent - scale)));

    return result;
  }

}
