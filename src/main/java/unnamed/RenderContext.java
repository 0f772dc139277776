// Stand-in: the GL toolkit. It opens a prinevio surface on the canvas, hands out texture and buffer
// names, keeps the matrices and texture state its callers set and read back, and counts
// device memory; nothing is drawn.
package unnamed;

import jaclib.memory.heap.NativeHeap;
import jaclib.memory.heap.NativeHeapBuffer;

import prinevio.OpenGL;

import java.awt.Canvas;

public class RenderContext extends ComponentContext {
	final OpenGL openGL;
	final Canvas canvas;
	final long surfaceHandle;
	final int multiSampling;

	/** Whether textures of any size may be made without padding. */
	boolean npotSupported;
	/** Whether rectangle textures (target 34037) are there for sizes that are not powers of two. */
	boolean rectangleSupported;
	/** Whether buffer objects live on the device; otherwise buffers live in native heap memory. */
	boolean bufferObjectsSupported;
	boolean floatTexturesSupported;
	/** Whether floats go to vertex streams in the order the device reads them directly. */
	boolean directFloatOrder;
	/** Whether the platform is big-endian, so 16-bit indices are written high byte first. */
	boolean bigEndian;

	/** A scratch area for building texture and index data. */
	byte[] scratchBuffer = new byte[131072];
	/** Bytes held in device buffers and in textures. */
	int bufferMemory;
	int textureMemory;
	/** The heap that buffers live in when the device has no buffer objects. */
	final NativeHeap heap = new NativeHeap();

	Matrix4 cameraMatrix = new Matrix4();
	Matrix4 workMatrix = new Matrix4();
	Matrix4 spriteMatrix = new Matrix4();

	float brightness = 1.0F;
	/** The program in use; null while the fixed pipeline is. */
	AbstractRenderer activeProgram;
	/** The texture bound to each texture unit, and the unit texture calls act on. */
	final GlTexture[] boundTextures = new GlTexture[4];
	int activeTextureUnit;
	private int nextName = 1;

	/** The clip rectangle: left, top, right and bottom. */
	int clipLeft;
	int clipTop;
	int clipRight;
	int clipBottom;
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	/** Saved clip and viewport states, and the targets drawn into, innermost last. */
	final java.util.ArrayDeque<int[]> savedStates = new java.util.ArrayDeque<int[]>();
	final java.util.ArrayDeque<DrawTarget> targets = new java.util.ArrayDeque<DrawTarget>();
	Matrix4 projection = new Matrix4();
	ModelTransform2 cameraTransform = new ModelTransform2();
	boolean released;
	/** Whether settings changed or draws are queued since the last flush. */
	boolean dirty;
	boolean pendingFlush;
	/** The depth range, as last set. */
	float depthNear;
	float depthFar = 1.0F;

	RenderContext(OpenGL openGL, Canvas canvas, long surfaceHandle, LocDefinitionTable stateTable,
			LightingSource lightingSource, FileStore2 fileStore, int multiSampling) {
		super(stateTable, lightingSource);
		this.openGL = openGL;
		this.canvas = canvas;
		this.surfaceHandle = surfaceHandle;
		this.multiSampling = multiSampling;
	}

	/** Reads what the device offers and makes the canvas surface current. */
	void initialize() {
		this.npotSupported = true;
		this.rectangleSupported = true;
		this.bufferObjectsSupported = true;
		this.floatTexturesSupported = true;
		this.volumeTexturesSupported = true;
		this.volumeTexturesEnabled = true;
		this.bigEndian = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
		this.directFloatOrder = !this.bigEndian;
		GlCanvasSurface surface = new GlCanvasSurface(this, this.canvas, this.surfaceHandle);
		this.activeListener = surface;
		surface.onEnable();
	}

	static int channelsOf(int glFormat) {
		switch (glFormat) {
		case 6407:
			return 3;
		case 6408:
		case 32993:
			return 4;
		case 6410:
			return 2;
		default:
			return 1;
		}
	}

	static int bytesOf(int glType) {
		switch (glType) {
		case 5122:
		case 5123:
			return 2;
		case 5124:
		case 5125:
		case 5126:
			return 4;
		default:
			return 1;
		}
	}

	/** The GL pixel format enum of a layout. */
	static int toGlFormat(TextureTarget format) {
		return format.glFormat;
	}

	/** The sized GL internal format for a layout stored with a data type. */
	static int toGlInternalFormat(TextureTarget format, ScriptRunner type) {
		boolean floats = type.glType == 5126;
		switch (format.glFormat) {
		case 6406:
			return floats ? 34838 : 32828;
		case 6410:
			return floats ? 34841 : 32837;
		case 6407:
			return floats ? 34837 : 32849;
		default:
			return floats ? 34836 : 32856;
		}
	}

	int createTextureName() {
		return this.nextName++;
	}

	int createProgramName() {
		return this.nextName++;
	}

	void releaseTexture(int name, int size) {
		this.textureMemory -= size;
		for (int unit = 0; unit < this.boundTextures.length; unit++) {
			if (this.boundTextures[unit] != null && this.boundTextures[unit].textureId == name) {
				this.boundTextures[unit] = null;
			}
		}
	}

	/** Binds the texture to the active unit; null unbinds. */
	void bindTexture(GlTexture texture) {
		this.boundTextures[this.activeTextureUnit] = texture;
	}

	/** Sets the texture drawing uses, -1 for none. */
	void setTexture(int textureId) {
	}

	@Override
	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	void setLightingEnabled(boolean enabled) {
	}

	/** Puts the fixed-pipeline state back: no program, no texture, full brightness. */
	@Override
	public void resetState() {
		this.activeProgram = null;
		this.brightness = 1.0F;
		for (int unit = 0; unit < this.boundTextures.length; unit++) {
			this.boundTextures[unit] = null;
		}
	}

	boolean supportsFloatTextures() {
		return this.floatTexturesSupported;
	}

	/** A vertex buffer of stride-byte vertices, holding data when it is given. */
	DataStream createVertexBuffer(int stride, byte[] data, int capacity, boolean dynamic) {
		return new GlArrayBuffer(this, stride, data, capacity, dynamic);
	}

	/** An index buffer holding length bytes of data, each index of the given GL type. */
	DataChannel createBuffer(int indexType, byte[] data, int length, boolean dynamic) {
		return new GlElementBuffer(this, indexType, data, length, dynamic);
	}

	void setVertexAttributes(VertexAttribute position, VertexAttribute normal, VertexAttribute colour,
			VertexAttribute texCoord) {
	}

	void drawArrays(int mode, int first, int count) {
		if (count > 0) {
			this.pendingFlush = true;
		}
	}

	void drawElements(DataChannel indices, int mode, int first, int count) {
		if (count > 0) {
			this.pendingFlush = true;
		}
	}

	/** Heap memory for a buffer the device cannot hold. */
	NativeHeapBuffer allocateHeapBuffer(int size, boolean cleared) {
		return this.heap.allocate(size, cleared);
	}

	/** Frees a device buffer and takes its bytes off the count. */
	void releaseBuffer(int name, int size) {
		OpenGL.glDeleteBuffersARB(1, new int[] { name }, 0);
		this.bufferMemory -= size;
	}

	/** Frees a render buffer and takes its bytes off the count. */
	void freeRenderbuffer(int name, int size) {
		this.bufferMemory -= size;
	}

	@Override
	public boolean isReady(int guard) {
		return !this.released && this.activeListener != null;
	}

	/** Gives up the surface; the toolkit is not used after this. */
	@Override
	public void release(int guard) {
		if (!this.released) {
			this.released = true;
			this.openGL.releaseSurface(this.canvas, this.surfaceHandle);
		}
	}

	@Override
	public void flush() {
		this.drawBatch();
	}

	/** Swaps the surface's buffers; a released toolkit has no surface to show. */
	@Override
	public void present(int guard) {
		if (this.released) {
			throw new GraphicsException("released");
		}
		this.openGL.swapBuffers(this.surfaceHandle);
	}

	@Override
	public void fillRect(int x, int y, int width, int height, int colour, int mode) {
		this.drawArrays(7, 0, 4);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int colour, int mode) {
		this.drawArrays(2, 0, 4);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int colour, int mode) {
		this.drawArrays(1, 0, 2);
	}

	@Override
	public void drawHorizontalLine(int x, int y, int length, int colour, int mode) {
		this.drawArrays(1, 0, 2);
	}

	@Override
	public void drawVerticalLine(int x, int y, int length, int colour, int mode) {
		this.drawArrays(1, 0, 2);
	}

	@Override
	public void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
			int colour1, int colour2, int colour3, int mode) {
		this.drawArrays(4, 0, 3);
	}

	@Override
	public void fillMasked(int colour, MaskData mask, int x, int y) {
		this.drawArrays(7, 0, 4);
	}

	@Override
	public void setClip(int left, int top, int right, int bottom) {
		this.clipLeft = left;
		this.clipTop = top;
		this.clipRight = right;
		this.clipBottom = bottom;
	}

	@Override
	public void resetClip() {
		this.setClip(0, 0, this.surfaceWidth, this.surfaceHeight);
	}

	@Override
	public void saveClip(int[] clip) {
		clip[0] = this.clipLeft;
		clip[1] = this.clipTop;
		clip[2] = this.clipRight;
		clip[3] = this.clipBottom;
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewportX = x;
		this.viewportY = y;
		this.viewportWidth = width;
		this.viewportHeight = height;
	}

	/** Puts the viewport at (x, y), keeping its size. */
	@Override
	public void setViewport(int x, int y) {
		this.viewportX = x;
		this.viewportY = y;
	}

	@Override
	public void setRenderMode(int mode, int flags) {
	}

	@Override
	public void setRenderOptions(int mode, int colour, int flags) {
	}

	@Override
	public void clearBuffers(int mask, int colour) {
	}

	@Override
	public void setDepthWrite(boolean enabled) {
	}

	@Override
	public void pushState() {
		this.savedStates.push(new int[] {this.clipLeft, this.clipTop, this.clipRight, this.clipBottom, this.viewportX,
				this.viewportY, this.viewportWidth, this.viewportHeight});
	}

	@Override
	public void popState() {
		int[] state = this.savedStates.pop();
		this.setClip(state[0], state[1], state[2], state[3]);
		this.setViewport(state[4], state[5], state[6], state[7]);
	}

	@Override
	public DrawTarget createTarget() {
		return new GlDrawTarget();
	}

	/** The target drawn into now; null while drawing to the surface. */
	@Override
	public DrawTarget getTarget(int guard) {
		return this.targets.peek();
	}

	@Override
	public void pushTarget(DrawTarget target, int guard) {
		this.targets.push(target);
	}

	/** Stops drawing into the target, which must be the one drawn into now. */
	@Override
	public void popTarget(DrawTarget target, int guard) {
		if (this.targets.peek() != target) {
			throw new IllegalStateException();
		}
		this.targets.pop();
	}

	@Override
	public InputSink createDepthBuffer(int width, int height) {
		return new RenderBuffer(this, TextureTarget.defaultFormat, ScriptRunner.BYTE, width, height);
	}

	@Override
	public Matrix4 getProjection() {
		return Matrix4.copyOf(this.projection);
	}

	@Override
	public void setProjection(Matrix4 projection) {
		this.projection = projection;
		this.projectionMatrix = projection;
	}

	@Override
	public ModelTransform2 getTransform() {
		return this.cameraTransform;
	}

	@Override
	public void setTransform(ModelTransform2 transform) {
		this.cameraTransform = transform;
	}

	@Override
	public void setLighting(int colour, float ambient, float contrast, float x, float y, float z) {
	}

	@Override
	public void setAmbientIntensity(float intensity) {
	}

	@Override
	public void setSkin(Skin skin) {
	}

	/**
	 * A sky box between two others; reuse is filled in when it is a blend of this toolkit and
	 * neither of the two (a frame's texture is the cached sky box, or the blend it starts from).
	 */
	@Override
	public Skin blendSkin(Skin from, Skin to, float progress, Skin reuse) {
		GlSkyBox blend = reuse instanceof GlSkyBox && ((GlSkyBox) reuse).textureId == -1 && reuse != from && reuse != to
				? (GlSkyBox) reuse : new GlSkyBox(-1);
		blend.from = from;
		blend.to = to;
		blend.progress = progress;
		return blend;
	}

	@Override
	public void setFog(int colour, int start, int end) {
	}

	@Override
	public boolean supportsColorGrading() {
		return false;
	}

	/** Not offered (see supportsColorGrading): callers ask first. */
	@Override
	public void setColorGrading(float scaleA, float offsetA, float scaleB, float offsetB, float scaleC) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean supportsTextureBlending() {
		return false;
	}

	/** Not offered (see supportsTextureBlending): callers ask first. */
	@Override
	public void setTextureBlend(Texture first, float firstWeight, Texture second, float secondWeight, Texture third,
			float thirdWeight) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean supportsShadows() {
		return false;
	}

	@Override
	public boolean hasModelSupport() {
		return true;
	}

	/** The stand-in plays no ambient sound. */
	@Override
	public int getAmbientVolume() {
		return 0;
	}

	@Override
	public ModelHandle getSpriteRenderer(Buffer2 image, boolean alpha) {
		return new GlSprite(this, image.getColumnCount(), image.getRowCount(), null, alpha);
	}

	@Override
	public ModelHandle createSprite(int[] pixels, int offset, int scanWidth, int width, int height, byte guard) {
		int[] copy = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(pixels, offset + row * scanWidth, copy, row * width, width);
		}
		return new GlSprite(this, width, height, copy, true);
	}

	@Override
	public ModelHandle createSprite(int width, int height, boolean alpha, boolean target) {
		return new GlSprite(this, width, height, new int[width * height], alpha);
	}

	@Override
	public ModelHandle captureRegion(int x, int y, int width, int height, boolean alpha) {
		return new GlSprite(this, width, height, this.readPixels(x, y, width, height), alpha);
	}

	/** The stand-in's surface holds no image: every pixel reads as 0. */
	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		return new int[width * height];
	}

	@Override
	public Font2 createFontRenderer(ArrayUtil metrics, FontEntry[] glyphs, boolean alpha) {
		return new GlFont(this, metrics, glyphs, alpha);
	}

	@Override
	public SceneTile createModel(MeshPart mesh, int flags, int flagKey, int ambient, int contrast) {
		return new MeshModel(mesh, flags, flagKey, ambient, contrast);
	}

	@Override
	public void bindDrawCache(ModelRenderer cache) {
	}

	@Override
	public Skin createSkin(int id) {
		return new GlSkyBox(id);
	}

	/** A square texture; the side is the square root of the pixel count. */
	@Override
	public Texture createTexture(int[] pixels) {
		int size = (int) Math.sqrt(pixels.length);
		return Texture.create(this, size, size, false, pixels, 0, 0);
	}

	/** A point light at (x, y, z). */
	@Override
	public ActorMovement newSampler(int x, int y, int z, int radius, int colour, float intensity) {
		return new ActorMovement(x, y, z, radius, colour, intensity);
	}

	@Override
	public boolean isAvailable() {
		return !this.released;
	}

	@Override
	public boolean isInitialized() {
		return this.activeListener != null;
	}

	@Override
	public boolean isOpen() {
		return !this.released;
	}

	@Override
	public boolean isDirty() {
		return this.dirty;
	}

	@Override
	public boolean isOffscreen() {
		return !this.targets.isEmpty();
	}

	@Override
	public boolean hasPending() {
		return this.pendingFlush;
	}

	@Override
	public void flushCache() {
		this.pendingFlush = false;
		this.dirty = false;
	}

	/** The texture units the toolkit offers. */
	@Override
	public int size() {
		return this.boundTextures.length;
	}

	/** The stand-in has no device that describes itself: it names itself, with no vendor, version or driver (0). */
	@Override
	public CharNormalizer getDeviceInfo() {
		CharNormalizer info = new CharNormalizer();
		info.name = "gl";
		info.device = "";
		return info;
	}

	@Override
	public String getExtraInfo() {
		return "gl " + this.surfaceWidth + "x" + this.surfaceHeight + " samples " + this.multiSampling;
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	/**
	 * Tells the surface its canvas changed size (GlCanvasSurface's resize hook tells the device, reads
	 * the canvas size again and has this toolkit read it while the surface is the current one).
	 */
	@Override
	public void resizeCanvas(Canvas canvas, int width, int height, int guard) {
		this.activeListener.onValueChanged(width, height);
		this.dirty = true;
	}

	/** A vertex buffer of size bytes, for setBuffer. */
	@Override
	public SceneUtil createBuffer(int size) {
		return new GlBufferHandle(new GlArrayBuffer(this, 0, null, size, true));
	}

	@Override
	public void setBuffer(SceneUtil buffer) {
	}

	@Override
	public void setTimeout(int millis) {
	}

	@Override
	public void setMode(int mode) {
		this.dirty = true;
	}

	@Override
	public void setRange(float near, float far) {
		this.depthNear = near;
		this.depthFar = far;
		this.dirty = true;
	}

	@Override
	public void setDepthEnabled(boolean enabled) {
		this.dirty = true;
	}

	@Override
	public void setCamera(ModelTransform2 camera) {
	}

	@Override
	public void restoreLight() {
	}

	/** Projects (x, y, z) into out as screen x, y and depth; a point behind the eye gives x and y -1, as the callers test. */
	@Override
	public void project(int x, int y, int z, float[] out) {
		this.projectPoint(x, y, z, out, true);
	}

	@Override
	public void projectUnclipped(int x, int y, int z, float[] out) {
		this.projectPoint(x, y, z, out, false);
	}

	/**
	 * Moves the point by the camera transform (row vector times the 3x3 part, plus the
	 * translation), then by the projection (values[column * 4 + row]), and maps it to the viewport.
	 */
	private void projectPoint(int x, int y, int z, float[] out, boolean clip) {
		ModelTransform2 t = this.cameraTransform;
		float px = x * t.m00 + y * t.m10 + z * t.m20 + t.tx;
		float py = x * t.m01 + y * t.m11 + z * t.m21 + t.ty;
		float pz = x * t.m02 + y * t.m12 + z * t.m22 + t.tz;
		float[] m = this.projection.values;
		float cx = m[0] * px + m[4] * py + m[8] * pz + m[12];
		float cy = m[1] * px + m[5] * py + m[9] * pz + m[13];
		float cz = m[2] * px + m[6] * py + m[10] * pz + m[14];
		float cw = m[3] * px + m[7] * py + m[11] * pz + m[15];
		if (cw <= 0.0F) {
			if (clip) {
				out[0] = out[1] = -1.0F;
				return;
			}
			cw = 1.0E-6F;
		}
		out[0] = this.viewportX + (cx / cw + 1.0F) * 0.5F * this.viewportWidth;
		out[1] = this.viewportY + (1.0F - cy / cw) * 0.5F * this.viewportHeight;
		out[2] = this.depthNear + (cz / cw + 1.0F) * 0.5F * (this.depthFar - this.depthNear);
	}

	@Override
	boolean supportsEffects() {
		return true;
	}

	@Override
	boolean supportsEnvironmentMaps() {
		return true;
	}

	@Override
	boolean supportsFormat(TextureTarget format, ScriptRunner type) {
		return type.glType != 5126 || this.floatTexturesSupported;
	}

	@Override
	boolean supportsVolumeFormat(TextureTarget format, ScriptRunner type) {
		return this.volumeTexturesSupported && this.supportsFormat(format, type);
	}

	@Override
	MenuProvider createVolumeTexture(TextureTarget format, int width, int height, int depth, boolean mipmapped,
			byte[] data) {
		return new Texture3D2(this, format, width, height, depth, mipmapped, data);
	}

	@Override
	SceneObserver createCubemap(int size, boolean mipmapped, int[][] faces) {
		return new GlCubemap(this, TextureTarget.DEFAULT, ScriptRunner.BYTE, size, mipmapped, faces);
	}

	/** No 3D scene is drawn, so the box is not drawn either and its cell is left unseen. */
	@Override
	public void drawSimpleShape(ModelTransform2 transform, TileCell cell, BoundingBox box) {
		cell.visible = false;
	}

	/** Nothing is drawn, so no point of the screen lies on the box. */
	@Override
	public boolean hitTestShape(int x, int y, ModelTransform2 transform, BoundingBox box, int guard) {
		return false;
	}

	@Override
	public Rasterizer createTexture(TextureTarget format, int width, int height, boolean mipmapped, byte[] texels) {
		return new PixelTexture(format, width, height, mipmapped, texels);
	}
}
