package unnamed;

/**
 * Opens the right-click menu at the mouse (AnimationEntry.ensureAccountState), through Lookups.openMenuAt.
 */
public class QuickActions {
	static void openMenu(byte guard) {
		Lookups.openMenuAt(TextureTarget.mouse.getX(guard), TextureTarget.mouse.getY(guard), guard);
	}
}
