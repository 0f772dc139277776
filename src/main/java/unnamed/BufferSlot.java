/*
 * Abstract linked node for slot containers: the constructor stores the given capacity multiplied
 * by a fixed constant, and subclasses supply emptiness, fullness, peeking, stepping and indexed
 * reads.
 */
package unnamed;

public abstract class BufferSlot extends LinkNode {

	final int capacity;

	BufferSlot(int capacity) {
		try {
			this.capacity = capacity * -1927947165;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ans.<init>(").append(')').toString());
		}
	}

	abstract boolean isEmpty();

	abstract boolean removeNext(byte mode);

	abstract Object peekValue();

	abstract boolean hasNext();

	abstract boolean isFull();

	abstract Object valueAt(int index);
}
