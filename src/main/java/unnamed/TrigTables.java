package unnamed;

/**
 * Sine and cosine of the 16384-step angle (a full turn is 16384), scaled by 16384, and the
 * conversion of such an angle to radians.
 */
public class TrigTables {
	public static int[] sin = new int[16384];
	public static int[] cos = new int[16384];

	static {
		double step = 3.834951969714103E-4;
		for (int angle = 0; angle < 16384; angle++) {
			sin[angle] = (int) (16384.0 * Math.sin(angle * step));
			cos[angle] = (int) (16384.0 * Math.cos(angle * step));
		}
	}

	public static float toRadians(int angle) {
		return (float) (angle * 3.834951969714103E-4);
	}
}
