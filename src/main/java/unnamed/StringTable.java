// Stand-in: the client's table of hidden strings; its encoded entries are not in the tree and are not reproduced.
package unnamed;

/**
 * Strings the client keeps out of plain sight, fetched by index (Renderer2.parseBooleanOption asks
 * for the two 7-character name prefixes, entries 0 and 1). Only the lookup's shape is here: the
 * entries stay unset, so a lookup gives null until the real table is supplied.
 */
public class StringTable {

	/** The table's entries, by index; none is filled in this tree. */
	static final String[] entries = new String[2];

	static String get(int index, int guard) {
		return entries[index];
	}
}
