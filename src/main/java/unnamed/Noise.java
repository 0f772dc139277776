package unnamed;

/**
 * Value noise on the integer lattice: a fixed pseudo-random value per point, smoothed with its
 * neighbours. The same point always gives the same value, from 0 to 255.
 */
public class Noise {

	/** The smoothed value at (x, y): a quarter from the point, the rest from its eight neighbours. */
	static int sample(int x, int y, int guard) {
		int corners = raw(x - 1, y - 1) + raw(x + 1, y - 1) + raw(x - 1, y + 1) + raw(x + 1, y + 1);
		int sides = raw(x - 1, y) + raw(x + 1, y) + raw(x, y - 1) + raw(x, y + 1);
		int centre = raw(x, y);
		return corners / 16 + sides / 8 + centre / 4;
	}

	/** The unsmoothed value at (x, y), 0 to 255: MaskType's lattice hash. */
	static int raw(int x, int y) {
		return MaskType.hashMix(x, y, 0);
	}
}
