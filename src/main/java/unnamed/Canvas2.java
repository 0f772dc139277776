package unnamed;

/**
 * How a box is placed down a span: against its top, in its middle or against its bottom. The
 * order of the constants is the order of their stored ids (see ShapeTypes.getTypes).
 */
public class Canvas2 {
	public static final Canvas2 TOP = new Canvas2(0);
	public static final Canvas2 MIDDLE = new Canvas2(1);
	public static final Canvas2 BOTTOM = new Canvas2(2);

	final int id;

	Canvas2(int id) {
		this.id = id;
	}

	/** Where a box of the given size starts in a span of spanSize. */
	int alignY(int size, int spanSize, int guard) {
		switch (this.id) {
		case 1:
			return (spanSize - size) / 2;
		case 2:
			return spanSize - size;
		default:
			return 0;
		}
	}
}
