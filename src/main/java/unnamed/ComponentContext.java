// Stand-in: the base of the toolkits that draw through a device. It keeps the state its callers
// set (texture unit, matrices) and hands it back; nothing is drawn.
package unnamed;

/**
 * The base of the toolkits that draw through a device. It keeps the texture source and the texture
 * settings table, the surface currently drawn to and the active state object, and leaves the
 * making of device textures to each toolkit.
 */
public abstract class ComponentContext extends Graphics2 {
	/** Set once the toolkits' shared statics are prepared; later calls find them ready. */
	static boolean initialized;

	/** Supplies texture pixels and tells whether each texture is loaded. */
	LightingSource lightingSource;
	/** The per-texture settings: size, flags and the faces of cube maps. */
	LocDefinitionTable stateTable;
	/** Whether the device can hold three-dimensional textures. */
	boolean volumeTexturesSupported;
	/** Whether three-dimensional textures are to be used where the device has them. */
	boolean volumeTexturesEnabled;

	/** The surface drawn to; null until one is made current. */
	AbstractListener activeListener;
	/** The size of the surface drawn to, read when it is made current or resized. */
	int surfaceWidth;
	int surfaceHeight;
	/** The state object in effect; null when none is. */
	AbstractToggleState activeState;

	/** The camera's view and projection. */
	Matrix4 viewMatrix = new Matrix4();
	Matrix4 projectionMatrix = new Matrix4();
	/** The unit texture calls act on, and per unit the coordinate transform. */
	int textureUnit;
	final Matrix4[] textureTransforms = {new Matrix4(), new Matrix4(), new Matrix4(), new Matrix4()};
	/** The sun the shader effects (RendererBase) light by: unit direction, colour per channel (0..1) and intensity. */
	final float[] lightDirection = new float[3];
	float lightRed;
	float lightGreen;
	float lightBlue;
	float lightIntensity;
	/** Ticks of the toolkit's clock; the effects animate by it. */
	int clock;
	/** The cube map the effects reflect; null until one is set. */
	SceneObserver environmentMap;

	ComponentContext(LocDefinitionTable stateTable, LightingSource lightingSource) {
		this.stateTable = stateTable;
		this.lightingSource = lightingSource;
	}

	/** Prepares the toolkits' shared statics once, before the first toolkit is made. */
	static void ensureInitialized() {
		if (!initialized) {
			TextureTarget.class.getName();
			ScriptRunner.class.getName();
			initialized = true;
		}
	}

	AbstractListener getActiveListener(int guard) {
		return this.activeListener;
	}

	/** Reads the size of the surface drawn to after it changes. */
	void refreshActiveListener() {
		if (this.activeListener != null) {
			this.surfaceWidth = this.activeListener.getWidth();
			this.surfaceHeight = this.activeListener.getHeight();
		}
	}

	/** Called when a surface is made current: its size is read again. */
	void resetListeners() {
		this.refreshActiveListener();
	}

	AbstractToggleState getState(int guard) {
		return this.activeState;
	}

	/** Called when the state in effect changes. */
	void clearState() {
	}

	/** Called when a state object takes an action. */
	void consumeAction() {
	}

	/** Sets the transform of what is drawn next; the view and projection are kept as given. */
	void applyTransform(Matrix4 model, Matrix4 view, Matrix4 projection) {
		this.viewMatrix = view;
		this.projectionMatrix = projection;
	}

	/** Sets the transform of what is drawn next over a viewport of width by height pixels. */
	void applyPose(Matrix4 pose, int width, int height) {
	}

	void applyFlags(int flags) {
	}

	void setTextureUnit(int unit) {
		this.textureUnit = unit;
	}

	/** Binds a texture to the unit set last; null unbinds. */
	void bindTexture(Rasterizer texture) {
	}

	void setColorOperation(int unit, Mode2 operation) {
	}

	void setAlphaOperation(int unit, Mode2 operation) {
	}

	void setTextureWrap(Mode3 s, Mode3 t) {
	}

	void setTextureCoordSource(Phase source) {
	}

	/** The coordinate transform of the unit set last; callers change it in place. */
	Matrix4 getTextureTransform() {
		return this.textureTransforms[this.textureUnit];
	}

	/** Draws indexed primitives of the given kind from the bound buffers. */
	void drawIndexed(Kind kind, int firstVertex, int vertexCount, int firstIndex, int primitiveCount) {
	}

	SceneObserver getEnvironmentMap() {
		return this.environmentMap;
	}

	/** Draws what was batched with the current state. */
	void drawBatch() {
	}

	abstract boolean supportsEffects();

	abstract boolean supportsEnvironmentMaps();

	abstract boolean supportsFormat(TextureTarget format, ScriptRunner type);

	abstract boolean supportsVolumeFormat(TextureTarget format, ScriptRunner type);

	abstract MenuProvider createVolumeTexture(TextureTarget format, int width, int height, int depth, boolean mipmapped,
			byte[] data);

	abstract SceneObserver createCubemap(int size, boolean mipmapped, int[][] faces);
}
