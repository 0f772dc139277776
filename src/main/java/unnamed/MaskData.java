package unnamed;

/**
 * A clip mask made by a toolkit: for each row of its height, the pixels from lineStarts[row] on for
 * lineWidths[row] pixels are inside the mask.
 */
public class MaskData {
	final int width;
	final int height;
	final int[] lineStarts;
	final int[] lineWidths;

	MaskData(int width, int height, int[] lineStarts, int[] lineWidths) {
		this.width = width;
		this.height = height;
		this.lineStarts = lineStarts;
		this.lineWidths = lineWidths;
	}
}
