package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** Interfaces: a group laid out and drawn through client.renderWidgetGroup into the software toolkit. */
class InterfaceDrawTest {

	/** A layer (type 0) of 200 x 100 at (30, 40) in the old layout, no parent, nothing else set. */
	static byte[] layer() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = InterfaceComponentTest.header(bytes, 0, 30, 40, 200, 100, 65535);
		// Flags, no scroll area, no outline; no settings or entries; empty texts and scales; 25 empty lists.
		out.write(new byte[6 + 4 + 7 + 25]);
		return bytes.toByteArray();
	}

	@Test
	void aRectangleInALayerIsFilledAtItsPlaceAndSize() throws IOException {
		// The rectangle (file 1) names the layer (file 0) of its own group, 5, as its parent; transparency 64.
		byte[] rectangle = InterfaceComponentTest.rectangle(0);
		rectangle[24] = 64;
		NpcDefinition[] items = { InterfaceComponentTest.decode(layer(), 5, 0),
				InterfaceComponentTest.decode(rectangle, 5, 1) };
		// The rectangle's 120 x 40 at (10, 20) inside the layer at (30, 40): red at alpha 191 from (40, 60) to (159, 99).
		int[] pixels = drawn(items).screen.pixels;
		assertEquals(0xffbf0000, pixels[60 * 320 + 40]);
		assertEquals(0xffbf0000, pixels[99 * 320 + 159]);
		assertEquals(0xffbf0000, pixels[80 * 320 + 100]);
		assertEquals(0, pixels[60 * 320 + 39]);
		assertEquals(0, pixels[100 * 320 + 159]);
	}

	@Test
	void aCreatedComponentMovedToTheFrontAndThenDeletedIsNoLongerDrawn() throws IOException {
		// A script creates child 0 in the layer 3.0 (here with the red rectangle's record), moves it to the front
		// (MiscUtil.addToFront, which gives childDefinitions an order of its own) and deletes it (ModeType3.clearSlot).
		NpcDefinition[] items = { InterfaceComponentTest.decode(layer(), 3, 0) };
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		KeyCodec.groups = new ModelList[4];
		CollisionSweep.flags = new boolean[4];
		KeyCodec.groups[3] = new ModelList(false, items);
		CollisionSweep.flags[3] = true;
		ScriptState state = new ScriptState();
		try {
			GameTimer.addChildComponent(KeyCodec.groups[3], 0, 3, 0, false, state, 0);
			NpcDefinition child = items[0].children[0];
			// Placed from the layer's bottom (y mode 2): 100 - 40 - 20 down in the layer at (30, 40), from (40, 80).
			byte[] record = InterfaceComponentTest.rectangle(0);
			record[15] = 2;
			child.decodeFull(new ByteBuffer2(record), (byte) 0);
			MiscUtil.addToFront(KeyCodec.groups[3], child, 0);
			assertEquals(0xffff0000, drawn(items).screen.pixels[80 * 320 + 40]);
			ModeType3.clearSlot(state, (byte) 0);
			assertEquals(0, drawn(items).screen.pixels[80 * 320 + 40]);
		} finally {
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
		}
	}

	/** The middle one of three created children moved to the front: its siblings keep their order behind it. */
	@Test
	void aChildMovedToTheFrontKeepsItsSiblingsBehindIt() throws IOException {
		NpcDefinition[] items = { InterfaceComponentTest.decode(layer(), 3, 0) };
		ModelList group = new ModelList(false, items);
		for (int i = 0; i < 3; i++) {
			GameTimer.addChildComponent(group, 0, 3, i, false, new ScriptState(), 0);
		}
		NpcDefinition[] children = items[0].children.clone();
		MiscUtil.addToFront(group, children[1], 0);
		assertArrayEquals(new NpcDefinition[] { children[1], children[0], children[2] }, items[0].childDefinitions);
		assertArrayEquals(children, items[0].children);
		// A child created after the move is drawn last too: it goes into both arrays.
		GameTimer.addChildComponent(group, 0, 3, 3, false, new ScriptState(), 0);
		assertSame(items[0].children[3], items[0].childDefinitions[3]);
		// The third of a group's top-level components moved to the front, in the group's order copy: the others keep theirs.
		NpcDefinition[] roots = { items[0], InterfaceComponentTest.decode(layer(), 3, 1), InterfaceComponentTest.decode(layer(), 3, 2) };
		ModelList list = new ModelList(false, roots.clone());
		MiscUtil.addToFront(list, roots[2], 0);
		assertArrayEquals(new NpcDefinition[] { roots[2], roots[0], roots[1] }, list.getItems((byte) 0));
	}

	/**
	 * Draws the red rectangle at (10, 20), then over it a sprite component at (10, 20), width by height, of
	 * sprite id (the sprite file given) turned by angle, with the transparency given.
	 */
	static int[] overRectangle(int width, int height, int id, int angle, int transparency, byte... sprite) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = InterfaceComponentTest.header(bytes, 5, 10, 20, width, height, 65535);
		out.writeByte(0);
		out.writeInt(id);
		out.writeShort(angle);
		out.write(new byte[] { 0, (byte) transparency, 0 });
		out.write(new byte[4 + 2 + 4 + 4 + 7 + 25]);
		NpcDefinition[] items = { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(65535), 5, 0),
				InterfaceComponentTest.decode(bytes.toByteArray(), 5, 1) };
		FileStore2 sprites = ActorStateMachine.pool;
		ActorStateMachine.pool = MemoryArchive.inGroup(id, 0, sprite);
		try {
			return drawn(items).screen.pixels;
		} finally {
			ActorStateMachine.pool = sprites;
		}
	}

	/** Lays out and draws the components given, as one group at (0, 0), into a 320 x 240 software toolkit. */
	static SceneContext drawn(NpcDefinition[] items) {
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = toolkit;
		try {
			Renderer.updateSprites(items, -1, 320, 240, false, (byte) 0);
			client.renderWidgetGroup(new ModelList(false, items), items, -1, 0, 0, 320, 240, 0, 0, 320, 240);
		} finally {
			SceneBase.activeCache = active;
		}
		return toolkit;
	}

	@Test
	void aSeeThroughSpriteShowsWhatLiesUnderIt() throws IOException {
		// Sprite 7: one pixel of 0xff80ff in a 2 x 2 box; transparency 64: it at alpha 191 over red, stretched to the
		// box as an opaque sprite is.
		int[] pixels = overRectangle(2, 2, 7, 0, 64, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 1,
				(byte) 0xff, (byte) 0x80, (byte) 255, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
		assertEquals(0xffff5fbf, pixels[20 * 320 + 10]);
		assertEquals(0xffff5fbf, pixels[21 * 320 + 11]);
	}

	@Test
	void aSpriteTurnedAQuarterTurnStandsUpright() throws IOException {
		// Sprite 8: blue then green in one row of 2; angle 49152 of a turn of 65536 (as the map marker's yaw << 2),
		// counted anticlockwise as the minimap's callers count it, so a quarter turn clockwise: about the box's
		// centre (11, 21) the blue pixel goes up to (11, 20); transparency 128 keeps half of the red under it.
		int[] pixels = overRectangle(2, 2, 8, 49152, 128, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) 2,
				(byte) 0, (byte) 0, (byte) 255, (byte) 0, (byte) 255, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 2, (byte) 0, (byte) 1, (byte) 1, (byte) 2);
		assertEquals(0xff80007f, pixels[20 * 320 + 11]);
	}

	/** A model component (type 6) of model 3, 40 x 40 at (10, 20): offsets 0 and 10, angles 0, zoom 100. */
	static byte[] model() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = InterfaceComponentTest.header(bytes, 6, 10, 20, 40, 40, 65535);
		out.write(new byte[] { 0, 0, 3, 1, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 100, 0x7f, (byte) 0xff });
		out.write(new byte[4 + 7 + 25]);
		return bytes.toByteArray();
	}

	@Test
	void aModelsSecondOffsetMovesItAlongTheViewAsTheItemIconRenderDoes() throws IOException {
		// Model 3 is an empty mesh of version 13. The same view in the seven-value layout (model flag 2): a third
		// offset follows the second.
		byte[] six = model();
		byte[] seven = new byte[six.length + 2];
		System.arraycopy(six, 0, seven, 0, 26);
		System.arraycopy(six, 26, seven, 28, six.length - 26);
		seven[21] = 2;
		for (byte[] record : new byte[][] { six, seven }) {
			NpcDefinition[] items = { InterfaceComponentTest.decode(record, 5, 0) };
			FileStore2 models = Tile.cache;
			Tile.cache = MemoryArchive.inGroup(3, 0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
			SceneContext toolkit;
			try {
				toolkit = drawn(items);
			} finally {
				Tile.cache = models;
			}
			// Depth: the zoom's 400 plus the second offset's 40, as SpriteSpec adds its second offset to y and depth alike.
			assertEquals(440.0F, toolkit.getTransform().tz);
		}
	}

	@Test
	void anItemShownInAModelComponentIsDrawnAtTheItemsOffsets() throws IOException {
		// The component's own offsets 0; item 0's second offset 10 (opcode 8), set by the script object setter.
		NpcDefinition component = InterfaceComponentTest.decode(model(), 5, 0);
		component.morphSeedD = 0;
		NpcDefinition[] items = { component };
		ScriptState state = new ScriptState();
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		FileStore2 models = Tile.cache;
		ItemLoader loader = ObjectTypeTable.defs;
		Tile.cache = MemoryArchive.inGroup(3, 0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withGroups(new byte[] { 8, 0, 10, 0 }),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		try {
			GameTimer.applyComponentDefinition(component, new ModelList(true, items), false, 0, state, (byte) 0);
			assertEquals(0, state.intStackSize * 2086400589); // the setter pops both of its values
			assertEquals(1, component.regionY * 1637421651); // the upper value is its item count, as the count op (ViewMode.pushStackLookupItem) reads it
			// Depth: the item's zoom 2000 rescaled to the 40-wide box (1600 << 2), plus the item's offset 10 << 2.
			assertEquals(6440.0F, drawn(items).getTransform().tz);
			// A base width of its own (the model block's short after a set first map flag) comes first: 2000 << 5 / 50.
			component.morphCountA = 50 * -1590433187;
			state.intStackSize = 2 * 1649055365;
			GameTimer.applyComponentDefinition(component, new ModelList(true, items), false, 0, state, (byte) 0);
			assertEquals(1280, component.morphStepC * -1288931583);
		} finally {
			Tile.cache = models;
			ObjectTypeTable.defs = loader;
		}
	}

	@Test
	void aPlayerModelTheServerSetsIsBuiltWithThatPlayersLooks() throws Exception {
		// SET_COMPONENT_PLAYER_MODEL (121): player 7 (little-endian), component 5.0 (its byte 2 first), value 0;
		// the draw then asks player 7's looks for the model (getModel's player kind, 3); the local player is 0.
		AnimFrameSet[] asked = new AnimFrameSet[1];
		Player player = player();
		player.appearance = new AnimFrameSet() {
			@Override
			public SceneTile buildModelVariant(Graphics2 gfx, int drawFlags, ConfigCache idk_cache, TextEncoder gb_cache,
					ItemLoader def_cache, TileSource textureCache, ValueResolver sequenceDefCache, SequencePlayer primarySeq,
					short unused) {
				asked[0] = this;
				return null;
			}
		};
		Player kept = client.players[7];
		int local = client.localIndex;
		client.players[7] = player;
		client.localIndex = 0;
		try {
			afterPacket(121, new byte[] { 7, 0, 0, 0, 5, 0, 0, 0, 0, 0 },
					new NpcDefinition[] { InterfaceComponentTest.decode(model(), 5, 0) }, new NpcDefinition[0]);
		} finally {
			client.players[7] = kept;
			client.localIndex = local;
		}
		assertSame(player.appearance, asked[0]);
	}

	@Test
	void anNpcHeadTheServerSetsIsNotBuiltWithTheEarlierModelsParts() throws Exception {
		// The component showed a kind-6 model whose part 0 a script op replaced by model 3 (the override
		// AbstractValueTable.storeArrayElement makes); SET_COMPONENT_NPC_HEAD (129, two opcode bytes): component
		// 5.0, NPC 4 (both in the mixed order). The script's NPC-head setter (SceneLoader.resetVisualState) drops the
		// override, which was made for the earlier model: NPC 4 (no models here) must not be built from model 3.
		NpcDefinition component = InterfaceComponentTest.decode(model(), 5, 0);
		component.shadowLevel = 6 * -1708237755;
		component.renderContext = new ModelData2(0L, new int[] { 3 }, null, null, null, null, null);
		TextEncoder kept = ResolvedValue.definitions;
		ResolvedValue.definitions = new TextEncoder(null, null, false, null, MemoryArchive.empty()) {
			@Override
			public LocType loadComponent(int id, int unused) {
				LocType npc = new LocType();
				npc.caches = this;
				return npc;
			}
		};
		try {
			afterPacket(129, new byte[] { 0, 0, 0, 5, 0, 4, 0, 0 }, new NpcDefinition[] { component }, new NpcDefinition[0]);
		} finally {
			ResolvedValue.definitions = kept;
		}
		assertEquals(2, component.shadowLevel * -1625794931);
		assertEquals(4, component.interactionId * -1146217857);
		assertNull(component.renderContext);
	}

	/**
	 * A player made as the lobby reply makes the local player (new Player(null)); the two defaults its constructor
	 * reads are made from one-file archives as ProjectileTest makes them.
	 */
	static Player player() {
		return (Player) actor(true);
	}

	/** As above, or an NPC (as NpcSync makes one, in no scene) when player is false. */
	static Actor actor(boolean player) {
		ContextState loader = ObjectDefinition4.sharedLoader;
		LocDefinition layout = Constants.layout;
		SaveState preferences = CachePersistence.preferences;
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 0));
		Constants.layout = new LocDefinition(MemoryArchive.withFile(PacketType2.ADD.id * 1489786023, (byte) 1, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		try {
			return player ? new Player(null) : new NpcEntity(null);
		} finally {
			ObjectDefinition4.sharedLoader = loader;
			Constants.layout = layout;
			CachePersistence.preferences = preferences;
		}
	}

	/**
	 * Runs one server packet (fixed size) through PersistentLruCache.processPacket with
	 * group 5 (and 9) loaded, then draws group 5 at (0, 0) into a 320 x 240 software toolkit.
	 */
	static int[] afterPacket(int opcode, byte[] body, NpcDefinition[] group5, NpcDefinition[] group9) throws Exception {
		return afterPacket(opcode, body, 5, group5, group9);
	}

	/** As above, the drawn group loaded as group number id. */
	static int[] afterPacket(int opcode, byte[] body, int id, NpcDefinition[] group5, NpcDefinition[] group9) throws Exception {
		return afterPacket(opcode, body, id, group5, group9, null);
	}

	/** As above; with late9, group 9 (not in at the packet when group9 is null) comes in (file 0 late9) before the draw. */
	static int[] afterPacket(int opcode, byte[] body, int id, NpcDefinition[] group5, NpcDefinition[] group9, byte[] late9)
			throws Exception {
		return afterPacket(opcode, body, id, group5, group9, late9, false);
	}

	/** As above; with lookedUp, component 9.0 is looked up once group 9 is in, as a component setter does, before the draw. */
	static int[] afterPacket(int opcode, byte[] body, int id, NpcDefinition[] group5, NpcDefinition[] group9, byte[] late9,
			boolean lookedUp) throws Exception {
		return afterPackets(new int[] { opcode }, new byte[][] { body }, id, group5, group9, late9, lookedUp);
	}

	/** As above for several packets in a row; group 9 is in at the first unless group9 is null. */
	static int[] afterPackets(int[] opcodes, byte[][] bodies, int id, NpcDefinition[] group5, NpcDefinition[] group9,
			byte[] late9, boolean lookedUp) throws Exception {
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		FileStore2 archive = ScreenRect.sharedBuffer;
		Graphics2 active = SceneBase.activeCache;
		ScreenRect.sharedBuffer = MemoryArchive.empty();
		KeyCodec.groups = new ModelList[10];
		CollisionSweep.flags = new boolean[10];
		KeyCodec.groups[id] = new ModelList(false, group5);
		KeyCodec.groups[9] = null == group9 ? null : new ModelList(false, group9);
		CollisionSweep.flags[id] = true;
		CollisionSweep.flags[9] = null != group9;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		SceneBase.activeCache = toolkit;
		int[] seeds = { 31, 32, 33, 34 };
		// An opcode from 128 on takes two bytes: its high part + 128, then its low byte.
		SeededRandom cipher = new SeededRandom(seeds);
		java.io.ByteArrayOutputStream packets = new java.io.ByteArrayOutputStream();
		for (int index = 0; index < opcodes.length; index++) {
			int opcode = opcodes[index];
			packets.write(opcode < 128 ? new byte[] { (byte) (opcode + cipher.nextInt()) }
					: new byte[] { (byte) ((opcode >> 8) + 128 + cipher.nextInt()), (byte) (opcode + cipher.nextInt()) });
			packets.write(bodies[index]);
		}
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packets.toByteArray()), "localhost", 0);
		try {
			Renderer.updateSprites(group5, -1, 320, 240, false, (byte) 0);
			for (int index = 0; index < opcodes.length; index++) {
				PersistentLruCache.processPacket(sender, 0);
			}
			if (null != late9) {
				byte[][] files = new byte[10][0];
				files[9] = late9;
				ScreenRect.sharedBuffer = MemoryArchive.withGroups(files);
				if (lookedUp) {
					AbstractEngine.resolve(9 << 16, 0);
				}
			}
			client.renderWidgetGroup(KeyCodec.groups[id], group5, -1, 0, 0, 320, 240, 0, 0, 320, 240);
			return toolkit.screen.pixels;
		} finally {
			for (AbstractEngine open; null != (open = client.openInterfaces.findNode(id << 16));) {
				open.unlink(-595587098);
			}
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			ScreenRect.sharedBuffer = archive;
			SceneBase.activeCache = active;
		}
	}

	@Test
	void anInterfaceTheServerOpensInALayerIsDrawnThere() throws Exception {
		// OPEN_SUB_INTERFACE (97): key, interface 9 (little-endian), type 0 (+ 128), three keys, then
		// component 5.0, the layer at (30, 40), in the mixed order.
		byte[] body = new byte[23];
		body[4] = 9;
		body[6] = (byte) 128;
		body[19] = 5;
		// Interface 9's rectangle, 120 x 40 at (10, 20) from the bottom (y mode 2) of the layer's 200 x 100 it is laid out
		// in: 100 - 40 - 20 down in the layer at (30, 40), from (40, 80) to (159, 119).
		byte[] bottom = InterfaceComponentTest.rectangle(65535);
		bottom[15] = 2;
		int[] pixels = afterPacket(97, body, new NpcDefinition[] { InterfaceComponentTest.decode(layer(), 5, 0) },
				new NpcDefinition[] { InterfaceComponentTest.decode(bottom, 9, 0) });
		assertEquals(0xffff0000, pixels[80 * 320 + 40]);
		assertEquals(0xffff0000, pixels[119 * 320 + 159]);
		// Opened while interface 9's group is not yet in; the group comes in before the frame whose draw loads it
		// (ObjectDefinition5.queueObjectAction): laid out in the layer all the same.
		pixels = afterPacket(97, body, 5, new NpcDefinition[] { InterfaceComponentTest.decode(layer(), 5, 0) }, null,
				InterfaceComponentTest.rectangle(65535));
		assertEquals(0xffff0000, pixels[60 * 320 + 40]);
		assertEquals(0xffff0000, pixels[99 * 320 + 159]);
		// The same, the group loaded before the draw by a lookup of one of its components (AbstractEngine.resolve).
		pixels = afterPacket(97, body, 5, new NpcDefinition[] { InterfaceComponentTest.decode(layer(), 5, 0) }, null,
				InterfaceComponentTest.rectangle(65535), true);
		assertEquals(0xffff0000, pixels[60 * 320 + 40]);
		assertEquals(0xffff0000, pixels[99 * 320 + 159]);
		// Interface 9 also opened in the layer 5.1 and closed there (CLOSE_SUB_INTERFACE, 127), which drops its group
		// while it stays open in 5.0; the draw loads it again, or a lookup does first (the close's own refresh of the
		// root, a component setter): laid out in 5.0 all the same.
		byte[] second = body.clone();
		second[21] = 1;
		for (boolean lookedUp : new boolean[] { false, true }) {
			pixels = afterPackets(new int[] { 97, 97, 127 }, new byte[][] { body, second, { 1, 0, 5, 0 } }, 5,
					new NpcDefinition[] { InterfaceComponentTest.decode(layer(), 5, 0), InterfaceComponentTest.decode(layer(), 5, 1) },
					new NpcDefinition[] { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(65535), 9, 0) },
					InterfaceComponentTest.rectangle(65535), lookedUp);
			assertEquals(0xffff0000, pixels[60 * 320 + 40]);
			assertEquals(0xffff0000, pixels[99 * 320 + 159]);
		}
	}

	@Test
	void anInterfaceOpenedAtAnNpcIsDrawnOnlyWhileTheNpcIsThere() throws Exception {
		// OPEN_SUB_INTERFACE_NPC (110): interface 9, four keys, type 2 (negated), component 5.0, NPC 300.
		byte[] body = { 0, 9, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 254, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, (byte) 0xac, 1 };
		NpcDefinition[] group5 = { InterfaceComponentTest.decode(layer(), 5, 0) };
		NpcDefinition[] group9 = { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(65535), 9, 0) };
		// NPC 300 there: interface 9's NPC action script runs (as the loc's in TileUpdateTest) and the interface is drawn.
		client.npcTable.insertNode(new EntityNode(actor(false)), 300);
		FileStore2 scripts = Archives.files;
		Archives.files = MemoryArchive.hashed(new int[] { ItemTypeTable.npcActionId.index * 716339673 | 9 << 10 },
				ScriptTest.pushBytes());
		ScriptTest.playerVars();
		ScriptStatePool.inUse = 0;
		try {
			assertEquals(0xffff0000, afterPacket(110, body, group5, group9)[60 * 320 + 40]);
			assertEquals("push", ScriptStatePool.states[0].script.name);
		} finally {
			client.npcTable.clear();
			ScriptStatePool.states[0].script = null;
			Archives.files = scripts;
		}
		// NPC 300 gone: none of it is drawn (ObjectDefinition5.queueObjectAction closes it instead).
		assertNotEquals(0xffff0000, afterPacket(110, body, group5, group9)[60 * 320 + 40]);
	}

	@Test
	void aComponentTheServerMovesIsDrawnAtItsNewPlace() throws Exception {
		// SET_COMPONENT_POSITION (115): component 5.0 (little-endian), y 30 (low byte + 128), x -10 (little-endian);
		// then the layer 5.1 (a root component) to y 50, x 30.
		byte[] body = { 0, 0, 5, 0, 0, (byte) (30 + 128), -10, -1 };
		int[] pixels = afterPackets(new int[] { 115, 115 }, new byte[][] { body, { 1, 0, 5, 0, 0, (byte) (50 + 128), 30, 0 } }, 5,
				new NpcDefinition[] { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(1), 5, 0),
						InterfaceComponentTest.decode(layer(), 5, 1) }, new NpcDefinition[0], null, false);
		// The layer is at (30, 50): the rectangle now spans (20, 80) to (139, 119), no longer from (40, 60).
		assertEquals(0xffff0000, pixels[119 * 320 + 139]);
		assertEquals(0, pixels[60 * 320 + 40]);
		// Left of the layer's edge it is cut off: it shows from that edge, (30, 80).
		assertEquals(0, pixels[90 * 320 + 25]);
		assertEquals(0xffff0000, pixels[80 * 320 + 30]);
	}

	@Test
	void aComponentAScriptResizesIsDrawnAtItsNewSize() throws IOException {
		NpcDefinition[] items = { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(1), 5, 0),
				InterfaceComponentTest.decode(layer(), 5, 1) };
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		KeyCodec.groups = new ModelList[6];
		CollisionSweep.flags = new boolean[6];
		KeyCodec.groups[5] = new ModelList(false, items);
		CollisionSweep.flags[5] = true;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = toolkit;
		try {
			Renderer.updateSprites(items, -1, 320, 240, false, (byte) 0);
			// The script's size setter on component 5.0 (id on top): 60 x 10, both sizes as given (mode 0).
			ScriptState state = new ScriptState();
			System.arraycopy(new int[] { 60, 10, 0, 0, 5 << 16 }, 0, state.intStack, 0, 5);
			state.intStackSize = 5 * 1649055365;
			TransformedMesh.applyWidgetTexture(state, 0);
			client.renderWidgetGroup(KeyCodec.groups[5], items, -1, 0, 0, 320, 240, 0, 0, 320, 240);
			// From (40, 60) to (99, 69), no longer to (159, 99), with no full layout in between.
			assertEquals(0xffff0000, toolkit.screen.pixels[69 * 320 + 99]);
			assertEquals(0, toolkit.screen.pixels[60 * 320 + 100]);
			assertEquals(0, toolkit.screen.pixels[70 * 320 + 40]);
		} finally {
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			SceneBase.activeCache = active;
		}
	}

	@Test
	void aFlagTheServerSetsIsTheFlagOfTheScriptSetterOfItsKind() throws Exception {
		// SET_COMPONENT_FLAG (138, two opcode bytes): component 5.0 in the mixed order (byte 2 last), flag 1 (128 less it).
		NpcDefinition rectangle = InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(65535), 5, 0);
		afterPacket(138, new byte[] { 0, 0, 0, 5, 127 }, new NpcDefinition[] { rectangle }, new NpcDefinition[0]);
		// The flag CollisionSweep.applyStackFlag sets (kind 23, as the packet body's first-commit form), not isInteractive.
		assertTrue(rectangle.targetable);
	}

	@Test
	void aComponentTheServerMovesUnderAnotherLayerIsPlacedInIt() throws Exception {
		// The rectangle (file 0, 120 x 40 at (10, 20)) is centred across its parent (x mode 1): in the layer at
		// (30, 40), 200 wide, it starts 40 + 10 in. A second layer (file 2) at (0, 150), 300 x 60.
		byte[] centred = InterfaceComponentTest.rectangle(1);
		centred[14] = 1;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InterfaceComponentTest.header(bytes, 0, 0, 150, 300, 60, 65535).write(new byte[6 + 4 + 7 + 25]);
		// MOVE_COMPONENT (56): the target 5.2, then the rectangle 5.0, each big-endian.
		int[] pixels = afterPacket(56, new byte[] { 0, 5, 0, 2, 0, 5, 0, 0 }, new NpcDefinition[] {
				InterfaceComponentTest.decode(centred, 5, 0), InterfaceComponentTest.decode(layer(), 5, 1),
				InterfaceComponentTest.decode(bytes.toByteArray(), 5, 2) }, new NpcDefinition[0]);
		// Centred across 300: 90 + 10 in, from (100, 170) to (219, 209); before, it kept its 50 from the first layer.
		assertEquals(0xffff0000, pixels[170 * 320 + 100]);
		assertEquals(0xffff0000, pixels[209 * 320 + 219]);
		assertEquals(0, pixels[170 * 320 + 99]);
	}

	@Test
	void aScrollTheServerSetsPastTheLayersScrollAreaIsLimitedToIt() throws Exception {
		// SET_COMPONENT_SCROLL_SMALL (43): scroll 20 (128 less it), component 0.1, the layer with no scroll
		// height, as its low byte + 128 and its high byte.
		byte[] body = { (byte) (128 - 20), (byte) (1 + 128), 0 };
		int[] pixels = afterPacket(43, body, 0, new NpcDefinition[] {
				InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(1), 0, 0), InterfaceComponentTest.decode(layer(), 0, 1) },
				new NpcDefinition[0]);
		// No scroll is left: the rectangle still reaches down to (40, 99) in the layer at (30, 40).
		assertEquals(0xffff0000, pixels[99 * 320 + 40]);
		// The layer scrolling 110 high (its type's second short) limits the 20 to 110 less its height 100. Its children
		// are laid out in its scroll area, 200 (no scroll width: its width) x 110: the rectangle, placed from that area's
		// bottom right (x and y mode 2), is 200 - 120 - 10 and 110 - 40 - 20 in, so scrolled 10 it ends at (219, 119).
		// Ahead of it, each setter the server has for a component, here for an empty layer 0.2 (as its id's forms put
		// it; the sub-interface move between two of group 8, where none is open), a root load, a tab reset, two camera
		// resets, a sound volume, inventory 999 cleared and the animations reset: each must take its table size, or 43
		// is read from the wrong bytes; the sprite (75), the two angles (106, 160) and the scroll (150) are not 0, so
		// that a component id read from them is no component.
		byte[] scrolling = layer();
		scrolling[22] = (byte) 110;
		byte[] cornered = InterfaceComponentTest.rectangle(1);
		cornered[14] = cornered[15] = 2;
		pixels = afterPackets(new int[] { 18, 24, 29, 48, 57, 72, 75, 90, 96, 106, 119, 150, 152, 160, 168, 169, 162, 66, 105, 141, 161, 149, 111, 43 },
				new byte[][] { { 6, 'A', 0, 0, 0, 0, 2 }, { 0, 0, 0, 0, 2, 0, 0, 0 }, { 4, 'B', 0, 0, (byte) 130 },
						{ 0, (byte) 128, (byte) 128, 0, (byte) 128, 0, 0, 0, 2 }, { 0, 2, 0, 0, 0, (byte) 128 }, { 0, 0, 2, 0 },
						{ (byte) 131, 0, 0, 2, 0, 0 }, { 4, 'C', 0, 0, (byte) 130 }, { 0, 8, 0, 0, 0, 8, 0, 0 }, { 3, 0, 0, 0, 0, 2 },
						{ 0, 9, 0, 0, 0, 2, 0, 3, 0, 0, 1 }, { 3, 0, 0, 0, 0, (byte) 130 }, { 0, 0, 0, 0, 0, 2, 0, 0 },
						{ 0, (byte) 130, (byte) -3 }, { 0, (byte) 128, (byte) 130, 0 }, { 0, 0, 2, 0 }, {}, {}, {}, {}, { 0, 0 }, { 0, 3, 0x67 }, {}, body }, 0,
				new NpcDefinition[] { InterfaceComponentTest.decode(cornered, 0, 0),
						InterfaceComponentTest.decode(scrolling, 0, 1), InterfaceComponentTest.decode(layer(), 0, 2) },
				new NpcDefinition[0], null, false);
		assertEquals(0xffff0000, pixels[119 * 320 + 219]);
		assertEquals(0, pixels[120 * 320 + 219]);
		// SET_COMPONENT_SCROLL (35): component 0.1 (its id's low half first), scroll 20 (little-endian), the layer
		// scrolling 250 wide (its type's first short): the rectangle, placed from the right (x mode 2) of that 250, is
		// 250 - 120 - 10 in, so scrolled 20 it starts at (130, 60).
		scrolling[20] = (byte) 250;
		byte[] right = InterfaceComponentTest.rectangle(1);
		right[14] = 2;
		pixels = afterPacket(35, new byte[] { 0, 0, 1, 0, 20, 0, 0, 0 }, 0, new NpcDefinition[] {
				InterfaceComponentTest.decode(right, 0, 0), InterfaceComponentTest.decode(scrolling, 0, 1) },
				new NpcDefinition[0]);
		assertEquals(0xffff0000, pixels[60 * 320 + 130]);
		assertEquals(0, pixels[60 * 320 + 129]);
	}

	@Test
	void theRootIsStillDrawnAfterTheServerResetsTheInterfaces() throws Exception {
		// Root interface 0, opened (laid out) before its group is in; the group comes in and a component lookup
		// (AbstractEngine.resolve) loads it before the draw: its file 0, a rectangle at (10, 20), is laid out and
		// drawn. Then SET_COMPONENT_HIDDEN (53) hides it, a script moves it to the front (MiscUtil.addToFront, which
		// gives the group an order copy of its own), and RESET_COMPONENTS (11): the decoded rectangle is drawn, not
		// the hidden one left in that order copy. Then root 5, a layer (file 0 of group 5), and interface 9 opened in
		// 5.0 (OPEN_SUB_INTERFACE, 97), made the root (OPEN_ROOT_INTERFACE, 67) and closed in 5.0 (CLOSE_SUB_INTERFACE,
		// 127), which drops its group while it is the root; the close's own refresh of the root loads it again before
		// the draw: laid out all the same.
		ModelList[] groups = KeyCodec.groups;
		boolean[] loaded = CollisionSweep.flags;
		FileStore2 archive = ScreenRect.sharedBuffer;
		Graphics2 active = SceneBase.activeCache;
		int root = client.rootInterface;
		ScreenRect.sharedBuffer = MemoryArchive.empty();
		KeyCodec.groups = new ModelList[10];
		CollisionSweep.flags = new boolean[10];
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		SceneBase.activeCache = toolkit;
		client.rootInterface = 0;
		int[] seeds = { 41, 42, 43, 44 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		SeededRandom cipher = new SeededRandom(seeds);
		sender.bindStream(new FriendListTest.Bytes(new byte[] { (byte) (53 + cipher.nextInt()), 1, 0, 0, 0, 0,
				(byte) (11 + cipher.nextInt()) }), "localhost", 0);
		try {
			ScriptParser.resetParser(false, (byte) 0);
			ScreenRect.sharedBuffer = MemoryArchive.withFile(0, InterfaceComponentTest.rectangle(65535));
			AbstractEngine.resolve(0, 0);
			Dispatcher.drawInterface(null, 0, 0, 0, 320, 240, 0, 0, 0, 0, 0);
			assertEquals(0xffff0000, toolkit.screen.pixels[20 * 320 + 10]);
			java.util.Arrays.fill(toolkit.screen.pixels, 0);
			PersistentLruCache.processPacket(sender, 0);
			assertTrue(AbstractEngine.resolve(0, 0).hidden);
			MiscUtil.addToFront(KeyCodec.groups[0], KeyCodec.groups[0].items[0], 0);
			PersistentLruCache.processPacket(sender, 0);
			Dispatcher.drawInterface(null, 0, 0, 0, 320, 240, 0, 0, 0, 0, 0);
			assertEquals(0xffff0000, toolkit.screen.pixels[20 * 320 + 10]);
			java.util.Arrays.fill(toolkit.screen.pixels, 0);
			byte[][] files = new byte[10][0];
			files[5] = layer();
			files[9] = InterfaceComponentTest.rectangle(65535);
			ScreenRect.sharedBuffer = MemoryArchive.withGroups(files);
			client.rootInterface = -1263493811 * 5;
			ScriptParser.resetParser(false, (byte) 0);
			byte[] open = new byte[23];
			open[4] = 9;
			open[6] = (byte) 128;
			open[19] = 5;
			byte[] openRoot = new byte[19];
			openRoot[18] = 9;
			ByteArrayOutputStream packets = new ByteArrayOutputStream();
			cipher = new SeededRandom(seeds);
			packets.write((byte) (97 + cipher.nextInt()));
			packets.write(open);
			packets.write((byte) (67 + cipher.nextInt()));
			packets.write(openRoot);
			packets.write(new byte[] { (byte) (127 + cipher.nextInt()), 0, 0, 5, 0 });
			PacketSender next = new PacketSender();
			next.pool.setCipher(new SeededRandom(seeds), 0);
			next.bindStream(new FriendListTest.Bytes(packets.toByteArray()), "localhost", 0);
			for (int packet = 0; packet < 3; packet++)
				PersistentLruCache.processPacket(next, 0);
			Dispatcher.drawInterface(null, 9, 0, 0, 320, 240, 0, 0, 0, 0, 0);
		} finally {
			KeyCodec.groups = groups;
			CollisionSweep.flags = loaded;
			ScreenRect.sharedBuffer = archive;
			SceneBase.activeCache = active;
			client.rootInterface = root;
		}
		assertEquals(0xffff0000, toolkit.screen.pixels[20 * 320 + 10]);
	}

	@Test
	void aLoadingBarRepeatsItsFillSpritesAcrossItsInnerSpan() {
		Graphics2 active = SceneBase.activeCache;
		Worker progress = ValueAdapter.defaultInstance;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		SceneBase.activeCache = toolkit;
		ValueAdapter.defaultInstance = new Worker();
		ValueAdapter.defaultInstance.percent = 50;
		// A bar 40 x 10: caps 2 wide, edges 2 high, 3 x 3 fill sprites; half loaded.
		SplitPanel bar = new SplitPanel(null, null, new WaterStateBase(null, null, 0, 0, 40, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		bar.centerPart = bar.rightPart = toolkit.createSprite(new int[20], 0, 2, 2, 10, (byte) 0);
		bar.topPart = bar.bottomPart = toolkit.createSprite(new int[6], 0, 3, 3, 2, (byte) 0);
		bar.leftPart = toolkit.createSprite(new int[] { 0xff0000, 0xff0000, 0xff0000, 0, 0, 0, 0, 0, 0 }, 0, 3, 3, 3, (byte) 0);
		bar.middlePart = toolkit.createSprite(new int[] { 0xff, 0xff, 0xff, 0, 0, 0, 0, 0, 0 }, 0, 3, 3, 3, (byte) 0);
		try {
			bar.drawOutline(true, 0, 0, (byte) 0);
		} finally {
			SceneBase.activeCache = active;
			ValueAdapter.defaultInstance = progress;
		}
		// The inner span is x 2..37, y 2..7: red repeated to x 19, blue from x 20, each first row every 3 rows.
		assertEquals(0xffff0000, toolkit.screen.pixels[5 * 320 + 19]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[5 * 320 + 20]);
	}

	@Test
	void aSpriteLoadingBarPaintsItsUnfilledSpanUnderTheStatusTextEachFrame() throws IOException {
		Graphics2 active = SceneBase.activeCache;
		Worker progress = ValueAdapter.defaultInstance;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		SceneBase.activeCache = toolkit;
		ValueAdapter.defaultInstance = new Worker();
		int[] frame = { client.canvasWidth, client.canvasHeight };
		client.canvasWidth = 120 * 1275233949;
		client.canvasHeight = 60 * 1518867489;
		// A bar 40 x 20 in the middle of a 120 x 60 frame, at (40, 20), nothing loaded: blue underlay, white status text centred on it.
		SpriteRenderable bar = new SpriteRenderable(null, null,
				new WidgetNode(GameContext.SECONDARY, Canvas2.MIDDLE, 0, 0, 40, 20, 0, 0, 0xffffff, 0, 0));
		bar.underlay = toolkit.createSprite(new int[] { 0xff }, 0, 1, 1, 1, (byte) 0);
		bar.overlay = toolkit.createSprite(new int[] { 0xff0000 }, 0, 1, 1, 1, (byte) 0);
		bar.sprite = TextDrawTest.font(toolkit, 'A');
		try {
			// The first frame draws it whole with "A" (its glyph at 59..60, 26..27); the next frame's text is empty.
			ValueAdapter.defaultInstance.statusText = "A";
			bar.renderBar(true, (byte) 0);
			assertEquals(0xffffffff, toolkit.screen.pixels[26 * 320 + 59]);
			assertEquals(0, toolkit.screen.pixels[45 * 320 + 45]); // below the bar: its underlay is 40 wide, 20 high
			ValueAdapter.defaultInstance.statusText = "";
			bar.renderBar(false, (byte) 0);
			// The same bar against the frame's end on both axes, moved up by its y offset (-1): at (80, 39), its underlay to
			// the right edge on row 58.
			SpriteRenderable end = new SpriteRenderable(null, null,
					new WidgetNode(GameContext.TERTIARY, Canvas2.BOTTOM, 0, -1, 40, 20, 0, 0, 0xffffff, 0, 0));
			end.underlay = bar.underlay;
			end.overlay = bar.overlay;
			end.sprite = bar.sprite;
			end.renderBar(true, (byte) 0);
			assertEquals(0xff0000ff, toolkit.screen.pixels[58 * 320 + 119]);
			// A stage whose progress (10) has stood still past 10 s shows its index after the text: "A (4)" centred puts
			// the 'A' at 53.
			ValueAdapter.defaultInstance.update(0, null, "A", 10, KeyType.FOUR, 0);
			bar.lastPercent = 10 * 415050439;
			bar.startTime = (Clock.now(0) - 10001) * 3258774254266872157L;
			bar.renderBar(false, (byte) 0);
			assertEquals(0xffffffff, toolkit.screen.pixels[26 * 320 + 53]);
			// Its filled share (10%: 4 of 40 pixels) takes the red overlay.
			assertEquals(0xffff0000, toolkit.screen.pixels[30 * 320 + 41]);
		} finally {
			SceneBase.activeCache = active;
			ValueAdapter.defaultInstance = progress;
			client.canvasWidth = frame[0];
			client.canvasHeight = frame[1];
		}
		assertEquals(0xff0000ff, toolkit.screen.pixels[26 * 320 + 59]);
	}

	@Test
	void aLoadingScreenImageIsStretchedToFitTheFrame() {
		Graphics2 active = SceneBase.activeCache;
		int[] kept = { LoaderState.baseOffset, ScriptOpcodes.sessionCount, client.canvasWidth, client.canvasHeight };
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		SceneBase.activeCache = toolkit;
		// A frame 8 x 8 and an image 2 x 1 (red, blue): drawn 8 x 4 at (0, 2).
		LoaderState.baseOffset = 8 * 1566534179;
		ScriptOpcodes.sessionCount = 8 * -2070679059;
		client.canvasWidth = client.canvasHeight = 0;
		CanvasView view = new CanvasView(null, null);
		view.canvas = toolkit.createSprite(new int[] { 0xff0000, 0xff }, 0, 2, 2, 1, (byte) 0);
		try {
			view.renderBar(true, (byte) 0);
		} finally {
			SceneBase.activeCache = active;
			LoaderState.baseOffset = kept[0];
			ScriptOpcodes.sessionCount = kept[1];
			client.canvasWidth = kept[2];
			client.canvasHeight = kept[3];
		}
		assertEquals(0xffff0000, toolkit.screen.pixels[5 * 320 + 3]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[5 * 320 + 4]);
	}

	@Test
	void aLoadingScreenStartedAgainDropsItsOffscreenImageToMakeItAtTheNewSize() {
		java.awt.Image kept = ArrayUtil.offscreenImage;
		LoadingScreen screen = new LoadingScreen();
		try {
			ArrayUtil.offscreenImage = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
			screen.start();
			assertNull(ArrayUtil.offscreenImage);
		} finally {
			ArrayUtil.offscreenImage = kept;
		}
	}

	@Test
	void aTooltipSkinLoadsItsPanelSpriteWithItsBorderAndEdge() {
		FileStore2 fonts = TextFormatter.fontSource;
		FileStore2 metrics = FontLoader.archive;
		boolean skinned = RotatingSprite.loaded;
		// Border, edge and panel are all sprite 0: one 1 x 1 frame.
		TextFormatter.fontSource = MemoryArchive.withFile(0, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
		FontLoader.archive = MemoryArchive.empty();
		try {
			TooltipRenderer.configure(GameContext.PRIMARY, Canvas2.TOP, 0, 0, 50, 20, 0, 0, 0, 0, 0);
			assertNotNull(TooltipRenderer.borderSprite);
			assertNotNull(AbstractListener.panelBuffer);
			// Its font (the metrics archive) not in yet, a skinned text box (the renderer probe's status) waits: none drawn.
			StreamDecoder.drawTextBox("x", true, new SceneContext(new Canvas(), null, null, 8, 8), null, null, 0);
		} finally {
			TextFormatter.fontSource = fonts;
			FontLoader.archive = metrics;
			RotatingSprite.loaded = skinned;
		}
	}

	@Test
	void anItemIconQueuedByAnInterfaceIsDrawnIntoTheIconCache() {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		// Item 0 is a default item (model 0); model 0 is an empty mesh of version 13.
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.empty(),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		NpcDefinition component = new NpcDefinition();
		component.index = 0;
		component.layer = 0;
		toolkit.fillRect(100, 100, 1, 1, 0xffff0000, 0);
		try {
			SceneManager.spawnIfMissing(toolkit, component);
			Renderer2.drawEntities(toolkit, (byte) 0);
			assertNotNull(ObjectTypeTable.defs.findMatching(toolkit, 0, component.regionY * 1637421651, 0, 0xff000000, 0, null, (short) 0));
			// The icon's clip, clear and fill cover its 36 x 32 area only: what was drawn outside it stays.
			assertEquals(0xffff0000, toolkit.screen.pixels[100 * 320 + 100]);
			// The clip is put back, so the frame's later draws that set none (status text, menu) draw past that area.
			int[] clip = new int[4];
			toolkit.saveClip(clip);
			assertArrayEquals(new int[] { 0, 0, 320, 240 }, clip);
			// The pass emptied the store: the next returns at once, flagging no interface for a redraw.
			client.widgetDirty[0] = false;
			Renderer2.drawEntities(toolkit, (byte) 0);
			assertFalse(client.widgetDirty[0]);
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
		}
	}

	@Test
	void anItemStacksIconShowsItsAmountInTheColourOfItsBand() throws IOException {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		ContextState loader = ObjectDefinition4.sharedLoader;
		Font2 font = MapHints.mapModel;
		// Items 0 and 256 (stackable, opcode 11), both of model 0, the empty mesh.
		ObjectTypeTable.defs = new ItemLoader(null, ComponentInfo.DEFAULT, true, null, MemoryArchive.withGroups(new byte[] { 0 },
				new byte[] { 11, 0 }), MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		// The defaults file's amount colours left as they start: yellow, white (K), green (M).
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 0));
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		// The icon's font: every glyph 3 wide, its 2 x 2 square on the icon's row 1.
		MapHints.mapModel = TextDrawTest.font(toolkit, '0', '1', '2', '5', '9', 'K', 'M');
		try {
			// Amount form 1: below 100000 the whole amount, "99999" (a 5th glyph at x = 12).
			assertEquals(0xffffff00, iconPixel(toolkit, 0, 99999, 1, 12));
			// Thousands (from 100000: "100" and the suffix, its 4th glyph) white, no 5th glyph; millions ("12" and the
			// suffix) green, no 4th.
			assertEquals(0xffffffff, iconPixel(toolkit, 0, 100000, 1, 0));
			assertEquals(0xffffffff, iconPixel(toolkit, 0, 100000, 1, 9));
			assertEquals(0xff000000, iconPixel(toolkit, 0, 100000, 1, 12));
			assertEquals(0xff00ff80, iconPixel(toolkit, 0, 12345678, 1, 0));
			assertEquals(0xff000000, iconPixel(toolkit, 0, 12345678, 1, 9));
			// Form 2 shows an amount other than 1 of an item that does not stack, no text for 1; 1 of one that stacks.
			assertEquals(0xffffff00, iconPixel(toolkit, 0, 5, 2, 0));
			assertEquals(0xff000000, iconPixel(toolkit, 0, 1, 2, 0));
			assertEquals(0xffffff00, iconPixel(toolkit, 256, 1, 2, 0));
			// The defaults file's opcodes 17, 18 and 19 set the three colours (blue, red, cyan).
			byte ff = (byte) 255;
			ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 17, (byte) 0, (byte) 0, (byte) 0, ff,
					(byte) 18, (byte) 0, ff, (byte) 0, (byte) 0, (byte) 19, (byte) 0, (byte) 0, ff, ff, (byte) 0));
			assertEquals(0xff0000ff, iconPixel(toolkit, 0, 99990, 1, 12));
			assertEquals(0xffff0000, iconPixel(toolkit, 0, 250000, 1, 0));
			assertEquals(0xff00ffff, iconPixel(toolkit, 0, 25000000, 1, 0));
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
			ObjectDefinition4.sharedLoader = loader;
			MapHints.mapModel = font;
		}
	}

	/** The icon of the item, amount and amount form given, as Renderer2 makes it, drawn on black: its pixel (x, 1). */
	static int iconPixel(SceneContext toolkit, int item, int amount, int form, int x) {
		NpcDefinition component = new NpcDefinition();
		component.index = item * 295093079;
		component.regionY = amount * 1236861403;
		component.layer = form * 1107262981;
		SceneManager.spawnIfMissing(toolkit, component);
		Renderer2.drawEntities(toolkit, (byte) 0);
		toolkit.fillRect(0, 0, 320, 240, 0, 0);
		ObjectTypeTable.defs.findMatching(toolkit, item, amount, 0, 0xff000000, form, null, (short) 0).drawAt(100, 100);
		return toolkit.screen.pixels[101 * 320 + 100 + x];
	}

	@Test
	void aHighlightedItemIconAndThePlainOneOfTheSameItemAreKeptApart() {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		Player local = PackedRecordTable.instance;
		short[][] sources = AnimFrameSet.recolorSource;
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.empty(),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		// The local player's looks, which Renderer2 renders a highlighted component's icon with.
		PackedRecordTable.instance = player();
		PackedRecordTable.instance.appearance = new AnimFrameSet();
		PackedRecordTable.instance.appearance.frameIndices = new int[10];
		AnimFrameSet.recolorSource = new short[10][0];
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		NpcDefinition highlighted = new NpcDefinition();
		NpcDefinition plain = new NpcDefinition();
		highlighted.index = highlighted.layer = plain.index = plain.layer = 0;
		highlighted.highlighted = true;
		try {
			SceneManager.spawnIfMissing(toolkit, highlighted);
			SceneManager.spawnIfMissing(toolkit, plain);
			Renderer2.drawEntities(toolkit, (byte) 0);
			// Both are drawn in one pass, the plain one last: before the key held the looks it took the place
			// of the highlighted one, which then showed without the player's colours.
			ModelHandle icon = ObjectTypeTable.defs.findMatching(toolkit, 0, 0, 0, 0xff000000, 0,
					PackedRecordTable.instance.appearance, (short) 0);
			assertNotNull(icon);
			assertNotSame(ObjectTypeTable.defs.findMatching(toolkit, 0, 0, 0, 0xff000000, 0, null, (short) 0), icon);
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
			PackedRecordTable.instance = local;
			AnimFrameSet.recolorSource = sources;
		}
	}

	@Test
	void aStackOfAnItemIsDrawnAsTheItemItsSizePicks() {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		// Item 0: model 5 (not in the archive), from a stack of 2 item 256 (opcode 100); item 256 is a
		// default item (model 0, the empty mesh).
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null,
				MemoryArchive.withGroups(new byte[] {1, 0, 5, 100, 1, 0, 0, 2, 0}, new byte[] {0}),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		NpcDefinition component = new NpcDefinition();
		component.index = 0;
		component.regionY = 5 * 1236861403;
		component.layer = 0;
		try {
			SceneManager.spawnIfMissing(toolkit, component);
			Renderer2.drawEntities(toolkit, (byte) 0);
			assertNotNull(ObjectTypeTable.defs.findMatching(toolkit, 0, 5, 0, 0xff000000, 0, null, (short) 0));
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
		}
	}

	@Test
	void itemIconsOfOtherAmountsAndOutlinesAreKeptApart() throws Exception {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		// Item 0: model angles 1 and 2 (opcodes 5, 6), x and y offsets 3 and 4 (opcodes 7, 8).
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withGroups(new byte[] {5, 0, 1, 6, 0, 2, 7, 0, 3, 8, 0, 4, 0}),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		// Two sprite components, 5.0 outlined (border 1, its byte after the transparency), 5.1 not; both show the
		// amount in mode 0 (no text), as SET_COMPONENT_OBJECT's mode 0 sets it. 5.1 shows 100000 of item 0, as an
		// earlier SET_COMPONENT_ITEM leaves it.
		NpcDefinition[] group = new NpcDefinition[2];
		for (int border = 0; border < 2; border++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = InterfaceComponentTest.header(bytes, 5, 0, 0, 36, 32, 65535);
			out.write(new byte[] { 0, -1, -1, -1, -1, 0, 0, 0, 0, (byte) (1 - border) });
			out.write(new byte[4 + 2 + 4 + 4 + 7 + 25]);
			group[border] = InterfaceComponentTest.decode(bytes.toByteArray(), 5, border);
			group[border].layer = 0;
		}
		group[1].index = 0;
		group[1].regionY = 100000 * 1236861403;
		try {
			// SET_COMPONENT_ITEM (77): 34464 of item 0 to 5.0 (amount in the mixed order, item + 128 little-endian,
			// component big-endian); the draw queues both icons and Renderer2 makes them. 34464 + 65536 is 100000:
			// the key kept the amount's bit 16 and the outline in one bit, and the plain icon took the outlined one's place.
			// Ahead of it, SET_COMPONENT_OBJECT (7: 1 of item 0, mode 0) and SET_COMPONENT_VALUE (8: 0) of 5.0, which it overrides.
			afterPackets(new int[] { 7, 8, 77 }, new byte[][] { { (byte) 129, 0, 5, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 5, 0, 0, 0 },
					{ 0, 0, (byte) 0xa0, (byte) 0x86, (byte) 128, 0, 0, 5, 0, 0 } }, 5, group, new NpcDefinition[0], null, false);
			// 5.0 also takes the item's model view: item 0's angles, its zoom (the default 2000) and its offsets.
			assertEquals(1079698547, group[0].morphSeedE);
			assertEquals(2 * -2105958049, group[0].morphStepA);
			assertEquals(2000 * -987461375, group[0].morphStepC);
			assertEquals(3 * 1190395023, group[0].spriteOffsetY);
			assertEquals(4 * 1747589613, group[0].spriteAngle);
			Renderer2.drawEntities(new SceneContext(new Canvas(), null, null, 320, 240), (byte) 0);
			ModelHandle outlined = ObjectTypeTable.defs.findMatching(null, 0, 34464, 1, 0xff000000, 0, null, (short) 0);
			assertNotNull(outlined);
			assertNotSame(ObjectTypeTable.defs.findMatching(null, 0, 100000, 0, 0xff000000, 0, null, (short) 0), outlined);
			// SET_COMPONENT_OBJECT alone rescales the zoom as the script setter does: 5.1 by a base width of its own (50),
			// 5.0 by its 36-wide box.
			group[1].morphCountA = 50 * -1590433187;
			afterPackets(new int[] { 7, 7 }, new byte[][] { { (byte) 129, 0, 5, 0, 0, 0, 0, 0, 0 }, { (byte) 129, 0, 5, 0, 1, 0, 0, 0, 0 } },
					5, group, new NpcDefinition[0], null, false);
			assertEquals(2000 * 32 / 36, group[0].morphStepC * -1288931583);
			assertEquals(2000 * 32 / 50, group[1].morphStepC * -1288931583);
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
		}
	}
}
