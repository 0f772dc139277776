package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Login: LoginManager's state machine against the stand-in's login server, after loading from it. */
class LoginTest {
	// World 3143: ports 43143 and 53143.
	static final int WORLD = 3143;

	@BeforeAll
	static void startServer() throws Exception {
		LocalWorld.startServer(WORLD, "friends=150");
	}

	/** The login block names every archive's version, so the loading stages run first. */
	@BeforeEach
	void load() throws Exception {
		LocalWorld.startClient(WORLD);
		assertTrue(LocalWorld.loadArchives());
		// Stage NINE's defaults, which a player is made from when the lobby reply names one.
		ArchiveHolder.archive = ArchiveLoader.load(GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true, 0);
		assertTrue(LocalWorld.tickUntil(() -> ArchiveHolder.archive.ensureFileLoaded(PacketType2.SET.id * 1489786023)
				&& ArchiveHolder.archive.ensureFileLoaded(PacketType2.ADD.id * 1489786023)));
		ObjectDefinition4.sharedLoader = new ContextState(ArchiveHolder.archive);
		Constants.layout = new LocDefinition(ArchiveHolder.archive);
		ListenerAdapter.init(FontHolder.archive, DefinitionLoader.archive, TextFormatter.fontSource, FontLoader.archive, (byte) 0);
		// Stage THIRTEEN's saved logins (NodeList.loadArchive) with none saved.
		SceneTiles.nodes = new PersistentLruCache();
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
	}

	/** Runs the login step of each tick until the login has ended (state 1); false after 20 s. */
	static boolean loginEnds() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			LoginManager.updateLoginState();
			if (LoginManager.loginState * -272556031 == 1) {
				return true;
			}
			Thread.sleep(5);
		}
		return false;
	}

	@Test
	void aLobbyLoginReachesTheLobby() throws Exception {
		// The login with stored credentials when no world is chosen (SequencePlayer.isReadyToPlay): the lobby (mode 185).
		// The game logins' start world (client.main: QueuedEventSink.sharedEvent) is not the lobby's.
		EntryTable2.createHeader(WORLD + 1, "localhost");
		QueuedEventSink.sharedEvent = ColourSource.cachedSprite;
		ModelList[] groups = KeyCodec.groups;
		assertTrue(ItemSync.loginWithCredentials("Testers", "secret", 0));
		assertTrue(loginEnds());
		assertEquals(2, LoginManager.lastRequestA * -1560840825);
		assertEquals(16, client.gameState * 2088456883);
		// The lobby login's end (Tile.opSelectAction) keeps the loaded interface groups.
		assertSame(groups, KeyCodec.groups);
		assertEquals("Testers", WrappedException.userName);
		// The script op that pushes the player's name (ResourceLoader3) pushes the name the reply gave, as its name
		// hash (TextEncoder.hashName) gives it back: in lower case (seven letters, so the decode's start, 5, is not its length).
		ScriptState state = new ScriptState();
		ResourceLoader3.pushPlayerName(state, 0);
		assertEquals("testers", state.stringStack[0]);
		assertEquals(150, SessionLimits.maxFriends * 1492322143);
		assertEquals(WORLD, Session.current.worldId * -1413888621);
		assertEquals("localhost", Session.current.text);
		// The reply's world is handed over to the game login (ActionType2.flushStatus).
		assertEquals(WORLD, ColourSource.cachedSprite.worldId * -1413888621);
		// A lobby login made members (a 35 on a chosen world): the session handshake for the account signed in from
		// this uid, then the login as RECONNECT_LOGIN, which the stand-in answers as a lobby login.
		assertTrue(ScriptOpcodes.login(true, true, "", "", -1L));
		LoginManager.worldId = 5 * 2130056591;
		try {
			assertTrue(loginEnds());
			assertEquals(2, LoginManager.lastRequestA * -1560840825);
		} finally {
			LoginManager.worldId = -2130056591;
			LoginManager.members = false;
		}
	}

	@Test
	void aLoginTheServerHangsUpOnFailsAfterThreeRetries() throws Exception {
		// A login by a session token the stand-in never gave: it closes the connection.
		LoginManager.sessionToken = 77L * -7885976953957242593L;
		assertTrue(LoginManager.loginPending());
		assertTrue(loginEnds());
		assertEquals(-4, LoginManager.lastRequestA * -1560840825);
		assertEquals(3, LoginManager.retryCount * -1591851169);
		// Each retry moved to the world's other port; the failure closed the connection.
		assertEquals(WORLD + 50000, EntryTable2.cursor.getPort(0));
		assertNull(LoginManager.loginConnection.getStream(0));
		// A game login's retries move the game's world (ColourSource.cachedSprite) instead.
		EntryTable2.createHeader(WORLD, "localhost");
		assertTrue(LoginManager.loginAnonymous());
		assertTrue(loginEnds());
		assertEquals(-4, LoginManager.lastRequestB * -196265307);
		assertEquals(WORLD + 50000, ColourSource.cachedSprite.getPort(0));
	}

	@Test
	void aLoginTheServerNeverAnswersEndsAtTheLoginsOwnIdleLimit() throws Exception {
		// Port 43151 (world 3151) takes the connection and never answers. The socket sets no read limit
		// of its own (a 30 s one failed the read first, -4, before a retry's 2000 ticks at 50 a second).
		try (ServerSocket silent = new ServerSocket(43151); ServerSocket second = new ServerSocket(53151)) {
			EntryTable2.createHeader(3151, "localhost");
			// A lobby login (the mode an earlier test may have left) opens the cursor's world.
			EntryTable2.cursor = ColourSource.cachedSprite;
			LoginManager.sessionToken = 77L * -7885976953957242593L;
			assertTrue(LoginManager.loginPending());
			LoginManager.updateLoginState();
			assertEquals(0, ((SocketConnection) LoginManager.loginConnection.getStream(0)).socket.getSoTimeout());
			LoginManager.retryCount = 2 * 524932255;
			// A retry's limit is 2000 ticks: the first update counted one, 1999 more reach it, the next passes it.
			for (int tick = 0; tick < 1999; tick++) {
				LoginManager.updateLoginState();
			}
			assertNotEquals(1, LoginManager.loginState * -272556031);
			LoginManager.updateLoginState();
			// Past it with two retries made, the login is tried a third time (on the second port, as silent); past
			// that try's limit (the counter starts again at 0) it ends.
			assertEquals(3, LoginManager.retryCount * -1591851169);
			for (int tick = 0; tick <= 2000; tick++) {
				LoginManager.updateLoginState();
			}
			assertEquals(1, LoginManager.loginState * -272556031);
			assertEquals(-5, LoginManager.lastRequestA * -1560840825);
		}
	}

	@Test
	void aLoginTheServerNeverAnswersIsTriedAgainOnTheWorldsSecondPort() throws Exception {
		// The first try's idle limit (500 ticks: the 501st update passes it) closes the connection, and the lobby's world
		// (the cursor, not the game's) moves to its second port (53151) for the retry.
		try (ServerSocket silent = new ServerSocket(43151); ServerSocket second = new ServerSocket(53151)) {
			EntryTable2.createHeader(3151, "localhost");
			EntryTable2.cursor = ColourSource.cachedSprite;
			EntryTable2.createHeader(3151, "localhost");
			LoginManager.sessionToken = 77L * -7885976953957242593L;
			assertTrue(LoginManager.loginPending());
			LoginManager.updateLoginState();
			SocketConnection first = (SocketConnection) LoginManager.loginConnection.getStream(0);
			for (int tick = 1; tick < 500; tick++) {
				LoginManager.updateLoginState();
			}
			assertFalse(first.socket.isClosed());
			LoginManager.updateLoginState();
			assertTrue(first.socket.isClosed());
			assertEquals(1, LoginManager.retryCount * -1591851169);
			assertEquals(30, LoginManager.loginState * -272556031);
			assertEquals(53151, ((SocketConnection) LoginManager.loginConnection.getStream(0)).socket.getPort());
			LoginManager.loginConnection.closeStream((byte) 0);
			// A game login's retry moves the game's world (ColourSource.cachedSprite, still on 43151) instead.
			assertTrue(LoginManager.loginAnonymous());
			for (int tick = 0; tick < 501; tick++) {
				LoginManager.updateLoginState();
			}
			assertEquals(53151, ((SocketConnection) LoginManager.loginConnection.getStream(0)).socket.getPort());
			LoginManager.loginConnection.closeStream((byte) 0);
			LoginManager.loginState = 1413406721;
		}
	}

	/** A world chosen with no account signed in from this client's uid: the stand-in refuses the session handshake with 3 (state 30). */
	@Test
	void aRefusedSessionHandshakeEndsTheLoginWithItsCode() throws Exception {
		long uid = client.uid;
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		client.uid = 1L;
		try {
			assertTrue(ScriptOpcodes.login(true, true, "", "", -1L));
			assertTrue(loginEnds());
			assertEquals(3, LoginManager.lastRequestB * -196265307);
			assertNull(LoginManager.loginConnection.getStream(0));
		} finally {
			client.uid = uid;
			LoginManager.members = false;
		}
	}

	/**
	 * A world chosen with no session token logs in through SESSION_HANDSHAKE (state 13), whose block
	 * sends the code saved for the world (TileFlagData.decodeMode); the code a reply then gives
	 * (ScriptOps.handleIntPacket) is saved under the same key, so the next handshake sends it (SAVED); its
	 * four bytes are unsigned, so a low byte of 0x84 does not spill into the upper three.
	 */
	@Test
	void aCodeGivenAfterASessionHandshakeIsSentByTheNext(@TempDir File dir) {
		ClientSync.cacheFile = dir; // the saved code's preferences file
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		assertTrue(ScriptOpcodes.login(true, true, "", "", -1L));
		LoginManager.worldId = 5 * 2130056591;
		try {
			LoginManager.updateLoginState();
			// 30 waits for the server's status byte; 44 follows in the same step when that byte is already in.
			int state = LoginManager.loginState * -272556031;
			assertTrue(state == 30 || state == 44, "login state " + state);
			PacketBuffer reply = new PacketBuffer(5);
			reply.data = new byte[] { 1, 1, 2, 3, (byte) 0x84 };
			ScriptOps.handleIntPacket(reply, (byte) 82);
			ByteBuffer2 block = new ByteBuffer2(5);
			TileFlagData.decodeMode(block, 5L);
			assertArrayEquals(new byte[] { 3, 1, 2, 3, (byte) 0x84 }, block.data);
		} finally {
			LoginManager.loginConnection.closeStream((byte) 0);
			LoginManager.loginState = 1413406721;
			LoginManager.worldId = -2130056591;
			LoginManager.members = false;
			ClientSync.cacheFile = null;
		}
	}

	/**
	 * The login block's part after the account (state 80), which the stand-in does not read, as the server reads it: here the
	 * login after a session handshake (RECONNECT_LOGIN, the body enciphered whole under the seeds), game then lobby. Each
	 * carries the settings block (a length byte, then SaveState.serialize's bytes) and the machine block whole; the game's
	 * then has three ints, the site, a 0 for no additional info (no text follows), high detail 1 and safe mode 0.
	 */
	@Test
	void aLoginBlockCarriesTheSettingsTheMachineAndTheFlagsAfterTheAccount() {
		boolean high = client.highDetail, safe = client.safeMode, members = LoginManager.members;
		int mode = LoginManager.mode;
		String additionalInfo = client.additionalInfo;
		client.highDetail = true;
		client.safeMode = false;
		client.additionalInfo = null;
		LoginManager.members = true;
		LoginManager.idleCounter = 0; // a fresh login's idle limit is 500 updates, or 2000 after a retry
		LoginManager.retryCount = 0;
		LoginManager.loginConnection = client.connection;
		ByteBuffer2 settings = CachePersistence.preferences.serialize(0);
		ByteBuffer2 machine = new ByteBuffer2(MachineInfo.instance.getSize((short) 0));
		MachineInfo.instance.write(machine, (byte) 0);
		try {
			// Mode 270, the game: after the opcode and size, the display mode, two shorts and a byte, the 24-byte seed, the
			// token "", the sub-build (4). Mode 185, the lobby: two bytes more before the display mode, no sub-build there.
			int[] game = { 1480966958, 3 + 6 + 24, 4 }, lobby = { -814601303, 3 + 2 + 6 + 24, 0 };
			for (int[] loginMode : new int[][] { game, lobby }) {
				int[] seeds = { 11, 12, 13, 14 };
				SessionKeys.seeds = seeds.clone();
				ByteBuffer2 block = loginBlock(loginMode[0]);
				block.xteaDecryptRange(seeds, 3, block.data.length, (byte) 0);
				block.position = loginMode[1] * 229576651;
				assertEquals("", block.readString(0));
				block.position += loginMode[2] * 229576651;
				assertEquals(settings.position * 1704009187, block.readUnsignedByte(0));
				int at = block.position * 1704009187;
				assertArrayEquals(java.util.Arrays.copyOf(settings.data, settings.position * 1704009187),
						java.util.Arrays.copyOfRange(block.data, at, at + settings.position * 1704009187));
				at += settings.position * 1704009187;
				assertArrayEquals(machine.data, java.util.Arrays.copyOfRange(block.data, at, at + machine.data.length));
				if (loginMode == game) {
					block.position = (at + machine.data.length + 12) * 229576651;
					assertEquals("", block.readString(0));
					assertEquals(0, block.readUnsignedByte(0));
					assertEquals(1, block.readUnsignedByte(0));
					assertEquals(0, block.readUnsignedByte(0));
				}
			}
			// A fresh login (GAME_LOGIN, LOBBY_LOGIN) sends the build 811 and sub-version 1 first, before its enciphered part.
			LoginManager.members = false;
			for (int[] loginMode : new int[][] { game, lobby }) {
				ByteBuffer2 block = loginBlock(loginMode[0]);
				block.position = 3 * 229576651;
				assertEquals(811, block.readIntBE((byte) 0));
				assertEquals(1, block.readIntBE((byte) 0));
			}
		} finally {
			client.highDetail = high;
			client.safeMode = safe;
			LoginManager.mode = mode;
			LoginManager.members = members;
			client.additionalInfo = additionalInfo;
			LoginManager.loginState = 1413406721;
			LoginManager.loginConnection.closeStream((byte) 0);
		}
	}

	/** The bytes one login step from state 80 (the login block) writes in the given mode. */
	static ByteBuffer2 loginBlock(int mode) {
		LoginManager.mode = mode;
		FriendListTest.Bytes sent = new FriendListTest.Bytes(new byte[0]);
		LoginManager.loginConnection.bindStream(sent, "localhost", 0);
		LoginManager.loginState = 80 * 1413406721;
		LoginManager.updateLoginState();
		return new ByteBuffer2(sent.written.toByteArray());
	}

	@Test
	void aTryAgainReplyLogsInAgainThreeTimesThenEndsTheLogin() {
		// The lobby login's reply code (state 95) is 23 each time; 23 closes the connection and starts the login over (13).
		LoginManager.retryCount = 0;
		for (int reply = 0; reply < 4; reply++) {
			lobbyReply(95, 23);
			assertEquals(reply < 3 ? 13 : 1, LoginManager.loginState * -272556031);
			assertNull(LoginManager.loginConnection.getStream(0));
		}
		assertEquals(23, LoginManager.lastRequestA * -1560840825);
	}

	@Test
	void aNoticeReplyIsReadToItsEndAndTheLobbyLoginReadsTheNextCode() {
		// Code 52 (state 95), a length and the notice (states 222, 231): a marked text whose end is the zero
		// byte the reader's array adds; in lobby mode the login then reads the next code, here 3.
		LoginManager.retryCount = 0;
		lobbyReply(95, 52, 0, 2, 0, 'x', 3);
		for (int call = 0; call < 2; call++) {
			LoginManager.updateLoginState();
		}
		assertEquals(1, LoginManager.loginState * -272556031);
		assertEquals(3, LoginManager.lastRequestA * -1560840825);
		// A game login's notice ends the login there, its connection closed.
		lobbyReply(95, 52, 0, 2, 0, 'x', 3);
		LoginManager.mode = 1480966958;
		LoginManager.updateLoginState();
		assertEquals(1, LoginManager.loginState * -272556031);
		assertNull(LoginManager.loginConnection.getStream(0));
	}

	/** A lobby reply naming world 65535 names no world (-1): the game login's world is not handed over. */
	@Test
	void aLobbyReplyNamingWorld65535HandsNoWorldOver() {
		EntryTable2.createHeader(WORLD + 1, "localhost");
		QueuedEventSink.sharedEvent = ColourSource.cachedSprite;
		// Code 2, the reply's length (states 142, 155), then: no saved code; rights to verified (9 bytes); server
		// time (8) and offset (5); flags; user id, session flags; three limits; ping interval 0 (no beat); sequence,
		// chat mode, last index, tutorial; the name "T"; account type, active count; world 65535; host "". Restricted
		// (byte 5), verified (byte 11) and the flags' bit 0 (byte 25: forced zap) are 1, as the chat's zap rule reads them.
		byte[] reply = new byte[60];
		reply[0] = 2;
		reply[1] = 58;
		reply[5] = reply[11] = reply[25] = 1;
		reply[50] = 'T';
		reply[57] = reply[58] = (byte) 255;
		boolean restricted = client.restricted, verified = client.verified, forceZap = client.forceZap;
		try {
			lobbyReply(95, java.util.stream.IntStream.range(0, reply.length).map(i -> reply[i]).toArray());
			assertEquals(1, LoginManager.loginState * -272556031);
			assertEquals(-1, Session.current.worldId * -1413888621);
			assertEquals(WORLD + 1, ColourSource.cachedSprite.worldId * -1413888621);
			assertTrue(client.restricted && client.verified && client.forceZap);
		} finally {
			client.restricted = restricted;
			client.verified = verified;
			client.forceZap = forceZap;
		}
	}

	/** Binds a lobby login's reply to the lobby connection and runs one login step from state (95: the reply code). */
	static void lobbyReply(int state, int... bytes) {
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		LoginManager.idleCounter = 0;
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		LoginManager.loginConnection.bindStream(new FriendListTest.Bytes(data), "localhost", 0);
		LoginManager.loginState = state * 1413406721;
		LoginManager.updateLoginState();
	}

	/** The reply codes no other test gives (states 95, 131) each go to their own state, with their code for the login screen's scripts. */
	@Test
	void eachReplyCodeReadsItsOwnPayloadAndEndsWithItsCode() {
		int[][] replies = { { 95, 21, 9 }, { 95, 53, 0, 0, 1, 44 }, { 131, 9 }, { 131, 45, 8, 0, 60 }, { 131, 29, 7 } };
		for (int[] reply : replies) {
			lobbyReply(reply[0], java.util.Arrays.copyOfRange(reply, 1, reply.length));
			LoginManager.updateLoginState(); // 29 and 45 read their payload in the next step (195)
			assertEquals(1, LoginManager.loginState * -272556031);
			assertEquals(reply[1], LoginManager.lastRequestA * -1560840825);
			if (reply[1] == 45) {
				assertEquals(8, LoginManager.retryDelay * -2113699385);
			}
		}
		assertEquals(300, LoginManager.statusCode * -709073767);
		assertEquals(7, LoginManager.retryDelay * -2113699385);
		// 42: a two-byte word, then the next code; 1 pauses the login (105); a lobby 49 waits for another code.
		lobbyReply(95, 42, 1, 44, 3);
		assertEquals(42, LoginManager.lastRequestA * -1560840825);
		LoginManager.updateLoginState();
		assertEquals(95, LoginManager.loginState * -272556031);
		LoginManager.updateLoginState();
		assertEquals(3, LoginManager.lastRequestA * -1560840825);
		lobbyReply(95, 1);
		assertEquals(105, LoginManager.loginState * -272556031);
		assertEquals(1, LoginManager.lastRequestA * -1560840825);
		lobbyReply(95, 49);
		assertEquals(95, LoginManager.loginState * -272556031);
		assertEquals(49, LoginManager.lastRequestA * -1560840825);
		// The members handshake's wait (61) takes one byte a step and goes on (71) at a 1 only.
		lobbyReply(61, 2, 1);
		assertEquals(61, LoginManager.loginState * -272556031);
		LoginManager.updateLoginState();
		assertEquals(71, LoginManager.loginState * -272556031);
		// 35 to a token login on a chosen world: logged in again as members, through the session handshake.
		LoginManager.loginConnection = client.lobbyConnection;
		assertTrue(ScriptOpcodes.login(false, true, "", "", 77L));
		LoginManager.worldId = 5 * 2130056591;
		try {
			lobbyReply(95, 35);
			assertEquals(13, LoginManager.loginState * -272556031);
			assertTrue(LoginManager.members);
		} finally {
			LoginManager.loginState = 1413406721;
			LoginManager.worldId = -2130056591;
			LoginManager.members = false;
			LoginManager.sessionToken = 7885976953957242593L;
		}
		// A game login's attribute chunks (251, 261): a length, then a flag; 0 reads the next chunk, 1 acknowledges (131).
		lobbyReply(251, 0, 1, 0, 0, 1, 1);
		assertEquals(251, LoginManager.loginState * -272556031);
		LoginManager.updateLoginState();
		assertEquals(131, LoginManager.loginState * -272556031);
		LoginManager.loginState = 1413406721;
	}
}
