package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class SessionHolder {

	/** The password kept by GameLoader.reset, given back once loading has finished again. */
	static String current;

	static FileStore2 sceneArchive;
}
