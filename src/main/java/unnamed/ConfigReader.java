/*
 * Decodes a small config record from an opcode stream and hosts several script and table helpers.
 * readAll and readLoop read one unsigned byte opcode at a time until a zero and hand each to
 * readOp. readOp, readField, readExtra and readRecord share the same mapping: opcode 1 fills
 * kindValue, 2 widthValue, 3 heightValue and 4 typeValue, each stored multiplied by its own
 * constant. Any other opcode changes no field and reads no bytes. The static helpers push values
 * onto a ScriptState int stack or make sure a NodeHashTable holds an entry for a slot.
 */
package unnamed;

public class ConfigReader {

    public int widthValue;
    public int typeValue;
    public int heightValue;
    public int kindValue;
    public static MenuSource menuSource;
    /** The hit boxes (SceneEntry) of the world-map elements drawn last. */
    static CacheStore activeSource;

    /**
     * Opcode 1 reads an unsigned byte, 2 and 3 read unsigned shorts and 4 reads a signed short.
     * Every value is stored multiplied by the constant beside it, so code reading these fields
     * must multiply by the matching factor.
     */
    void readField(ByteBuffer2 buffer, int opcode) {
        if(opcode == 1) {
            this.kindValue = buffer.readUnsignedByte(1906929116) * 1752852995;
        } else if(opcode == 2) {
            this.widthValue = buffer.readUnsignedShort((byte)65) * 1220047749;
        } else if(opcode == 3) {
            this.heightValue = buffer.readUnsignedShort((byte)56) * 1686013019;
        } else if(4 == opcode) {
            this.typeValue = buffer.readShortSigned2((byte)8) * -1483388617;
        }

    }

    /**
     * The loop condition never turns false, so only a zero opcode or an exception ends it. A
     * stream whose first byte is zero leaves the constructor defaults in place. Exceptions are
     * rewrapped with a label.
     */
    void readAll(ByteBuffer2 buffer, int dummy) {
        try {
            int opcode;
            do {
                opcode = buffer.readUnsignedByte(1399336740);
                if(opcode == 0) {
                    return;
                }

                this.readOp(buffer, opcode, -510995941);
            } while(!Boolean.FALSE.booleanValue());

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.v(" + ')');
        }
    }

    /**
     * Same opcode mapping as readField, but any RuntimeException from the buffer, such as reading
     * past its end, is rethrown wrapped with this method's label.
     */
    void readOp(ByteBuffer2 buffer, int opcode, int dummy) {
        try {
            if(opcode == 1) {
                this.kindValue = buffer.readUnsignedByte(-1610553567) * 1752852995;
            } else if(opcode == 2) {
                this.widthValue = buffer.readUnsignedShort((byte)-64) * 1220047749;
            } else if(opcode == 3) {
                this.heightValue = buffer.readUnsignedShort((byte)-68) * 1686013019;
            } else if(4 == opcode) {
                this.typeValue = buffer.readShortSigned2((byte)8) * -1483388617;
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.t(" + ')');
        }
    }

    /**
     * Kind and type start at zero. Height and width start from fixed nonzero values that are
     * already in the multiplied form that readOp writes.
     */
    ConfigReader() {
        try {
            this.kindValue = 0;
            this.typeValue = 0;
            this.heightValue = -199043072;
            this.widthValue = -1013176320;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.<init>(" + ')');
        }
    }

    void readExtra(ByteBuffer2 buffer, int opcode) {
        if(opcode == 1) {
            this.kindValue = buffer.readUnsignedByte(265489539) * 1752852995;
        } else if(opcode == 2) {
            this.widthValue = buffer.readUnsignedShort((byte)87) * 1220047749;
        } else if(opcode == 3) {
            this.heightValue = buffer.readUnsignedShort((byte)60) * 1686013019;
        } else if(4 == opcode) {
            this.typeValue = buffer.readShortSigned2((byte)8) * -1483388617;
        }

    }

    /**
     * Same loop as readAll without the exception wrapping.
     */
    void readLoop(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(-539678675);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, -527779388);
        } while(!Boolean.FALSE.booleanValue());

    }

    void readRecord(ByteBuffer2 buffer, int opcode) {
        if(opcode == 1) {
            this.kindValue = buffer.readUnsignedByte(1458994694) * 1752852995;
        } else if(opcode == 2) {
            this.widthValue = buffer.readUnsignedShort((byte)75) * 1220047749;
        } else if(opcode == 3) {
            this.heightValue = buffer.readUnsignedShort((byte)3) * 1686013019;
        } else if(4 == opcode) {
            this.typeValue = buffer.readShortSigned2((byte)8) * -1483388617;
        }

    }

    /**
     * Takes the location from secondaryFrame when useSecondary is set, otherwise from
     * primaryFrame, and pushes its scrollY multiplied by 1967445565. The stack size is raised
     * first, so the value lands one slot below the new size.
     */
    static final void pushWidth(ScriptState state, byte dummy) {
        try {
            NpcDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).location;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.scrollY * 1967445565;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.ph(" + ')');
        }
    }

    /**
     * Inserts a new AbstractEngine only when needed. For example, slotId -1 returns at once, and
     * slot 5 returns without change if findNode(5) already finds a node. Otherwise a fresh node is
     * inserted under key 5, so one slot never ends up with two nodes through this method.
     */
    static final void ensureSlot(int slotId, NodeHashTable table, int vt) {
        try {
            if(slotId == -1) {
                return;
            }

            if(table.findNode(slotId) != null) {
                return;
            }

            table.insertNode(new AbstractEngine(), slotId);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.y(" + ')');
        }
    }

    /**
     * Lowers the size by -996856566 before reading, so key comes from the new top slot and index
     * from the slot above it. The flags element for that registry entry is then pushed in place of
     * the operands.
     */
    static final void pushArrayValue(ScriptState state, int dummy) {
        try {
            state.intStackSize -= -996856566;
            int key = state.intStack[state.intStackSize * 2086400589];
            int index = state.intStack[2086400589 * state.intStackSize + 1];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ChatFormats.registry.get(key, 1072252168).flags[index];
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aad.aft(" + ')');
        }
    }

}
