package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * One entry of a WeakIdentityMap chain: the key held weakly, its identity hash and the value.
 * The entry is enqueued on the map's queue once the key is collected.
 */
final class WeakEntry extends WeakReference {
	/** The key's identity hash, stored times 1644845587 (read back with -1870299109). */
	final int hash;
	final Object value;
	WeakEntry next;

	WeakEntry(Object key, ReferenceQueue queue, int hash, Object value) {
		super(key, queue);
		this.hash = hash * 1644845587;
		this.value = value;
	}
}
