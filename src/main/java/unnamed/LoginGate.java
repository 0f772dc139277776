package unnamed;

/**
 * Whether a new login may be requested: only while no login handshake is running
 * (LoginManager.loginState at its idle state 1).
 */
public class LoginGate {
	static boolean canRequest(byte guard) {
		return LoginManager.loginState * -272556031 == 1;
	}
}
