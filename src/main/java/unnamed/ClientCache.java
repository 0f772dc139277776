package unnamed;

/**
 * Holds the appearance block the cutscene start packet carries for the local player: the cutscene's
 * player actors (ModelHolder with a negative variant) are built from it, and leaving the cutscene drops it.
 */
public class ClientCache {

	static ByteBuffer2 defaultAppearance;

	/**
	 * The world view has been drawn into (x, y, width, height) (SceneManager.loadRegion, after its
	 * overlays): the interface areas over it are marked for redraw (InterfaceType.markVisibleAreas).
	 */
	static void updateRegion(int x, int y, int width, int height, int guard) {
		InterfaceType.markVisibleAreas(x, y, width, height, (byte) 0);
	}
}
