package unnamed;

/**
 * The area's map loader (SceneView.peekState): whether a region waits to be built. MAP_UPDATE,
 * once read here as region data, is the environment's update (SceneTiles.setFocus), so nothing
 * in the tree hands it a region now.
 */
public class MapLoader {

	/**
	 * The state UpdateHandler's transient zone updates (sounds, projectiles, spot animations) are
	 * dropped in. SceneView.peekState answers its own loader, never this one, so they are kept.
	 */
	static final MapLoader EMPTY = new MapLoader();

	/** The hash of the region loaded last; -1 after reset (nothing loads one now). */
	static int loadedHash = -1;

	/** The region waiting to be built into the area; nothing in the tree sets one now. */
	RegionData pending;

	/** Forgets which region was loaded last (REBUILD_MAP). */
	static void reset(byte guard) {
		loadedHash = -1;
	}

	/**
	 * Whether a region waits to be built: zone updates are then kept for it whatever their
	 * coordinates, as the area they belong to is not laid out yet.
	 */
	boolean isReady(byte guard) {
		return this.pending != null;
	}
}
