/*
 * Holds an index and a count, each stored through its own fixed multiplier when constructed.
 */
package unnamed;

public class IndexedSlot extends AbstractEngine {

	int count;

	public int index;

	IndexedSlot(int index, int count) {
		super();
		try {
			this.index = 1962242999 * index;
			this.count = count * -984664869;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agt.<init>(" + ')');
		}
	}
}
