/*
 * Mutable holder for three ints, all starting at zero.
 */
package unnamed;

public class Triple {
   int first;
   int second;
   int third;

   Triple() {
      try {
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "kf.<init>(" + ')');
      }
   }
}
