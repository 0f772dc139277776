package unnamed;

/**
 * A rebuild of the map area posted to client.scene (REBUILD_NORMAL / REBUILD_REGION, also the
 * rest of the game login's first packet): the base tile the server names and the map regions the
 * area covers, each with its map and loc groups in the map archive (Orientation.archive) and the
 * keys of its loc file. The payload's layout, settled here with the stand-in server (no reader or
 * writer of it is in the tree): ushort base x, ushort base y (the area's south-west tile), a byte
 * count of regions, then per region a ushort region id (region x << 8 | region y, regions of 64
 * tiles), the ushort map group, the ushort loc group and the loc file's four int keys (all 0: not
 * enciphered).
 */
public class RegionRebuild {

	final int baseX;
	final int baseY;
	final int[] regionIds;
	final int[] mapGroups;
	final int[] locGroups;
	final int[][] keys;

	RegionRebuild(PacketBuffer payload) {
		this.baseX = payload.readUnsignedShort((byte) 0);
		this.baseY = payload.readUnsignedShort((byte) 0);
		int count = payload.readUnsignedByte(0);
		this.regionIds = new int[count];
		this.mapGroups = new int[count];
		this.locGroups = new int[count];
		this.keys = new int[count][4];
		for (int region = 0; region < count; ++region) {
			this.regionIds[region] = payload.readUnsignedShort((byte) 0);
			this.mapGroups[region] = payload.readUnsignedShort((byte) 0);
			this.locGroups[region] = payload.readUnsignedShort((byte) 0);
			for (int key = 0; key < 4; ++key) {
				this.keys[region][key] = payload.readIntBE((byte) 1);
			}
		}
	}

	/**
	 * Asks the map archive for every group of the rebuild; true once all of them are in. A group
	 * the archive does not hold has nothing to wait for (its region gets no map or locs).
	 */
	boolean requestGroups(FileStore2 maps) {
		if (-1 == maps.getGroupSize(0)) {
			return false;
		}
		boolean ready = true;
		for (int region = 0; region < this.regionIds.length; ++region) {
			if (!isIn(maps, this.mapGroups[region])) {
				ready = false;
			}
			if (!isIn(maps, this.locGroups[region])) {
				ready = false;
			}
		}
		return ready;
	}

	static boolean isIn(FileStore2 maps, int group) {
		return !maps.isValidSubFile(group, 0, (byte) 0) || maps.isFileReady(group, 0, 0);
	}

	/** The builder of the new area, made when the rebuild is taken; its scene is filled when the groups are in. */
	MapSceneBuilder builder;

	/**
	 * Takes the area over to the rebuild, in the tick its packet is read (the packet handler stops
	 * reading packets after it, so that no later packet meets the old area): the old scene, what
	 * the client placed in it (SceneCleanup) and its locs' ambient sounds
	 * (Dispatcher.releaseCachedModels, as ArrayUtil.reloadScene does while the game's area
	 * reloads) are dropped, the base tile moves to the one named (the actors keep their absolute
	 * tiles), and a MapSceneBuilder makes the new area's flat ground (the terrain's heights have no
	 * decoder in the tree) over cleared tile flags and environment cells. again: the same area is
	 * built once more (SceneView's refresh after a toolkit change), so what the client placed in it
	 * stays (its loc changes are applied again after the build, see build).
	 */
	void begin(SceneView view, boolean again) {
		Tile old = view.getBaseTile(0);
		int dx = this.baseX - old.x * -223336775;
		int dy = this.baseY - old.y * 2078507111;
		SceneData scene = view.getScene(0);
		scene.clear();
		if (!again) {
			SceneCleanup.clear(0);
		}
		Dispatcher.releaseCachedModels(false, 0);
		view.baseTile = new Tile(0, this.baseX, this.baseY);
		view.tileFlags = new Utf8Reader(new byte[scene.planes][view.getSizeX(0)][view.getHeight(0)]);
		for (int index = 0; index < 2048; ++index) {
			if (null != client.players[index]) {
				shift(client.players[index], dx, dy);
			}
		}
		for (int index = 0; index < -969970667 * client.npcNodeCount; ++index) {
			Actor npc = (Actor) client.npcs[index].value;
			if (null != npc) {
				shift(npc, dx, dy);
			}
		}
		// The destination flag is the local tile of the walk click (PlayerUpdate's option 23: the
		// packet names it as the base plus that tile): it stays on the tile named.
		if (-1 != WorldRenderer.flagX * -737809879) {
			WorldRenderer.flagX -= dx * 1181962777;
			WorldRenderer.flagY -= dy * -1846768043;
		}
		// So does the camera: the scripted camera's (mode 2) tiles it moves to and looks at (the script
		// op's tile less the base, CAMERA_MOVE's and CAMERA_LOOK's tiles in the area) and where it
		// stands, and the tile camera's (mode 4) focus (TaskState's script op: the tile less the base).
		EntryTable.targetX -= dx * 97455;
		ViewTable.offset -= dy * -2061067371;
		DisplayHost.lookX -= dx * 504278771;
		FileUtil.lookZ -= dy * -234111027;
		MapEdgeSettings.cameraX -= (dx << 9) * 2092505329;
		CameraPosition.z -= (dy << 9) * 410760867;
		client.cameraX -= (dx << 9) * -1674798853;
		client.cameraY -= (dy << 9) * -562450415;
		// So do a hint arrow at a tile (HINT_ARROW's tile types, kept as type 2 in fine units from the
		// base of its arrival) and a projectile in flight (zone updates: its tiles in the area).
		for (Caches arrow : client.hintArrows) {
			if (null != arrow && 2 == 1476500155 * arrow.type) {
				arrow.x -= (dx << 9) * 167546017;
				arrow.y -= (dy << 9) * -444714599;
			}
		}
		for (AppHolder holder = (AppHolder) client.projectiles.first(0); null != holder; holder = (AppHolder) client.projectiles.next(0)) {
			ColorVector position = holder.owner.getState().position;
			holder.owner.placeAt(position.x - (dx << 9), position.y, position.z - (dy << 9));
		}
		// So does a positioned sound (PLAY_AREA_SOUND's track, an actor's area sound): its place is set
		// once, when built, in the area's fine units, and the listener follows the local player.
		for (Object next : TrackedUpdater.cache.activeList()) {
			ActorStateMachine sound = (ActorStateMachine) next;
			ColorVector path = sound.getPath((byte) 0);
			if (null != path) {
				sound.setPath(new ColorVector(path.x - (dx << 9), path.y, path.z - (dy << 9)), 0);
			}
		}
		WorldRenderer.initCollisionMap();
		view.getEnvironment(0).clearTiles();
		this.builder = new MapSceneBuilder(scene, view.getDefinitions(0), scene.planes, view.getSizeX(0),
				view.getHeight(0), false, view.tileFlags, view.getEnvironment(0));
	}

	/**
	 * Builds the area from the groups once they are in: each region's environment block and locs
	 * at its place in the area, then the scene is finished, the loc changes in force are marked to
	 * be applied again (LocationObject.flushLocations), the ground item piles kept are placed and the
	 * minimap is made again.
	 */
	void build(SceneView view, FileStore2 maps, Graphics2 graphics) {
		for (int region = 0; region < this.regionIds.length; ++region) {
			int x = (this.regionIds[region] >> 8 << 6) - this.baseX;
			int y = ((this.regionIds[region] & 255) << 6) - this.baseY;
			byte[] map = maps.getFileBytes(this.mapGroups[region], 0, null);
			if (null != map) {
				this.builder.decodeRegionA(graphics, new ByteBuffer2(map), x, y);
			}
			byte[] locs = maps.getFileBytes(this.locGroups[region], 0, this.keys[region]);
			if (null != locs) {
				this.builder.decodeRegionH(graphics, locs, x, y, 0);
			}
		}
		this.builder.finishScene(graphics, false, 0);
		// The loc changes still in force re-take their slot's original from the built area and are
		// applied again by the next processing pass (LocationObject.processPending).
		LocationObject.flushLocations();
		// The ground item piles the client keeps by absolute tile (client.groundItems: kept through a
		// build of the same area, and written for tiles outside the area while one is pending, see
		// UpdateHandler) are put into the built scene, each on its tile as a change of its pile does
		// (keys decoded as the zone clear does).
		Tile base = view.getBaseTile(0);
		for (MinimapRenderer pile = (MinimapRenderer) client.groundItems.firstNodeAt(0); null != pile; pile = (MinimapRenderer) client.groundItems.nextNode(0)) {
			int plane = (int) (pile.key * -1217890216061950703L >> 28 & 3L);
			int x = (int) (pile.key * -1217890216061950703L & 0x3fffL) - -223336775 * base.x;
			int y = (int) (-1217890216061950703L * pile.key >> 14 & 0x3fffL) - 2078507111 * base.y;
			if (x >= 0 && y >= 0 && x < view.getSizeX(0) && y < view.getHeight(0)) {
				SceneTileLoader.updateTileObjects(plane, x, y, 0);
			}
		}
		WorldRenderer.clearMapCache();
		view.getMapView(0).invalidate(0);
	}

	/**
	 * Keeps an actor on its absolute tile when the base tile moves by dx, dy tiles: its path and the
	 * start and end tiles of a forced move, which the update blocks set on the path's tiles
	 * (pathX[0] + offset; read x512 by WeakIdentityMap.updateCameraTarget), move with the base.
	 */
	static void shift(Actor actor, int dx, int dy) {
		for (int step = 0; step < actor.pathX.length; ++step) {
			actor.pathX[step] -= dx;
			actor.pathZ[step] -= dy;
		}
		actor.moveStartX -= dx * 1996889657;
		actor.moveStartY -= dy * 692635305;
		actor.moveEndX -= dx * 2122544223;
		actor.moveEndY -= dy * -690379215;
		ColorVector position = actor.getState().position;
		actor.placeAt(position.x - (dx << 9), position.y, position.z - (dy << 9));
	}
}
