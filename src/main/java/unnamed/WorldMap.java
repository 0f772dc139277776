package unnamed;

/**
 * State of the world map while it loads and is shown (PrefetchInputStream.updateLoading steps
 * through loadState): the area being opened, the map archive, the fonts of its labels, the
 * visible tile window, the zoom and the small camera jitter of the loading view.
 */
public class WorldMap {
	static Annotation pendingLoad;
	static FileStore2 archive;
	// Stored scaled: read back as loadState * 799680781; 100 when the map is ready.
	static int loadState;
	static boolean reloading;
	static boolean targetLocked;
	// Stored scaled: read back as pendingTileX * 968826449 and pendingTileY * 1531823197; -1
	// when no tile is waiting to be centred.
	static int pendingTileX = 414782799;
	static int pendingTileY = -1564356597;
	static int viewX;
	static int viewY;
	static int viewWidth;
	static int viewHeight;
	static float zoom;
	static float zoomTarget;
	static int zoomHalf;
	static int jitterX;
	static int jitterY;
	static TileSet tileSet;
	// The map's markers (ActorInfo), positioned relative to viewX/viewY.
	static CacheStore markers = new CacheStore();
	// The label fonts and their factories, 3 rows of 5 sizes.
	static Font2[][] fonts = new Font2[3][5];
	static Object[][] fontFactories = new Object[3][5];

	/**
	 * Drops the map on logout: no area pending, nothing loaded, no tile waiting, and the label
	 * fonts released.
	 */
	static void reset(short guard) {
		pendingLoad = null;
		loadState = 0;
		reloading = false;
		targetLocked = false;
		pendingTileX = 414782799;
		pendingTileY = -1564356597;
		tileSet = null;
		markers.clear(0);
		fonts = new Font2[3][5];
		fontFactories = new Object[3][5];
	}
}
