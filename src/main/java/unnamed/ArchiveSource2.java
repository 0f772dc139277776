package unnamed;

/**
 * The archive of frame groups that ResourceLoader2 reads its animation frames from; set once
 * through ResourceLoader2.setStores before any load.
 */
public class ArchiveSource2 {

	static FileStore2 store;
	/** The config loader the start-up steps create (GameLoader, LoaderState) and the cache-trim steps reach. */
	static SceneLoaderB sceneLoader;
}
