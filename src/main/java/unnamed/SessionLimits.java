package unnamed;

/**
 * The friends list limit from the game login reply.
 */
public class SessionLimits {
	// Stored scaled: read back as maxFriends * 1492322143.
	static int maxFriends;
}
