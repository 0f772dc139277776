/*
 * A size-bounded object cache that pairs a NodeHashTable, searched by Span.hash(), with an LRU
 * list of CacheNode entries. A put charges its size against remaining and evicts from the front of
 * the list until the total fits; a hit re-appends the node and zeroes its stamp. Entries created
 * here are CacheEntry2; nodes reporting isSoft may give back a null value. The expire methods swap
 * idle nodes for SoftCacheEntry snapshots, and the purge methods drop soft nodes. remaining
 * changes only when nodes are added, removed or cleared.
 */
package unnamed;

public class ObjectCache {
   /**
    * Several keys may share a hash, so lookups walk the chain with pollMatching and test each
    * cacheKey with matches.
    */
   NodeHashTable hashTable;
   /**
    * Every node placed in the hash table is also appended here. Eviction takes from the front
    * through unlinkFirst, and each put or hit appends at the back, so the front holds the least
    * recently used entries.
    */
   NodeList2 lruList;
   int capacity;
   /**
    * Equals capacity minus the summed size of the held nodes; it is below 0 only inside a put
    * while eviction runs.
    */
   int remaining;

   /**
    * Same value as getRemaining.
    */
   public final int getFree() {
      return this.remaining;
   }

   /**
    * Removes only the first node whose key matches and refunds its size, the same steps as
    * evictFor.
    */
   final void evictMatching(Span key) {
      long hash = key.hash();

      for(CacheNode node = (CacheNode)this.hashTable.findNode(hash); node != null; node = (CacheNode)this.hashTable.pollMatching(1885852260)) {
         if (node.cacheKey.matches(key)) {
            this.unlinkNode(node);
            return;
         }
      }

   }

   /**
    * For example, capacity 10 doubles tableSize through 1, 2 and 4 and stops at 8 because 16 is
    * not below 10; a capacity of 0 or 1 keeps a single bucket.
    */
   public ObjectCache(int capacity) {
      this.lruList = new NodeList2();
      this.capacity = capacity;
      this.remaining = this.capacity;

      // bucket count: a power of two no smaller than half the capacity
      int tableSize;
      for(tableSize = 1; tableSize + tableSize < this.capacity; tableSize += tableSize) {
         ;
      }

      this.hashTable = new NodeHashTable(tableSize);
   }

   /**
    * Detaches the node with both unlink calls and gives its size back to remaining; a null node is
    * ignored. discardNode does the same.
    */
   final void unlinkNode(CacheNode node) {
      if (node != null) {
         node.unlink(-595587098);
         node.unlink((byte)38);
         this.remaining += node.size;
      }

   }

   /**
    * Charges every value a size of 1, so capacity then counts entries. putChecked and putSimple do
    * the same.
    */
   public final void put(Object value, Span key) {
      this.putWithSize(value, key, 1);
   }

   /** The part of capacity in use. */
   public final int getCount() {
      return this.capacity - this.remaining;
   }

   /**
    * getMaxCapacity, getTotalCapacity and getSizeLimit return this same field.
    */
   public final int getCapacity() {
      return this.capacity;
   }

   /**
    * Soft nodes whose value is gone are dropped and their size is freed. Other nodes age by one
    * step per call. Past maxAge they are replaced in place by a SoftCacheEntry with the same key
    * and size, so remaining is not changed.
    */
   public final void expireOlderThan(int maxAge) {
      for(CacheNode node = (CacheNode)this.lruList.first(1413024362); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            if (node.getValue() == null) {
               node.unlink(-595587098);
               node.unlink((byte)33);
               this.remaining += node.size;
            }
         } else {
            node.stamp += -2432605506953385697L;
            if (node.stamp * -3342956530422656289L > (long)maxAge) {
               // The snapshot is inserted under the node's stored hash key and placed just before
               // the node in the list. After the node is unlinked, the same key is still found at
               // the same LRU position.
               SoftCacheEntry snapshot = new SoftCacheEntry(node.cacheKey, node.getValue(), node.size);
               this.hashTable.insertNode(snapshot, -1217890216061950703L * node.key);
               NodeList2.insertBefore(snapshot, node);
               node.unlink(-595587098);
               node.unlink((byte)-11);
            }
         }
      }

   }

   /**
    * Drops every node, soft or not, and restores remaining to capacity; clearSoft and reset do
    * exactly the same.
    */
   public final void clearAll() {
      this.lruList.clear(1079698547);
      this.hashTable.clearAll((byte)-4);
      this.remaining = this.capacity;
   }

   public final int getMaxCapacity() {
      return this.capacity;
   }

   public final void clearSoft() {
      this.lruList.clear(1079698547);
      this.hashTable.clearAll((byte)-27);
      this.remaining = this.capacity;
   }

   /**
    * Drops every soft node whether or not it still has a value, refunding each size.
    * purgeAllStale, purgeDead and purgeExpired run the same loop.
    */
   public final void purgeStale() {
      for(CacheNode node = (CacheNode)this.lruList.first(12028012); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            node.unlink(-595587098);
            node.unlink((byte)-27);
            this.remaining += node.size;
         }
      }

   }

   /**
    * Returns the value of the first matching node that still holds one, or null. A matching node
    * whose value is gone is unlinked, its size is refunded, and the scan continues along the hash
    * chain.
    */
   public final Object getValue(Span key) {
      long hash = key.hash();

      for(CacheNode node = (CacheNode)this.hashTable.findNode(hash); node != null; node = (CacheNode)this.hashTable.pollMatching(1886259767)) {
         if (node.cacheKey.matches(key)) {
            Object value = node.getValue();
            if (value != null) {
               // A soft hit is promoted: a new CacheEntry2 with the same key, value and size takes
               // its hash slot and the list end. The soft node is then unlinked without a refund,
               // because the new entry carries the same size.
               if (node.isSoft()) {
                  CacheNode entry = new CacheEntry2(key, value, node.size);
                  this.hashTable.insertNode(entry, -1217890216061950703L * node.key);
                  this.lruList.append2(entry, (byte)-28);
                  entry.stamp = 0L;
                  node.unlink(-595587098);
                  node.unlink((byte)-29);
               } else {
                  // Re-appending and zeroing stamp mark the node as most recently used and restart
                  // the age that the expire methods compare with maxAge.
                  this.lruList.append2(node, (byte)-128);
                  node.stamp = 0L;
               }

               return value;
            }

            node.unlink(-595587098);
            node.unlink((byte)-56);
            this.remaining += node.size;
         }
      }

      return null;
   }

   public final void purgeAllStale() {
      for(CacheNode node = (CacheNode)this.lruList.first(882941077); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            node.unlink(-595587098);
            node.unlink((byte)-60);
            this.remaining += node.size;
         }
      }

   }

   final void discardNode(CacheNode node) {
      if (node != null) {
         node.unlink(-595587098);
         node.unlink((byte)-99);
         this.remaining += node.size;
      }

   }

   public final void purgeDead() {
      for(CacheNode node = (CacheNode)this.lruList.first(-13548871); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            node.unlink(-595587098);
            node.unlink((byte)20);
            this.remaining += node.size;
         }
      }

   }

   public final void putChecked(Object value, Span key) {
      this.putWithSize(value, key, 1);
   }

   /**
    * Same steps as putWithSize.
    */
   final void putSizedChecked(Object value, Span key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.evictFor(key);

         for(this.remaining -= size; this.remaining < 0; this.unlinkNode((CacheNode)this.lruList.unlinkFirst(-2096162250))) {
            ;
         }

         CacheNode entry = new CacheEntry2(key, value, size);
         this.hashTable.insertNode(entry, key.hash());
         this.lruList.append2(entry, (byte)-100);
         entry.stamp = 0L;
      }
   }

   /**
    * Same loop as expireOlderThan: soft nodes without a value are dropped, and other nodes age and
    * are swapped for a SoftCacheEntry once past maxAge.
    */
   public final void expireBefore(int maxAge) {
      for(CacheNode node = (CacheNode)this.lruList.first(1464879578); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            if (node.getValue() == null) {
               node.unlink(-595587098);
               node.unlink((byte)40);
               this.remaining += node.size;
            }
         } else {
            node.stamp += -2432605506953385697L;
            if (node.stamp * -3342956530422656289L > (long)maxAge) {
               SoftCacheEntry snapshot = new SoftCacheEntry(node.cacheKey, node.getValue(), node.size);
               this.hashTable.insertNode(snapshot, -1217890216061950703L * node.key);
               NodeList2.insertBefore(snapshot, node);
               node.unlink(-595587098);
               node.unlink((byte)-4);
            }
         }
      }

   }

   /**
    * Identical to expireOlderThan.
    */
   public final void expireAfterSpan(int maxAge) {
      for(CacheNode node = (CacheNode)this.lruList.first(-110595295); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            if (node.getValue() == null) {
               node.unlink(-595587098);
               node.unlink((byte)-19);
               this.remaining += node.size;
            }
         } else {
            node.stamp += -2432605506953385697L;
            if (node.stamp * -3342956530422656289L > (long)maxAge) {
               SoftCacheEntry snapshot = new SoftCacheEntry(node.cacheKey, node.getValue(), node.size);
               this.hashTable.insertNode(snapshot, -1217890216061950703L * node.key);
               NodeList2.insertBefore(snapshot, node);
               node.unlink(-595587098);
               node.unlink((byte)103);
            }
         }
      }

   }

   /**
    * Identical to expireOlderThan.
    */
   public final void expireIdle(int maxAge) {
      for(CacheNode node = (CacheNode)this.lruList.first(153273873); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            if (node.getValue() == null) {
               node.unlink(-595587098);
               node.unlink((byte)-15);
               this.remaining += node.size;
            }
         } else {
            node.stamp += -2432605506953385697L;
            if (node.stamp * -3342956530422656289L > (long)maxAge) {
               SoftCacheEntry snapshot = new SoftCacheEntry(node.cacheKey, node.getValue(), node.size);
               this.hashTable.insertNode(snapshot, -1217890216061950703L * node.key);
               NodeList2.insertBefore(snapshot, node);
               node.unlink(-595587098);
               node.unlink((byte)-67);
            }
         }
      }

   }

   public final void reset() {
      this.lruList.clear(1079698547);
      this.hashTable.clearAll((byte)-96);
      this.remaining = this.capacity;
   }

   /**
    * Rejects a size above capacity with IllegalStateException. Otherwise it first removes any node
    * already under this key, so a replaced value refunds its old size instead of being counted
    * twice.
    */
   final void putWithSize(Object value, Span key, int size) {
      if (size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.evictFor(key);

         // Charges size first, then evicts from the list front until remaining is at or above 0.
         // For example, with capacity 4, remaining 1 and size 3, remaining drops to -2, so the
         // oldest nodes go until their sizes add up to 2 or more. Since size never exceeds
         // capacity, an emptied list leaves remaining at capacity - size.
         for(this.remaining -= size; this.remaining < 0; this.unlinkNode((CacheNode)this.lruList.unlinkFirst(-1969305482))) {
            ;
         }

         // The new entry is found through key.hash() and starts at the list end with stamp 0.
         CacheNode entry = new CacheEntry2(key, value, size);
         this.hashTable.insertNode(entry, key.hash());
         this.lruList.append2(entry, (byte)-112);
         entry.stamp = 0L;
      }
   }

   public final int getTotalCapacity() {
      return this.capacity;
   }

   /**
    * Stops after the first match, so only one node per key is removed.
    */
   final void evictFor(Span key) {
      long hash = key.hash();

      for(CacheNode node = (CacheNode)this.hashTable.findNode(hash); node != null; node = (CacheNode)this.hashTable.pollMatching(2062986825)) {
         if (node.cacheKey.matches(key)) {
            this.unlinkNode(node);
            return;
         }
      }

   }

   public final int getSizeLimit() {
      return this.capacity;
   }

   public final int getRemaining() {
      return this.remaining;
   }

   /**
    * Behaves exactly like getValue, including promoting soft hits and dropping matches whose value
    * is gone.
    */
   public final Object getOrRemove(Span key) {
      long hash = key.hash();

      for(CacheNode node = (CacheNode)this.hashTable.findNode(hash); node != null; node = (CacheNode)this.hashTable.pollMatching(1893832607)) {
         if (node.cacheKey.matches(key)) {
            Object value = node.getValue();
            if (value != null) {
               if (node.isSoft()) {
                  CacheNode entry = new CacheEntry2(key, value, node.size);
                  this.hashTable.insertNode(entry, -1217890216061950703L * node.key);
                  this.lruList.append2(entry, (byte)54);
                  entry.stamp = 0L;
                  node.unlink(-595587098);
                  node.unlink((byte)-27);
               } else {
                  this.lruList.append2(node, (byte)62);
                  node.stamp = 0L;
               }

               return value;
            }

            node.unlink(-595587098);
            node.unlink((byte)99);
            this.remaining += node.size;
         }
      }

      return null;
   }

   public final void purgeExpired() {
      for(CacheNode node = (CacheNode)this.lruList.first(331030915); node != null; node = (CacheNode)this.lruList.nextCursor((byte)0)) {
         if (node.isSoft()) {
            node.unlink(-595587098);
            node.unlink((byte)-88);
            this.remaining += node.size;
         }
      }

   }

   public final void putSimple(Object value, Span key) {
      this.putWithSize(value, key, 1);
   }
}
