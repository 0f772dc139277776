package unnamed;

/**
 * The scene graph of the loaded map area: for every plane and tile, the locs placed on it by
 * layer (two wall slots, two wall decoration slots, one ground decoration) and the offset that
 * wall decorations on the tile are drawn at. World units are tiles shifted left by tileShift.
 */
public class SceneData {
	/** log2 of the world units per tile, stored times 1809156787 (read back with -740412293). */
	int tileShift;
	/** Width in tiles, stored times 1186959629 (read back with 2021172677). */
	int sizeX;
	/** Length in tiles, stored times -1208693439 (read back with -983121215). */
	int sizeZ;
	final int planes;

	final SceneNode[][][] wallsA;
	final SceneNode[][][] wallsB;
	final SceneNode[][][] decorationsA;
	final SceneNode[][][] decorationsB;
	final SceneNode[][][] floorDecorations;
	/** Wall decoration offset per tile; 0 where none is set. */
	final int[][][] wallOffsets;
	/** The ground item pile lying on each tile, or null. */
	final SceneNode[][][] itemPiles;
	/**
	 * The tiles of the scene graph, made on first use. A tile's handler chain lists the scenery on
	 * it; an object is listed on every tile of its footprint.
	 */
	final ScriptOps8[][][] tiles;
	final BlockerSet blockers = new BlockerSet();
	/**
	 * The ground of each plane (heights and drawing), and a second set that fixed entities take their
	 * upper ground from (baseLevels[0]); null until the ground is built.
	 */
	final InterpolatedGrid[] levels;
	final InterpolatedGrid[] baseLevels;
	/** The point lights placed with the map (ToneSynth; its sampler holds position, radius and colour), in the order added. */
	final java.util.ArrayList sounds = new java.util.ArrayList();
	/** The same lights by index; objects[i] is listed on tiles as the 1-based index i + 1. */
	ToneSynth[] objects = new ToneSynth[16];
	int objectCount;
	/**
	 * Per plane and tile, the lights that reach the tile: up to four 1-based 16-bit indices into
	 * objects packed from the low bits up; a zero ends the list.
	 */
	final long[][][] tileObjectKeys;
	/**
	 * Per-tile flags of the area around the view, indexed by (tile x - offsetX + offsetBase) and
	 * (tile z - offsetZ + offsetBase). offsetX is read with -862902181, offsetZ with -833368035 and
	 * offsetBase with 1126097487; all start at 0, so a new scene indexes its tiles directly.
	 */
	boolean[][] blockedGrid;
	int offsetX;
	int offsetZ;
	int offsetBase;

	SceneData(int planes, int sizeX, int sizeZ, int tileShift) {
		this.planes = planes;
		this.sizeX = sizeX * 1186959629;
		this.sizeZ = sizeZ * -1208693439;
		this.tileShift = tileShift * 1809156787;
		this.wallsA = new SceneNode[planes][sizeX][sizeZ];
		this.wallsB = new SceneNode[planes][sizeX][sizeZ];
		this.decorationsA = new SceneNode[planes][sizeX][sizeZ];
		this.decorationsB = new SceneNode[planes][sizeX][sizeZ];
		this.floorDecorations = new SceneNode[planes][sizeX][sizeZ];
		this.wallOffsets = new int[planes][sizeX][sizeZ];
		this.itemPiles = new SceneNode[planes][sizeX][sizeZ];
		this.tiles = new ScriptOps8[planes][sizeX][sizeZ];
		this.tileObjectKeys = new long[planes][sizeX][sizeZ];
		this.blockedGrid = new boolean[sizeX][sizeZ];
		this.levels = new InterpolatedGrid[planes];
		this.baseLevels = new InterpolatedGrid[planes];
	}

	/**
	 * Lists the object on every tile of its footprint (minTileX..maxTileX by minTileZ..maxTileZ on
	 * its plane). An object reaching outside the scene is not added, and false is returned.
	 * dynamic is passed as false by every caller.
	 */
	boolean addObject(SceneObject object, boolean dynamic, int guard) {
		int width = this.sizeX * 2021172677;
		int length = this.sizeZ * -983121215;
		if (object.plane < 0 || object.plane >= this.planes || object.minTileX < 0 || object.minTileZ < 0
				|| object.maxTileX >= width || object.maxTileZ >= length) {
			return false;
		}
		for (int x = object.minTileX; x <= object.maxTileX; x++) {
			for (int y = object.minTileZ; y <= object.maxTileZ; y++) {
				// Appended, so the chain keeps the order the objects were added in.
				this.addTileObject(object.plane, x, y, RecycledNode.obtain(object), (byte) 0);
			}
		}
		return true;
	}

	/**
	 * Appends a ready-made node (its payload the object) to the object list of one tile; a tile
	 * outside the scene is skipped. SceneRegion lists its static objects this way, one tile each.
	 */
	void addTileObject(int plane, int x, int z, RecycledNode node, byte guard) {
		if (plane < 0 || plane >= this.planes || x < 0 || z < 0 || x >= this.sizeX * 2021172677
				|| z >= this.sizeZ * -983121215) {
			return;
		}
		ScriptOps8 tile = this.tiles[plane][x][z];
		if (tile == null) {
			tile = new ScriptOps8(plane);
			this.tiles[plane][x][z] = tile;
		}
		node.nextFree = null;
		if (tile.handler == null) {
			tile.handler = node;
		} else {
			RecycledNode last = tile.handler;
			while (last.nextFree != null) {
				last = last.nextFree;
			}
			last.nextFree = node;
		}
	}

	/** The map builder that fills this scene (set by its constructor). */
	MapSceneBuilder builder;

	/** The scene element whose visibility console command 9 toggles (OverlayData.handleCommand, no caller). */
	final SceneEntry entry = new SceneEntry(null);

	/**
	 * Removes the loc of one layer (0 wall, 1 wall decoration, 2 object, 3 ground decoration) of a
	 * tile with the builder's own removal, which also stops its sounds and undoes its blockers.
	 * Before the area is first built there is no builder and nothing to remove (as
	 * LocationObject.spawnObject does nothing without a scene).
	 */
	void removeObject(Graphics2 graphics, int plane, int layer, int x, int y, int guard) {
		if (null != this.builder) {
			this.builder.clearLocAt(graphics, plane, layer, x, y, 0);
		}
	}

	/**
	 * Places one loc with the builder's placement (drawPlane gives the ground it stands on, plane
	 * its level; sequence is -1 for the static path, frame is the sequence's frame). Before the area is
	 * first built there is no builder and the loc is not placed.
	 */
	void addObject(Graphics2 graphics, int drawPlane, int plane, int x, int y, int id, int rotation, int type, int sequence,
			int frame, byte guard) {
		if (null != this.builder) {
			this.builder.addLoc(graphics, drawPlane, plane, x, y, id, rotation, type, sequence, frame, (byte) 0);
		}
	}

	/**
	 * The first object whose footprint starts on the tile (the tile a loc is placed, changed and put
	 * back at) that filter accepts (any object when filter is null), or null.
	 */
	SceneObject getGameObject(int plane, int x, int y, TargetFilter filter, short guard) {
		ScriptOps8 tile = this.tiles[plane][x][y];
		if (tile != null) {
			for (RecycledNode node = tile.handler; node != null; node = node.nextFree) {
				if (node.payload.minTileX == x && node.payload.minTileZ == y && (filter == null || filter.matches(node.payload))) {
					return node.payload;
				}
			}
		}
		return null;
	}

	/** Takes the first object that getGameObject would return off every tile it covers. */
	void removeObject(int plane, int x, int y, TargetFilter filter, byte guard) {
		SceneObject object = this.getGameObject(plane, x, y, filter, (short) 0);
		if (object == null) {
			return;
		}
		this.unlistObject(object, plane);
	}

	/** Takes the object off the object list of every tile it covers on plane. */
	private void unlistObject(SceneObject object, int plane) {
		for (int tx = object.minTileX; tx <= object.maxTileX; tx++) {
			for (int ty = object.minTileZ; ty <= object.maxTileZ; ty++) {
				ScriptOps8 tile = this.tiles[plane][tx][ty];
				if (tile == null) {
					continue;
				}
				RecycledNode previous = null;
				for (RecycledNode node = tile.handler; node != null; previous = node, node = node.nextFree) {
					if (node.payload == object) {
						if (previous == null) {
							tile.handler = node.nextFree;
						} else {
							previous.nextFree = node.nextFree;
						}
						node.release();
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds the light and lists it on every tile of its plane that its radius reaches (the square
	 * around its position). A tile already listing four lights keeps its first four; past 65535
	 * lights no more indices fit and the light is only kept in sounds.
	 */
	void addSound(ToneSynth sound, int guard) {
		this.sounds.add(sound);
		if (this.objectCount >= 65535) {
			return;
		}
		if (this.objectCount == this.objects.length) {
			this.objects = java.util.Arrays.copyOf(this.objects, this.objects.length * 2);
		}
		this.objects[this.objectCount++] = sound;
		long index = this.objectCount;
		ActorMovement light = sound.sampler;
		int plane = 34033419 * sound.depth;
		if (light == null || plane < 0 || plane >= this.planes) {
			return;
		}
		int shift = -740412293 * this.tileShift;
		int radius = light.getSize(0);
		int x = light.getPosX(0);
		int z = light.getSpanX(0);
		int minX = Math.max(0, (x - radius) >> shift);
		int maxX = Math.min(2021172677 * this.sizeX - 1, (x + radius) >> shift);
		int minZ = Math.max(0, (z - radius) >> shift);
		int maxZ = Math.min(-983121215 * this.sizeZ - 1, (z + radius) >> shift);
		for (int tx = minX; tx <= maxX; tx++) {
			for (int tz = minZ; tz <= maxZ; tz++) {
				long packed = this.tileObjectKeys[plane][tx][tz];
				for (int slot = 0; slot < 64; slot += 16) {
					if ((packed >> slot & 65535L) == 0L) {
						this.tileObjectKeys[plane][tx][tz] = packed | index << slot;
						break;
					}
				}
			}
		}
	}

	/** Takes the ground item pile off the tile and returns it; null when none lay there. */
	SceneNode clearAt(int plane, int x, int y, byte guard) {
		SceneNode pile = this.itemPiles[plane][x][y];
		this.itemPiles[plane][x][y] = null;
		return pile;
	}

	/**
	 * Lays a ground item pile on the tile, replacing any pile there. The caller has already placed
	 * the pile at height (the ground height at the tile centre).
	 */
	void placeSprite(int plane, int x, int y, int height, SpriteEntity pile, int guard) {
		this.itemPiles[plane][x][y] = pile;
	}

	/**
	 * The loc in one layer of the tile: 0 the wall, 1 the wall decoration, 2 the first object the
	 * client's object filter accepts, 3 the ground decoration; null for an empty slot or any other
	 * layer.
	 */
	Renderable2 getObject(int plane, int layer, int x, int y, int guard) {
		Object loc = null;
		if (layer == 0) {
			loc = this.getWall(plane, x, y, (byte) 0);
		} else if (layer == 1) {
			loc = this.getWallDecoration(plane, x, y, 0);
		} else if (layer == 2) {
			loc = this.getGameObject(plane, x, y, client.objectFilter, (short) 0);
		} else if (layer == 3) {
			loc = this.getFloorDecoration(plane, x, y, 0);
		}
		return (Renderable2) loc;
	}

	/** The first wall on the tile, or null. */
	SceneNode getWall(int plane, int x, int y, byte guard) {
		return this.wallsA[plane][x][y];
	}

	/** The second wall on the tile (the other half of a corner), or null. */
	SceneNode getWallSecondary(int plane, int x, int y, byte guard) {
		return this.wallsB[plane][x][y];
	}

	SceneNode getWallDecoration(int plane, int x, int y, int guard) {
		return this.decorationsA[plane][x][y];
	}

	SceneNode getFloorDecoration(int plane, int x, int y, int guard) {
		return this.floorDecorations[plane][x][y];
	}

	/** Places one wall, or two for a corner made of two pieces (second may be null). */
	void addWall(int plane, int x, int y, SceneNode first, SceneNode second, int guard) {
		this.wallsA[plane][x][y] = first;
		this.wallsB[plane][x][y] = second;
	}

	void addWallDecoration(int plane, int x, int y, SceneNode first, SceneNode second, short guard) {
		this.decorationsA[plane][x][y] = first;
		this.decorationsB[plane][x][y] = second;
	}

	void addFloorDecoration(int plane, int x, int y, SceneNode decoration, int guard) {
		this.floorDecorations[plane][x][y] = decoration;
	}

	void removeWall(int plane, int x, int y, int guard) {
		this.wallsA[plane][x][y] = null;
		this.wallsB[plane][x][y] = null;
	}

	void removeWallDecoration(int plane, int x, int y, byte guard) {
		this.decorationsA[plane][x][y] = null;
		this.decorationsB[plane][x][y] = null;
	}

	void removeFloorDecoration(int plane, int x, int y, int guard) {
		this.floorDecorations[plane][x][y] = null;
	}

	/** Sets how far wall decorations on the tile stand out from the wall. */
	void setWallOffset(int plane, int x, int y, int offset, short guard) {
		this.wallOffsets[plane][x][y] = offset;
	}

	void clearWallOffset(int plane, int x, int y, int guard) {
		this.wallOffsets[plane][x][y] = 0;
	}

	/**
	 * Starts the finishing pass of a built scene (MapSceneBuilder.finishScene, before bridges are
	 * marked and the flat blocker areas are merged): drops the areas of any earlier pass, so a
	 * scene finished again does not hold each area twice. Wall edges stay (they belong to the
	 * placed walls).
	 */
	void prepare() {
		this.blockers.areas.clear();
		this.blockers.finished = false;
	}

	/**
	 * Empties the scene for a new area (RegionRebuild): every loc, pile, light, blocker and ground
	 * goes; the actors placed on it keep their reference to it.
	 */
	void clear() {
		for (Object[][][] layer : new Object[][][][] { this.wallsA, this.wallsB, this.decorationsA, this.decorationsB,
				this.floorDecorations, this.itemPiles, this.tiles }) {
			for (Object[][] plane : layer) {
				for (Object[] row : plane) {
					java.util.Arrays.fill(row, null);
				}
			}
		}
		for (int plane = 0; plane < this.planes; plane++) {
			for (int x = 0; x < this.wallOffsets[plane].length; x++) {
				java.util.Arrays.fill(this.wallOffsets[plane][x], 0);
				java.util.Arrays.fill(this.tileObjectKeys[plane][x], 0L);
			}
		}
		this.blockers.edges.clear();
		this.blockers.areas.clear();
		this.blockers.finished = false;
		this.sounds.clear();
		java.util.Arrays.fill(this.objects, null);
		this.objectCount = 0;
		java.util.Arrays.fill(this.levels, null);
		java.util.Arrays.fill(this.baseLevels, null);
		this.builder = null;
	}

	/**
	 * A bridge tile: its contents on every plane above 0 move one plane down (plane 1 is drawn as
	 * the ground level there), and the top plane is left empty.
	 */
	void markBridge(int x, int y, byte guard) {
		SceneNode[][][][] layers = {this.wallsA, this.wallsB, this.decorationsA, this.decorationsB,
				this.floorDecorations, this.itemPiles};
		for (int p = 0; p < this.planes - 1; p++) {
			for (SceneNode[][][] layer : layers)
				layer[p][x][y] = layer[p + 1][x][y];
			this.wallOffsets[p][x][y] = this.wallOffsets[p + 1][x][y];
			this.tiles[p][x][y] = this.tiles[p + 1][x][y];
			this.tileObjectKeys[p][x][y] = this.tileObjectKeys[p + 1][x][y];
		}
		int top = this.planes - 1;
		for (SceneNode[][][] layer : layers)
			layer[top][x][y] = null;
		this.wallOffsets[top][x][y] = 0;
		this.tiles[top][x][y] = null;
		this.tileObjectKeys[top][x][y] = 0L;
	}

	/**
	 * Ground shadows attached to the scene. The toolkit's renderer would draw them under their
	 * entities; this scene only keeps which are attached.
	 */
	final java.util.Set<AbstractSlotBase> shadows = new java.util.HashSet<AbstractSlotBase>();

	/** Attaches an entity's ground shadow at a plane and world position. */
	void attach(AbstractSlotBase shadow, byte plane, int x, int z, boolean[] touched, int guard) {
		if (shadow != null) {
			this.shadows.add(shadow);
		}
	}

	/** Detaches a shadow attached earlier, with the plane, position and flags it was attached with. */
	void detach(AbstractSlotBase shadow, byte plane, int x, int z, boolean[] touched, int guard) {
		this.shadows.remove(shadow);
	}

	/**
	 * The game connection is gone (ClientState2: lost, idle past its limit or a failed flush; the
	 * console's "clientdrop"): its stream is closed and the scene is kept. From the game (6, or 7
	 * while it reloads) the client goes to state 3, where the tick logs in again (client
	 * .runRequestedLogin): the game login that state 3 marks for the server (LoginManager writes
	 * 1 in the game login's and the session handshake's state byte only in state 3), answered with
	 * 15 (LoginManager state 204: the local player placed again, the area kept) or 2. From any
	 * other state it ends at the login screen (9). GUESS: state 3 as the reconnect (the tree sets
	 * it nowhere else).
	 */
	static void onConnectionLost(int guard) {
		client.connection.closeStream((byte) 0);
		// The sender is kept for the next login, so its idle count starts again from 0 (as
		// LoginManager.resetSessionState leaves a kept sender) and its loss mark is taken (as
		// ClientState2.processFrame takes it); a loss by idleness, or one marked by a read of the
		// same frame, would otherwise be seen again at the first frame back in the game.
		client.connection.idleCycles = 0;
		client.connection.connectionLost = false;
		if (6 == 2088456883 * client.gameState || 7 == 2088456883 * client.gameState) {
			ClientController.setClientState(3, (byte) 0);
		} else {
			ClientController.setClientState(9, (byte) 0);
		}
	}
	/** The per-tile value the server last set with TILE_UPDATE, by plane and tile; 0 where none was set. */
	int[][][] tileValues;

	/**
	 * The server's change of one tile (TILE_UPDATE): coords packs plane (bits 28-29), x (14-27) and
	 * y (0-13) in world tiles, made scene-local by the view's base tile as LOC_ANIM does. The ground
	 * height of the tile's corner becomes height (on a built ground) and the tile's value is stored.
	 * Tiles outside the scene are ignored.
	 */
	void updateTile(int value, int coords, int height, short guard) {
		int plane = coords >> 28 & 3;
		int x = coords >> 14 & 16383;
		int y = coords & 16383;
		if (client.scene != null) {
			Tile base = client.scene.getBaseTile(guard);
			x -= base.x * -223336775;
			y -= base.y * 2078507111;
		}
		int width = this.sizeX * 2021172677;
		int length = this.sizeZ * -983121215;
		if (plane >= this.planes || x < 0 || y < 0 || x >= width || y >= length) {
			return;
		}
		if (this.tileValues == null) {
			this.tileValues = new int[this.planes][width][length];
		}
		this.tileValues[plane][x][y] = value;
		InterpolatedGrid ground = this.levels[plane];
		if (ground != null && x < ground.values.length && y < ground.values[x].length) {
			ground.values[x][y] = height;
		}
	}

	/**
	 * The camera op that makes the camera follow an entity (ImageLoader: the script's target):
	 * the entity-following view controller (ViewType.FIRST, AnimatedActor, whose initializers had
	 * no caller) is given the entity, the offset it keeps from it (x, y, z), its turn speed and
	 * whether it follows the entity's path; its facing starts unturned, and it keeps to the ground
	 * of the loaded area. Pops offset x, y, z, the turn speed and the path flag (1 = follow the
	 * path); the pops and their order are settled here, no caller shows them. Like the other
	 * camera ops, it throws when the view controller is of another kind.
	 */
	static void runForEntity(ScriptState state, SceneNode entity, int guard) {
		state.intStackSize -= -344657767;
		int x = state.intStack[state.intStackSize * 2086400589];
		int y = state.intStack[state.intStackSize * 2086400589 + 1];
		int z = state.intStack[state.intStackSize * 2086400589 + 2];
		int turnSpeed = state.intStack[state.intStackSize * 2086400589 + 3];
		boolean hasPath = state.intStack[state.intStackSize * 2086400589 + 4] == 1;
		if (CameraController.cameraState.getViewType(guard) != ViewType.FIRST) {
			throw new RuntimeException();
		}
		Tile base = client.scene.getBaseTile(guard);
		ColorVector origin = ColorVector.create(x, y, z);
		Matrix facing = Matrix.create();
		((AnimatedActor) CameraController.cameraState.getViewController((byte) guard)).initialize((ModelSource) entity,
				origin, facing, hasPath, turnSpeed, client.scene.getTerrain(guard).tileHeights,
				client.scene.getTileFlags(guard), base.x * -223336775 << 9, 2078507111 * base.y << 9);
		origin.release();
		facing.release();
		client.cameraChanged = true;
	}

	/** The actors listed on the tiles for the frame being drawn (EntityRenderer.prepareEntities); finishFrame takes them off. */
	final java.util.ArrayList<SceneObject> frameObjects = new java.util.ArrayList<SceneObject>();

	/**
	 * Lists an actor on the tiles it covers for this frame only, taken from its position now
	 * (computeBounds); one outside the scene is skipped.
	 */
	void addFrameObject(SceneObject object, int guard) {
		object.computeBounds();
		if (this.addObject(object, true, guard)) {
			this.frameObjects.add(object);
		}
	}

	/** The frame is drawn: the actors listed for it leave every tile they were listed on. */
	void finishFrame(byte guard) {
		for (SceneObject object : this.frameObjects) {
			this.unlistObject(object, object.plane);
		}
		this.frameObjects.clear();
	}

	/**
	 * Draws the scene with the given toolkit, in the area's lighting: plane by plane (the planes
	 * from topPlane up, the player's plane + 1, left out while removeRoofs is set), every tile's walls, wall decorations,
	 * ground decoration, item pile and listed objects, each node once; the actors listed for the
	 * frame only when drawEntities is set. With pick set, every drawn node that lies under the
	 * pointer (pointerX, pointerY, viewport-relative; SceneNode.canPlace) goes into hoverEntities
	 * in drawing order, with its plane as its flag word in hoverFlags; hoverCount[0] is their
	 * number (at most hoverEntities.length). The camera position, texture frame, view tile and
	 * detail are the toolkit's business: the stand-in toolkits draw no 3D scene (SceneContext).
	 */
	void draw(Graphics2 toolkit, int cameraX, int cameraY, int cameraZ, SceneTiles lighting, int pointerX, int pointerY,
			SceneNode[] hoverEntities, int[] hoverCount, int[] hoverFlags, int topPlane, byte textureFrame, int tileX,
			int tileY, boolean removeRoofs, boolean drawEntities, int detail, boolean pick) {
		hoverCount[0] = 0;
		if (toolkit == null) {
			return;
		}
		if (lighting != null) {
			lighting.drawCurrent(0);
		}
		int width = this.sizeX * 2021172677;
		int length = this.sizeZ * -983121215;
		int lastPlane = removeRoofs ? Math.min(topPlane, this.planes) : this.planes;
		java.util.Set<SceneNode> drawn = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<SceneNode, Boolean>());
		for (int plane = 0; plane < lastPlane; plane++) {
			for (int x = 0; x < width; x++) {
				for (int z = 0; z < length; z++) {
					SceneNode[] layers = { this.wallsA[plane][x][z], this.wallsB[plane][x][z], this.decorationsA[plane][x][z],
							this.decorationsB[plane][x][z], this.floorDecorations[plane][x][z], this.itemPiles[plane][x][z] };
					for (SceneNode node : layers) {
						this.drawNode(node, plane, toolkit, drawn, pointerX, pointerY, hoverEntities, hoverCount, hoverFlags, pick);
					}
					ScriptOps8 tile = this.tiles[plane][x][z];
					for (RecycledNode listed = tile == null ? null : tile.handler; listed != null; listed = listed.nextFree) {
						if (drawEntities || !this.frameObjects.contains(listed.payload)) {
							this.drawNode(listed.payload, plane, toolkit, drawn, pointerX, pointerY, hoverEntities, hoverCount,
									hoverFlags, pick);
						}
					}
				}
			}
		}
	}

	/** Draws node once per frame and, with pick set, lists it when it lies under the pointer. */
	private void drawNode(SceneNode node, int plane, Graphics2 toolkit, java.util.Set<SceneNode> drawn, int pointerX,
			int pointerY, SceneNode[] hoverEntities, int[] hoverCount, int[] hoverFlags, boolean pick) {
		if (node == null || !drawn.add(node)) {
			return;
		}
		node.update(toolkit);
		if (pick && hoverCount[0] < hoverEntities.length && node.canPlace(toolkit, pointerX, pointerY, (byte) 0)) {
			hoverEntities[hoverCount[0]] = node;
			hoverFlags[hoverCount[0]] = plane;
			hoverCount[0]++;
		}
	}
}
