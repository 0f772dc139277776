/*
 * Holds a region's x, y, width, height and depth, each stored through its own fixed multiplier,
 * together with a plain visible flag.
 */
package unnamed;

public class RegionDescriptor extends AbstractEngine {

	boolean visible;

	int y;

	int depth;

	int height;

	int width;

	int x;

	public static int counter;

	RegionDescriptor(int x, int y, int width, int height, int depth, boolean visible) {
		super();
		try {
			this.x = 1037498051 * x;
			this.y = -1320983683 * y;
			this.width = -92968989 * width;
			this.height = -1329427789 * height;
			this.depth = -1002449443 * depth;
			this.visible = visible;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "agv.<init>(" + ')');
		}
	}
}
