package unnamed;

/**
 * The sprites the health-bar definitions (ObjectLoader) show: the archive they are read from and
 * the renderer handles already made, keyed by sprite id. One instance is shared by every
 * definition of a SpriteLoader.
 */
public class LoaderCache {
	final FileStore2 store;
	CacheTable handles = new CacheTable(64);

	LoaderCache(FileStore2 store) {
		this.store = store;
	}
}
