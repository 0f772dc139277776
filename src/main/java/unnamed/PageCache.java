/*
 * Caches decoded CachedPage objects in pageTable and keeps a second CacheTable, reservedTable,
 * that the setters and the clearing methods also act on. A page lookup checks pageTable first. On
 * a miss it reads the raw bytes from indexStore, builds and loads a CachedPage, and stores it back
 * in pageTable. Each table and indexStore is locked on its own monitor. Methods that touch both
 * tables lock pageTable first and then reservedTable, one after the other and never nested, so no
 * thread holds two of these locks at once. The static helpers set shared client state and run one
 * script stack operation.
 */
package unnamed;

public class PageCache {
    final FileStore2 secondaryStore;
    final CacheTable pageTable;
    final FileStore2 indexStore;
    final CacheTable reservedTable;
    /**
     * Holds the setter argument multiplied by a fixed int constant, with int overflow wrapping,
     * rather than the raw value.
     */
    int position;

    /**
     * Records the new scaled position and then purges reservedTable under its lock, leaving
     * pageTable untouched. setSize, setIndex and setOffset follow the same two steps.
     */
    public void setPosition(int offset) {
        position = -442730453 * offset;
        synchronized (reservedTable) {
            reservedTable.purgeTable(-1218810884);
        }
    }

    /**
     * Cache-aside lookup: the pageTable lock is released before the store read and taken again for
     * the insert, so the table is not held while indexStore is read.
     */
    public CachedPage getPage(int pageIndex) {
        CachedPage cached;
        synchronized (pageTable) {
            cached = (CachedPage) pageTable.lookup(pageIndex);
        }
        // A hit returns the instance already shared through pageTable, not a copy.
        if (null != cached) return cached;
        byte[] data;
        synchronized (indexStore) {
            // Build.d maps the single pageIndex to a group id and a file id in indexStore, and the
            // read is done under the indexStore monitor.
            data = indexStore.getFileData(Build.d.getGroupId(pageIndex, (byte) 0), Build.d.getFileId(pageIndex, (byte) 35), -287215497);
        }
        CachedPage page = new CachedPage();
        page.owner = this;
        // The page keeps a multiplied form of its index, while the table key on the put below is
        // the plain pageIndex.
        page.pageIndex = -468741229 * pageIndex;
        // When the store has no data, the page stays unloaded but is still cached, so later
        // lookups return that empty page without reading the store again.
        if (null != data) page.load(new ByteBuffer2(data), (byte) 124);
        synchronized (pageTable) {
            pageTable.put(page, pageIndex);
        }
        return page;
    }

    /**
     * Same steps as setPosition; the second argument is not read, and a RuntimeException is
     * rethrown wrapped with a method tag.
     */
    public void setSize(int width, int ignored) {
        try {
            position = -442730453 * width;
            synchronized (reservedTable) {
                reservedTable.purgeTable(-1128491038);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.t(" + ')');
        }
    }

    /**
     * Both tables are built before the stores are queried, with capacity arguments 64 and 60.
     * lastGroup is the store's group size minus one, so a group size of 0 passes -1 to
     * getFileCountOf.
     */
    public PageCache(ClientContext ctx, ComponentInfo cmp, FileStore2 idxStore,
                     FileStore2 extraStore) {
        try {
            this.pageTable = new CacheTable(64);
            this.reservedTable = new CacheTable(60);
            this.indexStore = idxStore;
            this.secondaryStore = extraStore;
            final int lastGroup = indexStore.getGroupSize(1407481157) - 1;
            Build.d.filesPerGroup((byte) -31);
            indexStore.getFileCountOf(lastGroup, -606727651);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.<init>(" + ')');
        }
    }

    /**
     * Expires the entry for pageIndex in pageTable and then in reservedTable; the byte argument is
     * not read.
     */
    public void removePage(int pageIndex, byte ignored) {
        try {
            synchronized (pageTable) {
                pageTable.expireAged(pageIndex, (byte) 70);
            }
            synchronized (reservedTable) {
                reservedTable.expireAged(pageIndex, (byte) 108);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.a(" + ')');
        }
    }

    public void evictPage(int pageIndex) {
        synchronized (pageTable) {
            pageTable.expireAged(pageIndex, (byte) 19);
        }
        synchronized (reservedTable) {
            reservedTable.expireAged(pageIndex, (byte) 47);
        }
    }

    /**
     * Drops the linked entries of both tables, pageTable first, each under its own lock.
     */
    public void clear() {
        synchronized (pageTable) {
            pageTable.dropLinked((byte) 10);
        }
        synchronized (reservedTable) {
            reservedTable.dropLinked((byte) -3);
        }
    }

    /**
     * Same lookup-then-load path as getPage, so a page fetched through either method ends up in
     * the same pageTable slot.
     */
    public CachedPage fetchPage(int pageIndex) {
        CachedPage cached;
        synchronized (pageTable) {
            cached = (CachedPage) pageTable.lookup(pageIndex);
        }
        if (null != cached) return cached;
        byte[] data;
        synchronized (indexStore) {
            data = indexStore.getFileData(Build.d.getGroupId(pageIndex, (byte) 0), Build.d.getFileId(pageIndex, (byte) 75), -1757384824);
        }
        CachedPage page = new CachedPage();
        page.owner = this;
        page.pageIndex = -468741229 * pageIndex;
        if (null != data) page.load(new ByteBuffer2(data), (byte) 91);
        synchronized (pageTable) {
            pageTable.put(page, pageIndex);
        }
        return page;
    }

    public void clearAll(int ignored) {
        try {
            synchronized (pageTable) {
                pageTable.dropLinked((byte) -23);
            }
            synchronized (reservedTable) {
                reservedTable.dropLinked((byte) -19);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.n(" + ')');
        }
    }

    public void setIndex(int width) {
        position = -442730453 * width;
        synchronized (reservedTable) {
            reservedTable.purgeTable(-1156835055);
        }
    }

    public void setOffset(int offset) {
        position = -442730453 * offset;
        synchronized (reservedTable) {
            reservedTable.purgeTable(-783853458);
        }
    }

    /**
     * Unlike the position setters, this purges both tables, which forces the next page lookup to
     * go back to indexStore.
     */
    public void resetCaches() {
        synchronized (pageTable) {
            pageTable.purgeTable(-1983955869);
        }
        synchronized (reservedTable) {
            reservedTable.purgeTable(-79770068);
        }
    }

    /**
     * Same cache-aside path as getPage, with any RuntimeException rethrown wrapped with a method
     * tag.
     */
    public CachedPage getPageChecked(int pageIndex, int ignored) {
        try {
            CachedPage cached;
            synchronized (pageTable) {
                cached = (CachedPage) pageTable.lookup(pageIndex);
            }
            if (null != cached) return cached;
            byte[] data;
            synchronized (indexStore) {
                data = indexStore.getFileData(Build.d.getGroupId(pageIndex, (byte) 0), Build.d.getFileId(pageIndex, (byte) 103), -1434600761);
            }
            CachedPage page = new CachedPage();
            page.owner = this;
            page.pageIndex = -468741229 * pageIndex;
            if (null != data) page.load(new ByteBuffer2(data), (byte) 85);
            synchronized (pageTable) {
                pageTable.put(page, pageIndex);
            }
            return page;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.v(" + ')');
        }
    }

    /**
     * Same two expirations as evictPage, pageTable before reservedTable.
     */
    public void discardPage(int pageIndex) {
        synchronized (pageTable) {
            pageTable.expireAged(pageIndex, (byte) 82);
        }
        synchronized (reservedTable) {
            reservedTable.expireAged(pageIndex, (byte) 100);
        }
    }

    public void resetPages(int ignored) {
        try {
            synchronized (pageTable) {
                pageTable.purgeTable(-337177408);
            }
            synchronized (reservedTable) {
                reservedTable.purgeTable(-1497368397);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.h(" + ')');
        }
    }

    /**
     * Stores the ResourceStore in the static OutgoingPacket.resourceStore field, so it replaces
     * the one any caller in the process sees.
     */
    public static void setSource(ResourceStore res, int ignored) {
        try {
            OutgoingPacket.resourceStore = res;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.v(" + ')');
        }
    }

    /**
     * Lowers intStackSize, reads two adjacent int slots at the lowered index, then raises
     * intStackSize and writes the sumSpriteWeights result one slot below the raised index.
     */
    static final void stackCall2(ScriptState state, int arg) {
        try {
            state.intStackSize -= -996856566;
            int first = state.intStack[state.intStackSize * 2086400589];
            int second = state.intStack[2086400589 * state.intStackSize + 1];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ScoreComparator.sumSpriteWeights(first, second, false, false, (byte) -101);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.vf(" + ')');
        }
    }

    /**
     * The try body is empty, so the state is neither read nor changed.
     */
    static final void noop(ScriptState state, byte ignored) {
        try {
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.agk(" + ')');
        }
    }

    /**
     * Allocates a fresh DesktopEvent pool of the given capacity, records the capacity multiplied
     * by a constant in Settings.poolSize and resets Context.poolSize to 0. A negative capacity
     * throws NegativeArraySizeException, which is rethrown wrapped.
     */
    public static void initArrays(int capacity, int ignored) {
        try {
            Settings.poolSize = capacity * 1693982639;
            DesktopEvent.pool = new DesktopEvent[capacity];
            Context.poolSize = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wq.an(" + ')');
        }
    }
}
