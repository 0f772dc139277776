/*
 * Decodes one definition record from a file store into public fields. The constructor sets default
 * values, reads the file and runs an opcode loop. The loop reads an unsigned-byte opcode, then
 * that opcode's payload, and stops at opcode 0. decodeOpcodes and decodeWithState parse the same
 * format, and only decodeWithState wraps runtime errors. The class also holds three static
 * helpers: two script operations that push an int onto a ScriptState int stack, and setDateCookie,
 * which writes a browser cookie through the applet.
 */
package unnamed;

public class ContextState {

    static final int KEY_SEVEN = 7;
    public int hitSlotCount;
    public int zoneId;
    public int ambientRed;
    static final int KEY_FOUR = 4;
    public int endIndex;
    public boolean solid;
    public byte rotation;
    public int dataSize;
    public int justify;
    public int offsetIndex;
    public short[][] tileOverlays;
    public int[] tileIds;
    public int groupSize;
    public short flagValue;
    static final int VERSION_FOUR = 4;
    public int layerCount;
    static final int N_FOUR = 4;
    public short[][][] tileUnderlays;
    public boolean hidden;
    public int mapIcon;
    public boolean clipping;
    public boolean interactive;
    public int modelOffset;
    public int blockCount;
    public int[] amounts;
    public int priority;
    public int ambientAlpha;
    public int ambientEnd;

    /**
     * Opcodes 1 to 21 each read a fixed payload or one sized by the stream. Any other nonzero
     * opcode reads no payload, and the loop moves on to the next byte.
     */
    void decodeOpcodes(ByteBuffer2 buffer) {
        // Becomes 1 once opcode 1 has supplied tile ids and amounts, so the defaults at the end do
        // not overwrite them.
        int state = 0;
        while (true) {
            int opcode = buffer.readUnsignedByte(-334900215);
            if (opcode == 0) {
                // If opcode 1 never appeared, ids are zeroed and amounts set to 20 times the slot
                // index. With the four-slot default that gives 0, 20, 40, 60. If opcode 3 sized
                // the arrays, its count is used instead, and a count of 0 leaves both arrays
                // empty.
                if (state == 0) {
                    if (null == tileIds) {
                        tileIds = new int[4];
                        hitSlotCount = -862672604;
                        amounts = new int[4];
                    }
                    for (int i = 0; i < tileIds.length; i++) {
                        tileIds[i] = 0;
                        amounts[i] = 20 * i;
                    }
                }
                break;
            }
            if (opcode == 1) {
                // The arrays are four slots long unless an earlier opcode 3 set their size. The
                // loop then reads two unsigned shorts per slot, the id first and then the amount.
                if (tileIds == null) {
                    tileIds = new int[4];
                    hitSlotCount = -862672604;
                    amounts = new int[4];
                }
                for (int i = 0; i < tileIds.length; i++) {
                    tileIds[i] = buffer.readUnsignedShort((byte) 8);
                    amounts[i] = buffer.readUnsignedShort((byte) 8);
                }
                state = 1;
            } else if (2 == opcode) {
                offsetIndex = buffer.readBigSmart2(-1935637507) * -372418771;
            } else if (opcode == 3) {
                hitSlotCount = buffer.readUnsignedByte(-827211598) * 858073673;
                // Replaces both arrays with new zero-filled ones sized by the count byte, so any
                // values an earlier opcode 1 read are discarded.
                tileIds = new int[hitSlotCount * 1243801593];
                amounts = new int[1243801593 * hitSlotCount];
            } else if (4 == opcode) {
                // Opcodes 4, 8 and 10 turn off flags that default to true, and opcode 16 turns on
                // a flag that defaults to false.
                solid = false;
            } else if (opcode == 5) {
                priority = buffer.readMediumB(-1305831153) * 2120879279;
            } else if (opcode == 6) {
                dataSize = buffer.readMediumB(-1305831153) * 1406750849;
            } else if (opcode == 7) {
                // Reads a fixed 10 by 4 grid. Each cell holds an overlay short, then a length
                // short followed by that many underlay shorts. The value 65535 is stored as -1. A
                // cell with length 2 takes 2 + 2 + 4 = 8 bytes.
                tileOverlays = new short[10][4];
                tileUnderlays = new short[10][4][];
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 4; j++) {
                        int overlay = buffer.readUnsignedShort((byte) -97);
                        if (overlay == 65535) {
                            overlay = -1;
                        }
                        tileOverlays[i][j] = (short) overlay;
                        int length = buffer.readUnsignedShort((byte) -49);
                        tileUnderlays[i][j] = new short[length];
                        for (int k = 0; k < length; k++) {
                            int underlay = buffer.readUnsignedShort((byte) 84);
                            if (65535 == underlay) {
                                underlay = -1;
                            }
                            tileUnderlays[i][j][k] = (short) underlay;
                        }
                    }
                }
            } else if (8 == opcode) {
                hidden = false;
            } else if (opcode == 9) {
                mapIcon = -1135873643 * buffer.readUnsignedByte(777476056);
            } else if (10 == opcode) {
                clipping = false;
            } else if (11 == opcode) {
                zoneId = 819620887 * buffer.readUnsignedByte(-19406839);
            } else if (opcode == 12) {
                modelOffset = buffer.readUnsignedShort((byte) -32) * 34810761;
                groupSize = -853813913 * buffer.readUnsignedShort((byte) -17);
            } else if (opcode == 13) {
                blockCount = -393390999 * buffer.readUnsignedByte(562594238);
            } else if (opcode == 14) {
                endIndex = -566715127 * buffer.readUnsignedByte(57893356);
            } else if (15 == opcode) {
                justify = buffer.readUnsignedByte(1029762509) * 195715619;
            } else if (opcode == 16) {
                interactive = true;
            } else if (17 == opcode) {
                ambientRed = -1745980567 * buffer.readIntBE((byte) 1);
            } else if (opcode == 18) {
                ambientAlpha = buffer.readIntBE((byte) 1) * -1731210769;
            } else if (19 == opcode) {
                ambientEnd = buffer.readIntBE((byte) 1) * 1811468629;
            } else if (20 == opcode) {
                // The cast keeps the low 16 bits, so a value above 32767 becomes negative, and the
                // byte cast does the same for values above 127.
                flagValue = (short) buffer.readUnsignedShort((byte) -15);
                rotation = (byte) buffer.readUnsignedByte(873333656);
            } else if (21 == opcode) {
                layerCount = -1979270195 * buffer.readUnsignedByte(-1326867278);
            }
        }
    }

    /**
     * Same opcode format and defaults as decodeOpcodes, with the same effect on fields. Any
     * RuntimeException is rethrown wrapped with this method's tag, and the dummy argument is not
     * used.
     */
    void decodeWithState(ByteBuffer2 buffer, int dummy) {
        try {
            int state = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte(781150140);
                if (opcode == 0) {
                    if (state == 0) {
                        if (null == tileIds) {
                            tileIds = new int[4];
                            hitSlotCount = -862672604;
                            amounts = new int[4];
                        }
                        for (int i = 0; i < tileIds.length; i++) {
                            tileIds[i] = 0;
                            amounts[i] = 20 * i;
                        }
                    }
                    break;
                }
                if (opcode == 1) {
                    if (tileIds == null) {
                        tileIds = new int[4];
                        hitSlotCount = -862672604;
                        amounts = new int[4];
                    }
                    for (int i = 0; i < tileIds.length; i++) {
                        tileIds[i] = buffer.readUnsignedShort((byte) 8);
                        amounts[i] = buffer.readUnsignedShort((byte) 8);
                    }
                    state = 1;
                } else if (2 == opcode) {
                    offsetIndex = buffer.readBigSmart2(-1935637507) * -372418771;
                } else if (opcode == 3) {
                    hitSlotCount = buffer.readUnsignedByte(738878887) * 858073673;
                    tileIds = new int[hitSlotCount * 1243801593];
                    amounts = new int[1243801593 * hitSlotCount];
                } else if (4 == opcode) {
                    solid = false;
                } else if (opcode == 5) {
                    priority = buffer.readMediumB(-1305831153) * 2120879279;
                } else if (opcode == 6) {
                    dataSize = buffer.readMediumB(-1305831153) * 1406750849;
                } else if (opcode == 7) {
                    tileOverlays = new short[10][4];
                    tileUnderlays = new short[10][4][];
                    for (int i = 0; i < 10; i++) {
                        for (int j = 0; j < 4; j++) {
                            int overlay = buffer.readUnsignedShort((byte) 22);
                            if (overlay == 65535) {
                                overlay = -1;
                            }
                            tileOverlays[i][j] = (short) overlay;
                            int length = buffer.readUnsignedShort((byte) -79);
                            tileUnderlays[i][j] = new short[length];
                            for (int k = 0; k < length; k++) {
                                int underlay = buffer.readUnsignedShort((byte) -16);
                                if (65535 == underlay) {
                                    underlay = -1;
                                }
                                tileUnderlays[i][j][k] = (short) underlay;
                            }
                        }
                    }
                } else if (8 == opcode) {
                    hidden = false;
                } else if (opcode == 9) {
                    mapIcon = -1135873643 * buffer.readUnsignedByte(-1045460248);
                } else if (10 == opcode) {
                    clipping = false;
                } else if (11 == opcode) {
                    zoneId = 819620887 * buffer.readUnsignedByte(1908251024);
                } else if (opcode == 12) {
                    modelOffset = buffer.readUnsignedShort((byte) -77) * 34810761;
                    groupSize = -853813913 * buffer.readUnsignedShort((byte) -109);
                } else if (opcode == 13) {
                    blockCount = -393390999 * buffer.readUnsignedByte(-1516081008);
                } else if (opcode == 14) {
                    endIndex = buffer.readUnsignedByte(-1593462527) * -566715127;
                } else if (15 == opcode) {
                    justify = buffer.readUnsignedByte(671828248) * 195715619;
                } else if (opcode == 16) {
                    interactive = true;
                } else if (17 == opcode) {
                    ambientRed = -1745980567 * buffer.readIntBE((byte) 1);
                } else if (opcode == 18) {
                    ambientAlpha = buffer.readIntBE((byte) 1) * -1731210769;
                } else if (19 == opcode) {
                    ambientEnd = buffer.readIntBE((byte) 1) * 1811468629;
                } else if (20 == opcode) {
                    flagValue = (short) buffer.readUnsignedShort((byte) -20);
                    rotation = (byte) buffer.readUnsignedByte(1140561735);
                } else if (21 == opcode) {
                    layerCount = -1979270195 * buffer.readUnsignedByte(1628023130);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uy.v(" + ')'));
        }
    }

    /**
     * The fields are set before decoding so that the record only overrides what its opcodes name.
     * The arrays stay null until opcode 1, opcode 3 or the end-of-record defaults create them.
     */
    public ContextState(FileStore2 fileStore) {
        try {
            hitSlotCount = -862672604;
            tileIds = null;
            amounts = null;
            endIndex = 2028106788;
            blockCount = -1573563996;
            justify = 1370009333;
            offsetIndex = 372418771;
            priority = -2120879279;
            dataSize = -1406750849;
            solid = true;
            flagValue = -1;
            rotation = 0;
            layerCount = -358523884;
            hidden = true;
            mapIcon = 2023220010;
            clipping = true;
            zoneId = -1836104635;
            modelOffset = -34810761;
            groupSize = 853813913;
            ambientRed = 2056034048;
            ambientAlpha = 1445998097;
            ambientEnd = -722709120;
            // The file id comes from PacketType2.SET.id, so each instance decodes the same record.
            byte[] data = fileStore.getFile(1489786023 * PacketType2.SET.id, -237077345);
            decodeWithState(new ByteBuffer2(data), 1861233589);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uy.<init>(" + ')'));
        }
    }

    /**
     * Adding to intStackSize first and then indexing one below it writes the value to the new top
     * slot.
     */
    static final void pushLoginState(ScriptState state, int dummy) {
        try {
            state.intStack[(((state.intStackSize += 1649055365) * 2086400589) - 1)] = ModelData.getKind(-1240270485)
                    .getIdFor(-1578640485);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uy.amg(" + ')'));
        }
    }

    static final void pushStringLookup(ScriptState state, int dummy) {
        try {
            // Pops one string by lowering objectStackSize and reading stringStack at the new size,
            // then pushes the owner's index for that name as a new int.
            state.intStack[(((state.intStackSize += 1649055365) * 2086400589) - 1)] = state.owner.findIndexByName(
                    (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345], -111864609);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uy.aae(" + ')'));
        }
    }

    /**
     * Does nothing when the cache state is UpdateHandler.DEFAULT. Otherwise it builds a cookie
     * string and runs it as JavaScript in the page.
     */
    public static void setDateCookie(int dummy) {
        try {
            if (Caches.getState(-2021572109) == UpdateHandler.DEFAULT) {
                return;
            }
            try {
                String domain = AppletHolder.applet.getParameter(ValueTag.TAG_33.value);
                // Clock.now is divided by 86400000, the milliseconds in a day, which gives whole
                // days. Then 11745 is subtracted, so a clock at day 11746 yields 1.
                int dayDiff = (int) (Clock.now(-66819432) / 86400000L) - 11745;
                String cookie = "usrdob=" + dayDiff + "; version=1; path=/; domain=" + domain;
                // Any Throwable from reading the applet parameter or from the browser call is
                // swallowed, so a failed cookie write never reaches the caller.
                BrowserCalls.execute(AppletHolder.applet, "document.cookie=\"" + cookie + "\"", -639821160);
            } catch (Throwable ignored) {
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("uy.mi(" + ')'));
        }
    }

}
