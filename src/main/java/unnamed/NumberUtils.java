package unnamed;

/**
 * Checks text against the number format ArrayMath.parseIntRadix reads.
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
		boolean negative = false;
		boolean hasDigit = false;
		int result = 0;
		int length = text.length();
		for (int i = 0; i < length; ++i) {
			int ch = text.charAt(i);
			if (i == 0) {
				if (ch == '-') {
					negative = true;
					continue;
				}
				if (ch == '+' && signed) {
					continue;
				}
			}
			if (ch >= '0' && ch <= '9') {
				ch -= '0';
			} else if (ch >= 'A' && ch <= 'Z') {
				ch -= 55;
			} else if (ch >= 'a' && ch <= 'z') {
				ch -= 87;
			} else {
				return false;
			}
			if (ch >= radix) {
				return false;
			}
			if (negative) {
				ch = -ch;
			}
			int next = ch + radix * result;
			if (next / radix != result) {
				return false;
			}
			result = next;
			hasDigit = true;
		}
		return hasDigit;
	}
}
