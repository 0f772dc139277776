/*
 * Keeps a static free list of nodes that each wrap a SceneObject, so nodes can be reused instead
 * of allocated. The obtain methods pop the head of the list, or create a node when the list is
 * empty, and set its payload. The release methods clear the payload and push the node back, up to
 * a cap enforced through the counter. freeHead and freeCount are static and shared by every
 * caller. Two static helpers forward a setting to the scene reload and set a flag on a cached
 * task.
 */
package unnamed;

public class RecycledNode {
    /**
     * Object the node carries; it is cleared on release so a pooled node does not keep its former
     * payload reachable.
     */
    public SceneObject payload;
    /**
     * Link to the next pooled node; it only matters while the node sits on the free list, and it
     * is reset to null when the node is handed out.
     */
    public RecycledNode nextFree;
    /**
     * Top of the free list, or null when no node is pooled.
     */
    static RecycledNode freeHead;
    // Encoded count of pooled nodes; the pool keeps at most 500
    static int freeCount = 0;

    void release() {
        // The counter is stored scaled, so it is read back through the multiplier before the cap
        // test; once 500 nodes are pooled, a released node is dropped and left to the garbage
        // collector.
        if (freeCount * -158560325 < 500) {
            this.payload = null;
            this.nextFree = freeHead;
            // Pushing at the head makes the pool last-in first-out: the node released last is the
            // next one an obtain call returns.
            freeHead = this;
            // Adds one in the stored scaled form; the obtain methods subtract the same constant,
            // so the pair keep the count balanced.
            freeCount += 1986387315;
        }
    }

    void recycle(byte v) {
        try {
            if (freeCount * -158560325 < 500) {
                this.payload = null;
                this.nextFree = freeHead;
                freeHead = this;
                freeCount += 1986387315;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sh.t(" + ')');
        }
    }

    static RecycledNode obtain(SceneObject entry) {
        RecycledNode node;
        // An empty pool falls back to a fresh allocation, so obtain never returns null.
        if (freeHead == null) {
            node = new RecycledNode();
        } else {
            node = freeHead;
            freeHead = freeHead.nextFree;
            // Clearing the link stops the handed-out node from still pointing into the pool.
            node.nextFree = null;
            freeCount -= 1986387315;
        }
        node.payload = entry;
        return node;
    }

    static RecycledNode obtainAlt(SceneObject object) {
        RecycledNode node;
        if (freeHead == null) {
            node = new RecycledNode();
        } else {
            node = freeHead;
            freeHead = freeHead.nextFree;
            node.nextFree = null;
            freeCount -= 1986387315;
        }
        node.payload = object;
        return node;
    }

    /**
     * Same pop-or-allocate steps as obtain.
     */
    static RecycledNode obtainNode(SceneObject object) {
        RecycledNode node;
        if (freeHead == null) {
            node = new RecycledNode();
        } else {
            node = freeHead;
            freeHead = freeHead.nextFree;
            node.nextFree = null;
            freeCount -= 1986387315;
        }
        node.payload = object;
        return node;
    }

    void releaseNode() {
        if (freeCount * -158560325 < 500) {
            this.payload = null;
            this.nextFree = freeHead;
            freeHead = this;
            freeCount += 1986387315;
        }
    }

    void releaseNodeAlt() {
        if (freeCount * -158560325 < 500) {
            this.payload = null;
            this.nextFree = freeHead;
            freeHead = this;
            freeCount += 1986387315;
        }
    }

    RecycledNode() {
        try {
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sh.<init>(" + ')');
        }
    }

    public static void sendSetting(int setting, boolean value, int unused) {
        try {
            // Looks up the status text for the shared cache and passes it, with the setting and
            // the value, to the scene reload.
            ArrayUtil.reloadScene(setting, Strings.statusText.get(EffectBase.sharedCache, -594171682), value, -1898722166);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sh.ej(" + ')');
        }
    }

    static void setFlag(int objId, boolean value, int sceneIndex) {
        try {
            // Fetches the cached task for objId under key group 23 and detaches it from its
            // current list, then stores the flag as 1 or 0 in scaled form.
            QueuedTask task = EntityUpdate.lookupCacheEntry(23, objId);
            task.detach(-260503330);
            task.valueX = (value ? 1 : 0) * 661271399;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sh.as(" + ')');
        }
    }
}
