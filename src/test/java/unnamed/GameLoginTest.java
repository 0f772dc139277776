package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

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
		LocalWorld.startServer(WORLD, "password=secret", "x=3200", "y=3210");
	}

	@BeforeEach
	void load() throws Exception {
		assertTrue(LocalWorld.loadForGame(WORLD));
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
		LocalWorld.leaveGame();
	}

	@Test
	void aGameLoginByNameEntersTheGameWithTheLocalPlayerPlaced() throws Exception {
		// A look target left from before (CAMERA_LOOK, 5 above the ground) is one of the camera targets the game reset clears.
		CameraTarget.lookAt(4, 20, 5, 30, 10, 0);
		// The canvas never had the focus here; the reset counts the client as focused, as the last focus sent.
		NodeTable.debugEnabled = false;
		// An NPC left from before: the reset empties the NPC list (client.npcs, its count) as well.
		client.npcs[0] = new EntityNode(new NpcEntity(client.scene.getScene(0)));
		client.npcNodeCount = -1082981571;
		// A camera turned away: the reset turns it back to within 80 units of 0 (a random -80..79, masked to 14 bits).
		client.cameraYaw = 8192;
		// The login screen's request: name and password, straight into the game (state 18).
		LoginManager.requestLoginWithText("Tester", "secret", "", false);
		assertTrue(loginReaches(6));
		assertEquals(0, DisplayHost.lookX * 1476598331);
		assertEquals(0, Counts.pending * -968748537);
		assertTrue(NodeTable.debugEnabled);
		assertEquals(0, client.npcNodeCount * -969970667);
		assertTrue((client.cameraYaw + 80 & 16383) < 160);
		assertEquals(2, LoginManager.lastRequestB * -196265307);
		// The reply's members byte (0: a free world) reaches the definition stores LocalWorld made members.
		assertFalse(client.scene.getDefinitions(0).membersOnly);
		assertFalse(SceneRef.registry.value.membersOnly);
		assertFalse(ObjectTypeTable.defs.members);
		assertFalse(ResolvedValue.definitions.enabled);
		// The reply's server message is a marked text ended by 0 (ByteBuffer2.readCString6), so the
		// server time after it gives the clock offset (one clock here; 6 bytes, readLongLow).
		assertTrue(Math.abs(ServerClock.offset * -1190779292040395471L) < 60000);
		assertNotNull(client.connection.getStream(0));
		// The login has ended on the game connection: a script's message goes out on it.
		int queued = client.connection.queuedBytes;
		AudioMixer2.sendMessage("hi", 0);
		assertNotEquals(queued, client.connection.queuedBytes);
		KeyEventBatchTest.assertFramed(KeyEventBatchTest.last(PacketType.MESSAGE));
		Player me = client.players[client.localIndex * -990134679];
		assertSame(PackedRecordTable.instance, me);
		assertEquals((3200 << 9) + 256, (int) me.getState().position.x);
		assertEquals((3210 << 9) + 256, (int) me.getState().position.z);
		assertEquals(1, PlayerSync.activeCount * 1672499419);
		assertSame(SessionEventType.PRIMARY, client.scene.events.peekFirst().handler);
		// The first player update names the local player as the login does (its appearance block).
		long end = System.currentTimeMillis() + 10000;
		while (me.name == null && System.currentTimeMillis() < end) {
			DataFile.readPacket(client.connection, (byte) 0);
			Thread.sleep(5);
		}
		assertEquals("Tester", me.name);
	}

	@Test
	void aLobbysGameLoginEntersTheGameThoughTheToolkitChangesDuringIt() throws Exception {
		// The login screen's lobby login (12), then the lobby's request for the game (15).
		LoginManager.requestLoginWithTextB("Tester", "secret", "", false);
		assertTrue(loginReaches(16));
		// The lobby reply names the local player (no player update comes in the lobby): the name the player-name op reads.
		// It comes after the 5-byte time offset (readLongHigh; an 8-byte read shifted every later field by 3 bytes).
		assertEquals("Tester", PackedRecordTable.instance.getName(false, (byte) 1));
		// The next tick takes the lobby login's end; the lobby's request, the tick after starts it.
		client.runRequestedLogin();
		LoginManager.queueDialog("", false);
		client.runRequestedLogin();
		assertTrue(client.loginStarted);
		// A toolkit change meanwhile (ArrayUtil.reloadScene): 15 becomes 10.
		ClientController.setClientState(10, (byte) 0);
		assertTrue(loginReaches(6));
		assertEquals(2, LoginManager.lastRequestB * -196265307);
	}

	@Test
	void aWorldChosenOnTheLoginScreenLogsIntoTheGame() throws Exception {
		// A lobby login by name first (the stand-in's session handshake serves the account last logged in so).
		LoginManager.requestLoginWithTextB("Tester", "secret", "", false);
		assertTrue(loginReaches(16));
		client.runRequestedLogin();
		// A world chosen on the login screen (12 with a world): canStartLogin's world branch is the game login
		// (the first commit's callee of guard -118351060, as in its twin isReadyToPlay), not a lobby login.
		LoginManager.requestWorldLoginWithId(WORLD, "", false);
		assertTrue(loginReaches(6));
		assertEquals(270, LoginManager.mode * -421079407);
		// A lobby login from 12 that fails then goes back (its code is lastRequestA): the game login's 2 left in
		// lastRequestB is not its end.
		LoginManager.requestLoginWithTextB("Tester", "wrong", "", false);
		assertTrue(loginReaches(9));
	}

	@Test
	void aLoginScreenLoginFromTheLobbyClosesTheLobbysConnectionFirst() throws Exception {
		LoginManager.requestLoginWithTextB("Tester", "secret", "", false);
		assertTrue(loginReaches(16));
		client.runRequestedLogin();
		SocketConnection lobby = (SocketConnection) client.lobbyConnection.getStream(0);
		// The login screen's op (its script's, the console's directlogin) closes the lobby's connection before the
		// lobby login it starts (12), as its twins requestLoginWithTextB..E do.
		CollisionSweep.setCredentials("Tester", "secret", "", false, 0);
		assertTrue(lobby.socket.isClosed());
		assertEquals(12, client.gameState * 2088456883);
	}

	@Test
	void aWrongPasswordGoesBackToTheLoginScreenWithItsCode() throws Exception {
		// An empty password is refused before any connection (ScriptOpcodes.login): code 3, the login screen in that tick.
		LoginManager.requestLoginWithText("Z1_", "", "", false);
		client.runRequestedLogin();
		assertEquals(9, client.gameState * 2088456883);
		assertEquals(3, LoginManager.lastRequestB * -196265307);
		LoginManager.requestLoginWithText("Z1_", "wrong", "", false);
		assertTrue(loginReaches(9));
		assertEquals(3, LoginManager.lastRequestB * -196265307);
		assertNull(LoginManager.loginConnection.getStream(0));
		// The block's seed, the key of the name's saved login code (SettingsTest), is the name's hash: a capital counts
		// as its small letter, a digit as 27 and up, and the trailing '_' (a 0 digit) is dropped, so "Z1_" is z, 1: 26 * 37 + 28.
		assertEquals(26 * 37 + 28, LoginIdentity.accountHash * 1766102651848863017L);
	}

	/**
	 * A game connection lost between the two bytes of an opcode (the first came, then the socket
	 * failed): the resumed session (client state 3) reads its first packet, the stand-in's player
	 * update, from its own first byte. The half opcode had been finished with a byte of the login
	 * reply, so that packet was misread (the session lost again, or another packet's handler run).
	 */
	@Test
	void aConnectionLostInsideAnOpcodeIsResumedAtAnOpcode() throws Exception {
		PacketSender sender = inGame();
		Connection stream = sender.stream;
		// A first byte that deciphers to 128 or more: an opcode of two bytes.
		byte first = (byte) (128 + sender.pool.cipher.peek(0));
		sender.stream = new Connection() {
			boolean read;
			public void close(int unused) {}
			public void write(byte[] data, int offset, int length, int unused) {}
			public int available(int unused) { return 0; }
			public boolean available(int count, int unused) throws IOException {
				if (read) {
					throw new IOException("closed");
				}
				return true;
			}
			public int read(byte[] dest, int offset, int length, int unused) {
				dest[offset] = first;
				read = true;
				return 1;
			}
			public void flush(int unused) {}
		};
		assertFalse(DataFile.readPacket(sender, (byte) 0));
		stream.close(0);
		assertEquals(1, resumes(sender));
		assertSame(ServerPacket.PLAYER_INFO, sender.lastPacket);
	}

	/** Logs in to the game; the game frame then reads the connection in 7 without drawing (as in ReconnectTest). */
	static PacketSender inGame() throws Exception {
		LoginManager.requestLoginWithText("Tester", "secret", "", false);
		assertTrue(loginReaches(6));
		ClientController.setClientState(7, (byte) 0);
		return client.connection;
	}

	/** Runs login steps and game frames until a resumed session has read a packet; gives the resumes. */
	static int resumes(PacketSender sender) throws InterruptedException {
		// The resume's reset (state 204) empties the packet history; then the game frame reads on.
		int resumes = 0;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
				&& !(resumes > 0 && null != sender.lastPacket); Thread.sleep(5)) {
			client.runRequestedLogin();
			LoginManager.updateLoginState();
			if (6 == client.gameState * 2088456883) {
				++resumes;
				// The next tick's login step ends the login in 6 (client.loginStarted).
				client.runRequestedLogin();
				ClientController.setClientState(7, (byte) 0);
			}
			client.runGameFrame();
		}
		return resumes;
	}

	/**
	 * A dead game socket fails the frame's read (DataFile.readPacket marks the loss) and the same
	 * frame's flush (ClientState2.processFrame's end in 6, "handled the same way as a lost connection",
	 * run here as written there): the session is resumed once. The loss mark was left set, so the
	 * first game frame of the resumed session dropped it and the client logged in a second time.
	 */
	@Test
	void aLossSeenByTheReadAndTheFlushOfOneFrameIsResumedOnce() throws Exception {
		PacketSender sender = inGame();
		Connection stream = sender.stream;
		sender.stream = dead();
		assertFalse(DataFile.readPacket(sender, (byte) 0));
		sender.enqueue(ActionType.createLoader(PacketType.KEEPALIVE, sender.cipher, (byte) 0), (short) 0);
		try {
			sender.flush((short) 6841);
		} catch (IOException e) {
			SceneData.onConnectionLost(-2067964541);
		}
		stream.close(0);
		assertEquals(3, client.gameState * 2088456883);
		assertEquals(1, resumes(sender));
	}

	/** A game socket whose every read and write fails. */
	static Connection dead() {
		return new Connection() {
			public void close(int unused) {}
			public void write(byte[] data, int offset, int length, int unused) throws IOException { throw new IOException("closed"); }
			public int available(int unused) throws IOException { throw new IOException("closed"); }
			public boolean available(int count, int unused) throws IOException { throw new IOException("closed"); }
			public int read(byte[] dest, int offset, int length, int unused) throws IOException { throw new IOException("closed"); }
			public void flush(int unused) {}
		};
	}

	/** The tick's keepalive on each connection in game (ClientPackets.pollPendingRequests): the 50th tick writes one; a failed write marks the loss the game frame resumes. */
	@Test
	void aKeepaliveThatCannotBeWrittenMarksTheConnectionLost() throws Exception {
		PacketSender sender = inGame();
		Connection stream = sender.stream;
		// A write starts the count again (PacketSender.flush), here from 49 ticks.
		sender.pendingBytes = 49 * 1469778439;
		sender.enqueue(ActionType.createLoader(PacketType.KEEPALIVE, sender.cipher, (byte) 0), (short) 0);
		sender.flush((short) 0);
		sender.stream = dead();
		PacketSender[] io = client.io;
		client.io = new PacketSender[] { sender };
		try {
			for (int tick = 1; tick < 50; tick++)
				ClientPackets.pollPendingRequests(false);
			assertFalse(sender.connectionLost);
			ClientPackets.pollPendingRequests(false);
			assertTrue(sender.connectionLost);
			// The count starts again: the next keepalive is 50 ticks on.
			assertEquals(0, sender.pendingBytes * -602651721);
		} finally {
			client.io = io;
			stream.close(0);
		}
	}
}
