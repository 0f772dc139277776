package unnamed;

/**
 * Holds the client's loaded preferences and a few shared tables read while building models.
 */
public class CachePersistence {

	/** The preferences read from the preferences file at start-up and saved back on change. */
	public static SaveState preferences;

	/**
	 * Recolour targets per body channel: frameTable[ch][k][i] replaces AnimFrameSet.recolorSource[ch][k]
	 * for the colour index i the channel has chosen.
	 */
	public static short[][][] frameTable;

	/**
	 * Share of the maximum heap in use, 0..100.
	 */
	public static int memoryPercent(int guard) {
		java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
		long used = runtime.totalMemory() - runtime.freeMemory();
		return (int) (used * 100L / runtime.maxMemory());
	}
}
