package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Player update: the first player info places the local player from its 30-bit position. */
class PlayerSyncTest {

	private static final int LOCAL = 5;

	private static final int OTHER = 9;

	/**
	 * Stage NINE's defaults, which a player is built with: the stand-in's archives hold neither
	 * file, so the two are made with their constructors' defaults (4 hit slots, no slot kinds).
	 */
	@BeforeAll
	static void defaults() throws Exception {
		java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
		ContextState defaults = (ContextState) unsafe.allocateInstance(ContextState.class);
		defaults.hitSlotCount = -862672604;
		ObjectDefinition4.sharedLoader = defaults;
		LocDefinition layout = (LocDefinition) unsafe.allocateInstance(LocDefinition.class);
		layout.slotKinds = new int[0];
		Constants.layout = layout;
	}

	@BeforeEach
	void scene() {
		// As the loader's stage TEN builds it.
		client.scene = LocalWorld.emptyScene();
		client.localIndex = LOCAL * -1817333287;
		CameraController.cameraState = new UpdateBlockReader(null);
		PlayerSync.primaryData[LOCAL] = null;
		PlayerSync.secondaryData[LOCAL] = null;
		PlayerSync.primaryData[OTHER] = null;
		PlayerSync.secondaryData[OTHER] = null;
		TrackedUpdater.cache = new ProjectileManager();
	}

	private SaveState preferences;

	private FileStore2 effects;

	private boolean soundsReady;

	/**
	 * The sound manager as the loader readies it, the local player its listener, the effects' archive empty, and
	 * the own and the others' area sounds settings given; clear() puts the settings and the archive back.
	 */
	private ProjectileManager readySounds(Player me, int own, int others) {
		preferences = CachePersistence.preferences;
		effects = Font2.archive;
		soundsReady = true;
		Font2.archive = MemoryArchive.empty();
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		CachePersistence.preferences.overlayOpacity = new WidgetBlock(own, CachePersistence.preferences);
		CachePersistence.preferences.widgetFive = new WidgetBlock(others, CachePersistence.preferences);
		PackedRecordTable.instance = me;
		return TrackedUpdater.cache = SoundPlayerTest.readyManager();
	}

	/** Other tests run with no camera and no local player. */
	@AfterEach
	void clear() {
		CameraController.cameraState = null;
		client.players[LOCAL] = null;
		client.players[OTHER] = null;
		PackedRecordTable.instance = null;
		ScoreComparator.definitionCache = null;
		RequirementPair.spriteCache = null;
		OutgoingPacket.resourceStore = null;
		ScriptLoader.loader = null;
		TrackedUpdater.cache = null;
		client.cycle = 0;
		CachePersistence.frameTable = null;
		if (soundsReady) {
			Font2.archive = effects;
			CachePersistence.preferences = preferences;
		}
	}

	/** The 30-bit position (plane, x, y), then 18 bits for every other index but 0. */
	private static PacketBuffer initPacket(int plane, int x, int y) {
		PacketBuffer buf = new PacketBuffer((30 + 2046 * 18) / 8 + 1);
		int value = plane << 28 | x << 14 | y;
		for (int bit = 0; bit < 30; bit++) {
			if ((value >> 29 - bit & 1) != 0) {
				buf.data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
			}
		}
		return buf;
	}

	/** The definitions of an empty archive, as the players' updates look their kits and sequences up in. */
	static void emptyDefinitions() {
		ScoreComparator.definitionCache = new DefinitionCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.empty(), Constants.layout);
	}

	@Test
	void onABridgeTileThePlayerIsDrawnOnePlaneUp() {
		// World tile 58, 76 of an area based at 8, 16: local tile 50, 60.
		client.scene = LocalWorld.emptyScene(8, 16);
		client.scene.getTileFlags(0).tileFlags[1][50][60] = 2;
		PlayerSync.initLocalPlayer(initPacket(0, 58, 76));
		Player me = client.players[LOCAL];
		assertEquals(0, me.plane);
		// The draw plane, as EntitySlot's moves and ModelHolder set it.
		assertEquals(1, ((SceneNode) me).mode);
	}

	/**
	 * A player hidden by the 0x20000 block that leaves view and comes back is hidden still. The block is read after the
	 * 0x200000 and 0x1000 blocks' bytes (two ids, the first of the 32-bit form, each with a value; a length, then that many).
	 * It comes back with its looks too: its appearance and 0x1000 blocks, kept for its index, are read again.
	 */
	@Test
	void aHiddenPlayerComesBackHidden() {
		Player other = otherPlayerNorth();
		CachePersistence.frameTable = new short[0][][]; // none, as in onlyTheLocalPlayersAppearanceNamesTheUser
		MapSceneBuilder.applyPlayerInfoBits(appearance(null, "Bob", null), OTHER, other, 1, 0);
		// Count 2 (128 - 2); id 0xC001 (LE) then 0x0002, value 3; id 5, value 4; length 4 (+ 128), 4 bytes; 1 (128 - 1).
		byte[] data = {126, 0x01, (byte) 0xc0, 0, 2, 0, (byte) 131, 5, 0, 0, (byte) 132, (byte) 132, 1, 7, 0, 9, 127};
		PacketBuffer block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x20000 | 0x200000 | 0x1000, 0);
		// As rebuildPlayerLists calls them: the player leaves (no flag block, type 0, nothing
		// follows), then comes back on its tile 50,62 of the region kept (type 0, offsets 50, 62).
		PacketBuffer bits = new PacketBuffer(3);
		bits.data[0] = 0x01;
		bits.data[1] = (byte) 0x97;
		bits.data[2] = (byte) 0xc0;
		bits.startBitAccess(0);
		EntitySlot.applyUpdate(bits, OTHER, 0);
		assertEquals(null, client.players[OTHER]);
		PlayerSync.readNpcSpawn(bits, OTHER);
		assertEquals(62, client.players[OTHER].pathZ[0]);
		assertTrue(client.players[OTHER].hidden);
		assertEquals("Bob", client.players[OTHER].displayName);
		assertEquals(7, client.players[OTHER].slotIds[0]);
	}

	/**
	 * A standing player's blocks read in the update's order: a spot animation (0x800000, slot 3), a tint, the minimap
	 * tag (0x200), a face direction (0x20: no path, it turns at once), a forced move (0x40, offsets from its tile).
	 */
	@Test
	void aStandingPlayersSpotAnimationsTagFacingAndForcedMove() {
		Player other = otherPlayerNorth();
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(4, (byte) 0), null);
		client.cycle = 100;
		// Graphic 4 (low byte + 128), height 3 (LE int), then bits 0xFA negated: flag, depth 15 (none), rotation 2.
		// The tint (0x100000): hue 10, saturation 20 and lightness 30 (+ 128), amount 200, cycles +2, +7 (LE).
		// Tag 1 negated; face 4096; start x +1, y +2 (negated), end x +3, y +4 (128 - 4), cycles +5, +10, direction 4096.
		byte[] data = {0, (byte) 0x84, 0, 0, 3, 0, 6, 10, (byte) 148, (byte) 158, (byte) 200, 2, 0, 7, 0, (byte) 0xff, 0x10,
				(byte) 0x80, 1, -2, 3, 124, 0, 5, 0, (byte) 0x8a, 0x10, (byte) 0x80};
		PacketBuffer block = block(data);
		other.yawMover.position = -259057664; // facing 14336: it turns on through 16384 to face 4096
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x800000 | 0x100000 | 0x200 | 0x20 | 0x40, 0);
		assertEquals(10, other.tintHue);
		assertEquals(20, other.tintSaturation);
		assertEquals(30, other.tintLightness);
		assertEquals((byte) 200, other.tintAmount);
		assertEquals(102, other.tintStart * -1518364541);
		assertEquals(107, other.tintEnd * -736041483);
		SlotState slot = other.equipmentSlots[3];
		assertEquals(4, slot.itemId * -375040989);
		assertEquals(3, slot.heightOffset * -460926163);
		assertEquals(2, slot.rotation * -102449867);
		assertEquals(-1, slot.boneIndex * 893236005);
		assertSame(ScaleMode.Normal, other.mode);
		assertEquals(16384 + 4096, other.targetYaw * -1865798451);
		assertEquals(-1, other.idleTicks * -1235315517);
		assertEquals(51, other.moveStartX * 1074819081);
		assertEquals(64, other.moveStartY * -189579879);
		assertEquals(53, other.moveEndX * 2017978271);
		assertEquals(66, other.moveEndY * 1850077905);
		assertEquals(105, other.moveStartCycle * -1263173083);
		assertEquals(110, other.moveEndCycle * -1260709101);
		assertEquals(4096, other.moveDirection * 1249701971);
		assertEquals(1, other.pathLength * -12262019);
		// The four other spot-animation blocks, each graphic 4 with its own read forms and slot: 0x80 (slot 0,
		// LE graphic, bits + 128), 0x2000 (1, mixed int, negated), 0x40000 (4, bits + 128), 0x400 (2, negated).
		data = new byte[] {4, 0, 0, 0, 5, 0, (byte) 0xfd, 0, 4, 0, 0, 0, 6, (byte) 0x82, 0, 4, 0, 0, 7, 0, (byte) 0xff,
				0, (byte) 0x84, 0, 0, 8, 0, (byte) 0x85};
		block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x80 | 0x2000 | 0x40000 | 0x400, 0);
		int[][] slots = {{0, 5, 5}, {1, 6, 6}, {4, 7, 7}, {2, 8, 3}}; // slot, height, rotation (depth 15 in all)
		for (int[] expected : slots) {
			slot = other.equipmentSlots[expected[0]];
			assertEquals(4, slot.itemId * -375040989);
			assertEquals(expected[1], slot.heightOffset * -460926163);
			assertEquals(expected[2], slot.rotation * -102449867);
			assertEquals(-1, slot.boneIndex * 893236005);
		}
	}

	/**
	 * The attribute blocks set the vars a script with the player as target reads (its player domain, operand 1): 0x400000
	 * replaces the player's vars, 0x80000 adds to them. Each: two skipped bytes, a count, then a type (INT, 0), an id, an int.
	 */
	@Test
	void aScriptReadsThePlayerVarTheUpdateSet() throws Exception {
		Player other = otherPlayerNorth();
		ScriptTest.playerVars();
		Loaders.source.getDefinition(300, 0).handler = HandlerType.INT;
		Loaders.source.getDefinition(301, 0).handler = HandlerType.INT;
		Loaders.source.getDefinition(302, 0).handler = HandlerType.INT;
		// Var 302 = 33 added; then the set replaced by 300 = 55, and 301 = 44 added.
		byte[] data = {0, 0, 1, 0, 1, 46, 0, 0, 0, 33, 0, 0, 1, 0, 1, 44, 0, 0, 0, 55, 0, 0, 1, 0, 1, 45, 0, 0, 0, 44};
		PacketBuffer block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x80000, 0);
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x400000 | 0x80000, 0);
		byte[] script = ScriptTest.script("player", 4, out -> {
			for (int var = 300; var <= 302; var++) {
				out.writeShort(IdConstant.TYPED_OBJECT.id * 181329);
				out.writeByte(Loaders.source.key.getId());
				out.writeShort(var);
				out.writeByte(1);
			}
		});
		java.util.Map sources = CacheBase.sources;
		CacheBase.sources = UrlResource.indexByKey(new AbstractValueTable[] {Loaders.source}, (byte) 0);
		ScriptState state = new ScriptState();
		state.target = other;
		try {
			SceneTiles.sceneLoader = new SceneLoader();
			OpacitySource.executeScript(new ObjectDecoder(new ByteBuffer2(script), SceneTiles.sceneLoader), 100, state, 0);
		} finally {
			CacheBase.sources = sources;
		}
		assertEquals("[55, 44, 0]", Arrays.toString(Arrays.copyOf(state.intStack, 3))); // 302 gone with the replaced set
	}

	/**
	 * An appearance block (flag 0x01, as the stand-in's first player update sends it) names the user
	 * (WrappedException.userName: the error report's and the local name op's) only when it is the local
	 * player's: another player's name leaves it.
	 */
	@Test
	void onlyTheLocalPlayersAppearanceNamesTheUser() throws Exception {
		Player other = otherPlayerNorth();
		CachePersistence.frameTable = new short[0][][]; // the stand-in's recolour tables: none
		WrappedException.userName = "Tester";
		try {
			MapSceneBuilder.applyPlayerInfoBits(appearance(null, "Bob", null), LOCAL, client.players[LOCAL], 1, 0);
			assertEquals("Bob", WrappedException.userName);
			// Its 0x1000 block (length 4 + 128: slot mask 1, id 7, value 9); a new local player (a reconnect's, whose
			// reset empties the players and keeps the blocks) reads both kept blocks again.
			MapSceneBuilder.applyPlayerInfoBits(block(new byte[] { (byte) 132, 1, 7, 0, 9 }), LOCAL, client.players[LOCAL], 0x1000, 0);
			WrappedException.userName = "Tester";
			PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
			assertEquals("Bob", WrappedException.userName);
			assertEquals(7, client.players[LOCAL].slotIds[0]);
			// LOCAL_PLAYER_UPDATE (9, a two-byte size): the local player's looks alone (flags 0, override mask 0, ten
			// colours 0, render id 7).
			PackedRecordTable.instance = client.players[LOCAL];
			int[] update = new int[18];
			update[0] = 9;
			update[2] = 15;
			update[17] = 7;
			assertTrue(PersistentLruCache.processPacket(ChatModePacketTest.bind(new PacketSender(), update), 0));
			assertEquals(7, client.players[LOCAL].getRenderId(0));
			// Its title, then its sound range 3, the sounds standing 10, running 11, otherwise 12, walking 13 and the volume
			// 50 add the player's area sound, the standing one while it stands.
			MapSceneBuilder.applyPlayerInfoBits(appearance("Sir ", "Carl", " Jr", (byte) 3, (byte) 0, (byte) 10, (byte) 0,
					(byte) 11, (byte) 0, (byte) 12, (byte) 0, (byte) 13, (byte) 50), OTHER, other, 1, 0);
			assertEquals("Bob", WrappedException.userName);
			assertEquals("Sir Carl Jr", other.getFullName(true, (byte) 0)); // with its title, as the chat lists it
			// Size 5 (flag bits 3-5 hold size - 1): its centre moves from tile 50,62's by half a tile each way per size step.
			assertEquals(5, other.getSize(0));
			assertEquals((50 << 9) + 256 + 4 * 256, (int) other.getState().position.x);
			assertEquals((62 << 9) + 256 + 4 * 256, (int) other.getState().position.z);
			assertTrue(other.appearance.useAlt); // type 1 (flag bit 0): its looks take the alternate model lists
			EffectQueue sound = (EffectQueue) EffectQueue.playerSounds.findNode((long) (other.index * -1604359187));
			assertEquals(10, sound.type * -2052686697);
			assertEquals(3 << 9, sound.radius * 407733107);
			assertEquals(11, other.attackLevel * -1462443371);
			assertEquals(12, other.defenceLevel * -2063246581);
			assertEquals(13, other.magicLevel * 460493083);
			assertEquals(50, other.prayerLevel * -448277027);
		} finally {
			WrappedException.userName = null;
			CachePersistence.frameTable = null;
			EffectQueue.playerSounds.clear();
		}
	}

	/** A buffer holding just the bytes given. */
	static PacketBuffer block(byte[] data) {
		PacketBuffer block = new PacketBuffer(data.length);
		System.arraycopy(data, 0, block.data, 0, data.length);
		return block;
	}

	/**
	 * The block's length + 128, then flags (type 1; 0x40 | 0x80 with a title, its prefix and suffix as 0-led strings, and size 5),
	 * muted 0, no slots, override mask 0, ten colours 0, render id 0, the name (0-ended), a byte 0, start frame 0, face 255
	 * (none), the sound bytes given or update flag 0.
	 */
	private static PacketBuffer appearance(String prefix, String name, String suffix, byte... sounds) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write(prefix == null ? 1 : 0x40 | 0x80 | 4 << 3 | 1);
		if (prefix != null) {
			out.writeBytes(("\0" + prefix + "\0\0" + suffix + "\0").getBytes());
		}
		out.writeBytes(new byte[15]);
		out.writeBytes((name + "\0\0\0").getBytes());
		out.write(255);
		out.writeBytes(sounds.length == 0 ? new byte[1] : sounds);
		PacketBuffer block = new PacketBuffer(out.size() + 1);
		block.data[0] = (byte) (out.size() + 128);
		System.arraycopy(out.toByteArray(), 0, block.data, 1, out.size());
		return block;
	}

	/**
	 * A player first added after the first info is placed in the region and level the first info's
	 * 18 bits gave it: level 3, region x 129, region y 128 (8 bits each), then an add at offsets 10, 20 of that
	 * region whose region update (type 1) adds 2 to that level (wrapping to 1), in an area based at 8192, 8192.
	 * The local player stands on the level of its own 30 bits, 2.
	 */
	@Test
	void aPlayerAddedLaterStandsInTheRegionAndLevelOfTheFirstInfo() {
		client.scene = LocalWorld.emptyScene(8192);
		PacketBuffer init = initPacket(2, 8192 + 50, 8192 + 60);
		int value = 3 << 16 | 129 << 8 | 128; // OTHER's 18 bits follow indices 1-4 and 6-8: bit 30 + 7 * 18
		for (int bit = 0; bit < 18; bit++) {
			if ((value >> 17 - bit & 1) != 0) {
				init.data[156 + bit >> 3] |= (byte) (0x80 >> (156 + bit & 7));
			}
		}
		PlayerSync.initLocalPlayer(init);
		assertEquals(2, client.players[LOCAL].plane);
		emptyDefinitions();
		// Type 0, a region update (type 1, level + 2: 00 1 01 10), offsets 10 and 20, queued for an update block.
		PacketBuffer bits = new PacketBuffer(3);
		bits.data[0] = 0x2c;
		bits.data[1] = 0x52;
		bits.data[2] = (byte) 0x90;
		bits.startBitAccess(0);
		PlayerSync.pendingCount = 0;
		PlayerSync.readNpcSpawn(bits, OTHER);
		Player other = client.players[OTHER];
		assertEquals(129 * 64 + 10 - 8192, other.pathX[0]);
		assertEquals(128 * 64 + 20 - 8192, other.pathZ[0]);
		assertEquals(1, other.plane);
		assertEquals(1, PlayerSync.pendingCount * 472502231);
		assertEquals(OTHER, PlayerSync.pendingIndices[0]);
		PlayerSync.pendingCount = 0;
	}

	/**
	 * The local player at (50, 60) facing yaw (kept multiplied), sent a walk step north-east, with
	 * sequence 5 as in theActionAnimationPlaysAndTheFacedPlayerIsTurnedTo.
	 */
	private static Player stepNorthEast(int yaw) {
		return step(yaw, 0x9e, 0x7f, 0xf4);
	}

	/** The local player on 50,60 (no definitions) and another player on 50,62. */
	private static Player otherPlayerNorth() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		emptyDefinitions();
		Player other = client.players[OTHER] = new Player(client.scene.getScene(0));
		other.teleportToTile(50, 62, 0);
		return other;
	}

	/**
	 * Sequence 5: three frames of two ticks each (the loader sets one store under both names), then the
	 * opcodes given.
	 */
	static void sequenceFive(int... opcodes) {
		byte[] file = java.util.Arrays.copyOf(new byte[] { 1, 0, 3, 0, 2, 0, 2, 0, 2, 0, 1, 0, 2, 0, 3, 0, 0, 0, 0, 0, 0 }, 22 + opcodes.length);
		for (int i = 0; i < opcodes.length; i++) {
			file[21 + i] = (byte) opcodes[i];
		}
		OutgoingPacket.resourceStore = ScriptLoader.loader = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(5, file), null, null, null);
	}

	/** The player stands at the centre of tile x, z. */
	private static void assertOnTile(Player me, int x, int z) {
		assertEquals((x << 9) + 256, (int) me.getState().position.x);
		assertEquals((z << 9) + 256, (int) me.getState().position.z);
	}

	private static Player step(int yaw, int... bits) {
		return stepFrom(50, yaw, bits);
	}

	/** The same on tile x, 60. */
	private static Player stepFrom(int x, int yaw, int... bits) {
		SpriteEntry2.resetSlots((byte) 0); // as the game reset: every player's move type is the walk
		PlayerSync.initLocalPlayer(initPacket(0, x, 60));
		Player me = client.players[LOCAL];
		me.combatCode = -1321824411; // render id -1: DefinitionCache.defaultEntry
		me.yawMover.position = yaw;
		// The local player: a 1 bit, no flag block, type 1, direction 7 (x + 1, y + 1); then the 2045
		// others skipped at once (a 0 bit, count size 3, 11 bits of 2045).
		PacketBuffer info = new PacketBuffer(bits.length);
		for (int i = 0; i < bits.length; i++) {
			info.data[i] = (byte) bits[i];
		}
		OpacitySource.validateBuffer(info, bits.length, (byte) 0);
		emptyDefinitions();
		sequenceFive();
		TrackedUpdater.cache = new ProjectileManager();
		return me;
	}

	/**
	 * A walk step from the player update is walked over the actor ticks, not jumped in one; facing
	 * south-east (a yaw past the step's heading, 10240), a step north-east is a step to the actor's left:
	 * its walk-left sequence plays.
	 */
	@Test
	void aWalkStepIsWalkedTickByTick() {
		Player me = stepNorthEast(-259057664); // yaw 14336, south-east
		DefinitionCache.defaultEntry.walkLeftAnimation = 5 * -1583834397;
		client.cycle = 1;
		try {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
			assertEquals(5, me.movementAnimation.getSequenceIdC((short) 0));
		} finally {
			DefinitionCache.defaultEntry.walkLeftAnimation = 1583834397;
		}
		float z = me.getState().position.z;
		assertTrue(z > (60 << 9) + 256 && z < (61 << 9) + 256, "after one tick " + z);
		for (int tick = 0; tick < 200; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertOnTile(me, 51, 61);
		assertEquals(0, me.pathLength * -12262019);
	}

	/**
	 * The local player within 12 tiles of the area's edge (on tile 10, its walk queued to 11,60 then
	 * 11,61) is put back on its newest path tile and its path is dropped (the area checks end with
	 * Actor.resetPathState): it does not walk on from there.
	 */
	@Test
	void thePlayerSnappedBackFromTheAreasEdgeDropsItsPath() {
		Player me = stepFrom(10, 1116108800, 0x9f, 0x80, 0x7f, 0xf4);
		assertEquals(2, me.pathLength * -12262019);
		me.attachment.setSequenceF(5, (byte) 0);
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertOnTile(me, 11, 61);
		assertEquals(0, me.pathLength * -12262019);
		// Its action sequence is stopped too.
		assertEquals(-1, me.attachment.getSequenceIdC((short) 0));
	}

	/**
	 * A walk step with its extra cardinal step (flag 1, code 2: east) queues both, and the extra one
	 * is walked first: east along row 60 to (51, 60), then north to (51, 61).
	 */
	@Test
	void anExtraStepIsWalkedBeforeTheMainStep() {
		Player me = step(1116108800, 0x9f, 0x80, 0x7f, 0xf4); // type 1, direction 7, flag 1, code 2
		assertEquals(2, me.pathLength * -12262019);
		client.cycle = 1;
		// Both steps keep the move type the game reset gave (walk): the extra step is walked first at
		// the walk's turning pace, 8 units in its first tick (the slow type would halve it to 4).
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((50 << 9) + 256 + 8, (int) me.getState().position.x);
		// Straight east along the row (no y bit): while the player still faces more north than east, the
		// step is to its right, and walk-right plays.
		DefinitionCache.defaultEntry.walkRightAnimation = 5 * -1075208971;
		try {
			for (int tick = 0; tick < 200 && me.pathLength * -12262019 == 2; tick++) {
				UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
				assertEquals((60 << 9) + 256, (int) me.getState().position.z);
				if (me.yawMover.getPosition((byte) 1) <= 10240) {
					assertEquals(5, me.movementAnimation.getSequenceIdC((short) 0), "tick " + tick);
				}
			}
		} finally {
			DefinitionCache.defaultEntry.walkRightAnimation = 1075208971;
		}
		for (int tick = 0; tick < 200; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertOnTile(me, 51, 61);
		// Straight north up the column, it turned to face north (8192).
		assertEquals(8192, me.yawMover.getPosition((byte) 1));
	}

	/**
	 * A queue of three steps (the walk step with its extra step, then one more step east in the next
	 * update) is walked faster, 24 units a tick, while more than two remain; 24 does not divide a tile's
	 * 512, so the step's last tick stops on its tile, and the queue is walked to its end.
	 */
	@Test
	void aQueueOfThreeStepsIsWalkedFaster() {
		Player me = step(-2062749696, 0x9f, 0x80, 0x7f, 0xf4); // yaw 12288, east: no turn
		PacketBuffer next = new PacketBuffer(1);
		next.data[0] = 0x30; // no flag block, type 1, direction 4 (x + 1), no extra step
		next.startBitAccess(0);
		EntitySlot.applyUpdate(next, LOCAL, 0);
		assertEquals(3, me.pathLength * -12262019);
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((50 << 9) + 256 + 24, (int) me.getState().position.x);
		// 21 more ticks: 22 times 24 would pass the tile by 16; the step stops on it and is done.
		for (int tick = 0; tick < 21; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertEquals((51 << 9) + 256, (int) me.getState().position.x);
		assertEquals(2, me.pathLength * -12262019);
		for (int tick = 0; tick < 200; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertOnTile(me, 52, 61);
		// Every walk code steps row by row over the eight neighbours from (-1,-1), the centre skipped; every run code
		// (type 2, four bits) two tiles, row by row around the edge of the 5x5 square from (-2,-2).
		for (int code = 0; code < 8; code++) {
			next.data[0] = (byte) (0x20 | code << 2);
			next.startBitAccess(0);
			EntitySlot.applyUpdate(next, LOCAL, 0);
			int cell = code < 4 ? code : code + 1;
			assertEquals(cell % 3 - 1, me.pathX[0] - me.pathX[1]);
			assertEquals(cell / 3 - 1, me.pathZ[0] - me.pathZ[1]);
		}
		int[] edge = { 0, 1, 2, 3, 4, 5, 9, 10, 14, 15, 19, 20, 21, 22, 23, 24 };
		for (int code = 0; code < 16; code++) {
			next.data[0] = (byte) (0x40 | code << 1);
			next.startBitAccess(0);
			EntitySlot.applyUpdate(next, LOCAL, 0);
			assertEquals(edge[code] % 5 - 2, me.pathX[0] - me.pathX[1]);
			assertEquals(edge[code] / 5 - 2, me.pathZ[0] - me.pathZ[1]);
		}
	}

	/**
	 * A walk sequence without a loop section (sequence 5: three frames of two ticks) starts again at
	 * its end while the player walks, as a projectile's loops (FollowingObject): it never stands past
	 * its last frame, where the draw finds no frame to pose.
	 */
	@Test
	void theWalkSequenceLoopsWhileThePlayerWalks() {
		Player me = stepNorthEast(428525568); // yaw 10240, north-east: the step ahead is a forward walk
		DefinitionCache.defaultEntry.walkAnimation = 5 * -1639231957;
		client.cycle = 1;
		try {
			for (int tick = 0; tick < 12; tick++) {
				UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
				assertEquals(5, me.movementAnimation.getSequenceIdC((short) 0));
				assertTrue(me.movementAnimation.frameCursor * 188138377 < 3, "frame after tick " + tick);
			}
		} finally {
			DefinitionCache.defaultEntry.walkAnimation = 1639231957;
		}
	}

	/**
	 * A walk sequence's frame sound (opcode 13: frame 1's entry packs sound 9, two plays, radius 0) plays as the
	 * frame is reached, for the local player alone: a local sound (its bus), not an area sound. Frame 2's (sound 10,
	 * radius 3) plays on the area sounds' bus while the own area sounds setting is on.
	 */
	@Test
	void theWalkSequencesFrameSoundPlaysForTheLocalPlayer() {
		Player me = stepNorthEast(428525568);
		sequenceFive(13, 0, 3, 0, 1, 0, 9, 64, 1, 0, 10, 3);
		ProjectileManager manager = readySounds(me, 1, 1);
		DefinitionCache.defaultEntry.walkAnimation = 5 * -1639231957;
		client.cycle = 1;
		try {
			for (int tick = 0; tick < 6 && manager.active.size() < 2; tick++) {
				UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
			}
		} finally {
			DefinitionCache.defaultEntry.walkAnimation = 1639231957;
		}
		ActorStateMachine sound = (ActorStateMachine) manager.active.get(0);
		assertEquals(9, sound.fetchTarget(0).getIndex((short) 0));
		assertEquals(1, sound.priority * 1358007969);
		assertEquals(MaskType.LOCAL.getMaskedBits(0), sound.getSeed(0));
		ActorStateMachine area = (ActorStateMachine) manager.active.get(1);
		assertEquals(10, area.fetchTarget(0).getIndex((short) 0));
		assertEquals(MaskType.AREA.getMaskedBits(0), area.getSeed(0));
	}

	/**
	 * Another player's action frame sound (sequence 5, frame 1: sound 10, radius 3; op 19 its volume 200, op 22
	 * others' sounds at 50%) is muted by the others' area sounds setting at 0 and plays once it is on (the own one
	 * off): at volume 100, at its tile's corner, faded by its distance to the listener (the local player, 2 tiles
	 * south) over the radius, 1536.
	 */
	@Test
	void anotherPlayersFrameSoundPlaysScaledAtItsTile() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		emptyDefinitions();
		PacketBuffer add = new PacketBuffer(2); // type 0, no region update, offsets 50, 62, not queued
		add.data[0] = 0x19;
		add.data[1] = 0x7c;
		add.startBitAccess(0);
		PlayerSync.readNpcSpawn(add, OTHER);
		Player other = client.players[OTHER];
		sequenceFive(11, 1, 13, 0, 2, 0, 1, 0, 10, 3, 19, 1, 200, 22, 50); // restart mode 1 (op 11)
		ProjectileManager manager = readySounds(me, 0, 0);
		manager.tickEffects(0); // the listener: the local player
		PacketBuffer block = block(new byte[] {0, 5, 0, 5, 0, 5, 0, 5, (byte) 128}); // the action block: four ids 5, the delay 0
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x10, 0);
		client.cycle = 1;
		for (int tick = 0; tick < 3; tick++) { // past frame 1 with the others' setting off: no sound
			UpdateHandler.updateLocalPlayer(other, false, (byte) 1);
		}
		assertTrue(manager.active.isEmpty());
		CachePersistence.preferences.widgetFive = new WidgetBlock(1, CachePersistence.preferences);
		block.position = 0; // sent again: it starts over
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x10, 0);
		for (int tick = 0; tick < 3 && manager.active.isEmpty(); tick++) {
			UpdateHandler.updateLocalPlayer(other, false, (byte) 1);
		}
		ActorStateMachine area = (ActorStateMachine) manager.active.get(0);
		assertEquals(100 / 255F, area.progress, 1e-6);
		ColorVector at = area.getPath((byte) 0);
		assertEquals(50 << 9, (int) at.x);
		assertEquals(62 << 9, (int) at.z);
		// The pan splits the level r as r * sqrt(2 - 2s) and r * sqrt(2s): their squares add up to 2 r * r.
		float[] level = new float[2];
		area.effect.applyRange(area, level, null, 0);
		float r = 1 - (float) Math.hypot(256, 768) / 1536;
		assertEquals(2 * r * r, level[0] * level[0] + level[1] * level[1], 1e-4);
	}

	/**
	 * A player four walk steps behind (four player updates queued before a tick) catches up at 32
	 * units a tick, as its path is longer than 3, and a step of 32 is shown as a run: the run
	 * sequence plays, not the walk the steps were sent with.
	 */
	@Test
	void aPlayerFourStepsBehindCatchesUpRunning() {
		Player me = stepNorthEast(428525568); // yaw 10240, north-east: the steps ahead are forward
		for (int i = 0; i < 3; i++) {
			PacketBuffer info = new PacketBuffer(3);
			info.data = new byte[] { (byte) 0x9e, 0x7f, (byte) 0xf4 };
			OpacitySource.validateBuffer(info, 3, (byte) 0);
		}
		assertEquals(4, me.pathLength * -12262019);
		DefinitionCache.defaultEntry.runAnimation = 5 * 1558472263;
		client.cycle = 1;
		try {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
			assertEquals(5, me.movementAnimation.getSequenceIdC((short) 0));
		} finally {
			DefinitionCache.defaultEntry.runAnimation = -1558472263;
		}
	}

	/**
	 * Two players read in one update's two passes of the active list, each pass starting on a byte;
	 * the other player's step is a run (type 2), two tiles in one step; the inactive list's two passes
	 * (third and fourth) of that update each start on a byte too. The first update adds
	 * OTHER (pass 3: index 1 changes level by 0, 2-8 skipped, OTHER added on 50,62, the rest skipped)
	 * while the local player walks (pass 1); the second skips the local player (pass 1: 3 bits), runs
	 * OTHER two tiles east (pass 2), skips the rest (pass 3: 14 bits) and adds index 1 on 52,60 (pass 4).
	 */
	@Test
	void twoPlayersInOneUpdateAreEachReadFromTheirPassesFirstByte() {
		Player me = stepNorthEast(428525568);
		update("1 0 01 111 0", "", "1 01 00  0 01 00101  1 00 0 110010 111110 0  0 11 11111110101", "");
		assertEquals(50, client.players[OTHER].pathX[0]);
		try {
			update("0 00", "1 0 10 1000", "0 11 11111111011", "1 00 0 110100 111100 0");
			assertEquals(52, client.players[OTHER].pathX[0]);
			assertEquals(62, client.players[OTHER].pathZ[0]);
			assertEquals(1, client.players[OTHER].pathLength * -12262019); // added by a jump to its tile: no path before the run
			assertEquals(52, client.players[1].pathX[0]);
			assertEquals(60, client.players[1].pathZ[0]);
			assertEquals(2, me.pathLength * -12262019);
			// Runs of skipped players (a 0 bit, then the count of players after the first): once all three walk (OTHER
			// in pass 1, index 1 and the local player in pass 2), pass 1 holds the three; a run of two (count 1)
			// passes over index 1 and the local player, OTHER walks on; the next update reads those two in pass 2,
			// where one run passes over both again.
			update("1 0 01 111 0", "1 0 01 111 0  1 0 01 111 0", "0 11 11111111011", "");
			update("0 01 00001  1 0 01 111 0", "", "0 11 11111111011", "");
			assertEquals(54, client.players[OTHER].pathX[0]);
			update("0 00", "0 01 00001", "0 11 11111111011", "");
		} finally {
			client.players[1] = null;
		}
	}

	/**
	 * A player that leaves the list and is added again in the same update (EntitySlot.applyUpdate's trailing
	 * bit) is placed in the region and level its snapshot stored, the absolute ones: base 8, 8, OTHER on local
	 * 42, 2 jumps (long form) one level up to local 72, 66 (absolute 80, 74: region 1, 1), then is added again
	 * at 16, 10 in that region. The local player, passed over in that update's second pass, is read in the
	 * next update's second pass again.
	 */
	@Test
	void aPlayerLeavingAndAddedAgainKeepsItsRegion() {
		Player me = stepNorthEast(428525568);
		moveBase(8, 8);
		update("1 0 01 111 0", "", "1 01 00  0 01 00101  1 00 0 110010 001010 0  0 11 11111110101", "");
		try {
			update("0 00", "1 0 11 1 100 01 00000000011110 00000001000000", "0 11 11111111011", "0 00");
			update("1 0 00 1 00 0 010000 001010 0", "0 00", "1 00 0 110100 111100 0  0 11 11111111011", "");
			assertEquals(72, client.players[OTHER].pathX[0]);
			assertEquals(66, client.players[OTHER].pathZ[0]);
			assertEquals(1, client.players[OTHER].plane);
			// The local player, passed over in that update's second pass (a run starts on it), is read in the next one's
			// second pass again, after index 1 (added in pass 3): index 1 skipped, then the local player's walk north-east.
			int x = me.pathX[0];
			update("0 00", "0 00  1 0 01 111 0", "0 11 11111111011", "");
			assertEquals(x + 1, me.pathX[0]);
		} finally {
			client.players[1] = null;
		}
	}

	/**
	 * The jumps (type 3): a short one (bit 0, then move type, level change and 5-bit offsets) by the teleport type 4
	 * to 48, 57 three levels up, then by type 3 a step one tile east queued as that type (2); a long one (bit 1, type 4,
	 * level change 3, 14-bit deltas wrapped: x 16383 is one tile west) to level 2 (the level wraps at 4), the base moved.
	 * The local level follows. Later steps keep the type the short jump stored.
	 */
	@Test
	void theLocalPlayerJumpsByTheShortAndLongForms() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		emptyDefinitions();
		Player me = client.players[LOCAL];
		try {
			update("1 0 11 0 100 11 11110 11101", "", "0 11 11111111101", "");
			assertEquals(48, me.pathX[0]);
			assertEquals(57, me.pathZ[0]);
			assertEquals(3, me.plane);
			assertEquals(3, ClientVars.plane * 1613935135);
			update("1 0 11 0 011 00 00001 00000", "", "0 11 11111111101", "");
			assertEquals(49, me.pathX[0]);
			assertEquals(1, me.pathLength * -12262019);
			assertEquals(2, me.pathTypes[0]);
			moveBase(8, 8); // the deltas wrap on the absolute tile: local 41, 49 is 49, 57
			update("1 0 11 1 100 11 11111111111111 00000000000010", "", "0 11 11111111101", "");
			assertEquals(40, me.pathX[0]);
			assertEquals(51, me.pathZ[0]);
			assertEquals(0, me.pathLength * -12262019);
			assertEquals(2, ClientVars.plane * 1613935135);
			// A walk step (direction 7) with its extra step east (code 2), then a run step (type 2, direction 15): all
			// three are queued as the move type the last non-teleport jump stored (2).
			update("1 0 01 111 1 10", "", "0 11 11111111101", "");
			update("1 0 10 1111", "", "0 11 11111111101", "");
			assertEquals("[2, 2, 2]", Arrays.toString(Arrays.copyOf(me.pathTypes, 3)));
		} finally {
			ClientVars.plane = 0;
		}
	}

	/** A player update of the four passes, each given as its bits ("0"/"1", spaces ignored) and padded to a byte. */
	private static void update(String... passes) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (String pass : passes) {
			String bits = pass.replace(" ", "");
			for (int at = 0; at < bits.length(); at += 8) {
				String octet = (bits.substring(at, Math.min(at + 8, bits.length())) + "0000000").substring(0, 8);
				out.write(Integer.parseInt(octet, 2));
			}
		}
		PacketBuffer info = new PacketBuffer(out.size());
		info.data = out.toByteArray();
		OpacitySource.validateBuffer(info, out.size(), (byte) 0);
	}

	/**
	 * The ticks an action sequence (sequence 5, no speed: it holds the walk) stalled a one-step walk
	 * are dropped when the path ends: the next walk (its extra step east, then north-east) starts at
	 * the turning pace, 8 units, not at the catch-up 32 the stalled ticks would give.
	 */
	@Test
	void theTicksAnActionHeldAWalkAreDroppedWhenThePathEnds() {
		Player me = stepNorthEast(428525568);
		byte[] data = {0, 5, 0, 5, 0, 5, 0, 5, (byte) 128}; // four ids 5, delay 0 (128 - 0)
		PacketBuffer block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x10, 0);
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		// The action starts at the end of the first tick's step: the second tick is held.
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((50 << 9) + 256 + 16, (int) me.getState().position.x);
		for (int tick = 0; tick < 200; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertOnTile(me, 51, 61);
		update("1 0 01 111 1 10", "", "0 11 11111111101", "");
		assertEquals(2, me.pathLength * -12262019);
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((51 << 9) + 256 + 8, (int) me.getState().position.x);
	}

	/**
	 * A rebuild that moves the base tile 8 east (RegionRebuild.shift) keeps a forced move on its
	 * tiles as it keeps the path: the first commit's lead-in (WeakIdentityMap.updateCameraTarget)
	 * still heads for the tile it was sent to, local 52 before and 44 after (half way in one of two
	 * ticks, at cycle 1 of 3: 43.5).
	 */
	@Test
	void aForcedMoveKeepsItsTilesWhenTheBaseMoves() {
		Player me = forcedMover(50, 52, 54);
		client.cycle = 1;
		me.moveStartCycle = 3 * 151570861;
		RegionRebuild.shift(me, 8, 0);
		assertEquals(42, me.pathX[0]);
		WeakIdentityMap.updateCameraTarget(me, 0);
		assertOnTile(me, 43, 60);
	}

	/**
	 * A forced move (the update's 0x40 block, whose cycles arrive as unsigned shorts) from tile 90, 60 to
	 * 91, 62 over 60,000 cycles from cycle 12,000 is a quarter of the way at cycle 27,000: past its start and not
	 * past its end, the actor keeps to its segment (AbstractEngine.handleOutOfRange, not the lead-in before the
	 * start), and is not snapped back onto its path tile by the area check. A move with no span lands on its end tile.
	 */
	@Test
	void aLongForcedMoveNearTheAreaEdgeStaysOnItsSegment() {
		Player me = forcedMover(90, 90, 91);
		me.moveEndY = 62 * -690379215;
		me.moveStartCycle = 12000 * 151570861;
		me.moveEndCycle = 72000 * 1400039195;
		me.moveDirection = 4096 * 630117339;
		client.cycle = 27000;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((90 << 9) + 256 + 512 / 4, (int) me.getState().position.x);
		assertEquals((60 << 9) + 256 + 1024 / 4, (int) me.getState().position.z);
		assertEquals(4096, me.targetYaw * -1865798451); // it faces the move's direction
		// One that starts and ends on this cycle (no span to share out) puts it on its end tile at once.
		me.moveStartCycle = 27000 * 151570861;
		me.moveEndCycle = 27000 * 1400039195;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals((91 << 9) + 256, (int) me.getState().position.x);
		assertEquals((62 << 9) + 256, (int) me.getState().position.z);
	}

	/** The local player on tile x, 60 with a forced move from tile fromX to toX on row 60. */
	private static Player forcedMover(int x, int fromX, int toX) {
		PlayerSync.initLocalPlayer(initPacket(0, x, 60));
		Player me = client.players[LOCAL];
		me.moveStartX = fromX * 1996889657;
		me.moveStartY = 60 * 692635305;
		me.moveEndX = toX * 2122544223;
		me.moveEndY = 60 * -690379215;
		me.combatCode = -1321824411; // render id -1: DefinitionCache.defaultEntry
		emptyDefinitions();
		return me;
	}

	/**
	 * A walk click (menu option 23) on local tile 60, 70 sends the base plus that tile (WALK) and flags
	 * the tile; a rebuild that moves the base 8 east and 8 north (RegionRebuild.begin) keeps the flag on
	 * the tile the packet named, local 52, 62, as it keeps the player on its own.
	 */
	@Test
	void theWalkFlagStaysOnTheClickedTileWhenTheBaseMoves() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		PacketSender connection = client.connection;
		client.connection = new PacketSender();
		client.connection.cipher = new SeededRandom(new int[4]);
		try {
			PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 23, 0, 0, 60, 70, true, false, 0, true), 0, 0, 0);
			assertEquals("003c004600", body(PacketType.WALK)); // x, y (base 0, 0), no run flag
			// An npc on local tile 55 keeps its tile as well.
			SaveState preferences = CachePersistence.preferences;
			CachePersistence.preferences = new SaveState(client.context, 0);
			NpcEntity npc = new NpcEntity(client.scene.getScene(0));
			CachePersistence.preferences = preferences;
			npc.pathX[0] = 55;
			client.npcs[0] = new EntityNode(npc);
			client.npcNodeCount = -1082981571;
			// The old area's ground item pile, loc sound and wall leave with it.
			WriterTask.writeEntry(0, 30, 30, new IndexedSlot(995, 1), 0);
			EffectQueue.objectSounds.addLast(new EffectQueue(), 0);
			DefinitionCache2 locs = new DefinitionCache2(ClientContext.ACTIVE, null, false, null, null);
			locs.objectCache.put(new EntityDef(), 0);
			SceneData area = client.scene.getScene(0);
			area.addWall(0, 10, 20, new RenderableB(area, new SceneContext(new java.awt.Canvas(), null, null, 20, 10), locs, locs.getDefinition(0, 0),
					0, 0, (10 << 9) + 256, 0, (20 << 9) + 256, true, Flags.WALL_STRAIGHT.value * -1431049271, 0, false), null, 0);
			// So do its underwater chunk and environment frame (chunk 1, 2; MapSceneBuilder's environment block).
			ColourWeight.setCollisionFlag(1, 2, true, 0);
			client.scene.getEnvironment(0).setTile(1, 2, new AnimationFrame(), (byte) 0);
			// In two rebuilds: the second moves the base on from the first's.
			moveBase(4, 4);
			moveBase(8, 8);
			assertFalse(CollisionMap.chunkFlags[1][2]);
			assertSame(client.scene.getEnvironment(0).emptyTile, client.scene.getEnvironment(0).tiles[1][2]);
			assertEquals(42, client.players[LOCAL].pathX[0]);
			assertEquals(47, npc.pathX[0]);
			assertEquals(52, WorldRenderer.flagX * -737809879);
			assertEquals(62, WorldRenderer.flagY * -989593859);
			assertNull(client.groundItems.findNode(30 << 14 | 30));
			assertNull(EffectQueue.objectSounds.first(0));
			assertNull(area.getWall(0, 10, 20, (byte) 0));
			// A minimap walk (id 1) to local 10, 12 names base 8, 8 plus that tile, then the view state the
			// first commit appends: camera yaw 0, zoom 0, the player at local 42, 52's centre.
			PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 23, 0, 1, 10, 12, true, false, 0, true), 0, 0, 0);
			assertEquals("0012001400" + "ffff000039000059" + "55006900" + "3f", body(PacketType.MINIMAP_WALK));
		} finally {
			client.groundItems.clear();
			EffectQueue.objectSounds.clear(0);
			client.npcs[0] = null;
			client.npcNodeCount = 0;
			client.connection = connection;
			WorldRenderer.flagX = -1181962777;
			WorldRenderer.flagY = 1846768043;
		}
	}

	/**
	 * A hint arrow at tile 55, 62 (HINT_ARROW, type 2) and a projectile of the zone at 16, 16 from local
	 * 18, 19 to 22, 21 keep to the tiles their packets named when the base moves 8 east and 8 north: the
	 * arrow stays 5, 2 tiles from the player, the projectile ends over local 14, 13.
	 */
	@Test
	void aTileHintArrowAndAProjectileKeepTheirTilesWhenTheBaseMoves() throws Exception {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		MapHints.mapModels = new ModelHandle[1];
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		PacketSender connection = client.connection;
		int zoneX = Origin.baseX;
		int zoneY = DefinitionLoader2.baseY;
		try {
			int[] seeds = { 33, 34, 35, 36 };
			// Slot 0, type 2, then slots 2..5, types 3..6 (the tile's west, east, south, north edge); each sprite 0,
			// plane 0, tile 55, 62, height 10, range 3, model 7. Then slot 1, type 10 (at a player): sprite 0,
			// player 5, slot 3, four bytes skipped, model 9. Then slot 1, type 0, which clears it.
			SeededRandom cipher = new SeededRandom(seeds);
			java.io.ByteArrayOutputStream packets = new java.io.ByteArrayOutputStream();
			for (int type = 2; type <= 6; type++) {
				packets.write(100 + cipher.nextInt());
				packets.write(new byte[] { 14, (byte) ((2 == type ? 0 : type - 1) << 5 | type), 0, 0, 0, 55, 0, 62, 10, 0, 3, 0, 0, 0, 7 });
			}
			packets.write(100 + cipher.nextInt());
			packets.write(new byte[] { 14, 1 << 5 | 10, 0, 0, 5, 0, 3, 1, 1, 1, 1, 0, 0, 0, 9 });
			packets.write(100 + cipher.nextInt());
			packets.write(new byte[] { 14, 1 << 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(packets.toByteArray()), "localhost", 0);
			// The arrow comes while the base is at 4, 4: its tile is taken off the base then.
			moveBase(4, 4);
			for (int packet = 0; packet < 6; packet++) {
				assertTrue(PersistentLruCache.processPacket(sender, 0));
			}
			int[][] edges = { { -256, 0 }, { 256, 0 }, { 0, -256 }, { 0, 256 } };
			for (int slot = 2; slot <= 5; slot++) {
				assertEquals(edges[slot - 2][0], (client.hintArrows[slot].x - client.hintArrows[0].x) * -1861986463);
				assertEquals(edges[slot - 2][1], (client.hintArrows[slot].y - client.hintArrows[0].y) * -1280798039);
			}
			assertEquals(5, client.hintArrows[1].targetIndex * 705264447);
			assertEquals(9, client.hintArrows[1].modelId * 219086999);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertNull(client.hintArrows[1]);
			moveBase(0, 0);
			// As ProjectileTest's: from zone offset 2, 3 by +4, +2, cycles +2..+12, no target.
			client.connection = new PacketSender();
			Origin.baseX = 16 * 1022073069;
			DefinitionLoader2.baseY = 16 * -1673173913;
			FollowingObject projectile = ProjectileTest.launchAndStep();
			WorldRenderer.flagX = -1181962777; // no walk flag: none after the move either
			moveBase(8, 8);
			assertEquals(-1, WorldRenderer.flagX * -737809879);
			ColorVector me = client.players[LOCAL].getState().position;
			assertEquals(5 << 9, client.hintArrows[0].x * -1861986463 - (int) me.x);
			assertEquals(2 << 9, client.hintArrows[0].y * -1280798039 - (int) me.z);
			for (; client.cycle <= 112; client.cycle++) {
				FollowingObject.stepAll();
			}
			assertEquals((14 << 9) + 256, Math.round(projectile.getState().position.x));
			assertEquals((13 << 9) + 256, Math.round(projectile.getState().position.z));
		} finally {
			client.connection = connection;
			Origin.baseX = zoneX;
			DefinitionLoader2.baseY = zoneY;
			java.util.Arrays.fill(client.hintArrows, 0, 6, null);
			client.projectiles.clear(0);
			MapHints.mapModels = null;
		}
	}

	/**
	 * The scripted camera (mode 2) moved to tile 60, 70 (the script op: the tile less the base) and
	 * looking at tile 62, 70 (CAMERA_LOOK, the tile in the area) from a base at 0, 8 stays on those
	 * tiles when the base moves 8 east and 8 north: its next step (OverlayData.updateCameraSmooth)
	 * leaves it at local 52, 54 facing east, as the player stays on its own tile. So does the tile
	 * camera's (mode 4) focus on tile 60, 70 (TaskState's script op), where the minimap centres in that mode.
	 */
	@Test
	void theCameraKeepsItsTilesWhenTheBaseMoves() throws Exception {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		int mode = OpcodeHelper.threadCount;
		try {
			moveBase(0, 8);
			ScriptState focus = new ScriptState();
			focus.intStack = new int[] { 60 << 14 | 70 };
			focus.intStackSize = 1649055365;
			TaskState.centerCameraOnTile(focus, 0);
			// Tile 60, 70, height 3, speed 5, step 100 (there at once), then step 50 (a twentieth of the gap and 5 units a tick).
			int cameraX = MapEdgeSettings.cameraX;
			moveCamera(3, 100);
			assertEquals(cameraX, MapEdgeSettings.cameraX); // the script's move is not instant: there at the camera's step
			assertEquals(5, PageState.tickDelta * -66998569); // the third operand: the units a tick the camera steps on top
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(-12, SceneTileLoader.pendingCount * 1820829721); // height 3 x 4 above flat ground
			// Look at tile 62, 70 (local 62, 62) at once: speed 0, step 100, height 0.
			CameraTarget.lookAt(0, 62, 0, 100, 62, 0);
			moveCamera(3, 50);
			moveBase(8, 16);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals((52 << 9) + 256, MapEdgeSettings.cameraX * -1521821679);
			assertEquals((54 << 9) + 256, CameraPosition.z * 300002571);
			assertEquals(12288, ViewConfig.cameraYaw * 1553083325);
			assertEquals((52 << 9) + 256, client.cameraX * -1811041741);
			assertEquals((54 << 9) + 256, client.cameraY * -1717747471);
			// Then looking at local 52, 62 (north: yaw 0) at step 50, speed 0: the short way round (+4096) in one
			// step of 4096 / 8 x 50 / 1000 = 25, x 8.
			CameraTarget.lookAt(0, 62, 0, 50, 52, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(12288 + 200, ViewConfig.cameraYaw * 1553083325);
			// Then at local 48, 62 (yaw 1209) at speed 255, step 99: 2544 to 15032, then 2288 on through a full turn to 936.
			CameraTarget.lookAt(255, 62, 0, 99, 48, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(936, ViewConfig.cameraYaw * 1553083325);
			// Raised to height 100 (400 units) at once, it looks at local 52, 55 (512 away: pitch 1729) at speed 0, step 50:
			// from the clamp, 1024, a step of (705 >> 3) x 50 / 1000 = 4, x 8; then at speed 255 a step past it stops on it.
			moveCamera(100, 100);
			CameraTarget.lookAt(0, 55, 0, 50, 52, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(1024 + 32, CacheTable.sharedMarker * -125998903);
			CameraTarget.lookAt(255, 55, 0, 50, 52, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(1729, CacheTable.sharedMarker * -125998903);
			// Down to local 53, 55 (724 away: pitch 1316) the same way: (413 >> 3) x 50 / 1000 = 2, x 8; then on it.
			CameraTarget.lookAt(0, 55, 0, 50, 53, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(1729 - 16, CacheTable.sharedMarker * -125998903);
			CameraTarget.lookAt(255, 55, 0, 50, 53, 0);
			OverlayData.updateCameraSmooth((byte) 16);
			assertEquals(1316, CacheTable.sharedMarker * -125998903);
		} finally {
			OpcodeHelper.threadCount = mode;
			EntryTable.targetX = ViewTable.offset = DisplayHost.lookX = FileUtil.lookZ = Build.turnSpeed = 0;
			MapEdgeSettings.cameraX = CameraPosition.z = SceneTileLoader.pendingCount = NpcDefinition.groupCounterB = 0;
			ViewConfig.cameraYaw = CacheTable.sharedMarker = client.cameraX = client.cameraY = PageState.tickDelta = 0;
		}
	}

	/** The camera move script op (BaseComponent.placeObject) to tile 60, 70 (plane 1: no tile bits) with the height given (4 units each), speed 5 and the step given. */
	private static void moveCamera(int height, int step) {
		ScriptState state = new ScriptState();
		state.intStack = new int[] { 1 << 28 | 60 << 14 | 70, height, 5, step };
		state.intStackSize = 4 * 1649055365;
		BaseComponent.placeObject(state, (byte) 0);
	}

	/** The body of the last packet of the given type in the game connection's queue, in hex. */
	private static String body(PacketType type) {
		OutgoingPacket packet = KeyEventBatchTest.last(type);
		return java.util.HexFormat.of().formatHex(packet.buffer.data, 1, packet.length * 794509657);
	}

	/** A rebuild of no regions whose base is the tile x, y (RegionRebuild.begin). */
	private static void moveBase(int x, int y) {
		PacketBuffer rebuild = new PacketBuffer(5);
		rebuild.writeShort(x, 0);
		rebuild.writeShort(y, 0);
		rebuild.writeByte(0, (byte) 0);
		rebuild.position = 0;
		new RegionRebuild(rebuild).begin(client.scene, false);
	}

	/**
	 * A turning player leans by its pitch and roll movers; the actor tick's rotation (the first commit's
	 * set(roll, pitch, yaw)) applies them as Actor.applyTilt turns the player's model by the same two
	 * ("Pitch then roll"), then the yaw about the vertical.
	 */
	@Test
	void theActorTickTiltsByThePitchBeforeTheRoll() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		me.combatCode = -1321824411; // render id -1: DefinitionCache.defaultEntry
		me.yawMover.position = 4096 * 19755077; // the ticks turn it toward its idle facing, 0: it leans
		DefinitionEntry lean = DefinitionCache.defaultEntry;
		lean.pitchTarget = 1000 * -436666721;
		lean.pitchSpeed = 4000 * -1357532183;
		lean.rollTarget = 1500 * -1706444473;
		lean.rollSpeed = 4000 * 348610623;
		// Its yaw turns back at the definition's pace, 100 a tick more each tick up to 150 a tick: 50, then 125 (the
		// mean of 100 and the capped 150).
		lean.yawSpeed = 100 * 1116478117;
		lean.yawAccel = 150 * 1288732409;
		try {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		} finally {
			lean.pitchTarget = lean.pitchSpeed = lean.rollTarget = lean.rollSpeed = lean.yawSpeed = lean.yawAccel = 0;
		}
		assertEquals(4096 - 50 - 125, me.yawMover.getPosition((byte) 1));
		double pitch = TrigTables.toRadians(me.pitchMover.getPosition((byte) 1));
		double roll = TrigTables.toRadians(me.rollMover.getPosition((byte) 1));
		double yaw = TrigTables.toRadians(me.yawMover.getPosition((byte) 1));
		assertTrue(pitch != 0 && roll != 0 && yaw != 0);
		// Up, pitched about x and then rolled about z: (-sin roll cos pitch, cos roll cos pitch, sin pitch).
		ColorVector up = ColorVector.create(0.0F, 1.0F, 0.0F);
		up.rotate(me.getState().transform);
		double x = -Math.sin(roll) * Math.cos(pitch);
		assertEquals(x * Math.cos(yaw) + Math.sin(pitch) * Math.sin(yaw), up.x, 1e-4);
		assertEquals(Math.sin(pitch) * Math.cos(yaw) - x * Math.sin(yaw), up.z, 1e-4);
		// The facing a camera turns by (Player.getVertexSet) is the yaw alone, though its matrix is the
		// tick's, handed back to the pool: it leans neither way.
		ColorVector ahead = ColorVector.create(0.0F, 0.0F, 1.0F);
		ahead.rotate(me.getVertexSet(0));
		assertEquals(0.0, ahead.y, 1e-4);
	}

	/** A spot animation stops when its sequence ends; the next actor tick must not read past it. */
	@Test
	void aSpotAnimationStopsAtItsEnd() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		emptyDefinitions();
		TrackedUpdater.cache = new ProjectileManager();
		// Spot animation 3 plays sequence 5 (opcode 2), whose three frames last two ticks each; not
		// replayable (no op 9), it plays the sequence's loop (the last frame, op 2) no more.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(3, (byte) 2, (byte) 0, (byte) 5, (byte) 0), null);
		sequenceFive(2, 0, 1);
		client.cycle = 1;
		// As the update's spot-animation block (0x80) sets slot 0.
		me.setSlot(3, 0, 0, 0, false, 0, (byte) 0);
		for (int tick = 0; tick < 6; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
			assertEquals(5, me.equipmentSlots[0].animator.getSequenceIdC((short) 0));
		}
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals(-1, me.equipmentSlots[0].animator.getSequenceIdC((short) 0));
		assertEquals(-1, me.equipmentSlots[0].itemId * -375040989);
		// A replayable one (6, op 9) plays the loop on.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(6, (byte) 2, (byte) 0, (byte) 5, (byte) 9, (byte) 0), null);
		me.setSlot(6, 0, 0, 0, false, 0, (byte) 0);
		for (int tick = 0; tick < 10; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertEquals(5, me.equipmentSlots[0].animator.getSequenceIdC((short) 0));
		// Sent again, it restarts (replay mode 2, the default): frame 0 of its loop, frame 1 next, no ticks, no loops.
		me.setSlot(6, 0, 0, 0, false, 0, (byte) 0);
		SequencePlayer graphic = me.equipmentSlots[0].animator;
		assertEquals(0, graphic.frameCursor * 188138377);
		assertEquals(1, graphic.frameIndex * 1231847273);
		assertEquals(0, graphic.subOffset * 1055456063);
		assertEquals(0, graphic.elapsed * 724709943);
		// With restart mode 0 (op 11) it is kept as it plays: sent again turned (rotation 3), it is not turned.
		sequenceFive(2, 0, 1, 11, 0);
		me.setSlot(6, 0, 3, 0, false, 0, (byte) 0);
		assertEquals(0, me.equipmentSlots[0].rotation * -102449867);
		// A replayable graphic 7 of a one-frame sequence 7 has no next frame, sent again too.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(7, (byte) 2, (byte) 0, (byte) 7, (byte) 9, (byte) 0), null);
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(7,
				(byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0), null, null, null);
		me.setSlot(7, 0, 0, 0, false, 0, (byte) 0);
		me.setSlot(7, 0, 0, 0, false, 0, (byte) 0);
		assertEquals(-1, me.equipmentSlots[0].animator.frameIndex * 1231847273);
		// With two frames (graphic 8, sequence 8), frame 1 is next.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(8, (byte) 2, (byte) 0, (byte) 8, (byte) 9, (byte) 0), null);
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(8, (byte) 1,
				(byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), null, null, null);
		me.setSlot(8, 0, 0, 0, false, 0, (byte) 0);
		me.setSlot(8, 0, 0, 0, false, 0, (byte) 0);
		assertEquals(1, me.equipmentSlots[0].animator.frameIndex * 1231847273);
		// A graphic with no sequence (4) then stays, as on a slot that never played one (NpcEntity's step
		// stops only a graphic with a sequence).
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(4, (byte) 0), null);
		me.setSlot(4, 0, 0, 0, false, 0, (byte) 0);
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals(4, me.equipmentSlots[0].itemId * -375040989);
	}

	/**
	 * The hit and health-bar block (0x2): a bar on a lower layer than every bar shown goes first, the list kept ordered by layer;
	 * past the cap a bar takes out the heaviest, or is dropped when it outweighs none.
	 */
	@Test
	void aBarOnALowerLayerThanTheOthersGoesFirst() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		// The bars' files in their group: bar 1 on layer 5 (opcode 2) of weight 2 (opcode 3), bar 2 on layer 3,
		// bar 3 on layer 5, bars 4 to 6 on layer 7, each of weight 0.
		byte[] top = {2, 7, 3, 0, 0};
		SpriteLoader bars = SpriteStore.zoneLoader = new SpriteLoader(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.inGroupFiles(Build.healthBars.revision * -889377757, new byte[] {0}, new byte[] {2, 5, 3, 2, 0},
						new byte[] {2, 3, 3, 0, 0}, new byte[] {2, 5, 3, 0, 0}, top, top, top), MemoryArchive.empty());
		// At most 4 bars, as stage NINE's defaults.
		ObjectDefinition4.sharedLoader.blockCount = -1573563996;
		try {
			// Hit splats of no type (32766) with damage 5 (128 - 5) at delay 3; 32767, type 130, damage 300, 400, 500, delay 1;
			// type 3, damage 200, delay 0. Bars 1 then 2, each with duration 0, delay 0, health 0.
			byte[] data = {3, (byte) 0xff, (byte) 0xfe, 123, 3, -1, -1, (byte) 0x80, (byte) 0x82, (byte) 0x81, 0x2c, (byte) 0x81,
					(byte) 0x90, (byte) 0x81, (byte) 0xf4, 1, 3, (byte) 0x80, (byte) 0xc8, 0, (byte) 130, 1, 0, 0, (byte) 128, 2, 0, 0, (byte) 128};
			PacketBuffer block = block(data);
			ArchiveSource2.sceneLoader = new SceneLoaderB(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.empty(), null);
			MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x2, 0);
			assertSame(bars.get(2, (byte) 0), ((SpotAnimation) me.spotAnimations.first(0)).definition);
			// The hits' types are Actor's slotIds (Player's own holds the 0x1000 block's ids).
			assertEquals("[-1, 130, 3, 0] [5, 300, 200, 0] [-1, 400, -1, 0] [-1, 500, -1, 0]", Arrays.toString(((Actor) me).slotIds) + " "
					+ Arrays.toString(me.slotStarts) + " " + Arrays.toString(me.slotFlags) + " "
					+ Arrays.toString(me.slotPriority));
			assertEquals(3, me.slotExpiry[0]);
			// Then bars 3 to 6: 3 goes after 1 (same layer); 5 fills the list past its cap and takes out the
			// heaviest (1); 6 outweighs none and is dropped. Bar 3 has duration 1, so its end health follows (10).
			data = new byte[] {0, (byte) 132, 3, 1, 0, (byte) 128, 118, 4, 0, 0, (byte) 128, 5, 0, 0, (byte) 128, 6, 0, 0, (byte) 128};
			block = block(data);
			MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x2, 0);
			SpotAnimation shown = (SpotAnimation) me.spotAnimations.first(0);
			for (int id : new int[] {2, 3, 4, 5}) {
				assertSame(bars.get(id, (byte) 0), shown.definition);
				shown = (SpotAnimation) me.spotAnimations.next(0);
			}
			assertNull(shown);
		} finally {
			ObjectDefinition4.sharedLoader.blockCount = 0;
			SpriteStore.zoneLoader = null;
			ArchiveSource2.sceneLoader = null;
		}
	}

	/**
	 * The overlay block (0x4000): entries of a sequence id, a delay and a mask of the layout's slots it goes in; the same id
	 * sent again restarts its slot in place with the new delay (the sequence's restart mode 1, op 11), id -1 clears.
	 */
	@Test
	void anOverlayBlockPutsItsSequenceInTheSlotsItsMaskNames() {
		Constants.layout.slotKinds = new int[8];
		try {
			PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		} finally {
			Constants.layout.slotKinds = new int[0];
		}
		Player me = client.players[LOCAL];
		sequenceFive(11, 1);
		// One entry: id 5, delay 2 (128 - 2), mask 0b101 (low byte + 128); then id 5, delay 3, mask 0b1 and id -1, mask 0b100.
		byte[] data = {1, 0, 5, 126, 0, (byte) 0x85, 2, 0, 5, 125, 0, (byte) 0x81, 0x7f, -1, (byte) 128, 0, (byte) 0x84};
		PacketBuffer block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x4000, 0);
		Slot first = me.slots[0];
		assertEquals(Arrays.asList(5, 2, null, 5, 2, null), Arrays.asList(first.getSequenceIdC((short) 0), first.delay * 38205619, me.slots[1],
				me.slots[2].getSequenceIdC((short) 0), me.slots[2].delay * 38205619, me.slots[7]));
		MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x4000, 0);
		assertEquals(Arrays.asList(first, 3, null), Arrays.asList(me.slots[0], first.delay * 38205619, me.slots[2]));
	}

	/**
	 * The update's action block (0x10) starts its sequence after the delay it sends and plays it to
	 * its end, sent again while it plays starting it over (its restart mode); its face block (0x8)
	 * turns the player to the player it names.
	 */
	@Test
	void theActionAnimationPlaysAndTheFacedPlayerIsTurnedTo() {
		Player other = otherPlayerNorth();
		Player me = client.players[LOCAL];
		me.yawMover.position = -1746347904; // yaw 16000: north (8192) is the shorter way back
		TrackedUpdater.cache = new ProjectileManager();
		sequenceFive(11, 1); // restart mode 1 (op 11)
		// Four ids 5, the delay 2 (sent as 128 - 2), then the face index 32768 + OTHER.
		byte[] data = {0, 5, 0, 5, 0, 5, 0, 5, 126, (byte) 0x80, OTHER};
		PacketBuffer blocks = block(data);
		MapSceneBuilder.applyPlayerInfoBits(blocks, LOCAL, me, 0x10 | 0x8, 0);
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		assertEquals(5, me.attachment.getSequenceIdC((short) 0));
		assertEquals(1, me.attachment.getDelay());
		for (int tick = 0; tick < 4; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertEquals(1, me.attachment.frameCursor * 188138377);
		// Sent again while playing (the same ids, the delay 0), it starts over from its first frame.
		PacketBuffer again = block(new byte[] {0, 5, 0, 5, 0, 5, 0, 5, (byte) 128});
		MapSceneBuilder.applyPlayerInfoBits(again, LOCAL, me, 0x10, 0);
		assertEquals(0, me.attachment.frameCursor * 188138377);
		for (int tick = 0; tick < 40; tick++) {
			UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		}
		assertEquals(-1, me.attachment.getSequenceIdC((short) 0));
		// North of it (z + 2 tiles): the heading MoveState turns to for a step north.
		assertEquals(8192, me.yawMover.getPosition((byte) 1));
	}

	/**
	 * An action of a lower priority than the one playing leaves it: sequence 5 (priority 9, as
	 * above plus op 5) plays, then sequence 6 (no file: the default priority 5) is sent.
	 */
	@Test
	void anActionOfALowerPriorityLeavesThePlayingOne() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		emptyDefinitions();
		sequenceFive(5, 9, 10, 1);
		for (int id = 5; id <= 6; id++) {
			byte[] data = {0, (byte) id, 0, (byte) id, 0, (byte) id, 0, (byte) id, 126};
			PacketBuffer block = block(data);
			MapSceneBuilder.applyPlayerInfoBits(block, LOCAL, me, 0x10, 0);
		}
		assertEquals(5, me.animationParams[0]);
		// Sequence 5 sent again (the same ids: the same priority) with the delay 0 takes that delay.
		PacketBuffer again = block(new byte[] {0, 5, 0, 5, 0, 5, 0, 5, (byte) 128});
		MapSceneBuilder.applyPlayerInfoBits(again, LOCAL, me, 0x10, 0);
		assertEquals(0, me.attachment.getDelay());
		// Started at the tick, its op 10 (reset mode 1) stops it at the player's next step (Player.moveTo), and
		// so a replayable graphic (7: op 9) playing it.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.withFile(7, (byte) 2, (byte) 0, (byte) 5, (byte) 9, (byte) 0), null);
		me.setSlot(7, 0, 0, 0, false, 0, (byte) 0);
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(me, false, (byte) 1);
		update("1 0 01 111", "", "0 11 11111111101", "");
		assertEquals(-1, me.attachment.getSequenceIdC((short) 0));
		assertEquals(-1, me.equipmentSlots[0].itemId * -375040989);
	}

	/**
	 * The update's chat block (0x10000, flag bit 0) lists the name with its title, as PUBLIC_CHAT does, and shows the text
	 * overhead.
	 */
	@Test
	void aChatBlockListsTheTitledName() {
		Player other = client.players[OTHER] = new Player(client.scene.getScene(0));
		other.name = "bob";
		other.displayName = "Bob";
		other.prefix = "Sir ";
		byte[] data = {'h', 'i', 0, (byte) (128 + 1)};
		PacketBuffer block = block(data);
		MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x10000, 0);
		ActionEntry entry = ChatMessages.getHashEntry(2, 0);
		assertEquals("Sir Bob", entry.key);
		assertEquals("bob", entry.label);
		assertEquals("hi", entry.description);
		// The text is shown over the player too.
		assertEquals("hi", other.hint.text);
		// The 0x8000 block's text is shown over every player, listed only for the local player.
		for (String text : new String[] {"yo", "ok"}) {
			block = block(new byte[] {(byte) text.charAt(0), (byte) text.charAt(1), 0});
			MapSceneBuilder.applyPlayerInfoBits(block, OTHER, other, 0x8000, 0);
			assertEquals(text, other.hint.text);
			assertEquals("yo".equals(text) ? "hi" : "ok", ChatMessages.getHashEntry(2, 0).description);
			PackedRecordTable.instance = other;
		}
	}

	/** The script op that pushes the local player's name pushes it without the title. */
	@Test
	void theLocalNameOpPushesTheNameWithoutItsTitle() {
		Player self = PackedRecordTable.instance = new Player(client.scene.getScene(0));
		self.name = "bob";
		self.prefix = "Sir ";
		ScriptState state = new ScriptState();
		CameraController2.pushMessage(state, (byte) 0);
		assertEquals("bob", state.stringStack[0]);
	}

	/**
	 * A positioned track (PLAY_AREA_SOUND: sound 5 at tile 53, 60, radius 2, range 10 tiles) three
	 * tiles from the player keeps its level, 1 - (1305 - 1024) / 4096 by FadeEffect, when the base
	 * moves 8 east and 8 north: the listener follows the player, the track stays at its tile.
	 */
	@Test
	void aPositionedSoundKeepsItsTileWhenTheBaseMoves() throws Exception {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		ProjectileManager manager = TrackedUpdater.cache;
		PacketSender connection = client.connection;
		FileStore2 music = Loader.archive;
		try {
			manager.capacity = 50 * -1395846367;
			manager.primaryCache = new CacheTable(100, 100);
			manager.secondaryCache = new CacheTable(10);
			manager.currentId = 472073707;
			manager.ready = true;
			client.connection = new PacketSender();
			Loader.archive = MemoryArchive.empty();
			int[] seeds = { 5, 6, 7, 8 };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(new byte[] { (byte) (70 + new SeededRandom(seeds).nextInt()), 0, 5, 0, 0, 0, 0x0D, 0x40, 0x3C,
					(byte) -10, (byte) 129, 126 }), "localhost", 0);
			// The listener as the sound tick sets it from the local player (ProjectileManager.tickEffects).
			ColorVector me = PackedRecordTable.instance.getState().position;
			manager.origin = new ColorVector(me.x, 0, me.z);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			moveBase(8, 8);
			manager.origin = new ColorVector(me.x, 0, me.z);
			float[] level = new float[2];
			manager.currentSprite.effect.applyRange(manager.currentSprite, level, null, -2097769887);
			assertEquals(1 - (float) (Math.hypot(1280, 256) - 1024) / 4096, level[0], 1e-4);
		} finally {
			client.connection = connection;
			Loader.archive = music;
		}
	}
}
