package unnamed;

/**
 * State of a token request sent by SessionManager: none, or sent and waiting.
 */
public class AuthState {
	static final AuthState NONE = new AuthState();
	static final AuthState PENDING = new AuthState();
}
