package unnamed;

/**
 * Holds the sprite group of the tooltip box's background panel, stored multiplied; read it as
 * viewValue * -1414124185.
 */
public class ViewState {
	static int viewValue;

	/** The menu entry the mouse text shows: the first of the open menu, its action id in cursor. */
	static TimedConfig hoveredEntry;

	/*
	 * An instance is the definition loader the start-up loader keeps in PacketType2.viewState; the
	 * session cache lists clear, trim and age its cache with the other loaders'.
	 */
	final CacheTable cache;
	final FileStore2 store;

	ViewState(ClientContext context, ComponentInfo language, FileStore2 store) {
		this.cache = new CacheTable(64);
		this.store = store;
	}

	/** Drops every cached definition. */
	void clearCache(byte guard) {
		synchronized (this.cache) {
			this.cache.purgeTable(0);
		}
	}

	/** Drops the cached definitions that nothing else holds. */
	void checkSetting(byte guard) {
		synchronized (this.cache) {
			this.cache.dropLinked((byte) 0);
		}
	}

	/** Drops the cached definitions older than the given age. */
	void setCacheSize(int age, int guard) {
		synchronized (this.cache) {
			this.cache.expireAged(age, (byte) 0);
		}
	}
}
