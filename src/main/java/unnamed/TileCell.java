package unnamed;

/**
 * Where one model part of a scene node was last drawn on screen, for picking: a circle of radius
 * extent around (centreX, centreY). visible is cleared when the part was not drawn, and results
 * are only queued for nodes with at least one visible part.
 */
public class TileCell {
	boolean visible;
	int centreX;
	int centreY;
	int extent;

	/** True when (x, y) lies within extent of the centre of a visible part. */
	boolean contains(int x, int y) {
		if (!this.visible) {
			return false;
		}
		long dx = x - this.centreX;
		long dy = y - this.centreY;
		return dx * dx + dy * dy <= (long) this.extent * this.extent;
	}
}
