package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chat: text goes through the chat text code as PacketWriter writes and reads it, and into a private message; the client's own phrase goes out with its id as wide in both of its sends. */
class ChatTextTest {

	@BeforeAll
	static void installCode() {
		// 'e' and ' ' take two bits each, every other byte value nine.
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 9);
		lengths['e'] = 2;
		lengths[' '] = 2;
		PacketWriter.setHandler(new HuffmanCodec(lengths));
	}

	@Test
	void chatTextComesBackAsWritten() {
		ByteBuffer2 buffer = new ByteBuffer2(64);
		java.util.Arrays.fill(buffer.data, (byte) -1); // a reused buffer's old bytes
		int written = PacketWriter.writeStringPrefixed(buffer, "t\u00e9e tree e");
		// One length byte, then 6 short and 4 long words: 48 bits in 6 bytes, none padded.
		assertEquals(7, written);
		// Canonical codes: ' ' 00, 'e' 01, then the 9-bit values in order from 256 (t 370, r 368; a windows-1252
		// byte past 127 has its own: '\u00e9', 0xe9, 487).
		assertArrayEquals(new byte[] { 10, -71, 121, -46, -27, 112, 81 }, java.util.Arrays.copyOf(buffer.data, 7));
		buffer.position = 0;
		assertEquals("t\u00e9e tree e", PacketWriter.readString(buffer));
		// The read moves the position past the 7 bytes written.
		assertEquals(7, buffer.position * 1704009187);
	}

	@Test
	void aPrivateMessageFromRankThreeShowsOnceWithItsIcon() throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, "hi");
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		body.write(0); // no display name
		body.write("Mod\0".getBytes("windows-1252"));
		body.write(new byte[] { 0, 0, 0x12, 0x34, 0x56 }); // message id
		body.write(3); // rank 3: icon 8
		body.write(text.data, 0, length);
		int[] seeds = { 9, 10, 11, 12 };
		// The same message twice (PRIVATE_MESSAGE, enciphered): its id lets only the first show. Between them, the same id
		// in PRIVATE_MESSAGE_RECEIVED (34: name, no channel) and PRIVATE_MESSAGE_EXT (124: then a phrase id) is dropped.
		byte[] repeat = { 0, 'M', 'o', 'd', 0, 0, 0, 0, 0x12, 0x34, 0x56, 3, 0, 0 };
		int[] opcodes = { 84, 34, 124, 84 };
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		SeededRandom cipher = new SeededRandom(seeds);
		for (int opcode : opcodes) {
			int size = opcode == 84 ? body.size() : opcode == 34 ? 12 : 14;
			packet.write(opcode + cipher.nextInt());
			packet.write(size >> 8);
			packet.write(size);
			if (opcode == 84)
				body.writeTo(packet);
			else
				packet.write(repeat, 0, size);
		}
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet.toByteArray()), "localhost", 0);
		for (int opcode : opcodes)
			assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertSame(ServerPacket.PRIVATE_MESSAGE, sender.lastPacket);
		EntryRing ring = (EntryRing) ChatMessages.pendingByIndex.get(7);
		assertEquals("<img=8>Mod", ring.entries[0].key);
		assertEquals("hi", ring.entries[0].description);
		assertNull(ring.entries[1]);
	}

	/**
	 * A login reply that says restricted and not verified (LoginManager state 155) hides a private
	 * message from a plain rank, as its zap test reads the same three flags; not one from a rank that
	 * is not ignorable.
	 */
	@Test
	void aRestrictedUnverifiedAccountDoesNotSeeAPlainRanksMessage() throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, "psst");
		byte[] body = java.util.Arrays.copyOf(new byte[] { 0, 'J', 'o', 'e', 0, 0, 0, 0x12, 0x34, 0x58, 0 }, 11 + length); // id, rank 0
		System.arraycopy(text.data, 0, body, 11, length);
		PacketSender sender = sending(new int[] { 5, 6, 7, 8 }, body, 84); // PRIVATE_MESSAGE
		processRestricted(sender);
		EntryRing ring = (EntryRing) ChatMessages.pendingByIndex.get(3); // a plain rank's messages
		for (int i = 0; ring != null && i < ring.entries.length; i++) {
			assertTrue(ring.entries[i] == null || !"psst".equals(ring.entries[i].description));
		}
		// Rank 2 (icon 1) is not ignorable: its message (another id) shows, as a staff rank's (type 7).
		body[9] = 0x67;
		body[10] = 2;
		processRestricted(sending(new int[] { 5, 6, 7, 8 }, body, 84));
		assertEquals("<img=1>Joe", ChatMessages.getHashEntry(7, 0).key);
		ChatMessages.clearAll(); // the rank-3 test reads the type-7 ring from empty
	}

	/** A PUBLIC_CHAT (41) from the local player (index, effects 0x0203, rank 0) shows over its head and as a type-2 chat line; from rank 5, a staff rank, as a type-1 line. */
	@Test
	void aPublicMessageShowsOverTheSpeakersHeadAndInTheChat() throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, "yo");
		byte[] body = java.util.Arrays.copyOf(new byte[] { 0, 0, 2, 3, 0 }, 5 + length);
		System.arraycopy(text.data, 0, body, 5, length);
		Player local = PackedRecordTable.instance;
		ContextState loader = ObjectDefinition4.sharedLoader;
		int index = client.localIndex;
		Player me = PackedRecordTable.instance = (Player) WindowModeTest.allocate(Player.class);
		me.name = me.displayName = "Me";
		me.appearance = new AnimFrameSet();
		ObjectDefinition4.sharedLoader = (ContextState) WindowModeTest.allocate(ContextState.class);
		client.localIndex = 0;
		try {
			assertTrue(PersistentLruCache.processPacket(sending(new int[] { 3, 1, 4, 1 }, body, 41), 0));
			assertEquals("yo", ((EntryRing) ChatMessages.pendingByIndex.get(2)).entries[0].description);
			assertEquals("Me", ((EntryRing) ChatMessages.pendingByIndex.get(2)).entries[0].key); // rank 0: no icon (-1)
			body[4] = 5;
			assertTrue(PersistentLruCache.processPacket(sending(new int[] { 3, 1, 4, 1 }, body, 41), 0));
		} finally {
			PackedRecordTable.instance = local;
			ObjectDefinition4.sharedLoader = loader;
			client.localIndex = index;
		}
		assertEquals("yo", me.hint.text);
		assertEquals(2, me.hint.color * 1736985371);
		assertEquals(3, me.hint.effect * 743570395);
		assertEquals("yo", ChatMessages.getHashEntry(1, 0).description);
	}

	/** A PRIVATE_MESSAGE from "Guy" shown as "Bad Guy" (message id low byte idLow, rank 0) while the ignore list holds the one name ignored. */
	static void privateMessageWithIgnore(String ignored, String message, int idLow) throws Exception {
		ByteBuffer2 text = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(text, message);
		byte[] body = java.util.Arrays.copyOf(new byte[] { 1, 'G', 'u', 'y', 0, 'B', 'a', 'd', ' ', 'G', 'u', 'y', 0, 0, 0, 0x12, 0x34, (byte) idLow, 0 }, 19 + length); // id, rank 0
		System.arraycopy(text.data, 0, body, 19, length);
		PacketSender sender = sending(new int[] { 4, 3, 2, 1 }, body, 84); // PRIVATE_MESSAGE
		ClientBootstrap[] ignores = client.ignores;
		int count = client.ignoreCount;
		client.ignores = new ClientBootstrap[400];
		client.ignores[0] = new ClientBootstrap();
		client.ignores[0].version = ignored;
		client.ignoreCount = -1491033719; // one entry
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
		} finally {
			client.ignores = ignores;
			client.ignoreCount = count;
		}
	}

	/**
	 * A private message from a name on the ignore list, in any case, is dropped (ObjectDefinition4.containsPlayerName);
	 * the test compares names as the script op's ignore test does: "Bad_Guy" ignores no "Bad Guy".
	 */
	@Test
	void aPrivateMessageFromAnIgnoredNameIsDroppedAndFromANameOnlyLikeItShows() throws Exception {
		privateMessageWithIgnore("bad guy", "go away", 0x5b);
		EntryRing ring = (EntryRing) ChatMessages.pendingByIndex.get(3);
		for (int i = 0; ring != null && i < ring.entries.length; i++) {
			assertTrue(ring.entries[i] == null || !"go away".equals(ring.entries[i].description));
		}
		privateMessageWithIgnore("Bad_Guy", "hey", 0x5a);
		ActionEntry entry = ((EntryRing) ChatMessages.pendingByIndex.get(3)).entries[0];
		assertEquals("hey", entry.description);
		assertEquals("Guy", entry.key); // the name, then the display name
		assertEquals("Bad Guy", entry.label);
	}

	/**
	 * A quick chat private message (PRIVATE_MESSAGE_FORMATTED): its phrase id names a phrase of the store, whose text it
	 * shows; a script op reads the phrase's flags, another the menu text of a phrase with a slot mark. A private message from a channel, plain and quick chat, shows with it; with a
	 * group held, the group's quick chat and plain messages show too, and with a clan channel held, its quick chat; a guest channel's message shows until the channel is dropped.
	 */
	@Test
	void aQuickChatPrivateMessageAndTheChannelsMessagesShowTheirPhraseOrText() throws Exception {
		// The phrase: opcode 1, its text; opcode 2, two flags (9, 0x1234); 0 ends it.
		byte[] phrase = { 1, 'H', 'e', 'l', 'l', 'o', ' ', 't', 'h', 'e', 'r', 'e', 0, 2, 2, 0, 9, 0x12, 0x34, 0 };
		DefinitionStore held = ChatFormats.registry;
		// Phrase 4, "A<b": the menu's text of a phrase with a slot mark, its parts joined by "..." (SceneBase.pushPooledString).
		ChatFormats.registry = new DefinitionStore(null, MemoryArchive.inGroupFiles(DefinitionStore.PHRASE_GROUP, new byte[0], new byte[0], new byte[0],
				phrase, new byte[] { 1, 'A', '<', 'b', 0, 0 }), MemoryArchive.empty(), new LabelResolver());
		// display name flag, "pal", "Pal", message id, rank 0, phrase id 3
		int[] message = sized(120, null, 1, 'p', 'a', 'l', 0, 'P', 'a', 'l', 0, 0, 0, 0x12, 0x34, 0x59, 0, 0, 3);
		// Ahead of it, GAME_MESSAGE_FORMATTED (14: "a", phrase 3) takes its table size, or the message is misread.
		// Then PRIVATE_MESSAGE_RECEIVED (34: display name flag, "pal", "Pal", channel "Ch", message id, rank 0, the text "<hi")
		// and PRIVATE_MESSAGE_EXT (124: the same with rank 3, phrase 3); with a group held, GROUP_CHAT_MESSAGE (107: "Al",
		// message id, rank 3, guest, phrase 3) and GROUP_CHAT_SIMPLE (135: "Al", message id, rank 0, not guest, "<hi"); with
		// an own clan channel "C" held, CLAN_MESSAGE_FORMATTED (157: own channel, "Al", message id, rank 0, phrase 3); a guest
		// channel "G" (CLAN_CHANNEL_FULL, 123), its CLAN_MESSAGE (122: guest, "Al", message id, rank 0, "<hi"), then a one-byte
		// CLAN_CHANNEL_FULL (guest) that drops it.
		PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 14, 0, 4, 'a', 0, 0, 3 }, message,
				sized(34, "<hi", 1, 'p', 'a', 'l', 0, 'P', 'a', 'l', 0, 'C', 'h', 0, 0, 0, 0x12, 0x34, 0x63, 0),
				sized(124, null, 1, 'p', 'a', 'l', 0, 'P', 'a', 'l', 0, 'C', 'h', 0, 0, 0, 0x12, 0x34, 0x64, 3, 0, 3),
				sized(107, null, 'A', 'l', 0, 0, 0, 0x12, 0x34, 0x61, 3, 1, 0, 3), sized(135, "<hi", 'A', 'l', 0, 0, 0, 0x12, 0x34, 0x62, 0, 0),
				sized(157, null, 0, 'A', 'l', 0, 0, 0, 0x12, 0x34, 0x65, 0, 0, 3), sized(123, null, 1, 'G', 0, 0, 0),
				sized(122, "<hi", 1, 'A', 'l', 0, 0, 0, 0x12, 0x34, 0x66, 0), sized(123, null, 1));
		ScriptState state = new ScriptState();
		state.intStack[0] = 3;
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		ObjectGroup group = PersistentLruCache.currentGroup;
		ClanChannel own = Options.ownChannel;
		ClanChannel guest = ClanChannels.guestChannel;
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			ConfigReader.pushArrayValue(state, 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			PersistentLruCache.currentGroup = VarsTest.groupOfOne();
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			Options.ownChannel = new ClanChannel(new ByteBuffer2(new byte[] { 'C', 0, 0 }));
			for (int i = 0; i < 4; i++)
				assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNull(ClanChannels.guestChannel);
			ScriptState menu = new ScriptState();
			menu.intStack[0] = 4;
			menu.intStackSize = 1649055365;
			SceneBase.pushPooledString(menu, 0);
			assertEquals("A...b", menu.stringStack[0]);
		} finally {
			ChatFormats.registry = held;
			PersistentLruCache.currentGroup = group;
			Options.ownChannel = own;
			ClanChannels.guestChannel = guest;
		}
		ActionEntry received = ChatMessages.getHashEntry(9, 0);
		assertEquals("pal", received.key);
		assertEquals("Pal", received.label);
		assertEquals("<lt>hi", received.description);
		assertEquals("Ch", received.value);
		ActionEntry ext = ChatMessages.getHashEntry(20, 0);
		assertEquals("<img=8>Pal", ext.label);
		assertEquals("Hello there", ext.description);
		assertEquals("Ch", ext.value);
		assertEquals(3, ext.priority * -2005038971);
		ActionEntry quick = ChatMessages.getHashEntry(23, 0);
		assertEquals("<img=8>Al", quick.key);
		assertEquals("Hello there", quick.description);
		assertEquals(3, quick.priority * -2005038971);
		ActionEntry plain = ChatMessages.getHashEntry(24, 0);
		assertEquals("Al", plain.key);
		assertEquals("<lt>hi", plain.description);
		ActionEntry clan = ChatMessages.getHashEntry(45, 0);
		assertEquals("Al", clan.key);
		assertEquals("Hello there", clan.description);
		assertEquals("C", clan.value);
		assertEquals(3, clan.priority * -2005038971);
		assertEquals("<lt>hi", ChatMessages.getHashEntry(41, 0).description);
		assertEquals("G", ChatMessages.getHashEntry(41, 0).value);
		assertEquals("Al", ChatMessages.getHashEntry(41, 0).key); // rank 0: no icon (-1)
		assertEquals(0x1234, state.intStack[0]);
		assertEquals(1, state.intStackSize * 2086400589);
		ActionEntry entry = ChatMessages.getHashEntry(18, 0);
		assertEquals("pal", entry.key);
		assertEquals("Pal", entry.label);
		assertEquals("Hello there", entry.description);
		assertEquals(3, entry.priority * -2005038971);
	}

	/** A packet of a two-byte size: its opcode, the bytes given, then text in the chat code if not null. */
	private static int[] sized(int opcode, String text, int... bytes) {
		ByteBuffer2 coded = new ByteBuffer2(64);
		int length = text == null ? 0 : PacketWriter.writeStringPrefixed(coded, text);
		int[] packet = java.util.Arrays.copyOf(new int[] { opcode, 0, bytes.length + length }, 3 + bytes.length + length);
		for (int i = 0; i < bytes.length + length; i++)
			packet[3 + i] = i < bytes.length ? bytes[i] : coded.data[i - bytes.length] & 255;
		return packet;
	}

	/** The client's own phrase goes out with its id as wide in the named message (ClientOptions) as in SCRIPT_ARGS (ModelHolder). */
	@Test
	void aPhraseIdGoesOutAsWideInBothPhraseSends() {
		PacketSender connection = client.connection;
		PacketSender lobby = client.lobbyConnection;
		client.connection = null;
		PacketSender sender = client.lobbyConnection = new PacketSender();
		sender.cipher = new SeededRandom(new int[4]);
		ScriptState state = new ScriptState();
		state.activeScript = new LayoutState();
		state.activeScript.id = 0x1234 * 2111050405; // phrase 0x1234, stored as LoaderState.readRecord stores it
		state.activeScript.definition = new GroupDefinition();
		state.activeScript.arguments = new int[0];
		try {
			state.stringStack[0] = "Pal";
			state.objectStackSize = 727162719; // one string
			ClientOptions.sendScriptMessage(state, 0);
			state.intStack[0] = 7;
			state.intStackSize = 1649055365; // one int
			ModelHolder.sendPacket(state, 0);
		} finally {
			client.connection = connection;
			client.lobbyConnection = lobby;
		}
		OutgoingPacket named = (OutgoingPacket) sender.queue.first(0);
		OutgoingPacket args = (OutgoingPacket) sender.queue.next(0);
		// named: opcode, size byte (6), "Pal\0", the id; args: opcode, size byte (3), value byte, the id; nothing follows either.
		assertEquals(args.length * 794509657 - 3, named.length * 794509657 - 6);
		assertEquals(6, named.buffer.data[1]);
		assertEquals(3, args.buffer.data[1]);
		KeyEventBatchTest.assertFramed(named);
		KeyEventBatchTest.assertFramed(args);
		assertEquals(0x12, named.buffer.data[6]);
		assertEquals(0x34, named.buffer.data[7]);
		assertEquals(7, args.buffer.data[2]);
		assertEquals(0x12, args.buffer.data[3]);
		assertEquals(0x34, args.buffer.data[4]);
	}

	/** A connection whose stream holds one packet: the opcode bytes ciphered with seeds, a two-byte length, the body. */
	private static PacketSender sending(int[] seeds, byte[] body, int... opcode) {
		SeededRandom cipher = new SeededRandom(seeds);
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		for (int part : opcode) {
			packet.write(part + cipher.nextInt());
		}
		packet.write(0);
		packet.write(body.length);
		packet.write(body, 0, body.length);
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet.toByteArray()), "localhost", 0);
		return sender;
	}

	/** A GAME_MESSAGE of type 4 (a one-byte smart), no name: the message goes to the ring of type 4. */
	@Test
	void aGameMessageGoesToTheRingOfItsType() throws Exception {
		byte[] body = { 4, 0, 0, 0, 0, 0, 'o', (byte) 0x81, 'k', 0 }; // type, flags, no name, the text (0x81: undefined)
		PacketSender sender = sending(new int[] { 3, 1, 4, 1 }, body, 128, 167); // GAME_MESSAGE (167), two-byte opcode
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		EntryRing ring = (EntryRing) ChatMessages.pendingByIndex.get(4);
		assertEquals("o?k", ring.entries[0].description);
		// A second message of the type goes first, and the earlier one moves down one place.
		// It has a name and a display name (name flags 3): the line holds the name, then the display name.
		assertTrue(PersistentLruCache.processPacket(sending(new int[] { 2, 7, 1, 8 }, new byte[] { 4, 0, 0, 0, 0, 3, 'A', 0, 'B', 0, 'y', 'e', 's', 0 }, 128, 167), 0));
		assertEquals("o?k", ring.entries[1].description);
		assertEquals("A", ring.entries[0].key);
		assertEquals("B", ring.entries[0].label);
		// The chat scripts' next-id op (DefinitionCache2's call) finds the first line and walks on to the second.
		assertEquals(ring.entries[0].typeId * 1312978179, EntityDefinition.getTemplateIndex(ring.entries[1].typeId * 1312978179, 0));
		// A third with a name alone (name flags 1): no display name follows, the line shows the name as both.
		assertTrue(PersistentLruCache.processPacket(sending(new int[] { 5, 6, 7, 8 }, new byte[] { 4, 0, 0, 0, 0, 1, 'N', 0, 'h', 'i', 0 }, 128, 167), 0));
		assertEquals("hi", ring.entries[0].description);
		assertEquals("N", ring.entries[0].label);
	}

	@Test
	void aLengthPastTheDataReadsAsTheFallbackText() {
		ByteBuffer2 buffer = new ByteBuffer2(new byte[] {100, 0});
		assertEquals("Cabbage", PacketWriter.readString(buffer));
	}

	/** A clan channel (count and index in the smart form writeSmart writes), a change to it, then its message; a restricted, unverified account's is zapped; then a system message of the channel. */
	@Test
	void aClanMessageShowsInTheChannelHeld() throws Exception {
		ByteBuffer2 message = new ByteBuffer2(64);
		int length = PacketWriter.writeStringPrefixed(message, "<yo");
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		int[] seeds = { 7, 7, 7, 7 };
		SeededRandom cipher = new SeededRandom(seeds);
		byte[][] bodies = {
				// BROADCAST (128, two opcode bytes): "Sys", then the text, taking its table size or the rest is misread
				{ 'S', 'y', 's', 0 },
				// CLAN_CHANNEL_FULL (123): own channel "Clan", 2 members (name, rank, world)
				{ 0, 'C', 'l', 'a', 'n', 0, 2, 'B', 'o', 'b', 0, 1, 0, 1, 'P', 'a', 'l', 0, 0, 0, 1 },
				// CLAN_CHANNEL_DELTA (165): own channel, remove member 0, end
				{ 0, 2, 0, 0 },
				// CLAN_MESSAGE (122): own channel, "Bob", message id, rank 3 (icon 8), then the text
				{ 0, 'B', 'o', 'b', 0, 0, 0, 0x12, 0x34, 0x57, 3 },
				// CLAN_MESSAGE again (another id, rank 4: icon 9) to a restricted, unverified account: zapped, as a private message is
				{ 0, 'B', 'o', 'b', 0, 0, 0, 0x12, 0x34, 0x58, 4 },
				// CLAN_SYSTEM_MESSAGE (166): own channel, message id, then the text
				{ 0, 0, 0, 0x12, 0x34, 0x60 } };
		int[] opcodes = { 128, 123, 165, 122, 122, 166 };
		for (int i = 0; i < 6; i++) {
			if (opcodes[i] >= 128) { // a two-byte opcode: its high part + 128, then its low byte
				packet.write(128 + (opcodes[i] >> 8) + cipher.nextInt());
			}
			packet.write(opcodes[i] + cipher.nextInt());
			boolean text = i == 0 || i >= 3;
			int size = bodies[i].length + (text ? length : 0);
			packet.write(size >> 8);
			packet.write(size);
			packet.write(bodies[i]);
			if (text) {
				packet.write(message.data, 0, length);
			}
		}
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet.toByteArray()), "localhost", 0);
		for (int i = 0; i < 4; i++) {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
		}
		assertEquals(1, Options.ownChannel.count * -1365556533);
		assertEquals("Pal", Options.ownChannel.entries[0].label);
		ActionEntry entry = ChatMessages.getHashEntry(44, 0);
		assertEquals("<img=8>Bob", entry.key);
		assertEquals("<lt>yo", entry.description); // a player's bracket is drawn as one, not read as a tag
		assertEquals("Clan", entry.value);
		processRestricted(sender);
		assertSame(entry, ChatMessages.getHashEntry(44, 0));
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals("<yo", ChatMessages.getHashEntry(46, 0).description); // a system message is not filtered
		assertEquals("Clan", ChatMessages.getHashEntry(46, 0).value);
	}

	/** Handles the sender's packet while the account is restricted and unverified. */
	private static void processRestricted(PacketSender sender) throws Exception {
		client.restricted = true;
		client.verified = false;
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
		} finally {
			client.restricted = false;
		}
	}
}
