package unnamed;

/**
 * A stack of released entries kept for reuse: push puts an entry on top, poll takes the top one
 * or gives null when the pool is empty. Entries are linked through their node links around a
 * sentinel.
 */
public class ObjectPool {
	final AbstractEngine head = new AbstractEngine();

	public ObjectPool() {
		this.head.next = this.head;
		this.head.prev = this.head;
	}

	public void push(PoolEntry entry, byte guard) {
		if (entry.prev != null) {
			entry.unlink(-595587098);
		}
		entry.prev = this.head;
		entry.next = this.head.next;
		entry.prev.next = entry;
		entry.next.prev = entry;
	}

	public AbstractEngine poll(byte guard) {
		AbstractEngine top = this.head.next;
		if (top == this.head) {
			return null;
		}
		top.unlink(-595587098);
		return top;
	}
}
