/*
 * Reads an optional string record from a byte buffer and gathers static client helpers:
 * script-stack operations, widget event dispatch, a scene-tile availability check,
 * code-to-constant lookup and the staged startup loader. updateLoadState does most of the work.
 * Each call looks at ItemCursor.current, runs the work for that step and returns early with a
 * percentage while the step is still waiting; otherwise it returns what ToggleState.advanceCursor
 * gives. The steps pass work to each other through static fields: archives opened in one step are
 * read in later ones and several are released or cleared near the end. Most methods pass any
 * RuntimeException through SegmentState.wrapException with a short tag before rethrowing it.
 */
package unnamed;

/**
 * Each instance holds one optional string, and getText, getTextAt, getContent and getTitle all
 * return that same field.
 */
public class LoaderState {


    static Font2 sharedHandler;
    /**
     * Null when the constructor was told there is no text to read.
     */
    String text;

    public String getText() {
      return text;
   }

    /**
     * The argument plays no part in the result. The try block only routes runtime failures through
     * wrapException.
     */
    public String getTextAt(int dummy) {
      try {
         return text;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.v(" + ')');
      }
   }

    /**
     * Reads in a fixed order: first the optional long header, then the optional string. The long
     * is read only to move past it, and its value is dropped.
     */
    LoaderState(ByteBuffer2 buffer, boolean skipHeader, boolean hasText) {
      try {
         if(skipHeader) {
            buffer.readLong6(144113894);
         }

         if(hasText) {
            this.text = buffer.readNullableString(-952620828);
         } else {
            this.text = null;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.<init>(" + ')');
      }
   }

    public static int baseOffset =  0;

    static String cachedText;

    public String getContent() {
      return this.text;
   }

    public String getTitle() {
      return this.text;
   }

   /**
    * Compares code with each constant's stored code times the same fixed factor, checking FIRST
    * through SIXTH in order, so the first match wins. A code that matches none of the six gives
    * null, and callers must handle that.
    */
   public static  MapEdgeSettings fromCode(int code, int dummy) {
      try {
         return code == MapEdgeSettings.FIRST.code * -1059962061?MapEdgeSettings.FIRST:(code == MapEdgeSettings.SECOND.code * -1059962061?MapEdgeSettings.SECOND:(MapEdgeSettings.THIRD.code * -1059962061 == code? MapEdgeSettings.THIRD:(MapEdgeSettings.FOURTH.code * -1059962061 == code? MapEdgeSettings.FOURTH:(MapEdgeSettings.FIFTH.code * -1059962061 == code? MapEdgeSettings.FIFTH:(MapEdgeSettings.SIXTH.code * -1059962061 == code? MapEdgeSettings.SIXTH:
             null)))));
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.v(" + ')');
      }
   }

    /**
     * Checks a tile in three layers: the wall, the game object selected with client.objectFilter,
     * and the floor decoration. Each object that is present must pass isItemFree. A missing object
     * does not count against the tile, so an empty tile returns true.
     */
    static boolean allAvailable(int level, int x, int y, int dummy) {
      try {
         SceneData sceneData = client.scene.getScene(-445148910);
         boolean available = true;
         // If the scene returns an object that is not a Renderable2, the cast throws
         // ClassCastException, and it is wrapped like any other runtime failure.
         Renderable2 object = (Renderable2)sceneData.getWall(level, x, y, (byte)3);
         if(object != null) {
            // &= keeps checking the later layers after one fails, so isItemFree runs for every
            // object that is present.
            available &= HashingUtil.isItemFree(object, (byte)47);
         }

         object = (Renderable2)sceneData.getGameObject(level, x, y, client.objectFilter, (short)15304);
         if(null != object) {
            available &= HashingUtil.isItemFree(object, (byte)9);
         }

         object = (Renderable2)sceneData.getFloorDecoration(level, x, y, 1558372427);
         if(object != null) {
            available &= HashingUtil.isItemFree(object, (byte)59);
         }

         return available;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.j(" + ')');
      }
   }

    /**
     * Reads an unsigned short id and resolves its definition from ChatFormats.registry. That
     * registry is built in the TEN step of updateLoadState, so this depends on that step having
     * run.
     */
    public static LayoutState readRecord(ByteBuffer2 buffer, int dummy) {
      try {
         LayoutState record = new LayoutState();
         record.id = buffer.readUnsignedShort((byte) -7) * 2111050405;
         record.definition = ChatFormats.registry.get(1385530669 * record.id, 1072252168);
         return record;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.v(" + ')');
      }
   }

    /**
     * Builds and dispatches a WidgetEvent, with the widget as source and its loadListener as args,
     * for each widget whose listener is set. Widgets without a listener are skipped, and an empty
     * array does nothing.
     */
    public static void queueEntries(NpcDefinition[] widgets, int dummy) {
      try {
         for(int index = 0; index < widgets.length; ++index) {
            NpcDefinition widget = widgets[index];
            if(widget.loadListener != null) {
               WidgetEvent event = new WidgetEvent();
               event.source = widget;
               event.args = widget.loadListener;
               LoadingScreen.dispatchEvent(event, 2000000, -1829398840);
            }
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.n(" + ')');
      }
   }

    static final void setNameFromStack(NpcDefinition widget, ModelList context, ScriptState state, byte dummy) {
      try {
         // Pops the top string: the object stack size is lowered first, and the new size is used
         // as the index.
         String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         if(ScriptParser.findSuffix(text, state, (byte) -72) != null) {
            // Removes exactly one trailing character whenever findSuffix reports a match.
            text = text.substring(0, text.length() - 1);
         }

         // Reads the remaining script arguments from the same state, so the string has to be
         // popped first to leave them on top.
         widget.listenerArgs = XpTable.popScriptArgs(text, state, (byte) 29);
         widget.usesScripts = true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.mj(" + ')');
      }
   }

    /**
     * Pops a name and pushes 1 if it equals WrappedException.userName ignoring case, otherwise 0.
     * If userName is null, it pushes 0.
     */
    static final void pushNameMatch(ScriptState state, int dummy) {
      try {
         String name = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         if(null != WrappedException.userName && WrappedException.userName.equalsIgnoreCase(name)) {
            // A push raises the int stack size first and writes at the new size minus one, which
            // is the slot just above the old top.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.wl(" + ')');
      }
   }

    // Runs the current loading step and returns its progress in percent.
    static int updateLoadState(int dummy) {
      // Each step is its own if block rather than an else-if. A step that is not waiting falls
      // through to the shared return at the end, and a step that returns early runs again on the
      // next call.
      try {
         int argIndex;
         // While the store preference is 0, each call scans the client entities for one whose
         // readChar is 's' or 'S'. On the first match it sets the preference to 1, marks
         // reconnectPending and queues a TYPE_8 request. This runs before any step-specific work.
         if(CachePersistence.preferences.store.getValue( -1804514328) == 0) {
            for(argIndex = 0; argIndex < 1614668075 * client.entityCount; ++argIndex) {
               if(client.entities[argIndex].readChar(1079698547) == 's' || client.entities[argIndex].readChar(1079698547) == 'S') {
                  CachePersistence.preferences.setOption(CachePersistence.preferences.store, 1, -1298128277);
                  // reconnectPending is read again in the SIXTEEN step, where it holds back the
                  // TYPE_9 request.
                  client.reconnectPending = true;
                  PacketDispatch.enqueueRequest(SlotType2.TYPE_8);
                  break;
               }
            }
         }

         if(KeyType.NONE == ItemCursor.current) {
            // The lookup is built once and kept across calls. Until it reports ready the step
            // returns 0 and is retried on the next call.
            if(null == Range.regionLookup) {
               Range.regionLookup = new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, Defaults.second);
            }

            if(!Range.regionLookup.isReady(-1462015615)) {
               return 0;
            }

            SceneTileLoader.enterRegion(0, null, true, (byte)126);
            // The intro archive chosen here must match the one read at the WAIT_INTRO step. Both
            // read ScriptOpsHi.useAlternate.
            ScriptOpsHi.useAlternate = !Platform.check(1578281771);
            // These three archives are opened here, and their preload progress is read in step
            // ONE.
            WorldStore.store = ArchiveLoader.load(ScriptOpsHi.useAlternate?GameLoaderIds.WORLD_STORE_ALT:GameLoaderIds.WORLD_STORE, false, 1, true, true, -135837797);
            ViewConfig.archive = ArchiveLoader.load(GameLoaderIds.VIEW_CONFIG, false, 1, true, true, 197871384);
            FontLoader.archive = ArchiveLoader.load(GameLoaderIds.FONT_LOADER, false, 1, true, true, -1299029591);
         }

         int loaded;
         if(KeyType.ONE == ItemCursor.current) {
            boolean indexLoaded = ViewConfig.archive.ensureAllLoaded((byte) -5);
            // Adds four parts of 0 to 100 each: the preload percent of the three slots, plus 100
            // if the index is fully loaded or its total progress if not. All parts complete gives
            // 400. For example, 100 + 100 + 50 + 50 = 300, which returns 75.
            loaded = client.slots[GameLoaderIds.VIEW_CONFIG.getIndex(138957676)].getPreloadPercent((byte) 4) + client.slots[ScriptOpsHi.useAlternate?GameLoaderIds.WORLD_STORE_ALT.getIndex(375125400):GameLoaderIds.WORLD_STORE.getIndex(-430674050)].getPreloadPercent((byte) -47) + client.slots[GameLoaderIds.FONT_LOADER.getIndex(195976479)].getPreloadPercent((byte) 21) + (indexLoaded?100:ViewConfig.archive.getTotalProgress(-1345199989));
            if(loaded != 400) {
               return loaded / 4;
            }

            // Runs only once all four parts reach 100, so the index versions read here are
            // complete.
            GameLoader.cache_total = WorldStore.store.getIndexVersion(-1071888890) * 212882221;
            EntityLoader.archiveIndex = ViewConfig.archive.getIndexVersion(-1071888890) * -197830777;
            ModelDimensions.loadSizes(WorldStore.store, -1640751414);
            int seed = CachePersistence.preferences.loadingSetting.getIndex((byte) -44);
            GameLoader.loader = new ObjectIndex(client.context, EffectBase.sharedCache, ViewConfig.archive);
            // The shuffle is seeded from the loading setting. If that seed yields no files, the
            // shuffle is retried with seed 0.
            ModelDimensions[] files = GameLoader.loader.getShuffledFilesSeeded(seed, 2086400589);
            if(files.length == 0) {
               files = GameLoader.loader.getShuffledFilesSeeded(0, 2086400589);
            }

            ComponentFactory factory = new ComponentFactory(WorldStore.store, FontLoader.archive);
            // Loaders are created only when files exist. Otherwise GameLoader.loaders keeps its
            // earlier value, and step FOUR accepts null or empty.
            if(files.length > 0) {
               GameLoader.loaders = new Controllable[files.length];

               for(int index = 0; index < GameLoader.loaders.length; ++index) {
                  // Each loader is built from its file's checked group data and dimensions, and
                  // all of them share one ComponentFactory.
                  GameLoader.loaders[index] = new ItemCursor(GameLoader.loader.loadGroupDataChecked(files[index].width * -787522115, (byte) -13), files[index].height * 993026477, -277610627 * files[index].depth, factory);
               }
            }
         }

         if(KeyType.TWO == ItemCursor.current) {
            // This queue over the world store and font archive is replaced in step SIX by one
            // built over the main archive.
            ScriptHandler2.sharedQueue = new Buffers(WorldStore.store, FontLoader.archive, ColourTables.get((byte) -8));
         }

         int total;
         if(ItemCursor.current == KeyType.THREE) {
            loaded = ScriptHandler2.sharedQueue.getLoaded(1498403029);
            total = ScriptHandler2.sharedQueue.getTotal(-406012387);
            // Returns a whole-number percent while work remains; 3 of 8 gives 37. When loaded and
            // total are both 0, the comparison fails and no division happens.
            if(loaded < total) {
               return loaded * 100 / total;
            }
         }

         if(ItemCursor.current == KeyType.FOUR) {
            // Waits for the first loader to reach 100. It also waits for the second loader, but
            // only when there is more than one and the loader is seeded. A null or empty loader
            // array skips the wait.
            if(null != GameLoader.loaders && GameLoader.loaders.length > 0) {
               if(GameLoader.loaders[0].readFlag((byte) 5) < 100) {
                  return 0;
               }

               if(GameLoader.loaders.length > 1 && GameLoader.loader.isSeeded(16079206) && GameLoader.loaders[1].readFlag((byte) 5) < 100) {
                  return 0;
               }
            }

            // The same key, asset and state calls are repeated later in SIXTEEN. This block also
            // sets client state 8.
            ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
            AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
            ClientController.setClientState(8, (byte) 27);
         }

         if(ItemCursor.current == KeyType.FIVE) {
            // Opens the main archive set. Each archive uses its own pair of flags in the second
            // and fourth arguments, so these settings are not interchangeable.
            TextFormatter.fontSource = ArchiveLoader.load(GameLoaderIds.MAIN, false, 1, false, true, -117560203);
            SessionHolder.sceneArchive = ArchiveLoader.load(GameLoaderIds.SCENE, false, 1, false, true, -1641533845);
            SceneTexture.archive = ArchiveLoader.load(GameLoaderIds.SCENE_TEXTURE, false, 1, false, true, -955009516);
            HandlerState.configArchive = ArchiveLoader.load(GameLoaderIds.CONFIG, false, 1, true, true, -45530395);
            FontHolder.archive = ArchiveLoader.load(GameLoaderIds.FONT_HOLDER, false, 1, true, true, -375305607);
            Orientation.archive = ArchiveLoader.load(GameLoaderIds.ORIENTATION, true, 1, false, true, 1771299713);
            DefinitionLoader.archive = ArchiveLoader.load(GameLoaderIds.DEFINITIONS, false, 1, false, true, 1669531890);
            ModelDimensions.archive = ArchiveLoader.load(GameLoaderIds.MODEL_DIMENSIONS, true, 1, false, true, -1556088553);
            Sources.archive = ArchiveLoader.load(GameLoaderIds.SOURCES, true, 1, false, true, 728100136);
            Constants.archive = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, -919910653);
            Archives.files = ArchiveLoader.load(GameLoaderIds.ARCHIVES, false, 1, true, true, 686201772);
            // In low-memory mode these two archives are not opened, and their fields keep whatever
            // they held before.
            if(!Settings.lowMemory) {
               Font2.archive = ArchiveLoader.load(GameLoaderIds.FONT2, true, 1, false, false, 1417212462);
               Loader.archive = ArchiveLoader.load(GameLoaderIds.LOADER, true, 1, false, false, -1975097466);
            }

            Profiles.archive = ArchiveLoader.load(GameLoaderIds.PROFILES, false, 1, true, true, -1475843802);
            StateHolder.archive = ArchiveLoader.load(GameLoaderIds.STATE, false, 1, true, true, -2025774903);
            AudioMixer2.archive = ArchiveLoader.load(GameLoaderIds.AUDIO, false, 1, true, true, 171490597);
            Kind.archive = ArchiveLoader.load(GameLoaderIds.KIND, false, 1, true, true, 430390305);
            Kinds.archive = ArchiveLoader.load(GameLoaderIds.KINDS, false, 1, true, true, 2007923757);
            NewsLoader.pageArchive = ArchiveLoader.load(GameLoaderIds.PAGES, false, 1, true, true, 822666083);
            EntryWrapper.archive = ArchiveLoader.load(GameLoaderIds.ENTRY_WRAPPER, false, 1, true, true, -115139574);
            Entries.archive = ArchiveLoader.load(GameLoaderIds.ENTRIES, true, 1, false, true, 1693941532);
            FrameField.archive = ArchiveLoader.load(GameLoaderIds.FRAME_FIELD, false, 1, true, true, 631637613);
            SlotTable.archive = ArchiveLoader.load(GameLoaderIds.SLOT_TABLE, false, 1, true, true, -1305720542);
            DefinitionEntry.archive = ArchiveLoader.load(GameLoaderIds.DEFINITION_ENTRY, true, 1, true, true, 1864914424);
            Renderer2.archive = ArchiveLoader.load(GameLoaderIds.RENDERER, false, 1, true, true, 2067494949);
            ArchiveHolder.archive = ArchiveLoader.load(GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true, 28136524);
            LogSource.archive = ArchiveLoader.load(GameLoaderIds.LOG_SOURCE, false, 1, true, true, 2120520765);
            client.gameArchive = ArchiveLoader.load(GameLoaderIds.GAME, true, 1, false, true, -1358247653);
            SpriteSpec.archive = ArchiveLoader.load(GameLoaderIds.SPRITE_SPEC, true, 1, false, true, -259423106);
            NewsLoader.newsArchive = ArchiveLoader.load(GameLoaderIds.NEWS, true, 1, true, true, -87741892);
         }

         if(ItemCursor.current == KeyType.SIX) {
            total = 0;

            for(int archive = 0; archive < client.slots.length; ++archive) {
               if(null != client.slots[archive]) {
                  // Each non-null slot adds its preload percent weighted by GameLoader.weights.
                  // The step counts as finished only when the sum is exactly 100.
                  total += client.slots[archive].getPreloadPercent((byte) -50) * GameLoader.weights[archive] / 100;
               }
            }

            if(total != 100) {
               // The first time a total short of 100 is seen, it is stored as a baseline, so the
               // reported progress starts from where this step began.
               if(-186915783 * GameLoader.threshold < 0) {
                  GameLoader.threshold = -743388663 * total;
               }

               // Scales the remaining range against the baseline. With a baseline of 40 and a
               // total of 70, this gives (70 − 40) × 100 / (100 − 40) = 50.
               return (total - GameLoader.threshold * -186915783) * 100 / (100 - -186915783 * GameLoader.threshold);
            }

            // Runs only at 100: client options are loaded from the main archive, and the shared
            // queue is rebuilt over it.
            ClientOptions.loadSettings(TextFormatter.fontSource, (short) -30861);
            ScriptHandler2.sharedQueue = new Buffers(TextFormatter.fontSource, FontLoader.archive, ColourTables.get((byte) -26));
         }

         if(ItemCursor.current == KeyType.SEVEN) {
            byte[] defaults = ArchiveHolder.archive.getFile(1489786023 * PacketType2.OPEN.id, -237077345);
            // The file is not ready yet, so the step reports 0 and is tried again on the next
            // call.
            if(defaults == null) {
               return 0;
            }

            TrackedUpdater.cache = new ProjectileManager();
            if(!Settings.lowMemory) {
               // Outside low-memory mode the cache is initialised with fixed sizes. In low-memory
               // mode it is left uninitialised.
               TrackedUpdater.cache.initOnce(50, 7340032, 1404198625);
            }

            Dispatcher.readOpcodes(defaults, (byte) 25);
            // Opcodes are read from the same file fetched above before the client moves to state
            // 11.
            ClientController.setClientState(11, (byte) 49);
         }

         // The null check means the menu source is built and installed only once, however many
         // times this step runs.
         if(KeyType.EIGHT == ItemCursor.current && null == ConfigReader.menuSource) {
            ConfigReader.menuSource = new MenuSource(SpriteSpec.archive);
            Controls.install(ConfigReader.menuSource, -1096391417);
         }

         if(KeyType.NINE == ItemCursor.current) {
            loaded = ClientBootstrap.getLoadProgress(2080990653);
            // Passes the bootstrap progress through as this step's progress until it reaches 100.
            if(loaded < 100) {
               return loaded;
            }

            Region2.readConfig(ArchiveHolder.archive.getFile(1489786023 * PacketType2.NONE.id, -237077345), 1498975373);
            ObjectDefinition4.sharedLoader = new ContextState(ArchiveHolder.archive);
            AnimFrameSet.recolorSource = ObjectDefinition4.sharedLoader.tileOverlays;
            CachePersistence.frameTable = ObjectDefinition4.sharedLoader.tileUnderlays;
            // The canvas size is taken from the loaded config only when both values are set,
            // meaning neither is -1. Otherwise the current size stays.
            if(ObjectDefinition4.sharedLoader.modelOffset * -916145479 != -1 && -1 != ObjectDefinition4.sharedLoader.groupSize * 1045132887) {
               client.canvasWidth = ObjectDefinition4.sharedLoader.modelOffset * -1644865163;
               client.canvasHeight = ObjectDefinition4.sharedLoader.groupSize * 1630604599;
            }

            Constants.layout = new LocDefinition(ArchiveHolder.archive);
            CacheReader.sharedSource = new EntryTable(ArchiveHolder.archive);
            TaskRunner2.pendingUpdate = new ObjectDefinition4(ArchiveHolder.archive);
            FieldHolder.fieldOps = new ObjectFieldOps(ArchiveHolder.archive);
            ClientConfig3.entityDefs = new EntityDef2(ArchiveHolder.archive);
         }

         if(KeyType.TEN == ItemCursor.current) {
            // Reports 99 while the file at the configured offset is not ready. If the offset is
            // -1, there is no wait.
            if(1585713317 * ObjectDefinition4.sharedLoader.offsetIndex != -1 && !DefinitionLoader.archive.isFileReady(ObjectDefinition4.sharedLoader.offsetIndex * 1585713317, 0, 2123241154)) {
               return 99;
            }

            PacketWriter.defaultCache = new LocDefinitionTable(DefinitionEntry.archive);
            Build.scriptDispatcher = new ScriptDispatcher(ModelDimensions.archive, Sources.archive);
            // sharedFactory must exist before ItemLoader is built further down, because that
            // loader is given it.
            ModelLoader2.sharedFactory = new ModelCache(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            // Uses Constants.layout, which was built in step NINE.
            ScoreComparator.definitionCache = new DefinitionCache(client.context, EffectBase.sharedCache, HandlerState.configArchive, Constants.layout);
            SpriteStore.zoneLoader = new SpriteLoader(client.context, EffectBase.sharedCache, HandlerState.configArchive, TextFormatter.fontSource);
            DataLookup.worldStore = new WorldStore(client.context, EffectBase.sharedCache, StateHolder.archive);
            PacketType2.viewState = new ViewState(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            ConditionGate.objectLoader = new GameObjectLoader(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            ArchiveSource2.sceneLoader = new SceneLoaderB(client.context, EffectBase.sharedCache, HandlerState.configArchive, TextFormatter.fontSource);
            Tasks.taskFactory = new TaskFactory(client.context, EffectBase.sharedCache, HandlerState.configArchive, TextFormatter.fontSource);
            ServerRequest.configCache = new ConfigCache(client.context, EffectBase.sharedCache, HandlerState.configArchive, DefinitionLoader.archive);
            DataType.configLoader = new ConfigLoader(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            SceneTiles.archiveSource = new ArchiveSource2(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            EffectVariant27.definitionCache = new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive);
            // The map area the client views: a 104-tile square of four planes, 512 world units (1 << 9) a tile.
            client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
            // The scene is given the definition cache built just above, so that cache must exist
            // first.
            client.scene.setDefinitionCache(EffectVariant27.definitionCache, -1766852912);
            // The registry gets its own DefinitionCache2 built with the same arguments, not the
            // instance the scene uses.
            SceneRef.registry.setValue(new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive), (byte) -75);
            Controls.cacheManager = new CacheManager(client.context, EffectBase.sharedCache, HandlerState.configArchive, TextFormatter.fontSource);
            SpriteStore.cursorStore = new CursorLoader(HandlerState.configArchive, TextFormatter.fontSource);
            ConfigStore.areas = new ConfigStore(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            WidgetTable.table = new WidgetEntryTable(HandlerState.configArchive);
            Mover.resourceCache = new ResourceCache(client.context, EffectBase.sharedCache, HandlerState.configArchive, TextFormatter.fontSource);
            ResolvedValue.definitions = new TextEncoder(client.context, EffectBase.sharedCache, true, AudioMixer2.archive, DefinitionLoader.archive);
            ObjectTypeTable.defs = new ItemLoader(client.context, EffectBase.sharedCache, true, ModelLoader2.sharedFactory, Kind.archive, DefinitionLoader.archive);
            DefinitionRegistry.registry = new ResourceIndex(client.context, EffectBase.sharedCache, HandlerState.configArchive, true);
            ScriptOpcodes.dataLookup = new DataLookup(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            // ScriptOpcodes.dataLookup is created on the line before because this store takes it
            // as an argument.
            ScriptLoader.loader = new ResourceStore(client.context, EffectBase.sharedCache, Kinds.archive, SessionHolder.sceneArchive, SceneTexture.archive, ScriptOpcodes.dataLookup);
            Mover.sharedRegistry = new Registry(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            AbstractEngine.resourceCache = new ResourceCache2(client.context, EffectBase.sharedCache, HandlerState.configArchive);
            RequirementPair.spriteCache = new PageCache(client.context, EffectBase.sharedCache, NewsLoader.pageArchive, DefinitionLoader.archive);
            AbstractValueTable.definitionCache = new DefinitionLoader2(client.context, EffectBase.sharedCache, EntryWrapper.archive, true);
            Messages.valueTable = new ClientSource(client.context, ActionType.GROUP_FOUR, EffectBase.sharedCache, HandlerState.configArchive);
            Loaders.source = new ClientSourceB(client.context, ActionType.GROUP_FIVE, EffectBase.sharedCache, HandlerState.configArchive);
            BlendTier.source = new ClientSource(client.context, ActionType.GROUP_SIX, EffectBase.sharedCache, HandlerState.configArchive);
            ImageSprite.source = new ClientSource(client.context, ActionType.GROUP_SEVEN, EffectBase.sharedCache, HandlerState.configArchive);
            ConfigHolder.defaultValue = new SyncBase(ImageSprite.source);
            SlotTable2.source = new ClientSource(client.context, ActionType.GROUP_NINE, EffectBase.sharedCache, HandlerState.configArchive);
            VariableAccessor.source = new ClientSource(client.context, ActionType.GROUP_TEN, EffectBase.sharedCache, HandlerState.configArchive);
            // The six sources are gathered into one keyed table, and the model loader on the next
            // line reads it.
            CacheBase.sources = UrlResource.indexByKey(new AbstractValueTable[]{Messages.valueTable, Loaders.source, BlendTier.source, ImageSprite.source, SlotTable2.source, VariableAccessor.source}, (byte) -51);
            ModelData.assetLoader = new ModelLoader(client.context, EffectBase.sharedCache, HandlerState.configArchive, CacheBase.sources);
            SceneTiles.sceneLoader = new SceneLoader();
            ListenerAdapter.init(FontHolder.archive, DefinitionLoader.archive, TextFormatter.fontSource, FontLoader.archive, (byte) -47);
            AuthState.setup(LogSource.archive, (byte) 120);
            TypeTableHolder.table = new TypeTable(EffectBase.sharedCache, FrameField.archive, SlotTable.archive);
            ChatFormats.registry = new DefinitionStore(EffectBase.sharedCache, FrameField.archive, SlotTable.archive, new LabelResolver());
            // Depends on Loaders.source, ModelData.assetLoader and CacheReader.sharedSource,
            // which must all be built before this line.
            Constants2.activeContext = new SlotTable(Loaders.source, ModelData.assetLoader, CacheReader.sharedSource.getCount(-1254837104));
            ViewMode2.applySettings(-446919233);
            PageCache.setSource(ScriptLoader.loader, 1645807226);
            ObjectDefinition2.setArchive(Renderer2.archive);
            SceneNode2.setupResources(DefinitionLoader.archive, PacketWriter.defaultCache, Build.scriptDispatcher);
            // Reads the named "huffman" file from Constants.archive, which step THIRTEEN later
            // clears, so the codec has to be built in this step.
            PacketWriter.setHandler(new HuffmanCodec(Constants.archive.getNamedFileData("huffman", "", 28425751)));
            ComponentSet.sharedStore = ComponentFactory.createRenderer((byte) -114);
            // This MachineInfo supplies the maxMemory reading used in step SIXTEEN.
            MachineInfo.instance = new MachineInfo(true);
         }

         if(ItemCursor.current == KeyType.ELEVEN) {
            // Progress combines two pairs of counts: the main-archive count plus the queue's ready
            // count, over the sprite total plus the queue total.
            loaded = ArrayIterator.count(TextFormatter.fontSource, (byte) -95) + ScriptHandler2.sharedQueue.countReady(true, -965235709);
            total = SpriteData.total(-477744013) + ScriptHandler2.sharedQueue.getTotal(-1205310122);
            if(loaded < total) {
               return loaded * 100 / total;
            }
         }

         if(KeyType.TWELVE == ItemCursor.current) {
            // Constants2.activeContext is passed for both of the last two parameters.
            ClientConfig3.setup(Entries.archive, PacketType2.viewState, ConditionGate.objectLoader, client.scene.getDefinitions(-876171681), Controls.cacheManager, Mover.resourceCache, Constants2.activeContext, Constants2.activeContext);
         }

         if(KeyType.THIRTEEN == ItemCursor.current) {
            // Once all loading is done, index data for four archives is cleared and client.ready
            // is set. Orientation is cleared with different flags from the other three.
            StoreFile.renderState = new DirtyFieldSync(Messages.valueTable);
            ActionType.sendClientMessage(440224575);
            SceneTiles.nodes = NodeList.loadArchive(-611417331);
            Orientation.archive.clearIndexData(false, true, (byte) 5);
            TextFormatter.fontSource.clearIndexData(true, true, (byte) 93);
            FontLoader.archive.clearIndexData(true, true, (byte) 67);
            Constants.archive.clearIndexData(true, true, (byte) 53);
            client.ready = true;
         }

         // Runs only when a priority interface is configured, meaning it is not -1. It returns 0
         // until that group is in the cache.
         if(KeyType.FOURTEEN == ItemCursor.current && ObjectDefinition4.sharedLoader.priority * 503106127 != -1) {
            if(!SceneUtil.loadIntoCache(ObjectDefinition4.sharedLoader.priority * 503106127, null, 75152139)) {
               return 0;
            }

            boolean ready = true;

            for(int index = 0; index < KeyCodec.groups[503106127 * ObjectDefinition4.sharedLoader.priority].items.length; ++index) {
               NpcDefinition widget = KeyCodec.groups[503106127 * ObjectDefinition4.sharedLoader.priority].items[index];
               // A type 5 widget with a model id is ready only when that model's file is loaded.
               // The loop checks every widget and does not stop at the first missing one.
               if(widget.definitionType * -93945175 == 5 && 1977867215 * widget.modelIdA != -1 && !TextFormatter.fontSource.isFileReady(1977867215 * widget.modelIdA, 0, 2116869749)) {
                  ready = false;
               }
            }

            if(!ready) {
               return 0;
            }
         }

         if(ItemCursor.current == KeyType.FIFTEEN) {
            LoadingTask.resetLocalPlayers(true, 1034577724);
         }

         if(ItemCursor.current == KeyType.SIXTEEN) {
            ValueAdapter.defaultInstance.stop(42216366);

            // The worker is stopped, then joined. If the join is interrupted, the step returns 0,
            // and the stop and join run again on the next call.
            try {
               ModelLoader.worker.join();
            } catch (InterruptedException interrupted) {
               return 0;
            }

            // Releases the loader-phase objects and archives after the worker has finished.
            ValueAdapter.defaultInstance = null;
            ModelLoader.worker = null;
            WorldStore.store = null;
            ViewConfig.archive = null;
            GameLoader.loader = null;
            GameLoader.loaders = null;
            MaskType.resetFlags((byte) 9);
            // startupFlag records whether the store preference was already 1 before this line
            // forces it to 1.
            client.startupFlag = CachePersistence.preferences.store.getValue( 1081746986) == 1;
            CachePersistence.preferences.setOption(CachePersistence.preferences.store, 1, 811619394);
            // The renderer choice is reset to 0 on a startup run. It is also reset when the choice
            // is active and maxMemory is known (not 0) and under 512.
            if(client.startupFlag) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 2058057430);
            } else if(CachePersistence.preferences.rendererChoice.active && 1474853545 * MachineInfo.instance.maxMemory < 512 && MachineInfo.instance.maxMemory * 1474853545 != 0) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -1207486176);
            }

            ClientSync.saveWorldData();
            // On a startup run, setting 0 is sent and TYPE_9 is queued unless a reconnect is
            // pending. Otherwise the current renderer choice is sent, and TYPE_10 is queued only
            // when that choice is 0.
            if(client.startupFlag) {
               RecycledNode.sendSetting(0, false, 402529453);
               if(!client.reconnectPending) {
                  PacketDispatch.enqueueRequest(SlotType2.TYPE_9);
               }
            } else {
               RecycledNode.sendSetting(CachePersistence.preferences.rendererChoice.getValue( 1526939581), false, 402529453);
               if(CachePersistence.preferences.rendererChoice.getValue( 1526939581) == 0) {
                  PacketDispatch.enqueueRequest(SlotType2.TYPE_10);
               }
            }

            ClientRequest.setupWindow(CachePersistence.preferences.config.getIndex((byte) 105), -1, -1, false, 1175632260);
            ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
            AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
            NewsLoader.loadModels(SceneBase.activeCache, TextFormatter.fontSource, (byte) 4);
            SessionReset.apply(client.loginScreen, -891796036);
         }

         // Steps that return no value of their own report whatever ToggleState.advanceCursor
         // gives.
         return ToggleState.advanceCursor(1845311110);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.k(" + ')');
      }
   }

    /**
     * Returns without firing anything if the interface group cannot be loaded into the cache yet.
     * Otherwise it fires the event type on every item of the group.
     */
    static final void refreshWidget(int interfaceId, int eventType, int dummy) {
      try {
         if(!SceneUtil.loadIntoCache(interfaceId, null, 542578137)) {
            return;
         }

         LocDefinition.fireWidgetEvents(KeyCodec.groups[interfaceId].items, eventType, (byte) 106);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.kw(" + ')');
      }
   }

    public static void storeCacheEntry(int key, int dummy) {
      try {
         // Reuses the entry stored under this key, or creates one if none exists.
         ScriptOps11 entry = (ScriptOps11)Runtime.hintsByKey.get(key);
         if(null == entry) {
            entry = new ScriptOps11();
         }

         // Stamps the entry with the current time and hint value.
         entry.stackAux = 1699354359 * Runtime.currentTime;
         entry.stackTop = 662469093 * Runtime.hintMagic;
         // The entry is stored again under the same key, so a new entry is added and an existing
         // one is simply replaced by itself.
         Runtime.hintsByKey.put(key, entry);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.el(" + ')');
      }
   }
}
