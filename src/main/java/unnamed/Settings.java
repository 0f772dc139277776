package unnamed;

public class Settings {

	/** Set for machines with little memory: optional archives are not opened and caches stay small. */
	static boolean lowMemory;
	/** Capacity of the DesktopEvent.pool array pool; stored times 1693982639, read with -1868392625. */
	static int poolSize;
	/**
	 * The colour of right-click menu text (read through -1877852729).
	 */
	static int textColor;
	/**
	 * The render flags the hint-arrow models in Caches.cache are built with (AnimFrameSet.loadCachedModel),
	 * stored times -1932184765 and read with -1677627029. ViewMode2.applySettings hands every model cache
	 * its flags; this cache's are set by setRenderFlags.
	 */
	static int frameSeed;

	/** Builds the hint-arrow models with flags from now on; the ones built with the old flags are dropped. */
	static void setRenderFlags(int flags, byte guard) {
		frameSeed = flags * -1932184765;
		synchronized (Caches.cache) {
			Caches.cache.purgeTable(0);
		}
	}
}
