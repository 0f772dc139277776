package unnamed;

import java.awt.Desktop;

/**
 * Whether the machine can launch the standard start-up (the loader's first-commit name was
 * tryLaunch): the desktop can open the links it offers. Where it cannot, the loader takes the
 * alternate world archive (ScriptOpsHi.useAlternate).
 */
public class Platform {
	static boolean check(int guard) {
		try {
			return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
		} catch (RuntimeException e) {
			return false;
		}
	}
}
