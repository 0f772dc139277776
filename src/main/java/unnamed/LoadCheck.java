package unnamed;

/**
 * Whether the update stream has loaded everything asked of it: no urgent or ready request and no
 * waiting or active one left (CacheHolder.cache); false while no stream exists.
 */
public class LoadCheck {

	static boolean isReady(byte guard) {
		SceneBase stream = CacheHolder.cache;
		return stream != null && stream.getPriorityCount(guard) == 0 && stream.getNormalCount(guard) == 0;
	}
}
