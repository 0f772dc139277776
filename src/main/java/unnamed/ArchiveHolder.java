package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class ArchiveHolder {

	static FileStore2 archive;
}
