package unnamed;

/**
 * The active user count from the game login reply.
 */
public class ActiveUsers {
	// Stored scaled: read back as activeCount * -155395315.
	static int activeCount;
}
