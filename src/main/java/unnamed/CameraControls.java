package unnamed;

/**
 * The server's return of the camera to the player (CAMERA_RESET, CAMERA_RESET_SMOOTH).
 */
public class CameraControls {

	/**
	 * Ends scripted camera moves and shakes by going back to the layout's camera mode, as RESET_TAB
	 * does (ModelCache.resetClientState with MiscUtil.getLayoutMode). A smooth reset keeps the
	 * mode-5 camera clock running so the camera eases back; otherwise the clock restarts
	 * (CameraTiming.lastUpdateTime 0, "not started") and the camera is placed at once.
	 */
	static void reset(boolean smooth, byte guard) {
		ModelCache.resetClientState(MiscUtil.getLayoutMode(guard), guard);
		if (!smooth) {
			CameraTiming.lastUpdateTime = 0L;
		}
	}
}
