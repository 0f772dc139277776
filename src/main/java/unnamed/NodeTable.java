/*
 * Holds components in an array indexed by slot and, alongside it, a hash index from name hash to
 * component, so a component can be found either way. The owner hasher turns names into hash keys.
 * Placing a component rejects a name held at another slot, clears the target slot, grows the array
 * by doubling when needed, then writes both structures. Removing a slot unlinks the component and
 * nulls its array entry.
 */
package unnamed;

public class NodeTable {
   /**
    * Turns names into the long keys used by nameIndex.
    */
   final StringHasher owner;
   Component2[] slots;
   /**
    * Created with the same capacity as slots and rebuilt whenever slots grows.
    */
   NodeHashTable nameIndex;
   public static boolean debugEnabled;

   void clearSlot(int index) {
      // getSlot returns null at or past the end, so clearing an empty or out-of-range slot does
      // nothing.
      Component2 entry = this.getSlot(index, -608916077);
      if(null != entry) {
         entry.unlink(-595587098);
         // Nulls the slot recorded in the entry itself, read through the same multiplier used in
         // the duplicate-name checks.
         this.slots[-665316253 * entry.index] = null;
      }

   }

   public Component2 getSlot(int index, int ignored) {
      try {
         // An index at or past the end gives null rather than throwing; a negative index still
         // throws and is wrapped.
         return index >= this.slots.length?null:this.slots[index];
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "he.v(" + ')');
      }
   }

   public Component2 findByName(String name, int ignored) {
      try {
         long hash = this.owner.hashString(name, (byte) -39);
         // walk the entries sharing this hash until the name matches
         for(Component2 entry = (Component2)this.nameIndex.findNode(hash); entry != null; entry = (Component2)this.nameIndex.pollMatching(2108470742)) {
            if(entry.name.equals(name)) {
               return entry;
            }
         }

         // Also reached when the hash has no nodes at all.
         return null;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "he.t(" + ')');
      }
   }

   void removeSlot(int index, byte ignored) {
      try {
         Component2 entry = this.getSlot(index, -608916077);
         if(null != entry) {
            entry.unlink(-595587098);
            this.slots[-665316253 * entry.index] = null;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "he.h(" + ')');
      }
   }

   public void putNamed(int index, String name, Component2 component, int ignored) {
      try {
         Component2 existing = this.findByName(name, -1908493549);
         // The name may stay only at its current slot: reusing it at the same index passes this
         // check, and the old component is removed below.
         if(existing != null && index != -665316253 * existing.index) {
            throw new IllegalArgumentException(name);
         } else {
            // Clearing first unlinks any component already in this slot before the index is
            // rebuilt or the new one stored.
            this.removeSlot(index, (byte)1);
            if(index >= this.slots.length) {
               int capacity;
               // Doubles until capacity exceeds index, so length 8 with index 20 goes 16, then 32;
               // the constructor makes the length at least 1, so each doubling advances.
               for(capacity = this.slots.length; index >= capacity; capacity += capacity) {
                  ;
               }

               // The hash index is recreated at the new capacity, and each remaining component is
               // reinserted under its stored key field times the constant.
               this.nameIndex = new NodeHashTable(capacity);

               for(int i = 0; i < this.slots.length; ++i) {
                  Component2 slot = this.slots[i];
                  if(null != slot) {
                     this.nameIndex.insertNode(slot, -1217890216061950703L * slot.key);
                  }
               }

               Component2[] grown = new Component2[capacity];

               for(int i = 0; i < this.slots.length; ++i) {
                  grown[i] = this.slots[i];
               }

               this.slots = grown;
            }

            // Index and name are set before insertion, so later duplicate checks and removals can
            // find this component.
            component.index = index * -134017717;
            component.name = name;
            this.nameIndex.insertNode(component, this.owner.hashString(name, (byte) 58));
            this.slots[index] = component;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "he.a(" + ')');
      }
   }

   /**
    * getSlot without the exception wrapping.
    */
   public Component2 getAt(int index) {
      return index >= this.slots.length?null:this.slots[index];
   }

   void removeAt(int index) {
      // removeSlot without the exception wrapping; does nothing when the slot is empty.
      Component2 entry = this.getSlot(index, -608916077);
      if(null != entry) {
         entry.unlink(-595587098);
         this.slots[-665316253 * entry.index] = null;
      }

   }

   public void setNamed(int index, String name, Component2 component) {
      // setNamed, addNamed and storeNamed follow the same steps as putNamed but let
      // RuntimeExceptions through unwrapped.
      Component2 existing = this.findByName(name, 450330336);
      if(existing != null && index != -665316253 * existing.index) {
         throw new IllegalArgumentException(name);
      } else {
         this.removeSlot(index, (byte)1);
         if(index >= this.slots.length) {
            int capacity;
            for(capacity = this.slots.length; index >= capacity; capacity += capacity) {
               ;
            }

            this.nameIndex = new NodeHashTable(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               Component2 slot = this.slots[i];
               if(null != slot) {
                  this.nameIndex.insertNode(slot, -1217890216061950703L * slot.key);
               }
            }

            Component2[] grown = new Component2[capacity];

            for(int i = 0; i < this.slots.length; ++i) {
               grown[i] = this.slots[i];
            }

            this.slots = grown;
         }

         component.index = index * -134017717;
         component.name = name;
         this.nameIndex.insertNode(component, this.owner.hashString(name, (byte) -65));
         this.slots[index] = component;
      }
   }

   public Component2 lookupByName(String name) {
      // findByName without the exception wrapping; null when no component has this name.
      long hash = this.owner.hashString(name, (byte) 60);
      for(Component2 entry = (Component2)this.nameIndex.findNode(hash); entry != null; entry = (Component2)this.nameIndex.pollMatching(1972408929)) {
         if(entry.name.equals(name)) {
            return entry;
         }
      }

      return null;
   }

   public NodeTable(int size, StringHasher hasher) {
      try {
         int capacity;
         // round the capacity up to a power of two
         for(capacity = 1; capacity < size; capacity += capacity) {
            ;
         }

         this.nameIndex = new NodeHashTable(capacity);
         this.slots = new Component2[capacity];
         this.owner = hasher;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "he.<init>(" + ')');
      }
   }

   public void addNamed(int index, String name, Component2 component) {
      Component2 existing = this.findByName(name, -1200815473);
      if(existing != null && index != -665316253 * existing.index) {
         throw new IllegalArgumentException(name);
      } else {
         this.removeSlot(index, (byte)1);
         if(index >= this.slots.length) {
            int capacity;
            for(capacity = this.slots.length; index >= capacity; capacity += capacity) {
               ;
            }

            this.nameIndex = new NodeHashTable(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               Component2 slot = this.slots[i];
               if(null != slot) {
                  this.nameIndex.insertNode(slot, -1217890216061950703L * slot.key);
               }
            }

            Component2[] grown = new Component2[capacity];

            for(int i = 0; i < this.slots.length; ++i) {
               grown[i] = this.slots[i];
            }

            this.slots = grown;
         }

         component.index = index * -134017717;
         component.name = name;
         this.nameIndex.insertNode(component, this.owner.hashString(name, (byte) 41));
         this.slots[index] = component;
      }
   }

   public void storeNamed(int index, String name, Component2 component) {
      Component2 existing = this.findByName(name, -347490177);
      if(existing != null && index != -665316253 * existing.index) {
         throw new IllegalArgumentException(name);
      } else {
         this.removeSlot(index, (byte)1);
         if(index >= this.slots.length) {
            int capacity;
            for(capacity = this.slots.length; index >= capacity; capacity += capacity) {
               ;
            }

            this.nameIndex = new NodeHashTable(capacity);

            for(int i = 0; i < this.slots.length; ++i) {
               Component2 slot = this.slots[i];
               if(null != slot) {
                  this.nameIndex.insertNode(slot, -1217890216061950703L * slot.key);
               }
            }

            Component2[] grown = new Component2[capacity];

            for(int i = 0; i < this.slots.length; ++i) {
               grown[i] = this.slots[i];
            }

            this.slots = grown;
         }

         component.index = index * -134017717;
         component.name = name;
         this.nameIndex.insertNode(component, this.owner.hashString(name, (byte) -13));
         this.slots[index] = component;
      }
   }
}
