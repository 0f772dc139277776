package unnamed;

/**
 * Splits a packed tile coordinate (plane in the top 4 bits, x and y in 14 bits each, the packing
 * BlockDefinition and the map files use) into its three parts, for CanvasView.runCopyBytes, which
 * copies them onto the script's int stack.
 */
public class ValueUnpacker {

	static int[] unpack(int packed, int guard) {
		return new int[] {packed >>> 28, packed >>> 14 & 0x3fff, packed & 0x3fff};
	}
}
