/*
 * Pools input-event nodes that carry a type, an x and y, a time and a wheel or click value. create
 * takes a pooled node when the shared count is above zero and otherwise allocates one. release,
 * discard and the other release overload put a node back while the count stays under the
 * capacity-based limit. The pool array is guarded by synchronizing on it; the count lives in
 * DialogState.pooledCount and the capacity in ClientRequest.instanceCount, both set by resetPool.
 * Several overrides return the same fields under different names.
 */
package unnamed;

public final class PooledNode extends Target {

	int tag;
	int size;
	int flags;
	int depth;
	long timestamp;
	static PooledNode[] pool = new PooledNode[0];

	/**
	 * Returns the event type that create stored in flags.
	 */
	@Override
	public int getType(int unused) {
		try {
			return this.flags * -1118914571;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.a(").append(')').toString());
		}
	}

	/** An event of the canvas itself, which nothing else has taken. */
	@Override
	public boolean isConsumed(int guard) {
		return false;
	}

	/**
	 * getKind, getSlot, getRank, getLevel and getX all return the x coordinate kept in tag.
	 */
	@Override
	public int getTag() {
		return this.tag * -878605343;
	}

	@Override
	public void release(int unused) {
		try {
			// hand this node back to the shared pool while there is room
			synchronized(pool) {
				// When the pool has no room, the node is simply dropped and left to the garbage
				// collector.
				if(DialogState.pooledCount * -1932661735 < ClientRequest.instanceCount * 770549279 - 1) {
					pool[(DialogState.pooledCount -= 1126911959) * -1932661735 - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.y(").append(')').toString());
		}
	}

	@Override
	public int getDepthAt(int unused) {
		try {
			return this.depth * 1937715925;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.h(").append(')').toString());
		}
	}

	@Override
	public long getTimestamp(int unused) {
		try {
			return this.timestamp * 4821727716503598541L;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.n(").append(')').toString());
		}
	}

	@Override
	public int getKind() {
		return this.tag * -878605343;
	}

	@Override
	public int getY(int unused) {
		try {
			return this.size * -1521010515;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.v(").append(')').toString());
		}
	}

	/**
	 * getDepth and its variants return the wheel or click value that create wrote into depth.
	 */
	@Override
	public int getDepth() {
		return this.depth * 1937715925;
	}

	/**
	 * Replaces the pool with an empty array of the given capacity and zeroes the count, so any
	 * nodes pooled before are dropped.
	 */
	static void resetPool(int capacity) {
		ClientRequest.instanceCount = capacity * 1739347423;
		pool = new PooledNode[capacity];
		DialogState.pooledCount = 0;
	}

	@Override
	public int getSize() {
		return this.size * -1521010515;
	}

	@Override
	public int getSlot() {
		return this.tag * -878605343;
	}

	@Override
	public int getDepthValue() {
		return this.depth * 1937715925;
	}

	@Override
	public int getRank() {
		return this.tag * -878605343;
	}

	@Override
	public int getLevel() {
		return this.tag * -878605343;
	}

	PooledNode() {
	}

	@Override
	public int getDepthLimit() {
		return this.depth * 1937715925;
	}

	@Override
	public int getX(byte unused) {
		try {
			return this.tag * -878605343;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ani.t(").append(')').toString());
		}
	}

	@Override
	public int getDepthSpan() {
		return this.depth * 1937715925;
	}

	@Override
	public int getDepthIndex() {
		return this.depth * 1937715925;
	}

	@Override
	public long getTimestampValue() {
		return this.timestamp * 4821727716503598541L;
	}

	@Override
	public int getFlagsValue() {
		return this.flags * -1118914571;
	}

	@Override
	public int getFlagBits() {
		return this.flags * -1118914571;
	}

	@Override
	public int getFlagMask() {
		return this.flags * -1118914571;
	}

	@Override
	public void release() {
		synchronized(pool) {
			if(DialogState.pooledCount * -1932661735 < ClientRequest.instanceCount * 770549279 - 1) {
				pool[(DialogState.pooledCount -= 1126911959) * -1932661735 - 1] = this;
			}

		}
	}

	@Override
	public void discard() {
		synchronized(pool) {
			if(DialogState.pooledCount * -1932661735 < ClientRequest.instanceCount * 770549279 - 1) {
				pool[(DialogState.pooledCount -= 1126911959) * -1932661735 - 1] = this;
			}

		}
	}

	@Override
	public void translate(java.awt.Point origin, int guard) {
		// Shifts the point into the origin's space: x 150, y 80 with origin (100, 50) becomes x
		// 50, y 30.
		this.tag = (this.tag * -878605343 - origin.x) * -32770015;
		this.size = (this.size * -1521010515 - origin.y) * -1533613275;
	}

	/**
	 * An input event from the pool (or a new one when the pool is empty) holding type, position,
	 * time and the wheel rotation or click count.
	 */
	static PooledNode create(int type, int x, int y, long time, int wheel, int guard) {
		PooledNode node;
		synchronized(pool) {
			// A node taken from the pool keeps its old values until the fields below overwrite all
			// five of them.
			if(DialogState.pooledCount * -1932661735 > 0) {
				node = pool[(DialogState.pooledCount += 1126911959) * -1932661735];
			} else {
				node = new PooledNode();
			}
		}
		node.flags = type * 2127232093;
		node.tag = x * -32770015;
		node.size = y * -1533613275;
		node.timestamp = time * -5265715339546738939L;
		node.depth = wheel * 849245821;
		return node;
	}
}
