// Stand-in: the GL toolkit's font. It measures and wraps text with the font's metrics; nothing is
// drawn.
package unnamed;

public class GlFont extends Font2 {
	final ArrayUtil metrics;

	GlFont(RenderContext toolkit, ArrayUtil metrics, FontEntry[] glyphs, boolean alpha) {
		this.metrics = metrics;
	}

	@Override
	public void drawString(String text, int x, int y, int colour, int shadow, int guard) {
	}

	@Override
	public void drawCentered(String text, int x, int y, int colour, int shadow, int guard) {
	}

	@Override
	public void drawStringRight(String text, int x, int y, int colour, int shadow, int guard) {
	}

	/** Wraps the text to the box width; as many lines as fit in the box height are drawn. */
	@Override
	public int drawTextBox(String text, int x, int y, int width, int height, int colour, int shadow, int alignX,
			int alignY, int lineHeight, ModelHandle[] icons, int[] iconOffsets, MaskData mask, int maskX, int maskY,
			int guard) {
		if (lineHeight == 0) {
			lineHeight = this.metrics.lineHeight * -877464383;
		}
		int lines = this.metrics.countLines(text, width, icons, guard);
		if (lineHeight > 0 && height > 0) {
			lines = Math.min(lines, height / lineHeight);
		}
		return lines;
	}
}
