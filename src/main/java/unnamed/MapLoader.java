package unnamed;

/**
 * Takes the region data the server sends for a map area (MAP_UPDATE) and keeps it for the area's
 * build: the latest region and its hash. A region whose hash was loaded already is not taken
 * again until reset (REBUILD_MAP) forgets what was loaded.
 */
public class MapLoader {

	/**
	 * The state UpdateHandler's transient zone updates (sounds, projectiles, spot animations) are
	 * dropped in. SceneView.peekState answers its own loader, never this one, so they are kept.
	 */
	static final MapLoader EMPTY = new MapLoader();

	/** The hash of the region loaded last; -1 after reset. */
	static int loadedHash = -1;

	/** The region waiting to be built into the area; null when none was sent or it failed to decode. */
	RegionData pending;

	/** The hash of the pending region. */
	int pendingHash = -1;

	/** The area the pending region is for. */
	SceneView target;

	/**
	 * Keeps the region for the area unless the same hash was loaded last; the area's view is
	 * marked out of date either way a new region is taken.
	 */
	void load(SceneView view, RegionData region, int hash, int guard) {
		if (hash != -1 && hash == loadedHash) {
			return;
		}
		loadedHash = hash;
		this.target = view;
		this.pending = region;
		this.pendingHash = hash;
		if (view != null) {
			view.getMapView(guard).invalidate(guard);
		}
	}

	/** Forgets which region was loaded last, so the next MAP_UPDATE is taken whatever its hash. */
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
