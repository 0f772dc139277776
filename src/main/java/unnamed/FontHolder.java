package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class FontHolder {

	static FileStore2 archive;
}
