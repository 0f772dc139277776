package unnamed;

import java.lang.ref.SoftReference;

/**
 * A CacheTable entry that holds its value soft: what an entry becomes once it has aged past the
 * table's limit. The value is gone once the collector clears it.
 */
public class PendingNode extends BufferSlot {

	final SoftReference reference;

	PendingNode(Object value, int cost) {
		super(cost);
		this.reference = new SoftReference(value);
	}

	@Override
	boolean isEmpty() {
		return null == this.reference.get();
	}

	@Override
	boolean removeNext(byte unused) {
		return true;
	}

	@Override
	Object peekValue() {
		return this.reference.get();
	}

	@Override
	boolean hasNext() {
		return true;
	}

	@Override
	boolean isFull() {
		return false;
	}

	@Override
	Object valueAt(int unused) {
		return this.reference.get();
	}
}
