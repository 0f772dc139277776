package unnamed;

/**
 * Tracks the start-up stage the loader is in.
 */
public class ItemCursor {

	/** The stage being run; null until the loader first updates. */
	static KeyType current;

	/** The login name kept by GameLoader.reset, given back once loading has finished again. */
	static String savedMode;
}
