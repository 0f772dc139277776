package unnamed;

/**
 * The plane of the zone the server's zone updates apply to.
 */
public class MathHelper {

	// Kept multiplied: read back through 501902561.
	static int counter;
}
