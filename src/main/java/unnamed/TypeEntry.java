/*
 * Type record decoded from an opcode stream of one-byte opcodes ended by 0. Opcode 1 reads a byte
 * and passes it through ResourceCache2.decodeWindows1252Char into typeCode. Opcode 2 reads a
 * big-endian int into level, 4 clears visible without reading anything, and 5 reads a string into
 * label. readAll and readLoop drive readOp, while readSingle, readItem and readEntry repeat its
 * logic without wrapping. All three isSpecial methods report whether typeCode equals 's'.
 */
package unnamed;

public class TypeEntry {
    public int level;
    public String label;
    public boolean visible;
    /**
     * Holds the char zero until opcode 1 is read, so a record without that opcode is never
     * special.
     */
    char typeCode;

    public boolean isSpecial() {
        return 's' == this.typeCode;
    }

    void readAll(ByteBuffer2 buffer, byte dummy) {
        try {
            int opcode;
            do {
                opcode = buffer.readUnsignedByte(-789266002);
                if(opcode == 0) {
                    return;
                }

                this.readOp(buffer, opcode, 1191765768);
            } while(!Boolean.FALSE.booleanValue());

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aag.v(" + ')');
        }
    }

    /**
     * Opcode 3, and any value above 5, changes nothing and consumes no bytes.
     */
    void readSingle(ByteBuffer2 buffer, int opcode) {
        if(1 == opcode) {
            this.typeCode = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
        } else if(2 == opcode) {
            // The int is stored multiplied by -693081905, so readers of level must multiply by the
            // matching factor.
            this.level = buffer.readIntBE((byte)1) * -693081905;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buffer.readString(-787405659);
        }

    }

    public boolean isSpecialChecked(int dummy) {
        try {
            return 's' == this.typeCode;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aag.h(" + ')');
        }
    }

    void readLoop(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(1270078905);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, -1344217163);
        } while(!Boolean.FALSE.booleanValue());

    }

    void readItem(ByteBuffer2 buffer, int opcode) {
        if(1 == opcode) {
            this.typeCode = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
        } else if(2 == opcode) {
            this.level = buffer.readIntBE((byte)1) * -693081905;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buffer.readString(-1002678835);
        }

    }

    public boolean isSpecialKind() {
        return 's' == this.typeCode;
    }

    void readEntry(ByteBuffer2 buffer, int opcode) {
        if(1 == opcode) {
            this.typeCode = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
        } else if(2 == opcode) {
            this.level = buffer.readIntBE((byte)1) * -693081905;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buffer.readString(1276566491);
        }

    }

    /**
     * Visible starts true, and only opcode 4 can clear it. No opcode sets it back, so a cleared
     * record stays hidden.
     */
    TypeEntry() {
        try {
            this.visible = true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aag.<init>(" + ')');
        }
    }

    /**
     * Shares its mapping with the three unwrapped readers. A change to one opcode's handling has
     * to be repeated in all four to keep them decoding alike.
     */
    void readOp(ByteBuffer2 buffer, int opcode, int dummy) {
        try {
            if(1 == opcode) {
                this.typeCode = ResourceCache2.decodeWindows1252Char(buffer.readByte(188678207), 1603440049);
            } else if(2 == opcode) {
                this.level = buffer.readIntBE((byte)1) * -693081905;
            } else if(4 == opcode) {
                this.visible = false;
            } else if(opcode == 5) {
                this.label = buffer.readString(-351581462);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aag.t(" + ')');
        }
    }
}
