package unnamed;

/**
 * Holds the item definition list the client loads at start-up, which the scene, script and
 * appearance code look item definitions up in.
 */
public class ObjectTypeTable {
	/** The item definition list; set once the loaders are made. */
	static ItemLoader defs;
}
