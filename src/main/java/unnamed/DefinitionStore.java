package unnamed;

/**
 * The chat phrase definitions (GroupDefinition), loaded on demand from the two phrase archives
 * and cached. Ids below 32768 come from the first archive, ids with bit 15 set from the second
 * (file id & 0x7fff); both keep their phrases in group 1, one file per phrase. Each loaded
 * phrase formats its slot values with the store's formatter.
 */
public class DefinitionStore {
	static final int PHRASE_GROUP = 1;

	final ComponentInfo language;
	final FileStore2 primary;
	final FileStore2 secondary;
	final ValueFormatter formatter;
	final CacheTable cache = new CacheTable(64);

	DefinitionStore(ComponentInfo language, FileStore2 primary, FileStore2 secondary, ValueFormatter formatter) {
		this.language = language;
		this.primary = primary;
		this.secondary = secondary;
		this.formatter = formatter;
	}

	/** The phrase with this id; a phrase the archive lacks decodes as an empty definition. */
	public GroupDefinition get(int id, int guard) {
		GroupDefinition definition;
		synchronized (this.cache) {
			definition = (GroupDefinition) this.cache.lookup((long) id);
		}
		if (definition != null) {
			return definition;
		}
		FileStore2 archive = (id & 0x8000) != 0 ? this.secondary : this.primary;
		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(PHRASE_GROUP, id & 0x7fff, -1144141127);
		}
		definition = new GroupDefinition();
		if (data != null) {
			definition.readAll(new ByteBuffer2(data), (byte) 0);
		}
		definition.codec = this.formatter;
		synchronized (this.cache) {
			this.cache.putWithCost(definition, (long) id, 1, 1998707364);
		}
		return definition;
	}
}
