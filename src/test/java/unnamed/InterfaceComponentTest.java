package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Interfaces: a component record as NpcDefinition.decodeFull reads it from a group's file. */
class InterfaceComponentTest {

	/** A component's common start in the old layout (version byte 255): type, place, size, no size modes, parent. */
	static DataOutputStream header(ByteArrayOutputStream bytes, int type, int x, int y, int width, int height, int parent)
			throws IOException {
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(255);
		out.writeByte(type);
		out.writeShort(0);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(width);
		out.writeShort(height);
		out.write(new byte[4]);
		out.writeShort(parent);
		return out;
	}

	/** A rectangle (type 3) of 120 x 40 in the old layout (version byte 255), parent as given. */
	static byte[] rectangle(int parent) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = header(bytes, 3, 10, 20, 120, 40, parent);
		out.writeByte(1);
		// Type 3: colour, filled, transparency.
		out.writeInt(0xff0000);
		out.writeByte(1);
		out.writeByte(0);
		out.write(new byte[3]);
		out.writeByte(0);
		out.writeBytes("label\0");
		out.writeByte(0);
		out.writeBytes("Close\0");
		out.write(new byte[3]);
		out.writeBytes("Ok\0");
		// 20 empty listener lists (no version-0 list), then four empty int lists and one of {5}.
		out.write(new byte[24]);
		out.writeByte(1);
		out.writeInt(5);
		return bytes.toByteArray();
	}

	/** The record with its two param counts (at at) replaced by the lists given. */
	private static byte[] withParams(byte[] record, int at, int... lists) {
		byte[] spliced = Arrays.copyOf(record, record.length + lists.length - 2);
		for (int i = 0; i < lists.length; i++) {
			spliced[at + i] = (byte) lists[i];
		}
		System.arraycopy(record, at + 2, spliced, at + lists.length, record.length - at - 2);
		return spliced;
	}

	static NpcDefinition decode(byte[] data, int group, int file) {
		NpcDefinition component = new NpcDefinition();
		component.hashSaltA = -230762879 * (file + (group << 16));
		component.decodeFull(new ByteBuffer2(data), (byte) 0);
		return component;
	}

	@Test
	void aRectangleDecodesToTheEndOfItsRecord() throws IOException {
		NpcDefinition component = decode(rectangle(65535), 3, 7);
		assertEquals(3, component.definitionType * -93945175);
		assertEquals(120, component.sizeZ * -354734303);
		assertEquals(40, component.contourLevel * -1659521377);
		assertEquals(-1, component.priorityBlock * 1570457513);
		// No item shown: -1, so the draw and ActionSender ask for no item.
		assertEquals(-1, component.index * -420816793);
		assertEquals("label", component.label);
		assertEquals("Close", component.displayName);
		assertEquals("Ok", component.actionText);
		assertNull(component.paramObjectsA);
		assertArrayEquals(new int[] { 5 }, component.intArraysD);
		// Settings bit 11 (byte 26, the settings' middle byte: a target mask) brings three shorts after the action
		// text: 7, then two of none.
		byte[] plain = rectangle(65535);
		byte[] targeted = Arrays.copyOf(plain, plain.length + 6);
		System.arraycopy(new byte[] { 0, 7, -1, -1, -1, -1 }, 0, targeted, plain.length - 29, 6);
		System.arraycopy(plain, plain.length - 29, targeted, plain.length - 23, 29);
		targeted[26] = 8;
		component = decode(targeted, 3, 7);
		assertEquals(7, component.definitionKey.opMask * 379622085);
		assertArrayEquals(new int[] { 5 }, component.intArraysD);
		// The newer layout (version byte 0) adds a short, the two param counts and an eleventh object list.
		byte[] newer = Arrays.copyOf(plain, plain.length + 5);
		System.arraycopy(plain, plain.length - 29, newer, plain.length - 24, 29);
		newer[0] = 0;
		assertArrayEquals(new int[] { 5 }, decode(newer, 3, 7).intArraysD);
		// Its param lists (after the short): an int 42 under key 0x010209 (a three-byte key, high byte first) and a string
		// under key 10, into its table.
		component = decode(withParams(newer, plain.length - 27, 1, 1, 2, 9, 0, 0, 0, 42, 1, 0, 0, 10, 0, 'h', 'i', 0), 3, 7);
		assertEquals(42, component.getParamInt(0x010209, -1, 0));
		assertEquals("hi", component.getParamText(10, null));
		assertArrayEquals(new int[] { 5 }, component.intArraysD);
	}

	@Test
	void closingAnInterfaceDropsTheServersEventSettingsOfItsComponents() throws IOException {
		// Component 0 of interface 9, as a whole (slot -1: 9 << 48 less 1), and component 1 of interface 8.
		long whole = ((long) (9 << 16) << 32) - 1;
		long other = ((long) (8 << 16 | 1) << 32) + 2;
		client.componentEvents.insertNode(new ComponentEvents(1, -1), whole);
		client.componentEvents.insertNode(new ComponentEvents(1, -1), other);
		// Interface 9 was opened in component 3.0 (the parent the close marks changed).
		ModelList[] groups = KeyCodec.groups;
		KeyCodec.groups = new ModelList[4];
		KeyCodec.groups[3] = new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 3, 0) });
		ChatLog opened = new ChatLog(9, 0);
		opened.key = -3685036439743271951L * (3 << 16);
		try {
			WidgetHelper.updateWidgetTree(opened, false, true, 0);
		} finally {
			KeyCodec.groups = groups;
		}
		assertNull(client.componentEvents.findNode(whole));
		assertNotNull(client.componentEvents.findNode(other));
		client.componentEvents.findNode(other).unlink(-595587098);
	}

	/**
	 * The component a pause click waits on: the script op's (ScriptOps.openMenuIfHover) is the one the menu's op 30
	 * takes (PlayerUpdate; the two share their one guard 954096957), held until the server closes a sub-interface.
	 */
	@Test
	void aPauseClicksComponentIsHeldUntilTheServerClosesASubInterface() throws Exception {
		ModelList[] groups = KeyCodec.groups;
		KeyCodec.groups = new ModelList[4];
		NpcDefinition button = decode(rectangle(65535), 3, 0);
		button.definitionKey = new ComponentEvents(0, 6); // its own options: 2 and 3 of 1 to 3
		KeyCodec.groups[3] = new ModelList(false, new NpcDefinition[] { button });
		// The server's event settings of component 3.0 as a whole (slot -1), pause flag (bit 0) set: SET_COMPONENT_FLAGS (158:
		// slots to and from, none; flags; component), then CLOSE_SUB_INTERFACE (127): a component with no sub-interface open in it.
		// The settings keep the component's own options.
		long whole = ((long) (3 << 16) << 32) - 1;
		PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 158, 255, 255, 255, 255, 0, 0, 0, 1, 0, 3, 0, 0 },
				new int[] { 127, 0, 0, 0, 0 });
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertFalse(client.getFlags(button).isEnabled(0, 0));
			ScriptOps.openMenuIfHover(button, null, 0);
			assertSame(button, client.focusedEntity);
			button.dirty = false;
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNull(client.focusedEntity);
			assertTrue(button.dirty); // released, it is drawn again
		} finally {
			KeyCodec.groups = groups;
			client.componentEvents.findNode(whole).unlink(-595587098);
			client.focusedEntity = null;
		}
	}

	@Test
	void aCreatedComponentIsDeletedFromTheParentItsSelectionHolds() throws IOException {
		// A script creates child 0 in component 3.0, interface 3 is then loaded afresh, and the script deletes the child.
		ModelList[] groups = KeyCodec.groups;
		KeyCodec.groups = new ModelList[4];
		NpcDefinition parent = decode(rectangle(65535), 3, 0);
		KeyCodec.groups[3] = new ModelList(false, new NpcDefinition[] { parent });
		ScriptState state = new ScriptState();
		try {
			GameTimer.addChildComponent(KeyCodec.groups[3], 0, 5, 0, false, state, 0);
			KeyCodec.groups[3] = new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 3, 0) });
			ModeType3.clearSlot(state, (byte) 0);
		} finally {
			KeyCodec.groups = groups;
		}
		assertNull(parent.children[0]);
	}

	/**
	 * Interfaces 9 (loaded, no components) and 10 (loaded, a component with a load script, 1) opened by the server one
	 * after the other in component 3.0, then 9 by the script op (LocDefinition.openInterface) and closed by the script
	 * op closing all (ErrorReport.closeInterfaces). Root 3's component has a script (0) for the root's refresh (event 1),
	 * which the server's open runs and a script's open or close does not. Then the server opens 9 there again and closes
	 * it (CLOSE_SUB_INTERFACE, 127), which refreshes the root too, and makes 8 (loaded, a component with load script
	 * 1) the root (OPEN_ROOT_INTERFACE, 67), which runs 8's load scripts.
	 */
	@Test
	void anInterfaceOpenedInAComponentReplacesTheOneOpenThere() throws Exception {
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		FileStore2 archive = ScreenRect.sharedBuffer;
		FileStore2 scripts = Archives.files;
		int root = client.rootInterface;
		ScriptTest.playerVars();
		Archives.files = MemoryArchive.withGroups(ScriptTest.script("root", 1, out -> {}),
				ScriptTest.script("load", 1, out -> {}));
		ScreenRect.sharedBuffer = MemoryArchive.empty();
		KeyCodec.groups = new ModelList[11];
		CollisionSweep.flags = new boolean[11];
		KeyCodec.groups[3] = new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 3, 0) });
		KeyCodec.groups[3].items[0].secondaryListener = new Object[] { 0 };
		KeyCodec.groups[10] = new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 10, 0) });
		KeyCodec.groups[10].items[0].loadListener = new Object[] { 1 };
		KeyCodec.groups[8] = new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 8, 0) });
		KeyCodec.groups[8].items[0].loadListener = new Object[] { 1 };
		client.rootInterface = 3 * -1263493811;
		for (int id : new int[] { 3, 7, 8, 9, 10 }) {
			KeyCodec.groups[id] = null != KeyCodec.groups[id] ? KeyCodec.groups[id] : new ModelList(false, new NpcDefinition[0]);
			CollisionSweep.flags[id] = true;
		}
		// OPEN_SUB_INTERFACE (97), enciphered, for each: a key 0, the interface id (little-endian), type 0
		// (+ 128), three keys 0, then component 3.0 in the mixed order (its byte 2 first).
		int[] seeds = { 21, 22, 23, 24 };
		SeededRandom cipher = new SeededRandom(seeds);
		ByteArrayOutputStream packets = new ByteArrayOutputStream();
		for (int id : new int[] { 9, 10 }) {
			packets.write(97 + cipher.nextInt());
			packets.write(new byte[] { 0, 0, 0, 0, (byte) id, 0, (byte) 128 });
			packets.write(new byte[12]);
			packets.write(new byte[] { 3, 0, 0, 0 });
		}
		// Then 7 opened by the server in component 10.0 as type 3, which closes with the interface holding it.
		packets.write(97 + cipher.nextInt());
		packets.write(new byte[] { 0, 0, 0, 0, 7, 0, (byte) (128 + 3), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 0, 0 });
		packets.write(97 + cipher.nextInt());
		packets.write(new byte[] { 0, 0, 0, 0, 9, 0, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0 });
		packets.write(127 + cipher.nextInt());
		packets.write(new byte[] { 0, 0, 3, 0 });
		packets.write(67 + cipher.nextInt());
		packets.write(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8 });
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packets.toByteArray()), "localhost", 0);
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNotNull(DefinitionLoader.cache.lookup(0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(10, ((ChatLog) client.openInterfaces.findNode(3 << 16)).slot * -1354129053);
			assertFalse(CollisionSweep.flags[9]); // the replaced interface is no longer held loaded
			assertNotNull(DefinitionLoader.cache.lookup(1));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			DefinitionLoader.cache.clear();
			ScriptState state = new ScriptState();
			state.intStack[0] = 3 << 16;
			state.intStack[1] = 9;
			state.intStackSize = 2 * 1649055365;
			LocDefinition.openInterface(state, (byte) 0);
			assertEquals(9, ((ChatLog) client.openInterfaces.findNode(3 << 16)).slot * -1354129053);
			assertNull(client.openInterfaces.findNode(10 << 16)); // 7 closed with 10
			assertNull(DefinitionLoader.cache.lookup(0));
			ErrorReport.closeInterfaces(state, (byte) 0);
			assertNull(client.openInterfaces.findNode(3 << 16));
			assertNull(DefinitionLoader.cache.lookup(0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			DefinitionLoader.cache.clear();
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNull(client.openInterfaces.findNode(3 << 16));
			assertNotNull(DefinitionLoader.cache.lookup(0));
			DefinitionLoader.cache.clear();
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNotNull(DefinitionLoader.cache.lookup(1));
		} finally {
			for (AbstractEngine open; null != (open = client.openInterfaces.findNode(3 << 16))
					|| null != (open = client.openInterfaces.findNode(10 << 16));) {
				open.unlink(-595587098);
			}
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			ScreenRect.sharedBuffer = archive;
			Archives.files = scripts;
			DefinitionLoader.cache.clear();
			client.rootInterface = root;
		}
	}

	/**
	 * The server opens an interface at a target, each kept in the node filed under its component: 7 at a ground item
	 * (OPEN_SUB_INTERFACE_OBJ, 54: item 995 on tile 1, 3200, 3300) in 3.0, 8 at a loc (_LOC, 99: loc 1234 of shape
	 * 10, rotation 2 on that tile) in 4.0, 9 at NPC 300 (_NPC, 110) in 5.0, 10 at player 1500 (_PLAYER, 177) in 6.0.
	 * All keys 0.
	 */
	@Test
	void anInterfaceOpenedAtATargetKeepsItsTarget() throws Exception {
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		FileStore2 archive = ScreenRect.sharedBuffer;
		int root = client.rootInterface;
		ScreenRect.sharedBuffer = MemoryArchive.empty();
		KeyCodec.groups = new ModelList[11];
		CollisionSweep.flags = new boolean[11];
		for (int id = 3; id <= 10; id++) {
			KeyCodec.groups[id] = new ModelList(false, id < 7 ? new NpcDefinition[] { decode(rectangle(65535), id, 0) } : new NpcDefinition[0]);
			CollisionSweep.flags[id] = true;
		}
		client.rootInterface = -1 * -1263493811;
		int[] obj = { 54, 0, 0, 0, 0, 0xe4, 0x0c, 0x20, 0x13, 3, 227, 0, 7 + 128, 0, 0, 0, 0, 0, 0, 0, 0, 2 + 128, 0, 0, 0, 0, 0, 0, 3, 0 };
		int[] loc = { 99, 0, 0, 0, 0, 0, 4, 0, 0, 1 + 128, 0, 0, 0, 0, 0, 0, 0, 0, 0x20, 0x13, 0xe4, 0x0c, 8 + 128, 0, 256 - 42, 0, 0, 0xd2, 0x04,
				0, 0, 0, 0 };
		int[] npc = { 110, 0, 9, 0, 0, 0, 0, 0, 0, 0, 0, 256 - 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0x2c + 128, 1 };
		int[] player = { 177, 1 + 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 5, 220, 10 + 128, 0 };
		PacketSender sender = ChatModePacketTest.bind(new PacketSender(), obj, loc, npc, player);
		try {
			for (int packet = 0; packet < 4; packet++) {
				assertTrue(PersistentLruCache.processPacket(sender, 0));
			}
			ObjectActionTask onItem = (ObjectActionTask) client.openInterfaces.findNode(3 << 16);
			assertEquals(7, onItem.slot * -1354129053);
			assertEquals(2, onItem.type * -2036667325);
			assertEquals(new Tile(1, 3200, 3300), onItem.widget.anchor);
			assertEquals(995, onItem.widget.objectId);
			ScriptArrayTask onLoc = (ScriptArrayTask) client.openInterfaces.findNode(4 << 16);
			assertEquals(8, onLoc.slot * -1354129053);
			assertEquals(1, onLoc.type * -2036667325);
			assertEquals(new Tile(1, 3200, 3300), onLoc.locator.anchor);
			assertEquals(10 * 226387335, onLoc.locator.plane);
			assertEquals(1234 * 1164532853, onLoc.locator.level);
			NpcSubInterface onNpc = (NpcSubInterface) client.openInterfaces.findNode(5 << 16);
			assertEquals(9, onNpc.slot * -1354129053);
			assertEquals(2, onNpc.type * -2036667325);
			assertEquals(300, onNpc.npcIndex);
			PlayerActionTask onPlayer = (PlayerActionTask) client.openInterfaces.findNode(6 << 16);
			assertEquals(10, onPlayer.slot * -1354129053);
			assertEquals(1, onPlayer.type * -2036667325);
			assertEquals(1500, onPlayer.playerIndex * 1020913799);
		} finally {
			for (int id = 3; id <= 6; id++) {
				AbstractEngine open = client.openInterfaces.findNode(id << 16);
				if (null != open) {
					open.unlink(-595587098);
				}
			}
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			ScreenRect.sharedBuffer = archive;
			DefinitionLoader.cache.clear();
			client.rootInterface = root;
		}
	}

	/**
	 * The script op that pops a component id (SceneLoader.runLoadLayer) with script id -1, which XpTable.popScriptArgs
	 * gives back as no arguments, and with a script for a component whose group cannot be loaded (1.0, not in the
	 * archive): the next game tick's event drain runs nothing and goes on. A call for component 0.0 (found) is queued
	 * with its arguments in the signature's order, and the drain takes it off its queue (NodeList2.unlinkFirst) to run
	 * it (script 100 is not in the archive either) and goes on.
	 */
	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aComponentsScriptCallWithNoScriptLeavesTheNextTickRunning() throws IOException {
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		FileStore2 archive = ScreenRect.sharedBuffer;
		FileStore2 scripts = Archives.files;
		ScreenRect.sharedBuffer = Archives.files = MemoryArchive.empty();
		CollisionSweep.flags = new boolean[2];
		KeyCodec.groups = new ModelList[] { new ModelList(false, new NpcDefinition[] { decode(rectangle(65535), 0, 0) }), null };
		// Stacks as the op finds them: script id -1, component 0.0; signature "".
		ScriptState state = new ScriptState();
		state.intStack[0] = -1;
		state.intStackSize = 2 * 1649055365;
		state.stringStack[0] = "";
		state.objectStackSize = 727162719;
		try {
			CameraShakePacketTest.inGame(() -> {
				SceneLoader.runLoadLayer(state, (byte) 0);
				// Script 100 for component 1.0.
				state.intStack[0] = 100;
				state.intStack[1] = 1 << 16;
				state.intStackSize = 2 * 1649055365;
				state.objectStackSize = 727162719;
				SceneLoader.runLoadLayer(state, (byte) 0);
				assertNull(client.pendingEvents.first(0)); // neither call queued an event
				// Script 100 for component 0.0, with two int arguments (signature "ii"), 5 and 6: the last popped first.
				state.intStack[1] = 5;
				state.intStack[2] = 6;
				state.intStack[3] = 0;
				state.intStackSize = 4 * 1649055365;
				state.stringStack[0] = "ii";
				state.objectStackSize = 727162719;
				SceneLoader.runLoadLayer(state, (byte) 0);
				assertArrayEquals(new Object[] { 100, 5, 6 }, ((WidgetEvent) client.pendingEvents.first(0)).args);
				// Game mode 4 (no cutscene step, no interaction check).
				client.gameMode = 4 * 1024765003;
				// The event of a child (0) that component 0.0 does not hold is dropped unrun (run, its missing arguments would throw).
				WidgetEvent stale = new WidgetEvent();
				stale.source = new NpcDefinition();
				stale.source.childIndex = stale.source.priorityBlock = 0;
				client.pendingEvents.append2(stale, (byte) 0);
				ClientState2.processFrame(0);
			});
		} finally {
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			ScreenRect.sharedBuffer = archive;
			Archives.files = scripts;
		}
		assertNull(client.pendingEvents.unlinkFirst(0));
	}
}
