/*
 * Loads and caches two kinds of records: ModelDefinition entries decoded from the index file, held
 * in the soft cache, and ResourceLoader2 entries, held in the hard cache. A lookup first checks
 * the cache under that cache's lock. Only on a miss does it read bytes from the index file under
 * the file's own lock, then decode them and store the result. The remaining instance methods purge
 * or age out both caches, soft first and then hard, each under its own lock. Static helpers push
 * and pop values on a script state's int stack and sort parallel key and value arrays.
 */
package unnamed;

public class ResourceStore {
    /**
     * Source of raw bytes for ModelDefinition entries; every read synchronizes on this object.
     */
    final FileStore2 indexFile;
    final DataLookup archive;
    /**
     * Holds ResourceLoader2 entries keyed by id; created with size 100.
     */
    final CacheTable hardCache;
    /**
     * Holds decoded ModelDefinition entries keyed by archive id; created with size 64.
     */
    final CacheTable softCache;
    static Buffer2 sharedStore;

    public void flushCaches() {
        // Each cache is locked on its own and released before the next is taken, so no method here
        // holds both cache locks at once.
        synchronized(this.softCache) {
            this.softCache.purgeTable(422314948);
        }
        synchronized(this.hardCache) {
            this.hardCache.purgeTable(490783969);
        }
    }

    public ModelDefinition loadEntry(int archiveId, int fileId) {
        try {
            synchronized(this.softCache) {
                // A hit returns the cached record without touching the index file.
                ModelDefinition rec = (ModelDefinition)this.softCache.lookup(archiveId);
                if (null != rec) {
                    return rec;
                }
            }

            // The cache lock is released before the file read, so a slow read does not block other
            // cache lookups.
            byte[] data;
            synchronized(this.indexFile) {
                // The archive id is split into a group id and a file id through Build.archiveIndex
                // before the read.
                data = this.indexFile.getFileData(Build.archiveIndex.getGroupId(archiveId, (byte) 0), Build.archiveIndex.getFileId(archiveId, (byte) 69), -747056638);
            }

            ModelDefinition rec = new ModelDefinition();
            // Stores the archive id in scaled form on the record and links the record back to this
            // store.
            rec.hashCodeValue = archiveId * 691128801;
            rec.loader = this;
            // When the file has no data, the record keeps its default fields but is still
            // finalised and cached, so the same id is not read again while it stays cached.
            if (data != null) {
                rec.readOpcodesWrapped(new ByteBuffer2(data), -1622428396);
            }

            // Derived fields are computed from the decoded data, so this call has to follow
            // readOpcodesWrapped.
            rec.refreshDerivedSafe(-1660116990);
            synchronized(this.softCache) {
                this.softCache.put(rec, archiveId);
                return rec;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.v(" + ')');
        }
    }

    public ResourceStore(ClientContext context, ComponentInfo info, FileStore2 indexStore, FileStore2 firstStream, FileStore2 secondStream, DataLookup lookup) {
        try {
            this.softCache = new CacheTable(64);
            this.hardCache = new CacheTable(100);
            this.indexFile = indexStore;
            this.archive = lookup;
            if (this.indexFile != null) {
                int capacity = this.indexFile.getGroupSize(1407481157) - 1;
                Build.archiveIndex.filesPerGroup((byte)-119);
                this.indexFile.getFileCountOf(capacity, -606727651);
            }

            // The two stream stores are handed to ObjectFieldOps and are not kept on this object.
            ObjectFieldOps.setStreams(firstStream, secondStream, 2, 911626078);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.<init>(" + ')');
        }
    }

    /**
     * Empties both caches in full, unlike the time-based methods, which only age entries out.
     */
    public void clearCaches(byte count) {
        try {
            synchronized(this.softCache) {
                this.softCache.purgeTable(-1792510844);
            }

            synchronized(this.hardCache) {
                this.hardCache.purgeTable(-715108002);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.h(" + ')');
        }
    }

    public void touchEntry(int time, int max) {
        try {
            synchronized(this.softCache) {
                // Ages out, by the given time, the entries in the soft cache and then those in the
                // hard cache.
                this.softCache.expireAged(time, (byte)54);
            }

            synchronized(this.hardCache) {
                this.hardCache.expireAged(time, (byte)95);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.a(" + ')');
        }
    }

    public void sweepCaches(int count) {
        try {
            synchronized(this.softCache) {
                this.softCache.dropLinked((byte)-104);
            }

            synchronized(this.hardCache) {
                this.hardCache.dropLinked((byte)-24);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.n(" + ')');
        }
    }

    public ModelDefinition fetchEntry(int archiveId) {
        // Same steps as loadEntry, but without the exception wrapping, so a failure propagates
        // unchanged.
        synchronized(this.softCache) {
            ModelDefinition rec = (ModelDefinition)this.softCache.lookup(archiveId);
            if (null != rec) {
                return rec;
            }
        }

        byte[] data;
        synchronized(this.indexFile) {
            data = this.indexFile.getFileData(Build.archiveIndex.getGroupId(archiveId, (byte) 0), Build.archiveIndex.getFileId(archiveId, (byte) 97), -596187664);
        }

        ModelDefinition rec = new ModelDefinition();
        rec.hashCodeValue = archiveId * 691128801;
        rec.loader = this;
        if (data != null) {
            rec.readOpcodesWrapped(new ByteBuffer2(data), -1622428396);
        }

        rec.refreshDerivedSafe(-1497933848);
        synchronized(this.softCache) {
            this.softCache.put(rec, archiveId);
            return rec;
        }
    }

    public void resetCaches() {
        synchronized(this.softCache) {
            this.softCache.purgeTable(-595664461);
        }

        synchronized(this.hardCache) {
            this.hardCache.purgeTable(-1008772702);
        }
    }

    public ResourceLoader2 getTemplateA(int id) {
        synchronized(this.hardCache) {
            // The whole get-or-create and load attempt runs under the hard cache lock, so an id
            // maps to a single loader object.
            ResourceLoader2 rec = (ResourceLoader2)this.hardCache.lookup(id);
            if (null == rec) {
                rec = new ResourceLoader2(id);
                // The new loader is cached before it loads, so a failed load leaves it in place
                // and a later call retries the same object.
                this.hardCache.put(rec, id);
            }

            // Returns null while the loader cannot finish loading; callers have to check for null
            // and call again.
            if (!rec.tryLoad((byte)-59)) {
                return null;
            }

            return rec;
        }
    }

    public ResourceLoader2 getTemplateB(int id) {
        synchronized(this.hardCache) {
            ResourceLoader2 rec = (ResourceLoader2)this.hardCache.lookup(id);
            if (null == rec) {
                rec = new ResourceLoader2(id);
                this.hardCache.put(rec, id);
            }

            if (!rec.tryLoad((byte)-93)) {
                return null;
            }

            return rec;
        }
    }

    public void trimCaches() {
        synchronized(this.softCache) {
            this.softCache.purgeTable(-1460830979);
        }

        synchronized(this.hardCache) {
            this.hardCache.purgeTable(-306018664);
        }
    }

    public void compactCaches() {
        synchronized(this.softCache) {
            this.softCache.purgeTable(-1223813158);
        }

        synchronized(this.hardCache) {
            this.hardCache.purgeTable(342781038);
        }
    }

    public ResourceLoader2 getTemplateC(int id) {
        synchronized(this.hardCache) {
            ResourceLoader2 rec = (ResourceLoader2)this.hardCache.lookup(id);
            if (null == rec) {
                rec = new ResourceLoader2(id);
                this.hardCache.put(rec, id);
            }

            if (!rec.tryLoad((byte)-92)) {
                return null;
            }

            return rec;
        }
    }

    /**
     * Same get-or-create and load steps as the other template getters, with exception wrapping
     * added.
     */
    public ResourceLoader2 getTemplateD(int id, byte unused) {
        try {
            synchronized(this.hardCache) {
                ResourceLoader2 rec = (ResourceLoader2)this.hardCache.lookup(id);
                if (null == rec) {
                    rec = new ResourceLoader2(id);
                    this.hardCache.put(rec, id);
                }

                if (!rec.tryLoad((byte)-127)) {
                    return null;
                }

                return rec;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.t(" + ')');
        }
    }

    public void invalidateEntry(int time) {
        synchronized(this.softCache) {
            // Same aging as touchEntry, without the exception wrapping.
            this.softCache.expireAged(time, (byte)78);
        }

        synchronized(this.hardCache) {
            this.hardCache.expireAged(time, (byte)44);
        }
    }

    public void evictEntry(int time) {
        synchronized(this.softCache) {
            this.softCache.expireAged(time, (byte)103);
        }

        synchronized(this.hardCache) {
            this.hardCache.expireAged(time, (byte)80);
        }
    }

    static final void pushValue(ScriptState state, int timestamp) {
        try {
            // Grows the int stack by one through its scaled counter, then writes the current tick
            // into the new top slot, at index size minus one.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ClientLogic.currentTick(-462926394);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.wf(" + ')');
        }
    }

    // Quicksort of the keys, moving the values along with them
    public static void sortPairs(int[] keys, Object[] values, int lo, int hi, byte pass) {
        try {
            if (lo < hi) {
                // The middle element is swapped to hi and used as the pivot, which avoids the
                // worst case on input that is already sorted.
                int mid = (hi + lo) / 2;
                int i = lo;
                int pivot = keys[mid];
                keys[mid] = keys[hi];
                keys[hi] = pivot;
                Object pivotVal = values[mid];
                values[mid] = values[hi];
                values[hi] = pivotVal;
                // With offset 1, odd positions compare against pivot plus one, so keys equal to
                // the pivot go left at odd j and stay right at even j, spreading duplicates over
                // both sides; a pivot of Integer.MAX_VALUE uses offset 0 so that pivot plus one
                // cannot overflow.
                int offset = Integer.MAX_VALUE == pivot ? 0 : 1;
                for (int j = lo; j < hi; ++j) {
                    // Example with pivot 5: keys[3] = 5 gives 5 < 6 and is swapped left, keys[4] =
                    // 5 gives 5 < 5 and stays right, and a key of 4 goes left at any j.
                    if (keys[j] < pivot + (j & offset)) {
                        int tmpKey = keys[j];
                        keys[j] = keys[i];
                        keys[i] = tmpKey;
                        Object tmpVal = values[j];
                        values[j] = values[i];
                        // i marks the boundary: every slot before i holds a key that passed the
                        // comparison, and values move in step with keys so each pair stays
                        // together.
                        values[i++] = tmpVal;
                    }
                }

                // Move pivot to final sorted position
                keys[hi] = keys[i];
                keys[i] = pivot;
                values[hi] = values[i];
                values[i] = pivotVal;

                // Recursively sort left and right partitions
                sortPairs(keys, values, lo, i - 1, (byte) 5);
                sortPairs(keys, values, i + 1, hi, (byte) -1);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.p(" + ')');
        }
    }

    static final void popAndSetFlag(ScriptState state, int dummy) throws ScriptException {
        try {
            // Pops one value: the scaled size is decreased first, and the decreased size is the
            // index of the popped slot.
            int localIndex = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The popped value is mapped through TierLookup.of and set as the camera controller
            // type, after which client.stateChanged is set to true.
            CameraController.cameraState.setControllerType(TierLookup.of(localIndex, 2126961791), true, 16711935);
            client.stateChanged = true;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "si.akd(" + ')');
        }
    }
}
