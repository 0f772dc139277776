/*
 * Builds LocType definitions on demand and keeps them, with two further tables, in three
 * CacheTable instances. A lookup checks primaryCache first. On a miss it reads raw bytes from
 * dataStore, using Build.indexTable to turn the key into group and file ids, then decodes them
 * into a fresh LocType, applies defaults and stores the result back in primaryCache. The other
 * instance methods purge, expire or drop entries across all three caches or only the secondary and
 * tertiary pair, and the setters change enabled or pendingIndex before purging. Three static
 * helpers sit alongside: a base-37 style name hash, a script-stack handler and a type-code check.
 */
package unnamed;

/**
 * Loads LocType entries from dataStore and keeps three CacheTables, built with sizes 64,
 * 50 and 5. Every cache access takes that cache's own lock. No two locks are ever held at the same
 * time.
 */
public class TextEncoder {

    final FileStore2 indexStore;
    final ComponentInfo fileStore;
    /**
     * Only setEnabled and setEnabledAndClear change it, and each real change purges all three
     * caches.
     */
    boolean enabled;
    final FileStore2 dataStore;
    /**
     * Holds the setPending methods' argument multiplied by a fixed constant, not the raw index.
     */
    int pendingIndex;
    final CacheTable primaryCache;
    final CacheTable secondaryCache;
    final CacheTable tertiaryCache;
    /**
     * Template copied into each new LocType.actions via clone, so a LocType that writes to its own
     * array leaves this one and other definitions untouched.
     */
    final String[] nameTable;
    final ClientContext loaderType;

    /**
     * Calls expireAged with the same index on primary, secondary and tertiary, in that order,
     * taking and releasing each lock in turn. Another thread can therefore see one cache already
     * expired and the next not yet. The byte passed differs per call and does not depend on index.
     */
    public void evictAll(
            int index) {

        synchronized (primaryCache) {
            primaryCache.expireAged(index, (byte) 19);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireAged(index, (byte) 90);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.expireAged(index, (byte) 31);
        }

    }

    /**
     * Returns the cached LocType for keyRaw or builds one; unused is ignored. The primaryCache
     * lock is released before the dataStore read and taken again for put, so two threads missing
     * on the same key can each decode a LocType and each store it. A null from getFileData still
     * yields a LocType, carrying only the cloned nameTable and whatever initDefaults sets.
     */
    public LocType loadComponent(
            int keyRaw,
            int unused) {

        try {
            LocType def;
            synchronized (primaryCache) {
                def = (LocType) primaryCache.lookup(keyRaw);
            }

            if (null != def) {
                return def;
            } else {

                byte[] data;
                synchronized (dataStore) {
                    // Build.indexTable splits keyRaw into a group id and a file id; dataStore is
                    // locked only for this read.
                    data = dataStore.getFileData(Build.indexTable.getGroupId(keyRaw, (byte) 0), Build.indexTable.getFileId(keyRaw, (byte) 23), -1481082212);
                }

                def = new LocType();
                // modelKey keeps keyRaw multiplied by a fixed constant rather than keyRaw itself.
                def.modelKey = 1141732879 * keyRaw;
                def.caches = this;
                def.actions = nameTable.clone();
                if (null != data) {
                    def.decodeAll(new ByteBuffer2(data), (byte) -52);
                }

                // Runs after decodeAll, so it sees the decoded fields, and it also runs when no
                // data was found.
                def.initDefaults(-2085707066);
                synchronized (primaryCache) {
                    primaryCache.put(def, keyRaw);
                }

                return def;
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException, including one from decoding, is rethrown through
            // SegmentState.wrapException with a fixed tag string.
            throw SegmentState.wrapException(ex, "yq.v(" + ')');
        }
    }

    /**
     * Does nothing when state already equals enabled, so repeated calls with the same value keep
     * the caches; only a change purges all three. unused is ignored.
     */
    public void setEnabled(
            boolean state,
            byte unused) {
        try {
            if (state == enabled) {
                return;
            } else {
                enabled = state;
                clearAllCaches(1858126926);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.t(" + ')');
        }
    }

    /**
     * Follows the same lookup, read, decode, default and store path as loadComponent, but without
     * the RuntimeException wrapping, so failures reach the caller unwrapped.
     */
    public LocType loadComponentCached(int keyInt) {
        LocType def;
        synchronized (primaryCache) {
            def = (LocType) primaryCache.lookup(keyInt);
        }

        if (null != def) {
            return def;
        } else {

            byte[] data;
            synchronized (dataStore) {
                data = dataStore.getFileData(Build.indexTable.getGroupId(keyInt, (byte) 0), Build.indexTable.getFileId(keyInt, (byte) 99), -169247061);
            }

            def = new LocType();
            def.modelKey = 1141732879 * keyInt;
            def.caches = this;
            def.actions = nameTable.clone();
            if (null != data) {
                def.decodeAll(new ByteBuffer2(data), (byte) -57);
            }

            def.initDefaults(-1214626961);
            synchronized (primaryCache) {
                primaryCache.put(def, keyInt);
            }

            return def;
        }
    }

    /**
     * Stores the given stores and loader type and builds nameTable once; every LocType built later
     * copies that table. A RuntimeException during setup comes back wrapped by
     * SegmentState.wrapException.
     */
    public TextEncoder(
            ClientContext type,
            ComponentInfo lang,
            boolean enabled,
            FileStore2 dataStore,
            FileStore2 indexStore) {
        try {
            primaryCache = new CacheTable(64);
            secondaryCache = new CacheTable(50);
            tertiaryCache = new CacheTable(5);
            loaderType = type;
            fileStore = lang;
            this.enabled = enabled;
            this.dataStore = dataStore;
            this.indexStore = indexStore;

            if (this.dataStore != null) {
                int index = this.dataStore.getGroupSize(1407481157) - 1;
                Build
                        .indexTable
                        .filesPerGroup(
                                (byte) -119);
                this.dataStore.getFileCountOf(index, -606727651);
            }

            // Only the ClientContext.DEFAULT loader gets a label for fileStore in the sixth slot.
            // Other loaders start with all six entries null.
            if (ClientContext.DEFAULT == loaderType) {
                nameTable = new String[]{null, null, null, null, null, Strings.defaultOption.get(fileStore, 787739879)};
            } else {
                nameTable = new String[]{null, null, null, null, null, null};
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.<init>(" + ')');
        }
    }

    /**
     * Purges secondary, then tertiary; primaryCache, which holds the loaded LocType entries, keeps
     * them. unused is ignored.
     */
    public void clearSecondary(
            int unused
    ) {
        try {
            synchronized (secondaryCache) {
                secondaryCache.purgeTable(-2110133662);
            }

            synchronized (tertiaryCache) {
                tertiaryCache.purgeTable(-1769525069);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.n(" + ')');
        }
    }

    /**
     * Runs expireAged on all three caches, not only secondaryCache, like evictAll but with
     * RuntimeException wrapping.
     */
    public void evictSecondary(int index, byte unused) {
        try {
            synchronized (primaryCache) {
                primaryCache.expireAged(index, (byte) 74);
            }

            synchronized (secondaryCache) {
                secondaryCache.expireAged(index, (byte) 68);
            }

            synchronized (tertiaryCache) {
                tertiaryCache.expireAged(index, (byte) 73);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.e(" + ')');
        }
    }

    /**
     * Calls dropLinked on all three caches in the order primary, secondary, tertiary, each under
     * its own lock; unused is ignored.
     */
    public void resetPrimary(
            int unused
    ) {
        try {
            synchronized (primaryCache) {
                primaryCache.dropLinked((byte) 2);
            }

            synchronized (secondaryCache) {
                secondaryCache.dropLinked((byte) 51);
            }

            synchronized (tertiaryCache) {
                tertiaryCache.dropLinked((byte) 32);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.y(" + ')');
        }
    }

    /**
     * Purges all three caches one lock at a time; setEnabled and setEnabledAndClear call it after
     * changing enabled.
     */
    public void clearAllCaches(
            int unused
    ) {
        try {
            synchronized (primaryCache) {
                primaryCache.purgeTable(-581323151);
            }

            synchronized (secondaryCache) {
                secondaryCache.purgeTable(-2014025032);
            }

            synchronized (tertiaryCache) {
                tertiaryCache.purgeTable(-1219559036);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.a(" + ')');
        }
    }

    /**
     * pendingIndex is written without any lock. Secondary and tertiary are then purged, while
     * primaryCache is left as is.
     */
    public void setPendingIndex(
            int index,
            byte unused) {
        try {
            pendingIndex = index * -1920729309;
            synchronized (secondaryCache) {
                secondaryCache.purgeTable(-1963485247);
            }

            synchronized (tertiaryCache) {
                tertiaryCache.purgeTable(577081476);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.h(" + ')');
        }
    }

    /**
     * Unwrapped form of clearSecondary; primaryCache is not touched.
     */
    public void clearSecondaryAndTertiary() {

        synchronized (secondaryCache) {
            secondaryCache.purgeTable(166177527);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(118054947);
        }

    }

    /**
     * Same steps as setPendingIndex, without the exception wrapping.
     */
    public void setPendingAndClear(int index) {
        pendingIndex = index * -1920729309;
        synchronized (secondaryCache) {
            secondaryCache.purgeTable(115817920);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-1785398931);
        }

    }

    /**
     * Purges all three caches, as clearAllCaches does, without the exception wrapping.
     */
    public void clearAllBuckets() {

        synchronized (primaryCache) {
            primaryCache.purgeTable(-1424679356);
        }

        synchronized (secondaryCache) {
            secondaryCache.purgeTable(-1751160064);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(587455526);
        }

    }

    /**
     * Same three purges in the same order as clearAllBuckets.
     */
    public void clearAllTables() {

        synchronized (primaryCache) {
            primaryCache.purgeTable(-1464590909);
        }

        synchronized (secondaryCache) {
            secondaryCache.purgeTable(-300152020);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-1311542695);
        }

    }

    /**
     * Unwrapped form of setEnabled: only a change of value triggers clearAllCaches.
     */
    public void setEnabledAndClear(boolean state) {
        if (state == enabled) {
            return;
        } else {
            enabled = state;
            clearAllCaches(1135472523);
        }
    }

    /**
     * Purges secondaryCache as well as tertiaryCache; primaryCache keeps its entries.
     */
    public void clearTertiary() {

        synchronized (secondaryCache) {
            secondaryCache.purgeTable(122511150);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-569780982);
        }

    }

    /**
     * Calls dropLinked on all three caches, like resetPrimary, without the exception wrapping.
     */
    public void resetAllCaches() {

        synchronized (primaryCache) {
            primaryCache.dropLinked((byte) 72);
        }

        synchronized (secondaryCache) {
            secondaryCache.dropLinked((byte) 69);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.dropLinked((byte) 85);
        }

    }

    /**
     * Purges the secondary and tertiary pair, like clearSecondaryAndTertiary.
     */
    public void clearSecondaryTertiary() {

        synchronized (secondaryCache) {
            secondaryCache.purgeTable(507613551);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-841699028);
        }

    }

    /**
     * Runs expireAged with index on all three caches in fixed order, like evictAll.
     */
    public void evictAllAt(int index) {

        synchronized (primaryCache) {
            primaryCache.expireAged(index, (byte) 103);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireAged(index, (byte) 10);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.expireAged(index, (byte) 15);
        }

    }

    /**
     * Same steps as setPendingAndClear.
     */
    public void setPendingReset(int index) {
        pendingIndex = index * -1920729309;
        synchronized (secondaryCache) {
            secondaryCache.purgeTable(-17871123);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-1555336749);
        }

    }

    /**
     * Runs expireAged with index on all three caches in fixed order, like evictAll.
     */
    public void evictAllSlot(int index) {

        synchronized (primaryCache) {
            primaryCache.expireAged(index, (byte) 65);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireAged(index, (byte) 91);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.expireAged(index, (byte) 116);
        }

    }

    /**
     * Runs expireAged with index on all three caches in fixed order, like evictAll.
     */
    public void evictAllIndex(int index) {

        synchronized (primaryCache) {
            primaryCache.expireAged(index, (byte) 31);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireAged(index, (byte) 86);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.expireAged(index, (byte) 111);
        }

    }

    /**
     * Same steps as setPendingAndClear.
     */
    public void setPendingClear(int index) {
        pendingIndex = index * -1920729309;
        synchronized (secondaryCache) {
            secondaryCache.purgeTable(-591865522);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.purgeTable(-1204251106);
        }

    }

    /**
     * Calls dropLinked across all three caches, like resetAllCaches.
     */
    public void resetPrimaryAll() {

        synchronized (primaryCache) {
            primaryCache.dropLinked((byte) -85);
        }

        synchronized (secondaryCache) {
            secondaryCache.dropLinked((byte) 11);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.dropLinked((byte) 51);
        }

    }

    /**
     * Calls dropLinked across all three caches, like resetAllCaches.
     */
    public void resetAllPrimary() {

        synchronized (primaryCache) {
            primaryCache.dropLinked((byte) 29);
        }

        synchronized (secondaryCache) {
            secondaryCache.dropLinked((byte) -81);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.dropLinked((byte) 52);
        }

    }

    /**
     * Calls dropLinked across all three caches, like resetAllCaches.
     */
    public void resetAllSecondary() {

        synchronized (primaryCache) {
            primaryCache.dropLinked((byte) -51);
        }

        synchronized (secondaryCache) {
            secondaryCache.dropLinked((byte) 91);
        }

        synchronized (tertiaryCache) {
            tertiaryCache.dropLinked((byte) 5);
        }

    }

    /**
     * Each step multiplies hash by 37 and then adds 1 to 26 for a letter of either case, 27 to 36
     * for a digit and 0 for any other character; unused is ignored. A null s throws
     * NullPointerException from length, which is wrapped.
     */
    static long hashName(CharSequence s, short unused) {
        try {
            long hash = 0L;
            int requestLen = s.length();
            for (int pos = 0; pos < requestLen; ++pos) {
                hash *= 37L;
                char ch = s.charAt(pos);
                if (ch >= 'A' && ch <= 'Z') {
                    // Case is ignored, so 'A' and 'a' both add 1. For "ab" the hash goes 0*37+1 =
                    // 1, then 1*37+2 = 39.
                    hash += (long) (1 + ch - 65);
                } else if (ch >= 'a' && ch <= 'z') {
                    hash += (long) (1 + ch - 97);
                } else if (ch >= '0' && ch <= '9') {
                    hash += (long) (27 + ch - 48);
                }

                // Once hash reaches the bound the loop stops, and later characters no longer
                // change the result. Because every value multiplied here is below the bound, the
                // product times 37 stays under Long.MAX_VALUE.
                if (hash >= 177917621779460413L) {
                    break;
                }
            }

            // Strips trailing zero digits, so trailing characters that add nothing drop out. For
            // example, "a_" goes to 1 and then 37, and this loop divides back to 1, the same hash
            // as "a". An empty or all-symbol string stays 0 and skips the loop.
            while (0L == hash % 37L && hash != 0L) {
                hash /= 37L;
            }

            return hash;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.v(" + ')');
        }
    }

    /**
     * Reads one value off state's int stack and passes the resolved object, the selected KeyCodec
     * group and state to SceneLoader.resetVisualState; param is not read.
     */
    static final void processStack(
            ScriptState state,
            int param
    ) {
        try {
            // Pops one int. The whole value goes to AbstractEngine.resolve, and index >> 16 selects
            // the KeyCodec.groups entry. A negative value gives a negative index and throws.
            int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            SceneLoader.resetVisualState(AbstractEngine.resolve(index, -121566458), KeyCodec.groups[index >> 16], state, -614472175);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.gn(" + ')');
        }
    }

    /**
     * True for seven type codes: 5, 9, 12, 13, 14, 18 and 19. Every other value, negatives
     * included, gives false; unused is ignored.
     */
    public static boolean isLoginScreen(int type, byte unused) {
        try {
            return type == 9 || type == 19 || 12 == type || type == 18 ||
                    type == 14 || 5 == type || type == 13;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yq.eo(" + ')');
        }
    }

}
