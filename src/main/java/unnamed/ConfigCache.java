/*
 * Loads KitDefinition objects on demand and caches them by id. A lookup first checks the table
 * under its lock. On a miss it reads the id's bytes from the primary store under that store's
 * lock, decodes them into a new definition owned by this cache, and stores that definition back in
 * the table. The other instance methods purge, drop or age out table entries, each under the table
 * lock. Static helpers push values onto a ScriptState's stacks and wrap a socket in a connection,
 * and runtime failures are rethrown through SegmentState.wrapException with a call-site tag.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Caches KitDefinition objects by id in a CacheTable built with 64. The table and the primary store
 * each have their own lock, and the two are never held together.
 */
public class ConfigCache implements DefinitionSource {
    final CacheTable entries;
    final FileStore2 fallbackStore;
    final FileStore2 primaryStore;
    public static int instanceCount;
    static String defaultName;

    /**
     * Follows the same path as fetchDefinition, and the byte argument is ignored. A runtime
     * failure in the lookup, the read or the decode comes out wrapped.
     */
    public KitDefinition getDefinition(int id, byte unused) {
        try {
            KitDefinition definition;
            synchronized(this.entries) {
                definition = (KitDefinition)this.entries.lookup(id);
            }

            if (null != definition) {
                return definition;
            } else {
                byte[] data;
                synchronized(this.primaryStore) {
                    // The revision is read from Build.config on each miss rather than kept in a
                    // field.
                    data = this.primaryStore.getFileData(-889377757 * Build.config.revision, id, -797949675);
                }

                definition = new KitDefinition();
                definition.owner = this;
                // When the store has no bytes for the id, the definition is cached undecoded, so
                // later lookups of that id return it from the table without reading the store
                // again.
                if (data != null) {
                    definition.decode(new ByteBuffer2(data), 73342657);
                }

                synchronized(this.entries) {
                    this.entries.put(definition, id);
                    return definition;
                }
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.v(" + ')');
        }
    }

    public ConfigCache(ClientContext context, ComponentInfo info, FileStore2 primaryStore, FileStore2 fallbackStore) {
        try {
            this.entries = new CacheTable(64);
            this.primaryStore = primaryStore;
            this.fallbackStore = fallbackStore;
            this.primaryStore.getFileCountOf(Build.config.revision * -889377757, -606727651);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.<init>(" + ')');
        }
    }

    /**
     * Both clear and remove call purgeTable under the table lock; remove ignores its argument.
     */
    public void clear() {
        synchronized(this.entries) {
            this.entries.purgeTable(-1274480550);
        }
    }

    public void remove(int unused) {
        try {
            synchronized(this.entries) {
                this.entries.purgeTable(-860300281);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.t(" + ')');
        }
    }

    /**
     * Both reset and flushAll call dropLinked rather than purgeTable.
     */
    public void reset(int unused) {
        try {
            synchronized(this.entries) {
                this.entries.dropLinked((byte) -103);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.a(" + ')');
        }
    }

    /**
     * Both interface methods delegate to fetchDefinition, and loadDefinition ignores guard.
     */
    @Override
    public KitDefinition getDefinitionOrLoad(int id) {
        return this.fetchDefinition(id);
    }

    @Override
    public KitDefinition loadDefinition(int id, int guard) {
        return this.fetchDefinition(id);
    }

    public KitDefinition fetchDefinition(int id) {
        KitDefinition definition;
        synchronized(this.entries) {
            definition = (KitDefinition)this.entries.lookup(id);
        }

        if (null != definition) {
            return definition;
        } else {
            byte[] data;
            synchronized(this.primaryStore) {
                data = this.primaryStore.getFileData(-889377757 * Build.config.revision, id, -804863928);
            }

            definition = new KitDefinition();
            definition.owner = this;
            if (data != null) {
                definition.decode(new ByteBuffer2(data), -902751059);
            }

            synchronized(this.entries) {
                this.entries.put(definition, id);
                return definition;
            }
        }
    }

    /**
     * removeEntry, releaseEntry, dropEntry and unpinEntry all pass age to expireAged under the
     * table lock and differ only in the constant byte they add.
     */
    public void removeEntry(int age) {
        synchronized(this.entries) {
            this.entries.expireAged(age, (byte) 92);
        }
    }

    public void releaseEntry(int age) {
        synchronized(this.entries) {
            this.entries.expireAged(age, (byte) 19);
        }
    }

    public void dropEntry(int age, byte unused) {
        try {
            synchronized(this.entries) {
                this.entries.expireAged(age, (byte) 76);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.h(" + ')');
        }
    }

    public void unpinEntry(int age) {
        synchronized(this.entries) {
            this.entries.expireAged(age, (byte) 19);
        }
    }

    public void flushAll() {
        synchronized(this.entries) {
            this.entries.dropLinked((byte) -7);
        }
    }

    /**
     * Uses the secondary frame when useSecondary is set and the primary one otherwise, then pushes
     * that frame's location animSeqId onto the int stack. A null frame or location throws and is
     * wrapped.
     */
    static final void pushDefinitionVersion(ScriptState state, int unused) {
        try {
            NpcDefinition target = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = target.animSeqId * -889799159;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.qd(" + ')');
        }
    }

    /**
     * Only RuntimeException is caught, so an IOException from the SocketConnection constructor
     * reaches the caller unwrapped.
     */
    public static Connection openConnection(Socket socket, int size, byte unused) throws IOException {
        try {
            return new SocketConnection(socket, size);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.v(" + ')');
        }
    }

    /**
     * Pops an int angle and converts it with TrigTables.toRadians. It then registers a MoveChannel
     * for the camera's checked tick cycle and pushes the channel's frameCount as the result.
     */
    static final void pushFloatValue(ScriptState state, int unused) {
        try {
            float value = TrigTables.toRadians(state.intStack[(state.intStackSize -= 1649055365) * 2086400589]);
            MoveChannel channel = new MoveChannel(CameraController.cameraState.tickCycleChecked((byte) 64), value);
            CameraController.cameraState.addChannel(channel, 1892134129);
            // The push reuses the slot the pop just freed, so the stack ends at its starting size.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = channel.frameCount * -1190654357;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iq.alt(" + ')');
        }
    }
}
