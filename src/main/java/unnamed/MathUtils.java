package unnamed;

/**
 * Angles of a rotation (Matrix, a quaternion turned yaw about y, then pitch about x, then roll),
 * in the client's units of 16384 a turn.
 */
public class MathUtils {
	static final double UNITS_PER_RADIAN = 16384.0 / (2.0 * Math.PI);

	/** The pitch (turn about x), 0..16383. */
	static int toSceneX(Matrix q, short guard) {
		double s = 2.0 * (q.w * q.x - q.y * q.z);
		double pitch = Math.asin(Math.max(-1.0, Math.min(1.0, s)));
		return (int) (pitch * UNITS_PER_RADIAN) & 0x3FFF;
	}
}
