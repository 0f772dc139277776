package unnamed;

/**
 * Holds the number of worlds in the world list (read through 1973276401) and the pending
 * counters cleared at login.
 */
public class Counts {
	static int regionCount;
	static int pendingCount;
	static int pending;
}
