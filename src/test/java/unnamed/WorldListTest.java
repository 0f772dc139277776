package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** World list: the list the lobby sends, rebuilt into entries, and the rules it is sorted by. */
class WorldListTest {

	static void string(ByteArrayOutputStream out, String text) {
		out.write(0);
		out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
		out.write(0);
	}

	static void intBE(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write(value >>> 16);
		out.write(value >>> 8);
		out.write(value);
	}

	/**
	 * Worlds 3 to 5, of which those at the given indices (0 for 3, 2 for 5) are listed, as the lobby
	 * sends them (Range.loadRegionFile): 2, 1 (the list follows), the list and the int that ends it
	 * (42), then each listed world's player count (index + 10).
	 */
	static byte[] worldList(int... listed) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(2);
		out.write(1);
		out.write(1);
		out.write(0);
		string(out, "Home");
		out.write(3);
		out.write(5);
		out.write(listed.length);
		for (int index : listed) {
			out.write(index);
			out.write(0);
			intBE(out, 1);
			out.write(0);
			string(out, "world" + (3 + index) + ".localhost");
			string(out, "Activity " + (3 + index));
		}
		intBE(out, 42);
		for (int index : listed) {
			out.write(index);
			out.write(0);
			out.write(index + 10);
		}
		return out.toByteArray();
	}

	@Test
	void theListArrivesInChunksAndIsBuiltOnTheLast() {
		// Each list is built from its own bytes alone: one before (world 3 alone) is not read again.
		EntryTable2.loadEntries(true, worldList(0));
		assertEquals(1, EntryTable2.entries.length);
		byte[] list = worldList(0, 2);
		EntryTable2.loadEntries(false, java.util.Arrays.copyOf(list, 10));
		EntryTable2.loadEntries(true, java.util.Arrays.copyOfRange(list, 10, list.length));
		assertEquals(2, EntryTable2.entries.length);
		assertEquals("world5.localhost", EntryTable2.entries[1].name);
		assertEquals(5, EntryTable2.entries[1].id * 429641587);
		assertEquals("Activity 3", EntryTable2.entries[0].ownerKey);
		assertNull(Range.getRegion(4));
		assertTrue(Range.getRegion(3) == EntryTable2.entries[0]);
		// An answer to a list request that names this list: 2, 0 (no list), the player counts alone; 65535 is no count (-1).
		EntryTable2.dirty = true;
		EntryTable2.loadEntries(true, new byte[] { 2, 0, 0, (byte) 255, (byte) 255, 2, 0, 9 });
		assertEquals(2, EntryTable2.entries.length);
		assertEquals(-1, EntryTable2.entries[0].count * 1160354719);
		assertEquals(9, EntryTable2.entries[1].count * 1160354719);
		assertTrue(!EntryTable2.dirty);
	}

	/**
	 * The lobby's RAW_DATA packet: a flag byte (complete), then its part of the list reversed, each byte + 128. Here two
	 * packets, the first not complete: the second's part follows the first's bytes alone.
	 */
	@Test
	void theListPacketIsReadBackwardsLessOneHundredTwentyEight() throws Exception {
		byte[] list = worldList(0, 2);
		ByteArrayOutputStream packets = new ByteArrayOutputStream();
		SeededRandom cipher = new SeededRandom(new int[4]);
		for (int[] part : new int[][] { { 0, 10, 0 }, { 10, list.length, 1 } }) {
			packets.write(74 + cipher.nextInt());
			packets.write(part[1] - part[0] + 1 >> 8);
			packets.write(part[1] - part[0] + 1);
			packets.write(part[2]);
			for (int i = part[1] - 1; i >= part[0]; i--) {
				packets.write(list[i] + 128);
			}
		}
		EntryTable2.entries = new PlayerInfo[0];
		client.connection = new PacketSender();
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packets.toByteArray()), "localhost", 0);
		try {
			PersistentLruCache.processPacket(client.connection, 0);
			PersistentLruCache.processPacket(client.connection, 0);
		} finally {
			client.connection = null;
		}
		assertEquals("world5.localhost", EntryTable2.entries[1].name);
	}

	/** The lobby's script asks for a fresh list (state 16): the request goes out on the lobby connection. */
	@Test
	void aListRequestInTheLobbyGoesOutOnTheLobbyConnection() {
		EntryTable2.loadEntries(true, worldList(0));
		FriendListTest.Bytes out = new FriendListTest.Bytes(new byte[0]);
		PacketSender lobby = new PacketSender();
		lobby.cipher = new SeededRandom(new int[4]);
		lobby.bindStream(out, "localhost", 0);
		PacketSender game = client.connection, kept = client.lobbyConnection;
		int state = client.gameState;
		boolean dirty = EntryTable2.dirty;
		long loadedAt = EntryTimes.loadedAt;
		int[] keys = SessionManager.keys;
		SubState sub = SessionManager.subState;
		Constants3 session = SessionManager.gameState;
		LoginPhase phase = SessionManager.loginPhase;
		AuthState source = QueuedEventSink.activeSource;
		String status = StatusHolder.statusText;
		client.lobbyConnection = lobby;
		client.connection = new PacketSender();
		ClientController.setClientState(16, (byte) 0);
		EntryTable2.dirty = false;
		ScriptState script = new ScriptState();
		java.util.Arrays.fill(script.intStack, -1);
		try {
			// A list loaded under a second ago: 1 is pushed, nothing sent; then the request, 0; then, out of state 16, 1.
			EntryTimes.loadedAt = Clock.now(0) * 9145191008862017411L;
			SpawnEffect.sendClientEvent(script, 0);
			EntryTimes.loadedAt = 0;
			SpawnEffect.sendClientEvent(script, 0);
			client.gameState = 0;
			SpawnEffect.sendClientEvent(script, 0);
			assertEquals("[1, 0, 1]", java.util.Arrays.toString(java.util.Arrays.copyOf(script.intStack, 3)));
			client.readLobbyPackets();
			// In state 12 the script op's handshake goes out on the lobby connection, framed.
			client.gameState = 12 * -2120897413;
			SlotMode.sendHandshake(script, (short) 0);
			OutgoingPacket hello = (OutgoingPacket) lobby.queue.first(0);
			while (hello.type != PacketType.handshake)
				hello = (OutgoingPacket) lobby.queue.next(0);
			KeyEventBatchTest.assertFramed(hello);
			// In state 14 a chat message, a name request, a login token, a state reset, a world select, a report
			// (category 13: no report flag), the script op's private message and a log go out framed, each under its
			// own opcode.
			client.gameState = 14 * -2120897413;
			SessionManager.keys = new int[4]; // the xtea key the packets' text is enciphered with
			KeyEventBatchTest.assertFramedApart(op -> {
				client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
				if (op == 0)
					Dispatcher.sendChatMessage("hi", 0);
				else if (op == 1)
					SessionManager.sendNameRequest("hi");
				else if (op == 2)
					SessionManager.sendLoginToken("hi");
				else if (op == 3)
					NodeList2.sendStateReset(0);
				else if (op == 4)
					ModelData.sendPacket((byte) 0);
				else if (op == 5)
					SessionManager.sendUserReport("a", "b", 13, false, "c");
				else if (op == 6) {
					script.stringStack[0] = "hi";
					script.objectStackSize = 727162719; // one string
					DefinitionCache.executeStringScript(script, (short) 0);
				} else
					ScoreComparator.submitLog("a", "b", "c", true, false, 0);
			}, 0, 1, 2, 3, 4, 5, 6, 7);
		} finally {
			client.connection = game;
			client.lobbyConnection = kept;
			client.gameState = state;
			EntryTable2.dirty = dirty;
			EntryTimes.loadedAt = loadedAt;
			SessionManager.keys = keys;
			SessionManager.subState = sub;
			SessionManager.gameState = session;
			SessionManager.loginPhase = phase;
			QueuedEventSink.activeSource = source;
			StatusHolder.statusText = status;
		}
		// CLIENT_EVENT: its opcode and the int the last list ended with.
		assertEquals(5, out.written.size());
		assertEquals(42, out.written.toByteArray()[4]);
	}

	/**
	 * Worlds 3 to 5 as the lobby sends them, 3 with no activity (colour 0, so the list gives it no
	 * label) and 4 and 5 with one, sorted by activity (key 3) both ways: the world without one sorts
	 * last either way, as the sort's "-" placeholder. World 4 is in a second location.
	 */
	@Test
	void aWorldWithNoActivitySortsLastByActivityBothWays() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { 2, 1, 2, 0 });
		string(out, "Home");
		out.write(0);
		string(out, "Abroad");
		out.writeBytes(new byte[] { 3, 5, 3 });
		String[] labels = { null, "Beta", "Alpha" };
		for (int index = 0; index < 3; index++) {
			out.write(index);
			out.write(index == 1 ? 1 : 0); // world 4 is in the second location
			intBE(out, 0);
			out.write(null == labels[index] ? 0 : 1);
			if (null != labels[index]) {
				string(out, labels[index]);
			}
			string(out, "world" + (3 + index) + ".localhost");
			string(out, "");
		}
		intBE(out, 42);
		for (int index = 0; index < 3; index++) {
			out.writeBytes(new byte[] { (byte) index, 0, 1 });
		}
		EntryTable2.loadEntries(true, out.toByteArray());
		EntryTable2.sortAscending(3, false, -1, false);
		assertEquals("world5.localhost world4.localhost world3.localhost", hosts());
		EntryTable2.sortAscending(3, true, -1, false);
		assertEquals("world4.localhost world5.localhost world3.localhost", hosts());
		// By location (key 2), its name, then by id (key 0): world 4's "Abroad" before the two at "Home"; by id down, 5 before 3,
		// then up, 3 before 5 (in this order a sort without the tie-break leaves the two the other way round each time).
		EntryTable2.sortAscending(2, false, 0, true);
		assertEquals("world4.localhost world5.localhost world3.localhost", hosts());
		EntryTable2.sortAscending(2, false, 0, false);
		assertEquals("world4.localhost world3.localhost world5.localhost", hosts());
	}

	static String hosts() {
		StringBuilder names = new StringBuilder();
		for (PlayerInfo info : EntryTable2.entries) {
			names.append(names.length() > 0 ? " " : "").append(info.name);
		}
		return names.toString();
	}

	static PlayerInfo world(int id, int players, int latency) {
		PlayerInfo info = new PlayerInfo();
		info.id = id * 1456926139;
		info.count = players * 807977055;
		info.latency = latency * 1703946149;
		return info;
	}

	/**
	 * Two activities that differ only in an accent are two different texts: sorting by activity
	 * puts them in one order and the reverse sort in the other (XpTable.compareLocalized returns
	 * the weight difference at the first such character, so the weights must differ); a text that
	 * is the start of another sorts first.
	 */
	@Test
	void activitiesDifferingInAnAccentSortBothWays() {
		PlayerInfo grave = world(1, 0, 0);
		grave.label = "F\u00e8te";
		PlayerInfo circumflex = world(2, 0, 0);
		circumflex.label = "F\u00eate";
		EntryTable2.entries = new PlayerInfo[] { grave, circumflex };
		EntryTable2.sortAscending(3, false, -1, false);
		assertEquals("F\u00e8te", EntryTable2.entries[0].label);
		EntryTable2.entries = new PlayerInfo[] { circumflex, grave };
		EntryTable2.sortAscending(3, true, -1, false);
		assertEquals("F\u00eate", EntryTable2.entries[0].label);
		// A text that another begins with sorts before it, on either side.
		PlayerInfo longer = world(3, 0, 0);
		longer.label = "F\u00eates";
		assertTrue(EntryTable2.compareByKey(circumflex, longer, 3, false) < 0);
		assertTrue(EntryTable2.compareByKey(longer, circumflex, 3, false) > 0);
		// A text sorts before no activity ("-"); texts differing only in case are two texts.
		assertTrue(EntryTable2.compareByKey(circumflex, world(4, 0, 0), 3, false) < 0);
		longer.label = "f\u00eate";
		assertNotEquals(0, EntryTable2.compareByKey(longer, circumflex, 3, false));
	}

	@Test
	void unknownPlayerCountsAndPingsSortLastBothWays() {
		PlayerInfo full = world(1, 40, 50);
		PlayerInfo unknown = world(2, -1, -1);
		assertTrue(EntryTable2.compareByKey(unknown, full, 1, false) > 0);
		assertTrue(EntryTable2.compareByKey(unknown, full, 8, false) > 0);
		assertTrue(EntryTable2.compareByKey(full, unknown, 1, false) < 0);
		assertTrue(EntryTable2.compareByKey(full, unknown, 8, false) < 0);
		// A ping with no answer (1000) sorts with the unpinged in reverse too, on either side.
		assertTrue(EntryTable2.compareByKey(full, world(3, 0, 1000), 8, true) > 0);
		// Two worlds with no activity ("-") tie.
		assertEquals(0, EntryTable2.compareByKey(full, unknown, 3, false));
		// In reverse the caller negates, so the unknown one must compare smaller.
		assertTrue(EntryTable2.compareByKey(unknown, full, 1, true) < 0);
		assertTrue(EntryTable2.compareByKey(unknown, full, 8, true) < 0);
		// Any other key orders by world id.
		assertTrue(EntryTable2.compareByKey(full, unknown, 0, false) < 0);
	}
}
