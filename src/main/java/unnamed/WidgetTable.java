package unnamed;

/**
 * Makes the audio manager's sound sources (ProjectileManager.getOrCreateUe).
 */
public class WidgetTable {

	/** The scripts' int tables by id, made by the start-up loader. */
	static WidgetEntryTable table;

	/**
	 * A new source for file id of archive that reports its loading to listener; the effects it makes
	 * play through the mixer (Renderer3.renderer). The tree holds one kind of source, LoadingTask,
	 * which reads the whole file: a streamed track (music archive) is loaded the same way, and the
	 * cache argument, which only a streaming source would use, is not read.
	 */
	static ClientAccess create(FileStore2 archive, int id, TaskListener listener, boolean streamed, CacheTable cache,
			byte guard) {
		return new LoadingTask(archive, id, Renderer3.renderer, listener);
	}

	// The instance side: one entry of ResourceCache (the Build.current group of the config archive).

	/** The cache the entry was read through, which holds the archives its parts load from. */
	ResourceCache owner;

	/** The entry's definition bytes as read; null when its file had none. */
	byte[] data;

	/**
	 * Keeps the rest of the buffer, from its position, as the entry's definition. The tree shows no
	 * reader of this kind's fields, so its opcodes are not split out here.
	 */
	void readFrom(ByteBuffer2 buffer, byte guard) {
		int start = buffer.position * 1704009187;
		this.data = java.util.Arrays.copyOfRange(buffer.data, start, buffer.data.length);
		buffer.position = buffer.data.length * 229576651;
	}
}
