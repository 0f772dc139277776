package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Updates of the world view at a tile: a zone update adds a loc (its id an int) and removes it
 * again, each byte field landing where the loc changes read it; an area sound at a world tile
 * plays where the local player hears it; a loc animation with a start delay plays and ends; two locs
 * of one model are drawn in their own colours, and in the server's until a map rebuild; a loc and a spot animation are lit as
 * the item and NPC types are; a loc's pick box is made as its later frames refill it; a wall is drawn into
 * the minimap on its tile; a hint off the minimap is drawn at its edge from the edge sprites, and a point
 * hint's scene marker blinks with the client's cycle; a loc-aimed sub-interface's locator finds its loc by id; the tick
 * resolves variable loc sounds again; a map rebuild's counted data is copied and the next packet read after it.
 */
class TileUpdateTest {

	SceneView scene;
	ProjectileManager sounds;
	int zoneX, zoneY, zonePlane;

	/**
	 * Each test runs on an empty area with a connection and a sound manager of its own, in the zone at
	 * (48, 48) on plane 0; the client's come back after.
	 */
	@BeforeEach
	void emptyArea() {
		scene = client.scene;
		sounds = TrackedUpdater.cache;
		zoneX = Origin.baseX;
		zoneY = DefinitionLoader2.baseY;
		zonePlane = ModelCache.counter;
		client.scene = LocalWorld.emptyScene();
		client.connection = new PacketSender();
		TrackedUpdater.cache = new ProjectileManager();
		Origin.baseX = (6 << 3) * 1022073069;
		DefinitionLoader2.baseY = (6 << 3) * -1673173913;
		ModelCache.counter = 0;
	}

	@AfterEach
	void restore() {
		client.scene = scene;
		client.connection = null;
		TrackedUpdater.cache = sounds;
		Origin.baseX = zoneX;
		DefinitionLoader2.baseY = zoneY;
		ModelCache.counter = zonePlane;
	}

	/**
	 * REBUILD_MAP: the region, its version, then a byte-counted run of map data that the handler copies
	 * and steps past, so the body is as long as that count says; the next packet is read just after it.
	 */
	@Test
	void theMapRebuildsCountedDataIsCopiedAndTheNextPacketFollowsIt() throws Exception {
		int mode = client.gameMode, loading = client.sequenceStartTime, region = client.rootInterfaceId, version = client.regionVersion;
		ByteBuffer2 pending = ClientCache.defaultAppearance;
		int[] seeds = { 41, 42, 43, 44 };
		SeededRandom cipher = new SeededRandom(seeds);
		// REBUILD_MAP (117, short size 8): region 12850, version 3, 3 bytes of map data; then CAMERA_YAW (94).
		byte[] packet = { (byte) (117 + cipher.nextInt()), 0, 8, 0x32, 0x32, 0, 3, 3, 7, 8, 9, (byte) (94 + cipher.nextInt()), 3, (byte) 232 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		client.gameMode = -1220672287; // 3, a world file's sequence (WorldDataLoader): the rebuild ends it
		try {
			assertFalse(PersistentLruCache.processPacket(sender, 0));
			assertEquals(12850, client.scene.regionId);
			assertEquals(0, client.gameMode);
			assertArrayEquals(new byte[] { 7, 8, 9 }, ClientCache.defaultAppearance.data);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertSame(ServerPacket.CAMERA_YAW, sender.lastPacket);
		} finally {
			client.gameMode = mode;
			client.sequenceStartTime = loading;
			client.rootInterfaceId = region;
			client.regionVersion = version;
			ClientCache.defaultAppearance = pending;
		}
	}

	/**
	 * A pile added by the zone (LOC_QUEUE) on plane 1 with a count of 40,000 is changed by LOC_ANIM, which names the pile
	 * by its item and old count, each read as an unsigned short as its new count is; LOC_GROUP then takes it
	 * off its tile (x in bits 4-6 of the tile byte), the last item, so the pile goes with it.
	 */
	@Test
	void aPileAddedWithALargeCountIsChangedByItsOldCount() {
		NodeHashTable piles = client.groundItems;
		client.groundItems = new NodeHashTable(64);
		ModelCache.counter = -1086859487; // the zone's plane: 1
		// Added: player 1 (int), count 40,000, item 995, tile 0x75 (+ 128); changed: tile 0x75, item 995, 40,000 to 40,001;
		// removed: item 995, tile 0x75 (+ 128). The change and the removal name the item with its top bit set (masked off).
		byte[] body = { 0, 0, 0, 1, (byte) 0x9c, 0x40, 0x03, (byte) 0xe3, (byte) (0x75 + 128),
				0x75, (byte) 0x83, (byte) 0xe3, (byte) 0x9c, 0x40, (byte) 0x9c, 0x41, (byte) 0x83, (byte) 0xe3, (byte) (0x75 + 128) };
		System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
		try {
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_QUEUE, 0);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_ANIM, 0);
			// The zone's tile 7, 5: x 48 + 7, y 48 + 5.
			MinimapRenderer pile = (MinimapRenderer) client.groundItems.findNode(1 << 28 | 53 << 14 | 55);
			assertEquals(40001, ((IndexedSlot) pile.drawBuffer.first(0)).count * 129345363);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_GROUP, 0);
			assertNull(client.groundItems.findNode(1 << 28 | 53 << 14 | 55));
		} finally {
			client.groundItems = piles;
		}
	}

	@Test
	void aLocAddedAndRemovedInAZoneKeepsItsTileShapeAndId() {
		// Added on level 1: tile 0x35 (+ 128), loc 1234 (int, low byte first), shape 10 rotation 1 (41, as 128 - v);
		// removed: tile 0x35 and shape 41, each as 128 - v.
		byte[] body = { (byte) (0x35 + 128), (byte) 0xd2, 4, 0, 0, (byte) (128 - 41), (byte) (128 - 0x35), (byte) (128 - 41) };
		System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
		ModelCache.counter = -1086859487; // level 1
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_FLAG, 0);
		LocationObject loc = (LocationObject) LocationObject.activeLocations.first(0);
		assertEquals(1, loc.plane * -1011679273);
		assertEquals(51, loc.tileX * 1195946883);
		assertEquals(53, loc.tileY * 1690333235);
		assertEquals(2, loc.type * -2136686045);
		assertEquals(10, loc.data * -1777173695);
		assertEquals(1, loc.targetOrientation * 63444251);
		assertEquals(1234, loc.targetId * 2034066805);
		// As the tick's pass (applied) and a zone clear (expired) leave it: the removal in the same tick re-arms it.
		loc.pending = false;
		loc.expired = true;
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_RESET, 0);
		assertEquals(-1, loc.targetId * 2034066805);
		assertEquals(10, loc.data * -1777173695);
		assertTrue(loc.pending && !loc.expired);
		assertEquals(body.length, client.connection.pool.position * 1704009187);
		loc.unlink(0);
	}

	/**
	 * A loc change on a tile that a larger loc only covers (a 2 x 2 loc placed at 50,50 as the map places
	 * it; loc 2 added at 51,50 by the zone) keeps that loc where it stands, and the zone's clear puts back
	 * what stood on the changed tile itself (LocationObject: the slot's original is read at its tile and put
	 * back with that tile as its place). A map wall of a loc with no models comes back too: the restore
	 * waits only until the original is ready (the first commit's isObjectReady / isLoaded). REBUILD_MAP, which
	 * drops the loc changes and pile records (SceneCleanup) and builds no new scene, takes them out as their
	 * removals do: the wall taken away again stands again, and a pile leaves its tile with its record, so the
	 * item's later removal (LOC_GROUP) leaves no pile drawn. With the animation option off (0), the map builds
	 * a loc as a static renderable ("a loc without animation") only where the loc renderer keeps it still:
	 * EntityRenderer plays a loc's own animation unless it is setting-gated and the option is off,
	 * MapSceneBuilder takes the static path for a loc that is gated and the option 0; both read one flag (locs 3
	 * and 4, opcode 35 and 27, placed as centrepieces as the map places them).
	 */
	@Test
	void aZoneClearLeavesALargerLocOnItsOwnTiles() throws Exception {
		Graphics2 active = SceneBase.activeCache;
		SaveState preferences = CachePersistence.preferences;
		FileStore2 maps = Orientation.archive;
		Player local = PackedRecordTable.instance;
		ContextState loader = ObjectDefinition4.sharedLoader;
		LocDefinition layout = Constants.layout;
		ItemLoader items = ObjectTypeTable.defs;
		int mode = client.gameMode, loading = client.sequenceStartTime, region = client.rootInterfaceId, version = client.regionVersion;
		ByteBuffer2 pending = ClientCache.defaultAppearance;
		FileStore2 models = DefinitionLoader.archive;
		ResourceStore sequences = OutgoingPacket.resourceStore;
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(7, (byte) 1, (byte) 0, (byte) 3, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0,
						(byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 3, (byte) 0, (byte) 0, (byte) 0,
						(byte) 0, (byte) 0, (byte) 0, (byte) 0), null, null, null);
		ObjectTypeTable.defs = new ItemLoader(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, null, MemoryArchive.empty(), MemoryArchive.empty());
		SceneBase.activeCache = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		// The map's loc list (decodeRegionH, the rebuild's loc group 0) steps from id -1 to loc 40,000 by 40,001, past
		// 32,767 in two parts (32,767 then 7,234), and places it as a wall (shape 0, rotation 1) at 46,46. Loc group 1 (the region
		// north) places it at 46,10 of its region, enciphered with the rebuild's keys: XTEA over each whole 8 bytes of
		// the length after an uncompressed container's 5-byte header (15 bytes hold one).
		Orientation.archive = MemoryArchive.withGroups(new byte[] { -1, -1, (byte) 0x9c, 0x42, (byte) 0x8b, (byte) 0xaf, 1, 0, 0 },
				encipher(KEYS, new byte[] { -1, -1, (byte) 0x9c, 0x42, (byte) 0x8b, (byte) 0x8b, 0, 0, 0, 0, 0, 0, 0, 0, 0 }));
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 0));
		Constants.layout = new LocDefinition(MemoryArchive.withFile(PacketType2.ADD.id * 1489786023, (byte) 1, (byte) 0, (byte) 0));
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
		for (int id = 0; id <= 2; id++) { // loc 0: what a cleared loc change of ZONE_OBJ_CUSTOMISE waits for
			EntityDef loc = new EntityDef();
			loc.id = id * 2106053175;
			loc.loader = locs;
			loc.sizeX = (3 - id) * 893977539;
			loc.sizeY = (3 - id) * -285786883;
			locs.objectCache.put(loc, id);
		}
		// Read as the loc cache reads them: 1 x 1 (loc 4: 1 x 2), animation 7 (weight 1), then opcode 35 and ambient sound 9
		// (opcode 78, no random sounds), or opcode 27 and no sound; loc 5's one animation is 65535 (none).
		byte[][] data = { { 14, 1, 15, 1, 25, 1, 0, 7, 0, 1, 35, 78, 0, 9, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{ 14, 1, 15, 2, 25, 1, 0, 7, 0, 1, 27, 0 }, { 25, 1, -1, -1, 0, 1, 0 } };
		for (int id = 3; id <= 5; id++)
			locs.objectCache.put(new DefinitionCache2(ClientContext.ACTIVE, null, false, MemoryArchive.withFile(id, data[id - 3]), null).getDefinition(id, 0), id);
		EntityDef far = new EntityDef(); // loc 40,000, 1 x 1, no models
		far.id = 40000 * 2106053175;
		far.loader = locs;
		far.sizeX = 893977539;
		far.sizeY = -285786883;
		locs.objectCache.put(far, 40000);
		client.scene.setDefinitionCache(locs, 0);
		try {
			// The area built (a rebuild at 3200, 3200: loc 40,000 placed), then loc 1 (shape 10) placed at 50,50.
			buildArea();
			PackedRecordTable.instance = new Player(client.scene.getScene(0));
			client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 50, 50, 1, 0, 10, -1, 0, (byte) 0);
			// Locs 3 (animates), 4 and 5 (kept still) as centrepieces at 40,38, 40,40 and 40,42; loc 4 turned once (rotation 1)
			// lies across its 1 x 2, on 40..41,40. On ground rising 8 a tile eastwards each stands at the mean of its
			// footprint's middle corners: 324 ((320 + 328) / 2), loc 4 328 (tile 41's corners alone).
			InterpolatedGrid ground = client.scene.getScene(0).levels[0];
			int[][] heights = new int[105][105];
			for (int x = 0; x < 105; x++)
				java.util.Arrays.fill(heights[x], x * 8);
			client.scene.getScene(0).levels[0] = new GroundStandIn(104, 104, 512, heights);
			for (int id = 3; id <= 5; id++) {
				client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 40, 32 + 2 * id, id, id == 4 ? 1 : 0, 10, -1, 0, (byte) 0);
				LocEntityRenderableB placed = (LocEntityRenderableB) client.scene.getScene(0).tiles[0][40][32 + 2 * id].handler.payload;
				assertEquals(id == 4 ? 328 : 324, (int) placed.getState().position.y);
				assertEquals(id == 3 ? 7 : -1, placed.animator.path.getSequenceIdC((short) 0));
				assertEquals(id != 3, placed instanceof WallRenderableC);
			}
			// With the option on (1), the gated loc 4 animates as loc 3 does (at 40,44).
			CachePersistence.preferences.farming = new FarmingBlock(1, CachePersistence.preferences);
			client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 40, 44, 4, 1, 10, -1, 0, (byte) 0);
			assertEquals(7, ((LocEntityRenderableB) client.scene.getScene(0).tiles[0][40][44].handler.payload).animator.path.getSequenceIdC((short) 0));
			assertTrue(client.scene.getScene(0).tiles[0][41][40] != null && client.scene.getScene(0).tiles[0][40][41] == null);
			// Loc 2 as the shapes the first commit's loc change (ToggleState.applyLocObject) names: 2 the wall of two pieces
			// (layer 0), 4 and 5 the wall decorations kept as sent, 6..8 the ones it queues as 4 and 8 the one placed twice
			// (layer 1), at 32..38,30; a ground decoration at 52,30 with the ground decoration option on (1), none at 53,30 off (0).
			for (int shape : new int[] { 2, 4, 5, 6, 7, 8 })
				client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 30 + shape, 30, 2, 0, shape, -1, 0, (byte) 0);
			for (int on = 1; on >= 0; on--) {
				CachePersistence.preferences.groundDecoration = new NotesBlock(on, CachePersistence.preferences);
				client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 53 - on, 30, 2, 0, Flags.GROUND_DECORATION.value * -1431049271, -1, 0, (byte) 0);
			}
			assertTrue(client.scene.getScene(0).getFloorDecoration(0, 52, 30, 0) != null && client.scene.getScene(0).getFloorDecoration(0, 53, 30, 0) == null);
			assertEquals(420, (int) client.scene.getScene(0).getFloorDecoration(0, 52, 30, 0).getState().position.y);
			client.scene.getScene(0).levels[0] = ground;
			// Each at its tile's centre, turned as its shape turns it: the two pieces rotation + 4 and rotation + 1, the
			// decorations 0, 0, 4 (+ 4), 6 (+ 2, + 4), and the one placed twice 4 and 6.
			SceneData area = client.scene.getScene(0);
			assertPlaced(area.getWall(0, 32, 30, (byte) 0), 32, 30, 4);
			assertPlaced(area.getWallSecondary(0, 32, 30, (byte) 0), 32, 30, 1);
			// Each keeps its shape (getType, what LocationObject.refreshState captures to put an original back).
			int[] turned = { 0, 0, 4, 6, 4 };
			for (int x = 34; x <= 38; x++) {
				assertPlaced(area.getWallDecoration(0, x, 30, 0), x, 30, turned[x - 34]);
				assertEquals(x - 30, ((Renderable2) area.getWallDecoration(0, x, 30, 0)).getType((byte) 0));
			}
			assertPlaced(area.decorationsB[0][38][30], 38, 30, 6);
			assertEquals(8, ((Renderable2) area.decorationsB[0][38][30]).getType((byte) 0));
			// The corner and square corner walls stand as their tile's wall, the diagonal wall and a roof as an object on it
			// (40 + shape, 31).
			int corner = Flags.WALL_CORNER.value * -1431049271, square = Flags.WALL_SQUARE_CORNER.value * -1431049271;
			int diagonal = Flags.WALL_DIAGONAL.value * -1431049271, roof = Flags.ROOF.value * -1431049271;
			for (int shape : new int[] { corner, square, diagonal, roof })
				client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 40 + shape, 31, 2, 0, shape, -1, 0, (byte) 0);
			assertPlaced(area.getWall(0, 40 + corner, 31, (byte) 0), 40 + corner, 31, 0);
			assertPlaced(area.getWall(0, 40 + square, 31, (byte) 0), 40 + square, 31, 0);
			assertPlaced((SceneNode) area.getObject(0, 2, 40 + diagonal, 31, 0), 40 + diagonal, 31, 0);
			assertPlaced((SceneNode) area.getObject(0, 2, 40 + roof, 31, 0), 40 + roof, 31, 0);
			assertEquals(9, ((EffectQueue) EffectQueue.objectSounds.peekLast(0)).type * -2052686697);
			// Loc 3 taken off 40,38 takes its sound along: the sound is found by its tile << 9.
			client.scene.getScene(0).builder.clearLocAt(null, 0, 2, 40, 38, 0);
			assertNull(EffectQueue.objectSounds.peekLast(0));
			assertEquals(40000, ((Renderable2) client.scene.getScene(0).getWall(0, 46, 46, (byte) 0)).getId((byte) 0));
			assertPlaced(client.scene.getScene(0).getWall(0, 46, 46, (byte) 0), 46, 46, 1);
			assertEquals(40000, ((Renderable2) client.scene.getScene(0).getWall(0, 46, 74, (byte) 0)).getId((byte) 0));
			// Zone packets, each taking its table size or the next is read from the wrong bytes, at the zone's tile 0x77 where
			// they change nothing: ZONE_BATCH (130, two-byte size: plane 0, zone 6,6 as set, no updates), ZONE_OBJ_DEL (58)
			// and ZONE_OBJ_COUNT (65) of no pile, ZONE_MAP_ANIM (134) of no object, ZONE_MAP_PROJANIM (140) of no projectile,
			// ZONE_SOUND_AREA (146) out of the player's reach, ZONE_OBJ_OPFILTER (98) with no time, ZONE_OBJ_REVEAL (171) the
			// local player's own; ZONE_OBJ_ADD (39) and ZONE_LOC_DEL (25) there, which the zone's clear below takes back;
			// ZONE_LOC_MERGE (151) of a light no tile has, ZONE_OBJ_CUSTOMISE (50) and ZONE_OBJ_UNCUSTOMISE (154) of loc 2, shape 10,
			// no model data, at tile 0x32 (the change ZONE_LOC_ADD below takes over), TILE_UPDATE (125) and LOC_ANIM (2) of a
			// tile past the scene.
			int own = client.localIndex * -990134679;
			int[][] zone = { { 130, 0, 3, 0, 6, -6 }, { 58, 3, 0, 0, 0x77 + 128 }, { 65, 7, 0x77, 0, 0, 0, 0, 0, 0 },
					{ 134, 10, 0x77, 255, 255, 0, 0, 0, 0, 0, 0, 0 }, { 140, 18, 0x77, 0, 0, 255, 255, 255, 255, 255, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 146, 9, 0x77, 255, 255, 0, 0, 0, 0, 0, 0 }, { 98, 9, 0, 0x77, 0, 0, 0, 0, 0, 0, 0 },
					{ 171, 9, own >>> 24, own >> 16 & 255, own >> 8 & 255, own & 255, 0, 0, 0, 0, 0x77 + 128 },
					{ 125, 0, 0, 0, 0, 255, 255, 255, 255 }, { 39, 4, -0x77, 1, 0, 0 }, { 25, 2, 128 - 0x77, 128 - (10 << 2) },
					{ 151, 5, 127, 255, 255, 255, 0 }, { 50, 7, 10 << 2, 0x32 + 128, 2, 0, 0, 0, 1 }, { 154, 7, 10 << 2, 0x32 + 128, 2, 0, 0, 0, 1 },
					{ 2, 0, 0, 0, 0, 255, 255, 255, 255, 10 << 2, 0 } };
			ChatModePacketTest.bind(client.connection, zone);
			for (int[] update : zone)
				assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			// ZONE_LOC_ADD (3) of loc 2, shape 10, at tile 0x32 of the zone at 48,48; CLEAR_ZONE (176, two
			// opcode bytes, fixed 3) of that zone on plane 0.
			int[] seeds = { 37, 38, 39, 40 };
			SeededRandom cipher = new SeededRandom(seeds);
			byte[] packet = { (byte) (3 + cipher.nextInt()), 6, (byte) (0x32 + 128), 2, 0, 0, 0, (byte) (128 - (10 << 2)),
					(byte) (128 + cipher.nextInt()), (byte) (176 + cipher.nextInt()), (byte) (6 + 128), -6, 0 };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			// The ground decoration option set off (0) stays off once the zone's loc is added (forced on for the add alone).
			CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 0);
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			LocationObject.processPending((byte) 0);
			assertEquals(0, CachePersistence.preferences.groundDecoration.getValue(0));
			// Loc changes, active and pending, on the zone's west edge (48,50) and just past its east edge (56,50).
			LocationObject[] edges = new LocationObject[4];
			for (int i = 0; i < 4; i++) {
				edges[i] = new LocationObject();
				edges[i].tileX = (i % 2 == 0 ? 48 : 56) * -496864469;
				edges[i].tileY = 50 * -783283461;
				(i < 2 ? LocationObject.activeLocations : LocationObject.pendingLocations).addLast(edges[i], 0);
			}
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			for (int i = 0; i < 4; i++) {
				assertEquals(i % 2 == 0, edges[i].expired);
				edges[i].unlink(0);
			}
			LocationObject.processPending((byte) 0);
			// The cleared change, its original put back, is done with.
			assertEquals(null, LocationObject.activeLocations.first(0));
			RecycledNode listed = client.scene.getScene(0).tiles[0][50][50].handler;
			assertEquals(1, ((Renderable2) listed.payload).getId((byte) 0));
			assertTrue(listed.payload instanceof WallRenderableC); // no animations: kept still
			// Loc 2 is taken off its tile again: the larger loc is all that tile lists.
			RecycledNode taken = client.scene.getScene(0).tiles[0][51][50].handler;
			assertEquals(1, ((Renderable2) taken.payload).getId((byte) 0));
			assertEquals(null, taken.nextFree);
			assertEquals(50, listed.payload.minTileX);
			// A world entity (WORLD_ENTITY_UPDATE, slot 0, model 7: two points, 3253,3255 then one tile east)
			// placed by the frame as WorldSelector places it, then ZONE_LOC_ADD of loc 2, shape 10, on its tile 54,55, then
			// WORLD_ENTITY_UPDATE of slot 0 with no model (big smart 32767: -1), which takes the entity off the scene.
			DefinitionLoader.archive = MemoryArchive.inGroup(7, 0, new byte[] { 13, 0, 3, 0, 1, 0, 100, 0, 0, 0, 0, -1, -100, 0, 50, 0, 0,
					0, 0, 0, 0, 0, 100, 0, 0, 0, 1, 0, 2, 0, 5, -1, -1 });
			cipher = new SeededRandom(seeds);
			packet = new byte[] { (byte) (40 + cipher.nextInt()), 0, 12, 0, 0, 7, 66, 0x0c, (byte) 0xb5, 0x0c, (byte) 0xb7, 0, 0,
					1, 0, (byte) (3 + cipher.nextInt()), 6, (byte) (0x67 + 128), 2, 0, 0, 0, (byte) (128 - (10 << 2)),
					(byte) (40 + cipher.nextInt()), 0, 3, 0, 0x7f, (byte) 0xff };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			assertTrue(client.worldEntities[0].tryLoadModel(SceneBase.activeCache, (short) 0));
			client.worldEntities[0].populateScene(client.scene.getScene(0), (short) 0);
			// Its one step, from the first point (53,55) one tile east, stands on tile 54,55.
			Object part = client.scene.getScene(0).tiles[0][54][55].handler.payload;
			assertTrue(part instanceof StaticObject);
			assertEquals(null, client.scene.getScene(0).tiles[0][54][54]); // on its own tile alone
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			LocationObject.processPending((byte) 0);
			assertEquals(2, client.scene.getScene(0).getObject(0, 2, 54, 55, 0).getId((byte) 0));
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			for (RecycledNode node = client.scene.getScene(0).tiles[0][54][55].handler; node != null; node = node.nextFree)
				assertTrue(node.payload != part);
			// Loc 2 (no models) placed by the map as a wall (shape 0, rotation 1) at 52,53, a bridge tile (bit 2 of its
			// plane-1 settings), taken away by the zone (LOC_RESET) and the zone cleared again: the map's wall stands again,
			// turned as it was, at its tile's centre, drawn one plane up.
			client.scene.getScene(0).builder.addLoc(SceneBase.activeCache, 0, 0, 52, 53, 2, 1, 0, -1, 0, (byte) 0);
			client.scene.getTileFlags(0).tileFlags[1][52][53] = 2;
			System.arraycopy(new byte[] { (byte) (128 - 0x45), (byte) 128 }, 0, client.connection.pool.data, 0, 2);
			client.connection.pool.position = 0;
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_RESET, 0);
			LocationObject.processPending((byte) 0);
			assertEquals(null, client.scene.getScene(0).getWall(0, 52, 53, (byte) 0));
			cipher = new SeededRandom(seeds);
			packet = new byte[] { (byte) (128 + cipher.nextInt()), (byte) (176 + cipher.nextInt()), (byte) (6 + 128), -6, 0 };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			LocationObject.processPending((byte) 0);
			assertPlaced(client.scene.getScene(0).getWall(0, 52, 53, (byte) 0), 52, 53, 1);
			assertEquals(1, client.scene.getScene(0).getWall(0, 52, 53, (byte) 0).mode);
			// The wall taken away again and item 995 laid on tile 51,53 as the item's zone update lays it; then
			// REBUILD_MAP (117) and the item's removal, LOC_GROUP at tile 0x35 of the zone at 48,48.
			System.arraycopy(new byte[] { (byte) (128 - 0x45), (byte) 128 }, 0, client.connection.pool.data, 0, 2);
			client.connection.pool.position = 0;
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_RESET, 0);
			LocationObject.processPending((byte) 0);
			assertEquals(null, client.scene.getScene(0).getWall(0, 52, 53, (byte) 0));
			// (First the zone lays item 995 there (LOC_QUEUE), changes its count from 1 to 5 (LOC_ANIM) and takes it off
			// (LOC_GROUP), in the first pile test's layout: the drawn pile follows each on its tile.)
			System.arraycopy(new byte[] { 0, 0, 0, 1, 0, 1, 3, (byte) 0xe3, (byte) (0x35 + 128), 0x35, (byte) 0x83, (byte) 0xe3, 0, 1, 0, 5,
					(byte) 0x83, (byte) 0xe3, (byte) (0x35 + 128) }, 0, client.connection.pool.data, 0, 19);
			client.connection.pool.position = 0;
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_QUEUE, 0);
			assertTrue(client.scene.getScene(0).itemPiles[0][51][53] != null);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_ANIM, 0);
			assertEquals(5, ((SpriteEntity) client.scene.getScene(0).itemPiles[0][51][53]).primaryOffset * -513215693);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_GROUP, 0);
			assertEquals(null, client.scene.getScene(0).itemPiles[0][51][53]);
			// (And one above it on plane 1, which only REBUILD_MAP takes off.)
			for (int plane = 0; plane <= 1; plane++) {
				WriterTask.writeEntry(plane, 3251, 3253, new IndexedSlot(995, 1), 0);
				SceneTileLoader.updateTileObjects(plane, 51, 53, 0);
			}
			assertTrue(client.scene.getScene(0).itemPiles[0][51][53] != null && client.scene.getScene(0).itemPiles[1][51][53] != null);
			cipher = new SeededRandom(seeds);
			packet = new byte[] { (byte) (117 + cipher.nextInt()), 0, 8, 0x32, 0x32, 0, 3, 3, 7, 8, 9 };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertFalse(PersistentLruCache.processPacket(client.connection, 0));
			assertTrue(client.scene.getScene(0).getWall(0, 52, 53, (byte) 0) != null);
			assertEquals(null, client.scene.getScene(0).itemPiles[1][51][53]);
			System.arraycopy(new byte[] { 3, (byte) 0xe3, (byte) (0x35 + 128) }, 0, client.connection.pool.data, 0, 3);
			client.connection.pool.position = 0;
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_GROUP, 0);
			assertEquals(null, client.scene.getScene(0).itemPiles[0][51][53]);
			// The map's wall at 46,46 taken away (a loc change to -1) stays away when the area is built again
			// (a toolkit change's refresh): the change is applied again to the area built. The minimap image
			// of the area before is dropped, to be drawn again.
			LocationObject.enqueueLocation(0, 46, 46, 0, -1, 0, 0);
			LocationObject.processPending((byte) 0);
			MinimapCache.sprite = SceneBase.activeCache.createSprite(1, 1, false, true);
			client.scene.setRefresh(true, 0);
			client.scene.processEvents(0);
			LocationObject.processPending((byte) 0);
			assertEquals(null, client.scene.getScene(0).getWall(0, 46, 46, (byte) 0));
			assertEquals(null, MinimapCache.sprite);
		} finally {
			LocationObject.activeLocations.clear(0);
			EffectQueue.objectSounds.clear(0);
			client.groundItems.clear();
			client.worldEntities[0] = null;
			DefinitionLoader.archive = models;
			OutgoingPacket.resourceStore = sequences;
			SceneBase.activeCache = active;
			CachePersistence.preferences = preferences;
			Orientation.archive = maps;
			PackedRecordTable.instance = local;
			ObjectDefinition4.sharedLoader = loader;
			Constants.layout = layout;
			ObjectTypeTable.defs = items;
			client.gameMode = mode;
			client.sequenceStartTime = loading;
			client.rootInterfaceId = region;
			client.regionVersion = version;
			ClientCache.defaultAppearance = pending;
		}
	}

	/**
	 * The tick's step after the loc changes' pass (TrackedUpdater.processExpired, first commit: both
	 * EffectQueue lists, flagged entries, a byte-guarded call as EffectQueue.restart takes): a loc sound
	 * that changes with its var is resolved again (transforms ending in -1: it plays nothing; in a loc with a
	 * sound: it plays that sound), and a loc change a cleared zone flagged stays listed until its pass puts the
	 * original back.
	 */
	@Test
	void theTickResolvesVariableLocSoundsAgainAndKeepsClearedLocChanges() {
		EffectQueue sound = new EffectQueue();
		sound.definition = new EntityDef();
		sound.definition.transforms = new int[] { -1 };
		sound.animated = true;
		sound.type = 5 * 1319420711;
		EffectQueue.objectSounds.addLast(sound, 0);
		// One whose transforms end in loc 7, which plays sound 9, takes that sound.
		EffectQueue other = new EffectQueue();
		other.definition = new EntityDef();
		other.definition.transforms = new int[] { 7 };
		other.definition.loader = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
		EntityDef shown = new EntityDef();
		shown.spriteId = 9 * 1322666015;
		other.definition.loader.objectCache.put(shown, 7);
		other.animated = true;
		EffectQueue.objectSounds.addLast(other, 0);
		LocationObject cleared = new LocationObject();
		cleared.expired = true;
		LocationObject.activeLocations.addLast(cleared, 0);
		try {
			TrackedUpdater.processExpired(0);
			assertEquals(-1, sound.type * -2052686697);
			assertEquals(9, other.type * -2052686697);
			assertEquals(cleared, LocationObject.activeLocations.first(0));
		} finally {
			sound.unlink(0);
			other.unlink(0);
			cleared.unlink(0);
		}
	}

	@Test
	void anAreaSoundAtAWorldTileIsHeardFromThePlayersPlace() throws Exception {
		client.scene = LocalWorld.emptyScene(2000);
		// The sound manager as its start makes it, without its default channels; the listener on the
		// local player's place, tile (48, 48) of the area.
		TrackedUpdater.cache.capacity = 50 * -1395846367;
		TrackedUpdater.cache.primaryCache = new CacheTable(7340032, 100);
		TrackedUpdater.cache.secondaryCache = new CacheTable(10);
		TrackedUpdater.cache.ready = true;
		TrackedUpdater.cache.origin = new ColorVector(24832, 0, 24832);
		int[] seeds = { 33, 34, 35, 36 };
		SeededRandom cipher = new SeededRandom(seeds);
		// PLAY_AREA_SOUND (70): sound 5; world tile (2049, 2053) on plane 0; range 10 (negated),
		// volume 200 (+ 128), radius 5 (128 - v).
		byte[] packet = { (byte) (70 + cipher.nextInt()), 0, 5, 0, 0, 2, 0, 0x48, 5, (byte) -10, (byte) (200 + 128),
				(byte) (128 - 5) };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(5, TrackedUpdater.cache.currentId * 759186749);
	}

	/**
	 * A loc animation sent with a start delay (LOC_ANIM's last byte) plays after it, counted from its
	 * arrival, and at its end gives way to the loc's own (none here), as one sent without a delay does.
	 */
	@Test
	void aDelayedLocAnimationEndsAsAnUndelayedOneDoes() throws Exception {
		java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
		SaveState preferences = CachePersistence.preferences;
		ResourceStore sequences = OutgoingPacket.resourceStore;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		// Sequence 5: three frames of two ticks each.
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(5, (byte) 1, (byte) 0, (byte) 3, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0,
						(byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 3, (byte) 0, (byte) 0, (byte) 0,
						(byte) 0, (byte) 0, (byte) 0, (byte) 0), null, null, null);
		// A ground decoration of loc 7, which has no animation of its own.
		DefinitionCache2 locs = (DefinitionCache2) unsafe.allocateInstance(DefinitionCache2.class);
		locs.objectCache = new CacheTable(64);
		EntityDef loc = (EntityDef) unsafe.allocateInstance(EntityDef.class);
		loc.id = 7 * 2106053175;
		locs.objectCache.put(loc, 7);
		FloorObject decoration = new FloorObject(client.scene.getScene(0), (Graphics2) unsafe.allocateInstance(SceneContext.class),
				locs, loc, 0, 0, (51 << 9) + 256, 0, (53 << 9) + 256, false, 0, -1, 0);
		client.scene.getScene(0).addFloorDecoration(0, 51, 53, decoration, 0);
		client.cycle = 100;
		try {
			// ZONE_LOC_ANIM (32, byte size 7): delay 3 (128 - v), animation 5 (int, low byte first), tile 0x35 (+ 128),
			// shape 22 rotation 0 (0 - v): layer 3 of tile 51,53 in the zone at 48,48, on a loc not drawn yet.
			int[] seeds = { 37, 38, 39, 40 };
			byte[] packet = { (byte) (32 + new SeededRandom(seeds).nextInt()), 7, (byte) (128 - 3), 5, 0, 0, 0, (byte) (0x35 + 128),
					(byte) -(22 << 2) };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			// Each frame's model build steps the animation first (EntityRenderer.loadFrame).
			for (int cycle = 0; cycle < 20; cycle++) {
				client.cycle++;
				decoration.state.updatePath(decoration, (byte) 0);
				if (client.cycle == 105) {
					assertEquals(5, decoration.state.path.getSequenceIdC((short) 0));
					assertEquals(0, decoration.state.path.frameCursor * 188138377);
				}
			}
			assertEquals(-1, decoration.state.path.getSequenceIdC((short) 0));
		} finally {
			client.cycle = 0;
			CachePersistence.preferences = preferences;
			OutgoingPacket.resourceStore = sequences;
		}
	}

	/** A toolkit whose models note each colour they are recoloured to. */
	static SceneContext recolouring(java.util.List<Short> recoloured) {
		return new SceneContext(new java.awt.Canvas(), null, null, 20, 10) {
			@Override
			public SceneTile createModel(MeshPart mesh, int flags, int lightFlags, int ambient, int contrast) {
				return new MeshModel(mesh, flags, lightFlags, ambient, contrast) {
					@Override
					public void recolor(short from, short to) {
						recoloured.add(to);
					}
				};
			}
		};
	}

	/**
	 * Two locs drawn with one model each get it in their own recolours (the loc model table is keyed by loc
	 * too); the server's override of a loc's colours (LOC_ADD_A's model data on its tile) recolours it again,
	 * and REBUILD_MAP, which drops the overrides (SceneCleanup) and builds no new scene, takes it off as the
	 * zone clear's pass does (LocationObject.processLocation): the loc is drawn in its own colours again.
	 */
	@Test
	void locsOfOneModelKeepTheirOwnRecolours() throws Exception {
		java.util.List<Short> recoloured = new java.util.ArrayList<>();
		SceneContext toolkit = recolouring(recoloured);
		// Model 0 (an empty mesh); locs 1 and 2 draw it with colour 50 recoloured to 100 and to 200.
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null,
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		FloorObject decoration = null;
		for (int id = 1; id <= 2; id++) {
			EntityDef loc = new EntityDef();
			loc.id = id * 2106053175;
			loc.loader = locs;
			loc.modelIds = new int[] { 0 };
			loc.recolorFrom = new short[] { 50 };
			loc.recolorTo = new short[] { (short) (100 * id) };
			loc.modelTypes = new int[] { 22 };
			locs.objectCache.put(loc, id);
			decoration = new FloorObject(client.scene.getScene(0), toolkit, locs, loc, 0, 0, (50 + id << 9) + 256, 0, (53 << 9) + 256,
					false, 0, -1, 0);
			decoration.state.loadFrame(toolkit, 0, false, false, (byte) 0);
		}
		assertEquals(java.util.List.of((short) 100, (short) 200), recoloured);
		client.scene.getScene(0).addFloorDecoration(0, 52, 53, decoration, 0);
		// LOC_ADD_A: shape 22 at tile 0x45 of the zone at 48,48, loc 2, a materials block (300); loc 0 is asked
		// for when the override leaves.
		locs.objectCache.put(new EntityDef(), 0);
		client.scene.setDefinitionCache(locs, 0);
		System.arraycopy(new byte[] { 22 << 2, (byte) (0x45 + 128), 2, 0, 0, 0, 4, 1, 1, 44 }, 0, client.connection.pool.data, 0, 10);
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_A, 0);
		LocationObject.processPending((byte) 0);
		SceneTile overridden = decoration.state.loadFrame(toolkit, 0, false, false, (byte) 0);
		assertEquals(java.util.List.of((short) 100, (short) 200, (short) 300), recoloured);
		int mode = client.gameMode, loading = client.sequenceStartTime, region = client.rootInterfaceId, version = client.regionVersion;
		ByteBuffer2 pending = ClientCache.defaultAppearance;
		int[] seeds = { 41, 42, 43, 44 };
		byte[] packet = { (byte) (117 + new SeededRandom(seeds).nextInt()), 0, 8, 0x32, 0x32, 0, 3, 3, 7, 8, 9 };
		client.connection.pool.setCipher(new SeededRandom(seeds), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		try {
			assertFalse(PersistentLruCache.processPacket(client.connection, 0));
			assertTrue(overridden != decoration.state.loadFrame(toolkit, 0, false, false, (byte) 0));
			assertEquals(null, decoration.state.callback);
		} finally {
			LocationObject.pendingLocations.clear(0);
			client.gameMode = mode;
			client.sequenceStartTime = loading;
			client.rootInterfaceId = region;
			client.regionVersion = version;
			ClientCache.defaultAppearance = pending;
		}
	}

	/**
	 * A zone on level 1 sent again within one tick (CLEAR_ZONE, then LOC_ADD_A on the same tile and shape
	 * before the tick's pass) keeps the override it lists (Range.updateRegionEntry finds it), marked to be
	 * applied and no longer cleared, so the pass draws the loc in the new override's colours on its level.
	 */
	@Test
	void aZoneSentAgainInOneTickDrawsItsNewOverrideOnItsLevel() throws Exception {
		java.util.List<Short> recoloured = new java.util.ArrayList<>();
		SceneContext toolkit = recolouring(recoloured);
		// Loc 1 draws model 0 (an empty mesh), colour 50 recoloured to 200, as a ground decoration on tile 52,53 of level 1.
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null,
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		EntityDef loc = new EntityDef();
		loc.id = 1 * 2106053175;
		loc.loader = locs;
		loc.modelIds = new int[] { 0 };
		loc.recolorFrom = new short[] { 50 };
		loc.recolorTo = new short[] { 200 };
		loc.modelTypes = new int[] { 22 };
		locs.objectCache.put(loc, 1);
		locs.objectCache.put(new EntityDef(), 0);
		client.scene.setDefinitionCache(locs, 0);
		FloorObject decoration = new FloorObject(client.scene.getScene(0), toolkit, locs, loc, 1, 1, (52 << 9) + 256, 0,
				(53 << 9) + 256, false, 0, -1, 0);
		client.scene.getScene(0).addFloorDecoration(1, 52, 53, decoration, 0);
		ModelCache.counter = 1 * -1086859487;
		try {
			// LOC_ADD_A: shape 22 at tile 0x45, loc 1 (the flags byte, not the id's bits, tells the blocks), flags 14: the
			// models block (model 0, an int), the materials block (300) and the textures block (none), read to its end; the
			// tick's pass.
			System.arraycopy(new byte[] { 22 << 2, (byte) (0x45 + 128), 1, 0, 0, 0, 14, 1, 0, 0, 0, 0, 1, 1, 44, 0 }, 0,
					client.connection.pool.data, 0, 16);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_A, 0);
			assertEquals(16, client.connection.pool.position * 1704009187);
			LocationObject.processPending((byte) 0);
			decoration.state.loadFrame(toolkit, 0, false, false, (byte) 0);
			assertEquals(java.util.List.of((short) 300), recoloured);
			// CLEAR_ZONE (176) of the zone at 48,48 on level 1, LOC_ADD_A again with materials 400; the pass.
			int[] seeds = { 37, 38, 39, 40 };
			SeededRandom cipher = new SeededRandom(seeds);
			byte[] packet = { (byte) (128 + cipher.nextInt()), (byte) (176 + cipher.nextInt()), (byte) (6 + 128), -6, -1 };
			client.connection.pool.setCipher(new SeededRandom(seeds), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			System.arraycopy(new byte[] { 22 << 2, (byte) (0x45 + 128), 1, 0, 0, 0, 4, 1, 1, (byte) 144 }, 0, client.connection.pool.data, 0, 10);
			client.connection.pool.position = 0;
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_ADD_A, 0);
			LocationObject.processPending((byte) 0);
			decoration.state.loadFrame(toolkit, 0, false, false, (byte) 0);
			assertEquals(java.util.List.of((short) 300, (short) 400), recoloured);
		} finally {
			LocationObject.pendingLocations.clear(0);
		}
	}

	/**
	 * A loc and a spot animation are lit by their type's ambient and contrast bytes as the item and NPC
	 * types light theirs: signed bytes, the contrast in steps of 5 (64 + ambient, 850 + 5 x contrast).
	 */
	@Test
	void aLocAndASpotAnimationAreLitAsTheItemAndNpcTypes() {
		java.util.List<Integer> light = new java.util.ArrayList<>();
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10) {
			@Override
			public SceneTile createModel(MeshPart mesh, int flags, int lightFlags, int ambient, int contrast) {
				light.add(ambient);
				light.add(contrast);
				return super.createModel(mesh, flags, lightFlags, ambient, contrast);
			}
		};
		FileStore2 models = MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		// Loc 1: model 0 for a ground decoration (shape 22), ambient -10 (op 29), contrast 10 (op 39), drawn as FloorObject places a ground decoration.
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, models);
		EntityDef loc = new EntityDef();
		loc.id = 2106053175;
		loc.loader = locs;
		loc.decode(new ByteBuffer2(new byte[] { 1, 1, 0, 0, 22, 29, -10, 39, 10, 0 }), 0);
		locs.objectCache.put(loc, 1);
		new FloorObject(client.scene.getScene(0), toolkit, locs, loc, 0, 0, (51 << 9) + 256, 0, (53 << 9) + 256, false, 0, -1, 0)
				.state.loadFrame(toolkit, 0, false, false, (byte) 0);
		// Spot animation 3: model 0, ambient -10 (op 7), contrast 10 (op 8), drawn as an AnimatedObject on a tile.
		PageCache spots = RequirementPair.spriteCache;
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(3, (byte) 1, (byte) 0, (byte) 0, (byte) 7, (byte) -10, (byte) 8, (byte) 10, (byte) 0), models);
		try {
			assertTrue(new AnimatedObject(client.scene.getScene(0), 3, 0, 0, 0, (51 << 9) + 256, 0, (53 << 9) + 256, 51, 51, 53, 53, 0, false, 0)
					.buildSequence(toolkit, 0, 3, 0) != null);
		} finally {
			RequirementPair.spriteCache = spots;
		}
		assertEquals(java.util.List.of(54, 900, 54, 900), light);
	}

	/**
	 * The pick box a loc gets on its first frame (SpriteJob.createSprite) holds what its later frames
	 * refill it with (LoginManager.drawSpriteEntry), as the first commit's SceneNode builds and refills
	 * its boxes from the same seven model getters.
	 */
	@Test
	void aLocsPickBoxIsMadeAsItsLaterFramesRefillIt() {
		SaveState preferences = CachePersistence.preferences;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		try {
			// Model 7 (group 7, file 0): three vertices, x -100..100, y 0..50, z 0..100.
			byte[] mesh = { 13, 0, 3, 0, 1, 0, 100, 0, 0, 0, 0, -1, -100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 1, 0, 2, 0, 5, -1, -1 };
			SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
			DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, MemoryArchive.inGroup(7, 0, mesh));
			EntityDef loc = new EntityDef();
			loc.id = 2106053175;
			loc.loader = locs;
			loc.modelIds = new int[] { 7 };
			locs.objectCache.put(loc, 1);
			LocEntity entity = new LocEntity(client.scene.getScene(0), toolkit, locs, loc, 0, 0, (50 << 9) + 256, 0, (53 << 9) + 256,
					false, 50, 53, 10, 0, -1, 0);
			entity.getWorldModel(toolkit);
			Model box = entity.cachedModel;
			String first = java.util.Arrays.toString(new int[] { box.x, box.y, box.z, box.offsetX, box.offsetY, box.offsetZ, box.sizeX, box.sizeY, box.sizeZ, box.type });
			// The point it stands on (the loc's x, y, z), then the mesh's box (centre, half sizes) as stored: version 13
			// is not scaled up as older meshes are.
			assertEquals("[25856, 0, 27392, 0, 25, 50, 100, 25, 50, 1]", first);
			entity.getWorldModel(toolkit);
			assertEquals(java.util.Arrays.toString(new int[] { box.x, box.y, box.z, box.offsetX, box.offsetY, box.offsetZ, box.sizeX, box.sizeY, box.sizeZ, box.type }), first);
		} finally {
			CachePersistence.preferences = preferences;
		}
	}

	/**
	 * A replayable spot animation (type flag, opcode 9) plays its sequence's loop on a tile as the
	 * same type does on an actor (SPOT_ANIM's actor branches and Actor.setSlot: mode 0, not 2); spot 65535 stops a tile's.
	 * A forced loop (settings bit 7: mode 1) plays on.
	 */
	@Test
	void aReplayableSpotAnimationLoopsOnATileAsOnAnActor() throws Exception {
		PageCache spots = RequirementPair.spriteCache;
		ResourceStore sequences = OutgoingPacket.resourceStore;
		// Spot animation 3: sequence 5, replayable. Sequence 5: two frames of one tick, the last
		// one looped (loop offset 1) three times (op 8).
		useReplayableSpotAnimation3((byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0,
				(byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 0, (byte) 1,
				(byte) 8, (byte) 3, (byte) 0);
		try {
			// SPOT_ANIM (143): spot 3 on world tiles 2051,2053 (plane 2) and 2052,2053 of an area based at 2000,2000 (no
			// delay, no forced loop); then spot 65535 on the second, which stops it there; then spot 3 on 2050,2053 with
			// settings 128 (bit 7, forced loop; read negated, 0 - 128 is 128).
			client.scene = LocalWorld.emptyScene(2000);
			int[] forced = spotOnTile(3, 2050, 0);
			forced[10] = 128;
			int[][] packets = { spotOnTile(3, 2051, 2), spotOnTile(3, 2052, 0), spotOnTile(65535, 2052, 0), forced };
			ChatModePacketTest.bind(client.connection, packets);
			for (int[] packet : packets)
				assertTrue(PersistentLruCache.processPacket(client.connection, 0));
			AnimatedObject spot = ((LocEntry) client.graphicObjects.findNode(51 << 16 | 53)).object;
			assertEquals(2, spot.plane);
			// It stands at its tile's centre, in fine units (512 a tile).
			assertEquals((51 << 9) + 256, (int) spot.getState().position.x);
			assertEquals((53 << 9) + 256, (int) spot.getState().position.z);
			assertNull(client.graphicObjects.findNode(52 << 16 | 53), "stopped");
			for (int tick = 0; tick < 5; tick++) {
				AnimatedObject.stepAll();
			}
			assertTrue(client.graphicObjects.findNode(51 << 16 | 53) != null, "still playing");
			AnimatedObject.stepAll();
			assertNull(client.graphicObjects.findNode(51 << 16 | 53), "gone after its third loop");
			assertTrue(client.graphicObjects.findNode(50 << 16 | 53) != null, "a forced loop plays on");
		} finally {
			client.graphicObjects.clear();
			RequirementPair.spriteCache = spots;
			OutgoingPacket.resourceStore = sequences;
		}
	}

	/** SPOT_ANIM (143) of graphic on world tile x,2053 on the plane: height 0 (+ 128), the tile (bit 30; plane bits 28-29) as an int in mixed order. */
	private static int[] spotOnTile(int graphic, int x, int plane) {
		int tile = 1 << 30 | plane << 28 | x << 14 | 2053;
		return new int[] { 143, 128, 0, tile >> 8 & 255, tile & 255, tile >>> 24, tile >> 16 & 255, graphic >> 8, graphic & 255, 128, 0, 0, 0 };
	}

	/** Spot animation 3 plays sequence 5 and is replayable (op 9); sequence 5 is the file given. */
	static void useReplayableSpotAnimation3(byte... sequence5) {
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(3, (byte) 2, (byte) 0, (byte) 5, (byte) 9, (byte) 0), null);
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(5, sequence5), null, null, null);
	}

	static final int[] KEYS = { 0x1234567, -2, 3, 0x40000000 };

	/** A loc stands at the centre of its tile x, y, turned by rotation. */
	private static void assertPlaced(SceneNode loc, int x, int y, int rotation) {
		assertEquals((x << 9) + 256, (int) loc.getState().position.x);
		assertEquals((y << 9) + 256, (int) loc.getState().position.z);
		assertEquals(rotation, ((Renderable2) loc).getRotation(0));
	}

	/** The bytes with each whole 8 enciphered by XTEA under keys (32 rounds, big-endian words). */
	static byte[] encipher(int[] keys, byte[] data) {
		java.nio.ByteBuffer words = java.nio.ByteBuffer.wrap(data);
		for (int at = 0; at + 8 <= data.length; at += 8) {
			int v0 = words.getInt(at), v1 = words.getInt(at + 4), sum = 0;
			for (int round = 0; round < 32; round++) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
				sum += 0x9e3779b9;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			words.putInt(at, v0).putInt(at + 4, v1);
		}
		return data;
	}

	/** Builds the area at 3200, 3200 from the map archive's groups, as the map-rebuild event does. */
	private static void buildArea() {
		PacketBuffer rebuild = new PacketBuffer(49);
		rebuild.data[0] = 12;
		rebuild.data[1] = (byte) 128;
		rebuild.data[2] = 12;
		rebuild.data[3] = (byte) 128;
		// Region 50, 50 (at the base): map group 5 (not in the archive), loc group 0, no keys; region 50, 51: loc
		// group 1 and its keys.
		rebuild.data[4] = 2;
		rebuild.data[5] = rebuild.data[27] = 50;
		rebuild.data[6] = 50;
		rebuild.data[28] = 51;
		rebuild.data[8] = rebuild.data[30] = 5;
		rebuild.data[32] = 1;
		rebuild.position = 33 * 229576651;
		for (int key : KEYS)
			rebuild.writeInt(key, 0);
		rebuild.position = 0;
		client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, rebuild), 0);
		client.scene.processEvents(0);
	}

	/**
	 * OPEN_SUB_INTERFACE_LOC aims its sub-interface at the loc that the packet names by tile, shape and
	 * id: the locator (first commit: TargetData(target, shape, rotation, locId)) finds the wall of loc 7
	 * standing at 10,20 of an area based at 8,16 (the packet's tile 18,36 less the base) by its id (the
	 * interface draw closes a sub-interface whose loc is not found, ObjectDefinition5.queueObjectAction). Found, the
	 * draw runs the loc trigger's script with the interface (3) as its subject: the group named by the trigger's
	 * first key (DefinitionLoader.loadTieredPrimary), decoded once and cached.
	 */
	@Test
	void aSubInterfacesLocatorFindsItsLocByTheLocsId() throws Exception {
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
		EntityDef def = new EntityDef();
		def.id = 7 * 2106053175;
		def.loader = locs;
		locs.objectCache.put(def, 7);
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 8, 16), 104, 104, locs, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		SceneData area = client.scene.getScene(0);
		RenderableB wall = new RenderableB(area, new SceneContext(new java.awt.Canvas(), null, null, 20, 10), locs, def, 0, 0,
				(10 << 9) + 256, 0, (20 << 9) + 256, true, Flags.WALL_STRAIGHT.value * -1431049271, 0, false);
		area.addWall(0, 10, 20, wall, null, 0);
		SceneTileLocator locator = new SceneTileLocator(new Tile(0, 18, 36), 0, 0, 7);
		assertSame(wall, locator.getMatchingTileChecked((byte) 0));
		// Named as a wall decoration (shape 4: the decorations' layer, 1), the loc is not found there.
		assertNull(new SceneTileLocator(new Tile(0, 18, 36), 4, 0, 7).getMatchingTileChecked((byte) 0));
		ScriptTest.playerVars();
		ScriptStatePool.inUse = 0;
		Archives.files = MemoryArchive.hashed(new int[] { ItemTypeTable.sceneActionId.index * 716339673 | 3 << 10 },
				ScriptTest.pushBytes());
		for (int run = 0; run < 2; run++) {
			assertTrue(new ScriptArrayTask(3, 0, locator).executeChecked((byte) 5));
			assertEquals("push", ScriptStatePool.states[0].script.name);
			Archives.files = MemoryArchive.empty();
			ScriptStatePool.states[0].script = null;
		}
	}

	private static SceneContext minimapOfAWall(java.awt.Canvas window) {
		SceneContext toolkit = new SceneContext(window, null, null, 320, 240);
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
		locs.objectCache.put(new EntityDef(), 0);
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, locs, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		SceneData area = client.scene.getScene(0);
		area.addWall(0, 10, 20, new RenderableB(area, toolkit, locs, locs.getDefinition(0, 0), 0, 0, (10 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.WALL_STRAIGHT.value * -1431049271, 0, false), null, 0);
		area.addWall(0, 60, 70, new RenderableB(area, toolkit, locs, locs.getDefinition(0, 0), 0, 0, (60 << 9) + 256, 0,
				(70 << 9) + 256, true, Flags.WALL_CORNER.value * -1431049271, 2, false), null, 0);
		CollisionMap.chunkFlags = new boolean[13][13];
		WorldRenderer.hideObjects = true;
		// Drawn by the frame's minimap step (ListNode.updatePlayerPosition) for the local player's plane (0), none drawn
		// yet (-1); the plane drawn is kept, so the next frame on that plane draws no other.
		Player local = PackedRecordTable.instance;
		int drawnPlane = WorldRenderer.plane;
		PackedRecordTable.instance = InterfaceDrawTest.player();
		WorldRenderer.plane = -944842799;
		try {
			ListNode.updatePlayerPosition(toolkit, 0);
			assertEquals(0, 289742543 * WorldRenderer.plane);
			ModelHandle drawn = MinimapCache.sprite;
			ListNode.updatePlayerPosition(toolkit, 0);
			assertSame(drawn, MinimapCache.sprite);
		} finally {
			PackedRecordTable.instance = local;
			WorldRenderer.plane = drawnPlane;
		}
		WorldRenderer.hideObjects = false;
		return toolkit;
	}

	/**
	 * The minimap image (MinimapRenderer.drawMinimap: each half-area pass is drawn on the canvas, then
	 * copied into the sprite at its place): the wall lands on its tile's 4-pixel cell, 48 + 4 x 10
	 * across and 48 + 4 x (103 - 20) down, rows running from the area's far edge. The passes drawn on the
	 * canvas and copied off it (flush, then copyFromScreen) are not shown in the window.
	 */
	@Test
	void aWallIsDrawnIntoTheMinimapOnItsTile() {
		ModelHandle sprite = MinimapCache.sprite;
		ResourceCache scenes = Mover.resourceCache;
		java.awt.image.BufferedImage shown = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Canvas window = new java.awt.Canvas() {
			@Override
			public java.awt.Graphics getGraphics() {
				return shown.createGraphics();
			}
		};
		window.setSize(320, 240);
		try {
			SceneContext toolkit = minimapOfAWall(window);
			int[] pixels = ((SceneContext.SoftSprite) MinimapCache.sprite).surface.pixels;
			// Rotation 0 draws the cell's west edge: opaque wall colour (each channel 228..247).
			for (int y = 380; y < 384; y++) {
				assertTrue(pixels[y * 512 + 88] >>> 24 == 255 && (pixels[y * 512 + 88] & 255) >= 228, "row " + y);
				assertEquals(0, pixels[y * 512 + 89]);
			}
			// The corner at 60,70 lies in the far quarter's pass (blocks start at 52): 48 + 4 x 60, 48 + 4 x 33;
			// rotation 2 fills the cell's bottom right pixel alone.
			assertTrue(pixels[183 * 512 + 291] >>> 24 == 255);
			assertEquals(0, pixels[180 * 512 + 288]);
			// The wall's cell on the canvas (pass 0, 0) is (40, 128): nothing of it reaches the window.
			assertEquals(0, shown.getRGB(40, 128) & 0xffffff);
			// The minimap waits for every tile's map scene: with the wall's map scene sprite not loaded it is not drawn.
			Mover.resourceCache = new ResourceCache(null, null, MemoryArchive.empty(), MemoryArchive.empty());
			WidgetTable type = new WidgetTable();
			type.spriteId = 0;
			type.owner = Mover.resourceCache;
			Mover.resourceCache.cacheA.put(type, 0);
			client.scene.getDefinitions(0).getDefinition(0, 0).mapSceneId = 0;
			WorldRenderer.hideObjects = true;
			assertFalse(MinimapRenderer.drawMinimap(toolkit, 0, 0));
		} finally {
			MinimapCache.sprite = sprite;
			Mover.resourceCache = scenes;
			WorldRenderer.hideObjects = false;
		}
	}

	/**
	 * A hint arrow on the minimap (WorldRenderer.drawHintMarkers, type 2) whose tile lies off the area is
	 * drawn at the area's edge from the map-edge set ("hint_mapedge", Display.hintModels), not from the
	 * marker set the in-view hint uses: 200 px north of the centre of a 100 x 100 area, at (49..51, 0..4).
	 */
	@Test
	void aHintOffTheMinimapIsDrawnAtItsEdgeFromTheEdgeSprites() {
		assertEquals(0xff00ff00, drawHint(0, 200 * 128, 0, 0)[2 * 100 + 50]);
	}

	/**
	 * A hint (type 2) whose tile lies on the minimap is drawn from the marker set at its offset from the camera's
	 * tile: 20 east and 10 north of it, so the 3-wide marker's corner is at (50 + 20 - 1, 50 - 10 - 5).
	 */
	@Test
	void aHintOnTheMinimapIsDrawnAtItsOffsetFromTheCamera() {
		int[] pixels = drawHint(30 * 128, 15 * 128, 10 * 128, 5 * 128);
		assertEquals(0xffff0000, pixels[35 * 100 + 69]);
		assertEquals(0, pixels[35 * 100 + 68]);
	}

	/**
	 * Draws a hint (type 2, range 1000) at x, y on a 100 x 100 minimap of the area at 100,100, seen from cameraX,
	 * cameraY: the marker set red, the map-edge set green. Gives the toolkit's pixels.
	 */
	private static int[] drawHint(int x, int y, int cameraX, int cameraY) {
		ModelHandle[] markers = MapHints.mapModels;
		ModelHandle[] edges = Display.hintModels;
		Caches[] hints = client.hintArrows.clone();
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 100, 100);
		int[] red = new int[15];
		int[] green = new int[15];
		java.util.Arrays.fill(red, 0xffff0000);
		java.util.Arrays.fill(green, 0xff00ff00);
		MapHints.mapModels = new ModelHandle[] { toolkit.createSprite(red, 0, 3, 3, 5, (byte) 0) };
		Display.hintModels = new ModelHandle[] { toolkit.createSprite(green, 0, 3, 3, 5, (byte) 0) };
		NpcDefinition area = new NpcDefinition();
		area.tileX = 100 * 628107487;
		area.tileY = 100 * -884326427;
		Caches hint = new Caches();
		hint.type = -1982647066;
		hint.x = x * 167546017;
		hint.y = y * -444714599;
		hint.range = 1000 * -1333391721;
		client.hintArrows[0] = hint;
		client.cycle = client.cameraYaw = client.yawOffset = client.minimapZoom = OpcodeHelper.threadCount = 0;
		try {
			WorldRenderer.drawHintMarkers(cameraX, cameraY, area, null, 0, 0);
		} finally {
			MapHints.mapModels = markers;
			Display.hintModels = edges;
			System.arraycopy(hints, 0, client.hintArrows, 0, hints.length);
		}
		return toolkit.screen.pixels;
	}

	/**
	 * A point hint's marker in the scene (ScriptOps2.drawMarkers, from the scene draw) blinks with the
	 * client's cycle as the minimap's hint markers do: shown for cycles 0..9 of 20, hidden for 10..19,
	 * however many scene frames were drawn.
	 */
	@Test
	void aPointHintsSceneMarkerBlinksWithTheClientCycle() {
		ModelHandle[] sprites = EntitySlot.widgets;
		Caches[] hints = client.hintArrows.clone();
		Graphics2 active = SceneBase.activeCache;
		int cycle = client.cycle, frames = client.frameCounter;
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 100, 100);
		Matrix4 centre = new Matrix4();
		java.util.Arrays.fill(centre.values, 0.0F);
		centre.values[15] = 1.0F;
		toolkit.setProjection(centre);
		int[] green = new int[15];
		java.util.Arrays.fill(green, 0xff00ff00);
		EntitySlot.widgets = new ModelHandle[] { toolkit.createSprite(green, 0, 3, 3, 5, (byte) 0) };
		Caches hint = new Caches();
		hint.type = -1982647066;
		hint.x = -1157852160;
		hint.y = -606080000;
		client.hintArrows[0] = hint;
		SceneBase.activeCache = toolkit;
		client.viewportX = client.viewportY = 0;
		int[] seen = new int[2];
		try {
			for (int phase = 0; phase < 2; phase++) {
				java.util.Arrays.fill(toolkit.screen.pixels, 0);
				client.cycle = 10 * phase;
				client.frameCounter = (phase + 1) * 1896452271;
				ScriptOps2.drawMarkers(0, 0, 0, 0, 0, 0, 0);
				seen[phase] = toolkit.screen.pixels[22 * 100 + 38];
			}
		} finally {
			EntitySlot.widgets = sprites;
			System.arraycopy(hints, 0, client.hintArrows, 0, hints.length);
			SceneBase.activeCache = active;
			client.cycle = cycle;
			client.frameCounter = frames;
		}
		assertArrayEquals(new int[] { 0xff00ff00, 0 }, seen);
	}

	/**
	 * The minimap's loc icons (WorldRenderer.updateVisibility): a floor decoration whose variants have no icon
	 * is passed over, so the wall on its tile gives the tile's icon, not the wall decoration after it; on the
	 * next tile a floor decoration with an icon gives it before the wall. One whose variant has an icon gives it.
	 */
	@Test
	void aDecorationWhoseVariantsHaveNoIconLeavesTheTileToItsWall() {
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
		DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
		EntityDef decoration = new EntityDef();
		decoration.transforms = new int[] { 2, -1 };
		EntityDef wall = new EntityDef();
		wall.id = 1 * 2106053175;
		wall.mapIconId = 5 * 1822281679;
		locs.objectCache.put(decoration, 0);
		locs.objectCache.put(wall, 1);
		locs.objectCache.put(new EntityDef(), 2);
		EntityDef withIcon = new EntityDef();
		withIcon.id = 3 * 2106053175;
		withIcon.mapIconId = 6 * 1822281679;
		locs.objectCache.put(withIcon, 3);
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, locs, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		SceneData area = client.scene.getScene(0);
		area.addFloorDecoration(0, 10, 20, new RenderableB(area, toolkit, locs, decoration, 0, 0, (10 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.GROUND_DECORATION.value * -1431049271, 0, false), 0);
		area.addWall(0, 10, 20, new RenderableB(area, toolkit, locs, wall, 0, 0, (10 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.WALL_STRAIGHT.value * -1431049271, 0, false), null, 0);
		area.addWallDecoration(0, 10, 20, new RenderableB(area, toolkit, locs, withIcon, 0, 0, (10 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.DECOR_STRAIGHT.value * -1431049271, 0, false), null, (short) 0);
		area.addFloorDecoration(0, 11, 20, new RenderableB(area, toolkit, locs, withIcon, 0, 0, (11 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.GROUND_DECORATION.value * -1431049271, 0, false), 0);
		area.addWall(0, 11, 20, new RenderableB(area, toolkit, locs, wall, 0, 0, (11 << 9) + 256, 0,
				(20 << 9) + 256, true, Flags.WALL_STRAIGHT.value * -1431049271, 0, false), null, 0);
		CollisionMap.chunkFlags = new boolean[13][13];
		WorldRenderer.updateVisibility(0);
		assertEquals(2, WorldRenderer.itemCount * 174604091);
		assertEquals(1, WorldRenderer.itemId[0]);
		assertEquals(3, WorldRenderer.itemId[1]);
		// Its first variant given icon 0: the decoration (loc 0) gives the tile's icon.
		locs.getDefinition(2, 0).mapIconId = 0;
		WorldRenderer.itemCount = 0;
		WorldRenderer.updateVisibility(0);
		assertEquals(2, WorldRenderer.itemCount * 174604091);
		assertEquals(0, WorldRenderer.itemId[0]);
		WorldRenderer.itemCount = 0;
	}

	/**
	 * A loc's map scene icon scaled to its size (WorldRenderer.drawLocIcon): 4 pixels a tile, tinted or not; a
	 * 2 x 2 loc's 2 x 1 sprite (red, blue) fills the 8 x 8 box half red, half blue, drawn up from the loc's row
	 * (rows 2 to 9).
	 */
	@Test
	void aTintedMapSceneIconIsStretchedToItsLocsSizeAsAnUntintedOne() {
		ResourceCache scenes = Mover.resourceCache;
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
		Mover.resourceCache = new ResourceCache(null, null, MemoryArchive.empty(), MemoryArchive.empty());
		WidgetTable type = new WidgetTable();
		type.spriteId = 0;
		type.tint = 0xffffff * -179376941;
		type.scaleToSize = true;
		type.owner = Mover.resourceCache;
		Mover.resourceCache.cacheA.put(type, 0);
		Mover.resourceCache.cacheB.put(toolkit.createSprite(new int[] { 0xff0000, 0xff }, 0, 2, 2, 1, (byte) 0), 0L);
		// The form turned 3 quarters (key sprite << 3 | 3 << 1), stretched to the turned loc: 4 x 8 from (10, 2).
		Mover.resourceCache.cacheB.put(toolkit.createSprite(new int[] { 0xff, 0xff0000 }, 0, 1, 1, 2, (byte) 0), 6L);
		try {
			drawTwoByTwoLocIcon(toolkit);
			drawTurnedTwoByOneLocIcon(toolkit);
		} finally {
			Mover.resourceCache = scenes;
		}
		assertEquals(0xffff0000, toolkit.screen.pixels[3 * 20 + 4]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[9 * 20 + 5]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[2 * 20 + 13]);
		assertEquals(0, toolkit.screen.pixels[2 * 20 + 14]);
	}

	/**
	 * A map scene sprite whose drawn part is trimmed (frame 2 x 2, a red column of two pixels at offset 1) keeps its
	 * frame, as every sprite the toolkit makes from an image does (getSpriteRenderer): the red column lands one pixel
	 * right of the loc's corner, not on it, from the loc's top row (2) down. The map scene is the loader's ResourceCache
	 * entry (HashingUtil reads one as such).
	 */
	@Test
	void aTrimmedMapSceneIconKeepsItsFrame() {
		ResourceCache scenes = Mover.resourceCache;
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
		// The map scene is read from the config group of the loader's ResourceCache (stage TEN): opcode 1, sprite 1, file 1
		// of the sprite archive's one group.
		Mover.resourceCache = new ResourceCache(null, null, MemoryArchive.inGroup(Build.current.revision * -889377757, 0,
				(byte) 1, (byte) 0, (byte) 1, (byte) 0), MemoryArchive.withFile(1, new byte[] { 0, 1, 0, 2, 0, 2, 1, (byte) 0xff, 0, 0, 0, 1, 0, 0, 0, 1, 0, 2, 1, 1 }));
		try {
			drawTwoByTwoLocIcon(toolkit);
			// The sprite turns with the loc: 3 quarters put the red column on top, drawn up from row 6 to row 2.
			drawTurnedTwoByOneLocIcon(toolkit);
		} finally {
			Mover.resourceCache = scenes;
		}
		assertEquals(0, toolkit.screen.pixels[2 * 20 + 1]);
		assertEquals(0xffff0000, toolkit.screen.pixels[2 * 20 + 2]);
		assertEquals(0xffff0000, toolkit.screen.pixels[3 * 20 + 2]);
		assertEquals(0xffff0000, toolkit.screen.pixels[2 * 20 + 10]);
		assertEquals(0, toolkit.screen.pixels[3 * 20 + 10]);
	}

	/** Draws map scene 0 as the icon of a 2 x 1 loc turned 3 quarters (1 x 2 tiles) whose bottom row is at (10, 6). */
	private static void drawTurnedTwoByOneLocIcon(SceneContext toolkit) {
		EntityDef loc = new EntityDef();
		loc.mapSceneId = 0;
		loc.sizeX = 2 * 893977539;
		loc.sizeY = 1 * -285786883;
		loc.rotatesMapScene = true;
		WorldRenderer.drawLocIcon(toolkit, loc, 3, 10, 6);
	}

	/** Draws map scene 0 as the icon of a 2 x 2 loc whose bottom row is at (1, 6). */
	private static void drawTwoByTwoLocIcon(SceneContext toolkit) {
		EntityDef loc = new EntityDef();
		loc.mapSceneId = 0;
		loc.sizeX = 2 * 893977539;
		loc.sizeY = 2 * -285786883;
		WorldRenderer.drawLocIcon(toolkit, loc, 0, 1, 6);
	}
}
