package unnamed;

/**
 * Whether the modifier key (key code 82, the one ClientState2's teleport check also tests) is
 * held on the client's keyboard.
 */
public class ModifierKeys {
	static boolean isHeld(int guard) {
		return ClientContext.keyboard != null && ClientContext.keyboard.isKeyDown(82, guard);
	}
}
