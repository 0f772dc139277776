// Stand-in: the GL toolkit's font. It measures and wraps text with the font's metrics and counts
// the lines it is asked to draw; nothing is drawn.
package unnamed;

public class GlFont extends Font2 {
	final RenderContext toolkit;
	final ArrayUtil metrics;
	final FontEntry[] glyphs;
	final boolean alpha;
	/** Lines asked to be drawn. */
	int lineCount;

	GlFont(RenderContext toolkit, ArrayUtil metrics, FontEntry[] glyphs, boolean alpha) {
		this.toolkit = toolkit;
		this.metrics = metrics;
		this.glyphs = glyphs;
		this.alpha = alpha;
	}

	@Override
	public void drawString(String text, int x, int y, int colour, int shadow, int guard) {
		this.lineCount++;
	}

	@Override
	public void drawCentered(String text, int x, int y, int colour, int shadow, int guard) {
		this.lineCount++;
	}

	@Override
	public void drawStringRight(String text, int x, int y, int colour, int shadow, int guard) {
		this.lineCount++;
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
		this.lineCount += lines;
		return lines;
	}
}
