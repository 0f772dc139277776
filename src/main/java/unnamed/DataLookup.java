package unnamed;

/**
 * Holds the enum tables the start-up loader makes.
 */
public class DataLookup {

	static WorldStore worldStore;
}
