package unnamed;

import java.text.Normalizer;

/**
 * Maps a character to the base letter it sorts as: accents are dropped and the ligatures
 * ß, æ and œ give their first letter (CollationTable.fold gives the second).
 */
public class CharMapping {

	static char mapChar(char c, ComponentInfo language, int guard) {
		switch (c) {
		case '\u00df':
			return 's';
		case '\u00c6':
			return 'A';
		case '\u00e6':
			return 'a';
		case '\u0152':
			return 'O';
		case '\u0153':
			return 'o';
		default:
			break;
		}
		if (c < 0xc0) {
			return c;
		}
		String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
		return decomposed.isEmpty() ? c : decomposed.charAt(0);
	}
}
