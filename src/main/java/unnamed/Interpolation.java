package unnamed;

/**
 * Cosine interpolation between two lattice values, which gives smooth joins between cells.
 */
public class Interpolation {

	/** The value at offset from a toward b, where size is the full step (offset 0 gives a). */
	static int interpolate(int a, int b, int offset, int size, int guard) {
		double weight = (1.0 - Math.cos(Math.PI * offset / size)) / 2.0;
		return a + (int) ((b - a) * weight);
	}
}
