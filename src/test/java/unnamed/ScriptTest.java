package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Client scripts: ObjectDecoder decodes a script, OpacitySource.executeScript runs it. */
class ScriptTest {

	interface Ops {
		void write(DataOutputStream out) throws IOException;
	}

	/** A script's bytes: its name, its ops and END, then the header (op count, six shorts) and no tables. */
	static byte[] script(String name, int opCount, Ops ops) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes(name + "\0");
		// Ops are indices into ResourceLoader3.getAllCommands, each followed by its operand.
		ops.write(out);
		out.writeShort(IdConstant.END.id * 181329);
		out.writeByte(0);
		out.writeInt(opCount);
		for (int i = 0; i < 6; i++)
			out.writeShort(0);
		// The table section (no tables) and its length.
		out.writeByte(0);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	/** The push script (pushBytes) decoded, as script id 42. */
	static ObjectDecoder pushScript() throws IOException {
		ObjectDecoder script = new ObjectDecoder(new ByteBuffer2(pushBytes()), null);
		// Read as key * -1217890216061950703L: script id 42.
		script.key = -7197577879541009014L;
		return script;
	}

	/** Op stream of three constant pushes (int 7, string "hi", long 123456789012) and END. */
	static byte[] pushBytes() throws IOException {
		return script("push", 4, out -> {
			out.writeShort(IdConstant.CONSTANT.id * 181329);
			out.writeByte(0);
			out.writeInt(7);
			out.writeShort(IdConstant.CONSTANT.id * 181329);
			out.writeByte(2);
			out.writeBytes("hi\0");
			out.writeShort(IdConstant.CONSTANT.id * 181329);
			out.writeByte(3);
			out.writeLong(123456789012L);
		});
	}

	/** The player's var table (empty archive) and variables, as the loader makes them before scripts run. */
	@BeforeAll
	static void playerVars() {
		if (Constants2.activeContext == null) {
			Loaders.source = new ClientSourceB(null, ActionType.GROUP_FIVE, null, MemoryArchive.empty());
			Constants2.activeContext = new SlotTable(Loaders.source, null, 0);
		}
	}

	/** Runs the push script with maxOps; returns what it printed (a failure's report). */
	static String run(int maxOps, ScriptState state) throws IOException {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			OpacitySource.executeScript(pushScript(), maxOps, state, 0);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	@Test
	void constantPushesLeaveTheirValuesOnTheStacks() throws IOException {
		ScriptState state = new ScriptState();
		// END ends the run: nothing is reported.
		assertEquals("", run(100, state));
		assertEquals(1, state.intStackSize * 2086400589);
		assertEquals(7, state.intStack[0]);
		assertEquals(1, state.objectStackSize * -237077345);
		assertEquals("hi", state.stringStack[0]);
		assertEquals(1, state.longSp * -405321665);
		assertEquals(123456789012L, state.longStack[0]);
	}

	@Test
	void goingPastMaxOpsIsReportedAndDoesNotThrow() throws IOException {
		ScriptState state = new ScriptState();
		String report = run(1, state);
		// Only the first op ran; the report names the script and the last op run (the int push).
		assertEquals(1, state.intStackSize * 2086400589);
		assertEquals(0, state.objectStackSize * -237077345);
		assertTrue(report.startsWith("Error: "), report);
		assertTrue(report.trim().endsWith(" | 42 " + IdConstant.INT_CONSTANT.id * 181329), report);
	}

	@Test
	void aScriptFromTheArchiveNamesAVarOfAnyDomain() throws IOException {
		// The loader's table of domain 6 and the source scripts resolve their vars through, as the loader makes them.
		BlendTier.source = new ClientSource(null, ActionType.GROUP_SIX, null, MemoryArchive.empty());
		CacheBase.sources = UrlResource.indexByKey(new AbstractValueTable[] { BlendTier.source }, (byte) 0);
		SceneTiles.sceneLoader = new SceneLoader();
		// Script 0 reads var 7 of domain 6 (TYPED_OBJECT: domain, var, action-values operand) after an op of a
		// one-byte operand (ID_0, the command table's first, without the wide-operand flag).
		Archives.files = MemoryArchive.withFile(0, script("six", 3, out -> {
			out.writeShort(IdConstant.ID_0.id * 181329);
			out.writeByte(9);
			out.writeShort(IdConstant.TYPED_OBJECT.id * 181329);
			out.writeByte(6);
			out.writeShort(7);
			out.writeByte(0);
		}));
		assertSame(BlendTier.source.getDefinition(7, 0), IdConstant.loadDefinition(0, 0).constants[1]);
	}

	/** A script reads a client var (domain 4) from the client's var store, as the interpreter maps that domain, and reads and sets a varbit. */
	@Test
	void aScriptReadsAClientVar() throws IOException {
		playerVars();
		java.util.Map sources = CacheBase.sources;
		ClientSource four = new ClientSource(null, ActionType.GROUP_FOUR, null, MemoryArchive.inGroup(4, 3, (byte) 0));
		ClientSource seven = new ClientSource(null, ActionType.GROUP_SEVEN, null, MemoryArchive.inGroup(7, 3, (byte) 0));
		CacheBase.sources = UrlResource.indexByKey(new AbstractValueTable[] { four, seven }, (byte) 0);
		SceneTiles.sceneLoader = new SceneLoader();
		four.getDefinition(2, 0).handler = HandlerType.INT;
		seven.getDefinition(2, 0).handler = HandlerType.INT;
		DirtyFieldSync held = StoreFile.renderState;
		ValueAccessor heldSeven = ConfigHolder.defaultValue;
		FileStore2 scripts = Archives.files;
		// Varbit 7: bits 2..3 of var 302 (domain 5), which holds 13.
		ModelLoader varbits = VarsTest.varbit7(Loaders.source, 302, 2, 3);
		Loaders.source.getDefinition(302, 0).handler = HandlerType.INT;
		Constants2.activeContext.index.setVarp(Loaders.source.getDefinition(302, 0), 13, 0);
		four.getDefinition(3, 0).handler = HandlerType.STRING;
		four.getDefinition(3, 0).status = FieldMode.TRACKED;
		StoreFile.renderState = new DirtyFieldSync(four);
		StoreFile.renderState.setIntPair(four.getDefinition(2, 0), 77, 0);
		ConfigHolder.defaultValue = new SyncBase(seven);
		ConfigHolder.defaultValue.setIntPair(seven.getDefinition(2, 0), 55, 0);
		// A string of 81 characters into var 3 of domain 4 (TYPED_OBJECT_PARAM) and read back, then var 2 of domain 4,
		// then var 2 of domain 7; then varbit 7 read (TILE_OBJECT: varbit, action-values operand), set to 2 (INT_CONSTANT, TILE_OBJECT_PARAM).
		Archives.files = MemoryArchive.withFile(0, script("four", 9, out -> {
			out.writeShort(IdConstant.CONSTANT.id * 181329);
			out.writeByte(2);
			out.writeBytes("x".repeat(80) + "y\0");
			for (IdConstant op : new IdConstant[] { IdConstant.TYPED_OBJECT_PARAM, IdConstant.TYPED_OBJECT }) {
				out.writeShort(op.id * 181329);
				out.writeByte(4);
				out.writeShort(3);
				out.writeByte(0);
			}
			for (int domain : new int[] { 4, 7 }) {
				out.writeShort(IdConstant.TYPED_OBJECT.id * 181329);
				out.writeByte(domain);
				out.writeShort(2);
				out.writeByte(0);
			}
			for (IdConstant op : new IdConstant[] { IdConstant.TILE_OBJECT, IdConstant.INT_CONSTANT, IdConstant.TILE_OBJECT_PARAM }) {
				out.writeShort(op.id * 181329);
				if (op == IdConstant.INT_CONSTANT) {
					out.writeInt(2); // a wide-operand op: its operand is four bytes
				} else {
					out.writeShort(7);
					out.writeByte(0);
				}
			}
		}));
		DefinitionLoader.cache.clear();
		ScriptState state = new ScriptState();
		try {
			OpacitySource.executeScript(IdConstant.loadDefinition(0, 0), 100, state, 0);
			// The string set over the var's other value is marked for the next sync batch.
			assertTrue(StoreFile.renderState.dirtyIndices.contains(3));
		} finally {
			StoreFile.renderState = held;
			ConfigHolder.defaultValue = heldSeven;
			Archives.files = scripts;
			ModelData.assetLoader = varbits;
			CacheBase.sources = sources;
			DefinitionLoader.cache.clear();
		}
		assertEquals(77, state.intStack[0]);
		assertEquals(55, state.intStack[1]);
		// Bits 2..3 of 13 (0b1101) are 3; 2 written there leaves 9 (0b1001).
		assertEquals(3, state.intStack[2]);
		assertEquals(9, Constants2.activeContext.index.componentIndex(Loaders.source.getDefinition(302, 0), 0));
		assertEquals("x".repeat(80), state.stringStack[0]); // a tracked client string var keeps 80 characters
	}

	@Test
	void aScriptReadsThePlayerVarTheServerSet() throws Exception {
		// The var's type: the empty archive gives none, the player's table caches this one.
		Loaders.source.getDefinition(300, 0).handler = HandlerType.INT;
		int[] seeds = { 5, 6, 7, 8 };
		// SET_VARP_SMALL (23): the id (300) as readShortOffset2 reads it, the value 77 + 128.
		byte[] packet = { (byte) (23 + new SeededRandom(seeds).nextInt()), (byte) (300 >> 8), (byte) (300 + 128), (byte) (77 + 128) };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		// Script ops on var 300 of the player domain (GROUP_FIVE, id 5), from actionValues: read it,
		// push 4, pop it into the var (TYPED_OBJECT_PARAM), read it twice (a failed op ends the script).
		byte[] bytes = script("var", 6, out -> {
			for (IdConstant op : new IdConstant[] { IdConstant.TYPED_OBJECT, IdConstant.CONSTANT, IdConstant.TYPED_OBJECT_PARAM, IdConstant.TYPED_OBJECT, IdConstant.TYPED_OBJECT }) {
				out.writeShort(op.id * 181329);
				if (op == IdConstant.CONSTANT) {
					out.writeByte(0);
					out.writeInt(4);
				} else {
					out.writeByte(5);
					out.writeShort(300);
					out.writeByte(0);
				}
			}
		});
		ScriptState state = new ScriptState();
		OpacitySource.executeScript(new ObjectDecoder(new ByteBuffer2(bytes), Constants2.activeContext), 100, state, 0);
		assertEquals(3, state.intStackSize * 2086400589);
		assertEquals(77, state.intStack[0]);
		assertEquals(4, state.intStack[1]);
		assertEquals(4, state.intStack[2]);
	}

	@Test
	void theIndexedValueOpReadsTheDefinitionsIntList() {
		// Definition 0 of the config group the registry loads (13): op 10, the int list 7, 9, 11.
		byte[] record = { 10, 3, 0, 0, 0, 7, 0, 0, 0, 9, 0, 0, 0, 11, 0 };
		ResourceIndex registry = DefinitionRegistry.registry;
		DefinitionRegistry.registry = new ResourceIndex(null, null, MemoryArchive.inGroup(13, 0, record), true);
		ScriptState state = new ScriptState();
		// Definition 0, index 1: one int is left, the list's second value.
		state.intStack[0] = 0;
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		try {
			ScriptOps5.popIndexedValue(state, 0);
		} finally {
			DefinitionRegistry.registry = registry;
		}
		assertEquals(1, state.intStackSize * 2086400589);
		assertEquals(9, state.intStack[0]);
	}

	@Test
	void theRandomPowerOpPastItsLimitLeavesOneValue() {
		// Two operands in, one result out: the second past 700 makes the result 256, not 256 and a random power
		// beside it (the value above them, -100, would give 2^7 as the second).
		ScriptState state = new ScriptState();
		state.intStack[0] = 100;
		state.intStack[1] = 800;
		state.intStack[2] = -100;
		state.intStackSize = 2 * 1649055365;
		MapHints.opRandomPower(state, 0);
		assertEquals(1, state.intStackSize * 2086400589);
		assertEquals(256, state.intStack[0]);
	}

	/**
	 * Both string-pair ops write a length as wide as their packet types frame it; ListenerAdapter.runSendPair
	 * lets 500 characters a string through, so its packet takes a short length; the length is the sum of both
	 * strings' (500 and 499 characters).
	 */
	@Test
	void bothStringPairOpsWriteTheLengthTheirPacketTypesFrame() {
		// No game connection with a stream in this class: either op's packet goes to this sender.
		PacketSender lobby = client.lobbyConnection, game = client.connection;
		PacketSender sender = client.lobbyConnection = client.connection = new PacketSender();
		sender.cipher = new SeededRandom(new int[4]);
		ScriptState state = new ScriptState();
		state.intStack[0] = 77;
		state.intStackSize = 1649055365; // one int
		state.stringStack[0] = "a".repeat(500);
		state.stringStack[1] = "b".repeat(499);
		state.objectStackSize = 2 * 727162719; // two strings
		try {
			ListenerAdapter.runSendPair(state, (byte) 0);
			// Above them, a pair whose second string has 500 characters goes out too.
			state.stringStack[2] = "c";
			state.stringStack[3] = "d".repeat(500);
			state.objectStackSize = 4 * 727162719;
			state.intStackSize = 1649055365; // the int again
			ListenerAdapter.runSendPair(state, (byte) 0);
			state.objectStackSize = 2 * 727162719; // the same two strings again
			ObjectDefinition3.sendLoginRequest(state, 0);
		} finally {
			client.lobbyConnection = lobby;
			client.connection = game;
		}
		// The body: the int (runSendPair's alone) and both strings with their ends.
		OutgoingPacket packet = (OutgoingPacket) sender.queue.first(0);
		byte[] pair = packet.buffer.data;
		assertEquals(77, pair[3] << 24 | pair[4] << 16 | pair[5] << 8 | pair[6]);
		assertEquals('a', pair[7 + 499]);
		assertEquals('b', pair[7 + 501 + 498]);
		// sendLoginRequest writes the string it pops first (the top, b) first, then a.
		byte[] login = ((OutgoingPacket) sender.queue.peekLast(0)).buffer.data;
		assertEquals('b', login[3]);
		assertEquals('a', login[3 + 500 + 499]);
		for (int body : new int[] {1005, 507, 1001}) {
			byte[] data = packet.buffer.data;
			int framed = packet.expectedSize * 1214594875 == -2 ? (data[1] & 0xff) << 8 | data[2] & 0xff : data[1] & 0xff;
			assertEquals(body, framed);
			packet = (OutgoingPacket) sender.queue.next(0);
		}
	}

	/** The ops that send the string they pop (a number input, a string input, a script string, a string command, a flagged message) go out framed, each under its own opcode; the message's flags byte packs the popped ints that are 1 as bits 1, 2, 4. */
	@Test
	void theOpsSendingThePoppedStringGoOutFramedApart() {
		ScriptState state = new ScriptState();
		KeyEventBatchTest.assertFramedApart(op -> {
			client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
			state.stringStack[0] = "12";
			state.objectStackSize = 727162719; // one string
			state.intStackSize = 3 * 1649055365; // and three ints
			if (op == 0)
				ScriptHandler.sendStringToServer(state, 0);
			else if (op == 1)
				ObjectLinkSync.sendStringPacket(state, 0);
			else if (op == 2)
				ConfigLoader.sendString(state, 0);
			else if (op == 3)
				NewsLoader.runStringOp(state, (byte) 0);
			else {
				state.intStack[0] = 1; // the flags: first and third set, second clear (2: only a 1 sets one)
				state.intStack[1] = 2;
				state.intStack[2] = 1;
				SlotTable.sendSpecialMessage(state, 0);
				assertEquals(5, KeyEventBatchTest.last(PacketType.specialMessage).buffer.data[6]); // its last byte, after "12\0"
			}
		}, 0, 1, 2, 3, 4);
	}

	/**
	 * The number input op sends the popped text's value: "-5" (a leading minus) as -5, a text that is no number as 0 ("1a":
	 * its 'a' is digit 10, past base 10).
	 */
	@Test
	void theNumberInputSendsTheTextsValueOrZero() {
		CameraShakePacketTest.inGame(() -> {
			for (String[] typed : new String[][] { { "-5", "-5" }, { "1a", "0" } }) {
				ScriptState state = new ScriptState();
				state.stringStack[0] = typed[0];
				state.objectStackSize = 727162719; // one string
				ScriptHandler.sendStringToServer(state, 0);
				byte[] data = KeyEventBatchTest.last(PacketType.NUMBER_INPUT).buffer.data;
				assertEquals(Integer.parseInt(typed[1]), java.nio.ByteBuffer.wrap(data, 1, 4).getInt());
			}
		});
	}

	@Test
	void theDateFormatterShowsUtcOnItsUtcBranchAndLondonTimeOnTheOther() {
		// 1 July 2020, 12:00 UTC (the UTC op's branch, Region2.formatUtcTime); 13:00 in London's summer time.
		assertEquals("01-Jul-2020 12:00", DefinitionLoader2.formatDate(1593604800000L, 0, true, (byte) 0));
		assertEquals("01-Jul-2020 13:00", DefinitionLoader2.formatDate(1593604800000L, 0, false, (byte) 0));
	}

	/**
	 * An event's arguments go to the script's locals, sized by its header (one int, one string, one long): the reserved
	 * op-index value and "event_opbase" are replaced by the event's own (LoadingScreen.dispatchEvent, as a
	 * component's listener runs).
	 */
	@Test
	void anEventsArgumentsReachTheScriptsLocals() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("ev\0");
		out.writeShort(IdConstant.END.id * 181329);
		out.writeByte(0);
		out.writeInt(1);
		for (int size : new int[] { 1, 1, 1, 0, 0, 0 }) // int, string and long locals, then the rest
			out.writeShort(size);
		out.writeByte(0);
		out.writeShort(1);
		FileStore2 scripts = Archives.files;
		Archives.files = MemoryArchive.withFile(0, bytes.toByteArray());
		DefinitionLoader.cache.clear();
		WidgetEvent event = new WidgetEvent();
		event.opIndex = 3 * -1282362065; // read as opIndex * 214479311
		event.opBase = "Take";
		event.args = new Object[] { 0, -2147483644, 7L, "event_opbase" };
		// The other tests run scripts on states of their own, which the ends hand back to the pool uncounted.
		int inUse = ScriptStatePool.inUse;
		ScriptStatePool.inUse = 0;
		try {
			LoadingScreen.dispatchEvent(event, 100, 0);
			// The run has ended: its state is the pool's first again.
			assertEquals(0, ScriptStatePool.inUse);
			assertEquals(3, ScriptStatePool.states[0].intLocals[0]);
			assertEquals("Take", ScriptStatePool.states[0].stringLocals[0]);
			assertEquals(7L, ScriptStatePool.states[0].longLocals[0]);
			// RUN_SCRIPT (172, a two-byte size): signature "s", its string, then the script id.
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 172, 0, 9, 's', 0, 'a', 'b', 0, 0, 0, 0, 0 });
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals("ab", ScriptStatePool.states[0].stringLocals[0]);
		} finally {
			Archives.files = scripts;
			DefinitionLoader.cache.clear();
			ScriptStatePool.inUse = inUse;
		}
	}
}
