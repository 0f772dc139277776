package unnamed;

/**
 * Reference counts of the two shared caches that CameraController2.clearPendingFlags releases:
 * when a count drops to zero its cache (CameraKind.cache for the first, secondCache for the
 * second) is dropped. Counts are stored multiplied: firstRefCount moves in steps of 897307415
 * and is read as firstRefCount * 1230017703; secondRefCount moves in steps of -1538288769 and is
 * read as secondRefCount * 1456745599.
 */
public class CacheRefs {
	static int firstRefCount;
	static int secondRefCount;
	/** The second shared cache; only its holder's release (clearPendingFlags) is in the tree. */
	static Object secondCache;
}
