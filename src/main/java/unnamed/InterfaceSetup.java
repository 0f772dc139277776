package unnamed;

/**
 * Opening the root interface, and the settings of the guest clan (CLAN_SETTINGS_FULL / _DELTA
 * with the guest flag; null when the client holds none).
 */
public class InterfaceSetup {
	static PackedRecordTable guestClanSettings;

	/**
	 * Loads the root interface's group with keys (null for none) and runs its load scripts
	 * (event 0), as SubInterfaces.attach does for a sub-interface. The caller lays it out first.
	 */
	static void loadRoot(int interfaceId, int[] keys, int guard) {
		if (SceneUtil.loadIntoCache(interfaceId, keys, guard)) {
			LoaderState.refreshWidget(interfaceId, 0, 0);
		}
	}
}
