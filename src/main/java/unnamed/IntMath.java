package unnamed;

/**
 * Integer helpers.
 */
public class IntMath {

	/**
	 * value modulo divisor, in 0 .. divisor - 1 for a positive divisor even when value is
	 * negative: -1 mod 3 is 2.
	 */
	static int positiveMod(int value, int divisor, int guard) {
		int remainder = value % divisor;
		return remainder < 0 ? remainder + divisor : remainder;
	}
}
