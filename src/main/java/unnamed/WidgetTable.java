package unnamed;

/**
 * Makes the audio manager's sound sources (ProjectileManager.getOrCreateUe). An instance is one
 * map-scene definition of ResourceCache (HashingUtil.isItemFree reads it as one).
 */
public class WidgetTable extends ObjectTypes {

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

	/** Decodes the map-scene definition. */
	void readFrom(ByteBuffer2 buffer, byte guard) {
		this.decode(buffer);
	}
}
