package unnamed;

/**
 * The first of the overlay passes over the drawn world view (SceneManager.loadRegion).
 */
public class RegionPrep {
	/**
	 * Clips the active toolkit to the world view (x, y, width, height) so that the overlay passes
	 * after it draw inside the view only. The two 256 arguments are the fixed bounds every pass gets.
	 */
	static void prepare(int x, int y, int width, int height, int boundsX, int boundsY, byte guard) {
		if (SceneBase.activeCache != null) {
			SceneBase.activeCache.setClip(x, y, x + width, y + height);
		}
	}
}
