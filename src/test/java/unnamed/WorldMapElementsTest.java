package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The world map's placed elements: the nearest-element script op gives an element back at the place its area file puts it,
 * and the element walk (first element, then the next-element op) keeps its place when that op walks the elements in between.
 */
class WorldMapElementsTest {

	@Test
	void theNearestElementOpGivesTheElementsPlaceAndTheElementWalkGoesOn() {
		int baseX = Runtime.regionBaseX, baseY = Runtime.regionBaseY, width = Runtime.regionWidth, height = Runtime.regionHeight;
		int progress = Runtime.loadProgress;
		TileSet set = Runtime.tileSet;
		CacheStore actors = Runtime.actors;
		CacheManager definitions = Controls.cacheManager;
		try {
			// An area from (3200, 3136), 192 tiles east and 128 north, whose static elements file holds
			// element 7 (a definition with no opcodes) at (3210, 3150) and at (3230, 3160) on plane 1, then element 8 at (3350, 3250);
			// those west, east, south and north of the area, given first, are left out.
			Controls.cacheManager = new CacheManager(null, null, elements(0, 0), null);
			Runtime.regionBaseX = 3200;
			Runtime.regionBaseY = 3136;
			Runtime.regionWidth = 192;
			Runtime.regionHeight = 128;
			Runtime.tileSet = new TileSet(7);
			Runtime.tileSet.coords[0] = 3150 << 14 | 3150;
			Runtime.tileSet.coords[1] = 3400 << 14 | 3150;
			Runtime.tileSet.coords[2] = 3210 << 14 | 3100;
			Runtime.tileSet.coords[3] = 3210 << 14 | 3280;
			Runtime.tileSet.coords[4] = 3210 << 14 | 3150;
			Runtime.tileSet.coords[5] = 1 << 28 | 3230 << 14 | 3160;
			Runtime.tileSet.coords[6] = 3350 << 14 | 3250;
			java.util.Arrays.fill(Runtime.tileSet.elementIds, 7);
			Runtime.tileSet.elementIds[6] = 8;
			// The last load stage places the elements; loading is then done.
			Runtime.releaseTileBuffers();
			Runtime.loadProgress = 100 * 1378602437;
			assertEquals(3210 - 3200, Runtime.findTargetActor().worldX * 1997127321);
			ScriptState state = new ScriptState();
			// From (3219, 3158) the second is the nearer: 11 east and 2 north (121 + 4) against 9 west and 8 south (81 + 64),
			// each axis's own difference squared.
			state.intStack[0] = 7;
			state.intStack[1] = 3219 << 14 | 3158;
			state.intStackSize = 2 * 1649055365;
			SoundEffect.calcDistance(state, 0);
			assertEquals(3230 << 14 | 3160, state.intStack[0]);
			// From (3216, 3161), given on plane 1 (the op reads no plane), the first one is the nearer: 6 west and 11 south
			// (36 + 121) against 14 east and 1 south (196 + 1).
			state.intStack[0] = 7;
			state.intStack[1] = 1 << 28 | 3216 << 14 | 3161;
			state.intStackSize = 2 * 1649055365;
			SoundEffect.calcDistance(state, 0);
			assertEquals(3210 << 14 | 3150, state.intStack[0]);
			state = new ScriptState();
			GroupType.pushWidgetInfo(state, (byte) 0);
			assertEquals(7, state.intStack[0]);
			assertEquals(1 << 28 | 3230 << 14 | 3160, state.intStack[1]);
			// Element 7 hidden (opcode 16): the element walk passes over both to element 8; with 8 hidden too it finds none.
			Controls.cacheManager = new CacheManager(null, null, elements(16, 0), null);
			assertEquals(3350 - 3200, Runtime.findTargetActor().worldX * 1997127321);
			Controls.cacheManager = new CacheManager(null, null, elements(16, 16), null);
			assertNull(Runtime.findTargetActor());
		} finally {
			Controls.cacheManager = definitions;
			Runtime.regionBaseX = baseX;
			Runtime.regionBaseY = baseY;
			Runtime.regionWidth = width;
			Runtime.regionHeight = height;
			Runtime.loadProgress = progress;
			Runtime.tileSet = set;
			Runtime.actors = actors;
		}
	}

	/** The element definitions 0 to 8, with no opcodes but the one given first in elements 7 and 8 (16: hidden; 0: none). */
	static FileStore2 elements(int seven, int eight) {
		byte[][] files = new byte[9][];
		java.util.Arrays.fill(files, new byte[] { 0 });
		files[7] = seven == 0 ? files[0] : new byte[] { (byte) seven, 0 };
		files[8] = eight == 0 ? files[0] : new byte[] { (byte) eight, 0 };
		return MemoryArchive.inGroupFiles(Build.entityDefinitions.revision * -889377757, files);
	}
}
