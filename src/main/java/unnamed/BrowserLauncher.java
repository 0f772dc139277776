package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a page in the system's own browser. True when it was handed over; false sends the caller
 * to its fallback address.
 */
public class BrowserLauncher {
	static boolean open(String url, int mode, String language, int guard) {
		try {
			if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				return false;
			}
			Desktop.getDesktop().browse(new URI(url));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
