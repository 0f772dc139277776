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
}
