package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Canvas;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * NPC update (the VAR_BATCH packet, opcode 15): an added NPC takes its definition from the NPC
 * archive and stands on its tile; the vars its flag block sets are the ones a script with it as target reads.
 * NPC_RECOLOR (78) gives the NPC a model override its model is then built with. On sloping ground an
 * NPC's model leans sideways as the player's does. A graphic SPOT_ANIM sends to an NPC takes its rotation.
 */
class NpcSyncTest {

	@BeforeEach
	void setUp() throws Exception {
		PlayerSyncTest.defaults();
		client.scene = LocalWorld.emptyScene();
		client.connection = new PacketSender();
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		TrackedUpdater.cache = new ProjectileManager(); // an NPC's sequence plays each new frame's sound through it
		// The NPC archive: definition 5 is opcode 12 (size 2), then the end.
		FileStore2 archive = MemoryArchive.withFile(5, (byte) 12, (byte) 2, (byte) 0);
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, archive, null);
	}

	@AfterEach
	void clear() {
		client.connection = null;
		CachePersistence.preferences = null;
		ResolvedValue.definitions = null;
		client.npcTable.clear();
		client.npcCount = 0;
		client.npcNodeCount = 0;
		client.cycle = 0; // a game tick steps it
		EffectQueue.npcSounds.clear(0);
		ScriptLoader.loader = null;
		RequirementPair.spriteCache = null;
	}

	/** Writes each (width, value) pair most significant bit first, after a two-byte opcode and a short size. */
	private static byte[] packet(int opcode, int... pairs) {
		int bits = 0;
		for (int i = 0; i < pairs.length; i += 2) {
			bits += pairs[i];
		}
		int size = bits + 7 >> 3;
		SeededRandom cipher = new SeededRandom(new int[4]);
		byte[] data = new byte[4 + size];
		data[0] = (byte) ((opcode >> 8) + 128 + cipher.nextInt());
		data[1] = (byte) (opcode + cipher.nextInt());
		data[2] = (byte) (size >> 8);
		data[3] = (byte) size;
		int at = 32;
		for (int i = 0; i < pairs.length; i += 2) {
			for (int bit = pairs[i] - 1; bit >= 0; bit--, at++) {
				if ((pairs[i + 1] >> bit & 1) != 0) {
					data[at >> 3] |= (byte) (0x80 >> (at & 7));
				}
			}
		}
		return data;
	}

	@Test
	void anAddedNpcHasItsDefinitionAndTile() throws Exception {
		// The area starts at 40, 8. None kept; NPC 7 with definition 5 at plane 1, x 90, y 68 (50, 60 in the area),
		// no flag block; end of list. Its tile is a bridge tile (bit 2 of its plane-1 settings).
		byte[][][] flags = new byte[4][104][104];
		flags[1][50][60] = 2;
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 40, 8), 104, 104, null, new TileSet(0),
				new Utf8Reader(flags));
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 1 << 28 | 90 << 14 | 68, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertEquals(1, client.npcCount * 117223419);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(client.npcIndices[0])).value;
		assertEquals(7, npc.index * -1604359187);
		assertEquals(5, npc.definition.modelKey * -2144552721);
		assertEquals(2, npc.getSize(0));
		assertEquals(50, npc.pathX[0]);
		assertEquals(60, npc.pathZ[0]);
		assertEquals(1, npc.plane);
		assertEquals(2, ((SceneNode) npc).mode); // drawn one plane up on the bridge
		// A size-2 NPC stands on the corner of its four tiles.
		assertEquals((50 << 9) + 512, (int) npc.getState().position.x);
		assertEquals((60 << 9) + 512, (int) npc.getState().position.z);
		// Its turn speed is its definition's ambient distance (32 by default) << 3, as ModelHolder's NPC takes it.
		assertEquals(256, npc.turnSpeed * -307364523);
	}

	/** An NPC the update removes (type 3) leaves the table and both lists; the NPC kept takes the first slots, and leaves once past the count kept. */
	@Test
	void anNpcRemovedByTypeThreeLeavesTheListsTheOtherKeepsItsPlace() throws Exception {
		// Definition 5 also plays sound 1 (opcode 134): each NPC added queues a sound; the removed one's goes.
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, MemoryArchive.withFile(5, (byte) 12,
				(byte) 2, (byte) 134, (byte) 0, (byte) 1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) -1, (byte) 0, (byte) 0), null);
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0,
				15, 8, 16, 5, 30, 51 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		// Both kept: NPC 7 removed (1, type 3), NPC 8 unchanged (0); none added.
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 2, 1, 1, 2, 3, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertNull(client.npcTable.findNode(7));
		assertEquals(1, client.npcNodeCount * -969970667);
		assertEquals(client.npcTable.findNode(8), client.npcs[0]);
		assertEquals(client.npcs[0].value, ((EffectQueue) EffectQueue.npcSounds.first(0)).npc);
		assertEquals(1, EffectQueue.npcSounds.size(0));
		// None kept: NPC 8, past the count, leaves the table too.
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertNull(client.npcTable.findNode(8));
	}

	/** The update's definition block (0x1) turns an NPC into another: it takes that one's size and drops the sound the old one played. */
	@Test
	void anNpcChangedByTheUpdateTakesTheNewDefinitionsSizeAndSound() throws Exception {
		// Definition 5: size 2, sound 1 (opcode 134); definition 6: size 3, no sound.
		byte[] none = { 0 };
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, MemoryArchive.inGroupFiles(0, none, none,
				none, none, none, new byte[] { 12, 2, (byte) 134, 0, 1, -1, -1, -1, -1, -1, -1, 0, 0 }, new byte[] { 12, 3, 0 }), null);
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertEquals(1, EffectQueue.npcSounds.size(0));
		// NPC 7 kept with a flag block (1, type 0); the block: the short, flags 0x1, definition 6.
		updateNpcWith((byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 6);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals(6, npc.definition.modelKey * -2144552721);
		assertEquals(3, npc.getSize(0));
		assertEquals(0, EffectQueue.npcSounds.size(0));
	}

	/** A game tick (ClientState2.processFrame) counts an NPC's and a player's overhead text down; the last tick drops it. */
	@Test
	void anNpcsOverheadTextEndsWithItsCount() throws Exception {
		addNpc135AndSpotAnimation3();
		NpcEntity npc = (NpcEntity) client.npcs[0].value;
		npc.showHint("hi", 0, 0, 2, 0);
		Player bob = client.players[0] = InterfaceDrawTest.player();
		bob.showHint("hey", 0, 0, 2, 0);
		DefinitionCache definitions = ScoreComparator.definitionCache;
		PlayerSyncTest.emptyDefinitions();
		try {
			CameraShakePacketTest.inGame(() -> {
				client.gameMode = 4 * 1024765003;
				ClientState2.processFrame(0);
				assertEquals("hi", npc.hint.text);
				client.gameMode = 4 * 1024765003;
				ClientState2.processFrame(0);
			});
		} finally {
			client.players[0] = null;
			ScoreComparator.definitionCache = definitions;
		}
		assertNull(npc.hint.text);
		assertNull(bob.hint.text);
	}

	/** The menu's option 9 on an NPC the update added (PlayerUpdate.handleMenuAction) sends the NPC's first option, NPC_OP1. */
	@Test
	void theFirstOptionOnAnNpcGoesOutAsNpcOp1() throws Exception {
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		client.connection.cipher = new SeededRandom(new int[4]);
		PlayerUpdate.handleMenuAction(new TimedConfig("", "", 0, 9, 0, 7, 0, 0, true, false, 0, true), 0, 0, 0);
		OutgoingPacket op = (OutgoingPacket) client.connection.queue.first(0);
		assertEquals(PacketType.NPC_OP1, op.type);
		// Its id 7 (low byte + 128), then the byte of the held modifier (SessionManager.checkBitFlag): none, 0 (negated).
		assertEquals("008700", HexFormat.of().formatHex(op.buffer.data, 1, op.length * 794509657));
		// The flag goes to the NPC's tile.
		assertEquals(50, WorldRenderer.flagX * -737809879);
		assertEquals(60, WorldRenderer.flagY * -989593859);
		// Its six options (9-13, 1003) go out framed, each under its own opcode.
		KeyEventBatchTest.assertFramedApart(option -> KeyEventBatchTest.menu(option, 7), 9, 10, 11, 12, 13, 1003);
		// A use on it (8; KeyEventBatchTest.pendUse) goes out framed, its fields in the order written.
		ModelList[] groups = KeyCodec.groups;
		try {
			KeyEventBatchTest.pendUse();
			client.connection.queue.clear(0);
			KeyEventBatchTest.menu(8, 7);
			OutgoingPacket sent = (OutgoingPacket) client.connection.queue.first(0);
			KeyEventBatchTest.assertFramed(sent);
			assertEquals("0403800087008501030102", HexFormat.of().formatHex(sent.buffer.data, 1, sent.length * 794509657));
		} finally {
			KeyCodec.groups = groups;
		}
	}

	@Test
	void aWalkStepTakesThePlayersDirectionCode() throws Exception {
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		// Its action, sequence 5 (one frame; op 10: reset mode 1), stops at the step, and so does the graphic in its
		// slot 0: graphic 3, replayable, plays sequence 5 (NpcEntity's step looks at every slot from 0).
		TileUpdateTest.useReplayableSpotAnimation3((byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 9, (byte) 0, (byte) 1, (byte) 0,
				(byte) 0, (byte) 10, (byte) 1, (byte) 0);
		npc.attachment.applySequenceAt(5, 0, 0, false, (byte) 0);
		npc.setSlot(3, 0, 0, -1, false, 0, (byte) 0);
		// NPC 7 kept, walk (type 1) with code 4: east, as EntitySlot.applyUpdate reads a player's step.
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 1, 1, 1, 2, 1, 3, 4, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertEquals(-1, npc.attachment.getSequenceIdC((short) 0));
		assertEquals(-1, npc.equipmentSlots[0].itemId * -375040989);
		// As on a scripted scene's NPC 5 (ModelHolder, variant 5) when the scene places it again, its graphic too.
		ModelHolder actor = new ModelHolder(new ByteBuffer2(new byte[] { 0, 0, 5, 0 }), 0);
		actor.drawFrame(40, 60, 0, 0, (byte) 0);
		actor.primaryModel.attachment.applySequenceAt(5, 0, 0, false, (byte) 0);
		actor.primaryModel.setSlot(3, 0, 0, -1, false, 0, (byte) 0);
		actor.drawFrame(40, 61, 0, 0, (byte) 0);
		assertEquals(-1, actor.primaryModel.attachment.getSequenceIdC((short) 0));
		assertEquals(-1, actor.primaryModel.equipmentSlots[0].itemId * -375040989);
		assertEquals(51, npc.pathX[0]);
		assertEquals(60, npc.pathZ[0]);
		// The same step again before the first is walked: the queue keeps the first step's tile behind the
		// new one, where MoveState walks first (pathX[pathLength - 1]).
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 1, 1, 1, 2, 1, 3, 4, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertEquals(2, npc.pathLength * -12262019);
		assertEquals(51, npc.pathX[1]);
		assertEquals(60, npc.pathZ[1]);
		assertEquals(1, npc.pathTypes[1]); // a walk, as the new step
		assertEquals(52, npc.pathX[0]);
		// Every code steps as a player's does: row by row over the eight neighbours from (-1,-1), the centre skipped.
		for (int code = 0; code < 8; code++) {
			client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 1, 1, 1, 2, 1, 3, code, 1, 0, 15, 32767)), "localhost", 0);
			PersistentLruCache.processPacket(client.connection, 0);
			int cell = code < 4 ? code : code + 1;
			assertEquals(cell % 3 - 1, npc.pathX[0] - npc.pathX[1]);
			assertEquals(cell / 3 - 1, npc.pathZ[0] - npc.pathZ[1]);
		}
	}

	/** An NPC whose action (block 0x4, sequence 5) comes with a step waits in place while it plays; with op 9 set to 1 it walks. Added with its action and stepping later, it walks on frame 0 of an action with a speed (op 10). */
	@Test
	void anNpcWhoseActionComesWithItsStepWaitsInPlaceWhileItPlays() throws Exception {
		for (int wait = 0; wait < 2; wait++) {
			PlayerSyncTest.sequenceFive(9, wait);
			client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
			client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
			PersistentLruCache.processPacket(client.connection, 0);
			NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
			withBlock(packet(15, 8, 1, 1, 1, 2, 1, 3, 4, 1, 1, 15, 32767), new byte[] { 0, 0, 0x04, 0, 5, 0, 5, 0, 5, 0, 5, (byte) 128 });
			ClientContext.updateContext(npc, 0);
			int x = (int) npc.getState().position.x;
			client.cycle = 1;
			UpdateHandler.updateLocalPlayer(npc, false, (byte) 1);
			assertEquals(wait == 0, x == (int) npc.getState().position.x);
			clear();
			setUp();
		}
		// Added with its action (no step yet, so none left to it), a step sent later is walked on frame 0 of an
		// action with a speed (op 10: 2).
		PlayerSyncTest.sequenceFive(9, 0, 10, 2);
		addNpc7With(new byte[] { 0, 0, 0x04, 0, 5, 0, 5, 0, 5, 0, 5, (byte) 128 });
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		ClientContext.updateContext(npc, 0);
		withBlock(packet(15, 8, 1, 1, 1, 2, 1, 3, 4, 1, 0, 15, 32767), new byte[0]);
		int x = (int) npc.getState().position.x;
		client.cycle = 1;
		UpdateHandler.updateLocalPlayer(npc, false, (byte) 1);
		assertEquals(x + 8, (int) npc.getState().position.x); // its first step, turning, is 8 units
	}

	/** A size-1 NPC walking west onto the area's edge tile (0, 60) is put on its centre as soon as it passes the edge (x 512). */
	@Test
	void anNpcWalkingOntoTheAreasEdgeTileLandsOnItsCentreAtOnce() throws Exception {
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, MemoryArchive.withFile(5, (byte) 0), null);
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 1 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		// NPC 7 kept, walk (type 1) with code 3: west; a face block (0x40) of 65535: it faces nothing.
		withBlock(packet(15, 8, 1, 1, 1, 2, 1, 3, 3, 1, 1, 15, 32767), new byte[] { 0, 0, 0x40, -1, 0x7f });
		assertEquals(0, npc.pathX[0]);
		client.cycle = 1;
		try {
			// Turning to the west while facing nothing, its first step is 8 units.
			UpdateHandler.updateLocalPlayer(npc, false, (byte) 1);
			assertEquals(768 - 8, (int) npc.getState().position.x);
			for (int tick = 0; tick < 200 && npc.getState().position.x >= 512; tick++) {
				UpdateHandler.updateLocalPlayer(npc, false, (byte) 1);
			}
		} finally {
			client.cycle = 0;
		}
		assertEquals(256, (int) npc.getState().position.x);
		// Still on the edge tile, its action and graphic (sequence 5: three frames of two ticks) stop at the next tick.
		ResourceStore sequences = OutgoingPacket.resourceStore;
		OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(5,
				(byte) 1, (byte) 0, (byte) 3, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0, (byte) 1,
				(byte) 0, (byte) 2, (byte) 0, (byte) 3, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), null, null, null);
		try {
			npc.attachment.applySequenceAt(5, 0, 0, false, (byte) 0);
			npc.equipmentSlots[0].animator.applySequenceAt(5, 0, 0, false, (byte) 0);
			UpdateHandler.updateLocalPlayer(npc, false, (byte) 1);
			assertEquals(-1, npc.attachment.getSequenceIdC((short) 0));
			assertEquals(-1, npc.equipmentSlots[0].animator.getSequenceIdC((short) 0));
		} finally {
			OutgoingPacket.resourceStore = sequences;
		}
	}

	/**
	 * A recolour that arrives after the NPC's model was built is seen: the override is built apart from the
	 * NPC's plain model (LocType keys its models by the override's seed, which the script op's twin writer,
	 * AbstractValueTable.storeArrayElement, renews at each write), in its shape (the override's zeroed
	 * scale vectors leave the parts as they are, MeshPart.scale).
	 */
	@Test
	void anNpcRecolouredAfterItsModelWasBuiltTakesTheNewModel() throws Exception {
		// Definition 5: models 1 and 2, part 0 moved 10 along x, one recolour pair 5 -> 6.
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true,
				MemoryArchive.withFile(5, (byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 121, (byte) 1, (byte) 0, (byte) 10,
						(byte) 0, (byte) 0, (byte) 40, (byte) 1, (byte) 0, (byte) 5, (byte) 0, (byte) 6, (byte) 0), meshes());
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		npc.buildRenderModel(toolkit, 0, (byte) 0);
		// The first part (model 1) is in the built model, every vertex moved 10 by its offset (opcode 121).
		assertEquals(210, ((MeshModel) npc.models[0]).maxX);
		assertEquals(-190, ((MeshModel) npc.models[0]).minX);
		// NPC_RECOLOR: NPC 7, slot 0 (128 - 0), colour 0x1234, model 2; slot 1 keeps model 2, not model 0.
		SeededRandom cipher = new SeededRandom(new int[4]);
		byte[] recolour = { (byte) (78 + cipher.nextInt()), 0, 7, (byte) 128, 0x12, 0x34, 2, 0, 0, 0 };
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(recolour), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		npc.buildRenderModel(toolkit, 0, (byte) 0);
		// Part 0's offset moves the new model too.
		assertEquals(60, ((MeshModel) npc.models[0]).maxX);
		// The update's model block (0x1000, after 0x10): models 0 and 2 (mask 2, negated; two skipped bytes), each with a
		// size of 1 (a float), offsets and rotations 0 (mask 0x10); then mask 1 clears them.
		updateNpcWith(new byte[] { 0, 0, 0x10, 0x10, -0x12, 0, 0, 0, 0, 0x3f, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 2, 0x3f, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		npc.buildRenderModel(toolkit, 0, (byte) 0);
		assertEquals(110, ((MeshModel) npc.models[0]).maxX);
		updateNpcWith((byte) 0, (byte) 0, (byte) 0x10, (byte) 0x10, (byte) -1);
		npc.buildRenderModel(toolkit, 0, (byte) 0);
		assertEquals(210, ((MeshModel) npc.models[0]).maxX);
	}

	/** Models 0, 1 and 2, spanning x -100..100, -200..200 and -50..50. */
	private static FileStore2 meshes() {
		return MemoryArchive.withGroups(new byte[] { 13, 0, 2, 0, 0, -1, -100, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0 },
				new byte[] { 13, 0, 2, 0, 0, -1, 56, 0, 0, 0, 0, 0, (byte) 200, 0, 0, 0, 0 },
				new byte[] { 13, 0, 2, 0, 0, -1, -50, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0 });
	}

	/**
	 * An NPC whose definition picks another by a var (opcode 118: no varbit, var 300, its variants, a default) is
	 * built as the variant the var's value names, as nothing while that variant is none, and as the default past them.
	 */
	@Test
	void anNpcPickedByAVarIsBuiltAsTheVariantItsValueNames() throws Exception {
		// Definition 5: opcode 118, no varbit (65535), var 300, default 6, count 1: variants 7 and none (65535).
		// Definition 6 is model 1 (x -200..200), 7 model 2 (x -50..50).
		byte[] npc5 = { 118, -1, -1, 1, 44, 0, 6, 1, 0, 7, -1, -1, 0 };
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true, MemoryArchive.inGroupFiles(0,
				new byte[] { 0 }, new byte[] { 0 }, new byte[] { 0 }, new byte[] { 0 }, new byte[] { 0 }, npc5, new byte[] { 1, 1, 0, 1, 0 },
				new byte[] { 1, 1, 0, 2, 0 }), meshes());
		ScriptTest.playerVars();
		BaseComponent var = Loaders.source.getDefinition(300, 0);
		var.handler = HandlerType.INT;
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		int[] maxX = new int[3];
		try {
			for (int value = 0; value < 3; value++) {
				Constants2.activeContext.index.setVarp(var, value, 0);
				npc.buildRenderModel(toolkit, 0, (byte) 0);
				maxX[value] = npc.models[0] == null ? -1 : ((MeshModel) npc.models[0]).maxX;
			}
		} finally {
			Constants2.activeContext.index.setVarp(var, 0, 0);
		}
		assertEquals(50, maxX[0]);
		assertEquals(-1, maxX[1]);
		assertEquals(200, maxX[2]);
	}

	/**
	 * An NPC with a footprint on ground sloping across it leans about its own z, as the player's
	 * twin build (Player.updateModel: rotateX pitch, rotateZ roll, translate height) does; it is
	 * not turned about the vertical by its roll.
	 */
	@Test
	void anNpcOnASlopeLeansSidewaysAsAPlayerDoes() throws Exception {
		byte[] mesh = { 13, 0, 3, 0, 1, 0, 100, 0, 0, 0, 0, -1, -100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 1, 0, 2, 0, 5, -1, -1 };
		ResolvedValue.definitions = new TextEncoder(ClientContext.DEFAULT, ComponentInfo.DEFAULT, true,
				MemoryArchive.withFile(5, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), MemoryArchive.inGroup(0, 0, mesh));
		LocalWorld.risingGround();
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		DefinitionEntry render = DefinitionCache.defaultEntry;
		render.footprintX = 512 * 1545048713;
		render.footprintZ = 512 * -1881870243;
		try {
			npc.buildRenderModel(new SceneContext(new Canvas(), null, null, 320, 240), 0, (byte) 0);
		} finally {
			render.footprintX = render.footprintZ = 0;
		}
		assertEquals(16060, npc.tiltRoll * 1328782449);
		// Its height offset: the lower of its footprint's two diagonal corner sums, halved, less its own y (0: not placed
		// yet). The corners 256 either side of x 25856 (tile 50's middle) stand at 3200 and 3264: 3232.
		assertEquals(3232, npc.tiltHeight * -1680741503);
		assertEquals(0, ((MeshModel) npc.models[0]).minZ);
		assertEquals(100, ((MeshModel) npc.models[0]).maxZ);
	}

	/**
	 * SPOT_ANIM on an NPC turns its graphic by the packet's rotation, as the handler's player branch and
	 * the NPC update's graphic blocks (Actor.setSlot) do, and plays its sequence, a replayable one's loops counted.
	 */
	@Test
	void aGraphicSentToAnNpcTakesItsRotation() throws Exception {
		addNpc135AndSpotAnimation3();
		ResourceStore sequences = OutgoingPacket.resourceStore;
		// Here graphic 3 is replayable (op 9) and plays sequence 5 (op 2): three frames of two ticks, the last one
		// looped (op 2, width 1) once (op 8).
		TileUpdateTest.useReplayableSpotAnimation3((byte) 1, (byte) 0, (byte) 3, (byte) 0, (byte) 2, (byte) 0, (byte) 2, (byte) 0,
				(byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 2, (byte) 0, (byte) 3, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) 8, (byte) 1, (byte) 0);
		try {
			// SPOT_ANIM (143, 12 bytes): height 0, NPC 135 (bit 29), graphic 3, slot 0 (+ 128), rotation 2 and
			// no bone index (15 << 3, negated), delay 0.
			SeededRandom cipher = new SeededRandom(new int[4]);
			byte[] spot = { (byte) (128 + cipher.nextInt()), (byte) (143 + cipher.nextInt()), (byte) 128, 0, 0, (byte) 135, 0x20, 0, 0, 3,
					(byte) 128, (byte) -(2 | 15 << 3), 0, 0 };
			client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
			client.connection.bindStream(new FriendListTest.Bytes(spot), "localhost", 0);
			PersistentLruCache.processPacket(client.connection, 0);
			SlotState graphic = ((NpcEntity) ((EntityNode) client.npcTable.findNode(135)).value).equipmentSlots[0];
			assertEquals(3, graphic.itemId * -375040989);
			assertEquals(2, graphic.rotation * -102449867);
			assertEquals(5, graphic.animator.getSequenceIdC((short) 0));
			// Started in mode 0 (replayable, no force-loop), its loops are counted: it ends after its one loop.
			for (int tick = 0; tick < 10; tick++) {
				UpdateHandler.updateLocalPlayer((Actor) ((EntityNode) client.npcTable.findNode(135)).value, false, (byte) 1);
			}
			assertEquals(-1, graphic.animator.getSequenceIdC((short) 0));
		} finally {
			RequirementPair.spriteCache = null;
			OutgoingPacket.resourceStore = sequences;
		}
	}

	@Test
	void aScriptReadsTheNpcVarTheUpdateSet() throws Exception {
		// Var 7 (an int) of the table the NPC update decodes an NPC's vars with; the scripts resolve theirs through it.
		BlendTier.source = new ClientSource(null, ActionType.GROUP_SIX, null, MemoryArchive.empty());
		BlendTier.source.getDefinition(7, 0).handler = HandlerType.INT;
		BlendTier.source.getDefinition(8, 0).handler = HandlerType.INT;
		CacheBase.sources = UrlResource.indexByKey(new AbstractValueTable[] { BlendTier.source }, (byte) 0);
		// NPC 7 added with a flag block: the short, flags 0x10 | 0x800 | 0x100000 (vars merged) | 0x200000 (vars replaced),
		// each with two skipped bytes and one var: type INT (0, +128 in the first), id 8, value 44; then id 7, value 55.
		addNpc7With(new byte[] { 0, 0, 0x10, 0x08, 0x30, 0, 0, 1, (byte) 128, 0, 8, 0, 0, 0, 44, 0, 0, 1, 0, 0, 7, 0, 0, 0, 55 });
		// A script with the NPC as target reads vars 7 and 8 of that table's domain (TYPED_OBJECT: domain, var, operand).
		byte[] script = ScriptTest.script("npc", 3, out -> {
			for (int var = 7; var <= 8; var++) {
				out.writeShort(IdConstant.TYPED_OBJECT.id * 181329);
				out.writeByte(BlendTier.source.key.getId());
				out.writeShort(var);
				out.writeByte(0);
			}
		});
		ScriptTest.playerVars();
		ScriptState state = new ScriptState();
		state.target = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		SceneTiles.sceneLoader = new SceneLoader();
		OpacitySource.executeScript(new ObjectDecoder(new ByteBuffer2(script), SceneTiles.sceneLoader), 100, state, 0);
		assertEquals(55, state.intStack[0]);
		assertEquals(0, state.intStack[1]); // var 8 gone with the replaced set
	}

	/**
	 * An NPC of the session a game login ends, which the new session's NPC update does not list, is no
	 * longer found by its index: the table is the one every first-commit reader of an NPC index asks
	 * (a projectile's target, FollowingObject.followTarget; hint arrows, "skipped when missing").
	 */
	@Test
	void anNpcOfTheEndedSessionLeavesTheTableAtTheNextUpdate() throws Exception {
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		// The game login's reset (not from the login screen's first state).
		int gameState = client.gameState;
		ModelList[] groups = KeyCodec.groups;
		boolean[] flags = CollisionSweep.flags;
		client.lobbyConnection = client.connection;
		ScreenRect.sharedBuffer = MemoryArchive.withFile(0, (byte) 0);
		ComponentInfo language = EffectBase.sharedCache;
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		client.gameState = 1;
		// A world entity of the ended session (the slot WORLD_ENTITY_UPDATE fills): the reset clears every slot, the first too.
		client.worldEntities[0] = (SceneRegion) WindowModeTest.allocate(SceneRegion.class);
		// So are the last player slot and the last of the 8 player options.
		client.players[2047] = (Player) WindowModeTest.allocate(Player.class);
		client.playerOptions[7] = "Follow";
		try {
			SceneScript.resetGameState(0);
			assertNull(client.worldEntities[0]);
			assertNull(client.players[2047]);
			assertNull(client.playerOptions[7]);
		} finally {
			client.gameState = gameState;
			EffectBase.sharedCache = language;
			client.lobbyConnection = null;
			ScreenRect.sharedBuffer = null;
			KeyCodec.groups = groups;
			CollisionSweep.flags = flags;
		}
		// The new session's first NPC update: none kept, NPC 8 added.
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 8, 16, 5, 30, 20 << 14 | 30, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		assertNotNull(client.npcTable.findNode(8));
		assertNull(client.npcTable.findNode(7));
	}

	/**
	 * The NPC update's offset list (flag 0x20000) reads X with readIntLE(-1592110966) and Y with
	 * readIntMixed((byte) 48): two first-commit names in one file, so two readers. Y is not read with X's
	 * reader: the byte-guarded int readers are taken by Mover's readInt((byte) 1) and readUnsignedShort, or
	 * refused by their guards (readShortSigned2 only (byte) 8, readIntLE3 only guards below 0), which leaves
	 * the 3-byte readMediumMixed2.
	 */
	@Test
	void anNpcOffsetListReadsEachYWithItsOwnReader() throws Exception {
		// NPC 7 added at 50, 60 with a flag block: the short, flags 0x10 | 0x800 | 0x20000, then two entries:
		// slot 0 - 0xff = 1, X 0, Y 5; slot 2, X 9, Y 0x18286 (its three bytes: high, low, middle).
		addNpc7With(new byte[] { 0, 0, 0x10, 0x08, 0x02, 2, -1, 0, 0, 0, 0, 0, 5, 0, -2, 0, 9, 0, 0, 1, (byte) 0x86, (byte) 0x82 });
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals(5, npc.getOffsetY(1, 0));
		assertEquals(9, npc.getOffsetX(2, 0));
		assertEquals(0x18286, npc.getOffsetY(2, 0));
	}

	/**
	 * The NPC update's hit block (0x2) reads each of its three hit forms in its own order (Mover.readPlayerUpdates):
	 * 32767 then type, damage, second type and second damage; a type then its damage; 32766 then a byte of damage
	 * and no type. Each hit takes the next hit slot with its delay.
	 */
	@Test
	void anNpcHitBlockReadsEachFormOfHit() throws Exception {
		ArchiveSource2.sceneLoader = new SceneLoaderB(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.empty(), null);
		SpriteStore.zoneLoader = new SpriteLoader(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.empty(), MemoryArchive.empty());
		ObjectDefinition4.sharedLoader.blockCount = -1573563996;
		try {
			// Flags 0x2; three hits (128 + 3): 32767, type 2, damage 300, 4, 5, delay 1; type 3, damage 20, delay 0;
			// 32766, damage 9 (128 + 9), delay 2. Three bars (128 - 3): bar 2, duration 0, delay 1, health 7 (no end
			// health); bar 1, duration 3, delay 2, health 10, end health 20 (128 + 20); bar 2 with 32767 (removed).
			addNpc7With(new byte[] { 0, 0, 0x02, (byte) 131, -1, -1, 2, (byte) 0x81, 0x2c, 4, 5, 1, 3, 20, 0, -1, -2, (byte) 137, 2,
					125, 2, 0, 1, 7, 1, 3, 2, 10, (byte) 148, 2, -1, -1 });
			NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
			// Bar 1 alone is shown.
			assertEquals(Arrays.asList(SpriteStore.zoneLoader.get(1, (byte) 0), null),
					Arrays.asList(((SpotAnimation) npc.spotAnimations.first(0)).definition, npc.spotAnimations.next(0)));
		} finally {
			ArchiveSource2.sceneLoader = null;
			SpriteStore.zoneLoader = null;
			ObjectDefinition4.sharedLoader.blockCount = 0;
		}
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals(Arrays.toString(new int[] { 2, 3, -1, 0 }), Arrays.toString(npc.slotIds));
		assertEquals(Arrays.toString(new int[] { 300, 20, 9, 0 }), Arrays.toString(npc.slotStarts));
		assertEquals(Arrays.toString(new int[] { 4, -1, -1, 0 }), Arrays.toString(npc.slotFlags));
		assertEquals(Arrays.toString(new int[] { 5, -1, -1, 0 }), Arrays.toString(npc.slotPriority));
		// Its delay added to the cycle (0) and to a typed hit's duration; the untyped hit has none.
		assertEquals(1, npc.slotExpiry[0] - npc.slotExpiry[1]);
		assertEquals(2, npc.slotExpiry[2]);
	}

	/**
	 * With the defaults' hit-slot count (op 3) of 2, hits past it take a slot by their hit-mark type's rule (op 12):
	 * 1 the smallest value if smaller than the hit's, 0 the soonest to end, none dropped; a hit ends after its type's
	 * duration (op 9, else 70) and its delay. While a slot is free, hits take the free slots round robin, from the first
	 * slot again while all are free.
	 */
	@Test
	void anNpcsHitsPastItsSlotCountTakeASlotByTheirTypesRule() throws Exception {
		ContextState defaults = ObjectDefinition4.sharedLoader;
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 3, (byte) 2, (byte) 0));
		// Hit-mark types (group 22): 0 by value (op 12 = 1), duration 100 (op 9); 1 by end (op 12 = 0); 2 none, duration 0.
		ArchiveSource2.sceneLoader = new SceneLoaderB(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.inGroupFiles(22,
				new byte[] { 12, 1, 9, 0, 100, 0 }, new byte[] { 12, 0, 0 }, new byte[] { 9, 0, 0, 0 }), null);
		try {
			// Flags 0x2; ten hits (128 + 10), each type, damage, delay: 2, 99, 0 (slot 0, ended at once); 0, 10, 0 (all free:
			// slot 0 again); 2, 98, 0 (slot 1, ended); 1, 50, 5 (past busy slot 0 to slot 1); 2, 97, 0 (dropped); 0, 20, 0
			// (over 10); 0, 15, 0 and 0, 20, 3 (not over 20: dropped); 1, 7, 0 (over the one ending at 75); one of no type
			// (32766, 5, 0: dropped). No bars (128 - 0).
			addNpc7With(new byte[] { 0, 0, 0x02, (byte) 138, 2, 99, 0, 0, 10, 0, 2, 98, 0, 1, 50, 5, 2, 97, 0, 0, 20, 0, 0, 15, 0, 0, 20, 3,
					1, 7, 0, -1, -2, (byte) 133, 0, (byte) 128 });
		} finally {
			ArchiveSource2.sceneLoader = null;
			ObjectDefinition4.sharedLoader = defaults;
		}
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals("[0, 1] [20, 7] [100, 70]", Arrays.toString(npc.slotIds) + " " + Arrays.toString(npc.slotStarts) + " "
				+ Arrays.toString(npc.slotExpiry));
	}

	/**
	 * The NPC update's forced move (flag 0x8000, after 0x10 brings its second byte) reads its start and end as steps from
	 * the NPC's tile and its cycles from now, each by its own reader, then its direction (the start's y reader is a helper's
	 * guess: not pinned).
	 */
	@Test
	void anNpcsForcedMoveIsReadFromItsTileAndTheCycle() throws Exception {
		// Start x +2 (128 - 126), start y, end x -3 (0 - 3), end y +4, start cycle 5 (low byte + 128), end cycle 10 (little-endian),
		// direction 1536.
		addNpc7With(new byte[] { 0, 0, 0x10, (byte) 0x80, 126, 0, 3, 4, 0, (byte) 133, 10, 0, 6, 0 });
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals("[52, 47, 64, 5, 10, 1536]", Arrays.toString(new int[] { npc.moveStartX * 1074819081, npc.moveEndX * 2017978271,
				npc.moveEndY * 1850077905, npc.moveStartCycle * -1263173083, npc.moveEndCycle * -1260709101, npc.moveDirection * 1249701971 }));
	}

	/**
	 * The NPC update's five graphic blocks each fill their own graphic slot, read in the block order with their own readers:
	 * 0x1000000 slot 2, 0x4000000 slot 4, 0x2000000 slot 3, 0x8 slot 0, 0x2000 slot 1 (graphic id, delay, then rotation and bone index);
	 * the byte's top bit plays the graphic's sequence in mode 1 (Actor.setSlot), where one not replayable is otherwise played in mode 2,
	 * a replayable one (graphic 4) in mode 0.
	 */
	@Test
	void anNpcsGraphicBlocksFillTheirOwnSlots() throws Exception {
		PlayerSyncTest.sequenceFive();
		byte[] playsFive = { 2, 0, 5, 0 }; // graphics 1-5 play sequence 5
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT,
				MemoryArchive.inGroupFiles(0, new byte[] { 0 }, playsFive, playsFive, playsFive, new byte[] { 2, 0, 5, 9, 0 }, playsFive), null);
		try {
			// Flags 0x18, 0x28, 0x80, 0x07 (all four bytes); in each block graphic n and rotation n for slot n - 1, delay 0,
			// bone index 5 (5 << 3 in the rotation's byte) and the top bit in slots 0-2 (128 + 40 + n).
			addNpc7With(new byte[] { 0, 0, 0x18, 0x28, (byte) 0x80, 0x07, 0, (byte) 131, 0, 0, 0, 0, (byte) (128 - 171), 5, 0, 0, 0, 0, 0, 128 - 45, 0, (byte) 132,
					0, 0, 0, 0, (byte) -44, (byte) 129, 0, 0, 0, 0, 0, (byte) (128 - 169), (byte) 130, 0, 0, 0, 0, 0, (byte) 170 });
		} finally {
			RequirementPair.spriteCache = null;
		}
		SlotState[] slots = ((NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value).equipmentSlots;
		int[] shown = new int[20];
		for (int slot = 0; slot < 5; slot++) {
			shown[slot] = slots[slot].itemId * -375040989;
			shown[5 + slot] = slots[slot].rotation * -102449867;
			shown[10 + slot] = slots[slot].boneIndex * 893236005;
			shown[15 + slot] = slots[slot].animator.mode * 568320597;
		}
		assertEquals("[1, 2, 3, 4, 5, 1, 2, 3, 4, 5, 5, 5, 5, 5, 5, 1, 1, 1, 0, 2]", Arrays.toString(shown));
	}

	/**
	 * The NPC update's overhead chat (0x20) shows its text over the NPC; its stand animation block (0x100, after 0x10) overrides
	 * the definition's; its face block (0x40) names the entity it faces; its action block (0x4) sets four sequences and a delay;
	 * its layer block (0x200) plays a sequence after a delay on the layers its mask names.
	 */
	@Test
	void anNpcSaysTheUpdatesTextAndStandsInItsAnimation() throws Exception {
		PlayerSyncTest.sequenceFive(); // the action's sequences are compared by priority as they are set
		Constants.layout.slotKinds = new int[2]; // two layers
		// Flags 0x74, 0x03; faced entity 7 (low byte + 128); sequences 5, 6, 7, 8 and delay 2 (128 - 2); one layer change:
		// sequence 5, delay 3, mask 1 (layer 0); the text "hi", then animation 9.
		addNpc7With(new byte[] { 0, 0, 0x74, 0x03, 0, (byte) 135, 0, 5, 0, 6, 0, 7, 0, 8, 126, 1, 0, 5, 3, 0, 1, 'h', 'i', 0, 0, 9 });
		NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(7)).value;
		assertEquals("hi", npc.hint.text);
		assertEquals(9, npc.getAnimationIndex());
		assertEquals("7 [5, 6, 7, 8] 2", npc.animationId * -212833235 + " " + Arrays.toString(npc.animationParams) + " " + npc.attachment.getDelay());
		assertEquals("5 3 null", npc.slots[0].getSequenceIdC((short) 0) + " " + npc.slots[0].delay * 38205619 + " " + npc.slots[1]);
	}

	/**
	 * A projectile the zone sends from NPC 135 (LOC_SOUND: source 136, as ids name an NPC by its key + 1; ListNode.enqueueRenderEntry
	 * and FollowingObject.followTarget look key 135 up) is kept on the NPC until its start cycle, not on the tile it was sent from,
	 * at a slot's height when the packet names one; one sent from no source flies from that tile to its end (the tile plus the
	 * packet's offsets) at its end height.
	 */
	@Test
	void aProjectileFromAnNpcStandsOnTheNpcUntilItsStartCycle() throws Exception {
		// From half tile (4, 6) by (+8, +4); no slot; source 136, no target; projectile 3; heights 10, 10; cycles +2..+12;
		// no angle (255); slope 16.
		byte[] body = { 0x46, 0, 8, 4, 0, (byte) 136, 0, 0, 0, 3, 10, 10, 0, 2, 0, 12, (byte) 255, 0, 16, 0, 0 };
		ColorVector at = projectileAt(100, body);
		assertEquals((50 << 9) + 512, Math.round(at.x));
		assertEquals((60 << 9) + 512, Math.round(at.z));
		assertEquals(-10 * 16, Math.round(at.y)); // its start height over the ground
		// From the NPC's slot 1 (flags 2 | 1 << 2): its height byte, unscaled (10 << 2), less the slot's height offset, 8;
		// only the slot's first and third offsets move it across (FollowingObject.followTarget), so it stays over the NPC.
		DefinitionCache.defaultEntry.slotOffsets = new int[][] { null, { 0, 8, 0 } };
		try {
			body[1] = 2 | 1 << 2;
			at = projectileAt(100, body);
			assertEquals(-(10 << 2) + 8, Math.round(at.y));
			assertEquals((50 << 9) + 512, Math.round(at.x));
			body[1] = 0;
		} finally {
			DefinitionCache.defaultEntry.slotOffsets = null;
		}
		// Sent from no source, it flies from that half tile and on its end cycle stands over half tile (12, 10) at its end height.
		body[5] = 0;
		body[11] = 20;
		at = projectileAt(112, body);
		assertEquals(12 << 8, Math.round(at.x));
		assertEquals(10 << 8, Math.round(at.z));
		assertEquals(-20 * 16, Math.round(at.y));
	}

	/**
	 * A projectile the zone aims at NPC 135 (target 136) ends its flight over the NPC, not over the tile it was sent to.
	 * From its start cycle it is aimed at the NPC (FollowingObject.moveTowards): before its first move it steps its
	 * speed (64) straight toward the NPC, then flies straight on to arrive on its end cycle.
	 */
	@Test
	void aProjectileAimedAtAnNpcEndsOverIt() throws Exception {
		// As above, from no source to target 136.
		byte[] body = { 0x46, 0, 8, 4, 0, 0, 0, (byte) 136, 0, 3, 10, 10, 0, 2, 0, 12, (byte) 255, 0, 16, 0, 0 };
		ColorVector at = projectileAt(112, body);
		assertEquals((50 << 9) + 512, Math.round(at.x));
		assertEquals((60 << 9) + 512, Math.round(at.z));
		// Launched toward (12, 10) it stood 64 along that way from (4, 6) (1081.24, 1564.62); at cycle 102 it steps 64
		// toward the NPC (1122.51, 1613.54), and by cycle 104 has gone 3 of the 11 steps from there to the NPC.
		at = projectileAt(104, body);
		assertEquals(7937.83, at.x, 0.1);
		assertEquals(9691.30, at.z, 0.1);
	}

	/** A projectile the zone sends from a tile to a tile (no source, no target) flies there by its end cycle, at its end height. */
	@Test
	void aProjectileToATileEndsOverIt() throws Exception {
		// As above, from no source to no target: from half tile (4, 6) to (12, 10).
		byte[] body = { 0x46, 0, 8, 4, 0, 0, 0, 0, 0, 3, 10, 10, 0, 2, 0, 12, (byte) 255, 0, 16, 0, 0 };
		ColorVector at = projectileAt(112, body);
		assertEquals(12 * 256, Math.round(at.x));
		assertEquals(10 * 256, Math.round(at.z));
		assertEquals(-10 * 16, Math.round(at.y));
		// In flight (cycle 104) it has gone the same share of the way on both axes: 600 of 2048 on x, 300 of 1024 on z.
		// With no angle (255, taken as -1) its height goes straight from start to end: both 10, so it stays level.
		at = projectileAt(104, body);
		assertEquals(1624, Math.round(at.x));
		assertEquals(1836, Math.round(at.z));
		assertEquals(-10 * 16, Math.round(at.y));
	}

	/** With NPC 135 added, the zone's projectile (LOC_SOUND, body) sent at cycle 100 and stepped to the given cycle: where it stands. */
	private static ColorVector projectileAt(int cycle, byte[] body) throws Exception {
		addNpc135AndSpotAnimation3();
		client.cycle = 100;
		System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
		client.connection.pool.position = 0;
		try {
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_SOUND, 0);
			for (; client.cycle <= cycle; client.cycle++) {
				FollowingObject.stepAll();
			}
			return ((AppHolder) client.projectiles.peekFirst(0)).owner.getState().position;
		} finally {
			client.projectiles.clear(0);
			RequirementPair.spriteCache = null;
			client.cycle = 0;
		}
	}

	/**
	 * Reads an NPC update that adds NPC 135 at 50, 60 with no flag block; spot animation 3, with no sequence, is loaded.
	 * The low byte of its index (135, or 136 where a projectile names it) is past 127: a reader must take it unsigned.
	 */
	private static void addNpc135AndSpotAnimation3() throws Exception {
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(packet(15, 8, 0, 15, 135, 16, 5, 30, 50 << 14 | 60, 1, 0, 15, 32767)), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
	}

	/** Reads an NPC update that adds NPC 7 at 50, 60 with the given flag block after the bits. */
	private static void addNpc7With(byte[] block) throws Exception {
		withBlock(packet(15, 8, 0, 15, 7, 16, 5, 30, 50 << 14 | 60, 1, 1, 15, 32767), block);
	}

	/** Reads an NPC update that keeps the one NPC known (type 0) with the given flag block after the bits. */
	private static void updateNpcWith(byte... block) throws Exception {
		withBlock(packet(15, 8, 1, 1, 1, 2, 0, 15, 32767), block);
	}

	private static void withBlock(byte[] bits, byte[] block) throws Exception {
		byte[] data = Arrays.copyOf(bits, bits.length + block.length);
		System.arraycopy(block, 0, data, bits.length, block.length);
		data[3] += block.length;
		client.connection.pool.setCipher(new SeededRandom(new int[4]), 0);
		client.connection.bindStream(new FriendListTest.Bytes(data), "localhost", 0);
		PersistentLruCache.processPacket(client.connection, 0);
	}
}
