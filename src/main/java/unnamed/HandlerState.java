package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class HandlerState {

	static FileStore2 configArchive;
}
