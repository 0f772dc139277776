/*
 * Palette definition decoded from an opcode stream. Opcode 2 sets version. Opcode 4 reads a count
 * byte followed by that many pairs of unsigned shorts, which fill primaryColors and
 * secondaryColors in parallel. readAll, readLoop, readTail, readRest and readSome each read opcode
 * bytes until a zero and pass each one to readOp. readField repeats readOp's logic without
 * exception wrapping. Other opcodes are ignored and consume no bytes.
 */
package unnamed;

public class PaletteData extends LinkNode implements Definable {

    public int count;
    public int[] primaryColors;
    public int version;
    public int[] secondaryColors;

    /**
     * A stream that begins with opcode 0 returns at once and keeps the constructor defaults, with
     * both arrays left null.
     */
    void readAll(ByteBuffer2 buffer, byte dummy) {
        try {
            int opcode;
            do {
                opcode = buffer.readUnsignedByte(1531304893);
                if(opcode == 0) {
                    return;
                }

                this.readOp(buffer, opcode, 1400039195);
            } while(!Boolean.FALSE.booleanValue());

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aae.v(" + ')');
        }
    }

    void readLoop(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(-1211889923);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, 1400039195);
        } while(!Boolean.FALSE.booleanValue());

    }

    /**
     * Opcode 4 allocates fresh arrays before its loop, so a second opcode 4 in the same stream
     * replaces the earlier colours. For a count of 3, the next six shorts are read as primary,
     * secondary, primary, secondary, primary, secondary. Because the count is an unsigned byte,
     * there are at most 255 pairs.
     */
    void readOp(ByteBuffer2 buffer, int opcode, int dummy) {
        try {
            int index;
            if(opcode == 2) {
                this.version = buffer.readUnsignedShort((byte)-33) * 1722401595;
            } else if(opcode == 4) {
                this.count = buffer.readUnsignedByte(579126347) * 1335027971;
                // The array lengths and the loop bound are taken from count multiplied by
                // -184956501. Changing the factor used when count is stored means changing this
                // one too.
                this.primaryColors = new int[this.count * -184956501];
                this.secondaryColors = new int[this.count * -184956501];

                for(index = 0; index < this.count * -184956501; ++index) {
                    this.primaryColors[index] = buffer.readUnsignedShort((byte)35);
                    this.secondaryColors[index] = buffer.readUnsignedShort((byte)-11);
                }
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aae.t(" + ')');
        }
    }

    /**
     * Count and version start at zero, and the colour arrays stay null until an opcode 4 is read.
     */
    PaletteData() {
        try {
            this.count = 0;
            this.version = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aae.<init>(" + ')');
        }
    }

    void readTail(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(-182587176);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, 1400039195);
        } while(!Boolean.FALSE.booleanValue());

    }

    void readRest(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(1103695651);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, 1400039195);
        } while(!Boolean.FALSE.booleanValue());

    }

    void readSome(ByteBuffer2 buffer) {
        int opcode;
        do {
            opcode = buffer.readUnsignedByte(1678192660);
            if(opcode == 0) {
                return;
            }

            this.readOp(buffer, opcode, 1400039195);
        } while(!Boolean.FALSE.booleanValue());

    }

    /**
     * Unlike readOp, a buffer underrun here propagates unwrapped.
     */
    void readField(ByteBuffer2 buffer, int opcode) {
        if(opcode == 2) {
            this.version = buffer.readUnsignedShort((byte)37) * 1722401595;
        } else if(opcode == 4) {
            this.count = buffer.readUnsignedByte(1738063605) * 1335027971;
            this.primaryColors = new int[this.count * -184956501];
            this.secondaryColors = new int[this.count * -184956501];

            for(int index = 0; index < this.count * -184956501; ++index) {
                this.primaryColors[index] = buffer.readUnsignedShort((byte)-120);
                this.secondaryColors[index] = buffer.readUnsignedShort((byte)27);
            }
        }

    }
}
