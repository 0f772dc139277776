/*
 * Caches FileEntry objects by id for a ComponentBase, starting with 64 slots; resizeCache can swap
 * in a table of another size. Each loader does the lookup, the store read, the parse and the put
 * inside one synchronized block on cacheLock. Concurrent callers asking for the same id therefore
 * never both read the store. A null store is tolerated: every miss then yields an empty FileEntry
 * that records its scaled id and this loader as owner.
 */
package unnamed;

import java.util.Map;

public class ModelLoader extends ComponentBase {

	static Thread worker;
	public static final int defaultSize = 64;
	final FileStore2 store;
	/**
	 * This field is not final because resizeCache replaces it. Every access must hold cacheLock.
	 */
	CacheTable cache;
	/**
	 * A separate, fixed monitor is needed because cache itself is reassigned. Locking on the cache
	 * field would let threads synchronize on different objects before and after a resize.
	 */
	private final Object cacheLock = new Object();
	final Map loaders;
	public static long nextId;
	protected static SceneUtil[] pendingItems;

	/**
	 * Each of these methods holds cacheLock and forwards to one CacheTable operation on the
	 * current table.
	 */
	public void discardEntry(int id, byte unused) {
		try {
			synchronized (this.cacheLock) {
				this.cache.expireAged(id, (byte) 39);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.h(" + ')');
		}
	}

	public void eraseEntry(int id) {
		synchronized (this.cacheLock) {
			this.cache.expireAged(id, (byte) 26);
		}

	}

	public void clearAll(int unused) {
		try {
			synchronized (this.cacheLock) {
				this.cache.purgeTable(-1868949522);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.t(" + ')');
		}
	}

	/**
	 * Returns the cached entry, or loads, parses and caches a new one while still holding the
	 * lock. getFile, fetchFile, loadFileSafe and loadFileCopy follow the same steps, and only
	 * loadFileCopy wraps runtime failures.
	 */
	public FileEntry getFile(int id) {
		FileEntry entry;
		synchronized (this.cacheLock) {
			entry = (FileEntry) this.cache.lookup(id);
			if (null == entry) {
				byte[] data = null;
				if (null != this.store)
				data = this.store.getFileData(Build.entryConfig.revision * -889377757, id, -1384143672);

				entry = new FileEntry();
				entry.id = 1778594603 * id;
				entry.owner = this;
				if (null != data) {
					entry.load(new ByteBuffer2(data), false, 1399633655);
				}

				this.cache.put(entry, id);
			}

			return entry;
		}
	}

	public void trimEntry(int unused) {
		try {
			synchronized (this.cacheLock) {
				this.cache.dropLinked((byte) 17);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.a(" + ')');
		}
	}

	/**
	 * The old table is purged before it is replaced, so nothing carries over into the new one.
	 * Entries already returned to callers stay with them.
	 */
	public void resizeCache(int size, int unused) {
		try {
			synchronized (this.cacheLock) {
				this.cache.purgeTable(-316781833);
				this.cache = new CacheTable(size);
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.n(" + ')');
		}
	}

	@Override
	public FileEntry getDefinitionOrLoad(int id) {
		return this.getFile(id);
	}

	@Override
	public FileEntry loadDefinition(int id, int guard) {
		return this.getFile(id);
	}

	public FileEntry fetchFile(int id) {
		FileEntry entry;
		synchronized (this.cacheLock) {
			entry = (FileEntry) this.cache.lookup(id);
			if (null == entry) {
				byte[] data = null;
				if (null != this.store)
				data = this.store.getFileData(Build.entryConfig.revision * -889377757, id, -1512540408);

				entry = new FileEntry();
				entry.id = 1778594603 * id;
				entry.owner = this;
				if (null != data) {
					entry.load(new ByteBuffer2(data), false, -1982268853);
				}

				this.cache.put(entry, id);
			}

			return entry;
		}
	}

	public void trimAll() {
		synchronized (this.cacheLock) {
			this.cache.dropLinked((byte) -28);
		}

	}

	public FileEntry loadFileSafe(int id) {
		FileEntry entry;
		synchronized (this.cacheLock) {
			entry = (FileEntry) this.cache.lookup(id);
			if (null == entry) {
				byte[] data = null;
				if (null != this.store)
				data = this.store.getFileData(Build.entryConfig.revision * -889377757, id, -441380589);

				entry = new FileEntry();
				entry.id = 1778594603 * id;
				entry.owner = this;
				if (null != data) {
					entry.load(new ByteBuffer2(data), false, -289112711);
				}

				this.cache.put(entry, id);
			}

			return entry;
		}
	}

	public void releaseEntry(int id) {
		synchronized (this.cacheLock) {
			this.cache.expireAged(id, (byte) 67);
		}

	}

	public FileEntry loadFileCopy(int id, byte unused) {
		try {
			FileEntry entry;
			synchronized (this.cacheLock) {
				entry = (FileEntry) this.cache.lookup(id);
				if (null == entry) {
					byte[] data = null;
					if (null != this.store)
					data = this.store.getFileData(Build.entryConfig.revision * -889377757, id, -215807210);

					entry = new FileEntry();
					entry.id = 1778594603 * id;
					entry.owner = this;
					if (null != data) {
						entry.load(new ByteBuffer2(data), false, 1106702844);
					}

					this.cache.put(entry, id);
				}

				return entry;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.v(" + ')');
		}
	}

	/**
	 * Pops one string. If ScriptParser.findSuffix matches, the last character is removed, so "abc"
	 * with a matching suffix becomes "ab". The remaining text drives XpTable.popScriptArgs, and
	 * the npc is flagged as using scripts.
	 */
	static final void applyStringOp(NpcDefinition npc, ModelList list, ScriptState state, int unused) {
		try {
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			if (ScriptParser.findSuffix(text, state, (byte) -50) != null) {
				text = text.substring(0, text.length() - 1);
			}

			npc.scratchObjects = XpTable.popScriptArgs(text, state, (byte) 14);
			npc.usesScripts = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "aaw.ou(" + ')');
		}
	}

	/**
	 * The super count is the entryConfig file count, or 0 when there is no store, and the cache
	 * always starts at 64 slots.
	 */
	public ModelLoader(ClientContext context, ComponentInfo language, FileStore2 store, Map loaders) {
		super(context, language, store != null ? store.getFileCountOf(Build.entryConfig.revision * -889377757, -606727651) : 0);
		this.cache = new CacheTable(64);
		this.store = store;
		this.loaders = loaders;
	}

}
