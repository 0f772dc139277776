package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The vars' (and the stats') stores and readers: what a packet or the client sets, and where it is read back. */
class VarsTest {

	/**
	 * SET_VARP_SMALL (23): var 300 (as readShortOffset2 reads it) set to value (+ 128). The var packets ahead of it each
	 * take their table size, or 23 is read from the wrong bytes: RESET_VARS (136), SET_VARP_LARGE (21: 0, then var 300
	 * low byte first), SET_VARBIT_SMALL (82) and SET_VARBIT_LARGE (108) of varbit 7 to 0, VAR_CACHE_INIT (104),
	 * VAR_CACHE_SET (113: a two-byte size, var 0 of the client's table = 0), VAR_CACHE_CLEAR (137).
	 */
	static void setVar(int value) throws Exception {
		AbstractValueTable table = Messages.valueTable;
		// Var 0 of the client's table is an INT; varbit 7 is bits 0..1 of var 300 (domain 5).
		Messages.valueTable = new ClientSource(null, ActionType.GROUP_FOUR, null, MemoryArchive.inGroup(4, 0, (byte) 1, (byte) 0, (byte) 0));
		ModelLoader varbits = varbit7(Loaders.source, 300, 0, 1);
		try {
			int[][] packets = { { 136 }, { 21, 0, 0, 0, 0, 44, 1 }, { 82, 0, 7 + 128, 0, 0, 0, 0 }, { 108, 7, 0, 128 }, { 104 },
					{ 113, 0, 6, 0, 0, 0, 0, 0, 0 }, { 137 }, { 23, 300 >> 8, (300 + 128) & 255, value + 128 } };
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), packets);
			for (int[] packet : packets) {
				assertTrue(PersistentLruCache.processPacket(sender, 0));
			}
		} finally {
			Messages.valueTable = table;
			ModelData.assetLoader = varbits;
		}
	}

	/** Varbit 7 (config group 14) as the loader gives it (ModelData.assetLoader): bits low..high of var of table's domain. Returns the loader it replaced. */
	static ModelLoader varbit7(AbstractValueTable table, int var, int low, int high) {
		ModelLoader held = ModelData.assetLoader;
		ModelData.assetLoader = new ModelLoader(ClientContext.DEFAULT, null, MemoryArchive.inGroup(14, 7, (byte) 1, (byte) table.key.getId(), (byte) (var >> 8), (byte) var,
				(byte) 2, (byte) low, (byte) high, (byte) 0), java.util.Map.of(table.key, table));
		return held;
	}

	@Test
	void aVarValuePastTheLocsTransformsShowsNothing() throws Exception {
		ScriptTest.playerVars();
		Loaders.source.getDefinition(300, 0).handler = HandlerType.INT;
		// Loc 5: opcode 77, no varbit, var 300, count 2, locs 100..102 for the values 0..2.
		DefinitionCache2 locs = new DefinitionCache2(null, null, false,
				MemoryArchive.withFile(5, (byte) 77, (byte) 255, (byte) 255, (byte) 1, (byte) 44, (byte) 2, (byte) 0, (byte) 100, (byte) 0, (byte) 101, (byte) 0, (byte) 102, (byte) 0), null);
		EntityDef loc = locs.getDefinition(5, 0);
		setVar(0);
		assertEquals(100, loc.resolveTransform(Constants2.activeContext, Constants2.activeContext, 0).id * -358448249);
		setVar(2);
		assertEquals(102, loc.resolveTransform(Constants2.activeContext, Constants2.activeContext, 0).id * -358448249);
		// As the npc, area and other var-picked types decode theirs: past the last value, the default (none).
		setVar(4);
		assertNull(loc.resolveTransform(Constants2.activeContext, Constants2.activeContext, 0));
	}

	/** A value too wide for a varbit's bits (StatusHolder.setVarbit, SET_VARBIT's setter) is reported under the varbit's id. */
	@Test
	void aValueTooWideForAVarbitIsReportedUnderTheVarbitsId() {
		ScriptTest.playerVars();
		FileEntry varbit = new FileEntry();
		varbit.id = 77 * 1778594603;
		varbit.baseVar = Loaders.source.getDefinition(301, 0);
		varbit.baseVar.handler = HandlerType.INT;
		// Bits 1..2 of var 301, which holds 8 (bit 3).
		varbit.startBit = 1;
		varbit.endBit = 2;
		Constants2.activeContext.index.setVarp(varbit.baseVar, 8, 0);
		java.io.PrintStream console = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(printed, true));
		try {
			Constants2.activeContext.index.setVarbit(varbit, 9, 0);
		} finally {
			System.setOut(console);
		}
		assertTrue(printed.toString().trim().endsWith("| 77"), printed.toString());
		// A value that fits goes into those bits alone.
		Constants2.activeContext.index.setVarbit(varbit, 3, 0);
		assertEquals(14, Constants2.activeContext.getComponentY(varbit.baseVar, 0));
		assertEquals(3, Constants2.activeContext.getLeftOffset(varbit));
	}

	/**
	 * The script op that takes the saved vars again (ActionType.sendClientMessage) reads preferences file "2" into the
	 * vars, as the start's loads (stage THIRTEEN, the same call) do: it opens the file as they do
	 * (no save's flag) and calls the int-guarded reader; it wrote the vars over the file.
	 */
	@Test
	void theSavedVarsAreTakenAgainByTheScriptOp(@TempDir File dir) throws Exception {
		AbstractValueTable table = Messages.valueTable;
		DirtyFieldSync state = StoreFile.renderState;
		Messages.valueTable = new ClientSource(null, ActionType.GROUP_FOUR, null, MemoryArchive.inGroup(4, 3, (byte) 0));
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		try {
			BaseComponent var = Messages.valueTable.getDefinition(2, 0);
			var.handler = HandlerType.INT;
			StoreFile.renderState = new DirtyFieldSync(Messages.valueTable);
			StoreFile.renderState.setIntPair(var, 77, 0);
			ScriptOps8.openFrame(0);
			StoreFile.renderState.setIntPair(var, 5, 0);
			ObjectLoader.runSendPending(null, (byte) 0);
			assertEquals(77, StoreFile.renderState.getComponentY(var, 0));
		} finally {
			Messages.valueTable = table;
			StoreFile.renderState = state;
			ClientSync.cacheFile = null;
		}
	}

	/**
	 * A tracked var changed after the first SYNC_UPDATE batch went out is sent by a later game tick: the sync's
	 * batch must be released once fully sent, or no new batch is ever made (DirtyFieldSync.trimPendingIfDone).
	 */
	@Test
	void aVarChangedAfterTheFirstSyncBatchIsSentByALaterTick() throws Exception {
		// Var 0 of the client's table: type INT (opcode 1, id 0), mode TRACKED (opcode 2, id 1).
		String[] sent = syncTicks(MemoryArchive.inGroup(4, 0, (byte) 1, (byte) 0, (byte) 2, (byte) 1, (byte) 0), 2,
				tick -> StoreFile.renderState.setIntPair(Messages.valueTable.getDefinition(0, 0), 5 + tick, 0));
		// After the opcode: the size of the rest (7), the last-part flag (1), then the entry (id 0, then the int).
		assertEquals("0007" + "01" + "0000" + "00000005", sent[0]);
		assertEquals("0007" + "01" + "0000" + "00000006", sent[1]);
	}

	/**
	 * A batch past 1500 bytes goes out in parts, one a tick a second apart: the bytes queued ahead of it on the
	 * connection count, an entry that reaches the limit goes in, one that would cross it waits for the next part,
	 * and only the last part is flagged 1.
	 */
	@Test
	void aSyncBatchPast1500BytesGoesOutInParts() throws Exception {
		// Vars 0..2 LONG (handler 3), 247 and 249 STRING (2), the rest INT, all TRACKED.
		byte[][] vars = new byte[250][];
		for (int i = 0; i < 250; i++)
			vars[i] = new byte[] { 1, (byte) (i < 3 ? 3 : i == 247 || i == 249 ? 2 : 0), 2, 1, 0 };
		boolean focus = UiEventQueue.enabled;
		String[] sent;
		try {
			sent = syncTicks(MemoryArchive.inGroupFiles(4, vars), 2, tick -> {
				// The focus flag changed: WINDOW_MODE (2 bytes) is queued ahead of the sync.
				UiEventQueue.enabled = !NodeTable.debugEnabled;
				// Each var set as the script's var op sets it (ScriptRunner2: setLongValue, setObjectSlot, setIntPair).
				for (int i = 0; tick == 0 && i < 250; i++) {
					BaseComponent var = Messages.valueTable.getDefinition(i, 0);
					if (i < 3)
						StoreFile.renderState.setLongValue(var, 5L);
					else if (i == 247) {
						// Changed and back to "": still sent, in 4 bytes.
						StoreFile.renderState.setObjectSlot(var, "x", 0);
						StoreFile.renderState.setObjectSlot(var, "", 0);
					} else if (i == 249)
						StoreFile.renderState.setObjectSlot(var, "hi", 0); // 0, its bytes, 0
					else
						StoreFile.renderState.setIntPair(var, 5, 0);
				}
			});
		} finally {
			UiEventQueue.enabled = focus;
		}
		// 2 queued, then opcode, size and flag (4 bytes), 3 longs (10 bytes each) and 244 ints (6 each): 1500.
		assertEquals("05d7" + "00", sent[0].substring(0, 6));
		assertEquals("0011" + "01" + "00f7" + "0000" + "00f8" + "00000005" + "00f9" + "00686900", sent[1]);
	}

	/**
	 * The SYNC_UPDATE bodies (after the opcode) that ticks of the game send, one a tick, with the client's var table
	 * read from vars; before each tick, set changes vars, and every tick after the first waits out the sync's second.
	 */
	private static String[] syncTicks(FileStore2 vars, int ticks, java.util.function.IntConsumer set) {
		AbstractValueTable table = Messages.valueTable;
		PacketSender lobby = client.lobbyConnection;
		Messages.valueTable = new ClientSource(null, ActionType.GROUP_FOUR, null, vars);
		String[] sent = new String[ticks];
		try {
			CameraShakePacketTest.inGame(() -> {
				// The harness's game connection has no stream, so the sync sends on the lobby connection.
				client.lobbyConnection = client.connection;
				StoreFile.renderState = new DirtyFieldSync(Messages.valueTable);
				for (int tick = 0; tick < ticks; tick++) {
					set.accept(tick);
					// Game mode 4 (no cutscene step, no interaction check).
					client.gameMode = 4 * 1024765003;
					// The queue went out.
					client.connection.clearQueue();
					// The sync sends at most one chunk a second.
					try {
						Thread.sleep(tick > 0 ? 1100 : 0);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
					ClientState2.processFrame(0);
					for (OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0); packet != null; packet = (OutgoingPacket) client.connection.queue.next(0))
						if (packet.type == PacketType.SYNC_UPDATE) {
							KeyEventBatchTest.assertFramed(packet);
							sent[tick] = java.util.HexFormat.of().formatHex(packet.buffer.data, 1, packet.length * 794509657);
						}
				}
			});
		} finally {
			Messages.valueTable = table;
			client.lobbyConnection = lobby;
		}
		return sent;
	}

	@Test
	void aGroupMembersVarsAreCopiedWithTheMember() throws Exception {
		ScriptTest.playerVars();
		Loaders.source.getDefinition(300, 0).handler = HandlerType.INT;
		if (CacheReader.sharedSource == null) {
			CacheReader.sharedSource = new EntryTable(MemoryArchive.empty());
		}
		// A member record: flags, no parts, one var (300 = 55), count, slot, model, rank.
		ObjectDefinition member = new ObjectDefinition(new ByteBuffer2(new byte[] { 0, 0, 0, 1, 1, 44, 0, 0, 0, 55, 0, 1, 0, 0, 0 }), false, false, client.typeCache);
		ObjectDefinition slot = new ObjectDefinition(new ByteBuffer2(new byte[] { 0, 0, 0, 0, 0, 1, 0, 0, 0 }), false, false, client.typeCache);
		slot.copyFrom(member, 0);
		assertEquals(55, ((EntityNode) slot.fields.values.findNode(300)).value);
	}

	@Test
	void aGroupMembersVarsAreReadWithThePlayersVarTable() throws Exception {
		ObjectGroup current = PersistentLruCache.currentGroup;
		ClientSource groupVars = VariableAccessor.source;
		VariableAccessor.source = new ClientSource(null, ActionType.GROUP_TEN, null, MemoryArchive.inGroup(10, 3, (byte) 0));
		VariableAccessor.source.getDefinition(2, 0).handler = HandlerType.INT;
		PersistentLruCache.currentGroup = groupOfOne();
		assertEquals(0, PersistentLruCache.currentGroup.getBestIndex(0)); // its one member, of slot 0, is the best
		Loaders.source.getDefinition(300, 0).handler = HandlerType.INT;
		// Varbit 7: bits 0..1 of the group's var 2 (domain 10).
		ModelLoader varbits = varbit7(VariableAccessor.source, 2, 0, 1);
		try {
			// GROUP_DELTA (80, a two-byte size) of the group's id and counter (0), with its entries in stream order: type 12,
			// the group's var 2 = 7; type 1, a member added (255: no key; no name, visible, count 1, slot 9); type 5, member 0's
			// slot = 9; type 14, member 1's rank = 3; type 6, member 0's count = 300 (shown); type 7, member 1 hidden; type 11,
			// member 1 takes an active record's values; type 13, varbit 7 = 2 (var 2: 7 -> 6). Then GROUP_VARS (175, two opcode
			// bytes, a two-byte size): member 0, reset, var 300 = 55; then member 0 reset again with no var.
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 80, 0, 67, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 12, 0, 2, 0, 0, 0, 7,
					1, 255, 0, 2, 0, 0, 0, 0, 1, 9, 0, 0, 5, 0, 0, 9, 14, 0, 1, 3, 6, 0, 0, 1, 44, 7, 0, 1, 11, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 13, 0, 7, 0, 0, 0, 2, 0 },
					new int[] { 175, 0, 9, 0, 0, 1, 1, 44, 0, 0, 0, 55 }, new int[] { 175, 0, 3, 0, 0, 1 });
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			ObjectDefinition first = PersistentLruCache.currentGroup.getItem(0, (byte) 0), added = PersistentLruCache.currentGroup.getItem(1, (byte) 0);
			// The best member is the first of the highest slot, picked again after each slot change.
			assertEquals(0, PersistentLruCache.currentGroup.getBestIndex(0));
			assertEquals(9, first.getSlot());
			assertEquals(300, first.getCount());
			assertTrue(first.isVisible());
			assertEquals(3, added.getRank());
			assertFalse(added.isVisible());
			assertTrue(added.isActive());
			assertEquals(9, added.getSlot());
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			FieldSet vars = PersistentLruCache.currentGroup.getItem(0, (byte) 0).getOverlay(0);
			assertEquals(55, ((EntityNode) vars.values.findNode(300)).value);
			assertEquals(6, PersistentLruCache.currentGroup.newHandle(0).getComponentY(VariableAccessor.source.getDefinition(2, 0), 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNull(PersistentLruCache.currentGroup.getItem(0, (byte) 0).getOverlay(0).values.findNode(300)); // the reset drops 55
		} finally {
			ModelData.assetLoader = varbits;
			PersistentLruCache.currentGroup = current;
			VariableAccessor.source = groupVars;
		}
	}

	@Test
	void theLogoutDropsTheGroupAsItDropsTheClanChannels() throws Exception {
		// A group of one member, and an own clan channel ("C", no members).
		PersistentLruCache.currentGroup = groupOfOne();
		Options.ownChannel = new ClanChannel(new ByteBuffer2(new byte[] { 'C', 0, 0 }));
		// A typed password and a camera shake, which the logout's reset drops too.
		LoginManager.password = "pw";
		client.shakeEnabled[0] = true;
		PacketSender manager = Constants2.manager;
		Constants2.manager = new PacketSender();
		try {
			// The logout's reset (SpriteJob.resetClientState ends with it).
			BufferedStreamWriter.resetClient(-900682037);
			assertNull(Options.ownChannel);
			assertNull(PersistentLruCache.currentGroup);
			assertEquals("", LoginManager.password);
			assertFalse(client.shakeEnabled[0]);
		} finally {
			Constants2.manager = manager;
		}
	}

	@Test
	void aStatUpdateSetsTheLevelAndTheExperienceTheirReadersRead() throws Exception {
		ScriptTest.playerVars();
		SlotTable before = Constants2.activeContext;
		// The stat table (opcode 1, one stat: id 0, 99 levels, no flags, enabled) and the player's one stat, as
		// LoginManager.resetWorldState makes it.
		EntryTable stats = new EntryTable(MemoryArchive.withFile(PacketType2.REFRESH.id * 1489786023, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 99, (byte) 0, (byte) 1, (byte) 0));
		Constants2.activeContext = new SlotTable(Loaders.source, null, 1);
		Constants2.activeContext.slots[0] = new ScrollLimiter(stats.getEntry(0, 0), false);
		try {
			// SKILL_UPDATE (79): stat 0, level 37 (+ 128), experience 13363 (0x3433 in readIntMixed2's order).
			int[] seeds = { 17, 18, 19, 20 };
			byte[] packet = { (byte) (79 + new SeededRandom(seeds).nextInt()), 0, (byte) (37 + 128), 0, 0, 0x33, 0x34 };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			// The script op pushes the level; a requirement reads the level of the experience (13363 is level 30's).
			ScriptState state = new ScriptState();
			state.intStackSize = 1649055365;
			ViewMode.pushStackHashOf(state, 0);
			assertEquals(37, state.intStack[0]);
			assertEquals(30, Constants2.activeContext.getStatLevel(0, 0));
		} finally {
			Constants2.activeContext = before;
		}
	}

	/**
	 * A group (version 1, no flags, counter, time, no name, id, int, long) of one member with no vars, with the
	 * loader's var tables its members read (empty archives: the client's, domain 4, and the group's, domain 10).
	 */
	static ObjectGroup groupOfOne() {
		ScriptTest.playerVars();
		if (CacheReader.sharedSource == null) {
			CacheReader.sharedSource = new EntryTable(MemoryArchive.empty());
		}
		if (Messages.valueTable == null) {
			Messages.valueTable = new ClientSource(null, ActionType.GROUP_FOUR, null, MemoryArchive.empty());
		}
		if (VariableAccessor.source == null) {
			VariableAccessor.source = new ClientSource(null, ActionType.GROUP_TEN, null, MemoryArchive.empty());
		}
		byte[] group = new byte[44];
		group[0] = 1;
		group[30] = 1;
		System.arraycopy(new byte[] { 0, 0, 0, 0, 0, 1, 0, 0, 0 }, 0, group, 31, 9);
		return new ObjectGroup(0L, new ByteBuffer2(group), true, client.typeCache);
	}
}
