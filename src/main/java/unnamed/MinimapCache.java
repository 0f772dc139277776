package unnamed;

public class MinimapCache {
	/** The minimap image of the current scene, drawn once per build and then reused. */
	static ModelHandle sprite;
}
