package unnamed;

/**
 * The layout the client runs with (MiscUtil.getLayoutMode): extended picks camera mode 5, seen
 * through CameraController.cameraState, over the classic camera, mode 3. Nothing in the tree sets
 * extended, so a game starts in mode 3 until the server switches modes (OPEN_TAB).
 */
public class LayoutSettings {
	static final LayoutSettings current = new LayoutSettings();

	boolean extended;
}
