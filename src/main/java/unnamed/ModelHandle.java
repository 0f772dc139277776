package unnamed;

/**
 * A sprite made by a toolkit (Graphics2.createSprite, getSpriteRenderer, captureRegion). Each
 * toolkit draws it its own way. The full size includes the transparent margins that were trimmed
 * when the image was loaded; the cropped size is the stored pixels alone.
 */
public abstract class ModelHandle {

	/** Full width, margins included. */
	public abstract int getWidth();

	/** Full height, margins included. */
	public abstract int getHeight();

	/** Width of the stored pixels, without the trimmed margins. */
	public abstract int cropWidth();

	/** Height of the stored pixels, without the trimmed margins. */
	public abstract int cropHeight();

	/** Draws the sprite at its own size with its top-left corner at (x, y). */
	public abstract void drawAt(int x, int y);

	/** Draws the sprite stretched to width x height. */
	public abstract void drawStretched(int x, int y, int width, int height);

	/**
	 * Repeats the sprite at its own size over width x height (the tooltip panel, which StreamDecoder
	 * names fillTiled); flags picks the filter, colour tints it and blend is the blending mode.
	 */
	public abstract void fillArea(int x, int y, int width, int height, int flags, int colour, int blend);

	/** Draws the sprite stretched to width x height; flags, colour and blend as for fillArea. */
	public abstract void drawTinted(int x, int y, int width, int height, int flags, int colour, int blend);

	/** Draws the sprite at its own size, its pixels multiplied by colour and blended by mode. */
	public abstract void drawBlended(int x, int y, int flags, int colour, int blend);

	/** Draws the sprite turned anticlockwise by angle (65536 a full turn) and scaled by scale / 4096 about (centreX, centreY). */
	public abstract void drawRotated(float centreX, float centreY, int scale, int angle);

	/**
	 * Draws the sprite turned by angle and scaled by scale / 4096 so that its point (radius, distance)
	 * lands on (centreX, centreY) (the minimap's edge arrow: half its width, the centre's distance to the edge).
	 */
	public abstract void drawRotated(float centreX, float centreY, float radius, int distance, int scale, int angle);

	/**
	 * Draws the sprite turned by angle and scaled by scale / 4096 so that its pixel (pivotX,
	 * pivotY) lands on (centreX, centreY); flags, colour and blend as for fillArea.
	 */
	public abstract void drawRotated(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle, int flags,
			int colour, int blend);

	/** As drawRotated about a pivot, drawing only where the mask, placed at (maskX, maskY), marks pixels. */
	public abstract void drawRotatedMasked(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle,
			MaskData mask, int maskX, int maskY);

	/** Draws the sprite at its own size where the mask, placed at (maskX, maskY), marks pixels. */
	public abstract void drawMasked(int x, int y, MaskData mask, int maskX, int maskY);

	/** Repeats the sprite at its own size over the rectangle, from its top-left corner. */
	public abstract void setBounds(int x, int y, int width, int height);

	/** Copies width x height pixels of the toolkit's current target at (srcX, srcY) into the sprite at (x, y) (the minimap's passes: the place in the sprite first). */
	public abstract void copyFromScreen(int x, int y, int width, int height, int srcX, int srcY);

	/** The sprite as a surface that a draw target can render into. */
	public abstract InputSink asTarget();
}
