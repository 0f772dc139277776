package unnamed;

/**
 * The archive of frame groups that ResourceLoader2 reads its animation frames from; set once
 * through ResourceLoader2.setStores before any load.
 */
public class ArchiveSource2 {

	static FileStore2 store;
}
