/*
 * Loads one config record from a file of a FileStore2, and also holds script stack operations and
 * a setter for two shared stores. The constructor fetches the file and parses it with readFields,
 * whose opcode 1 builds config through CameraController3.createForType. decodeFields parses the
 * same format without wrapping.
 */
package unnamed;

public class ObjectFieldOps {

   public OptionFilter config;
   static int[] buffer;
   static int cachedCount;
   public static int sharedCount = 0;
   /**
    * The font the right-click menu is drawn with (read through -512708077); set with the other
    * menu style values.
    */
   static int bcCount;


   /**
    * Reads opcodes until 0. Each opcode 1 replaces config, so the last one in the file wins, and
    * any other opcode is consumed as a lone byte and ignored.
    */
   void readFields(ByteBuffer2 data, byte dummy) {
      try {
         while(true) {
            int opcode = data.readUnsignedByte(840979216);
            if(opcode == 0) {
               return;
            }

            if(1 == opcode) {
               this.config = CameraController3.createForType(data, 1965802231);
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.v(").append(')').toString());
      }
   }

   public ObjectFieldOps(FileStore2 store) {
      try {
         byte[] bytes = store.getFile(PacketType2.UPDATE.id * 1489786023, -237077345);
         ByteBuffer2 data = new ByteBuffer2(bytes);
         this.readFields(data, (byte)-38);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.<init>(").append(')').toString());
      }
   }

   void decodeFields(ByteBuffer2 data) {
      while(true) {
         int opcode = data.readUnsignedByte(-964940857);
         if(opcode == 0) {
            return;
         }

         if(1 == opcode) {
            this.config = CameraController3.createForType(data, 1965802231);
         }
      }
   }

   static final void pushObjectField(ScriptState script, byte dummy) {
      try {
         // Pops an object from stringStack, which serves as the object stack here, and pushes that
         // Item's y. The cast throws if the popped value is not an Item.
         Item item = (Item)script.stringStack[(script.objectStackSize -= 727162719) * -237077345];
         script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = -1595048173 * item.y;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.uq(").append(')').toString());
      }
   }

   static void loadArrayElement(ScriptState script, int dummy) {
      try {
         // Reads the top two ints, a component id below an index. It writes statPairs[index][0] of
         // that component into the lower slot, then drops the top. Example: a stack ending 42, 3
         // ends with statPairs[3][0] of component 42.
         script.intStack[script.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(script.intStack[2086400589 * script.intStackSize - 2], (short)14489).statPairs[script.intStack[script.intStackSize * 2086400589 - 1]][0];
         script.intStackSize -= 1649055365;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.d(").append(')').toString());
      }
   }

   static final void pushItemField(ScriptState script, int dummy) {
      try {
         // Pops a definition id and pushes that definition's name onto the string stack.
         int id = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
         script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = ObjectTypeTable.defs.getDefinition(id, -1144789687).name;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.adz(").append(')').toString());
      }
   }

   public static void setStreams(FileStore2 archive, FileStore2 cache, int dummy, int dummy2) {
      try {
         // Both int parameters are ignored; only the two stores are kept.
         ArchiveSource2.store = archive;
         ViewMode2.cache = cache;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("us.v(").append(')').toString());
      }
   }
}
