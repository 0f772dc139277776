package unnamed;

/**
 * Holds the counter ObjectDefinition5.nextSeed steps on each call (added to as 1187657035 a step,
 * read back through 530426979); it starts at 0.
 */
public class Counters {

	static int seedCounter;
}
