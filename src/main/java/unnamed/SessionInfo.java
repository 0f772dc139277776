package unnamed;

/**
 * The account's user id from the game login reply.
 */
public class SessionInfo {
	// Stored scaled: read back as userId * -1228496661.
	static int userId;
}
