package unnamed;

/**
 * The refusal code of the last handshake the server turned down (login state 30); 0 while none.
 */
public class LoginErrors {
	static int lastCode;

	/** Keeps the code of the refusal that ends the login attempt. */
	static void reset(int code, int guard) {
		lastCode = code;
	}
}
