package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class FontHolder {

	static FileStore2 archive;
	/** The metrics of the small (p11) font, loaded with it by MapHints.loadModels. */
	static ArrayUtil data;
}
