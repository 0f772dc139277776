package unnamed;

/**
 * Holds one optional text read from a buffer; getText, getTextAt, getContent and getTitle all
 * return that same field.
 */
public class LoaderState {


    static Font2 sharedHandler;
    String text;

    public String getText() {
      return text;
   }

    /**
     * The argument is ignored. Any RuntimeException is rethrown through SegmentState.wrapException
     * with a short tag, the pattern every method here follows.
     */
    public String getTextAt(int dummy) {
      try {
         return text;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.v(" + ')');
      }
   }

    /**
     * Read order matters: when skipHeader is set, the long is consumed before the string, so the
     * string starts at the right position. When hasText is false, nothing is read for the text and
     * it stays null.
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
    * Compares code against each constant's code after the same scaling, in declaration order, and
    * returns the first match. Returns null when no constant matches.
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
     * True only if every object present on the tile passes HashingUtil.isItemFree. A missing wall,
     * game or ground object does not count against the tile, so an empty tile gives true.
     */
    static boolean allAvailable(int level, int x, int y, int dummy) {
      try {
         SceneData sceneData = client.sceneManager.getSceneData(-445148910);
         boolean available = true;
         // All three lookups run even after one object has failed, because &= does not
         // short-circuit.
         Renderable2 object = (Renderable2)sceneData.getWallObject(level, x, y, (byte)3);
         if(object != null) {
            available &= HashingUtil.isItemFree(object, (byte)47);
         }

         object = (Renderable2)sceneData.getGameObject(level, x, y, client.objectFlags, (short)15304);
         if(null != object) {
            available &= HashingUtil.isItemFree(object, (byte)9);
         }

         object = (Renderable2)sceneData.getGroundObject(level, x, y, 1558372427);
         if(object != null) {
            available &= HashingUtil.isItemFree(object, (byte)59);
         }

         return available;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.j(" + ')');
      }
   }

    /**
     * The id comes from an unsigned short, so it is 0 to 65535 before scaling. The definition is
     * looked up through that id.
     */
    public static LayoutState readRecord(ByteBuffer2 buffer, int dummy) {
      try {
         LayoutState record = new LayoutState();
         record.id = buffer.readUnsignedShort((byte) -7) * 2111050405;
         record.definition = EffectVariant28.definitions.create(1385530669 * record.id, 1072252168);
         return record;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.v(" + ')');
      }
   }

    /**
     * Only widgets with a loadListener get an event. A null array element would throw here and be
     * wrapped.
     */
    public static void queueEntries(Widget[] widgets, int dummy) {
      try {
         for(int index = 0; index < widgets.length; ++index) {
            Widget widget = widgets[index];
            if(widget.loadListener != null) {
               WidgetEvent event = new WidgetEvent();
               event.widget = widget;
               event.arguments = widget.loadListener;
               LoadingScreen.dispatchEvent(event, 2000000, -1829398840);
            }
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.n(" + ')');
      }
   }

    /**
     * Takes a string from the object stack. When ScriptParser.findSuffix returns non-null, the
     * last character is dropped before the arguments are parsed. The widget is then marked as
     * having a listener.
     */
    static final void setNameFromStack(Widget widget, ScriptContext context, ScriptState state, byte dummy) {
      try {
         String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         if(ScriptParser.findSuffix(text, state, (byte) -72) != null) {
            text = text.substring(0, text.length() - 1);
         }

         widget.listenerArgs = XpTable.popScriptArgs(text, state, (byte) 29);
         widget.hasListener = true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.mj(" + ')');
      }
   }

    /**
     * Pushes 1 when the string taken from the object stack equals the display name, ignoring case.
     * Pushes 0 when it differs or when no display name is set.
     */
    static final void pushNameMatch(ScriptState state, int dummy) {
      try {
         String name = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         if(null != PlayerIdentity.displayName && PlayerIdentity.displayName.equalsIgnoreCase(name)) {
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
      try {
         int argIndex;
         // Only while the startup option is still 0. The first argument starting with 's' or 'S'
         // sets it to 1 and stops the scan.
         if(CachePersistence.preferences.startupOption.getValue( -1804514328) == 0) {
            for(argIndex = 0; argIndex < 1614668075 * client.argCount; ++argIndex) {
               if(client.args[argIndex].firstChar(1079698547) == 's' || client.args[argIndex].firstChar(1079698547) == 'S') {
                  CachePersistence.preferences.setOption(CachePersistence.preferences.startupOption, 1, -1298128277);
                  client.startupFlagged = true;
                  StartupArgs.report(SlotType2.TYPE_8, (byte) -63);
                  break;
               }
            }
         }

         if(KeyType.START == ItemCursor.currentStep) {
            // Created once and kept across calls, so repeated calls while it is not ready reuse
            // the same lookup.
            if(null == MapDataLoader.regionLookup) {
               MapDataLoader.regionLookup = new RegionLookup(ServerConfig.host, CameraController.serverParam, SceneNode2.sharedCache, PortConfig.primaryPort, PortConfig.secondaryPort);
            }

            if(!MapDataLoader.regionLookup.isReady(-1462015615)) {
               return 0;
            }

            SceneTileLoader.enterRegion(0, null, true, (byte)126);
            // The intro archive chosen here must match the one read at the WAIT_INTRO step. Both
            // read ScriptOps3.ready.
            ScriptOps3.ready = !PaletteRenderer.tryLaunch(1578281771);
            CacheLoader.introSprites = ArchiveOpener.open(ScriptOps3.ready?ArchiveType.INTRO_ALTERNATE:ArchiveType.INTRO_STANDARD, false, 1, true, true, -135837797);
            IntroAssets.introIndex = ArchiveOpener.open(ArchiveType.INTRO_INDEX, false, 1, true, true, 197871384);
            FontAssets.fonts = ArchiveOpener.open(ArchiveType.INTRO_FONTS, false, 1, true, true, -1299029591);
         }

         int loaded;
         if(KeyType.WAIT_INTRO == ItemCursor.currentStep) {
            boolean indexLoaded = IntroAssets.introIndex.isLoaded((byte) -5);
            // Four percentages of 0 to 100 each, so 400 means all are complete. Example: 100 + 100
            // + 50 + 0 = 250, which reports 250 / 4 = 62.
            loaded = client.archiveLoaders[ArchiveType.INTRO_INDEX.getIndex(138957676)].getProgress((byte) 4) + client.archiveLoaders[ScriptOps3.ready?ArchiveType.INTRO_ALTERNATE.getIndex(375125400):ArchiveType.INTRO_STANDARD.getIndex(-430674050)].getProgress((byte) -47) + client.archiveLoaders[ArchiveType.INTRO_FONTS.getIndex(195976479)].getProgress((byte) 21) + (indexLoaded?100:IntroAssets.introIndex.getLoadPercent(-1345199989));
            if(loaded != 400) {
               return loaded / 4;
            }

            GameLoader.progress = CacheLoader.introSprites.getChecksum(-1071888890) * 212882221;
            IntroState.sharedCounter = IntroAssets.introIndex.getChecksum(-1071888890) * -197830777;
            ModelDimensions.loadSizes(CacheLoader.introSprites, -1640751414);
            int seed = CachePersistence.preferences.seedOption.readValue((byte) -44);
            GameLoader.loader = new ObjectIndex(client.context, LanguageHolder.language, IntroAssets.introIndex);
            ModelDimensions[] files = GameLoader.loader.getShuffledFilesSeeded(seed, 2086400589);
            // If the seeded shuffle yields nothing, it tries again with seed 0.
            if(files.length == 0) {
               files = GameLoader.loader.getShuffledFilesSeeded(0, 2086400589);
            }

            ComponentFactory factory = new ComponentFactory(CacheLoader.introSprites, FontAssets.fonts);
            // With no files, GameLoader.loaders keeps its earlier value. FINISH_INTRO checks for
            // null and for length 0.
            if(files.length > 0) {
               GameLoader.loaders = new Controllable[files.length];

               for(int index = 0; index < GameLoader.loaders.length; ++index) {
                  GameLoader.loaders[index] = new ItemCursor(GameLoader.loader.loadGroupDataChecked(files[index].sizeX * -787522115, (byte) -13), files[index].sizeY * 993026477, -277610627 * files[index].sizeZ, factory);
               }
            }
         }

         if(KeyType.CREATE_QUEUE == ItemCursor.currentStep) {
            ScriptHandler2.sharedQueue = new Buffers(CacheLoader.introSprites, FontAssets.fonts, ColourTables.getTables((byte) -8));
         }

         int total;
         if(ItemCursor.currentStep == KeyType.WAIT_QUEUE) {
            loaded = ScriptHandler2.sharedQueue.getLoadedCount(1498403029);
            total = ScriptHandler2.sharedQueue.getTotal(-406012387);
            // This branch runs only when loaded < total, so total is above 0 here when loaded is
            // not negative. Example: 3 of 12 gives 25.
            if(loaded < total) {
               return loaded * 100 / total;
            }
         }

         if(ItemCursor.currentStep == KeyType.FINISH_INTRO) {
            if(null != GameLoader.loaders && GameLoader.loaders.length > 0) {
               // Only the first loader must finish. The second is waited for only when the loader
               // reports a seed.
               if(GameLoader.loaders[0].getLoadPercent((byte) 5) < 100) {
                  return 0;
               }

               if(GameLoader.loaders.length > 1 && GameLoader.loader.hasSeed(16079206) && GameLoader.loaders[1].getLoadPercent((byte) 5) < 100) {
                  return 0;
               }
            }

            ScriptHandler2.sharedQueue.attach(client.renderTarget, -740412293);
            AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
            ClientController.setClientState(8, (byte) 27);
         }

         if(ItemCursor.currentStep == KeyType.OPEN_ARCHIVES) {
            SpriteAssets.sprites = ArchiveOpener.open(ArchiveType.SPRITES, false, 1, false, true, -117560203);
            SoundAssets.effects = ArchiveOpener.open(ArchiveType.SOUND_EFFECTS, false, 1, false, true, -1641533845);
            DisplayHost.music = ArchiveOpener.open(ArchiveType.MUSIC, false, 1, false, true, -955009516);
            ConfigAssets.definitions = ArchiveOpener.open(ArchiveType.DEFINITIONS, false, 1, true, true, -45530395);
            PlayerIdentity.interfaces = ArchiveOpener.open(ArchiveType.INTERFACES, false, 1, true, true, -375305607);
            Orientation.maps = ArchiveOpener.open(ArchiveType.MAPS, true, 1, false, true, 1771299713);
            DefinitionLoader.models = ArchiveOpener.open(ArchiveType.MODELS, false, 1, false, true, 1669531890);
            ModelDimensions.configSource = ArchiveOpener.open(ArchiveType.SCRIPTS, true, 1, false, true, -1556088553);
            ScriptAssets.scriptData = ArchiveOpener.open(ArchiveType.SCRIPT_DATA, true, 1, false, true, 728100136);
            Constants.binaries = ArchiveOpener.open(ArchiveType.BINARY, false, 1, false, true, -919910653);
            Archives.extra = ArchiveOpener.open(ArchiveType.EXTRA, false, 1, true, true, 686201772);
            if(!ClientFlags.reducedMode) {
               Font2.optionalTracks = ArchiveOpener.open(ArchiveType.OPTIONAL_TRACKS, true, 1, false, false, 1417212462);
               Loader.optionalEffects = ArchiveOpener.open(ArchiveType.OPTIONAL_EFFECTS, true, 1, false, false, -1975097466);
            }

            TextureAssets.textures = ArchiveOpener.open(ArchiveType.TEXTURES, false, 1, true, true, -1475843802);
            LookupAssets.lookupData = ArchiveOpener.open(ArchiveType.LOOKUP_DATA, false, 1, true, true, -2025774903);
            AudioMixer2.locations = ArchiveOpener.open(ArchiveType.LOCATIONS, false, 1, true, true, 171490597);
            Kind.locationData = ArchiveOpener.open(ArchiveType.LOCATION_DATA, false, 1, true, true, 430390305);
            InstrumentAssets.instruments = ArchiveOpener.open(ArchiveType.INSTRUMENTS, false, 1, true, true, 2007923757);
            NewsLoader.pages = ArchiveOpener.open(ArchiveType.PAGES, false, 1, true, true, 822666083);
            EntryWrapper.worldView = ArchiveOpener.open(ArchiveType.WORLD_VIEW, false, 1, true, true, -115139574);
            RenderAssets.renderFonts = ArchiveOpener.open(ArchiveType.RENDER_FONTS, true, 1, false, true, 1693941532);
            FrameField.textData = ArchiveOpener.open(ArchiveType.TEXT_DATA, false, 1, true, true, 631637613);
            SlotTable.textIndex = ArchiveOpener.open(ArchiveType.TEXT_INDEX, false, 1, true, true, -1305720542);
            DefinitionEntry.locDefinitions = ArchiveOpener.open(ArchiveType.LOC_DEFINITIONS, true, 1, true, true, 1864914424);
            Renderer2.constants = ArchiveOpener.open(ArchiveType.CONSTANTS, false, 1, true, true, 2067494949);
            ConfigArchive.configs = ArchiveOpener.open(ArchiveType.CONFIGS, true, 1, true, true, 28136524);
            Logger.logData = ArchiveOpener.open(ArchiveType.LOG_DATA, false, 1, true, true, 2120520765);
            client.gameData = ArchiveOpener.open(ArchiveType.GAME_DATA, true, 1, false, true, -1358247653);
            SpriteSpec.readerData = ArchiveOpener.open(ArchiveType.READER_DATA, true, 1, false, true, -259423106);
            NewsLoader.auxiliary = ArchiveOpener.open(ArchiveType.AUXILIARY, true, 1, true, true, -87741892);
         }

         if(ItemCursor.currentStep == KeyType.WAIT_ARCHIVES) {
            total = 0;

            for(int archive = 0; archive < client.archiveLoaders.length; ++archive) {
               if(null != client.archiveLoaders[archive]) {
                  // Each archive adds its percent scaled by its weight, with truncation. Archives
                  // without a loader add nothing.
                  total += client.archiveLoaders[archive].getProgress((byte) -50) * GameLoader.weights[archive] / 100;
               }
            }

            if(total != 100) {
               // The first total seen below 100 becomes a baseline, so the bar restarts from 0 for
               // this step. Example: baseline 40 and total 70 give (70 - 40) * 100 / (100 - 40) =
               // 50.
               if(-186915783 * GameLoader.threshold < 0) {
                  GameLoader.threshold = -743388663 * total;
               }

               return (total - GameLoader.threshold * -186915783) * 100 / (100 - -186915783 * GameLoader.threshold);
            }

            ClientOptions.prepare(SpriteAssets.sprites, (short) -30861);
            // Replaces the queue built from the intro archives with one built from the full sprite
            // archive.
            ScriptHandler2.sharedQueue = new Buffers(SpriteAssets.sprites, FontAssets.fonts, ColourTables.getTables((byte) -26));
         }

         if(ItemCursor.currentStep == KeyType.LOAD_DEFAULTS) {
            byte[] defaults = ConfigArchive.configs.getFile(1489786023 * PacketType2.OPEN.id, -237077345);
            // The file is not available yet; 0 is returned and the step is retried.
            if(defaults == null) {
               return 0;
            }

            GameHolder.projectiles = new ProjectileManager();
            // The projectile manager is still created in reduced mode, but configure is skipped.
            if(!ClientFlags.reducedMode) {
               GameHolder.projectiles.configure(50, 7340032, 1404198625);
            }

            Dispatcher.decode(defaults, (byte) 25);
            ClientController.setClientState(11, (byte) 49);
         }

         // The null check makes this run only once, even if the step is entered again.
         if(KeyType.INIT_READER == ItemCursor.currentStep && null == ConfigReader.menuSource) {
            ConfigReader.menuSource = new DataReader(SpriteSpec.readerData);
            ReaderRegistry.register(ConfigReader.menuSource, -1096391417);
         }

         if(KeyType.LOAD_CONFIG == ItemCursor.currentStep) {
            loaded = ClientBootstrap.getLoadPercent(2080990653);
            if(loaded < 100) {
               return loaded;
            }

            Region2.loadDefaults(ConfigArchive.configs.getFile(1489786023 * PacketType2.NONE.id, -237077345), 1498975373);
            ObjectDefinition4.sharedLoader = new ConfigDefinition(ConfigArchive.configs);
            ModelDefinition2.recolorSource = ObjectDefinition4.sharedLoader.tileOverlays;
            AnimTable.recolorTargets = ObjectDefinition4.sharedLoader.tileUnderlays;
            // Both values must differ from -1 before either client field is overwritten. If only
            // one is set, both client fields are left alone.
            if(ObjectDefinition4.sharedLoader.modelOffset * -916145479 != -1 && -1 != ObjectDefinition4.sharedLoader.groupSize * 1045132887) {
               client.modelOffset = ObjectDefinition4.sharedLoader.modelOffset * -1644865163;
               client.groupSize = ObjectDefinition4.sharedLoader.groupSize * 1630604599;
            }

            DefinitionHolder.locDefinition = new LocDefinition(ConfigArchive.configs);
            CacheReader.sharedSource = new EntryTable(ConfigArchive.configs);
            TaskRunner2.pendingUpdate = new ObjectDefinition4(ConfigArchive.configs);
            ObjectHolder.objectFields = new ObjectFieldOps(ConfigArchive.configs);
            ClientConfig3.entityDefinitions = new EntityDef2(ConfigArchive.configs);
         }

         if(KeyType.CREATE_CACHES == ItemCursor.currentStep) {
            // Reports 99 rather than 100 while the model file is pending, so the step does not
            // look complete.
            if(1585713317 * ObjectDefinition4.sharedLoader.offsetIndex != -1 && !DefinitionLoader.models.isFileReady(ObjectDefinition4.sharedLoader.offsetIndex * 1585713317, 0, 2123241154)) {
               return 99;
            }

            PacketWriter.locTable = new LocDefinitionTable(DefinitionEntry.locDefinitions);
            Build.scriptDispatcher = new ScriptDispatcher(ModelDimensions.configSource, ScriptAssets.scriptData);
            ModelLoader2.modelCache = new ModelCache(client.context, LanguageHolder.language, ConfigAssets.definitions);
            ScoreComparator.definitionCache = new DefinitionCache(client.context, LanguageHolder.language, ConfigAssets.definitions, DefinitionHolder.locDefinition);
            SpriteStore.spriteLoader = new SpriteLoader(client.context, LanguageHolder.language, ConfigAssets.definitions, SpriteAssets.sprites);
            DataLookup.cacheLoader = new CacheLoader(client.context, LanguageHolder.language, LookupAssets.lookupData);
            PacketType2.valueCache = new ValueCache(client.context, LanguageHolder.language, ConfigAssets.definitions);
            ConditionGate.conditionCache = new ConditionCache(client.context, LanguageHolder.language, ConfigAssets.definitions);
            ArchiveSource2.iconCache = new IconCache(client.context, LanguageHolder.language, ConfigAssets.definitions, SpriteAssets.sprites);
            GraphicHolder.graphicCache = new GraphicCache(client.context, LanguageHolder.language, ConfigAssets.definitions, SpriteAssets.sprites);
            ServerRequest.configCache = new ConfigCache(client.context, LanguageHolder.language, ConfigAssets.definitions, DefinitionLoader.models);
            DataType.configLoader = new ConfigLoader(client.context, LanguageHolder.language, ConfigAssets.definitions);
            ArchiveHolder.archiveSource = new ArchiveSource2(client.context, LanguageHolder.language, ConfigAssets.definitions);
            EffectVariant27.definitionCache = new DefinitionCache2(client.context, LanguageHolder.language, true, TextureAssets.textures, DefinitionLoader.models);
            client.sceneManager.setDefinitionCache(EffectVariant27.definitionCache, -1766852912);
            // This registers a second DefinitionCache2 instance, not the one handed to the scene
            // manager above.
            CacheRegistry.registry.register(new DefinitionCache2(client.context, LanguageHolder.language, true, TextureAssets.textures, DefinitionLoader.models), (byte) -75);
            ReaderRegistry.cacheManager = new CacheManager(client.context, LanguageHolder.language, ConfigAssets.definitions, SpriteAssets.sprites);
            Mover.resourceCache = new ResourceCache(client.context, LanguageHolder.language, ConfigAssets.definitions, SpriteAssets.sprites);
            FileEntry.locationCache = new ResourceCache3(client.context, LanguageHolder.language, true, AudioMixer2.locations, DefinitionLoader.models);
            ObjectTypeTable.objectTypes = new DefinitionLoader2(client.context, LanguageHolder.language, true, ModelLoader2.modelCache, Kind.locationData, DefinitionLoader.models);
            DialogCloser.dialogCache = new DialogCache(client.context, LanguageHolder.language, ConfigAssets.definitions, true);
            ScriptOpcodes.dataLookup = new DataLookup(client.context, LanguageHolder.language, ConfigAssets.definitions);
            DefLoader.resourceStore = new ResourceStore(client.context, LanguageHolder.language, InstrumentAssets.instruments, SoundAssets.effects, DisplayHost.music, ScriptOpcodes.dataLookup);
            Mover.renderCache = new RenderCache(client.context, LanguageHolder.language, ConfigAssets.definitions);
            AbstractEngine.resourceCache = new ResourceCache2(client.context, LanguageHolder.language, ConfigAssets.definitions);
            RequirementPair.pageCache = new PageCache(client.context, LanguageHolder.language, NewsLoader.pages, DefinitionLoader.models);
            AbstractValueTable.worldCache = new WorldCache(client.context, LanguageHolder.language, EntryWrapper.worldView, true);
            Messages.messageTable = new ValueTable(client.context, ActionType.MESSAGES, LanguageHolder.language, ConfigAssets.definitions);
            Loaders.indexedTable = new IndexedValueTable(client.context, ActionType.INDEXED, LanguageHolder.language, ConfigAssets.definitions);
            BlendTier.blendTable = new ValueTable(client.context, ActionType.BLEND, LanguageHolder.language, ConfigAssets.definitions);
            ImageSprite.imageTable = new ValueTable(client.context, ActionType.IMAGE, LanguageHolder.language, ConfigAssets.definitions);
            SlotTable2.slotTable = new ValueTable(client.context, ActionType.SLOT, LanguageHolder.language, ConfigAssets.definitions);
            VariableAccessor.variableTable = new ValueTable(client.context, ActionType.VARIABLE, LanguageHolder.language, ConfigAssets.definitions);
            // Needs all six tables created above. The order in the array is the order they are
            // combined in.
            CacheBase.combinedTables = UrlResource.combine(new AbstractValueTable[]{Messages.messageTable, Loaders.indexedTable, BlendTier.blendTable, ImageSprite.imageTable, SlotTable2.slotTable, VariableAccessor.variableTable}, (byte) -51);
            ModelData.modelLoader = new ModelLoader(client.context, LanguageHolder.language, ConfigAssets.definitions, CacheBase.combinedTables);
            SceneTiles.sceneLoader = new SceneLoader();
            ListenerAdapter.initialize(PlayerIdentity.interfaces, DefinitionLoader.models, SpriteAssets.sprites, FontAssets.fonts, (byte) -47);
            AuthState.initialize(Logger.logData, (byte) 120);
            WidgetTable.typeTable = new TypeTable(LanguageHolder.language, FrameField.textData, SlotTable.textIndex);
            EffectVariant28.definitions = new DefinitionStore(LanguageHolder.language, FrameField.textData, SlotTable.textIndex, new LabelResolver());
            // Depends on Loaders.indexedTable, ModelData.modelLoader and CacheReader.sharedSource,
            // which must all be built before this line.
            Constants2.activeContext = new SlotTable(Loaders.indexedTable, ModelData.modelLoader, CacheReader.sharedSource.getBaseEntry(-1254837104));
            ViewMode2.applySettings(-446919233);
            PageCache.setSource(DefLoader.resourceStore, 1645807226);
            ObjectDefinition2.setArchive(Renderer2.constants);
            PageState.initialize(DefinitionLoader.models, PacketWriter.locTable, Build.scriptDispatcher, -395764638);
            // The codec data is looked up by the file name "huffman" in the binary archive.
            HuffmanHolder.setCodec(new Huffman(Constants.binaries.getFileByName("huffman", "", 28425751)), 978449321);
            ComponentHolder.defaultComponent = ComponentFactory.createDefault((byte) -114);
            Region2.systemInfo = new SystemInfo(true);
         }

         if(ItemCursor.currentStep == KeyType.WAIT_CACHES) {
            // Combines sprite and queue counts into one ratio, as at WAIT_QUEUE.
            loaded = ArrayIterator.countReady(SpriteAssets.sprites, (byte) -95) + ScriptHandler2.sharedQueue.countLoaded(true, -965235709);
            total = SpriteData.countTotal(-477744013) + ScriptHandler2.sharedQueue.getTotal(-1205310122);
            if(loaded < total) {
               return loaded * 100 / total;
            }
         }

         if(KeyType.INIT_SCENE == ItemCursor.currentStep) {
            ClientConfig3.initialize(RenderAssets.renderFonts, PacketType2.valueCache, ConditionGate.conditionCache, client.sceneManager.getSceneLoader(-876171681), ReaderRegistry.cacheManager, Mover.resourceCache, Constants2.activeContext, Constants2.activeContext);
         }

         if(KeyType.FINALIZE_ARCHIVES == ItemCursor.currentStep) {
            MessageHolder.fieldSync = new DirtyFieldSync(Messages.messageTable);
            ActionType.reset(440224575);
            SceneTiles.nodeList = NodeList.create(-611417331);
            // Maps get a different first flag from sprites, fonts and binaries.
            Orientation.maps.setDiscard(false, true, (byte) 5);
            SpriteAssets.sprites.setDiscard(true, true, (byte) 93);
            FontAssets.fonts.setDiscard(true, true, (byte) 67);
            Constants.binaries.setDiscard(true, true, (byte) 53);
            client.assetsReady = true;
         }

         // Skipped entirely when the priority interface is -1.
         if(KeyType.LOAD_INTERFACES == ItemCursor.currentStep && ObjectDefinition4.sharedLoader.priority * 503106127 != -1) {
            if(!SceneUtil.loadIntoCache(ObjectDefinition4.sharedLoader.priority * 503106127, null, 75152139)) {
               return 0;
            }

            boolean ready = true;

            for(int index = 0; index < HandlerTable.interfaces[503106127 * ObjectDefinition4.sharedLoader.priority].widgets.length; ++index) {
               Widget widget = HandlerTable.interfaces[503106127 * ObjectDefinition4.sharedLoader.priority].widgets[index];
               // Only type-5 widgets with a sprite id other than -1 can hold the step back. The
               // loop still visits every widget.
               if(widget.type * -93945175 == 5 && 1977867215 * widget.spriteId != -1 && !SpriteAssets.sprites.isFileReady(1977867215 * widget.spriteId, 0, 2116869749)) {
                  ready = false;
               }
            }

            if(!ready) {
               return 0;
            }
         }

         if(ItemCursor.currentStep == KeyType.PREPARE_WIDGETS) {
            WidgetContext.prepare(true, 1034577724);
         }

         if(ItemCursor.currentStep == KeyType.COMPLETE) {
            // If the join is interrupted, 0 is returned with every field still set, so the next
            // call repeats the shutdown and the join.
            ScriptOps11.loaderTask.shutdown(42216366);

            try {
               ModelLoader.worker.join();
            } catch (InterruptedException interrupted) {
               return 0;
            }

            ScriptOps11.loaderTask = null;
            ModelLoader.worker = null;
            CacheLoader.introSprites = null;
            IntroAssets.introIndex = null;
            GameLoader.loader = null;
            GameLoader.loaders = null;
            MaskType.clear((byte) 9);
            // Must be read before the next line overwrites the option with 1.
            client.startupOptionSet = CachePersistence.preferences.startupOption.getValue( 1081746986) == 1;
            CachePersistence.preferences.setOption(CachePersistence.preferences.startupOption, 1, 811619394);
            if(client.startupOptionSet) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.displayOption, 0, 2058057430);
            } else if(CachePersistence.preferences.displayOption.enabled && 1474853545 * Region2.systemInfo.maxMemory < 512 && Region2.systemInfo.maxMemory * 1474853545 != 0) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.displayOption, 0, -1207486176);
            }

            IntroAssets.refresh(1842966479);
            // Uses the value captured above, not the option that was just set to 1.
            if(client.startupOptionSet) {
               RecycledNode.setDisplayMode(0, false, 402529453);
               if(!client.startupFlagged) {
                  StartupArgs.report(SlotType2.TYPE_9, (byte) -43);
               }
            } else {
               RecycledNode.setDisplayMode(CachePersistence.preferences.displayOption.getLevel( 1526939581), false, 402529453);
               if(CachePersistence.preferences.displayOption.getLevel( 1526939581) == 0) {
                  StartupArgs.report(SlotType2.TYPE_10, (byte) -126);
               }
            }

            ClientRequest.setWindowMode(CachePersistence.preferences.windowOption.readValue((byte) 105), -1, -1, false, 1175632260);
            ScriptHandler2.sharedQueue.attach(client.renderTarget, -740412293);
            AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
            NewsLoader.loadModels(SceneBase.activeCache, SpriteAssets.sprites, (byte) 4);
            CollisionMap.show(ScreenState.loginScreen, -891796036);
         }

         // Steps that return no value of their own report whatever ToggleState.currentProgress
         // gives.
         return ToggleState.currentProgress(1845311110);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.k(" + ')');
      }
   }

    /**
     * Does nothing when the interface cannot be loaded into the cache yet. No event is queued for
     * later.
     */
    static final void refreshWidget(int interfaceId, int eventType, int dummy) {
      try {
         if(!SceneUtil.loadIntoCache(interfaceId, null, 542578137)) {
            return;
         }

         LocDefinition.fireWidgetEvents(HandlerTable.interfaces[interfaceId].widgets, eventType, (byte) 106);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.kw(" + ')');
      }
   }

    /**
     * Reuses the stored entry for the key or creates one. It is put back under the same key either
     * way, so a new entry is added and an existing one is overwritten in place.
     */
    public static void storeCacheEntry(int key, int dummy) {
      try {
         CachedPosition entry = (CachedPosition)Runtime.entries.get(key);
         if(null == entry) {
            entry = new CachedPosition();
         }

         entry.x = 1699354359 * Runtime.currentX;
         entry.y = 662469093 * Runtime.currentY;
         Runtime.entries.put(key, entry);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "fr.el(" + ')');
      }
   }
}
