/*
 * Places the left sprite of a split panel so that it slides horizontally inside a track rectangle,
 * by an amount taken from the margin of the attached WaterState.
 */
package unnamed;

public class ShoreRenderer extends SplitPanel {

	@Override
	void drawTrack(final int x, final int y, final int width, final int height, final int unused) {
		try {
			int spriteWidth = this.leftPart.getWidth();
			// the offset advances over time and wraps within one sprite width
			int offset = ((WaterState) this.context).margin * -478667185 * PlayerUpdate.getLimit((byte) 86) / 10 % spriteWidth;
			// The right edge always lands at x + width: with x 100, width 200, sprite width 64 and
			// offset 16, the bounds start at 52 and are 248 wide. Java's % keeps the sign of the
			// product, and a sprite width of zero throws ArithmeticException.
			this.leftPart.setBounds(x - spriteWidth + offset, y, spriteWidth + width - offset, height);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("alr.z(").append(')').toString());
		}
	}

	@Override
	void drawTrackRect(final int x, final int y, final int width, final int height) {
		int spriteWidth = this.leftPart.getWidth();
		int offset = ((WaterState) this.context).margin * -478667185 * PlayerUpdate.getLimit((byte) 62) / 10 % spriteWidth;
		this.leftPart.setBounds(x - spriteWidth + offset, y, spriteWidth + width - offset, height);
	}

	ShoreRenderer(final FileStore2 primaryStore, final FileStore2 secondaryStore, final WaterState waterState) {
		super(primaryStore, secondaryStore, waterState);
	}
}
