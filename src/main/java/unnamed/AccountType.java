package unnamed;

/**
 * The account type byte from the game login reply.
 */
public class AccountType {
	// Stored scaled: read back as value * -39252725.
	static int value;
}
