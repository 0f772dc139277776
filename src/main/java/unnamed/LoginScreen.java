package unnamed;

/**
 * Ends a login attempt that failed: the response code is already stored (SaveState.setSlotIndex)
 * for the login interface to show, and the attempt stops being a pending one, so the next try
 * starts from the credentials again.
 *
 * An instance is the login screen the client shows (client.loginScreen): the loader shows it
 * once loading is done and again after a toolkit switch (SessionReset.apply).
 */
public class LoginScreen {
	static void onLoginFailed(byte guard) {
		LoginManager.pendingLogin = false;
	}

	/**
	 * Clears the response the screen shows: both response codes (lobby and game flow) go back
	 * to -2, their value before any reply (stored as LoginManager declares them).
	 */
	void reset(byte guard) {
		LoginManager.lastRequestA = 2082963346;
		LoginManager.lastRequestB = -38812250;
	}
}
