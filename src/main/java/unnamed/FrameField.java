package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class FrameField {

	static FileStore2 archive;
}
