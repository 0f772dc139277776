package unnamed;

public class EntityDefinition {
   static final int DEFAULT_HEIGHT = 70;
   public static final int VALUE_ZERO = 0;
   static final int COLOR_MASK = 16777215;
   public static final int VALUE_ONE = 1;
   public static final int UNSET = -1;
   /**
    * The model id fields are stored multiplied by one constant when an opcode writes them and
    * multiplied by a different constant before each sign test, cache lookup or archive read. A
    * change to either side must keep both constants as they are.
    */
   int secondaryModelId;
   int altModelIdB;
   /**
    * Set to 0 by opcode 11, or to a read unsigned short by opcode 14.
    */
   public int rotation;
   /**
    * Stays null until opcode 17 or 18 is read. It then holds count + 1 choice ids followed by one
    * default slot, with 65535 already turned into -1. While it is null the resolve methods return
    * this definition itself.
    */
   public int[] choiceIds;
   int tertiaryModelId;
   /**
    * Template whose "%1" markers the format methods fill in. It starts as "" so formatting works
    * before opcode 8 has been read.
    */
   String text;
   public int turnRate;
   /**
    * Supplies the model cache, the model archive and definition lookup. The constructor never sets
    * it, and the getters and resolvers dereference it without a check, so it must be assigned
    * before any of them is called.
    */
   SceneLoaderB context;
   public int offsetX;
   /**
    * Set to true only by opcode 2, together with colour.
    */
   public boolean hasExtra;
   int primaryModelId;
   public int minimapSize;
   public int offsetY;
   public int category;
   int quaternaryModelId;
   public int colour;
   public int brightness;
   public int colourA;
   public int width;
   int altModelIdA;
   /**
    * Together with scaleDenominator, forms the ratio applied to a number before it is placed in
    * the text; opcodes 19 and 20 set the two parts.
    */
   int scaleNumerator;
   int scaleDenominator;

   // Replaces every "%1" in the text with the scaled value.
   public String formatTitle(int value) {
      String template = this.text;
      // The multiplication happens before the integer division. With a numerator of 3 and a
      // denominator of 2, a value of 7 gives 21 / 2 = 10. A zero denominator product throws
      // ArithmeticException, and a large value times the numerator can overflow int.
      int effective = value * (this.scaleNumerator * -194432203) / (454654981 * this.scaleDenominator);

      // Each pass replaces the leftmost "%1" and then searches again from the start. "a%1b%1"
      // therefore takes two passes, and both markers end up holding the same formatted number.
      for(int idx = template.indexOf("%1"); idx >= 0; idx = template.indexOf("%1")) {
         String formatted = TextUtil3.formatNumber(effective, false, (byte)12);
         template = template.substring(0, idx) + formatted + template.substring(idx + 2);
      }

      return template;
   }

   /**
    * Returns null for a negative id. On a cache miss it runs ensureModelsLoaded, which tries all
    * four model slots, and then looks up once more. It can still return null while the archive
    * file is not ready.
    */
   public ModelHandle getPrimaryModel(Graphics2 renderer, int unused) {
      try {
         if (1765788695 * this.primaryModelId < 0) {
            return null;
         } else {
            ModelHandle cached = (ModelHandle)this.context.modelCache.lookup(this.primaryModelId * 1765788695);
            if (null == cached) {
               this.ensureModelsLoaded(renderer, (byte)-98);
               cached = (ModelHandle)this.context.modelCache.lookup(1765788695 * this.primaryModelId);
            }
            return cached;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.y(").append(')').toString());
      }
   }

   /**
    * Applies one opcode of a definition stream to this object; the caller has already consumed the
    * opcode byte. Opcodes with no branch here, such as 15 or any value above 20, read nothing and
    * change nothing.
    */
   void readOpcode(ByteBuffer2 buf, int opcode, int unused) {
      try {
         if (opcode == 1) {
            this.width = buf.readBigSmart2(-1935637507) * -1410106417;
         } else if (opcode == 2) {
            this.colour = buf.readMediumB(-1305831153) * -386779521;
            this.hasExtra = true;
         } else if (opcode == 3) {
            this.quaternaryModelId = buf.readBigSmart2(-1935637507) * -118233697;
         } else if (opcode == 4) {
            this.primaryModelId = buf.readBigSmart2(-1935637507) * -822727769;
         } else if (5 == opcode) {
            this.secondaryModelId = buf.readBigSmart2(-1935637507) * -1322612295;
         } else if (opcode == 6) {
            this.tertiaryModelId = buf.readBigSmart2(-1935637507) * 862070051;
         } else if (opcode == 7) {
            this.category = buf.readShortSigned2((byte)8) * 795621537;
         } else if (8 == opcode) {
            // Opcode 8 replaces the whole template with a string read from the stream.
            this.text = buf.readCString6(-1110477519);
         } else if (opcode == 9) {
            this.colourA = buf.readUnsignedShort((byte)86) * 979914617;
         } else if (opcode == 10) {
            this.turnRate = buf.readShortSigned2((byte)8) * 64868879;
         } else if (opcode == 11) {
            // Opcode 11 reads no payload and only sets rotation to 0, replacing the constructor's
            // starting value.
            this.rotation = 0;
         } else if (12 == opcode) {
            this.minimapSize = buf.readUnsignedByte(-1161877707) * 1083132745;
         } else if (opcode == 13) {
            this.brightness = buf.readShortSigned2((byte)8) * 1380466987;
         } else if (opcode == 14) {
            this.rotation = buf.readUnsignedShort((byte)-12) * -33865587;
         } else if (16 == opcode) {
            // The opcode 16 payload is two signed shorts, X first and then Y.
            this.offsetX = buf.readShortSigned2((byte)8) * -1272200707;
            this.offsetY = buf.readShortSigned2((byte)8) * -1032072935;
         } else if (17 == opcode || 18 == opcode) {
            // Opcodes 17 and 18 share one layout: two unsigned shorts, an extra default short for
            // opcode 18 only, a count byte, and then count + 1 unsigned shorts.
            this.altModelIdA = buf.readUnsignedShort((byte)3) * 1137874171;
            // 65535 in the stream means none. The field is then set to -1 times the write factor,
            // which is what reading -1 would have stored.
            if (218125875 * this.altModelIdA == 65535) {
               this.altModelIdA = -1137874171;
            }

            this.altModelIdB = buf.readUnsignedShort((byte)110) * 592137249;
            if (65535 == 647444449 * this.altModelIdB) {
               this.altModelIdB = -592137249;
            }

            // Opcode 17 carries no default, so the last slot stays -1 and a selection with no
            // match resolves to null.
            int defaultChoice = -1;
            if (18 == opcode) {
               defaultChoice = buf.readUnsignedShort((byte)14);
               if (65535 == defaultChoice) {
                  defaultChoice = -1;
               }
            }

            // count + 1 choices are read, the last slot holds the default
            int count = buf.readUnsignedByte(-953313942);
            // For a count of 2 the array has length 4. Slots 0 to 2 come from the stream and slot
            // 3 receives the default.
            this.choiceIds = new int[count + 2];

            // The loop bound is inclusive, so a count byte of 0 still reads one id.
            for(int i = 0; i <= count; ++i) {
               this.choiceIds[i] = buf.readUnsignedShort((byte)-106);
               if (this.choiceIds[i] == 65535) {
                  this.choiceIds[i] = -1;
               }
            }

            // The default always goes in the last slot, which is where the resolve methods look
            // for their fallback.
            this.choiceIds[count + 1] = defaultChoice;
         } else if (opcode == 19) {
            this.scaleNumerator = buf.readUnsignedShort((byte)11) * -1106524387;
         } else if (opcode == 20) {
            this.scaleDenominator = buf.readUnsignedShort((byte)25) * 1517809869;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.t(").append(')').toString());
      }

   }

   /**
    * Picks a variant by index. The index comes from the tile lookup for altModelIdA when that is
    * set, otherwise from the object lookup for altModelIdB, and otherwise stays -1. If either
    * argument is null it returns null even when choices exist.
    */
   public final EntityDefinition resolveWithContext(TileSource vfs, ValueResolver textureLoader, int unused) {
      try {
         if (this.choiceIds == null) {
            return this;
         } else if (null != vfs && textureLoader != null) {
            int index = -1;
            // altModelIdA takes precedence; altModelIdB is consulted only when A holds its none
            // value.
            if (-1 != this.altModelIdA * 218125875) {
               FileEntry key = vfs.getTileAt2D(218125875 * this.altModelIdA, -1274339389);
               if (null != key) {
                  index = textureLoader.getRowStride(key, 252113166);
               }
            } else if (-1 != this.altModelIdB * 647444449) {
               BaseComponent holder = vfs.getObjectAt2D(ActionType.GROUP_FIVE, 647444449 * this.altModelIdB, 140931888);
               if (null != holder) {
                  index = textureLoader.getComponentY(holder, -2021117469);
               }
            }

            // Only slots 0 to length - 2 can be selected directly. With length 4, an index of 3 or
            // -1 falls through to the default in slot 3.
            if (index >= 0 && index < this.choiceIds.length - 1) {
               // A -1 choice returns null and does not fall back to the default.
               return -1 == this.choiceIds[index] ? null : this.context.getDefinition(this.choiceIds[index], -370522108);
            } else {
               int fallback = this.choiceIds[this.choiceIds.length - 1];
               return fallback != -1 ? this.context.getDefinition(fallback, -370522108) : null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.h(").append(')').toString());
      }
   }

   /**
    * Does the same ratio and "%1" substitution as formatTitle, with runtime exceptions wrapped and
    * a method tag added.
    */
   public String formatCaptionWithOffset(int value, int unused) {
      try {
         String template = this.text;
         int effective = value * (this.scaleNumerator * -194432203) / (454654981 * this.scaleDenominator);

         for(int idx = template.indexOf("%1"); idx >= 0; idx = template.indexOf("%1")) {
            String formatted = TextUtil3.formatNumber(effective, false, (byte)104);
            template = template.substring(0, idx) + formatted + template.substring(idx + 2);
         }

         return template;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.a(").append(')').toString());
      }
   }

   /**
    * Has the same branches and payload layouts as readOpcode, without exception wrapping.
    */
   void decodeOpcode(ByteBuffer2 buf, int opcode) {
      if (opcode == 1) {
         this.width = buf.readBigSmart2(-1935637507) * -1410106417;
      } else if (opcode == 2) {
         this.colour = buf.readMediumB(-1305831153) * -386779521;
         this.hasExtra = true;
      } else if (opcode == 3) {
         this.quaternaryModelId = buf.readBigSmart2(-1935637507) * -118233697;
      } else if (opcode == 4) {
         this.primaryModelId = buf.readBigSmart2(-1935637507) * -822727769;
      } else if (5 == opcode) {
         this.secondaryModelId = buf.readBigSmart2(-1935637507) * -1322612295;
      } else if (opcode == 6) {
         this.tertiaryModelId = buf.readBigSmart2(-1935637507) * 862070051;
      } else if (opcode == 7) {
         this.category = buf.readShortSigned2((byte)8) * 795621537;
      } else if (8 == opcode) {
         this.text = buf.readCString6(-248763445);
      } else if (opcode == 9) {
         this.colourA = buf.readUnsignedShort((byte)33) * 979914617;
      } else if (opcode == 10) {
         this.turnRate = buf.readShortSigned2((byte)8) * 64868879;
      } else if (opcode == 11) {
         this.rotation = 0;
      } else if (12 == opcode) {
         this.minimapSize = buf.readUnsignedByte(1900023924) * 1083132745;
      } else if (opcode == 13) {
         this.brightness = buf.readShortSigned2((byte)8) * 1380466987;
      } else if (opcode == 14) {
         this.rotation = buf.readUnsignedShort((byte)18) * -33865587;
      } else if (16 == opcode) {
         this.offsetX = buf.readShortSigned2((byte)8) * -1272200707;
         this.offsetY = buf.readShortSigned2((byte)8) * -1032072935;
      } else if (17 == opcode || 18 == opcode) {
         this.altModelIdA = buf.readUnsignedShort((byte)34) * 1137874171;
         if (218125875 * this.altModelIdA == 65535) {
            this.altModelIdA = -1137874171;
         }

         this.altModelIdB = buf.readUnsignedShort((byte)-103) * 592137249;
         if (65535 == 647444449 * this.altModelIdB) {
            this.altModelIdB = -592137249;
         }

         int defaultChoice = -1;
         if (18 == opcode) {
            defaultChoice = buf.readUnsignedShort((byte)69);
            if (65535 == defaultChoice) {
               defaultChoice = -1;
            }
         }

         int count = buf.readUnsignedByte(-1266257205);
         this.choiceIds = new int[count + 2];

         for(int i = 0; i <= count; ++i) {
            this.choiceIds[i] = buf.readUnsignedShort((byte)-36);
            if (this.choiceIds[i] == 65535) {
               this.choiceIds[i] = -1;
            }
         }

         this.choiceIds[count + 1] = defaultChoice;
      } else if (opcode == 19) {
         this.scaleNumerator = buf.readUnsignedShort((byte)6) * -1106524387;
      } else if (opcode == 20) {
         this.scaleDenominator = buf.readUnsignedShort((byte)47) * 1517809869;
      }

   }

   /**
    * Follows the same cache-then-load pattern as getPrimaryModel for the tertiary slot, without
    * exception wrapping.
    */
   public ModelHandle getTertiaryModel(Graphics2 renderer) {
      if (this.tertiaryModelId * 1401369227 < 0) {
         return null;
      } else {
         ModelHandle handle = (ModelHandle)this.context.modelCache.lookup(this.tertiaryModelId * 1401369227);
         if (handle == null) {
            this.ensureModelsLoaded(renderer, (byte)-82);
            handle = (ModelHandle)this.context.modelCache.lookup(this.tertiaryModelId * 1401369227);
         }

         return handle;
      }
   }

   /**
    * Uses the same cache-then-load pattern for the secondary slot; the int argument is not read.
    */
   public ModelHandle getSecondaryModel(Graphics2 renderer, int value) {
      try {
         if (1129622665 * this.secondaryModelId < 0) {
            return null;
         } else {
            ModelHandle model = (ModelHandle)this.context.modelCache.lookup(1129622665 * this.secondaryModelId);
            if (null == model) {
               this.ensureModelsLoaded(renderer, (byte)-59);
               model = (ModelHandle)this.context.modelCache.lookup(this.secondaryModelId * 1129622665);
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.e(").append(')').toString());
      }
   }

   /**
    * Tertiary slot lookup, identical to getTertiaryModel apart from wrapping runtime exceptions.
    */
   public ModelHandle getTertiaryModelChecked(Graphics2 renderer, int unused) {
      try {
         if (this.tertiaryModelId * 1401369227 < 0) {
            return null;
         } else {
            ModelHandle model = (ModelHandle)this.context.modelCache.lookup(this.tertiaryModelId * 1401369227);
            if (model == null) {
               this.ensureModelsLoaded(renderer, (byte)-15);
               model = (ModelHandle)this.context.modelCache.lookup(1401369227 * this.tertiaryModelId);
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.b(").append(')').toString());
      }
   }

   /**
    * Applies the same ratio and repeated leftmost "%1" replacement as formatTitle, written as a
    * while loop.
    */
   public String formatHint(int magnitude) {
      String args = this.text;
      int effective = magnitude * (this.scaleNumerator * -194432203) / (454654981 * this.scaleDenominator);
      int posIndex = args.indexOf("%1");

      while(posIndex >= 0) {
         String replacement = TextUtil3.formatNumber(effective, false, (byte)86);
         args = args.substring(0, posIndex) + replacement + args.substring(posIndex + 2);
         posIndex = args.indexOf("%1");
      }

      return args;
   }

   // Reads opcodes until a terminating zero.
   void readOpcodes(ByteBuffer2 reader) {
      // Reads opcodes one at a time from the buffer's current position. A 0 byte ends the
      // definition and is itself consumed.
      while(true) {
         int opcode = reader.readUnsignedByte(-1776955700);
         if (0 == opcode) {
            return;
         }

         this.readOpcode(reader, opcode, -1043975231);
      }
   }

   /**
    * Runs the same terminated loop as readOpcodes.
    */
   void readOpcodesAlt(ByteBuffer2 reader) {
      while(true) {
         int opcode = reader.readUnsignedByte(-934728555);
         if (0 == opcode) {
            return;
         }

         this.readOpcode(reader, opcode, -1932070932);
      }
   }

   /**
    * Runs the same terminated loop as readOpcodes.
    */
   void readOpcodesLoop(ByteBuffer2 reader) {
      while(true) {
         int opcode = reader.readUnsignedByte(2045993329);
         if (0 == opcode) {
            return;
         }

         this.readOpcode(reader, opcode, -2015075743);
      }
   }

   /**
    * Another copy of readOpcode's opcode table, without exception wrapping.
    */
   void decodeOpcodeB(ByteBuffer2 buf, int opcode) {
      if (opcode == 1) {
         this.width = buf.readBigSmart2(-1935637507) * -1410106417;
      } else if (opcode == 2) {
         this.colour = buf.readMediumB(-1305831153) * -386779521;
         this.hasExtra = true;
      } else if (opcode == 3) {
         this.quaternaryModelId = buf.readBigSmart2(-1935637507) * -118233697;
      } else if (opcode == 4) {
         this.primaryModelId = buf.readBigSmart2(-1935637507) * -822727769;
      } else if (5 == opcode) {
         this.secondaryModelId = buf.readBigSmart2(-1935637507) * -1322612295;
      } else if (opcode == 6) {
         this.tertiaryModelId = buf.readBigSmart2(-1935637507) * 862070051;
      } else if (opcode == 7) {
         this.category = buf.readShortSigned2((byte)8) * 795621537;
      } else if (8 == opcode) {
         this.text = buf.readCString6(1762274049);
      } else if (opcode == 9) {
         this.colourA = buf.readUnsignedShort((byte)60) * 979914617;
      } else if (opcode == 10) {
         this.turnRate = buf.readShortSigned2((byte)8) * 64868879;
      } else if (opcode == 11) {
         this.rotation = 0;
      } else if (12 == opcode) {
         this.minimapSize = buf.readUnsignedByte(763568132) * 1083132745;
      } else if (opcode == 13) {
         this.brightness = buf.readShortSigned2((byte)8) * 1380466987;
      } else if (opcode == 14) {
         this.rotation = buf.readUnsignedShort((byte)-26) * -33865587;
      } else if (16 == opcode) {
         this.offsetX = buf.readShortSigned2((byte)8) * -1272200707;
         this.offsetY = buf.readShortSigned2((byte)8) * -1032072935;
      } else if (17 == opcode || 18 == opcode) {
         this.altModelIdA = buf.readUnsignedShort((byte)-82) * 1137874171;
         if (218125875 * this.altModelIdA == 65535) {
            this.altModelIdA = -1137874171;
         }

         this.altModelIdB = buf.readUnsignedShort((byte)-52) * 592137249;
         if (65535 == 647444449 * this.altModelIdB) {
            this.altModelIdB = -592137249;
         }

         int defaultChoice = -1;
         if (18 == opcode) {
            defaultChoice = buf.readUnsignedShort((byte)16);
            if (65535 == defaultChoice) {
               defaultChoice = -1;
            }
         }

         int count = buf.readUnsignedByte(294113976);
         this.choiceIds = new int[count + 2];

         for(int i = 0; i <= count; ++i) {
            this.choiceIds[i] = buf.readUnsignedShort((byte)-65);
            if (this.choiceIds[i] == 65535) {
               this.choiceIds[i] = -1;
            }
         }

         this.choiceIds[count + 1] = defaultChoice;
      } else if (opcode == 19) {
         this.scaleNumerator = buf.readUnsignedShort((byte)-22) * -1106524387;
      } else if (opcode == 20) {
         this.scaleDenominator = buf.readUnsignedShort((byte)-119) * 1517809869;
      }

   }

   /**
    * Uses the same cache-then-load pattern for the quaternary slot, with runtime exceptions
    * wrapped.
    */
   public ModelHandle getQuaternaryModel(Graphics2 renderer, int value) {
      try {
         if (-339085729 * this.quaternaryModelId < 0) {
            return null;
         } else {
            ModelHandle model = (ModelHandle)this.context.modelCache.lookup(this.quaternaryModelId * -339085729);
            if (model == null) {
               this.ensureModelsLoaded(renderer, (byte)-42);
               model = (ModelHandle)this.context.modelCache.lookup(quaternaryModelId * -339085729);
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.n(").append(')').toString());
      }
   }

   /**
    * Makes the same variant selection as resolveWithContext, without exception wrapping.
    */
   public final EntityDefinition resolveSelection(TileSource vfs, ValueResolver textureLoader) {
      if (this.choiceIds == null) {
         return this;
      } else if (null != vfs && textureLoader != null) {
         int index = -1;
         if (-1 != this.altModelIdA * 218125875) {
            FileEntry key = vfs.getTileAt2D(218125875 * this.altModelIdA, -1274339389);
            if (null != key) {
               index = textureLoader.getRowStride(key, 1198877363);
            }
         } else if (-1 != this.altModelIdB * 647444449) {
            BaseComponent holder = vfs.getObjectAt2D(ActionType.GROUP_FIVE, 647444449 * this.altModelIdB, 264193207);
            if (null != holder) {
               index = textureLoader.getComponentY(holder, -2084363454);
            }
         }

         if (index >= 0 && index < this.choiceIds.length - 1) {
            return -1 == this.choiceIds[index] ? null : this.context.getDefinition(this.choiceIds[index], -370522108);
         } else {
            int fallback = this.choiceIds[this.choiceIds.length - 1];
            return fallback != -1 ? this.context.getDefinition(fallback, -370522108) : null;
         }
      } else {
         return null;
      }
   }

   /**
    * Makes the same variant selection as resolveSelection, including returning this when there are
    * no choices.
    */
   public final EntityDefinition resolveSelectionOrNull(TileSource vfs, ValueResolver textureLoader) {
      if (this.choiceIds == null) {
         return this;
      } else if (null != vfs && textureLoader != null) {
         int index = -1;
         if (-1 != this.altModelIdA * 218125875) {
            FileEntry key = vfs.getTileAt2D(218125875 * this.altModelIdA, -1274339389);
            if (null != key) {
               index = textureLoader.getRowStride(key, -14388903);
            }
         } else if (-1 != this.altModelIdB * 647444449) {
            BaseComponent holder = vfs.getObjectAt2D(ActionType.GROUP_FIVE, 647444449 * this.altModelIdB, 1103325262);
            if (null != holder) {
               index = textureLoader.getComponentY(holder, -2108496455);
            }
         }

         if (index >= 0 && index < this.choiceIds.length - 1) {
            return -1 == this.choiceIds[index] ? null : this.context.getDefinition(this.choiceIds[index], -370522108);
         } else {
            int fallback = this.choiceIds[this.choiceIds.length - 1];
            return fallback != -1 ? this.context.getDefinition(fallback, -370522108) : null;
         }
      } else {
         return null;
      }
   }

   // Loads and caches each model that is set, not cached yet and available in the archive.
   void ensureModelsLoaded(Graphics2 renderer, byte ignored) {
      try {
         // Slots are tried in the order quaternary, secondary, primary, tertiary. A slot loads
         // only if its id is non-negative, it is absent from the cache and its archive file is
         // ready, so one call adds between zero and four entries.
         FileStore2 vfs = this.context.modelArchive;
         if (-339085729 * this.quaternaryModelId >= 0 && this.context.modelCache.lookup(quaternaryModelId * -339085729) == null && vfs.isFileReady(quaternaryModelId * -339085729, 1088679398)) {
            Buffer2 model = SpriteFactory.load(vfs, -339085729 * this.quaternaryModelId);
            // The cache key is the same id product that the getters pass to lookup, so a later
            // getter call finds this entry.
            this.context.modelCache.put(renderer.getSpriteRenderer(model, true), -339085729 * this.quaternaryModelId);
         }

         if (this.secondaryModelId * 1129622665 >= 0 && this.context.modelCache.lookup(this.secondaryModelId * 1129622665) == null && vfs.isFileReady(secondaryModelId * 1129622665, 2094252593)) {
            Buffer2 model = SpriteFactory.load(vfs, this.secondaryModelId * 1129622665);
            this.context.modelCache.put(renderer.getSpriteRenderer(model, true), secondaryModelId * 1129622665);
         }

         if (this.primaryModelId * 1765788695 >= 0 && this.context.modelCache.lookup(1765788695 * this.primaryModelId) == null && vfs.isFileReady(1765788695 * this.primaryModelId, 1052600936)) {
            Buffer2 model = SpriteFactory.load(vfs, 1765788695 * this.primaryModelId);
            this.context.modelCache.put(renderer.getSpriteRenderer(model, true), primaryModelId * 1765788695);
         }

         if (this.tertiaryModelId * 1401369227 >= 0 && this.context.modelCache.lookup(1401369227 * this.tertiaryModelId) == null && vfs.isFileReady(this.tertiaryModelId * 1401369227, 1862821433)) {
            Buffer2 model = SpriteFactory.load(vfs, 1401369227 * this.tertiaryModelId);
            this.context.modelCache.put(renderer.getSpriteRenderer(model, true), tertiaryModelId * 1401369227);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.k(").append(')').toString());
      }

   }

   public String formatCaption(int magnitude) {
      String template = this.text;
      int effective = magnitude * (this.scaleNumerator * -194432203) / (454654981 * this.scaleDenominator);
      int placeholder = template.indexOf("%1");

      while(placeholder >= 0) {
         String replacement = TextUtil3.formatNumber(effective, false, (byte)23);
         template = template.substring(0, placeholder) + replacement + template.substring(placeholder + 2);
         placeholder = template.indexOf("%1");
      }

      return template;
   }

   EntityDefinition() {
      try {
         // Starting values for a definition that reads no opcodes; choiceIds and context are not
         // set here.
         this.hasExtra = false;
         this.width = 1410106417;
         this.colour = -1777481343;
         this.colourA = -125453546;
         this.quaternaryModelId = 118233697;
         this.secondaryModelId = 1322612295;
         this.primaryModelId = 822727769;
         this.tertiaryModelId = -862070051;
         this.category = 0;
         this.turnRate = 0;
         this.rotation = 33865587;
         // An empty template keeps the format methods from dereferencing null before opcode 8 is
         // read.
         this.text = "";
         this.minimapSize = -1083132745;
         this.brightness = 0;
         this.offsetX = 0;
         this.offsetY = 0;
         this.altModelIdA = -1137874171;
         this.altModelIdB = -592137249;
         this.scaleNumerator = -1106524387;
         this.scaleDenominator = 1517809869;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.<init>(").append(')').toString());
      }
   }

   /**
    * Runs the same terminated opcode loop as readOpcodes, with runtime exceptions wrapped.
    */
   void readOpcodesWithCheck(ByteBuffer2 reader, int unused) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte(-1682090889);
            if (0 == opcode) {
               return;
            }

            this.readOpcode(reader, opcode, -480836177);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.v(").append(')').toString());
      }
   }

   /**
    * Quaternary slot lookup without exception wrapping; it returns null while the model file is
    * not ready.
    */
   public ModelHandle getQuaternaryModelChecked(Graphics2 renderer) {
      if (-339085729 * this.quaternaryModelId < 0) {
         return null;
      } else {
         ModelHandle model = (ModelHandle)this.context.modelCache.lookup(this.quaternaryModelId * -339085729);
         if (model == null) {
            this.ensureModelsLoaded(renderer, (byte)-19);
            model = (ModelHandle)this.context.modelCache.lookup(-339085729 * this.quaternaryModelId);
         }

         return model;
      }
   }

   /**
    * Primary slot lookup without exception wrapping.
    */
   public ModelHandle getPrimaryModelChecked(Graphics2 renderer) {
      if (1765788695 * this.primaryModelId < 0) {
         return null;
      } else {
         ModelHandle model = (ModelHandle)this.context.modelCache.lookup(this.primaryModelId * 1765788695);
         if (null == model) {
            this.ensureModelsLoaded(renderer, (byte)-66);
            model = (ModelHandle)this.context.modelCache.lookup(this.primaryModelId * 1765788695);
         }

         return model;
      }
   }

   /**
    * Secondary slot lookup without exception wrapping.
    */
   public ModelHandle getSecondaryModelChecked(Graphics2 renderer) {
      if (this.secondaryModelId * 1129622665 < 0) {
         return null;
      } else {
         ModelHandle model = (ModelHandle)this.context.modelCache.lookup(this.secondaryModelId * 1129622665);
         if (null == model) {
            this.ensureModelsLoaded(renderer, (byte)-3);
            model = (ModelHandle)this.context.modelCache.lookup(1129622665 * this.secondaryModelId);
         }

         return model;
      }
   }

   /**
    * Finds the ActionEntry cached under templateId and returns the typeId of the entry after it,
    * multiplied by a fixed factor. It returns -1 when the id is not cached or when the next entry
    * is the head of ChatMessages.linkList.
    */
   public static int getTemplateIndex(int templateId, int unused) {
      try {
         ActionEntry actionEntry = (ActionEntry)ChatMessages.nodeCache.findNode(templateId);
         if (actionEntry == null) {
            return -1;
         } else {
            return actionEntry.next == ChatMessages.linkList.head ? -1 : ((ActionEntry)actionEntry.next).typeId * 1312978179;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.o(").append(')').toString());
      }
   }

   // Pops two ints and pushes their sum.
   static final void stackAdd(ScriptState scriptState, short unused) {
      try {
         // The stack size is lowered first so that both operands can be read from the two adjacent
         // slots there. It is then adjusted again, and the sum is written one slot below the new
         // size. The int addition wraps on overflow.
         scriptState.intStackSize -= -996856566;
         int operand = scriptState.intStack[2086400589 * scriptState.intStackSize];
         int base = scriptState.intStack[1 + scriptState.intStackSize * 2086400589];
         scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = base + operand;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.abk(").append(')').toString());
      }
   }

   /**
    * Uses secondaryFrame when useSecondary is set and primaryFrame otherwise, and passes that
    * frame's location together with the state to ScriptOps2.getWidgetPosition.
    */
   static final void executeScript(ScriptState state, short unused) {
      try {
         ScriptOps2.getWidgetPosition((state.useSecondary ? state.secondaryFrame : state.primaryFrame).location, state, 1233199371);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sy.qm(").append(')').toString());
      }
   }
}
