package unnamed;

/**
 * The 16-bit HSL to RGB table that ColourWeight.initColourTables builds, and an optional
 * replacement table for model colours.
 */
public class ColourTables {

	static int[] hslToRgb;

	/** The same table with red and blue swapped (0xBBGGRR), built alongside it. */
	static int[] hslToBgr;

	/** When set, a model's raw 16-bit colour indexes this table instead of being converted. */
	static int[] colourOverrides;

	/** The HSL to RGB table, built on first use. */
	static int[] get(byte guard) {
		ColourWeight.initColourTables((byte) 0);
		return hslToRgb;
	}
}
