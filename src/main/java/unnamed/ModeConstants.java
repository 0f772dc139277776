package unnamed;

/**
 * Whether a map area shows a region (SceneView.getMode): NONE before the server has named one
 * (REBUILD_MAP), LOADED once it has.
 */
public class ModeConstants {
	static final ModeConstants NONE = new ModeConstants();
	static final ModeConstants LOADED = new ModeConstants();
}
