package unnamed;

/**
 * Clears what the client placed in the old map area before a new one is built (REBUILD_MAP,
 * RegionRebuild): ground item piles, spot animations on tiles and the queued loc changes.
 */
public class SceneCleanup {

	static void clear(int guard) {
		client.groundItems.clear();
		client.graphicObjects.clear();
		if (LocationObject.activeLocations != null) {
			LocationObject.activeLocations.clear(guard);
		}
		if (LocationObject.pendingLocations != null) {
			LocationObject.pendingLocations.clear(guard);
		}
	}
}
