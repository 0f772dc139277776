package unnamed;

/**
 * The archive of frame groups that ResourceLoader2 reads its animation frames from; set once
 * through ResourceLoader2.setStores before any load.
 */
public class ArchiveSource2 {

	static FileStore2 store;
	/** The config loader the start-up steps create (GameLoader, LoaderState) and the cache-trim steps reach. */
	static SceneLoaderB sceneLoader;

	/** An instance is the config store the loader makes at stage TEN (SceneTiles.archiveSource). */
	final ClientContext context;
	final ComponentInfo language;
	final FileStore2 archive;

	ArchiveSource2(ClientContext context, ComponentInfo language, FileStore2 archive) {
		this.context = context;
		this.language = language;
		this.archive = archive;
	}
}
