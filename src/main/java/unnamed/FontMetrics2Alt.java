package unnamed;

/**
 * Holds the metrics of the world-map label font chosen by ValueAdapter.applyZoomLevel.
 */
public class FontMetrics2Alt {
	static ArrayUtil current;
}
