package unnamed;

/**
 * The account's session flags from the game login reply.
 */
public class SessionFlags {
	// Stored scaled: read back as flags * 1720480487.
	static int flags;
}
