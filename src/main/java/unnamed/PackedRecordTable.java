/*
 * Holds a table of rows read from a versioned binary buffer, kept column-wise in parallel arrays:
 * an optional long, an optional string, a state byte, a packed int of bit fields, an aux int and a
 * flag per row. Beside the rows it keeps a second list of long/string pairs and a hash table of
 * int, long or string values keyed by id. The constructor runs decodeFrom, which sizes the columns
 * from the header and then calls updateHeadIndex to mark the row with the highest state. The push,
 * remove, set and grow methods keep count, the column lengths, the sort cache and the
 * freeSlot/freeHead markers in step; many come in near-identical pairs that differ only in
 * wrapping a RuntimeException through SegmentState.wrapException. Two static helpers write shared
 * client state: setAimLimit, and smoothCamera, which eases a camera position toward the player
 * instance by elapsed time.
 */
package unnamed;

/**
 * Rows live at slots 0 to count-1 of every main column. Slots past that may still hold old values,
 * because removals shift rows down without clearing the freed last slot and growth leaves spare
 * capacity.
 */
public class PackedRecordTable {

    // Counters and indices below are stored multiplied by fixed constants; read and write them through those multipliers.
    int seed;
    public String label;
    /**
     * Header int, kept in its stored form; formats 3 and below adjust it on load when it is
     * nonzero.
     */
    int revision;
    /**
     * Set from bit 0 of the header flags. When true, every main and extra row pushed must carry a
     * positive long; when false, none may, or the push throws.
     */
    boolean hasLongs;
    /**
     * Set from bit 1 of the header flags. When true, every pushed row must carry a non-empty
     * string; when false, none may.
     */
    boolean hasStrings;
    /**
     * Main long column, dropped to null by the decoders when hasLongs is off.
     */
    long[] longValues;
    /**
     * Main string column, null when hasStrings is off. The push methods store an empty string as
     * null, and the decoders store whatever readNullableString returns.
     */
    public String[] stringValues;
    /**
     * Per-row state byte. Value 126 marks the row freeSlot points at, 125 is the value freeHead
     * looks for, and setState refuses to store 126 or 127.
     */
    public byte[] states;
    /**
     * Per-row int holding bit fields read and written through readBits and writeBits; each push
     * starts it at 0.
     */
    int[] packedBits;
    /**
     * Per-row int read as an unsigned short in format 5 and later and zeroed before that; pushes
     * take it from auxVal.
     */
    public int[] auxInts;
    /**
     * Main row count in stored form, written as a multiple of 88462187 and read back as count *
     * 1518518595. Pushes add 88462187 and removals subtract it, one row each.
     */
    public int count;
    /**
     * Extra row count, written as a multiple of -365376397 and read as extraCount * 1076934843.
     * Subtracting 365376397 adds a row and subtracting -365376397 removes one, which is why the
     * signs in the extra push and remove methods look reversed.
     */
    public int extraCount;
    /**
     * Extra long column, paired by index with extraStrings; both are null whenever the extra list
     * is empty after a removal.
     */
    long[] extraLongs;
    public String[] extraStrings;
    /**
     * Per-row flag, read from format 6 on and false for older formats and for freshly pushed rows.
     */
    public boolean[] boolValues;
    /**
     * Id-keyed values of int, long or string kind. The setters create the table lazily with
     * argument 4. The decoders size it from the entry count, and they replace it only when the
     * buffer lists at least one entry.
     */
    NodeHashTable nodes;
    /**
     * Cache of row indices ordered by lower-cased string. It is built on first request, and every
     * push and every main-row removal sets it back to null.
     */
    int[] sortedIndices;
    /**
     * True only when its header byte equals 1; any other byte value gives false.
     */
    public boolean isShared;
    /**
     * Four signed header bytes, read in this order right after isShared.
     */
    public byte modeA;
    public byte modeB;
    public byte modeC;
    public byte modeD;
    /**
     * Index of the row marked with state 126, kept in stored form and read as freeSlot *
     * 722491151. A read-back value of -1 means no row is marked, and pushMainEntry then marks the
     * new row.
     */
    public int freeSlot;
    /**
     * Index of a row holding state 125, read as freeHead * -218579733 and compared with -1 for
     * none. setState consults it before it lets the marked row change.
     */
    public int freeHead;
    /**
     * Named state values; the methods in this class compare states with 125, 126 and 127 written
     * as literals.
     */
    static final byte MARK_LAST = 125;
    static final byte MARK_PENDING = 126;
    static final byte MAX_STATE = 127;
    static final byte MARK_NONE = 0;
    /**
     * Highest format the decoders accept, and the first format that carries the per-row flag byte.
     */
    static final int MAX_FORMAT = 6;
    public static final byte UNSET = -1;
    long timestamp;
    /**
     * Player that smoothCamera follows; it must be set before smoothCamera runs, because that
     * method reads its state unconditionally.
     */
    public static Player instance;

    /**
     * Reads the whole table in a fixed order: header, main rows, extra rows, then id-keyed values.
     * decodeBufferAlt and decodeFrom do the same reads. A failure partway leaves every field read
     * up to that point in place.
     */
    void decodeBuffer(ByteBuffer2 buffer) {
        int version = buffer.readUnsignedByte(-1070700833);
        // Accepts formats 1 to 6. Anything else throws before any field changes, with the version
        // number as the message.
        if (version < 1 || version > 6)
            throw new RuntimeException("" + version);
        int flags = buffer.readUnsignedByte(-1171345098);
        // The flags only ever switch a kind on, so a kind already enabled on this object stays
        // enabled even when the buffer leaves its bit clear.
        if ((flags & 0x1) != 0) hasLongs = true;
        if ((flags & 0x2) != 0) hasStrings = true;
        // Drops the columns of any kind that is off, so the null checks in the push and grow
        // methods skip them.
        if (!hasLongs) {
            longValues = null;
            extraLongs = null;
        }
        if (!hasStrings) {
            stringValues = null;
            extraStrings = null;
        }
        seed = 402294837 * buffer.readIntBE((byte) 1);
        revision = -1169898999 * buffer.readIntBE((byte) 1);
        // Formats 3 and below shift a nonzero revision by a fixed amount; a zero revision is kept
        // as read.
        if (version <= 3 && 0 != 1869442105 * revision) revision -= 1997676896;
        // The count comes from an unsigned short, so at most 65535 main rows; the extra count
        // comes from an unsigned byte, so at most 255.
        count = 88462187 * buffer.readUnsignedShort((byte) 70);
        extraCount = -365376397 * buffer.readUnsignedByte(1647313952);
        label = buffer.readString(1225499662);
        // Format 4 and later carry one extra int here, which is read and discarded so the
        // following reads stay aligned.
        if (version >= 4)
            buffer.readIntBE((byte) 1);
        isShared = buffer.readUnsignedByte(-608045617) == 1;
        modeA = buffer.readByte(188678207);
        modeB = buffer.readByte(188678207);
        modeC = buffer.readByte(188678207);
        modeD = buffer.readByte(188678207);
        // With zero main rows, the row columns and the markers are left exactly as they were.
        if (count * 1518518595 > 0) {
            // Each column is reused when it is already long enough and is otherwise reallocated at
            // exactly count, so a fresh array has no spare room and the first push grows it.
            if (hasLongs && (null == longValues || longValues.length < 1518518595 * count)) longValues = new long[count * 1518518595];
            if (hasStrings && (null == stringValues || stringValues.length < count * 1518518595)) stringValues = new String[count * 1518518595];
            if (null == states || states.length < count * 1518518595) states = new byte[count * 1518518595];
            if (null == packedBits || packedBits.length < 1518518595 * count) packedBits = new int[count * 1518518595];
            if (null == auxInts || auxInts.length < count * 1518518595) auxInts = new int[count * 1518518595];
            if (null == boolValues || boolValues.length < count * 1518518595) boolValues = new boolean[1518518595 * count];
            // Each row's fields come interleaved in the buffer, so the columns fill in step, one
            // row per pass.
            for (int i = 0; i < count * 1518518595; i++) {
                if (hasLongs) longValues[i] = buffer.readLong6(1012067326);
                if (hasStrings) stringValues[i] = buffer.readNullableString(-57387684);
                states[i] = buffer.readByte(188678207);
                // Format 1 carries no packed int, so this slot keeps whatever the array held: 0
                // for a fresh array, or an old value for a reused one.
                if (version >= 2) packedBits[i] = buffer.readIntBE((byte) 1);
                // Aux ints and flags are written for every format, with 0 and false when absent,
                // so reused arrays never keep earlier values in these two columns.
                if (version >= 5) auxInts[i] = buffer.readUnsignedShort((byte) 15);
                else auxInts[i] = 0;
                if (version >= MAX_FORMAT) boolValues[i] = (buffer.readUnsignedByte(-68492748) == 1);
                else boolValues[i] = false;
            }
            // Runs only after every state is loaded, so the row with the highest state gets its
            // 126 mark.
            updateHeadIndex((byte) 1);
        }
        // Extra rows carry only the long and the string, each present only when its kind flag is
        // on, and the loop still reads in row order.
        if (extraCount * 1076934843 > 0) {
            if (hasLongs && (null == extraLongs || extraLongs.length < extraCount * 1076934843))
                extraLongs = new long[extraCount * 1076934843];
            if (hasStrings && (null == extraStrings || extraStrings.length < extraCount * 1076934843))
                extraStrings = new String[1076934843 * extraCount];
            for (int i = 0; i < 1076934843 * extraCount; i++) {
                if (hasLongs)
                    extraLongs[i] = buffer.readLong6(296234921);
                if (hasStrings)
                    extraStrings[i] = buffer.readNullableString(961634618);
            }
        }
        // Id-keyed values start in format 3. An entry count of 0 keeps any table already present.
        if (version >= 3) {
            int num = buffer.readUnsignedShort((byte) 122);
            if (num > 0) {
                // Counts below 16 size the table through ModelDefinition.nextPowerOfTwo; counts of
                // 16 and up all use 16.
                nodes = new NodeHashTable(num < 16 ? ModelDefinition.nextPowerOfTwo(num, (byte) -83) : 16);
                while (num-- > 0) {
                    // low 30 bits hold the id, the top two bits the value type
                    int encoded = buffer.readIntBE((byte) 1);
                    int id = encoded & 1073741823;
                    // The unsigned shift keeps fmt in 0..3. For example, 0x40000005 gives id 5 and
                    // fmt 1, so a long value follows.
                    int fmt = encoded >>> 30;
                    // For fmt 3 no payload is read and nothing is inserted, so the next read
                    // starts at the following entry's header int.
                    if (fmt == 0) {
                        int val = buffer.readIntBE((byte) 1);
                        nodes.insertNode(new IntParam(val), id);
                    } else if (1 == fmt) {
                        long val = buffer.readLong6(2067812975);
                        nodes.insertNode(new LongParam(val), id);
                    } else if (fmt == 2) {
                        String str = buffer.readString(-793954423);
                        nodes.insertNode(new EntityNode(str), id);
                    }
                }
            }
        }
    }

    /**
     * Builds the sort cache on first call. Each string is copied lower-cased (nulls stay null) and
     * paired with its own row index, and both arrays go to
     * ParallelArraySorter.sortStringsWithInts. Later calls return that same array object, not a
     * copy, until a push or removal clears it. With rows present, the string column must exist.
     */
    public int[] buildSortedIndices() {
        if (null == sortedIndices) {
            String[] keys = new String[count * 1518518595];
            sortedIndices = new int[1518518595 * count];
            for (int i = 0; i < count * 1518518595; i++) {
                // Only the copy is lower-cased, so stored names keep their case and only the
                // ordering ignores it.
                keys[i] = stringValues[i];
                if (null != keys[i]) keys[i] = keys[i].toLowerCase();
                sortedIndices[i] = i;
            }
            ParallelArraySorter.sortStringsWithInts(keys, sortedIndices);
        }
        return sortedIndices;
    }

    /**
     * Returns bits shift..width of the row's packed int, where width is the highest bit index and
     * not a bit count. Example: packed 108 (1101100), shift 2, width 4 gives mask 31, which keeps
     * 01100 = 12, and 12 >>> 2 = 3.
     */
    public int readBits(int slot, int shift, int width, byte callerTag) {
        try {
            // Width 31 is handled apart because Java masks int shift counts to five bits: 1 << 32
            // would give 1, and the mask would come out as 0.
            int mask = width == 31 ? -1 : (1 << width + 1) - 1;
            return (packedBits[slot] & mask) >>> shift;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.a()");
        }
    }

    /**
     * Replaces bits shift..width of the row's packed int with the low bits of value and returns
     * slot. It returns -1 when those bits already match, so callers can skip change handling.
     * Value bits that don't fit the field are dropped.
     */
    int writeBits(int slot, int value, int shift, int width) {
        // The mask covers bits shift through width; for shift 2 and width 4 it is 31 ^ 3 = 28
        // (11100).
        int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
        int masked = value << shift & mask;
        int current = packedBits[slot];
        if (masked == (current & mask))
            return -1;
        // Worked case: current 108 and value 5 give masked = 20; 108 & ~28 = 96, so the new packed
        // int is 96 | 20 = 116.
        packedBits[slot] = current & ~mask | masked;
        return slot;
    }

    /**
     * Appends one extra row. The long must be positive exactly when hasLongs is on, and the string
     * must be non-empty exactly when hasStrings is on; otherwise it throws before changing
     * anything.
     */
    void pushExtraEntry(long longVal, String strVal) {
        // An empty string counts as no string, so it is rejected whenever hasStrings is on.
        if (null != strVal && strVal.length() == 0) strVal = null;
        if (longVal > 0L != hasLongs) throw new RuntimeException("");
        if (hasStrings != (null != strVal)) throw new RuntimeException("");
        // When a needed column is missing or full, both enabled extra columns grow to five slots
        // past the current count.
        if ((longVal > 0L && (null == extraLongs || extraCount * 1076934843 >= extraLongs.length)) || (null != strVal && (null == extraStrings || 1076934843 * extraCount >= extraStrings.length))) growExtraLongStrings(1076934843 * extraCount + 5, 1915835121);
        if (null != extraLongs) extraLongs[extraCount * 1076934843] = longVal;
        if (null != extraStrings) extraStrings[1076934843 * extraCount] = strVal;
        // Counted last, so a rejected or failed write above leaves the extra count unchanged.
        extraCount -= 365376397;
    }

    /**
     * Returns the string stored under id slot, or null when there is no table, no entry, or the
     * entry is not an EntityNode.
     */
    public String getNodeString(int slot, int callerTag) {
        try {
            if (nodes == null) {
                return null;
            }
            AbstractEngine node = nodes.findNode(slot);
            if (null != node && node instanceof EntityNode) {
                return (String) ((EntityNode) node).value;
            }
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.y()");
        }
    }

    /**
     * Same cache and build steps as buildSortedIndices, with failures wrapped under this method's
     * tag.
     */
    public int[] getSortedIndices(int callerTag) {
        try {
            if (null == sortedIndices) {
                String[] keys = new String[count * 1518518595];
                sortedIndices = new int[1518518595 * count];
                for (int i = 0; i < count * 1518518595; i++) {
                    keys[i] = stringValues[i];
                    if (null != keys[i]) keys[i] = keys[i].toLowerCase();
                    sortedIndices[i] = i;
                }
                ParallelArraySorter.sortStringsWithInts(keys, sortedIndices);
            }
            return sortedIndices;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.b()");
        }
    }

    /**
     * Sets the row's flag and returns slot when it changed, or -1 when it already held that value.
     * The slot is checked only against the array length, not against count.
     */
    int setFlag(int slot, boolean flag, int callerTag) {
        try {
            if (flag == boolValues[slot]) return -1;
            boolValues[slot] = flag;
            return slot;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.f()");
        }
    }

    /**
     * Deletes main row slot by shifting the later rows down one place in every column, then
     * recomputes the markers. Removing the last remaining row instead drops every main column.
     */
    void removeAt(int slot, int callerTag) {
        try {
            // Only slots 0..count-1 are accepted; anything else throws before the count changes.
            if (slot < 0 || slot >= count * 1518518595) throw new RuntimeException("");
            count -= 88462187;
            // Any removal invalidates the sort cache because row indices shift.
            sortedIndices = null;
            // With no rows left, the columns are released and the markers reset; the next push
            // allocates fresh columns and marks its row.
            if (0 == count * 1518518595) {
                longValues = null;
                stringValues = null;
                states = null;
                packedBits = null;
                auxInts = null;
                boolValues = null;
                freeSlot = -843954159;
                freeHead = 1833038909;
            } else {
                // Copies count - slot rows using the already reduced count. Example: with 5 rows,
                // removing slot 1 gives a new count of 4, and rows 2..4 move to 1..3, leaving a
                // stale copy of the old last row in slot 4.
                System.arraycopy(states, slot + 1, states, slot, count * 1518518595 - slot);
                System.arraycopy(packedBits, slot + 1, packedBits, slot, count * 1518518595 - slot);
                System.arraycopy(auxInts, slot + 1, auxInts, slot, count * 1518518595 - slot);
                System.arraycopy(boolValues, slot + 1, boolValues, slot, count * 1518518595 - slot);
                if (null != longValues) System.arraycopy(longValues, slot + 1, longValues, slot, count * 1518518595 - slot);
                if (null != stringValues) System.arraycopy(stringValues, slot + 1, stringValues, slot, count * 1518518595 - slot);
                // Recomputed after the shift, because freeSlot and freeHead may point at a moved
                // or removed row.
                updateHeadIndex((byte) 1);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.j()");
        }
    }

    /**
     * Appends a main row after the same kind checks as pushExtraEntry. The row gets state 126 and
     * becomes the marked row when none is marked; otherwise it gets state 0.
     */
    void pushMainEntry(long longVal, String strVal, int auxVal) {
        if (null != strVal && strVal.length() == 0) strVal = null;
        if (longVal > 0L != hasLongs) throw new RuntimeException("");
        if (null != strVal != hasStrings) throw new RuntimeException("");
        // Growth is triggered by the state, long or string column being full, and then all columns
        // grow to five past the count.
        if (null == states || count * 1518518595 >= states.length || (longVal > 0L && (null == longValues || count * 1518518595 >= longValues.length)) || (null != strVal && (null == stringValues || count * 1518518595 >= stringValues.length))) growTables(count * 1518518595 + 5, -276799107);
        if (null != longValues) longValues[count * 1518518595] = longVal;
        if (null != stringValues) stringValues[count * 1518518595] = strVal;
        // The marker reads -1 only when no row is marked, for example after the table was emptied.
        if (722491151 * freeSlot == -1) {
            freeSlot = count * 794841741;
            states[count * 1518518595] = 126;
        } else {
            states[count * 1518518595] = 0;
        }
        // Every column slot of the new row is written, so spare capacity or a slot freed by a
        // removal never carries values into it.
        packedBits[count * 1518518595] = 0;
        auxInts[1518518595 * count] = auxVal;
        boolValues[1518518595 * count] = false;
        // The count and cache change come last, so a rejected entry above leaves the row count and
        // cache untouched.
        count += 88462187;
        sortedIndices = null;
    }

    /**
     * Same as pushExtraEntry, with failures wrapped under this method's tag.
     */
    void pushExtraEntryTagged(long longVal, String strVal, byte callerTag) {
        try {
            if (null != strVal && strVal.length() == 0) strVal = null;
            if (longVal > 0L != hasLongs) throw new RuntimeException("");
            if (hasStrings != (null != strVal)) throw new RuntimeException("");
            if ((longVal > 0L && (null == extraLongs || extraCount * 1076934843 >= extraLongs.length)) || (null != strVal && (null == extraStrings || 1076934843 * extraCount >= extraStrings.length))) growExtraLongStrings(1076934843 * extraCount + 5, 2040716658);
            if (null != extraLongs) extraLongs[extraCount * 1076934843] = longVal;
            if (null != extraStrings) extraStrings[1076934843 * extraCount] = strVal;
            extraCount -= 365376397;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.p()");
        }
    }

    /**
     * Sets a row's state and returns slot, or -1 when nothing changed. After a change,
     * updateHeadIndex recomputes both markers.
     */
    int setState(int slot, byte newState, byte callerTag) {
        try {
            // 126 and 127 belong to the marker logic, so callers can never store them.
            if (126 == newState) return -1;
            if (127 == newState) return -1;
            // The marked row can change only while freeHead points at a row with state 125 or
            // more. With freeHead unset the call returns -1, and the marked row keeps its 126.
            if (slot == freeSlot * 722491151 && (-218579733 * freeHead == -1 || states[-218579733 * freeHead] < 125)) return -1;
            // An unchanged value returns -1 without recomputing the markers.
            if (newState == states[slot]) return -1;
            states[slot] = newState;
            updateHeadIndex((byte) 1);
            return slot;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.q()");
        }
    }

    /**
     * Recomputes the markers in one pass. freeSlot becomes the first row with the highest state,
     * and that row is then set to 126. freeHead becomes a row holding 125 other than that one,
     * when one is found.
     */
    void updateHeadIndex(byte callerTag) {
        try {
            // With no rows, the markers reset and states is left alone, since it may be null.
            if (0 == count * 1518518595) {
                freeSlot = -843954159;
                freeHead = 1833038909;
                return;
            }
            freeSlot = -843954159;
            freeHead = 1833038909;
            // Row 0 is the starting best; only a strictly larger state replaces it, so ties keep
            // the earlier row.
            int mainSlot = 0;
            byte topState = states[0];
            for (int i = 1; i < 1518518595 * count; i++) {
                if (states[i] > topState) {
                    // An overtaken best row with state 125 becomes freeHead. Example: for states
                    // [0,125,126], row 1 takes the lead, then row 2 overtakes it, giving freeSlot
                    // 2 and freeHead 1.
                    if (125 == topState) {
                        freeHead = mainSlot * -1833038909;
                    }
                    topState = states[i];
                    mainSlot = i;
                } else if (-1 == -218579733 * freeHead && states[i] == 125) {
                    freeHead = -1833038909 * i;
                }
            }
            freeSlot = mainSlot * 843954159;
            // State 126 outranks every value setState can store, so later recomputes keep this row
            // marked unless it is removed or a row holds a loaded 126 or 127.
            if (freeSlot * 722491151 != -1) states[freeSlot * 722491151] = 126;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.o()");
        }
    }

    /**
     * Stores an int under id slot and returns true when anything changed. An int entry is updated
     * in place, an entry of another kind is unlinked and replaced, and a missing table is first
     * created with argument 4.
     */
    boolean setIntNode(int slot, int value, int callerTag) {
        try {
            if (null != nodes) {
                AbstractEngine node = nodes.findNode(slot);
                if (null != node) {
                    if (node instanceof IntParam) {
                        IntParam ip = (IntParam) node;
                        // Int entries hold their value multiplied by 1551164159 and are read back
                        // times 1732386047, so the comparison uses the read-back form.
                        if (value == ip.value * 1732386047) return false;
                        ip.value = 1551164159 * value;
                        return true;
                    }
                    // A long or string entry under this id is unlinked before the new int entry is
                    // inserted, so one id never holds two entries.
                    node.unlink(-595587098);
                }
            } else nodes = new NodeHashTable(4);
            nodes.insertNode(new IntParam(value), slot);
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.l()");
        }
    }

    /**
     * Same steps and results as setIntNode, without the exception wrapping.
     */
    boolean setIntNodePlain(int slot, int value) {
        if (null != nodes) {
            AbstractEngine node = nodes.findNode(slot);
            if (null != node) {
                if (node instanceof IntParam) {
                    IntParam ip = (IntParam) node;
                    if (value == ip.value * 1732386047) return false;
                    ip.value = 1551164159 * value;
                    return true;
                }
                node.unlink(-595587098);
            }
        } else nodes = new NodeHashTable(4);
        nodes.insertNode(new IntParam(value), slot);
        return true;
    }

    /**
     * Writes value into bits shift..width of the int entry under id slot, using the same mask as
     * writeBits, and returns false when those bits already match.
     */
    boolean setNodeBits(int slot, int value, int shift, int width, int callerTag) {
        try {
            int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
            int masked = value << shift & mask;
            if (nodes != null) {
                AbstractEngine node = nodes.findNode(slot);
                if (null != node) {
                    if (node instanceof IntParam) {
                        IntParam ip = (IntParam) node;
                        if (masked == (ip.value * 1732386047 & mask)) {
                            return false;
                        }
                        // Clears then sets the field, storing each step in the entry's multiplied
                        // form. For example, stored 108 with shift 2, width 4 and value 5 ends as
                        // 116.
                        ip.value = 1551164159 * (ip.value * 1732386047 & ~mask);
                        ip.value = 1551164159 * (ip.value * 1732386047 | masked);
                        return true;
                    }
                    // A non-int entry is discarded, and the new int entry then holds only the
                    // masked bits, with every other bit 0.
                    node.unlink(-595587098);
                }
            } else {
                nodes = new NodeHashTable(4);
            }
            nodes.insertNode(new IntParam(masked), slot);
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.c()");
        }
    }

    /**
     * Same flow as setIntNode for long entries, which are stored times 8175035808348585061 and
     * read back times 7396545215684351341.
     */
    boolean setLongNode(int slot, long value) {
        try {
            if (null != nodes) {
                AbstractEngine node = nodes.findNode(slot);
                if (node != null) {
                    if (node instanceof LongParam) {
                        LongParam lp = (LongParam) node;
                        if (value == lp.value * 7396545215684351341L) {
                            return false;
                        }
                        lp.value = value * 8175035808348585061L;
                        return true;
                    }
                    node.unlink(-595587098);
                }
            } else {
                nodes = new NodeHashTable(4);
            }
            nodes.insertNode(new LongParam(value), slot);
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.w()");
        }
    }

    /**
     * Stores a string under id slot and returns false only when an equal string is already there.
     * A null string becomes empty, and a longer string keeps only its first 80 chars.
     */
    boolean setNodeString(int slot, String str, int callerTag) {
        try {
            if (null == str) {
                str = "";
            } else if (str.length() > 80) {
                str = str.substring(0, 80);
            }
            if (nodes != null) {
                AbstractEngine node = nodes.findNode(slot);
                if (null != node) {
                    if (node instanceof EntityNode) {
                        EntityNode en = (EntityNode) node;
                        // A changed string goes into a fresh entry under the old entry's read-back
                        // key; the existing entry is not edited in place.
                        if (en.value instanceof String) {
                            if (str.equals(en.value)) return false;
                            en.unlink(-595587098);
                            nodes.insertNode(new EntityNode(str), -1217890216061950703L * en.key);
                            return true;
                        }
                    }
                    // Reached for int and long entries and for an EntityNode whose value is not a
                    // String; the entry is dropped and a new one inserted under slot.
                    node.unlink(-595587098);
                }
            } else {
                nodes = new NodeHashTable(4);
            }
            nodes.insertNode(new EntityNode(str), slot);
            return true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.m()");
        }
    }

    /**
     * Returns the long under id slot in read-back form, or null when the table, the entry or the
     * long kind is missing.
     */
    public Long getNodeLong(int slot) {
        if (nodes == null) {
            return null;
        }
        AbstractEngine node = nodes.findNode(slot);
        if (null != node && node instanceof LongParam) {
            return new Long(((LongParam) node).value * 7396545215684351341L);
        }
        return null;
    }

    /**
     * Returns the int under id slot in read-back form, or null when the table, the entry or the
     * int kind is missing.
     */
    public Integer getNodeInt(int slot) {
        if (nodes == null) return null;
        AbstractEngine node = nodes.findNode(slot);
        if (null != node && node instanceof IntParam) return new Integer(1732386047 * ((IntParam) node).value);
        return null;
    }

    /**
     * Resizes each enabled extra column to newLen and keeps the first extraCount entries. newLen
     * must be at least extraCount or the copy throws, and a missing column is created empty.
     */
    void growExtraArrays(int newLen) {
        if (hasLongs) {
            if (null != extraLongs) {
                long[] tmp = new long[newLen];
                System.arraycopy(extraLongs, 0, tmp, 0, 1076934843 * extraCount);
                extraLongs = tmp;
            } else {
                extraLongs = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != extraStrings) {
                String[] tmp = new String[newLen];
                System.arraycopy(extraStrings, 0, tmp, 0, 1076934843 * extraCount);
                extraStrings = tmp;
            } else {
                extraStrings = new String[newLen];
            }
        }
    }

    /**
     * Deletes extra row slot by shifting the later entries down. Callers must pass a slot below
     * extraCount. Removing the last entry releases both extra columns.
     */
    void removeExtra(int slot, int callerTag) {
        try {
            // Subtracting the negative step removes one row, and it happens first, so extraCount -
            // slot is the number of entries after slot.
            extraCount -= -365376397;
            if (1076934843 * extraCount == 0) {
                extraLongs = null;
                extraStrings = null;
            } else {
                if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
                if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.d()");
        }
    }

    /**
     * Limits below 1 fall back to Runtime.baseTime.
     */
    public static void setAimLimit(int limit, byte callerTag) {
        try {
            // Both branches write Runtime.currentTime, so the old value is always replaced, and a
            // limit of 0 takes the fallback.
            if (limit < 1) Runtime.currentTime = -762537859 * Runtime.baseTime;
            else Runtime.currentTime = limit * -1438340283;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.eq()");
        }
    }

    /**
     * Moves the tracked position toward the current instance's transform position plus the camera's
     * random drift, and turns yaw and pitch by their speeds over dt.
     */
    final static void smoothCamera(long dt) {
        try {
            // Reads the player's position on every call, so instance must be set.
            ColorVector d = instance.getState().position;
            // Each target adds a jitter value, in its stored form, to the truncated position: x
            // pairs with cameraJitterX and z with cameraJitterY.
            int targetCx = 823448475 * client.cameraJitterX + (int) d.x;
            int targetCz = (int) d.z + 966306445 * client.cameraJitterY;
            // When either axis is more than 2000 units from its target, both axes jump straight to
            // it instead of easing.
            if (-611909063 * PriorityLevel.lineCount - targetCx < -2000 || -611909063 * PriorityLevel.lineCount - targetCx > 2000 || 164842417 * MapPosition.lineIndex - targetCz < -2000 || MapPosition.lineIndex * 164842417 - targetCz > 2000) {
                PriorityLevel.lineCount = targetCx * -262648823;
                MapPosition.lineIndex = -332260015 * targetCz;
            }
            if (-611909063 * PriorityLevel.lineCount != targetCx) {
                int diffX = targetCx - -611909063 * PriorityLevel.lineCount;
                // The step is diff * dt / 320 in long arithmetic, truncated. Example: diff 1000
                // and dt 20 give 62.
                int speedX = (int) (diffX * dt / 320L);
                if (diffX > 0) {
                    // The step is at least one unit so small gaps still close, and it never passes
                    // the target: diff 10 with dt 20 gives 0, which becomes 1, and diff 100 with
                    // dt 400 gives 125, which is cut to 100.
                    if (0 == speedX) speedX = 1;
                    else if (speedX > diffX) speedX = diffX;
                } else if (0 == speedX) speedX = -1;
                else if (speedX < diffX) speedX = diffX;
                // The step is added in the field's stored form, matching how the position is read
                // above.
                PriorityLevel.lineCount += speedX * -262648823;
            }
            if (targetCz != 164842417 * MapPosition.lineIndex) {
                // The z axis repeats the x rule, with the same 320 divisor and the same clamps.
                int diffZ = targetCz - MapPosition.lineIndex * 164842417;
                int speedZ = (int) (diffZ * dt / 320L);
                if (diffZ > 0) {
                    if (0 == speedZ) speedZ = 1;
                    else if (speedZ > diffZ) speedZ = diffZ;
                } else if (speedZ == 0) speedZ = -1;
                else if (speedZ < diffZ) speedZ = diffZ;
                MapPosition.lineIndex += speedZ * -332260015;
            }
            // Yaw and pitch grow by velocity * dt / 6, with no clamp or wrap applied here.
            client.cameraYaw += client.yawVelocity * dt / 6.0F;
            client.cameraPitch += dt * client.pitchVelocity / 6.0F;
            Clock.refreshCamera(-780155679);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.gb()");
        }
    }

    /**
     * Same lookup and null cases as getNodeInt.
     */
    public Integer getNodeIntAlt(int slot) {
        if (nodes == null) {
            return null;
        }
        AbstractEngine node = nodes.findNode(slot);
        if (null != node && node instanceof IntParam) {
            return new Integer(1732386047 * ((IntParam) node).value);
        }
        return null;
    }

    /**
     * Same mask, write and -1 result as writeBits, with failures wrapped under this method's tag.
     */
    int writeBitsChecked(int slot, int value, int shift, int width, byte callerTag) {
        try {
            int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
            int masked = value << shift & mask;
            int current = packedBits[slot];
            if (masked == (current & mask))
                return -1;
            packedBits[slot] = current & ~mask | masked;
            return slot;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.r()");
        }
    }

    /**
     * Same cache and build steps as buildSortedIndices.
     */
    public int[] buildSortedIndicesAlt() {
        if (null == sortedIndices) {
            String[] keys = new String[count * 1518518595];
            sortedIndices = new int[1518518595 * count];
            for (int i = 0; i < count * 1518518595; i++) {
                keys[i] = stringValues[i];
                if (null != keys[i]) keys[i] = keys[i].toLowerCase();
                sortedIndices[i] = i;
            }
            ParallelArraySorter.sortStringsWithInts(keys, sortedIndices);
        }
        return sortedIndices;
    }

    /**
     * Same bit read as readBits, without the exception wrapping.
     */
    public int readBitsPlain(int slot, int shift, int width) {
        int mask = width == 31 ? -1 : (1 << width + 1) - 1;
        return (packedBits[slot] & mask) >>> shift;
    }

    /**
     * Same as removeExtra, without the exception wrapping.
     */
    void removeExtraAlt(int slot) {
        extraCount -= -365376397;
        if (1076934843 * extraCount == 0) {
            extraLongs = null;
            extraStrings = null;
        } else {
            if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
            if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
        }
    }

    /**
     * Same checks, growth, marking and count update as pushMainEntry, with failures wrapped.
     */
    void pushMainEntryChecked(long longVal, String strVal, int auxVal, byte callerTag) {
        try {
            if (null != strVal && strVal.length() == 0) strVal = null;
            if (longVal > 0L != hasLongs) throw new RuntimeException("");
            if (null != strVal != hasStrings) throw new RuntimeException("");
            if (null == states || count * 1518518595 >= states.length || (longVal > 0L && (null == longValues || count * 1518518595 >= longValues.length)) || (null != strVal && (null == stringValues || count * 1518518595 >= stringValues.length))) growTables(count * 1518518595 + 5, 986539272);
            if (null != longValues) longValues[count * 1518518595] = longVal;
            if (null != stringValues) stringValues[count * 1518518595] = strVal;
            if (722491151 * freeSlot == -1) {
                freeSlot = count * 794841741;
                states[count * 1518518595] = 126;
            } else {
                states[count * 1518518595] = 0;
            }
            packedBits[count * 1518518595] = 0;
            auxInts[1518518595 * count] = auxVal;
            boolValues[1518518595 * count] = false;
            count += 88462187;
            sortedIndices = null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.k()");
        }
    }

    /**
     * Same as pushMainEntry, including the state-126 mark for the first row when none is marked.
     */
    void pushMainEntryQuiet(long longVal, String strVal, int auxVal) {
        if (null != strVal && strVal.length() == 0) strVal = null;
        if (longVal > 0L != hasLongs) throw new RuntimeException("");
        if (null != strVal != hasStrings) throw new RuntimeException("");
        if (null == states || count * 1518518595 >= states.length || (longVal > 0L && (null == longValues || count * 1518518595 >= longValues.length)) || (null != strVal && (null == stringValues || count * 1518518595 >= stringValues.length))) growTables(count * 1518518595 + 5, -1460467007);
        if (null != longValues) longValues[count * 1518518595] = longVal;
        if (null != stringValues) stringValues[count * 1518518595] = strVal;
        if (722491151 * freeSlot == -1) {
            freeSlot = count * 794841741;
            states[count * 1518518595] = 126;
        } else {
            states[count * 1518518595] = 0;
        }
        packedBits[count * 1518518595] = 0;
        auxInts[1518518595 * count] = auxVal;
        boolValues[1518518595 * count] = false;
        count += 88462187;
        sortedIndices = null;
    }

    /**
     * Same as removeAt, without the exception wrapping.
     */
    void removeAtPlain(int slot) {
        if (slot < 0 || slot >= count * 1518518595) throw new RuntimeException("");
        count -= 88462187;
        sortedIndices = null;
        if (0 == count * 1518518595) {
            longValues = null;
            stringValues = null;
            states = null;
            packedBits = null;
            auxInts = null;
            boolValues = null;
            freeSlot = -843954159;
            freeHead = 1833038909;
        } else {
            System.arraycopy(states, slot + 1, states, slot, count * 1518518595 - slot);
            System.arraycopy(packedBits, slot + 1, packedBits, slot, count * 1518518595 - slot);
            System.arraycopy(auxInts, slot + 1, auxInts, slot, count * 1518518595 - slot);
            System.arraycopy(boolValues, slot + 1, boolValues, slot, count * 1518518595 - slot);
            if (null != longValues) System.arraycopy(longValues, slot + 1, longValues, slot, count * 1518518595 - slot);
            if (null != stringValues) System.arraycopy(stringValues, slot + 1, stringValues, slot, count * 1518518595 - slot);
            updateHeadIndex((byte) 1);
        }
    }

    /**
     * Same lookup as getNodeLong, with failures wrapped.
     */
    public Long getNodeLongChecked(int slot, int callerTag) {
        try {
            if (nodes == null) return null;
            AbstractEngine node = nodes.findNode(slot);
            if (null != node && node instanceof LongParam) return new Long(((LongParam) node).value * 7396545215684351341L);
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.e()");
        }
    }

    /**
     * Returns the first row whose string equals name exactly, so case matters, unlike the sort
     * keys. It returns -1 for a null or empty name or when nothing matches, and it needs the
     * string column whenever rows exist.
     */
    public int findIndexByName(String name, int callerTag) {
        try {
            if (name == null || name.length() == 0) return -1;
            for (int i = 0; i < count * 1518518595; i++) {
                if (name.equals(stringValues[i])) return i;
            }
            return -1;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.h()");
        }
    }

    /**
     * Same as pushExtraEntry, including the five-slot growth and counting last.
     */
    void pushExtraEntryQuietAlt(long longVal, String strVal) {
        if (null != strVal && strVal.length() == 0) strVal = null;
        if (longVal > 0L != hasLongs) throw new RuntimeException("");
        if (hasStrings != (null != strVal)) throw new RuntimeException("");
        if ((longVal > 0L && (null == extraLongs || extraCount * 1076934843 >= extraLongs.length)) || (null != strVal && (null == extraStrings || 1076934843 * extraCount >= extraStrings.length))) growExtraLongStrings(1076934843 * extraCount + 5, 1900097570);
        if (null != extraLongs) extraLongs[extraCount * 1076934843] = longVal;
        if (null != extraStrings) extraStrings[1076934843 * extraCount] = strVal;
        extraCount -= 365376397;
    }

    /**
     * Same as removeAt, without the exception wrapping.
     */
    void removeAtSimple(int slot) {
        if (slot < 0 || slot >= count * 1518518595) throw new RuntimeException("");
        count -= 88462187;
        sortedIndices = null;
        if (0 == count * 1518518595) {
            longValues = null;
            stringValues = null;
            states = null;
            packedBits = null;
            auxInts = null;
            boolValues = null;
            freeSlot = -843954159;
            freeHead = 1833038909;
        } else {
            System.arraycopy(states, slot + 1, states, slot, count * 1518518595 - slot);
            System.arraycopy(packedBits, slot + 1, packedBits, slot, count * 1518518595 - slot);
            System.arraycopy(auxInts, slot + 1, auxInts, slot, count * 1518518595 - slot);
            System.arraycopy(boolValues, slot + 1, boolValues, slot, count * 1518518595 - slot);
            if (null != longValues) System.arraycopy(longValues, slot + 1, longValues, slot, count * 1518518595 - slot);
            if (null != stringValues) System.arraycopy(stringValues, slot + 1, stringValues, slot, count * 1518518595 - slot);
            updateHeadIndex((byte) 1);
        }
    }

    /**
     * Same as removeAt, without the exception wrapping.
     */
    void removeAtQuiet(int slot) {
        if (slot < 0 || slot >= count * 1518518595) throw new RuntimeException("");
        count -= 88462187;
        sortedIndices = null;
        if (0 == count * 1518518595) {
            longValues = null;
            stringValues = null;
            states = null;
            packedBits = null;
            auxInts = null;
            boolValues = null;
            freeSlot = -843954159;
            freeHead = 1833038909;
        } else {
            System.arraycopy(states, slot + 1, states, slot, count * 1518518595 - slot);
            System.arraycopy(packedBits, slot + 1, packedBits, slot, count * 1518518595 - slot);
            System.arraycopy(auxInts, slot + 1, auxInts, slot, count * 1518518595 - slot);
            System.arraycopy(boolValues, slot + 1, boolValues, slot, count * 1518518595 - slot);
            if (null != longValues) System.arraycopy(longValues, slot + 1, longValues, slot, count * 1518518595 - slot);
            if (null != stringValues) System.arraycopy(stringValues, slot + 1, stringValues, slot, count * 1518518595 - slot);
            updateHeadIndex((byte) 1);
        }
    }

    /**
     * Same as removeAt, without the exception wrapping.
     */
    void removeAtDirect(int slot) {
        if (slot < 0 || slot >= count * 1518518595) throw new RuntimeException("");
        count -= 88462187;
        sortedIndices = null;
        if (0 == count * 1518518595) {
            longValues = null;
            stringValues = null;
            states = null;
            packedBits = null;
            auxInts = null;
            boolValues = null;
            freeSlot = -843954159;
            freeHead = 1833038909;
        } else {
            System.arraycopy(states, slot + 1, states, slot, count * 1518518595 - slot);
            System.arraycopy(packedBits, slot + 1, packedBits, slot, count * 1518518595 - slot);
            System.arraycopy(auxInts, slot + 1, auxInts, slot, count * 1518518595 - slot);
            System.arraycopy(boolValues, slot + 1, boolValues, slot, count * 1518518595 - slot);
            if (null != longValues) System.arraycopy(longValues, slot + 1, longValues, slot, count * 1518518595 - slot);
            if (null != stringValues) System.arraycopy(stringValues, slot + 1, stringValues, slot, count * 1518518595 - slot);
            updateHeadIndex((byte) 1);
        }
    }

    /**
     * Same as setNodeString, including the 80-char cut and the fresh entry for a changed string,
     * without wrapping.
     */
    boolean setNodeStringNoFlag(int slot, String str) {
        if (null == str) {
            str = "";
        } else if (str.length() > 80) {
            str = str.substring(0, 80);
        }
        if (nodes != null) {
            AbstractEngine node = nodes.findNode(slot);
            if (null != node) {
                if (node instanceof EntityNode) {
                    EntityNode en = (EntityNode) node;
                    if (en.value instanceof String) {
                        if (str.equals(en.value)) return false;
                        en.unlink(-595587098);
                        nodes.insertNode(new EntityNode(str), -1217890216061950703L * en.key);
                        return true;
                    }
                }
                node.unlink(-595587098);
            }
        } else {
            nodes = new NodeHashTable(4);
        }
        nodes.insertNode(new EntityNode(str), slot);
        return true;
    }

    /**
     * Same lookup as getNodeInt, with failures wrapped.
     */
    public Integer getNodeIntChecked(int slot, byte callerTag) {
        try {
            if (nodes == null) return null;
            AbstractEngine node = nodes.findNode(slot);
            if (null != node && node instanceof IntParam) return new Integer(1732386047 * ((IntParam) node).value);
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.n()");
        }
    }

    /**
     * Same as removeExtra, without the exception wrapping.
     */
    void removeExtraB(int slot) {
        extraCount -= -365376397;
        if (1076934843 * extraCount == 0) {
            extraLongs = null;
            extraStrings = null;
        } else {
            if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
            if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
        }
    }

    /**
     * Same as growExtraArrays: newLen must be at least extraCount.
     */
    void growExtraArraysAlt(int newLen) {
        if (hasLongs) {
            if (null != extraLongs) {
                long[] tmp = new long[newLen];
                System.arraycopy(extraLongs, 0, tmp, 0, 1076934843 * extraCount);
                extraLongs = tmp;
            } else {
                extraLongs = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != extraStrings) {
                String[] tmp = new String[newLen];
                System.arraycopy(extraStrings, 0, tmp, 0, 1076934843 * extraCount);
                extraStrings = tmp;
            } else {
                extraStrings = new String[newLen];
            }
        }
    }

    /**
     * Same as growExtraArrays: newLen must be at least extraCount.
     */
    void growExtraArraysQuiet(int newLen) {
        if (hasLongs) {
            if (null != extraLongs) {
                long[] tmp = new long[newLen];
                System.arraycopy(extraLongs, 0, tmp, 0, 1076934843 * extraCount);
                extraLongs = tmp;
            } else {
                extraLongs = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != extraStrings) {
                String[] tmp = new String[newLen];
                System.arraycopy(extraStrings, 0, tmp, 0, 1076934843 * extraCount);
                extraStrings = tmp;
            } else {
                extraStrings = new String[newLen];
            }
        }
    }

    /**
     * Same as removeExtra, without the exception wrapping.
     */
    void removeExtraC(int slot) {
        extraCount -= -365376397;
        if (1076934843 * extraCount == 0) {
            extraLongs = null;
            extraStrings = null;
        } else {
            if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
            if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
        }
    }

    /**
     * Same rules as setState, including the refusal of 126 and 127 and the marked-row guard,
     * without wrapping.
     */
    int setStateChecked(int slot, byte newState) {
        if (126 == newState) return -1;
        if (127 == newState) return -1;
        if (slot == freeSlot * 722491151 && (-218579733 * freeHead == -1 || states[-218579733 * freeHead] < 125)) return -1;
        if (newState == states[slot]) return -1;
        states[slot] = newState;
        updateHeadIndex((byte) 1);
        return slot;
    }

    /**
     * Same as setFlag, without the exception wrapping.
     */
    int setFlagAt(int slot, boolean flag) {
        if (flag == boolValues[slot]) return -1;
        boolValues[slot] = flag;
        return slot;
    }

    /**
     * Same as setFlag, without the exception wrapping.
     */
    int setFlagAlt(int slot, boolean flag) {
        if (flag == boolValues[slot]) return -1;
        boolValues[slot] = flag;
        return slot;
    }

    /**
     * Same as setFlag, without the exception wrapping.
     */
    int setFlagQuiet(int slot, boolean flag) {
        if (flag == boolValues[slot]) return -1;
        boolValues[slot] = flag;
        return slot;
    }

    /**
     * Same as pushMainEntry, including the kind checks and growth to five past the count.
     */
    void pushMainEntryTagged(long longVal, String strVal, int auxVal) {
        if (null != strVal && strVal.length() == 0) strVal = null;
        if (longVal > 0L != hasLongs) throw new RuntimeException("");
        if (null != strVal != hasStrings) throw new RuntimeException("");
        if (null == states || count * 1518518595 >= states.length || (longVal > 0L && (null == longValues || count * 1518518595 >= longValues.length)) || (null != strVal && (null == stringValues || count * 1518518595 >= stringValues.length))) growTables(count * 1518518595 + 5, -1657718091);
        if (null != longValues) longValues[count * 1518518595] = longVal;
        if (null != stringValues) stringValues[count * 1518518595] = strVal;
        if (722491151 * freeSlot == -1) {
            freeSlot = count * 794841741;
            states[count * 1518518595] = 126;
        } else {
            states[count * 1518518595] = 0;
        }
        packedBits[count * 1518518595] = 0;
        auxInts[1518518595 * count] = auxVal;
        boolValues[1518518595 * count] = false;
        count += 88462187;
        sortedIndices = null;
    }

    /**
     * Same as writeBits: it returns -1 when the field already holds the value.
     */
    int writeBitsRaw(int slot, int value, int shift, int width) {
        int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
        int masked = value << shift & mask;
        int current = packedBits[slot];
        if (masked == (current & mask))
            return -1;
        packedBits[slot] = current & ~mask | masked;
        return slot;
    }

    /**
     * Same as removeExtra, without the exception wrapping.
     */
    void removeExtraD(int slot) {
        extraCount -= -365376397;
        if (1076934843 * extraCount == 0) {
            extraLongs = null;
            extraStrings = null;
        } else {
            if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
            if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
        }
    }

    /**
     * Same as setNodeBits, without the exception wrapping.
     */
    boolean setNodeBitsQuiet(int slot, int value, int shift, int width) {
        int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
        int masked = value << shift & mask;
        if (nodes != null) {
            AbstractEngine node = nodes.findNode(slot);
            if (null != node) {
                if (node instanceof IntParam) {
                    IntParam ip = (IntParam) node;
                    if (masked == (ip.value * 1732386047 & mask)) {
                        return false;
                    }
                    ip.value = 1551164159 * (ip.value * 1732386047 & ~mask);
                    ip.value = 1551164159 * (ip.value * 1732386047 | masked);
                    return true;
                }
                node.unlink(-595587098);
            }
        } else {
            nodes = new NodeHashTable(4);
        }
        nodes.insertNode(new IntParam(masked), slot);
        return true;
    }

    /**
     * Same as setLongNode, without the exception wrapping.
     */
    boolean setLongNodePlain(int slot, long value) {
        if (null != nodes) {
            AbstractEngine node = nodes.findNode(slot);
            if (node != null) {
                if (node instanceof LongParam) {
                    LongParam lp = (LongParam) node;
                    if (value == lp.value * 7396545215684351341L) {
                        return false;
                    }
                    lp.value = value * 8175035808348585061L;
                    return true;
                }
                node.unlink(-595587098);
            }
        } else {
            nodes = new NodeHashTable(4);
        }
        nodes.insertNode(new LongParam(value), slot);
        return true;
    }

    /**
     * Same as setLongNode, without the exception wrapping.
     */
    boolean setLongNodeAlt(int slot, long value) {
        if (null != nodes) {
            AbstractEngine node = nodes.findNode(slot);
            if (node != null) {
                if (node instanceof LongParam) {
                    LongParam lp = (LongParam) node;
                    if (value == lp.value * 7396545215684351341L) {
                        return false;
                    }
                    lp.value = value * 8175035808348585061L;
                    return true;
                }
                node.unlink(-595587098);
            }
        } else {
            nodes = new NodeHashTable(4);
        }
        nodes.insertNode(new LongParam(value), slot);
        return true;
    }

    /**
     * Same resize as growExtraArrays, with failures wrapped. The extra push methods call it with
     * five slots past the count.
     */
    void growExtraLongStrings(int newLen, int callerTag) {
        try {
            if (hasLongs) {
                if (null != extraLongs) {
                    long[] tmp = new long[newLen];
                    System.arraycopy(extraLongs, 0, tmp, 0, 1076934843 * extraCount);
                    extraLongs = tmp;
                } else {
                    extraLongs = new long[newLen];
                }
            }
            if (hasStrings) {
                if (null != extraStrings) {
                    String[] tmp = new String[newLen];
                    System.arraycopy(extraStrings, 0, tmp, 0, 1076934843 * extraCount);
                    extraStrings = tmp;
                } else {
                    extraStrings = new String[newLen];
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.t()");
        }
    }

    /**
     * Same as setNodeString, without the exception wrapping.
     */
    boolean setNodeStringChecked(int slot, String str) {
        if (null == str) {
            str = "";
        } else if (str.length() > 80) {
            str = str.substring(0, 80);
        }
        if (nodes != null) {
            AbstractEngine node = nodes.findNode(slot);
            if (null != node) {
                if (node instanceof EntityNode) {
                    EntityNode en = (EntityNode) node;
                    if (en.value instanceof String) {
                        if (str.equals(en.value)) return false;
                        en.unlink(-595587098);
                        nodes.insertNode(new EntityNode(str), -1217890216061950703L * en.key);
                        return true;
                    }
                }
                node.unlink(-595587098);
            }
        } else {
            nodes = new NodeHashTable(4);
        }
        nodes.insertNode(new EntityNode(str), slot);
        return true;
    }

    /**
     * Same as removeExtra, without the exception wrapping.
     */
    void removeExtraE(int slot) {
        extraCount -= -365376397;
        if (1076934843 * extraCount == 0) {
            extraLongs = null;
            extraStrings = null;
        } else {
            if (extraLongs != null) System.arraycopy(extraLongs, slot + 1, extraLongs, slot, extraCount * 1076934843 - slot);
            if (extraStrings != null) System.arraycopy(extraStrings, slot + 1, extraStrings, slot, 1076934843 * extraCount - slot);
        }
    }

    /**
     * Same reads, checks and format rules as decodeBuffer, including the discarded int from format
     * 4 and the 0..3 value kinds.
     */
    void decodeBufferAlt(ByteBuffer2 buffer) {
        int version = buffer.readUnsignedByte(-30964949);
        if (version < 1 || version > 6)
            throw new RuntimeException("" + version);
        int flags = buffer.readUnsignedByte(597852124);
        if ((flags & 0x1) != 0) hasLongs = true;
        if ((flags & 0x2) != 0) hasStrings = true;
        if (!hasLongs) {
            longValues = null;
            extraLongs = null;
        }
        if (!hasStrings) {
            stringValues = null;
            extraStrings = null;
        }
        seed = 402294837 * buffer.readIntBE((byte) 1);
        revision = -1169898999 * buffer.readIntBE((byte) 1);
        if (version <= 3 && 0 != 1869442105 * revision) revision -= 1997676896;
        count = 88462187 * buffer.readUnsignedShort((byte) 8);
        extraCount = -365376397 * buffer.readUnsignedByte(-1870151205);
        label = buffer.readString(-1332262297);
        if (version >= 4)
            buffer.readIntBE((byte) 1);
        isShared = buffer.readUnsignedByte(-1309306970) == 1;
        modeA = buffer.readByte(188678207);
        modeB = buffer.readByte(188678207);
        modeC = buffer.readByte(188678207);
        modeD = buffer.readByte(188678207);
        if (count * 1518518595 > 0) {
            if (hasLongs && (null == longValues || longValues.length < 1518518595 * count)) longValues = new long[count * 1518518595];
            if (hasStrings && (null == stringValues || stringValues.length < count * 1518518595)) stringValues = new String[count * 1518518595];
            if (null == states || states.length < count * 1518518595) states = new byte[count * 1518518595];
            if (null == packedBits || packedBits.length < 1518518595 * count) packedBits = new int[count * 1518518595];
            if (null == auxInts || auxInts.length < count * 1518518595) auxInts = new int[count * 1518518595];
            if (null == boolValues || boolValues.length < count * 1518518595) boolValues = new boolean[1518518595 * count];
            for (int i = 0; i < count * 1518518595; i++) {
                if (hasLongs) longValues[i] = buffer.readLong6(1906630279);
                if (hasStrings) stringValues[i] = buffer.readNullableString(-1573555179);
                states[i] = buffer.readByte(188678207);
                if (version >= 2) packedBits[i] = buffer.readIntBE((byte) 1);
                if (version >= 5) auxInts[i] = buffer.readUnsignedShort((byte) 59);
                else auxInts[i] = 0;
                if (version >= MAX_FORMAT) boolValues[i] = (buffer.readUnsignedByte(735675694) == 1);
                else boolValues[i] = false;
            }
            updateHeadIndex((byte) 1);
        }
        if (extraCount * 1076934843 > 0) {
            if (hasLongs && (null == extraLongs || extraLongs.length < extraCount * 1076934843))
                extraLongs = new long[extraCount * 1076934843];
            if (hasStrings && (null == extraStrings || extraStrings.length < extraCount * 1076934843))
                extraStrings = new String[1076934843 * extraCount];
            for (int i = 0; i < 1076934843 * extraCount; i++) {
                if (hasLongs)
                    extraLongs[i] = buffer.readLong6(-452987912);
                if (hasStrings)
                    extraStrings[i] = buffer.readNullableString(-401859787);
            }
        }
        if (version >= 3) {
            int num = buffer.readUnsignedShort((byte) -50);
            if (num > 0) {
                nodes = new NodeHashTable(num < 16 ? ModelDefinition.nextPowerOfTwo(num, (byte) -88) : 16);
                while (num-- > 0) {
                    // low 30 bits hold the id, the top two bits the value type
                    int encoded = buffer.readIntBE((byte) 1);
                    int id = encoded & 1073741823;
                    int fmt = encoded >>> 30;
                    if (fmt == 0) {
                        int val = buffer.readIntBE((byte) 1);
                        nodes.insertNode(new IntParam(val), id);
                    } else if (1 == fmt) {
                        long val = buffer.readLong6(-829579237);
                        nodes.insertNode(new LongParam(val), id);
                    } else if (fmt == 2) {
                        String str = buffer.readString(-1768460838);
                        nodes.insertNode(new EntityNode(str), id);
                    }
                }
            }
        }
    }

    /**
     * The decoder the constructor uses: the same reads as decodeBuffer, but any RuntimeException
     * is wrapped under this method's tag, and fields read before the failure stay set.
     */
    void decodeFrom(ByteBuffer2 buffer, int callerTag) {
        try {
            int version = buffer.readUnsignedByte(-2050983642);
            if (version < 1 || version > 6)
                throw new RuntimeException("" + version);
            int flags = buffer.readUnsignedByte(708674972);
            if ((flags & 0x1) != 0) hasLongs = true;
            if ((flags & 0x2) != 0) hasStrings = true;
            if (!hasLongs) {
                longValues = null;
                extraLongs = null;
            }
            if (!hasStrings) {
                stringValues = null;
                extraStrings = null;
            }
            seed = 402294837 * buffer.readIntBE((byte) 1);
            revision = -1169898999 * buffer.readIntBE((byte) 1);
            if (version <= 3 && 0 != 1869442105 * revision) revision -= 1997676896;
            count = 88462187 * buffer.readUnsignedShort((byte) 44);
            extraCount = -365376397 * buffer.readUnsignedByte(1304311087);
            label = buffer.readString(717379451);
            if (version >= 4)
                buffer.readIntBE((byte) 1);
            isShared = buffer.readUnsignedByte(-2053008264) == 1;
            modeA = buffer.readByte(188678207);
            modeB = buffer.readByte(188678207);
            modeC = buffer.readByte(188678207);
            modeD = buffer.readByte(188678207);
            if (count * 1518518595 > 0) {
                if (hasLongs && (null == longValues || longValues.length < 1518518595 * count)) longValues = new long[count * 1518518595];
                if (hasStrings && (null == stringValues || stringValues.length < count * 1518518595)) stringValues = new String[count * 1518518595];
                if (null == states || states.length < count * 1518518595) states = new byte[count * 1518518595];
                if (null == packedBits || packedBits.length < 1518518595 * count) packedBits = new int[count * 1518518595];
                if (null == auxInts || auxInts.length < count * 1518518595) auxInts = new int[count * 1518518595];
                if (null == boolValues || boolValues.length < count * 1518518595) boolValues = new boolean[1518518595 * count];
                for (int i = 0; i < count * 1518518595; i++) {
                    if (hasLongs) longValues[i] = buffer.readLong6(-309228722);
                    if (hasStrings) stringValues[i] = buffer.readNullableString(-1296079120);
                    states[i] = buffer.readByte(188678207);
                    if (version >= 2) packedBits[i] = buffer.readIntBE((byte) 1);
                    if (version >= 5) auxInts[i] = buffer.readUnsignedShort((byte) 51);
                    else auxInts[i] = 0;
                    if (version >= MAX_FORMAT) boolValues[i] = (buffer.readUnsignedByte(-1835569679) == 1);
                    else boolValues[i] = false;
                }
                updateHeadIndex((byte) 1);
            }
            if (extraCount * 1076934843 > 0) {
                if (hasLongs && (null == extraLongs || extraLongs.length < extraCount * 1076934843))
                    extraLongs = new long[extraCount * 1076934843];
                if (hasStrings && (null == extraStrings || extraStrings.length < extraCount * 1076934843))
                    extraStrings = new String[1076934843 * extraCount];
                for (int i = 0; i < 1076934843 * extraCount; i++) {
                    if (hasLongs)
                        extraLongs[i] = buffer.readLong6(210532282);
                    if (hasStrings)
                        extraStrings[i] = buffer.readNullableString(939762838);
                }
            }
            if (version >= 3) {
                int num = buffer.readUnsignedShort((byte) -103);
                if (num > 0) {
                    nodes = new NodeHashTable(num < 16 ? ModelDefinition.nextPowerOfTwo(num, (byte) -91) : 16);
                    while (num-- > 0) {
                        // low 30 bits hold the id, the top two bits the value type
                        int encoded = buffer.readIntBE((byte) 1);
                        int id = encoded & 1073741823;
                        int fmt = encoded >>> 30;
                        if (fmt == 0) {
                            int val = buffer.readIntBE((byte) 1);
                            nodes.insertNode(new IntParam(val), id);
                        } else if (1 == fmt) {
                            long val = buffer.readLong6(1935350123);
                            nodes.insertNode(new LongParam(val), id);
                        } else if (fmt == 2) {
                            String str = buffer.readString(-1815423150);
                            nodes.insertNode(new EntityNode(str), id);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.i()");
        }
    }

    void growExtraArraysPlain(int newLen) {
        if (hasLongs) {
            if (null != extraLongs) {
                long[] tmp = new long[newLen];
                System.arraycopy(extraLongs, 0, tmp, 0, 1076934843 * extraCount);
                extraLongs = tmp;
            } else {
                extraLongs = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != extraStrings) {
                String[] tmp = new String[newLen];
                System.arraycopy(extraStrings, 0, tmp, 0, 1076934843 * extraCount);
                extraStrings = tmp;
            } else {
                extraStrings = new String[newLen];
            }
        }
    }

    /**
     * Sets the markers to the same starting values updateHeadIndex uses for an empty table before
     * decoding, because decodeFrom recomputes them only when the buffer holds rows.
     */
    public PackedRecordTable(ByteBuffer2 buffer) {
        try {
            seed = 0;
            label = null;
            revision = 0;
            freeSlot = -843954159;
            freeHead = 1833038909;
            decodeFrom(buffer, -33424856);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.<init>()");
        }
    }

    /**
     * Resizes every main column to newLen and copies the first count rows. The long and string
     * columns are resized only when their kind is on. newLen must be at least count or the copy
     * throws.
     */
    void growTables(int newLen, int callerTag) {
        try {
            if (hasLongs) {
                if (null != longValues) {
                    long[] tmp = new long[newLen];
                    System.arraycopy(longValues, 0, tmp, 0, count * 1518518595);
                    longValues = tmp;
                } else {
                    longValues = new long[newLen];
                }
            }
            if (hasStrings) {
                if (null != stringValues) {
                    String[] tmp = new String[newLen];
                    System.arraycopy(stringValues, 0, tmp, 0, count * 1518518595);
                    stringValues = tmp;
                } else {
                    stringValues = new String[newLen];
                }
            }
            // States, packed bits, aux ints and flags exist for every table, so each is created
            // when still null.
            if (null != states) {
                byte[] tmp = new byte[newLen];
                System.arraycopy(states, 0, tmp, 0, count * 1518518595);
                states = tmp;
            } else {
                states = new byte[newLen];
            }
            if (null != packedBits) {
                int[] tmp = new int[newLen];
                System.arraycopy(packedBits, 0, tmp, 0, count * 1518518595);
                packedBits = tmp;
            } else {
                packedBits = new int[newLen];
            }
            if (null != auxInts) {
                int[] tmp = new int[newLen];
                System.arraycopy(auxInts, 0, tmp, 0, count * 1518518595);
                auxInts = tmp;
            } else {
                auxInts = new int[newLen];
            }
            if (null != boolValues) {
                boolean[] tmp = new boolean[newLen];
                System.arraycopy(boolValues, 0, tmp, 0, count * 1518518595);
                boolValues = tmp;
            } else {
                boolValues = new boolean[newLen];
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ju.v()");
        }
    }

    /**
     * Same as growTables, without the exception wrapping.
     */
    void growTablesPlain(int newLen) {
        if (hasLongs) {
            if (null != longValues) {
                long[] tmp = new long[newLen];
                System.arraycopy(longValues, 0, tmp, 0, count * 1518518595);
                longValues = tmp;
            } else {
                longValues = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != stringValues) {
                String[] tmp = new String[newLen];
                System.arraycopy(stringValues, 0, tmp, 0, count * 1518518595);
                stringValues = tmp;
            } else {
                stringValues = new String[newLen];
            }
        }
        if (null != states) {
            byte[] tmp = new byte[newLen];
            System.arraycopy(states, 0, tmp, 0, count * 1518518595);
            states = tmp;
        } else {
            states = new byte[newLen];
        }
        if (null != packedBits) {
            int[] tmp = new int[newLen];
            System.arraycopy(packedBits, 0, tmp, 0, count * 1518518595);
            packedBits = tmp;
        } else {
            packedBits = new int[newLen];
        }
        if (null != auxInts) {
            int[] tmp = new int[newLen];
            System.arraycopy(auxInts, 0, tmp, 0, count * 1518518595);
            auxInts = tmp;
        } else {
            auxInts = new int[newLen];
        }
        if (null != boolValues) {
            boolean[] tmp = new boolean[newLen];
            System.arraycopy(boolValues, 0, tmp, 0, count * 1518518595);
            boolValues = tmp;
        } else {
            boolValues = new boolean[newLen];
        }
    }

    /**
     * Same as growTables, without the exception wrapping.
     */
    void growTablesAlt(int newLen) {
        if (hasLongs) {
            if (null != longValues) {
                long[] tmp = new long[newLen];
                System.arraycopy(longValues, 0, tmp, 0, count * 1518518595);
                longValues = tmp;
            } else {
                longValues = new long[newLen];
            }
        }
        if (hasStrings) {
            if (null != stringValues) {
                String[] tmp = new String[newLen];
                System.arraycopy(stringValues, 0, tmp, 0, count * 1518518595);
                stringValues = tmp;
            } else {
                stringValues = new String[newLen];
            }
        }
        if (null != states) {
            byte[] tmp = new byte[newLen];
            System.arraycopy(states, 0, tmp, 0, count * 1518518595);
            states = tmp;
        } else {
            states = new byte[newLen];
        }
        if (null != packedBits) {
            int[] tmp = new int[newLen];
            System.arraycopy(packedBits, 0, tmp, 0, count * 1518518595);
            packedBits = tmp;
        } else {
            packedBits = new int[newLen];
        }
        if (null != auxInts) {
            int[] tmp = new int[newLen];
            System.arraycopy(auxInts, 0, tmp, 0, count * 1518518595);
            auxInts = tmp;
        } else {
            auxInts = new int[newLen];
        }
        if (null != boolValues) {
            boolean[] tmp = new boolean[newLen];
            System.arraycopy(boolValues, 0, tmp, 0, count * 1518518595);
            boolValues = tmp;
        } else {
            boolValues = new boolean[newLen];
        }
    }
}
