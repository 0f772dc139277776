// Stand-in: the GL toolkit's sprite. It keeps its size and bounds and the pixels it was made from;
// nothing is drawn.
package unnamed;

public class GlSprite extends ModelHandle {
	final RenderContext toolkit;
	final int width;
	final int height;
	/** The ARGB pixels the sprite holds, width by height; null for a sprite made blank. */
	final int[] pixels;
	/** The part of the sprite that holds its image, set with setBounds. */
	int boundsWidth;
	int boundsHeight;
	/** Draws asked of the sprite. */

	GlSprite(RenderContext toolkit, int width, int height, int[] pixels, boolean alpha) {
		this.toolkit = toolkit;
		this.width = width;
		this.height = height;
		this.pixels = pixels;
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
	}

	@Override
	public void drawStretched(int x, int y, int width, int height) {
	}

	@Override
	public void fillArea(int x, int y, int width, int height, int flags, int colour, int blend) {
	}

	@Override
	public void drawTinted(int x, int y, int width, int height, int flags, int colour, int blend) {
	}

	@Override
	public void drawBlended(int x, int y, int flags, int colour, int blend) {
	}

	@Override
	public void drawRotated(float centreX, float centreY, int scale, int angle) {
	}

	@Override
	public void drawRotated(float centreX, float centreY, float radius, int distance, int scale, int angle) {
	}

	@Override
	public void drawRotated(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle, int flags,
			int colour, int blend) {
	}

	@Override
	public void drawRotatedMasked(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle,
			MaskData mask, int maskX, int maskY) {
	}

	@Override
	public void drawMasked(int x, int y, MaskData mask, int maskX, int maskY) {
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		this.boundsWidth = width;
		this.boundsHeight = height;
	}

	/** Takes a region of the screen into the sprite; the stand-in's screen holds no image. */
	@Override
	public void copyFromScreen(int x, int y, int width, int height, int srcX, int srcY) {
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
