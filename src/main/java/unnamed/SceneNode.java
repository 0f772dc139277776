/*
 * Base type for scene objects that sit on one plane of a SceneData world and own a TileCell array.
 * Concrete nodes supply models, poses and path checks through the abstract methods. This class
 * reads the world's per-tile object keys: getTileLayers, getTileObjects and readTileObjects unpack
 * one key of up to four 16-bit object indices into an out array of samplers. The angle getters
 * negate getRawAngle, and the static sprite helpers copy a SceneTile's offsets, sizes and type
 * into a Model.
 */
package unnamed;

public abstract class SceneNode extends Entity {
	
	SceneNode parent;
	int cacheIndex;
	
	/**
	 * First index into world.tileObjectKeys for the tile lookups, so it must name a plane that
	 * array holds.
	 */
	public byte plane;
	
	public byte mode;
	
	public SceneData world;
	
	/**
	 * Set by initTiles, initTilesSized or initTilesCount, each of which replaces the array and
	 * puts a new TileCell in every slot.
	 */
	public TileCell[] tiles;
	
	/**
	 * The tile lookups dereference world, so a node built with a null world fails there with a
	 * NullPointerException.
	 */
	SceneNode(SceneData world) {
		this.world = world;
	}
	
	
	abstract void attachTo(Graphics2 graphics, SceneNode other, int x, int y, int z, boolean flag);
	
	abstract void reset();
	
	abstract void update(Graphics2 graphics);
	
	abstract void finish(Graphics2 graphics);
	
	public abstract Model getLocalModel(Graphics2 graphics, int index);
	
	abstract void setState(byte state);
	
	abstract void clearLinks();
	
	abstract void prepare(Graphics2 graphics);
	
	abstract void clearAll();
	
	void initTiles(int count, int unused) {
		try {
			// A count of 0 gives an empty array; a negative count throws
			// NegativeArraySizeException, which the catch wraps through
			// SegmentState.wrapException.
			this.tiles = new TileCell[count];
			
			for (int i = 0; i < this.tiles.length; ++i) {
				this.tiles[i] = new TileCell();
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.gw(" + ')');
		}
		
	}
	
	public abstract Model getPose(Graphics2 graphics);
	
	int getOffset(int unused) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.gk(" + ')');
		}
	}
	
	abstract boolean isFlagged(int flag);
	
	abstract int getLayerCount(ActorMovement[] out);
	
	int getBaseLevel() {
		return 0;
	}
	
	public abstract int getSize();
	
	abstract int collectItems(ActorMovement[] out, int offset);
	
	abstract boolean isOpen(byte flags);
	
	abstract boolean canStep(Graphics2 graphics, int direction);
	
	abstract boolean canPlace(Graphics2 graphics, int x, int y, byte flags);
	
	abstract PathChecker getFrame(Graphics2 graphics, byte flags);
	
	abstract void applyPose(Graphics2 graphics, byte flags);
	
	abstract PathChecker getWorldModel(Graphics2 graphics);
	
	abstract boolean isRunnable(byte flags);
	
	abstract boolean isLocked();
	
	public abstract Model getAnimation(Graphics2 graphics);
	
	public boolean isActive() {
		return true;
	}
	
	public int getYaw() {
		// Negates the raw angle, so a raw 512 gives -512; getTurn, getPitch, getHeading and
		// getRoll do the same with other flag bytes.
		return -this.getRawAngle((byte) -107);
	}
	
	public int getTurn(int unused) {
		try {
			return -this.getRawAngle((byte) -111);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.bq(" + ')');
		}
	}
	
	abstract boolean isSolid();
	
	public int getPitch() {
		return -this.getRawAngle((byte) -25);
	}
	
	public boolean isEnabled() {
		return true;
	}
	
	public abstract int getRawAngle(byte flags);
	
	public abstract Model getPoseFrame(Graphics2 graphics);
	
	abstract boolean isDead();
	
	abstract boolean isOccupied(Graphics2 graphics);
	
	abstract int getItemCount(ActorMovement[] out);
	
	abstract int getObjectCount(ActorMovement[] out);
	
	abstract void copyTo(Graphics2 graphics, SceneNode other, int x, int y, int z, boolean flag, int extra);
	
	int getTileLayers(int x, int y, ActorMovement[] out) {
		// x and y must lie within the world's bounds for this plane, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		long packed = this.world.tileObjectKeys[this.plane][x][y];
		int count = 0;
		
		// up to four 1-based 16-bit object indices are packed into one long
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int index = (int) ((packed >> (int) shift) & 65535L);
			// Masking keeps each slot in 0..65535, so only 0 stops the loop, and it stops at the
			// first empty slot. For example, packed 0x0000000700000003 yields index 3 only,
			// because the slot at shift 16 is 0.
			if (index <= 0) {
				break;
			}
			
			// e.g. a slot value of 1 reads world.objects[0]; out needs room for four entries.
			out[count++] = this.world.objects[index - 1].sampler;
		}
		
		// Nulls the rest of the four slots so entries left in out by an earlier call are not read
		// as live; the returned count says how many leading entries are set.
		for (int i = count; i < 4; ++i) {
			out[i] = null;
		}
		
		return count;
	}
	
	abstract boolean isBusy();
	
	public int getHeading() {
		return -this.getRawAngle((byte) -47);
	}
	
	public int getRoll() {
		return -this.getRawAngle((byte) -117);
	}
	
	abstract boolean isAnimating(int frame);
	
	abstract boolean isBlocked(Graphics2 graphics);
	
	public boolean isReady() {
		return true;
	}
	
	abstract int countTileObjects(ActorMovement[] out);
	
	abstract boolean isEmpty();
	
	abstract boolean isHidden();
	
	int getTileObjects(int x, int y, ActorMovement[] out, int unused) {
		try {
			// Same lookup as getTileLayers, except that a failure is wrapped by
			// SegmentState.wrapException.
			long packed = this.world.tileObjectKeys[this.plane][x][y];
			int count = 0;
			
			for (long shift = 0L; shift <= 48L; shift += 16L) {
				int index = (int) ((packed >> (int) shift) & 65535L);
				if (index <= 0) {
					break;
				}
				
				out[count++] = this.world.objects[index - 1].sampler;
			}
			
			for (int i = count; i < 4; ++i) {
				out[i] = null;
			}
			
			return count;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.go(" + ')');
		}
	}
	
	abstract boolean isMoving();
	
	static Model buildSprite(int x, int y, int z, SceneTile tile) {
		// A null tile gives null rather than a Model; otherwise the position and the tile's
		// offsets, sizes and type go into a new Model, as in buildSpriteCopy.
		if (tile == null) {
			return null;
		} else {
			Model model = new Model(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
			return model;
		}
	}
	
	static void fillSprite(Model model, int x, int y, int z, SceneTile tile) {
		// Refills the caller's Model through set instead of allocating; with a null tile the model
		// is left unchanged, as in fillSpriteA, fillSpriteB and fillSpriteC.
		if (tile == null) {
			return;
		}
		
		model.set(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
	}
	
	public boolean isValid(int unused) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.gy(" + ')');
		}
	}
	
	abstract boolean isWaiting();
	
	void initTilesSized(int count) {
		this.tiles = new TileCell[count];
		
		for (int i = 0; i < this.tiles.length; ++i) {
			this.tiles[i] = new TileCell();
		}
		
	}
	
	abstract boolean canEnter(Graphics2 graphics, int x, int y);
	
	abstract boolean canExit(Graphics2 graphics, int x, int y);
	
	abstract PathChecker getAnimationOverride(Graphics2 graphics);
	
	static Model buildSpriteCopy(int x, int y, int z, SceneTile tile) {
		if (tile == null) {
			return null;
		} else {
			Model model = new Model(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
			return model;
		}
	}
	
	int readTileObjects(int x, int y, ActorMovement[] out) {
		long packed = this.world.tileObjectKeys[this.plane][x][y];
		int count = 0;
		
		for (long shift = 0L; shift <= 48L; shift += 16L) {
			int tileIdx = (int) ((packed >> (int) shift) & 65535L);
			if (tileIdx <= 0) {
				break;
			}
			
			out[count++] = this.world.objects[tileIdx - 1].sampler;
		}
		
		for (int i = count; i < 4; ++i) {
			out[i] = null;
		}
		
		return count;
	}
	
	static void fillSpriteA(Model model, int x, int y, int z, SceneTile tile) {
		if (tile == null) {
			return;
		}
		
		model.set(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
	}
	
	static void fillSpriteB(Model model, int x, int y, int z, SceneTile tile) {
		if (tile == null) {
			return;
		}
		
		model.set(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
	}
	
	static void fillSpriteC(Model model, int x, int y, int z, SceneTile tile) {
		if (tile == null) {
			return;
		}
		
		model.set(x, y, z, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(), tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
	}
	
	void initTilesCount(int count) {
		this.tiles = new TileCell[count];
		
		for (int i = 0; i < this.tiles.length; ++i) {
			this.tiles[i] = new TileCell();
		}
		
	}
	
	abstract boolean isOnline();
	
	static final void runScript(ScriptState state, byte dummy) {
		try {
			// Pops a single int component id. The upper 16 bits of the id select the KeyCodec.groups
			// entry.
			int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			Constants.popIntoCounter(AbstractEngine.resolve(componentId, 1337007609), KeyCodec.groups[componentId >> 16], state, 634794952);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.kj(" + ')');
		}
	}
	
	static final void handleOpcode(ScriptState state, short dummy) {
		try {
			state.intStackSize -= -996856566;
			int componentId = state.intStack[2086400589 * state.intStackSize];
			int packed = state.intStack[state.intStackSize * 2086400589 + 1];
			// Splits the second int into two 14-bit fields, bits 14..27 and bits 0..13, and drops
			// any bits above 27; e.g. 16387 (1 << 14 | 3) gives first 1 and second 3.
			int first = packed >> 14 & 16383;
			int second = packed & 16383;
			LabelWidget.setViewport(componentId, first, second, false, -1956413934);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "aii.ahj(" + ')');
		}
	}
}
