// Stand-in: the GL toolkit's sprite. It keeps its size and bounds and the pixels it was made from,
// and counts the draws asked of it; nothing is drawn.
package unnamed;

public class GlSprite extends ModelHandle {
	final RenderContext toolkit;
	final int width;
	final int height;
	/** The ARGB pixels the sprite holds, width by height; null for a sprite made blank. */
	final int[] pixels;
	final boolean alpha;
	/** The part of the sprite that holds its image, set with setBounds. */
	int boundsX;
	int boundsY;
	int boundsWidth;
	int boundsHeight;
	/** Draws asked of the sprite. */
	int drawCount;

	GlSprite(RenderContext toolkit, int width, int height, int[] pixels, boolean alpha) {
		this.toolkit = toolkit;
		this.width = width;
		this.height = height;
		this.pixels = pixels;
		this.alpha = alpha;
		this.boundsWidth = width;
		this.boundsHeight = height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int cropWidth() {
		return this.boundsWidth;
	}

	@Override
	public int cropHeight() {
		return this.boundsHeight;
	}

	@Override
	public void drawAt(int x, int y) {
		this.drawCount++;
	}

	@Override
	public void drawStretched(int x, int y, int width, int height) {
		this.drawCount++;
	}

	@Override
	public void fillArea(int x, int y, int width, int height, int flags, int colour, int blend) {
		this.drawCount++;
	}

	@Override
	public void drawBlended(int x, int y, int flags, int colour, int blend) {
		this.drawCount++;
	}

	@Override
	public void drawRotated(float centreX, float centreY, int scale, int angle) {
		this.drawCount++;
	}

	@Override
	public void drawRotated(float centreX, float centreY, float radius, int distance, int scale, int angle) {
		this.drawCount++;
	}

	@Override
	public void drawRotated(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle, int flags,
			int colour, int blend) {
		this.drawCount++;
	}

	@Override
	public void drawRotatedMasked(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle,
			MaskData mask, int maskX, int maskY) {
		this.drawCount++;
	}

	@Override
	public void drawMasked(int x, int y, MaskData mask, int maskX, int maskY) {
		this.drawCount++;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		this.boundsX = x;
		this.boundsY = y;
		this.boundsWidth = width;
		this.boundsHeight = height;
	}

	/** Takes a region of the screen into the sprite; the stand-in's screen holds no image. */
	@Override
	public void copyFromScreen(int srcX, int srcY, int width, int height, int x, int y) {
		if (this.pixels != null) {
			for (int row = 0; row < height && y + row < this.height; row++) {
				for (int column = 0; column < width && x + column < this.width; column++) {
					this.pixels[(y + row) * this.width + x + column] = 0;
				}
			}
		}
	}

	/** A render buffer of the sprite's size to draw into. */
	@Override
	public InputSink asTarget() {
		return new RenderBuffer(this.toolkit, TextureTarget.DEFAULT, ScriptRunner.BYTE, this.width, this.height);
	}
}
