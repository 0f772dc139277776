package unnamed;

/**
 * Holds the left edge of the world-map view in map units (read through 2130089453), kept for the
 * overview rectangle.
 */
public class ViewportState {
	static int viewX;
}
