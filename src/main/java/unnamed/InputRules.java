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

	/**
	 * Hooks run before a script writes an int to a GROUP_FOUR (synced settings) variable
	 * (ScriptRunner2.executeScriptOp); empty until something registers one.
	 */
	static final java.util.List<java.util.function.Consumer<BaseComponent>> intChangeHooks = new java.util.ArrayList<>();

	static void beforeIntChange(BaseComponent variable, int guard) {
		for (java.util.function.Consumer<BaseComponent> hook : intChangeHooks) {
			hook.accept(variable);
		}
	}
}
