/*
 * Read-only ValueAccessor backed by a PackedRecordTable. Each getter builds a key from the current
 * context's id and the component's hash and reads the table, and every setter throws
 * UnsupportedOperationException. Integer and long getters fall back to the component's own
 * resolved value when the table has no entry, while string getters require a STRING handler.
 * FileEntry getters read one Y value through getComponentY and let the entry transform it. The
 * static methods at the end are script commands that work on a ScriptState's stacks.
 */
package unnamed;

public class VariableAccessor implements ValueAccessor {
   /**
    * Set once by the constructor and read by every getter; no setter uses it.
    */
   PackedRecordTable lookup;
	/** Made by the start-up loader. */
   public static ClientSource source;

   /**
    * Every write method here rejects the call, some directly and some through a catch block that
    * passes the exception to SegmentState.wrapException.
    */
   @Override
   public void setLongC(BaseComponent component, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeIntAt(FileEntry resolved, int value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long getLongByIndex(BaseComponent component, int index) {
      try {
         // The key is the context id shifted left 16 and OR-ed with the component hash. A null
         // result means nothing is stored, so the component's own resolved value is returned
         // instead.
         Long value = this.lookup.getNodeLongChecked((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 281347156);
         return value == null?(Long)component.resolve((byte) 0):value;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.t(" + ')');
      }
   }

   @Override
   public Object getShortValue(BaseComponent component, short check) {
      try {
         if(component.handler != HandlerType.STRING) {
            throw new IllegalArgumentException("");
         } else {
            return this.lookup.getNodeString((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 1082574957);
         }
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.a(" + ')');
      }
   }

   @Override
   public int getRowStride(FileEntry resolved, int check) {
      try {
         // Every FileEntry getter in this class reads the same Y value and passes it through
         // the resolved value. The methods differ only in the argument given to apply.
         return resolved.apply(this.getComponentY(resolved.baseVar, -2111348044), 1089331239);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.k(" + ')');
      }
   }

   @Override
   public void setIntPair(BaseComponent component, int first, int second) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.v(" + ')');
      }
   }

   @Override
   public void setObjectSlot(BaseComponent component, Object value, int slot) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.n(" + ')');
      }
   }

   @Override
   public Object getObjectA(BaseComponent component) {
      if(component.handler != HandlerType.STRING) {
         throw new IllegalArgumentException("");
      } else {
         return this.lookup.getNodeString((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 1082574957);
      }
   }

   @Override
   public void writeIntPair(FileEntry resolved, int first, int second) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.e(" + ')');
      }
   }

   @Override
   public int getComponentX(BaseComponent component) {
      // Only the stored value is unboxed directly; the fallback is cast to Integer, so a resolved
      // value of another type raises ClassCastException.
      Integer value = this.lookup.getNodeIntChecked((client.context.id * 628992423 << 16) | -770259789 * component.hashId, (byte) 119);
      return null == value?(Integer)component.resolve((byte) 0):value.intValue();
   }

   @Override
   public int getHeight(FileEntry resolved) {
      return resolved.apply(this.getComponentY(resolved.baseVar, -2136875313), 1726586527);
   }

   @Override
   public int getComponentY(BaseComponent component, int check) {
      try {
         // Uses the same key and fallback as getComponentX, but failures are rethrown through
         // wrapException.
         Integer value = this.lookup.getNodeIntChecked((client.context.id * 628992423 << 16) | -770259789 * component.hashId, (byte) 84);
         return null == value?(Integer)component.resolve((byte) 0):value.intValue();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.b(" + ')');
      }
   }

   @Override
   public int getDepth(FileEntry resolved) {
      return resolved.apply(this.getComponentY(resolved.baseVar, -2122175236), 2056191042);
   }

   @Override
   public void setIntField(BaseComponent component, int value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long getLongB(BaseComponent component) {
      Long value = this.lookup.getNodeLongChecked((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 556136431);
      // The long getters mirror the int ones: they return the stored Long if present, otherwise
      // the component's resolved value cast to Long.
      return value == null?(Long)component.resolve((byte) 0):value;
   }

   @Override
   public long getLongA(BaseComponent component) {
      Long value = this.lookup.getNodeLongChecked((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 521095026);
      return value == null?(Long)component.resolve((byte) 0):value;
   }

   @Override
   public int getLeftOffset(FileEntry resolved) {
      return resolved.apply(this.getComponentY(resolved.baseVar, -2071529598), 1117812636);
   }

   @Override
   public void setLongField(BaseComponent component, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setLongD(BaseComponent component, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object getObjectB(BaseComponent component) {
      if(component.handler != HandlerType.STRING) {
         throw new IllegalArgumentException("");
      } else {
         return this.lookup.getNodeString((client.context.id * 628992423 << 16) | -770259789 * component.hashId, 1082574957);
      }
   }

   @Override
   public void setLongValue(BaseComponent component, long value) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.h(" + ')');
      }
   }

   @Override
   public void setObjectValue(BaseComponent component, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setObjectC(BaseComponent component, Object value) {
      throw new UnsupportedOperationException();
   }

   VariableAccessor(PackedRecordTable lookup) {
      try {
         this.lookup = lookup;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.<init>(" + ')');
      }
   }

   static final void runScript(ScriptState state, int check) {
      try {
         // Uses the secondary frame when useSecondary is set and the primary frame otherwise; its
         // location and region go to popTwoInts together with the state.
         WorldSelector frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         OuterCodec.popTwoInts(frame.location, frame.region, state, (byte)54);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.js(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState state, int check) {
      try {
         NpcDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).location;
         // Reads the model id from the active frame's location and pushes it without popping
         // anything first.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.modelIdB * -1605256849;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.qb(" + ')');
      }
   }

   /**
    * Removes every character from a '<' through the next '>', both included. For "a<b>c" the
    * result is "ac". An unclosed '<' drops the rest, so "x<y" gives "x", and a stray '>' is simply
    * dropped, so "a>b" gives "ab".
    */
   static final void stripAngleTags(ScriptState state, byte check) {
      try {
         // Pops the input string; the result is written to the top slot after the stack grows
         // again, so the object stack size is unchanged.
         String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         StringBuilder builder = new StringBuilder(text.length());
         boolean insideTag = false;

         for(int index = 0; index < text.length(); ++index) {
            char current = text.charAt(index);
            if('<' == current) {
               insideTag = true;
            } else if('>' == current) {
               insideTag = false;
            } else if(!insideTag) {
               builder.append(current);
            }
         }

         state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = builder.toString();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.acp(" + ')');
      }
   }

   static final void pushFlagCheck(ScriptState state, int check) {
      try {
         int id = (state.intStack[(state.intStackSize -= 1649055365) * 2086400589]);
         // Pushes 1 when the definition's interact type equals 1 and 0 for any other value,
         // replacing the popped id.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectTypeTable.defs.getDefinition(id, -1313736629).interactType * -1601147441 == 1?1:0;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.adg(" + ')');
      }
   }

   static final void pushStatValue(ScriptState state, int check) {
      try {
         // Pushes the local player's packed tile without popping any argument.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PackedRecordTable.instance.getTilePosition((byte) -61).packedValue(-2000859905);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wy.uw(" + ')');
      }
   }
}
