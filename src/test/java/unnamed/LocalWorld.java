package unnamed;

import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * One world of the stand-in server on this machine (game port 40000 + world, second 50000 +
 * world, web 7000 + world), and the client's start and loading against it as client.main and
 * the loader stages do them.
 */
final class LocalWorld {

	static void startServer(int world, String... settings) throws Exception {
		for (int port : new int[] { 40000 + world, 50000 + world, 7000 + world }) {
			awaitFree(port);
		}
		String[] args = new String[settings.length + 3];
		args[0] = "world=" + world;
		args[1] = "host=localhost";
		args[2] = "errorlog=target/standin/world" + world + ".log";
		System.arraycopy(settings, 0, args, 3, settings.length);
		server.StandInServer.main(args);
	}

	/**
	 * Waits until port can be bound: the fixed ports lie in the ephemeral range, and an earlier test JVM's
	 * closed connection may hold one in TIME_WAIT for up to a minute.
	 */
	static void awaitFree(int port) throws Exception {
		for (long end = System.currentTimeMillis() + 90000;; Thread.sleep(500)) {
			try (java.net.ServerSocket probe = new java.net.ServerSocket(port, 50, java.net.InetAddress.getByName("localhost"))) {
				return;
			} catch (java.net.BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
		}
	}

	/** An empty area of 104 x 104 tiles on four planes based at tile (0, 0), as the loader makes the client's. */
	static SceneView emptyScene() {
		return emptyScene(0);
	}

	/** An empty 104-tile area based at world tile base, base. */
	static SceneView emptyScene(int base) {
		return emptyScene(base, base);
	}

	/** An empty 104-tile area based at world tile (baseX, baseY). */
	static SceneView emptyScene(int baseX, int baseY) {
		return new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, baseX, baseY), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
	}

	/** Ground rising 64 a tile eastwards (along x) on the client's area's first level. */
	static void risingGround() {
		int[][] heights = new int[105][105];
		for (int x = 0; x < 105; x++) {
			java.util.Arrays.fill(heights[x], x * 64);
		}
		client.scene.getScene(0).levels[0] = new GroundStandIn(104, 104, 512, heights);
	}

	/** The start's settings for world on this machine, with a fresh update stream. */
	static void startClient(int world) throws Exception {
		WidgetSyncEntry.widgetCache = ScriptOps10.LOCAL;
		client.context = ClientContext.DEFAULT;
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		SiteSettings.siteCode = "";
		client.clientToken = "";
		client.settingsString = "";
		EntryTable2.createHeader(world, "localhost");
		EntryTable2.header = ColourSource.cachedSprite;
		EntryTable2.createHeader(world, "localhost");
		EntryTable2.cursor = ColourSource.cachedSprite;
		CacheHolder.cache = new ResourceLoader();
		MediaServer.pending = null;
		MediaServer.nextAttempt = 0;
		SceneNode2.sharedCache = new ArchiveLoader();
		CameraController.camera = new CachePersistence(new URL("http://localhost:" + (7000 + world) + "/"));
		Defaults.first = RsaKey.exponent;
		Defaults.second = RsaKey.modulus;
		CachePersistence.preferences = new SaveState(client.context, 0);
		Range.regionLookup = null;
		java.util.Arrays.fill(client.slots, null);
	}

	/** Runs the update stream's step of each tick until done holds; false after 10 s. */
	static boolean tickUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			MediaServer.update();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(5);
		}
		return false;
	}

	/**
	 * The loader's master table and archive stages: every archive stage FIVE opens (and the font
	 * archive of stage NONE), each with its reference table in.
	 */
	static boolean loadArchives() throws Exception {
		RegionLookup lookup = new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, Defaults.second);
		Range.regionLookup = lookup;
		if (!tickUntil(() -> lookup.isReady(0))) {
			return false;
		}
		FontLoader.archive = ArchiveLoader.load(GameLoaderIds.FONT_LOADER, false, 1, true, true, 0);
		GameLoader.states = KeyType.getValuesForId(0);
		ItemCursor.current = KeyType.FIVE;
		GameLoader.processState();
		return tickUntil(() -> {
			for (ResourceFileCache slot : client.slots) {
				if (slot != null && slot.loadReferenceTable(0) == null) {
					return false;
				}
			}
			return true;
		});
	}

	/**
	 * What a game login needs of the loading (GameLoginTest, RegionRebuildTest): the archives, stage
	 * SEVEN's sound manager, NINE's defaults, the interfaces, stage TEN's area and the definition
	 * stores the game reply tells the members flag, the camera client.main makes and two fresh
	 * connections.
	 */
	static boolean loadForGame(int world) throws Exception {
		startClient(world);
		if (!loadArchives()) {
			return false;
		}
		ArchiveHolder.archive = ArchiveLoader.load(GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true, 0);
		if (!tickUntil(() -> ArchiveHolder.archive.ensureFileLoaded(PacketType2.SET.id * 1489786023)
				&& ArchiveHolder.archive.ensureFileLoaded(PacketType2.ADD.id * 1489786023))) {
			return false;
		}
		TrackedUpdater.cache = new ProjectileManager();
		ObjectDefinition4.sharedLoader = new ContextState(ArchiveHolder.archive);
		AnimFrameSet.recolorSource = ObjectDefinition4.sharedLoader.tileOverlays;
		CachePersistence.frameTable = ObjectDefinition4.sharedLoader.tileUnderlays;
		Constants.layout = new LocDefinition(ArchiveHolder.archive);
		ListenerAdapter.init(FontHolder.archive, DefinitionLoader.archive, TextFormatter.fontSource, FontLoader.archive, (byte) 0);
		client.scene = emptyScene();
		client.scene.setDefinitionCache(new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive), 0);
		SceneRef.registry.setValue(new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive), (byte) 0);
		ObjectTypeTable.defs = new ItemLoader(client.context, EffectBase.sharedCache, true, ModelLoader2.sharedFactory, Kind.archive, DefinitionLoader.archive);
		ResolvedValue.definitions = new TextEncoder(client.context, EffectBase.sharedCache, true, AudioMixer2.archive, DefinitionLoader.archive);
		SceneTiles.nodes = new PersistentLruCache();
		CameraController.cameraState = new UpdateBlockReader(null);
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
		return true;
	}

	/**
	 * Undoes loadForGame and a game login: no camera, sound manager, players, kept player blocks or
	 * area, the connection closed, state 0.
	 */
	static void leaveGame() {
		CameraController.cameraState = null;
		TrackedUpdater.cache = null;
		PackedRecordTable.instance = null;
		java.util.Arrays.fill(client.players, null);
		PlayerSync.resetAll();
		client.scene = null;
		client.sceneLoaded = false;
		client.connection.closeStream((byte) 0);
		ClientController.setClientState(0, (byte) 0);
	}
}
