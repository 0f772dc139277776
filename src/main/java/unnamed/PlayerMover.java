package unnamed;

/**
 * Text encoding helpers.
 */
public class PlayerMover {

	/** The x tile of the target position report (ClientState2), read x1975950303; nothing sets it yet. */
	static int targetX;

	/**
	 * The Windows-1252 byte of a character; '?' for a character the code page lacks.
	 */
	static byte encodeChar(char c, int guard) {
		if (c > 0 && c < 128 || c >= 160 && c <= 255) {
			return (byte) c;
		}
		for (int i = 0; i < Cp1252Table.highChars.length; i++) {
			if (Cp1252Table.highChars[i] == c && c != 0) {
				return (byte) (128 + i);
			}
		}
		return (byte) '?';
	}

	/**
	 * Marks a component as changed after a script or packet set one of its values. Nothing in the
	 * tree reads the mark: the callers' written class also holds encodeChar, and no first-commit
	 * class holds either, so what the original did with a changed component is not shown.
	 */
	static void invalidate(NpcDefinition component, int guard) {
		if (component != null) {
			component.dirty = true;
		}
	}

	static void invalidate(NpcDefinition component, byte guard) {
		invalidate(component, (int) guard);
	}
}
