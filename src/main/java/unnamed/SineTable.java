package unnamed;

/**
 * The blend weight of a 12-bit fraction (4096 = 1.0) on a half cosine wave: 0 at 0, 2048 at the
 * middle, close to 4096 at the end, flat at both ends so that noise cells join smoothly.
 */
public class SineTable {
	static final int[] values = new int[4096];

	static {
		for (int i = 0; i < 4096; i++) {
			values[i] = (int) ((1.0 - Math.cos(Math.PI * i / 4096.0)) * 2048.0);
		}
	}
}
