package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Item definitions: ItemLoader decodes them (SpriteSpec) as the script ops look them up. */
class ItemDefinitionTest {

	@AfterEach
	void clear() {
		ObjectTypeTable.defs = null;
	}

	@Test
	void aNoteTakesTheNameOfTheItemItNotes() {
		// Item 0: name "Rune" (opcode 2). Item 256: the note template, zoom 1000 (opcode 4).
		// Item 512: opcode 97 item 0, opcode 98 template 256.
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withGroups(
				new byte[] {2, 'R', 'u', 'n', 'e', 0, 0},
				new byte[] {4, 3, (byte) 232, 0},
				new byte[] {97, 0, 0, 98, 1, 0, 0}), null);
		ScriptState state = new ScriptState();
		state.intStack[0] = 512;
		state.intStackSize = 1649055365;
		ObjectFieldOps.pushItemField(state, 0);
		assertEquals("Rune", state.stringStack[0]);
		SpriteSpec note = ObjectTypeTable.defs.getDefinition(512, 0);
		assertEquals(1000, note.zoom * -773481279);
		assertEquals(1, note.interactType * -1601147441);
	}

	@Test
	void anItemsInventoryActionReachesTheScriptOp() {
		// Item 0: inventory action 2 "Wield" (opcode 36).
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.withFile(0, (byte) 36, (byte) 'W', (byte) 'i',
				(byte) 'e', (byte) 'l', (byte) 'd', (byte) 0, (byte) 0), null);
		ScriptState state = new ScriptState();
		state.intStack[1] = 2;
		state.intStackSize = 2 * 1649055365;
		SortedQueue.pushStringField(state, 0);
		assertEquals("Wield", state.stringStack[0]);
	}
}
