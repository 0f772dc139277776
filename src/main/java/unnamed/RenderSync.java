package unnamed;

/**
 * Takes the two shared colour caches that CameraController2.clearPendingFlags releases
 * (CacheRefs): each taken cache is counted, and made on first take: the first is the BGR colour
 * table, the second the HSL to RGB table (ColourTables) that NewsLoader.drawGradient reads.
 */
public class RenderSync {

	static void sync(boolean takeFirst, boolean takeSecond, int guard) {
		if (takeFirst) {
			CacheRefs.firstRefCount += 897307415;
			if (CameraKind.cache == null) {
				ColourTables.get((byte) 0);
				CameraKind.cache = ColourTables.hslToBgr;
			}
		}
		if (takeSecond) {
			CacheRefs.secondRefCount += -1538288769;
			if (CacheRefs.secondCache == null) {
				CacheRefs.secondCache = ColourTables.get((byte) 0);
			}
		}
	}
}
