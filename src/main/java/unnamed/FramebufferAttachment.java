/*
 * Exposes one mipmap level of a TextureBase as a framebuffer attachment: the color, depth and
 * stencil attach methods all bind that same texture level to the attachment point they are given,
 * and the size queries read the texture.
 */
package unnamed;

import prinevio.OpenGL;

public class FramebufferAttachment implements InputSink {

	final TextureBase texture;
	/**
	 * Mipmap level of the texture passed to glFramebufferTexture2DEXT.
	 */
	final int level;

	@Override
	public int getWidth() {
		return this.texture.getWidth();
	}

	@Override
	public int getHeight() {
		return this.texture.getHeight();
	}

	@Override
	public int getSampleWidth() {
		return this.texture.getHeight();
	}

	@Override
	public void attachStencil(int box) {
		// 36160 = GL_FRAMEBUFFER_EXT
		OpenGL.glFramebufferTexture2DEXT(36160, box, this.texture.target, this.texture.textureId, this.level);
	}

	/**
	 * Releasing leaves the texture alive. Whoever created the TextureBase must delete it.
	 */
	@Override
	public void onRelease() {
	}

	FramebufferAttachment(TextureBase texture2d, int level) {
		this.level = level;
		this.texture = texture2d;
	}

	@Override
	public int getSampleHeight() {
		return this.texture.getHeight();
	}

	@Override
	public int getSampleDepth() {
		return this.texture.getHeight();
	}

	@Override
	public void onPress() {
	}

	@Override
	public void attachColor(int box) {
		OpenGL.glFramebufferTexture2DEXT(36160, box, this.texture.target, this.texture.textureId, this.level);
	}

	@Override
	public void attachDepth(int box) {
		OpenGL.glFramebufferTexture2DEXT(36160, box, this.texture.target, this.texture.textureId, this.level);
	}

}
