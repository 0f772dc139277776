package unnamed;

/**
 * Loads the cursor definitions (CacheFile) from their group of the config archive (Build.cursors)
 * and keeps them by id, in the form of SpriteLoader. The start-up loader makes
 * SpriteStore.cursorStore with the other definition loaders.
 */
public class CursorLoader {
	final FileStore2 archive;
	final FileStore2 sprites;
	CacheTable definitions = new CacheTable(64);

	public CursorLoader(FileStore2 archive, FileStore2 spriteArchive) {
		this.archive = archive;
		this.sprites = spriteArchive;
	}

	/** The cached definition, or one decoded from the archive (a missing file gives the defaults). */
	CacheFile getCursorFile(int id, byte guard) {
		CacheFile definition;
		synchronized (this.definitions) {
			definition = (CacheFile) this.definitions.lookup(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.cursors.revision * -889377757, id, -1757925394);
		}
		definition = new CacheFile();
		definition.sprites = this.sprites;
		if (data != null) {
			definition.decode(new ByteBuffer2(data));
		}
		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}
		return definition;
	}
}
