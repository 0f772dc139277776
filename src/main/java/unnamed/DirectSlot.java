package unnamed;

/**
 * A CacheTable entry that holds its value hard.
 */
public class DirectSlot extends BufferSlot {

	final Object value;

	DirectSlot(Object value, int cost) {
		super(cost);
		this.value = value;
	}

	// Whether the value is gone; a hard slot always keeps it.
	@Override
	boolean isEmpty() {
		return false;
	}

	// Whether the slot is soft.
	@Override
	boolean removeNext(byte unused) {
		return false;
	}

	@Override
	Object peekValue() {
		return this.value;
	}

	@Override
	boolean hasNext() {
		return false;
	}

	// Whether the slot holds its value hard.
	@Override
	boolean isFull() {
		return true;
	}

	@Override
	Object valueAt(int unused) {
		return this.value;
	}
}
