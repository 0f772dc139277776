package unnamed;

/**
 * Shows the login screen afresh, at the end of loading and after a toolkit switch
 * (GameLoader, LoaderState, ArrayUtil.reloadScene; LoaderState's first-commit form was "show"):
 * the response of an earlier attempt is no longer shown.
 */
public class SessionReset {
	static void apply(LoginScreen screen, int guard) {
		screen.reset((byte) 0);
	}
}
