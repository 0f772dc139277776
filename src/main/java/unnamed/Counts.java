package unnamed;

/**
 * Holds the number of worlds in the world list (read through 1973276401) and the height the
 * camera looks at (Counts.pending, cleared at login).
 */
public class Counts {
	static int regionCount;
	static int pending;
}
