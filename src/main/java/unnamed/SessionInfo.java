package unnamed;

/**
 * The account's user id from the game login reply.
 */
public class SessionInfo {
	// Stored scaled: read back as userId * -1228496661.
	static int userId;

	/** The user id as the status lookups take it (WaterState); 0 before a game login set it. */
	static long getId(int guard) {
		return userId * -1228496661;
	}
}
