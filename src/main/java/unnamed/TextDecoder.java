package unnamed;

/**
 * Turns a name hash of TextEncoder.hashName back into its characters: base 37, the most
 * significant digit first, digit 0 '_', 1-26 'a'-'z' and 27-36 '0'-'9'.
 */
public class TextDecoder {

	static final char[] DIGITS = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

	/**
	 * The name of hash, or null when no name hashes to it: 0 or below, 12 digits or more past the
	 * hash limit, or a last digit 0 (hashName divides trailing zero digits out).
	 */
	static String decode(long hash) {
		if (hash <= 0L || hash >= 6582952005840035281L || hash % 37L == 0L) {
			return null;
		}
		char[] chars = new char[12];
		int start = chars.length;
		while (hash != 0L) {
			chars[--start] = DIGITS[(int) (hash % 37L)];
			hash /= 37L;
		}
		return new String(chars, start, chars.length - start);
	}
}
