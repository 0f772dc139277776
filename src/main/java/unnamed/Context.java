package unnamed;

public class Context {
	/** Entries held in PoolEntry.entries; stored times -1600813491, read with 602350213. */
	static int poolSize;
}
