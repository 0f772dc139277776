package unnamed;

/**
 * The account's remaining member days from the login reply.
 */
public class AccountInfo {
	// Stored scaled: read back as memberDays * 1988333937.
	static int memberDays;
}
