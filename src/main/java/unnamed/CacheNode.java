package unnamed;

/**
 * An entry of an ObjectCache: filed in the hash table under its key's hash and in the LRU ring,
 * with the key object and the share of the capacity it takes. The value is held hard or soft.
 */
public abstract class CacheNode extends LinkNode {

	final Span cacheKey;

	final int size;

	CacheNode(Span cacheKey, int size) {
		this.cacheKey = cacheKey;
		this.size = size;
	}

	// Whether the value can still be asked for without rebuilding it.
	abstract boolean isCached();

	abstract boolean isSoft();

	// The value, or null once a soft value has been collected.
	abstract Object getValue();

	abstract Object peekValue();
}
