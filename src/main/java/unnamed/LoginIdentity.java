package unnamed;

/**
 * The hash of the account logging in: of the username for a credentials login, else the session
 * token (LoginManager.buildLoginPacket). Stored scaled: read back as accountHash *
 * 1766102651848863017L.
 */
public class LoginIdentity {
	static long accountHash;
}
