package unnamed;

/**
 * Holds the world-map label font chosen by ValueAdapter.applyZoomLevel.
 */
public class FontSelection {
	static Font2 current;
}
