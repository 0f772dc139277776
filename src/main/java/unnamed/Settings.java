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
}
