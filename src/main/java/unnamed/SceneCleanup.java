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
			// Each loc change puts its slot's original back as it leaves, as the first commit's pass takes
			// out one the zone clear flagged (LocationObject.processLocation).
			for (LocationObject loc = (LocationObject) LocationObject.activeLocations.first(0); null != loc; loc = (LocationObject) LocationObject.activeLocations.next(0)) {
				loc.expired = true;
				LocationObject.processLocation(loc, false);
			}
			LocationObject.activeLocations.clear(guard);
		}
		if (LocationObject.pendingLocations != null) {
			// Each loc effect takes its model off its loc as it leaves, as that pass takes out a flagged one.
			for (LocationObject effect = (LocationObject) LocationObject.pendingLocations.first(0); null != effect; effect = (LocationObject) LocationObject.pendingLocations.next(0)) {
				effect.expired = true;
				LocationObject.processLocation(effect, true);
			}
			LocationObject.pendingLocations.clear(guard);
		}
	}
}
