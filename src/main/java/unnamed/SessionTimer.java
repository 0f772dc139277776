package unnamed;

/**
 * The server time sent in the game login reply.
 */
public class SessionTimer {
	// Stored scaled: read back as serverTime * -1408171369797456423L.
	static long serverTime;
}
