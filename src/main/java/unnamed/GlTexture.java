// Stand-in: the GL toolkit's texture base. It takes a texture name from its toolkit and keeps the
// target, format, data type and size each texture was made with; no texels reach a device.
package unnamed;

public abstract class GlTexture {
	final RenderContext renderer;
	/** The GL texture target, such as 3553 (2D), 34037 (rectangle) or 32879 (3D). */
	final int target;
	/** The layout and data type the texture was made with; null when it was made from raw GL enums. */
	final TextureTarget internalFormat;
	final ScriptRunner pixelFormat;
	/** The GL format and data type enums of the texture. */
	final int glFormat;
	final int glType;
	/** The texture name handed out by the toolkit; 0 once the texture is released. */
	int textureId;
	/** Texels in the base level. */
	final int texelCount;
	/** Bytes counted for this texture in the toolkit's texture memory. */
	int memorySize;

	GlTexture(RenderContext renderer, int target, TextureTarget internalFormat, ScriptRunner pixelFormat, int texelCount,
			boolean mipmapped) {
		this.renderer = renderer;
		this.target = target;
		this.internalFormat = internalFormat;
		this.pixelFormat = pixelFormat;
		this.glFormat = internalFormat.glFormat;
		this.glType = pixelFormat.glType;
		this.texelCount = texelCount;
		this.textureId = renderer.createTextureName();
	}

	GlTexture(RenderContext renderer, int target, int glFormat, int glType, int texelCount, boolean mipmapped) {
		this.renderer = renderer;
		this.target = target;
		this.internalFormat = null;
		this.pixelFormat = null;
		this.glFormat = glFormat;
		this.glType = glType;
		this.texelCount = texelCount;
		this.textureId = renderer.createTextureName();
	}

	/** Bytes one level of the texture takes: texels times channels times the component size. */
	int levelSize() {
		return this.texelCount * RenderContext.channelsOf(this.glFormat) * RenderContext.bytesOf(this.glType);
	}

	/**
	 * Marks the storage as given and counts it in the toolkit's texture memory. A mipmapped texture
	 * counts a third more for its smaller levels.
	 */
	void markLoaded(boolean mipmapped) {
		int size = this.levelSize();
		if (mipmapped) {
			size += size / 3;
		}
		this.renderer.textureMemory += size - this.memorySize;
		this.memorySize = size;
	}

	/** Builds the smaller levels from the base level. */
	void generateMipmaps() {
		this.renderer.bindTexture(this);
		this.markLoaded(true);
	}

	/** Gives the name and the counted memory back to the toolkit. */
	void release() {
		if (this.textureId != 0) {
			this.renderer.releaseTexture(this.textureId, this.memorySize);
			this.textureId = 0;
			this.memorySize = 0;
		}
	}

	public void onAttach(NullMarker marker) {
		this.release();
	}

	public void onTick() {
		this.renderer.bindTexture(this);
	}

	public void onResume() {
		this.release();
	}
}
