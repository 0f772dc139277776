package unnamed;

/**
 * Loads the map-scene definitions (ObjectTypes) from their group of the config archive and keeps
 * them by id; their sprites are read from the sprite archive into one shared LoaderCache (the
 * form of SpriteLoader). The loader set-up must create mapScenes once the archives are open.
 */
public class ObjectInfoLookup {

	/** The map-scene definitions the minimap draws from. */
	public static ObjectInfoLookup mapScenes;

	final FileStore2 archive;
	/** The config group holding the definitions, one file per id. */
	final int group;
	CacheTable definitions = new CacheTable(64);
	final LoaderCache sprites;

	public ObjectInfoLookup(FileStore2 archive, int group, FileStore2 spriteArchive) {
		this.archive = archive;
		this.group = group;
		this.sprites = new LoaderCache(spriteArchive);
	}

	/** The cached definition, or one decoded from the archive (a missing file gives the defaults). */
	public ObjectTypes get(int id, int guard) {
		ObjectTypes definition;
		synchronized (this.definitions) {
			definition = (ObjectTypes) this.definitions.lookup(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(this.group, id, -1757925394);
		}
		definition = new ObjectTypes();
		definition.cache = this.sprites;
		if (data != null) {
			definition.decode(new ByteBuffer2(data));
		}
		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}
		return definition;
	}
}
