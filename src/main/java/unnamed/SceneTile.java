package unnamed;

/**
 * A model built by a renderer (Graphics2.createModel) from a mesh, ready to be recoloured,
 * transformed, animated with sequence frames, tested against the mouse and drawn. Each renderer
 * supplies its own kind; derive gives a copy that may be changed without touching a cached
 * original.
 */
public abstract class SceneTile {

	/** The build flags this model holds, for the renderer's staleness checks: getFlags under AnimFrameSet's name. */
	public int getFlagKey() {
		return getFlags();
	}

	public abstract int getFlags();

	public abstract void setFlags(int flags);

	/** A copy sharing what flags leaves unchanged; shareAll keeps the rest shared too. */
	public abstract SceneTile derive(byte kind, int flags, boolean shareAll);

	public abstract void recolor(short from, short to);

	public abstract void retexture(short from, short to);

	/** Tints towards hue, saturation and lightness by amount (0..255). */
	public abstract void setColorOverlay(int hue, int saturation, int lightness, int amount);

	/** Sets the alpha of the given faces, or of every face when faces is null. */
	public abstract void setAlpha(byte alpha, byte[] faces);

	public abstract void translate(int x, int y, int z);

	/** Scales by x, y and z in 128ths. */
	public abstract void scale(int x, int y, int z);

	/** Rotations by a 16384-step angle. */
	public abstract void rotateX(int angle);

	public abstract void rotateY(int angle);

	public abstract void rotateZ(int angle);

	/** Applies transform to the whole model. */
	public abstract void applyTransform(ModelTransform2 transform);

	/**
	 * Applies transform to the parts whose bit is set in partMask; before marks the pass run ahead
	 * of the animation frames rather than after them.
	 */
	public abstract void applyTransform(ModelTransform2 transform, int partMask, boolean before);

	/**
	 * Poses the model between the current and next frame: progress ticks into a frame lasting
	 * duration ticks, on the parts in partMask.
	 */
	public abstract void applyFrames(ResourceLoader2 current, int currentIndex, ResourceLoader2 next, int nextIndex,
			int progress, int duration, int base, int partMask, boolean smooth, boolean[] skipParts);

	public abstract void applyFramesAt(ResourceLoader2 current, int currentIndex, ResourceLoader2 next, int nextIndex,
			int progress, int duration, int partMask, boolean smooth);

	/** Poses the model on one frame, without interpolation. */
	public abstract void applyBaseFrame(ResourceLoader2 frames, int index);

	/** Applies a packed frame of the given state to the vertex data. */
	public abstract void applyFrame(byte state, byte[] frame);

	/** Ends building: the model may no longer be recoloured or reshaped. */
	public abstract void finishBuild();

	/** Ends a frame's changes so the model can be drawn. */
	public abstract void finish();

	public abstract void computeBounds();

	public abstract int getExtent();

	public abstract int getHeight();

	public abstract int getTop();

	public abstract int getRadius();

	public abstract int getHeightOffset();

	/** The pick box: its offset, size and kind. */
	public abstract int getOffsetX();

	public abstract int getOffsetY();

	public abstract int getOffsetZ();

	public abstract int getSizeX();

	public abstract int getSizeY();

	public abstract int getSizeZ();

	public abstract int getType();

	/** Whether the model has parts that change between frames (alpha or animated textures). */
	public abstract boolean hasTransparency();

	/** Whether the screen point (x, y) hits the model drawn with transform. */
	public abstract boolean pick(int x, int y, ModelTransform2 transform, boolean fullBox, int margin);

	/** Draws the model with transform; cell, when given, receives its screen footprint. */
	public abstract void render(ModelTransform2 transform, TileCell cell, int pass);

	public abstract Region2[] getRegions();

	public abstract Texture2[] getTextures();

	public abstract byte[] getData();

	public abstract int getSequenceId();

	public abstract void commit();

	public abstract boolean isReady();

	public abstract boolean isLoaded();

	public abstract int getFrameCount();

	public abstract boolean isFinished();

	public abstract void release();

	/** Registers this model under key in the renderer's cache and returns the key to keep. */
	public abstract AbstractSlotBase updateKey(AbstractSlotBase key);
}
