/*
 * Loads one world file from client.worldArchive into shared static state, in three states held in
 * ScaleSource.pendingEvent. PENDING decodes settings, scene object headers, face sets, model
 * holders, blocks, overlays and effects from one stream in a fixed order; DECODED polls every
 * holder, effect and block until all report ready; COMPLETE returns true without further work.
 * loadStage, loadPhase, loadSegment and loadChunk run this same sequence on the same fields, so
 * for one id they continue each other's load, and a different id clears everything first. reset
 * and resetAll return every field to its initial value and restore the view settings saved by
 * saveClientState. requestExit and requestExitDelayed tear the world down and queue a LEAVE_WORLD
 * packet.
 */
package unnamed;

public class WorldDataLoader {
    /**
     * Set by settings opcode 0 and kept multiplied by a constant; saveClientState uses baseWidth
     * and baseHeight only when both read back non-zero.
     */
    static int baseWidth;
    /**
     * Cache id captured by saveClientState, kept multiplied by a constant; requestExit plays it
     * back unless it reads as -1.
     */
    static int savedHandle;
    public static ModelHolder[] groups;
    static BlockDefinition[] blocks;
    static MapFaceSet[] sources;
    /** The overlay definitions of the loaded world file; null until decoded and after reset. */
    static OverlayData[] overlays;
    /**
     * Receives the scene object headers in file order; only reset and resetAll clear it.
     */
    public static CacheStore registry;
    static int baseHeight;
    public static NodeHashTable pool;
    /**
     * True from saveClientState until the next reset or resetAll; it guards the view restore so
     * that restore runs at most once per save.
     */
    static boolean clientStateSaved;
    /**
     * Id of the load in progress, written multiplied by 464082475 and compared after multiplying
     * by -868304765.
     */
    static int loadedId;
    static int defaultMarker;
    public static final ValueResolver fallback;

    static {
        registry = new CacheStore();
        baseHeight = 0;
        baseWidth = 0;
        clientStateSaved = false;
        defaultMarker = -1413751283;
        pool = new NodeHashTable(32);
        savedHandle = 619430293;
        loadedId = -464082475;
        fallback = new FallbackValueResolver();
    }

    /**
     * Decodes the world file for id and then polls its parts, returning true only once every part
     * is ready. A false return leaves the state where it stopped, so a later call with the same id
     * resumes at that point instead of decoding again.
     */
    public static boolean loadStage(int id) {
        // a different id (or no load in progress) restarts loading from the first stage
        if (loadedId * -868304765 != id || null == ScaleSource.pendingEvent) {
            WorldDataLoader.reset();
            ScaleSource.pendingEvent = ActiveDialog.PENDING;
            loadedId = id * 464082475;
        }

        byte[] data;
        int index;
        int i;
        ModelHolder holder;
        ByteBuffer2 stream;
        int n;
        int count;
        // first stage: decode the archive file
        if (ActiveDialog.PENDING == ScaleSource.pendingEvent) {
            // A null file returns false with the state still PENDING, so the next call retries the
            // fetch and nothing is decoded twice.
            data = client.worldArchive.getFile(id, -237077345);
            if (data == null) {
                return false;
            }

            stream = new ByteBuffer2(data);
            // Settings come first, and the sections must be read in exactly this order because all
            // of them share one stream position. The header count is one unsigned byte; every
            // later count uses readSmartOffset2.
            WorldDataLoader.readSettings(stream);
            count = stream.readUnsignedByte(108351998);

            for (n = 0; n < count; ++n) {
                // Headers are appended without clearing registry here; a new id has already passed
                // through reset above.
                registry.addLast(new SceneObjectHeader(stream), -179221695);
            }

            count = stream.readSmartOffset2(-204577736);
            sources = new MapFaceSet[count];

            for (index = 0; index < count; ++index) {
                sources[index] = new MapFaceSet(stream);
            }

            n = stream.readSmartOffset2(-1772179205);
            groups = new ModelHolder[n];

            for (index = 0; index < n; ++index) {
                // Each holder is also given its index within groups.
                groups[index] = new ModelHolder(stream, index);
            }

            count = stream.readSmartOffset2(-211614218);
            blocks = new BlockDefinition[count];

            for (index = 0; index < count; ++index) {
                blocks[index] = new BlockDefinition(stream);
            }

            n = stream.readSmartOffset2(2104002628);
            WorldDataLoader.overlays = new OverlayData[n];

            for (index = 0; index < n; ++index) {
                WorldDataLoader.overlays[index] = new OverlayData(stream);
            }

            count = stream.readSmartOffset2(558642000);
            // Effects go into DefinitionCache.locales rather than a field of this class, and reset
            // and requestExit reach them there.
            DefinitionCache.locales = new EffectBase[count];

            for (index = 0; index < count; ++index) {
                DefinitionCache.locales[index] = EffectFactory.createEffect(stream, (byte) 1);
            }

            // Once DECODED, later calls skip straight to the readiness polling.
            ScaleSource.pendingEvent = ActiveDialog.DECODED;
        }

        // second stage: wait until every decoded part reports ready
        if (ScaleSource.pendingEvent == ActiveDialog.DECODED) {
            // The one-element array works as an all-ready flag: it starts at 1, and any part not
            // ready clears it. The loops never stop early, so every holder, effect and block is
            // checked on each call. Example: two visible holders, one effect not enabled and all
            // blocks ready give 0, so the method returns false.
            data = new byte[]{1};
            ModelHolder[] holders = groups;

            for (i = 0; i < holders.length; ++i) {
                holder = holders[i];
                if (!holder.checkVisible((byte) 32)) {
                    data[0] = 0;
                }
            }

            EffectBase[] effects = DefinitionCache.locales;

            for (i = 0; i < effects.length; ++i) {
                EffectBase effect = effects[i];
                if (!effect.isEnabled((byte) 1)) {
                    data[0] = 0;
                }
            }

            BlockDefinition[] blockArray = blocks;

            for (i = 0; i < blockArray.length; ++i) {
                BlockDefinition block = blockArray[i];
                if (!block.isReady((byte) 75)) {
                    data[0] = 0;
                }
            }

            // On false the state stays DECODED, so the next call repeats only these checks. Only
            // when all of them pass does the state move to COMPLETE.
            if (data[0] == 0) {
                return false;
            } else {
                ScaleSource.pendingEvent = ActiveDialog.COMPLETE;
                return true;
            }
        } else {
            // Reached once the state is COMPLETE, so repeated calls after success cost only the id
            // check.
            return true;
        }
    }

    /**
     * Same three-state load as loadStage over the same static fields. Because the id and state are
     * shared, a load begun by any of the four loaders is continued by another called with the same
     * id.
     */
    public static boolean loadPhase(int id) {
        if (loadedId * -868304765 != id || null == ScaleSource.pendingEvent) {
            WorldDataLoader.reset();
            ScaleSource.pendingEvent = ActiveDialog.PENDING;
            loadedId = id * 464082475;
        }

        byte[] data;
        int index;
        int i;
        ModelHolder holder;
        ByteBuffer2 stream;
        int n;
        int count;
        if (ActiveDialog.PENDING == ScaleSource.pendingEvent) {
            data = client.worldArchive.getFile(id, -237077345);
            if (data == null) {
                return false;
            }

            stream = new ByteBuffer2(data);
            // Same section order as loadStage; any change to the file layout has to be matched in
            // all four loaders.
            WorldDataLoader.readSettings(stream);
            count = stream.readUnsignedByte(-1040630533);

            for (n = 0; n < count; ++n) {
                registry.addLast(new SceneObjectHeader(stream), 1607314933);
            }

            count = stream.readSmartOffset2(366707146);
            sources = new MapFaceSet[count];

            for (index = 0; index < count; ++index) {
                sources[index] = new MapFaceSet(stream);
            }

            n = stream.readSmartOffset2(-1556485304);
            groups = new ModelHolder[n];

            for (index = 0; index < n; ++index) {
                groups[index] = new ModelHolder(stream, index);
            }

            count = stream.readSmartOffset2(-442130941);
            blocks = new BlockDefinition[count];

            for (index = 0; index < count; ++index) {
                blocks[index] = new BlockDefinition(stream);
            }

            n = stream.readSmartOffset2(2123736601);
            WorldDataLoader.overlays = new OverlayData[n];

            for (index = 0; index < n; ++index) {
                WorldDataLoader.overlays[index] = new OverlayData(stream);
            }

            count = stream.readSmartOffset2(-1942040697);
            DefinitionCache.locales = new EffectBase[count];

            for (index = 0; index < count; ++index) {
                DefinitionCache.locales[index] = EffectFactory.createEffect(stream, (byte) 1);
            }

            ScaleSource.pendingEvent = ActiveDialog.DECODED;
        }

        // Same readiness checks as loadStage; one part not ready keeps the state DECODED and
        // returns false.
        if (ScaleSource.pendingEvent == ActiveDialog.DECODED) {
            data = new byte[]{1};
            ModelHolder[] holders = groups;

            for (i = 0; i < holders.length; ++i) {
                holder = holders[i];
                if (!holder.checkVisible((byte) -38)) {
                    data[0] = 0;
                }
            }

            EffectBase[] effects = DefinitionCache.locales;

            for (i = 0; i < effects.length; ++i) {
                EffectBase effect = effects[i];
                if (!effect.isEnabled((byte) 1)) {
                    data[0] = 0;
                }
            }

            BlockDefinition[] blockArray = blocks;

            for (i = 0; i < blockArray.length; ++i) {
                BlockDefinition block = blockArray[i];
                if (!block.isReady((byte) 56)) {
                    data[0] = 0;
                }
            }

            if (data[0] == 0) {
                return false;
            } else {
                ScaleSource.pendingEvent = ActiveDialog.COMPLETE;
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Another copy of the loadStage sequence; only the marker arguments passed to helper calls
     * differ.
     */
    public static boolean loadSegment(int id) {
        if (loadedId * -868304765 != id || null == ScaleSource.pendingEvent) {
            WorldDataLoader.reset();
            ScaleSource.pendingEvent = ActiveDialog.PENDING;
            loadedId = id * 464082475;
        }

        byte[] data;
        int index;
        int i;
        ModelHolder holder;
        ByteBuffer2 stream;
        int n;
        int count;
        if (ActiveDialog.PENDING == ScaleSource.pendingEvent) {
            data = client.worldArchive.getFile(id, -237077345);
            if (data == null) {
                return false;
            }

            stream = new ByteBuffer2(data);
            WorldDataLoader.readSettings(stream);
            count = stream.readUnsignedByte(-1051883389);

            for (n = 0; n < count; ++n) {
                registry.addLast(new SceneObjectHeader(stream), 240425948);
            }

            count = stream.readSmartOffset2(-857794150);
            sources = new MapFaceSet[count];

            for (index = 0; index < count; ++index) {
                sources[index] = new MapFaceSet(stream);
            }

            n = stream.readSmartOffset2(498896251);
            groups = new ModelHolder[n];

            for (index = 0; index < n; ++index) {
                groups[index] = new ModelHolder(stream, index);
            }

            count = stream.readSmartOffset2(1361615764);
            blocks = new BlockDefinition[count];

            for (index = 0; index < count; ++index) {
                blocks[index] = new BlockDefinition(stream);
            }

            n = stream.readSmartOffset2(554199415);
            WorldDataLoader.overlays = new OverlayData[n];

            for (index = 0; index < n; ++index) {
                WorldDataLoader.overlays[index] = new OverlayData(stream);
            }

            count = stream.readSmartOffset2(1290001468);
            DefinitionCache.locales = new EffectBase[count];

            for (index = 0; index < count; ++index) {
                DefinitionCache.locales[index] = EffectFactory.createEffect(stream, (byte) 1);
            }

            // After this, a call to any of the four loaders with this id goes straight to polling.
            ScaleSource.pendingEvent = ActiveDialog.DECODED;
        }

        if (ScaleSource.pendingEvent == ActiveDialog.DECODED) {
            data = new byte[]{1};
            ModelHolder[] holders = groups;

            for (i = 0; i < holders.length; ++i) {
                holder = holders[i];
                if (!holder.checkVisible((byte) -83)) {
                    data[0] = 0;
                }
            }

            EffectBase[] effects = DefinitionCache.locales;

            for (i = 0; i < effects.length; ++i) {
                EffectBase effect = effects[i];
                if (!effect.isEnabled((byte) 1)) {
                    data[0] = 0;
                }
            }

            BlockDefinition[] blockArray = blocks;

            for (i = 0; i < blockArray.length; ++i) {
                BlockDefinition block = blockArray[i];
                if (!block.isReady((byte) 18)) {
                    data[0] = 0;
                }
            }

            // A false return here also applies to a later loadStage call with this id, since the
            // state is shared.
            if (data[0] == 0) {
                return false;
            } else {
                ScaleSource.pendingEvent = ActiveDialog.COMPLETE;
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same sequence and shared state as loadStage, so mixing it with the other loaders for one id
     * is consistent.
     */
    public static boolean loadChunk(int id) {
        if (loadedId * -868304765 != id || null == ScaleSource.pendingEvent) {
            WorldDataLoader.reset();
            ScaleSource.pendingEvent = ActiveDialog.PENDING;
            loadedId = id * 464082475;
        }

        byte[] data;
        int index;
        int i;
        ModelHolder holder;
        ByteBuffer2 stream;
        int n;
        int count;
        if (ActiveDialog.PENDING == ScaleSource.pendingEvent) {
            data = client.worldArchive.getFile(id, -237077345);
            if (data == null) {
                return false;
            }

            stream = new ByteBuffer2(data);
            WorldDataLoader.readSettings(stream);
            count = stream.readUnsignedByte(360507553);

            for (n = 0; n < count; ++n) {
                registry.addLast(new SceneObjectHeader(stream), 1547169006);
            }

            count = stream.readSmartOffset2(1426367385);
            sources = new MapFaceSet[count];

            for (index = 0; index < count; ++index) {
                sources[index] = new MapFaceSet(stream);
            }

            n = stream.readSmartOffset2(1796253467);
            groups = new ModelHolder[n];

            for (index = 0; index < n; ++index) {
                groups[index] = new ModelHolder(stream, index);
            }

            count = stream.readSmartOffset2(1100291109);
            blocks = new BlockDefinition[count];

            for (index = 0; index < count; ++index) {
                blocks[index] = new BlockDefinition(stream);
            }

            n = stream.readSmartOffset2(-866223026);
            WorldDataLoader.overlays = new OverlayData[n];

            for (index = 0; index < n; ++index) {
                WorldDataLoader.overlays[index] = new OverlayData(stream);
            }

            count = stream.readSmartOffset2(991718609);
            DefinitionCache.locales = new EffectBase[count];

            for (index = 0; index < count; ++index) {
                DefinitionCache.locales[index] = EffectFactory.createEffect(stream, (byte) 1);
            }

            // Decoding is complete; the arrays now hold the parts polled below.
            ScaleSource.pendingEvent = ActiveDialog.DECODED;
        }

        if (ScaleSource.pendingEvent == ActiveDialog.DECODED) {
            data = new byte[]{1};
            ModelHolder[] holders = groups;

            for (i = 0; i < holders.length; ++i) {
                holder = holders[i];
                if (!holder.checkVisible((byte) 19)) {
                    data[0] = 0;
                }
            }

            EffectBase[] effects = DefinitionCache.locales;

            for (i = 0; i < effects.length; ++i) {
                EffectBase effect = effects[i];
                if (!effect.isEnabled((byte) 1)) {
                    data[0] = 0;
                }
            }

            BlockDefinition[] blockArray = blocks;

            for (i = 0; i < blockArray.length; ++i) {
                BlockDefinition block = blockArray[i];
                if (!block.isReady((byte) 87)) {
                    data[0] = 0;
                }
            }

            // COMPLETE is set only when every holder, effect and block reported ready in this
            // call.
            if (data[0] == 0) {
                return false;
            } else {
                ScaleSource.pendingEvent = ActiveDialog.COMPLETE;
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Always throws an Error, which the RuntimeException catch does not match, so no instance can
     * be built and the class is used through its static members.
     */
    WorldDataLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ep.<init>(" + ')');
        }
    }

    // reads opcode-tagged settings until the terminating opcode 255
    static void readSettings(ByteBuffer2 stream) {
        // Opcode 0 reads two unsigned shorts, height then width, each stored multiplied by a
        // constant. 255 ends the block. Any other opcode reads no payload, so the loop moves on to
        // the next byte. A repeated opcode 0 overwrites the earlier size.
        while (true) {
            int opcode = stream.readUnsignedByte(-754029366);
            switch (opcode) {
                case 0:
                    baseHeight = stream.readUnsignedShort((byte) -78) * 1408013443;
                    baseWidth = stream.readUnsignedShort((byte) -12) * -1874870093;
                    break;
                case 255:
                    return;
            }
        }
    }

    /**
     * Same opcode loop as readSettings, writing the same two fields.
     */
    static void readExtraSettings(ByteBuffer2 stream) {
        while (true) {
            int opcode = stream.readUnsignedByte(-1709901055);
            switch (opcode) {
                case 0:
                    baseHeight = stream.readUnsignedShort((byte) -1) * 1408013443;
                    baseWidth = stream.readUnsignedShort((byte) -86) * -1874870093;
                    break;
                case 255:
                    return;
            }
        }
    }

    /**
     * Returns every field to its static-initializer value and sets the state to null, so the next
     * load call for any id starts at PENDING. The view saved by saveClientState is written back,
     * and clearing the flag keeps a second reset from writing it again.
     */
    public static void reset() {
        pool.clearAll((byte) 43);
        registry.clear(911797315);
        sources = null;
        groups = null;
        blocks = null;
        WorldDataLoader.overlays = null;
        DefinitionCache.locales = null;
        defaultMarker = -1413751283;
        baseHeight = 0;
        baseWidth = 0;
        ScaleSource.pendingEvent = null;
        loadedId = -464082475;
        savedHandle = 619430293;
        if (clientStateSaved) {
            client.viewZoom = ClientVars.savedViewScale;
            client.viewScaleTarget = FlagRecord.SHORT_CACHE;
            client.viewScaleMin = ClientVars.savedViewScaleMin;
            client.viewScaleMax = ClientVars.savedViewScaleMax;
            clientStateSaved = false;
        }

    }

    /**
     * Does nothing while client.gameMode reads as 3 or 4. Otherwise, unless keepEffects is set, it
     * calls onHit on each loaded effect and plays back the saved handle. It then clears world
     * state and queues a LEAVE_WORLD packet whose single byte is 1 for keepEffects and 0
     * otherwise.
     */
    public static void requestExit(boolean keepEffects) {
        if (3 != -1666531997 * client.gameMode && 4 != client.gameMode * -1666531997) {
            if (!keepEffects) {
                if (null != DefinitionCache.locales) {
                    // Effects are visited before the reset below nulls DefinitionCache.locales;
                    // the null check covers an exit before any file was decoded.
                    EffectBase[] effects = DefinitionCache.locales;

                    for (int i = 0; i < effects.length; ++i) {
                        EffectBase effect = effects[i];
                        effect.onHit(-970361321);
                    }
                }

                if (-1 != 1639022147 * savedHandle) {
                    TrackedUpdater.cache.playIdDefault(1639022147 * savedHandle, 255, (short) 27002);
                }
            }

            client.gameMode = -1220672287;
            ClientCache.defaultAppearance = null;
            client.worldActive = false;
            // Must run before reset, which clears loadedId; an id of 0 or less skips drawTile.
            if (loadedId * -868304765 > 0) {
                EffectHandle.drawTile(ItemTypeTable.table, loadedId * -868304765, -1, 1181256813);
            }

            WorldDataLoader.reset();
            // The packet is built with the connection cipher and queued last, after local state
            // has been cleared.
            OutgoingPacket packet = ActionType.createLoader(PacketType.LEAVE_WORLD, client.connection.cipher, (byte) 101);
            packet.buffer.writeByte(keepEffects ? 1 : 0, (byte) -46);
            client.connection.enqueue(packet, (short) -14614);
        }
    }

    /**
     * Stores the current view zoom, target, minimum and maximum so that reset can restore them,
     * and records the cache's current id in savedHandle. Calling this twice before a reset stores
     * the view left by the first call, and a later reset restores that view.
     */
    public static void saveClientState() {
        ClientVars.savedViewScale = client.viewZoom;
        FlagRecord.SHORT_CACHE = client.viewScaleTarget;
        ClientVars.savedViewScaleMin = client.viewScaleMin;
        ClientVars.savedViewScaleMax = client.viewScaleMax;
        clientStateSaved = true;
        savedHandle = TrackedUpdater.cache.currentIdGetter(1734735830) * -619430293;
        // When the world file gave a non-zero width and height, min and max are pinned at 334, and
        // zoom and target get a value taken from the width divided by the height. The zero check
        // keeps the division from failing.
        if (0 != baseWidth * 250146427 && 0 != -47228373 * baseHeight) {
            client.viewScaleMin = 334;
            client.viewScaleMax = 334;
            client.viewScaleTarget = client.viewZoom = (short) (baseWidth * -774048256 / (-47228373 * baseHeight));
        }

    }

    /**
     * Runs the same steps as reset in the same order.
     */
    public static void resetAll() {
        pool.clearAll((byte) 19);
        registry.clear(911797315);
        sources = null;
        groups = null;
        blocks = null;
        WorldDataLoader.overlays = null;
        DefinitionCache.locales = null;
        defaultMarker = -1413751283;
        baseHeight = 0;
        baseWidth = 0;
        ScaleSource.pendingEvent = null;
        loadedId = -464082475;
        savedHandle = 619430293;
        if (clientStateSaved) {
            client.viewZoom = ClientVars.savedViewScale;
            client.viewScaleTarget = FlagRecord.SHORT_CACHE;
            client.viewScaleMin = ClientVars.savedViewScaleMin;
            client.viewScaleMax = ClientVars.savedViewScaleMax;
            clientStateSaved = false;
        }

    }

    /**
     * Runs the same steps as requestExit and queues LEAVE_WORLD within this same call.
     */
    public static void requestExitDelayed(boolean keepEffects) {
        if (3 != -1666531997 * client.gameMode && 4 != client.gameMode * -1666531997) {
            if (!keepEffects) {
                if (null != DefinitionCache.locales) {
                    EffectBase[] effects = DefinitionCache.locales;

                    for (int i = 0; i < effects.length; ++i) {
                        EffectBase effect = effects[i];
                        effect.onHit(-495573820);
                    }
                }

                if (-1 != 1639022147 * savedHandle) {
                    TrackedUpdater.cache.playIdDefault(1639022147 * savedHandle, 255, (short) 14324);
                }
            }

            client.gameMode = -1220672287;
            ClientCache.defaultAppearance = null;
            client.worldActive = false;
            // Reads loadedId before the reset below clears it.
            if (loadedId * -868304765 > 0) {
                EffectHandle.drawTile(ItemTypeTable.table, loadedId * -868304765, -1, 1490952799);
            }

            WorldDataLoader.reset();
            OutgoingPacket packet = ActionType.createLoader(PacketType.LEAVE_WORLD, client.connection.cipher, (byte) 53);
            packet.buffer.writeByte(keepEffects ? 1 : 0, (byte) -34);
            client.connection.enqueue(packet, (short) 3270);
        }
    }

    // pops two ints from the script stack and pushes the looked-up value
    static final void executeStackOp(ScriptState state, byte dummy) {
        try {
            // The size drops by two slots here. first is the deeper value and second the top, and
            // the result is written into first's slot, so the stack ends one slot lower than
            // before.
            state.intStackSize -= -996856566;
            int first = state.intStack[state.intStackSize * 2086400589];
            int second = state.intStack[1 + state.intStackSize * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PaintableElement.getArrayValue(first, second, false, -684490537);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ep.ub(" + ')');
        }
    }

}
