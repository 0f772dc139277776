package unnamed;

/**
 * Walks the nodes of a CacheStore: setSource points it at a store, poll starts the walk at the
 * store's first node and next continues it, each giving null once the walk is done. The walk keeps its
 * own place, so the store's own first/next walks (the nearest-element op, the overview's dots) do not move it.
 */
public class NodeQueue {
	CacheStore source;
	/** The node the next call gives. */
	AbstractEngine current;

	NodeQueue(CacheStore source) {
		this.source = source;
	}

	void setSource(CacheStore source, short guard) {
		this.source = source;
	}

	AbstractEngine poll(byte guard) {
		this.current = this.source.sentinel.next;
		return next();
	}

	AbstractEngine next() {
		AbstractEngine node = this.current;
		if (node == null || node == this.source.sentinel) {
			return null;
		}
		this.current = node.next;
		return node;
	}
}
