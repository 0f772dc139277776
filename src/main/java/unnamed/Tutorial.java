package unnamed;

/**
 * Whether the account is still in the tutorial, from the game login reply.
 */
public class Tutorial {
	static boolean active;
}
