package unnamed;

/**
 * Holds one of the menu layout's sprite handles; SettingsStore.setLayoutState drops it when the
 * layout changes. Nothing in the tree builds it yet.
 */
public class AssetHolder {

	static Object cachedAsset;
}
