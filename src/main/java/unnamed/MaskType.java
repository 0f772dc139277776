/*
 * Ten fixed sound volume categories, each storing its number times a constant, with three
 * accessors that all multiply the stored value by a second constant and OR in 2^25. The class also
 * holds unrelated static helpers: a script-stack pop and push, a quicksort over
 * EntryTable2.entries, a UTF-8 byte count, an integer noise hash, a queue drain and a
 * ScriptHandler2 reader. Every static method rethrows a RuntimeException through
 * SegmentState.wrapException, tagged with a short label.
 */
package unnamed;

/**
 * A sound volume category; each constant is built from its category number. All accessors return that number in scaled
 * form with bit 25 set.
 */
public class MaskType {
    public static final MaskType AREA;
    static final MaskType AMBIENT;
    public static final MaskType ENVIRONMENT;
    static final MaskType VOICE;
    static final MaskType MUSIC;
    static final MaskType COMBAT;
    static final MaskType AMBIENT_LOOP;
    static final MaskType AMBIENT_EFFECT;
    static final MaskType LOCAL;
    static final MaskType INTERFACE;
    final int bits;

    static {
        // Category numbers 0 to 9 each appear once, and the constructor multiplies by an odd
        // constant, so no two categories share a stored value.
        AREA = new MaskType(1);
        AMBIENT = new MaskType(7);
        ENVIRONMENT = new MaskType(0);
        VOICE = new MaskType(3);
        MUSIC = new MaskType(2);
        COMBAT = new MaskType(6);
        AMBIENT_LOOP = new MaskType(8);
        AMBIENT_EFFECT = new MaskType(9);
        LOCAL = new MaskType(5);
        INTERFACE = new MaskType(4);
    }

    public int flagBits() {
        return 33554432 | bits * -526767523;
    }

    public int getMaskedBits(int dummy) {
        try {
            return 33554432 | bits * -526767523;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.v(" + ')');
        }
    }

    MaskType(int value) {
        try {
            this.bits = value * 1681258997;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.<init>(" + ')');
        }
    }

    public int getBits() {
        return 33554432 | bits * -526767523;
    }

    /**
     * Drains ScriptHandler2.sharedQueue; the argument is ignored.
     */
    static void resetFlags(byte dummy) {
        try {
            ScriptHandler2.sharedQueue.drain((byte) -1492657480);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.v(" + ')');
        }
    }

    public static ScriptHandler2 readPayload(ByteBuffer2 stream, int dummy) {
        try {
            int value = stream.readBigSmart2(-1935637507);
            return new ScriptHandler2(value);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.v(" + ')');
        }
    }

    // integer noise hash of (x, y), reduced to 0..255
    static final int hashMix(int x, int y, int dummy) {
        try {
            // Example x=0, y=0: mixed stays 0, the sum is 1376312589, shifting right by 19 gives
            // 2625, and the low eight bits give 65.
            int mixed = y * 57 + x;
            mixed ^= mixed << 13;
            // Masking with Integer.MAX_VALUE clears any sign bit left by int overflow, so the
            // shift never brings in ones before the final 8-bit mask.
            return ((mixed * mixed * 15731 + 789221) * mixed + 1376312589 & Integer.MAX_VALUE) >> 19 & 255;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.x(" + ')');
        }
    }

    /**
     * Counts bytes per UTF-16 char: 1 up to 127, 2 up to 2047, 3 above, so "aé€" gives 1+2+3 = 6.
     * Each half of a surrogate pair counts 3 on its own, and empty text gives 0.
     */
    public static int utf8Length(CharSequence text, byte dummy) {
        try {
            int length = text.length();
            int byteCount = 0;

            for (int i = 0; i < length; ++i) {
                char ch = text.charAt(i);
                if (ch <= 127) {
                    ++byteCount;
                } else if (ch <= 2047) {
                    byteCount += 2;
                } else {
                    byteCount += 3;
                }
            }

            return byteCount;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.v(" + ')');
        }
    }

    static final void dispatchOp(ScriptState state, int dummy) {
        try {
            // Takes the top int off the script stack as the id. Its upper 16 bits pick the
            // KeyCodec.groups entry, while the full id goes to AbstractEngine.resolve; id 327683
            // (0x50003) uses groups[5].
            int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            DefinitionLoader.applyStringOperand(AbstractEngine.resolve(id, -1960551049), KeyCodec.groups[id >> 16], state, -1983645515);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.mu(" + ')');
        }
    }

    static final void pushSetting(ScriptState state, int dummy) {
        try {
            // Pushes 1 when the clan chat preference reports enabled and 0 otherwise.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.isEnabled(-1568593351) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.atd(" + ')');
        }
    }

    /**
     * Sorts EntryTable2.entries from low to high, both inclusive, in place by
     * ResourceCache.compareIndexed with the two keys and flags. When low >= high, it returns at
     * once.
     */
    static void quickSort(int low, int high, int primaryKey, boolean primaryFlag, int secondaryKey, boolean secondaryFlag, int dummy) {
        try {
            if (low < high) {
                int middle = (high + low) / 2;
                int store = low;
                // The middle entry is the pivot and is parked at high, so the scan never moves it;
                // low 0 and high 4 pick index 2.
                PlayerInfo pivot = EntryTable2.entries[middle];
                EntryTable2.entries[middle] = EntryTable2.entries[high];
                EntryTable2.entries[high] = pivot;

                // Entries comparing at or below the pivot are swapped down to store, so ties end
                // up on the left.
                for (int i = low; i < high; ++i) {
                    if (ResourceCache.compareIndexed(EntryTable2.entries[i], pivot, primaryKey, primaryFlag, secondaryKey, secondaryFlag, (byte) 118) <= 0) {
                        PlayerInfo swap = EntryTable2.entries[i];
                        EntryTable2.entries[i] = EntryTable2.entries[store];
                        EntryTable2.entries[store++] = swap;
                    }
                }

                // Puts the pivot in its final place at store, then recurses on each side without
                // it.
                EntryTable2.entries[high] = EntryTable2.entries[store];
                EntryTable2.entries[store] = pivot;
                quickSort(low, store - 1, primaryKey, primaryFlag, secondaryKey, secondaryFlag, 354579532);
                quickSort(store + 1, high, primaryKey, primaryFlag, secondaryKey, secondaryFlag, 118897820);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eq.o(" + ')');
        }
    }

}
