/*
 * Places an animatable loc over a range of tiles and forwards most work to the EntityRenderer made
 * in the constructor. The three frame getters share buildFrame, which draws the current frame,
 * sets visible and fills cachedModel. The four update hooks share updateFrame and the three hit
 * tests share pick. The Model getters return cachedModel, so they give null until a buildFrame
 * call has found a loaded frame. The Renderable2 getters read the renderer's tileKey, sizeX and
 * sizeY back through their multipliers. The merge and sharing operations throw
 * IllegalStateException.
 */
package unnamed;

/**
 * A game object (centrepiece, object or roof loc) that can animate: a scene object over the tile
 * range minTileX..maxTileX by minTileZ..maxTileZ whose model comes from an EntityRenderer, as
 * LocEntity's does for single-tile locs. sequence -1 plays the definition's own animation, if it
 * has one. Normal-merging and shared-model operations do not apply to it (as for LocEntity).
 */
public class LocEntityRenderableB extends SceneObject implements Renderable2 {
	public EntityRenderer animator;
	/** Starts true; each frame build replaces it with whether the frame is transparent or animated. */
	boolean visible;
	/** Null until the first frame build; later builds update it in place. */
	Model cachedModel;
	boolean clickable;

	public LocEntityRenderableB(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition,
			int level, int plane, int x, int y, int z, boolean staticModel, int minTileX, int maxTileX, int minTileZ,
			int maxTileZ, int type, int rotation, int sequence, int frame, boolean blocking) {
		super(scene, level, plane, x, y, z, minTileX, maxTileX, minTileZ, maxTileZ, blocking, (byte) 0);
		this.visible = true;
		this.animator = new EntityRenderer(graphics, cache, definition, type, rotation, plane, this, staticModel,
				sequence, frame);
		// Read back through its multiplier, floorClip must be non-zero and the model must not be
		// static for this to be true; buildFrame passes it to PathChecker.obtain.
		this.clickable = 0 != definition.floorClip * -2146769283 && !staticModel;
		this.initTiles(1, 0);
	}

	/** Same forwarding as LocEntity.applyTarget: the model data goes to the renderer. */
	public void applyTarget(ModelData target, int check) {
		this.animator.setCallback(target, 807276853);
	}

	/** Builds this frame's model over the footprint and returns its pick checker (null when not loaded). */
	private PathChecker buildFrame(Graphics2 graphics) {
		// A null frame means it is not loaded yet: the caller gets no checker, and visible and
		// cachedModel keep their last values.
		SceneTile tile = this.animator.loadFrame(graphics, 2048, false, true, (byte) 2);
		if (tile == null) {
			return null;
		}
		ModelTransform2 transform = graphics.createTransform();
		transform.set(this.getTransform());
		EntityState entityState = this.getState();
		// The checker is obtained before drawing and returned unchanged after it.
		PathChecker checker = PathChecker.obtain(this.clickable);
		this.animator.drawModel(graphics, tile, transform, this.minTileX, this.maxTileX, this.minTileZ, this.maxTileZ,
				true, 0);
		tile.render(transform, this.tiles[0], 0);
		// The draw cache is bound only while the renderer has a manager. That same test feeds
		// visible on the next line.
		if (this.animator.manager != null) {
			graphics.bindDrawCache(this.animator.manager.prepareDrawCache());
		}
		// isOpen, isLocked and isSolid report this value. It stays true from the constructor until
		// the first frame loads.
		this.visible = tile.hasTransparency() || this.animator.manager != null;
		// The position is truncated to whole units before it is handed to the sprite calls.
		int px = (int) entityState.position.x;
		int py = (int) entityState.position.y;
		int pz = (int) entityState.position.z;
		// The first loaded frame creates the model. Later frames pass that same object to
		// drawSpriteEntry, so the Model getters keep returning one instance.
		if (this.cachedModel == null) {
			this.cachedModel = SpriteJob.createSprite(px, py, pz, tile, 0);
		} else {
			LoginManager.drawSpriteEntry(this.cachedModel, px, py, pz, tile, 2140314138);
		}
		return checker;
	}

	/** Advances the model over the footprint without drawing a pick checker. */
	private void updateFrame(Graphics2 graphics) {
		// Unlike buildFrame, this draws with getTransform() itself and no pick checker. It leaves
		// visible and cachedModel untouched, and an unloaded frame is skipped silently.
		SceneTile tile = this.animator.loadFrame(graphics, 262144, false, true, (byte) 2);
		if (tile != null) {
			this.animator.drawModel(graphics, tile, this.getTransform(), this.minTileX, this.maxTileX, this.minTileZ,
					this.maxTileZ, false, 0);
		}
	}

	/** Whether the screen point (x, y) falls on the model. */
	private boolean pick(Graphics2 graphics, int x, int y) {
		SceneTile tile = this.animator.loadFrame(graphics, 131072, false, false, (byte) 2);
		// Gives false while the frame is not loaded, so nothing is hit before its data arrives.
		return tile != null && tile.pick(x, y, this.getTransform(), false, 0);
	}

	@Override
	PathChecker getWorldModel(Graphics2 graphics) {
		return this.buildFrame(graphics);
	}

	@Override
	PathChecker getFrame(Graphics2 graphics, byte check) {
		return this.buildFrame(graphics);
	}

	@Override
	PathChecker getAnimationOverride(Graphics2 graphics) {
		return this.buildFrame(graphics);
	}

	@Override
	void update(Graphics2 graphics) {
		this.updateFrame(graphics);
	}

	@Override
	void applyPose(Graphics2 graphics, byte check) {
		this.updateFrame(graphics);
	}

	@Override
	void prepare(Graphics2 graphics) {
		this.updateFrame(graphics);
	}

	@Override
	void finish(Graphics2 graphics) {
		this.updateFrame(graphics);
	}

	@Override
	boolean canPlace(Graphics2 graphics, int x, int y, byte check) {
		return this.pick(graphics, x, y);
	}

	@Override
	boolean canEnter(Graphics2 graphics, int x, int y) {
		return this.pick(graphics, x, y);
	}

	@Override
	boolean canExit(Graphics2 graphics, int x, int y) {
		return this.pick(graphics, x, y);
	}

	@Override
	public Model getLocalModel(Graphics2 graphics, int check) {
		return this.cachedModel;
	}

	@Override
	public Model getPose(Graphics2 graphics) {
		return this.cachedModel;
	}

	@Override
	public Model getAnimation(Graphics2 graphics) {
		return this.cachedModel;
	}

	@Override
	public Model getPoseFrame(Graphics2 graphics) {
		return this.cachedModel;
	}

	@Override
	public int getRawAngle(byte check) {
		return this.animator.getCounter((byte) -14);
	}

	@Override
	public int getSize() {
		return this.animator.getCounter((byte) -5);
	}

	@Override
	boolean isOpen(byte check) {
		return this.visible;
	}

	@Override
	boolean isLocked() {
		return this.visible;
	}

	@Override
	boolean isSolid() {
		return this.visible;
	}

	@Override
	boolean isFlagged(int check) {
		return false;
	}

	@Override
	boolean isEmpty() {
		return false;
	}

	@Override
	boolean isHidden() {
		return false;
	}

	@Override
	final boolean isRunnable(byte check) {
		return false;
	}

	/**
	 * Every merging and copying operation of SceneObject ends in IllegalStateException here. Any
	 * caller that reaches one fails at once rather than getting a partial result.
	 */
	@Override
	final void attachTo(Graphics2 graphics, SceneNode other, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void copyTo(Graphics2 graphics, SceneNode other, int x, int y, int z, boolean flag, int extra) {
		throw new IllegalStateException();
	}

	@Override
	final void reset() {
		throw new IllegalStateException();
	}

	@Override
	final void setState(byte state) {
		throw new IllegalStateException();
	}

	@Override
	final void clearLinks() {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	// Renderable2, with LocEntity's readings of the renderer's fields.

	@Override
	public int getId(byte check) {
		// tileKey times 1260322703. getMinX and getOriginX return this same value.
		return 1260322703 * this.animator.tileKey;
	}

	@Override
	public int getType(byte check) {
		// The origin and extent getters below reuse this product and the sizeY one. For example,
		// getOriginZ and getMaxY both equal getType, and getOriginY, getMaxX, getMaxZ and
		// getExtentY equal getRotation.
		return this.animator.sizeX * 1553854245;
	}

	@Override
	public int getRotation(int check) {
		return this.animator.sizeY * -972800607;
	}

	@Override
	public boolean isReady(short check) {
		return true;
	}

	@Override
	public boolean hasSound(byte check) {
		// hasLink gives the same answer from the same call.
		return this.animator.isActive((byte) 1);
	}

	@Override
	public void startSound(Graphics2 graphics, byte check) {
		// dispose, clearFrom and unlinkFrom make this same refreshFrame call.
		this.animator.refreshFrame(graphics, (byte) 1);
	}

	@Override
	public void stopSound(Graphics2 graphics, byte check) {
		// unlinkScene, detachAll, removeLink and removeFrom also end in releaseKey, each with its
		// own guard byte.
		this.animator.releaseKey(graphics, (byte) 23);
	}

	/**
	 * Does nothing, unlike the parameterless reset(), which throws.
	 */
	@Override
	public void reset(byte check) {
	}

	@Override
	public int getMinX() {
		return 1260322703 * this.animator.tileKey;
	}

	@Override
	public int getOriginX() {
		return 1260322703 * this.animator.tileKey;
	}

	@Override
	public int getOriginY() {
		return this.animator.sizeY * -972800607;
	}

	@Override
	public int getOriginZ() {
		return this.animator.sizeX * 1553854245;
	}

	@Override
	public int getMaxX() {
		return this.animator.sizeY * -972800607;
	}

	@Override
	public int getMaxY() {
		return this.animator.sizeX * 1553854245;
	}

	@Override
	public int getMaxZ() {
		return this.animator.sizeY * -972800607;
	}

	@Override
	public int getExtentY() {
		return this.animator.sizeY * -972800607;
	}

	@Override
	public boolean isStatic() {
		return true;
	}

	@Override
	public boolean hasLink() {
		return this.animator.isActive((byte) 1);
	}

	@Override
	public boolean isRenderable() {
		return true;
	}

	@Override
	public boolean isPassable() {
		return true;
	}

	@Override
	public void unlinkScene(Graphics2 graphics) {
		this.animator.releaseKey(graphics, (byte) 7);
	}

	@Override
	public void detachAll(Graphics2 graphics) {
		this.animator.releaseKey(graphics, (byte) 54);
	}

	@Override
	public void unlinkFrom(Graphics2 graphics) {
		this.animator.refreshFrame(graphics, (byte) 1);
	}

	@Override
	public void removeLink(Graphics2 graphics) {
		this.animator.releaseKey(graphics, (byte) 20);
	}

	@Override
	public void removeFrom(Graphics2 graphics) {
		this.animator.releaseKey(graphics, (byte) 12);
	}

	@Override
	public void dispose(Graphics2 graphics) {
		this.animator.refreshFrame(graphics, (byte) 1);
	}

	@Override
	public void clearFrom(Graphics2 graphics) {
		this.animator.refreshFrame(graphics, (byte) 1);
	}

	@Override
	public void clearState() {
	}

	@Override
	public void reset2() {
	}

	@Override
	public void reset3() {
	}
}
