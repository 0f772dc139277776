package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class Entries {

	static FileStore2 archive;
}
