package unnamed;

/**
 * Holds a cache archive opened by the start-up loader.
 */
public class Kinds {

	static FileStore2 archive;
	/** Every Kind, indexed by its value (UpdateRecord reads kinds by index). */
	static Kind[] all(int guard) {
		return new Kind[] { Kind.NONE, Kind.ONE, Kind.TWO, Kind.THREE, Kind.FIFTH, Kind.LAST };
	}
}
