package unnamed;

/**
 * A point in the world on a plane: x, y (height) and z in world units. The fields are kept
 * multiplied, as every caller reads them. Copies come from a small pool (WidgetHelper.obtainCopy).
 */
public class Item {
	static Item[] pool = new Item[64];
	static int poolCount;

	public int plane;
	public int x;
	public int y;
	public int z;

	public Item(int plane, int x, int y, int z) {
		this.plane = plane * 1405829535;
		this.x = x * -1761771013;
		this.y = y * 1167860507;
		this.z = z * 762140315;
	}

	public Item(Item other) {
		copyFrom(other, (byte) 0);
	}

	public void copyFrom(Item other, byte guard) {
		this.plane = other.plane;
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	/** The point as a new vector (from the ColorVector pool). */
	public ColorVector toVector(int guard) {
		return ColorVector.create((float) (this.x * -225615565), (float) (this.y * -1595048173),
				(float) (this.z * -2070437997));
	}
}
