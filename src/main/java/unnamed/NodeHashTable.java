/*
 * Puts AbstractEngine nodes into buckets chosen by key & (bucket count - 1). Two cursors share the
 * table and work apart from each other. findNode sets cursor and lastHash, and nextMatching,
 * pollMatching or pollNextMatching then return more nodes with that key. firstNode and its
 * siblings reset bucketIndex, and nextNode, prevNode or prevNodeAlt then walk every node bucket by
 * bucket through tailCursor. The copying and counting methods read the buckets without moving
 * either cursor, and the clearing methods unlink every node and drop both cursors.
 */
package unnamed;

import java.util.Iterator;

/**
 * Hash table of AbstractEngine nodes keyed by long. Each bucket is a circular doubly linked list
 * headed by a sentinel that stays in the array. A bucket is empty when its sentinel's next is the
 * sentinel itself. Insertion never checks for an existing key, so duplicate keys can coexist.
 */
public final class NodeHashTable implements Iterable {

    /**
     * Where the keyed search resumes: the node after the last match, or null once that search has
     * run out.
     */
    AbstractEngine cursor;
    int bucketMask;
    /**
     * Key of the last findNode, kept multiplied and read back with -6398187992482853141L.
     */
    long lastHash;
    /**
     * Position of the bucket walk, kept multiplied and read with -480166583; the read value is one
     * past the bucket being walked, and 0 means the walk has not started.
     */
    int bucketIndex;
    /**
     * The node nextNode hands out next from the bucket being walked; it reaches that bucket's
     * sentinel when the bucket is used up.
     */
    AbstractEngine tailCursor;
    AbstractEngine[] buckets;

    public void clear() {
        for (int i = 0; i < bucketMask * 1131249615; ++i) {
            AbstractEngine head = buckets[i];
            while (true) {
                // Keeps unlinking the first node until the sentinel's next is the sentinel again,
                // which is the empty form.
                AbstractEngine node = head.next;
                if (head == node) {
                    break;
                }
                node.unlink(-595587098);
            }
        }
        // Dropping both cursors stops nextMatching and nextNode from resuming at a node that has
        // been unlinked.
        cursor = null;
        tailCursor = null;
    }

    public int getNodes(AbstractEngine[] array) {
        int count = 0;
        for (int i = 0; i < 1131249615 * bucketMask; ++i) {
            AbstractEngine head = buckets[i];
            for (AbstractEngine node = head.next; node != head; node = node.next) {
                // The array must hold at least size() entries. Nodes come bucket by bucket, and
                // within a bucket in insertion order, because inserts append before the sentinel.
                array[count++] = node;
            }
        }
        return count;
    }

    public NodeHashTable(int size) {
        try {
            bucketIndex = 0;
            // Kept multiplied; every loop reads bucketMask * 1131249615 back as the bucket count.
            // The bucket is key & (count - 1), so a power-of-two size reaches every bucket: with
            // size 16, key 37 lands in 37 & 15 = 5.
            bucketMask = size * -1090312401;
            buckets = new AbstractEngine[size];
            for (int i = 0; i < size; ++i) {
                // Each sentinel starts linked to itself both ways, the empty-bucket form that
                // every walk checks for.
                AbstractEngine sentinel = new AbstractEngine();
                buckets[i] = sentinel;
                sentinel.next = sentinel;
                sentinel.prev = sentinel;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.<init>(" + ')');
        }
    }

    public int gatherNodes(AbstractEngine[] array, byte unused) {
        try {
            int count = 0;
            // The same walk as getNodes, under the same rule on the array's length.
            for (int i = 0; i < 1131249615 * bucketMask; ++i) {
                AbstractEngine head = buckets[i];
                for (AbstractEngine node = head.next; node != head; node = node.next) {
                    array[count++] = node;
                }
            }
            return count;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.h(" + ')');
        }
    }

    public AbstractEngine nextNode(
            int unused
    ) {
        try {
            // Still inside a bucket and tailCursor not yet back at that bucket's sentinel: hand
            // out tailCursor and step it on. Because the next link is taken before returning, the
            // caller may unlink the returned node without breaking the walk.
            if (-480166583 * bucketIndex > 0 && buckets[-480166583 * bucketIndex - 1] != tailCursor) {
                AbstractEngine result = tailCursor;
                tailCursor = result.next;
                return result;
            } else {

                while (-480166583 * bucketIndex < 1131249615 * bucketMask) {
                    // Moves bucketIndex on to the next bucket and takes its first node. If that
                    // node is the sentinel the bucket is empty and the loop tries the next one.
                    AbstractEngine node = buckets[(bucketIndex -= 1526446855) * -480166583 - 1].next;
                    if (node != buckets[bucketIndex * -480166583 - 1]) {
                        tailCursor = node.next;
                        return node;
                    }
                }

                return null;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.k(" + ')');
        }
    }

    public void insertNode(AbstractEngine node, long keyRaw) {
        try {
            // A non-null prev marks a node still linked into some list; unlinking it first keeps
            // it from sitting in two lists at once.
            if (node.prev != null) {
                node.unlink(-595587098);
            }
            long key = keyRaw;
            AbstractEngine head = buckets[(int) (-1 + bucketMask * 1131249615 & key)];
            // Splices the node in between the old tail and the sentinel, so it becomes the
            // bucket's last node.
            node.prev = head.prev;
            node.next = head;
            node.prev.next = node;
            node.next.prev = node;
            // The key is kept multiplied; findNode and the matching methods read it back by
            // multiplying with -1217890216061950703L.
            node.key = -3685036439743271951L * key;

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.e(" + ')');
        }
    }

    public void clearAll(byte unused) {
        try {
            for (int i = 0; i < 1131249615 * bucketMask; ++i) {
                AbstractEngine head = buckets[i];
                while (true) {
                    AbstractEngine node = head.next;
                    if (head == node) {
                        break;
                    }
                    node.unlink(-595587098);
                }
            }
            // Same reset as clear, so no cursor is left on an unlinked node.
            cursor = null;
            tailCursor = null;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.y(" + ')');
        }
    }

    public AbstractEngine firstNodeAt(
            int unused
    ) {
        try {
            // With bucketIndex at 0, nextNode skips its first branch, so any tailCursor left from
            // an earlier walk is ignored and the walk starts from bucket 0.
            bucketIndex = 0;
            return nextNode(-2125972697);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.b(" + ')');
        }
    }

    public int countLinked(
            int unused
    ) {
        try {
            int count = 0;
            // Counts by walking every bucket; nothing caches the count, so the cost grows with
            // buckets plus nodes.
            for (int i = 0; i < 1131249615 * bucketMask; ++i) {
                AbstractEngine head = buckets[i];
                for (AbstractEngine node = head.next; node != head; node = node.next) {
                    ++count;
                }
            }
            return count;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.n(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new ParamMapIterator(this);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.iterator(" + ')');
        }
    }

    public Iterator createIterator() {
        return new ParamMapIterator(this);
    }

    public AbstractEngine nextMatching() {
        if (null == cursor) {
            return null;
        }
        // Works only after findNode. It finds the bucket again from lastHash and walks from cursor
        // towards that bucket's sentinel, returning the next node whose key matches. Reaching the
        // sentinel clears cursor, so later calls return null.
        AbstractEngine head = buckets[(int) (-1 + 1131249615 * bucketMask & -6398187992482853141L * lastHash)];
        while (cursor != head) {
            if (-1217890216061950703L * cursor.key == -6398187992482853141L * lastHash) {
                AbstractEngine result = cursor;
                cursor = cursor.next;
                return result;
            }
            cursor = cursor.next;
        }
        cursor = null;
        return null;
    }

    public AbstractEngine pollMatching(int unused) {
        try {
            if (null == cursor) {
                return null;
            }
            // Same resumed keyed search as nextMatching.
            AbstractEngine head = buckets[(int) (-1 + bucketMask * 1131249615 & -6398187992482853141L * lastHash)];
            while (cursor != head) {
                if (-1217890216061950703L * cursor.key == -6398187992482853141L * lastHash) {
                    AbstractEngine result = cursor;
                    cursor = cursor.next;
                    return result;
                }
                cursor = cursor.next;
            }
            cursor = null;
            return null;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.t(" + ')');
        }
    }

    public int copyNodes(AbstractEngine[] array) {
        int count = 0;
        // The same walk as getNodes; the array must fit every node.
        for (int i = 0; i < bucketMask * 1131249615; ++i) {
            AbstractEngine head = buckets[i];
            for (AbstractEngine node = head.next; node != head; node = node.next) {
                array[count++] = node;
            }
        }
        return count;
    }

    public AbstractEngine findNode(long keyRaw) {
        try {
            // Remembers the key so the matching methods can go on with this search after the first
            // hit.
            lastHash = -3952088837063087677L * keyRaw;
            long key = keyRaw;
            AbstractEngine head = buckets[(int) (key & -1 + 1131249615 * bucketMask)];
            for (cursor = head.next; head != cursor; cursor = cursor.next) {
                if (key == -1217890216061950703L * cursor.key) {
                    AbstractEngine c = cursor;
                    // Leaves cursor on the node after the match so duplicates can follow: two
                    // nodes inserted with key 5 come back from findNode(5) and then
                    // nextMatching().
                    cursor = cursor.next;
                    return c;
                }
            }
            // No match, so cursor is cleared and the matching methods return null at once.
            cursor = null;
            return null;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.v(" + ')');
        }
    }

    public int size() {
        int count = 0;
        // Same uncached full walk as countLinked.
        for (int i = 0; i < 1131249615 * bucketMask; ++i) {
            AbstractEngine head = buckets[i];
            for (AbstractEngine node = head.next; head != node; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    public int listNodes(AbstractEngine[] array) {
        int count = 0;
        // The same walk as getNodes; the array must fit every node.
        for (int i = 0; i < bucketMask * 1131249615; ++i) {
            AbstractEngine head = buckets[i];
            for (AbstractEngine node = head.next; node != head; node = node.next) {
                array[count++] = node;
            }
        }
        return count;
    }

    public int collectNodes(AbstractEngine[] array) {
        int count = 0;
        // The same walk as getNodes; the array must fit every node.
        for (int i = 0; i < bucketMask * 1131249615; ++i) {
            AbstractEngine head = buckets[i];
            for (AbstractEngine node = head.next; node != head; node = node.next) {
                array[count++] = node;
            }
        }
        return count;
    }

    public void addNode(AbstractEngine node, long key) {
        if (node.prev != null) {
            node.unlink(-595587098);
        }
        // Same unlink, tail append and multiplied key as insertNode.
        AbstractEngine dummy = buckets[(int) (key & bucketMask * 1131249615 - 1)];
        node.prev = dummy.prev;
        node.next = dummy;
        node.prev.next = node;
        node.next.prev = node;
        node.key = -3685036439743271951L * key;
    }

    public void insertAt(AbstractEngine node, long key) {
        if (node.prev != null) {
            node.unlink(-595587098);
        }
        // Same unlink, tail append and multiplied key as insertNode.
        AbstractEngine dummy = buckets[(int) (key & bucketMask * 1131249615 - 1)];
        node.prev = dummy.prev;
        node.next = dummy;
        node.prev.next = node;
        node.next.prev = node;
        node.key = -3685036439743271951L * key;
    }

    public void linkNode(AbstractEngine node, long key) {
        if (node.prev != null) {
            node.unlink(-595587098);
        }
        // Same unlink, tail append and multiplied key as insertNode.
        AbstractEngine dummy = buckets[(int) (key & bucketMask * 1131249615 - 1)];
        node.prev = dummy.prev;
        node.next = dummy;
        node.prev.next = node;
        node.next.prev = node;
        node.key = -3685036439743271951L * key;
    }

    public AbstractEngine firstNode() {
        // Starts a fresh walk from bucket 0; nextNode then continues it.
        bucketIndex = 0;
        return this.nextNode(1304574);
    }

    public void removeAll() {
        for (int i = 0; i < 1131249615 * bucketMask; ++i) {
            AbstractEngine head = buckets[i];
            while (true) {
                AbstractEngine node = head.next;
                if (head == node) {
                    break;
                }
                node.unlink(-595587098);
            }
        }
        cursor = null;
        tailCursor = null;
    }

    public AbstractEngine pollNextMatching() {
        if (null == cursor) {
            return null;
        }
        // Same resumed keyed search as nextMatching.
        AbstractEngine head = buckets[(int) (lastHash * -6398187992482853141L & 1131249615 * bucketMask - 1)];
        while (cursor != head) {
            if (-1217890216061950703L * cursor.key == lastHash * -6398187992482853141L) {
                AbstractEngine result = cursor;
                cursor = cursor.next;
                return result;
            }
            cursor = cursor.next;
        }
        cursor = null;
        return null;
    }

    public AbstractEngine lastNode() {
        // Whatever its name, this is the same fresh forward walk as firstNode.
        bucketIndex = 0;
        return this.nextNode(-374828337);
    }

    public AbstractEngine previousNode() {
        // The same reset and first step as firstNode.
        bucketIndex = 0;
        return this.nextNode(-673642033);
    }

    public AbstractEngine nodeAt() {
        // The same reset and first step as firstNode.
        bucketIndex = 0;
        return this.nextNode(-427183658);
    }

    public AbstractEngine prevNode() {
        // Whatever its name, this is the same forward step as nextNode and shares bucketIndex and
        // tailCursor with it.
        if (-480166583 * bucketIndex > 0 && buckets[-480166583 * bucketIndex - 1] != tailCursor) {
            AbstractEngine result = tailCursor;
            tailCursor = result.next;
            return result;
        } else {

            while (-480166583 * bucketIndex < 1131249615 * bucketMask) {
                AbstractEngine node = buckets[(bucketIndex -= 1526446855) * -480166583 - 1].next;
                if (node != buckets[bucketIndex * -480166583 - 1]) {
                    tailCursor = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    public AbstractEngine prevNodeAlt() {
        // Also the same forward step as nextNode, sharing its walk state.
        if (-480166583 * bucketIndex > 0 && buckets[-480166583 * bucketIndex - 1] != tailCursor) {
            AbstractEngine result = tailCursor;
            tailCursor = result.next;
            return result;
        } else {

            while (-480166583 * bucketIndex < 1131249615 * bucketMask) {
                AbstractEngine node = buckets[(bucketIndex -= 1526446855) * -480166583 - 1].next;
                if (node != buckets[bucketIndex * -480166583 - 1]) {
                    tailCursor = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Uses the top two stack slots after the pointer moves down. The first value, and whether the
     * second equals 1, go to Runtime.setFlag (one of the three keyed map flags). An unknown key aborts with an exception.
     */
    static final void checkStackBool(
            ScriptState state,
            byte unused
    ) {
        try {
            // Pops both values in one step; the stack size is kept multiplied and read back with
            // 2086400589.
            state.intStackSize -= -996856566;
            if (!Runtime.setFlag(state.intStack[state.intStackSize * 2086400589], 1 == state.intStack[state.intStackSize * 2086400589 + 1])) {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yp.ahb(" + ')');
        }
    }

}
