package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class CacheReader {

	static EntryTable sharedSource;
}
