package unnamed;

/**
 * The enum tables (ConfigEntry), one file per id in an archive of their own: ids are split over
 * groups of 256 files (group id >>> 8, file id & 255), as the other stores with an archive of
 * their own (Build's fileBits 8). Each table is decoded on first use and cached.
 *
 * The static store is a cache archive opened by the start-up loader (the loading screen's).
 */
public class WorldStore extends CachedArchive {

	static FileStore2 store;

	WorldStore(ClientContext context, ComponentInfo language, FileStore2 archive) {
		super(archive);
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
}
