/*
 * Holds a count, a stride and parallel short, int and byte arrays, with no logic of its own.
 */
package unnamed;

public class BufferArraySet {
	short count;
	short[] auxShorts;
	int[] auxInts;
	byte[] rawBytes;
	short stride;
	short[] vertexShorts;
	short[] normalShorts;
	short[] colorShorts;
	int[] indexInts;
	short[] uvShorts;
	short[] weightShorts;

	BufferArraySet() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "bw.<init>(" + ')');
		}
	}
}
