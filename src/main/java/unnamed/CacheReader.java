package unnamed;

/**
 * Holds a table the start-up loader makes.
 */
public class CacheReader {

	static EntryTable sharedSource;

	/** The garbage collector whose collection time the performance report samples (ClientState2). */
	static java.lang.management.GarbageCollectorMXBean collectorBean;
}
