package unnamed;

/**
 * The current token request state; SessionManager reports null as AuthState.NONE.
 */
public class AuthHolder {
	static AuthState state;
}
