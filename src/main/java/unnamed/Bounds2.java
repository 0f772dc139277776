/*
 * Immutable rectangle edges plus three shorts, a flag and an extra int, all set once by the
 * constructor.
 */
package unnamed;

public class Bounds2 {
   final short shortB;
   final short shortC;
   final boolean flagged;
   final int bottom;
   final int left;
   final int extra;
   final int top;
   final short shortA;
   final int right;

    Bounds2(
            int left, int top,
            int right, int bottom,
            int shortAIn, int shortBIn,
            int shortCIn, int padA, int padB,
            boolean unusedFlag, boolean flagged, int extra
    ) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      // The casts keep only the low 16 bits, so 40000 is stored as -25536.
      this.shortA = (short)shortAIn;
      this.shortB = (short)shortBIn;
      this.shortC = (short)shortCIn;
      this.flagged = flagged;
      this.extra = extra;
   }
}
