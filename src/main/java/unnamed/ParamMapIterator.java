package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable, bucket by bucket and in insertion order within a bucket.
 * remove() unlinks the node last returned.
 */
public class ParamMapIterator implements Iterator {
	final NodeHashTable table;
	int bucket;
	AbstractEngine current;
	AbstractEngine last;

	ParamMapIterator(NodeHashTable table) {
		this.table = table;
		this.bucket = 0;
		this.current = null;
		advance();
	}

	/**
	 * Moves current to the next node at or after it, crossing to later buckets as needed; null
	 * once every bucket is passed.
	 */
	void advance() {
		AbstractEngine[] buckets = this.table.buckets;
		if (this.current != null && this.current != buckets[this.bucket - 1]) {
			return;
		}
		this.current = null;
		while (this.bucket < buckets.length) {
			AbstractEngine head = buckets[this.bucket++];
			if (head.next != head) {
				this.current = head.next;
				return;
			}
		}
	}

	/** Starts the walk again from the first bucket and returns the first node, or null. */
	public Object first(int guard) {
		this.bucket = 0;
		this.current = null;
		this.last = null;
		advance();
		return this.current == null ? null : next();
	}

	@Override
	public boolean hasNext() {
		return this.current != null;
	}

	/** The next node, or null once every node was returned (WidgetHelper walks until null). */
	@Override
	public Object next() {
		if (this.current == null) {
			return null;
		}
		AbstractEngine node = this.current;
		this.current = node.next;
		this.last = node;
		advance();
		return node;
	}

	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.last.unlink(-595587098);
		this.last = null;
	}
}
