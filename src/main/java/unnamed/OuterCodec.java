/*
 * Decodes a keyed batch of Codec entries from a buffer and later applies them, in stream order, to
 * a PackedRecordTable. The constructor reads a key, a sequence number and a zero-terminated list
 * of typed entries. An execute method then checks that the key matches the table's timestamp and
 * the sequence matches its seed, applies every entry, and advances the seed so the same batch
 * cannot match that table twice. Static helpers also move ints and strings between ScriptState
 * stacks and NpcDefinition fields, look up a ScriptOps4 by id, and write a run of archive index
 * versions to a PacketBuffer.
 */
package unnamed;

/**
 * Container that aggregates multiple {@link Codec} entries.
 */
public class OuterCodec {
   /**
    * Values 1 to 14 equal the type bytes the read methods accept; 0 is not among them because a 0
    * byte ends the entry list.
    */
   static final int KIND_TEN = 10;
   static final int KIND_THIRTEEN = 13;
   static final int KIND_EIGHT = 8;
   static final int KIND_TWO = 2;
   static final int KIND_THREE = 3;
   static final int KIND_FOUR = 4;
   static final int KIND_ONE = 1;
   static final int KIND_SIX = 6;
   static final int KIND_SEVEN = 7;
   static final int KIND_NINE = 9;
   static final int KIND_ELEVEN = 11;
   static final int KIND_TWELVE = 12;
   static final int KIND_FIVE = 5;
   static final int KIND_FOURTEEN = 14;
   static int scriptCount;
   static int bufferCount;
   /**
    * Kept in scaled form: the read methods multiply the raw readLong6 value by one constant, and
    * the execute methods multiply it by another before comparing it with output.timestamp.
    */
   long key;
   /**
    * Scaled like key; compared against output.seed, which each successful execute advances.
    */
   int sequence;
   /**
    * Entries in the order they were decoded; execute applies them in that same order.
    */
   CacheStore entries;

   /**
    * Reads the key and sequence, then one type byte per entry until a 0 byte. Each type from 1 to
    * 14 picks a Codec subclass that decodes its own fields from the same buffer, so a type byte
    * must be followed directly by its entry's data. For example, the bytes 3, then TimedLabel's
    * data, then 0 add one TimedLabel. Entries are appended rather than replaced while key and
    * sequence are overwritten, so reading twice into one object mixes two batches.
    */
   void readEntries(ByteBuffer2 buffer) {
      this.key = buffer.readLong6(462308618) * -7804522938385750163L;
      this.sequence = buffer.readIntBE((byte)1) * -919778033;

      for(int type = buffer.readUnsignedByte(551701586); type != 0; type = buffer.readUnsignedByte(-1455586063)) {
         Codec entry;
         if (type == 3) {
            entry = new TimedLabel(this);
         } else if (type == 1) {
            entry = new TimedName2(this);
         } else if (13 == type) {
            entry = new ScriptSyncEntry(this);
         } else if (4 == type) {
            entry = new TimedIndex(this);
         } else if (6 == type) {
            entry = new IntField(this);
         } else if (type == 5) {
            entry = new CountField(this);
         } else if (2 == type) {
            entry = new ShortField(this);
         } else if (type == 7) {
            entry = new RectRecord(this);
         } else if (14 == type) {
            entry = new FlagRecord(this);
         } else if (8 == type) {
            entry = new FrameField(this);
         } else if (type == 9) {
            entry = new TimedValue(this);
         } else if (10 == type) {
            entry = new TextSyncEntry(this);
         } else if (11 == type) {
            entry = new RectSyncEntry(this);
         } else {
            if (12 != type) {
               // An unknown type aborts the read; entries already decoded stay in the list, and
               // the buffer is left partway through the stream.
               throw new RuntimeException("");
            }

            entry = new TimedFlag(this);
         }
         entry.decode(buffer, (short)-10699);
         this.entries.addLast(entry, 1780646918);
      }

   }

   /**
    * Same check and apply as execute, but every RuntimeException, the mismatch included, is
    * rethrown as what SegmentState.wrapException returns for this method's label.
    */
   public void executeGuarded(PackedRecordTable output, int cap) {
      try {
         // Both stored fields are rescaled before comparison; either mismatch skips the loop and
         // reaches the throw, so output is left as it was.
         if (this.key * 7581196252624714341L == output.timestamp * 3769338099265146841L && output.seed * -1465218531 == -1206386193 * this.sequence) {
            for(Codec entry = (Codec)this.entries.first(-1967847642); null != entry; entry = (Codec)this.entries.next(932828212)) {
               entry.apply(output, 640284268);
            }

            // The increment and the multiplier used in the check are both odd, so their product is
            // odd and the compared seed value changes; running this same batch again on this
            // output then fails the sequence check.
            output.seed += 402294837;
            return;
         }

         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.t(" + ')');
      }
   }

   /**
    * The initial sequence, 919778033, is -1 times the -919778033 factor the readers use, so it is
    * the stored form of -1; readEntriesSafe overwrites it as soon as the header is read.
    */
   public OuterCodec(ByteBuffer2 buffer) {
      try {
         this.sequence = 919778033;
         // The list must exist before reading, since each decoded entry is appended to it.
         this.entries = new CacheStore();
         this.readEntriesSafe(buffer, -2129854708);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.<init>(" + ')');
      }
   }

   /**
    * Tests the same condition as execute with the branches swapped and throws before touching
    * output. If an entry throws partway, the entries before it have already been applied and the
    * seed is not advanced.
    */
   public void executeChecked(PackedRecordTable output) {
      if (this.key * 7581196252624714341L != output.timestamp * 3769338099265146841L || output.seed * -1465218531 != -1206386193 * this.sequence) {
         throw new RuntimeException("");
      }

      for(Codec entry = (Codec)this.entries.first(-1402217626); null != entry; entry = (Codec)this.entries.next(-654362482)) {
         entry.apply(output, 754834532);
      }

      output.seed += 402294837;
   }

   /**
    * Decodes the same format as readEntries, with the same append-and-overwrite behaviour.
    */
   void readEntriesFrom(ByteBuffer2 buffer) {
      this.key = buffer.readLong6(-366255721) * -7804522938385750163L;
      this.sequence = buffer.readIntBE((byte)1) * -919778033;

      for(int type = buffer.readUnsignedByte(716509942); type != 0; type = buffer.readUnsignedByte(-1972833879)) {
         Codec entry;
         if (type == 3) {
            entry = new TimedLabel(this);
         } else if (type == 1) {
            entry = new TimedName2(this);
         } else if (13 == type) {
            entry = new ScriptSyncEntry(this);
         } else if (4 == type) {
            entry = new TimedIndex(this);
         } else if (6 == type) {
            entry = new IntField(this);
         } else if (type == 5) {
            entry = new CountField(this);
         } else if (2 == type) {
            entry = new ShortField(this);
         } else if (type == 7) {
            entry = new RectRecord(this);
         } else if (14 == type) {
            entry = new FlagRecord(this);
         } else if (8 == type) {
            entry = new FrameField(this);
         } else if (type == 9) {
            entry = new TimedValue(this);
         } else if (10 == type) {
            entry = new TextSyncEntry(this);
         } else if (11 == type) {
            entry = new RectSyncEntry(this);
         } else {
            if (12 != type) {
               throw new RuntimeException("");
            }

            entry = new TimedFlag(this);
         }
         entry.decode(buffer, (short)7217);
         this.entries.addLast(entry, -529390607);
      }

   }

   /**
    * Identical stream layout and type table to readEntries; an unknown type likewise leaves
    * earlier entries in the list.
    */
   void readEntriesAt(ByteBuffer2 buffer) {
      this.key = buffer.readLong6(551045357) * -7804522938385750163L;
      this.sequence = buffer.readIntBE((byte)1) * -919778033;

      for(int type = buffer.readUnsignedByte(-659305373); type != 0; type = buffer.readUnsignedByte(2099848628)) {
         Codec entry;
         if (type == 3) {
            entry = new TimedLabel(this);
         } else if (type == 1) {
            entry = new TimedName2(this);
         } else if (13 == type) {
            entry = new ScriptSyncEntry(this);
         } else if (4 == type) {
            entry = new TimedIndex(this);
         } else if (6 == type) {
            entry = new IntField(this);
         } else if (type == 5) {
            entry = new CountField(this);
         } else if (2 == type) {
            entry = new ShortField(this);
         } else if (type == 7) {
            entry = new RectRecord(this);
         } else if (14 == type) {
            entry = new FlagRecord(this);
         } else if (8 == type) {
            entry = new FrameField(this);
         } else if (type == 9) {
            entry = new TimedValue(this);
         } else if (10 == type) {
            entry = new TextSyncEntry(this);
         } else if (11 == type) {
            entry = new RectSyncEntry(this);
         } else {
            if (12 != type) {
               throw new RuntimeException("");
            }

            entry = new TimedFlag(this);
         }
         entry.decode(buffer, (short)-1579);
         this.entries.addLast(entry, 1347356398);
      }

   }

   /**
    * Another reader of the same format; the trailing 0 byte is consumed and nothing after it is
    * read.
    */
   void readEntriesOf(ByteBuffer2 buffer) {
      this.key = buffer.readLong6(1409465711) * -7804522938385750163L;
      this.sequence = buffer.readIntBE((byte)1) * -919778033;

      for(int type = buffer.readUnsignedByte(-271915220); type != 0; type = buffer.readUnsignedByte(361710701)) {
         Codec entry;
         if (type == 3) {
            entry = new TimedLabel(this);
         } else if (type == 1) {
            entry = new TimedName2(this);
         } else if (13 == type) {
            entry = new ScriptSyncEntry(this);
         } else if (4 == type) {
            entry = new TimedIndex(this);
         } else if (6 == type) {
            entry = new IntField(this);
         } else if (type == 5) {
            entry = new CountField(this);
         } else if (2 == type) {
            entry = new ShortField(this);
         } else if (type == 7) {
            entry = new RectRecord(this);
         } else if (14 == type) {
            entry = new FlagRecord(this);
         } else if (8 == type) {
            entry = new FrameField(this);
         } else if (type == 9) {
            entry = new TimedValue(this);
         } else if (10 == type) {
            entry = new TextSyncEntry(this);
         } else if (11 == type) {
            entry = new RectSyncEntry(this);
         } else {
            if (12 != type) {
               throw new RuntimeException("");
            }

            entry = new TimedFlag(this);
         }
         entry.decode(buffer, (short)-4811);
         this.entries.addLast(entry, -396603520);
      }

   }

   /**
    * Same format again; an empty batch is just the key, the sequence and a single 0 byte, which
    * leaves entries unchanged.
    */
   void readEntriesWith(ByteBuffer2 buffer) {
      this.key = buffer.readLong6(1078106973) * -7804522938385750163L;
      this.sequence = buffer.readIntBE((byte)1) * -919778033;

      for(int type = buffer.readUnsignedByte(-979800809); type != 0; type = buffer.readUnsignedByte(-513932729)) {
         Codec entry;
         if (type == 3) {
            entry = new TimedLabel(this);
         } else if (type == 1) {
            entry = new TimedName2(this);
         } else if (13 == type) {
            entry = new ScriptSyncEntry(this);
         } else if (4 == type) {
            entry = new TimedIndex(this);
         } else if (6 == type) {
            entry = new IntField(this);
         } else if (type == 5) {
            entry = new CountField(this);
         } else if (2 == type) {
            entry = new ShortField(this);
         } else if (type == 7) {
            entry = new RectRecord(this);
         } else if (14 == type) {
            entry = new FlagRecord(this);
         } else if (8 == type) {
            entry = new FrameField(this);
         } else if (type == 9) {
            entry = new TimedValue(this);
         } else if (10 == type) {
            entry = new TextSyncEntry(this);
         } else if (11 == type) {
            entry = new RectSyncEntry(this);
         } else {
            if (12 != type) {
               throw new RuntimeException("");
            }

            entry = new TimedFlag(this);
         }
         entry.decode(buffer, (short)9648);
         this.entries.addLast(entry, -536172120);
      }

   }

   /**
    * Applies the batch only when key matches output.timestamp and sequence matches output.seed
    * after rescaling; otherwise it throws and changes nothing. Entries run in list order, each
    * given the same output, so the order in the stream is the order of application.
    */
   public void execute(PackedRecordTable output) {
      if (this.key * 7581196252624714341L == output.timestamp * 3769338099265146841L && output.seed * -1465218531 == -1206386193 * this.sequence) {
         for(Codec entry = (Codec)this.entries.first(-503635959); null != entry; entry = (Codec)this.entries.next(-1046638988)) {
            entry.apply(output, 531365724);
         }

         output.seed += 402294837;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * The reader the constructor uses: same decoding as readEntries, but any RuntimeException, an
    * unknown type included, is rethrown through SegmentState.wrapException with this method's
    * label.
    */
   void readEntriesSafe(ByteBuffer2 buffer, int cap) {
      try {
         this.key = buffer.readLong6(857421857) * -7804522938385750163L;
         this.sequence = buffer.readIntBE((byte)1) * -919778033;

         for(int type = buffer.readUnsignedByte(-826817534); type != 0; type = buffer.readUnsignedByte(539975099)) {
            Codec entry;
            if (type == 3) {
               entry = new TimedLabel(this);
            } else if (type == 1) {
               entry = new TimedName2(this);
            } else if (13 == type) {
               entry = new ScriptSyncEntry(this);
            } else if (4 == type) {
               entry = new TimedIndex(this);
            } else if (6 == type) {
               entry = new IntField(this);
            } else if (type == 5) {
               entry = new CountField(this);
            } else if (2 == type) {
               entry = new ShortField(this);
            } else if (type == 7) {
               entry = new RectRecord(this);
            } else if (14 == type) {
               entry = new FlagRecord(this);
            } else if (8 == type) {
               entry = new FrameField(this);
            } else if (type == 9) {
               entry = new TimedValue(this);
            } else if (10 == type) {
               entry = new TextSyncEntry(this);
            } else if (11 == type) {
               entry = new RectSyncEntry(this);
            } else {
               if (12 != type) {
                  throw new RuntimeException("");
               }

               entry = new TimedFlag(this);
            }
            entry.decode(buffer, (short)9097);
            this.entries.addLast(entry, 1466409475);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.v(" + ')');
      }
   }

   /**
    * Returns the ScriptOps4 constant whose rescaled id equals id, testing ONE, then TWO, then
    * ZERO; any other id gives null.
    */
   static ScriptOps4 lookupType(int id, int cap) {
      try {
         if (id == -2012430017 * ScriptOps4.ONE.id) {
            return ScriptOps4.ONE;
         } else if (-2012430017 * ScriptOps4.TWO.id == id) {
            return ScriptOps4.TWO;
         } else {
            return -2012430017 * ScriptOps4.ZERO.id == id ? ScriptOps4.ZERO : null;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.v(" + ')');
      }
   }

   /**
    * Pops two ints: the top value goes to minimapColorB and the one beneath it to sizeFlagA, each
    * multiplied into the field's stored form, so a script pushes the sizeFlagA value first. With
    * only one int on the stack the second pop's index is -1, the array access throws, and the
    * error comes out wrapped.
    */
   static final void popTwoInts(NpcDefinition npc, ModelList models, ScriptState state, byte pad) {
      try {
         // intStackSize is kept scaled. Subtracting the constant and rescaling gives the index one below
         // the old top.
         int b = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         npc.minimapColorB = b * -228123211;
         int a = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         npc.sizeFlagA = a * 1943879905;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.ji(" + ')');
      }
   }

   /**
    * Pushes the ownerIndex of the location of whichever frame useSecondary selects. The counter is
    * raised first and the value is written one below the new top, which is the old top.
    */
   static final void pushFieldValue(ScriptState state, byte pad) {
      try {
         NpcDefinition entity = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -185128411 * entity.ownerIndex;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.pg(" + ')');
      }
   }

   /**
    * The number and order of writes define the layout. In low-memory mode (Settings.lowMemory) two values
    * are skipped, so every value after the first skip moves one slot earlier.
    */
   static void registerDefaults(PacketBuffer buffer, byte pad) {
      // Writes 35 ints normally and 33 when Settings.lowMemory is set; Font2's version is the
      // twelfth value only in the full layout. In the full layout, slots 29 and 30 hold
      // GameLoader.getTotal and SaveState.getLimit rather than index versions, and slots 33 and 34
      // are fixed zeros.
      try {
         buffer.writeInt(SessionHolder.sceneArchive.getIndexVersion(-1071888890), (byte)85);
         buffer.writeInt(SceneTexture.archive.getIndexVersion(-1071888890), (byte)-125);
         buffer.writeInt(HandlerState.configArchive.getIndexVersion(-1071888890), (byte)-77);
         buffer.writeInt(FontHolder.archive.getIndexVersion(-1071888890), (byte)-5);
         buffer.writeInt(Orientation.archive.getIndexVersion(-1071888890), (byte)71);
         buffer.writeInt(DefinitionLoader.archive.getIndexVersion(-1071888890), (byte)-118);
         buffer.writeInt(TextFormatter.fontSource.getIndexVersion(-1071888890), (byte)-7);
         buffer.writeInt(ModelDimensions.archive.getIndexVersion(-1071888890), (byte)7);
         buffer.writeInt(Constants.archive.getIndexVersion(-1071888890), (byte)104);
         buffer.writeInt(Archives.files.getIndexVersion(-1071888890), (byte)59);
         buffer.writeInt(FontLoader.archive.getIndexVersion(-1071888890), (byte)-32);
         if (!Settings.lowMemory) {
            buffer.writeInt(Font2.archive.getIndexVersion(-1071888890), (byte)-28);
         }

         buffer.writeInt(Profiles.archive.getIndexVersion(-1071888890), (byte)57);
         buffer.writeInt(StateHolder.archive.getIndexVersion(-1071888890), (byte)-29);
         buffer.writeInt(AudioMixer2.archive.getIndexVersion(-1071888890), (byte)35);
         buffer.writeInt(Kind.archive.getIndexVersion(-1071888890), (byte)-19);
         buffer.writeInt(Kinds.archive.getIndexVersion(-1071888890), (byte)106);
         buffer.writeInt(NewsLoader.pageArchive.getIndexVersion(-1071888890), (byte)4);
         buffer.writeInt(EntryWrapper.archive.getIndexVersion(-1071888890), (byte)-93);
         buffer.writeInt(Entries.archive.getIndexVersion(-1071888890), (byte)-82);
         buffer.writeInt(FrameField.archive.getIndexVersion(-1071888890), (byte)-18);
         buffer.writeInt(SlotTable.archive.getIndexVersion(-1071888890), (byte)79);
         buffer.writeInt(DefinitionEntry.archive.getIndexVersion(-1071888890), (byte)12);
         buffer.writeInt(Renderer2.archive.getIndexVersion(-1071888890), (byte)63);
         buffer.writeInt(ArchiveHolder.archive.getIndexVersion(-1071888890), (byte)37);
         buffer.writeInt(LogSource.archive.getIndexVersion(-1071888890), (byte)110);
         buffer.writeInt(SpriteSpec.archive.getIndexVersion(-1071888890), (byte)53);
         buffer.writeInt(NewsLoader.newsArchive.getIndexVersion(-1071888890), (byte)64);
         buffer.writeInt(GameLoader.getTotal(), (byte)-92);
         buffer.writeInt(SaveState.getLimit(407595250), (byte)54);
         buffer.writeInt(client.gameArchive.getIndexVersion(-1071888890), (byte)105);
         buffer.writeInt(Sources.archive.getIndexVersion(-1071888890), (byte)-62);
         buffer.writeInt(0, (byte)-84);
         buffer.writeInt(0, (byte)24);
         // This last value is written only in the full layout, so in low-memory mode the stream
         // ends with the two zeros.
         if (!Settings.lowMemory) {
            buffer.writeInt(Loader.archive.getIndexVersion(-1071888890), (byte)-73);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.ae(" + ')');
      }
   }

   /**
    * Pops the top of the object stack with the same scaled-counter step the int stack uses and
    * stores it as actionText.
    */
   static final void popString(NpcDefinition npc, ModelList models, ScriptState state, int pad) {
      try {
         npc.actionText = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "jz.jk(" + ')');
      }
   }
}
