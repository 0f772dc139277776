package unnamed;

import java.util.Iterator;

/**
 * Walks a NodeList2 from the first node after its head to the last. first() restarts the walk;
 * next() gives the following node, or null once the walk is back at the head. As an Iterator
 * it also supports hasNext and remove.
 */
public class NodeIterator implements Iterator {
	final NodeList2 list;
	/** Or the menu's option rows (SessionManager's hit test), walked by first and next through their own cursor. */
	final CacheStore store;
	LinkNode current;
	LinkNode last;

	public NodeIterator(NodeList2 list) {
		this.list = list;
		this.store = null;
		this.current = list.head.next;
	}

	public NodeIterator(CacheStore store) {
		this.list = null;
		this.store = store;
	}

	public LinkNode first(int guard) {
		if (null != this.store) {
			return (LinkNode) this.store.first(guard);
		}
		this.current = this.list.head.next;
		this.last = null;
		return (LinkNode) next();
	}

	@Override
	public boolean hasNext() {
		return this.current != this.list.head;
	}

	@Override
	public Object next() {
		if (null != this.store) {
			return this.store.next(0);
		}
		LinkNode node = this.current;
		if (node == this.list.head) {
			this.last = null;
			return null;
		}
		this.current = node.next;
		this.last = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.last.unlink((byte) 0);
		this.last = null;
	}

	/**
	 * The first commit's rule (ClientLogic.matchesName, its guardless copy of this call's form: each name then
	 * its normalised form): a name beginning with '#' is compared as written, others by their normalised forms.
	 */
	static boolean namesMatch(String name, String normalizedName, String otherName, String normalizedOther, int guard) {
		return ClientLogic.matchesName(name, normalizedName, otherName, normalizedOther);
	}
}
