package unnamed;

/**
 * Loads and caches NPC types (LocType) from the config archive, and caches the models built from
 * them: secondaryCache for full animated builds, tertiaryCache for the light ones. Mesh parts come
 * from indexStore. Type id n is file n & 255 of group n >>> 8.
 */
public class ResourceCache3 {
	final ClientContext loaderType;
	final FileStore2 archive;
	final FileStore2 indexStore;
	final boolean enabled;
	final CacheTable types = new CacheTable(64);
	final CacheTable secondaryCache = new CacheTable(50);
	final CacheTable tertiaryCache = new CacheTable(5);
	int pendingIndex;

	public ResourceCache3(ClientContext loaderType, ComponentInfo info, boolean enabled, FileStore2 archive,
			FileStore2 indexStore) {
		this.loaderType = loaderType;
		this.enabled = enabled;
		this.archive = archive;
		this.indexStore = indexStore;
	}

	public LocType loadComponent(int id, int guard) {
		LocType type;
		synchronized (this.types) {
			type = (LocType) this.types.lookup((long) id);
		}
		if (type != null) {
			return type;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(id >>> 8, id & 255, guard);
		}
		type = new LocType();
		type.caches = this;
		if (data != null) {
			type.decodeAll(new ByteBuffer2(data), (byte) 0);
		}
		type.initDefaults(0);
		synchronized (this.types) {
			this.types.put(type, (long) id);
		}
		return type;
	}

	/** Drops every decoded type and every built model; they are made again on next use. */
	public void clearEntries(int guard) {
		synchronized (this.types) {
			this.types.clearTable();
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.clearTable();
		}
		synchronized (this.tertiaryCache) {
			this.tertiaryCache.clearTable();
		}
	}

	/** Drops the decoded types and built models older than age (ToneSynth.initSlots' cache ageing). */
	public void resizeCache(int age, byte guard) {
		synchronized (this.types) {
			this.types.expireAged(age, (byte) 0);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.expireAged(age, (byte) 0);
		}
		synchronized (this.tertiaryCache) {
			this.tertiaryCache.expireAged(age, (byte) 0);
		}
	}
}
