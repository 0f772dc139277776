/*
 * Holds one actor decoded from a buffer record and places it in the client scene. A non-negative
 * decoded variant yields an NpcEntity configured from a LocType definition, and any other variant
 * yields a Player with the default appearance. The first of drawFrame, showFrame, drawOverlay or
 * drawAlternate builds the actor, and every such call moves and turns it; reset discards the actor
 * so the next call builds a fresh one. checkVisible and isLoaded report whether the definition's
 * models and referenced ids are loaded. Static helpers for packet types, script packets, string
 * splitting and NPC offsets share the file.
 */
package unnamed;

public final class ModelHolder {
    /**
     * Set by the first positioning call and cleared by reset; while it is false, the next
     * drawFrame, showFrame, drawOverlay or drawAlternate builds a new actor before moving it.
     */
    public boolean initialized;
    final int slot;
    /**
     * Stored scaled; a non-negative value after rescaling selects the NpcEntity path and names the
     * LocType definition to load, and a negative one selects the Player path.
     */
    public final int variant;
    /**
     * Player actor for a negative variant; null until the first positioning call and again after
     * reset.
     */
    Player fallbackModel;
    /**
     * NpcEntity actor for a non-negative variant; whether it is null decides the branch in
     * applyTint, applyShade, drawTinted and applyOutline.
     */
    NpcEntity primaryModel;
    static final int TYPE_ID = 25;
    /**
     * Id list from the definition named by the LocType's animationId, fetched on the first load
     * check and then reused.
     */
    int[] ids;
    static ArrayUtil cache;

    /**
     * Returns true at once for a negative variant; otherwise loads the LocType definition and
     * combines its allModelsLoaded result with the loaded state of every id in the cached list.
     */
    boolean checkVisible(byte guard) {
        try {
            if (-775420575 * this.variant >= 0) {
                LocType locType = ResolvedValue.definitions.loadComponent(this.variant * -775420575, 1111948766);
                boolean loaded = locType.allModelsLoaded(1053596039);
                if (null == this.ids) {
                    // Fetched only while ids is null, so the list from the first check is reused
                    // afterwards, including after reset, which leaves ids untouched.
                    this.ids = ScoreComparator.definitionCache.getDefinition(-2010206569 * locType.animationId, -2037876584).getIds(-2099449953);
                }

                int[] idList = this.ids;

                for(int index = 0; index < idList.length; ++index) {
                    int id = idList[index];
                    // The non-short-circuit &= still calls loadEntry for every id after one
                    // reports unloaded, so each check reaches all entries. With an empty list, the
                    // result is just allModelsLoaded.
                    loaded &= ScriptLoader.loader.loadEntry(id, 1956266225).isLoaded(-1594924725);
                }

                return loaded;
            } else {
                // The Player path has no definition models to wait for, so it counts as loaded.
                return true;
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.n(" + ')');
        }
    }

    void drawFrame(int x, int y, int plane, int orientation, byte guard) {
        try {
            // The flag is set before the actor is built, so if construction throws, later calls
            // skip creation and find no actor.
            if (!this.initialized) {
                this.initialized = true;
                if (this.variant * -775420575 >= 0) {
                    // The NpcEntity is created on the current scene and then takes its index,
                    // spawn cycle, definition, size, turn speed and instance id in that order.
                    // setSize and turnSpeed read primaryModel.definition, so they must come after
                    // applyDefinitionSafe.
                    this.primaryModel = new NpcEntity(client.scene.getScene(-709065540), TYPE_ID);
                    // slot is stored scaled, so it is rescaled here before becoming the actor's
                    // index.
                    this.primaryModel.index = -358163297 * this.slot;
                    this.primaryModel.spawnCycle = 1630464135 * client.cycle;
                    this.primaryModel.applyDefinitionSafe(ResolvedValue.definitions.loadComponent(-775420575 * this.variant, -1815056953), -18099572);
                    this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 439016222);
                    // The definition's scaled ambientDistance is shifted left by three, which
                    // multiplies it by eight (4 becomes 32), before the stored scaling is applied.
                    this.primaryModel.turnSpeed = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                    // The shared WorldDataLoader.defaultMarker counter changes on every
                    // construction, and the odd multipliers map distinct counter values to
                    // distinct results, so successive actors from any holder get different
                    // instance ids.
                    this.primaryModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
                } else {
                    this.fallbackModel = new Player(client.scene.getScene(-1113452614), TYPE_ID);
                    // On the Player path, the default appearance is applied before index and spawn
                    // cycle are set, and the instance id comes from the same shared counter as on
                    // the NpcEntity path.
                    this.fallbackModel.readUpdate(ClientCache.defaultAppearance, -113528231);
                    this.fallbackModel.index = -358163297 * this.slot;
                    this.fallbackModel.spawnCycle = client.cycle * 1630464135;
                    this.fallbackModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
                }
            }

            // The branch follows variant rather than which actor exists; after creation the two
            // agree, because each path builds only its matching actor.
            if (-775420575 * this.variant >= 0) {
                this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(-244132690), (short) -32012);
                this.primaryModel.setTargetYaw(orientation, true, 1298685580);
            } else {
                // The chained assignment writes the same byte to plane and to the SceneNode mode
                // field. The cast truncates, so a plane of 200 would be stored as -56.
                this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
                this.fallbackModel.teleportToTile(x, y, 744823845);
                this.fallbackModel.setTargetYaw(orientation, true, 2102121983);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.v(" + ')');
        }
    }

    /**
     * Drops both actors and clears initialized, so the next positioning call rebuilds from the
     * current definition; the cached ids list stays.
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
     * Same create-then-place sequence as drawFrame, but exceptions propagate unwrapped.
     */
    void showFrame(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.scene.getScene(324200791), TYPE_ID);
                this.primaryModel.index = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.cycle;
                this.primaryModel.applyDefinitionSafe(ResolvedValue.definitions.loadComponent(-775420575 * this.variant, 1141002559), -1156679608);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 1658509123);
                this.primaryModel.turnSpeed = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.scene.getScene(-1041750191), TYPE_ID);
                this.fallbackModel.readUpdate(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.index = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.cycle * 1630464135;
                this.fallbackModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(618217750), (short) 3450);
            this.primaryModel.setTargetYaw(orientation, true, 1546255027);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, 1179582916);
            this.fallbackModel.setTargetYaw(orientation, true, 1488553917);
        }

    }

    /**
     * Returns the NpcEntity when present, otherwise the Player; the result is null before the
     * first positioning call and after reset.
     */
    public Actor getModel(int guard) {
        try {
            return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.a(" + ')');
        }
    }

    /**
     * Same create-then-place sequence as drawFrame, without exception wrapping.
     */
    void drawOverlay(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.scene.getScene(361433149), TYPE_ID);
                this.primaryModel.index = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.cycle;
                this.primaryModel.applyDefinitionSafe(ResolvedValue.definitions.loadComponent(-775420575 * this.variant, -739331589), -1614448120);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 910913027);
                this.primaryModel.turnSpeed = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.scene.getScene(-834194091), TYPE_ID);
                this.fallbackModel.readUpdate(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.index = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.cycle * 1630464135;
                this.fallbackModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(-720854828), (short) -8011);
            this.primaryModel.setTargetYaw(orientation, true, 2086530576);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, 778991421);
            this.fallbackModel.setTargetYaw(orientation, true, 919733447);
        }

    }

    /**
     * Same lookup as getModel, without exception wrapping.
     */
    public Actor getRenderable() {
        return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
    }

    /**
     * Same create-then-place sequence as drawFrame, unwrapped.
     */
    void drawAlternate(int x, int y, int plane, int orientation) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.variant * -775420575 >= 0) {
                this.primaryModel = new NpcEntity(client.scene.getScene(-1972394641), TYPE_ID);
                this.primaryModel.index = -358163297 * this.slot;
                this.primaryModel.spawnCycle = 1630464135 * client.cycle;
                this.primaryModel.applyDefinitionSafe(ResolvedValue.definitions.loadComponent(-775420575 * this.variant, -1432436946), 753455625);
                this.primaryModel.setSize(this.primaryModel.definition.scale * -638158213, 1408177174);
                this.primaryModel.turnSpeed = (602431853 * this.primaryModel.definition.ambientDistance << 3) * -2078140419;
                this.primaryModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            } else {
                this.fallbackModel = new Player(client.scene.getScene(-1930737261), TYPE_ID);
                this.fallbackModel.readUpdate(ClientCache.defaultAppearance, -113528231);
                this.fallbackModel.index = -358163297 * this.slot;
                this.fallbackModel.spawnCycle = client.cycle * 1630464135;
                this.fallbackModel.instanceId = ((WorldDataLoader.defaultMarker -= 1413751283) * 549363909 - 1) * -2052347657;
            }
        }

        if (-775420575 * this.variant >= 0) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(-103933341), (short) -3865);
            this.primaryModel.setTargetYaw(orientation, true, 1267933077);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, -1836164762);
            this.fallbackModel.setTargetYaw(orientation, true, 1236559289);
        }

    }

    /**
     * Reads a one-byte tag. Only tag 0 carries an id, read as a big smart.
     * Tag 1 and any other tag read no id and store the same fixed variant. skipValue then moves
     * past the rest of the record whatever the tag was.
     */
    ModelHolder(ByteBuffer2 buffer, int slot) {
        try {
            // No actor exists yet, so the first positioning call sees initialized as false and
            // builds one.
            this.initialized = false;
            this.primaryModel = null;
            this.fallbackModel = null;
            // slot is kept in scaled form and rescaled when copied into an actor's index.
            this.slot = -1557633285 * slot;
            switch(buffer.readUnsignedByte(-584325297)) {
                case 0:
                    // The big smart is scaled before storing, so other methods multiply variant
                    // back before testing its sign.
                    this.variant = buffer.readBigSmart2(-1935637507) * -837067103;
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
     * Moves the existing actor without turning it and never creates one. If neither actor exists
     * yet, the else branch dereferences a null fallbackModel and throws NullPointerException, so
     * this must follow a positioning call.
     */
    void applyTint(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(231027540), (short) -10249);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, -1620453431);
        }

    }

    /**
     * Same move as applyTint, with the same need for an actor to already exist.
     */
    void applyShade(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(556146441), (short) 6796);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, -1495796393);
        }

    }

    /**
     * Same move as applyTint, except that any exception, including the NullPointerException when
     * no actor exists, is wrapped through wrapException.
     */
    void drawTinted(int plane, int x, int y, int guard) {
        try {
            if (this.primaryModel != null) {
                this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(-2014686675), (short) -3940);
            } else {
                this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
                this.fallbackModel.teleportToTile(x, y, 296821324);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.h(" + ')');
        }
    }

    /**
     * Same move as applyTint; it requires an actor that has already been built.
     */
    void applyOutline(int plane, int x, int y) {
        if (this.primaryModel != null) {
            this.primaryModel.teleportTo(plane, x, y, true, this.primaryModel.getSize(-1021413860), (short) 12628);
        } else {
            this.fallbackModel.plane = ((SceneNode) this.fallbackModel).mode = (byte) plane;
            this.fallbackModel.teleportToTile(x, y, -822405881);
        }

    }

    /**
     * Same lookup as getModel.
     */
    public Actor getDisplay() {
        return this.primaryModel != null ? this.primaryModel : this.fallbackModel;
    }

    /**
     * Same check as checkVisible without exception wrapping, and it shares the same ids cache.
     */
    boolean isLoaded() {
        if (-775420575 * this.variant >= 0) {
            LocType locType = ResolvedValue.definitions.loadComponent(this.variant * -775420575, 1457381697);
            boolean loaded = locType.allModelsLoaded(-1343455453);
            if (null == this.ids) {
                this.ids = ScoreComparator.definitionCache.getDefinition(-2010206569 * locType.animationId, 1506216997).getIds(-1346478005);
            }

            int[] idList = this.ids;

            for(int index = 0; index < idList.length; ++index) {
                int id = idList[index];
                loaded &= ScriptLoader.loader.loadEntry(id, 1208855032).isLoaded(-1481376445);
            }

            return loaded;
        } else {
            return true;
        }
    }

    public static ServerPacket[] getTypes(byte guard) {
        try {
            // A fresh array is allocated on every call, so a caller may reorder or overwrite it
            // without affecting other callers.
            return new ServerPacket[]{ServerPacket.SET_PLAYER_OPTION, ServerPacket.SET_SERVER_TIMER, ServerPacket.LOC_ANIM, ServerPacket.ZONE_LOC_ADD, ServerPacket.PLAY_MUSIC, ServerPacket.RUN_COMMAND, ServerPacket.SET_COMPONENT_OP_MASK, ServerPacket.SET_COMPONENT_OBJECT, ServerPacket.SET_COMPONENT_VALUE, ServerPacket.LOCAL_PLAYER_UPDATE,
                    ServerPacket.SKIPPED_MESSAGE, ServerPacket.RESET_COMPONENTS, ServerPacket.SET_FILTER_STATE, ServerPacket.PLAY_JINGLE, ServerPacket.GAME_MESSAGE_FORMATTED, ServerPacket.VAR_BATCH, ServerPacket.SET_PUBLIC_CHAT_MODE, ServerPacket.SET_MUSIC_VOLUME, ServerPacket.SET_COMPONENT_TEXT, ServerPacket.PLAY_MUSIC_DELAYED,
                    ServerPacket.FRIEND_LIST_UPDATE, ServerPacket.SET_VARP_LARGE, ServerPacket.SET_MINIMAP_STATE, ServerPacket.SET_VARP_SMALL, ServerPacket.SET_COMPONENT_MODEL, ServerPacket.ZONE_LOC_DEL, ServerPacket.SET_DISPLAY_VALUE, ServerPacket.CLAN_SETTINGS_DELTA, ServerPacket.SET_WEIGHT_ENERGY, ServerPacket.SET_COMPONENT_LABEL,
                    ServerPacket.PROJECTILE, ServerPacket.START_UPDATE, ServerPacket.ZONE_LOC_ANIM, ServerPacket.SET_SOUND_VOLUME, ServerPacket.PRIVATE_MESSAGE_RECEIVED, ServerPacket.SET_COMPONENT_SCROLL, ServerPacket.PLAYER_INFO, ServerPacket.SET_AREA_VOLUME, ServerPacket.SET_AMBIENT_VOLUME, ServerPacket.ZONE_OBJ_ADD,
                    ServerPacket.WORLD_ENTITY_UPDATE, ServerPacket.PUBLIC_CHAT, ServerPacket.NPC_TINT, ServerPacket.SET_COMPONENT_SCROLL_SMALL, ServerPacket.CAMERA_MOVE, ServerPacket.SET_MAP_FLAG, ServerPacket.CAMERA_LOOK, ServerPacket.SET_CHAT_INPUT, ServerPacket.SET_COMPONENT_MODEL_ZOOM, ServerPacket.SET_PRIVATE_CHAT_MODE,
                    ServerPacket.ZONE_OBJ_CUSTOMISE, ServerPacket.OPEN_URL_EXT, ServerPacket.CAMERA_ZOOM, ServerPacket.SET_COMPONENT_HIDDEN, ServerPacket.OPEN_SUB_INTERFACE_OBJ, ServerPacket.WORLD_SWITCH, ServerPacket.MOVE_COMPONENT, ServerPacket.SET_COMPONENT_TEXT_COLOR, ServerPacket.ZONE_OBJ_DEL, ServerPacket.CAMERA_PITCH,
                    ServerPacket.PLAYER_OVERLAY, ServerPacket.WORLD_HOP, ServerPacket.SET_ZONE_BASE, ServerPacket.GROUP_FULL, ServerPacket.CLIENT_CHECK, ServerPacket.ZONE_OBJ_COUNT, ServerPacket.RESET_TAB, ServerPacket.OPEN_ROOT_INTERFACE, ServerPacket.REBUILD_NORMAL, ServerPacket.CLAN_MEMBER_UPDATE,
                    ServerPacket.PLAY_AREA_SOUND, ServerPacket.SET_MARKER, ServerPacket.SET_COMPONENT_LOCAL_PLAYER, ServerPacket.OPEN_TAB, ServerPacket.RAW_DATA, ServerPacket.SET_COMPONENT_SPRITE, ServerPacket.SOUND_SCHEDULED, ServerPacket.SET_COMPONENT_ITEM, ServerPacket.NPC_RECOLOR, ServerPacket.SKILL_UPDATE,
                    ServerPacket.GROUP_DELTA, ServerPacket.WORLD_UPDATE, ServerPacket.SET_VARBIT_SMALL, ServerPacket.LOGOUT, ServerPacket.PRIVATE_MESSAGE, ServerPacket.PLAY_SOUND_SECONDARY, ServerPacket.IGNORE_LIST_UPDATE, ServerPacket.REBUILD_REGION, ServerPacket.LOGOUT_WITH_STATE, ServerPacket.SET_RENDER_FLAG,
                    ServerPacket.SET_COMPONENT_LABEL_ALT, ServerPacket.SET_MUSIC_TIMING, ServerPacket.SET_COMPONENT_PLAYER_HEAD_COLORS, ServerPacket.CLAN_SETTINGS_FULL, ServerPacket.CAMERA_YAW, ServerPacket.SET_COMPONENT_OBJECT_MODEL, ServerPacket.MOVE_SUB_INTERFACE, ServerPacket.OPEN_SUB_INTERFACE, ServerPacket.ZONE_OBJ_OPFILTER, ServerPacket.OPEN_SUB_INTERFACE_LOC,
                    ServerPacket.HINT_ARROW, ServerPacket.MAP_UPDATE, ServerPacket.START_BACKGROUND_TASK, ServerPacket.STOP_AUDIO, ServerPacket.VAR_CACHE_INIT, ServerPacket.CAMERA_RESET, ServerPacket.SET_COMPONENT_ANGLE, ServerPacket.GROUP_CHAT_MESSAGE, ServerPacket.SET_VARBIT_LARGE, ServerPacket.SET_TRADE_CHAT_MODE,
                    ServerPacket.OPEN_SUB_INTERFACE_NPC, ServerPacket.RESET_ANIMATIONS, ServerPacket.SET_OVERLAY, ServerPacket.VAR_CACHE_SET, ServerPacket.INVENTORY_FULL, ServerPacket.SET_COMPONENT_POSITION, ServerPacket.SET_COMPONENT_MODEL_ANGLES, ServerPacket.REBUILD_MAP, ServerPacket.SET_TRADE_MODE, ServerPacket.SET_COMPONENT_EVENTS_BATCH,
                    ServerPacket.PRIVATE_MESSAGE_FORMATTED, ServerPacket.SET_COMPONENT_PLAYER_MODEL, ServerPacket.CLAN_MESSAGE, ServerPacket.CLAN_CHANNEL_FULL, ServerPacket.PRIVATE_MESSAGE_EXT, ServerPacket.TILE_UPDATE, ServerPacket.END_OF_STREAM, ServerPacket.CLOSE_SUB_INTERFACE, ServerPacket.BROADCAST, ServerPacket.SET_COMPONENT_NPC_HEAD,
                    ServerPacket.ZONE_BATCH, ServerPacket.INVENTORY_PARTIAL, ServerPacket.WORLD_PENDING, ServerPacket.CAMERA_SHAKE, ServerPacket.ZONE_MAP_ANIM, ServerPacket.GROUP_CHAT_SIMPLE, ServerPacket.RESET_VARS, ServerPacket.VAR_CACHE_CLEAR, ServerPacket.SET_COMPONENT_FLAG, ServerPacket.OPEN_URL,
                    ServerPacket.ZONE_MAP_PROJANIM, ServerPacket.CAMERA_RESET_SMOOTH, ServerPacket.SET_CHAT_EFFECTS, ServerPacket.SPOT_ANIM, ServerPacket.SET_TARGET, ServerPacket.SET_CLAN_CHAT_MODE, ServerPacket.ZONE_SOUND_AREA, ServerPacket.CROSSFADE_MUSIC, ServerPacket.SET_NOTICE, ServerPacket.INVENTORY_CLEAR,
                    ServerPacket.SET_COMPONENT_SCROLL_LARGE, ServerPacket.ZONE_LOC_MERGE, ServerPacket.SET_COMPONENT_COLOR, ServerPacket.STOP_SOUNDS, ServerPacket.ZONE_OBJ_UNCUSTOMISE, ServerPacket.PLAY_SOUND_EFFECT, ServerPacket.SET_COMPONENT_FONT, ServerPacket.CLAN_MESSAGE_FORMATTED, ServerPacket.SET_COMPONENT_FLAGS, ServerPacket.PING,
                    ServerPacket.SET_COMPONENT_ANGLE_SMALL, ServerPacket.SET_AREA_SOUND_VOLUME, ServerPacket.RUN_ROOT_LOAD, ServerPacket.CLAN_LIST_FULL, ServerPacket.SOCIAL_UPDATE, ServerPacket.CLAN_CHANNEL_DELTA, ServerPacket.CLAN_SYSTEM_MESSAGE, ServerPacket.GAME_MESSAGE, ServerPacket.SET_COMPONENT_COLOR_VALUE, ServerPacket.SET_COMPONENT_LOCAL_PLAYER_HEAD,
                    ServerPacket.PLAY_SOUND_EFFECT_ALT, ServerPacket.ZONE_OBJ_REVEAL, ServerPacket.RUN_SCRIPT, ServerPacket.FRIEND_LIST_LOADED, ServerPacket.SHOW_PROMPT, ServerPacket.GROUP_VARS, ServerPacket.CLEAR_ZONE, ServerPacket.OPEN_SUB_INTERFACE_PLAYER};
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.v(" + ')');
        }
    }

    static final void sendPacket(ScriptState state, int guard) {
        try {
            // The script's argument value comes from the int stack at the index derived from the
            // adjusted intStackSize.
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
            // The packet is built with the active connection's cipher and is queued on that same
            // sender.
            OutgoingPacket packet = ActionType.createLoader(PacketType.SCRIPT_ARGS, sender.cipher, (byte) 105);
            // placeholder for the payload size, filled in once the payload is written
            packet.buffer.writeByte(0, (byte) -42);
            // start is taken after the placeholder, so the measured length leaves the placeholder
            // out.
            int start = 1704009187 * packet.buffer.position;
            packet.buffer.writeByte(value, (byte) -96);
            // After the placeholder come the value byte, the script id as a short, and then the
            // argument slots written by the script's definition.
            packet.buffer.writeShort(state.activeScript.id * 1385530669, -935502447);
            state.activeScript.definition.writeSlots(packet.buffer, state.activeScript.arguments, (byte) -122);
            // The difference counts the bytes written since start: a value byte, a 2-byte id and 5
            // slot bytes give 8.
            packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 962300422);
            sender.enqueue(packet, (short) -22019);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.afb(" + ')');
        }
    }

    public static String[] split(String text, char separator, int guard) {
        try {
            // count fixes the array size before the scan: for text "a,b,,c" with ',' there are 3
            // separators and therefore 4 parts, namely a, b, an empty string and c.
            int count = TextUtil.countChar(text, separator, -1924808543);
            String[] parts = new String[count + 1];
            int partIndex = 0;
            int start = 0;

            for(int i = 0; i < count; ++i) {
                int end;
                // Each pass scans forward from start to the next separator; the scan assumes
                // countChar counted the same separators, otherwise charAt would run past the end
                // and throw.
                for(end = start; text.charAt(end) != separator; ++end) {
                }

                parts[partIndex++] = text.substring(start, end);
                start = end + 1;
            }

            // Whatever follows the last separator becomes the final part, which is empty after a
            // trailing separator: "a," gives a and an empty string, and text with no separator
            // gives itself alone.
            parts[count] = text.substring(start);
            return parts;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.c(" + ')');
        }
    }

    static final void loadPosition(NpcDefinition definition, ModelList models, ScriptState state, int guard) {
        try {
            // One adjustment to intStackSize exposes two adjacent entries: the one at the scaled
            // index becomes offsetX and the next becomes offsetY, each scaled before it is stored.
            state.intStackSize -= -996856566;
            definition.offsetX = state.intStack[state.intStackSize * 2086400589] * 956398417;
            definition.offsetY = 1363694477 * state.intStack[1 + 2086400589 * state.intStackSize];
            // Runs only after both offsets are written, so invalidate sees the definition with
            // both values updated.
            PlayerMover.invalidate(definition, -773013693);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ex.hq(" + ')');
        }
    }

}
