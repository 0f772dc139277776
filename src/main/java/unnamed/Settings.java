package unnamed;

public class Settings {

	/** Set for machines with little memory: optional archives are not opened and caches stay small. */
	static boolean lowMemory;
}
