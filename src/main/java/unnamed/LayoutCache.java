package unnamed;

/**
 * The menu skin (SettingsStore.setLayoutState): reset puts the menus back on the default look
 * before a skin is loaded, dropping the sprites and fonts of the previous one.
 */
public class LayoutCache {

	static void reset(byte guard) {
		DialogState.customLayout = false;
		ValueKind.clearCaches(guard);
	}
}
