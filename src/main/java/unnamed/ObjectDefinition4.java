/*
 * Decodes a definition from an opcode stream and holds a few unrelated static helpers. Each
 * readFields variant reads unsigned-byte opcodes until 0: opcodes 1–4 fill four OptionFilter
 * models, 5–7 fill three ConditionAll textures, 11 sets a flag, and 12 and 13 read big-endian ints
 * into the sizes. Opcodes 8–10 are parsed and discarded, and unknown opcodes read nothing more.
 * The constructor loads one file from a FileStore2 and decodes it with readFieldsChecked. The
 * static helpers resolve a script frame, search the ignore list by name, map zoom percentages and
 * rotate orientations.
 */
package unnamed;

public class ObjectDefinition4 {
    public ConditionAll primaryTexture;
    public OptionFilter thirdModel;
    public OptionFilter fourthModel;
    public OptionFilter secondModel;
    public OptionFilter firstModel;
    public ConditionAll secondaryTexture;
    public ConditionAll tertiaryTexture;
    public int sizeX;
    public int sizeY;
    public boolean hasFlag;
    public static ContextState sharedLoader;

    /**
     * Reads opcodes until a 0 byte; each value consumes only the bytes that follow it. Example:
     * the bytes 11, 0 set hasFlag and return. Any opcode not listed consumes nothing, so the next
     * byte is read as a new opcode.
     */
    void readFields(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(1825585232);
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                this.firstModel = CameraController3.createForType(buffer, 1965802231);
            } else if (2 == opcode) {
                this.secondModel = CameraController3.createForType(buffer, 1965802231);
            } else if (3 == opcode) {
                this.thirdModel = CameraController3.createForType(buffer, 1965802231);
            } else if (4 == opcode) {
                this.fourthModel = CameraController3.createForType(buffer, 1965802231);
            } else if (5 == opcode) {
                this.primaryTexture = ActiveDialog.decode(buffer, 2021503169);
            } else if (opcode == 6) {
                this.secondaryTexture = ActiveDialog.decode(buffer, 1792296833);
            } else if (opcode == 7) {
                this.tertiaryTexture = ActiveDialog.decode(buffer, 1692568866);
            } else if (8 == opcode) {
                // The parsed value is thrown away, but parsing it still advances the buffer past
                // its bytes so the next opcode is read from the right place.
                CameraController3.createForType(buffer, 1965802231);
            } else if (9 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (10 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (opcode == 11) {
                this.hasFlag = true;
            } else if (12 == opcode) {
                // Consumes four bytes and stores the int in the same scaled form the other reads
                // of sizeX expect.
                this.sizeX = 1300341393 * buffer.readIntBE((byte) 1);
            } else if (13 == opcode) {
                this.sizeY = 1281896197 * buffer.readIntBE((byte) 1);
            }
        }
    }

    /**
     * Same decoding as readFields, but any RuntimeException is rethrown through
     * SegmentState.wrapException tagged with this method's name.
     */
    void readFieldsChecked(ByteBuffer2 buffer, int temp) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(2051258789);
                if (0 == opcode) {
                    return;
                }
                if (1 == opcode) {
                    this.firstModel = CameraController3.createForType(buffer, 1965802231);
                } else if (opcode == 2) {
                    this.secondModel = CameraController3.createForType(buffer, 1965802231);
                } else if (3 == opcode) {
                    this.thirdModel = CameraController3.createForType(buffer, 1965802231);
                } else if (4 == opcode) {
                    this.fourthModel = CameraController3.createForType(buffer, 1965802231);
                } else if (opcode == 5) {
                    this.primaryTexture = ActiveDialog.decode(buffer, 1756730917);
                } else if (opcode == 6) {
                    this.secondaryTexture = ActiveDialog.decode(buffer, 2080253151);
                } else if (opcode == 7) {
                    this.tertiaryTexture = ActiveDialog.decode(buffer, 2122667927);
                } else if (8 == opcode) {
                    CameraController3.createForType(buffer, 1965802231);
                } else if (opcode == 9) {
                    CameraController3.createForType(buffer, 1965802231);
                } else if (opcode == 10) {
                    CameraController3.createForType(buffer, 1965802231);
                } else if (opcode == 11) {
                    this.hasFlag = true;
                } else if (12 == opcode) {
                    this.sizeX = 1300341393 * buffer.readIntBE((byte) 1);
                } else if (13 == opcode) {
                    this.sizeY = 1281896197 * buffer.readIntBE((byte) 1);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.v(").append(')').toString());
        }
    }

    /**
     * Same decoding as readFields.
     */
    void readFieldsAlt(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(1338033275);
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                this.firstModel = CameraController3.createForType(buffer, 1965802231);
            } else if (2 == opcode) {
                this.secondModel = CameraController3.createForType(buffer, 1965802231);
            } else if (3 == opcode) {
                this.thirdModel = CameraController3.createForType(buffer, 1965802231);
            } else if (4 == opcode) {
                this.fourthModel = CameraController3.createForType(buffer, 1965802231);
            } else if (5 == opcode) {
                this.primaryTexture = ActiveDialog.decode(buffer, 2135030170);
            } else if (opcode == 6) {
                this.secondaryTexture = ActiveDialog.decode(buffer, 1653815006);
            } else if (opcode == 7) {
                this.tertiaryTexture = ActiveDialog.decode(buffer, 2123075784);
            } else if (8 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (9 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (opcode == 10) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (opcode == 11) {
                this.hasFlag = true;
            } else if (12 == opcode) {
                this.sizeX = 1300341393 * buffer.readIntBE((byte) 1);
            } else if (13 == opcode) {
                this.sizeY = 1281896197 * buffer.readIntBE((byte) 1);
            }
        }
    }

    /**
     * Same decoding as readFields.
     */
    void readFieldsLegacy(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-229910590);
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                this.firstModel = CameraController3.createForType(buffer, 1965802231);
            } else if (2 == opcode) {
                this.secondModel = CameraController3.createForType(buffer, 1965802231);
            } else if (3 == opcode) {
                this.thirdModel = CameraController3.createForType(buffer, 1965802231);
            } else if (4 == opcode) {
                this.fourthModel = CameraController3.createForType(buffer, 1965802231);
            } else if (5 == opcode) {
                this.primaryTexture = ActiveDialog.decode(buffer, 1893658128);
            } else if (opcode == 6) {
                this.secondaryTexture = ActiveDialog.decode(buffer, 1867392387);
            } else if (opcode == 7) {
                this.tertiaryTexture = ActiveDialog.decode(buffer, 1661073550);
            } else if (8 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (9 == opcode) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (opcode == 10) {
                CameraController3.createForType(buffer, 1965802231);
            } else if (opcode == 11) {
                this.hasFlag = true;
            } else if (12 == opcode) {
                this.sizeX = 1300341393 * buffer.readIntBE((byte) 1);
            } else if (13 == opcode) {
                this.sizeY = 1281896197 * buffer.readIntBE((byte) 1);
            }
        }
    }

    public ObjectDefinition4(FileStore2 store) {
        try {
            // The file is looked up by the id of PacketType2.REMOVE, so every instance decodes the
            // same file.
            byte[] data = store.getFile(1489786023 * PacketType2.REMOVE.id, -237077345);
            this.readFieldsChecked(new ByteBuffer2(data), -683160938);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.<init>(").append(')').toString());
        }
    }

    /**
     * Picks the secondary frame when useSecondary is set, otherwise the primary one, and hands
     * that frame's location and region with the state to ScriptOps6.setScriptState.
     */
    static final void processWidget(ScriptState state, byte temp) {
        try {
            WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptOps6.setScriptState(selector.location, selector.region, state, 726557344);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.iq(").append(')').toString());
        }
    }

    /**
     * A null name is never found. Otherwise the name is compared case-insensitively with both the
     * version and the path of the first ignoreCount entries of the ignore list.
     */
    public static boolean containsPlayerName(String targetName, int temp) {
        try {
            if (null == targetName) {
                return false;
            } else {
                for (int i = 0; i < -468441927 * client.ignoreCount; i++) {
                    ClientBootstrap bootstrap = client.ignores[i];
                    if (targetName.equalsIgnoreCase(bootstrap.version)) {
                        return true;
                    }
                    if (targetName.equalsIgnoreCase(bootstrap.path)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.lc(").append(')').toString());
        }
    }

    /**
     * Maps a zoom percentage to targetZoom at about one unit per 12.5 percent: 25 becomes 2, 37
     * becomes 3, and 200 becomes 16. Any other level leaves targetZoom unchanged, yet targetY is
     * still set.
     */
    public static void setZoomLevel(int level, int temp) {
        try {
            if (level == 25) {
                Runtime.targetZoom = 2.0F;
            } else if (37 == level) {
                Runtime.targetZoom = 3.0F;
            } else if (50 == level) {
                Runtime.targetZoom = 4.0F;
            } else if (level == 75) {
                Runtime.targetZoom = 6.0F;
            } else if (level == 100) {
                Runtime.targetZoom = 8.0F;
            } else if (level == 200) {
                Runtime.targetZoom = 16.0F;
            }
            Runtime.targetY = -53574725;
            Runtime.targetY = -53574725;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.er(").append(')').toString());
        }
    }

    /**
     * Rotates a 0–3 orientation by quarter steps: mode 9 adds 1, modes 10 and 11 add 3, which is
     * one step back mod 4. Example: 3 with mode 9 gives 0, and 0 with mode 10 gives 3. Other modes
     * return the input unchanged, even outside 0–3.
     */
    static int rotateOrientation(int orientation, int mode, byte temp) {
        try {
            if (9 == mode) {
                orientation = orientation + 1 & 3;
            }
            if (10 == mode) {
                orientation = orientation + 3 & 3;
            }
            if (11 == mode) {
                orientation = orientation + 3 & 3;
            }
            return orientation;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("up.v(").append(')').toString());
        }
    }
}
