package unnamed;

/**
 * Holds the vertical placement of the tooltip box, set with the rest of its layout.
 */
public class RenderTarget {
	static Canvas2 canvas;

	private static final java.util.Random random = new java.util.Random();

	/** A random int for a script (ViewMode2.pushRandomValue). */
	static int nextValue(int guard) {
		return random.nextInt();
	}
}
