package unnamed;

/**
 * The zone the server's zone updates apply to: its scene-local base x (a multiple of 8).
 */
public class Origin {

	// Kept multiplied: read back through 1363051749.
	static int baseX;
}
