/*
 * Immutable width, height and depth triple, each value stored multiplied by its own constant, plus
 * a static loader that resolves three named entries in a FileStore2 and stores the scaled results
 * in MapHints.
 */
package unnamed;

public class ModelDimensions {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

    public final int height;
    public final int width;
    public final int depth;
    public static FileStore2 fileStore;

    ModelDimensions(int width, int height, int depth) {
        try {
            // Readers of these final fields must multiply by the matching factor to recover the
            // constructor argument.
            this.width = width * 2069677461;
            this.height = 1280944677 * height;
            this.depth = depth * 702788053;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aaa.<init>(" + ')');
        }
    }

    /**
     * Names are resolved in the order p11_full, p12_full, b12_full. An exception from any resolve
     * stops the remaining ones, leaves the earlier MapHints fields already set, and is rewrapped.
     */
    public static void loadSizes(FileStore2 store, int dummy) {
        try {
            MapHints.p11Full = store.resolveName("p11_full", (byte)-48) * 1635711941;
            MapHints.p12Full = store.resolveName("p12_full", (byte)-109) * 1678668755;
            MapHints.b12Full = store.resolveName("b12_full", (byte)-31) * 368916447;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aaa.v(" + ')');
        }
    }
}
