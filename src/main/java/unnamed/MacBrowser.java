package unnamed;

import java.io.IOException;

/**
 * Opens a URL in the default browser on macOS through the system's open command.
 */
public class MacBrowser {

	/**
	 * Hands the URL to open; when that cannot be started, the URL goes to the page's script
	 * launcher in the given mode instead.
	 */
	static void open(String url, int mode, String target, int guard) {
		try {
			java.lang.Runtime.getRuntime().exec(new String[] {"open", url});
		} catch (IOException exception) {
			UiEventQueue.matchesOpenJs(url, mode, (byte) 0);
		}
	}
}
