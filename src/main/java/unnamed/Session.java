package unnamed;

/**
 * A failure raised while a session's native parts start (caught at startup and reported with
 * its detail and code), and the holder of the session's world entries: the world the client is
 * logged in to or connecting to, and the one chosen next.
 */
public class Session extends RuntimeException {
	static PageState current;
	/** The world chosen next (WORLD_PENDING); none, world -1 (stored as 20897637), until then. */
	static PageState pending = new PageState();
	static {
		pending.worldId = 20897637;
	}

	public String detail;
	// Stored scaled: read back as code * 1870378277.
	public int code;
}
