/*
 * Loads EntityDefinition2 records from primaryStore and keeps them in primaryCache. A second
 * CacheTable, secondaryCache, is sized, expired, purged and swept alongside it, but nothing here
 * reads from it or fills it. fetchFile and getFile follow the same path: a lookup under the
 * cache's lock, then on a miss a read of file data under the store's lock, decoding into a new
 * definition, and insertion back into the cache. Every maintenance method locks primaryCache and
 * then secondaryCache in separate blocks, so no two locks are ever held at once.
 */
package unnamed;

public class CacheManager {
	
	public static int count;
	
	final FileStore2 backupStore;
    CacheTable secondaryCache;
	
	public static final int SMALL_SIZE = 64;
	
	final FileStore2 primaryStore;
    CacheTable primaryCache;
	
	public static final int DEFAULT_SIZE = 128;
	
	public static int lastIndex;
	
	static int flags;

	/**
	 * Creates the tables with 128 and 64 slots, the values of DEFAULT_SIZE and SMALL_SIZE, then
	 * asks primaryStore for a file count whose result is not kept.
	 */
	public CacheManager(ClientContext context, ComponentInfo info, FileStore2 primaryStore, FileStore2 backupStore) {
		try {
			this.primaryCache = new CacheTable(128);
			this.secondaryCache = new CacheTable(64);
			this.primaryStore = primaryStore;
			this.backupStore = backupStore;
			this.primaryStore.getFileCountOf(-889377757 * Build.entityDefinitions.revision, -606727651);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.<init>(" + ')');
		}
	}

	/**
	 * Replaces both tables with new ones of the given sizes, so every entry cached before is
	 * dropped with the old tables; reset does the same without the exception wrapper.
	 */
	public void resize(int primarySize, int secondarySize, short flag) {
		try {
			this.primaryCache = new CacheTable(primarySize);
			this.secondaryCache = new CacheTable(secondarySize);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.t(" + ')');
		}
	}

	/**
	 * Returns the cached definition for id or builds one. If the store returns null data, the
	 * definition keeps its defaults and is still finished and cached, so a missing file is cached
	 * too. No lock is held while building, so two threads missing on the same id can each build
	 * and put a definition.
	 */
	public EntityDefinition2 fetchFile(int id, int flag) {
		try {
			EntityDefinition2 cached;
			synchronized (primaryCache) {
				cached = (EntityDefinition2) primaryCache.lookup(id);
			}

			if (null != cached) {
				return cached;
			}

			byte[] data;
			synchronized (primaryStore) {
				data = primaryStore.getFileData(Build.entityDefinitions.revision * -889377757, id, -1757925394);
			}

			EntityDefinition2 definition = new EntityDefinition2();
			definition.sortKey = id * 691341381;
			definition.context = this;
			if (null != data) {
				definition.readOpcodes(new ByteBuffer2(data), 1755096874);
			}

			// Runs after decoding, so it sees either the decoded opcodes or, when no data was
			// found, the defaults.
			definition.recomputeBoundsChecked(-1369138613);
			synchronized (primaryCache) {
				primaryCache.put(definition, id);
			}
			return definition;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.v(" + ')');
		}
	}

	/**
	 * Passes id to expireAged on the primary table and then the secondary; removeEntry and evict
	 * make the same two calls without wrapping exceptions.
	 */
	public void expireEntry(int id, int flag) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.expireAged(id, (byte) 51);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.expireAged(id, (byte) 53);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.a(" + ')');
		}
	}

	/**
	 * Purges both tables in turn; clear, compact, dispose and trim make the same pair of
	 * purgeTable calls but do not wrap exceptions.
	 */
	public void clearAll(byte flag) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.purgeTable(-1288534338);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.purgeTable(-662034559);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.h(" + ')');
		}
	}

	public void removeEntry(int id) {
		synchronized (primaryCache) {
			primaryCache.expireAged(id, (byte) 125);
		}

		synchronized (secondaryCache) {
			secondaryCache.expireAged(id, (byte) 10);
		}
	}

	public void evict(int id) {
		synchronized (primaryCache) {
			primaryCache.expireAged(id, (byte) 28);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireAged(id, (byte) 39);
		}
	}

	public void reset(int primarySize, int secondarySize) {
		primaryCache = new CacheTable(primarySize);
		secondaryCache = new CacheTable(secondarySize);
	}

	public void clear() {
		synchronized (primaryCache) {
			primaryCache.purgeTable(-1454235295);
		}
		synchronized (secondaryCache) {
			secondaryCache.purgeTable(561739874);
		}
	}

	public void compact() {
		synchronized (primaryCache) {
			primaryCache.purgeTable(-555021045);
		}
		synchronized (secondaryCache) {
			secondaryCache.purgeTable(-1652487649);
		}
	}

	public void dispose() {
		synchronized (primaryCache) {
			primaryCache.purgeTable(-57644451);
		}
		synchronized (secondaryCache) {
			secondaryCache.purgeTable(-1964764038);
		}
	}

	public void trim() {
		synchronized (primaryCache) {
			primaryCache.purgeTable(344909088);
		}
		synchronized (secondaryCache) {
			secondaryCache.purgeTable(-294078556);
		}
	}

	/**
	 * Follows the same steps as fetchFile without the exception wrapper; keep the two in step when
	 * changing the load or decode order.
	 */
	public EntityDefinition2 getFile(int id) {
		EntityDefinition2 cached;
		synchronized (primaryCache) {
			cached = (EntityDefinition2) primaryCache.lookup(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (primaryStore) {
				data = primaryStore.getFileData(Build.entityDefinitions.revision * -889377757, id, -502376188);
			}

			EntityDefinition2 definition = new EntityDefinition2();
			definition.sortKey = id * 691341381;
			definition.context = this;
			if (null != data) {
				definition.readOpcodes(new ByteBuffer2(data), 1755096874);
			}

			definition.recomputeBoundsChecked(992022725);
			synchronized (primaryCache) {
				primaryCache.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Calls dropLinked on both tables, primary first; sweep does the same without the wrapper.
	 */
	public void releaseAll(short flag) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.dropLinked((byte) 88);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.dropLinked((byte) 74);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.n(" + ')');
		}
	}

	public void sweep() {
		synchronized (primaryCache) {
			primaryCache.dropLinked((byte) 1);
		}
		synchronized (secondaryCache) {
			secondaryCache.dropLinked((byte) 71);
		}
	}

	/**
	 * Reads two unsigned bytes in order, so each value is 0 to 255; the bytes 3 and 200 give
	 * RequirementPair(3, 200).
	 */
	static RequirementPair readRange(ByteBuffer2 buffer, int flag) {
		try {
			int first = buffer.readUnsignedByte(-172963527);
			int second = buffer.readUnsignedByte(-243865940);
			return new RequirementPair(first, second);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.h(" + ')');
		}
	}

	/**
	 * Takes a string from the script's string stack and drops its last character when
	 * ScriptParser.findSuffix returns non-null, so a 4-character string keeps its first 3.
	 * labelText is set from XpTable.popScriptArgs on the result, and usesScripts is set to true.
	 * An empty string with a suffix match makes substring throw, and that exception is wrapped.
	 */
	static final void setLabelFromStack(NpcDefinition definition, ModelList list, ScriptState state, int flag) {
		try {
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			if (ScriptParser.findSuffix(text, state, (byte) -16) != null) {
				text = text.substring(0, text.length() - 1);
			}

			definition.labelText = XpTable.popScriptArgs(text, state, (byte) 61);
			definition.usesScripts = true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "to.ls(" + ')');
		}
	}
}
