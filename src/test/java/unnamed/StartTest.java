package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: the loader's stages, run tick by tick as client.tick runs them against the stand-in
 * server, pass one after another to SEVENTEEN, the login screen (its window is the applet: a frame
 * needs a display).
 */
class StartTest {
	// World 3147: ports 43147, 53147 and 10147.
	static final int WORLD = 3147;

	@Test
	void theLoaderGoesThroughEveryStageToTheLoginScreen(@TempDir File dir) throws Exception {
		LocalWorld.startServer(WORLD);
		LocalWorld.startClient(WORLD);
		// A folder of its own for the preferences files (by default the working directory, shared by
		// test runs started side by side there).
		ClientSync.cacheFile = dir;
		// Saved preferences naming toolkit 1 (start option 0): stage NONE starts toolkit 0, the end of
		// the load goes to the saved one.
		SaveState saved = new SaveState(client.context, 0);
		saved.setOption(saved.rendererChoice, 1, 0);
		CachePersistence.preferences = new SaveState(new ByteBuffer2(saved.serialize(0).data), client.context, 0);
		client.makeCanvas();
		AppletHolder.applet = ErrorReportTest.applet(new URL("http://localhost:" + (7000 + WORLD) + "/"));
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
		client.io = new PacketSender[] { client.connection, client.lobbyConnection };
		client.scene = LocalWorld.emptyScene();
		GameLoader.states = null;
		ItemCursor.current = null;
		long end = System.currentTimeMillis() + 30000;
		while (KeyType.SEVENTEEN != ItemCursor.current && System.currentTimeMillis() < end) {
			MediaServer.update();
			GameLoader.update();
			Thread.sleep(5);
		}
		AppletHolder.applet = null;
		assertSame(KeyType.SEVENTEEN, ItemCursor.current);
		// The fonts are made from the groups stage ONE found by name, the map markers from the group
		// stage SIX found (one frame; the fonts' group 0 has 256).
		assertNotSame(MapHints.mapModel, OutgoingPacket.iconFont);
		assertEquals(1, MapHints.mapModels.length);
		// A map's light takes its colour from the HSL table the load made (ToneSynth): a region with one light
		// (15 bytes: flags, place, a 1-entry table, colour, patch 0, seed), then op 130, decodes to its end.
		CollisionMap.chunkFlags = new boolean[13][13];
		new MapSceneBuilder(new SceneData(4, 104, 104, 9), null, 4, 104, 104, false, new Utf8Reader(new byte[4][104][104]), null)
				.decodeRegionA(SceneBase.activeCache, new ByteBuffer2(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1,
						0, 0, 5, 0, 0, 0, 5, 0, 0, 1, 0x12, 0x34, 0, 0, 0, (byte) 130 }), 0, 0);
		assertTrue(CollisionMap.chunkFlags[7][7]);
		// Stages TEN and TWELVE hand what they made to its readers: the sequences, the object and loc
		// definitions, the log archive, the world map's archive and the chat text code (the stand-in's: a
		// byte value's code is its own eight bits).
		assertSame(ScriptLoader.loader, OutgoingPacket.resourceStore);
		assertSame(Renderer2.archive, ObjectDefinition2.archive);
		assertSame(PacketWriter.defaultCache, DefinitionTables.locTable);
		assertSame(LogSource.archive, client.worldArchive);
		assertSame(Entries.archive, ClientConfig3.archive);
		// The script op opening a map area (SceneNode.handleOpcode: area 0) starts its load; the load's first step
		// (PrefetchInputStream.updateLoading, each game tick) stands, while the area's group is not yet in, at its
		// progress / 10 (100 here).
		ClientConfig3.archive = MemoryArchive.named(new String[] { "details", "a" }, new byte[] { 'a', 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0 }, null);
		ClientConfig3.areas = null;
		try {
			ScriptState state = new ScriptState();
			state.intStackSize = -996856566; // two ints: the area 0, its packed tile 0
			SceneNode.handleOpcode(state, (short) 0);
			PrefetchInputStream.updateLoading(null, null, (byte) 0);
			assertEquals(10, Runtime.loadProgress * 799680781);
			// With the group in, the op's next load runs step TEN in the same tick: the view aligned to 64-tile
			// blocks (origin 160 -> 128), centred (no local player in the area) on the op's packed tile
			// (plane << 28 | x << 14 | y: 200, 140; the plane, 1, is no part of the tile), zoom 75 -> 6.
			// Its static elements' group is not yet in.
			String[] names = { "details", "a", "a_staticelements" };
			byte[] area = { 'a', 0, 75, 0, 45, 0, (byte) 190, 0, (byte) 160, 0, (byte) 160, 1, 44, 1, 44 };
			ClientConfig3.archive = MemoryArchive.namedFiles(names, new byte[][] { area }, new byte[][] { {} }, null);
			ClientConfig3.areas = null;
			PackedRecordTable.instance = new Player(client.scene.getScene(0));
			state.intStack[1] = 1 << 28 | 200 << 14 | 140;
			state.intStackSize = -996856566;
			SceneNode.handleOpcode(state, (short) 0);
			PrefetchInputStream.updateLoading(null, null, (byte) 0);
			assertEquals(128, Runtime.regionBaseX);
			assertEquals(72, EntityDefinition2.instanceCount * 1697973019);
			assertEquals(140 - Runtime.regionBaseY, FalloffEvaluator.cacheVersion * -638568149);
			assertEquals(6.0F, Runtime.currentZoom, 0F);
			// The next ticks run stage 20, then stage 60 waits for the area's "_staticelements" group; with it in
			// (a file an element: its packed tile, its id as a short, a flag, 1 = shown with labels alone: they are off),
			// stage 60 and stage 70 (the label fonts) end the load: the load-done op (ToggleState.opCheckBuild) gives 1
			// and the nearest-element op (SoundEffect.calcDistance) finds element 7 kept at (200, 210).
			for (int tick = 0; tick < 2; tick++)
				PrefetchInputStream.updateLoading(null, null, (byte) 0);
			assertEquals(60, Runtime.loadProgress * 799680781);
			ClientConfig3.archive = MemoryArchive.namedFiles(names, new byte[][] { area }, new byte[][] { {} }, new byte[][] {
					java.nio.ByteBuffer.allocate(7).putInt(150 << 14 | 150).putShort((short) 7).put((byte) 1).array(),
					java.nio.ByteBuffer.allocate(7).putInt(200 << 14 | 210).putShort((short) 7).put((byte) 0).array() });
			// A label font not yet in (the eleventh slot, after ten that load: a group the font archives lack) holds
			// the load at stage 70.
			int font = ClientConfig3.entityDefs.models[2][0];
			ClientConfig3.entityDefs.models[2][0] = 4000;
			for (int tick = 0; tick < 2; tick++)
				PrefetchInputStream.updateLoading(null, null, (byte) 0);
			ToggleState.opCheckBuild(state, (byte) 0);
			assertEquals(0, state.intStack[0]);
			ClientConfig3.entityDefs.models[2][0] = font;
			PrefetchInputStream.updateLoading(null, null, (byte) 0);
			ToggleState.opCheckBuild(state, (byte) 0);
			assertEquals(1, state.intStack[1]);
			state.intStack[0] = 7;
			state.intStack[1] = 150 << 14 | 150;
			state.intStackSize = -996856566;
			SoundEffect.calcDistance(state, 0);
			assertEquals(200 << 14 | 210, state.intStack[0]);
			// A toolkit change's clear (DefinitionLoader2.clearCache) reopens the area with no tile: step TEN
			// centres it on the area's own packed centre (180 << 14 | 190).
			DefinitionLoader2.clearCache((byte) 0);
			PrefetchInputStream.updateLoading(null, null, (byte) 0);
			assertEquals(180 - 128, EntityDefinition2.instanceCount * 1697973019);
			assertEquals(190 - 128, FalloffEvaluator.cacheVersion * -638568149);
			// With the local player in the area (at 170, 175), step TEN centres it on the player, off by -5..4 each way.
			PackedRecordTable.instance.placeAt(170 << 9, 0, 175 << 9);
			DefinitionLoader2.clearCache((byte) 0);
			PrefetchInputStream.updateLoading(null, null, (byte) 0);
			int dx = EntityDefinition2.instanceCount * 1697973019 - (170 - 128), dy = FalloffEvaluator.cacheVersion * -638568149 - (175 - 128);
			assertTrue(dx >= -5 && dx <= 4 && dy >= -5 && dy <= 4, dx + ", " + dy);
		} finally {
			ClientConfig3.archive = Entries.archive;
			ClientConfig3.areas = null;
			Runtime.currentScene = null;
			Runtime.loadProgress = 0;
			PackedRecordTable.instance = null;
			Runtime.actors = null;
		}
		ByteBuffer2 text = new ByteBuffer2(8);
		PacketWriter.writeStringPrefixed(text, "ab");
		assertEquals('b', text.data[2]);
		assertEquals(1, CachePersistence.preferences.activeRenderer.getValue(0));
		// The end of the load saves before it starts the saved toolkit: the file keeps toolkit 1, and
		// start option 1.
		assertEquals(1, ClientSync.loadArchive().rendererChoice.getValue(0));
		assertEquals(1, ClientSync.loadArchive().store.getValue(0));
		GameLoader.update();
		assertEquals(9, client.gameState * 2088456883);
		// Stage TEN hands the requirement definitions to the registry the script ops read.
		assertNotNull(DefinitionRegistry.registry);
		// Dropping the session's caches (as a toolkit change does) drops the sky sprites it made.
		SceneElement.sprites.put(0, null);
		// The memory command (GlBufferCallbacks.resetSubsystems) drops only what the caches hold
		// softly; the session's drop empties them.
		CacheTable[] kept = { client.sharedCache, Controls.cacheManager.primaryCache, NpcDefinition.modelCache,
				AnimFrameSet.smallModelCache, Caches.cache, ScriptLoader.loader.softCache, Mover.resourceCache.cacheA,
				client.scene.getDefinitions(0).objectCache, SpriteStore.zoneLoader.sprites.handles,
				ArchiveSource2.sceneLoader.modelCache };
		for (CacheTable cache : kept) {
			cache.put("held", 1L);
		}
		GlBufferCallbacks.resetSubsystems(0);
		for (CacheTable cache : kept) {
			assertEquals("held", cache.lookup(1L));
		}
		// The component, health bar and hit mark sprites, the looks' models (keyed without the toolkit that made
		// them) and the spot animations' models (keyed by its kind alone) go too.
		CacheTable[] emptied = { client.sharedCache, Controls.cacheManager.primaryCache,
				client.scene.getDefinitions(0).objectCache, ScriptLoader.loader.softCache, Mover.resourceCache.cacheA,
				NpcDefinition.modelCache, SpriteStore.zoneLoader.sprites.handles, ArchiveSource2.sceneLoader.modelCache,
				AnimFrameSet.smallModelCache, AnimFrameSet.largeModelCache, RequirementPair.spriteCache.reservedTable,
				ObjectDefinition2.cache };
		for (CacheTable cache : emptied) {
			cache.put("held", 1L);
		}
		QueuedEventSink.activeSource = AuthState.PENDING; // a token sent (SessionManager.sendLoginToken)
		ImageSprite.clearSession(false, (short) 0);
		assertTrue(SceneElement.sprites.isEmpty());
		// and puts the login statics back (HostPinger.initStaticDefaults): the script op's auth state is NONE.
		assertSame(AuthState.NONE, PacketDispatch.getActiveState(0));
		for (CacheTable cache : emptied) {
			assertNull(cache.lookup(1L));
		}
		// The renderer pick (ClientSync.writeRangeData) reads the toolkit in use and writes the preferred
		// one before it sends the change; SceneTileLoader.enterRegion sets the one in use once the new
		// toolkit is made, and when it cannot be made goes back to the one in use it reads there.
		java.awt.Canvas canvas = ClientHolder.canvas;
		EntryType mode = WindowModes.active;
		int[] failures = { 1 };
		ClientHolder.canvas = new java.awt.Canvas() {
			@Override
			public java.awt.Dimension getSize() {
				if (failures[0]-- > 0)
					throw new IllegalStateException();
				return super.getSize();
			}
		};
		ClientHolder.canvas.setBounds(0, 0, 320, 240);
		WindowModes.active = new EntryType();
		try {
			ClientSync.writeRangeData(new StateSender(), 3, 0);
			assertEquals(1, CachePersistence.preferences.activeRenderer.getValue(0));
			// Its lowest score saves the minimal preset (NodeList.applyDefaults).
			SaveState picked = ClientSync.loadArchive();
			assertArrayEquals(new int[] { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1 },
					Stream.of(picked.drawDistance, picked.textureDetail, picked.lightDetail, picked.waterDetail,
							picked.bloom, picked.fog, picked.groundBlending, picked.shadows, picked.particles,
							picked.ambientOcclusion, picked.characterShadows, picked.customCursor, picked.hideRoofs,
							picked.antiAliasing, picked.screenSize, picked.vsync, picked.textures,
							picked.groundDecoration, picked.cpuUsage, picked.preset).mapToInt(o -> o.getValue(0)).toArray());
			// A two-line text measured before leaves its wider second line in the shared line buffer: the box
			// below is as wide as its own one line.
			ArrayUtil.load(FontLoader.archive, MapHints.p12Full * -1330684837, 0, 0).measureMaxLineWidth("a<br>" + "m".repeat(20), 250, null, 0);
			// The auto-setup (ScaleMode.encodeFrame, twin of ClientSync.writeLevelData) reads the toolkit
			// in use and writes 0 to the preferred one before it sends 0 and saves: the file names 0.
			ScaleMode.encodeFrame(new StateSender(), (byte) 0);
			// Toolkit 0 shows its wait text in a box at (6, 6) as wide as the text and a 4-pixel padding each side: its
			// white right edge (StreamDecoder.drawTextBox, ArrayUtil.measureMaxLineWidth).
			int edge = 6 + 4 + ArrayUtil.load(FontLoader.archive, MapHints.p12Full * -1330684837, 0, 0)
					.measureWidth(Strings.statusText.get(EffectBase.sharedCache, 0), null, (byte) 0) + 4 - 1;
			assertEquals(-1, ((SceneContext) SceneBase.activeCache).screen.pixels[10 * 320 + edge]);
			assertEquals(0, ClientSync.loadArchive().rendererChoice.getValue(0));
		} finally {
			ClientHolder.canvas = canvas;
			WindowModes.active = mode;
		}
		// The console's tk command checks the toolkit in use after the switch, then writes the chosen
		// one and saves: the file holds the toolkit switched to, not the auto-setup's 0.
		ErrorReport.processCommand("tk1", false, false, 0);
		assertEquals(1, ClientSync.loadArchive().rendererChoice.getValue(0));
		// The stream enders, each ending its read: WORLD_HOP (61, a one-byte size: world 5, host "h", flag 1) to state 0,
		// START_UPDATE (31) to 2, WORLD_SWITCH (55) to 1, LOGOUT (83) to 9, LOGOUT_WITH_STATE (88, the hop's flag) to 1.
		PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 61, 5, 0, 5, 'h', 0, 1 }, new int[] { 31 },
				new int[] { 55 }, new int[] { 83 }, new int[] { 88 });
		PacketSender manager = Constants2.manager;
		int gameState = client.gameState;
		Constants2.manager = new PacketSender(); // the logout's reset releases its buffer (README: nothing sets it)
		try {
			for (int state : new int[] { 0, 2, 1, 9, 1 }) {
				assertFalse(PersistentLruCache.processPacket(sender, 0));
				assertEquals(state, client.gameState * 2088456883);
			}
		} finally {
			Constants2.manager = manager;
			client.gameState = gameState;
		}
	}

	/**
	 * One call of the loader at stage, as GameLoader.update makes it, with the preferences given; the
	 * stage it then stands at is left in ItemCursor.current, the loader's list and preferences are put back.
	 */
	static int runStage(KeyType stage, SaveState given) {
		SaveState preferences = CachePersistence.preferences;
		KeyType[] states = GameLoader.states;
		CachePersistence.preferences = given;
		GameLoader.states = KeyType.getValuesForId(0);
		ItemCursor.current = stage;
		try {
			return LoaderState.updateLoadState(0);
		} finally {
			CachePersistence.preferences = preferences;
			GameLoader.states = states;
		}
	}

	/**
	 * Stage THREE waits until the font cache holds every font's metrics. A font's metrics group has
	 * its sprite group's id (MapHints.loadModels), so the metrics archive's first group may be 3: with
	 * that group in, the stage moves on; while one font's metrics are not in, it waits.
	 */
	@Test
	void stageThreeMovesOnOnceTheFontsMetricsAreIn() {
		Buffers fonts = ScriptHandler2.sharedQueue;
		Controllable[] loaders = GameLoader.loaders;
		int gameState = client.gameState;
		ScriptHandler2.sharedQueue = new Buffers(MemoryArchive.empty(), MemoryArchive.inGroup(3, 0, (byte) 0), null);
		PacketDispatch.pendingQueue.clear();
		// An 's' or 'S' typed while loading sets the start-up option (toolkit 0 at the end), at any stage.
		client.entities = new Source[] { new AwtDisplayPort.KeyInput(0, 'x', 0), new AwtDisplayPort.KeyInput(0, 'S', 0) };
		client.entityCount = 2 * 1266144643;
		SaveState preferences = new SaveState(client.context, 0);
		try {
			runStage(KeyType.THREE, preferences);
			assertSame(KeyType.FOUR, ItemCursor.current);
			// Stage FOUR, with no loaders to wait for, asks the toolkit for the fonts and sets state 8.
			GameLoader.loaders = null;
			runStage(KeyType.FOUR, preferences);
			assertEquals(8, client.gameState * 2088456883);
			assertEquals(1, preferences.store.getValue(0));
			// Fonts 0 and 1 with 1's metrics not yet in: the stage waits at one of two.
			ScriptHandler2.sharedQueue = new Buffers(null, MemoryArchive.withGroups(new byte[] {0}, null), null);
			client.entities = new Source[] { new AwtDisplayPort.KeyInput(0, 's', 0) };
			client.entityCount = 1266144643;
			preferences = new SaveState(client.context, 0);
			assertEquals(50, runStage(KeyType.THREE, preferences));
			assertSame(KeyType.THREE, ItemCursor.current);
			assertEquals(1, preferences.store.getValue(0));
			// Each also queued its report (SlotType2.TYPE_8), sent once in game: slotAction, 128 - 8.
			CameraShakePacketTest.inGame(() -> {
				PacketDispatch.flushQueue();
				assertEquals(2, SettingsTest.queued(PacketType.slotAction));
				assertEquals(120, KeyEventBatchTest.last(PacketType.slotAction).buffer.data[1]);
			});
		} finally {
			client.entityCount = 0;
			ScriptHandler2.sharedQueue = fonts;
			GameLoader.loaders = loaders;
			client.gameState = gameState;
			ItemCursor.current = null;
		}
	}

	/**
	 * Stage NINE reads the client's defaults (ContextState, file 3 of the defaults archive; the others end at
	 * once, the loc layout's after its op 1): op 12 gives the fixed mode's canvas size (800 x 600), op 2 the
	 * model file stage TEN then waits for (99 while it is not in).
	 */
	@Test
	void stageNineTakesTheCanvasSizeAndTheModelFileFromTheDefaults() {
		FileStore2 defaults = ArchiveHolder.archive, models = DefinitionLoader.archive;
		ContextState loader = ObjectDefinition4.sharedLoader;
		LocDefinition layout = Constants.layout;
		EntryTable entries = CacheReader.sharedSource;
		ObjectDefinition4 update = TaskRunner2.pendingUpdate;
		ObjectFieldOps fieldOps = FieldHolder.fieldOps;
		EntityDef2 entityDefs = ClientConfig3.entityDefs;
		short[][] recolors = AnimFrameSet.recolorSource;
		short[][][] frames = CachePersistence.frameTable;
		int counter = MiscUtil.counter, width = client.canvasWidth, height = client.canvasHeight, sky = SceneTiles.skyTextureId;
		LoadingStep[] steps = MiscUtil.slots;
		byte[][] files = new byte[11][];
		java.util.Arrays.fill(files, new byte[] { 0 });
		files[3] = new byte[] { 12, 3, 32, 2, 88, 2, 0, 5, 0 };
		files[6] = new byte[] { 1, 0, 0 };
		ArchiveHolder.archive = MemoryArchive.inGroupFiles(0, files);
		DefinitionLoader.archive = MemoryArchive.empty();
		MiscUtil.counter = 853530126; // the libraries' steps done, none left to weigh
		MiscUtil.slots = null;
		try {
			runStage(KeyType.NINE, new SaveState(client.context, 0));
			assertEquals(800, client.canvasWidth * 1635790773);
			assertEquals(600, client.canvasHeight * -131305503);
			assertEquals(99, runStage(KeyType.TEN, new SaveState(client.context, 0)));
		} finally {
			ArchiveHolder.archive = defaults;
			DefinitionLoader.archive = models;
			ObjectDefinition4.sharedLoader = loader;
			Constants.layout = layout;
			CacheReader.sharedSource = entries;
			TaskRunner2.pendingUpdate = update;
			FieldHolder.fieldOps = fieldOps;
			ClientConfig3.entityDefs = entityDefs;
			AnimFrameSet.recolorSource = recolors;
			CachePersistence.frameTable = frames;
			SceneTiles.skyTextureId = sky;
			MiscUtil.counter = counter;
			MiscUtil.slots = steps;
			client.canvasWidth = width;
			client.canvasHeight = height;
			ItemCursor.current = null;
		}
	}

	/**
	 * Stage ELEVEN waits for the ten hint sprites and every font's glyphs, and reports their share:
	 * with the sprites in and one of two fonts' glyphs, 11 of 12.
	 */
	@Test
	void stageElevenWaitsForTheSpritesAndTheFontsGlyphs() {
		Buffers fonts = ScriptHandler2.sharedQueue;
		FileStore2 sprites = TextFormatter.fontSource;
		byte[][] groups = new byte[13][];
		java.util.Arrays.fill(groups, new byte[] { 0 });
		TextFormatter.fontSource = MemoryArchive.withGroups(groups);
		ScriptHandler2.sharedQueue = new Buffers(TextFormatter.fontSource, MemoryArchive.withGroups(new byte[] {0}, null), null);
		try {
			assertEquals(91, runStage(KeyType.ELEVEN, new SaveState(client.context, 0)));
			assertSame(KeyType.ELEVEN, ItemCursor.current);
		} finally {
			ScriptHandler2.sharedQueue = fonts;
			TextFormatter.fontSource = sprites;
			ItemCursor.current = null;
		}
	}

	/**
	 * Stage FOURTEEN waits while the login screen (the defaults' root interface) has a sprite
	 * component (type 5) whose sprite is not in; another kind's sprite does not hold it.
	 */
	@Test
	void stageFourteenWaitsForTheLoginScreensSprites() {
		ContextState loader = ObjectDefinition4.sharedLoader;
		ModelList[] groups = KeyCodec.groups;
		FileStore2 sprites = TextFormatter.fontSource;
		boolean[] loaded = CollisionSweep.flags;
		// The defaults' op 5 names the login screen: interface 0 (a 3-byte value).
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 5, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		NpcDefinition sprite = new NpcDefinition();
		sprite.definitionType = 5 * 225919385;
		sprite.modelIdA = 8 * -232043729;
		NpcDefinition other = new NpcDefinition();
		other.definitionType = 0;
		other.modelIdA = 8 * -232043729;
		KeyCodec.groups = new ModelList[] { new ModelList(false, new NpcDefinition[] { sprite, other }) };
		CollisionSweep.flags = new boolean[] { true };
		// Sprite group 7 is in, 8 is not.
		byte[][] spriteGroups = new byte[9][];
		spriteGroups[7] = new byte[] { 0 };
		TextFormatter.fontSource = MemoryArchive.withGroups(spriteGroups);
		try {
			assertEquals(0, runStage(KeyType.FOURTEEN, new SaveState(client.context, 0)));
			assertSame(KeyType.FOURTEEN, ItemCursor.current);
			sprite.modelIdA = 7 * -232043729;
			runStage(KeyType.FOURTEEN, new SaveState(client.context, 0));
			assertSame(KeyType.FIFTEEN, ItemCursor.current);
		} finally {
			ObjectDefinition4.sharedLoader = loader;
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			TextFormatter.fontSource = sprites;
			ItemCursor.current = null;
		}
	}

	/** Stage SEVEN's defaults (Dispatcher.readOpcodes, file OPEN of the defaults archive): opcode 1 names the track that plays on the theme bus. */
	@Test
	void theStageSevenDefaultsNameTheThemeTrack() {
		ProjectileManager sounds = TrackedUpdater.cache;
		FileStore2 defaults = ArchiveHolder.archive;
		int gameState = client.gameState;
		try {
			// Opcode 1 with the unsigned short 300, then the end (opcode 0); the stage then sets state 11.
			ArchiveHolder.archive = MemoryArchive.withFile(1489786023 * PacketType2.OPEN.id, (byte) 1, (byte) 1, (byte) 44, (byte) 0);
			runStage(KeyType.SEVEN, new SaveState(client.context, 0));
			assertEquals(300, TrackedUpdater.cache.originOrZero(0));
			assertEquals(11, client.gameState * 2088456883);
		} finally {
			TrackedUpdater.cache = sounds;
			ArchiveHolder.archive = defaults;
			client.gameState = gameState;
			ItemCursor.current = null;
		}
	}

	/**
	 * Stage ONE's loading screens (ObjectIndex.getShuffledFilesSeeded): a looping list of three,
	 * with no seed entry, comes back in a shuffled order that holds each screen once.
	 */
	@Test
	void theLoadingScreensAreShuffledEachKeptOnce() {
		// Version 4, the eleven element kinds 0..10, one group (id 0, the highest), seed -1 with
		// defaults 0; group 0 loops and lists screens 1, 2 and 3 (group id, display time, last).
		byte[] header = { 4, 11, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 0, -1, -1, 0, 0, 0, 0, 0,
				0, 1, 0, 3, 0, 1, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0 };
		ObjectIndex index = new ObjectIndex(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(0, header));
		for (int draw = 0; draw < 50; draw++) {
			Set<Integer> screens = new HashSet<>();
			for (ModelDimensions screen : index.getShuffledFilesSeeded(0, 0)) {
				screens.add(screen.width * -787522115);
			}
			assertEquals(Set.of(1, 2, 3), screens);
		}
	}
}
