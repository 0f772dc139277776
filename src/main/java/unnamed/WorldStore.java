package unnamed;

/**
 * The enum tables (ConfigEntry), one file per id in an archive of their own: ids are split over
 * groups of 256 files (group id >>> 8, file id & 255), as the other stores with an archive of
 * their own (Build's fileBits 8). Each table is decoded on first use and cached.
 *
 * The static store is a cache archive opened by the start-up loader (the loading screen's).
 */
public class WorldStore {

	static FileStore2 store;

	final FileStore2 archive;
	final CacheTable cache = new CacheTable(64);

	WorldStore(ClientContext context, ComponentInfo language, FileStore2 archive) {
		this.archive = archive;
	}

	/** The table with this id; a table the archive lacks reads as an empty one. */
	public ConfigEntry getEntry(int id, byte guard) {
		synchronized (this.cache) {
			ConfigEntry entry = (ConfigEntry) this.cache.lookup(id);
			if (entry == null) {
				entry = new ConfigEntry();
				byte[] data = this.archive.getFileData(id >>> 8, id & 255, -1384143672);
				if (data != null) {
					entry.readAllRecords(new ByteBuffer2(data), (byte) 0);
				}
				this.cache.put(entry, id);
			}
			return entry;
		}
	}

	/** Drops every cached table (the cache-clear list of GlBufferCallbacks.resetSubsystems). */
	public void clearCache(int guard) {
		synchronized (this.cache) {
			this.cache.purgeTable(0);
		}
	}

	/** Drops the tables the cache no longer holds strongly (ImageSprite.clearSession). */
	public void apply(byte guard) {
		synchronized (this.cache) {
			this.cache.dropLinked((byte) 0);
		}
	}

	/** Expires the tables older than age (ToneSynth.initSlots). */
	public void setCacheSize(int age, byte guard) {
		synchronized (this.cache) {
			this.cache.expireAged(age, (byte) 0);
		}
	}
}
