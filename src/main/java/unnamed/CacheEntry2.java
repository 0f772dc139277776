/*
 * Keeps a cache value under a strong reference, so isCached always reports true and getValue and
 * peekValue both return that same stored object.
 */
package unnamed;

/**
 * An ObjectCache entry that holds its value hard.
 */
public class CacheEntry2 extends CacheNode {

	final Object value;

	CacheEntry2(Span cacheKey, Object value, int size) {
		super(cacheKey, size);
		this.value = value;
	}

	@Override
	boolean isCached() {
		return true;
	}

	@Override
	boolean isSoft() {
		return false;
	}

	@Override
	Object getValue() {
		return this.value;
	}

	@Override
	Object peekValue() {
		return this.value;
	}
}
