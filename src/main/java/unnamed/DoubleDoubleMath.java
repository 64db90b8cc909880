/*
 * Builds, once at class load, double-double tables in which each value is a high double plus a low
 * correction: e^k for integer k, a polynomial of i/1024, a series on mantissas 1 + i/1024, and
 * sin, cos and tan of i/8. Private helpers work on two-element arrays and write into
 * caller-supplied outputs. splitDouble and doubleDouble leave high parts with cleared low bits so
 * that products of two high parts are exact, and multiplyDd, addDd, reciprocalDd and
 * multiplyDdFull build on them. The public nextUp and roundToLong read none of the tables.
 */
package unnamed;

public final class DoubleDoubleMath {
   /**
    * Index k holds e^(k - 750) as EXPA[k] + EXPB[k]. The initializer fills indices 1 to 1499, and
    * index 0 keeps its default 0.0.
    */
   private static final double[]   EXPA      = new double[1500];
   private static final double[]   EXPB      = new double[1500];
   private static final double[]   LOG1A     = new double[1025];
   private static final double[]   LOG1B     = new double[1025];
   private final static double[]   IFACT     = new double[20];
   /**
    * Entry i holds the {high, low} series result for mantissa 1 + i / 1024, and each entry is its
    * own two-element array.
    */
   private static final double[][] CBRT_LOOK = new double[1024][];

   /**
    * Rows are {high, low} pairs, applied by Horner's rule from the last row to the first in powers
    * of z squared.
    */
   private static final double[][] L_COEF    = {
                                               {2.0, 0.0},
                                               {0.6666666269302368, 3.9736429850260626E-8},
                                               {0.3999999761581421, 2.3841857910019882E-8},
                                               {0.2857142686843872, 1.7029898543501842E-8},
                                               {0.2222222089767456, 1.3245471311735498E-8},
                                               {0.1818181574344635, 2.4384203044354907E-8},
                                               {0.1538461446762085, 9.140260083262505E-9},
                                               {0.13333332538604736, 9.220590270857665E-9},
                                               {0.11764700710773468, 1.2393345855018391E-8},
                                               {0.10526403784751892, 8.251545029714408E-9},
                                               {0.0952233225107193, 1.2675934823758863E-8},
                                               {0.08713622391223907, 1.1430250008909141E-8},
                                               {0.07842259109020233, 2.404307984052299E-9},
                                               {0.08371849358081818, 1.176342548272881E-8},
                                               {0.030589580535888672, 1.2958646899018938E-9},
                                               {0.14982303977012634, 1.225743062930824E-8}};

   /**
    * Each table has 14 entries, for angles i / 8 with i from 0 to 13 (0 to 1.625). Hi and Lo at
    * the same index form one double-double.
    */
   private static final double[]   sinHi;
   private static final double[]   sinLo;
   private static final double[]   cosHi;
   private static final double[]   cosLo;
   private static final double[]   tanHi;
   private static final double[]   tanLo;

   static {
      final double SINCOS_COEF1[][] = {
                                       {1.0, 5.669184079525E-24},
                                       {-0.25, -0.25},
                                       {0.3333333134651184, 1.986821492305628E-8},
                                       {-0.25, -6.663542893624021E-14},
                                       {0.19999998807907104, 1.1921056801463227E-8},
                                       {-0.1666666567325592, -7.800414592973399E-9},
                                       {0.1428571343421936, 5.650007086920087E-9},
                                       {-0.12502530217170715, -7.44321345601866E-11},
                                       {0.11113807559013367, 9.219544613762692E-9}                              };
      final double SINCOS_COEF2[][] = {
                                       {1.0, -6.032174644509064E-23},
                                       {-0.25, -0.25},
                                       {0.3333333134651184, 1.9868161777724352E-8},
                                       {-0.2499999701976776, -2.957007209750105E-8},
                                       {0.19999954104423523, 1.5830993332061267E-10},
                                       {-0.16624879837036133, -2.6033824355191673E-8}                          };

      sinHi = new double[14];
      sinLo = new double[14];
      cosHi = new double[14];
      cosLo = new double[14];
      tanHi = new double[14];
      tanLo = new double[14];

      final long[] RECIPROCAL_2PI_BITS = {2935890503282001226L, 9154082963658192752L, 3952090531849364496L,
                  9193070505571053912L, 7910884519577875640L, 113236205062349959L, 4577762542105553359L,
                  -5034868814120038111L, 4208363204685324176L, 5648769086999809661L, 2819561105158720014L,
                  -4035746434778044925L, -302932621132653753L, -2644281811660520851L, -3183605296591799669L,
                  6722166367014452318L, -3512299194304650054L, -7278142539171889152L};
      final long[] PI_OVER_4_BITS = {-3958705157555305932L, -4267615245585081135L};
      final double[] EIGHTHS = {0.0, 0.125, 0.25, 0.375, 0.5, 0.625, 0.75, 0.875, 1.0, 1.125, 1.25, 1.375,
                  1.5, 1.625};
      final double[] CBRT_TWO = {0.6299605249474366, 0.7937005259840998, 1.0, 1.2599210498948732,
                  1.5874010519681994};

      IFACT[0] = 1;
      for (int i = 1; i < IFACT.length; i++) {
         IFACT[i] = IFACT[i - 1] * i;
      }

      // e^i by repeated squaring; the lower half of the table holds the reciprocals
      for (int i = 0; i <= 749; i++) {
         double[] b = new double[2];
         b[0] = Math.E;
         b[1] = 1.4456468917292502E-16;
         double[] result = new double[2];
         final double[] ld = new double[2];
         splitDouble(1., ld);

         // Binary exponentiation, for example i = 5 (binary 101): bit 0 sets ld = e and squares b
         // to e^2, the next pass only squares b to e^4, and the last multiplies ld by b to give
         // e^5.
         for (int n = i; n > 0; n >>= 1) {
            if ((n & 1) != 0) {
               multiplyDdFull(ld, b, result);
               ld[0] = result[0];
               ld[1] = result[1];
            }
            multiplyDdFull(b, b, result);
            b[0] = result[0];
            b[1] = result[1];
         }

         doubleDouble(ld);

         EXPA[i + 750] = ld[0];
         EXPB[i + 750] = ld[1];
         if (i != 0) {
            reciprocalDd(ld, result);
            EXPA[750 - i] = result[0];
            EXPB[750 - i] = result[1];
         }
      }

      // Taylor series of e^x for x = i / 1024
      for (int i = 0; i <= 1024; i++) {
         final double log1Arg = (double) i / 1024;

         final double[] ld = new double[2];
         final double[] lx = new double[2];
         final double[] ly = new double[2];
         final double[] lr = new double[2];

         splitDouble(log1Arg, lx);
         ld[1] = ld[0] = 0;
         // Horner's rule from j = 19 down computes ld = ld * x + 1 / j!. For i = 0, x is 0 and the
         // result is exactly 1 / 0! = 1.
         for (int j = 19; j >= 0; j--) {
            multiplyDd(lx, ld, lr);
            ld[0] = lr[0];
            ld[1] = lr[1];

            splitDouble(IFACT[j], ly);
            reciprocalDd(ly, lr);
            addDd(ld, lr, ly);
            ld[0] = ly[0];
            ld[1] = ly[1];
         }

         LOG1A[i] = ld[0];
         LOG1B[i] = ld[1];
      }

      // ln(x) of the mantissa x = 1 + i / 1024 as a series in z = (x - 1) / (x + 1)
      for (int i = 0; i < CBRT_LOOK.length; i++) {
         final double[] a = new double[2];
         final double[] b = new double[2];
         final double[] temp = new double[2];
         final double[] temp2 = new double[2];

         // Exponent field 1023 gives a value in [1, 2), and i fills the top 10 of the 52 mantissa
         // bits, so the value is 1 + i / 1024. For example, i = 512 gives 1.5.
         final double dbln = Double.longBitsToDouble((long) i << 42 | (long) 1023 << 52);
         splitDouble(dbln, a);

         a[0] += 1;
         doubleDouble(a);

         reciprocalDd(a, temp);
         a[0] -= 2;
         doubleDouble(a);

         multiplyDd(a, temp, b);
         a[0] = b[0];
         a[1] = b[1];

         multiplyDd(a, a, temp);

         b[0] = L_COEF[L_COEF.length - 1][0];
         b[1] = L_COEF[L_COEF.length - 1][1];

         for (int ii = L_COEF.length - 2; ii >= 0; ii--) {
            multiplyDd(b, temp, temp2);
            b[0] = temp2[0];
            b[1] = temp2[1];
            addDd(b, L_COEF[ii], temp2);
            b[0] = temp2[0];
            b[1] = temp2[1];
         }

         multiplyDd(b, a, temp2);

         b[0] = temp2[0];
         b[1] = temp2[1];

         CBRT_LOOK[i] = b;
      }

      final double[] x       = new double[2];
      final double[] r       = new double[2];

      final double[] tA = new double[2];
      final double[] cA = new double[2];
      final double[] rA = new double[2];
      final double[] rB = new double[2];

      final double[] rX = new double[2];
      final double[] rY = new double[2];

      final double[] rT = new double[2];

      // sin and cos of i / 8 by their Taylor series
      for (int i = 0; i < 7; i++) {

         splitDouble(i / 8., x);

         r[0] = r[1] = 0;

         // Horner over x for ii from 19 down adds 1 / ii! only at odd ii, negating it when bit 2
         // is set (ii = 3, 7, 11, ...). The result is x - x^3/3! + x^5/5! - ...
         for (int ii = 19; ii >= 0; ii--) {
            multiplyDd(x, r, rX);
            r[0] = rX[0];
            r[1] = rX[1];
            if ((ii & 1) != 0) {
               splitDouble(IFACT[ii], rX);
               reciprocalDd(rX, rY);
               if ((ii & 2) != 0) {
                  rY[0] = -rY[0];
                  rY[1] = -rY[1];
               }
               addDd(r, rY, rX);
               r[0] = rX[0];
               r[1] = rX[1];
            }
         }

         final double sinTesta = r[0] + r[1];

         sinHi[i] = r[0];
         sinLo[i] = r[1];

         r[0] = r[1] = 0;

         for (int ii = 19; ii >= 0; ii--) {
            multiplyDd(x, r, rX);
            r[0] = rX[0];
            r[1] = rX[1];
            if ((ii & 1) == 0) {

               splitDouble(IFACT[ii], rX);
               reciprocalDd(rX, rY);

               if ((ii & 2) != 0) {
                  rY[0] = -rY[0];
                  rY[1] = -rY[1];
               }

               addDd(r, rY, rX);
               r[0] = rX[0];
               r[1] = rX[1];
            }
         }

         final double cosTesta = r[0] + r[1];

         cosHi[i] = r[0];
         cosLo[i] = r[1];

      }

      // Ascending order is required: i = 13 combines entries 6 and 7 (6/8 + 7/8), and entry 7 is
      // built earlier in this loop from entries 3 and 4. Even i = 12 doubles entry 6.
      for (int i = 7; i < 14; i++) {

         // Even entries use sin 2x = 2 sin x cos x and cos 2x = cos^2 x - sin^2 x,
         // odd entries the angle addition formulas for neighbouring entries.

         if ((i & 1) == 0) {
            tA[0] = sinHi[i / 2];
            tA[1] = sinLo[i / 2];

            cA[0] = cosHi[i / 2];
            cA[1] = cosLo[i / 2];

            multiplyDd(tA, cA, r);
            sinHi[i] = r[0] * 2;
            sinLo[i] = r[1] * 2;

            multiplyDd(cA, cA, rA);

            multiplyDd(tA, tA, rB);
            rB[0] = -rB[0];
            rB[1] = -rB[1];

            addDd(rA, rB, r);
            cosHi[i] = r[0];
            cosLo[i] = r[1];

         } else {

            tA[0] = sinHi[i / 2];
            tA[1] = sinLo[i / 2];

            cA[0] = cosHi[i / 2];
            cA[1] = cosLo[i / 2];

            rA[0] = sinHi[i / 2 + 1];
            rA[1] = sinLo[i / 2 + 1];

            rB[0] = cosHi[i / 2 + 1];
            rB[1] = cosLo[i / 2 + 1];

            multiplyDd(tA, rB, rT);

            multiplyDd(cA, rA, r);
            addDd(r, rT, r);
            sinHi[i] = r[0];
            sinLo[i] = r[1];

            multiplyDd(cA, rB, r);

            multiplyDd(tA, rA, rT);
            rT[0] = -rT[0];
            rT[1] = -rT[1];

            addDd(r, rT, r);
            cosHi[i] = r[0];
            cosLo[i] = r[1];

         }

      }

      // tan = sin / cos
      for (int i = 0; i < 14; i++) {

         final double[] temp = new double[2];
         final double[] sx = new double[2];

         temp[0] = cosHi[i];
         temp[1] = cosLo[i];
         reciprocalDd(temp, sx);

         temp[0] = sinHi[i];
         temp[1] = sinLo[i];

         multiplyDd(temp, sx, r);
         tanHi[i] = r[0];
         tanLo[i] = r[1];
      }
   }

   private DoubleDoubleMath() {

   }

   // Next representable double toward positive infinity.
   public static double nextUp(final double d) {
      // NaN and infinities are returned as given, and both +0.0 and -0.0 step to the smallest
      // positive subnormal.
      if ((Double.isNaN(d)) || (Double.isInfinite(d))) {
         return d;
      }
      if (d == 0.0D) {
         return Double.MIN_VALUE;
      }

      final long bits = Double.doubleToLongBits(d);
      final long m = bits & 0x8000000000000000L;
      final long n = bits & 0x7FF0000000000000L;
      final long p = bits & 0xFFFFFFFFFFFFFL;

      // d * (infinity - d) is +infinity for positive d and -infinity for negative d, which picks
      // the branch. A positive value's bit pattern grows by one, carrying into the exponent when
      // all 52 mantissa bits are set; a negative value's shrinks by one, borrowing when the
      // mantissa is 0. Example: 1.0 becomes 1 + 2^-52, and -1.0 becomes -(1 - 2^-53).
      return d * (Double.POSITIVE_INFINITY - d) >= 0.0D ? p == 4503599627370495L
                                                           ? Double.longBitsToDouble(m
                   |n + 4503599627370496L) : Double.longBitsToDouble(m | n | p + 1L)
                                                         : p == 0L ? Double.longBitsToDouble(m
                                 |n - 4503599627370496L
                                 |0xFFFFFFFFFFFFFL) : Double.longBitsToDouble(m | n | p - 1L);

   }

   // Splits a value into a high part with its low mantissa bits cleared and the remainder.
   private static void splitDouble(final double sm, final double[] res) {

      // Adding and removing sm * 2^30 keeps about 23 high mantissa bits in res[0]. Above 8e298 in
      // magnitude that product could overflow, so the else branch scales by 2^-30 instead and
      // multiplies back by 2^30.
      if ((sm < 8e298) && (sm > -8e298)) {
         double gmm = sm * 1.073741824E9;
         res[0] = sm + gmm - gmm;
         res[1] = sm - res[0];
      }
      else {
         double t = 9.313225746154785E-10 * sm;
         double gmm = (sm + t - sm) * 1.073741824E9;
         res[0] = gmm;
         res[1] = sm - res[0];
      }

   }

   // Renormalizes a double-double so that the high part carries the split sum.
   private static void doubleDouble(final double[] T) {

      // s is the rounding error of T[0] + T[1], exact when |T[0]| >= |T[1]|, and it is folded back
      // into the low part. Example: {1, 2^-60} gives gmm = 1 and s = 2^-60, so the pair is
      // unchanged, while {3, 1} becomes {4, 0}.
      final double gmm = T[0] + T[1];
      final double s = -(gmm - T[0] - T[1]);

      if ((gmm < 8e298) && (gmm > -8e298)) {
         double t = 1.073741824E9 * gmm;
         T[0] = gmm + t - t;
         T[1] = gmm - T[0] + s;
      }
      else {
         double t = 9.313225746154785E-10 * gmm;
         t = (gmm + t - gmm) * 1.073741824E9;
         T[0] = t;
         T[1] = gmm - T[0] + s;
      }
   }

   /**
    * T[0] * y[0] is exact when both high parts come from a split, because two factors of about 23
    * bits fit in 53. The cross terms go into the low part. xy must be a different array from T,
    * since T[0] is read again after xy[0] is written.
    */
   private static void multiplyDd(final double[] T, final double[] y, final double[] xy) {

      xy[0] = T[0] * y[0];
      xy[1] = T[0] * y[1] + T[1] * y[0] + T[1] * y[1];

      doubleDouble(xy);
   }

   /**
    * Each index of T and y is read before xy at that index is written, so xy may be the same array
    * as an input, as in addDd(r, rT, r).
    */
   private static void addDd(final double[] T, final double[] y, final double[] xy) {

      xy[0] = T[0] + y[0];
      xy[1] = T[1] + y[1];

      doubleDouble(xy);
   }

   private static void reciprocalDd(final double[] T, final double[] xy) {

      // When the high part is zero, the low part is moved up in place, which changes the caller's
      // array.
      if (T[0] == 0D) {
         T[0] = T[1];
         T[1] = 0D;
      }

      // 1 is taken as (1 - 2^-22) + 2^-22, so the high quotient lies a little below 1 / T[0] and
      // the low part adds the rest. Example: {2, 0} gives xy = {(1 - 2^-22) / 2, 2^-23}, which
      // sums to 0.5.
      xy[0] = 0.9999997615814209 / T[0];
      xy[1] = (2.384185791015625E-7 * T[0] - 0.9999997615814209 * T[1]) / (T[0] * T[0] + T[0] * T[1]);

      if (xy[1] != xy[1]) {
         xy[1] = 0;
      }

      doubleDouble(xy);

      // Newton refinement of the low part
      for (int iii = 0; iii < 2; iii++) {
         // Each pass adds (1 - x * T) * x to the low part, where x is the current sum. The pair is
         // not renormalized afterwards.
         final double tmp = (1. - xy[0] * T[0] - xy[0] * T[1] - xy[1] * T[0] - xy[1] * T[1])
                            * (xy[0] + xy[1]);
         xy[1] += tmp;
      }

   }

   /**
    * Splits each part of both inputs and adds the partial products T0*y0, T0*y1, T1*y0 and T1*y1
    * from largest to smallest. xy must not be T or y, because both are read again after xy is
    * written.
    */
   private static void multiplyDdFull(final double[] T, final double[] y, final double[] xy) {

      // Temporary variables

      final double[] u1 = new double[2];
      final double[] u2 = new double[2];
      final double[] mul = new double[2];

      splitDouble(T[0], u1);
      splitDouble(y[0], u2);
      multiplyDd(u1, u2, mul);

      xy[0] = mul[0];
      xy[1] = mul[1];

      splitDouble(y[1], u2);
      multiplyDd(u1, u2, mul);

      double mx = xy[0] + mul[0];
      xy[1] -= mx - xy[0] - mul[0];
      xy[0] = mx;

      mx = xy[0] + mul[1];
      xy[1] -= mx - xy[0] - mul[1];
      xy[0] = mx;

      splitDouble(T[1], u1);
      splitDouble(y[0], u2);
      multiplyDd(u1, u2, mul);

      mx = xy[0] + mul[0];
      xy[1] -= mx - xy[0] - mul[0];
      xy[0] = mx;

      mx = xy[0] + mul[1];
      xy[1] -= mx - xy[0] - mul[1];
      xy[0] = mx;

      splitDouble(T[1], u1);
      splitDouble(y[1], u2);
      multiplyDd(u1, u2, mul);

      mx = xy[0] + mul[0];
      xy[1] -= mx - xy[0] - mul[0];
      xy[0] = mx;

      mx = xy[0] + mul[1];
      xy[1] -= mx - xy[0] - mul[1];
      xy[0] = mx;
   }

   // Rounds half up: floor(x + 0.5).
   public static long roundToLong(final double x) {
      // Examples: 2.5 gives y = 3.0 and returns 3. -2.5 gives y = -2.0, already whole, and returns
      // -2. -2.6 gives y = -2.1, which truncates to -2 and is lowered to -3.
      double y = x + 0.5D;

      // From 2^52 in magnitude every double is already whole, so y is cast unchanged. Beyond the
      // long range the cast saturates at Long.MAX_VALUE or Long.MIN_VALUE, and a NaN input ends as
      // 0.
      if ((y >= 4503599627370496.0D) || (y <= -4503599627370496.0D)) {
      }
      else {
         long l = (long) y;
         if ((y < 0D) && (l != y)) {
            l--;
         }
         y = l == 0L ? y * l : l;
      }

      return (long) y;
   }
}
