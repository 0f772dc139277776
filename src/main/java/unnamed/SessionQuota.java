package unnamed;

/**
 * The per-session quota from the game login reply.
 */
public class SessionQuota {
	// Stored scaled: read back as quota * 1399626655.
	static int quota;
}
