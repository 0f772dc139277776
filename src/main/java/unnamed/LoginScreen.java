package unnamed;

/**
 * Ends a login attempt that failed: the response code is already stored (SaveState.setSlotIndex)
 * for the login interface to show, and the attempt stops being a pending one, so the next try
 * starts from the credentials again.
 */
public class LoginScreen {
	static void onLoginFailed(byte guard) {
		LoginManager.pendingLogin = false;
	}
}
