package unnamed;

/**
 * The ignore list limit from the game login reply.
 */
public class SessionCounts {
	// Stored scaled: read back as ignoreLimit * 344505177.
	static int ignoreLimit;
}
