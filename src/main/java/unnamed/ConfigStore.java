package unnamed;

/**
 * Loads the sound-area records (ConfigReader: the envelope of a type-31 map sound) from their
 * group of the config archive (Build.soundAreas) and keeps them by id. The start-up loader makes
 * areas with the other definition loaders.
 */
public class ConfigStore {

	/** The sound-area records MapSceneBuilder reads for type-31 map sounds. */
	public static ConfigStore areas;

	final FileStore2 archive;
	CacheTable records = new CacheTable(64);

	public ConfigStore(ClientContext context, ComponentInfo info, FileStore2 archive) {
		this.archive = archive;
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
			data = this.archive.getFileData(Build.soundAreas.revision * -889377757, id, -1757925394);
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
