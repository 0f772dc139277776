package unnamed;

/**
 * The config-archive loader the start-up steps make as ConditionGate.objectLoader (GameLoader,
 * LoaderState). The client reaches it only through the three cache lists (clear, trim, expire),
 * so it holds just its archive and its definition cache.
 */
public class GameObjectLoader {

	final FileStore2 archive;
	final CacheTable cache = new CacheTable(64);

	GameObjectLoader(ClientContext context, ComponentInfo language, FileStore2 archive) {
		this.archive = archive;
	}

	/** Drops every cached entry (GlBufferCallbacks.resetSubsystems). */
	public void clearCache(int guard) {
		synchronized (this.cache) {
			this.cache.purgeTable(0);
		}
	}

	/** Drops the entries the cache no longer holds strongly (ImageSprite.clearSession). */
	public void apply(byte guard) {
		synchronized (this.cache) {
			this.cache.dropLinked((byte) 0);
		}
	}

	/** Expires the entries older than age (ToneSynth.initSlots). */
	public void setCacheSize(int age, byte guard) {
		synchronized (this.cache) {
			this.cache.expireAged(age, (byte) 0);
		}
	}
}
