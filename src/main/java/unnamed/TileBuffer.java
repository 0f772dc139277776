/*
 * Holds x, y and height short arrays and a flags byte array, none allocated here.
 */
package unnamed;

public class TileBuffer {

	short[] xs;
	byte[] flags;
	short[] ys;
	short[] heights;

	TileBuffer() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ks.<init>(" + ')');
		}
	}
}
