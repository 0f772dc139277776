package unnamed;

/**
 * Ring sizes for the three quality modes (0..2) and the masks that wrap an index into them.
 */
public class MaskTable {
	public static final int[] sizes = {128, 256, 512};
	public static final int[] masks = {127, 255, 511};
}
