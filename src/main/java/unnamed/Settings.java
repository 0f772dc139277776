package unnamed;

public class Settings {

	/** Set for machines with little memory: optional archives are not opened and caches stay small. */
	static boolean lowMemory;
	/** Capacity of the PoolEntry.entries array pool; stored times 1693982639, read with -1868392625. */
	static int poolSize;
	/**
	 * The colour of right-click menu text (read through -1877852729).
	 */
	static int textColor;
	/**
	 * The render flags the hint-arrow models in Caches.cache are built with (AnimFrameSet.loadCachedModel),
	 * stored times -1932184765 and read with -1677627029. ViewMode2.applySettings hands every model cache
	 * its flags; this cache's setter is not in the tree, so the models are built with none.
	 */
	static int frameSeed;
}
