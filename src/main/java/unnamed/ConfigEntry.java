/*
 * Holds one decoded config record: a default string, a default int, two characters and a table of
 * values keyed by int. It reads these from a buffer as opcode-tagged fields until a zero opcode.
 * Values live either in a sparse HashMap (opcodes 5 and 6) or in a fixed-size array indexed by
 * slot (opcodes 7 and 8). Lookups check the array first and fall back to the defaults when nothing
 * is found. A reverse index from each value to the keys holding it is built lazily on the first
 * value query and kept in valueIndex.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConfigEntry {
    // stored multiplied by a key; read back with -1503019559
    int count;
    /**
     * Opcode 4 stores this scaled by -1318251211, and the int getters multiply it by -378383075
     * before returning it, so any new writer must scale it the same way.
     */
    int defaultInt;
    /**
     * Fallback for the string getters when lookupValue finds nothing; opcode 3 replaces it.
     */
    String defaultString;
    /**
     * Set by opcode 2 from one byte passed through ResourceCache2.decodeWindows1252Char.
     */
    public char secondChar;
    /**
     * Sparse key-to-value map filled by opcode 5 (String values) or opcode 6 (Integer values); it
     * is consulted only while indexedValues is null.
     */
    Map keyedValues;
    /**
     * Slot-indexed values from opcode 7 (String) or opcode 8 (Integer); slots the record never
     * names stay null, and while this array is set it shadows keyedValues in lookups and index
     * building.
     */
    Object[] indexedValues;
    /**
     * Set by opcode 1 the same way secondChar is set by opcode 2.
     */
    public char firstChar;
    /**
     * Lazily built reverse index in which each distinct value maps to an int array of the keys or
     * slots holding it; it stays null until the first query that needs it.
     */
    HashMap valueIndex;

    /**
     * Groups keys by value into LinkedLists first, then converts each group to an int array stored
     * in valueIndex; throws IllegalStateException when neither table has been read.
     */
    void buildValueIndex() {
        HashMap groups = new HashMap();
        if (this.indexedValues != null) {
            for (int index = 0; index < this.indexedValues.length; ++index) {
                // Null slots are gaps that opcode 7 or 8 never filled, so they are left out of the
                // index.
                if (null != this.indexedValues[index]) {
                    Object value = this.indexedValues[index];
                    List keys = (List) groups.get(value);
                    if (keys == null) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    // Slots are visited in ascending order, so each group's list comes out already
                    // sorted.
                    keys.add(new Integer(index));
                }
            }
        } else {
            // Reached only when the array is absent; with no map either there is nothing to index.
            if (null == this.keyedValues) {
                throw new IllegalStateException();
            }

            Iterator entries = keyedValues.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                Object value = entry.getValue();
                List keys = (List) groups.get(value);
                if (keys == null) {
                    keys = new LinkedList();
                    groups.put(value, keys);
                }

                // Keys arrive in HashMap iteration order, which has no defined order, hence the
                // sort below.
                keys.add(entry.getKey());
            }
        }

        this.valueIndex = new HashMap();
        Iterator groupIterator = groups.entrySet().iterator();

        while (groupIterator.hasNext()) {
            Map.Entry group = (Map.Entry) groupIterator.next();
            List keys = (List) group.getValue();
            int[] keyArray = new int[keys.size()];
            int position = 0;

            // The empty-bodied loop does all its work in the update clause, unboxing each Integer
            // key into the next array position.
            for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext(); keyArray[position++] = (Integer) keyIterator.next()) {
                ;
            }

            if (this.indexedValues == null) {
                // Example: a map {7:"a", 2:"a"} may yield [7, 2]; sorting gives [2, 7], so callers
                // get ascending keys in both modes.
                Arrays.sort(keyArray);
            }

            // Grouping uses equals and hashCode, so an Integer 5 and the String "5" stay in
            // separate groups.
            this.valueIndex.put(group.getKey(), keyArray);
        }

    }

    /**
     * Each nonzero opcode byte is handed to readRecordField, and a zero byte ends the record; an
     * opcode that readRecordField does not handle consumes no payload, so the next byte is read as
     * another opcode.
     */
    void readAllRecords(ByteBuffer2 buffer, byte guard) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(396844745);
                if (0 == opcode) {
                    return;
                }

                this.readRecordField(buffer, opcode, (byte) 87);
            }
        } catch (RuntimeException ex) {
            // Any runtime failure, such as a slot index out of range, is rethrown wrapped with a
            // tag naming this method.
            throw SegmentState.wrapException(ex, "yz.v(" + ')');
        }
    }

    /**
     * Applies one opcode's payload to this entry. Each of opcodes 5 to 8 resets count and rebuilds
     * its own table from scratch, so a later table opcode of the same kind replaces an earlier
     * one.
     */
    void readRecordField(ByteBuffer2 buffer, int opcode, byte guard) {
        try {
            if (1 == opcode) {
                this.firstChar = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
            } else if (2 == opcode) {
                this.secondChar = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
            } else if (opcode == 3) {
                this.defaultString = buffer.readString(-1394918247);
            } else if (opcode == 4) {
                this.defaultInt = buffer.readIntBE((byte) 1) * -1318251211;
            } else if (opcode == 5 || opcode == 6) {
                // The count is an unsigned 16-bit value from 0 to 65535, and the map is presized
                // to it.
                this.count = buffer.readUnsignedShort((byte) 10) * 909832809;
                this.keyedValues = new HashMap(-1503019559 * this.count);

                for (int index = 0; index < -1503019559 * this.count; ++index) {
                    // Each pair is a readIntBE key followed by its value. A repeated key keeps
                    // only its last value, yet count still includes the repeat.
                    int key = buffer.readIntBE((byte) 1);
                    Object value;
                    if (opcode == 5) {
                        value = buffer.readString(-420807106);
                    } else {
                        value = new Integer(buffer.readIntBE((byte) 1));
                    }

                    this.keyedValues.put(new Integer(key), value);
                }
            } else if (7 == opcode || 8 == opcode) {
                // The array length is read first, then the number of filled slots; the two are
                // independent, and size bounds which slots are legal.
                int size = buffer.readUnsignedShort((byte) -9);
                this.count = buffer.readUnsignedShort((byte) -25) * 909832809;
                this.indexedValues = new Object[size];

                for (int index = 0; index < this.count * -1503019559; ++index) {
                    // A slot at or beyond size throws ArrayIndexOutOfBoundsException, which
                    // surfaces wrapped. Example: size 3 and count 2 with slots 0 and 2 leave slot
                    // 1 null.
                    int slot = buffer.readUnsignedShort((byte) -55);
                    if (opcode == 7) {
                        this.indexedValues[slot] = buffer.readString(2140806545);
                    } else {
                        this.indexedValues[slot] = new Integer(buffer.readIntBE((byte) 1));
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.t(" + ')');
        }
    }

    ConfigEntry() {
        try {
            // The default is the literal text "null", so the string getters return that text
            // rather than a null reference until opcode 3 sets another default.
            this.defaultString = "null";
            this.count = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.<init>(" + ')');
        }
    }

    /**
     * The key must hold a String value (opcode 5 or 7) or be absent; an Integer value makes the
     * cast throw. An absent key returns defaultString.
     */
    public String getString(int key, int guard) {
        try {
            Object value = this.lookupValue(key, -708829080);
            if (value == null) {
                return this.defaultString;
            } else {
                return (String) value;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.a(" + ')');
        }
    }

    /**
     * Array mode wins whenever indexedValues is set, even if keyedValues is also filled. Example:
     * with length 4, key 4 or key -1 gives null, and keys outside the array never fall through to
     * the map.
     */
    Object lookupValue(int key, int guard) {
        try {
            if (null != this.indexedValues) {
                return key >= 0 && key < this.indexedValues.length ? this.indexedValues[key] : null;
            } else if (null != this.keyedValues) {
                return this.keyedValues.get(new Integer(key));
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.n(" + ')');
        }
    }

    /**
     * Runs the same zero-terminated loop as readAllRecords but does not wrap failures, so runtime
     * exceptions propagate unchanged.
     */
    void readRecordsLoop(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(1083275529);
            if (0 == opcode) {
                return;
            }

            this.readRecordField(buffer, opcode, (byte) 102);
        }
    }

    /**
     * Returns the ascending keys holding value, or null when count is zero or no key holds it. The
     * returned array is the one stored in valueIndex, so writing to it changes later results.
     */
    public int[] getIndices(Object value, int guard) {
        try {
            // A count of zero covers an entry with no table at all, which would otherwise make the
            // index builder throw IllegalStateException.
            if (0 == -1503019559 * this.count) {
                return null;
            } else {
                if (this.valueIndex == null) {
                    this.rebuildValueIndex(-886707702);
                }

                return (int[]) this.valueIndex.get(value);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.y(" + ')');
        }
    }

    /**
     * True when any key holds an equal value; matching uses equals, so Integer values must be
     * looked up with Integer objects.
     */
    public boolean containsValueAt(Object value, int guard) {
        try {
            if (this.count * -1503019559 == 0) {
                return false;
            } else {
                if (null == this.valueIndex) {
                    this.rebuildValueIndex(-886707702);
                }

                return this.valueIndex.containsKey(value);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.e(" + ')');
        }
    }

    /**
     * Builds valueIndex the same way buildValueIndex does, but wraps any runtime failure with this
     * method's tag. Every lazy value query in this class calls this method.
     */
    void rebuildValueIndex(int guard) {
        try {
            HashMap groups = new HashMap();
            int index;
            if (this.indexedValues != null) {
                for (index = 0; index < this.indexedValues.length; ++index) {
                    if (null != this.indexedValues[index]) {
                        Object value = this.indexedValues[index];
                        List keys = (List) groups.get(value);
                        if (keys == null) {
                            keys = new LinkedList();
                            groups.put(value, keys);
                        }

                        keys.add(new Integer(index));
                    }
                }
            } else {
                if (null == this.keyedValues) {
                    throw new IllegalStateException();
                }

                Iterator entries = this.keyedValues.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Object value = entry.getValue();
                    List keys = (List) groups.get(value);
                    if (keys == null) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    keys.add(entry.getKey());
                }
            }

            // The map is replaced, not merged, so values missing from a newer read drop out.
            this.valueIndex = new HashMap();
            Iterator groupIterator = groups.entrySet().iterator();

            while (groupIterator.hasNext()) {
                Map.Entry group = (Map.Entry) groupIterator.next();
                List keys = (List) group.getValue();
                int[] keyArray = new int[keys.size()];
                // index is reused as the write position into each group's array and is reset for
                // every group.
                index = 0;

                for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext(); keyArray[index++] = (Integer) keyIterator.next()) {
                    ;
                }

                if (this.indexedValues == null) {
                    Arrays.sort(keyArray);
                }

                this.valueIndex.put(group.getKey(), keyArray);
            }

        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.k(" + ')');
        }
    }

    /**
     * Returns the decoded number of entries last read by opcodes 5 to 8, or 0 if none was read.
     */
    public int getCountFor(int guard) {
        try {
            return -1503019559 * this.count;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.b(" + ')');
        }
    }

    /**
     * Runs the same unwrapped zero-terminated loop as readRecordsLoop.
     */
    void readRecordsAlt(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-317345566);
            if (0 == opcode) {
                return;
            }

            this.readRecordField(buffer, opcode, (byte) 60);
        }
    }

    /**
     * Parses the same opcodes with the same payload layout as readRecordField, but without the
     * exception wrapper.
     */
    void readRecordFieldAlt(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            this.firstChar = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
        } else if (2 == opcode) {
            this.secondChar = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
        } else if (opcode == 3) {
            this.defaultString = buffer.readString(-217773360);
        } else if (opcode == 4) {
            this.defaultInt = buffer.readIntBE((byte) 1) * -1318251211;
        } else if (opcode == 5 || opcode == 6) {
            this.count = buffer.readUnsignedShort((byte) -28) * 909832809;
            this.keyedValues = new HashMap(-1503019559 * this.count);

            for (int index = 0; index < -1503019559 * this.count; ++index) {
                int key = buffer.readIntBE((byte) 1);
                Object value;
                if (opcode == 5) {
                    value = buffer.readString(-1411098587);
                } else {
                    value = new Integer(buffer.readIntBE((byte) 1));
                }

                this.keyedValues.put(new Integer(key), value);
            }
        } else if (7 == opcode || 8 == opcode) {
            int size = buffer.readUnsignedShort((byte) -8);
            this.count = buffer.readUnsignedShort((byte) 34) * 909832809;
            // Any earlier array is discarded; slots this record does not name stay null.
            this.indexedValues = new Object[size];

            for (int index = 0; index < this.count * -1503019559; ++index) {
                int slot = buffer.readUnsignedShort((byte) -86);
                if (opcode == 7) {
                    this.indexedValues[slot] = buffer.readString(2133551845);
                } else {
                    this.indexedValues[slot] = new Integer(buffer.readIntBE((byte) 1));
                }
            }
        }

    }

    /**
     * Returns the Integer at key unboxed, or the decoded defaultInt when the key is absent; a
     * String value makes the cast throw.
     */
    public int getInt(int key) {
        Object value = this.lookupValue(key, -708829080);
        if (null == value) {
            return -378383075 * this.defaultInt;
        } else {
            return (Integer) value;
        }
    }

    /**
     * Gives the same result as getInt.
     */
    public int getIntValue(int key) {
        Object value = this.lookupValue(key, -708829080);
        if (null == value) {
            return -378383075 * this.defaultInt;
        } else {
            return (Integer) value;
        }
    }

    /**
     * Returns the decoded count directly, with no wrapper.
     */
    public int getCount() {
        return -1503019559 * this.count;
    }

    /**
     * Gives the same result as getString, without the wrapper.
     */
    public String getStringValue(int key) {
        Object value = this.lookupValue(key, -708829080);
        if (value == null) {
            return this.defaultString;
        } else {
            return (String) value;
        }
    }

    /**
     * Despite the name, this tests for a value, not a key: it returns whether any key maps to an
     * equal value.
     */
    public boolean hasKey(Object value) {
        if (this.count * -1503019559 == 0) {
            return false;
        } else {
            if (null == this.valueIndex) {
                this.rebuildValueIndex(-886707702);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Works like getInt, but failures are rethrown wrapped with this method's tag.
     */
    public int getIntOrDefault(int key, int guard) {
        try {
            Object value = this.lookupValue(key, -708829080);
            if (null == value) {
                return -378383075 * this.defaultInt;
            } else {
                return (Integer) value;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "yz.h(" + ')');
        }
    }

    /**
     * Gives the same test as containsValueAt, without the wrapper.
     */
    public boolean hasValue(Object value) {
        if (this.count * -1503019559 == 0) {
            return false;
        } else {
            if (null == this.valueIndex) {
                this.rebuildValueIndex(-886707702);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Gives the same test as hasKey.
     */
    public boolean hasEntry(Object value) {
        if (this.count * -1503019559 == 0) {
            return false;
        } else {
            if (null == this.valueIndex) {
                this.rebuildValueIndex(-886707702);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Gives the same result as getIndices: null for an empty entry or an unmatched value.
     */
    public int[] getIndexArray(Object value) {
        if (0 == -1503019559 * this.count) {
            return null;
        } else {
            if (this.valueIndex == null) {
                this.rebuildValueIndex(-886707702);
            }

            return (int[]) this.valueIndex.get(value);
        }
    }

    /**
     * Gives the same result as getIndexArray.
     */
    public int[] getIndexArrayAlt(Object value) {
        if (0 == -1503019559 * this.count) {
            return null;
        } else {
            if (this.valueIndex == null) {
                this.rebuildValueIndex(-886707702);
            }

            return (int[]) this.valueIndex.get(value);
        }
    }

    /**
     * Gives the same test as hasKey.
     */
    public boolean containsEntry(Object value) {
        if (this.count * -1503019559 == 0) {
            return false;
        } else {
            if (null == this.valueIndex) {
                this.rebuildValueIndex(-886707702);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Builds valueIndex exactly as rebuildValueIndex does, but lets exceptions propagate
     * unwrapped.
     */
    void rebuildIndexMap() {
        HashMap groups = new HashMap();
        int index;
        if (this.indexedValues != null) {
            for (index = 0; index < this.indexedValues.length; ++index) {
                if (null != this.indexedValues[index]) {
                    Object value = this.indexedValues[index];
                    List keys = (List) groups.get(value);
                    if (keys == null) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    keys.add(new Integer(index));
                }
            }
        } else {
            if (null == this.keyedValues) {
                throw new IllegalStateException();
            }

            Iterator entries = this.keyedValues.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                Object value = entry.getValue();
                List keys = (List) groups.get(value);
                if (keys == null) {
                    keys = new LinkedList();
                    groups.put(value, keys);
                }

                keys.add(entry.getKey());
            }
        }

        this.valueIndex = new HashMap();
        Iterator groupIterator = groups.entrySet().iterator();

        while (groupIterator.hasNext()) {
            Map.Entry group = (Map.Entry) groupIterator.next();
            List keys = (List) group.getValue();
            int[] keyArray = new int[keys.size()];
            index = 0;

            for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext(); keyArray[index++] = (Integer) keyIterator.next()) {
                ;
            }

            // Only keys drawn from the map need sorting.
            if (this.indexedValues == null) {
                Arrays.sort(keyArray);
            }

            this.valueIndex.put(group.getKey(), keyArray);
        }

    }

    /**
     * Gives the same result as getStringValue.
     */
    public String getStringAt(int key) {
        Object value = this.lookupValue(key, -708829080);
        if (value == null) {
            return this.defaultString;
        } else {
            return (String) value;
        }
    }
}
