package unnamed;

/**
 * The login reply code kept for a later login step: 52 (a notice follows) or the 29/45 codes that
 * carry extra bytes. Stored scaled: read back as avCount * -1509857791.
 */
public class LoginStatus {
	static int avCount;
}
