package unnamed;

/**
 * Clears what the client placed in the old map area before a new one is built (REBUILD_MAP,
 * RegionRebuild): ground item piles, spot animations on tiles and the queued loc changes.
 */
public class SceneCleanup {

	static void clear(int guard) {
		// Each pile leaves its tile with its record, as the first commit's zone clear and item removal
		// take a pile out (CLEAR_ZONE, UpdateHandler): REBUILD_MAP builds no new scene.
		Tile base = client.scene.getBaseTile(0);
		for (MinimapRenderer pile = (MinimapRenderer) client.groundItems.firstNodeAt(0); null != pile; pile = (MinimapRenderer) client.groundItems.nextNode(0)) {
			long key = pile.key * -1217890216061950703L;
			pile.unlink(0);
			SceneTileLoader.updateTileObjects((int) (key >> 28 & 3L), (int) (key & 0x3fffL) - -223336775 * base.x, (int) (key >> 14 & 0x3fffL) - 2078507111 * base.y, 0);
		}
		client.graphicObjects.clear();
		if (LocationObject.activeLocations != null) {
			LocationObject.activeLocations.clear(guard);
		}
		if (LocationObject.pendingLocations != null) {
			LocationObject.pendingLocations.clear(guard);
		}
	}
}
