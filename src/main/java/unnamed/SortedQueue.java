/*
 * Keeps PathChecker results in a linked list in cache-index order. Three insert routines run the
 * same steps: skip a result whose world shows no visible tile, claim the result for this queue,
 * drop any earlier entry for the same world when unique is set, then insert in order. Three
 * clearing routines empty the list and hand each removed entry to LabelWidget.release. Static
 * script operations follow that push client values, preferences, item strings or lookup results.
 * decodeRecord reads a NodeDispatcher from a buffer.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds PathChecker entries ordered on their world's cache index. Every accepted entry has its
 * actor set to this queue. When unique is set, the queue keeps at most one entry per world.
 */
public class SortedQueue {

    int count;

    /**
     * A LinkedList, so an insert in the middle through a ListIterator needs no shifting. The field
     * is public, and changes made to it directly skip the visibility and unique checks.
     */
    public List entries;

    /**
     * When true, an insert first removes and releases every entry whose world is the same object
     * as the new result's world.
     */
    boolean unique;

    int mark;

    /**
     * Each entry is removed through the iterator before it goes to release, so the list
     * never holds a released entry. An empty list does nothing.
     */
    public void clear() {
        Iterator iterator = this.entries.iterator();

        while(iterator.hasNext()) {
            PathChecker result = (PathChecker)iterator.next();
            iterator.remove();
            LabelWidget.release(result, -2104333590);
        }

    }

    /**
     * Runs the same steps as clear, but a failure inside release is wrapped instead of escaping
     * raw.
     */
    public void clearAll(int guard) {
        try {
            Iterator iterator = this.entries.iterator();

            while(iterator.hasNext()) {
                PathChecker result = (PathChecker)iterator.next();
                iterator.remove();
                LabelWidget.release(result, 1588769168);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.v(" + ')');
        }
    }

    /**
     * A result whose world has no visible tile is dropped untouched. This includes a world with an
     * empty tiles array. A null tile throws.
     */
    void insertSorted(PathChecker result, byte guard) {
        try {
            SceneNode world = result.world;
            boolean allClear = true;
            TileCell[] tiles = result.world.tiles;

            int index;
            for(index = 0; index < tiles.length; ++index) {
                if (tiles[index].visible) {
                    allClear = false;
                    break;
                }
            }

            // nothing to queue when no tile is visible
            if (allClear) {
                return;
            }

            // The actor link is set only for results that pass the visibility test, so a dropped
            // result keeps its previous actor.
            result.actor = this;
            if (this.unique) {
                Iterator existing = this.entries.iterator();

                while(existing.hasNext()) {
                    PathChecker other = (PathChecker)existing.next();
                    // Worlds are compared by reference, so two distinct world objects with equal
                    // content both stay. The removal runs before the insert, so the new result is
                    // never removed along with its own world.
                    if (other.world == world) {
                        existing.remove();
                        LabelWidget.release(other, -1513457493);
                    }
                }
            }

            // entries stay ordered by descending cache index
            ListIterator cursor = this.entries.listIterator();

            while(cursor.hasNext()) {
                PathChecker current = (PathChecker)cursor.next();
                // The new result goes before the first entry whose cache index is not larger than
                // its own, so ties put the newest first. For example, indices 9, 5, 2 with a new 5
                // become 9, new 5, old 5, 2. previous() steps back over that entry so that add
                // places the result ahead of it.
                if (world.cacheIndex * -643645797 >= -643645797 * current.world.cacheIndex) {
                    cursor.previous();
                    cursor.add(result);
                    return;
                }
            }

            // Reached when the list is empty or every entry has a larger cache index, so the
            // result goes last.
            this.entries.add(result);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.t(" + ')');
        }
    }

    SortedQueue(boolean unique) {
        try {
            this.entries = new LinkedList();
            this.unique = false;
            this.count = 0;
            this.mark = 0;
            this.unique = unique;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.<init>(" + ')');
        }
    }

    /**
     * Runs the same steps as clear, with no wrapping of failures.
     */
    public void reset() {
        Iterator iterator = this.entries.iterator();

        while(iterator.hasNext()) {
            PathChecker result = (PathChecker)iterator.next();
            iterator.remove();
            LabelWidget.release(result, -754662013);
        }

    }

    /**
     * Runs the same steps as insertSorted without the try block, so any exception from the tile
     * scan or from release reaches the caller unwrapped.
     */
    void enqueue(PathChecker result) {
        SceneNode world = result.world;
        boolean allClear = true;
        TileCell[] tiles = result.world.tiles;

        int index;
        for(index = 0; index < tiles.length; ++index) {
            if (tiles[index].visible) {
                allClear = false;
                break;
            }
        }

        if (allClear) {
            return;
        }

        result.actor = this;
        if (this.unique) {
            Iterator existing = this.entries.iterator();

            while(existing.hasNext()) {
                PathChecker other = (PathChecker)existing.next();
                if (other.world == world) {
                    existing.remove();
                    LabelWidget.release(other, -795388239);
                }
            }
        }

        ListIterator cursor = this.entries.listIterator();

        while(cursor.hasNext()) {
            PathChecker current = (PathChecker)cursor.next();
            if (world.cacheIndex * -643645797 >= -643645797 * current.world.cacheIndex) {
                cursor.previous();
                cursor.add(result);
                return;
            }
        }

        this.entries.add(result);
    }

    /**
     * Has the same effect as enqueue, including the unwrapped exceptions.
     */
    void enqueueKeyed(PathChecker result) {
        SceneNode world = result.world;
        boolean allClear = true;
        TileCell[] tiles = result.world.tiles;

        int index;
        for(index = 0; index < tiles.length; ++index) {
            if (tiles[index].visible) {
                allClear = false;
                break;
            }
        }

        if (allClear) {
            return;
        }

        result.actor = this;
        if (this.unique) {
            Iterator existing = this.entries.iterator();

            while(existing.hasNext()) {
                PathChecker other = (PathChecker)existing.next();
                if (other.world == world) {
                    existing.remove();
                    LabelWidget.release(other, 1721162615);
                }
            }
        }

        ListIterator cursor = this.entries.listIterator();

        while(cursor.hasNext()) {
            PathChecker current = (PathChecker)cursor.next();
            if (world.cacheIndex * -643645797 >= -643645797 * current.world.cacheIndex) {
                cursor.previous();
                cursor.add(result);
                return;
            }
        }

        this.entries.add(result);
    }

    /**
     * Pushes the client clock divided by 8 (800 gives 100).
     */
    static final void pushClientValue(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.clientClock >> 3;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.ajh(" + ')');
        }
    }

    /**
     * Pushes 1 only when the farming preference is exactly 1, and 0 for any other value.
     */
    static final void pushFlagState(ScriptState state, byte guard) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.farming.getValue((byte) -118) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.apt(" + ')');
        }
    }

    /**
     * Fields are read in a fixed order. First come an unsigned byte indexing KeyType's types and
     * one indexing ShapeTypes' types. Then come two signed shorts, a value from readBigSmart2, a
     * big-endian int and an unsigned byte. A byte past the end of either type array throws and is
     * wrapped, and by then the buffer position has already moved past what was read.
     */
    public static NodeDispatcher decodeRecord(ByteBuffer2 reader, int guard) {
        try {
            GameContext context = KeyType.getTypes(139608107)[reader.readUnsignedByte(-918638784)];
            Canvas2 canvasKind = ShapeTypes.getTypes(-1958521471)[reader.readUnsignedByte(-1535095021)];
            int firstShort = reader.readShortSigned2((byte) 8);
            int secondShort = reader.readShortSigned2((byte) 8);
            int smartValue = reader.readBigSmart2(-1935637507);
            int intValue = reader.readIntBE((byte) 1);
            int byteValue = reader.readUnsignedByte(-1948670269);
            return new NodeDispatcher(context, canvasKind, firstShort, secondShort, smartValue, intValue, byteValue);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.v(" + ')');
        }
    }

    /**
     * The item's inventory action (actions, opcodes 35-39; TrackedUpdater.pushStringParam reads the
     * ground options). The slot is 1-based and valid from 1 to 5. The range test runs before the
     * array access, so a bad slot or a null string pushes "" instead of throwing.
     */
    static final void pushStringField(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            int componentId = state.intStack[state.intStackSize * 2086400589];
            int slot = state.intStack[state.intStackSize * 2086400589 + 1];
            // The definition is fetched before the slot test, so the lookup runs whatever the slot
            // is.
            SpriteSpec definition = ObjectTypeTable.defs.getDefinition(componentId, -1310107959);
            if (slot >= 1 && slot <= 5 && definition.actions[slot - 1] != null) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = definition.actions[slot - 1];
            } else {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.ada(" + ')');
        }
    }

    static final void pushLookupResult(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            // Two values from the int stack form the key for ChatMessages.getHashEntry.
            ActionEntry entry = ChatMessages.getHashEntry(state.intStack[2086400589 * state.intStackSize], state.intStack[state.intStackSize * 2086400589 + 1]);
            // Both branches push the same layout, with ints and strings interleaved in one order:
            // three ints, four strings, one int, one string. A script can therefore read the
            // results without first checking for a miss. A miss shows as -1 in the first int, and
            // on a hit each null string becomes an empty string.
            if (entry != null) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.typeId * 1312978179;
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.sourceId * -27530605;
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1765627331 * entry.index;
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.key != null ? entry.key : "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = null != entry.label ? entry.label : "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = null != entry.name ? entry.name : "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.value != null ? entry.value : "";
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.priority * -2005038971;
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.description != null ? entry.description : "";
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.aed(" + ')');
        }
    }

    static final void pushClientState(ScriptState state, byte guard) {
        try {
            // Reads no stack entry and pushes a value derived from client.localIndex.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -990134679 * client.localIndex;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.wu(" + ')');
        }
    }

    /**
     * The item id is replaced in the same stack slot by the item's lightLevel field (a byte of its
     * definition), so the stack depth is unchanged.
     */
    static final void pushComponentWidth(ScriptState state, int guard) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectTypeTable.defs.getDefinition(componentId, -1928372028).lightLevel * -43565351;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ri.adj(" + ')');
        }
    }
}
