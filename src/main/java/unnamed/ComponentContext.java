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
	/** Counts the state changes the toolkit has taken; a new state starts a new count. */
	int stateChanges;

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

	/** Called when the state in effect changes: the count starts again. */
	void clearState() {
		this.stateChanges = 0;
	}

	/** Called when a state object takes an action. */
	void consumeAction() {
		this.stateChanges++;
	}

	abstract boolean supportsEffects();

	abstract boolean supportsEnvironmentMaps();

	abstract boolean supportsFormat(TextureTarget format, ScriptRunner type);

	abstract boolean supportsVolumeFormat(TextureTarget format, ScriptRunner type);

	abstract MenuProvider createVolumeTexture(TextureTarget format, int width, int height, int depth, boolean mipmapped,
			byte[] data);

	abstract SceneObserver createCubemap(int size, boolean mipmapped, int[][] faces);
}
