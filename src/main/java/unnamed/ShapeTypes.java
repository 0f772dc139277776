package unnamed;

/**
 * The vertical placements by stored id.
 */
public class ShapeTypes {

	/** A new array of every placement, indexed by stored id. */
	static Canvas2[] getTypes(int guard) {
		return new Canvas2[] {Canvas2.TOP, Canvas2.MIDDLE, Canvas2.BOTTOM};
	}
}
