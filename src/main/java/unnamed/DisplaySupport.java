package unnamed;

import java.awt.GraphicsEnvironment;

/**
 * Whether the screen can be taken over and its display mode changed, probed once at start.
 */
public class DisplaySupport {

	static boolean fullScreenSupported = probe();

	static boolean probe() {
		try {
			return !GraphicsEnvironment.isHeadless() && GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported();
		} catch (RuntimeException e) {
			return false;
		}
	}
}
