package unnamed;

/**
 * Loads the sound-area records (ConfigReader: the envelope of a type-31 map sound) from their
 * group of the config archive and keeps them by id. The loader set-up must create areas once the
 * config archive is open.
 */
public class ConfigStore {

	/** The sound-area records MapSceneBuilder reads for type-31 map sounds. */
	public static ConfigStore areas;

	final FileStore2 archive;
	/** The config group holding the records, one file per id. */
	final int group;
	CacheTable records = new CacheTable(64);

	public ConfigStore(FileStore2 archive, int group) {
		this.archive = archive;
		this.group = group;
	}

	/** The cached record, or one decoded from the archive (a missing file gives the defaults). */
	public ConfigReader get(int id, int guard) {
		ConfigReader record;
		synchronized (this.records) {
			record = (ConfigReader) this.records.lookup(id);
		}
		if (record != null) {
			return record;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(this.group, id, -1757925394);
		}
		record = new ConfigReader();
		if (data != null) {
			record.readLoop(new ByteBuffer2(data));
		}
		synchronized (this.records) {
			this.records.put(record, id);
		}
		return record;
	}
}
