package unnamed;

import java.awt.GraphicsEnvironment;

/**
 * Whether the screen can be taken over and its display mode changed, probed once at start; where
 * it can, the host that lists the modes and takes the full-screen frame (ScriptHandler.cachedFrame,
 * which every use reads only while this is set) is made with it.
 */
public class DisplaySupport {

	static boolean fullScreenSupported = probe();

	static boolean probe() {
		try {
			if (GraphicsEnvironment.isHeadless() || !GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported())
				return false;
			ScriptHandler.cachedFrame = new DisplayHost();
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
