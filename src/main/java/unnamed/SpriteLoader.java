package unnamed;

/**
 * Loads the health-bar definitions (ObjectLoader) from their group of the config archive and keeps
 * them by id; the sprites they show are read from the sprite archive into one LoaderCache that all
 * of them share.
 */
public class SpriteLoader {
	final FileStore2 archive;
	CacheTable definitions = new CacheTable(64);
	final LoaderCache sprites;

	public SpriteLoader(ClientContext context, ComponentInfo info, FileStore2 archive, FileStore2 spriteArchive) {
		this.archive = archive;
		this.sprites = new LoaderCache(spriteArchive);
		this.archive.getFileCountOf(Build.healthBars.revision * -889377757, -606727651);
	}

	/**
	 * The cached definition, or one decoded from the archive. A missing file still gives a
	 * definition with its defaults, cached like any other.
	 */
	public ObjectLoader get(int id, byte guard) {
		ObjectLoader definition;
		synchronized (this.definitions) {
			definition = (ObjectLoader) this.definitions.lookup(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.healthBars.revision * -889377757, id, -1757925394);
		}
		definition = new ObjectLoader();
		definition.cache = this.sprites;
		if (data != null) {
			definition.readLoop(new ByteBuffer2(data), 0);
		}
		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}
		return definition;
	}

	/** Drops the entries the cache no longer holds strongly (the memory command, GlBufferCallbacks.resetSubsystems). */
	public void clearCache(int guard) {
		synchronized (this.definitions) {
			this.definitions.dropLinked((byte) 0);
		}
		synchronized (this.sprites.handles) {
			this.sprites.handles.dropLinked((byte) 0);
		}
	}

	/** Drops every cached definition and sprite (the session's drop: logout, toolkit change). */
	public void apply(byte guard) {
		synchronized (this.definitions) {
			this.definitions.purgeTable(0);
		}
		synchronized (this.sprites.handles) {
			this.sprites.handles.purgeTable(0);
		}
	}

	/** Expires the entries older than age. */
	public void setCacheSize(int age, byte guard) {
		synchronized (this.definitions) {
			this.definitions.expireAged(age, (byte) 0);
		}
		synchronized (this.sprites.handles) {
			this.sprites.handles.expireAged(age, (byte) 0);
		}
	}
}
