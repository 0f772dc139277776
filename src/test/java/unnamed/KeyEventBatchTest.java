package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.function.IntConsumer;
import org.junit.jupiter.api.Test;

/** Input: the key events of one tick go to the game server as one EVENT_BATCH (RuleCondition.sendUpdates); a mouse button is released as it was pressed (MouseHandler); a menu option goes out at its packet type's size and ends a pending use; a player targeted by name gets the menu's target packet; a right-click menu reopened at its midpoint stays in place, lists the options added to it and hovers the row drawn under the pointer; a cutscene's end goes out as its skip does; the second pointer tracker holds its moves for the next batch as the first does; each move of the movement batch goes out in the form its gap and delta fit; one flush writes the packets that fit its 1700 bytes. */
class KeyEventBatchTest {

	/** PacketSender.flush: the queued packets go out in order while they fit its 1700-byte buffer; the rest wait for the next flush. */
	@Test
	void aFlushWritesThePacketsThatFitItsBufferAndLeavesTheRestQueued() throws Exception {
		PacketSender sender = new PacketSender();
		FriendListTest.Bytes out = new FriendListTest.Bytes(new byte[0]);
		sender.bindStream(out, "localhost", 0);
		for (int size : new int[] { 1000, 700, 1 }) {
			OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
			packet.buffer.position = size * 229576651;
			sender.enqueue(packet, (short) 0);
		}
		sender.flush((short) 0);
		assertEquals(1700, out.written.size());
		sender.flush((short) 0);
		assertEquals(1701, out.written.size());
	}

	/** The last packet of the given type in the game connection's queue, or null. */
	static OutgoingPacket last(PacketType type) {
		OutgoingPacket found = null;
		for (OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0); packet != null; packet = (OutgoingPacket) client.connection.queue.next(0)) {
			assertFramed(packet);
			if (packet.type == type) {
				found = packet;
			}
		}
		return found;
	}

	/** The packet is as long as the server reads it: the opcode, then its type's size, or a length byte (-1) or short (-2) and as many bytes. */
	static void assertFramed(OutgoingPacket packet) {
		int size = packet.expectedSize * 1214594875;
		byte[] data = packet.buffer.data;
		assertEquals(packet.length * 794509657 - 1, size == -1 ? 1 + (data[1] & 0xff) : size == -2 ? 2 + ((data[1] & 0xff) << 8 | data[2] & 0xff) : size);
	}

	/** A fresh game connection whose cipher adds nothing to the opcodes. */
	static void freshConnection() {
		client.connection = new PacketSender();
		client.connection.cipher = new SeededRandom(new int[4]);
	}

	/** Each value sent (one packet each, on a fresh connection, one cipher state for all) goes out framed and under its own opcode. */
	static void assertFramedApart(IntConsumer send, int... values) {
		PacketSender kept = client.connection;
		HashSet<Byte> opcodes = new HashSet<>();
		try {
			for (int value : values) {
				freshConnection();
				send.accept(value);
				OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0);
				assertFramed(packet);
				opcodes.add(packet.buffer.data[0]);
			}
		} finally {
			client.connection = kept;
		}
		assertEquals(values.length, opcodes.size());
	}

	/** Makes component 258.259 (child 5, slot 0x0304; group 258 of KeyCodec.groups, which the caller restores; also at 258.0 and 258.3) the pending use (PositionEntry.applyPlayerState). */
	static void pendUse() {
		NpcDefinition use = new NpcDefinition();
		use.hashSaltA = 0x01020103 * -230762879;
		use.index = 0x0304 * 295093079;
		use.childIndex = 5 * -115524481;
		KeyCodec.groups = Arrays.copyOf(KeyCodec.groups == null ? new ModelList[0] : KeyCodec.groups, 259);
		NpcDefinition[] children = new NpcDefinition[260];
		children[0] = children[3] = children[259] = use;
		KeyCodec.groups[258] = new ModelList(false, children);
		PositionEntry.applyPlayerState(use, 0, 0, 0);
	}

	/** The menu's option on the target (PlayerUpdate.handleMenuAction), at local tile (10, 20). */
	static void menu(int option, long target) {
		PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, option, 0, target, 10, 20, true, false, 0, true), 0, 0, 0);
	}

	/** The walk flag (ScaleMode.resetCameraAngles) stands on the option's tile, (10, 20). */
	static void assertFlagOnTheTile() {
		assertEquals(10, WorldRenderer.flagX * -737809879);
		assertEquals(20, WorldRenderer.flagY * -989593859);
	}

	@Test
	void aTickOfEightKeyEventsGoesOutAsOneBatchLedByItsLength() {
		Source key = (Source) Proxy.newProxyInstance(Source.class.getClassLoader(), new Class<?>[] { Source.class },
				(proxy, method, args) -> {
					// Each event: key 65 at time 1000.
					Class<?> type = method.getReturnType();
					return type == int.class ? (Object) 65 : type == long.class ? (Object) 1000L
							: type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
		ClientHolder.canvas = new Canvas();
		freshConnection();
		client.refreshPending = true;
		client.sources = new Source[8];
		Arrays.fill(client.sources, key);
		client.sourceCount = 8 * -1121863461;
		RuleCondition.sendUpdates((byte) 0);
		OutgoingPacket batch = last(PacketType.EVENT_BATCH);
		assertNotNull(batch);
		// Opcode, a short of 8 x 4 bytes, then the 32 bytes.
		assertEquals(1 + 2 + 32, batch.length * 794509657);
		assertEquals(32, (batch.buffer.data[1] & 255) << 8 | batch.buffer.data[2] & 255);
		// Each event is its key and 24 bits of time since the one before: the second's is 0.
		byte[] data = batch.buffer.data;
		assertEquals(65, data[7]);
		assertEquals(0, (data[8] & 255) << 16 | (data[9] & 255) << 8 | data[10] & 255);
	}

	/** A change of the canvas's focus goes out once as WINDOW_MODE carrying the new focus; a tick with no change sends none. */
	@Test
	void aFocusChangeGoesOutOnceWithTheNewFocus() {
		PacketSender connection = client.connection;
		boolean refresh = client.refreshPending;
		boolean focus = NodeTable.debugEnabled;
		boolean told = UiEventQueue.enabled;
		Canvas keptCanvas = ClientHolder.canvas;
		ClientHolder.canvas = new Canvas();
		freshConnection();
		client.refreshPending = true;
		UiEventQueue.enabled = false;
		NodeTable.debugEnabled = true;
		try {
			RuleCondition.sendUpdates((byte) 0);
			RuleCondition.sendUpdates((byte) 0);
			int count = 0;
			for (OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0); packet != null; packet = (OutgoingPacket) client.connection.queue.next(0)) {
				if (packet.type == PacketType.WINDOW_MODE) {
					count++;
					assertEquals(2, packet.length * 794509657);
					assertEquals(1, packet.buffer.data[1]);
				}
			}
			assertEquals(1, count);
		} finally {
			client.connection = connection;
			client.refreshPending = refresh;
			NodeTable.debugEnabled = focus;
			UiEventQueue.enabled = told;
			ClientHolder.canvas = keptCanvas;
		}
	}

	@Test
	void aRightPressMadeWithMetaIsReleasedAsTheRightButton() {
		Canvas canvas = new Canvas();
		Renderer2 mouse = Renderer2.create(canvas, false);
		// Without meta, button 1 is the left button.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON1));
		mouse.flipFrames(0);
		assertTrue(mouse.checkStateA((byte) 0) && !mouse.checkStateE(0));
		// Its event is at (10, 20) and of type 0, as an input rule for type 0 (the cutscene skip's, ClientState2) asks.
		Target press = (Target) ((MouseHandler) mouse).activeFrame.peekFirst(0);
		assertEquals(10, press.getX((byte) 0));
		assertEquals(20, press.getY(0));
		assertTrue(Mode.canInteract(CameraController3.createForType(new ByteBuffer2(new byte[] { 0, 0, 1, 0 }), 0), press, 0));
		// Rules for type 2, for two clicks, with key 5 held (none is, on a fresh keyboard), or a rule of kind 1 (an
		// input source of type 255, variant 255 this tick: none is) reject it.
		DisplayPort keyboard = ClientContext.keyboard;
		ClientContext.keyboard = new AwtDisplayPort(canvas);
		try {
			for (byte[] rule : new byte[][] { { 0, 2, 1, 0 }, { 0, 0, 2, 0 }, { 0, 0, 1, 1, 5 }, { 1, (byte) 255, (byte) 255 } })
				assertFalse(Mode.canInteract(CameraController3.createForType(new ByteBuffer2(rule), 0), press, 0));
		} finally {
			ClientContext.keyboard = keyboard;
		}
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON1));
		// Button 1 with meta down is pressed as the right button; its release comes without meta.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.META_DOWN_MASK, 10, 20, 1, false, MouseEvent.BUTTON1));
		mouse.flipFrames(0);
		assertTrue(mouse.checkStateE(0));
		// The left release before it is an event of type 3 at (10, 20), the press the frame's other one: no right release
		// (5) comes with it.
		Target left = (Target) ((MouseHandler) mouse).activeFrame.peekFirst(0);
		assertTrue(left.getType(0) == 3 && left.getX((byte) 0) == 10 && left.getY(0) == 20);
		assertEquals(2, ((MouseHandler) mouse).activeFrame.size(0));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON1));
		mouse.flipFrames(0);
		assertFalse(mouse.checkStateE(0));
		// That release is an event of type 5 (the right button's release) at (10, 20), and the frame's only one: no
		// middle release (4) comes with it.
		Target release = (Target) ((MouseHandler) mouse).activeFrame.peekFirst(0);
		assertTrue(release.getType(0) == 5 && release.getX((byte) 0) == 10 && release.getY(0) == 20);
		assertEquals(1, ((MouseHandler) mouse).activeFrame.size(0));
		// The pointer entering the window at (7, 9) stands there, as after a move, from the next frame.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_ENTERED, 0L, 0, 7, 9, 0, false));
		mouse.flipFrames(0);
		assertEquals(7, mouse.getX(0));
		assertEquals(9, mouse.getY(0));
	}

	/** The click packet's pointer: x in the low half, y in the high. */
	static int pointer(byte[] data) {
		return (data[3] & 255) << 24 | (data[4] & 255) << 16 | (data[5] & 255) << 8 | data[6] & 255;
	}

	@Test
	void aRightClickGoesOutAsTheClickPacketWithItsFlagAndPosition() {
		Canvas canvas = new Canvas();
		Renderer2 mouse = Renderer2.create(canvas, true);
		Renderer2 keptMouse = TextureTarget.mouse;
		PacketSender connection = client.connection;
		Canvas keptCanvas = ClientHolder.canvas;
		boolean refresh = client.refreshPending;
		int state = client.gameState;
		TextureTarget.mouse = mouse;
		ClientHolder.canvas = canvas;
		client.refreshPending = true;
		freshConnection();
		UiEventQueue.primaryHandler.resetTracker((byte) 0);
		try {
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON3));
			mouse.flipFrames(0);
			client.pumpMouse();
			RuleCondition.sendUpdates((byte) 0);
			OutgoingPacket click = last(PacketType.POSITION_UPDATE);
			assertNotNull(click);
			byte[] data = click.buffer.data;
			// The short's top bit marks a right-button event; then the pointer, x in the low half and y in the high.
			// On a fresh tracker its low 15 bits are the cap, 32767 (WaypointTask 21).
			assertEquals(0xffff, (data[1] & 255) << 8 | data[2] - 128 & 255);
			assertEquals(20 << 16 | 10, pointer(data));
			// The next tick's click: its low 15 bits (the second byte less 128) are the ms since the first, not the cap.
			// The release (type 5) before it in the frame is no click: the click is the press's, right-marked.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON3));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON3));
			mouse.flipFrames(0);
			client.pumpMouse();
			RuleCondition.sendUpdates((byte) 0);
			data = last(PacketType.POSITION_UPDATE).buffer.data;
			assertEquals(0x80, data[1] & 0x80);
			assertTrue(((data[1] & 0x7f) << 8 | data[2] - 128 & 255) < 10000);
			// A middle press goes out as a click without the right-button mark.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON2));
			mouse.flipFrames(0);
			client.pumpMouse();
			RuleCondition.sendUpdates((byte) 0);
			data = last(PacketType.POSITION_UPDATE).buffer.data;
			assertEquals(0, data[1] & 0x80);
			assertEquals(20 << 16 | 10, pointer(data));
			// In the game (6) a pointer move goes on to the movement batch: on a fresh tracker its place, (30, 40), absolute
			// (0xe000 | 8191 ticks, then x in the low half and y in the high).
			client.gameState = 6 * -2120897413;
			UiEventQueue.primaryHandler.resetTracker((byte) 0);
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 30, 40, 0, false));
			mouse.flipFrames(0);
			client.pumpMouse();
			RuleCondition.sendUpdates((byte) 0);
			assertEquals("ffff0028001e", HexFormat.of().formatHex(last(PacketType.IDLE_UPDATE).buffer.data, 4, 10));
		} finally {
			client.gameState = state;
			TextureTarget.mouse = keptMouse;
			client.connection = connection;
			ClientHolder.canvas = keptCanvas;
			client.refreshPending = refresh;
		}
	}

	@Test
	void aGroundItemOptionGoesOutAtTheSizeItsTypeDeclares() throws Exception {
		SceneView scene = client.scene;
		PacketSender connection = client.connection;
		ModelList[] groups = KeyCodec.groups;
		int gameState = client.gameState;
		client.scene = LocalWorld.emptyScene(2000, 2104);
		freshConnection();
		try {
			// Component 1.0's use (PositionEntry.applyPlayerState, option 25's) is pending; any other option ends it.
			NpcDefinition component = new NpcDefinition();
			component.hashSaltA = 0x10000 * -230762879;
			KeyCodec.groups = new ModelList[] { null, new ModelList(false, new NpcDefinition[] { component }) };
			PositionEntry.applyPlayerState(component, 0, 0, 0);
			// Option 18 (the first ground item option) on item 995 at tile (10, 20).
			PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 18, 0, 995, 10, 20, true, false, 0, true), 0, 0, 0);
			assertFalse(client.sceneReady);
			OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0);
			assertEquals(PacketType.GROUND_ITEM_OP1, packet.type);
			// The opcode byte, then the body of the type's fixed size, as the server reads it.
			assertEquals(1 + PacketType.GROUND_ITEM_OP1.payloadSize * 1508356069, packet.length * 794509657);
			// The body: the tile's x (the scene's base x, 2000, plus 10), the run flag (0) offset by 128, the item id
			// low byte first, and the tile's y (base 2104 plus 20) low byte first, that byte offset by 128.
			assertEquals("07da80e303cc08", HexFormat.of().formatHex(packet.buffer.data, packet.length * 794509657 - 7, packet.length * 794509657));
			assertFlagOnTheTile();
			// So does every ground item option (18-22, 1004), loc option (3-6, 1001-1002) and the tile click (60).
			assertFramedApart(option -> menu(option, 995), 18, 19, 20, 21, 22, 1004);
			assertFramedApart(option -> menu(option, 995), 3, 4, 5, 6, 1001, 1002, 60);
			// A loc option's body: the tile's x, the loc's id (7: the key's high half), the tile's y, the run flag.
			freshConnection();
			menu(3, 7L << 32 | 995);
			OutgoingPacket loc = (OutgoingPacket) client.connection.queue.first(0);
			assertEquals("07da00000007084c80", HexFormat.of().formatHex(loc.buffer.data, 1, loc.length * 794509657));
			assertFlagOnTheTile();
			// The tile click's body: the tile's x, then its y low byte first, that byte offset by 128.
			freshConnection();
			menu(60, 0);
			OutgoingPacket click = last(PacketType.TILE_CLICK);
			assertEquals("07dacc08", HexFormat.of().formatHex(click.buffer.data, 1, click.length * 794509657));
			// Component 258.259's use (pendUse) on the tile (59), on loc 7 (2: the key's high half) and on ground item 995
			// (17) at (10, 20): each goes out framed, its fields in the order written.
			String[] bodies = { "075a02010301cc0805008403", "00000007cc0805008007da040303010201", "084cda07008403850003e301020103" };
			for (int i = 0; i < 3; i++) {
				freshConnection();
				pendUse();
				PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, new int[] { 59, 2, 17 }[i], 0, 7L << 32 | 995, 10, 20, true, false, 0, true), 0, 0, 0);
				OutgoingPacket sent = (OutgoingPacket) client.connection.queue.first(0);
				assertFramed(sent);
				assertEquals(bodies[i], HexFormat.of().formatHex(sent.buffer.data, 1, sent.length * 794509657));
				assertFlagOnTheTile();
			}
			// The continue option (58) on component 258.3 (the entry's y; its x, -1, the child: none) resumes its dialog.
			PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 58, 0, 0, -1, 0x01020003, true, false, 0, true), 0, 0, 0);
			assertNotNull(last(PacketType.RESUME_DIALOG));
			// And the component's ten ops (ListNode.sendWidgetAction, slots 1-10; every op enabled) in game state 6.
			component.definitionKey = new ComponentEvents(0, -1);
			client.gameState = 6 * -2120897413;
			IntConsumer op = slot -> {
				client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
				ListNode.sendWidgetAction(slot, 0x10000, -1, "", 0);
			};
			assertFramedApart(op, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
			// Each op's body (Location.writeCoords), the component's slot set to 0x0304: the component (0x10000) as a mixed int
			// (its bits 16-23, 24-31, 0-7, 8-15), then its slot and the child (-1), each a short whose low byte is offset by 128.
			component.index = 0x0304 * 295093079;
			for (int slot = 1; slot <= 10; slot++) {
				freshConnection();
				op.accept(slot);
				OutgoingPacket sent = (OutgoingPacket) client.connection.queue.first(0);
				assertEquals("010000000384ff7f", HexFormat.of().formatHex(sent.buffer.data, 1, sent.length * 794509657));
			}
			// SET_COMPONENT_OP_MASK (6): component 0x10000 as a whole (slots -1 to -1), op mask 1 (its offset low byte), then
			// SET_COMPONENT_FLAGS (158) on it, which keeps that mask: op 8 goes out no more, op 1 (bit 0) still does.
			PacketSender sender = ChatModePacketTest.bind(new PacketSender(), new int[] { 6, 0, 1, 0, 0, 0, 129, 255, 255, 127, 255 },
					new int[] { 158, 255, 255, 255, 255, 0, 0, 0, 0, 0, 1, 0, 0 });
			assertTrue(PersistentLruCache.processPacket(sender, 0) && PersistentLruCache.processPacket(sender, 0));
			// The whole component's entry (key 0x10000 << 32, less 1) alone: slot 0's (key 0x10000 << 32) is not made.
			assertNull(client.componentEvents.findNode(0x10000L << 32));
			freshConnection();
			op.accept(8);
			assertNull(client.connection.queue.first(0));
			op.accept(1);
			assertNotNull(client.connection.queue.first(0));
			client.componentEvents.findNode((0x10000L << 32) - 1).unlink(-595587098);
			// A queued slot action (PacketDispatch.enqueueIndex) goes out when the queue is flushed in the game.
			PacketDispatch.pendingQueue.clear();
			assertFramedApart(slot -> {
				PacketDispatch.enqueueIndex(slot);
				PacketDispatch.flushQueue();
			}, 1);
			// With a target name and key, an op goes out as the named component action: after its length and key bytes the
			// child (-1) as a short, then the component (0x10000) as an int.
			component.targetName = "x";
			component.targetKey = new TargetKey();
			assertFramedApart(op, 1);
			freshConnection();
			op.accept(1);
			OutgoingPacket named = (OutgoingPacket) client.connection.queue.first(0);
			assertEquals("ffff00010000", HexFormat.of().formatHex(named.buffer.data, 3, 9));
		} finally {
			client.scene = scene;
			client.connection = connection;
			KeyCodec.groups = groups;
			client.gameState = gameState;
		}
	}

	@Test
	void aPlayerTargetedByNameGetsThePacketTheMenuSendsForHim() {
		SceneView scene = client.scene;
		PacketSender connection = client.connection;
		ModelList[] groups = KeyCodec.groups;
		int[] active = PlayerSync.activeIndices;
		Player me = PackedRecordTable.instance;
		client.scene = LocalWorld.emptyScene();
		freshConnection();
		try {
			// Component 0.0's use is pending (no child, slot 0x0304), on players (status 8).
			NpcDefinition component = new NpcDefinition();
			component.hashSaltA = 0;
			component.index = 0x0304 * 295093079;
			component.childIndex = -1 * -115524481;
			KeyCodec.groups = new ModelList[] { new ModelList(false, new NpcDefinition[] { component }) };
			// Player 9, made as InterfaceDrawTest makes its player (the two defaults from one-file archives).
			ContextState loader = ObjectDefinition4.sharedLoader;
			LocDefinition layout = Constants.layout;
			ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 0));
			Constants.layout = new LocDefinition(MemoryArchive.withFile(PacketType2.ADD.id * 1489786023, (byte) 1, (byte) 0, (byte) 0));
			Player bob = client.players[9] = new Player(null);
			ObjectDefinition4.sharedLoader = loader;
			Constants.layout = layout;
			bob.name = "Bob";
			bob.pathX[0] = 5;
			bob.pathZ[0] = 7;
			PlayerSync.activeIndices = new int[] { 9 };
			PlayerSync.activeCount = 806562643;
			// A use on neither players nor oneself (status 4, no bit 8 or 16) ignores the name: the use stays pending.
			PositionEntry.applyPlayerState(component, 4, 0, 0);
			ErrorReport.sendFollowRequest("bob", (byte) 0);
			assertTrue(client.sceneReady);
			// The script op's target by name (ErrorReport.sendFollowRequest), then the menu's option 15 on him.
			PositionEntry.applyPlayerState(component, 8, 0, 0);
			ErrorReport.sendFollowRequest("bob", (byte) 0);
			// The flag goes to his tile.
			assertEquals(5, WorldRenderer.flagX * -737809879);
			assertEquals(7, WorldRenderer.flagY * -989593859);
			// He is found, so no "not found" line (type 4) names him.
			EntryRing notFound = (EntryRing) ChatMessages.pendingByIndex.get(4);
			for (int i = 0; notFound != null && i < notFound.entries.length; i++)
				assertTrue(notFound.entries[i] == null || !notFound.entries[i].description.endsWith("bob"));
			PositionEntry.applyPlayerState(component, 8, 0, 0);
			WorldRenderer.flagX = WorldRenderer.flagY = 0;
			PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 15, 0, 9, 0, 0, true, false, 0, true), 0, 0, 0);
			// The menu's option puts the flag on his tile too.
			assertEquals(5, WorldRenderer.flagX * -737809879);
			assertEquals(7, WorldRenderer.flagY * -989593859);
			OutgoingPacket named = (OutgoingPacket) client.connection.queue.first(0);
			OutgoingPacket menu = (OutgoingPacket) client.connection.queue.next(0);
			assertEquals(menu.type, named.type);
			int length = menu.length * 794509657;
			assertEquals(length, named.length * 794509657);
			assertEquals(Arrays.toString(Arrays.copyOfRange(menu.buffer.data, 1, length)),
					Arrays.toString(Arrays.copyOfRange(named.buffer.data, 1, length)));
			assertNull(client.connection.queue.next(0)); // and no other option's packet (the opcode chain: 2-6, 17, 44-53, 60, 1001-1002)
			// The use on oneself (16), one being player 9, sends what the use on player 9 sends.
			PackedRecordTable.instance = bob;
			bob.index = 9 * 1129949669;
			PositionEntry.applyPlayerState(component, 8, 0, 0);
			client.connection.queue.clear(0);
			menu(16, 0);
			OutgoingPacket self = (OutgoingPacket) client.connection.queue.first(0);
			assertEquals(menu.type, self.type);
			assertEquals(Arrays.toString(Arrays.copyOfRange(menu.buffer.data, 1, length)), Arrays.toString(Arrays.copyOfRange(self.buffer.data, 1, length)));
			PackedRecordTable.instance = me;
			// His ten player options (44-53), and the six friend actions that send one (EntryComparator.handleFriendAction).
			assertFramedApart(option -> menu(option, 9), 44, 45, 46, 47, 48, 49, 50, 51, 52, 53);
			// The first (PLAYER_OP1): the byte of the held modifier (SessionManager.checkBitFlag: none, 0; 128 - 0), then his
			// index 9 (low byte + 128).
			client.connection.queue.clear(0);
			menu(44, 9);
			OutgoingPacket op = (OutgoingPacket) client.connection.queue.first(0);
			assertEquals("800089", HexFormat.of().formatHex(op.buffer.data, 1, op.length * 794509657));
			assertFramedApart(action -> EntryComparator.handleFriendAction(action, "bob", 0), 1, 4, 5, 6, 7, 9);
		} finally {
			client.scene = scene;
			client.connection = connection;
			KeyCodec.groups = groups;
			client.players[9] = null;
			PackedRecordTable.instance = me;
			PlayerSync.activeIndices = active;
			PlayerSync.activeCount = 0;
			WorldRenderer.flagX = WorldRenderer.flagY = 0;
		}
	}

	@Test
	void aMenuReopenedAtItsMidpointStaysWhereItWas() {
		ArrayUtil metrics = PlayerSync.spare;
		useMenuFont(10);
		try {
			// The pointer's menu (option 2 of the pending action) at (300, 100).
			ClientState2.pendingAction = 2 * -138337449;
			ScrollLimiter.clearDialog(300, 100, 0);
			int menuX = MoveBehavior.x * 1938752811;
			// PeriodicUpdater.renderEntityLayer reopens a menu at its midpoint once the menu font has loaded.
			Lookups.openMenuAt(menuX + ScoreComparator.counter * -1687017691 / 2, StatusHolder.menuY * -1227758455, (byte) 0);
			assertEquals(menuX, MoveBehavior.x * 1938752811);
		} finally {
			PlayerSync.spare = metrics;
			DialogState.open = false;
		}
	}

	@Test
	void theRowUnderThePointerOfASkinnedMenuIsTheOneItsHoverGives() {
		ArrayUtil metrics = PlayerSync.spare;
		Renderer2 mouse = TextureTarget.mouse;
		useMenuFont(12); // rows 14 apart
		Canvas canvas = new Canvas();
		TextureTarget.mouse = Renderer2.create(canvas, false);
		try {
			// A menu skin (SettingsStore.setLayoutState) lays the rows out on the font's ascent, as
			// PeriodicUpdater.renderEntityLayer draws them: the second option's baseline at 20 + 12 + 1.
			DialogState.customLayout = true;
			HostPinger.registerNode(new TimedConfig("Talk-to", "Bob", 1, 9, 0, 5L, 0, 0, true, false, 0L, true), 0);
			HostPinger.registerNode(new TimedConfig("Examine", "Bob", 2, 1003, 0, 5L, 0, 0, true, false, 0L, true), 0);
			Lookups.openMenuAt(100, 0, (byte) 0);
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, MoveBehavior.x * 1938752811 + 1, 34, 0, false));
			TextureTarget.mouse.flipFrames(0);
			assertEquals(2, SessionManager.findHoveredSlotId((byte) 0));
		} finally {
			PlayerSync.spare = metrics;
			TextureTarget.mouse = mouse;
			DialogState.customLayout = false;
			DialogState.open = false;
			DialogState.rows.clear(0);
			DialogState.queue.clear(0);
			DialogState.optionCount = 0;
			DialogState.queueCount = 0;
		}
	}

	@Test
	void aSkinnedMenuDrawnInThePlainFontIsLaidOutOnThePlainFontsMetrics() {
		ArrayUtil metrics = PlayerSync.spare;
		ArrayUtil script = ScriptHandler.activeScript;
		PacketSender connection = client.connection;
		Font2 font = client.menuFont;
		useMenuFont(12);
		ScriptHandler.activeScript = PlayerSync.spare;
		useMenuFont(10);
		client.connection = new PacketSender();
		try {
			// The skin's metrics are loaded but not its glyphs (client.menuFont): PeriodicUpdater.renderEntityLayer
			// then draws with the plain font, so the rows are laid out on the plain font's metrics.
			DialogState.customLayout = true;
			client.menuFont = null;
			assertEquals(PlayerSync.spare, ModeType2.resolveBuild((byte) 0));
		} finally {
			PlayerSync.spare = metrics;
			ScriptHandler.activeScript = script;
			client.connection = connection;
			client.menuFont = font;
			DialogState.customLayout = false;
		}
	}

	@Test
	void anOptionAddedToTheMenuStaysInItsRowsWhenItJoinsAGroup() {
		try {
			// Talk-to on NPC 5 (option code 9): registerNode lists the row, then puts it in its group.
			HostPinger.registerNode(new TimedConfig("Talk-to", "Bob", -1, 9, 0, 5L, 0, 0, true, false, 0L, true), 0);
			// The rows the menu draws and hit-tests; NpcEntity closes the open menu through this walk.
			assertTrue(SceneUtil.hasMatchingEntry(5, 0));
		} finally {
			DialogState.rows.clear(0);
			DialogState.queue.clear(0);
			DialogState.optionCount = 0;
			DialogState.queueCount = 0;
		}
	}

	@Test
	void aCutscenesEndGoesOutAsThePacketItsSkipSends() {
		PacketSender connection = client.connection;
		int mode = client.gameMode;
		freshConnection();
		try {
			// Its end event (SequenceEnd: WorldDataLoader.requestExit) and a click that skips it
			// (ClientState2.processFrame: AppearanceData.leaveWorld) are copies of one routine.
			client.gameMode = 1024765003;
			WorldDataLoader.requestExit(true);
			client.gameMode = 1024765003;
			AppearanceData.leaveWorld(false, 0);
			OutgoingPacket end = (OutgoingPacket) client.connection.queue.first(0);
			OutgoingPacket skip = (OutgoingPacket) client.connection.queue.next(0);
			assertEquals(skip.type, end.type);
			// Each carries its kept-effects flag (here kept, then not), the one byte the packet's size gives.
			assertEquals(2, end.length * 794509657);
			assertEquals(2, skip.length * 794509657);
			assertEquals(1, end.buffer.data[1]);
			assertEquals(0, skip.buffer.data[1]);
			assertFramed(end);
		} finally {
			client.connection = connection;
			client.gameMode = mode;
		}
	}

	/**
	 * Menu font metrics (version 0, every advance 6, then line height, two spare bytes, the ascent, descent 2) on a
	 * 765 x 503 canvas.
	 */
	private static void useMenuFont(int ascent) {
		byte[] font = new byte[263];
		Arrays.fill(font, 2, 258, (byte) 6);
		font[261] = (byte) ascent;
		font[262] = 2;
		PlayerSync.spare = new ArrayUtil(font);
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		LoaderState.baseOffset = 765 * 1566534179;
		ScriptOpcodes.sessionCount = 503 * -2070679059;
	}

	@Test
	void aPointerMoveSoonAfterTheLastOneSentWaitsForTheNextBatch() {
		freshConnection();
		UiEventQueue.secondaryHandler.reset((byte) 0);
		// As the first commit's tracker (WaypointTask): moves go out with a button event or 2 s after the last one sent.
		for (int x = 10; x < 13; x++) {
			UiEventQueue.secondaryHandler.dispatchDefault(CollisionSweep.acquireFromPool(x, 20, 0, -1, 0), 0);
			UiEventQueue.secondaryHandler.flush((byte) 0);
		}
		int batches = 0;
		for (OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0); packet != null; packet = (OutgoingPacket) client.connection.queue.next(0)) {
			batches += packet.type == PacketType.IDLE_UPDATE ? 1 : 0;
		}
		assertEquals(1, batches);
		OutgoingPacket batch = last(PacketType.IDLE_UPDATE);
		assertEquals(batch.length * 794509657 - 2, batch.buffer.data[1]); // the size byte the server reads it by
	}

	/** Pointer moves go out in the smallest of the batch's four forms that holds their ticks (20 ms) and deltas; a move back onto the last position sent adds nothing. */
	@Test
	void eachMoveOfAMovementBatchGoesOutInTheFormItsGapAndDeltaFit() {
		freshConnection();
		int state = client.gameState;
		UiEventQueue.primaryHandler.resetTracker((byte) 0);
		int[][] moves = { { 100, 200, 10000 }, { 131, 200, 10140 }, { 136, 205, 10780 }, { 336, 205, 11400 }, { 336, 205, 11500 },
				{ -40, 205, 11600 }, { 100, -30, 11800 }, { -40, 300, 12800 }, { 50, -30, 13810 } };
		try {
			// A move made on the login screen (9) is dropped, not batched.
			client.gameState = 9 * -2120897413;
			UiEventQueue.dispatchEvent(PooledNode.create(-1, 50, 50, 9000, 0, 0));
			client.gameState = 6 * -2120897413;
			for (int[] move : moves) {
				UiEventQueue.dispatchEvent(PooledNode.create(-1, move[0], move[1], move[2], 0, 0));
			}
			UiEventQueue.primaryHandler.flushUpdates((byte) 0);
		} finally {
			client.gameState = state;
		}
		OutgoingPacket batch = last(PacketType.IDLE_UPDATE);
		byte[] data = batch.buffer.data;
		// From byte 2 (after the opcode and the length): the left-over milliseconds, 10 (the last gap, 1010 ms, is 50
		// ticks and 10) over the 8 moves written, as 10 / 8 and 10 % 8. The first move:
		// absolute (0xe000 | 8191 ticks). 7 ticks, x +31: the two-byte form. 32 ticks: absolute again (0xe000 | 32).
		// 31 ticks, x +200: the lead byte 192 + 31 and the position. Then the pointer past the canvas's left edge, then its
		// top (a coordinate below -1 is held at -1): in place of the position, MIN_VALUE, after 192 + 10 ticks twice, then
		// after 0xe000 | 50 ticks twice.
		assertEquals("01 02 ff ff 00 c8 00 64 7f e0 e0 20 00 cd 00 88 df 00 cd 01 50 ca 80 00 00 00 ca 80 00 00 00 e0 32 80 00 00 00 e0 32 80 00 00 00", HexFormat.ofDelimiter(" ").formatHex(data, 2, batch.length * 794509657));
		// Moves piled up past what the length byte counts: the batch stops once 252 less 6 bytes follow that byte, here
		// after 41 absolute moves (6 bytes each); the rest wait for the next flush.
		for (int move = 1; move <= 50; move++) {
			UiEventQueue.primaryHandler.processEntry(PooledNode.create(-1, move * 100, 0, 20000 + move * 1000, 0, 0), 0);
		}
		UiEventQueue.primaryHandler.flushUpdates((byte) 0);
		assertEquals(2 + 41 * 6, last(PacketType.IDLE_UPDATE).buffer.data[1] & 0xff);
	}
}
