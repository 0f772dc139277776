package unnamed;

/**
 * Loads the hit-mark definitions (EntityDefinition) from their group of the config archive and keeps
 * them by id; the sprites they show are read from the sprite archive (modelArchive) into
 * modelCache, shared by all of them.
 */
public class SceneLoaderB {
	final FileStore2 archive;
	final FileStore2 modelArchive;
	CacheTable definitions = new CacheTable(64);
	CacheTable modelCache = new CacheTable(64);

	public SceneLoaderB(ClientContext context, ComponentInfo info, FileStore2 archive, FileStore2 modelArchive) {
		this.archive = archive;
		this.modelArchive = modelArchive;
		this.archive.getFileCountOf(Build.hitMarks.revision * -889377757, -606727651);
	}

	/**
	 * The cached definition, or one decoded from the archive. A missing file still gives a
	 * definition with its defaults, cached like any other.
	 */
	public EntityDefinition getDefinition(int id, int guard) {
		EntityDefinition definition;
		synchronized (this.definitions) {
			definition = (EntityDefinition) this.definitions.lookup(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.hitMarks.revision * -889377757, id, -1757925394);
		}
		definition = new EntityDefinition();
		definition.context = this;
		if (data != null) {
			definition.readOpcodes(new ByteBuffer2(data));
		}
		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}
		return definition;
	}

	/** Drops the entries the cache no longer holds strongly (the memory command, GlBufferCallbacks.resetSubsystems). */
	public void clearCache(byte guard) {
		synchronized (this.definitions) {
			this.definitions.dropLinked((byte) 0);
		}
		synchronized (this.modelCache) {
			this.modelCache.dropLinked((byte) 0);
		}
	}

	/** Drops every cached definition and sprite (the session's drop: logout, toolkit change). */
	public void apply(int guard) {
		synchronized (this.definitions) {
			this.definitions.purgeTable(0);
		}
		synchronized (this.modelCache) {
			this.modelCache.purgeTable(0);
		}
	}

	/** Expires the entries older than age. */
	public void setCacheSize(int age, int guard) {
		synchronized (this.definitions) {
			this.definitions.expireAged(age, (byte) 0);
		}
		synchronized (this.modelCache) {
			this.modelCache.expireAged(age, (byte) 0);
		}
	}
}
