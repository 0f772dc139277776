package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settings: preferences saved to the preferences file and read back at the next start. */
class SettingsTest {
	// Layout 34: version, draw distance, screen size, texture detail, light detail, water detail,
	// bloom, fog, hide roofs, ...
	static final int HIDE_ROOFS = 8;
	static final int FLICKERING = 10;
	// A layout 34 save whose values differ from their defaults where the block allows (hide roofs and
	// the last byte, the tutorial, excepted); its five widget blocks (36 to 40) hold 1 to 5.
	static final byte[] SAVE = {34, 1, 1, 1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 2, 3, 4, 5, 0, 0, 0};

	@Test
	void preferencesSurviveSaveAndLoad(@TempDir File dir) throws Exception {
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		SaveState preferences = new SaveState(new ByteBuffer2(SAVE.clone()), client.context, 0);
		preferences.setOption(preferences.hideRoofs, 1, 0);
		// The last byte read: a byte read out of its place would shift it.
		preferences.setOption(preferences.store, 1, 0);
		CachePersistence.preferences = preferences;
		ClientSync.saveWorldData();
		SaveState loaded = ClientSync.loadArchive();
		// A file cut short is read as none: every value takes its default.
		try (java.io.RandomAccessFile cut = new java.io.RandomAccessFile(new File(dir, "preferences.dat"), "rw")) {
			cut.setLength(HIDE_ROOFS + 1);
		}
		assertEquals(0, ClientSync.loadArchive().hideRoofs.getValue(0));
		// The folder goes with the test; later tests take the default one.
		ClientSync.cacheFile = null;
		assertNotSame(preferences, loaded);
		assertEquals(1, loaded.hideRoofs.getValue(0));
		assertEquals(1, loaded.store.getValue(0));
		// Every other value is read back from its own slot.
		byte[] written = loaded.serialize(0).data;
		written[HIDE_ROOFS] = written[41] = 0;
		assertArrayEquals(SAVE, written);
	}

	@Test
	void aSavedLoginCodeIsReadBackAtTheNextStart(@TempDir File dir) {
		// The code a login reply gives (ScriptOps.handleIntPacket) goes to store file "3" (stage
		// THIRTEEN's saved logins, NodeList.loadArchive); the next login block sends it (SAVED). The
		// key is the name's hash (LoginManager.buildLoginPacket), here past 40 bits.
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		PersistentLruCache nodes = SceneTiles.nodes;
		long account = LoginIdentity.accountHash;
		String text = LoginManager.queuedText;
		try {
			SceneTiles.nodes = new PersistentLruCache();
			long key = TextEncoder.hashName("someplayer", (short) 0);
			LoginIdentity.accountHash = key * 4061873634424078105L;
			PacketBuffer reply = new PacketBuffer(5);
			reply.data = new byte[] {1, 1, 2, 3, 4};
			ScriptOps.handleIntPacket(reply, (byte) 82);
			SceneTiles.nodes = NodeList.loadArchive(0);
			ClientSync.cacheFile = null;
			LoginManager.queuedText = null;
			ByteBuffer2 block = new ByteBuffer2(5);
			TileFlagData.decodeMode(block, key);
			assertArrayEquals(new byte[] {3, 1, 2, 3, 4}, block.data);
		} finally {
			ClientSync.cacheFile = null;
			SceneTiles.nodes = nodes;
			LoginIdentity.accountHash = account;
			LoginManager.queuedText = text;
		}
	}

	/** One script value popped by a script op: the stack holds it at index 0. */
	static ScriptState popping(int value) {
		ScriptState state = new ScriptState();
		state.intStack[0] = value;
		state.intStackSize = 1649055365;
		return state;
	}

	@Test
	void theShadowModeScriptsSetIsTheOneTheSceneRefreshTakes(@TempDir File dir) {
		// ScriptOps11.setNoRefreshFlags sets the saved mode and its copy; Mode.setMenuOption turns the
		// copy off and back to the saved mode; CameraController2.refreshCameraState sizes the scene
		// arrays by the mode (0: none, 1: 512, 2: 2).
		SaveState saved = CachePersistence.preferences;
		SceneView scene = client.scene;
		client.context = ClientContext.DEFAULT;
		CachePersistence.preferences = new SaveState(client.context, 0);
		ClientSync.cacheFile = dir;
		client.scene = LocalWorld.emptyScene();
		try {
			ScriptOps11.setNoRefreshFlags(popping(0), 0);
			assertEquals(512, client.arrayA.length);
			Mode.setMenuOption(popping(1), (byte) 0);
			assertEquals(0, client.arrayA.length);
			Mode.setMenuOption(popping(0), (byte) 0);
			assertEquals(512, client.arrayA.length);
			ScriptOps11.setNoRefreshFlags(popping(1), 0);
			assertEquals(2, client.arrayA.length);
		} finally {
			ClientSync.cacheFile = null;
			CachePersistence.preferences = saved;
			client.scene = scene;
		}
	}

	@Test
	void theIntGuardedPresetOpAppliesTheSecondPreset(@TempDir File dir) {
		// PersistentLruCache.resetLogin's first-commit call passes an int guard; the top preset
		// (ResourceDecoder.setupDefaults, draw distance 2) takes a byte one, the second preset
		// (ClientSync.resetSettingsA) sets draw distance 1 and light detail 1 and turns character shadows off.
		SaveState saved = CachePersistence.preferences;
		SceneView scene = client.scene;
		EntryType mode = WindowModes.active;
		DefinitionCache2 locs = SceneRef.registry.value;
		ItemLoader items = ObjectTypeTable.defs;
		PageCache sprites = RequirementPair.spriteCache;
		TextEncoder definitions = ResolvedValue.definitions;
		int processors = KeyState.processorCount;
		KeyState.processorCount = 2 * 1370984237;
		client.context = ClientContext.DEFAULT;
		CachePersistence.preferences = new SaveState(client.context, 0);
		ClientSync.cacheFile = dir;
		WindowModes.active = new EntryType();
		client.scene = LocalWorld.emptyScene();
		client.scene.setDefinitionCache(new DefinitionCache2(client.context, ComponentInfo.DEFAULT, true, MemoryArchive.empty(), MemoryArchive.empty()), 0);
		SceneRef.registry.setValue(new DefinitionCache2(client.context, ComponentInfo.DEFAULT, true, MemoryArchive.empty(), MemoryArchive.empty()), (byte) 0);
		ObjectTypeTable.defs = new ItemLoader(client.context, ComponentInfo.DEFAULT, true, null, MemoryArchive.empty(), MemoryArchive.empty());
		RequirementPair.spriteCache = new PageCache(client.context, ComponentInfo.DEFAULT, MemoryArchive.empty(), MemoryArchive.empty());
		ResolvedValue.definitions = new TextEncoder(client.context, ComponentInfo.DEFAULT, true, MemoryArchive.empty(), MemoryArchive.empty());
		try {
			// The preset drops the queued map rebuilds and saves the preferences.
			SessionData.messageQueue.add(new ScriptRunner2(SessionEventType.PRIMARY, null), 0);
			PersistentLruCache.resetLogin(new ScriptState(), 0);
			assertEquals(1, CachePersistence.preferences.drawDistance.getValue(0));
			assertEquals(1, CachePersistence.preferences.lightDetail.getValue(0));
			assertEquals(0, CachePersistence.preferences.characterShadows.getValue(0));
			assertEquals(4, CachePersistence.preferences.workerThreads.getValue(0)); // two processors
			assertSame(null, SessionData.messageQueue.poll());
			assertTrue(new File(dir, "preferences.dat").length() > 0);
			// The third preset (TaskState.resetInterfaceState, the auto-setup's tier 3) after it: draw distance
			// and texture detail 2, the detail options on but the ambient occlusion, cursor, roof and vsync
			// ones, preset 3; saved in the file's byte order.
			TaskState.resetInterfaceState(new ScriptState(), (short) 0);
			assertEquals("22020002010101010001010101010001000100010001010100000000030000000400fe01ffffffffff000000",
					java.util.HexFormat.of().formatHex(ClientSync.loadArchive().serialize(0).data));
		} finally {
			ClientSync.cacheFile = null;
			CachePersistence.preferences = saved;
			client.scene = scene;
			WindowModes.active = mode;
			SceneRef.registry.value = locs;
			ObjectTypeTable.defs = items;
			RequirementPair.spriteCache = sprites;
			ResolvedValue.definitions = definitions;
			KeyState.processorCount = processors;
		}
	}

	@Test
	void aToolkitThatCannotStartHereGivesUpTheMultisamplingItWasAskedFor() {
		// SceneTileLoader.enterRegion hands the saved level * 2 to createDisplay; on a LightTables it
		// turns that level off before falling back (the first commit's one name for both, `primary`).
		onToolkitCanvas(new java.awt.Canvas() {
			@Override
			public java.awt.Dimension getSize() {
				throw new LightTables();
			}
		}, () -> {
			CachePersistence.preferences.screenSize.setValue(2, (byte) 0);
			SceneTileLoader.enterRegion(2, null, false, (byte) 0);
			assertEquals(0, CachePersistence.preferences.screenSize.getValue(0));
		});
	}

	@Test
	void theAreaEnvironmentLightsTheToolkitItChangesTo() {
		// SceneTileLoader.enterRegion makes the new toolkit; the game frame's environment refresh
		// (SceneTiles.refreshView) sets its brightness, light, sky and fog on the environment's renderer,
		// with the server's focus (MAP_UPDATE's setFocus, here a secondary colour, 0: only -1 leaves the area's
		// own, 0xc8c0a8) on top. A rebuild (base 0, 0; region 0 with map group 0, loc group 1) is taken before
		// the change while its groups are not in, and built after it: an environment block whose op 0 is one
		// frame (flags 0), no locs.
		onToolkitCanvas(new java.awt.Canvas(), () -> {
			SceneTileLoader.enterRegion(1, null, false, (byte) 0);
			client.scene = LocalWorld.emptyScene();
			FileStore2 maps = Orientation.archive;
			boolean loaded = client.sceneLoaded;
			ProjectileManager sounds = TrackedUpdater.cache;
			int sky = SceneTiles.skyTextureId;
			Skin skyBox = SceneTiles.skyTexture;
			try {
				SceneTiles.skyTextureId = 1654737583 * 5;
				TrackedUpdater.cache = new ProjectileManager();
				rebuild(68, 4, 1, 10, 1);
				EntityUpdate focus = new EntityUpdate();
				focus.chatId = 0;
				client.scene.getEnvironment(0).setFocus(client.scene, focus, 0, 0);
				client.scene.getEnvironment(0).refreshView(client.scene, 0);
				float brightness = ((RenderContext) SceneBase.activeCache).brightness;
				assertEquals((0.7F + 4 * 0.1F) * 1.1523438F, brightness, 1e-5F); // brightness level 4 (the default) in the default light
				SceneBase.activeCache = null;
				SceneTileLoader.enterRegion(1, null, false, (byte) 0);
				client.scene.getEnvironment(0).refreshView(client.scene, 0);
				assertEquals(brightness, ((RenderContext) SceneBase.activeCache).brightness);
				assertEquals(0, client.scene.getEnvironment(0).current.secondaryColour * 530864089);
				Orientation.archive = MemoryArchive.withGroups(new byte[10], new byte[1]);
				client.scene.processEvents(0);
				assertTrue(client.sceneLoaded);
				assertNotNull(client.scene.getEnvironment(0).tiles[0][0]);
				// A change with the area built: the new environment takes its first target (the area rebuilt
				// with the new toolkit's sky box) at once, not blended from the released toolkit's sky box.
				SceneBase.activeCache = null;
				SceneTileLoader.enterRegion(1, null, false, (byte) 0);
				client.scene.processEvents(0);
				client.scene.getEnvironment(0).refreshView(client.scene, 0);
				assertSame(client.scene.getEnvironment(0).tiles[0][0].texture, client.scene.getEnvironment(0).current.texture);
				// A change while a newer rebuild (base 8, 0) still loads keeps it, not the area built before.
				rebuild(87, 1, 8, 4, 1);
				SceneBase.activeCache = null;
				SceneTileLoader.enterRegion(1, null, false, (byte) 0);
				client.scene.processEvents(0);
				assertEquals(8, client.scene.getBaseTile(0).x * -223336775);
			} finally {
				SceneTiles.skyTextureId = sky;
				SceneTiles.skyTexture = skyBox;
				Orientation.archive = maps;
				client.sceneLoaded = loaded;
				TrackedUpdater.cache = sounds;
			}
		});
	}

	/**
	 * Sends a map rebuild (opcode 68 or 87, a two-byte size), the map archive empty, whose 27-byte payload has the given
	 * bytes (index, then value), and runs the tick's rebuild step.
	 */
	static void rebuild(int opcode, int... indexAndValue) {
		Orientation.archive = MemoryArchive.empty();
		int[] packet = new int[30];
		packet[0] = opcode;
		packet[2] = 27;
		for (int index = 0; index < indexAndValue.length; index += 2) {
			packet[3 + indexAndValue[index]] = indexAndValue[index + 1];
		}
		try {
			assertFalse(PersistentLruCache.processPacket(ChatModePacketTest.bind(new PacketSender(), packet), 0));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		SessionData.processMessages((byte) 0);
	}

	/** Runs a toolkit change with default preferences, no toolkit, an empty area and this 320 x 240 canvas. */
	static void onToolkitCanvas(java.awt.Canvas canvas, Runnable body) {
		SaveState saved = CachePersistence.preferences;
		SceneView scene = client.scene;
		Graphics2 active = SceneBase.activeCache;
		java.awt.Canvas savedCanvas = ClientHolder.canvas;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		SceneBase.activeCache = null;
		client.scene = LocalWorld.emptyScene();
		ClientHolder.canvas = canvas;
		ClientHolder.canvas.setBounds(0, 0, 320, 240);
		try {
			body.run();
		} finally {
			CachePersistence.preferences = saved;
			client.scene = scene;
			SceneBase.activeCache = active;
			ClientHolder.canvas = savedCanvas;
		}
	}

	static SaveState read(int version, int hideRoofs) {
		byte[] data = new byte[SaveState.BUFFER_SIZE];
		data[0] = (byte) version;
		data[HIDE_ROOFS] = (byte) hideRoofs;
		return new SaveState(new ByteBuffer2(data), ClientContext.DEFAULT, 0);
	}

	@Test
	void aValueOutsideItsRangeTakesTheDefault() {
		assertEquals(1, read(SaveState.VERSION_CEILING, 1).hideRoofs.getValue(0));
		assertEquals(0, read(SaveState.VERSION_CEILING, 5).hideRoofs.getValue(0));
	}

	@Test
	void aSaveOfTheOldestLayoutIsRead() {
		// Layout 0 (SaveState.loadFromBuffer): hide roofs is its 7th byte; the blocks it lacks take
		// their defaults, and so do the tutorial and its three widget blocks (16th to 19th).
		byte[] data = {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0};
		SaveState legacy = new SaveState(new ByteBuffer2(data), ClientContext.DEFAULT, 0);
		assertEquals(1, legacy.hideRoofs.getValue(0));
		assertArrayEquals(new byte[] {-1, -1, -1, -1, -1, 0}, java.util.Arrays.copyOfRange(legacy.serialize(0).data, 36, 42));
		// One cut short after hide roofs is read as none.
		assertEquals(0, new SaveState(new ByteBuffer2(java.util.Arrays.copyOf(data, 8)), ClientContext.DEFAULT, 0).hideRoofs.getValue(0));
	}

	/** Saves of layouts 0 to 22, the older layout (SaveState.loadFromBuffer), carry each byte from the layout that added it. */
	@Test
	void everyOlderSaveLayoutIsReadWithTheBytesItsVersionsCarry() {
		// Per byte: the slot of layout 34 (SAVE) holding the same value, and the first (and last) layout that has it; -1 is a
		// byte passed over, or one the defaults replace (the tutorial and widget blocks). Shadows is stored one lower; the
		// cursor takes the larger of its two bytes (0, then 1) from layout 17; sounds are off as neither of its flags is 1,
		// but before 17 its second flag is always on (before 2 a byte follows the first); particles' first byte is
		// replaced from layout 12.
		int[][] bytes = {{5, 0}, {-1, 0}, {19, 0}, {11, 0}, {-1, 0}, {12, 0, 11}, {-1, 12}, {8, 0}, {-1, 0}, {22, 0},
				{14, 0, 16}, {13, 17}, {14, 17}, {13, 0}, {13, 17}, {-1, 0, 1}, {26, 0}, {9, 0}, {2, 0}, {-1, 0}, {-1, 0}, {-1, 20}, {-1, 0},
				{-1, 0}, {-1, 21}, {-1, 1}, {-1, 1}, {-1, 1}, {-1, 1}, {-1, 3, 5}, {18, 4}, {-1, 0}, {-1, 0}, {-1, 0}, {-1, 0},
				{27, 6}, {32, 7}, {-1, 8}, {6, 9}, {4, 10}, {28, 11}, {12, 12}, {10, 13}, {24, 14}, {30, 15}, {23, 16}, {29, 18},
				{20, 19}, {31, 22}};
		for (int layout = 0; layout <= 22; layout++) {
			int[] slots = slotsOf(bytes, layout);
			byte[] read = readSave(layout, slots, 1);
			for (int slot : slots) {
				if (slot >= 0) {
					assertEquals(slot == 13 && layout < 17 ? 1 : SAVE[slot], read[slot], "layout " + layout + ", slot " + slot);
				}
			}
		}
		// From 17 on one flag of 1 turns sounds on: the first (slot 14's 1 in place of 0), then the second alone.
		bytes[13] = new int[] {14, 0};
		assertEquals(1, readSave(17, slotsOf(bytes, 17), 1)[13]);
		bytes[13] = new int[] {13, 0};
		bytes[14] = new int[] {14, 17};
		assertEquals(1, readSave(17, slotsOf(bytes, 17), 1)[13]);
		// Before 17 the cursor is its one byte, even a 0 (slot 13's 0 in place of slot 14's 1).
		bytes[10] = new int[] {13, 0, 16};
		assertEquals(0, readSave(16, slotsOf(bytes, 16), 1)[14]);
	}

	/**
	 * Saves of layouts 23 to 34 (the current layout) carry each byte from the layout that added it, and up to 25 one
	 * byte after ground decoration that later layouts dropped; before 32 the widget blocks and the tutorial take
	 * their defaults.
	 */
	@Test
	void everyNewerSaveLayoutIsReadWithTheBytesItsVersionsCarry() {
		// Per byte: the slot of layout 34 (SAVE) holding the same value, and the first (and last) layout that has it; -1
		// is a byte passed over.
		int[][] bytes = {{1, 29}, {2, 23}, {3, 31}, {4, 23}, {5, 23}, {6, 23}, {7, 27}, {8, 23}, {9, 23}, {10, 23}, {11, 23},
				{12, 23}, {13, 23}, {14, 23}, {15, 33}, {-1, 34}, {17, 24}, {18, 23}, {19, 23}, {20, 23}, {21, 25}, {22, 23},
				{-1, 23, 25}, {23, 23}, {24, 23}, {-1, 23}, {26, 23}, {27, 23}, {28, 23}, {29, 23}, {30, 23}, {31, 23}, {32, 23},
				{33, 26}, {34, 28}, {35, 30}, {36, 23}, {37, 23}, {38, 23}, {39, 23}, {40, 23}, {41, 23}};
		for (int layout = 23; layout <= 34; layout++) {
			int[] slots = slotsOf(bytes, layout);
			byte[] read = readSave(layout, slots, 0);
			for (int slot : slots) {
				if (slot >= 0) {
					// Below layout 32 the widget blocks and the tutorial (slots 36 to 41) take their defaults: 255, and 0 for the last.
					assertEquals(slot < 36 || layout >= 32 ? SAVE[slot] : (byte) (slot < 41 ? 255 : 0), read[slot], "layout " + layout + ", slot " + slot);
				}
			}
		}
	}

	/** The slots of the layout's bytes, from rows {slot of SAVE or -1, first layout, last layout (if any)}. */
	static int[] slotsOf(int[][] bytes, int layout) {
		return java.util.Arrays.stream(bytes).filter(b -> b[1] <= layout && (b.length < 3 || layout <= b[2])).mapToInt(b -> b[0]).toArray();
	}

	/** A save of the layout holding SAVE's value of each slot (9 for -1; shadows, slot 19, lower by shadowsLower), serialized. */
	static byte[] readSave(int layout, int[] slots, int shadowsLower) {
		byte[] data = new byte[1 + slots.length];
		data[0] = (byte) layout;
		for (int i = 0; i < slots.length; i++) {
			data[1 + i] = (byte) (slots[i] < 0 ? 9 : SAVE[slots[i]] - (slots[i] == 19 ? shadowsLower : 0));
		}
		return new SaveState(new ByteBuffer2(data), ClientContext.DEFAULT, 0).serialize(0).data;
	}

	@Test
	void aSaveFromANewerLayoutIsNotRead() {
		assertEquals(0, read(SaveState.VERSION_CEILING + 1, 1).hideRoofs.getValue(0));
	}

	@Test
	void aSavedFlickeringIsReadAsOneInTheClientsContext() {
		// SaveState.refreshAll validates every block; PathState's validator (validateState) sets 1 in
		// any context but ACTIVE, so a saved 0 is read as 1 in the one the client starts in (DEFAULT).
		byte[] data = new byte[SaveState.BUFFER_SIZE];
		data[0] = (byte) SaveState.VERSION_CEILING;
		data[FLICKERING] = 0;
		assertEquals(1, new SaveState(new ByteBuffer2(data), ClientContext.DEFAULT, 0).flickering.getIndex(0));
	}

	@Test
	void theCanvasCapAScriptSetsIsTheOneTheCanvasAndTheFullScreenSizesTake(@TempDir File dir) {
		// Mode.updateSetting saves the script's value; SceneRenderer.applyCanvasSize caps a resizable
		// canvas at 1024x768 in mode 1 and at 800x600 in mode 2, and SpawnEffect.getSupportedModes
		// keeps the screen's sizes within the same cap.
		SaveState saved = CachePersistence.preferences;
		DisplayHost screen = ScriptHandler.cachedFrame;
		client.context = ClientContext.DEFAULT;
		CachePersistence.preferences = new SaveState(client.context, 0);
		ClientSync.cacheFile = dir;
		client.viewportWidth = 1000 * 628707061;
		ScriptParser.viewportHeight = 700 * 1857208191;
		ScriptHandler.cachedFrame = new DisplayHost() {
			@Override
			int[] readInts(int guard) {
				return new int[] {1024, 768, 32, 60, 1152, 864, 32, 60, 800, 600, 32, 60, 800, 600, 32, 75, 1280, 1024, 16, 60}; // 800x600 twice: one entry
			}
		};
		try {
			Mode.updateSetting(popping(2), (byte) 0);
			assertTrue(new File(dir, "preferences.dat").length() > 0);
			SceneRenderer.applyCanvasSize((byte) 0);
			assertEquals(800, LoaderState.baseOffset * -317090421);
			assertEquals(600, ScriptOpcodes.sessionCount * -1727786011);
			assertEquals(100, client.canvasX * 570907223); // centred across the 1000-wide window, at its top
			assertEquals(0, client.canvasY * 1457255869);
			SortOrder.cachedObjects = null;
			SpriteData[] sizes = SpawnEffect.getSupportedModes(0);
			assertEquals(1, sizes.length);
			assertEquals(800, sizes[0].width * -1396938695);
			// Uncapped (mode 0) the three 32-bit sizes pass (not the 16-bit one), listed by area, smallest first.
			Mode.updateSetting(popping(0), (byte) 0);
			SortOrder.cachedObjects = null;
			assertEquals(800, SpawnEffect.getSupportedModes(0)[0].width * -1396938695);
			assertEquals(3, SpawnEffect.getSupportedModes(0).length);
			// Capped at 1024x768 (mode 1) 1152x864 is dropped: 800x600 and 1024x768 stay.
			Mode.updateSetting(popping(1), (byte) 0);
			SortOrder.cachedObjects = null;
			assertEquals(2, SpawnEffect.getSupportedModes(0).length);
		} finally {
			SortOrder.cachedObjects = null;
			ScriptHandler.cachedFrame = screen;
			ClientSync.cacheFile = null;
			CachePersistence.preferences = saved;
		}
	}

	/** The packets of type the connection holds queued. */
	static int queued(PacketType type) {
		int count = 0;
		for (OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0); packet != null; packet = (OutgoingPacket) client.connection.queue.next(0)) {
			count += packet.type == type ? 1 : 0;
		}
		return count;
	}

	@Test
	void aSettingAScriptChangesGoesToTheServerInTheNextFrame(@TempDir File dir) {
		// The game login block carried the preferences (LoginManager state 80 marks them sent), so the
		// frame sends none; a script op changes one and saves it (SaveState.processQueue), and the next
		// frame sends them (RuleCondition.sendUpdates: STREAM_INIT).
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		CachePersistence.preferences = new SaveState(client.context, 0);
		PacketSender connection = client.connection;
		client.connection = new PacketSender();
		client.connection.cipher = new SeededRandom(new int[4]);
		ClientHolder.canvas = new java.awt.Canvas();
		client.refreshPending = true;
		try {
			RuleCondition.sendUpdates((byte) 0);
			assertEquals(0, queued(PacketType.STREAM_INIT));
			SaveState.processQueue(popping(1), 0);
			assertEquals(1, CachePersistence.preferences.overlayOpacity.getValue(0));
			assertTrue(new File(dir, "preferences.dat").length() > 0);
			RuleCondition.sendUpdates((byte) 0);
			assertEquals(1, queued(PacketType.STREAM_INIT));
			// Its body: a length byte, then the saved preferences as serialize writes them.
			OutgoingPacket sent = (OutgoingPacket) client.connection.queue.first(0);
			while (sent.type != PacketType.STREAM_INIT) {
				sent = (OutgoingPacket) client.connection.queue.next(0);
			}
			ByteBuffer2 saved = CachePersistence.preferences.serialize(0);
			int length = saved.position * 1704009187;
			assertEquals(length, sent.buffer.data[1] & 255);
			KeyEventBatchTest.assertFramed(sent);
			assertArrayEquals(java.util.Arrays.copyOf(saved.data, length), java.util.Arrays.copyOfRange(sent.buffer.data, 2, 2 + length));
		} finally {
			ClientSync.cacheFile = null;
			client.connection = connection;
		}
	}

	/** The renderer probe's mask goes to the server in game with its bits above 255 (ModeType2.buildCapabilityMask, BaseWidget's flags). */
	@Test
	void theRendererProbesMaskGoesToTheServerWithItsHighBits() {
		PacketSender kept = client.connection;
		int state = client.gameState;
		PacketSender game = client.connection = new PacketSender();
		game.cipher = new SeededRandom(new int[4]);
		client.gameState = 6 * -2120897413;
		StateSender mask = new StateSender();
		// noAudio, noVideo and sparseMode, as the probe records them.
		mask.orButtons(16, (byte) 0);
		mask.orButtons(32, (byte) 0);
		mask.orButtons(16384, (byte) 0);
		mask.setWidth(800, (byte) 0);
		mask.forceSlotValue(5, 70000); // the first origin
		mask.forceSlotValue(0, 300); // the depth
		try {
			Dispatcher.handleInterfaceEvent(mask, (byte) 0);
			PacketDispatch.flushQueue();
		} finally {
			client.connection = kept;
			client.gameState = state;
		}
		OutgoingPacket packet = (OutgoingPacket) game.queue.first(0);
		// Opcode, the two 3-byte origins, then the flags, the width and the depth.
		assertEquals(20, packet.length * 794509657);
		assertEquals(70000, (packet.buffer.data[1] & 0xff) << 16 | (packet.buffer.data[2] & 0xff) << 8 | packet.buffer.data[3] & 0xff);
		assertEquals(16432, (packet.buffer.data[7] & 0xff) << 8 | packet.buffer.data[8] & 0xff);
		assertEquals(800, (packet.buffer.data[9] & 0xff) << 8 | packet.buffer.data[10] & 0xff);
		assertEquals(300, (packet.buffer.data[11] & 0xff) << 8 | packet.buffer.data[12] & 0xff);
	}
}
