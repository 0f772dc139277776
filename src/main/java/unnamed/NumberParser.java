package unnamed;

/**
 * Parses decimal numbers typed by the player.
 */
public class NumberParser {

	/**
	 * The signed decimal value of the text; the text must already have passed
	 * TimedName.isValidNumber.
	 */
	static int parseInt(CharSequence text, byte guard) {
		return ArrayMath.parseIntRadix(text, 10, true, guard);
	}
}
