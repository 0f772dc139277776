package unnamed;

/**
 * The heading of a rotation: the angle about the vertical axis of its forward (0, 0, 1) vector.
 */
public class MatrixHeading {
	/** Radians, atan2 of the turned forward vector's x over its z (0 looks along +z). */
	public static float headingOf(Matrix rotation, byte guard) {
		ColorVector forward = ColorVector.create(0.0F, 0.0F, 1.0F);
		forward.rotate(rotation);
		float heading = (float) Math.atan2(forward.x, forward.z);
		forward.release();
		return heading;
	}
}
