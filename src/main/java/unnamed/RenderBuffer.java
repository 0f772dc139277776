/*
 * Wraps one OpenGL renderbuffer object. Each constructor generates an id, binds it and allocates
 * storage, multisampled when a sample count is given, and the attach methods attach it to the
 * bound framebuffer. A bufferId of 0 means no buffer is held. Release goes two ways: onRelease and
 * onPress delete the id directly with glDeleteRenderbuffersEXT, while the freeBuffer methods and
 * finalize hand it, with its byte size, to RenderContext.freeRenderbuffer.
 */
package unnamed;

import prinevio.OpenGL;

public class RenderBuffer implements Clickable, Sprite, InputSink {

	final TextureTarget context;
	final int width;
	final ScriptRunner format;
	final int height;
	final RenderContext renderSystem;
	int bufferId;

	@Override
	public void attachColor(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.bufferId);
	}

	@Override
	public void attachDepth(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.bufferId);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	void freeBufferOnExit() throws Throwable {
		this.freeBuffer();
		super.finalize();
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public void onRelease() {
		// Zeroing the id afterwards makes a second call, or a later freeBuffer, do nothing.
		if(this.bufferId != 0) {
			int[] ids = new int[]{this.bufferId};
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.bufferId = 0;
		}

	}

	void freeBuffer() {
		if(this.bufferId != 0) {
			// hands the buffer back together with its size in bytes
			this.renderSystem.freeRenderbuffer(this.bufferId, this.width * this.height * (this.format.byteSize * 1218474495) * (this.context.channels * -137271299));
			this.bufferId = 0;
		}

	}

	@Override
	protected void finalize() throws Throwable {
		// Objects collected without an explicit release still return their id to the render
		// system.
		this.freeBuffer();
		super.finalize();
	}

	@Override
	public int getSampleWidth() {
		return this.width;
	}

	@Override
	public int getSampleHeight() {
		return this.height;
	}

	@Override
	public int getSampleDepth() {
		return this.height;
	}

	@Override
	public void onPress() {
		if(this.bufferId != 0) {
			int[] ids = new int[]{this.bufferId};
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.bufferId = 0;
		}

	}

	void freeBufferAlt() {
		if(this.bufferId != 0) {
			this.renderSystem.freeRenderbuffer(this.bufferId, this.width * this.height * (this.format.byteSize * 1218474495) * (this.context.channels * -137271299));
			this.bufferId = 0;
		}

	}

	void freeBufferFinal() throws Throwable {
		this.freeBuffer();
		super.finalize();
	}

	RenderBuffer(RenderContext renderSystem, TextureTarget context, ScriptRunner format, int width, int height, int samples) {
		this.context = context;
		this.format = format;
		this.width = width;
		this.height = height;
		this.renderSystem = renderSystem;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.bufferId = ids[0];
		// The new buffer stays bound after construction, and a GL context must be current on the
		// calling thread.
		OpenGL.glBindRenderbufferEXT(36161, this.bufferId);
		// The internal format is derived from the context and format pair through
		// RenderContext.toGlInternalFormat.
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, RenderContext.toGlInternalFormat(this.context, this.format), width, height);
	}

	RenderBuffer(RenderContext renderSystem, TextureTarget context, ScriptRunner format, int width, int height) {
		this.context = context;
		this.format = format;
		this.width = width;
		this.height = height;
		this.renderSystem = renderSystem;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.bufferId = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.bufferId);
		OpenGL.glRenderbufferStorageEXT(36161, RenderContext.toGlInternalFormat(this.context, this.format), width, height);
	}

	@Override
	public void attachStencil(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.bufferId);
	}

	void freeBufferSafe() {
		if(this.bufferId != 0) {
			this.renderSystem.freeRenderbuffer(this.bufferId, this.width * this.height * (this.format.byteSize * 1218474495) * (this.context.channels * -137271299));
			this.bufferId = 0;
		}

	}

	void freeBufferLast() throws Throwable {
		this.freeBuffer();
		super.finalize();
	}
}
