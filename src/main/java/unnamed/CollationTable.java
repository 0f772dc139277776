package unnamed;

/**
 * Sort weights for localised comparison (XpTable.compareLocalized).
 */
public class CollationTable {

	/**
	 * The second letter a ligature expands to (ß gives s, æ and œ give e), or
	 * Character.MIN_VALUE for any other character.
	 */
	static char fold(char c, int guard) {
		switch (c) {
		case '\u00df':
			return 's';
		case '\u00c6':
		case '\u0152':
			return 'E';
		case '\u00e6':
		case '\u0153':
			return 'e';
		default:
			return Character.MIN_VALUE;
		}
	}

	/**
	 * Orders characters by the base letter they map to, an accented or ligature form right after
	 * its base letter; forms of one letter by their own code, so no two characters weigh the same.
	 */
	static int collationWeight(char c, ComponentInfo language, byte guard) {
		char base = CharMapping.mapChar(c, language, 0);
		return (base << 16) + (base != c ? c : 0);
	}
}
