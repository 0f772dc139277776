package unnamed;

/**
 * What the applet-configured loading screen (LoadingScreen) drops when it starts, restarts or
 * changes level: the offscreen image it paints into, so the next paint makes it again at the
 * canvas's current size (its size is otherwise fixed at first paint). Settled here from the
 * three callers; the tree shows nothing else they could clear.
 */
public class ActionResult {
	static void clear(byte guard) {
		ArrayUtil.offscreenImage = null;
	}
}
