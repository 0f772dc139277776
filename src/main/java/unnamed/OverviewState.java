package unnamed;

/**
 * Holds the width of the world-map view in map units (read through -327122785), kept for the
 * overview rectangle and for scripts.
 */
public class OverviewState {
	static int viewWidth;
}
