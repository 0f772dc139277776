package unnamed;

/**
 * A font made by the toolkit from a font's metrics and glyph sprites. Colours are ARGB, one with no
 * alpha byte (24 bits) drawn opaque; a shadow of -1 draws no shadow. Icons are drawn inline where
 * the text names them.
 */
public abstract class Font2 {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

	/** Draws text with its left end at x and its baseline at y. */
	public abstract void drawString(String text, int x, int y, int colour, int shadow, int guard);

	/** Draws text centred on x, its baseline at y. */
	public abstract void drawCentered(String text, int x, int y, int colour, int shadow, int guard);

	/** Draws text with its right end at x, its baseline at y. */
	public abstract void drawStringRight(String text, int x, int y, int colour, int shadow, int guard);

	/**
	 * Draws text wrapped into the box at (x, y), width by height. alignX and alignY place the
	 * lines (0 start, 1 centre, 2 end); lineHeight 0 takes the font's own line height. A mask
	 * clips the glyphs to the mask placed at (maskX, maskY). Returns how many lines were drawn.
	 */
	public abstract int drawTextBox(String text, int x, int y, int width, int height, int colour, int shadow,
			int alignX, int alignY, int lineHeight, ModelHandle[] icons, int[] iconOffsets, MaskData mask, int maskX,
			int maskY, int guard);

	/**
	 * drawTextBox with the font's own line height, for an interface text (GameUtil's hover text):
	 * the icons named in the text come from icons, or from spareIcons where icons is null; a mask
	 * is placed at the box's corner. bounds receives the box drawn into (x, y, width, height) for
	 * the dirty-area test. Returns how many lines were drawn.
	 */
	public int drawWrapped(String text, int x, int y, int width, int height, int colour, int shadow, int alignX,
			int alignY, ModelHandle[] icons, int[] iconOffsets, int[] bounds, ModelHandle[] spareIcons, MaskData mask,
			int guard) {
		int lines = this.drawTextBox(text, x, y, width, height, colour, shadow, alignX, alignY, 0,
				null != icons ? icons : spareIcons, iconOffsets, mask, x, y, guard);
		if (null != bounds) {
			bounds[0] = x;
			bounds[1] = y;
			bounds[2] = width;
			bounds[3] = height;
		}
		return lines;
	}
}
