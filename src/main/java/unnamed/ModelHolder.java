package unnamed;

public final class ModelHolder {
    public boolean initialized;
    final int slot;
    public final int variant;
    Player fallbackModel;
    NpcEntity primaryModel;
    static final int TYPE_ID = 25;
    int[] ids;
    static ArrayUtil cache;

    boolean checkVisible(byte guard) {
        try {
            // A negative variant means there is no loc type, so nothing needs to load and the
            // method returns true.
            if (-775420575 * this.variant >= 0) {
                LocType locType = ResolvedValue.locTypeLoader.get(this.variant * -775420575, 1111948766);
                boolean loaded = locType.modelsLoaded(1053596039);
                // The id list is fetched once and kept in ids, so later calls skip the lookup; it
                // is never cleared, not even by reset().
                if (null == this.ids) {
                    this.ids = ScoreComparator.sharedSf.get(-2010206569 * locType.animationId, -2037876584).getIds(-2099449953);
                }

                int[] idList = this.ids;

                for(int index = 0; index < idList.length; ++index) {
                    int id = idList[index];
                    // The &= operator still evaluates its right side after loaded turns false, so
                    // isReady is called on every definition on every pass.
                    loaded &= DefLoader.definitions.get(id, 1956266225).isReady(-1594924725);
                }

                return loaded;
            } else {
                return true;
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.n(" + ')');
        }
    }

    /**
     * On the first call this builds the actor, then places it on every call. The variant sign
     * picks the kind: non-negative builds an NpcEntity from the loc type, and negative builds a
     * Player with the default appearance.
     */
    void drawFrame(int x, int y, int plane, int orientation, byte guard) {
        try {
            if (!this.initialized) {
                // The flag is set before the actor is built, so no later call builds again. Only
                // reset() clears it and allows a new build.
                this.initialized = true;
                if (this.variant * -775420575 >= 0) {
                    this.primaryModel = new NpcEntity(client.sceneManager.getScene(-709065540), TYPE_ID);
                    this.primaryModel.slotIndex = -358163297 * this.slot;
                    this.primaryModel.spawnCycle = 1630464135 * client.gameCycle;
                    this.primaryModel.setType(ResolvedValue.locTypeLoader.get(-775420575 * this.variant, -1815056953), -18099572);
                    this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 439016222);
                    // The definition's ambient distance is shifted left by 3, which multiplies it
                    // by 8; a distance of 16 gives bounds of 128.
                    this.primaryModel.boundsSize = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                    // The shared counter moves on every build, so each created actor gets its own
                    // instance id.
                    this.primaryModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
                } else {
                    this.fallbackModel = new Player(client.sceneManager.getScene(-1113452614), TYPE_ID);
                    this.fallbackModel.setAppearance(ClientCache.defaultAppearance, -113528231);
                    this.fallbackModel.slotIndex = -358163297 * this.slot;
                    this.fallbackModel.spawnCycle = client.gameCycle * 1630464135;
                    this.fallbackModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
                }
            }

            if (-775420575 * this.variant >= 0) {
                this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(-244132690), (short) -32012);
                this.primaryModel.setOrientation(orientation, true, 1298685580);
            } else {
                ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
                this.fallbackModel.setPosition(x, y, 744823845);
                this.fallbackModel.setOrientation(orientation, true, 2102121983);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.v(" + ')');
        }
    }

    /**
     * This drops both actors and clears the flag, so the next draw call builds a fresh actor with
     * a new instance id. Until then the getters return null and the position-only methods fail.
     */
    void reset(int guard) {
        try {
            this.primaryModel = null;
            this.fallbackModel = null;
            this.initialized = false;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.t(" + ')');
        }
    }

    /**
     * This has the same build-then-place steps as drawFrame. Keep all four copies in step when one
     * changes.
     */
    void showFrame(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.sceneManager.getScene(324200791), TYPE_ID);
                this.primaryModel.slotIndex = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.gameCycle;
                this.primaryModel.setType(ResolvedValue.locTypeLoader.get(-775420575 * this.variant, 1141002559), -1156679608);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 1658509123);
                this.primaryModel.boundsSize = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.sceneManager.getScene(-1041750191), TYPE_ID);
                this.fallbackModel.setAppearance(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.slotIndex = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.gameCycle * 1630464135;
                this.fallbackModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(618217750), (short) 3450);
            this.primaryModel.setOrientation(orientation, true, 1546255027);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, 1179582916);
            this.fallbackModel.setOrientation(orientation, true, 1488553917);
        }

    }

    /**
     * Returns the NpcEntity when one exists, otherwise the Player. Returns null before the first
     * draw call and after reset().
     */
    public Actor getModel(int guard) {
        try {
            return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.a(" + ')');
        }
    }

    void drawOverlay(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.sceneManager.getScene(361433149), TYPE_ID);
                this.primaryModel.slotIndex = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.gameCycle;
                this.primaryModel.setType(ResolvedValue.locTypeLoader.get(-775420575 * this.variant, -739331589), -1614448120);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 910913027);
                this.primaryModel.boundsSize = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.sceneManager.getScene(-834194091), TYPE_ID);
                this.fallbackModel.setAppearance(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.slotIndex = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.gameCycle * 1630464135;
                this.fallbackModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(-720854828), (short) -8011);
            this.primaryModel.setOrientation(orientation, true, 2086530576);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, 778991421);
            this.fallbackModel.setOrientation(orientation, true, 919733447);
        }

    }

    public Actor getRenderable() {
        return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
    }

    void drawAlternate(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.sceneManager.getScene(-1972394641), TYPE_ID);
                this.primaryModel.slotIndex = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.gameCycle;
                this.primaryModel.setType(ResolvedValue.locTypeLoader.get(-775420575 * this.variant, -1432436946), 753455625);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 1408177174);
                this.primaryModel.boundsSize = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.sceneManager.getScene(-1930737261), TYPE_ID);
                this.fallbackModel.setAppearance(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.slotIndex = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.gameCycle * 1630464135;
                this.fallbackModel.instanceId = ((IdCounter.current -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(-103933341), (short) -3865);
            this.primaryModel.setOrientation(orientation, true, 1267933077);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, -1836164762);
            this.fallbackModel.setOrientation(orientation, true, 1236559289);
        }

    }

    /**
     * Reads a one-byte tag. Only tag 0 carries an id, an unsigned 16-bit value from 0 to 65535.
     * Tag 1 and any other tag read no id and store the same fixed variant. skipValue then moves
     * past the rest of the record whatever the tag was.
     */
    ModelHolder(ByteBuffer2 buffer, int slot) {
        try {
            this.initialized = false;
            this.primaryModel = null;
            this.fallbackModel = null;
            this.slot = -1557633285 * slot;
            switch(buffer.readUnsignedByte(-584325297)) {
                case 0:
                    this.variant = buffer.readUnsignedShort(-1935637507) * -837067103;
                    break;
                case 1:
                    this.variant = 837067103;
                    break;
                default:
                    this.variant = 837067103;
                    break;
            }

            buffer.skipValue(101992981);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.<init>(" + ')');
        }
    }

    /**
     * This chooses by which actor exists, not by variant, and only moves the actor without turning
     * it. It needs an actor built by an earlier draw call; if both are null, the Player branch
     * dereferences null.
     */
    void applyTint(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(231027540), (short) -10249);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, -1620453431);
        }

    }

    void applyShade(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(556146441), (short) 6796);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, -1495796393);
        }

    }

    /**
     * This does the same placement as applyTint, but a failure is wrapped with this method's tag.
     */
    void drawTinted(int plane, int x, int y, int guard) {
        try {
            if (this.primaryModel != null) {
                this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(-2014686675), (short) -3940);
            } else {
                ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
                this.fallbackModel.setPosition(x, y, 296821324);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.h(" + ')');
        }
    }

    void applyOutline(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.moveTo(plane, x, y, true, this.primaryModel.getSize(-1021413860), (short) 12628);
        } else {
            ((Player) this.fallbackModel).plane = ((Player) this.fallbackModel).drawPlane = (byte) plane;
            this.fallbackModel.setPosition(x, y, -822405881);
        }

    }

    public Actor getDisplay() {
        return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
    }

    boolean isLoaded() {
        if (-775420575 * this.variant >= 0) {
            LocType locType = ResolvedValue.locTypeLoader.get(this.variant * -775420575, 1457381697);
            boolean loaded = locType.modelsLoaded(-1343455453);
            if (null == this.ids) {
                this.ids = ScoreComparator.sharedSf.get(-2010206569 * locType.animationId, 1506216997).getIds(-1346478005);
            }

            int[] idList = this.ids;

            for(int index = 0; index < idList.length; ++index) {
                int id = idList[index];
                loaded &= DefLoader.definitions.get(id, 1208855032).isReady(-1481376445);
            }

            return loaded;
        } else {
            return true;
        }
    }

    /**
     * Builds a new array of all 178 types on each call, at index 0 through 177, so a caller can
     * change it without affecting others.
     */
    public static ModelType[] getTypes(byte guard) {
        try {
            return new ModelType[]{ModelType.TYPE_0, ModelType.TYPE_1, ModelType.TYPE_2, ModelType.TYPE_3, ModelType.TYPE_4, ModelType.TYPE_5, ModelType.TYPE_6, ModelType.TYPE_7, ModelType.TYPE_8, ModelType.TYPE_9,
                    ModelType.TYPE_10, ModelType.TYPE_11, ModelType.TYPE_12, ModelType.TYPE_13, ModelType.TYPE_14, ModelType.TYPE_15, ModelType.TYPE_16, ModelType.TYPE_17, ModelType.TYPE_18, ModelType.TYPE_19,
                    ModelType.TYPE_20, ModelType.TYPE_21, ModelType.TYPE_22, ModelType.TYPE_23, ModelType.TYPE_24, ModelType.TYPE_25, ModelType.TYPE_26, ModelType.TYPE_27, ModelType.TYPE_28, ModelType.TYPE_29,
                    ModelType.TYPE_30, ModelType.TYPE_31, ModelType.TYPE_32, ModelType.TYPE_33, ModelType.TYPE_34, ModelType.TYPE_35, ModelType.TYPE_36, ModelType.TYPE_37, ModelType.TYPE_38, ModelType.TYPE_39,
                    ModelType.TYPE_40, ModelType.TYPE_41, ModelType.TYPE_42, ModelType.TYPE_43, ModelType.TYPE_44, ModelType.TYPE_45, ModelType.TYPE_46, ModelType.TYPE_47, ModelType.TYPE_48, ModelType.TYPE_49,
                    ModelType.TYPE_50, ModelType.TYPE_51, ModelType.TYPE_52, ModelType.TYPE_53, ModelType.TYPE_54, ModelType.TYPE_55, ModelType.TYPE_56, ModelType.TYPE_57, ModelType.TYPE_58, ModelType.TYPE_59,
                    ModelType.TYPE_60, ModelType.TYPE_61, ModelType.TYPE_62, ModelType.TYPE_63, ModelType.TYPE_64, ModelType.TYPE_65, ModelType.TYPE_66, ModelType.TYPE_67, ModelType.TYPE_68, ModelType.TYPE_69,
                    ModelType.TYPE_70, ModelType.TYPE_71, ModelType.TYPE_72, ModelType.TYPE_73, ModelType.TYPE_74, ModelType.TYPE_75, ModelType.TYPE_76, ModelType.TYPE_77, ModelType.TYPE_78, ModelType.TYPE_79,
                    ModelType.TYPE_80, ModelType.TYPE_81, ModelType.TYPE_82, ModelType.TYPE_83, ModelType.TYPE_84, ModelType.TYPE_85, ModelType.TYPE_86, ModelType.TYPE_87, ModelType.TYPE_88, ModelType.TYPE_89,
                    ModelType.TYPE_90, ModelType.TYPE_91, ModelType.TYPE_92, ModelType.TYPE_93, ModelType.TYPE_94, ModelType.TYPE_95, ModelType.TYPE_96, ModelType.TYPE_97, ModelType.TYPE_98, ModelType.TYPE_99,
                    ModelType.TYPE_100, ModelType.TYPE_101, ModelType.TYPE_102, ModelType.TYPE_103, ModelType.TYPE_104, ModelType.TYPE_105, ModelType.TYPE_106, ModelType.TYPE_107, ModelType.TYPE_108, ModelType.TYPE_109,
                    ModelType.TYPE_110, ModelType.TYPE_111, ModelType.TYPE_112, ModelType.TYPE_113, ModelType.TYPE_114, ModelType.TYPE_115, ModelType.TYPE_116, ModelType.TYPE_117, ModelType.TYPE_118, ModelType.TYPE_119,
                    ModelType.TYPE_120, ModelType.TYPE_121, ModelType.TYPE_122, ModelType.TYPE_123, ModelType.TYPE_124, ModelType.TYPE_125, ModelType.TYPE_126, ModelType.TYPE_127, ModelType.TYPE_128, ModelType.TYPE_129,
                    ModelType.TYPE_130, ModelType.TYPE_131, ModelType.TYPE_132, ModelType.TYPE_133, ModelType.TYPE_134, ModelType.TYPE_135, ModelType.TYPE_136, ModelType.TYPE_137, ModelType.TYPE_138, ModelType.TYPE_139,
                    ModelType.TYPE_140, ModelType.TYPE_141, ModelType.TYPE_142, ModelType.TYPE_143, ModelType.TYPE_144, ModelType.TYPE_145, ModelType.TYPE_146, ModelType.TYPE_147, ModelType.TYPE_148, ModelType.TYPE_149,
                    ModelType.TYPE_150, ModelType.TYPE_151, ModelType.TYPE_152, ModelType.TYPE_153, ModelType.TYPE_154, ModelType.TYPE_155, ModelType.TYPE_156, ModelType.TYPE_157, ModelType.TYPE_158, ModelType.TYPE_159,
                    ModelType.TYPE_160, ModelType.TYPE_161, ModelType.TYPE_162, ModelType.TYPE_163, ModelType.TYPE_164, ModelType.TYPE_165, ModelType.TYPE_166, ModelType.TYPE_167, ModelType.TYPE_168, ModelType.TYPE_169,
                    ModelType.TYPE_170, ModelType.TYPE_171, ModelType.TYPE_172, ModelType.TYPE_173, ModelType.TYPE_174, ModelType.TYPE_175, ModelType.TYPE_176, ModelType.TYPE_177};
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.v(" + ')');
        }
    }

    static final void sendPacket(ScriptState state, int guard) {
        try {
            // Pops one int from the script stack. It becomes the first payload byte, so only its
            // low 8 bits are sent.
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
            OutgoingPacket packet = ActionType.createLoader(PacketType.SCRIPT_ARGS, sender.cipher, (byte) 105);
            // placeholder for the payload size, filled in once the payload is written
            packet.buffer.writeByte(0, (byte) -42);
            // start is taken after the placeholder byte, so the size counts only the payload. One
            // value byte, a two-byte script id and five argument bytes give 8.
            int start = 1704009187 * packet.buffer.offset;
            packet.buffer.writeByte(value, (byte) -96);
            packet.buffer.writeShort(state.activeScript.scriptId * 1385530669, -935502447);
            state.activeScript.argumentEncoder.encode(packet.buffer, state.activeScript.arguments, (byte) -122);
            // The size goes back into the placeholder. It must be written after the arguments are
            // encoded, because their length is only known then.
            packet.buffer.writeSizeByte(1704009187 * packet.buffer.offset - start, 962300422);
            sender.send(packet, (short) -22019);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.afb(" + ')');
        }
    }

    /**
     * Returns one part more than there are separators. "a,,b" gives "a", "" and "b"; an empty text
     * gives one empty string; a trailing separator gives a trailing empty part.
     */
    public static String[] split(String text, char separator, int guard) {
        try {
            int count = TextUtil.countChar(text, separator, -1924808543);
            String[] parts = new String[count + 1];
            int partIndex = 0;
            int start = 0;

            for(int i = 0; i < count; ++i) {
                int end;
                // The separator count guarantees a match ahead of this scan, so it stays inside
                // the string.
                for(end = start; text.charAt(end) != separator; ++end) {
                }

                parts[partIndex++] = text.substring(start, end);
                start = end + 1;
            }

            parts[count] = text.substring(start);
            return parts;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.c(" + ')');
        }
    }

    /**
     * Pops two ints in one step. The lower slot, pushed first, becomes offsetX; the slot above it
     * becomes offsetY. The definition is then invalidated so the new offsets take effect.
     */
    static final void loadPosition(NpcDefinition definition, ModelList models, ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            definition.offsetX = state.intStack[state.intStackSize * 2086400589] * 956398417;
            definition.offsetY = 1363694477 * state.intStack[1 + 2086400589 * state.intStackSize];
            PlayerMover.invalidate(definition, -773013693);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.hq(" + ')');
        }
    }

}
