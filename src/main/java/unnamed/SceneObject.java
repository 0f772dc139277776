package unnamed;

/**
 * A scene node that moves or animates on its own (actors, animated objects, projectiles): made
 * at a point (x, y, z) on a plane, covering the tile range minTileX..maxTileX by
 * minTileZ..maxTileZ. blocking marks objects that block movement on those tiles. The tile queries
 * (tile objects, collision, the scene's blocked flags) look at the tile under the position, as
 * BlockedTileEntity does for its tile.
 */
public abstract class SceneObject extends SceneNode {
	public int minTileX;
	public int maxTileX;
	public int minTileZ;
	public int maxTileZ;
	public boolean blocking;
	/** Up to four tile objects of the tile under the position, refreshed while dirty. */
	final ActorMovement[] cachedResults = new ActorMovement[4];
	int cachedCount;

	SceneObject(SceneData world, int plane, int mode, int x, int y, int z, int minTileX, int maxTileX, int minTileZ,
			int maxTileZ, boolean blocking, byte guard) {
		super(world);
		// plane and mode are narrowed to byte, as for the other scene nodes.
		this.plane = (byte) plane;
		this.mode = (byte) mode;
		this.minTileX = minTileX;
		this.maxTileX = maxTileX;
		this.minTileZ = minTileZ;
		this.maxTileZ = maxTileZ;
		this.blocking = blocking;
		this.setPosition(new ColorVector(x, y, z));
	}

	int tileX() {
		return (int) this.getState().position.x >> -740412293 * this.world.tileShift;
	}

	int tileZ() {
		return (int) this.getState().position.z >> -740412293 * this.world.tileShift;
	}

	/** Copies the objects of the tile under the position into out (four slots at least). */
	int copyTileObjects(ActorMovement[] out) {
		if (this.dirty) {
			this.cachedCount = this.getTileObjects(this.tileX(), this.tileZ(), this.cachedResults, 0);
			this.dirty = false;
		}
		for (int i = 0; i < this.cachedCount; i++) {
			out[i] = this.cachedResults[i];
		}
		return this.cachedCount;
	}

	@Override
	int getLayerCount(ActorMovement[] out) {
		return this.copyTileObjects(out);
	}

	@Override
	int getItemCount(ActorMovement[] out) {
		return this.copyTileObjects(out);
	}

	@Override
	int getObjectCount(ActorMovement[] out) {
		return this.copyTileObjects(out);
	}

	@Override
	int countTileObjects(ActorMovement[] out) {
		return this.copyTileObjects(out);
	}

	@Override
	int collectItems(ActorMovement[] out, int offset) {
		return this.copyTileObjects(out);
	}

	/** Whether the collision map blocks the tile under the position for this node's facing. */
	boolean isTileBlocked() {
		return this.world.blockers.testFlags(this.mode, this.tileX(), this.tileZ(), this.getRawAngle((byte) 0));
	}

	@Override
	boolean canStep(Graphics2 graphics, int direction) {
		return this.isTileBlocked();
	}

	@Override
	boolean isBlocked(Graphics2 graphics) {
		return this.isTileBlocked();
	}

	@Override
	boolean isOccupied(Graphics2 graphics) {
		return this.isTileBlocked();
	}

	/** The scene's blocked flag of the tile under the position. */
	boolean isTileFlagged() {
		return this.world.blockedGrid[this.tileX() - -862902181 * this.world.offsetX + 1126097487 * this.world.offsetBase]
				[this.tileZ() - -833368035 * this.world.offsetZ + 1126097487 * this.world.offsetBase];
	}

	@Override
	boolean isAnimating(int frame) {
		return this.isTileFlagged();
	}

	@Override
	boolean isOnline() {
		return this.isTileFlagged();
	}

	@Override
	boolean isBusy() {
		return this.isTileFlagged();
	}

	@Override
	boolean isMoving() {
		return this.isTileFlagged();
	}

	@Override
	boolean isWaiting() {
		return this.isTileFlagged();
	}

	@Override
	boolean isDead() {
		return false;
	}

	/**
	 * Recomputes minTileX..maxTileX by minTileZ..maxTileZ from the position. An object that does
	 * not move keeps the range it was made with; actors and followers override this (and the
	 * three variants below, which do the same) to follow their position.
	 */
	void computeBounds() {
		// The range passed to the constructor stays valid while the object stands still.
	}

	void updateBounds(int guard) {
		this.computeBounds();
	}

	void recalcBounds() {
		this.computeBounds();
	}

	void refreshBounds() {
		this.computeBounds();
	}

	/** Whether the object must be drawn again although nothing moved; no object here asks for it. */
	boolean needsRedraw() {
		return false;
	}

	/** Whether this object is left out; only NPCs override it. */
	boolean isSkipped() {
		return false;
	}

	/** Height the object is lifted by above the ground; actors override it. */
	public int getYOffset() {
		return 0;
	}
}
