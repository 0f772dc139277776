package unnamed;

/**
 * The shape of a component's sprite kept for clipping: for each row, where the opaque pixels
 * start and how many there are, and the toolkit's mask made from those rows. spriteId tells which
 * sprite the shape was taken from.
 */
public class SpriteMask {
	int width;
	int height;
	int[] clipLengths;
	int[] clipOffsets;
	MaskData mask;
	int spriteId;

	SpriteMask(int width, int height, int[] clipLengths, int[] clipOffsets, MaskData mask, int spriteId) {
		this.width = width * -388030571;
		this.height = height * -345653277;
		this.clipLengths = clipLengths;
		this.clipOffsets = clipOffsets;
		this.mask = mask;
		this.spriteId = spriteId * -429556221;
	}

	/** Whether (x, y) falls on an opaque pixel of the shape. */
	public boolean contains(int x, int y, int guard) {
		if (y < 0 || y >= clipOffsets.length) {
			return false;
		}
		int start = clipOffsets[y];
		return x >= start && x < start + clipLengths[y];
	}
}
