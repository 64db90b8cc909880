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
    long lowSeconds = offsets.extract(value, 1);
    long millis = offsets.extract(value, 0);
    // put the low 11 bits of the seconds into the reference time and take the nearest wrap
    long seconds = (timeModulus & 0xFFFFFFFFFFFFF800L | lowSeconds);
    long delta = seconds - timeModulus;

    // Moves seconds by 2048 toward the reference: reference 5000 with low bits 2047 gives 6143, delta 1143,
    // so 4095.
    if (Math.abs(delta) > 1023L)
      if (delta < 0L) seconds += 2048L;
      else seconds -= 2048L;
    timeOutput.setTime(1000L * seconds + millis);
  }

}
