package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Game login: the login the tick starts for a request (client.runRequestedLogin) and LoginManager's game flow against the stand-in. */
class GameLoginTest {
	// World 3145: ports 43145, 53145 and 10145.
	static final int WORLD = 3145;

	@BeforeAll
	static void startServer() throws Exception {
		LocalWorld.startServer(WORLD, "password=secret", "x=3200", "y=3200");
	}

	@BeforeEach
	void load() throws Exception {
		LocalWorld.startClient(WORLD);
		assertTrue(LocalWorld.loadArchives());
		ArchiveHolder.archive = ArchiveLoader.load(GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true, 0);
		assertTrue(LocalWorld.tickUntil(() -> ArchiveHolder.archive.ensureFileLoaded(PacketType2.SET.id * 1489786023)
				&& ArchiveHolder.archive.ensureFileLoaded(PacketType2.ADD.id * 1489786023)));
		ObjectDefinition4.sharedLoader = new ContextState(ArchiveHolder.archive);
		Constants.layout = new LocDefinition(ArchiveHolder.archive);
		ListenerAdapter.init(FontHolder.archive, DefinitionLoader.archive, TextFormatter.fontSource, FontLoader.archive, (byte) 0);
		// Stage TEN's area and the definition stores the game reply tells the members flag.
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
		client.scene.setDefinitionCache(new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive), 0);
		SceneRef.registry.setValue(new DefinitionCache2(client.context, EffectBase.sharedCache, true, Profiles.archive, DefinitionLoader.archive), (byte) 0);
		ObjectTypeTable.defs = new ItemLoader(client.context, EffectBase.sharedCache, true, ModelLoader2.sharedFactory, Kind.archive, DefinitionLoader.archive);
		ResolvedValue.definitions = new TextEncoder(client.context, EffectBase.sharedCache, true, AudioMixer2.archive, DefinitionLoader.archive);
		SceneTiles.nodes = new PersistentLruCache();
		// As client.start makes it.
		CameraController.cameraState = new UpdateBlockReader(null);
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
	}

	/** Runs the login part of each tick (client.tick) until the client is in state; false after 20 s. */
	static boolean loginReaches(int state) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			client.runRequestedLogin();
			LoginManager.updateLoginState();
			if (client.gameState * 2088456883 == state) {
				return true;
			}
			Thread.sleep(5);
		}
		return false;
	}

	@AfterEach
	void clear() {
		CameraController.cameraState = null;
		PackedRecordTable.instance = null;
		java.util.Arrays.fill(client.players, null);
		client.scene = null;
		client.connection.closeStream((byte) 0);
		ClientController.setClientState(0, (byte) 0);
	}

	@Test
	void aGameLoginByNameEntersTheGameWithTheLocalPlayerPlaced() throws Exception {
		// The login screen's request: name and password, straight into the game (state 18).
		LoginManager.requestLoginWithText("Tester", "secret", "", false);
		assertTrue(loginReaches(6));
		assertEquals(2, LoginManager.lastRequestB * -196265307);
		assertNotNull(client.connection.getStream(0));
		Player me = client.players[client.localIndex * -990134679];
		assertSame(PackedRecordTable.instance, me);
		assertEquals((3200 << 9) + 256, (int) me.getState().position.x);
		assertEquals((3200 << 9) + 256, (int) me.getState().position.z);
		assertEquals(1, PlayerSync.activeCount * 1672499419);
		assertSame(SessionEventType.PRIMARY, client.scene.events.peekFirst().handler);
	}

	@Test
	void aWrongPasswordGoesBackToTheLoginScreenWithItsCode() throws Exception {
		LoginManager.requestLoginWithText("Tester", "wrong", "", false);
		assertTrue(loginReaches(9));
		assertEquals(3, LoginManager.lastRequestB * -196265307);
	}
}
