/*
 * Holds a key and a value, with a sortKey used for natural ordering and a priority read by
 * EntryComparator. Equality and hashing use only the key, while compareTo uses only sortKey, so
 * two pairs can compare as 0 yet be unequal, or the reverse. Also carries script handlers that
 * push preference and definition values, and a factory for empty outgoing packets.
 */
package unnamed;

public final class PrioritizedPair implements Comparable {
   Object key;
   static Input cache;
   long sortKey;
   Object value;
   long priority;

   public boolean keyEquals(Object other) {
      if(other instanceof PrioritizedPair) {
         // A non-PrioritizedPair argument, null included, throws IllegalArgumentException instead
         // of returning false; a null key on this pair throws NullPointerException.
         return this.key.equals(((PrioritizedPair)other).key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   int compareTo(PrioritizedPair other, byte dummy) {
      try {
         // Both sortKeys are multiplied by the same constant with wrapping long arithmetic, and
         // the order follows those products.
         if(8698035416685713159L * this.sortKey < other.sortKey * 8698035416685713159L) {
            return -1;
         } else {
            return this.sortKey * 8698035416685713159L > other.sortKey * 8698035416685713159L?1:0;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.v(" + ')');
      }
   }

   public int compareObjects(Object other) {
      return this.compareTo((PrioritizedPair)other, (byte)66);
   }

   /**
    * sortKey and priority start at 0 and are left for the caller to set.
    */
   PrioritizedPair(Object value, Object key) {
      try {
         this.value = value;
         this.key = key;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.<init>(" + ')');
      }
   }

   public boolean keyEqualsAlt(Object other) {
      if(other instanceof PrioritizedPair) {
         return this.key.equals(((PrioritizedPair)other).key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public int keyHash() {
      return this.key.hashCode();
   }

   int compareSortKey(PrioritizedPair other) {
      if(8698035416685713159L * this.sortKey < other.sortKey * 8698035416685713159L) {
         return -1;
      } else {
         return this.sortKey * 8698035416685713159L > other.sortKey * 8698035416685713159L?1:0;
      }
   }

   int compareSortKeyAlt(PrioritizedPair other) {
      if(8698035416685713159L * this.sortKey < other.sortKey * 8698035416685713159L) {
         return -1;
      } else {
         return this.sortKey * 8698035416685713159L > other.sortKey * 8698035416685713159L?1:0;
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         if(other instanceof PrioritizedPair) {
            // Unlike keyEquals, a failure here is rethrown wrapped by wrapException.
            return this.key.equals(((PrioritizedPair)other).key);
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.equals(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         return this.key.hashCode();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.hashCode(" + ')');
      }
   }

   @Override
   public int compareTo(Object other) {
      try {
         return this.compareTo((PrioritizedPair)other, (byte)20);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.compareTo(" + ')');
      }
   }

   public int compareOther(Object other) {
      return this.compareTo((PrioritizedPair)other, (byte)75);
   }

   static final void pushPlayerCount(ScriptState state, byte dummy) {
      try {
         // Pushes the renderer choice preference after raising the stack size.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.rendererChoice.getValue(1526939581);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.apu(" + ')');
      }
   }

   static final void pushIsMember(ScriptState state, byte dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Pops a definition id and pushes 1 if that definition has its opcode-8 flag (interactable), otherwise 0.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(id, -705205067).interactable?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.adm(" + ')');
      }
   }

   public static OutgoingPacket createEmpty(byte dummy) {
      try {
         // Unlike createLoader, no type, cipher or size tier is set: expectedSize is 0 and the
         // buffer always holds 5000 bytes.
         OutgoingPacket packet = Refresher.acquire(-1873205482);
         packet.type = null;
         packet.expectedSize = 0;
         packet.buffer = new PacketBuffer(5000);
         return packet;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "od.h(" + ')');
      }
   }
}
