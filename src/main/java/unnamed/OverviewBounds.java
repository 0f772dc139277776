package unnamed;

/**
 * Holds the height of the world-map view in map units (read through -1937847029), kept for the
 * overview rectangle and for scripts.
 */
public class OverviewBounds {
	static int viewHeight;
}
