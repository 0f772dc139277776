package unnamed;

/**
 * Text helpers for packet strings.
 */
public class StringUtil {

	/**
	 * The number of bytes the string takes in a packet, without its terminator: packet strings
	 * are written one Windows-1252 byte per character.
	 */
	static int encodedLength(String text, int guard) {
		return text.length();
	}
}
