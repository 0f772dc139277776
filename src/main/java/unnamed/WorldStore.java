package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class WorldStore {

	static FileStore2 store;
}
