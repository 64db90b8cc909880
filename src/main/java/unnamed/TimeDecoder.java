package unnamed;

import java.util.Date;

final public class TimeDecoder {
  private BitArray offsets;

  TimeDecoder(){
    offsets = new BitArray();
    offsets.define(0, 0, 10);
    offsets.define(1, 10, 11);
  }

  public final void decodeTime(int value, long timeModulus, Date timeOutput){
    long l1 = offsets.extract(value, 1);
    long l2 = offsets.extract(value, 0);
    // put the low 11 bits of the seconds into the reference time and take the nearest wrap
    long l3 = (timeModulus & 0xFFFFFFFFFFFFF800L | l1);
    long delta = l3 - timeModulus;

    // Moves l3 by 2048 s toward the reference: reference 5000 with l1 2047 gives 6143, delta 1143,
    // so 4095.
    if (Math.abs(delta) > 1023L)
      if (delta < 0L) l3 += 2048L;
      else l3 -= 2048L;
    timeOutput.setTime(1000L * l3 + l2);
  }

}
