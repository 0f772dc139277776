package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Item definitions: ItemLoader decodes them (SpriteSpec) as the script ops look them up and the models are built. */
class ItemDefinitionTest {

	@AfterEach
	void clear() {
		ObjectTypeTable.defs = null;
	}

	@Test
	void aNoteOrOtherTemplatedItemTakesTheTemplatesLooksAndTheItemsName() {
		// Item 0: name "Rune" (opcode 2), opcode 163 = 2, opcode 164 "Runes", action 2 "Wield" (36), stackable (11),
		// colour 1 to 2 (40) and texture 3 to 4 (41).
		// Item 256: the note template, zoom 1000 (opcode 4). Item 512: opcode 97 item 0, opcode 98 template 256. The
		// other templates of item 256: item 768 (161 item 0, 162) and item 1024 (121 item 0, 122).
		ObjectTypeTable.defs = new ItemLoader(null, ComponentInfo.DEFAULT, true, null, MemoryArchive.withGroups(
				new byte[] {2, 'R', 'u', 'n', 'e', 0, (byte) 163, 0, 2, (byte) 164, 'R', 'u', 'n', 'e', 's', 0, 36, 'W', 'i',
						'e', 'l', 'd', 0, 11, 40, 1, 0, 1, 0, 2, 41, 1, 0, 3, 0, 4, 0},
				new byte[] {4, 3, (byte) 232, 0},
				new byte[] {97, 0, 0, 98, 1, 0, 0},
				new byte[] {(byte) 161, 0, 0, (byte) 162, 1, 0, 0},
				new byte[] {121, 0, 0, 122, 1, 0, 0}), null);
		ScriptState state = new ScriptState();
		state.intStack[0] = 512;
		state.intStack[1] = 768;
		state.intStackSize = 2 * 1649055365;
		ObjectFieldOps.pushItemField(state, 0);
		assertEquals("Runes", state.stringStack[0]);
		ObjectFieldOps.pushItemField(state, 0);
		assertEquals("Rune", state.stringStack[1]);
		SpriteSpec note = ObjectTypeTable.defs.getDefinition(512, 0);
		assertEquals(1000, note.zoom * -773481279);
		assertEquals(1, note.interactType * -1601147441);
		assertEquals(1000, ObjectTypeTable.defs.getDefinition(768, 0).zoom * -773481279);
		SpriteSpec general = ObjectTypeTable.defs.getDefinition(1024, 0);
		assertEquals("Rune", general.name);
		assertEquals(1000, general.zoom * -773481279);
		assertEquals(1, general.interactType * -1601147441); // item 0's stackable flag
		// The note keeps the template's colours (none); the other templated item takes the item's.
		assertNull(note.recolorFrom);
		assertArrayEquals(new short[] {1, 2, 3, 4}, new short[] {general.recolorFrom[0], general.recolorTo[0],
				general.retextureFrom[0], general.retextureTo[0]});
		// Item 0's inventory action 2 (opcode 36) is item 1024's too.
		state = new ScriptState();
		state.intStack[0] = 1024;
		state.intStack[1] = 2;
		state.intStackSize = 2 * 1649055365;
		SortedQueue.pushStringField(state, 0);
		assertEquals("Wield", state.stringStack[0]);
	}

	/**
	 * An animated item model is posed as the player's body is (renderOverlay, the call with the same
	 * guard): between the current frame and the next, with the ticks spent in the frame and its length.
	 */
	@Test
	void anAnimatedItemModelIsPosedBetweenItsFrameAndTheNext() {
		// Sequence 5: two frames of four ticks, files 0 and 1 of frame group 3 (skeleton 7), smooth (opcode 15); the
		// frames give their one transform an x of 100 and 200 (a smart's two-byte form, 0xc064 - 49152, 0xc0c8 - 49152).
		ResourceStore sequences = OutgoingPacket.resourceStore;
		OutgoingPacket.resourceStore = new ResourceStore(null, null, MemoryArchive.withFile(5, (byte) 1, (byte) 0, (byte) 2,
				(byte) 0, (byte) 4, (byte) 0, (byte) 4, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 3, (byte) 0,
				(byte) 3, (byte) 15, (byte) 0), MemoryArchive.inGroupFiles(3, new byte[] { 2, 0, 7, 0, 1, 1, (byte) 0xc0, 0x64 },
				new byte[] { 2, 0, 7, 0, 1, 1, (byte) 0xc0, (byte) 0xc8 }), MemoryArchive.inGroup(7, 0, (byte) 0, (byte) 1, (byte) 0,
				(byte) 1, (byte) 0, (byte) 0, (byte) 0), null);
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withFile(0, (byte) 0), null);
		int[] posed = new int[4];
		SceneTile model = new MeshModel(new MeshPart(new MeshPart[0], 0), 0, 0, 0, 0) {
			public int getFlags() { return -1; }
			public SceneTile derive(byte kind, int flags, boolean shareAll) { return this; }
			public void applyFramesAt(ResourceLoader2 current, int currentIndex, ResourceLoader2 next, int nextIndex,
					int progress, int duration, int partMask, boolean smooth) {
				posed[0] = next != null ? 1 : 0;
				posed[1] = progress;
				posed[2] = duration;
				posed[3] = current.frames[currentIndex].shiftX[0];
			}
		};
		try {
			SpriteSpec item = ObjectTypeTable.defs.getDefinition(0, 0);
			SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
			ObjectTypeTable.defs.modelCache.put(model, -260169367 * item.cacheSalt | 446993835 * toolkit.rendererId << 29);
			SequencePlayer player = new SequencePlayer(false);
			player.setSequenceF(5, (byte) 0);
			player.advanceBy(2, (byte) 0);
			item.buildInstanceA(toolkit, 0, 1, null, player, 0, 0, 0, 0, 0);
			assertArrayEquals(new int[] {1, 2, 4, 100}, posed);
		} finally {
			OutgoingPacket.resourceStore = sequences;
		}
	}

	@Test
	void anItemsInventoryActionReachesTheScriptOp() {
		// Item 0: inventory actions 1 "Wield" and 5 "Drop" (opcodes 35 and 39, the ends of the range).
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withFile(0, (byte) 35, (byte) 'W', (byte) 'i',
				(byte) 'e', (byte) 'l', (byte) 'd', (byte) 0, (byte) 39, (byte) 'D', (byte) 'r', (byte) 'o', (byte) 'p', (byte) 0, (byte) 0), null);
		ScriptState state = new ScriptState();
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		SortedQueue.pushStringField(state, 0);
		assertEquals("Wield", state.stringStack[0]);
		state.intStack[1] = 5;
		state.intStackSize = 2 * 1649055365;
		SortedQueue.pushStringField(state, 0);
		assertEquals("Drop", state.stringStack[1]);
	}

	@Test
	void anItemsFirstGroundOptionReachesTheScriptOp() {
		// Item 0: ground option 1 "Pick" (opcode 30, the first of the range).
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withFile(0, (byte) 30, (byte) 'P', (byte) 'i',
				(byte) 'c', (byte) 'k', (byte) 0, (byte) 0), null);
		ScriptState state = new ScriptState();
		state.intStack[1] = 1;
		state.intStackSize = 2 * 1649055365;
		TrackedUpdater.pushStringParam(state, (byte) 0);
		assertEquals("Pick", state.stringStack[0]);
	}

	/**
	 * The config archive keeps each definition kind in a group of its own: a file in the kits' group
	 * (ConfigCache) is not decoded by ModelCache or CacheManager, one in ResourceCache's not by
	 * ResourceCache2, whose layouts differ.
	 */
	@Test
	void aConfigKindDoesNotReadAnotherKindsGroup() {
		FileStore2 kits = MemoryArchive.inGroup(Build.config.revision * -889377757, 0, (byte) 4, (byte) 0, (byte) 0, (byte) 9, (byte) 0);
		assertTrue(new ModelCache(null, null, kits).loadModel(0, 0).visible);
		assertEquals(0, new CacheManager(null, null, kits, null).fetchFile(0, 0).sizeX);
		FileStore2 entries = MemoryArchive.inGroup(Build.current.revision * -889377757, 0, (byte) 2, (byte) 0);
		assertFalse(new ResourceCache2(null, null, entries).getDefinition(0).flagged);
	}

	/**
	 * A kit's meshes are brought to the current scale as they load (version below 13: coordinates times 4),
	 * as the item, NPC and component models load theirs: a chat head built from three kits (AnimFrameSet).
	 */
	@Test
	void anOldKitMeshIsScaledUpAsItsItemAndNpcTwinsAre() {
		short[][] sources = AnimFrameSet.recolorSource;
		int[] built = new int[3];
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 20, 10) {
			@Override
			public SceneTile createModel(MeshPart mesh, int flags, int lightFlags, int ambient, int contrast) {
				built[0] = mesh.vertexX[0];
				built[1] = mesh.vertexY[0];
				built[2] = mesh.vertexZ[0];
				return super.createModel(mesh, flags, lightFlags, ambient, contrast);
			}
		};
		// Kit 7: head model 0 (op 4); model 0: version 12, one vertex at (1, 2, 3), no faces.
		FileStore2 kits = MemoryArchive.inGroup(Build.config.revision * -889377757, 7, (byte) 4, (byte) 0, (byte) 0, (byte) 0);
		FileStore2 models = MemoryArchive.withFile(0, (byte) 12, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 1,
				(byte) 0, (byte) 2, (byte) 0, (byte) 3);
		AnimFrameSet looks = new AnimFrameSet();
		looks.frameIndices = new int[10];
		AnimFrameSet.recolorSource = new short[10][0];
		try {
			looks.buildModelFromParts(toolkit, 0, new ConfigCache(null, null, kits, models), null, null, 7, 7, 7, (short) 0);
		} finally {
			AnimFrameSet.recolorSource = sources;
		}
		assertArrayEquals(new int[] { 4, 8, 12 }, built);
	}

	/**
	 * A chat head built once is served from the appearance cache for the same flags: the stale test reads
	 * the flags the cached model was given (setFlags before the put), as the item and NPC builds read theirs.
	 */
	@Test
	void aChatHeadBuiltOnceIsTakenFromTheCacheForTheSameFlags() {
		short[][] sources = AnimFrameSet.recolorSource;
		// Kit 8: head model 0 (op 4); model 0: version 13, no vertices or faces.
		ConfigCache kits = new ConfigCache(null, null, MemoryArchive.inGroup(Build.config.revision * -889377757, 8, (byte) 4,
				(byte) 0, (byte) 0, (byte) 0), MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 20, 10);
		AnimFrameSet looks = new AnimFrameSet();
		looks.frameIndices = new int[10];
		AnimFrameSet.recolorSource = new short[10][0];
		try {
			SceneTile head = looks.buildModelFromParts(toolkit, 2048, kits, null, null, 8, 8, 8, (short) 0);
			assertSame(head, looks.buildModelFromParts(toolkit, 2048, kits, null, null, 8, 8, 8, (short) 0));
		} finally {
			AnimFrameSet.recolorSource = sources;
		}
	}
}
