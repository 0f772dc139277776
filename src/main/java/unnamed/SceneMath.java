package unnamed;

/**
 * The heading of a rotation (Matrix; see MathUtils), in the client's units of 16384 a turn.
 */
public class SceneMath {
	/** The yaw (turn about y), 0..16383. */
	static int toSceneY(Matrix q, int guard) {
		double yaw = Math.atan2(2.0 * (q.w * q.y + q.x * q.z), 1.0 - 2.0 * (q.x * q.x + q.y * q.y));
		return (int) (yaw * MathUtils.UNITS_PER_RADIAN) & 0x3FFF;
	}
}
