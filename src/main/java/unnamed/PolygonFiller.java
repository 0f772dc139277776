package unnamed;

/**
 * Fills a polygon on a toolkit row by row, limited to a shape given as one span per row (start
 * offset and length, as SpriteMask keeps them). The rows of the shape are counted from the
 * toolkit's current clip origin: the component being drawn, whose shape it is.
 */
final class PolygonFiller {

	/** points holds x, y pairs; the last point joins the first. Even-odd rule, one pixel rows. */
	static void fill(Graphics2 graphics, int[] points, int colour, int[] offsets, int[] lengths) {
		int count = points.length / 2;
		if (count < 3) {
			return;
		}
		int[] clip = new int[4];
		graphics.saveClip(clip);
		int originX = clip[0];
		int originY = clip[1];
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			minY = Math.min(minY, points[2 * i + 1]);
			maxY = Math.max(maxY, points[2 * i + 1]);
		}
		minY = Math.max(minY, originY);
		maxY = Math.min(maxY, originY + offsets.length - 1);
		int[] crossings = new int[count];
		for (int y = minY; y <= maxY; y++) {
			int found = 0;
			for (int i = 0; i < count; i++) {
				int x1 = points[2 * i];
				int y1 = points[2 * i + 1];
				int j = (i + 1) % count;
				int x2 = points[2 * j];
				int y2 = points[2 * j + 1];
				if (y1 <= y && y < y2 || y2 <= y && y < y1) {
					crossings[found++] = x1 + (y - y1) * (x2 - x1) / (y2 - y1);
				}
			}
			java.util.Arrays.sort(crossings, 0, found);
			int row = y - originY;
			int spanStart = originX + offsets[row];
			int spanEnd = spanStart + lengths[row];
			for (int k = 0; k + 1 < found; k += 2) {
				int start = Math.max(crossings[k], spanStart);
				int end = Math.min(crossings[k + 1], spanEnd);
				if (end > start) {
					graphics.drawHorizontalLine(start, y, end - start, colour, 1);
				}
			}
		}
	}
}
