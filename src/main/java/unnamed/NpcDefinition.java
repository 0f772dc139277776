/*
 * Describes one interface component: decodeFull and its twin decoders read a component record from
 * a byte buffer into the fields, and the static group loaders decode every file of an archive
 * group into a ModelList held in KeyCodec.groups, with CollisionSweep.flags marking the groups
 * that are fully loaded. A definition then builds what it draws: sprites, sprite masks, fonts and
 * models, where sprites, masks, fonts and mode-1 models are first looked up in one of four static
 * CacheTables under a key that packs the settings shaping the result. After a build the static
 * lastMiss flag tells the caller whether the data was not available yet, so the call can be
 * repeated later. Most int fields are kept multiplied by one constant and read back multiplied by
 * another, so every read and write of a field must use the same pair the rest of the code uses.
 */
package unnamed;

public class NpcDefinition {

  /**
   * Read from type-5 records; getSprite and buildSprite call compact on the sprite data when it is
   * set and put it in bit 38 of the sprite cache key.
   */
  public boolean flipX;

  public int scrollY;

  /** The component's two offsets: ModelHolder.loadPosition sets them (stored * 956398417 / * 1363694477), Tile.opInitWidget zeroes them. */
  public int offsetX;
  public int offsetY;

  public static int cacheKeyA;

  public static int cacheKeyB;

  public static int cacheKeyC;

  public static int cacheKeyD;

  public static int cacheKeyE;

  /** Height above the ground of the point the camera is moved to: set x-2019754013 by SpawnTarget, read x584596939, reset to 0 at login. */
  public static int groupCounterB;

  public String displayName;

  public static int cacheKeyF;

  public static int cacheKeyG;

  public boolean hidden;

  public static int cacheKeyI;

  public static int cacheKeyL;

  public static int cacheKeyJ;

  public static int cacheKeyK;

  public int textShadowColor;

  /**
   * The most recolor or retexture pairs the setters keep: they test against the literal 5 and
   * allocate five-entry arrays, so this constant and those literals have to change together.
   */
  public static final int RECOLOR_LIMIT = 5;

  /**
   * Original texture ids of the retexture pairs, parallel to retextureReplace; the retexture
   * setters allocate both arrays together at five entries, so their lengths always match.
   */
  short[] retextureFind;

  /**
   * Rendered sprites built by getSprite and buildSprite, keyed by the packed type-5 sprite
   * settings and stored with a cost of width times height times four.
   */
  public static CacheTable modelCache;

  /**
   * Sprite masks built by getSpriteMask and its twins, keyed by hashSaltA in the high 32 bits and
   * childIndex in the low 32 bits.
   */
  static CacheTable smallCache;

  /**
   * Fonts from getFont and loadFont, keyed by style, size, flags and font id packed as four 16-bit
   * fields.
   */
  static CacheTable tinyCache;

  /**
   * Mode-1 models from getModel and its twins; the lighting setters purge it, since each model is
   * built with the lighting level in force at the time.
   */
  public static CacheTable modelInstanceCache;

  /**
   * Set by the sprite, model and sequence methods: true when the data they needed was not
   * available yet, false otherwise. It is static, so a caller must read it right after its own
   * call, before any other definition builds something.
   */
  public static boolean lastMiss;

  public Object[] openArgs;

  public int[] inventoryIds;

  /** The amounts of the inventoryIds slots (Mode.setArrayEntry sets both). */
  public int[] itemAmounts;

  /**
   * Stored id of this definition: decodeGroup sets it from (group << 16) + file, and it is read
   * back through -1462015615 for priorityBlock and the sprite mask cache key.
   */
  public int hashSaltA = 230762879;

  /**
   * Low half of the sprite mask cache key, read through 1853260671.
   */
  public int childIndex = 115524481;

  public int priority;

  public int sizeX = 0;

  short[] retextureReplace;

  public Object[] paramObjectsQ;

  public Object[] closeArgs;

  /**
   * Decoded before the type blocks; in a type-6 record a nonzero value means an extra unsigned
   * short for morphStepI follows, so the header must be read first.
   */
  public byte mapFlagsB;

  public int fontFlags;

  public int sizeY;

  public int sizeZ;

  public int modelIdA;

  public int scrollX;

  /**
   * Effect state kept across updateEffects and applyEffects calls; replaced only when it is absent
   * or reports finished.
   */
  public EntityManager effectSystem;

  public int insetX;

  public Object[] paramObjectsX;

  public int menuIndex;

  public int morphCountA;

  /**
   * -1 when the record holds 65535; otherwise the record's low 16 bits added to the high 16 bits
   * of hashSaltA, which carry the group number.
   */
  public int priorityBlock;

  public boolean hasAlpha;

  public int sizeFlagA;

  public int minimapColorB;

  public int minimapColorC;

  public boolean hasOutline;

  public int outlineColor;

  public int borderWidth;

  /** Width after layout, in pixels: read through 2003669791. */
  public int tileX;

  /** Height after layout, in pixels: read through 218097133. */
  public int tileY;

  /** Position inside the parent after layout, in pixels (IntParam.reposition). */
  public int layoutX;
  public int layoutY;

  /**
   * The dynamic children in drawing order. It is the children array itself until a child is moved
   * to the front or back; then it becomes a reordered copy.
   */
  public NpcDefinition[] childDefinitions;

  /** Amount of that item: read through 1637421651. */
  public int regionY;

  public int animBaseA;

  public int animBaseB;

  public int morphSeedD;

  public boolean hasPolygons;

  public int scaleY;

  public int groupCounter;

  public boolean hasMorphSet;

  public int textLineHeight;

  public int modelIdB;

  public boolean modelAltFlag;

  public int brightness;

  public int tint;

  public int[] morphB;

  public boolean hasCollision;

  public boolean isTransparent;

  /**
   * Copied into depthScale, times -1692898621, by the constructor of every new definition.
   */
  public static int defaultDepth = 0;

  public int contourLevel;

  public int turnAnimB;

  public int[] morphIndexB;

  public boolean hasMorphFlag;

  public int scrollOffset;

  public int animFrame;

  public int morphSeedE;

  public NpcDefinition parentDefinition;

  public int morphStepB;

  // The x and y offset of a shown item's model, set from the item (GameTimer.applyComponentDefinition,
  // ComponentOffsets): stored times 1190395023 / 1747589613, read back with -1695702417 / 275524581.
  public int spriteOffsetY;
  public int spriteAngle;
  // The flag of a shown item's sprite request (GameTimer.applyComponentDefinition sets it with the
  // item; SceneManager passes it to the item sprite lookup).
  public boolean highlighted;

  public static int cacheKeyH;

  public boolean hasParams;

  public byte mapFlagsC = 0;

  /**
   * Passed to the item model builders in model modes 2 and 6.
   */
  public ModelData2 renderContext;

  public int clickMask;

  public int morphStepI;

  public boolean hasMorphSpan;

  /**
   * Component type from the record's type byte with its top bit removed; stored times 225919385,
   * read times -93945175, and it picks which type block the decoders read.
   */
  public int definitionType;

  // The sprite mode of a shown item (SceneManager's item sprite request, the object setters):
  // stored times 1107262981, read back with 1559076557; 2 until set.
  public int layer;

  public Object[] paramObjectsR;

  short[] recolorReplace;

  public byte mapFlagsD = 0;

  public int[] slotValues;

  public int textColor;

  public int hoverColor;

  public static int cacheKeyM = -680061997;

  public int turnAnimA;

  public boolean centered;

  public int lineSpacing;

  public int alignX;

  public int alignY;

  public int shadowColor;

  public int hoverTextColor;

  public Object[] dragArgs;

  public static final int FLAG_BIT0 = 1;

  public Object[] paramObjectsI;

  public int animSeqId;

  public int spriteFrame;

  public String examineText;

  public int walkAnimA;

  public int walkAnimB;

  public Object[] dragCompleteArgs;

  public boolean hasTurnAnim;

  public boolean isInteractive;

  public int morphSeedF;

  /**
   * Built from settingsMask and the optional secondary key near the end of decoding;
   * ComponentEvents.DEFAULT until a record is decoded.
   */
  public ComponentEvents definitionKey;

  public boolean hasAnimSeq;

  /**
   * Single bytes per slot from the morph entry list, eleven slots, filled only for the slots the
   * record names; morphBackBytes and morphIndexB are filled the same way.
   */
  public byte[][] morphFrontBytes;

  public int insetY;

  /**
   * Read in the header; in a type-6 record a nonzero value means an extra unsigned short for
   * morphCountA follows.
   */
  public byte mapFlagsA = 0;

  public byte[][] morphBackBytes;

  public int[] morphIndexTable;

  public int dragDeadZone;

  public static final int FLAG_BIT1 = 2;

  public static final int FLAG_BIT2 = 4;

  /**
   * Model source mode, read through -1625794931: getModel returns nothing for 0, builds and caches
   * a mesh for 1, and hands 2, 3, 4, 6 and 7 to the item, player or npc builders.
   */
  public int shadowLevel;

  public String label;

  /**
   * Indexed string values: decoders fill the first entries in order, and the string setters grow
   * the array to fit any larger index.
   */
  public String[] stringParams;

  public int morphStepA;

  /**
   * Indexed int values: unset slots hold -1 when the decoder or a growing setter creates them.
   */
  public int[] intParams;

  public String altName;

  public NpcDefinition[] children;

  public int widthScale;

  public int heightScale;

  public int depthScale;

  public int dragThreshold;

  public boolean hasExtendedFlag;

  public Object[] paramObjectsA;

  public Object[] paramObjectsM;

  public Object[] paramObjectsN;

  public Object[] paramObjectsO;

  public Object[] paramObjectsP;

  public Object[] paramObjectsC;

  public Object[] paramObjectsL;

  public Object[] paramObjectsD;

  public int textureId;

  /**
   * Original colours of the recolor pairs, parallel to recolorReplace; allocated together at five
   * entries by the recolor setters.
   */
  short[] recolorFind;

  public Object[] paramObjectsE;

  public int scaleX;

  public Object[] paramObjectsF;

  public int[] intArraysA;

  public Object[] paramObjectsG;

  public int[] intArraysB;

  public Object[] paramObjectsH;

  public int[] intArraysC;

  public Object[] paramObjectsT;

  public Object[] scrollArgs;

  public Object[] paramObjectsU;

  public int[] intArraysD;

  public Object[] triggerArgs;

  public String actionText;

  public int triggerCount;

  public Object[] paramObjectsJ;

  public int morphStepC;

  public Object[] paramObjectsS;

  public Object[] keyArgs;

  public Object[] hoverArgs;

  public static final int FLAG_BIT3 = 8;

  public Object[] leaveArgs;

  public Object[] resizeArgs;

  public TextLayout textLayout;

  public int modelOffsetZ;

  public Object[] clickArgs;

  public Object[] releaseArgs;

  public Object[] holdArgs;

  public Object[] timerArgs;

  public Object[] targetArgs;

  /** Listener arguments set by script (LoaderState.setNameFromStack, NpcEntity); which event fires them is not shown. */
  public Object[] listenerArgs;

  /** Listener arguments set by script (GameUtil.setStringField and its twins); which event fires them is not shown. */
  public Object[] scriptArgs;
  /** The trigger ids DefinitionLoader.applyStringOperand sets with scriptArgs (the suffix list ScriptParser.findSuffix reads). */
  public int[] scriptFlags;

  /** Listener arguments set by script ops, one field per op as the callers name them; which event fires each is not shown. */
  public Object[] inputText;
  public Object[] handlerArgs;
  public Object[] scratchObjects;
  public Object[] textValue;
  public Object[] labelText;
  /** Set by RegionArray.popStringField (ResourceIndex.dispatchLayout); nothing in the tree reads it. */
  public Object[] textArgs;
  public Object[] extraArgs;
  /** The trigger ids ScriptStack.setScriptString sets with extraArgs (the suffix list ScriptParser.findSuffix reads). */
  public int[] argIndices;

  public boolean usesScripts;

  /**
   * Passed with the two halves of interactionId to buildModelFromParts in model mode 7; read
   * through 54657675.
   */
  public int modelFrame;

  public Object[] paramObjectsK;

  /** Item the component shows (-1 none): read through -420816793. */
  public int index;

  public int dragCycle;

  public String targetVerb;

  /** A name text a script op set from a list (ObjectDefinition2.applyTransform), and the list's mode. */
  public String cachedValue;

  public TransformMode lightGroup;

  /** The on/off flag a script op sets (HostPinger.setToggled, Physics.opSetFlag; 1 sets it). */
  public boolean toggled;

  /**
   * The listener LocDefinition.fireWidgetEvents runs in mode 1, after a sub-interface opened or closed
   * under the root (SubInterfaces.attach, WidgetHelper). No decoder field or op in the tree fills it.
   */
  public Object[] secondaryListener;

  /**
   * The listener run for each component of a group just loaded (LoaderState.queueEntries, and
   * LocDefinition.fireWidgetEvents in mode 0). Not paramObjectsA: BrightnessProvider reads that one
   * when a target mode is cancelled. No decoder field or op in the tree fills it.
   */
  public Object[] loadListener;

  /**
   * The op listener (ListNode.sendWidgetAction runs it with the op's index and text) and the target
   * enter listener (PositionEntry.applyPlayerState). No decoder field or op in the tree fills them.
   */
  public Object[] opScript;

  public Object[] onTargetEnter;

  /** Handed to TargetInfo.param when the component becomes the target; read as targetParam * -466598565. */
  public int targetParam;

  /**
   * A named op (ListNode.sendWidgetAction): when both are set the op goes out as one
   * componentAction packet with the key and the name instead of the numbered button packets. No
   * decoder field or op in the tree fills them.
   */
  public String targetName;

  public TargetKey targetKey;

  /** Pushed by OuterCodec.pushFieldValue; read as ownerIndex * -185128411. Nothing in the tree sets it. */
  public int ownerIndex;

  /** The fourth operand of ScriptOps6.setScriptState (1 sets it), kept with the model kind it sets. */
  public boolean enabledFlag;

  public boolean targetable;

  public int tooltipIndex;

  /**
   * -1 (read through 1445356945) means no font, and getFont then returns null without touching the
   * cache.
   */
  public int fontId;

  public int morphSeedC;

  public int lastCycle;

  /** Set when a script or packet changes the component (PlayerMover.invalidate); read by nothing yet. */
  public boolean dirty;

  public int fontStyle;

  public int fontSize;

  public boolean morphFlag;

  /**
   * Model or item id for getModel, read through -1146217857; mode 1 with -1 yields no model, and
   * mode 7 splits it into a high and a low 16-bit half.
   */
  public int interactionId;

  public int modelAnimId;

  public SequencePlayer animator;

  /**
   * Children reached through getChild's slot argument.
   */
  public NpcDefinition[] dynamicChildren;

  public static final int RETEXTURE_LIMIT = 5;

  public static int groupSeedA;

  public boolean modal;

  public int lastTransmitCycle;

  public int intArraysACount;

  public int intArraysBCount;

  public int intArraysCCount;

  public int morphBCount;

  public int intArraysDCount;

  public int dragParentId;

  public int selectedIndex;

  public int highlightIndex;

  public static int groupSeedD;

  /**
   * Keyed params: IntParam nodes for ints and EntityNode nodes for strings. A decoder replaces it
   * with a fresh table when the record version is 0 or more; the setters create it on first use.
   */
  NodeHashTable paramTable;

  public int[] triggerIds;

  static int tickCount;

  /**
   * Unlinks the node stored under key, which takes it out of paramTable; a missing table or key
   * makes the call do nothing, so repeated calls are harmless.
   */
  public void clearParamCache(int key) {
    if (null != paramTable) {
      AbstractEngine value = paramTable.findNode(key);
      if (null != value) {
        value.unlink(-595587098);
      }
    }
  }

  /**
   * Reads one component record strictly in stream order: header, one block chosen by
   * definitionType, the morph entry list, texts and small param lists, the keyed param table, then
   * up to twenty-one object arrays and five int arrays. Every conditional read has to match what
   * the record holds, or each later field is read from the wrong bytes. A RuntimeException is
   * rethrown through SegmentState.wrapException.
   */
  void decodeFull(ByteBuffer2 buffer, byte dummy) {
    try {
      // A version byte of 255 becomes -1. Version -1 records lack flag bit 1, minimapColorC,
      // turnAnimB, the keyed param table and paramObjectsK, and carry a separate outline byte in
      // the type-0 block instead.
      int version = buffer.readUnsignedByte(-1695339662);
      if (version == 255) {
        version = -1;
      }
      definitionType = buffer.readUnsignedByte(920919117) * 225919385;
      // The top bit of the type byte says an altName string follows; the other seven bits are the
      // type. Example: 0x85 gives type 5 and reads altName.
      if ((-93945175 * definitionType & 128) != 0) {
        definitionType = (-93945175 * definitionType & 127) * 225919385;
        altName = buffer.readString(1749973255);
      }
      sizeX = buffer.readUnsignedShort((byte) 104) * -1946677315;
      priority = buffer.readShortSigned2((byte) 8) * -2132285535;
      sizeY = buffer.readShortSigned2((byte) 8) * 1200123679;
      sizeZ = buffer.readUnsignedShort((byte) 103) * -250800927;
      contourLevel = buffer.readUnsignedShort((byte) -41) * 944498015;
      mapFlagsA = buffer.readByte(188678207);
      mapFlagsB = buffer.readByte(188678207);
      mapFlagsC = buffer.readByte(188678207);
      mapFlagsD = buffer.readByte(188678207);
      priorityBlock = buffer.readUnsignedShort((byte) 48) * 1896631449;
      // Example: a stored 7 for a definition in group 3 gives 7 + (3 << 16) = 196615; a stored
      // 65535 gives -1 instead.
      if (65535 == priorityBlock * 1570457513) {
        priorityBlock = -1896631449;
      } else {
        priorityBlock = 1896631449 * (priorityBlock * 1570457513 + (-1462015615 * hashSaltA & ~0xffff));
      }
      // Bit 0 is hasAlpha; bit 1 is hasOutline only from version 0 on, because version -1 records
      // send the outline inside the type-0 block.
      int flags = buffer.readUnsignedByte(-509408357);
      hasAlpha = (flags & 1) != 0;
      if (version >= 0) {
        hasOutline = (flags & 2) != 0;
      }
      // Type-0 block: two unsigned shorts, then the outline byte only for version -1 records.
      if (-93945175 * definitionType == 0) {
        animBaseA = buffer.readUnsignedShort((byte) -69) * -615205643;
        animBaseB = buffer.readUnsignedShort((byte) 37) * 847267331;
        if (version < 0) {
          hasOutline = buffer.readUnsignedByte(472594291) == 1;
        }
      }
      // Type-5 block, the sprite settings getSprite uses: sprite id, a second id, a flag byte (bit
      // 0 modelAltFlag, bit 1 isTransparent), scale, brightness, tint, flip, hasCollision and
      // scaleX; hasExtendedFlag only from version 3.
      if (-93945175 * definitionType == 5) {
        modelIdA = buffer.readIntBE((byte) 1) * -232043729;
        modelIdB = buffer.readUnsignedShort((byte) -25) * 843695503;
        int spriteFlags = buffer.readUnsignedByte(1015127662);
        modelAltFlag = 0 != (spriteFlags & 1);
        isTransparent = (spriteFlags & 2) != 0;
        scaleY = buffer.readUnsignedByte(964069271) * 1713402615;
        brightness = buffer.readUnsignedByte(-725270284) * -13761231;
        tint = buffer.readIntBE((byte) 1) * -1124381125;
        flipX = buffer.readUnsignedByte(-176509107) == 1;
        hasCollision = buffer.readUnsignedByte(-585868566) == 1;
        scaleX = buffer.readIntBE((byte) 1) * -1938241223;
        if (version >= 3) {
          hasExtendedFlag = buffer.readUnsignedByte(1823186368) == 1;
        }
      }
      // Type-6 block, the model settings: shadowLevel is reset to the constructor's value, then
      // the model id and a flag byte are read. Bits 0 and 1 each choose an offset layout; when
      // both are set, bit 0 wins.
      if (-93945175 * definitionType == 6) {
        shadowLevel = -1708237755;
        interactionId = buffer.readBigSmart2(-1935637507) * -101472897;
        int modelFlags = buffer.readUnsignedByte(-638994224);
        boolean hasOffsets = (modelFlags & 1) == 1;
        hasMorphFlag = (modelFlags & 2) == 2;
        hasMorphSpan = 4 == (modelFlags & 4);
        morphFlag = (modelFlags & 8) == 8;
        // Bit-0 layout: two signed and four unsigned shorts, with morphStepC unsigned.
        if (hasOffsets) {
          morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
          morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
          morphSeedE = buffer.readUnsignedShort((byte) 6) * 1079698547;
          morphStepA = buffer.readUnsignedShort((byte) 109) * -2105958049;
          morphStepB = buffer.readUnsignedShort((byte) -61) * 1201859177;
          morphStepC = buffer.readUnsignedShort((byte) -72) * -987461375;
        } else if (hasMorphFlag) {
          morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
          morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
          morphSeedF = buffer.readShortSigned2((byte) 8) * -712561619;
          morphSeedE = buffer.readUnsignedShort((byte) -34) * 1079698547;
          morphStepA = buffer.readUnsignedShort((byte) -88) * -2105958049;
          morphStepB = buffer.readUnsignedShort((byte) 34) * 1201859177;
          morphStepC = buffer.readShortSigned2((byte) 8) * -987461375;
        }
        modelAnimId = buffer.readBigSmart2(-1935637507) * 361181789;
        // These two reads depend on the map flag bytes from the header, so the header order must
        // stay ahead of this block.
        if (0 != mapFlagsA) {
          morphCountA = buffer.readUnsignedShort((byte) -39) * -1590433187;
        }
        if (0 != mapFlagsB) {
          morphStepI = buffer.readUnsignedShort((byte) -19) * 1752437103;
        }
      }
      // Type-4 block: sequence id, an interactive byte from version 2, examine text, three small
      // values, the turn flag, scaleX, scaleY, and turnAnimB from version 0.
      if (definitionType * -93945175 == 4) {
        animSeqId = buffer.readBigSmart2(-1935637507) * -1417793479;
        if (version >= 2) {
          isInteractive = buffer.readUnsignedByte(334110532) == 1;
        }
        examineText = buffer.readString(1677434933);
        walkAnimA = buffer.readUnsignedByte(-1737853197) * -109085475;
        walkAnimB = buffer.readUnsignedByte(-1217403161) * 568551015;
        turnAnimA = buffer.readUnsignedByte(-879391355) * -612722039;
        hasTurnAnim = buffer.readUnsignedByte(-1798790912) == 1;
        scaleX = buffer.readIntBE((byte) 1) * -1938241223;
        scaleY = buffer.readUnsignedByte(-1541010010) * 1713402615;
        if (version >= 0) {
          turnAnimB = buffer.readUnsignedByte(-1560305987) * -1461064497;
        }
      }
      // Type-3 block: scaleX, a polygon flag and scaleY.
      if (-93945175 * definitionType == 3) {
        scaleX = buffer.readIntBE((byte) 1) * -1938241223;
        hasPolygons = buffer.readUnsignedByte(-905830535) == 1;
        scaleY = buffer.readUnsignedByte(-1122850120) * 1713402615;
      }
      // Type-9 block: a count, scaleX and a flag.
      if (-93945175 * definitionType == 9) {
        groupCounter = buffer.readUnsignedByte(933351727) * -2059863283;
        scaleX = buffer.readIntBE((byte) 1) * -1938241223;
        hasMorphSet = buffer.readUnsignedByte(-1993107837) == 1;
      }
      // 24-bit settings mask, handed to ComponentEvents and also tested for the optional key block
      // further down.
      int settingsMask = buffer.readMediumB(-1305831153);
      // Zero-terminated list: each nonzero first byte gives slot (byte >> 4) - 1 and, joined with
      // the next byte, a 12-bit value where 4095 means -1; two signed bytes follow. Example: 0x23
      // 0x45 gives slot 1 and value 0x345 = 837.
      int entry = buffer.readUnsignedByte(-109459682);
      if (entry != 0) {
        morphFrontBytes = new byte[11][];
        morphBackBytes = new byte[11][];
        morphIndexB = new int[11];
        morphIndexTable = new int[11];
        for (; 0 != entry; entry = buffer.readUnsignedByte(774298826)) {
          int slot = (entry >> 4) - 1;
          int value = (entry << 8 | buffer.readUnsignedByte(1818956088)) & 4095;
          if (4095 == value) {
            value = -1;
          }
          byte front = buffer.readByte(188678207);
          // Any nonzero front byte in the list sets hasAnimSeq.
          if (0 != front) {
            hasAnimSeq = true;
          }
          byte back = buffer.readByte(188678207);
          morphIndexB[slot] = value;
          morphFrontBytes[slot] = new byte[]{front};
          morphBackBytes[slot] = new byte[]{back};
        }
      }
      label = buffer.readString(-482648461);
      // Low nibble counts strings, high nibble counts int entries. Example: 0x21 reads one string
      // and two int entries; only the first two int entries are read even if the nibble is larger.
      int counts = buffer.readUnsignedByte(-154642679);
      int stringCount = counts & 15;
      int intCount = counts >> 4;
      if (stringCount > 0) {
        stringParams = new String[stringCount];
        for (int index = 0; index < stringCount; index++) {
          stringParams[index] = buffer.readString(-988501268);
        }
      }
      // The first int entry's slot sizes the array to slot + 1, every slot -1, then stores its
      // value. Example: slot 3, value 40 gives [-1, -1, -1, 40].
      if (intCount > 0) {
        int slot = buffer.readUnsignedByte(1490601722);
        intParams = new int[1 + slot];
        for (int index = 0; index < intParams.length; index++) {
          intParams[index] = -1;
        }
        intParams[slot] = buffer.readUnsignedShort((byte) 6);
      }
      // The second entry writes into the array the first one sized, so its slot has to be below
      // that size.
      if (intCount > 1) {
        int slot = buffer.readUnsignedByte(-512603691);
        intParams[slot] = buffer.readUnsignedShort((byte) -20);
      }
      displayName = buffer.readString(629323459);
      // An empty name is kept as null.
      if (displayName.equals("")) {
        displayName = null;
      }
      widthScale = buffer.readUnsignedByte(-1219836219) * 1825807761;
      heightScale = buffer.readUnsignedByte(1856471728) * 982677221;
      depthScale = buffer.readUnsignedByte(2021293474) * -1014768939;
      actionText = buffer.readString(-293830299);
      // secondaryKey stays -1 unless the bits Sentinel.extractBits takes from settingsMask are
      // nonzero; in that block 65535 in any of the three shorts means -1.
      int secondaryKey = -1;
      if (Sentinel.extractBits(settingsMask, (byte) 118) != 0) {
        secondaryKey = buffer.readUnsignedShort((byte) -73);
        if (65535 == secondaryKey) {
          secondaryKey = -1;
        }
        sizeFlagA = buffer.readUnsignedShort((byte) -52) * 1943879905;
        if (-1212677343 * sizeFlagA == 65535) {
          sizeFlagA = -1943879905;
        }
        minimapColorB = buffer.readUnsignedShort((byte) -55) * -228123211;
        if (65535 == -1464555363 * minimapColorB) {
          minimapColorB = 228123211;
        }
      }
      // Only records of version 0 or more carry this short.
      if (version >= 0) {
        minimapColorC = buffer.readUnsignedShort((byte) 35) * 62738955;
        if (65535 == -1869403741 * minimapColorC) {
          minimapColorC = -62738955;
        }
      }
      // Built only after the optional key is known; ComponentEvents receives the raw mask and key.
      definitionKey = new ComponentEvents(settingsMask, secondaryKey);
      // From version 0 on, a fresh table replaces any earlier one and receives a count of int
      // params (24-bit key, 32-bit value), then a count of string params (24-bit key, text).
      if (version >= 0) {
        paramTable = new NodeHashTable(16);
        int intParamCount = buffer.readUnsignedByte(-989598599);
        for (int index = 0; index < intParamCount; index++) {
          int key = buffer.readMediumB(-1305831153);
          int value = buffer.readIntBE((byte) 1);
          paramTable.insertNode(new IntParam(value), key);
        }
        int stringParamCount = buffer.readUnsignedByte(440267387);
        for (int index = 0; index < stringParamCount; index++) {
          int key = buffer.readMediumB(-1305831153);
          String text = buffer.readCString6(-1181761903);
          paramTable.insertNode(new EntityNode(text), key);
        }
      }
      // Object arrays in fixed stream order; each is null when its count byte is 0, and
      // paramObjectsK is present only from version 0.
      paramObjectsA = readObjectArray(buffer, -811946705);
      paramObjectsC = readObjectArray(buffer, 1357121444);
      paramObjectsD = readObjectArray(buffer, -496211664);
      paramObjectsX = readObjectArray(buffer, 1465149107);
      paramObjectsE = readObjectArray(buffer, -1464838107);
      paramObjectsF = readObjectArray(buffer, -1728685520);
      paramObjectsG = readObjectArray(buffer, -418857711);
      paramObjectsH = readObjectArray(buffer, -992211745);
      paramObjectsI = readObjectArray(buffer, -779200186);
      paramObjectsJ = readObjectArray(buffer, -49034042);
      if (version >= 0) {
        paramObjectsK = readObjectArray(buffer, -1834958596);
      }
      paramObjectsL = readObjectArray(buffer, -1114416949);
      paramObjectsM = readObjectArray(buffer, 454994930);
      paramObjectsN = readObjectArray(buffer, -1225657763);
      paramObjectsO = readObjectArray(buffer, 180526491);
      paramObjectsP = readObjectArray(buffer, -1995025540);
      paramObjectsQ = readObjectArray(buffer, -1447336167);
      paramObjectsR = readObjectArray(buffer, 1930720168);
      paramObjectsS = readObjectArray(buffer, 786511586);
      paramObjectsT = readObjectArray(buffer, -1903851319);
      paramObjectsU = readObjectArray(buffer, -254160513);
      // Five int arrays follow the object arrays, each null when its count byte is 0.
      intArraysA = readIntArray(buffer, 986621390);
      intArraysB = readIntArray(buffer, 1044315895);
      intArraysC = readIntArray(buffer, 1779954834);
      morphB = readIntArray(buffer, -199719980);
      intArraysD = readIntArray(buffer, 785265037);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.k(" + ')');
    }
  }

  /**
   * Reads the same record layout as decodeFull, field for field, without the exception wrapping; a
   * change to the format has to be made here, in decodeFull and in decodeAlt alike.
   */
  void decodeLegacy(ByteBuffer2 buffer) {
    int version = buffer.readUnsignedByte(1282920277);
    if (version == 255) {
      version = -1;
    }
    definitionType = buffer.readUnsignedByte(-428223961) * 225919385;
    if ((-93945175 * definitionType & 128) != 0) {
      definitionType = (-93945175 * definitionType & 127) * 225919385;
      altName = buffer.readString(-102555612);
    }
    sizeX = buffer.readUnsignedShort((byte) 48) * -1946677315;
    priority = buffer.readShortSigned2((byte) 8) * -2132285535;
    sizeY = buffer.readShortSigned2((byte) 8) * 1200123679;
    sizeZ = buffer.readUnsignedShort((byte) 6) * -250800927;
    contourLevel = buffer.readUnsignedShort((byte) -87) * 944498015;
    mapFlagsA = buffer.readByte(188678207);
    mapFlagsB = buffer.readByte(188678207);
    mapFlagsC = buffer.readByte(188678207);
    mapFlagsD = buffer.readByte(188678207);
    priorityBlock = buffer.readUnsignedShort((byte) 48) * 1896631449;
    if (65535 == priorityBlock * 1570457513) {
      priorityBlock = -1896631449;
    } else {
      priorityBlock = 1896631449 * (priorityBlock * 1570457513 + (-1462015615 * hashSaltA & ~0xffff));
    }
    int flags = buffer.readUnsignedByte(-1771764131);
    hasAlpha = (flags & 1) != 0;
    if (version >= 0) {
      hasOutline = (flags & 2) != 0;
    }
    if (-93945175 * definitionType == 0) {
      animBaseA = buffer.readUnsignedShort((byte) -33) * -615205643;
      animBaseB = buffer.readUnsignedShort((byte) -19) * 847267331;
      if (version < 0) {
        hasOutline = buffer.readUnsignedByte(-1153078771) == 1;
      }
    }
    if (-93945175 * definitionType == 5) {
      modelIdA = buffer.readIntBE((byte) 1) * -232043729;
      modelIdB = buffer.readUnsignedShort((byte) 20) * 843695503;
      int spriteFlags = buffer.readUnsignedByte(633140003);
      modelAltFlag = 0 != (spriteFlags & 1);
      isTransparent = (spriteFlags & 2) != 0;
      scaleY = buffer.readUnsignedByte(-1407950412) * 1713402615;
      brightness = buffer.readUnsignedByte(290000926) * -13761231;
      tint = buffer.readIntBE((byte) 1) * -1124381125;
      flipX = buffer.readUnsignedByte(-783777654) == 1;
      hasCollision = buffer.readUnsignedByte(198475897) == 1;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      if (version >= 3) {
        hasExtendedFlag = buffer.readUnsignedByte(-1444348958) == 1;
      }
    }
    if (-93945175 * definitionType == 6) {
      shadowLevel = -1708237755;
      interactionId = buffer.readBigSmart2(-1935637507) * -101472897;
      int modelFlags = buffer.readUnsignedByte(-1062255956);
      boolean hasOffsets = (modelFlags & 1) == 1;
      hasMorphFlag = (modelFlags & 2) == 2;
      hasMorphSpan = 4 == (modelFlags & 4);
      morphFlag = (modelFlags & 8) == 8;
      if (hasOffsets) {
        morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
        morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
        morphSeedE = buffer.readUnsignedShort((byte) -61) * 1079698547;
        morphStepA = buffer.readUnsignedShort((byte) 15) * -2105958049;
        morphStepB = buffer.readUnsignedShort((byte) 80) * 1201859177;
        morphStepC = buffer.readUnsignedShort((byte) 35) * -987461375;
      } else if (hasMorphFlag) {
        morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
        morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
        morphSeedF = buffer.readShortSigned2((byte) 8) * -712561619;
        morphSeedE = buffer.readUnsignedShort((byte) -54) * 1079698547;
        morphStepA = buffer.readUnsignedShort((byte) 58) * -2105958049;
        morphStepB = buffer.readUnsignedShort((byte) -9) * 1201859177;
        morphStepC = buffer.readShortSigned2((byte) 8) * -987461375;
      }
      modelAnimId = buffer.readBigSmart2(-1935637507) * 361181789;
      if (0 != mapFlagsA) {
        morphCountA = buffer.readUnsignedShort((byte) 34) * -1590433187;
      }
      if (0 != mapFlagsB) {
        morphStepI = buffer.readUnsignedShort((byte) -97) * 1752437103;
      }
    }
    if (definitionType * -93945175 == 4) {
      animSeqId = buffer.readBigSmart2(-1935637507) * -1417793479;
      if (version >= 2) {
        isInteractive = buffer.readUnsignedByte(1668011001) == 1;
      }
      examineText = buffer.readString(401766686);
      walkAnimA = buffer.readUnsignedByte(1223162885) * -109085475;
      walkAnimB = buffer.readUnsignedByte(-966921707) * 568551015;
      turnAnimA = buffer.readUnsignedByte(1399647551) * -612722039;
      hasTurnAnim = buffer.readUnsignedByte(-344647801) == 1;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      scaleY = buffer.readUnsignedByte(45981706) * 1713402615;
      if (version >= 0) {
        turnAnimB = buffer.readUnsignedByte(1882697155) * -1461064497;
      }
    }
    if (-93945175 * definitionType == 3) {
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      hasPolygons = buffer.readUnsignedByte(1507843488) == 1;
      scaleY = buffer.readUnsignedByte(1863812975) * 1713402615;
    }
    if (-93945175 * definitionType == 9) {
      groupCounter = buffer.readUnsignedByte(-1327268267) * -2059863283;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      hasMorphSet = buffer.readUnsignedByte(-2053266832) == 1;
    }
    int settingsMask = buffer.readMediumB(-1305831153);
    int entry = buffer.readUnsignedByte(-127294937);
    if (entry != 0) {
      morphFrontBytes = new byte[11][];
      morphBackBytes = new byte[11][];
      morphIndexB = new int[11];
      morphIndexTable = new int[11];
      for (; 0 != entry; entry = buffer.readUnsignedByte(207413834)) {
        int slot = (entry >> 4) - 1;
        int value = (entry << 8 | buffer.readUnsignedByte(1159068413)) & 4095;
        if (4095 == value) {
          value = -1;
        }
        byte front = buffer.readByte(188678207);
        if (0 != front) {
          hasAnimSeq = true;
        }
        byte back = buffer.readByte(188678207);
        morphIndexB[slot] = value;
        morphFrontBytes[slot] = new byte[]{front};
        morphBackBytes[slot] = new byte[]{back};
      }
    }
    label = buffer.readString(522873264);
    int counts = buffer.readUnsignedByte(671842223);
    int stringCount = counts & 15;
    int intCount = counts >> 4;
    if (stringCount > 0) {
      stringParams = new String[stringCount];
      for (int index = 0; index < stringCount; index++) {
        stringParams[index] = buffer.readString(1682943397);
      }
    }
    if (intCount > 0) {
      int slot = buffer.readUnsignedByte(22088638);
      intParams = new int[1 + slot];
      for (int index = 0; index < intParams.length; index++) {
        intParams[index] = -1;
      }
      intParams[slot] = buffer.readUnsignedShort((byte) 24);
    }
    if (intCount > 1) {
      int slot = buffer.readUnsignedByte(1104492175);
      intParams[slot] = buffer.readUnsignedShort((byte) -8);
    }
    displayName = buffer.readString(-1999508413);
    if (displayName.equals("")) {
      displayName = null;
    }
    widthScale = buffer.readUnsignedByte(-824577320) * 1825807761;
    heightScale = buffer.readUnsignedByte(376873767) * 982677221;
    depthScale = buffer.readUnsignedByte(613543900) * -1014768939;
    actionText = buffer.readString(-1071146417);
    int secondaryKey = -1;
    if (Sentinel.extractBits(settingsMask, (byte) 27) != 0) {
      secondaryKey = buffer.readUnsignedShort((byte) 19);
      if (65535 == secondaryKey) {
        secondaryKey = -1;
      }
      sizeFlagA = buffer.readUnsignedShort((byte) 30) * 1943879905;
      if (-1212677343 * sizeFlagA == 65535) {
        sizeFlagA = -1943879905;
      }
      minimapColorB = buffer.readUnsignedShort((byte) -84) * -228123211;
      if (65535 == -1464555363 * minimapColorB) {
        minimapColorB = 228123211;
      }
    }
    if (version >= 0) {
      minimapColorC = buffer.readUnsignedShort((byte) 76) * 62738955;
      if (65535 == -1869403741 * minimapColorC) {
        minimapColorC = -62738955;
      }
    }
    definitionKey = new ComponentEvents(settingsMask, secondaryKey);
    if (version >= 0) {
      paramTable = new NodeHashTable(16);
      int intParamCount = buffer.readUnsignedByte(824606098);
      for (int index = 0; index < intParamCount; index++) {
        int key = buffer.readMediumB(-1305831153);
        int value = buffer.readIntBE((byte) 1);
        paramTable.insertNode(new IntParam(value), key);
      }
      int stringParamCount = buffer.readUnsignedByte(1350669440);
      for (int index = 0; index < stringParamCount; index++) {
        int key = buffer.readMediumB(-1305831153);
        String text = buffer.readCString6(-1113217853);
        paramTable.insertNode(new EntityNode(text), key);
      }
    }
    paramObjectsA = readObjectArray(buffer, -152038386);
    paramObjectsC = readObjectArray(buffer, -43486983);
    paramObjectsD = readObjectArray(buffer, 1118890436);
    paramObjectsX = readObjectArray(buffer, -844039401);
    paramObjectsE = readObjectArray(buffer, -2074738311);
    paramObjectsF = readObjectArray(buffer, 1282818672);
    paramObjectsG = readObjectArray(buffer, -565516731);
    paramObjectsH = readObjectArray(buffer, -72021913);
    paramObjectsI = readObjectArray(buffer, 1444525099);
    paramObjectsJ = readObjectArray(buffer, -725163768);
    if (version >= 0) {
      paramObjectsK = readObjectArray(buffer, 1920187538);
    }
    paramObjectsL = readObjectArray(buffer, 1735061883);
    paramObjectsM = readObjectArray(buffer, -699114701);
    paramObjectsN = readObjectArray(buffer, 563919157);
    paramObjectsO = readObjectArray(buffer, 342755961);
    paramObjectsP = readObjectArray(buffer, -1943331102);
    paramObjectsQ = readObjectArray(buffer, -2046583980);
    paramObjectsR = readObjectArray(buffer, 46688870);
    paramObjectsS = readObjectArray(buffer, 513507425);
    paramObjectsT = readObjectArray(buffer, -1072087084);
    paramObjectsU = readObjectArray(buffer, 1810259230);
    intArraysA = readIntArray(buffer, 558587585);
    intArraysB = readIntArray(buffer, 996877906);
    intArraysC = readIntArray(buffer, 1597451982);
    morphB = readIntArray(buffer, 1459161538);
    intArraysD = readIntArray(buffer, 1456204781);
  }

  static {
    // Static ids and the four caches are set once at class load; every purge and expiry method
    // below works on these same cache instances.
    cacheKeyA = -1758317802;
    cacheKeyB = 841276643;
    cacheKeyC = 1392093336;
    cacheKeyD = 1416760667;
    cacheKeyE = 37104487;
    groupSeedD = 1008769270;
    cacheKeyF = 1526288631;
    cacheKeyG = -393007720;
    cacheKeyH = -605786523;
    cacheKeyI = -1452979463;
    cacheKeyL = 404628370;
    cacheKeyJ = 675374983;
    cacheKeyK = 1799775360;
    groupSeedA = 2095447511;
    modelCache = new CacheTable(6000000, 200);
    smallCache = new CacheTable(8);
    tinyCache = new CacheTable(4);
    modelInstanceCache = new CacheTable(50);
    lastMiss = false;
  }

  /**
   * Loads the font for animSeqId. A null result sets lastMiss, so callers can tell "not loaded
   * yet" from a real value.
   */
  public Font2 getAnimSequence(Buffers loader, FileStore2 index, int dummy) {
    try {
      // animSeqId is read through -889799159; lastMiss records whether the loader returned
      // nothing.
      Font2 sequence = loader.loadFont(index, -889799159 * animSeqId, false, isInteractive, 2111157458);
      lastMiss = sequence == null;
      return sequence;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.d(" + ')');
    }
  }

  /**
   * Builds the sprite for the type-5 settings: a modelCache hit returns at once; otherwise the
   * image is loaded, then flipped, rewound, padded, outlined and shadowed in that order, rendered,
   * and cached under the same key.
   */
  public ModelHandle getSprite(Graphics2 renderer, int dummy) {
    try {
      lastMiss = false;
      // cache key packs every setting that changes the produced sprite
      long key = ((long) (brightness * -243977263) << 36) + (((isTransparent ? 1L : 0L) << 35) + modelIdA * 1977867215)
          + ((flipX ? 1L : 0L) << 38) + ((hasCollision ? 1L : 0L) << 39) + ((long) (1218206451 * tint) << 40);
      // Example key: sprite 100 with brightness 1 and nothing else set gives (1 << 36) + 100. A
      // hit returns the cached sprite with lastMiss left false.
      ModelHandle cached = (ModelHandle) modelCache.lookup(key);
      if (null != cached) {
        return cached;
      }
      // Missing image data sets lastMiss and returns null, so the caller can try again once the
      // file has arrived.
      Buffer2 data = SpriteFactory.load(ActorStateMachine.pool, 1977867215 * modelIdA, 0);
      if (null == data) {
        lastMiss = true;
        return null;
      }
      if (flipX) {
        data.compact();
      }
      if (hasCollision) {
        data.rewind();
      }
      // Brightness n pads n pixels; with brightness 0 a nonzero tint still pads one. Brightness 1
      // then calls outline(1), and brightness 2 or more also outline(16777215).
      if (-243977263 * brightness > 0) {
        data.pad(-243977263 * brightness);
      } else if (0 != 1218206451 * tint) {
        data.pad(1);
      }
      if (-243977263 * brightness >= 1) {
        data.outline(1);
      }
      if (-243977263 * brightness >= 2) {
        data.outline(16777215);
      }
      // The tint's top byte is forced to 0xff before it is passed as the shadow colour.
      if (1218206451 * tint != 0) {
        data.shadow(0xff000000 | tint * 1218206451);
      }
      ModelHandle sprite = renderer.getSpriteRenderer(data, true);
      // The cost passed is width times height times four.
      modelCache.putWithCost(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 1966498731);
      return sprite;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.p(" + ')');
    }
  }

  /**
   * Drops a group's file data and its decoded list; group -1 is ignored, and a group marked fully
   * loaded in CollisionSweep.flags is kept.
   */
  public static void unloadGroup(int group) {
    if (group == -1) {
      return;
    }
    if (CollisionSweep.flags[group]) {
      return;
    }
    ScreenRect.sharedBuffer.clearGroup(group, -2080864949);
    KeyCodec.groups[group] = null;
  }

  /**
   * Same lookup as getAnimSequence, returning the font's metrics. A null result sets lastMiss.
   */
  public ArrayUtil getSequenceData(Buffers loader, FileStore2 index, byte dummy) {
    try {
      ArrayUtil data = loader.loadFontData(index, animSeqId * -889799159, (byte) 51);
      lastMiss = null == data;
      return data;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.q(" + ')');
    }
  }

  /**
   * Builds the model for shadowLevel. Mode 0, mode 1 without an id, and any mode not handled
   * return null; mode 1 builds from a mesh file and caches it; modes 2, 3, 4, 6 and 7 call the
   * builders passed in. A null caused by data not yet loaded sets lastMiss.
   */
  public SceneTile getModel(Graphics2 renderer, int flags, DefinitionCache animations, ConfigCache appearance,
      TextEncoder items, ItemLoader npcs, SourceFactory2 kits, TileSource vars, ValueResolver varbits,
      SequencePlayer frameAnimator, AnimFrameSet player, int dummy) {
    try {
      lastMiss = false;
      if (-1625794931 * shadowLevel == 0) {
        return null;
      }
      if (-1625794931 * shadowLevel == 1 && -1146217857 * interactionId == -1) {
        return null;
      }
      if (1 == shadowLevel * -1625794931) {
        // baseFlags keeps the caller's flags so the result can be set back to them after the
        // animator and recolor bits were added for building.
        int baseFlags = flags;
        if (frameAnimator != null) {
          flags |= frameAnimator.getFlags(1847886579);
        }
        // CRC-64 over the recolor and retexture pairs, folded into the cache key
        long hash = -1L;
        long[] table = ByteBuffer2.crc64Table;
        // Once allocated the pair arrays hold five entries, so unused slots enter the hash as 0, 0
        // pairs; flag 0x4000 is then added.
        if (recolorFind != null) {
          for (int index = 0; index < recolorFind.length; index++) {
            long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorFind[index] >> 8) & 0xffL)];
            long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorFind[index]) & 0xffL)];
            long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorReplace[index] >> 8) & 0xffL)];
            hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorReplace[index]) & 0xffL)];
          }
          flags |= 0x4000;
        }
        // The hash continues from the recolor result, so the same retextures with different
        // recolors still give different keys; flag 0x8000 is added.
        if (retextureFind != null) {
          for (int index = 0; index < retextureFind.length; index++) {
            long step1 = hash >>> 8 ^ table[(int) ((hash ^ retextureFind[index] >> 8) & 0xffL)];
            long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ retextureFind[index]) & 0xffL)];
            long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ retextureReplace[index] >> 8) & 0xffL)];
            hash = step3 >>> 8 ^ table[(int) ((step3 ^ retextureReplace[index]) & 0xffL)];
          }
          flags |= 0x8000;
        }
        // Key layout: renderer id from bit 59, mode from bit 55, model id from bit 38, then the
        // low 38 bits of the hash. Example: renderer 1, mode 1, model 500 gives (1 << 59) | (1 <<
        // 55) | (500 << 38) | (hash & 0x3fffffffff).
        long key = (long) (446993835 * renderer.rendererId) << 59 | (long) (shadowLevel * -1625794931) << 55
            | (long) (-1146217857 * interactionId) << 38 | hash & 0x3fffffffffL;
        SceneTile model = (SceneTile) modelInstanceCache.lookup(key);
        // A cached model is rebuilt when isStale reports a mismatch between its flags and the
        // requested ones; the requested flags are merged with the old model's first, and the new
        // model replaces the old under the same key.
        if (null == model || renderer.isStale(model.getFlags(), flags) != 0) {
          if (null != model) {
            flags = renderer.mergeFlags(flags, model.getFlags());
          }
          // A mesh not loaded yet sets lastMiss and returns null, leaving any old cache entry in
          // place.
          MeshPart data = MeshPart.load(Tile.cache, -1146217857 * interactionId, 0);
          if (data == null) {
            lastMiss = true;
            return null;
          }
          // Mesh data below version 13 goes through upgrade(2) before the renderer builds it.
          if (data.version < 13) {
            data.upgrade(2);
          }
          // The current lighting level is baked in here, which is why the lighting setters purge
          // this cache.
          model = renderer.createModel(data, flags, 1668988315 * RenderSettings.lightingLevel, 64, 768);
          // Recolors and retextures are applied before caching, so the cached model already
          // carries them and the key's hash must cover them.
          if (null != recolorFind) {
            for (int index = 0; index < recolorFind.length; index++) {
              model.recolor(recolorFind[index], recolorReplace[index]);
            }
          }
          if (null != retextureFind) {
            for (int index = 0; index < retextureFind.length; index++) {
              model.retexture(retextureFind[index], retextureReplace[index]);
            }
          }
          modelInstanceCache.put(model, key);
        }
        // With an animator the overlay is drawn on the model returned by derive, and that derived
        // model is what the caller receives.
        if (frameAnimator != null) {
          model = model.derive((byte) 1, flags, true);
          frameAnimator.renderOverlay(model, 0, -659254108);
        }
        model.setFlags(baseFlags);
        return model;
      }
      if (-1625794931 * shadowLevel == 2) {
        // Mode 2 loads the item component named by interactionId and builds its lite model with
        // renderContext.
        SceneTile model = items.loadComponent(-1146217857 * interactionId, -732849586)
            .buildModelLite(renderer, flags, vars, varbits, frameAnimator, renderContext, 829461602);
        if (model == null) {
          lastMiss = true;
          return null;
        }
        return model;
      }
      if (-1625794931 * shadowLevel == 3) {
        // Modes 3 and 7 need a player; without one they return null and leave lastMiss false.
        if (null == player) {
          return null;
        }
        SceneTile model = player.buildModelVariant(renderer, flags, appearance, items, npcs, vars, varbits, frameAnimator,
            (short) -18277);
        if (model == null) {
          lastMiss = true;
          return null;
        }
        return model;
      }
      if (-1625794931 * shadowLevel == 4) {
        // Mode 4 builds from the npc definition named by interactionId.
        SceneTile model = npcs.getDefinition(-1146217857 * interactionId, -1102345363)
            .buildInstanceA(renderer, flags, 10, player, frameAnimator, 0, 0, 0, 0, 1946397222);
        if (model == null) {
          lastMiss = true;
          return null;
        }
        return model;
      }
      if (6 == shadowLevel * -1625794931) {
        // Mode 6 loads the item component like mode 2 but builds its animated model.
        SceneTile model = items.loadComponent(interactionId * -1146217857, -336334074)
            .getModelWithAnim(renderer, flags, animations, vars, varbits, frameAnimator, null, null, null, 0, renderContext,
                1219809866);
        if (model == null) {
          lastMiss = true;
          return null;
        }
        return model;
      }
      if (7 == -1625794931 * shadowLevel) {
        if (player == null) {
          return null;
        }
        // Mode 7 passes the high and low 16 bits of interactionId separately, with modelFrame.
        // Example: 0x00050009 passes 5 and 9.
        SceneTile model = player.buildModelFromParts(renderer, flags, appearance, kits, frameAnimator,
            -1146217857 * interactionId >>> 16, -1146217857 * interactionId & 0xffff, 54657675 * modelFrame,
            (short) 17841);
        if (model == null) {
          lastMiss = true;
          return null;
        }
        return model;
      }
      // Any other mode value returns null without setting lastMiss.
      return null;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.f(" + ')');
    }
  }

  /**
   * Applies the transform to the model first, then feeds the model's emitters and effectors to
   * effectSystem. A new EntityManager is obtained only when the model has either and the current
   * one is absent or finished, so a running system keeps its state from call to call.
   */
  public void updateEffects(Graphics2 renderer, SceneTile model, ModelTransform2 transform, int cycle, int dummy) {
    try {
      model.applyTransform(transform);
      Region2[] emitters = model.getRegions();
      Texture2[] effectors = model.getTextures();
      if ((null == effectSystem || effectSystem.finished) && (null != emitters || effectors != null)) {
        effectSystem = EntityManager.obtainInstance(cycle, false);
      }
      if (null != effectSystem) {
        effectSystem.updateState(renderer, cycle, emitters, effectors, false);
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.r(" + ')');
    }
  }

  /**
   * Reallocates the decoded-group table and the loaded flags at the store's current group count,
   * dropping every decoded group; ScreenRect.sharedBuffer has to be set first, as init does.
   */
  public static void resetGroups() {
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Nulls the decoded object and int arrays, the trigger arrays and the named argument arrays from
   * keyArgs to dragCompleteArgs, zeroes their counts and resets lastTransmitCycle to its
   * constructor value. Arrays such as listenerArgs, scriptArgs and loadListener are left as they
   * are.
   */
  public void clearListeners(byte dummy) {
    try {
      paramObjectsA = null;
      paramObjectsM = null;
      paramObjectsN = null;
      paramObjectsO = null;
      paramObjectsP = null;
      paramObjectsC = null;
      paramObjectsL = null;
      paramObjectsD = null;
      paramObjectsQ = null;
      paramObjectsR = null;
      paramObjectsE = null;
      paramObjectsX = null;
      paramObjectsF = null;
      intArraysA = null;
      intArraysACount = 0;
      paramObjectsG = null;
      intArraysB = null;
      intArraysBCount = 0;
      paramObjectsH = null;
      intArraysC = null;
      intArraysCCount = 0;
      paramObjectsT = null;
      morphB = null;
      morphBCount = 0;
      paramObjectsU = null;
      intArraysD = null;
      intArraysDCount = 0;
      triggerArgs = null;
      triggerIds = null;
      triggerCount = 0;
      paramObjectsI = null;
      paramObjectsJ = null;
      paramObjectsK = null;
      paramObjectsS = null;
      keyArgs = null;
      hoverArgs = null;
      targetArgs = null;
      leaveArgs = null;
      resizeArgs = null;
      openArgs = null;
      dragArgs = null;
      clickArgs = null;
      releaseArgs = null;
      holdArgs = null;
      timerArgs = null;
      scrollArgs = null;
      closeArgs = null;
      dragCompleteArgs = null;
      lastTransmitCycle = 2061599005;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.z(" + ')');
    }
  }

  /**
   * Returns the string under key, or fallback when there is no table or no node; the node is cast
   * to EntityNode, so the key has to hold a string param.
   */
  public String getParamText(int key, String fallback) {
    if (paramTable == null) {
      return fallback;
    }
    EntityNode node = (EntityNode) paramTable.findNode(key);
    if (node == null) {
      return fallback;
    }
    return (String) node.value;
  }

  /**
   * When index is past the end the array grows to index + 1: old values are copied, slots between
   * the old length and index get -1, then value is stored. Example: length 2, index 4 gives [a, b,
   * -1, -1, value]. With no array yet, the new slots start at 0.
   */
  public void setIntParam(int index, int value, byte dummy) {
    try {
      if (intParams == null || intParams.length <= index) {
        int[] grown = new int[1 + index];
        if (null != intParams) {
          for (int i = 0; i < intParams.length; i++) {
            grown[i] = intParams[i];
          }
          for (int i = intParams.length; i < index; i++) {
            grown[i] = -1;
          }
        }
        intParams = grown;
      }
      intParams[index] = value;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.g(" + ')');
    }
  }

  /**
   * Builds a per-row opaque-span mask of the component's sprite and caches it under hashSaltA and
   * childIndex. A cached mask made for another sprite id than modelIdA is evicted, so changing the
   * sprite rebuilds the mask. A missing image returns null without setting lastMiss.
   */
  public SpriteMask getSpriteMask(Graphics2 renderer, byte dummy) {
    try {
      long key = (long) (hashSaltA * -1462015615) << 32 | childIndex * 1853260671 & 0xffffffffL;
      SpriteMask mask = (SpriteMask) smallCache.lookup(key);
      if (null != mask) {
        if (modelIdA * 1977867215 != mask.spriteId * -428237653) {
          smallCache.removeKey(key);
          mask = null;
        }
        if (mask != null) {
          return mask;
        }
      }
      Buffer2 data = SpriteFactory.load(ActorStateMachine.pool, modelIdA * 1977867215, 0);
      if (data == null) {
        return null;
      }
      // Arrays span the full untrimmed height; rows outside the stored image keep start and width
      // 0.
      int width = data.getFullWidth();
      int height = data.getFullHeight();
      int[] starts = new int[height];
      int[] widths = new int[height];
      // per row: first and last opaque pixel
      for (int row = 0; row < data.getHeight(); row++) {
        // A row with no opaque pixel keeps first 0 and end at the image width, so it counts as
        // fully covered. Example: pixels 0, 0, p, p, 0 give first 2, end 4, width 2.
        int first = 0;
        int end = data.getWidth();
        for (int column = 0; column < data.getWidth(); column++) {
          if (data.getPixel(column, row) != 0) {
            first = column;
            break;
          }
        }
        for (int column = data.getWidth() - 1; column >= first; column--) {
          if (data.getPixel(column, row) != 0) {
            end = column + 1;
            break;
          }
        }
        // The offsets move the trimmed image's rows and starts into full-image coordinates;
        // example offsetX 3 turns start 2 into 5.
        starts[row + data.getOffsetY()] = first + data.getOffsetX();
        widths[row + data.getOffsetY()] = end - first;
      }
      // A null from the renderer returns null without caching, so the next call tries again.
      MaskData maskData = renderer.createMask(width, height, starts, widths);
      if (maskData == null) {
        return null;
      }
      SpriteMask created = new SpriteMask(width, height, widths, starts, maskData, 1977867215 * modelIdA);
      smallCache.put(created, key);
      return created;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.x(" + ')');
    }
  }

  /**
   * Returns the int under key, read out of the node through 1732386047, or fallback when the table
   * or the node is missing.
   */
  public int getParamInt(int key, int fallback, int dummy) {
    try {
      if (paramTable == null) {
        return fallback;
      }
      IntParam param = (IntParam) paramTable.findNode(key);
      if (param == null) {
        return fallback;
      }
      return param.value * 1732386047;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.ar(" + ')');
    }
  }

  /**
   * Same lookup as getParamText, with RuntimeExceptions rethrown through
   * SegmentState.wrapException.
   */
  public String getParamString(int key, String fallback, byte dummy) {
    try {
      if (paramTable == null) {
        return fallback;
      }
      EntityNode node = (EntityNode) paramTable.findNode(key);
      if (node == null) {
        return fallback;
      }
      return (String) node.value;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.al(" + ')');
    }
  }

  /**
   * Creates the table on first use. An existing int node under key is updated in place, stored
   * through 1551164159; otherwise a new IntParam is inserted.
   */
  public void setParamInt(int key, int value, int dummy) {
    try {
      if (paramTable == null) {
        paramTable = new NodeHashTable(16);
        paramTable.insertNode(new IntParam(value), key);
        return;
      }
      IntParam param = (IntParam) paramTable.findNode(key);
      if (null == param) {
        paramTable.insertNode(new IntParam(value), key);
      } else {
        param.value = 1551164159 * value;
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.ae(" + ')');
    }
  }

  /**
   * Same as setParamInt without the exception wrapping.
   */
  public void putParamInt(int key, int value) {
    if (paramTable == null) {
      paramTable = new NodeHashTable(16);
      paramTable.insertNode(new IntParam(value), key);
      return;
    }
    IntParam param = (IntParam) paramTable.findNode(key);
    if (null == param) {
      paramTable.insertNode(new IntParam(value), key);
    } else {
      param.value = 1551164159 * value;
    }
  }

  /**
   * Same unlinking as clearParamCache, with RuntimeExceptions wrapped.
   */
  public void removeParam(int key, int dummy) {
    try {
      if (null != paramTable) {
        AbstractEngine value = paramTable.findNode(key);
        if (null != value) {
          value.unlink(-595587098);
        }
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.at(" + ')');
    }
  }

  /**
   * Grows stringParams to index + 1 when needed, copying old entries and leaving new slots null,
   * then stores value; a negative index throws.
   */
  public void setStringParam(int index, String value, int dummy) {
    try {
      if (stringParams == null || stringParams.length <= index) {
        String[] grown = new String[1 + index];
        if (stringParams != null) {
          for (int i = 0; i < stringParams.length; i++) {
            grown[i] = stringParams[i];
          }
        }
        stringParams = grown;
      }
      stringParams[index] = value;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.u(" + ')');
    }
  }

  /**
   * Reads a count byte, then per entry a kind byte followed by a 32-bit int (kind 0) or a string
   * (kind 1); another kind reads nothing more and leaves the slot null. Count 0 returns null, and
   * any non-empty array sets hasParams. Example: 2, 0, int 7, 1, "a" gives [7, "a"].
   */
  Object[] readObjectArray(ByteBuffer2 buffer, int dummy) {
    try {
      int count = buffer.readUnsignedByte(1413183335);
      if (0 == count) {
        return null;
      }
      Object[] values = new Object[count];
      for (int index = 0; index < count; index++) {
        int kind = buffer.readUnsignedByte(-1696933958);
        if (0 == kind) {
          values[index] = new Integer(buffer.readIntBE((byte) 1));
        } else if (1 == kind) {
          values[index] = buffer.readString(98763394);
        }
      }
      hasParams = true;
      return values;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.j(" + ')');
    }
  }

  /**
   * Installs the component, model and sprite stores in the static holders the loaders and builders
   * read, then sizes the group table and loaded flags to the component store's group count; it has
   * to run before any group load or definition lookup.
   */
  public static void init(FileStore2 components, FileStore2 models, FileStore2 sprites, FileStore2 extra) {
    ScreenRect.sharedBuffer = components;
    Tile.cache = models;
    ActorStateMachine.pool = sprites;
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Same setup as init.
   */
  public static void initialize(FileStore2 components, FileStore2 models, FileStore2 sprites, FileStore2 extra) {
    ScreenRect.sharedBuffer = components;
    Tile.cache = models;
    ActorStateMachine.pool = sprites;
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Stores one recolor pair at index; index 5 and above is ignored, and both five-entry arrays are
   * allocated together on first use so their lengths match.
   */
  public void setRecolor(int index, short find, short replace, int dummy) {
    try {
      if (index >= 5) {
        return;
      }
      if (recolorFind == null) {
        recolorFind = new short[5];
        recolorReplace = new short[5];
      }
      recolorFind[index] = find;
      recolorReplace[index] = replace;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.an(" + ')');
    }
  }

  /**
   * Same setup as init.
   */
  public static void setup(FileStore2 components, FileStore2 models, FileStore2 sprites, FileStore2 extra) {
    ScreenRect.sharedBuffer = components;
    Tile.cache = models;
    ActorStateMachine.pool = sprites;
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * The high 16 bits of id pick the group and the whole id goes to findItem. If the group is
   * absent or lacks the item, SceneUtil.loadIntoCache is tried and the lookup repeated; null when
   * loading does not succeed. Example: id 0x00030007 is looked up in group 3.
   */
  public static NpcDefinition getDefinition(int id) {
    int group = id >> 16;
    if (KeyCodec.groups[group] != null && KeyCodec.groups[group].findItem(id, -1044723256) != null
        || SceneUtil.loadIntoCache(group, null, 805349324)) {
      return KeyCodec.groups[group].findItem(id, 1897073273);
    }
    return null;
  }

  /**
   * Same lookup as getDefinition.
   */
  public static NpcDefinition findDefinition(int id) {
    int group = id >> 16;
    if (KeyCodec.groups[group] != null && KeyCodec.groups[group].findItem(id, 1935583109) != null
        || SceneUtil.loadIntoCache(group, null, -640258099)) {
      return KeyCodec.groups[group].findItem(id, 776984477);
    }
    return null;
  }

  /**
   * Slot -1 returns the component resolved from id itself; otherwise the dynamic child at slot, or
   * null when the parent or its dynamicChildren is missing or slot is past the end.
   */
  public static NpcDefinition getChild(int id, int slot) {
    NpcDefinition parent = AbstractEngine.resolve(id, -297926910);
    if (-1 == slot) {
      return parent;
    }
    if (parent != null && parent.dynamicChildren != null && slot < parent.dynamicChildren.length) {
      return parent.dynamicChildren[slot];
    }
    return null;
  }

  /**
   * Same clearing as clearListeners without the exception wrapping.
   */
  public void clearAllListeners() {
    paramObjectsA = null;
    paramObjectsM = null;
    paramObjectsN = null;
    paramObjectsO = null;
    paramObjectsP = null;
    paramObjectsC = null;
    paramObjectsL = null;
    paramObjectsD = null;
    paramObjectsQ = null;
    paramObjectsR = null;
    paramObjectsE = null;
    paramObjectsX = null;
    paramObjectsF = null;
    intArraysA = null;
    intArraysACount = 0;
    paramObjectsG = null;
    intArraysB = null;
    intArraysBCount = 0;
    paramObjectsH = null;
    intArraysC = null;
    intArraysCCount = 0;
    paramObjectsT = null;
    morphB = null;
    morphBCount = 0;
    paramObjectsU = null;
    intArraysD = null;
    intArraysDCount = 0;
    triggerArgs = null;
    triggerIds = null;
    triggerCount = 0;
    paramObjectsI = null;
    paramObjectsJ = null;
    paramObjectsK = null;
    paramObjectsS = null;
    keyArgs = null;
    hoverArgs = null;
    targetArgs = null;
    leaveArgs = null;
    resizeArgs = null;
    openArgs = null;
    dragArgs = null;
    clickArgs = null;
    releaseArgs = null;
    holdArgs = null;
    timerArgs = null;
    scrollArgs = null;
    closeArgs = null;
    dragCompleteArgs = null;
    lastTransmitCycle = 2061599005;
  }

  /**
   * A group already marked loaded returns true at once. Otherwise it is decoded into
   * KeyCodec.groups, passing the partial list so only missing files are read, and marked loaded
   * only when decodeGroup returns a list.
   */
  public static boolean loadGroup(int group, int[] keys) {
    if (CollisionSweep.flags[group]) {
      return true;
    }
    KeyCodec.groups[group] = NpcDefinition.decodeGroup(group, keys, KeyCodec.groups[group], false);
    if (null == KeyCodec.groups[group]) {
      return false;
    }
    CollisionSweep.flags[group] = true;
    return true;
  }

  /**
   * Same lookup as getDefinition.
   */
  public static NpcDefinition fetchDefinition(int id) {
    int group = id >> 16;
    if (KeyCodec.groups[group] != null && KeyCodec.groups[group].findItem(id, -2008832820) != null
        || SceneUtil.loadIntoCache(group, null, 530771302)) {
      return KeyCodec.groups[group].findItem(id, -920694049);
    }
    return null;
  }

  /**
   * Returns null while the store's group is not available. Otherwise it reuses or creates the
   * ModelList and decodes each file slot that is still null; slots whose file data is missing stay
   * null and are retried on a later call.
   */
  public static ModelList decodeGroup(int group, int[] keys, ModelList existing, boolean persistent) {
    if (!ScreenRect.sharedBuffer.ensureEntryLoaded(group, 1639510146)) {
      return null;
    }
    int count = ScreenRect.sharedBuffer.getFileCountOf(group, -606727651);
    NpcDefinition[] definitions;
    if (0 == count) {
      definitions = new NpcDefinition[0];
    } else if (existing == null) {
      definitions = new NpcDefinition[count];
    } else {
      definitions = existing.items;
    }
    // A reused list has its items replaced and its writable flag overwritten by persistent.
    if (existing == null) {
      existing = new ModelList(persistent, definitions);
    } else {
      existing.items = definitions;
      existing.writable = persistent;
    }
    for (int file = 0; file < count; file++) {
      if (existing.items[file] == null) {
        byte[] data = ScreenRect.sharedBuffer.readFile(group, file, keys, -735425675);
        if (data != null) {
          NpcDefinition definition = existing.items[file] = new NpcDefinition();
          // hashSaltA must be set before decodeFull, which adds its group bits to priorityBlock.
          // Example: group 3, file 7 stores 196615.
          definition.hashSaltA = -230762879 * (file + (group << 16));
          definition.decodeFull(new ByteBuffer2(data), (byte) -25);
        }
      }
    }
    return existing;
  }

  /**
   * Same group decode as decodeGroup.
   */
  public static ModelList readGroup(int group, int[] keys, ModelList existing, boolean persistent) {
    if (!ScreenRect.sharedBuffer.ensureEntryLoaded(group, -26394838)) {
      return null;
    }
    int count = ScreenRect.sharedBuffer.getFileCountOf(group, -606727651);
    NpcDefinition[] definitions;
    if (0 == count) {
      definitions = new NpcDefinition[0];
    } else if (existing == null) {
      definitions = new NpcDefinition[count];
    } else {
      definitions = existing.items;
    }
    if (existing == null) {
      existing = new ModelList(persistent, definitions);
    } else {
      existing.items = definitions;
      existing.writable = persistent;
    }
    for (int file = 0; file < count; file++) {
      if (existing.items[file] == null) {
        byte[] data = ScreenRect.sharedBuffer.readFile(group, file, keys, -784214956);
        if (data != null) {
          NpcDefinition definition = existing.items[file] = new NpcDefinition();
          definition.hashSaltA = -230762879 * (file + (group << 16));
          definition.decodeFull(new ByteBuffer2(data), (byte) -61);
        }
      }
    }
    return existing;
  }

  /**
   * Same group decode as decodeGroup.
   */
  public static ModelList parseGroup(int group, int[] keys, ModelList existing, boolean persistent) {
    if (!ScreenRect.sharedBuffer.ensureEntryLoaded(group, -605180533)) {
      return null;
    }
    int count = ScreenRect.sharedBuffer.getFileCountOf(group, -606727651);
    NpcDefinition[] definitions;
    if (0 == count) {
      definitions = new NpcDefinition[0];
    } else if (existing == null) {
      definitions = new NpcDefinition[count];
    } else {
      definitions = existing.items;
    }
    if (existing == null) {
      existing = new ModelList(persistent, definitions);
    } else {
      existing.items = definitions;
      existing.writable = persistent;
    }
    for (int file = 0; file < count; file++) {
      if (existing.items[file] == null) {
        byte[] data = ScreenRect.sharedBuffer.readFile(group, file, keys, -1108158979);
        if (data != null) {
          NpcDefinition definition = existing.items[file] = new NpcDefinition();
          definition.hashSaltA = -230762879 * (file + (group << 16));
          definition.decodeFull(new ByteBuffer2(data), (byte) -57);
        }
      }
    }
    return existing;
  }

  /**
   * Stores one retexture pair at index; index 5 and above is ignored, and both arrays are
   * allocated together on first use.
   */
  public void setRetexture(int index, short find, short replace) {
    if (index >= 5) {
      return;
    }
    if (retextureFind == null) {
      retextureFind = new short[5];
      retextureReplace = new short[5];
    }
    retextureFind[index] = find;
    retextureReplace[index] = replace;
  }

  /**
   * Clears the loaded mark, then drops the group (as Renderer2.clearFlagAt).
   */
  public static void releaseGroup(int group) {
    CollisionSweep.flags[group] = false;
    ModelRenderer.removeEntry(group, (byte) -46);
  }

  /**
   * Reads the same record layout as decodeFull without the exception wrapping.
   */
  void decodeAlt(ByteBuffer2 buffer) {
    int version = buffer.readUnsignedByte(1641161305);
    if (version == 255) {
      version = -1;
    }
    definitionType = buffer.readUnsignedByte(2077569201) * 225919385;
    if ((-93945175 * definitionType & 128) != 0) {
      definitionType = (-93945175 * definitionType & 127) * 225919385;
      altName = buffer.readString(1233969666);
    }
    sizeX = buffer.readUnsignedShort((byte) 55) * -1946677315;
    priority = buffer.readShortSigned2((byte) 8) * -2132285535;
    sizeY = buffer.readShortSigned2((byte) 8) * 1200123679;
    sizeZ = buffer.readUnsignedShort((byte) -36) * -250800927;
    contourLevel = buffer.readUnsignedShort((byte) 18) * 944498015;
    mapFlagsA = buffer.readByte(188678207);
    mapFlagsB = buffer.readByte(188678207);
    mapFlagsC = buffer.readByte(188678207);
    mapFlagsD = buffer.readByte(188678207);
    priorityBlock = buffer.readUnsignedShort((byte) 56) * 1896631449;
    if (65535 == priorityBlock * 1570457513) {
      priorityBlock = -1896631449;
    } else {
      priorityBlock = 1896631449 * (priorityBlock * 1570457513 + (-1462015615 * hashSaltA & ~0xffff));
    }
    int flags = buffer.readUnsignedByte(-1456209420);
    hasAlpha = (flags & 1) != 0;
    if (version >= 0) {
      hasOutline = (flags & 2) != 0;
    }
    if (-93945175 * definitionType == 0) {
      animBaseA = buffer.readUnsignedShort((byte) 10) * -615205643;
      animBaseB = buffer.readUnsignedShort((byte) 11) * 847267331;
      if (version < 0) {
        hasOutline = buffer.readUnsignedByte(-10926007) == 1;
      }
    }
    if (-93945175 * definitionType == 5) {
      modelIdA = buffer.readIntBE((byte) 1) * -232043729;
      modelIdB = buffer.readUnsignedShort((byte) 27) * 843695503;
      int spriteFlags = buffer.readUnsignedByte(-1207875109);
      modelAltFlag = 0 != (spriteFlags & 1);
      isTransparent = (spriteFlags & 2) != 0;
      scaleY = buffer.readUnsignedByte(-1188271715) * 1713402615;
      brightness = buffer.readUnsignedByte(1734368025) * -13761231;
      tint = buffer.readIntBE((byte) 1) * -1124381125;
      flipX = buffer.readUnsignedByte(-2107838444) == 1;
      hasCollision = buffer.readUnsignedByte(1220321167) == 1;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      if (version >= 3) {
        hasExtendedFlag = buffer.readUnsignedByte(-1123942709) == 1;
      }
    }
    if (-93945175 * definitionType == 6) {
      shadowLevel = -1708237755;
      interactionId = buffer.readBigSmart2(-1935637507) * -101472897;
      int modelFlags = buffer.readUnsignedByte(1934140923);
      boolean hasOffsets = (modelFlags & 1) == 1;
      hasMorphFlag = (modelFlags & 2) == 2;
      hasMorphSpan = 4 == (modelFlags & 4);
      morphFlag = (modelFlags & 8) == 8;
      if (hasOffsets) {
        morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
        morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
        morphSeedE = buffer.readUnsignedShort((byte) 83) * 1079698547;
        morphStepA = buffer.readUnsignedShort((byte) 12) * -2105958049;
        morphStepB = buffer.readUnsignedShort((byte) 19) * 1201859177;
        morphStepC = buffer.readUnsignedShort((byte) -8) * -987461375;
      } else if (hasMorphFlag) {
        morphSeedC = buffer.readShortSigned2((byte) 8) * 89855301;
        morphSeedD = buffer.readShortSigned2((byte) 8) * 1480467815;
        morphSeedF = buffer.readShortSigned2((byte) 8) * -712561619;
        morphSeedE = buffer.readUnsignedShort((byte) -76) * 1079698547;
        morphStepA = buffer.readUnsignedShort((byte) 22) * -2105958049;
        morphStepB = buffer.readUnsignedShort((byte) -63) * 1201859177;
        morphStepC = buffer.readShortSigned2((byte) 8) * -987461375;
      }
      modelAnimId = buffer.readBigSmart2(-1935637507) * 361181789;
      if (0 != mapFlagsA) {
        morphCountA = buffer.readUnsignedShort((byte) -13) * -1590433187;
      }
      if (0 != mapFlagsB) {
        morphStepI = buffer.readUnsignedShort((byte) 54) * 1752437103;
      }
    }
    if (definitionType * -93945175 == 4) {
      animSeqId = buffer.readBigSmart2(-1935637507) * -1417793479;
      if (version >= 2) {
        isInteractive = buffer.readUnsignedByte(2041684777) == 1;
      }
      examineText = buffer.readString(-1461767427);
      walkAnimA = buffer.readUnsignedByte(-1261703408) * -109085475;
      walkAnimB = buffer.readUnsignedByte(-1410559891) * 568551015;
      turnAnimA = buffer.readUnsignedByte(-584680578) * -612722039;
      hasTurnAnim = buffer.readUnsignedByte(-861928385) == 1;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      scaleY = buffer.readUnsignedByte(1854221067) * 1713402615;
      if (version >= 0) {
        turnAnimB = buffer.readUnsignedByte(290939970) * -1461064497;
      }
    }
    if (-93945175 * definitionType == 3) {
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      hasPolygons = buffer.readUnsignedByte(-2031944552) == 1;
      scaleY = buffer.readUnsignedByte(-2067782497) * 1713402615;
    }
    if (-93945175 * definitionType == 9) {
      groupCounter = buffer.readUnsignedByte(-886816964) * -2059863283;
      scaleX = buffer.readIntBE((byte) 1) * -1938241223;
      hasMorphSet = buffer.readUnsignedByte(716933019) == 1;
    }
    int settingsMask = buffer.readMediumB(-1305831153);
    int entry = buffer.readUnsignedByte(-103168947);
    if (entry != 0) {
      morphFrontBytes = new byte[11][];
      morphBackBytes = new byte[11][];
      morphIndexB = new int[11];
      morphIndexTable = new int[11];
      for (; 0 != entry; entry = buffer.readUnsignedByte(613098096)) {
        int slot = (entry >> 4) - 1;
        int value = (entry << 8 | buffer.readUnsignedByte(-664615390)) & 4095;
        if (4095 == value) {
          value = -1;
        }
        byte front = buffer.readByte(188678207);
        if (0 != front) {
          hasAnimSeq = true;
        }
        byte back = buffer.readByte(188678207);
        morphIndexB[slot] = value;
        morphFrontBytes[slot] = new byte[]{front};
        morphBackBytes[slot] = new byte[]{back};
      }
    }
    label = buffer.readString(1899000874);
    int counts = buffer.readUnsignedByte(1782104);
    int stringCount = counts & 15;
    int intCount = counts >> 4;
    if (stringCount > 0) {
      stringParams = new String[stringCount];
      for (int index = 0; index < stringCount; index++) {
        stringParams[index] = buffer.readString(2023397016);
      }
    }
    if (intCount > 0) {
      int slot = buffer.readUnsignedByte(55056816);
      intParams = new int[1 + slot];
      for (int index = 0; index < intParams.length; index++) {
        intParams[index] = -1;
      }
      intParams[slot] = buffer.readUnsignedShort((byte) 105);
    }
    if (intCount > 1) {
      int slot = buffer.readUnsignedByte(1814093103);
      intParams[slot] = buffer.readUnsignedShort((byte) -77);
    }
    displayName = buffer.readString(-587427932);
    if (displayName.equals("")) {
      displayName = null;
    }
    widthScale = buffer.readUnsignedByte(405940357) * 1825807761;
    heightScale = buffer.readUnsignedByte(1472685036) * 982677221;
    depthScale = buffer.readUnsignedByte(682648040) * -1014768939;
    actionText = buffer.readString(-416418794);
    int secondaryKey = -1;
    if (Sentinel.extractBits(settingsMask, (byte) 10) != 0) {
      secondaryKey = buffer.readUnsignedShort((byte) -14);
      if (65535 == secondaryKey) {
        secondaryKey = -1;
      }
      sizeFlagA = buffer.readUnsignedShort((byte) 49) * 1943879905;
      if (-1212677343 * sizeFlagA == 65535) {
        sizeFlagA = -1943879905;
      }
      minimapColorB = buffer.readUnsignedShort((byte) -5) * -228123211;
      if (65535 == -1464555363 * minimapColorB) {
        minimapColorB = 228123211;
      }
    }
    if (version >= 0) {
      minimapColorC = buffer.readUnsignedShort((byte) -6) * 62738955;
      if (65535 == -1869403741 * minimapColorC) {
        minimapColorC = -62738955;
      }
    }
    definitionKey = new ComponentEvents(settingsMask, secondaryKey);
    if (version >= 0) {
      paramTable = new NodeHashTable(16);
      int intParamCount = buffer.readUnsignedByte(-1306963265);
      for (int index = 0; index < intParamCount; index++) {
        int key = buffer.readMediumB(-1305831153);
        int value = buffer.readIntBE((byte) 1);
        paramTable.insertNode(new IntParam(value), key);
      }
      int stringParamCount = buffer.readUnsignedByte(-1055878043);
      for (int index = 0; index < stringParamCount; index++) {
        int key = buffer.readMediumB(-1305831153);
        String text = buffer.readCString6(2116187696);
        paramTable.insertNode(new EntityNode(text), key);
      }
    }
    paramObjectsA = readObjectArray(buffer, -698729892);
    paramObjectsC = readObjectArray(buffer, -1018592983);
    paramObjectsD = readObjectArray(buffer, -39142765);
    paramObjectsX = readObjectArray(buffer, 1895553402);
    paramObjectsE = readObjectArray(buffer, 1419682751);
    paramObjectsF = readObjectArray(buffer, 881202293);
    paramObjectsG = readObjectArray(buffer, 1127464374);
    paramObjectsH = readObjectArray(buffer, -1354626480);
    paramObjectsI = readObjectArray(buffer, -97018033);
    paramObjectsJ = readObjectArray(buffer, 646893274);
    if (version >= 0) {
      paramObjectsK = readObjectArray(buffer, -1941943958);
    }
    paramObjectsL = readObjectArray(buffer, 1754594555);
    paramObjectsM = readObjectArray(buffer, -883327577);
    paramObjectsN = readObjectArray(buffer, 1876458771);
    paramObjectsO = readObjectArray(buffer, 169722458);
    paramObjectsP = readObjectArray(buffer, -562069045);
    paramObjectsQ = readObjectArray(buffer, 1341617177);
    paramObjectsR = readObjectArray(buffer, -172021248);
    paramObjectsS = readObjectArray(buffer, -1909376996);
    paramObjectsT = readObjectArray(buffer, -1538618505);
    paramObjectsU = readObjectArray(buffer, -1229196288);
    intArraysA = readIntArray(buffer, 1974459905);
    intArraysB = readIntArray(buffer, 25267420);
    intArraysC = readIntArray(buffer, 492295192);
    morphB = readIntArray(buffer, 2055891408);
    intArraysD = readIntArray(buffer, 247769640);
  }

  /**
   * A count byte, then that many big-endian 32-bit ints; count 0 gives null rather than an empty
   * array.
   */
  int[] readIntArray(ByteBuffer2 buffer, int dummy) {
    try {
      int count = buffer.readUnsignedByte(-1696434787);
      if (0 == count) {
        return null;
      }
      int[] values = new int[count];
      for (int index = 0; index < count; index++) {
        values[index] = buffer.readIntBE((byte) 1);
      }
      return values;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.o(" + ')');
    }
  }

  /**
   * Same reading as readObjectArray without the exception wrapping.
   */
  Object[] readObjectList(ByteBuffer2 buffer) {
    int count = buffer.readUnsignedByte(133155467);
    if (0 == count) {
      return null;
    }
    Object[] values = new Object[count];
    for (int index = 0; index < count; index++) {
      int kind = buffer.readUnsignedByte(757279370);
      if (0 == kind) {
        values[index] = new Integer(buffer.readIntBE((byte) 1));
      } else if (1 == kind) {
        values[index] = buffer.readString(-1761471497);
      }
    }
    hasParams = true;
    return values;
  }

  /**
   * Same reading as readObjectArray without the exception wrapping.
   */
  Object[] parseObjectArray(ByteBuffer2 buffer) {
    int count = buffer.readUnsignedByte(1947362432);
    if (0 == count) {
      return null;
    }
    Object[] values = new Object[count];
    for (int index = 0; index < count; index++) {
      int kind = buffer.readUnsignedByte(-329938094);
      if (0 == kind) {
        values[index] = new Integer(buffer.readIntBE((byte) 1));
      } else if (1 == kind) {
        values[index] = buffer.readString(-955408022);
      }
    }
    hasParams = true;
    return values;
  }

  /**
   * Same reading as readIntArray without the exception wrapping.
   */
  int[] parseIntArray(ByteBuffer2 buffer) {
    int count = buffer.readUnsignedByte(-2113337952);
    if (0 == count) {
      return null;
    }
    int[] values = new int[count];
    for (int index = 0; index < count; index++) {
      values[index] = buffer.readIntBE((byte) 1);
    }
    return values;
  }

  /**
   * Passes the same amount to expireAged on all four caches.
   */
  public static void trimCaches(int amount) {
    modelCache.expireAged(amount, (byte) 19);
    modelInstanceCache.expireAged(amount, (byte) 30);
    smallCache.expireAged(amount, (byte) 80);
    tinyCache.expireAged(amount, (byte) 108);
  }

  /**
   * Returns null for fontId -1. Otherwise it returns the font cached under a key of style, size,
   * flags and id as 16-bit fields, loading and caching it on a miss; each part is masked to its
   * low 16 bits. Example: id 5, style 1, size 12, flags 0 gives (1 << 48) | (12 << 32) | 5. It
   * does not set lastMiss.
   */
  public Font2 getFont(Buffers loader, FileStore2 glyphs, int dummy) {
    try {
      if (1445356945 * fontId == -1) {
        return null;
      }
      long key = (2126536941 * fontStyle & 0xffffL) << 48 | (fontSize * 1691913969 & 0xffffL) << 32
          | (fontFlags * -1753576407 & 0xffffL) << 16 | 1445356945 * fontId & 0xffffL;
      Font2 font = (Font2) tinyCache.lookup(key);
      if (null == font) {
        font = loader.load(1445356945 * fontId, 2126536941 * fontStyle, 1691913969 * fontSize,
            -1753576407 * fontFlags, glyphs, (byte) -62);
        tinyCache.put(font, key);
      }
      return font;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.l(" + ')');
    }
  }

  /**
   * Same model build as getModel without the exception wrapping.
   */
  public SceneTile buildModel(Graphics2 renderer, int flags, DefinitionCache animations, ConfigCache appearance,
      TextEncoder items, ItemLoader npcs, SourceFactory2 kits, TileSource vars, ValueResolver varbits,
      SequencePlayer frameAnimator, AnimFrameSet player) {
    lastMiss = false;
    if (-1625794931 * shadowLevel == 0) {
      return null;
    }
    if (-1625794931 * shadowLevel == 1 && -1146217857 * interactionId == -1) {
      return null;
    }
    if (1 == shadowLevel * -1625794931) {
      int baseFlags = flags;
      if (frameAnimator != null) {
        flags |= frameAnimator.getFlags(2118081533);
      }
      long hash = -1L;
      long[] table = ByteBuffer2.crc64Table;
      if (recolorFind != null) {
        for (int index = 0; index < recolorFind.length; index++) {
          long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorFind[index] >> 8) & 0xffL)];
          long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorFind[index]) & 0xffL)];
          long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorReplace[index] >> 8) & 0xffL)];
          hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorReplace[index]) & 0xffL)];
        }
        flags |= 0x4000;
      }
      if (retextureFind != null) {
        for (int index = 0; index < retextureFind.length; index++) {
          long step1 = hash >>> 8 ^ table[(int) ((hash ^ retextureFind[index] >> 8) & 0xffL)];
          long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ retextureFind[index]) & 0xffL)];
          long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ retextureReplace[index] >> 8) & 0xffL)];
          hash = step3 >>> 8 ^ table[(int) ((step3 ^ retextureReplace[index]) & 0xffL)];
        }
        flags |= 0x8000;
      }
      long key = (long) (446993835 * renderer.rendererId) << 59 | (long) (shadowLevel * -1625794931) << 55
          | (long) (-1146217857 * interactionId) << 38 | hash & 0x3fffffffffL;
      SceneTile model = (SceneTile) modelInstanceCache.lookup(key);
      if (null == model || renderer.isStale(model.getFlags(), flags) != 0) {
        if (null != model) {
          flags = renderer.mergeFlags(flags, model.getFlags());
        }
        MeshPart data = MeshPart.load(Tile.cache, -1146217857 * interactionId, 0);
        if (data == null) {
          lastMiss = true;
          return null;
        }
        if (data.version < 13) {
          data.upgrade(2);
        }
        model = renderer.createModel(data, flags, 1668988315 * RenderSettings.lightingLevel, 64, 768);
        if (null != recolorFind) {
          for (int index = 0; index < recolorFind.length; index++) {
            model.recolor(recolorFind[index], recolorReplace[index]);
          }
        }
        if (null != retextureFind) {
          for (int index = 0; index < retextureFind.length; index++) {
            model.retexture(retextureFind[index], retextureReplace[index]);
          }
        }
        modelInstanceCache.put(model, key);
      }
      if (frameAnimator != null) {
        model = model.derive((byte) 1, flags, true);
        frameAnimator.renderOverlay(model, 0, -659254108);
      }
      model.setFlags(baseFlags);
      return model;
    }
    if (-1625794931 * shadowLevel == 2) {
      SceneTile model = items.loadComponent(-1146217857 * interactionId, 1177129843)
          .buildModelLite(renderer, flags, vars, varbits, frameAnimator, renderContext, 2085523361);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (-1625794931 * shadowLevel == 3) {
      if (null == player) {
        return null;
      }
      SceneTile model = player.buildModelVariant(renderer, flags, appearance, items, npcs, vars, varbits, frameAnimator,
          (short) -23416);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (-1625794931 * shadowLevel == 4) {
      SceneTile model = npcs.getDefinition(-1146217857 * interactionId, -1283373448)
          .buildInstanceA(renderer, flags, 10, player, frameAnimator, 0, 0, 0, 0, 2093598213);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (6 == shadowLevel * -1625794931) {
      SceneTile model = items.loadComponent(interactionId * -1146217857, -669157399)
          .getModelWithAnim(renderer, flags, animations, vars, varbits, frameAnimator, null, null, null, 0, renderContext,
              933411430);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (7 == -1625794931 * shadowLevel) {
      if (player == null) {
        return null;
      }
      SceneTile model = player.buildModelFromParts(renderer, flags, appearance, kits, frameAnimator,
          -1146217857 * interactionId >>> 16, -1146217857 * interactionId & 0xffff, 54657675 * modelFrame,
          (short) 29448);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    return null;
  }

  /**
   * Same model build as getModel without the exception wrapping.
   */
  public SceneTile constructModel(Graphics2 renderer, int flags, DefinitionCache animations, ConfigCache appearance,
      TextEncoder items, ItemLoader npcs, SourceFactory2 kits, TileSource vars, ValueResolver varbits,
      SequencePlayer frameAnimator, AnimFrameSet player) {
    lastMiss = false;
    if (-1625794931 * shadowLevel == 0) {
      return null;
    }
    if (-1625794931 * shadowLevel == 1 && -1146217857 * interactionId == -1) {
      return null;
    }
    if (1 == shadowLevel * -1625794931) {
      int baseFlags = flags;
      if (frameAnimator != null) {
        flags |= frameAnimator.getFlags(-77089952);
      }
      long hash = -1L;
      long[] table = ByteBuffer2.crc64Table;
      if (recolorFind != null) {
        for (int index = 0; index < recolorFind.length; index++) {
          long step1 = hash >>> 8 ^ table[(int) ((hash ^ recolorFind[index] >> 8) & 0xffL)];
          long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ recolorFind[index]) & 0xffL)];
          long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ recolorReplace[index] >> 8) & 0xffL)];
          hash = step3 >>> 8 ^ table[(int) ((step3 ^ recolorReplace[index]) & 0xffL)];
        }
        flags |= 0x4000;
      }
      if (retextureFind != null) {
        for (int index = 0; index < retextureFind.length; index++) {
          long step1 = hash >>> 8 ^ table[(int) ((hash ^ retextureFind[index] >> 8) & 0xffL)];
          long step2 = step1 >>> 8 ^ table[(int) ((step1 ^ retextureFind[index]) & 0xffL)];
          long step3 = step2 >>> 8 ^ table[(int) ((step2 ^ retextureReplace[index] >> 8) & 0xffL)];
          hash = step3 >>> 8 ^ table[(int) ((step3 ^ retextureReplace[index]) & 0xffL)];
        }
        flags |= 0x8000;
      }
      long key = (long) (446993835 * renderer.rendererId) << 59 | (long) (shadowLevel * -1625794931) << 55
          | (long) (-1146217857 * interactionId) << 38 | hash & 0x3fffffffffL;
      SceneTile model = (SceneTile) modelInstanceCache.lookup(key);
      if (null == model || renderer.isStale(model.getFlags(), flags) != 0) {
        if (null != model) {
          flags = renderer.mergeFlags(flags, model.getFlags());
        }
        MeshPart data = MeshPart.load(Tile.cache, -1146217857 * interactionId, 0);
        if (data == null) {
          lastMiss = true;
          return null;
        }
        if (data.version < 13) {
          data.upgrade(2);
        }
        model = renderer.createModel(data, flags, 1668988315 * RenderSettings.lightingLevel, 64, 768);
        if (null != recolorFind) {
          for (int index = 0; index < recolorFind.length; index++) {
            model.recolor(recolorFind[index], recolorReplace[index]);
          }
        }
        if (null != retextureFind) {
          for (int index = 0; index < retextureFind.length; index++) {
            model.retexture(retextureFind[index], retextureReplace[index]);
          }
        }
        modelInstanceCache.put(model, key);
      }
      if (frameAnimator != null) {
        model = model.derive((byte) 1, flags, true);
        frameAnimator.renderOverlay(model, 0, -659254108);
      }
      model.setFlags(baseFlags);
      return model;
    }
    if (-1625794931 * shadowLevel == 2) {
      SceneTile model = items.loadComponent(-1146217857 * interactionId, -1370209639)
          .buildModelLite(renderer, flags, vars, varbits, frameAnimator, renderContext, 1286813631);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (-1625794931 * shadowLevel == 3) {
      if (null == player) {
        return null;
      }
      SceneTile model = player.buildModelVariant(renderer, flags, appearance, items, npcs, vars, varbits, frameAnimator,
          (short) 4762);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (-1625794931 * shadowLevel == 4) {
      SceneTile model = npcs.getDefinition(-1146217857 * interactionId, -1109979155)
          .buildInstanceA(renderer, flags, 10, player, frameAnimator, 0, 0, 0, 0, 1939404159);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (6 == shadowLevel * -1625794931) {
      SceneTile model = items.loadComponent(interactionId * -1146217857, -1170729382)
          .getModelWithAnim(renderer, flags, animations, vars, varbits, frameAnimator, null, null, null, 0, renderContext,
              1485731695);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    if (7 == -1625794931 * shadowLevel) {
      if (player == null) {
        return null;
      }
      SceneTile model = player.buildModelFromParts(renderer, flags, appearance, kits, frameAnimator,
          -1146217857 * interactionId >>> 16, -1146217857 * interactionId & 0xffff, 54657675 * modelFrame,
          (short) 18480);
      if (model == null) {
        lastMiss = true;
        return null;
      }
      return model;
    }
    return null;
  }

  /**
   * Same steps as updateEffects without the exception wrapping.
   */
  public void applyEffects(Graphics2 renderer, SceneTile model, ModelTransform2 transform, int cycle) {
    model.applyTransform(transform);
    Region2[] emitters = model.getRegions();
    Texture2[] effectors = model.getTextures();
    if ((null == effectSystem || effectSystem.finished) && (null != emitters || effectors != null)) {
      effectSystem = EntityManager.obtainInstance(cycle, false);
    }
    if (null != effectSystem) {
      effectSystem.updateState(renderer, cycle, emitters, effectors, false);
    }
  }

  /**
   * Same as setRetexture.
   */
  public void putRetexture(int index, short find, short replace) {
    if (index >= 5) {
      return;
    }
    if (retextureFind == null) {
      retextureFind = new short[5];
      retextureReplace = new short[5];
    }
    retextureFind[index] = find;
    retextureReplace[index] = replace;
  }

  /**
   * Creates the table on first use. An existing node under key is unlinked and a new EntityNode
   * inserted, unlike the int setters, which update in place.
   */
  public void setParamString(int key, String value, int dummy) {
    try {
      if (null == paramTable) {
        paramTable = new NodeHashTable(16);
        paramTable.insertNode(new EntityNode(value), key);
        return;
      }
      EntityNode node = (EntityNode) paramTable.findNode(key);
      if (null != node) {
        node.unlink(-595587098);
      }
      paramTable.insertNode(new EntityNode(value), key);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.ad(" + ')');
    }
  }

  /**
   * Stores the lighting level times -126787437 and purges modelInstanceCache, since cached models
   * were built with the old level and their keys do not include it.
   */
  public static void setModelDetail(int level) {
    RenderSettings.lightingLevel = -126787437 * level;
    modelInstanceCache.purgeTable(-707220580);
  }

  /**
   * Same as setModelDetail.
   */
  public static void changeModelDetail(int level) {
    RenderSettings.lightingLevel = -126787437 * level;
    modelInstanceCache.purgeTable(-946356508);
  }

  /**
   * Same as setModelDetail.
   */
  public static void updateModelDetail(int level) {
    RenderSettings.lightingLevel = -126787437 * level;
    modelInstanceCache.purgeTable(-873114763);
  }

  /**
   * Empties all four caches through purgeTable.
   */
  public static void clearCaches() {
    modelCache.purgeTable(-573693151);
    modelInstanceCache.purgeTable(620897145);
    smallCache.purgeTable(-888107076);
    tinyCache.purgeTable(465007312);
  }

  /**
   * Same as clearCaches.
   */
  public static void resetCaches() {
    modelCache.purgeTable(55295912);
    modelInstanceCache.purgeTable(-1216297331);
    smallCache.purgeTable(-1025720945);
    tinyCache.purgeTable(401447877);
  }

  /**
   * Same mask build as getSpriteMask without the exception wrapping.
   */
  public SpriteMask createSpriteMask(Graphics2 renderer) {
    long key = (long) (hashSaltA * -1462015615) << 32 | childIndex * 1853260671 & 0xffffffffL;
    SpriteMask mask = (SpriteMask) smallCache.lookup(key);
    if (null != mask) {
      if (modelIdA * 1977867215 != mask.spriteId * -428237653) {
        smallCache.removeKey(key);
        mask = null;
      }
      if (mask != null) {
        return mask;
      }
    }
    Buffer2 data = SpriteFactory.load(ActorStateMachine.pool, modelIdA * 1977867215, 0);
    if (data == null) {
      return null;
    }
    int width = data.getFullWidth();
    int height = data.getFullHeight();
    int[] starts = new int[height];
    int[] widths = new int[height];
    for (int row = 0; row < data.getHeight(); row++) {
      int first = 0;
      int end = data.getWidth();
      for (int column = 0; column < data.getWidth(); column++) {
        if (data.getPixel(column, row) != 0) {
          first = column;
          break;
        }
      }
      for (int column = data.getWidth() - 1; column >= first; column--) {
        if (data.getPixel(column, row) != 0) {
          end = column + 1;
          break;
        }
      }
      starts[row + data.getOffsetY()] = first + data.getOffsetX();
      widths[row + data.getOffsetY()] = end - first;
    }
    MaskData maskData = renderer.createMask(width, height, starts, widths);
    if (maskData == null) {
      return null;
    }
    SpriteMask created = new SpriteMask(width, height, widths, starts, maskData, 1977867215 * modelIdA);
    smallCache.put(created, key);
    return created;
  }

  /**
   * Same expiry as trimCaches.
   */
  public static void pruneCaches(int amount) {
    modelCache.expireAged(amount, (byte) 104);
    modelInstanceCache.expireAged(amount, (byte) 58);
    smallCache.expireAged(amount, (byte) 90);
    tinyCache.expireAged(amount, (byte) 47);
  }

  /**
   * Same expiry as trimCaches.
   */
  public static void shrinkCaches(int amount) {
    modelCache.expireAged(amount, (byte) 65);
    modelInstanceCache.expireAged(amount, (byte) 23);
    smallCache.expireAged(amount, (byte) 116);
    tinyCache.expireAged(amount, (byte) 106);
  }

  /**
   * Same expiry as trimCaches.
   */
  public static void reduceCaches(int amount) {
    modelCache.expireAged(amount, (byte) 59);
    modelInstanceCache.expireAged(amount, (byte) 74);
    smallCache.expireAged(amount, (byte) 105);
    tinyCache.expireAged(amount, (byte) 120);
  }

  /**
   * Same expiry as trimCaches.
   */
  public static void compactCaches(int amount) {
    modelCache.expireAged(amount, (byte) 122);
    modelInstanceCache.expireAged(amount, (byte) 114);
    smallCache.expireAged(amount, (byte) 37);
    tinyCache.expireAged(amount, (byte) 28);
  }

  /**
   * Same expiry as trimCaches.
   */
  public static void evictCaches(int amount) {
    modelCache.expireAged(amount, (byte) 14);
    modelInstanceCache.expireAged(amount, (byte) 127);
    smallCache.expireAged(amount, (byte) 23);
    tinyCache.expireAged(amount, (byte) 85);
  }

  /**
   * Calls dropLinked on all four caches.
   */
  public static void sweepCaches() {
    modelCache.dropLinked((byte) 71);
    modelInstanceCache.dropLinked((byte) 47);
    smallCache.dropLinked((byte) -50);
    tinyCache.dropLinked((byte) 11);
  }

  /**
   * Same as sweepCaches.
   */
  public static void flushCaches() {
    modelCache.dropLinked((byte) -27);
    modelInstanceCache.dropLinked((byte) -28);
    smallCache.dropLinked((byte) 18);
    tinyCache.dropLinked((byte) -11);
  }

  /**
   * Same reallocation as resetGroups.
   */
  public static void resetGroupTables() {
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Same reallocation as resetGroups.
   */
  public static void clearGroupTables() {
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Same reallocation as resetGroups.
   */
  public static void allocateGroups() {
    KeyCodec.groups = new ModelList[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
    CollisionSweep.flags = new boolean[ScreenRect.sharedBuffer.getGroupSize(1407481157)];
  }

  /**
   * Same as setParamString without the exception wrapping.
   */
  public void putParamString(int key, String value) {
    if (null == paramTable) {
      paramTable = new NodeHashTable(16);
      paramTable.insertNode(new EntityNode(value), key);
      return;
    }
    EntityNode node = (EntityNode) paramTable.findNode(key);
    if (null != node) {
      node.unlink(-595587098);
    }
    paramTable.insertNode(new EntityNode(value), key);
  }

  /**
   * Same sprite build as getSprite without the exception wrapping.
   */
  public ModelHandle buildSprite(Graphics2 renderer) {
    lastMiss = false;
    long key = ((long) (brightness * -243977263) << 36) + (((isTransparent ? 1L : 0L) << 35) + modelIdA * 1977867215)
        + ((flipX ? 1L : 0L) << 38) + ((hasCollision ? 1L : 0L) << 39) + ((long) (1218206451 * tint) << 40);
    ModelHandle cached = (ModelHandle) modelCache.lookup(key);
    if (null != cached) {
      return cached;
    }
    Buffer2 data = SpriteFactory.load(ActorStateMachine.pool, 1977867215 * modelIdA, 0);
    if (null == data) {
      lastMiss = true;
      return null;
    }
    if (flipX) {
      data.compact();
    }
    if (hasCollision) {
      data.rewind();
    }
    if (-243977263 * brightness > 0) {
      data.pad(-243977263 * brightness);
    } else if (0 != 1218206451 * tint) {
      data.pad(1);
    }
    if (-243977263 * brightness >= 1) {
      data.outline(1);
    }
    if (-243977263 * brightness >= 2) {
      data.outline(16777215);
    }
    if (1218206451 * tint != 0) {
      data.shadow(0xff000000 | tint * 1218206451);
    }
    ModelHandle sprite = renderer.getSpriteRenderer(data, true);
    modelCache.putWithCost(sprite, key, sprite.getWidth() * sprite.getHeight() * 4, 1966082914);
    return sprite;
  }

  /**
   * Sets the defaults decoding relies on: modelIdA, animSeqId, modelAnimId, priorityBlock,
   * sizeFlagA, minimapColorB and minimapColorC hold -1 in their stored form, so a record without
   * the block that sets them leaves them at -1 rather than 0.
   */
  public NpcDefinition() {
    mapFlagsB = 0;
    priority = 0;
    sizeY = 0;
    sizeZ = 0;
    contourLevel = 0;
    scrollX = 0;
    insetY = 0;
    insetX = 0;
    scrollY = 0;
    menuIndex = -1765314459;
    tooltipIndex = -358834169;
    priorityBlock = -1896631449;
    hasAlpha = false;
    sizeFlagA = -1943879905;
    minimapColorB = 228123211;
    minimapColorC = -62738955;
    hasOutline = false;
    outlineColor = 0;
    borderWidth = 0;
    animBaseA = 0;
    animBaseB = 0;
    scaleX = 0;
    hasPolygons = false;
    scaleY = 0;
    groupCounter = -2059863283;
    hasMorphSet = false;
    modelIdA = 232043729;
    modelIdB = 0;
    modelAltFlag = false;
    brightness = 0;
    tint = 0;
    isTransparent = false;
    // hasExtendedFlag and isInteractive default to true, so records older than the versions that
    // carry them keep true.
    hasExtendedFlag = true;
    shadowLevel = -1708237755;
    modelFrame = -756340003;
    scrollOffset = 0;
    animFrame = 0;
    morphSeedE = 0;
    morphStepA = 0;
    morphStepB = 0;
    morphSeedC = 0;
    morphSeedD = 0;
    morphSeedF = 0;
    morphStepC = 38110308;
    morphCountA = 0;
    morphStepI = 0;
    hasMorphSpan = false;
    morphFlag = false;
    layer = -2080441334;
    centered = false;
    animSeqId = 1417793479;
    isInteractive = true;
    examineText = "";
    walkAnimA = 0;
    walkAnimB = 0;
    turnAnimA = 0;
    hasTurnAnim = false;
    turnAnimB = 0;
    usesScripts = false;
    // Replaced by the decoders with an instance built from the record's settings mask.
    definitionKey = ComponentEvents.DEFAULT;
    hasAnimSeq = false;
    label = "";
    clickMask = 1155803641;
    parentDefinition = null;
    widthScale = 0;
    heightScale = 0;
    depthScale = defaultDepth * -1692898621;
    actionText = "";
    hasParams = false;
    index = -295093079;
    dragCycle = 0;
    targetVerb = null;
    targetable = false;
    fontId = -2147023729;
    textShadowColor = -1398060119;
    modelAnimId = -361181789;
    hidden = false;
    modal = false;
    lastTransmitCycle = 2061599005;
    intArraysACount = 0;
    intArraysBCount = 0;
    intArraysCCount = 0;
    morphBCount = 0;
    intArraysDCount = 0;
    triggerCount = 0;
    selectedIndex = -1978492105;
    highlightIndex = -225406343;
  }

  /**
   * Same as setStringParam without the exception wrapping.
   */
  public void putStringParam(int index, String value) {
    if (stringParams == null || stringParams.length <= index) {
      String[] grown = new String[1 + index];
      if (stringParams != null) {
        for (int i = 0; i < stringParams.length; i++) {
          grown[i] = stringParams[i];
        }
      }
      stringParams = grown;
    }
    stringParams[index] = value;
  }

  /**
   * Same as setStringParam without the exception wrapping.
   */
  public void storeStringParam(int index, String value) {
    if (stringParams == null || stringParams.length <= index) {
      String[] grown = new String[1 + index];
      if (stringParams != null) {
        for (int i = 0; i < stringParams.length; i++) {
          grown[i] = stringParams[i];
        }
      }
      stringParams = grown;
    }
    stringParams[index] = value;
  }

  /**
   * Same mask build as getSpriteMask without the exception wrapping.
   */
  public SpriteMask buildSpriteMask(Graphics2 renderer) {
    long key = (long) (hashSaltA * -1462015615) << 32 | childIndex * 1853260671 & 0xffffffffL;
    SpriteMask mask = (SpriteMask) smallCache.lookup(key);
    if (null != mask) {
      if (modelIdA * 1977867215 != mask.spriteId * -428237653) {
        smallCache.removeKey(key);
        mask = null;
      }
      if (mask != null) {
        return mask;
      }
    }
    Buffer2 data = SpriteFactory.load(ActorStateMachine.pool, modelIdA * 1977867215, 0);
    if (data == null) {
      return null;
    }
    int width = data.getFullWidth();
    int height = data.getFullHeight();
    int[] starts = new int[height];
    int[] widths = new int[height];
    for (int row = 0; row < data.getHeight(); row++) {
      int first = 0;
      int end = data.getWidth();
      for (int column = 0; column < data.getWidth(); column++) {
        if (data.getPixel(column, row) != 0) {
          first = column;
          break;
        }
      }
      for (int column = data.getWidth() - 1; column >= first; column--) {
        if (data.getPixel(column, row) != 0) {
          end = column + 1;
          break;
        }
      }
      starts[row + data.getOffsetY()] = first + data.getOffsetX();
      widths[row + data.getOffsetY()] = end - first;
    }
    MaskData maskData = renderer.createMask(width, height, starts, widths);
    if (maskData == null) {
      return null;
    }
    SpriteMask created = new SpriteMask(width, height, widths, starts, maskData, 1977867215 * modelIdA);
    smallCache.put(created, key);
    return created;
  }

  /**
   * Same lookup as getParamText.
   */
  public String findParamString(int key, String fallback) {
    if (paramTable == null) {
      return fallback;
    }
    EntityNode node = (EntityNode) paramTable.findNode(key);
    if (node == null) {
      return fallback;
    }
    return (String) node.value;
  }

  /**
   * Same as getSequenceData without the exception wrapping; lastMiss records a null result.
   */
  public ArrayUtil loadSequenceData(Buffers loader, FileStore2 index) {
    ArrayUtil data = loader.loadFontData(index, animSeqId * -889799159, (byte) 84);
    lastMiss = null == data;
    return data;
  }

  /**
   * Same lookup as getParamText.
   */
  public String lookupParamString(int key, String fallback) {
    if (paramTable == null) {
      return fallback;
    }
    EntityNode node = (EntityNode) paramTable.findNode(key);
    if (node == null) {
      return fallback;
    }
    return (String) node.value;
  }

  /**
   * Same as setParamInt without the exception wrapping.
   */
  public void storeParamInt(int key, int value) {
    if (paramTable == null) {
      paramTable = new NodeHashTable(16);
      paramTable.insertNode(new IntParam(value), key);
      return;
    }
    IntParam param = (IntParam) paramTable.findNode(key);
    if (null == param) {
      paramTable.insertNode(new IntParam(value), key);
    } else {
      param.value = 1551164159 * value;
    }
  }

  /**
   * Same as setRetexture, with RuntimeExceptions wrapped.
   */
  public void setRetextureEntry(int index, short find, short replace, int dummy) {
    try {
      if (index >= 5) {
        return;
      }
      if (retextureFind == null) {
        retextureFind = new short[5];
        retextureReplace = new short[5];
      }
      retextureFind[index] = find;
      retextureReplace[index] = replace;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.am(" + ')');
    }
  }

  public static void applyModelDetail(int level) {
    RenderSettings.lightingLevel = -126787437 * level;
    modelInstanceCache.purgeTable(-552661774);
  }

  /**
   * Same as getFont without the exception wrapping.
   */
  public Font2 loadFont(Buffers loader, FileStore2 glyphs) {
    if (1445356945 * fontId == -1) {
      return null;
    }
    long key = (2126536941 * fontStyle & 0xffffL) << 48 | (fontSize * 1691913969 & 0xffffL) << 32
        | (fontFlags * -1753576407 & 0xffffL) << 16 | 1445356945 * fontId & 0xffffL;
    Font2 font = (Font2) tinyCache.lookup(key);
    if (null == font) {
      font = loader.load(1445356945 * fontId, 2126536941 * fontStyle, 1691913969 * fontSize,
          -1753576407 * fontFlags, glyphs, (byte) -117);
      tinyCache.put(font, key);
    }
    return font;
  }

  /**
   * Same as setRecolor without the exception wrapping.
   */
  public void putRecolor(int index, short find, short replace) {
    if (index >= 5) {
      return;
    }
    if (recolorFind == null) {
      recolorFind = new short[5];
      recolorReplace = new short[5];
    }
    recolorFind[index] = find;
    recolorReplace[index] = replace;
  }

  /**
   * Same group decode as decodeGroup.
   */
  public static ModelList buildGroup(int group, int[] keys, ModelList existing, boolean persistent) {
    if (!ScreenRect.sharedBuffer.ensureEntryLoaded(group, 799326556)) {
      return null;
    }
    int count = ScreenRect.sharedBuffer.getFileCountOf(group, -606727651);
    NpcDefinition[] definitions;
    if (0 == count) {
      definitions = new NpcDefinition[0];
    } else if (existing == null) {
      definitions = new NpcDefinition[count];
    } else {
      definitions = existing.items;
    }
    if (existing == null) {
      existing = new ModelList(persistent, definitions);
    } else {
      existing.items = definitions;
      existing.writable = persistent;
    }
    for (int file = 0; file < count; file++) {
      if (existing.items[file] == null) {
        byte[] data = ScreenRect.sharedBuffer.readFile(group, file, keys, 1320929533);
        if (data != null) {
          NpcDefinition definition = existing.items[file] = new NpcDefinition();
          definition.hashSaltA = -230762879 * (file + (group << 16));
          definition.decodeFull(new ByteBuffer2(data), (byte) -57);
        }
      }
    }
    return existing;
  }

  /**
   * Same as loadGroup.
   */
  public static boolean ensureGroupLoaded(int group, int[] keys) {
    if (CollisionSweep.flags[group]) {
      return true;
    }
    KeyCodec.groups[group] = NpcDefinition.decodeGroup(group, keys, KeyCodec.groups[group], false);
    if (null == KeyCodec.groups[group]) {
      return false;
    }
    CollisionSweep.flags[group] = true;
    return true;
  }

  /**
   * Same as setRetexture.
   */
  public void storeRetexture(int index, short find, short replace) {
    if (index >= 5) {
      return;
    }
    if (retextureFind == null) {
      retextureFind = new short[5];
      retextureReplace = new short[5];
    }
    retextureFind[index] = find;
    retextureReplace[index] = replace;
  }

  /**
   * Reads one big-endian 32-bit int and wraps it in a ComponentLoader.
   */
  public static ComponentLoader decodeEntry(ByteBuffer2 buffer, byte dummy) {
    try {
      int value = buffer.readIntBE((byte) 1);
      return new ComponentLoader(value);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.v(" + ')');
    }
  }

  /**
   * Takes the secondary frame when useSecondary is set, else the primary, and passes that frame's
   * location and region with the state to ModelData.setDisplayName.
   */
  static final void handleScriptWidget(ScriptState state, int dummy) {
    try {
      WorldSelector widget = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
      ModelData.setDisplayName(widget.location, widget.region, state, 700503314);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.et(" + ')');
    }
  }

  /**
   * Lowers intStackSize first, then indexes intStack with the lowered size, the pop order used for
   * the script stack. The popped value becomes brightness, and the component goes to
   * PlayerMover.invalidate.
   */
  static final void setBrightnessOp(NpcDefinition definition, ModelList group, ScriptState state, int dummy) {
    try {
      definition.brightness = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * -13761231;
      PlayerMover.invalidate(definition, -206092152);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.en(" + ')');
    }
  }

  /**
   * Returns a new array on each call, in the order Normal, Alternate, Wide.
   */
  static ScaleMode[] getModes(int dummy) {
    try {
      return new ScaleMode[]{ScaleMode.Normal, ScaleMode.Alternate, ScaleMode.Wide};
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.v(" + ')');
    }
  }

  /**
   * Changes LoginManager.loginState only when it reads 105 through -272556031; any other state is
   * left as it is.
   */
  public static void resetState(int dummy) {
    try {
      if (LoginManager.loginState * -272556031 != 105) {
        return;
      }
      LoginManager.loginState = -2025643921;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, "go.y(" + ')');
    }
  }
}
