/*
 * Keeps each saved client setting as its own block object, and each block is built with a
 * reference back to this instance. Data moves between these blocks and a byte buffer whose first
 * byte is a version number. Construction either loads from a buffer or starts from defaults. load
 * picks the legacy reader for versions below 23 and the current reader for 23 to 34, and uses
 * defaults for anything newer or for a missing buffer; initDefaults then builds whatever is still
 * null. Each setter ends in refreshAll, which runs every block's own check. serialize writes the
 * current values in the layout that load reads for version 34.
 */
package unnamed;

/**
 * Holds one block per saved client setting, read from and written to a compact byte layout with
 * one leading version byte. Four fields are mirrors of others: statsBackup of screenSize, tradeListView
 * of shadows, activeRenderer of rendererChoice, bankCopy of bank. They are never written out and are rebuilt
 * from their source on load or reset.
 */
public class SaveState extends AbstractEngine {

   /**
    * Source of the statsBackup mirror. In the current layout it is the first byte after
    * drawDistance, or right after the version byte when drawDistance is absent.
    */
   public StatBlock screenSize;
   /**
    * Lowest version the current reader accepts. Example: a version byte of 22 goes to
    * loadFromBuffer, while 23 goes to the gated reader in load.
    */
   static final int VERSION_FLOOR = 23;
   /**
    * Read just before quests in the current layout, and only from version 7 in the legacy one.
    */
   public InventoryBlock workerThreads;
   /**
    * Written through getModeValue rather than getValue, and checked through normalizeMode. The
    * legacy reader adds 1 to its stored byte, so a stored 2 builds a ModeSelector with 3.
    */
   public ModeSelector shadows;
   /**
    * Set once by either constructor. getContext, getClientContext, currentContext, clientContext
    * and context all return this same reference.
    */
   final ClientContext context;
   /**
    * Built once per instance from machine facts in the constructor. Neither load nor any of the
    * default builders touch it.
    */
   final CameraState camera;
   /**
    * Present in the byte layout only from version 30. It is written with getIndex and checked with
    * checkIndex instead of validate.
    */
   public SegmentState config;
   public static final int MAX_CACHE_SIZE = 245;
   public StatBlock statsBackup;
   public BagBlock activeRenderer;
   public PrayerBlock lightDetail;
   public MusicSet waterDetail;
   /**
    * Only layouts from version 31 carry this byte. Older loads leave it null until initDefaults
    * builds a default.
    */
   VarpBlock textureDetail;
   public static final int SAVE_LIMIT = 500;
   /**
    * Only layouts from version 27 carry this byte. The legacy reader never sets it.
    */
   public SettingsBlock fog;
   public WorldMapBlock hideRoofs;
   /**
    * Written with getIndex and checked with validateState, unlike most blocks. The legacy layout
    * carries it from version 13.
    */
   public PathState flickering;
   /**
    * Checked with normalize rather than validate in refreshAll.
    */
   public TickCounter characterShadows;
   public TutorialBlock store;
   public SoundBlock entityDetail;
   public ChatLogBlock customCursor;
   /**
    * Only layouts from version 33 carry this byte, so loads of version 32 and older always get the
    * default.
    */
   public GearBlock antiAliasing;
   /**
    * Only layouts from version 24 carry this byte. The legacy reader never sets it.
    */
   public LevelSwitch cpuUsage;
   public SpriteBlock vsync;
   public WidgetBlock brightness;
   public FarmingBlock farming;
   public CombatBlock ambientOcclusion;
   /**
    * Present from version 25 in the current layout. It has no legacy byte, so any pre-23 load
    * gives it the default.
    */
   public SummoningBlock textures;
   public NotesBlock groundDecoration;
   public BestiaryBlock bloom;
   /**
    * Source of the activeRenderer mirror. The legacy layout carries it from version 14.
    */
   public BagBlock rendererChoice;
   public FriendsBlock groundBlending;
   public GrandExchangeBlock displayMode;
   public BankBlock bank;
   public BankBlock bankCopy;
   public PresetBlock preset;
   public ClanChatBlock clanChat;
   public JournalBlock detailLevel;
   public ShopBlock shop;
   /**
    * When present it is the first byte after the version byte; layouts carry it only from version
    * 29.
    */
   public LevelSet drawDistance;
   public ClueBlock particles;
   /**
    * Present from version 28. It is written with getIndex and checked with checkLow.
    */
   ShrinkingState loadingSetting;
   public ModeSelector tradeListView;
   /**
    * opacity, overlayOpacity, scale and widgetFive share brightness's rules: all five
    * WidgetBlocks, together with store, are forced back to defaults whenever initDefaults gets
    * partialDefaults true.
    */
   public WidgetBlock opacity;
   public WidgetBlock overlayOpacity;
   public WidgetBlock scale;
   public WidgetBlock widgetFive;
   static final int VERSION_CEILING = 34;
   static final int BUFFER_SIZE = 44;
   /**
    * Present from version 26, and absent from every legacy layout.
    */
   public QuestBlock quests;

   /**
    * Sets the selector's value and then runs refreshAll, so every block, mirrors included, is
    * checked after a single change. writeShort, writeSmall and setOption take the same two steps.
    */
   public void writeValue(Ticker selector, int value) {
      selector.setValue(value, (byte) -93);
      this.refreshAll(2028586064);
   }

   /**
    * activeRenderer is built from accountHash before load, because some load paths keep it. The
    * current-version path and every all-defaults path replace it. A legacy load that does not
    * throw leaves it as built here, because the following initDefaults(false, ...) only rebuilds a
    * null activeRenderer.
    */
   public SaveState(ByteBuffer2 data, ClientContext context, int accountHash) {
      try {
         this.context = context;
         // The memory and core-count values are scaled before CameraState receives them. The arm
         // test uses osArch exactly as it is, so the match is case-sensitive here.
         this.camera = new CameraState(KeyState.availableMemory * -104893917, -752445275 * KeyState.processorCount, PlatformInfo.osArch.indexOf("arm") != -1, ObjectDefinition.defaultName.startsWith("win"));
         this.activeRenderer = new BagBlock(accountHash, this);
         this.load(data, -525922563);
      } catch (RuntimeException e) {
         // Any runtime failure during setup is wrapped with a short method tag and rethrown, so
         // construction fails rather than leaving a half-built object.
         throw SegmentState.wrapException(e, "ahm.<init>(" + ')');
      }
   }

   /**
    * Dispatches on the first byte. Below 23 it uses the legacy reader, from 23 to 34 it uses the
    * gated reads below, and above 34 or with no data it uses all defaults. Every branch ends in
    * initDefaults and then refreshAll, so no field is null afterwards. Example: version 34 reads
    * every gated byte and then calls initDefaults(false, false), which builds nothing.
    */
   void load(ByteBuffer2 data, int unused) {
      try {
         // A null buffer and a buffer whose backing array is null both fall to the all-defaults
         // branch at the bottom.
         if (null != data && data.data != null) {
            // The version byte decides both which reader runs and which gated bytes follow it.
            int version = data.readUnsignedByte(-1095148692);
            if (version < VERSION_FLOOR) {
               try {
                  // If the legacy read throws any Exception, not only RuntimeException, the
                  // partial result is thrown away and every block is rebuilt from defaults.
                  this.loadFromBuffer(data, version, 1343160468);
               } catch (Exception ex) {
                  this.initDefaults(true, true, 854582468);
               }

               // Runs whether or not the legacy read succeeded. It fills the blocks the legacy
               // layout never carries, such as drawDistance, textureDetail, fog and quests, plus
               // the mirrors that are still null. Because partialDefaults is true, it also
               // replaces the six WidgetBlock and store values that the legacy reader just set.
               this.initDefaults(false, true, 1330846461);
            } else if (version > VERSION_CEILING) {
               // A layout newer than this reader understands is not parsed at all, and nothing
               // after the version byte is read.
               this.initDefaults(true, true, 148418526);
            } else {
               // Each gate gives the first version whose layout carries that byte. For older
               // versions the field stays null here and initDefaults fills it later. Example: with
               // version 28 this read is skipped, so the next read takes screenSize from the byte
               // right after the version.
               if (version >= 29) {
                  this.drawDistance = new LevelSet(data.readUnsignedByte(-1278305153), this);
               }

               this.screenSize = new StatBlock(data.readUnsignedByte(-497400579), this);
               if (version >= 31) {
                  this.textureDetail = new VarpBlock(data.readUnsignedByte(-55040839), this);
               }

               // Built from the value just read into screenSize, so it consumes no byte of the
               // buffer.
               this.statsBackup = new StatBlock(this.screenSize.getValue((short) 149), this);
               this.lightDetail = new PrayerBlock(data.readUnsignedByte(-1825280874), this);
               this.waterDetail = new MusicSet(data.readUnsignedByte(1632881995), this);
               this.bloom = new BestiaryBlock(data.readUnsignedByte(478916140), this);
               if (version >= 27) {
                  this.fog = new SettingsBlock(data.readUnsignedByte(-1939577458), this);
               }

               this.hideRoofs = new WorldMapBlock(data.readUnsignedByte(-794393219), this);
               this.groundBlending = new FriendsBlock(data.readUnsignedByte(1650335819), this);
               this.flickering = new PathState(data.readUnsignedByte(1473225123), this);
               this.characterShadows = new TickCounter(data.readUnsignedByte(248494539), this);
               this.particles = new ClueBlock(data.readUnsignedByte(-772595299), this);
               this.entityDetail = new SoundBlock(data.readUnsignedByte(-398594325), this);
               this.customCursor = new ChatLogBlock(data.readUnsignedByte(-1001846300), this);
               if (version >= 33) {
                  this.antiAliasing = new GearBlock(data.readUnsignedByte(-375040732), this);
               }

               // Version 34 carries one byte here that is read and discarded. serialize writes 0
               // in this position.
               if (version >= 34) {
                  data.readUnsignedByte(1208451836);
               }

               // This gate comes after the version-34 byte above. The read order must follow the
               // written order exactly, or every later field shifts by one byte.
               if (version >= 24) {
                  this.cpuUsage = new LevelSwitch(data.readUnsignedByte(-2046319706), this);
               }

               this.vsync = new SpriteBlock(data.readUnsignedByte(-97488640), this);
               this.shadows = new ModeSelector(data.readUnsignedByte(564821343), this);
               // The mirror is taken from shadows' mode value as just constructed, before
               // refreshAll has checked it.
               this.tradeListView = new ModeSelector(this.shadows.getModeValue(956966427), this);
               this.ambientOcclusion = new CombatBlock(data.readUnsignedByte(808907827), this);
               if (version >= 25) {
                  this.textures = new SummoningBlock(data.readUnsignedByte(-1761686516), this);
               }

               this.groundDecoration = new NotesBlock(data.readUnsignedByte(-361602410), this);
               // For versions 23 to 25 the read position jumps forward by a fixed step before
               // detailLevel. From version 26 onward there is no jump.
               if (version <= 25) {
                  data.position += 229576651;
               }

               this.detailLevel = new JournalBlock(data.readUnsignedByte(-74924978), this);
               this.rendererChoice = new BagBlock(data.readUnsignedByte(1830636140), this);
               // This replaces the activeRenderer built from accountHash in the constructor with a
               // copy of the value just read.
               this.activeRenderer = new BagBlock(this.rendererChoice.getValue(1526939581), this);
               // A byte carried by every current layout that is read and dropped. serialize writes
               // 0 in its place, which keeps displayMode aligned.
               data.readUnsignedByte(-1936627017);
               this.displayMode = new GrandExchangeBlock(data.readUnsignedByte(1811418583), this);
               this.bank = new BankBlock(data.readUnsignedByte(-2064887337), this);
               // The copy is taken from bank's value just read and consumes no byte.
               this.bankCopy = new BankBlock(this.bank.getValue((byte) 94), this);
               this.preset = new PresetBlock(data.readUnsignedByte(-191912098), this);
               this.clanChat = new ClanChatBlock(data.readUnsignedByte(-307525293), this);
               this.farming = new FarmingBlock(data.readUnsignedByte(-123590781), this);
               this.shop = new ShopBlock(data.readUnsignedByte(-1539381778), this);
               this.workerThreads = new InventoryBlock(data.readUnsignedByte(1310948178), this);
               if (version >= 26) {
                  this.quests = new QuestBlock(data.readUnsignedByte(1110117023), this);
               }

               if (version >= 28) {
                  this.loadingSetting = new ShrinkingState(data.readUnsignedByte(-2046948371), this);
               }

               if (version >= 30) {
                  this.config = new SegmentState(data.readUnsignedByte(-834241895), this);
               }

               this.brightness = new WidgetBlock(data.readUnsignedByte(114542368), this);
               this.opacity = new WidgetBlock(data.readUnsignedByte(-1237599131), this);
               this.overlayOpacity = new WidgetBlock(data.readUnsignedByte(-558030606), this);
               this.scale = new WidgetBlock(data.readUnsignedByte(569417194), this);
               this.widgetFive = new WidgetBlock(data.readUnsignedByte(-951280079), this);
               this.store = new TutorialBlock(data.readUnsignedByte(-228349566), this);
               // Builds every gated field this version lacked. For versions below 32 it also
               // resets the five WidgetBlocks and store to defaults, even though they were just
               // read. Example: version 31 loses those six values, while version 32 keeps them.
               this.initDefaults(false, version < 32, 721488842);
            }
         } else {
            // With no usable buffer every block, mirrors included, takes its default.
            this.initDefaults(true, true, 1663473821);
         }

         // Runs on every path, including the all-defaults ones, so each block has been checked
         // once by the time load returns.
         this.refreshAll(1710375075);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.v(" + ')');
      }
   }

   /**
    * With allDefaults true, every block is replaced. Otherwise only null blocks are built, and
    * partialDefaults additionally forces the last six (five WidgetBlocks and store) back to
    * defaults. Example: after a version-33 load, the call (false, false) builds nothing because
    * every field was read or mirrored. After a version-22 load, (false, true) builds the fields
    * the legacy layout lacks and resets the six.
    */
   void initDefaults(boolean allDefaults, boolean partialDefaults, int unused) {
      try {
         if (allDefaults || null == this.drawDistance) {
            this.drawDistance = new LevelSet(this);
         }

         if (allDefaults || this.screenSize == null) {
            this.screenSize = new StatBlock(this);
         }

         if (allDefaults || this.textureDetail == null) {
            this.textureDetail = new VarpBlock(this);
         }

         // Each mirror comes right after its source, so the source is already non-null when it is
         // copied. Moving a mirror above its source could dereference a null.
         if (allDefaults || null == this.statsBackup) {
            this.statsBackup = new StatBlock(this.screenSize.getValue((short) 149), this);
         }

         if (allDefaults || this.lightDetail == null) {
            this.lightDetail = new PrayerBlock(this);
         }

         if (allDefaults || this.waterDetail == null) {
            this.waterDetail = new MusicSet(this);
         }

         if (allDefaults || this.bloom == null) {
            this.bloom = new BestiaryBlock(this);
         }

         if (allDefaults || null == this.fog) {
            this.fog = new SettingsBlock(this);
         }

         if (allDefaults || this.hideRoofs == null) {
            this.hideRoofs = new WorldMapBlock(this);
         }

         if (allDefaults || null == this.groundBlending) {
            this.groundBlending = new FriendsBlock(this);
         }

         if (allDefaults || this.flickering == null) {
            this.flickering = new PathState(this);
         }

         if (allDefaults || null == this.characterShadows) {
            this.characterShadows = new TickCounter(this);
         }

         if (allDefaults || null == this.particles) {
            this.particles = new ClueBlock(this);
         }

         if (allDefaults || null == this.entityDetail) {
            this.entityDetail = new SoundBlock(this);
         }

         if (allDefaults || this.customCursor == null) {
            this.customCursor = new ChatLogBlock(this);
         }

         if (allDefaults || this.antiAliasing == null) {
            this.antiAliasing = new GearBlock(this);
         }

         if (allDefaults || this.cpuUsage == null) {
            this.cpuUsage = new LevelSwitch(this);
         }

         if (allDefaults || this.vsync == null) {
            this.vsync = new SpriteBlock(this);
         }

         if (allDefaults || null == this.shadows) {
            this.shadows = new ModeSelector(this);
         }

         // When allDefaults is false, an existing tradeListView is kept even if shadows was just
         // rebuilt above. In that case the mirror can hold a different value from its source.
         if (allDefaults || this.tradeListView == null) {
            this.tradeListView = new ModeSelector(this.shadows.getModeValue(-536216218), this);
         }

         if (allDefaults || this.ambientOcclusion == null) {
            this.ambientOcclusion = new CombatBlock(this);
         }

         if (allDefaults || this.textures == null) {
            this.textures = new SummoningBlock(this);
         }

         if (allDefaults || this.groundDecoration == null) {
            this.groundDecoration = new NotesBlock(this);
         }

         if (allDefaults || this.detailLevel == null) {
            this.detailLevel = new JournalBlock(this);
         }

         if (allDefaults || this.rendererChoice == null) {
            this.rendererChoice = new BagBlock(this);
         }

         // After a successful legacy load, activeRenderer is non-null from the constructor, so
         // this branch does not run. The mirror keeps the accountHash-based value rather than a
         // copy of rendererChoice.
         if (allDefaults || null == this.activeRenderer) {
            this.activeRenderer = new BagBlock(this.rendererChoice.getValue(1526939581), this);
         }

         if (allDefaults || null == this.displayMode) {
            this.displayMode = new GrandExchangeBlock(this);
         }

         if (allDefaults || null == this.bank) {
            this.bank = new BankBlock(this);
         }

         if (allDefaults || null == this.bankCopy) {
            // Copies bank's current value, which is either the loaded one or the default set just
            // above.
            this.bankCopy = new BankBlock(this.bank.getValue((byte) 56), this);
         }

         if (allDefaults || null == this.preset) {
            this.preset = new PresetBlock(this);
         }

         if (allDefaults || null == this.clanChat) {
            this.clanChat = new ClanChatBlock(this);
         }

         if (allDefaults || null == this.farming) {
            this.farming = new FarmingBlock(this);
         }

         if (allDefaults || this.shop == null) {
            this.shop = new ShopBlock(this);
         }

         if (allDefaults || this.workerThreads == null) {
            this.workerThreads = new InventoryBlock(this);
         }

         if (allDefaults || this.quests == null) {
            this.quests = new QuestBlock(this);
         }

         if (allDefaults || this.loadingSetting == null) {
            this.loadingSetting = new ShrinkingState(this);
         }

         if (allDefaults || null == this.config) {
            this.config = new SegmentState(this);
         }

         // Only these six checks include partialDefaults. That is how load discards the
         // WidgetBlock and store values for versions before 32 and for every legacy version.
         if (allDefaults || partialDefaults || null == this.brightness) {
            this.brightness = new WidgetBlock(this);
         }

         if (allDefaults || partialDefaults || this.opacity == null) {
            this.opacity = new WidgetBlock(this);
         }

         if (allDefaults || partialDefaults || null == this.overlayOpacity) {
            this.overlayOpacity = new WidgetBlock(this);
         }

         if (allDefaults || partialDefaults || null == this.scale) {
            this.scale = new WidgetBlock(this);
         }

         if (allDefaults || partialDefaults || this.widgetFive == null) {
            this.widgetFive = new WidgetBlock(this);
         }

         if (allDefaults || partialDefaults || null == this.store) {
            this.store = new TutorialBlock(this);
         }

      } catch (RuntimeException e) {
         // Wraps any failure with a method tag and rethrows it.
         throw SegmentState.wrapException(e, "ahm.t(" + ')');
      }
   }

   /**
    * Sets the flag on the given BagBlock and then runs refreshAll. reapplyOption does the same
    * inside the exception wrapper.
    */
   public void writeBag(BagBlock block, boolean flag) {
      block.setFlag(flag, (byte) -8);
      this.refreshAll(1831397629);
   }

   /**
    * Writes 42 single bytes into a buffer created with BUFFER_SIZE capacity: the version, then 41
    * values in exactly the order load reads a version-34 layout. The four mirror fields have no
    * byte, so a reload rebuilds them from their sources. Every field must be non-null, which load
    * and the constructors ensure.
    */
   public ByteBuffer2 serialize(int unused) {
      try {
         ByteBuffer2 data = new ByteBuffer2(BUFFER_SIZE);
         // The version written is always VERSION_CEILING, so reading this output back passes every
         // gate in load and takes no legacy path.
         data.writeByte(VERSION_CEILING, (byte) -80);
         data.writeByte(this.drawDistance.getValue(-1570038918), (byte) -94);
         data.writeByte(this.screenSize.getValue((short) 149), (byte) -8);
         data.writeByte(this.textureDetail.getValue(-1290764522), (byte) -121);
         data.writeByte(this.lightDetail.getValue((byte) -24), (byte) -90);
         data.writeByte(this.waterDetail.getValue((byte) -18), (byte) -110);
         data.writeByte(this.bloom.getValue(2015975676), (byte) -90);
         data.writeByte(this.fog.getValue((byte) 123), (byte) -47);
         data.writeByte(this.hideRoofs.getValue(-1236098450), (byte) -41);
         data.writeByte(this.groundBlending.getValue(-1494780014), (byte) -30);
         // flickering, shadows, loadingSetting and config are written through getIndex or
         // getModeValue instead of getValue. load passes the stored byte straight back into each
         // one's constructor.
         data.writeByte(this.flickering.getIndex(713107291), (byte) -15);
         data.writeByte(this.characterShadows.getValue(861969737), (byte) -126);
         data.writeByte(this.particles.getValue((short) 19005), (byte) -13);
         data.writeByte(this.entityDetail.getValue(-198432531), (byte) -55);
         data.writeByte(this.customCursor.getValue(408135471), (byte) -64);
         data.writeByte(this.antiAliasing.getValue(276075501), (byte) -5);
         // Placeholder for the byte that load reads and discards for version 34. Without it,
         // cpuUsage and every later field would be read one byte early.
         data.writeByte(0, (byte) -9);
         data.writeByte(this.cpuUsage.getValue(2109707540), (byte) -63);
         data.writeByte(this.vsync.getValue((short) -11325), (byte) -124);
         data.writeByte(this.shadows.getModeValue(841857770), (byte) -37);
         data.writeByte(this.ambientOcclusion.getValue((byte) -65), (byte) -11);
         data.writeByte(this.textures.getValue(-2024465269), (byte) -57);
         data.writeByte(this.groundDecoration.getValue(-183839971), (byte) -114);
         data.writeByte(this.detailLevel.getValue(1147949931), (byte) -79);
         data.writeByte(this.rendererChoice.getValue(1526939581), (byte) -115);
         // Placeholder for the byte that load reads and discards after rendererChoice.
         data.writeByte(0, (byte) -35);
         data.writeByte(this.displayMode.getValue(-1603804637), (byte) -63);
         data.writeByte(this.bank.getValue((byte) 29), (byte) -113);
         data.writeByte(this.preset.getValue(-1704292748), (byte) -50);
         data.writeByte(this.clanChat.getValue((short) 16829), (byte) -48);
         data.writeByte(this.farming.getValue((short) 30661), (byte) -108);
         data.writeByte(this.shop.getValue((byte) -2), (byte) -25);
         data.writeByte(this.workerThreads.getValue(205649805), (byte) -103);
         data.writeByte(this.quests.getValue((byte) -111), (byte) -101);
         data.writeByte(this.loadingSetting.getIndex((byte) 4), (byte) -75);
         data.writeByte(this.config.getIndex((byte) -53), (byte) -75);
         data.writeByte(this.brightness.getValue(-1678914803), (byte) -58);
         data.writeByte(this.opacity.getValue(-1678914803), (byte) -36);
         data.writeByte(this.overlayOpacity.getValue(-1678914803), (byte) -122);
         data.writeByte(this.scale.getValue(-1678914803), (byte) -114);
         data.writeByte(this.widgetFive.getValue(-1678914803), (byte) -41);
         data.writeByte(this.store.getValue(1057069209), (byte) -6);
         return data;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.a(" + ')');
      }
   }

   /**
    * Applies an index to any Ticker-based block and then checks all blocks through refreshAll. A
    * failure in either step is wrapped and rethrown. processQueue uses this method to change
    * overlayOpacity.
    */
   public void setOption(Ticker target, int index, int unused) {
      try {
         target.setValue(index, (byte) -8);
         this.refreshAll(2107757190);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.n(" + ')');
      }
   }

   /**
    * Same two steps as writeBag, with the flag change and refreshAll inside the exception wrapper.
    */
   public void reapplyOption(BagBlock flagBlock, boolean flag, short unused) {
      try {
         flagBlock.setFlag(flag, (byte) -22);
         this.refreshAll(1935784107);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.e(" + ')');
      }
   }

   /**
    * Runs each block's own check, mirrors included, in field order. A few blocks use differently
    * named checks: validateState, normalize, normalizeMode, checkLow and checkIndex. Every field
    * must already be non-null, or the first null one stops the pass with an exception that is
    * wrapped and rethrown.
    */
   void refreshAll(int unused) {
      try {
         this.drawDistance.validate(368647589);
         this.screenSize.validate(1014867264);
         this.textureDetail.validate(-1792041915);
         this.statsBackup.validate(1008787275);
         this.lightDetail.validate(-2047178112);
         this.waterDetail.validate(-504048358);
         this.bloom.validate(1362149824);
         this.fog.validate(1024953943);
         this.hideRoofs.validate(976249462);
         this.groundBlending.validate(2086400589);
         this.flickering.validateState(-2080215076);
         this.characterShadows.normalize(1270550852);
         this.particles.validate(-1435394998);
         this.entityDetail.validate((byte) 57);
         this.customCursor.validate(312142299);
         this.antiAliasing.validate(940216672);
         this.cpuUsage.validate(-982657553);
         this.vsync.validate((short) 597);
         this.shadows.normalizeMode((byte) -93);
         this.tradeListView.normalizeMode((byte) -39);
         this.ambientOcclusion.validate(-229737876);
         this.textures.validate((byte) 79);
         this.groundDecoration.validate(1649055365);
         this.detailLevel.validate(-1154429861);
         this.rendererChoice.validate(165086590);
         this.activeRenderer.validate(-495761276);
         this.displayMode.validate(-1970731330);
         this.bank.validate(-1661566070);
         this.bankCopy.validate(-991340016);
         this.preset.validate(2028879959);
         this.clanChat.validate(213665647);
         this.farming.validate((byte) 1);
         this.shop.validate((byte) 5);
         this.workerThreads.validate(-1518281886);
         this.quests.validate((byte) -49);
         this.loadingSetting.checkLow((byte) 7);
         this.config.checkIndex(-573167010);
         this.brightness.validate(1895410704);
         this.opacity.validate(1514127441);
         this.overlayOpacity.validate(16888820);
         this.scale.validate(-1820872237);
         this.widgetFive.validate(-2118036453);
         this.store.validate(1916306645);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.y(" + ')');
      }
   }

   /**
    * Returns the context fixed at construction.
    */
   public ClientContext getContext(int unused) {
      try {
         return this.context;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.b(" + ')');
      }
   }

   /**
    * Plain accessor for the same context field.
    */
   public ClientContext getContext() {
      return this.context;
   }

   /**
    * Applies the same rules in the same order as initDefaults: allDefaults replaces all blocks,
    * partialDefaults forces the last six, and mirrors follow their sources. It has no exception
    * wrapper.
    */
   void initFields(boolean allDefaults, boolean partialDefaults) {
      if (allDefaults || null == drawDistance) {
         drawDistance = new LevelSet(this);
      }
      if (allDefaults || screenSize == null) {
         screenSize = new StatBlock(this);
      }
      if (allDefaults || textureDetail == null) {
         textureDetail = new VarpBlock(this);
      }
      if (allDefaults || null == statsBackup) {
         statsBackup = new StatBlock(screenSize.getValue((short) 149), this);
      }
      if (allDefaults || lightDetail == null) {
         lightDetail = new PrayerBlock(this);
      }
      if (allDefaults || waterDetail == null) {
         waterDetail = new MusicSet(this);
      }
      if (allDefaults || bloom == null) {
         bloom = new BestiaryBlock(this);
      }
      if (allDefaults || null == fog) {
         fog = new SettingsBlock(this);
      }
      if (allDefaults || hideRoofs == null) {
         hideRoofs = new WorldMapBlock(this);
      }
      if (allDefaults || null == groundBlending) {
         groundBlending = new FriendsBlock(this);
      }
      if (allDefaults || flickering == null) {
         flickering = new PathState(this);
      }
      if (allDefaults || null == characterShadows) {
         characterShadows = new TickCounter(this);
      }
      if (allDefaults || null == particles) {
         particles = new ClueBlock(this);
      }
      if (allDefaults || null == entityDetail) {
         entityDetail = new SoundBlock(this);
      }
      if (allDefaults || customCursor == null) {
         customCursor = new ChatLogBlock(this);
      }
      if (allDefaults || antiAliasing == null) {
         antiAliasing = new GearBlock(this);
      }
      if (allDefaults || cpuUsage == null) {
         cpuUsage = new LevelSwitch(this);
      }
      if (allDefaults || vsync == null) {
         vsync = new SpriteBlock(this);
      }
      if (allDefaults || null == shadows) {
         shadows = new ModeSelector(this);
      }
      if (allDefaults || tradeListView == null) {
         // This mirror copies shadows after any rebuild above, but only when it is null or
         // allDefaults is set.
         tradeListView = new ModeSelector(shadows.getModeValue(581610980), this);
      }
      if (allDefaults || ambientOcclusion == null) {
         ambientOcclusion = new CombatBlock(this);
      }
      if (allDefaults || textures == null) {
         textures = new SummoningBlock(this);
      }
      if (allDefaults || groundDecoration == null) {
         groundDecoration = new NotesBlock(this);
      }
      if (allDefaults || detailLevel == null) {
         detailLevel = new JournalBlock(this);
      }
      if (allDefaults || rendererChoice == null) {
         rendererChoice = new BagBlock(this);
      }
      if (allDefaults || null == activeRenderer) {
         activeRenderer = new BagBlock(rendererChoice.getValue(1526939581), this);
      }
      if (allDefaults || null == displayMode) {
         displayMode = new GrandExchangeBlock(this);
      }
      if (allDefaults || null == bank) {
         bank = new BankBlock(this);
      }
      if (allDefaults || null == bankCopy) {
         // Copies bank's value after bank has been ensured non-null just above.
         bankCopy = new BankBlock(bank.getValue((byte) 93), this);
      }
      if (allDefaults || null == preset) {
         preset = new PresetBlock(this);
      }
      if (allDefaults || null == clanChat) {
         clanChat = new ClanChatBlock(this);
      }
      if (allDefaults || null == farming) {
         farming = new FarmingBlock(this);
      }
      if (allDefaults || shop == null) {
         shop = new ShopBlock(this);
      }
      if (allDefaults || workerThreads == null) {
         workerThreads = new InventoryBlock(this);
      }
      if (allDefaults || quests == null) {
         quests = new QuestBlock(this);
      }
      if (allDefaults || loadingSetting == null) {
         loadingSetting = new ShrinkingState(this);
      }
      if (allDefaults || null == config) {
         config = new SegmentState(this);
      }
      if (allDefaults || partialDefaults || null == brightness) {
         brightness = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || opacity == null) {
         opacity = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == overlayOpacity) {
         overlayOpacity = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == scale) {
         scale = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || widgetFive == null) {
         widgetFive = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == store) {
         store = new TutorialBlock(this);
      }
   }

   /**
    * Another accessor for the construction-time context.
    */
   public ClientContext getClientContext() {
      return context;
   }

   /**
    * Reads the pre-23 layout with the same reads, gates and skips as loadFromBuffer, without the
    * exception wrapper. It sets only the fields this layout carries; the rest stay as they are
    * until an initDefaults call fills the nulls.
    */
   void loadLegacy(ByteBuffer2 data, int version) {
      this.waterDetail = new MusicSet(data.readUnsignedByte(1574591033), this);
      // Moves the read position forward by a fixed step without reading. The same jump appears
      // again after characterShadows.
      data.position += 229576651;


      // The stored byte plus 1 becomes the mode. Example: a stored 0 yields a ModeSelector built
      // with 1.
      this.shadows = new ModeSelector(data.readUnsignedByte(-707325529) + 1, this);
      this.characterShadows = new TickCounter(data.readUnsignedByte(673930097), this);
      data.position += 229576651;
      this.particles = new ClueBlock(data.readUnsignedByte(-994716416), this);
      this.hideRoofs = new WorldMapBlock(data.readUnsignedByte(-1076822789), this);
      // A byte that is read and discarded between hideRoofs and groundDecoration.
      data.readUnsignedByte(1783165505);
      this.groundDecoration = new NotesBlock(data.readUnsignedByte(-1584601867), this);
      // customCursor takes the larger of two bytes. Before version 17 only one exists and the
      // other counts as 0. Example: bytes 3 and 5 give 5, and in a version 12 layout a byte of 3
      // gives 3.
      int baseValue = data.readUnsignedByte(-1764707544);
      int extraValue = 0;
      if (version >= 17) {
         extraValue = data.readUnsignedByte(1843712966);
      }

      this.customCursor = new ChatLogBlock(baseValue > extraValue ? baseValue : extraValue, this);
      // Both flags start at 1, so a missing byte counts as set. Each one read becomes 1 only when
      // its byte is exactly 1.
      int primaryFlag = 1;
      int secondaryFlag = 1;
      if (version >= 2) {
         primaryFlag = data.readUnsignedByte(-1637678232) == 1? 1 : 0;
         if (version >= 17) {
            secondaryFlag = data.readUnsignedByte(1588682669) == 1? 1 : 0;
         }
      } else {
         primaryFlag = data.readUnsignedByte(-1177944398) == 1? 1 : 0;
         data.readUnsignedByte(972216658);
      }

      // entityDetail is 1 if either flag is set. Because secondaryFlag stays 1 below version 17,
      // entityDetail can only be 0 for version 17 or later, and then only when both bytes differ
      // from 1.
      this.entityDetail = new SoundBlock((primaryFlag | secondaryFlag) != 0? 1 : 0, this);
      this.displayMode = new GrandExchangeBlock(data.readUnsignedByte(-423407671), this);
      this.groundBlending = new FriendsBlock(data.readUnsignedByte(-1417287336), this);
      this.screenSize = new StatBlock(data.readUnsignedByte(389836945), this);
      this.store = new TutorialBlock(data.readUnsignedByte(1163556584), this);
      this.brightness = new WidgetBlock(data.readUnsignedByte(584637217), this);
      if (version >= 20) {
         this.overlayOpacity = new WidgetBlock(data.readUnsignedByte(1936222024), this);
      } else {
         // Before version 20 there is no overlayOpacity byte, so it copies brightness's value just
         // read.
         this.overlayOpacity = new WidgetBlock(this.brightness.getValue(-1678914803), this);
      }

      this.scale = new WidgetBlock(data.readUnsignedByte(2077244364), this);
      this.opacity = new WidgetBlock(data.readUnsignedByte(1590085217), this);
      if (version >= 21) {
         this.widgetFive = new WidgetBlock(data.readUnsignedByte(-1325157317), this);
      } else {
         // Before version 21 there is no widgetFive byte, so it copies scale's value.
         this.widgetFive = new WidgetBlock(this.scale.getValue(-1678914803), this);
      }

      // From version 1 two unsigned shorts are read here and dropped, only to move past them.
      if (version >= 1) {
         data.readUnsignedShort((byte) 98);
         data.readUnsignedShort((byte) 33);
      }

      // Only versions 3 to 5 carry this extra byte.
      if (version >= 3 && version < 6) {
         data.readUnsignedByte(-2096961445);
      }

      if (version >= 4) {
         this.vsync = new SpriteBlock(data.readUnsignedByte(-334872714), this);
      }

      // A four-byte big-endian value present in every legacy layout, read and dropped.
      data.readIntBE((byte) 1);
      if (version >= 6) {
         this.bank = new BankBlock(data.readUnsignedByte(-1558309852), this);
      }

      if (version >= 7) {
         this.workerThreads = new InventoryBlock(data.readUnsignedByte(-1947908363), this);
      }

      if (version >= 8) {
         data.readUnsignedByte(1903249156);
      }

      if (version >= 9) {
         this.bloom = new BestiaryBlock(data.readUnsignedByte(2098165939), this);
      }

      if (version >= 10) {
         this.lightDetail = new PrayerBlock(data.readUnsignedByte(-937451221), this);
      }

      if (version >= 11) {
         this.preset = new PresetBlock(data.readUnsignedByte(-827789765), this);
      }

      // From version 12 this second particles byte replaces the value read earlier in the method.
      if (version >= 12) {
         this.particles = new ClueBlock(data.readUnsignedByte(2008615746), this);
      }

      if (version >= 13) {
         this.flickering = new PathState(data.readUnsignedByte(597996729), this);
      }

      if (version >= 14) {
         this.rendererChoice = new BagBlock(data.readUnsignedByte(-1070095106), this);
      }

      if (version >= 15) {
         this.farming = new FarmingBlock(data.readUnsignedByte(-284375543), this);
      }

      if (version >= 16) {
         this.detailLevel = new JournalBlock(data.readUnsignedByte(1453034664), this);
      }

      if (version >= 18) {
         this.clanChat = new ClanChatBlock(data.readUnsignedByte(-323845428), this);
      }

      if (version >= 19) {
         this.ambientOcclusion = new CombatBlock(data.readUnsignedByte(-804155468), this);
      }

      if (version >= 22) {
         this.shop = new ShopBlock(data.readUnsignedByte(217234798), this);
      }

   }

   /**
    * Same reads, gates and skips as loadLegacy and loadFromBuffer, with no exception wrapper. The
    * same derivations apply: the mode plus 1, the larger of two bytes for customCursor, and the
    * flag OR for entityDetail.
    */
   void loadLegacyAlt(ByteBuffer2 data, int version) {
      this.waterDetail = new MusicSet(data.readUnsignedByte(1674204243), this);
      data.position += 229576651;
      // The stored byte is increased by 1 before ModeSelector receives it.
      this.shadows = new ModeSelector(data.readUnsignedByte(865429056) + 1, this);
      this.characterShadows = new TickCounter(data.readUnsignedByte(-1217360904), this);
      data.position += 229576651;
      this.particles = new ClueBlock(data.readUnsignedByte(-398333822), this);
      this.hideRoofs = new WorldMapBlock(data.readUnsignedByte(-259670283), this);
      data.readUnsignedByte(-1417525127);
      this.groundDecoration = new NotesBlock(data.readUnsignedByte(936788226), this);
      int baseValue = data.readUnsignedByte(1591743094);
      int extraValue = 0;
      if (version >= 17) {
         extraValue = data.readUnsignedByte(1957551823);
      }

      // Takes the larger of the two bytes, where the second counts as 0 before version 17.
      this.customCursor = new ChatLogBlock(baseValue > extraValue ? baseValue : extraValue, this);
      int primaryFlag = 1;
      int secondaryFlag = 1;
      if (version >= 2) {
         primaryFlag = data.readUnsignedByte(1917266669) == 1? 1 : 0;
         if (version >= 17) {
            secondaryFlag = data.readUnsignedByte(209704089) == 1 ? 1 : 0;
         }
      } else {
         primaryFlag = data.readUnsignedByte(-980709500) == 1?  1 : 0;
         data.readUnsignedByte(1112382897);
      }

      // Gives 1 unless the version is 17 or later and neither flag byte equals 1.
      this.entityDetail = new SoundBlock((primaryFlag | secondaryFlag) != 0 ? 1 : 0, this);
      this.displayMode = new GrandExchangeBlock(data.readUnsignedByte(-474998497), this);
      this.groundBlending = new FriendsBlock(data.readUnsignedByte(1346448662), this);
      this.screenSize = new StatBlock(data.readUnsignedByte(-10662152), this);
      this.store = new TutorialBlock(data.readUnsignedByte(-22536451), this);
      this.brightness = new WidgetBlock(data.readUnsignedByte(-2049418587), this);
      if (version >= 20) {
         this.overlayOpacity = new WidgetBlock(data.readUnsignedByte(1455846243), this);
      } else {
         // Copies brightness when the layout predates version 20.
         this.overlayOpacity = new WidgetBlock(this.brightness.getValue(-1678914803), this);
      }

      this.scale = new WidgetBlock(data.readUnsignedByte(-390386384), this);
      this.opacity = new WidgetBlock(data.readUnsignedByte(-1227857503), this);
      if (version >= 21) {
         this.widgetFive = new WidgetBlock(data.readUnsignedByte(665838883), this);
      } else {
         // Copies scale when the layout predates version 21.
         this.widgetFive = new WidgetBlock(this.scale.getValue(-1678914803), this);
      }

      if (version >= 1) {
         data.readUnsignedShort((byte) -28);
         data.readUnsignedShort((byte) -24);
      }

      if (version >= 3 && version < 6) {
         data.readUnsignedByte(667145463);
      }

      if (version >= 4) {
         this.vsync = new SpriteBlock(data.readUnsignedByte(2072151448), this);
      }

      // A four-byte big-endian value read and dropped to reach the bank byte.
      data.readIntBE((byte) 1);
      if (version >= 6) {
         this.bank = new BankBlock(data.readUnsignedByte(517153311), this);
      }

      if (version >= 7) {
         this.workerThreads = new InventoryBlock(data.readUnsignedByte(738004556), this);
      }

      if (version >= 8) {
         data.readUnsignedByte(328959451);
      }

      if (version >= 9) {
         this.bloom = new BestiaryBlock(data.readUnsignedByte(53675181), this);
      }

      if (version >= 10) {
         this.lightDetail = new PrayerBlock(data.readUnsignedByte(1669004422), this);
      }

      if (version >= 11) {
         this.preset = new PresetBlock(data.readUnsignedByte(-64848409), this);
      }

      if (version >= 12) {
         // A version 12 or later layout overwrites the particles value read near the start.
         this.particles = new ClueBlock(data.readUnsignedByte(1107428007), this);
      }

      if (version >= 13) {
         this.flickering = new PathState(data.readUnsignedByte(-924730885), this);
      }

      if (version >= 14) {
         this.rendererChoice = new BagBlock(data.readUnsignedByte(-273232263), this);
      }

      if (version >= 15) {
         this.farming = new FarmingBlock(data.readUnsignedByte(-1091477561), this);
      }

      if (version >= 16) {
         this.detailLevel = new JournalBlock(data.readUnsignedByte(-1540844924), this);
      }

      if (version >= 18) {
         this.clanChat = new ClanChatBlock(data.readUnsignedByte(-809735650), this);
      }

      if (version >= 19) {
         this.ambientOcclusion = new CombatBlock(data.readUnsignedByte(-1616226009), this);
      }

      if (version >= 22) {
         this.shop = new ShopBlock(data.readUnsignedByte(-1328556591), this);
      }

   }

   /**
    * Writes the same 42 bytes in the same order as serialize, with VERSION_CEILING first and zero
    * placeholders at the two dropped positions, but without the exception wrapper.
    */
   public ByteBuffer2 serializeV2() {
      ByteBuffer2 data = new ByteBuffer2(BUFFER_SIZE);
      data.writeByte(VERSION_CEILING, (byte) -58);
      data.writeByte(this.drawDistance.getValue(-372415195), (byte) -44);
      data.writeByte(this.screenSize.getValue((short) 149), (byte) -120);
      data.writeByte(this.textureDetail.getValue(-1290764522), (byte) -42);
      data.writeByte(this.lightDetail.getValue((byte) -50), (byte) -26);
      data.writeByte(this.waterDetail.getValue((byte) -85), (byte) -15);
      data.writeByte(this.bloom.getValue(2110162498), (byte) -40);
      data.writeByte(this.fog.getValue((byte) 103), (byte) -97);
      data.writeByte(this.hideRoofs.getValue(-1236098450), (byte) -124);
      data.writeByte(this.groundBlending.getValue(-507615044), (byte) -89);
      data.writeByte(this.flickering.getIndex(1585730249), (byte) -27);
      data.writeByte(this.characterShadows.getValue(-225917968), (byte) -127);
      data.writeByte(this.particles.getValue((short) 17907), (byte) -42);
      data.writeByte(this.entityDetail.getValue(-198432531), (byte) -85);
      data.writeByte(this.customCursor.getValue(820856142), (byte) -77);
      data.writeByte(this.antiAliasing.getValue(-288548230), (byte) -54);
      // Stands in for the byte that load discards for version 34.
      data.writeByte(0, (byte) -102);
      data.writeByte(this.cpuUsage.getValue(2024577246), (byte) -9);
      data.writeByte(this.vsync.getValue((short) -24559), (byte) -52);
      data.writeByte(this.shadows.getModeValue(988098853), (byte) -63);
      data.writeByte(this.ambientOcclusion.getValue((byte) -43), (byte) -28);
      data.writeByte(this.textures.getValue(-381900950), (byte) -17);
      data.writeByte(this.groundDecoration.getValue(-785084324), (byte) -71);
      data.writeByte(this.detailLevel.getValue(1147949931), (byte) -44);
      data.writeByte(this.rendererChoice.getValue(1526939581), (byte) -14);
      // Stands in for the byte that load discards after rendererChoice.
      data.writeByte(0, (byte) -69);
      data.writeByte(this.displayMode.getValue(-192995708), (byte) -108);
      data.writeByte(this.bank.getValue((byte) 67), (byte) -19);
      data.writeByte(this.preset.getValue(-1965255457), (byte) -24);
      data.writeByte(this.clanChat.getValue((short) 28201), (byte) -31);
      data.writeByte(this.farming.getValue((short) 8728), (byte) -89);
      data.writeByte(this.shop.getValue((byte) -41), (byte) -96);
      data.writeByte(this.workerThreads.getValue(-1002570736), (byte) -24);
      data.writeByte(this.quests.getValue((byte) -67), (byte) -10);
      data.writeByte(this.loadingSetting.getIndex((byte) 4), (byte) -113);
      data.writeByte(this.config.getIndex((byte) -42), (byte) -73);
      data.writeByte(this.brightness.getValue(-1678914803), (byte) -30);
      data.writeByte(this.opacity.getValue(-1678914803), (byte) -118);
      data.writeByte(this.overlayOpacity.getValue(-1678914803), (byte) -118);
      data.writeByte(this.scale.getValue(-1678914803), (byte) -15);
      data.writeByte(this.widgetFive.getValue(-1678914803), (byte) -8);
      data.writeByte(this.store.getValue(1069366413), (byte) -76);
      return data;
   }

   /**
    * Rebuilds nothing. It runs the same per-block checks as refreshAll in the same order, without
    * the exception wrapper, and needs every field non-null just as refreshAll does.
    */
   void resetAll() {
      this.drawDistance.validate(368647589);
      this.screenSize.validate(-445714782);
      this.textureDetail.validate(-807055713);
      this.statsBackup.validate(1184803704);
      this.lightDetail.validate(624337823);
      this.waterDetail.validate(1088554723);
      this.bloom.validate(1599771906);
      this.fog.validate(1285205646);
      this.hideRoofs.validate(1874504287);
      this.groundBlending.validate(2086400589);
      this.flickering.validateState(-2085041885);
      this.characterShadows.normalize(2038939350);
      this.particles.validate(-1434309079);
      this.entityDetail.validate((byte) 97);
      this.customCursor.validate(-448349702);
      this.antiAliasing.validate(935922190);
      this.cpuUsage.validate(-517283454);
      this.vsync.validate((short) 597);
      this.shadows.normalizeMode((byte) -21);
      this.tradeListView.normalizeMode((byte) -65);
      this.ambientOcclusion.validate(463778955);
      this.textures.validate((byte) 53);
      this.groundDecoration.validate(1649055365);
      this.detailLevel.validate(-1154429861);
      this.rendererChoice.validate(-13949130);
      this.activeRenderer.validate(670643823);
      this.displayMode.validate(-734334811);
      this.bank.validate(542231280);
      this.bankCopy.validate(-1798221052);
      this.preset.validate(2028879959);
      this.clanChat.validate(213665647);
      this.farming.validate((byte) 1);
      this.shop.validate((byte) 9);
      this.workerThreads.validate(525972717);
      this.quests.validate((byte) 71);
      this.loadingSetting.checkLow((byte) 7);
      this.config.checkIndex(-1760275063);
      this.brightness.validate(-121396365);
      this.opacity.validate(-269932380);
      this.overlayOpacity.validate(813695810);
      this.scale.validate(-997722404);
      this.widgetFive.validate(713476458);
      this.store.validate(-1436175264);
   }

   /**
    * Produces the same byte layout as serialize: 42 bytes starting with VERSION_CEILING, with 0 in
    * the two positions load discards and no bytes for the mirrors.
    */
   public ByteBuffer2 serializeAlt() {
      ByteBuffer2 data = new ByteBuffer2(BUFFER_SIZE);
      data.writeByte(VERSION_CEILING, (byte) -92);
      data.writeByte(this.drawDistance.getValue(712035303), (byte) -99);
      data.writeByte(this.screenSize.getValue((short) 149), (byte) -41);
      data.writeByte(this.textureDetail.getValue(-1290764522), (byte) -34);
      data.writeByte(this.lightDetail.getValue((byte) -88), (byte) -116);
      data.writeByte(this.waterDetail.getValue((byte) 29), (byte) -65);
      data.writeByte(this.bloom.getValue(2023038999), (byte) -26);
      data.writeByte(this.fog.getValue((byte) 95), (byte) -19);
      data.writeByte(this.hideRoofs.getValue(-1236098450), (byte) -58);
      data.writeByte(this.groundBlending.getValue(1168629232), (byte) -117);
      data.writeByte(this.flickering.getIndex(667536289), (byte) -72);
      data.writeByte(this.characterShadows.getValue(-126404851), (byte) -112);
      data.writeByte(this.particles.getValue((short) 17542), (byte) -113);
      data.writeByte(this.entityDetail.getValue(-198432531), (byte) -62);
      data.writeByte(this.customCursor.getValue(1599811924), (byte) -94);
      data.writeByte(this.antiAliasing.getValue(-1273124038), (byte) -26);
      data.writeByte(0, (byte) -67);
      data.writeByte(this.cpuUsage.getValue(28272065), (byte) -123);
      data.writeByte(this.vsync.getValue((short) 3), (byte) -86);
      data.writeByte(this.shadows.getModeValue(2014368315), (byte) -115);
      data.writeByte(this.ambientOcclusion.getValue((byte) -36), (byte) -91);
      data.writeByte(this.textures.getValue(-299947324), (byte) -117);
      data.writeByte(this.groundDecoration.getValue(-289567877), (byte) -97);
      data.writeByte(this.detailLevel.getValue(1147949931), (byte) -111);
      data.writeByte(this.rendererChoice.getValue(1526939581), (byte) -45);
      data.writeByte(0, (byte) -79);
      data.writeByte(this.displayMode.getValue(-646078350), (byte) -15);
      data.writeByte(this.bank.getValue((byte) 27), (byte) -1);
      data.writeByte(this.preset.getValue(-1046834186), (byte) -128);
      data.writeByte(this.clanChat.getValue((short) 6376), (byte) -86);
      data.writeByte(this.farming.getValue((short) -10750), (byte) -105);
      data.writeByte(this.shop.getValue((byte) -87), (byte) -28);
      data.writeByte(this.workerThreads.getValue(-1150083599), (byte) -104);
      data.writeByte(this.quests.getValue((byte) -77), (byte) -42);
      data.writeByte(this.loadingSetting.getIndex((byte) 4), (byte) -115);
      data.writeByte(this.config.getIndex((byte) -5), (byte) -19);
      data.writeByte(this.brightness.getValue(-1678914803), (byte) -92);
      data.writeByte(this.opacity.getValue(-1678914803), (byte) -22);
      data.writeByte(this.overlayOpacity.getValue(-1678914803), (byte) -58);
      data.writeByte(this.scale.getValue(-1678914803), (byte) -82);
      data.writeByte(this.widgetFive.getValue(-1678914803), (byte) -105);
      data.writeByte(this.store.getValue(-233285240), (byte) -14);
      return data;
   }

   /**
    * Starts from defaults for everything. Because initDefaults(true, ...) rebuilds activeRenderer
    * from rendererChoice, the accountHash-based value set just before it does not remain in the
    * new instance.
    */
   public SaveState(ClientContext context, int accountHash) {
      try {
         this.context = context;
         // osArch is lowercased before the search, so any case of arm in the architecture name
         // matches.
         this.camera = new CameraState(KeyState.availableMemory * -104893917, KeyState.processorCount * -752445275, PlatformInfo.osArch.toLowerCase().indexOf("arm") != -1, ObjectDefinition.defaultName.startsWith("win"));
         this.activeRenderer = new BagBlock(accountHash, this);
         // With allDefaults true every block is replaced, so the mirrors start equal to their
         // sources.
         this.initDefaults(true, true, -628313451);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.<init>(" + ')');
      }
   }

   /**
    * Sets the Ticker's value and then checks all blocks with refreshAll.
    */
   public void writeShort(Ticker target, int index) {
      target.setValue(index, (byte) 15);
      this.refreshAll(2050055278);
   }

   /**
    * Same rules and order as initDefaults and initFields. Each mirror is built only after its
    * source is guaranteed non-null.
    */
   void initAll(boolean allDefaults, boolean partialDefaults) {
      if (allDefaults || null == drawDistance) {
         drawDistance = new LevelSet(this);
      }
      if (allDefaults || screenSize == null) {
         screenSize = new StatBlock(this);
      }
      if (allDefaults || textureDetail == null) {
         textureDetail = new VarpBlock(this);
      }
      if (allDefaults || null == statsBackup) {
         statsBackup = new StatBlock(screenSize.getValue((short) 149), this);
      }
      if (allDefaults || lightDetail == null) {
         lightDetail = new PrayerBlock(this);
      }
      if (allDefaults || waterDetail == null) {
         waterDetail = new MusicSet(this);
      }
      if (allDefaults || bloom == null) {
         bloom = new BestiaryBlock(this);
      }
      if (allDefaults || null == fog) {
         fog = new SettingsBlock(this);
      }
      if (allDefaults || hideRoofs == null) {
         hideRoofs = new WorldMapBlock(this);
      }
      if (allDefaults || groundBlending == null) {
         groundBlending = new FriendsBlock(this);
      }
      if (allDefaults || flickering == null) {
         flickering = new PathState(this);
      }
      if (allDefaults || null == characterShadows) {
         characterShadows = new TickCounter(this);
      }
      if (allDefaults || null == particles) {
         particles = new ClueBlock(this);
      }
      if (allDefaults || null == entityDetail) {
         entityDetail = new SoundBlock(this);
      }
      if (allDefaults || customCursor == null) {
         customCursor = new ChatLogBlock(this);
      }
      if (allDefaults || antiAliasing == null) {
         antiAliasing = new GearBlock(this);
      }
      if (allDefaults || cpuUsage == null) {
         cpuUsage = new LevelSwitch(this);
      }
      if (allDefaults || vsync == null) {
         vsync = new SpriteBlock(this);
      }
      if (allDefaults || null == shadows) {
         shadows = new ModeSelector(this);
      }
      if (allDefaults || tradeListView == null) {
         // Copies shadows only when this mirror is null or allDefaults is set.
         tradeListView = new ModeSelector(shadows.getModeValue(554471972), this);
      }
      if (allDefaults || ambientOcclusion == null) {
         ambientOcclusion = new CombatBlock(this);
      }
      if (allDefaults || textures == null) {
         textures = new SummoningBlock(this);
      }
      if (allDefaults || groundDecoration == null) {
         groundDecoration = new NotesBlock(this);
      }
      if (allDefaults || detailLevel == null) {
         detailLevel = new JournalBlock(this);
      }
      if (allDefaults || rendererChoice == null) {
         rendererChoice = new BagBlock(this);
      }
      if (allDefaults || null == activeRenderer) {
         activeRenderer = new BagBlock(rendererChoice.getValue(1526939581), this);
      }
      if (allDefaults || null == displayMode) {
         displayMode = new GrandExchangeBlock(this);
      }
      if (allDefaults || null == bank) {
         bank = new BankBlock(this);
      }
      if (allDefaults || null == bankCopy) {
         bankCopy = new BankBlock(bank.getValue((byte) 40), this);
      }
      if (allDefaults || null == preset) {
         preset = new PresetBlock(this);
      }
      if (allDefaults || null == clanChat) {
         clanChat = new ClanChatBlock(this);
      }
      if (allDefaults || null == farming) {
         farming = new FarmingBlock(this);
      }
      if (allDefaults || shop == null) {
         shop = new ShopBlock(this);
      }
      if (allDefaults || workerThreads == null) {
         workerThreads = new InventoryBlock(this);
      }
      if (allDefaults || quests == null) {
         quests = new QuestBlock(this);
      }
      if (allDefaults || loadingSetting == null) {
         loadingSetting = new ShrinkingState(this);
      }
      if (allDefaults || null == config) {
         config = new SegmentState(this);
      }
      if (allDefaults || partialDefaults || null == brightness) {
         brightness = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || opacity == null) {
         opacity = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == overlayOpacity) {
         overlayOpacity = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == scale) {
         scale = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || widgetFive == null) {
         widgetFive = new WidgetBlock(this);
      }
      if (allDefaults || partialDefaults || null == store) {
         store = new TutorialBlock(this);
      }
   }

   /**
    * Runs the same checks as refreshAll on every block, in the same order, with no wrapper.
    */
   void resetDefaults() {
      this.drawDistance.validate(368647589);
      this.screenSize.validate(-145328330);
      this.textureDetail.validate(-1208393162);
      this.statsBackup.validate(1841532914);
      this.lightDetail.validate(1861567421);
      this.waterDetail.validate(100778607);
      this.bloom.validate(1438667030);
      this.fog.validate(-1817044304);
      this.hideRoofs.validate(1338950172);
      this.groundBlending.validate(2086400589);
      this.flickering.validateState(-327168382);
      this.characterShadows.normalize(1351134331);
      this.particles.validate(-1149663624);
      this.entityDetail.validate((byte) 59);
      this.customCursor.validate(-361490264);
      this.antiAliasing.validate(1191231620);
      this.cpuUsage.validate(1531129862);
      this.vsync.validate((short) 597);
      this.shadows.normalizeMode((byte) -52);
      this.tradeListView.normalizeMode((byte) -39);
      this.ambientOcclusion.validate(-208185794);
      this.textures.validate((byte) 54);
      this.groundDecoration.validate(1649055365);
      this.detailLevel.validate(-1154429861);
      this.rendererChoice.validate(1678572239);
      this.activeRenderer.validate(-1338750783);
      this.displayMode.validate(-1494205483);
      this.bank.validate(-1846939977);
      this.bankCopy.validate(-1784277442);
      this.preset.validate(2028879959);
      this.clanChat.validate(213665647);
      this.farming.validate((byte) 1);
      this.shop.validate((byte) 32);
      this.workerThreads.validate(-1905715572);
      this.quests.validate((byte) -21);
      this.loadingSetting.checkLow((byte) 7);
      this.config.checkIndex(-477817111);
      this.brightness.validate(-1987687766);
      this.opacity.validate(1021517649);
      this.overlayOpacity.validate(-831990970);
      this.scale.validate(1698236813);
      this.widgetFive.validate(-1341510364);
      this.store.validate(-747289282);
   }

   /**
    * The reader load calls for versions below 23. Any exception stops it and load falls back to
    * all defaults. Reads follow a fixed order with version gates, so a wrong gate misaligns every
    * later field. Fields this layout never carries, such as drawDistance, textureDetail, fog,
    * antiAliasing, cpuUsage, textures, quests, loadingSetting and config, are left untouched here.
    */
   void loadFromBuffer(ByteBuffer2 data, int version, int unused) {
      try {
         this.waterDetail = new MusicSet(data.readUnsignedByte(2062972933), this);
         // Jumps the read position forward by a fixed step without reading, both here and after
         // characterShadows.
         data.position += 229576651;
         // The layout stores the mode one lower than the constructor takes it, hence the +1.
         this.shadows = new ModeSelector(data.readUnsignedByte(1804721160) + 1, this);
         this.characterShadows = new TickCounter(data.readUnsignedByte(-479926146), this);
         data.position += 229576651;
         this.particles = new ClueBlock(data.readUnsignedByte(1980214244), this);
         this.hideRoofs = new WorldMapBlock(data.readUnsignedByte(-1908756442), this);
         // Read and dropped so that groundDecoration comes from the next byte.
         data.readUnsignedByte(1910599973);
         this.groundDecoration = new NotesBlock(data.readUnsignedByte(-2108791666), this);
         // customCursor becomes the larger of baseValue and extraValue. Example: for version 18
         // with bytes 2 and 4 it is 4; for version 10 with a byte of 2 it is 2, since extraValue
         // stays 0.
         int baseValue = data.readUnsignedByte(-1288683897);
         int extraValue = 0;
         if (version >= 17) {
            extraValue = data.readUnsignedByte(-612231196);
         }

         this.customCursor = new ChatLogBlock(baseValue > extraValue ? baseValue : extraValue, this);
         // A flag byte that is absent leaves its flag at 1. A flag byte that is present sets its
         // flag to 1 only if it equals 1, so a stored 2 counts as 0.
         int primaryFlag = 1;
         int secondaryFlag = 1;
         if (version >= 2) {
            primaryFlag = data.readUnsignedByte(-268878969) == 1? 1 : 0;
            if (version >= 17) {
               secondaryFlag = data.readUnsignedByte(-402396805) == 1 ? 1 : 0;
            }
         } else {
            // Version 0 layout: the flag byte is followed by another byte that is skipped by
            // reading it.
            primaryFlag = data.readUnsignedByte(995528566) == 1?  1 : 0;
            data.readUnsignedByte(-671281311);
         }

         // Example: version 10 always yields 1 because secondaryFlag stays 1. Version 20 with
         // bytes 0 and 0 yields 0.
         this.entityDetail = new SoundBlock((primaryFlag | secondaryFlag) != 0? 1 : 0, this);
         this.displayMode = new GrandExchangeBlock(data.readUnsignedByte(-1063129725), this);
         this.groundBlending = new FriendsBlock(data.readUnsignedByte(-243406611), this);
         this.screenSize = new StatBlock(data.readUnsignedByte(2114048463), this);
         this.store = new TutorialBlock(data.readUnsignedByte(-1093752242), this);
         this.brightness = new WidgetBlock(data.readUnsignedByte(3374972), this);
         if (version >= 20) {
            this.overlayOpacity = new WidgetBlock(data.readUnsignedByte(2117415196), this);
         } else {
            // No byte before version 20, so overlayOpacity starts as a copy of brightness.
            this.overlayOpacity = new WidgetBlock(this.brightness.getValue(-1678914803), this);
         }

         this.scale = new WidgetBlock(data.readUnsignedByte(-352530498), this);
         this.opacity = new WidgetBlock(data.readUnsignedByte(1891209705), this);
         if (version >= 21) {
            this.widgetFive = new WidgetBlock(data.readUnsignedByte(1263657447), this);
         } else {
            // No byte before version 21, so widgetFive starts as a copy of scale.
            this.widgetFive = new WidgetBlock(this.scale.getValue(-1678914803), this);
         }

         // Two unsigned shorts from version 1 onward, read only to advance past them.
         if (version >= 1) {
            data.readUnsignedShort((byte) -101);
            data.readUnsignedShort((byte) -88);
         }

         // Only versions 3, 4 and 5 have this byte; version 6 and later do not.
         if (version >= 3 && version < 6) {
            data.readUnsignedByte(1249636049);
         }

         if (version >= 4) {
            this.vsync = new SpriteBlock(data.readUnsignedByte(-1158955905), this);
         }

         // Every legacy version has this four-byte big-endian value, and it is read and dropped.
         data.readIntBE((byte) 1);
         if (version >= 6) {
            this.bank = new BankBlock(data.readUnsignedByte(1405560581), this);
         }

         if (version >= 7) {
            this.workerThreads = new InventoryBlock(data.readUnsignedByte(-1043468470), this);
         }

         // From version 8 a byte sits between workerThreads and bloom and is discarded.
         if (version >= 8) {
            data.readUnsignedByte(-1489703068);
         }

         if (version >= 9) {
            this.bloom = new BestiaryBlock(data.readUnsignedByte(839534175), this);
         }

         if (version >= 10) {
            this.lightDetail = new PrayerBlock(data.readUnsignedByte(-537861118), this);
         }

         if (version >= 11) {
            this.preset = new PresetBlock(data.readUnsignedByte(368221752), this);
         }

         // Replaces the particles value read near the top of this method for version 12 and later.
         if (version >= 12) {
            this.particles = new ClueBlock(data.readUnsignedByte(-2072960321), this);
         }

         if (version >= 13) {
            this.flickering = new PathState(data.readUnsignedByte(-505812805), this);
         }

         if (version >= 14) {
            this.rendererChoice = new BagBlock(data.readUnsignedByte(517209809), this);
         }

         if (version >= 15) {
            this.farming = new FarmingBlock(data.readUnsignedByte(-1316588715), this);
         }

         if (version >= 16) {
            this.detailLevel = new JournalBlock(data.readUnsignedByte(1836801368), this);
         }

         if (version >= 18) {
            this.clanChat = new ClanChatBlock(data.readUnsignedByte(1065909759), this);
         }

         if (version >= 19) {
            this.ambientOcclusion = new CombatBlock(data.readUnsignedByte(494357231), this);
         }

         if (version >= 22) {
            this.shop = new ShopBlock(data.readUnsignedByte(-624348330), this);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.h(" + ')');
      }
   }

   /**
    * Applies the same check to each block as refreshAll, in the same order, without wrapping
    * failures.
    */
   void resetFieldsA() {
      this.drawDistance.validate(368647589);
      this.screenSize.validate(-454797588);
      this.textureDetail.validate(-1062855223);
      this.statsBackup.validate(1206651144);
      this.lightDetail.validate(-1191024388);
      this.waterDetail.validate(-518397651);
      this.bloom.validate(1832728871);
      this.fog.validate(-149027096);
      this.hideRoofs.validate(32491426);
      this.groundBlending.validate(2086400589);
      this.flickering.validateState(1073542289);
      this.characterShadows.normalize(2135862919);
      this.particles.validate(-1636139781);
      this.entityDetail.validate((byte) 112);
      this.customCursor.validate(374294392);
      this.antiAliasing.validate(-985561909);
      this.cpuUsage.validate(1371519880);
      this.vsync.validate((short) 597);
      this.shadows.normalizeMode((byte) -17);
      this.tradeListView.normalizeMode((byte) -122);
      this.ambientOcclusion.validate(-417503891);
      this.textures.validate((byte) 5);
      this.groundDecoration.validate(1649055365);
      this.detailLevel.validate(-1154429861);
      this.rendererChoice.validate(-1511949779);
      this.activeRenderer.validate(449570200);
      this.displayMode.validate(-593076589);
      this.bank.validate(-507933358);
      this.bankCopy.validate(-1028905399);
      this.preset.validate(2028879959);
      this.clanChat.validate(213665647);
      this.farming.validate((byte) 1);
      this.shop.validate((byte) -28);
      this.workerThreads.validate(1440866530);
      this.quests.validate((byte) 3);
      this.loadingSetting.checkLow((byte) 7);
      this.config.checkIndex(-260583808);
      this.brightness.validate(743901778);
      this.opacity.validate(-778012711);
      this.overlayOpacity.validate(457215082);
      this.scale.validate(-966070368);
      this.widgetFive.validate(-192112026);
      this.store.validate(930339898);
   }

   /**
    * A third copy of the refreshAll sequence without the wrapper. Every field must be non-null
    * before it runs.
    */
   void resetFieldsB() {
      this.drawDistance.validate(368647589);
      this.screenSize.validate(-414545618);
      this.textureDetail.validate(-1500224949);
      this.statsBackup.validate(987293177);
      this.lightDetail.validate(-1324620356);
      this.waterDetail.validate(-918745339);
      this.bloom.validate(2147202117);
      this.fog.validate(1101528605);
      this.hideRoofs.validate(1078223247);
      this.groundBlending.validate(2086400589);
      this.flickering.validateState(-1219220098);
      this.characterShadows.normalize(968468829);
      this.particles.validate(-1202157606);
      this.entityDetail.validate((byte) 101);
      this.customCursor.validate(782092615);
      this.antiAliasing.validate(-2064563506);
      this.cpuUsage.validate(755542286);
      this.vsync.validate((short) 597);
      this.shadows.normalizeMode((byte) -92);
      this.tradeListView.normalizeMode((byte) -127);
      this.ambientOcclusion.validate(-396989893);
      this.textures.validate((byte) -21);
      this.groundDecoration.validate(1649055365);
      this.detailLevel.validate(-1154429861);
      this.rendererChoice.validate(-780768647);
      this.activeRenderer.validate(-1994599292);
      this.displayMode.validate(-962150271);
      this.bank.validate(397414392);
      this.bankCopy.validate(-1601823207);
      this.preset.validate(2028879959);
      this.clanChat.validate(213665647);
      this.farming.validate((byte) 1);
      this.shop.validate((byte) 39);
      this.workerThreads.validate(424434019);
      this.quests.validate((byte) -21);
      this.loadingSetting.checkLow((byte) 7);
      this.config.checkIndex(812540964);
      this.brightness.validate(1623083042);
      this.opacity.validate(-2109439117);
      this.overlayOpacity.validate(822969569);
      this.scale.validate(79162184);
      this.widgetFive.validate(81680436);
      this.store.validate(1184992125);
   }

   /**
    * Returns the CameraState built in the constructor; failures are wrapped and rethrown.
    */
   public CameraState getCamera(int unused) {
      try {
         return this.camera;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.k(" + ')');
      }
   }

   /**
    * Returns the construction-time context.
    */
   public ClientContext currentContext() {
      return context;
   }


   /**
    * Returns the construction-time context.
    */
   public ClientContext clientContext() {
      return context;
   }

   /**
    * Sets the Ticker's value and then checks every block through refreshAll.
    */
   public void writeSmall(Ticker selector, int value) {
      selector.setValue(value, (byte) -81);
      this.refreshAll(1964246229);
   }


   /**
    * Returns the construction-time context.
    */
   public ClientContext context() {
      return this.context;
   }

   /**
    * Returns the CameraState made at construction.
    */
   public CameraState getCameraState() {
      return camera;
   }

   /**
    * Returns the CameraState made at construction.
    */
   public CameraState cameraState() {
      return camera;
   }

   /**
    * Returns EntityLoader.archiveIndex multiplied by a fixed factor, with no state of this
    * instance involved.
    */
   public static int getLimit(int unused) {
      try {
         return EntityLoader.archiveIndex * -1093878217;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.d(" + ')');
      }
   }

   /**
    * Takes one int from the script's stack, sets it on overlayOpacity of the shared
    * CachePersistence.preferences instance, then calls saveWorldData and clears
    * client.refreshPending. setOption runs refreshAll before saveWorldData is reached.
    */
   static final void processQueue(ScriptState script, int unused) {
      try {
         // intStackSize is adjusted first, and the adjusted value, scaled, selects the intStack
         // element that becomes the new overlayOpacity value.
         CachePersistence.preferences.setOption(CachePersistence.preferences.overlayOpacity, script.intStack[(script.intStackSize -= 1649055365) * 2086400589], -631315511);
         ClientSync.saveWorldData();
         // Cleared only after the value is set and saveWorldData has returned; an exception in
         // either step leaves the flag as it was.
         client.refreshPending = false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.ana(" + ')');
      }
   }

   /**
    * Stores a scaled form of slot into one of two LoginManager fields chosen by the scaled mode.
    * Mode 185 writes lastRequestA and mode 270 writes lastRequestB; any other mode leaves both
    * unchanged.
    */
   static void setSlotIndex(int slot, byte unused) {
      try {
         if (LoginManager.mode * -421079407 == 185) {
            LoginManager.lastRequestA = slot * -1041481673;
         } else if (270 == LoginManager.mode * -421079407) {
            LoginManager.lastRequestB = -2128077523 * slot;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ahm.ar(" + ')');
      }
   }
}
