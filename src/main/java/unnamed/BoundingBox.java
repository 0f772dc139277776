package unnamed;

/**
 * An axis-aligned box in model units, as a loc type may give for its model: the lower and upper
 * corner on each axis.
 */
public class BoundingBox {
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;
}
