/*
 * Keeps a table of component definitions tagged with an ActionType key, and converts FieldUpdate
 * records to and from a ByteBuffer2. Each record is an unsigned 16-bit id followed by one value:
 * an Integer, a Long, a String, or an instance of a BufferCodec subclass. The readers pick the
 * value's type in one of two ways. Most take it from the definition that the subclass's
 * getDefinition returns for the id. readTypedValue and readExpected take it from a DataType
 * argument and then check it against that definition. The size and write methods branch over the
 * same four cases in the same order, and static helpers index several tables by key or work on a
 * ScriptState stack.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractValueTable extends ComponentBase implements ValueSource {

   /**
    * This is the map key that every static build helper below uses to index tables.
    */
   protected final ActionType key;
   public static DefinitionLoader2 definitionCache;
   static int typeCount;


   /**
    * Returns the inherited slot field multiplied by a fixed constant; getCount and getLength
    * compute the identical value.
    */
   public int getIndex()
   {
      return this.slot * -861381535;
   }

   /**
    * Returns null, not an empty map, for a null or empty array. Every element must be non-null
    * because its key is read. When two tables share a key, HashMap.put keeps the later one, so for
    * {a, b} with equal keys the map holds only b. buildKeyIndex, buildLookup and buildIndex behave
    * identically.
    */
   public static Map buildKeyMap(AbstractValueTable[] tables) {
      if(null != tables && 0 != tables.length) {
         HashMap map = new HashMap();
         AbstractValueTable[] list = tables;

         for(int i = 0; i < list.length; ++i) {
            AbstractValueTable table = list[i];
            map.put(table.key, table);
         }

         return map;
      } else {
         return null;
      }
   }

   /**
    * Reads the id, then lets the definition's handler choose how to decode the value. Unlike
    * getValue, there is no null check on the lookup, so getDefinition must return a definition for
    * every id that can arrive. An unlinked definition raises IllegalStateException before any
    * value bytes are read.
    */
   public FieldUpdate readValue(ByteBuffer2 buffer) {
      int id = buffer.readUnsignedShort((byte) -53);
      BaseComponent definition = this.getDefinition(id, 420240598);
      if(!definition.isLinked(499671869)) {
         throw new IllegalStateException("");
      } else {
         FieldUpdate update = new FieldUpdate(id);
         Class type = definition.handler.dataType((byte) 24).javaType;
         if(type == Integer.class) {
            update.value = buffer.readIntBE((byte) 1);
         } else if(Long.class == type) {
            update.value = buffer.readLong6(770788135);
         } else if(type == String.class) {
            update.value = buffer.readCString6(-1814942425);
         } else {
            // Any type other than the three boxed types must implement BufferCodec. It is built
            // through its no-argument constructor with Class.newInstance and then fills itself
            // from the buffer.
            if(!BufferCodec.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               BufferCodec codec = (BufferCodec)type.newInstance();
               codec.writeWithLength(buffer);
               update.value = codec;
            } catch (InstantiationException | IllegalAccessException e) {
               // the value stays unset when the codec cannot be created
            }
         }

         return update;
      }
   }

   /**
    * Yields null for an unknown or unlinked id instead of throwing, and otherwise returns whatever
    * the definition resolves to. Runtime failures are rethrown through SegmentState.wrapException
    * with a short tag.
    */
   @Override
   public Object getValueOrNull(int id, int unused) {
      try {
         BaseComponent definition = this.getDefinition(id, 420240598);
         return null != definition && definition.isLinked(499671869)?definition.resolve((byte) 0):null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.v(" + ')');
      }
   }

   /**
    * The result counts 2 bytes for the id plus the value's own size. An Integer gives 2 + 4 = 6
    * and a Long gives 2 + 8 = 10. A String uses AudioMixer.measureName and a codec reports its own
    * size. A null value fails every instanceof test, so an update whose codec could not be created
    * ends in IllegalStateException.
    */
   public int sizeOf(FieldUpdate update, int unused) {
      try {
         int size = 2;
         if(update.value instanceof Integer) {
            size += 4;
         } else if(update.value instanceof Long) {
            size += 8;
         } else if(update.value instanceof String) {
            String text = (String)update.value;
            size += AudioMixer.measureName(text, -744324815);
         } else {
            if(!(update.value instanceof BufferCodec)) {
               throw new IllegalStateException();
            }

            BufferCodec codec = (BufferCodec)update.value;
            size += codec.sizeOf((byte) 29);
         }

         return size;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.e(" + ')');
      }
   }

   /**
    * Writes the id first, then the value, which is the order every reader here consumes. Branch
    * order and accepted types match sizeOf, and a null or unsupported value throws.
    */
   public void writeValue(ByteBuffer2 buffer, FieldUpdate update, int unused) {
      try {
         buffer.writeShort(1970713351 * update.index, -1187483421);
         if(update.value instanceof Integer) {
            buffer.writeInt((Integer)update.value, (byte) 69);
         } else if(update.value instanceof Long) {
            buffer.writeLong9((Long)update.value);
         } else if(update.value instanceof String) {
            String text = (String)update.value;
            buffer.writeStringMarked(text, 1704846903);
         } else {
            if(!(update.value instanceof BufferCodec)) {
               throw new IllegalStateException();
            }

            BufferCodec codec = (BufferCodec)update.value;
            codec.writeTo(buffer, (byte) 93);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.y(" + ')');
      }
   }

   /**
    * The value is decoded from the expected DataType before the definition is consulted. Its bytes
    * are therefore consumed from the buffer even when the method then returns null.
    */
   public FieldUpdate readTypedValue(ByteBuffer2 buffer, DataType expected, int unused) {
      try {
         int id = buffer.readUnsignedShort((byte) -103);
         FieldUpdate update = new FieldUpdate(id);
         Class type = expected.javaType;
         if(Integer.class == type) {
            update.value = buffer.readIntBE((byte) 1);
         } else if(type == Long.class) {
            update.value = buffer.readLong6(442944728);
         } else if(String.class == type) {
            update.value = buffer.readCString6(-1836082667);
         } else {
            if(!BufferCodec.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               BufferCodec codec = (BufferCodec)type.newInstance();
               codec.writeWithLength(buffer);
               update.value = codec;
            } catch (InstantiationException | IllegalAccessException e) {
               // the value stays unset when the codec cannot be created
            }
         }

         BaseComponent definition = this.getDefinition(id, 420240598);
         // Returns null if the definition is unlinked, or if its handler's DataType is not the
         // very same object as expected; the != here compares references. A linked definition
         // whose type matches returns the decoded update.
         return !definition.isLinked(499671869)?null:(definition.handler.dataType((byte) 93) != expected?null:update);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.k(" + ')');
      }
   }

   /**
    * Follows the same protocol as readTypedValue, including consuming the value before the check,
    * but without the exception wrapping.
    */
   public FieldUpdate readExpected(ByteBuffer2 buffer, DataType expected) {
      int id = buffer.readUnsignedShort((byte) 8);
      FieldUpdate update = new FieldUpdate(id);
      Class type = expected.javaType;
      if(Integer.class == type) {
         update.value = buffer.readIntBE((byte) 1);
      } else if(type == Long.class) {
         update.value = buffer.readLong6(-74264472);
      } else if(String.class == type) {
         update.value = buffer.readCString6(941341355);
      } else {
         if(!BufferCodec.class.isAssignableFrom(type)) {
            throw new IllegalStateException();
         }

         try {
            BufferCodec codec = (BufferCodec)type.newInstance();
            codec.writeWithLength(buffer);
            update.value = codec;
         } catch (InstantiationException | IllegalAccessException e) {
            // the value stays unset when the codec cannot be created
         }
      }

      BaseComponent definition = this.getDefinition(id, 420240598);
      return !definition.isLinked(499671869)?null:(definition.handler.dataType((byte) 88) != expected?null:update);
   }

   /**
    * Both lookup entry points delegate to getDefinition. This one passes a fixed second argument,
    * while loadDefinition forwards the caller's guard unchanged.
    */
   @Override
   public BaseComponent getDefinitionOrLoad(int id) {
      return this.getDefinition(id, 420240598);
   }

   @Override
   public BaseComponent loadDefinition(int id, int guard) {
      return this.getDefinition(id, guard);
   }

   public abstract BaseComponent findDefinition(int id);

   public abstract BaseComponent findDefinitionAlt(int id);

   public int getCount() {
      return this.slot * -861381535;
   }

   /**
    * Behaves exactly like readValue, including the IllegalStateException for an unlinked
    * definition and the missing null check.
    */
   public FieldUpdate readDefinitionValue(ByteBuffer2 buffer) {
      int id = buffer.readUnsignedShort((byte) 102);
      BaseComponent definition = this.getDefinition(id, 420240598);
      if(!definition.isLinked(499671869)) {
         throw new IllegalStateException("");
      } else {
         FieldUpdate update = new FieldUpdate(id);
         Class type = definition.handler.dataType((byte) 111).javaType;
         if(type == Integer.class) {
            update.value = buffer.readIntBE((byte) 1);
         } else if(Long.class == type) {
            update.value = buffer.readLong6(799978148);
         } else if(type == String.class) {
            update.value = buffer.readCString6(114148156);
         } else {
            if(!BufferCodec.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               BufferCodec codec = (BufferCodec)type.newInstance();
               codec.writeWithLength(buffer);
               update.value = codec;
            } catch (InstantiationException | IllegalAccessException e) {
               // the value stays unset when the codec cannot be created
            }
         }

         return update;
      }
   }

   /**
    * Same decoding as readValue. Here the IllegalStateException for an unlinked id, and any other
    * runtime failure, reach the caller wrapped by SegmentState.wrapException.
    */
   public FieldUpdate readValueAt(ByteBuffer2 buffer, int unused) {
      try {
         int id = buffer.readUnsignedShort((byte) 10);
         BaseComponent definition = this.getDefinition(id, 420240598);
         if(!definition.isLinked(499671869)) {
            throw new IllegalStateException("");
         } else {
            FieldUpdate update = new FieldUpdate(id);
            Class type = definition.handler.dataType((byte) 6).javaType;
            if(type == Integer.class) {
               update.value = buffer.readIntBE((byte) 1);
            } else if(Long.class == type) {
               update.value = buffer.readLong6(768195309);
            } else if(type == String.class) {
               update.value = buffer.readCString6(-852325909);
            } else {
               if(!BufferCodec.class.isAssignableFrom(type)) {
                  throw new IllegalStateException();
               }

               try {
                  BufferCodec codec = (BufferCodec)type.newInstance();
                  codec.writeWithLength(buffer);
                  update.value = codec;
               } catch (InstantiationException | IllegalAccessException e) {
                  // the value stays unset when the codec cannot be created
               }
            }

            return update;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.b(" + ')');
      }
   }

   public static Map buildKeyIndex(AbstractValueTable[] tables) {
      if(null != tables && 0 != tables.length) {
         HashMap map = new HashMap();
         AbstractValueTable[] list = tables;

         for(int i = 0; i < list.length; ++i) {
            AbstractValueTable table = list[i];
            map.put(table.key, table);
         }

         return map;
      } else {
         return null;
      }
   }

   public int getLength(int unused) {
      try {
         return this.slot * -861381535;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.a(" + ')');
      }
   }

   public static Map buildLookup(AbstractValueTable[] tables) {
      if(null != tables && 0 != tables.length) {
         HashMap map = new HashMap();
         AbstractValueTable[] list = tables;

         for(int i = 0; i < list.length; ++i) {
            AbstractValueTable table = list[i];
            map.put(table.key, table);
         }

         return map;
      } else {
         return null;
      }
   }

   /**
    * This is getValueOrNull without the exception wrapping: null for a missing or unlinked
    * definition, otherwise the resolved value.
    */
   @Override
   public Object getValue(int id) {
      BaseComponent definition = this.getDefinition(id, 420240598);
      return null != definition && definition.isLinked(499671869)?definition.resolve((byte) 0):null;
   }

   /**
    * Uses the same size rule as sizeOf, for example 2 + 4 = 6 for an Integer. A null or
    * unsupported value throws IllegalStateException.
    */
   public int valueSize(FieldUpdate update) {
      int size = 2;
      if(update.value instanceof Integer) {
         size += 4;
      } else if(update.value instanceof Long) {
         size += 8;
      } else if(update.value instanceof String) {
         String text = (String)update.value;
         size += AudioMixer.measureName(text, 74407330);
      } else {
         if(!(update.value instanceof BufferCodec)) {
            throw new IllegalStateException();
         }

         BufferCodec codec = (BufferCodec)update.value;
         size += codec.sizeOf((byte) 108);
      }

      return size;
   }

   /**
    * Unwrapped twin of writeValue; it writes the id and then the value in the layout that the
    * readers expect.
    */
   public void writeValueOnly(ByteBuffer2 buffer, FieldUpdate update) {
      buffer.writeShort(1970713351 * update.index, -742409701);
      if(update.value instanceof Integer) {
         buffer.writeInt((Integer)update.value, (byte) 54);
      } else if(update.value instanceof Long) {
         buffer.writeLong9((Long)update.value);
      } else if(update.value instanceof String) {
         String text = (String)update.value;
         buffer.writeStringMarked(text, 1530263912);
      } else {
         if(!(update.value instanceof BufferCodec)) {
            throw new IllegalStateException();
         }

         BufferCodec codec = (BufferCodec)update.value;
         codec.writeTo(buffer, (byte) 93);
      }

   }

   /**
    * Another copy of the readValue protocol, with no wrapping and a required non-null definition.
    */
   public FieldUpdate readRaw(ByteBuffer2 buffer) {
      int id = buffer.readUnsignedShort((byte) -69);
      BaseComponent definition = this.getDefinition(id, 420240598);
      if(!definition.isLinked(499671869)) {
         throw new IllegalStateException("");
      } else {
         FieldUpdate update = new FieldUpdate(id);
         Class type = definition.handler.dataType((byte) 123).javaType;
         if(type == Integer.class) {
            update.value = buffer.readIntBE((byte) 1);
         } else if(Long.class == type) {
            update.value = buffer.readLong6(1556448898);
         } else if(type == String.class) {
            update.value = buffer.readCString6(76784277);
         } else {
            if(!BufferCodec.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               BufferCodec codec = (BufferCodec)type.newInstance();
               codec.writeWithLength(buffer);
               update.value = codec;
            } catch (InstantiationException | IllegalAccessException e) {
               // the value stays unset when the codec cannot be created
            }
         }

         return update;
      }
   }

   /**
    * Passes the context, language and count to ComponentBase and fixes the key used by the map
    * builders.
    */
   AbstractValueTable(ClientContext context, ActionType key, ComponentInfo language, int count) {
      super(context, language, count);
      this.key = key;
   }

   /**
    * Same as readRaw and readValue. The definition's handler decides the value type, and an
    * unlinked id throws.
    */
   public FieldUpdate readPlainValue(ByteBuffer2 buffer) {
      int id = buffer.readUnsignedShort((byte) -81);
      BaseComponent definition = this.getDefinition(id, 420240598);
      if(!definition.isLinked(499671869)) {
         throw new IllegalStateException("");
      } else {
         FieldUpdate update = new FieldUpdate(id);
         Class type = definition.handler.dataType((byte) 89).javaType;
         if(type == Integer.class) {
            update.value = buffer.readIntBE((byte) 1);
         } else if(Long.class == type) {
            update.value = buffer.readLong6(718339677);
         } else if(type == String.class) {
            update.value = buffer.readCString6(1567088549);
         } else {
            if(!BufferCodec.class.isAssignableFrom(type)) {
               throw new IllegalStateException();
            }

            try {
               BufferCodec codec = (BufferCodec)type.newInstance();
               codec.writeWithLength(buffer);
               update.value = codec;
            } catch (InstantiationException | IllegalAccessException e) {
               // the value stays unset when the codec cannot be created
            }
         }

         return update;
      }
   }

   /**
    * Subclasses map an id to its definition. Several readers call isLinked on the result without
    * checking for null.
    */
   public abstract BaseComponent getDefinition(int id, int unused);

   public static Map buildIndex(AbstractValueTable[] tables) {
      if(null != tables && 0 != tables.length) {
         HashMap map = new HashMap();
         AbstractValueTable[] list = tables;

         for(int i = 0; i < list.length; ++i) {
            AbstractValueTable table = list[i];
            map.put(table.key, table);
         }

         return map;
      } else {
         return null;
      }
   }

   /**
    * Advances intStackSize and stores 0 in the slot just below the new scaled size, which pushes a
    * zero onto the script int stack.
    */
   static final void pushZero(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.ajq(" + ')');
      }
   }

   /**
    * Pops the value from the top of the stack, then the index beneath it. The index arrives
    * 1-based, so a popped 1 selects slot 0. The npc's scaled shadowLevel must equal 6. The bound
    * is checked against the LocType's modelIds length, and an out-of-range index throws with the
    * index in the message.
    */
   static final void storeArrayElement(NpcDefinition npc, ScriptState state, int unused) {
      try {
         int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] - 1;
         if(6 != -1625794931 * npc.shadowLevel) {
            throw new RuntimeException("");
         } else {
            LocType definition = ResolvedValue.definitions.loadComponent(npc.interactionId * -1146217857, -1672194564);
            // The render context is created lazily from the LocType on first use and is reused
            // afterwards. Only its seed and one index change per call.
            if(npc.renderContext == null) {
               npc.renderContext = new ModelData2(definition, true);
            }

            npc.renderContext.seed = ObjectDefinition5.nextSeed(868259344) * -9065992420947352903L;
            if(index >= 0 && index < definition.modelIds.length) {
               npc.renderContext.indices[index] = value;
               PlayerMover.invalidate(npc, 1443917197);
            } else {
               throw new RuntimeException("" + index);
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.rh(" + ')');
      }
   }

   /**
    * Takes the array id from the operand at the program counter, then lowers intStackSize. The
    * index is read at the new position and the value from the slot directly above it. The index
    * must lie in [0, arrayLengths[arrayId]), otherwise a RuntimeException is thrown.
    */
   static final void storeArrayValue(ScriptState state, int unused) {
      try {
         int arrayId = state.intOperands[2015319449 * state.programCounter];
         state.intStackSize -= -996856566;
         int index = state.intStack[2086400589 * state.intStackSize];
         if(index >= 0 && index < state.arrayLengths[arrayId]) {
            state.arrays[arrayId][index] = state.intStack[state.intStackSize * 2086400589 + 1];
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.aj(" + ')');
      }
   }

   /**
    * Pushes 1 when the scaled local player index equals the id reported by EffectBase.sharedCache,
    * otherwise 0.
    */
   static final void pushCompareResult(ScriptState state, byte unused) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 547952115 * client.localPlayerIndex == EffectBase.sharedCache.getId(-1398055760)?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aav.avm(" + ')');
      }
   }
}
