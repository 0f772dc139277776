package unnamed;

/**
 * Whether a map area is built (SceneView.getMode): NONE before its scene has been built
 * (RegionRebuild), LOADED once it has.
 */
public class ModeConstants {
	static final ModeConstants NONE = new ModeConstants();
	static final ModeConstants LOADED = new ModeConstants();
}
