// Stand-in: the GL toolkit's two-dimensional texture. It keeps the size
// and counts its storage in the toolkit; uploads bind the texture but no texels reach a device.
package unnamed;

public class TextureBase extends GlTexture {
	/** The size the storage was made with; a padded texture keeps its padded size here. */
	final int storageWidth;
	final int storageHeight;

	TextureBase(RenderContext context, int target, TextureTarget format, ScriptRunner type, int width, int height) {
		super(context, target, format, type, width * height, false);
		this.storageWidth = width;
		this.storageHeight = height;
		this.renderer.bindTexture(this);
		this.markLoaded(false);
	}

	TextureBase(RenderContext context, int target, int format, int type, int width, int height) {
		super(context, target, format, type, width * height, false);
		this.storageWidth = width;
		this.storageHeight = height;
		this.renderer.bindTexture(this);
		this.markLoaded(false);
	}

	TextureBase(RenderContext context, int target, int width, int height, boolean mipmapped, int[] pixels, int offset,
			int stride, boolean flag) {
		super(context, target, TextureTarget.DEFAULT, ScriptRunner.BYTE, width * height, mipmapped);
		this.storageWidth = width;
		this.storageHeight = height;
		this.uploadPixels(0, 0, width, height, pixels, offset, stride, flag);
		this.markLoaded(mipmapped);
	}

	TextureBase(RenderContext context, int target, TextureTarget format, ScriptRunner type, int width, int height,
			boolean mipmapped, byte[] data, TextureTarget dataFormat, boolean flag) {
		super(context, target, format, type, width * height, mipmapped);
		this.storageWidth = width;
		this.storageHeight = height;
		this.uploadBytes(0, 0, width, height, data, dataFormat, 0, 0, flag);
		this.markLoaded(mipmapped);
	}

	TextureBase(RenderContext context, int target, TextureTarget format, ScriptRunner type, int width, int height,
			boolean mipmapped, float[] data, TextureTarget dataFormat, boolean flag) {
		super(context, target, format, type, width * height, mipmapped);
		this.storageWidth = width;
		this.storageHeight = height;
		this.uploadFloats(0, 0, width, height, data, dataFormat, 0, 0, flag);
		this.markLoaded(mipmapped);
	}

	/** Puts ARGB pixels into the region at (x, y); a stride of 0 means rows of width pixels. */
	void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride, boolean flag) {
		this.renderer.bindTexture(this);
	}

	/** Puts floats laid out in dataFormat into the region at (x, y); a stride of 0 means tight rows. */
	void uploadFloats(int x, int y, int width, int height, float[] data, TextureTarget dataFormat, int offset, int stride,
			boolean flag) {
		this.renderer.bindTexture(this);
	}

	/** Puts bytes laid out in dataFormat into the region at (x, y); a stride of 0 means tight rows. */
	void uploadBytes(int x, int y, int width, int height, byte[] data, TextureTarget dataFormat, int offset, int stride,
			boolean flag) {
		this.renderer.bindTexture(this);
	}

	void setFilter(boolean linear, boolean mipmap) {
	}

	void setFlipped(boolean flipped) {
	}

	void setMirrored(boolean mirrored) {
	}
	/** Repeat (true) or clamp along each texture axis. */
	void setWrapping(boolean repeatS, boolean repeatT) {
	}

	public int getWidth() {
		return this.storageWidth;
	}

	public int getHeight() {
		return this.storageHeight;
	}
}
