package unnamed;

/**
 * Loads the map-scene definitions (ObjectTypes) from their group of the config archive
 * (Build.mapScenes) and keeps them by id; their sprites are read from the sprite archive into one
 * shared LoaderCache (the form of SpriteLoader). The start-up loader makes mapScenes with the
 * other definition loaders.
 */
public class ObjectInfoLookup {

	/** The map-scene definitions the minimap draws from. */
	public static ObjectInfoLookup mapScenes;

	final FileStore2 archive;
	CacheTable definitions = new CacheTable(64);
	final LoaderCache sprites;

	public ObjectInfoLookup(ClientContext context, ComponentInfo info, FileStore2 archive, FileStore2 spriteArchive) {
		this.archive = archive;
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
			data = this.archive.getFileData(Build.mapScenes.revision * -889377757, id, -1757925394);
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
