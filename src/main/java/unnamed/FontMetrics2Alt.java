package unnamed;

/**
 * Holds the metrics of the world-map label font chosen by Runtime.selectFont.
 */
public class FontMetrics2Alt {
	static ArrayUtil current;
}
