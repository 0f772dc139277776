package unnamed;

/**
 * Checks text against the number format ArrayMath.parseIntRadix reads, by reading it.
 */
public class NumberUtils {

	/**
	 * Whether parseIntRadix would accept the text: an optional leading '-' (or '+' when signed is
	 * set), then at least one digit of the radix, the value staying within int range.
	 */
	static boolean isNumber(CharSequence text, int radix, boolean signed, byte guard) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("" + radix);
		}
		try {
			ArrayMath.parseIntRadix(text, radix, signed, (byte) 0);
			return true;
		} catch (WrappedException failure) {
			if (failure.getCause() instanceof NumberFormatException) {
				return false;
			}
			throw failure;
		}
	}
}
