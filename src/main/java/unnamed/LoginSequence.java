package unnamed;

/**
 * The login sequence number from the game login reply.
 */
public class LoginSequence {
	// Stored scaled: read back as sequenceNumber * 931216437.
	static int sequenceNumber;
}
