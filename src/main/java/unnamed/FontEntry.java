package unnamed;

/**
 * One glyph image of a font as the sprite archive stores it: an indexed image, each pixel an index
 * into the palette (0 is transparent), placed at an offset inside its cell.
 */
public class FontEntry {
	final int width;
	final int height;
	final int offsetX;
	final int offsetY;
	final int[] palette;
	final byte[] pixels;

	FontEntry(int width, int height, int offsetX, int offsetY, int[] palette, byte[] pixels) {
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.palette = palette;
		this.pixels = pixels;
	}
}
