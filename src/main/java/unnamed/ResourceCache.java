/*
 * Caches WidgetTable entries decoded from a FileStore2 archive in two tables. A lookup checks
 * cacheA under its lock. On a miss, it reads the file for the current build revision under the
 * archive's lock, decodes it into a new WidgetTable owned by this cache and stores it in cacheA.
 * Maintenance methods lock cacheA and then cacheB in turn, to drop linked entries, expire entries
 * by age or purge them. Several methods do the same work with or without exception wrapping.
 * allocate, reinit, reset, rebuild and init swap in new tables without locking.
 */
package unnamed;

public class ResourceCache {

    CacheTable cacheA;
    CacheTable cacheB;
    final FileStore2 archive;
    final FileStore2 auxArchive;
    public static final int DEFAULT_CAPACITY = 64;
    public static final int DEFAULT_LIMIT = 64;

    /**
     * Replacing the fields also replaces the objects that the other methods synchronize on. A
     * thread already holding the old table's lock keeps working on the old table, and all its
     * entries are lost.
     */
    public void allocate(int primarySize, int secondarySize) {
        this.cacheA = new CacheTable(primarySize);
        this.cacheB = new CacheTable(secondarySize);
    }

    /**
     * The cacheA lock is released between the lookup and the put. Two threads that miss on the
     * same id may each read and decode the file, and the later put stores its own entry. When the
     * archive returns null, an undecoded WidgetTable is still cached and returned, so later calls
     * for that id hit the cache and never read the archive again.
     */
    public WidgetTable fetchEntry(int id, int dummy) {
        try {
            WidgetTable cached;
            synchronized(this.cacheA) {
                cached = (WidgetTable)this.cacheA.lookup(id);
            }

            if(null != cached) {
                return cached;
            } else {
                byte[] data;
                synchronized(this.archive) {
                    data = this.archive.getFileData(Build.current.revision * -889377757, id, -969521290);
                }

                WidgetTable entry = new WidgetTable();
                entry.owner = this;
                if(data != null) {
                    entry.readFrom(new ByteBuffer2(data), (byte)32);
                }

                synchronized(this.cacheA) {
                    this.cacheA.put(entry, id);
                    return entry;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.v(" + ')');
        }
    }

    /**
     * Same as allocate, with exceptions rewrapped.
     */
    public void reinit(int primarySize, int secondarySize, byte dummy) {
        try {
            this.cacheA = new CacheTable(primarySize);
            this.cacheB = new CacheTable(secondarySize);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.t(" + ')');
        }
    }

    /**
     * Each table is handled under its own lock, one after the other, so the two are never locked
     * together.
     */
    public void clearAll() {
        synchronized(this.cacheA) {
            this.cacheA.dropLinked((byte)47);
        }

        synchronized(this.cacheB) {
            this.cacheB.dropLinked((byte)73);
        }
    }

    /**
     * Both tables get the same age threshold, cacheA first.
     */
    public void trimAll(int age, int dummy) {
        try {
            synchronized(this.cacheA) {
                this.cacheA.expireAged(age, (byte)76);
            }

            synchronized(this.cacheB) {
                this.cacheB.expireAged(age, (byte)116);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.a(" + ')');
        }
    }

    public void softClear(int dummy) {
        try {
            synchronized(this.cacheA) {
                this.cacheA.dropLinked((byte)44);
            }

            synchronized(this.cacheB) {
                this.cacheB.dropLinked((byte)-38);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.n(" + ')');
        }
    }

    public void trimTo(int age) {
        synchronized(this.cacheA) {
            this.cacheA.expireAged(age, (byte)43);
        }

        synchronized(this.cacheB) {
            this.cacheB.expireAged(age, (byte)8);
        }
    }

    public void reset(int primarySize, int secondarySize) {
        this.cacheA = new CacheTable(primarySize);
        this.cacheB = new CacheTable(secondarySize);
    }

    public void rebuild(int primarySize, int secondarySize) {
        this.cacheA = new CacheTable(primarySize);
        this.cacheB = new CacheTable(secondarySize);
    }

    /**
     * Unwrapped twin of fetchEntry, with the same caching of empty entries when the archive has no
     * data.
     */
    public WidgetTable lookupSecondary(int id) {
        WidgetTable cached;
        synchronized(this.cacheA) {
            cached = (WidgetTable)this.cacheA.lookup(id);
        }

        if(null != cached) {
            return cached;
        } else {
            byte[] data;
            synchronized(this.archive) {
                data = this.archive.getFileData(Build.current.revision * -889377757, id, -1442957174);
            }

            WidgetTable entry = new WidgetTable();
            entry.owner = this;
            if(data != null) {
                entry.readFrom(new ByteBuffer2(data), (byte)27);
            }

            synchronized(this.cacheA) {
                this.cacheA.put(entry, id);
                return entry;
            }
        }
    }

    public void init(int primarySize, int secondarySize) {
        this.cacheA = new CacheTable(primarySize);
        this.cacheB = new CacheTable(secondarySize);
    }

    /**
     * Purges rather than drops linked entries, doing cacheA before cacheB.
     */
    public void flushAll() {
        synchronized(this.cacheA) {
            this.cacheA.purgeTable(-79521780);
        }

        synchronized(this.cacheB) {
            this.cacheB.purgeTable(-2037807901);
        }
    }

    public void flush(byte dummy) {
        try {
            synchronized(this.cacheA) {
                this.cacheA.purgeTable(-500041608);
            }

            synchronized(this.cacheB) {
                this.cacheB.purgeTable(-17874949);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.h(" + ')');
        }
    }

    /**
     * Both tables start with a size of 64. The archive is stored before its file count is queried,
     * because that call goes through the field.
     */
    public ResourceCache(ClientContext context, ComponentInfo components, FileStore2 archive, FileStore2 auxArchive) {
        try {
            this.cacheA = new CacheTable(64);
            this.cacheB = new CacheTable(64);
            this.archive = archive;
            this.auxArchive = auxArchive;
            this.archive.getFileCountOf(Build.current.revision * -889377757, -606727651);
            Math.random();
            Math.random();
            Math.random();
            Math.random();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.<init>(" + ')');
        }
    }

    public void softTrim(int age) {
        synchronized(this.cacheA) {
            this.cacheA.expireAged(age, (byte)22);
        }

        synchronized(this.cacheB) {
            this.cacheB.expireAged(age, (byte)113);
        }
    }

    static final void pushFlagCount(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.groundDecoration.getValue(-1509365953);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.aqt(" + ')');
        }
    }

    /**
     * Compares by primaryKey first and negates a nonzero result when primaryDescending is set. On
     * a tie, a secondaryKey of -1 gives 0; otherwise the secondary result is negated when
     * secondaryDescending is set. For example, a primary result of 1 with primaryDescending
     * returns -1, and a tie followed by a secondary -1 with secondaryDescending returns 1.
     */
    static int compareIndexed(PlayerInfo first, PlayerInfo second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, byte dummy) {
        try {
            int result = EntryTable2.compareByKey(first, second, primaryKey, primaryDescending);
            if(result != 0) {
                return primaryDescending?-result:result;
            } else {
                if(-1 == secondaryKey) {
                    result = 0;
                } else {
                    result = EntryTable2.compareByKey(first, second, secondaryKey, secondaryDescending);
                }

                return secondaryDescending?-result:result;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aab.p(" + ')');
        }
    }

}
