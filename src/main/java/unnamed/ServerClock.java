package unnamed;

/**
 * The difference between the server's clock and this machine's, from the login reply.
 */
public class ServerClock {
	// Stored scaled: read back as offset * -1190779292040395471L.
	static long offset;
}
