// Stand-in: the GL toolkit. It opens a prinevio surface on the canvas, hands out texture and buffer
// names, keeps the matrices, lighting and texture state its callers set and read back, and counts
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
	final FileStore2 fileStore;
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
	Matrix4 viewMatrix = new Matrix4();
	Matrix4 workMatrix = new Matrix4();
	Matrix4 spriteMatrix = new Matrix4();

	float brightness = 1.0F;
	boolean lightingEnabled = true;
	/** The program in use; null while the fixed pipeline is. */
	GLShaderProgram activeProgram;
	/** The texture bound to each texture unit, and the unit texture calls act on. */
	final GlTexture[] boundTextures = new GlTexture[4];
	int activeTextureUnit;
	/** The texture id set for drawing, -1 for none. */
	int textureId = -1;
	/** The attributes the next draw reads. */
	final VertexAttribute[] attributes = new VertexAttribute[4];
	/** Draw calls made since the toolkit started. */
	int drawCalls;
	private int nextName = 1;

	RenderContext(OpenGL openGL, Canvas canvas, long surfaceHandle, LocDefinitionTable stateTable,
			LightingSource lightingSource, FileStore2 fileStore, int multiSampling) {
		super(stateTable, lightingSource);
		this.openGL = openGL;
		this.canvas = canvas;
		this.surfaceHandle = surfaceHandle;
		this.fileStore = fileStore;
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
		this.textureId = textureId;
	}

	void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	void setLightingEnabled(boolean enabled) {
		this.lightingEnabled = enabled;
	}

	/** Puts the fixed-pipeline state back: no program, no texture, full brightness. */
	void resetState() {
		this.activeProgram = null;
		this.textureId = -1;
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

	void setVertexAttributes(VertexAttribute position, VertexAttribute normal, VertexAttribute colour,
			VertexAttribute texCoord) {
		this.attributes[0] = position;
		this.attributes[1] = normal;
		this.attributes[2] = colour;
		this.attributes[3] = texCoord;
	}

	void drawArrays(int mode, int first, int count) {
		if (count > 0) {
			this.drawCalls++;
		}
	}

	void drawElements(DataChannel indices, int mode, int first, int count) {
		if (count > 0) {
			this.drawCalls++;
		}
	}

	/** Heap memory for a buffer the device cannot hold. */
	NativeHeapBuffer allocateHeapBuffer(int size, boolean cleared) {
		return this.heap.allocate(size, cleared);
	}

	/** Frees a device buffer and takes its bytes off the count. */
	void releaseBuffer(int name, int size) {
		this.bufferMemory -= size;
	}

	/** Frees a render buffer and takes its bytes off the count. */
	void freeRenderbuffer(int name, int size) {
		this.bufferMemory -= size;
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
}
