/*
 * Caches TypeEntry objects by id in a CacheTable of size 64 and fills misses from the FileStore2.
 * Work on the table holds the cache's lock, and store reads hold the store's lock, but the two
 * locks are never held at once. Two threads missing the same id can therefore both read the store
 * and both build an entry. A missing file still produces an empty TypeEntry, which is cached like
 * any other, so that id does not go back to the store while the entry remains.
 */
package unnamed;

public class ModelCache {

   final CacheTable cache;
   final FileStore2 store;


   public void purge()
   {
      synchronized(this.cache) {
         this.cache.purgeTable(-1743070765);
      }

   }

   /**
    * On a hit, returns the cached entry. On a miss, reads file id from the typeEntries archive,
    * parses it if present and caches the result. A miss requires a non-null store, because the
    * method synchronizes on it.
    */
   public TypeEntry loadModel(int id, int unused) {
      try {
         TypeEntry cached;
         synchronized(this.cache) {
            cached = (TypeEntry)this.cache.lookup(id);
         }

         if(null != cached) {
            return cached;
         } else {
            byte[] data = null;

            synchronized(this.store) {
               data = this.store.getFileData(Build.typeEntries.revision * -889377757, id, -1473322643);
            }

            TypeEntry entry = new TypeEntry();
            if(null != data) {
               entry.readAll(new ByteBuffer2(data), (byte)55);
            }

            // The put and the return sit inside the cache lock. The entry handed back is therefore
            // the one just stored.
            synchronized(this.cache) {
               this.cache.put(entry, id);
               return entry;
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.v(" + ')');
      }
   }

   static int counter;


   /**
    * Each of these methods takes the cache lock and forwards to one CacheTable operation:
    * purgeTable, dropLinked or expireAged for a single id.
    */
   public void discard(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.dropLinked((byte)-2);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.a(" + ')');
      }
   }

   public void removeEntry(int id, int unused) {
      try {
         synchronized(this.cache) {
            this.cache.expireAged(id, (byte)28);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.h(" + ')');
      }
   }

   public void evict(int id) {
      synchronized(this.cache) {
         this.cache.expireAged(id, (byte)86);
      }

   }

   /**
    * Same lookup-then-load path as loadModel, without the exception wrapping.
    */
   public TypeEntry fetchModel(int id) {
      TypeEntry cached;
      synchronized(this.cache) {
         cached = (TypeEntry)this.cache.lookup(id);
      }

      if(null != cached) {
         return cached;
      } else {
         byte[] data = null;

         synchronized(this.store) {
            data = this.store.getFileData(Build.typeEntries.revision * -889377757, id, -479692322);
         }

         TypeEntry entry = new TypeEntry();
         if(null != data) {
            entry.readAll(new ByteBuffer2(data), (byte)-24);
         }

         synchronized(this.cache) {
            this.cache.put(entry, id);
            return entry;
         }
      }
   }

   /**
    * The store may be null, but then any cache miss in loadModel or fetchModel fails. The file
    * count is requested but not kept.
    */
   public ModelCache(ClientContext context, ComponentInfo language, FileStore2 store) {
      try {
         this.cache = new CacheTable(64);
         this.store = store;
         if(this.store != null) {
            this.store.getFileCountOf(Build.typeEntries.revision * -889377757, -606727651);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.<init>(" + ')');
      }
   }

   public void reset() {
      synchronized(this.cache) {
         this.cache.purgeTable(-1345829995);
      }

   }

   public void drop(int id) {
      synchronized(this.cache) {
         this.cache.expireAged(id, (byte)92);
      }

   }

   public void erase(int id) {
      synchronized(this.cache) {
         this.cache.expireAged(id, (byte)120);
      }

   }

   public void clearEntry(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.purgeTable(-669841612);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.t(" + ')');
      }
   }

   public void trim() {
      synchronized(this.cache) {
         this.cache.dropLinked((byte)-48);
      }

   }

   public void trimAll() {
      synchronized(this.cache) {
         this.cache.dropLinked((byte) -5);
      }

   }

   /**
    * Clears all five camera-shake flags and resets several counters and timers to fixed values.
    * value is stored in scaled form as the thread count, and lastUpdateTime is zeroed unless that
    * scaled count equals 5.
    */
   public static final void resetClientState(int value, int unused) {
      try {
         for(int i = 0; i < 5; ++i) {
            client.shakeEnabled[i] = false;
         }

         client.lsState = -2070105969;
         client.lpState = 447363833;
         Build.turnSpeed = 0;
         HostPinger.unusedCounter = 0;
         BlendTier.tickCount = 2099069843;
         ConditionGate.timerTicks = 1892442087;
         OpcodeHelper.threadCount = value * -1716685825;
         if(5 != OpcodeHelper.threadCount * 700615679) {
            CameraTiming.lastUpdateTime = 0L;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.gf(" + ')');
      }
   }

   /**
    * The float is cast to int, which truncates toward zero; 0.9f becomes 0 and -1.7f becomes -1.
    * The result is then passed on as the blend amount.
    */
   public static int toScaled(int first, int second, float amount, int unused) {
      try {
         return ActionType.alphaBlend(first, second, (int)amount, 1466744755);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aau.k(" + ')');
      }
   }

}
