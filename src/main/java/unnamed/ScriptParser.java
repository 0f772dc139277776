package unnamed;

/**
 * Reads the optional trigger list of a script hook signature; also holds a few client-wide
 * values.
 */
public class ScriptParser {
	/**
	 * The height of the client area (read through -1808990081).
	 */
	static int viewportHeight;

	/**
	 * A signature ending in 'Y' is followed on the int stack by a count and that many ids, pushed
	 * first-to-last; they are popped and returned in that order. Any other signature pops nothing
	 * and gives null, so callers strip the last character only when the result is non-null.
	 */
	static int[] findSuffix(String signature, ScriptState state, byte guard) {
		if (signature.length() == 0 || signature.charAt(signature.length() - 1) != 'Y') {
			return null;
		}
		int count = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
		int[] ids = new int[count > 0 ? count : 0];
		for (int i = ids.length - 1; i >= 0; --i) {
			ids[i] = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
		}
		return ids;
	}

	/**
	 * Pops a hook's signature, its trigger list and its arguments, as the script ops that set a
	 * component's hook do (RegionArray.popStringField and its siblings), and gives the arguments
	 * back. For the setters whose hook the tree does not show (ScriptRunner.runScript and others).
	 */
	static Object[] popHook(ScriptState state) {
		String signature = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
		if (findSuffix(signature, state, (byte) 0) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		return XpTable.popScriptArgs(signature, state, (byte) 0);
	}

	/**
	 * Lays the root interface out again to the canvas size (LoaderState.baseOffset by
	 * ScriptOpcodes.sessionCount); force passes on to the layout. Nothing when no root is open.
	 */
	static void resetParser(boolean force, byte guard) {
		int root = client.rootInterface * -498080891;
		if (root != -1) {
			rootLayoutPending = !SceneUtil.loadIntoCache(root, null, guard);
			InterfaceLayout.resizeInterface(root, LoaderState.baseOffset * -317090421, ScriptOpcodes.sessionCount * -1727786011, force, guard);
			rootLaidOut = KeyCodec.groups[root];
		}
	}

	/** Set when the root's group was not in at its last layout, which could not lay it out (Dispatcher.drawInterface). */
	static boolean rootLayoutPending;

	// The group table's entry the root was last laid out with: another one means its group was dropped (a close of the
	// same interface open as a sub-interface) and loaded again since (Dispatcher.drawInterface), as ChatLog.laidOut.
	static ModelList rootLaidOut;
}
