/*
 * Holds three separately created ArrayCopier instances and a static helper that returns a new byte
 * array with the same length and contents as its source, or null when the source is null. The
 * constructor and the helper both rethrow any RuntimeException as the exception built by
 * SegmentState.wrapException, labelled with the method.
 */
package unnamed;

public class ArrayCopier {
    static final ArrayCopier copyTool = new ArrayCopier();
    public static final ArrayCopier sharedInstance = new ArrayCopier();
    static final ArrayCopier altInstance = new ArrayCopier();

    ArrayCopier() {
        try {
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wp.<init>(").append(')').toString());
        }
    }

    public static byte[] copyBytes(byte[] source, int i) {
        try {
            if (null == source) {
                return null;
            }
            byte[] copy = new byte[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wp.v(").append(')').toString());
        }
    }
}
