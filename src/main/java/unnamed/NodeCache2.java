/*
 * Bounded cache of LinkNode entries keyed by long, pairing a NodeHashTable for lookup with a
 * NodeList2 that orders entries by access. Lookups append each hit to the list again, and inserts
 * append the new node, so the front of the list holds the entry used least recently. A countdown
 * starts at the capacity and shrinks with each insert; once it reaches zero, each insert first
 * removes the front entry. The clear methods empty the table and the list together and restore the
 * countdown, so both keep holding the same nodes. The static script handlers at the end do not
 * touch the cache state.
 */
package unnamed;

public final class NodeCache2 {

    /**
     * Stored in encoded form; clear, resetCache and clearAll rebuild the countdown from it.
     */
    int capacity;
    NodeHashTable nodeMap;
    NodeList2 accessList;
    /**
     * Number of inserts left before eviction starts, read as countdown * -1063380211, so zero
     * means the cache is full.
     */
    int countdown;
    /**
     * A fresh node is made at construction and on every clear; eviction compares the removed node
     * against it and removes one more node on a match.
     */
    LinkNode head;

    public void clear() {
        accessList.clear(1079698547);
        nodeMap.clearAll((byte) -81);
        head = new LinkNode();
        countdown = -1711601925 * capacity;
    }

    public LinkNode get(long key) {
        try {
            // A hit is appended to the access list again, which moves it away from the eviction
            // end; a miss returns null and leaves the list untouched.
            LinkNode node = (LinkNode) nodeMap.findNode(key);
            if (null != node)
                accessList.append2(node, (byte) 57);
            return node;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.v(" + ')');
        }
    }

    public void put(LinkNode node, long key) {
        try {
            // At capacity, the front of the access list (the entry used least recently) is taken
            // off and unlinked before the new node goes in; otherwise the countdown only shrinks.
            if (0 == countdown * -1063380211) {
                LinkNode evicted = accessList.unlinkFirst(-1615885496);
                evicted.unlink(-595587098);
                evicted.unlink((byte) 34);
                // If the removed node is the head field, a second node is removed so that the new
                // entry still displaces a stored one.
                if (evicted == head) {
                    evicted = accessList.unlinkFirst(-2025345333);
                    evicted.unlink(-595587098);
                    evicted.unlink((byte) 75);
                }
            } else
                countdown -= -596497467;
            nodeMap.insertNode(node, key);
            accessList.append2(node, (byte) 22);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.t(" + ')');
        }
    }

    public void resetCache(short unused) {
        try {
            accessList.clear(1079698547);
            nodeMap.clearAll((byte) 46);
            head = new LinkNode();
            countdown = -1711601925 * capacity;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.h(" + ')');
        }
    }

    public LinkNode peek(long key) {
        LinkNode node = (LinkNode) nodeMap.findNode(key);
        if (null != node)
            accessList.append2(node, (byte) -70);
        return node;
    }

    public LinkNode lookup(long key) {
        LinkNode node = (LinkNode) nodeMap.findNode(key);
        if (null != node)
            accessList.append2(node, (byte) 40);
        return node;
    }

    /**
     * Same steps as put, without the exception wrapping.
     */
    public void putInternal(LinkNode node, long key) {
        if (0 == countdown * -1063380211) {
            LinkNode evicted = accessList.unlinkFirst(-2054914143);
            evicted.unlink(-595587098);
            evicted.unlink((byte) -82);
            if (evicted == head) {
                evicted = accessList.unlinkFirst(-1682957217);
                evicted.unlink(-595587098);
                evicted.unlink((byte) 56);
            }
        } else
            countdown -= -596497467;
        nodeMap.insertNode(node, key);
        accessList.append2(node, (byte) 46);
    }

    public NodeCache2(int capacity) {
        try {
            head = new LinkNode();
            accessList = new NodeList2();
            // The loop below uses the raw parameter, not this field, because the field holds the
            // encoded value.
            this.capacity = capacity * 876092479;
            countdown = capacity * -596497467;
            int bucketCount;
            // smallest power of two whose double reaches the capacity
            for (bucketCount = 1; bucketCount + bucketCount < capacity; bucketCount += bucketCount) {
            }
            // For capacity 100 the doubling goes 1, 2, 4 up to 64 and stops because 64 + 64 is not
            // below 100; a capacity of 2 or less leaves one bucket.
            nodeMap = new NodeHashTable(bucketCount);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.<init>(" + ')');
        }
    }

    public void clearAll() {
        accessList.clear(1079698547);
        nodeMap.clearAll((byte) -43);
        head = new LinkNode();
        countdown = -1711601925 * capacity;
    }

    /**
     * Script handler: pushes the screen size setting, growing intStackSize first so that the value
     * lands in the new top slot.
     */
    static final void pushMenuData(ScriptState state, int unused) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.screenSize.getValue((short) 149);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.apq(" + ')');
        }
    }

    /**
     * Takes nothing from the stacks; sets the channel from Runtime.defaultHint.
     */
    static final void applyCurrentChannel(ScriptState state, int unused) {
        try {
            StateCode.setChannel(562212773 * Runtime.defaultHint, -1808670869);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.awm(" + ')');
        }
    }

    static final void pushTilePacked(ScriptState state, int unused) {
        try {
            Tile outTile = new Tile();
            // Pops the top object, reads a position from it into a new Tile and pushes the tile's
            // packed value.
            outTile.loadPosition((Item) state.stringStack[(state.objectStackSize -= 727162719) * -237077345], 1355951501);
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = outTile.packedValue(-2000859905);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.vx(" + ')');
        }
    }

    /**
     * Purges all four NpcDefinition caches; the argument is not read.
     */
    public static void clearNpcDefinitionCaches(int otype) {
        try {
            NpcDefinition.modelCache.purgeTable(-1432385332);
            NpcDefinition.modelInstanceCache.purgeTable(-1656438886);
            NpcDefinition.smallCache.purgeTable(237189206);
            NpcDefinition.tinyCache.purgeTable(-377588190);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "el.w(" + ')');
        }
    }

}
