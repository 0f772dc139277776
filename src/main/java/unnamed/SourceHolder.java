package unnamed;

/**
 * Holds the archive ResourceDecoder.setCurrentSource stores; nothing in the tree reads it yet.
 */
public class SourceHolder {

	static FileStore2 source;
}
