package unnamed;

/**
 * A definition loader over one archive with a cache of 64 decoded entries, which the client's
 * session cache lists clear (clearCache), trim of what nothing else holds (apply) and age
 * (setCacheSize). WorldStore, DataLookup and GameObjectLoader are such loaders.
 */
class CachedArchive {

	final FileStore2 archive;
	final CacheTable cache = new CacheTable(64);

	CachedArchive(FileStore2 archive) {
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
