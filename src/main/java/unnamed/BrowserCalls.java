package unnamed;

// Stand-in: the bridge to the page's JavaScript, which no Java 17 runtime offers an applet.

/**
 * Calls into the web page that hosted the client (zap/unzap after login, loggedout, the date
 * cookie). With no browser to reach, every call fails with an IllegalStateException, which each
 * caller catches and ignores.
 */
public class BrowserCalls {
	static void call(Object applet, String function, byte guard) {
		throw new IllegalStateException("no browser for " + function);
	}

	static void execute(Object applet, String script, int guard) {
		throw new IllegalStateException("no browser for script");
	}

	/**
	 * Tells the page the debug state changed (AnimFrameSet.updateDebugState, debug mode only). The
	 * caller does not catch, and with no page there is no one to tell, so nothing is sent.
	 */
	void notify(int guard) {
	}

	/** Asks the page for a value (EntityRenderer's bridge flag through Messages.handler). */
	Object query(int guard) {
		throw new IllegalStateException("no browser to query");
	}
}
