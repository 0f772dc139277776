/*
 * Loads EntityDef records by id from archiveFile, caches them in objectCache, and expires or
 * purges three more caches with it. getDefinition, fetchDefinition, fetchModelDefinition and
 * fetchSpriteDefinition share one path. Each looks the id up under the cache's lock and, on a
 * miss, reads the file under the archive's lock, then decodes, post-processes and strips member
 * actions when membersOnly is off before storing. Changing membersOnly purges every cache, so
 * definitions are rebuilt under the new rule. The static helpers are script operations on a
 * ScriptState stack, a pool accessor and an item resolver.
 */
package unnamed;

public class DefinitionCache2 {

   /**
    * Replaced by a fresh LinkNode2 with null arguments in resetCaches and clearAllCaches.
    */
   LinkNode2 sentinel;
   final ComponentInfo indexArchive;
   boolean membersOnly;
   final FileStore2 archiveFile;
   /**
    * Template of six action slots. Each new definition gets its own clone, so changing one
    * definition's actions leaves the template and other definitions alone.
    */
   final String[] defaultActions;
   final ClientContext loaderType;
   /**
    * Not final, because resizeObjectCache and resizeCache replace it with a new table, losing
    * every cached definition.
    */
   CacheTable objectCache;
   final CacheTable modelCache;
   final CacheTable animationCache;
   final CacheTable spriteCache;
   /**
    * Written by the four stamp methods and by setStampAndReset, each of which also purges the
    * model, animation and sprite caches.
    */
   int stamp;
   public static final int DEFAULT_CACHE_SIZE = 256;
   /**
    * Four slots, replaced by a new empty array in resetCaches and clearAllCaches.
    */
   MeshPart[] pendingModels;
   final FileStore2 secondaryStore;


   /**
    * Cache-first load. The objectCache lock is released before the archive read, so two threads
    * that miss on the same id may both decode it and both call put.
    */
   public EntityDef getDefinition(int id, int dummy) {
      try {
         EntityDef cached;
         synchronized (objectCache) {
            cached = (EntityDef)objectCache.lookup(id);
         }

         if(null != cached) {
            return cached;
         } else {
            byte[] data;
            synchronized (archiveFile) {
               // Build.indexMapper splits the id into a group id and a file id inside the archive.
               data = archiveFile.getFileData(Build.indexMapper.getGroupId(id, (byte) 0), Build.indexMapper.getFileId(id, (byte) 86), -1144141127);}
            EntityDef definition = new EntityDef();
            definition.id = id * 2106053175;
            definition.loader = this;
            definition.actions = defaultActions.clone();
            // With no data the definition keeps its defaults but is still post-processed and
            // cached, so a missing file is cached rather than read again.
            if(data != null) {
               definition.decode(new ByteBuffer2(data), 160447495);}

            definition.postDecode(626503270);
            // When resetCounter is set, counter is zeroed after postDecode.
            if(definition.resetCounter) {
               definition.counter = 0;}

            // Outside members mode a members definition loses its actions and actionParams. Both
            // become null rather than empty, so callers must allow for null.
            if(!membersOnly && definition.members) {
               definition.actions = null;
               definition.actionParams = null;
            }

            synchronized (objectCache) {
               objectCache.put(definition, id);
            }

            return definition;
         }

      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.v(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Passes the same age to expireAged on all four caches, each under its own lock in turn.
    * evictEntry does the same inside the wrapping try.
    */
   public void clearEntry(int age) {
      synchronized (objectCache) {
         objectCache.expireAged(age, (byte) 89);
      }

      synchronized (modelCache) {
         modelCache.expireAged(age, (byte) 93);
      }

      synchronized (animationCache) {
         animationCache.expireAged(age, (byte) 7);
      }

      synchronized (spriteCache) {
         spriteCache.expireAged(age, (byte) 59);
      }

   }

   /**
    * A call with the current value does nothing. A real change purges all caches through
    * resetCaches, because stored definitions had their actions kept or stripped under the old
    * setting.
    */
   public void setMembersOnly(boolean enabled, int dummy) {
      try {
         if(enabled == membersOnly) {
            return;
         } else {
            membersOnly = enabled;
            resetCaches(-163693196);
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.t(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Sets stamp and purges the model, animation and sprite caches, but leaves objectCache intact.
    * updateStamp, refreshStamp, rebuildStamp and resetStamp do the same without the wrapping try.
    */
   public void setStampAndReset(int value, byte dummy) {
      try {
         stamp = 1708823745 * value;
         synchronized (modelCache) {
            modelCache.purgeTable(-546182215);
         }

         synchronized (animationCache) {
            animationCache.purgeTable(500573434);
         }

         synchronized (spriteCache) {
            spriteCache.purgeTable(-524573358);
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.h(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Same lookup, read, decode and cache path as getDefinition, but exceptions are not wrapped.
    */
   public EntityDef fetchDefinition(int id) {
      EntityDef cached;
      synchronized (objectCache) {
         cached = (EntityDef)objectCache.lookup(id);
      }

      if(null != cached) {
         return cached;
      } else {
         byte[] data;
         synchronized (archiveFile) {
            data = archiveFile.getFileData(Build.indexMapper.getGroupId(id, (byte) 0), Build.indexMapper.getFileId(id, (byte) 31), -1026752106);}

         EntityDef definition = new EntityDef();
         definition.id = id * 2106053175;
         definition.loader = this;
         definition.actions = defaultActions.clone();
         if(data != null) {
            definition.decode(new ByteBuffer2(data), -1201449774);}

         definition.postDecode(-404059695);
         if(definition.resetCounter) {
            definition.counter = 0;}

         if(!membersOnly && definition.members) {
            definition.actions = null;
            definition.actionParams = null;
         }

         synchronized (objectCache) {
            objectCache.put(definition, id);
         }

         return definition;
      }
   }

   /**
    * Takes no lock; the replaced table and everything in it are dropped.
    */
   public void resizeObjectCache(int size) {
      objectCache = new CacheTable(size);
   }

   public DefinitionCache2(ClientContext context, ComponentInfo info, boolean members, FileStore2 archive,
			   FileStore2 secondary) {
      try {
         // Sizes given to each CacheTable: 256 for definitions, 500 for models, 30 for animations
         // and 50 for sprites.
         objectCache = new CacheTable(256);
         modelCache = new CacheTable(500);
         animationCache = new CacheTable(30);
         spriteCache = new CacheTable(50);
         pendingModels = new MeshPart[4];
         sentinel = new LinkNode2(null, null);
         loaderType = context;
         indexArchive = info;
         membersOnly = members;
         archiveFile = archive;
         secondaryStore = secondary;
         // This group-count and file-count step runs only when an archive is given.
         if(archiveFile != null) {
            int lastGroup = archiveFile.getGroupSize(1407481157) - 1;
            Build.indexMapper.filesPerGroup((byte) 90);
            archiveFile.getFileCountOf(lastGroup, -606727651);
         }

         // In the DEFAULT context the sixth action slot holds Strings.defaultOption for
         // indexArchive; in any other context all six slots are null.
         if(loaderType == ClientContext.DEFAULT) {
            defaultActions = new String[]{null, null, null, null, null, Strings.defaultOption.get(indexArchive, 765577618)};
         } else {
            defaultActions = new String[]{null, null, null, null, null, null};
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.<init>(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Calls dropLinked on all four caches in a fixed order, each under its own lock. purgeCaches
    * repeats this without the wrapping try.
    */
   public void clearCaches(int dummy) {
      try {
         synchronized (objectCache) {
            objectCache.dropLinked((byte) 44);
         }

         synchronized (modelCache) {
            modelCache.dropLinked((byte) 30);
         }

         synchronized (animationCache) {
            animationCache.dropLinked((byte) 6);
         }

         synchronized (spriteCache) {
            spriteCache.dropLinked((byte) -13);
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.y(")
				 .append(')')
				 .toString());
      }
   }

   public void resizeCache(int size, byte dummy) {
      try {
         objectCache = new CacheTable(size);
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.a(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Same cache-first path as getDefinition, differing only in the arguments passed to the
    * helpers.
    */
   public EntityDef fetchModelDefinition(int id) {
      EntityDef cached;
      synchronized (objectCache) {
         cached = (EntityDef)objectCache.lookup(id);
      }

      if(null != cached) {
         return cached;
      } else {
         byte[] data;
         synchronized (archiveFile) {
            data = archiveFile.getFileData(Build.indexMapper.getGroupId(id, (byte) 0), Build.indexMapper.getFileId(id, (byte) 114), -1642261153);}

         EntityDef definition = new EntityDef();
         definition.id = id * 2106053175;
         definition.loader = this;
         definition.actions = defaultActions.clone();
         if(data != null) {
            definition.decode(new ByteBuffer2(data), 1543752533);}

         definition.postDecode(77087974);
         if(definition.resetCounter) {
            definition.counter = 0;}

         if(!membersOnly && definition.members) {
            definition.actions = null;
            definition.actionParams = null;
         }

         synchronized (objectCache) {
            objectCache.put(definition, id);
         }

         return definition;
      }
   }

   /**
    * Same cache-first path as getDefinition, differing only in the arguments passed to the
    * helpers.
    */
   public EntityDef fetchSpriteDefinition(int id) {
      EntityDef cached;
      synchronized (objectCache) {
         cached = (EntityDef)objectCache.lookup(id);
      }

      if(null != cached) {
         return cached;
      } else {
         byte[] data;
         synchronized (archiveFile) {
            data = archiveFile.getFileData(Build.indexMapper.getGroupId(id, (byte) 0), Build.indexMapper.getFileId(id, (byte) 83), -2101816654);}

         EntityDef definition = new EntityDef();
         definition.id = id * 2106053175;
         definition.loader = this;
         definition.actions = defaultActions.clone();
         if(data != null) {
            definition.decode(new ByteBuffer2(data), -688663881);}

         definition.postDecode(1040680956);
         if(definition.resetCounter) {
            definition.counter = 0;}

         if(!membersOnly && definition.members) {
            definition.actions = null;
            definition.actionParams = null;
         }

         synchronized (objectCache) {
            objectCache.put(definition, id);
         }

         return definition;
      }
   }

   public void updateStamp(int value) {
      stamp = 1708823745 * value;
      synchronized (modelCache) {
         modelCache.purgeTable(-1739482597);
      }

      synchronized (animationCache) {
         animationCache.purgeTable(-172549796);
      }

      synchronized (spriteCache) {
         spriteCache.purgeTable(-690914445);
      }
   }

   public void refreshStamp(int value) {
      stamp = 1708823745 * value;
      synchronized (modelCache) {
         modelCache.purgeTable(287468653);
      }

      synchronized (animationCache) {
         animationCache.purgeTable(-1694446502);
      }

      synchronized (spriteCache) {
         spriteCache.purgeTable(-1619714698);
      }
   }

   public void rebuildStamp(int value) {
      stamp = 1708823745 * value;
      synchronized (modelCache) {
         modelCache.purgeTable(-733681423);
      }

      synchronized (animationCache) {
         animationCache.purgeTable(-1755997886);
      }

      synchronized (spriteCache) {
         spriteCache.purgeTable(229450415);
      }
   }

   public void resetStamp(int value) {
      stamp = 1708823745 * value;
      synchronized (modelCache) {
         modelCache.purgeTable(-1581659743);
      }

      synchronized (animationCache) {
         animationCache.purgeTable(228648308);
      }

      synchronized (spriteCache) {
         spriteCache.purgeTable(-1777746499);
      }
   }

   /**
    * Purges all four caches, including objectCache, then gives pendingModels and sentinel fresh
    * empty values. clearAllCaches does the same without the wrapping try.
    */
   public void resetCaches(int dummy) {
      try {
         synchronized (objectCache) {
            objectCache.purgeTable(92393059);
         }

         synchronized (modelCache) {
            modelCache.purgeTable(-2133770755);
         }

         synchronized (animationCache) {
            animationCache.purgeTable(342426255);
         }

         synchronized (spriteCache) {
            spriteCache.purgeTable(-847953244);
         }

         pendingModels = new MeshPart[4];
         sentinel = new LinkNode2(null, null);
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.n(")
				 .append(')')
				 .toString());
      }
   }

   public void clearAllCaches() {
      synchronized (objectCache) {
         objectCache.purgeTable(-18727124);
      }

      synchronized (modelCache) {
         modelCache.purgeTable(-744509608);
      }

      synchronized (animationCache) {
         animationCache.purgeTable(-992022811);
      }

      synchronized (spriteCache) {
         spriteCache.purgeTable(-958076596);
      }

      pendingModels = new MeshPart[4];
      sentinel = new LinkNode2(null, null);
   }

   public void evictEntry(int age, int dummy) {
      try {
         synchronized (objectCache) {
            objectCache.expireAged(age, (byte) 94);
         }

         synchronized (modelCache) {
            modelCache.expireAged(age, (byte) 40);
         }

         synchronized (animationCache) {
            animationCache.expireAged(age, (byte) 119);
         }

         synchronized (spriteCache) {
            spriteCache.expireAged(age, (byte) 5);
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.e(")
				 .append(')')
				 .toString());
      }
   }

   public void purgeCaches() {
      synchronized (objectCache) {
         objectCache.dropLinked((byte) 55);
      }

      synchronized (modelCache) {
         modelCache.dropLinked((byte) 2);
      }

      synchronized (animationCache) {
         animationCache.dropLinked((byte) 22);
      }

      synchronized (spriteCache) {
         spriteCache.dropLinked((byte) 1);
      }

   }

   /**
    * Uses the secondary frame when useSecondary is set, otherwise the primary, and passes its
    * location and region to NpcDefinition.setBrightnessOp.
    */
   static final void executeScript(ScriptState state, int dummy) {
      try {
         WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         NpcDefinition.setBrightnessOp(frame.location, frame.region, state, 1100272538);
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.eu(")
				 .append(')')
				 .toString());
      }
   }

   static final void pushClientLevel(ScriptState state, byte dummy) {
      try {
         // Pushes one int. The stack size grows first, then the slot just claimed gets a value
         // derived from client.cameraHeightOffset and client.baseValue.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.cameraHeightOffset * -730775529 - 494588059 * client.baseValue;
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.ajm(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Replaces the top int with its EntityDefinition.getTemplateIndex result. With n entries, the
    * read and the write both use slot n-1, so the stack size ends where it began.
    */
   static final void pushConvertedValue(ScriptState state, byte dummy) {
      try {
         state.intStackSize -= 1649055365;
         int value = state.intStack[2086400589 * state.intStackSize];
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = EntityDefinition.getTemplateIndex(value, -2118214204);
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.aeq(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Discards the top int without reading it.
    */
   static final void popStack(ScriptState state, int dummy) {
      try {
         state.intStackSize -= 1649055365;
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.aoo(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Returns 0 unless value matches the CENTREPIECE flag value. On a match it returns 1 when bit 0
    * of flags is clear and 2 when it is set, so flags 6 gives 1 and flags 7 gives 2.
    */
   static byte getMatchFlag(int value, int flags, int dummy) {
      try {
         if(value != Flags.CENTREPIECE.value * -1431049271) {
            return (byte) 0;
         } else {
            return (flags & 1) == 0?(byte) 1:(byte) 2;
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.bz(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Reuses an entry from PoolEntry.pool when one is there and lowers poolSize. When the pool is
    * empty a new entry is made and poolSize is not touched.
    */
   static PoolEntry acquirePooled(int dummy) {
      try {
         PoolEntry entry = (PoolEntry)PoolEntry.pool.poll((byte) -72);
         if(null != entry) {
            PoolEntry.poolSize -= -1045140899;
            return entry;
         } else {
            return new PoolEntry();
         }
      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.h(")
				 .append(')')
				 .toString());
      }
   }

   /**
    * Loads a copy of the file for key and finds the queued task for its base variable's hash. It
    * then sets the task's valueX from resolveValue with input. When QueuedTask.created is set,
    * valueX is first seeded from the active context's componentIndex.
    */
   static void loadItem(int key, int input, int dummy) {
      try {
         FileEntry resolved = ModelData.assetLoader.loadFileCopy(key, (byte) -106);
         QueuedTask task = EntityUpdate.lookupCacheEntry(1, resolved.baseVar.hashId * -770259789);

         try {
            if(QueuedTask.created) {
               task.valueX = Constants2.activeContext.index.componentIndex(resolved.baseVar, -2026646633) * 661271399;
            }

            task.valueX = resolved.resolveValue(task.valueX * -1295632297, input, -702574561) * 661271399;
            // Detached only when no ResolveException occurs. Such an exception is reported with the
            // key as text instead of being rethrown.
            task.detach(2130444457);
         } catch (ResolveException ex) {
            FileStore2.reportError("" + key, ex, -1428490177);
         }

      } catch (RuntimeException runtimeexception) {
         throw SegmentState.wrapException(runtimeexception, new StringBuilder()
				 .append("tr.at(")
				 .append(')')
				 .toString());
      }
   }
}
