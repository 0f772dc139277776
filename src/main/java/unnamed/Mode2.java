/*
 * Four shared instances with codes 0 to 3 are built once when the class loads; the package-private
 * constructor lets only this package make others.
 */
package unnamed;

public class Mode2 {
   public static final Mode2 MODE_THREE;
   public static final Mode2 MODE_ONE;
   public static final Mode2 MODE_TWO;
   public static final Mode2 MODE_ZERO;
   public final int code;

   static {
      MODE_TWO = new Mode2(2);
      MODE_ONE = new Mode2(1);
      MODE_ZERO = new Mode2(0);
      MODE_THREE = new Mode2(3);
   }

   Mode2(int code) {
      try {
         this.code = code;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "kh.<init>(" + ')');
      }
   }
}
