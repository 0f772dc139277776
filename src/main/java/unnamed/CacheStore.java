package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Circular doubly linked queue of AbstractEngine nodes around a sentinel. It is empty exactly
 * when sentinel.next is the sentinel; first and next walk it through one shared cursor.
 */
public class CacheStore implements Iterable {
	AbstractEngine sentinel = new AbstractEngine();
	AbstractEngine cursor;

	public CacheStore() {
		sentinel.next = sentinel;
		sentinel.prev = sentinel;
	}

	/**
	 * Appends the node at the tail, taking it out of any list it is in first.
	 */
	public void addLast(AbstractEngine node, int guard) {
		if (node.prev != null) {
			node.unlink(-595587098);
		}
		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Puts the node at the head, taking it out of any list it is in first: Actor.addSpotAnimation
	 * adds here a bar below every bar's layer, the list being kept ordered by layer.
	 */
	public void add(AbstractEngine node, byte guard) {
		if (node.prev != null) {
			node.unlink(-595587098);
		}
		node.prev = sentinel;
		node.next = sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * The head node, left in the queue; null when the queue is empty.
	 */
	public AbstractEngine peekFirst(int guard) {
		AbstractEngine node = sentinel.next;
		return node == sentinel ? null : node;
	}

	/**
	 * The tail node (the one added last), left in the queue; null when the queue is empty.
	 */
	public AbstractEngine peekLast(int guard) {
		AbstractEngine node = sentinel.prev;
		return node == sentinel ? null : node;
	}

	/**
	 * Starts a walk: returns the head node (or null) and points the cursor at the one after it.
	 */
	public AbstractEngine first(int guard) {
		AbstractEngine node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	/**
	 * The node at the cursor, advancing it; null once the walk is back at the sentinel.
	 */
	public AbstractEngine next(int guard) {
		AbstractEngine node = cursor;
		if (node == sentinel || node == null) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	/** The number of nodes queued (Renderer2 asks whether any is left). */
	public int size(int guard) {
		int count = 0;
		for (AbstractEngine node = sentinel.next; node != sentinel; node = node.next) {
			++count;
		}
		return count;
	}

	public boolean isEmpty(byte guard) {
		return sentinel.next == sentinel;
	}

	/**
	 * Unlinks every node; the queue stays usable.
	 */
	public void clear(int guard) {
		while (true) {
			AbstractEngine node = sentinel.next;
			if (node == sentinel) {
				break;
			}
			node.unlink(-595587098);
		}
		cursor = null;
	}

	/**
	 * Walks the queue from head to tail with its own position, so it does not disturb first/next;
	 * remove unlinks the node last returned.
	 */
	@Override
	public Iterator iterator() {
		return new Iterator() {
			AbstractEngine node = sentinel.next;
			AbstractEngine last;

			@Override
			public boolean hasNext() {
				return node != sentinel;
			}

			@Override
			public Object next() {
				if (node == sentinel) {
					throw new NoSuchElementException();
				}
				last = node;
				node = node.next;
				return last;
			}

			@Override
			public void remove() {
				if (last == null) {
					throw new IllegalStateException();
				}
				last.unlink(-595587098);
				last = null;
			}
		};
	}
}
