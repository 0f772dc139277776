// Stand-in: a toolkit texture that keeps its texels in memory; nothing is uploaded to a device or drawn.
package unnamed;

/**
 * The texture both toolkits hand out for createTexture(format, width, height, mipmapped, texels)
 * (TerrainTextures' ground tiles) and bind with ComponentContext.bindTexture. It keeps the texels
 * in the layout of their format (channels bytes per texel), takes sub-image updates into them and
 * reports its size and settings back. It is never padded, so texture coordinates pass unchanged.
 */
public class PixelTexture implements Rasterizer {
	final TextureTarget format;
	final int width;
	final int height;
	final boolean mipmapped;
	final byte[] texels;
	boolean clampX;
	boolean clampY;
	boolean smoothMag;
	boolean flagA;
	boolean flagB;
	boolean dirty;
	boolean started;
	boolean paused;
	boolean released;

	/**
	 * Allocates width*height*channels bytes and copies at most that many from the given texels. A
	 * shorter array leaves the remaining bytes 0, a longer one is cut, and null leaves every byte
	 * 0. For example, 4x2 at 4 channels gives 32 bytes.
	 */
	PixelTexture(TextureTarget format, int width, int height, boolean mipmapped, byte[] texels) {
		this.format = format;
		this.width = width;
		this.height = height;
		this.mipmapped = mipmapped;
		int size = width * height * this.channels();
		this.texels = new byte[size];
		if (texels != null) {
			System.arraycopy(texels, 0, this.texels, 0, Math.min(size, texels.length));
		}
	}

	/**
	 * Bytes per texel of the format, kept multiplied and read back through -137271299. Every
	 * offset into texels is scaled by it.
	 */
	private int channels() {
		return this.format.channels * -137271299;
	}

	/** Writes ARGB texels into the region, converted to the texture's channels. */
	private void putArgb(int x, int y, int w, int h, int[] pixels, int offset, int stride) {
		int channels = this.channels();
		for (int row = 0; row < h; row++) {
			for (int column = 0; column < w; column++) {
				int argb = pixels[offset + row * stride + column];
				// Row-major byte offset of texel (x+column, y+row). With width 8, 4 channels, x=2,
				// y=1 and row 0, column 0, it is (8+2)*4 = 40. The region must lie inside the
				// texture, or the index leaves the array.
				int at = ((y + row) * this.width + x + column) * channels;
				// Four channels store R, G, B, then A, so alpha moves from the top byte of the
				// ARGB int to the end of the texel.
				if (channels == 4) {
					this.texels[at] = (byte) (argb >> 16);
					this.texels[at + 1] = (byte) (argb >> 8);
					this.texels[at + 2] = (byte) argb;
					this.texels[at + 3] = (byte) (argb >>> 24);
				} else if (channels == 2) {
					// Two channels keep the plain mean of R, G and B as grey, then alpha. For
					// example, 0x80FF0000 gives grey 255/3 = 85 and alpha 0x80.
					this.texels[at] = (byte) (((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / 3);
					this.texels[at + 1] = (byte) (argb >>> 24);
				} else {
					// Any other channel count writes only alpha, into the first byte of the texel.
					this.texels[at] = (byte) (argb >>> 24);
				}
			}
		}
		// The mark stays set until onTick or onUpdate clears it.
		this.dirty = true;
	}

	/** Writes texels given in source's format into the region; a format with other channels is converted. */
	private void putBytes(int x, int y, int w, int h, byte[] pixels, TextureTarget source, int offset, int stride) {
		int from = source.channels * -137271299;
		int to = this.channels();
		for (int row = 0; row < h; row++) {
			for (int column = 0; column < w; column++) {
				// offset counts bytes, but stride counts source texels, so it is scaled by the
				// source's channel count together with the column.
				int in = offset + (row * stride + column) * from;
				int at = ((y + row) * this.width + x + column) * to;
				for (int channel = 0; channel < to; channel++) {
					// Channels are copied by index, and the source's last channel is repeated for
					// any extra. One channel into four puts the same byte in all four, while four
					// into two keeps the first two.
					this.texels[at + channel] = pixels[in + Math.min(channel, from - 1)];
				}
			}
		}
		this.dirty = true;
	}

	@Override
	public void drawPixelsArgb(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.putArgb(x, y, width, height, pixels, offset, stride);
	}

	@Override
	public void drawArgbRegion(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.putArgb(x, y, width, height, pixels, offset, stride);
	}

	@Override
	public void drawPixelsTinted(int x, int y, int width, int height, int[] pixels, int offset) {
		// No stride is given, so the source rows are taken as packed, with the stride equal to the
		// width.
		this.putArgb(x, y, width, height, pixels, offset, width);
	}

	@Override
	public void drawPixelsAlt(int x, int y, int width, int height, int[] pixels, int offset) {
		this.putArgb(x, y, width, height, pixels, offset, width);
	}

	@Override
	public void drawByteRegion(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride) {
		this.putBytes(x, y, width, height, pixels, target, offset, stride);
	}

	@Override
	public void drawByteRegionAlt(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride) {
		this.putBytes(x, y, width, height, pixels, target, offset, stride);
	}

	@Override
	public void drawByteAlt(int x, int y, int width, int height, byte[] pixels, TextureTarget target, int offset, int stride) {
		this.putBytes(x, y, width, height, pixels, target, offset, stride);
	}

	@Override
	public void setClipping(boolean clipX, boolean clipY) {
		this.clampX = clipX;
		this.clampY = clipY;
	}

	@Override
	public void setSmooth(boolean smoothA, boolean smoothB) {
		// Only smoothB is kept; it is what isSmooth reports.
		this.smoothMag = smoothB;
	}

	@Override
	public void setFlags(boolean flagA, boolean flagB) {
		this.flagA = flagA;
		this.flagB = flagB;
	}

	/** The texture is not padded, so a coordinate needs no scaling. */
	@Override
	public float getScaleX(float value) {
		return value;
	}

	@Override
	public float getScaleY(float value) {
		return value;
	}

	@Override
	public float getRotation(float value) {
		return value;
	}

	@Override
	public float getOpacity(float value) {
		return value;
	}

	@Override
	public float getSkew(float value) {
		return value;
	}

	@Override
	public float getContrast(float value) {
		return value;
	}

	/** The share of the texture's texels that are not fully transparent. */
	@Override
	public float getAlpha() {
		int channels = this.channels();
		// Three channels carry no alpha, so such a texture counts as fully opaque.
		if (channels == 3) {
			return 1.0F;
		}
		int seen = 0;
		// The last byte of each texel is read as alpha. For example, four 4-channel texels with
		// three nonzero alphas give 3*4/16 = 0.75; no texels gives 0.
		for (int at = channels - 1; at < this.texels.length; at += channels) {
			if (this.texels[at] != 0) {
				seen++;
			}
		}
		return this.texels.length == 0 ? 0.0F : (float) seen * channels / this.texels.length;
	}

	@Override
	public float scaleAlpha(float factor) {
		return this.getAlpha() * factor;
	}

	@Override
	public boolean isTransparent() {
		// True as soon as one texel has alpha 0. An empty texture also counts as transparent,
		// since its share is 0.
		return this.getAlpha() < 1.0F;
	}

	@Override
	public boolean isOpaque() {
		return !this.isTransparent();
	}

	@Override
	public boolean isDirty() {
		return this.dirty;
	}

	@Override
	public boolean isVisible() {
		// Visible unless released or paused, whether or not it was started.
		return !this.released && !this.paused;
	}

	@Override
	public boolean isEnabled() {
		return this.started && !this.released;
	}

	@Override
	public boolean isLocked() {
		return this.released;
	}

	@Override
	public boolean isSmooth() {
		return this.smoothMag;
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
	public int getClipX() {
		return this.clampX ? 1 : 0;
	}

	@Override
	public int getClipY() {
		return this.clampY ? 1 : 0;
	}

	/** Bytes per texel. */
	@Override
	public int getDepth() {
		return this.channels();
	}

	@Override
	public int getFlags() {
		// Bit 0 is flagA, bit 1 is flagB and bit 2 is mipmapped; all three set gives 7.
		return (this.flagA ? 1 : 0) | (this.flagB ? 2 : 0) | (this.mipmapped ? 4 : 0);
	}

	/** Mean of one channel over all texels, 0..1. */
	private float mean(int channel) {
		int channels = this.channels();
		// A channel beyond the format's count, or a texture with no texels, gives 0.
		if (channel >= channels || this.texels.length == 0) {
			return 0.0F;
		}
		long sum = 0;
		// Sums one channel as unsigned bytes over every texel. Two 2-channel texels with channel 0
		// at 255 and 0 give 255*2/4/255 = 0.5.
		for (int at = channel; at < this.texels.length; at += channels) {
			sum += this.texels[at] & 0xff;
		}
		return (float) sum * channels / this.texels.length / 255.0F;
	}

	@Override
	public float getBrightness() {
		// Brightness, tint and hue all report channel 0's mean, while saturation reports channel
		// 1's.
		return this.mean(0);
	}

	@Override
	public float getTint() {
		return this.mean(0);
	}

	@Override
	public float getHue() {
		return this.mean(0);
	}

	@Override
	public float getSaturation() {
		return this.mean(1);
	}

	@Override
	public float getGamma() {
		return 1.0F;
	}

	@Override
	public float getLineWidth() {
		return 1.0F;
	}

	@Override
	public float getStrokeScale() {
		return 1.0F;
	}

	@Override
	public void onStart() {
		// Start and attach both set started, and stop and detach both clear it.
		this.started = true;
	}

	@Override
	public void onAttach(NullMarker marker) {
		this.started = true;
	}

	@Override
	public void onTick() {
		// A tick or an update clears the mark the writes set, so isDirty reports only changes made
		// since the last one.
		this.dirty = false;
	}

	@Override
	public void onPause() {
		this.paused = true;
	}

	@Override
	public void onResume() {
		this.paused = false;
	}

	@Override
	public void onStop() {
		this.started = false;
	}

	@Override
	public void onDetach(NullMarker marker) {
		this.started = false;
	}

	@Override
	public void onUpdate(NullMarker marker) {
		this.dirty = false;
	}

	@Override
	public void onRelease(NullMarker marker) {
		// Nothing here clears released, so once released the texture stays locked, invisible and
		// disabled.
		this.released = true;
	}
}
