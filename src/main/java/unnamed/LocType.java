/*
 * Holds one decoded definition record (models, recolors, actions, lighting values and key/value
 * parameters) and turns it into renderable models. A record is filled by passing an opcode stream
 * to decodeAll or decodeLoop; both hand each opcode to decodeOpcode, and decodeOpcodeAlt reads the
 * same layout. initDefaults then fills in the model list and anchor mode if the stream left them
 * unset. Records that carry variantIds pick a child record at run time from a varp or varbit
 * value, and the model builders and visibility checks resolve that choice first. The builders
 * reuse a model from a shared cache keyed by model key, renderer and optional seed, building and
 * caching a new one only when the cached one lacks required flags, then animate, rotate and scale
 * the instance they return.
 */
package unnamed;

import java.util.Arrays;

public class LocType {

   /**
    * Opcode 42: one byte per recolor position. Read as unsigned with & 255, it indexes colorTable,
    * and where an entry exists it overrides the matching replacement colour in every model
    * builder.
    */
   byte[] paletteIndices;
   int offsetZ;
   public int minimapPriority;
   public int boundsY1;
   int varpId;
   public String name;
   public int scale;
   /**
    * Opcode 44: maps each bit position of a 16-bit mask to that bit's rank among the set bits, or
    * to -1 for a clear bit.
    */
   public byte[] bitMapA;
   /**
    * Opcode 60: the model ids used by the lite builders. When this is absent and no override
    * indices are supplied, those builders return null.
    */
   public int[] fallbackModelIds;
   /**
    * Opcode 121: an optional x, y, z translation per model, indexed like modelIds. A null entry
    * leaves that model where it is.
    */
   int[][] modelOffsets;
   public static final int SIZE_LIMIT = 8;
   /**
    * Opcode 40: paired by index with recolorTo. When non-null it also adds bit 16384 to the flags
    * passed to createModel.
    */
   short[] recolorFrom;
   /**
    * Opcode 160: a list of unsigned shorts, stored without further processing.
    */
   public int[] groupIds;
   public short[] recolorTo;
   /**
    * Opcode 41: paired by index with retextureTo. When non-null it adds bit 32768 to the flags
    * passed to createModel.
    */
   short[] retextureFrom;
   public short[] retextureTo;
   /**
    * Opcode 97: the full builders use the read value as the x and z scale of the final model. When
    * both this and shadowRadius read as 128, the scale call is skipped.
    */
   int shadowStrength;
   /**
    * Read through its scale constant, this forms the low bits of the model cache key, together
    * with the renderer id.
    */
   public int modelKey;
   /**
    * Opcode 155 sets this together with lightDirY, lightDirZ and shadeFlag, and all four go to
    * setColorOverlay when shadeFlag is non-zero.
    */
   byte lightDirX;
   byte lightDirY;
   static final int NUM_SLOTS = 6;
   /** Opcode 143: each NPC of this type gets its own random tint (NpcEntity.initAnimTiming). */
   public boolean dynamic;
   public String[] actions;
   /**
    * Opcodes 170-175: six values, created on first use with every entry at -1. getSlotValue and
    * its variants read them.
    */
   int[] slots;
   public int ambient;
   public boolean shadowed;
   public int lightScale;
   public boolean castsShadow;
   /**
    * Opcode 98: used as the y scale of the final model in the full builders. A value other than
    * 128 also adds bit 2 to the required flags.
    */
   int shadowRadius;
   public boolean lowPriority;
   public boolean interactive;
   public int lightFalloff;
   byte lightDirZ;
   public byte ambientIndex;
   /**
    * Opcode 102: one entry per bit of the mask up to its highest set bit. A clear bit holds -1
    * here and in alternateTextures.
    */
   public int[] alternateIds;
   public int[] modelIds;
   public int shadowDistance;
   public int ambientDistance;
   /**
    * Opcodes 106/118: entries 0..count are the variants picked by a varp or varbit value, and the
    * last entry is the default used for an out-of-range value. A -1 entry means nothing is shown.
    */
   public int[] variantIds;
   /** The movement speed (opcode 125: a signed byte looked up among the PlayerSettings speeds; DEFAULT when absent). */
   public PlayerSettings renderTypeHolder;
   int varbitId;
   public int boundsX2;
   public boolean rotatable;
   /**
    * Opcode 155: when non-zero it turns on the colour overlay and adds bit 524288 to the flags
    * passed to createModel. The overlay receives the value masked to 0..255.
    */
   byte shadeFlag;
   public short spriteX;
   public short spriteY;
   public byte alphaA;
   public byte alphaB;
   public short ambientIndexShort;
   public int fogDistance;
   public byte shadowOpacity;
   public static final int FLAG_SHOW = 1;
   public static final int FLAG_HIDE = 2;
   public byte[] bitMapB;
   public int lightZ;
   public boolean castsLight;
   public int boundsY2;
   public int boundsZ;
   public int cullDistance;
   public int fadeStart;
   /**
    * Opcode 249: parameter nodes keyed by a 3-byte id, holding EntityNode for strings and IntParam
    * for integers. It is created lazily, so it stays null when the stream has no opcode 249.
    */
   NodeHashTable paramTable;
   /**
    * The shared context used by decoding and building: the enabled flag, the loader type, the
    * model index store, the secondary and tertiary model caches, pendingIndex and loadComponent
    * for variants. It must be assigned before opcodes 150-154 are decoded and before any build.
    */
   TextEncoder caches;
   public int animationId;
   public boolean clickable;
   /**
    * 256 colours shared by every instance. Recolors index it through paletteIndices.
    */
   public static short[] colorTable = new short[256];
   /**
    * -1 means unset. Opcode 158 sets 1 and opcode 159 sets 0, and initDefaults replaces a
    * remaining -1 according to the loader type.
    */
   public byte anchorMode;
   int offsetX;
   /**
    * Opcode 179: six smart values, read in the order min x, y, z and then max x, y, z.
    */
   public BoundingBox label;
   public int lightY;
   public int lightX;
   public int lightIntensity;
   public int boundsX1;
   public short[] alternateTextures;
   public boolean bypassCache;
   public static ClanChannel sharedCache;

   /**
    * Reports whether the variant picked by the current varp or varbit value shows anything,
    * without loading that variant. A record with no variants is always visible. Only an index in
    * 0..length-2 selects an entry directly; any other index, including -1 when no id is set or the
    * lookup finds nothing, falls back to the last entry. Example: for variantIds {10, -1, 12, -1},
    * a value of 1 gives false, 2 gives true, and 5 uses the last entry (-1) and gives false.
    */
   public boolean isVisible(TileSource tiles, ValueResolver resolver) {
      if(null == this.variantIds) {
         return true;
      }
      int idx = -1;
      // The varp takes priority, and the varbit is consulted only when no varp is set. Both ids
      // are kept in scaled form, so each test multiplies by the read constant first.
      if(this.varpId * 730114073 != -1) {
         FileEntry varp = tiles.getTileAt2D(730114073 * this.varpId, -1274339389);
         if(null != varp) {
            // The resolver turns the fetched varp entry into the selector index. The varbit branch
            // below does the same through getComponentY.
            idx = resolver.getRowStride(varp, 1559905245);
         }
      } else if(-928148661 * this.varbitId != -1) {
         BaseComponent varbit = tiles.getObjectAt2D(ActionType.GROUP_FIVE, -928148661 * this.varbitId, 1554603089);
         if(varbit != null) {
            idx = resolver.getComponentY(varbit, -1987788414);
         }
      }

      // Example: count 2 gives variantIds length 4, so indices 0, 1 and 2 are direct and index 3
      // is reached only as the fallback.
      if(idx >= 0 && idx < this.variantIds.length - 1) {
         if(-1 == this.variantIds[idx]) {
            return false;
         }
         return true;
      }
      if(-1 != this.variantIds[this.variantIds.length - 1]) {
         return true;
      }
      return false;
   }

   /**
    * Reads opcodes until the 0 terminator and hands each to decodeOpcode, which consumes exactly
    * that opcode's payload. A payload read with the wrong length misaligns every later opcode. A
    * runtime failure is rethrown through SegmentState.wrapException with a method tag.
    */
   void decodeAll(ByteBuffer2 reader, byte ignored) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte(-1920794698);
            if(0 == opcode) {
               return;
            }

            this.decodeOpcode(reader, opcode, (byte)-96);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.v(" + ')');
      }
   }

   // Reads the value belonging to a single definition opcode.
   void decodeOpcode(ByteBuffer2 reader, int opcode, byte ignored) {
      try {
         // Opcode 1: a count byte, then that many big-smart model ids. A count of 0 gives an empty
         // list.
         if(1 == opcode) {
            int count = reader.readUnsignedByte(1514456551);
            this.modelIds = new int[count];
            for(int index = 0; index < count; ++index) {
               this.modelIds[index] = reader.readBigSmart2(-1935637507);
            }
         } else if(opcode == 2) {
            this.name = reader.readString(1422616134);
         } else if(12 == opcode) {
            // Scalar int opcodes such as this one store the value multiplied by a constant. Every
            // read elsewhere multiplies by a paired constant, so the fields never hold the plain
            // number.
            this.scale = reader.readUnsignedByte(196894673) * 1541952691;
         } else if(opcode >= 30 && opcode < 35) {
            // Opcodes 30-34 fill actions[0..4]. The constructor allocates five slots, so the
            // offset always stays inside the array.
            this.actions[opcode - 30] = reader.readString(-805431160);
         } else if(40 == opcode) {
            // Opcode 40: count pairs of unsigned shorts, source then replacement. The cast to
            // short turns values above 32767 negative but keeps their 16 bits.
            int count = reader.readUnsignedByte(2049452819);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for(int index = 0; index < count; ++index) {
               this.recolorFrom[index] = (short)reader.readUnsignedShort((byte)14);
               this.recolorTo[index] = (short)reader.readUnsignedShort((byte)25);
            }
         } else if(opcode == 41) {
            int count = reader.readUnsignedByte(11961589);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];
            for(int index = 0; index < count; ++index) {
               this.retextureFrom[index] = (short)reader.readUnsignedShort((byte)-64);
               this.retextureTo[index] = (short)reader.readUnsignedShort((byte)43);
            }
         } else if(opcode == 42) {
            int count = reader.readUnsignedByte(179840940);
            // Opcode 42: count signed bytes. The builders mask each with & 255, so -1 indexes
            // colorTable[255].
            this.paletteIndices = new byte[count];
            for(int index = 0; index < count; ++index) {
               this.paletteIndices[index] = reader.readByte(188678207);
            }
         } else if(44 == opcode) {
            // The array length is the position of the highest set bit plus one, and each set bit
            // gets the next rank. Example: mask 0b1011 (11) gives length 4 and bitMapA {0, 1, -1,
            // 2}. A mask of 0 gives an empty array.
            int mask = reader.readUnsignedShort((byte)-50);
            int length = 0;
            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }
            this.bitMapA = new byte[length];
            byte next = 0;
            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.bitMapA[bit] = next;
                  ++next;
               } else {
                  this.bitMapA[bit] = -1;
               }
            }
         } else if(opcode == 45) {
            // Opcode 45 builds bitMapB the same way from its own 16-bit mask.
            int mask = reader.readUnsignedShort((byte)54);
            int length = 0;
            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }
            this.bitMapB = new byte[length];
            byte next = 0;
            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.bitMapB[bit] = next;
                  ++next;
               } else {
                  this.bitMapB[bit] = -1;
               }
            }
         } else if(opcode == 60) {
            int count = reader.readUnsignedByte(1390237423);
            this.fallbackModelIds = new int[count];
            for(int index = 0; index < count; ++index) {
               this.fallbackModelIds[index] = reader.readBigSmart2(-1935637507);
            }
         } else if(93 == opcode) {
            // Opcodes 93, 99, 107, 109, 111, 141, 143, 169 and 182 carry no payload. Each only
            // flips one boolean away from its constructor default.
            this.shadowed = false;
         } else if(95 == opcode) {
            this.lightScale = reader.readUnsignedShort((byte)28) * 1030323847;
         } else if(97 == opcode) {
            this.shadowStrength = reader.readUnsignedShort((byte)4) * 2023914983;
         } else if(opcode == 98) {
            this.shadowRadius = reader.readUnsignedShort((byte)30) * -1400182009;
         } else if(opcode == 99) {
            this.lowPriority = true;
         } else if(opcode == 100) {
            // Opcodes 100 and 101 read signed bytes. The full builders add them to 64 and 850 in
            // the createModel call.
            this.offsetX = reader.readByte(188678207) * -540924555;
         } else if(101 == opcode) {
            this.offsetZ = reader.readByte(188678207) * -45326275;
         } else if(102 == opcode) {
            // Opcode 102: an unsigned byte mask. For each bit up to the highest set one, a set bit
            // reads a big-smart id and a smart-offset texture, while a clear bit stores -1 in both
            // arrays without reading anything. Example: mask 0b101 reads two pairs into slots 0
            // and 2, and slot 1 stays -1.
            int mask = reader.readUnsignedByte(511358820);
            int length = 0;
            for(int bits = mask; 0 != bits; bits >>= 1) {
               ++length;
            }
            this.alternateIds = new int[length];
            this.alternateTextures = new short[length];
            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) == 0) {
                  this.alternateIds[bit] = -1;
                  this.alternateTextures[bit] = -1;
               } else {
                  this.alternateIds[bit] = reader.readBigSmart2(-1935637507);
                  this.alternateTextures[bit] = (short)reader.readSmartOffset2(-1110814659);
               }
            }
         } else if(103 == opcode) {
            this.ambientDistance = reader.readUnsignedShort((byte)79) * -1104293787;
         } else if(106 != opcode && 118 != opcode) {
            if(opcode == 107) {
               this.interactive = false;
            } else if(109 == opcode) {
               this.rotatable = false;
            } else if(111 == opcode) {
               this.clickable = false;
            } else if(opcode == 113) {
               this.spriteX = (short)reader.readUnsignedShort((byte)-81);
               this.spriteY = (short)reader.readUnsignedShort((byte)-71);
            } else if(opcode == 114) {
               this.alphaA = reader.readByte(188678207);
               this.alphaB = reader.readByte(188678207);
            } else if(119 == opcode) {
               this.shadowOpacity = reader.readByte(188678207);
            } else if(opcode == 121) {
               // Opcode 121 sizes its array from modelIds, so opcode 1 must come earlier in the
               // same stream. Each entry is a model index byte, which must be below
               // modelIds.length, followed by three signed byte offsets. Models not named keep a
               // null entry.
               this.modelOffsets = new int[this.modelIds.length][];
               int count = reader.readUnsignedByte(-968064461);
               for(int index = 0; index < count; ++index) {
                  int part = reader.readUnsignedByte(789934486);
                  int[] offset = this.modelOffsets[part] = new int[3];
                  offset[0] = reader.readByte(188678207);
                  offset[1] = reader.readByte(188678207);
                  offset[2] = reader.readByte(188678207);
               }
            } else if(123 == opcode) {
               this.lightFalloff = reader.readUnsignedShort((byte)14) * -981817331;
            } else if(125 == opcode) {
               this.renderTypeHolder = (PlayerSettings)EnumLookup.forId(StreamDecoder.getModes(-962043311), reader.readByte(188678207), 495905900);
            } else if(opcode == 127) {
               this.animationId = reader.readUnsignedShort((byte)-54) * 970699047;
            } else if(128 == opcode) {
               // Opcode 128 reads one byte and looks it up, but keeps no result. The read still
               // has to happen so that later opcodes stay aligned.
               EnumLookup.forId(NpcDefinition.getModes(2138083022), reader.readUnsignedByte(-219955360), -1834812278);
            } else if(opcode == 134) {
               // Opcode 134: four unsigned shorts, each turning 65535 into the same stored value
               // the constructor assigns, then one unsigned byte. hasRecolors and hasAnimatedParts
               // test three of these fields.
               this.boundsX1 = reader.readUnsignedShort((byte)-15) * -893524677;
               if(65535 == -221008909 * this.boundsX1) {
                  this.boundsX1 = 893524677;
               }

               this.boundsY1 = reader.readUnsignedShort((byte)-12) * 453955359;
               if(1220013279 * this.boundsY1 == 65535) {
                  this.boundsY1 = -453955359;
               }

               this.boundsX2 = reader.readUnsignedShort((byte)94) * -548533995;
               if(this.boundsX2 * 1997667901 == 65535) {
                  this.boundsX2 = 548533995;
               }

               this.boundsY2 = reader.readUnsignedShort((byte)-2) * 1271750427;
               if(-1156062445 * this.boundsY2 == 65535) {
                  this.boundsY2 = -1271750427;
               }

               this.boundsZ = reader.readUnsignedByte(-863457898) * 338722981;
            } else if(135 != opcode && 136 != opcode) {
               if(opcode == 137) {
                  this.ambient = reader.readUnsignedShort((byte)90) * -621659741;
               } else if(opcode == 138) {
                  this.shadowDistance = reader.readBigSmart2(-1935637507) * 1128167847;
               } else if(opcode == 140) {
                  this.fadeStart = reader.readUnsignedByte(-646411983) * 1982226815;
               } else if(141 == opcode) {
                  this.castsShadow = true;
               } else if(opcode == 142) {
                  this.fogDistance = reader.readUnsignedShort((byte)23) * 1946833173;
               } else if(143 == opcode) {
                  this.dynamic = true;
               } else if(opcode >= 150 && opcode < 155) {
                  // Opcodes 150-154 write the same action slots as 30-34. When caches.enabled is
                  // false they blank the slot again, which also discards any string an earlier
                  // 30-34 opcode put there.
                  this.actions[opcode - 150] = reader.readString(-1292019849);
                  if(!this.caches.enabled) {
                     this.actions[opcode - 150] = null;
                  }
               } else if(155 == opcode) {
                  this.lightDirX = reader.readByte(188678207);
                  this.lightDirY = reader.readByte(188678207);
                  this.lightDirZ = reader.readByte(188678207);
                  this.shadeFlag = reader.readByte(188678207);
               } else if(158 == opcode) {
                  // Opcodes 158 and 159 fix the anchor mode, so initDefaults leaves it alone.
                  this.anchorMode = 1;
               } else if(opcode == 159) {
                  this.anchorMode = 0;
               } else if(opcode == 160) {
                  int count = reader.readUnsignedByte(674595812);
                  this.groupIds = new int[count];
                  for(int index = 0; index < count; ++index) {
                     this.groupIds[index] = reader.readUnsignedShort((byte)49);
                  }
               } else if(162 != opcode) {
                  if(opcode == 163) {
                     this.lightX = reader.readUnsignedByte(1634030667) * -1733932625;
                  } else if(164 == opcode) {
                     this.lightY = reader.readUnsignedShort((byte)-9) * -516235483;
                     this.lightZ = reader.readUnsignedShort((byte)108) * 1583640021;
                  } else if(165 == opcode) {
                     this.lightIntensity = reader.readUnsignedByte(-2016579603) * 237736819;
                  } else if(opcode == 168) {
                     this.cullDistance = reader.readUnsignedByte(1429736374) * 2082445535;
                  } else if(opcode == 169) {
                     this.castsLight = false;
                  } else if(opcode >= 170 && opcode < 176) {
                     // The six slots are created on the first of opcodes 170-175 with every entry
                     // at -1, so slots the stream never names read as -1. Example: opcode 172 with
                     // the value 65535 stores -1 at slot 2.
                     if(null == this.slots) {
                        this.slots = new int[6];
                        Arrays.fill(this.slots, -1);
                     }

                     int value = reader.readUnsignedShort((byte)-56);
                     if(65535 == value) {
                        value = -1;
                     }

                     this.slots[opcode - 170] = value;
                  } else if(178 != opcode) {
                     if(179 == opcode) {
                        this.label = new BoundingBox();
                        this.label.minX = reader.readSmart(182572993);
                        this.label.minY = reader.readSmart(182572993);
                        this.label.minZ = reader.readSmart(182572993);
                        this.label.maxX = reader.readSmart(182572993);
                        this.label.maxY = reader.readSmart(182572993);
                        this.label.maxZ = reader.readSmart(182572993);
                     } else if(180 == opcode) {
                        this.minimapPriority = (reader.readUnsignedByte(-214838054) & 255) * -386343327;
                     } else if(181 == opcode) {
                        // Opcode 181: an unsigned short followed by an unsigned byte, each
                        // narrowed to its field type.
                        this.ambientIndexShort = (short)reader.readUnsignedShort((byte)43);
                        this.ambientIndex = (byte)reader.readUnsignedByte(-1056727363);
                     } else if(opcode == 182) {
                        this.bypassCache = true;
                     } else if(opcode == 249) {
                        // The table is created only once, sized by ModelDefinition.nextPowerOfTwo
                        // of the first batch's count, and a later opcode 249 adds to it. Each
                        // entry is a type byte (1 means string, anything else integer), a 3-byte
                        // key, and then either a string or a big-endian int.
                        int count = reader.readUnsignedByte(-1873430663);
                        if(this.paramTable == null) {
                           int capacity = ModelDefinition.nextPowerOfTwo(count, (byte)-57);
                           this.paramTable = new NodeHashTable(capacity);
                        }

                        for(int index = 0; index < count; ++index) {
                           boolean isString = reader.readUnsignedByte(-76874319) == 1;
                           int key = reader.readMediumB(-1305831153);
                           AbstractEngine value;
                           if(isString) {
                              value = new EntityNode(reader.readString(-1659689355));
                           } else {
                              value = new IntParam(reader.readIntBE((byte)1));
                           }

                           this.paramTable.insertNode(value, key);
                        }
                     }
                  }
               }
            } else {
               // Opcodes 135 and 136 land here: a byte and a short are read and neither is kept,
               // which keeps the stream aligned.
               reader.readUnsignedByte(2005154194);
               reader.readUnsignedShort((byte)-98);
            }
         } else {
            // Opcodes 106 and 118: a varp id, then a varbit id, each with 65535 mapped to the
            // stored 'none' value the constructor also uses. The resolve methods read these ids.
            this.varpId = reader.readUnsignedShort((byte)27) * 637285417;
            if(65535 == this.varpId * 730114073) {
               this.varpId = -637285417;
            }

            this.varbitId = reader.readUnsignedShort((byte)12) * 1632624227;
            if(-928148661 * this.varbitId == 65535) {
               this.varbitId = -1632624227;
            }

            // Only opcode 118 carries an explicit default variant. For opcode 106 the default
            // stays -1, which hides the record when no listed entry is picked.
            int defaultVariant = -1;
            if(118 == opcode) {
               defaultVariant = reader.readUnsignedShort((byte)-21);
               if(defaultVariant == 65535) {
                  defaultVariant = -1;
               }
            }

            int count = reader.readUnsignedByte(-1977604705);
            // The length is count+2: entries 0..count come from the stream and the last slot holds
            // the default. Example: count 2 reads three ids into 0..2 and puts the default at
            // index 3.
            this.variantIds = new int[2 + count];

            for(int index = 0; index <= count; ++index) {
               this.variantIds[index] = reader.readUnsignedShort((byte)-5);
               if(65535 == this.variantIds[index]) {
                  this.variantIds[index] = -1;
               }
            }

            this.variantIds[count + 1] = defaultVariant;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.t(" + ')');
      }
   }

   /**
    * Runs the same terminator loop as decodeAll, but without wrapping, so a runtime failure inside
    * an opcode propagates unchanged.
    */
   void decodeLoop(ByteBuffer2 reader) {
      while(true) {
         int opcode = reader.readUnsignedByte(1906762563);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, (byte)-44);
      }
   }

   /**
    * Passes the record's own animationId with cached set to true. buildModel therefore always
    * takes its frame adjustments from that animationId.
    */
   public final SceneTile getModelWithAnim(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data, int animFrame) {
      try {
         return this.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, -2010206569 * this.animationId, true, 2086400589);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.a(" + ')');
      }
   }

   /**
    * The full model path. It resolves a variant, works out the flags the result needs, reuses or
    * builds a cached base model, then applies frame transforms, sequences, slot rotations and the
    * final axis scale to a derived instance. It returns null when the picked variant shows nothing
    * or when any model file is not yet ready, so callers must accept null and ask again later.
    */
   public final SceneTile buildModel(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data, int animFrame, boolean cached, int extra) {
      try {
         if(this.variantIds != null) {
            // The variant builds itself with the same arguments and may in turn resolve its own
            // variants.
            LocType variant = this.resolveVariant(tiles, resolver, -1817591519);
            if(variant == null) {
               return null;
            }
            return variant.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, animFrame, cached, 2086400589);
         }
         int flags = type;
         // 128 is the neutral value of the two final-scale fields. Any other value adds bit 2, or
         // bits 1 and 4 (the value 5), to the flags the base model must carry.
         if(this.shadowRadius * -367488329 != 128) {
            flags |= 2;
         }

         if(this.shadowStrength * 1652508119 != 128) {
            flags |= 5;
         }

         boolean animated = false;
         // Each non-null sequence ORs in its flags and marks the result as animated. A null array
         // counts as zero sequences.
         int seqCount = null != seqs ? seqs.length : 0;
         for(int index = 0; index < seqCount; ++index) {
            if(seqs[index] != null) {
               flags |= seqs[index].getFlags(-895831187);
               animated = true;
            }
         }

         if(seq1 != null) {
            flags |= seq1.getFlags(690743818);
            animated = true;
         }

         if(seq2 != null) {
            flags |= seq2.getFlags(954947234);
            animated = true;
         }

         // The int part packs modelKey with the renderer id shifted left 16 bits. A ModelData2
         // seed is ORed in from bit 24 as a long, so instances with different seeds get separate
         // cache entries.
         long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
         if(null != data) {
            key |= data.seed * 3893573599643747209L << 24;
         }

         SceneTile model;
         // Every access to the shared caches and to the index store in these builders happens
         // inside a synchronized block on that object.
         synchronized(this.caches.secondaryCache) {
            model = (SceneTile)this.caches.secondaryCache.lookup(key);
         }

         DefinitionEntry frames = null;
         // An explicit animFrame is used only when cached is false and animFrame is not -1.
         // Otherwise the record's own animationId is used, and when that is -1 too, frames stays
         // null.
         if(!cached && -1 != animFrame) {
            frames = defs.getDefinition(animFrame, 1802159778);
         } else if(-1 != this.animationId * -2010206569) {
            frames = defs.getDefinition(this.animationId * -2010206569, 578138188);
         }

         // A cached model is reused only when it already has every required flag bit. Otherwise
         // its bits are merged in, so the rebuilt model serves both the old request and the new
         // one. Example: cached 0b0011 and required 0b0101 lead to a rebuild with 0b0111.
         if(null == model || (model.getFlags() & flags) != flags) {
            if(null != model) {
               flags |= model.getFlags();
            }

            // These extra bits go only to createModel. The flags stored on the cached model with
            // setFlags leave them out.
            int buildFlags = flags;
            if(null != this.recolorFrom) {
               buildFlags |= 16384;
            }

            if(null != this.retextureFrom) {
               buildFlags |= 32768;
            }

            if(0 != this.shadeFlag) {
               buildFlags |= 524288;
            }

            // ModelData2 indices replace modelIds when present. Ids of -1 are skipped throughout.
            // If any other id is not ready, the method returns null before loading anything and
            // leaves the cache untouched.
            int[] ids = data != null && data.indices != null ? data.indices : this.modelIds;
            boolean missing = false;
            synchronized(this.caches.indexStore) {
               for(int index = 0; index < ids.length; ++index) {
                  if(-1 != ids[index] && !this.caches.indexStore.isFileReady(ids[index], 0, 2099209049)) {
                     missing = true;
                  }
               }
            }

            if(missing) {
               return null;
            }

            MeshPart[] parts = new MeshPart[ids.length];
            for(int index = 0; index < ids.length; ++index) {
               if(ids[index] != -1) {
                  synchronized(this.caches.indexStore) {
                     parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
                  }
                  if(parts[index] != null) {
                     // Meshes below version 13 are upgraded before any offset or scale is applied.
                     if(parts[index].version < 13) {
                        parts[index].upgrade(2);
                     }

                     if(this.modelOffsets != null && this.modelOffsets[index] != null) {
                        parts[index].translate(this.modelOffsets[index][0], this.modelOffsets[index][1], this.modelOffsets[index][2]);
                     }
                  }
               }
            }

            if(null != data) {
               for(int index = 0; index < parts.length; ++index) {
                  if(parts[index] != null) {
                     // The ModelData2 arrays are indexed like the model ids, so they must be at
                     // least that long. A weight of exactly 0.0 means no uniform scale for that
                     // part.
                     if(null != data.weights && data.weights[index] != 0.0F) {
                        parts[index].scaleUniform(data.weights[index]);
                     }

                     if(null != data.cornerOffsets) {
                        parts[index].scale(data.cornerOffsets[index][0], data.cornerOffsets[index][1], data.cornerOffsets[index][2]);
                     }

                     if(null != data.cornerIndices) {
                        parts[index].translate(data.cornerIndices[index][0], data.cornerIndices[index][1], data.cornerIndices[index][2]);
                     }
                  }
               }
            }

            // Each adjustment holds six values: move x, y, z, then scale x, y, z, with each scale
            // multiplied by 8 through << 3. Scaling happens before moving. Example: {4, 0, -2, 16,
            // 16, 16} scales each axis by 128 and then moves by (4, 0, -2). Null entries and
            // entries beyond the part count change nothing.
            if(null != frames && null != frames.adjustments) {
               for(int index = 0; index < frames.adjustments.length; ++index) {
                  if(index < parts.length && parts[index] != null) {
                     int moveX = 0;
                     int moveY = 0;
                     int moveZ = 0;
                     int scaleX = 0;
                     int scaleY = 0;
                     int scaleZ = 0;
                     if(frames.adjustments[index] != null) {
                        moveX = frames.adjustments[index][0];
                        moveY = frames.adjustments[index][1];
                        moveZ = frames.adjustments[index][2];
                        scaleX = frames.adjustments[index][3] << 3;
                        scaleY = frames.adjustments[index][4] << 3;
                        scaleZ = frames.adjustments[index][5] << 3;
                     }

                     if(0 != scaleX || scaleY != 0 || 0 != scaleZ) {
                        parts[index].scale(scaleX, scaleY, scaleZ);
                     }

                     if(moveX != 0 || moveY != 0 || moveZ != 0) {
                        parts[index].translate(moveX, moveY, moveZ);
                     }
                  }
               }
            }

            MeshPart mesh;
            // A single part is used directly. Several parts are merged into one MeshPart, with any
            // null entries passed along.
            if(parts.length == 1) {
               mesh = parts[0];
            } else {
               mesh = new MeshPart(parts, parts.length);
            }

            // The last two arguments are 64 plus the offsetX byte and 850 plus the offsetZ byte,
            // both read through their scale constants.
            model = graphics.createModel(mesh, buildFlags, this.caches.pendingIndex * 1000155275, 64 + this.offsetX * -1986542883, 850 + this.offsetZ * 1932006249);
            if(null != this.recolorFrom) {
               short[] colors;
               // Per-instance colours from ModelData2 replace recolorTo. Whichever array is used
               // needs at least as many entries as recolorFrom.
               if(data != null && null != data.colorsA) {
                  colors = data.colorsA;
               } else {
                  colors = this.recolorTo;
               }

               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  // Where a palette index exists for this position, it wins over both colour
                  // sources. Example: paletteIndices {-1} recolors the first source to
                  // colorTable[255].
                  if(this.paletteIndices != null && index < this.paletteIndices.length) {
                     model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
                  } else {
                     model.recolor(this.recolorFrom[index], colors[index]);
                  }
               }
            }

            if(this.retextureFrom != null) {
               short[] textures;
               // Per-instance textures from ModelData2 replace retextureTo in the same way, and
               // need at least as many entries as retextureFrom.
               if(null != data && data.colorsB != null) {
                  textures = data.colorsB;
               } else {
                  textures = this.retextureTo;
               }

               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], textures[index]);
               }
            }

            if(0 != this.shadeFlag) {
               model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
            }

            // Only the full builders compute bounds before the model is stored in the cache.
            model.computeBounds();
            model.setFlags(flags);
            synchronized(this.caches.secondaryCache) {
               this.caches.secondaryCache.put(model, key);
            }
         }

         // From here on the method works on the instance derive returns, not on the model held in
         // the cache.
         SceneTile copy = model.derive((byte)4, flags, true);
         boolean rotated = false;
         if(null != angles) {
            // angles must have at least 12 entries when non-null. -1 marks a slot with no
            // rotation, and any other value makes the model count as rotated.
            for(int slot = 0; slot < 12; ++slot) {
               if(-1 != angles[slot]) {
                  rotated = true;
               }
            }
         }

         // When there are no sequences and no rotation, the frame transforms are skipped too, even
         // when frames exist.
         if(!animated && !rotated) {
            return copy;
         }

         ModelTransform2[] transforms = null;
         if(null != frames) {
            transforms = frames.getTransforms(-609372887);
         }

         // For rotated models, each slot's frame transform is applied with true before the
         // sequences and rotations run, and again with false after them. Slot n uses mask 1 << n.
         if(rotated && null != transforms) {
            for(int slot = 0; slot < 12; ++slot) {
               if(null != transforms[slot]) {
                  copy.applyTransform(transforms[slot], 1 << slot, true);
               }
            }
         }

         int index = 0;
         int mask = 1;
         // Sequence n animates the parts selected by mask 1 << n, so array position decides which
         // parts each sequence drives.
         while(index < seqCount) {
            if(seqs[index] != null) {
               seqs[index].renderFrame(copy, 0, mask, (byte)-83);
            }

            ++index;
            mask <<= 1;
         }

         if(rotated) {
            for(int slot = 0; slot < 12; ++slot) {
               if(-1 != angles[slot]) {
                  // The angle is taken relative to baseAngle and wrapped into 0..16383. Example: a
                  // slot angle of 100 with baseAngle 16000 gives (100 - 16000) & 16383 = 484. The
                  // rotation turns about the y axis.
                  int angle = angles[slot] - baseAngle & 16383;
                  ModelTransform2 rotation = new ModelTransform2();
                  rotation.setRotation(0.0F, 1.0F, 0.0F, TrigTables.toRadians(angle));
                  copy.applyTransform(rotation, 1 << slot, false);
               }
            }
         }

         if(rotated && null != transforms) {
            for(int slot = 0; slot < 12; ++slot) {
               if(transforms[slot] != null) {
                  copy.applyTransform(transforms[slot], 1 << slot, false);
               }
            }
         }

         // When seq1 and seq2 are both present they are blended by ChannelMode.blend. A single one
         // is rendered as an overlay.
         if(seq1 != null && null != seq2) {
            ChannelMode.blend(copy, seq1, seq2, (byte)-8);
         } else if(null != seq1) {
            seq1.renderOverlay(copy, 0, -659254108);
         } else if(seq2 != null) {
            seq2.renderOverlay(copy, 0, -659254108);
         }

         // Scales x and z by shadowStrength and y by shadowRadius whenever either value differs
         // from 128.
         if(this.shadowStrength * 1652508119 != 128 || this.shadowRadius * -367488329 != 128) {
            copy.scale(this.shadowStrength * 1652508119, -367488329 * this.shadowRadius, this.shadowStrength * 1652508119);
         }

         // The returned instance carries only the caller's type flags, not the required or build
         // flags.
         copy.setFlags(type);
         return copy;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.n(" + ')');
      }
   }

   /**
    * The lighter path. It uses fallbackModelIds or ModelData2 indices and the tertiary cache,
    * applies no offsets, weights, frame data, rotations or final scale, and lets only seq1
    * animate. It returns null when the picked variant shows nothing, when there are no model ids,
    * or when any model file is not ready.
    */
   public final SceneTile buildModelLite(Graphics2 graphics, int type, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, ModelData2 data, int extra) {
      try {
         if(this.variantIds != null) {
            LocType variant = this.resolveVariant(tiles, resolver, -292682348);
            if(variant == null) {
               return null;
            }
            return variant.buildModelLite(graphics, type, tiles, resolver, seq1, data, 622405472);
         }
         if(null == this.fallbackModelIds && (data == null || null == data.indices)) {
            return null;
         }
         int flags = type;
         if(null != seq1) {
            flags |= seq1.getFlags(59782742);
         }

         long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
         if(data != null) {
            key |= data.seed * 3893573599643747209L << 24;
         }

         SceneTile model;
         synchronized(this.caches.tertiaryCache) {
            model = (SceneTile)this.caches.tertiaryCache.lookup(key);
         }

         // The same reuse rule as buildModel applies: the model is rebuilt unless it already has
         // every required bit, and the rebuilt model keeps the cached bits too.
         if(model == null || (model.getFlags() & flags) != flags) {
            if(null != model) {
               flags |= model.getFlags();
            }

            int buildFlags = flags;
            if(this.recolorFrom != null) {
               buildFlags |= 16384;
            }

            if(this.retextureFrom != null) {
               buildFlags |= 32768;
            }

            if(0 != this.shadeFlag) {
               buildFlags |= 524288;
            }

            // Unlike buildModel, no ids are skipped as -1: every id is checked and loaded.
            int[] ids = data != null && null != data.indices ? data.indices : this.fallbackModelIds;
            boolean missing = false;
            synchronized(this.caches.indexStore) {
               for(int index = 0; index < ids.length; ++index) {
                  if(!this.caches.indexStore.isFileReady(ids[index], 0, 2105143762)) {
                     missing = true;
                  }
               }
            }

            if(missing) {
               return null;
            }

            MeshPart[] parts = new MeshPart[ids.length];
            synchronized(this.caches.indexStore) {
               for(int index = 0; index < ids.length; ++index) {
                  parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
               }
            }

            for(int index = 0; index < ids.length; ++index) {
               if(null != parts[index] && parts[index].version < 13) {
                  parts[index].upgrade(2);
               }
            }

            MeshPart mesh;
            if(1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshPart(parts, parts.length);
            }

            // Fixed origin arguments 64 and 768 are used, the offset opcodes are ignored, and no
            // computeBounds call follows.
            model = graphics.createModel(mesh, buildFlags, 1000155275 * this.caches.pendingIndex, 64, 768);
            if(null != this.recolorFrom) {
               short[] colors;
               if(data != null && data.colorsA != null) {
                  colors = data.colorsA;
               } else {
                  colors = this.recolorTo;
               }

               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  if(this.paletteIndices != null && index < this.paletteIndices.length) {
                     model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
                  } else {
                     model.recolor(this.recolorFrom[index], colors[index]);
                  }
               }
            }

            if(null != this.retextureFrom) {
               short[] textures;
               if(data != null && null != data.colorsB) {
                  textures = data.colorsB;
               } else {
                  textures = this.retextureTo;
               }

               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], textures[index]);
               }
            }

            if(this.shadeFlag != 0) {
               model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
            }

            model.setFlags(flags);
            synchronized(this.caches.tertiaryCache) {
               this.caches.tertiaryCache.put(model, key);
            }
         }

         // Without seq1, the cached instance itself is returned and its flags are set to type.
         // With seq1, a derived instance receives the overlay.
         if(null != seq1) {
            model = model.derive((byte)1, flags, true);
            seq1.renderOverlay(model, 0, -659254108);
         }

         model.setFlags(type);
         return model;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.e(" + ')');
      }
   }

   /**
    * Checks every id in modelIds against the index store and keeps going after the first miss. It
    * returns true when there is no model list, and ids of -1 are queried like any other.
    */
   public final boolean allModelsLoaded(int ignored) {
      try {
         if(null == this.modelIds) {
            return true;
         }
         boolean loaded = true;
         int[] ids = this.modelIds;

         for(int idx = 0; idx < ids.length; ++idx) {
            int id = ids[idx];
            if(!this.caches.indexStore.isFileReady(id, 0, 2133451724)) {
               loaded = false;
            }
         }

         return loaded;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.y(" + ')');
      }
   }

   /**
    * Looks up key in the opcode 249 table and returns fallback when the table or the entry is
    * missing. The entry must be an integer one: a string entry under the same key fails the
    * IntParam cast, which surfaces as a wrapped runtime exception. The stored value is read
    * through its scale constant.
    */
   public int getIntParam(int key, int fallback, byte ignored) {
      try {
         if(null == this.paramTable) {
            return fallback;
         }
         IntParam param = (IntParam)this.paramTable.findNode(key);
         if(param == null) {
            return fallback;
         }
         return 1732386047 * param.value;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.b(" + ')');
      }
   }

   /**
    * The string counterpart of getIntParam. An integer entry under the key fails the EntityNode
    * cast.
    */
   public String getStringParam(int key, String fallback, int ignored) {
      try {
         if(null == this.paramTable) {
            return fallback;
         }
         EntityNode param = (EntityNode)this.paramTable.findNode(key);
         if(null == param) {
            return fallback;
         }
         return (String)param.value;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.k(" + ')');
      }
   }

   /**
    * Returns the child record picked by the current varp or varbit value, loaded through
    * caches.loadComponent, or null when the picked or default entry is -1. variantIds must be
    * non-null. The index rules match isVisible: 0..length-2 picks directly, and any other value
    * uses the last (default) entry.
    */
   public final LocType resolveVariant(TileSource tiles, ValueResolver resolver, int ignored) {
      try {
         int idx = -1;
         if(730114073 * this.varpId != -1) {
            FileEntry varp = tiles.getTileAt2D(730114073 * this.varpId, -1274339389);
            if(varp != null) {
               idx = resolver.getRowStride(varp, 308965249);
            }
         } else if(-1 != -928148661 * this.varbitId) {
            BaseComponent varbit = tiles.getObjectAt2D(ActionType.GROUP_FIVE, this.varbitId * -928148661, 506738597);
            if(varbit != null) {
               idx = resolver.getComponentY(varbit, -2050432137);
            }
         }

         if(idx >= 0 && idx < this.variantIds.length - 1) {
            if(-1 == this.variantIds[idx]) {
               return null;
            }
            return this.caches.loadComponent(this.variantIds[idx], -690498350);
         }
         int last = this.variantIds[this.variantIds.length - 1];
         if(-1 != last) {
            return this.caches.loadComponent(last, -2119773011);
         }
         return null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.j(" + ')');
      }
   }

   /**
    * Makes the same decision as isVisible, with runtime failures wrapped.
    */
   public boolean isVisibleChecked(TileSource tiles, ValueResolver resolver, byte ignored) {
      try {
         if(null == this.variantIds) {
            return true;
         }
         int idx = -1;
         if(this.varpId * 730114073 != -1) {
            FileEntry varp = tiles.getTileAt2D(730114073 * this.varpId, -1274339389);
            if(null != varp) {
               idx = resolver.getRowStride(varp, 1571782492);
            }
         } else if(-928148661 * this.varbitId != -1) {
            BaseComponent varbit = tiles.getObjectAt2D(ActionType.GROUP_FIVE, -928148661 * this.varbitId, 1606132011);
            if(varbit != null) {
               idx = resolver.getComponentY(varbit, -2130851863);
            }
         }

         if(idx >= 0 && idx < this.variantIds.length - 1) {
            if(-1 == this.variantIds[idx]) {
               return false;
            }
            return true;
         }
         if(-1 != this.variantIds[this.variantIds.length - 1]) {
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.o(" + ')');
      }
   }

   /**
    * With no variants, compares the read forms of boundsX1, boundsX2 and boundsY2 with -1;
    * boundsY1 and boundsZ are not consulted. With variants, it loads every entry that is not -1,
    * the default included, and returns true at the first variant that passes the same test.
    */
   public boolean hasRecolors(int ignored) {
      try {
         if(null == this.variantIds) {
            return -1 != this.boundsX1 * -221008909 || this.boundsX2 * 1997667901 != -1 || this.boundsY2 * -1156062445 != -1;
         }
         for(int index = 0; index < this.variantIds.length; ++index) {
            if(this.variantIds[index] != -1) {
               LocType variant = this.caches.loadComponent(this.variantIds[index], -1090868824);
               if(-1 != -221008909 * variant.boundsX1 || 1997667901 * variant.boundsX2 != -1 || -1 != variant.boundsY2 * -1156062445) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.p(" + ')');
      }
   }

   /**
    * Applies the same readiness rule as allModelsLoaded(int), without wrapping.
    */
   public final boolean allModelsLoaded() {
      if(null == this.modelIds) {
         return true;
      }
      boolean loaded = true;
      int[] ids = this.modelIds;

      for(int idx = 0; idx < ids.length; ++idx) {
         int id = ids[idx];
         if(!this.caches.indexStore.isFileReady(id, 0, 2103776674)) {
            loaded = false;
         }
      }

      return loaded;
   }

   /**
    * Returns the opcode 170-175 value for slot 0..5, or -1 when none of those opcodes appeared.
    * Once slots exists, a slot outside 0..5 throws.
    */
   public int getSlotValue(int slot) {
      if(null == this.slots) {
         return -1;
      }
      return this.slots[slot];
   }

   /**
    * Decodes one opcode with exactly the layout of decodeOpcode, but without exception wrapping. A
    * change to the stream format has to be made in both methods.
    */
   void decodeOpcodeAlt(ByteBuffer2 reader, int opcode) {
      if(1 == opcode) {
         int count = reader.readUnsignedByte(462389629);
         this.modelIds = new int[count];
         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = reader.readBigSmart2(-1935637507);
         }
      } else if(opcode == 2) {
         this.name = reader.readString(-1921911851);
      } else if(12 == opcode) {
         this.scale = reader.readUnsignedByte(1524761720) * 1541952691;
      } else if(opcode >= 30 && opcode < 35) {
         this.actions[opcode - 30] = reader.readString(518731861);
      } else if(40 == opcode) {
         int count = reader.readUnsignedByte(51657783);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];
         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)reader.readUnsignedShort((byte)-26);
            this.recolorTo[index] = (short)reader.readUnsignedShort((byte)-11);
         }
      } else if(opcode == 41) {
         int count = reader.readUnsignedByte(1939100455);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];
         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)reader.readUnsignedShort((byte)-97);
            this.retextureTo[index] = (short)reader.readUnsignedShort((byte)-7);
         }
      } else if(opcode == 42) {
         int count = reader.readUnsignedByte(201048748);
         this.paletteIndices = new byte[count];
         for(int index = 0; index < count; ++index) {
            this.paletteIndices[index] = reader.readByte(188678207);
         }
      } else if(44 == opcode) {
         // Opcode 44: the array length is the highest set bit plus one, set bits get ranks 0, 1, 2
         // and so on, and clear bits get -1.
         int mask = reader.readUnsignedShort((byte)36);
         int length = 0;
         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }
         this.bitMapA = new byte[length];
         byte next = 0;
         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.bitMapA[bit] = next;
               ++next;
            } else {
               this.bitMapA[bit] = -1;
            }
         }
      } else if(opcode == 45) {
         int mask = reader.readUnsignedShort((byte)24);
         int length = 0;
         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }
         this.bitMapB = new byte[length];
         byte next = 0;
         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.bitMapB[bit] = next;
               ++next;
            } else {
               this.bitMapB[bit] = -1;
            }
         }
      } else if(opcode == 60) {
         int count = reader.readUnsignedByte(385015617);
         this.fallbackModelIds = new int[count];
         for(int index = 0; index < count; ++index) {
            this.fallbackModelIds[index] = reader.readBigSmart2(-1935637507);
         }
      } else if(93 == opcode) {
         this.shadowed = false;
      } else if(95 == opcode) {
         this.lightScale = reader.readUnsignedShort((byte)73) * 1030323847;
      } else if(97 == opcode) {
         this.shadowStrength = reader.readUnsignedShort((byte)90) * 2023914983;
      } else if(opcode == 98) {
         this.shadowRadius = reader.readUnsignedShort((byte)55) * -1400182009;
      } else if(opcode == 99) {
         this.lowPriority = true;
      } else if(opcode == 100) {
         this.offsetX = reader.readByte(188678207) * -540924555;
      } else if(101 == opcode) {
         this.offsetZ = reader.readByte(188678207) * -45326275;
      } else if(102 == opcode) {
         // Opcode 102 reads a payload only for set bits, so the byte count depends on the mask.
         int mask = reader.readUnsignedByte(1995374322);
         int length = 0;
         for(int bits = mask; 0 != bits; bits >>= 1) {
            ++length;
         }
         this.alternateIds = new int[length];
         this.alternateTextures = new short[length];
         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) == 0) {
               this.alternateIds[bit] = -1;
               this.alternateTextures[bit] = -1;
            } else {
               this.alternateIds[bit] = reader.readBigSmart2(-1935637507);
               this.alternateTextures[bit] = (short)reader.readSmartOffset2(-2034998454);
            }
         }
      } else if(103 == opcode) {
         this.ambientDistance = reader.readUnsignedShort((byte)-76) * -1104293787;
      } else if(106 != opcode && 118 != opcode) {
         if(opcode == 107) {
            this.interactive = false;
         } else if(109 == opcode) {
            this.rotatable = false;
         } else if(111 == opcode) {
            this.clickable = false;
         } else if(opcode == 113) {
            this.spriteX = (short)reader.readUnsignedShort((byte)21);
            this.spriteY = (short)reader.readUnsignedShort((byte)17);
         } else if(opcode == 114) {
            this.alphaA = reader.readByte(188678207);
            this.alphaB = reader.readByte(188678207);
         } else if(119 == opcode) {
            this.shadowOpacity = reader.readByte(188678207);
         } else if(opcode == 121) {
            // Sized from modelIds, so opcode 1 must come earlier. Each model index must be below
            // modelIds.length.
            this.modelOffsets = new int[this.modelIds.length][];
            int count = reader.readUnsignedByte(651467769);
            for(int index = 0; index < count; ++index) {
               int part = reader.readUnsignedByte(-394471880);
               int[] offset = this.modelOffsets[part] = new int[3];
               offset[0] = reader.readByte(188678207);
               offset[1] = reader.readByte(188678207);
               offset[2] = reader.readByte(188678207);
            }
         } else if(123 == opcode) {
            this.lightFalloff = reader.readUnsignedShort((byte)-5) * -981817331;
         } else if(125 == opcode) {
            this.renderTypeHolder = (PlayerSettings)EnumLookup.forId(StreamDecoder.getModes(-648973332), reader.readByte(188678207), 989450567);
         } else if(opcode == 127) {
            this.animationId = reader.readUnsignedShort((byte)-21) * 970699047;
         } else if(128 == opcode) {
            EnumLookup.forId(NpcDefinition.getModes(1956195869), reader.readUnsignedByte(-1282827750), 908017839);
         } else if(opcode == 134) {
            // Opcode 134: each 65535 becomes the constructor's stored value, and a final unsigned
            // byte follows the four shorts.
            this.boundsX1 = reader.readUnsignedShort((byte)48) * -893524677;
            if(65535 == -221008909 * this.boundsX1) {
               this.boundsX1 = 893524677;
            }

            this.boundsY1 = reader.readUnsignedShort((byte)-63) * 453955359;
            if(1220013279 * this.boundsY1 == 65535) {
               this.boundsY1 = -453955359;
            }

            this.boundsX2 = reader.readUnsignedShort((byte)88) * -548533995;
            if(this.boundsX2 * 1997667901 == 65535) {
               this.boundsX2 = 548533995;
            }

            this.boundsY2 = reader.readUnsignedShort((byte)-39) * 1271750427;
            if(-1156062445 * this.boundsY2 == 65535) {
               this.boundsY2 = -1271750427;
            }

            this.boundsZ = reader.readUnsignedByte(119952106) * 338722981;
         } else if(135 != opcode && 136 != opcode) {
            if(opcode == 137) {
               this.ambient = reader.readUnsignedShort((byte)-48) * -621659741;
            } else if(opcode == 138) {
               this.shadowDistance = reader.readBigSmart2(-1935637507) * 1128167847;
            } else if(opcode == 140) {
               this.fadeStart = reader.readUnsignedByte(1451044816) * 1982226815;
            } else if(141 == opcode) {
               this.castsShadow = true;
            } else if(opcode == 142) {
               this.fogDistance = reader.readUnsignedShort((byte)-89) * 1946833173;
            } else if(143 == opcode) {
               this.dynamic = true;
            } else if(opcode >= 150 && opcode < 155) {
               // When caches.enabled is false the action slot is cleared, so caches must already
               // be set.
               this.actions[opcode - 150] = reader.readString(1376663656);
               if(!this.caches.enabled) {
                  this.actions[opcode - 150] = null;
               }
            } else if(155 == opcode) {
               this.lightDirX = reader.readByte(188678207);
               this.lightDirY = reader.readByte(188678207);
               this.lightDirZ = reader.readByte(188678207);
               this.shadeFlag = reader.readByte(188678207);
            } else if(158 == opcode) {
               this.anchorMode = 1;
            } else if(opcode == 159) {
               this.anchorMode = 0;
            } else if(opcode == 160) {
               int count = reader.readUnsignedByte(1362526329);
               this.groupIds = new int[count];
               for(int index = 0; index < count; ++index) {
                  this.groupIds[index] = reader.readUnsignedShort((byte)-32);
               }
            } else if(162 != opcode) {
               if(opcode == 163) {
                  this.lightX = reader.readUnsignedByte(623021106) * -1733932625;
               } else if(164 == opcode) {
                  this.lightY = reader.readUnsignedShort((byte)-3) * -516235483;
                  this.lightZ = reader.readUnsignedShort((byte)-32) * 1583640021;
               } else if(165 == opcode) {
                  this.lightIntensity = reader.readUnsignedByte(-1684812923) * 237736819;
               } else if(opcode == 168) {
                  this.cullDistance = reader.readUnsignedByte(-1598890863) * 2082445535;
               } else if(opcode == 169) {
                  this.castsLight = false;
               } else if(opcode >= 170 && opcode < 176) {
                  // The six slots start at -1 and are filled one by one by opcodes 170-175. A
                  // value of 65535 is stored as -1.
                  if(null == this.slots) {
                     this.slots = new int[6];
                     Arrays.fill(this.slots, -1);
                  }

                  int value = reader.readUnsignedShort((byte)-38);
                  if(65535 == value) {
                     value = -1;
                  }

                  this.slots[opcode - 170] = value;
               } else if(178 != opcode) {
                  if(179 == opcode) {
                     this.label = new BoundingBox();
                     this.label.minX = reader.readSmart(182572993);
                     this.label.minY = reader.readSmart(182572993);
                     this.label.minZ = reader.readSmart(182572993);
                     this.label.maxX = reader.readSmart(182572993);
                     this.label.maxY = reader.readSmart(182572993);
                     this.label.maxZ = reader.readSmart(182572993);
                  } else if(180 == opcode) {
                     this.minimapPriority = (reader.readUnsignedByte(1180403046) & 255) * -386343327;
                  } else if(181 == opcode) {
                     this.ambientIndexShort = (short)reader.readUnsignedShort((byte)-46);
                     this.ambientIndex = (byte)reader.readUnsignedByte(-397779513);
                  } else if(opcode == 182) {
                     this.bypassCache = true;
                  } else if(opcode == 249) {
                     // The table is created once, sized from the first batch's count. Type byte 1
                     // reads a string and any other value reads a big-endian int.
                     int count = reader.readUnsignedByte(912853235);
                     if(this.paramTable == null) {
                        int capacity = ModelDefinition.nextPowerOfTwo(count, (byte)-48);
                        this.paramTable = new NodeHashTable(capacity);
                     }

                     for(int index = 0; index < count; ++index) {
                        boolean isString = reader.readUnsignedByte(-1530681076) == 1;
                        int key = reader.readMediumB(-1305831153);
                        AbstractEngine value;
                        if(isString) {
                           value = new EntityNode(reader.readString(-524966785));
                        } else {
                           value = new IntParam(reader.readIntBE((byte)1));
                        }

                        this.paramTable.insertNode(value, key);
                     }
                  }
               }
            }
         } else {
            // Opcodes 135 and 136: a byte and a short are consumed and discarded to keep the
            // stream aligned.
            reader.readUnsignedByte(-1610310489);
            reader.readUnsignedShort((byte)7);
         }
      } else {
         this.varpId = reader.readUnsignedShort((byte)-7) * 637285417;
         if(65535 == this.varpId * 730114073) {
            this.varpId = -637285417;
         }

         this.varbitId = reader.readUnsignedShort((byte)48) * 1632624227;
         if(-928148661 * this.varbitId == 65535) {
            this.varbitId = -1632624227;
         }

         int defaultVariant = -1;
         if(118 == opcode) {
            defaultVariant = reader.readUnsignedShort((byte)-23);
            if(defaultVariant == 65535) {
               defaultVariant = -1;
            }
         }

         int count = reader.readUnsignedByte(153128358);
         // Entries 0..count come from the stream, and slot count+1 holds the default: -1 for
         // opcode 106, or the extra short for 118.
         this.variantIds = new int[2 + count];

         for(int index = 0; index <= count; ++index) {
            this.variantIds[index] = reader.readUnsignedShort((byte)52);
            if(65535 == this.variantIds[index]) {
               this.variantIds[index] = -1;
            }
         }

         this.variantIds[count + 1] = defaultVariant;
      }
   }

   /**
    * Builds through buildModel with the record's own animationId and cached set to true.
    */
   public final SceneTile getModelDefault(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data) {
      return this.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, -2010206569 * this.animationId, true, 2086400589);
   }

   /**
    * Takes the same route as getModelDefault: own animationId, cached set to true.
    */
   public final SceneTile getModelDefaultAlt(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data) {
      return this.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, -2010206569 * this.animationId, true, 2086400589);
   }

   /**
    * Runs the same steps as buildModel without wrapping runtime failures. A resolved variant is
    * built through buildModel itself.
    */
   public final SceneTile buildModelFull(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data, int animFrame, boolean cached) {
      if(this.variantIds != null) {
         LocType variant = this.resolveVariant(tiles, resolver, -1520068195);
         if(variant == null) {
            return null;
         }
         return variant.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, animFrame, cached, 2086400589);
      }
      // A final scale value other than 128 adds bit 2, or bits 1 and 4, to the required flags.
      int flags = type;
      if(this.shadowRadius * -367488329 != 128) {
         flags |= 2;
      }

      if(this.shadowStrength * 1652508119 != 128) {
         flags |= 5;
      }

      boolean animated = false;
      int seqCount = null != seqs ? seqs.length : 0;
      for(int index = 0; index < seqCount; ++index) {
         if(seqs[index] != null) {
            flags |= seqs[index].getFlags(1527683931);
            animated = true;
         }
      }

      if(seq1 != null) {
         flags |= seq1.getFlags(481217935);
         animated = true;
      }

      if(seq2 != null) {
         flags |= seq2.getFlags(1092203617);
         animated = true;
      }

      // The renderer id sits above bit 16 and the seed above bit 24, so renderers and ModelData2
      // seeds each get their own cache entry.
      long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
      if(null != data) {
         key |= data.seed * 3893573599643747209L << 24;
      }

      SceneTile model;
      synchronized(this.caches.secondaryCache) {
         model = (SceneTile)this.caches.secondaryCache.lookup(key);
      }

      DefinitionEntry frames = null;
      // The frame data comes from animFrame only when cached is false and animFrame is set.
      // Otherwise it comes from animationId, if that is set.
      if(!cached && -1 != animFrame) {
         frames = defs.getDefinition(animFrame, 460334158);
      } else if(-1 != this.animationId * -2010206569) {
         frames = defs.getDefinition(this.animationId * -2010206569, 1110510394);
      }

      // The model is rebuilt when missing or short of a required bit, and old bits are merged so
      // the cached model keeps serving earlier callers.
      if(null == model || (model.getFlags() & flags) != flags) {
         if(null != model) {
            flags |= model.getFlags();
         }

         int buildFlags = flags;
         if(null != this.recolorFrom) {
            buildFlags |= 16384;
         }

         if(null != this.retextureFrom) {
            buildFlags |= 32768;
         }

         if(0 != this.shadeFlag) {
            buildFlags |= 524288;
         }

         // Ids of -1 are skipped. Any other unready id makes the method return null before it
         // loads or caches anything.
         int[] ids = data != null && data.indices != null ? data.indices : this.modelIds;
         boolean missing = false;
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               if(-1 != ids[index] && !this.caches.indexStore.isFileReady(ids[index], 0, 2094753362)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         MeshPart[] parts = new MeshPart[ids.length];
         for(int index = 0; index < ids.length; ++index) {
            if(ids[index] != -1) {
               synchronized(this.caches.indexStore) {
                  parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
               }
               if(parts[index] != null) {
                  if(parts[index].version < 13) {
                     parts[index].upgrade(2);
                  }

                  if(this.modelOffsets != null && this.modelOffsets[index] != null) {
                     parts[index].translate(this.modelOffsets[index][0], this.modelOffsets[index][1], this.modelOffsets[index][2]);
                  }
               }
            }
         }

         if(null != data) {
            for(int index = 0; index < parts.length; ++index) {
               if(parts[index] != null) {
                  if(null != data.weights && data.weights[index] != 0.0F) {
                     parts[index].scaleUniform(data.weights[index]);
                  }

                  if(null != data.cornerOffsets) {
                     parts[index].scale(data.cornerOffsets[index][0], data.cornerOffsets[index][1], data.cornerOffsets[index][2]);
                  }

                  if(null != data.cornerIndices) {
                     parts[index].translate(data.cornerIndices[index][0], data.cornerIndices[index][1], data.cornerIndices[index][2]);
                  }
               }
            }
         }

         // Scale values are multiplied by 8 through << 3 and applied before the move. All-zero
         // values are skipped.
         if(null != frames && null != frames.adjustments) {
            for(int index = 0; index < frames.adjustments.length; ++index) {
               if(index < parts.length && parts[index] != null) {
                  int moveX = 0;
                  int moveY = 0;
                  int moveZ = 0;
                  int scaleX = 0;
                  int scaleY = 0;
                  int scaleZ = 0;
                  if(frames.adjustments[index] != null) {
                     moveX = frames.adjustments[index][0];
                     moveY = frames.adjustments[index][1];
                     moveZ = frames.adjustments[index][2];
                     scaleX = frames.adjustments[index][3] << 3;
                     scaleY = frames.adjustments[index][4] << 3;
                     scaleZ = frames.adjustments[index][5] << 3;
                  }

                  if(0 != scaleX || scaleY != 0 || 0 != scaleZ) {
                     parts[index].scale(scaleX, scaleY, scaleZ);
                  }

                  if(moveX != 0 || moveY != 0 || moveZ != 0) {
                     parts[index].translate(moveX, moveY, moveZ);
                  }
               }
            }
         }

         MeshPart mesh;
         if(parts.length == 1) {
            mesh = parts[0];
         } else {
            mesh = new MeshPart(parts, parts.length);
         }

         model = graphics.createModel(mesh, buildFlags, this.caches.pendingIndex * 1000155275, 64 + this.offsetX * -1986542883, 850 + this.offsetZ * 1932006249);
         if(null != this.recolorFrom) {
            short[] colors;
            if(data != null && null != data.colorsA) {
               colors = data.colorsA;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.paletteIndices != null && index < this.paletteIndices.length) {
                  model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], colors[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            short[] textures;
            if(null != data && data.colorsB != null) {
               textures = data.colorsB;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         if(0 != this.shadeFlag) {
            model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
         }

         model.computeBounds();
         model.setFlags(flags);
         synchronized(this.caches.secondaryCache) {
            this.caches.secondaryCache.put(model, key);
         }
      }

      // The rest of the method works on the instance derive returns, so the cached model is not
      // animated in place.
      SceneTile copy = model.derive((byte)4, flags, true);
      boolean rotated = false;
      if(null != angles) {
         for(int slot = 0; slot < 12; ++slot) {
            if(-1 != angles[slot]) {
               rotated = true;
            }
         }
      }

      if(!animated && !rotated) {
         return copy;
      }

      ModelTransform2[] transforms = null;
      if(null != frames) {
         transforms = frames.getTransforms(-609372887);
      }

      if(rotated && null != transforms) {
         for(int slot = 0; slot < 12; ++slot) {
            if(null != transforms[slot]) {
               copy.applyTransform(transforms[slot], 1 << slot, true);
            }
         }
      }

      // Sequence n drives mask 1 << n.
      int index = 0;
      int mask = 1;
      while(index < seqCount) {
         if(seqs[index] != null) {
            seqs[index].renderFrame(copy, 0, mask, (byte)-99);
         }

         ++index;
         mask <<= 1;
      }

      if(rotated) {
         for(int slot = 0; slot < 12; ++slot) {
            if(-1 != angles[slot]) {
               // Example: an angle of 2000 with baseAngle 3000 gives (2000 - 3000) & 16383 =
               // 15384, turned into radians for a y-axis rotation.
               int angle = angles[slot] - baseAngle & 16383;
               ModelTransform2 rotation = new ModelTransform2();
               rotation.setRotation(0.0F, 1.0F, 0.0F, TrigTables.toRadians(angle));
               copy.applyTransform(rotation, 1 << slot, false);
            }
         }
      }

      if(rotated && null != transforms) {
         for(int slot = 0; slot < 12; ++slot) {
            if(transforms[slot] != null) {
               copy.applyTransform(transforms[slot], 1 << slot, false);
            }
         }
      }

      if(seq1 != null && null != seq2) {
         ChannelMode.blend(copy, seq1, seq2, (byte)-2);
      } else if(null != seq1) {
         seq1.renderOverlay(copy, 0, -659254108);
      } else if(seq2 != null) {
         seq2.renderOverlay(copy, 0, -659254108);
      }

      // The x and z scale comes from shadowStrength and the y scale from shadowRadius. The call
      // happens only when one of them is not 128.
      if(this.shadowStrength * 1652508119 != 128 || this.shadowRadius * -367488329 != 128) {
         copy.scale(this.shadowStrength * 1652508119, -367488329 * this.shadowRadius, this.shadowStrength * 1652508119);
      }

      copy.setFlags(type);
      return copy;
   }

   /**
    * Sets the defaults that decoding overrides. Int fields are held in scaled form: each write
    * multiplies by one constant and each read by its partner, so several literals here are stored
    * forms rather than plain values. varpId, varbitId and the four bounds fields get the same
    * stored values that the decoder writes for 65535.
    */
   LocType() {
      try {
         // A record with no opcode 2 keeps the four-character string "null" as its name.
         this.name = "null";
         // Five slots, shared by opcodes 30-34 and 150-154.
         this.actions = new String[5];
         this.scale = 1541952691;
         this.animationId = -970699047;
         this.shadeFlag = 0;
         this.ambient = 621659741;
         this.shadowed = true;
         this.lightScale = -1030323847;
         this.shadowStrength = 1363080064;
         this.shadowRadius = 1165329280;
         this.lowPriority = false;
         this.dynamic = false;
         this.castsShadow = false;
         this.offsetX = 0;
         this.offsetZ = 0;
         this.alternateIds = null;
         this.alternateTextures = null;
         this.shadowDistance = -1128167847;
         this.ambientDistance = -977662816;
         this.varpId = -637285417;
         this.varbitId = -1632624227;
         this.interactive = true;
         this.rotatable = true;
         this.clickable = true;
         this.spriteX = 0;
         this.spriteY = 0;
         this.alphaA = -96;
         this.alphaB = -16;
         this.ambientIndexShort = -1;
         this.ambientIndex = 0;
         this.shadowOpacity = 0;
         this.boundsX1 = 893524677;
         this.boundsY1 = -453955359;
         this.boundsX2 = 548533995;
         this.boundsY2 = -1271750427;
         this.boundsZ = 0;
         this.cullDistance = 0;
         this.fadeStart = -1338303103;
         this.lightFalloff = 981817331;
         this.renderTypeHolder = PlayerSettings.DEFAULT;
         this.fogDistance = -1946833173;
         // -1 means not yet chosen. initDefaults resolves it when no opcode 158 or 159 appeared.
         this.anchorMode = -1;
         this.lightX = 1733932625;
         this.lightY = 987702528;
         this.lightZ = 1684919552;
         this.lightIntensity = 0;
         this.castsLight = true;
         this.minimapPriority = 0;
         this.bypassCache = false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.<init>(" + ')');
      }
   }

   /**
    * Same steps as buildModelLite without exception wrapping. A resolved variant is built through
    * buildModelLite.
    */
   public final SceneTile getModelLite(Graphics2 graphics, int type, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, ModelData2 data) {
      if(this.variantIds != null) {
         LocType variant = this.resolveVariant(tiles, resolver, -1530575807);
         if(variant == null) {
            return null;
         }
         return variant.buildModelLite(graphics, type, tiles, resolver, seq1, data, 1411463788);
      }
      // Nothing can be built without fallbackModelIds or ModelData2 indices, so null is returned.
      if(null == this.fallbackModelIds && (data == null || null == data.indices)) {
         return null;
      }
      int flags = type;
      if(null != seq1) {
         flags |= seq1.getFlags(-37640711);
      }

      long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
      if(data != null) {
         key |= data.seed * 3893573599643747209L << 24;
      }

      SceneTile model;
      synchronized(this.caches.tertiaryCache) {
         model = (SceneTile)this.caches.tertiaryCache.lookup(key);
      }

      // A cached model missing a required bit is rebuilt, with its old bits merged in.
      if(model == null || (model.getFlags() & flags) != flags) {
         if(null != model) {
            flags |= model.getFlags();
         }

         int buildFlags = flags;
         if(this.recolorFrom != null) {
            buildFlags |= 16384;
         }

         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(0 != this.shadeFlag) {
            buildFlags |= 524288;
         }

         // Every id is checked and loaded, with no -1 skipping, and a single unready id returns
         // null.
         int[] ids = data != null && null != data.indices ? data.indices : this.fallbackModelIds;
         boolean missing = false;
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               if(!this.caches.indexStore.isFileReady(ids[index], 0, 2113776966)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         MeshPart[] parts = new MeshPart[ids.length];
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
            }
         }

         for(int index = 0; index < ids.length; ++index) {
            if(null != parts[index] && parts[index].version < 13) {
               parts[index].upgrade(2);
            }
         }

         MeshPart mesh;
         if(1 == parts.length) {
            mesh = parts[0];
         } else {
            mesh = new MeshPart(parts, parts.length);
         }

         // The origin arguments are fixed at 64 and 768, so the offset opcodes have no effect on
         // this path.
         model = graphics.createModel(mesh, buildFlags, 1000155275 * this.caches.pendingIndex, 64, 768);
         if(null != this.recolorFrom) {
            short[] colors;
            if(data != null && data.colorsA != null) {
               colors = data.colorsA;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               // A palette index for this position overrides both the ModelData2 colours and
               // recolorTo.
               if(this.paletteIndices != null && index < this.paletteIndices.length) {
                  model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], colors[index]);
               }
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(data != null && null != data.colorsB) {
               textures = data.colorsB;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         if(this.shadeFlag != 0) {
            model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
         }

         model.setFlags(flags);
         synchronized(this.caches.tertiaryCache) {
            this.caches.tertiaryCache.put(model, key);
         }
      }

      // Only seq1 animates here. Without it, the cached instance itself is returned with its flags
      // set to type.
      if(null != seq1) {
         model = model.derive((byte)1, flags, true);
         seq1.renderOverlay(model, 0, -659254108);
      }

      model.setFlags(type);
      return model;
   }

   /**
    * Same steps as getModelLite. A resolved variant is built through buildModelLite.
    */
   public final SceneTile getModelLiteAlt(Graphics2 graphics, int type, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, ModelData2 data) {
      if(this.variantIds != null) {
         LocType variant = this.resolveVariant(tiles, resolver, 711732725);
         if(variant == null) {
            return null;
         }
         return variant.buildModelLite(graphics, type, tiles, resolver, seq1, data, 1971407495);
      }
      // Returns null when neither fallbackModelIds nor ModelData2 indices exist.
      if(null == this.fallbackModelIds && (data == null || null == data.indices)) {
         return null;
      }
      int flags = type;
      if(null != seq1) {
         flags |= seq1.getFlags(2089164687);
      }

      long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
      if(data != null) {
         key |= data.seed * 3893573599643747209L << 24;
      }

      SceneTile model;
      synchronized(this.caches.tertiaryCache) {
         model = (SceneTile)this.caches.tertiaryCache.lookup(key);
      }

      // Rebuilds unless the cached model already has every required bit.
      if(model == null || (model.getFlags() & flags) != flags) {
         if(null != model) {
            flags |= model.getFlags();
         }

         int buildFlags = flags;
         if(this.recolorFrom != null) {
            buildFlags |= 16384;
         }

         if(this.retextureFrom != null) {
            buildFlags |= 32768;
         }

         if(0 != this.shadeFlag) {
            buildFlags |= 524288;
         }

         // ModelData2 indices, when present, replace fallbackModelIds.
         int[] ids = data != null && null != data.indices ? data.indices : this.fallbackModelIds;
         boolean missing = false;
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               if(!this.caches.indexStore.isFileReady(ids[index], 0, 2080682399)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         MeshPart[] parts = new MeshPart[ids.length];
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
            }
         }

         for(int index = 0; index < ids.length; ++index) {
            if(null != parts[index] && parts[index].version < 13) {
               parts[index].upgrade(2);
            }
         }

         MeshPart mesh;
         if(1 == parts.length) {
            mesh = parts[0];
         } else {
            mesh = new MeshPart(parts, parts.length);
         }

         // Fixed origin arguments 64 and 768.
         model = graphics.createModel(mesh, buildFlags, 1000155275 * this.caches.pendingIndex, 64, 768);
         if(null != this.recolorFrom) {
            short[] colors;
            if(data != null && data.colorsA != null) {
               colors = data.colorsA;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.paletteIndices != null && index < this.paletteIndices.length) {
                  model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], colors[index]);
               }
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(data != null && null != data.colorsB) {
               textures = data.colorsB;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         if(this.shadeFlag != 0) {
            model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
         }

         model.setFlags(flags);
         synchronized(this.caches.tertiaryCache) {
            this.caches.tertiaryCache.put(model, key);
         }
      }

      // With seq1, a derived instance receives the overlay. Otherwise the cached model is returned
      // directly.
      if(null != seq1) {
         model = model.derive((byte)1, flags, true);
         seq1.renderOverlay(model, 0, -659254108);
      }

      model.setFlags(type);
      return model;
   }

   /**
    * Same steps as buildModel without exception wrapping. A resolved variant is built through
    * buildModel.
    */
   public final SceneTile buildModelMasked(Graphics2 graphics, int type, DefinitionCache defs, TileSource tiles, ValueResolver resolver, SequencePlayer seq1, SequencePlayer seq2, SequencePlayer[] seqs, int[] angles, int baseAngle, ModelData2 data, int animFrame, boolean cached) {
      if(this.variantIds != null) {
         LocType variant = this.resolveVariant(tiles, resolver, 2061864550);
         if(variant == null) {
            return null;
         }
         return variant.buildModel(graphics, type, defs, tiles, resolver, seq1, seq2, seqs, angles, baseAngle, data, animFrame, cached, 2086400589);
      }
      // Required flags start from type and gain bits from the final-scale fields and from every
      // sequence present.
      int flags = type;
      if(this.shadowRadius * -367488329 != 128) {
         flags |= 2;
      }

      if(this.shadowStrength * 1652508119 != 128) {
         flags |= 5;
      }

      boolean animated = false;
      int seqCount = null != seqs ? seqs.length : 0;
      for(int index = 0; index < seqCount; ++index) {
         if(seqs[index] != null) {
            flags |= seqs[index].getFlags(516119600);
            animated = true;
         }
      }

      if(seq1 != null) {
         flags |= seq1.getFlags(-578730438);
         animated = true;
      }

      if(seq2 != null) {
         flags |= seq2.getFlags(-763324610);
         animated = true;
      }

      long key = this.modelKey * -2144552721 | graphics.rendererId * 446993835 << 16;
      if(null != data) {
         key |= data.seed * 3893573599643747209L << 24;
      }

      SceneTile model;
      synchronized(this.caches.secondaryCache) {
         model = (SceneTile)this.caches.secondaryCache.lookup(key);
      }

      // An explicit animFrame wins only when cached is false.
      DefinitionEntry frames = null;
      if(!cached && -1 != animFrame) {
         frames = defs.getDefinition(animFrame, -741200368);
      } else if(-1 != this.animationId * -2010206569) {
         frames = defs.getDefinition(this.animationId * -2010206569, 1822276760);
      }

      // Reuse needs every required bit. A rebuild merges the cached model's bits into the new
      // flags.
      if(null == model || (model.getFlags() & flags) != flags) {
         if(null != model) {
            flags |= model.getFlags();
         }

         int buildFlags = flags;
         if(null != this.recolorFrom) {
            buildFlags |= 16384;
         }

         if(null != this.retextureFrom) {
            buildFlags |= 32768;
         }

         if(0 != this.shadeFlag) {
            buildFlags |= 524288;
         }

         // Ids of -1 are skipped, and any other unready id aborts with null before loading.
         int[] ids = data != null && data.indices != null ? data.indices : this.modelIds;
         boolean missing = false;
         synchronized(this.caches.indexStore) {
            for(int index = 0; index < ids.length; ++index) {
               if(-1 != ids[index] && !this.caches.indexStore.isFileReady(ids[index], 0, 2136430395)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         MeshPart[] parts = new MeshPart[ids.length];
         for(int index = 0; index < ids.length; ++index) {
            if(ids[index] != -1) {
               synchronized(this.caches.indexStore) {
                  parts[index] = MeshPart.load(this.caches.indexStore, ids[index], 0);
               }
               if(parts[index] != null) {
                  if(parts[index].version < 13) {
                     parts[index].upgrade(2);
                  }

                  if(this.modelOffsets != null && this.modelOffsets[index] != null) {
                     parts[index].translate(this.modelOffsets[index][0], this.modelOffsets[index][1], this.modelOffsets[index][2]);
                  }
               }
            }
         }

         if(null != data) {
            for(int index = 0; index < parts.length; ++index) {
               if(parts[index] != null) {
                  if(null != data.weights && data.weights[index] != 0.0F) {
                     parts[index].scaleUniform(data.weights[index]);
                  }

                  if(null != data.cornerOffsets) {
                     parts[index].scale(data.cornerOffsets[index][0], data.cornerOffsets[index][1], data.cornerOffsets[index][2]);
                  }

                  if(null != data.cornerIndices) {
                     parts[index].translate(data.cornerIndices[index][0], data.cornerIndices[index][1], data.cornerIndices[index][2]);
                  }
               }
            }
         }

         // Adjustment rows hold move x, y, z and then scale x, y, z, and the scale values are
         // multiplied by 8.
         if(null != frames && null != frames.adjustments) {
            for(int index = 0; index < frames.adjustments.length; ++index) {
               if(index < parts.length && parts[index] != null) {
                  int moveX = 0;
                  int moveY = 0;
                  int moveZ = 0;
                  int scaleX = 0;
                  int scaleY = 0;
                  int scaleZ = 0;
                  if(frames.adjustments[index] != null) {
                     moveX = frames.adjustments[index][0];
                     moveY = frames.adjustments[index][1];
                     moveZ = frames.adjustments[index][2];
                     scaleX = frames.adjustments[index][3] << 3;
                     scaleY = frames.adjustments[index][4] << 3;
                     scaleZ = frames.adjustments[index][5] << 3;
                  }

                  if(0 != scaleX || scaleY != 0 || 0 != scaleZ) {
                     parts[index].scale(scaleX, scaleY, scaleZ);
                  }

                  if(moveX != 0 || moveY != 0 || moveZ != 0) {
                     parts[index].translate(moveX, moveY, moveZ);
                  }
               }
            }
         }

         MeshPart mesh;
         if(parts.length == 1) {
            mesh = parts[0];
         } else {
            mesh = new MeshPart(parts, parts.length);
         }

         // The origin arguments are 64 plus offsetX and 850 plus offsetZ.
         model = graphics.createModel(mesh, buildFlags, this.caches.pendingIndex * 1000155275, 64 + this.offsetX * -1986542883, 850 + this.offsetZ * 1932006249);
         if(null != this.recolorFrom) {
            short[] colors;
            if(data != null && null != data.colorsA) {
               colors = data.colorsA;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(this.paletteIndices != null && index < this.paletteIndices.length) {
                  model.recolor(this.recolorFrom[index], colorTable[this.paletteIndices[index] & 255]);
               } else {
                  model.recolor(this.recolorFrom[index], colors[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            short[] textures;
            if(null != data && data.colorsB != null) {
               textures = data.colorsB;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         if(0 != this.shadeFlag) {
            model.setColorOverlay(this.lightDirX, this.lightDirY, this.lightDirZ, this.shadeFlag & 255);
         }

         model.computeBounds();
         model.setFlags(flags);
         synchronized(this.caches.secondaryCache) {
            this.caches.secondaryCache.put(model, key);
         }
      }

      // Later steps change only the derived instance.
      SceneTile copy = model.derive((byte)4, flags, true);
      boolean rotated = false;
      if(null != angles) {
         for(int slot = 0; slot < 12; ++slot) {
            if(-1 != angles[slot]) {
               rotated = true;
            }
         }
      }

      if(!animated && !rotated) {
         return copy;
      }

      ModelTransform2[] transforms = null;
      if(null != frames) {
         transforms = frames.getTransforms(-609372887);
      }

      if(rotated && null != transforms) {
         for(int slot = 0; slot < 12; ++slot) {
            if(null != transforms[slot]) {
               copy.applyTransform(transforms[slot], 1 << slot, true);
            }
         }
      }

      // Sequence n gets mask 1 << n.
      int index = 0;
      int mask = 1;
      while(index < seqCount) {
         if(seqs[index] != null) {
            seqs[index].renderFrame(copy, 0, mask, (byte)-3);
         }

         ++index;
         mask <<= 1;
      }

      if(rotated) {
         for(int slot = 0; slot < 12; ++slot) {
            if(-1 != angles[slot]) {
               // The angle relative to baseAngle is wrapped to 0..16383 and applied as a y-axis
               // rotation on that slot's mask.
               int angle = angles[slot] - baseAngle & 16383;
               ModelTransform2 rotation = new ModelTransform2();
               rotation.setRotation(0.0F, 1.0F, 0.0F, TrigTables.toRadians(angle));
               copy.applyTransform(rotation, 1 << slot, false);
            }
         }
      }

      if(rotated && null != transforms) {
         for(int slot = 0; slot < 12; ++slot) {
            if(transforms[slot] != null) {
               copy.applyTransform(transforms[slot], 1 << slot, false);
            }
         }
      }

      // Both sequences present are blended, and a single one is rendered as an overlay.
      if(seq1 != null && null != seq2) {
         ChannelMode.blend(copy, seq1, seq2, (byte)-100);
      } else if(null != seq1) {
         seq1.renderOverlay(copy, 0, -659254108);
      } else if(seq2 != null) {
         seq2.renderOverlay(copy, 0, -659254108);
      }

      if(this.shadowStrength * 1652508119 != 128 || this.shadowRadius * -367488329 != 128) {
         copy.scale(this.shadowStrength * 1652508119, -367488329 * this.shadowRadius, this.shadowStrength * 1652508119);
      }

      copy.setFlags(type);
      return copy;
   }

   /**
    * Same lookup as getStringParam without wrapping. A missing table or key returns fallback.
    */
   public String getStringOrDefault(int key, String fallback) {
      if(null == this.paramTable) {
         return fallback;
      }
      EntityNode param = (EntityNode)this.paramTable.findNode(key);
      if(null == param) {
         return fallback;
      }
      return (String)param.value;
   }

   /**
    * Same choice as resolveVariant, but it does not check variantIds itself, so callers must make
    * sure it is non-null.
    */
   public final LocType resolveVariantOrNull(TileSource tiles, ValueResolver resolver) {
      int idx = -1;
      if(730114073 * this.varpId != -1) {
         FileEntry varp = tiles.getTileAt2D(730114073 * this.varpId, -1274339389);
         if(varp != null) {
            idx = resolver.getRowStride(varp, 1393930059);
         }
      } else if(-1 != -928148661 * this.varbitId) {
         BaseComponent varbit = tiles.getObjectAt2D(ActionType.GROUP_FIVE, this.varbitId * -928148661, 1226418382);
         if(varbit != null) {
            idx = resolver.getComponentY(varbit, -2106804098);
         }
      }

      if(idx >= 0 && idx < this.variantIds.length - 1) {
         if(-1 == this.variantIds[idx]) {
            return null;
         }
         return this.caches.loadComponent(this.variantIds[idx], -221150007);
      }
      int last = this.variantIds[this.variantIds.length - 1];
      if(-1 != last) {
         return this.caches.loadComponent(last, -1654258559);
      }
      return null;
   }

   /**
    * Returns the string parameter for key, or fallback. An integer entry under the key fails the
    * cast.
    */
   public String getStringOr(int key, String fallback) {
      if(null == this.paramTable) {
         return fallback;
      }
      EntityNode param = (EntityNode)this.paramTable.findNode(key);
      if(null == param) {
         return fallback;
      }
      return (String)param.value;
   }

   /**
    * Returns slot 0..5 of the opcode 170-175 values, or -1 when none were decoded, with runtime
    * failures wrapped.
    */
   public int getSlotValueChecked(int slot, int ignored) {
      try {
         if(null == this.slots) {
            return -1;
         }
         return this.slots[slot];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.d(" + ')');
      }
   }

   /**
    * Run after decoding. A missing opcode 1 leaves an empty model list, so loops over modelIds see
    * zero entries. An anchorMode still at -1 becomes 1 for the DEFAULT loader type and 0 for any
    * other. caches must already be set.
    */
   void initDefaults(int ignored) {
      try {
         if(null == this.modelIds) {
            this.modelIds = new int[0];
         }

         if(this.anchorMode == -1) {
            if(this.caches.loaderType == ClientContext.DEFAULT) {
               this.anchorMode = 1;
            } else {
               this.anchorMode = 0;
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.h(" + ')');
      }
   }

   /**
    * Picks the variant the same way as resolveVariant. variantIds must be non-null.
    */
   public final LocType resolveVariantIndexed(TileSource tiles, ValueResolver resolver) {
      int idx = -1;
      if(730114073 * this.varpId != -1) {
         FileEntry varp = tiles.getTileAt2D(730114073 * this.varpId, -1274339389);
         if(varp != null) {
            idx = resolver.getRowStride(varp, -334018278);
         }
      } else if(-1 != -928148661 * this.varbitId) {
         BaseComponent varbit = tiles.getObjectAt2D(ActionType.GROUP_FIVE, this.varbitId * -928148661, 715337116);
         if(varbit != null) {
            idx = resolver.getComponentY(varbit, -2041824413);
         }
      }

      if(idx >= 0 && idx < this.variantIds.length - 1) {
         if(-1 == this.variantIds[idx]) {
            return null;
         }
         return this.caches.loadComponent(this.variantIds[idx], 149517742);
      }
      int last = this.variantIds[this.variantIds.length - 1];
      if(-1 != last) {
         return this.caches.loadComponent(last, 466193423);
      }
      return null;
   }

   /**
    * Returns the string parameter for key, falling back when the table or the entry is absent.
    */
   public String getStringValue(int key, String fallback) {
      if(null == this.paramTable) {
         return fallback;
      }
      EntityNode param = (EntityNode)this.paramTable.findNode(key);
      if(null == param) {
         return fallback;
      }
      return (String)param.value;
   }

   /**
    * Returns the string parameter for key, falling back when the table or the entry is absent.
    */
   public String getStringValueAlt(int key, String fallback) {
      if(null == this.paramTable) {
         return fallback;
      }
      EntityNode param = (EntityNode)this.paramTable.findNode(key);
      if(null == param) {
         return fallback;
      }
      return (String)param.value;
   }

   /**
    * Applies the same test as hasRecolors: three opcode 134 fields compared with -1, either on
    * this record or on each loaded variant, with the default entry included.
    */
   public boolean hasAnimatedParts() {
      if(null == this.variantIds) {
         return -1 != this.boundsX1 * -221008909 || this.boundsX2 * 1997667901 != -1 || this.boundsY2 * -1156062445 != -1;
      }
      for(int index = 0; index < this.variantIds.length; ++index) {
         if(this.variantIds[index] != -1) {
            LocType variant = this.caches.loadComponent(this.variantIds[index], -140465174);
            if(-1 != -221008909 * variant.boundsX1 || 1997667901 * variant.boundsX2 != -1 || -1 != variant.boundsY2 * -1156062445) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Applies the same test as hasAnimatedParts: the record's own fields when it has no variants,
    * otherwise each non -1 variant in turn.
    */
   public boolean hasAnimatedPartsAlt() {
      if(null == this.variantIds) {
         return -1 != this.boundsX1 * -221008909 || this.boundsX2 * 1997667901 != -1 || this.boundsY2 * -1156062445 != -1;
      }
      for(int index = 0; index < this.variantIds.length; ++index) {
         if(this.variantIds[index] != -1) {
            LocType variant = this.caches.loadComponent(this.variantIds[index], -690416448);
            if(-1 != -221008909 * variant.boundsX1 || 1997667901 * variant.boundsX2 != -1 || -1 != variant.boundsY2 * -1156062445) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Returns slot 0..5 of the opcode 170-175 values, or -1 when none were decoded.
    */
   public int getSlotValueAt(int slot) {
      if(null == this.slots) {
         return -1;
      }
      return this.slots[slot];
   }

   /**
    * Polls the connection's pending-write state and does not use the result, then reloads the
    * scene when client.currentState and ClientVars.plane, each read through its scale constant,
    * differ.
    */
   static final void checkClientState(short flags) {
      try {
         ClientPacketWriteBuffer.hasPendingWrite(client.connection, 426169449);
         if(844188729 * client.currentState != ClientVars.plane * 1613935135) {
            SceneReloader.reload((byte)15);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "yn.fk(" + ')');
      }
   }
}
