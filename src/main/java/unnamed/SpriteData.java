package unnamed;

/**
 * A full-screen display mode: width and height in pixels, colour depth (kind) and refresh rate
 * (bottom). The values are kept multiplied, as their readers expect.
 */
public class SpriteData {
	public int width;
	public int height;
	public int kind;
	public int bottom;

	/**
	 * The number of sprites the loader waits for: the ten ClientOptions.loadSettings names, of which
	 * ArrayIterator.count gives the ready ones.
	 */
	static int total(int guard) {
		return 10;
	}
}
