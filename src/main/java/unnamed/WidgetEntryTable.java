package unnamed;

import java.util.HashMap;

/**
 * Loads the scripts' int tables (WidgetEntry) by id from their group of the config archive on
 * first use and keeps them. An id without data gives an empty table.
 */
public class WidgetEntryTable {

	final FileStore2 archive;
	final HashMap<Integer, WidgetEntry> cache = new HashMap<>();

	WidgetEntryTable(FileStore2 archive) {
		this.archive = archive;
	}

	WidgetEntry get(int id, int guard) {
		Integer key = Integer.valueOf(id);
		WidgetEntry entry;
		synchronized (this.cache) {
			entry = this.cache.get(key);
		}
		if (entry != null) {
			return entry;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.intTables.revision * -889377757, id, -1886370516);
		}
		entry = new WidgetEntry();
		if (data != null) {
			entry.decode(new ByteBuffer2(data));
		}
		synchronized (this.cache) {
			this.cache.put(key, entry);
		}
		return entry;
	}
}
