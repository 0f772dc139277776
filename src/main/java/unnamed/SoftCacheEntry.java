/*
 * Holds its cached value through a SoftReference, so the collector may clear it under memory
 * pressure, after which getValue and peekValue return null.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheEntry extends CacheNode {

    SoftReference reference;


    SoftCacheEntry(final Span span, final Object o, final int key) {
        super(span, key);
        this.reference = new SoftReference(o);
    }


    @Override
    boolean isCached() {
        return true;
    }

    @Override
    boolean isSoft() {
        return true;
    }

    @Override
    Object getValue() {
        return reference.get();
    }

    @Override
    Object peekValue() {
        return this.reference.get();
    }
}
