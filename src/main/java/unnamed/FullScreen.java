package unnamed;

import java.awt.Frame;

/**
 * The full-screen frame while the client runs in full-screen mode (window mode 3), else null.
 */
public class FullScreen {

	static Frame frame;
}
