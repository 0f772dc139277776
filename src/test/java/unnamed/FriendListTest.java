package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import org.junit.jupiter.api.Test;

/**
 * The friend and ignore lists (a FRIEND_LIST_UPDATE record read off the game connection joins the list) and the
 * clan settings updates (CLAN_SETTINGS_DELTA) read off the same connection.
 */
class FriendListTest {

	/** The server's bytes, read in order. */
	static class Bytes extends Connection {
		final byte[] data;
		int position;
		/** What the client wrote. */
		final ByteArrayOutputStream written = new ByteArrayOutputStream();

		Bytes(byte[] data) {
			this.data = data;
		}

		@Override
		public void close(int unused) {
		}

		@Override
		public void write(byte[] data, int offset, int length, int unused) {
			written.write(data, offset, length);
		}

		@Override
		public int available(int unused) {
			return data.length - position;
		}

		@Override
		public boolean available(int count, int unused) {
			return data.length - position >= count;
		}

		@Override
		public int read(byte[] dest, int offset, int length, int unused) {
			System.arraycopy(data, position, dest, offset, length);
			position += length;
			return length;
		}

		@Override
		public void flush(int unused) {
		}
	}

	/** FRIEND_LIST_UPDATE with body, enciphered, on a sender reading it. */
	static PacketSender sender(ByteArrayOutputStream body) throws Exception {
		return sender(20, body);
	}

	static PacketSender sender(byte[] body) throws Exception {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(body);
		return sender(20, stream);
	}

	static PacketSender sender(int opcode, ByteArrayOutputStream body) throws Exception {
		int[] seeds = { 1, 2, 3, 4 };
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(opcode + new SeededRandom(seeds).nextInt()); // FRIEND_LIST_UPDATE (20) or another, enciphered
		packet.write(body.size() >> 8);
		packet.write(body.size());
		body.writeTo(packet);
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new Bytes(packet.toByteArray()), "localhost", 0);
		return sender;
	}

	@Test
	void aNewFriendIsAppendedToTheList() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(0); // not a rename
		body.write("Old\u00a0Friend\0".getBytes("windows-1252")); // a name's space comes as 160
		body.write("Formerly\0".getBytes("windows-1252")); // the name it had before
		body.write(new byte[] { 0, 0, 0, 0 }); // world 0, rank, flags
		body.write("Hi\0".getBytes("windows-1252")); // the note; world 0 carries no activity before it
		PacketSender sender = sender(body);
		client.friendCount = 0; // the list another test left would sort the friend on the client's world first
		int before = client.friendCount * 1209341549;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(before + 1, client.friendCount * 1209341549);
		assertEquals("Old\u00a0Friend", client.friends[before].value);
		assertEquals("Hi", client.friends[before].note);
		// The previous name is in the list as well (MiscUtil.addFriend).
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		MiscUtil.addFriend("Formerly", 0);
		assertTrue(told("Formerly" + text(Strings.alreadyInList)));
		// The friend logs in to world 1 (activity, world flags, join time follow): a notice is queued;
		// logging out while it is queued drops it and queues nothing, and the other way round.
		CacheStore names = client.timedNames;
		client.timedNames = new CacheStore();
		byte[] login = "\0Old\u00a0Friend\0\0\0\1\0\0\0\0\0\0\0\0\0".getBytes("windows-1252");
		byte[] logout = "\0Old\u00a0Friend\0\0\0\0\0\0\0".getBytes("windows-1252");
		assertTrue(PersistentLruCache.processPacket(sender(login), 0));
		assertEquals(1, client.friends[before].world * -874204201);
		TimedName notice = (TimedName) client.timedNames.first(0);
		assertEquals("Old\u00a0Friend", notice.label);
		assertEquals(1, notice.code);
		assertTrue(PersistentLruCache.processPacket(sender(logout), 0));
		assertEquals(null, client.timedNames.first(0));
		assertTrue(PersistentLruCache.processPacket(sender(login), 0));
		// A game tick over five seconds on shows it in the chat (type 5; the notices' texts are a helper's) and drops it.
		String online = "Old\u00a0Friend" + text(Strings.onlineNotice);
		noticesShownAfterFiveSeconds();
		assertTrue(told(5, online));
		assertTrue(PersistentLruCache.processPacket(sender(logout), 0));
		assertEquals(0, ((TimedName) client.timedNames.first(0)).code);
		assertTrue(PersistentLruCache.processPacket(sender(login), 0));
		assertEquals(null, client.timedNames.first(0));
		assertTrue(PersistentLruCache.processPacket(sender(logout), 0));
		noticesShownAfterFiveSeconds();
		assertTrue(told(5, "Old\u00a0Friend" + text(Strings.offlineNotice)));
		assertFalse(told(5, online));
		assertEquals(null, client.timedNames.first(0));
		client.timedNames = names;
		// A rename record (1) finds the friend by its previous name and renames it in its place.
		assertTrue(PersistentLruCache.processPacket(sender("\1Friend\0Old\u00a0Friend\0\0\0\0\0\0".getBytes("windows-1252")), 0));
		assertEquals("Friend", client.friends[before].value);
		assertEquals(before + 1, client.friendCount * 1209341549);
	}

	/** Ages the queued notices by six seconds and runs a game tick (ClientState2.processFrame) on an empty type-5 chat. */
	private static void noticesShownAfterFiveSeconds() {
		ChatMessages.pendingByIndex.remove(5);
		for (TimedName notice = (TimedName) client.timedNames.first(0); notice != null; notice = (TimedName) client.timedNames.next(0))
			notice.timestamp -= 6 * 356552405;
		CameraShakePacketTest.inGame(() -> {
			client.gameMode = 4 * 1024765003;
			ClientState2.processFrame(0);
		});
	}

	/**
	 * The ignore list's name op (both copies) pushes the ignored name, as the friend list's twin
	 * pushes the friend's name; IGNORE_LIST_UPDATE keeps the name in `version`, the note in `name`.
	 */
	@Test
	void theIgnoreListsNameOpPushesTheName() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(0); // not a rename, not temporary
		body.write("Foe\0\0Note\0".getBytes("windows-1252")); // name, no previous name, note
		int count = client.ignoreCount;
		client.ignoreCount = 0;
		client.entryListState = 1696592941; // FRIEND_LIST_LOADED's
		try {
			assertTrue(PersistentLruCache.processPacket(sender(86, body), 0));
			ScriptState state = new ScriptState();
			state.intStackSize = 1649055365; // index 0
			TaskState.pushItemName(state, (byte) 0);
			state.intStackSize = 1649055365;
			LocEntity.pushOptionName(state, 0);
			assertEquals("Foe", state.stringStack[0]);
			assertEquals("Foe", state.stringStack[1]);
			// Nor is it temporary (flag bit 1), as the ignore's flag op pushes.
			state.intStackSize = 1649055365;
			SceneNode2.pushVarbitFlag(state, 0);
			assertEquals(0, state.intStack[0]);
			state.intStack[0] = 1; // one past the list's end
			state.intStackSize = 1649055365;
			LocEntity.pushOptionName(state, 0);
			assertEquals("", state.stringStack[2]);
		} finally {
			client.ignoreCount = count;
		}
	}

	/** A renamed ignore (flag bit 0) is found by its previous name and renamed in its place. */
	@Test
	void aRenamedIgnoreIsRenamedInItsPlace() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(1); // a rename
		body.write("New\0Old\0\0".getBytes("windows-1252")); // name, previous name, note
		ClientBootstrap[] ignores = client.ignores;
		int count = client.ignoreCount;
		client.ignores = new ClientBootstrap[400];
		client.ignores[0] = new ClientBootstrap();
		client.ignores[0].version = "Old";
		client.ignoreCount = -1491033719; // 1
		try {
			assertTrue(PersistentLruCache.processPacket(sender(86, body), 0));
			assertEquals(1, client.ignoreCount * -468441927);
			assertEquals("New", client.ignores[0].version);
			// Its previous name is in the list as well (DefinitionCache.checkNameAvailable).
			EffectBase.sharedCache = ComponentInfo.DEFAULT;
			DefinitionCache.checkNameAvailable("Old", false, 0);
			assertTrue(told("Old" + text(Strings.alreadyListed)));
			// Nor is an ignored name taken as a friend (MiscUtil.addFriend): it comes back between the colour marks.
			MiscUtil.addFriend("New", 0);
			assertTrue(told(text(Strings.colorOpen) + "New" + text(Strings.colorClose)));
			// A record that is no rename updates the ignore of its name in its place.
			body.reset();
			body.write("\0New\0Was\0\0".getBytes("windows-1252"));
			assertTrue(PersistentLruCache.processPacket(sender(86, body), 0));
			assertEquals(1, client.ignoreCount * -468441927);
			DefinitionCache.checkNameAvailable("Was", false, 0);
			assertTrue(told("Was" + text(Strings.alreadyListed)));
			// A list of 100 names is full for an account that is not a member's (400).
			client.ignoreCount = -1491033719 * 100;
			DefinitionCache.checkNameAvailable("Cy", false, 0);
			assertTrue(told(text(Strings.listFull)));
		} finally {
			client.ignores = ignores;
			client.ignoreCount = count;
		}
	}

	/**
	 * A matching name is removed from the ignore list (ValueKind.removeFriend), the later entries move up, and the server
	 * is told in a COMMAND packet; one beginning with '#' matches only as written.
	 */
	@Test
	void aMatchingNameIsRemovedFromTheIgnoreListAndTheServerTold() {
		ClientBootstrap[] ignores = client.ignores;
		int count = client.ignoreCount;
		PacketSender connection = client.connection;
		PacketSender lobby = client.lobbyConnection;
		client.ignores = new ClientBootstrap[400];
		// A name's space comes as 160; all its letters count.
		String[] names = { "Rob\u00a0Lee", "Bob\u00a0Lee", "Ann", "Cy" };
		for (int index = 0; index < 4; index++) {
			client.ignores[index] = new ClientBootstrap();
			client.ignores[index].version = names[index];
		}
		client.ignoreCount = -1491033719 * 4;
		PacketSender sender = new PacketSender();
		sender.cipher = new SeededRandom(new int[4]);
		client.connection = sender;
		client.lobbyConnection = sender;
		try {
			ValueKind.removeFriend("bob\u00a0lee", 0);
			assertEquals(3, client.ignoreCount * -468441927);
			assertEquals("Rob\u00a0Lee", client.ignores[0].version);
			assertEquals("Ann", client.ignores[1].version);
			assertEquals("Cy", client.ignores[2].version);
			OutgoingPacket packet = (OutgoingPacket) sender.queue.first(0);
			assertEquals(PacketType.COMMAND, packet.type);
			// The name goes out as given, its space as 160 again.
			assertEquals("bob\u00a0lee", new String(packet.buffer.data, 2, 7, java.nio.charset.Charset.forName("windows-1252")));
			// The list's first name is searched too.
			ValueKind.removeFriend("rob\u00a0lee", 0);
			assertEquals("Ann", client.ignores[0].version);
			// "#bob" leaves "#Bob".
			client.ignores[2] = new ClientBootstrap();
			client.ignores[2].version = "#Bob";
			client.ignoreCount = -1491033719 * 3;
			ValueKind.removeFriend("#bob", 0);
			assertEquals(3, client.ignoreCount * -468441927);
		} finally {
			client.ignores = ignores;
			client.ignoreCount = count;
			client.connection = connection;
			client.lobbyConnection = lobby;
		}
	}

	/**
	 * The list's bubble sort moves a friend on the client's world up; where that test asks for no swap, an online friend
	 * past an offline one (world 0), then a referred friend (flag bit 1), then a referrer (bit 0). Later tests run whenever
	 * no earlier one swapped, so this is no strict order: the names here end as the passes leave them. After a login by
	 * name no lobby reply has named a world.
	 */
	@Test
	void aFriendOnTheClientsWorldIsSortedFirst() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// First an offline friend: world 0 carries no activity, world flags or join time.
		body.write("\0offline\0\0".getBytes("windows-1252"));
		body.write(new byte[] { 0, 0, 0, 0, 0 }); // world, rank, flags, note
		// Each friend named by its world: 9 a referrer, 8 referred.
		for (int world : new int[] { 7, 5, 9, 8, 1 }) {
			body.write(("\0" + world + "\0\0").getBytes("windows-1252")); // not a rename, name, no previous name
			int flags = world == 9 ? 1 : world == 8 ? 2 : 0;
			body.write(new byte[] { 0, (byte) world, 0, (byte) flags, 0, 0, 0, 0, 0, 0, 0 }); // world, rank, flags, activity, world flags, join time, note
		}
		PacketSender sender = sender(body);
		EntryTable2.createHeader(5, "localhost");
		Session.current = null;
		client.friendCount = 0;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals("5", client.friends[0].value);
		assertEquals("8", client.friends[1].value);
		assertEquals("9", client.friends[2].value);
		// The other friends on other worlds keep their order.
		assertEquals("7", client.friends[3].value);
		assertEquals("1", client.friends[4].value);
		assertEquals("offline", client.friends[5].value);
	}

	/**
	 * A member's list holds 400 names (MiscUtil.addFriend): the member flag is the login reply's
	 * (client.restricted), so a name already in a member's list of 250 is reported as such, not as
	 * a full list.
	 */
	@Test
	void aMembersListOf250IsNotFull() {
		ChatEntry[] friends = client.friends.clone();
		int count = client.friendCount;
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		for (int i = 0; i < 250; i++) {
			client.friends[i] = new ChatEntry();
			client.friends[i].value = "Name" + i;
		}
		client.friendCount = 250 * -825597083;
		client.restricted = true;
		try {
			MiscUtil.addFriend("Name7", 0);
			assertTrue(told("Name7" + text(Strings.alreadyInList)));
			// Another's list is full at exactly 200.
			client.restricted = false;
			client.friendCount = 200 * -825597083;
			MiscUtil.addFriend("Name7", 0);
			assertTrue(told(text(Strings.friendsFull)));
			// A listed name taken off (DefinitionLoader2.removeIgnore) goes out framed.
			KeyEventBatchTest.assertFramedApart(n -> {
				client.connection.bindStream(new Bytes(new byte[0]), "localhost", 0);
				DefinitionLoader2.removeIgnore("Name" + n, 0);
			}, 7);
		} finally {
			client.restricted = false;
			client.friends = friends;
			client.friendCount = count;
		}
	}

	/** A member's ignore list holds 400 names (DefinitionCache.checkNameAvailable, addFriend's twin). */
	@Test
	void aMembersIgnoreListOf150IsNotFull() throws Exception {
		ClientBootstrap[] ignores = client.ignores;
		int count = client.ignoreCount;
		Player local = PackedRecordTable.instance;
		ViewConfig[] members = WorldSelector.sprites;
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		client.ignores = new ClientBootstrap[400];
		for (int i = 0; i < 150; i++) {
			client.ignores[i] = new ClientBootstrap();
			client.ignores[i].version = "Foe" + i;
		}
		client.ignoreCount = 150 * -1491033719;
		client.restricted = true;
		try {
			DefinitionCache.checkNameAvailable("Foe7", false, 0);
			assertTrue(told("Foe7" + text(Strings.alreadyListed)));
			// A name not listed (nor one's own) goes out framed, as does a name query while a clan list is held.
			PackedRecordTable.instance = (Player) WindowModeTest.allocate(Player.class);
			PackedRecordTable.instance.displayName = "Myself";
			WorldSelector.sprites = new ViewConfig[100];
			KeyEventBatchTest.assertFramedApart(n -> {
				client.connection.bindStream(new Bytes(new byte[0]), "localhost", 0);
				if (n == 0)
					DefinitionCache.checkNameAvailable("Foe150", false, 0);
				else
					SteeringVector.sendNameQuery("Foe150", (byte) 0);
			}, 0, 1);
		} finally {
			WorldSelector.sprites = members;
			PackedRecordTable.instance = local;
			client.restricted = false;
			client.ignores = ignores;
			client.ignoreCount = count;
		}
	}

	/** One's own name is refused with the own-name message, as the ignore list's twin (checkNameAvailable) refuses it. */
	@Test
	void onesOwnNameIsRefusedAsAFriend() throws Exception {
		Player local = PackedRecordTable.instance;
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		PackedRecordTable.instance = (Player) WindowModeTest.allocate(Player.class);
		PackedRecordTable.instance.displayName = "Myself";
		try {
			MiscUtil.addFriend("Myself", 0);
			assertTrue(told(text(Strings.notFound)));
		} finally {
			PackedRecordTable.instance = local;
		}
	}

	/**
	 * CLAN_LIST_FULL (163: owner, no extra name, clan name, kick rank, two members out of order) is sorted by display name, and
	 * CLAN_MEMBER_UPDATE (69) puts a new member in its place; the script op reads the names by index, and the local
	 * player's own entry gives its rank.
	 */
	@Test
	void aClanListIsSortedByNameAndANewMemberGoesInItsPlace() throws Exception {
		Player local = PackedRecordTable.instance;
		PackedRecordTable.instance = (Player) WindowModeTest.allocate(Player.class);
		PackedRecordTable.instance.name = "Amy";
		ViewConfig[] members = WorldSelector.sprites;
		int count = ClanData.memberCount;
		try {
			// A list of 100 (aa..jj, each: name, no display name, world 1, rank 0, world name "").
			int[] full = new int[809];
			full[0] = 163;
			full[1] = 806 >> 8;
			full[2] = 806 & 255;
			full[3] = 'O';
			full[8] = 100;
			for (int index = 0; index < 100; index++) {
				full[9 + 8 * index] = 'a' + index / 10;
				full[10 + 8 * index] = 'a' + index % 10;
				full[14 + 8 * index] = 1;
			}
			// Members: name, display name flag (Zed shown as Bob, Amy as herself), world, rank, world name. Kim's update
			// names it "kim" shown as "Abe" (display name flag 1), before Amy: the walk runs off the list's start, the
			// script op reads the name, the removal below the display name, and each moves Amy and Zed a place.
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 163, 0, 34, 'O', 0, 0, 'C', 'l', 'a', 'n', 0, 0, 2,
					'Z', 'e', 'd', 0, 1, 'B', 'o', 'b', 0, 0, 1, 0, 'W', 0, 'A', 'm', 'y', 0, 0, 0, 1, 2, 'W', 0 },
					new int[] { 69, 14, 'k', 'i', 'm', 0, 1, 'A', 'b', 'e', 0, 0, 2, 1, 'W', 0 },
					// Amy moves to world 3 in place, then kim (Abe, world 2, rank -128) leaves.
					new int[] { 69, 10, 'A', 'm', 'y', 0, 0, 0, 3, 3, 'V', 0 }, new int[] { 69, 8, 'A', 'b', 'e', 0, 0, 0, 2, 0x80 },
					full, new int[] { 69, 10, 'K', 'i', 'm', 0, 0, 0, 2, 1, 'W', 0 }, // Kim finds the list full
					new int[] { 69, 9, 'j', 'j', 0, 0, 0, 5, 0, 'W', 0 }, // the last, jj, moves to world 5
					new int[] { 163, 0, 0 }); // an empty list: the channel is left
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(2, LocalClan.rank); // Amy's, not Kim's
			assertArrayEquals(new String[] { "kim", "Amy", "Zed", "" }, clanNames(0, 4)); // kim goes as Abe, Zed as Bob
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(3, LocalClan.rank);
			assertArrayEquals(new String[] { "Amy", "Zed", "" }, clanNames(0, 3));
			ScriptState state = new ScriptState();
			state.intStackSize = 1649055365;
			ArrayIterator.pushWorldValue(state, 0);
			assertEquals(3, state.intStack[0]);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertArrayEquals(new String[] { "jj", "" }, clanNames(99, 2));
			// A member of the full list, the last one, is updated in place (the walk starts at the last).
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			state.intStack[0] = 99;
			state.intStackSize = 1649055365;
			ArrayIterator.pushWorldValue(state, 0);
			assertEquals(5, state.intStack[0]);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(null, client.clanName);
			assertArrayEquals(new String[] { "" }, clanNames(0, 1));
		} finally {
			PackedRecordTable.instance = local;
			WorldSelector.sprites = members;
			ClanData.memberCount = count;
		}
	}

	/** After an empty CLAN_LIST_FULL (the channel left, no list held) a CLAN_MEMBER_UPDATE still lists its member. */
	@Test
	void aMemberUpdateAfterAnEmptyClanListListsTheMember() throws Exception {
		Player local = PackedRecordTable.instance;
		PackedRecordTable.instance = (Player) WindowModeTest.allocate(Player.class);
		PackedRecordTable.instance.name = "Amy";
		ViewConfig[] members = WorldSelector.sprites;
		int count = ClanData.memberCount;
		try {
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 163, 0, 0 },
					new int[] { 69, 10, 'K', 'i', 'm', 0, 0, 0, 2, 1, 'W', 0 });
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertArrayEquals(new String[] { "Kim", "" }, clanNames(0, 2));
		} finally {
			PackedRecordTable.instance = local;
			WorldSelector.sprites = members;
			ClanData.memberCount = count;
		}
	}

	/** The clan member names the script op pushes for count indices from first. */
	static String[] clanNames(int first, int count) {
		ScriptState state = new ScriptState();
		for (int index = 0; index < count; index++) {
			state.intStack[0] = first + index;
			state.intStackSize = 1649055365;
			DefinitionLoader.pushStringValue(state, 0);
		}
		return java.util.Arrays.copyOf(state.stringStack, count, String[].class);
	}

	/** A reply's text as the client shows it (the texts themselves are a helper's). */
	static String text(Strings s) {
		return s.get(EffectBase.sharedCache, 0);
	}

	/** Whether a type-4 message (the lists' replies) reads text. */
	static boolean told(String text) {
		return told(4, text);
	}

	static boolean told(int type, String text) {
		for (ActionEntry entry : ((EntryRing) ChatMessages.pendingByIndex.get(type)).entries) {
			if (entry != null && text.equals(entry.description)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends CLAN_SETTINGS_DELTA's records to settings of version 6 with the given flags and keyed
	 * params (count first), and hands back the settings the delta changed.
	 */
	static PackedRecordTable clanSettingsAfter(int flags, byte[] params, byte[] records) throws Exception {
		ByteArrayOutputStream full = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(full);
		out.write(new byte[] { 6, (byte) flags });
		out.writeInt(77); // seed
		out.write(new byte[17]); // revision, no records, label "", int, flag, modes
		out.write(params);
		PackedRecordTable settings = SpawnTarget.recordTable;
		PackedRecordTable changed = new PackedRecordTable(new ByteBuffer2(full.toByteArray()));
		SpawnTarget.recordTable = changed;
		try {
			clanSettingsDelta(77, records);
		} finally {
			SpawnTarget.recordTable = settings;
		}
		return changed;
	}

	/** Sends CLAN_SETTINGS_DELTA's records to the settings of timestamp 0 and the given seed. */
	static void clanSettingsDelta(int seed, byte[] records) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.write(0); // not the guest settings
		out.writeLong(0); // the table's timestamp
		out.writeInt(seed);
		out.write(records);
		assertTrue(PersistentLruCache.processPacket(sender(27, body), 0));
	}

	/**
	 * CLAN_SETTINGS_FULL (93) with members: each row's long, name (0 for none), rank, bits, short and
	 * flag in that order (version 6), then the extra rows and long (1) and string (2) params; the
	 * first member of the top rank is marked 126, and the first other 125 is kept as freeHead.
	 */
	@Test
	void aClanSettingsFullPacketReadsItsMembersAndMarksTheTopRank() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.write(new byte[] { 0, 6, 3 }); // not the guest settings, version 6, longs and strings
		out.write(new byte[] { 0, 0, 0, 77, 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		out.writeLong(11);
		out.write(new byte[] { 'a', 'n', 'n', 0, 120, 1, 2, 3, 4, 0, 7, 1 });
		out.writeLong(22);
		out.write(new byte[] { 0, 125, 0, 0, 0, 5, 0, 8, 0 });
		out.writeLong(33);
		out.write(new byte[] { 'c', 'y', 0, 0, 0, 0, 0, 6, 0, 9, 1 });
		out.writeLong(0);
		out.write(new byte[] { 0, 125, 0, 0, 0, 0, 0, 0, 0 });
		out.writeLong(44);
		out.write(new byte[] { 'd', 'e', 'e', 0, 0, 2, 0x40, 0, 0, 5 });
		out.writeLong(55);
		out.write(new byte[] { (byte) 0x80, 0, 0, 6, 's', 't', 'r', 0 });
		PackedRecordTable before = SpawnTarget.recordTable;
		try {
			assertTrue(PersistentLruCache.processPacket(sender(93, body), 0));
			PackedRecordTable settings = SpawnTarget.recordTable;
			assertArrayEquals(new long[] { 11, 22, 33, 0 }, settings.longValues);
			assertArrayEquals(new String[] { "ann", null, "cy", null }, settings.stringValues);
			assertArrayEquals(new byte[] { 120, 126, 0, 125 }, settings.states);
			assertArrayEquals(new int[] { 0x01020304, 5, 6, 0 }, settings.packedBits);
			assertArrayEquals(new int[] { 7, 8, 9, 0 }, settings.auxInts);
			assertArrayEquals(new boolean[] { true, false, true, false }, settings.boolValues);
			assertEquals(1, settings.freeSlot * 722491151);
			assertEquals(3, settings.freeHead * -218579733);
			assertEquals(44, settings.extraLongs[0]);
			assertEquals("dee", settings.extraStrings[0]);
			assertEquals(55L, settings.getNodeLong(5));
			assertEquals("str", settings.getNodeString(6, 0));
			// A delta's rank change (type 2) of the top holder (member 1) to 0, its next member's rank, is taken while
			// a 125 (freeHead) is kept: the last member, 125, is the new top holder, and no 125 is left.
			clanSettingsDelta(77, new byte[] { 2, 0, 1, 0, 0 });
			assertArrayEquals(new byte[] { 120, 0, 0, 126 }, settings.states);
			assertEquals(-1, settings.freeHead * -218579733);
			// A rank change to 125 on the first member: the top holder is found from the first record on, and a
			// 125 it held before a higher rank is kept as freeHead.
			clanSettingsDelta(78, new byte[] { 2, 0, 0, 125, 0 });
			assertArrayEquals(new byte[] { 125, 0, 0, 126 }, settings.states);
			assertEquals(0, settings.freeHead * -218579733);
			// Three removals (type 4) of members 0, 1 and 1, the later ones moving up: the one left (22) is marked as
			// the top holder.
			clanSettingsDelta(79, new byte[] { 4, 0, 0, 4, 0, 1, 4, 0, 1, 0 });
			assertEquals(22, settings.longValues[0]);
			assertTrue(settings.stringValues[0] == null && settings.packedBits[0] == 5 && settings.auxInts[0] == 8 && !settings.boolValues[0]);
			assertEquals(126, settings.states[0]);
		} finally {
			SpawnTarget.recordTable = before;
		}
	}

	/**
	 * CLAN_SETTINGS_DELTA's int param record (type 6) names its param by an int key, as the first
	 * commit's string and bit param records (10, 11) read theirs; VariableAccessor reads params at
	 * (context id << 16) | var id, here context 1 (70000 = 0x11170).
	 */
	@Test
	void aClanSettingsDeltaSetsAnIntParamByItsIntKey() throws Exception {
		PackedRecordTable settings = clanSettingsAfter(0, new byte[] { 0, 1, 0, 1, 0x11, 0x70, 0, 0, 0, 5 },
				new byte[] { 6, 0, 1, 0x11, 0x70, 0, 0, 0, 9, 0 });
		assertEquals(9, settings.getNodeInt(70000));
	}

	/**
	 * CLAN_SETTINGS_DELTA's extra entry record (type 1) marks an absent long with 255, as the first
	 * commit's main entry record (13, ScriptSyncEntry) does; here the settings keep no longs.
	 */
	@Test
	void aClanSettingsDeltaAddsAnExtraEntryWithoutALong() throws Exception {
		PackedRecordTable settings = clanSettingsAfter(2, new byte[] { 0, 1, 0, 1, 0x11, 0x70, 0, 0, 0, 5 },
				new byte[] { 1, (byte) 255, 'a', 'b', 'c', 0, 0 });
		assertEquals("abc", settings.extraStrings[0]);
		assertEquals(5, settings.getNodeInt(70000)); // the settings' own int param (type 0), kept
	}

	/**
	 * CLAN_SETTINGS_DELTA's main entry record (13, ScriptSyncEntry): a long unless the byte 255
	 * stands first, a name, a short; the first member added is marked 126.
	 */
	@Test
	void aClanSettingsDeltaAddsAMemberWithOrWithoutALong() throws Exception {
		PackedRecordTable settings = clanSettingsAfter(3, new byte[2],
				new byte[] { 13, 0, 0, 0, 0, 0, 0, 0, 11, 'a', 'n', 0, 1, 2, 0 });
		assertArrayEquals(new Object[] { 11L, "an", 258, (byte) 126 }, new Object[] { settings.longValues[0],
				settings.stringValues[0], settings.auxInts[0], settings.states[0] });
		settings = clanSettingsAfter(2, new byte[2], new byte[] { 13, (byte) 255, 'b', 0, 0, 9, 0 });
		assertEquals("b", settings.stringValues[0]);
		assertEquals(9, settings.auxInts[0]);
	}

	/** CLAN_SETTINGS_DELTA's main entry record (13) adds a member, with neither long nor name, to settings that keep neither column. */
	@Test
	void aClanSettingsDeltaAddsAMemberToSettingsWithoutNamesOrLongs() throws Exception {
		PackedRecordTable settings = clanSettingsAfter(0, new byte[2], new byte[] { 13, (byte) 255, 0, 0, 9, 0 });
		assertArrayEquals(new Object[] { 1, 9, (byte) 126 }, new Object[] { settings.count * 1518518595, settings.auxInts[0], settings.states[0] });
	}
}
