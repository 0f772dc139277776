package unnamed;

/**
 * The characters ObjectDefinition3.isAllowedChar lets through besides letters and digits: the name
 * separators (the set ValueTag.isSeparatorChar tests) and the printable ASCII symbols. The tree
 * holds no other list of them; these two are settled here.
 */
public class InputRules {
	static final char[] extraChars = {'\u00a0', ' ', '_', '-'};

	static final char[] symbolChars = symbols();

	private static char[] symbols() {
		StringBuilder list = new StringBuilder();
		for (char c = '!'; c <= '~'; ++c) {
			if (!Character.isLetterOrDigit(c)) {
				list.append(c);
			}
		}
		return list.toString().toCharArray();
	}
}
