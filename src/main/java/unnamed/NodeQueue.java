package unnamed;

/**
 * Walks the nodes of a CacheStore: setSource points it at a store, poll starts the walk at the
 * store's first node and next continues it, each giving null once the walk is done.
 */
public class NodeQueue {
	CacheStore source;

	NodeQueue(CacheStore source) {
		this.source = source;
	}

	void setSource(CacheStore source, short guard) {
		this.source = source;
	}

	AbstractEngine poll(byte guard) {
		return this.source.first(0);
	}

	AbstractEngine next() {
		return this.source.next(0);
	}
}
