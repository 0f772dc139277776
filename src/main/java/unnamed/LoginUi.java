package unnamed;

/**
 * The login screen's side of a cancelled login: LoginManager.disconnectIfActive (and
 * LocDefinitionTable.refreshState) close the connection, reset here, then end the attempt, the
 * same order as updateLoginState's own failures (close, state back to idle 1, failed).
 */
public class LoginUi {
	static void reset(byte guard) {
		// 1413406721 is the stored form of the idle state 1 (read back through -272556031).
		LoginManager.loginState = 1413406721;
	}
}
