package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The console: ErrorReport.processCommand sends a command it does not know to the server in game. */
class ConsoleTest {

	@Test
	void aCommandTheClientDoesNotKnowGoesToTheServerInGame() throws Exception {
		FriendListTest.Bytes out = new FriendListTest.Bytes(new byte[0]);
		PacketSender game = new PacketSender();
		game.cipher = new SeededRandom(new int[4]);
		game.bindStream(out, "localhost", 0);
		PacketSender kept = client.connection, keptLobby = client.lobbyConnection;
		int state = client.gameState;
		client.connection = game;
		// Game state 6, kept multiplied (read as gameState * 2088456883).
		client.gameState = 6 * -2120897413;
		try {
			ErrorReport.processCommand("hello", true, false, 0);
			KeyEventBatchTest.assertFramed((OutgoingPacket) game.queue.first(0));
			game.flush((short) 0);
			// In the lobby (16), with no game connection, it goes out on the lobby connection; this one silent.
			client.connection = null;
			client.lobbyConnection = new PacketSender();
			client.lobbyConnection.cipher = new SeededRandom(new int[4]);
			client.gameState = 16 * -2120897413;
			ErrorReport.processCommand("hello", true, true, 0);
			KeyEventBatchTest.assertFramed((OutgoingPacket) client.lobbyConnection.queue.first(0));
			assertEquals(1, ((OutgoingPacket) client.lobbyConnection.queue.first(0)).buffer.data[3]); // after the length and scripted
		} finally {
			client.connection = kept;
			client.lobbyConnection = keptLobby;
			client.gameState = state;
		}
		byte[] bytes = out.written.toByteArray();
		// After the opcode: the length byte, scripted, silent, then the text and its 0.
		assertArrayEquals(new byte[] {8, 1, 0, 'h', 'e', 'l', 'l', 'o', 0}, Arrays.copyOfRange(bytes, 1, bytes.length));
		// The bytes sent leave the queued count that the var sync backs off on (DirtyFieldSync: over 1200).
		assertEquals(0, game.queuedBytes * 1201624951);
	}

	/**
	 * In game on a live build a player without rights still has the command the client does not know sent to the
	 * server; a command the client runs itself (runscript, rights 2) is not sent as well.
	 */
	@Test
	void inGameOnlyTheCommandsTheClientDoesNotRunGoToTheServerWhateverTheRights() throws Exception {
		PacketSender kept = client.connection;
		int state = client.gameState;
		ScriptOps10 build = WidgetSyncEntry.widgetCache;
		int rights = client.rights;
		File script = File.createTempFile("console", ".txt");
		Files.writeString(script.toPath(), "cls\ncls");
		client.connection = new PacketSender();
		client.connection.cipher = new SeededRandom(new int[4]);
		client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
		client.gameState = 6 * -2120897413;
		WidgetSyncEntry.widgetCache = ScriptOps10.LIVE;
		try {
			client.rights = 0;
			ErrorReport.processCommand("hello", false, false, 0);
			assertNotNull(client.connection.queue.first(0));
			client.connection.flush((short) 0);
			client.rights = 2 * -394303539;
			ErrorReport.processCommand("runscript " + script.getPath(), false, false, 0);
			assertNull(client.connection.queue.first(0));
		} finally {
			client.connection = kept;
			client.gameState = state;
			WidgetSyncEntry.widgetCache = build;
			client.rights = rights;
			script.delete();
		}
	}

	/**
	 * help (commands, in any case) lists the six local commands, newest line on top; cls empties the console
	 * (UpdateRecord draws lineCount lines).
	 */
	@Test
	void helpListsTheLocalCommandsAndClsEmptiesTheConsole() {
		ErrorReport.processCommand("HELP", false, false, 0);
		assertEquals("commands - This command", DebugLog.lines[5]);
		assertTrue(DebugLog.lines[0].startsWith("getcamerapos - "), DebugLog.lines[0]);
		ErrorReport.processCommand("cls", false, false, 0);
		assertEquals(0, DebugLog.lineCount * 1291768133);
	}

	@Test
	void breakconCutsTheStreamsOfTheGameAndUpdateConnectionsOff() throws Exception {
		List<String> calls = new ArrayList<>();
		class Recorded extends Connection {
			final String name;
			Recorded(String name) { this.name = name; }
			public void close(int unused) { calls.add(name + " close"); }
			public void flush(int unused) { calls.add(name + " flush"); }
			public void write(byte[] data, int offset, int length, int unused) {}
			public int available(int unused) { return 0; }
			public boolean available(int count, int unused) { return false; }
			public int read(byte[] dest, int offset, int length, int unused) { return 0; }
		}
		PacketSender game = new PacketSender();
		game.stream = new Recorded("game");
		ResourceLoader update = new ResourceLoader();
		update.connection = new Recorded("update");
		PacketSender[] io = client.io;
		SceneBase cache = CacheHolder.cache;
		client.io = new PacketSender[] {game};
		CacheHolder.cache = update;
		try {
			ErrorReport.processCommand("breakcon", false, false, 0);
		} finally {
			client.io = io;
			CacheHolder.cache = cache;
		}
		assertEquals(List.of("game flush", "update flush"), calls);
	}

	/**
	 * clientdrop in game state 7 marks the game connection lost; the next game frame (processFrame) drops it.
	 * On a live build it takes rights 2 (as the login reply sets them).
	 */
	@Test
	void clientdropInStateSevenMarksTheGameConnectionLost() {
		PacketSender game = new PacketSender();
		PacketSender kept = client.connection;
		int state = client.gameState;
		ScriptOps10 build = WidgetSyncEntry.widgetCache;
		int rights = client.rights;
		client.connection = game;
		client.gameState = 7 * -2120897413;
		WidgetSyncEntry.widgetCache = ScriptOps10.LIVE;
		client.rights = 2 * -394303539;
		try {
			ErrorReport.processCommand("clientdrop", false, false, 0);
		} finally {
			client.connection = kept;
			client.gameState = state;
			WidgetSyncEntry.widgetCache = build;
			client.rights = rights;
		}
		assertTrue(game.connectionLost);
	}

	/**
	 * getcamerapos prints the look point's height from the ground at the look tile, in world units
	 * as its "Pos" line and the smooth camera (OverlayData.updateCameraSmooth) take it: (t << 9) + 256.
	 */
	@Test
	void getcameraposGivesTheGroundHeightAtTheLookTile() throws Exception {
		getcamerapos(() -> {
			risingArea();
			// CAMERA_LOOK's values: tile (103, 84), the area's last column, 100 above the ground, step 0.
			CameraTarget.lookAt(0, 84, 100, 0, 103, 0);
			MapEdgeSettings.cameraX = (65 << 9) * 2092505329;
			CameraPosition.z = (200 << 9) * 410760867;
		});
		// Ground at the middle of tile 103 is 103.5 * 64 = 6624; each axis as its world tile's 64-tile block and the
		// offset in it: world tile (30 + 103, 100 + 84) = (133, 184).
		assertEquals("Look: 0,2,2,5,56 Height: 6524", DebugLog.lines[0]);
		// The camera at the west edge of tile (65, 200), past the area's ground: world tile (95, 300), blocks 1 and 4,
		// offsets 31 and 44.
		assertEquals("Pos: 0,1,4,31,44 Height: 0", DebugLog.lines[1]);
	}

	/**
	 * In camera mode 5 getcamerapos prints where the camera's view stands ("Pos") and the controller's point it
	 * looks at ("Look"), the pair the camera's angle methods turn from and to.
	 */
	@Test
	void getcameraposInModeFivePrintsTheViewsPositionAndLookPoint() throws Exception {
		getcamerapos(() -> {
			risingArea();
			// A camera update naming the fixed-rotation controller (tier 3) and the position view (type 0),
			// which then stands at the centre of the area's tile (9, 10), world tile (39, 110), at y -100.
			CameraController.cameraState.readMaskedUpdate(new ByteBuffer2(new byte[] { 0x18, 3, 0 }), 3, (byte) 10);
			((PositionTracker) CameraController.cameraState.getViewController((byte) 0)).applyStateWithTime(new Item(0, (39 << 9) + 256, -100, (110 << 9) + 256), 0);
			OpcodeHelper.threadCount = 5 * -1716685825;
		});
		// The world tile as its 64-tile blocks and offsets; the height from the ground at the area's tile (9, 10),
		// whose middle is 9.5 * 64 = 608: -100 + 608.
		assertEquals("Pos: 0,0,1,39,46 Height: 508", DebugLog.lines[1]);
		assertEquals("Look: 0,0,1,39,46 Height: 508", DebugLog.lines[0]);
	}

	/** An area based at world tile (30, 100), its ground rising 64 a tile eastwards. */
	static void risingArea() {
		client.scene = LocalWorld.emptyScene(30, 100);
		LocalWorld.risingGround();
	}

	interface CameraSetUp {
		void run() throws Exception;
	}

	/** Runs getcamerapos in an empty area with a player and a fresh camera, after the given set-up. */
	static void getcamerapos(CameraSetUp setUp) throws Exception {
		PlayerSyncTest.defaults();
		SceneView scene = client.scene;
		Player player = PackedRecordTable.instance;
		int mode = OpcodeHelper.threadCount;
		UpdateBlockReader camera = CameraController.cameraState;
		int[] position = { MapEdgeSettings.cameraX, CameraPosition.z };
		client.scene = LocalWorld.emptyScene();
		PackedRecordTable.instance = new Player(client.scene.getScene(0));
		CameraController.cameraState = new UpdateBlockReader(null);
		try {
			setUp.run();
			ErrorReport.processCommand("getcamerapos", false, false, 0);
		} finally {
			client.scene = scene;
			PackedRecordTable.instance = player;
			OpcodeHelper.threadCount = mode;
			CameraController.cameraState = camera;
			MapEdgeSettings.cameraX = position[0];
			CameraPosition.z = position[1];
		}
	}
}
