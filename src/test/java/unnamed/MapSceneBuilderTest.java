package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** World view: a region's environment block decoded into the builder's overlay grids and chunk flags. */
class MapSceneBuilderTest {

	private MapSceneBuilder builder;

	@BeforeEach
	void scene() {
		// The scene as the loader's stage TEN sizes it: 4 planes of 104 by 104 tiles.
		builder = new MapSceneBuilder(new SceneData(4, 104, 104, 9), null, 4, 104, 104, false,
				new Utf8Reader(new byte[4][104][104]), null);
		CollisionMap.chunkFlags = new boolean[13][13];
	}

	/** The 8 bytes the decoder skips, then the opcodes. */
	private static ByteBuffer2 region(byte[]... ops) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[8]);
		for (byte[] op : ops) {
			out.writeBytes(op);
		}
		return new ByteBuffer2(out.toByteArray());
	}

	/** Op 129: plane 0 in mode 1 (one byte per 4x4 block), plane 1 mode 2, planes 2 and 3 mode 0. */
	private static byte[] overlayOp() {
		byte[] op = new byte[1 + 1 + 256 + 3];
		op[0] = (byte) 129;
		op[1] = 1;
		for (int block = 0; block < 256; block++) {
			op[2 + block] = (byte) (block + 1);
		}
		op[258] = 2;
		return op;
	}

	@Test
	void aRegionsOverlaysAndWaterLandOnItsTiles() {
		builder.decodeRegionA(null, region(overlayOp(), new byte[] {(byte) 130}), 0, 0);
		// Block sx 8, sy 4 is byte 2 * 16 + 1, covering tiles 8..11 by 4..7.
		assertEquals(34, builder.overlays[0][8][4]);
		assertEquals(34, builder.overlays[0][11][7]);
		// Block 0 (byte 1) covers the map's first tiles, from 0, 0.
		assertEquals(1, builder.overlays[0][0][0]);
		// Block sx 60, sy 56 is byte 254, covering tiles 60..63 by 56..59.
		assertEquals((byte) 255, builder.overlays[0][63][59]);
		// Each byte covers its block alone: the tiles past the region's last column and row stay 0.
		assertEquals(0, builder.overlays[0][64][59] | builder.overlays[0][59][64]);
		assertEquals(105, builder.overlays[0].length);
		assertArrayEquals(builder.overlays[0][0], builder.overlays[1][0]);
		assertNull(builder.overlays[2]);
		assertTrue(CollisionMap.chunkFlags[0][0]);
		assertTrue(CollisionMap.chunkFlags[7][7]);
		// Its 8 by 8 chunks alone: not the next column's or row's.
		assertFalse(CollisionMap.chunkFlags[8][7] || CollisionMap.chunkFlags[7][8]);
		// Sent again without op 129, the region's overlay cells are cleared (MapSceneBuilder 305-316).
		builder.decodeRegionA(null, region(new byte[] {(byte) 130}), 0, 0);
		assertEquals(0, builder.overlays[0][8][4]);
	}

	@Test
	void aFinishedSceneMergesARunOfFlaggedTilesIntoOneArea() {
		// A 2 by 2 run on plane 1 at tiles 10..11 by 20..21, on ground rising to the east and north; finishScene scans
		// up to the far edge. The area takes the height of its first corner, 10, 20.
		for (int x = 10; x < 12; x++) {
			builder.flags[1][x][20] |= 4;
			builder.flags[1][x][21] |= 4;
			builder.tileHeights[1][x][20] = -8 * x;
			builder.tileHeights[1][x][21] = -8 * x - 100;
		}
		// Tile 10, 19 under it is scanned first: its column, 19..21, cannot widen to 11 (no 11, 19), under 4 tiles it
		// stays; so does 10, 20's (grown down to 19). The run is merged from 11, 20, grown left over 10 but not over 9
		// (9, 21 alone of 20..21); 10, 19 and 9, 21 stay.
		builder.flags[1][10][19] |= 4;
		builder.flags[1][9][21] |= 4;
		builder.finishScene(null, false, 0);
		SceneData scene = builder.scene;
		assertEquals(1, scene.blockers.areas.size());
		assertArrayEquals(new int[] {4, 1, 10 << 9, 12 << 9, 20 << 9, 22 << 9, -80, -80}, (int[]) scene.blockers.areas.get(0));
		assertTrue(scene.blockers.finished);
	}

	@Test
	void aRegionPartlyOffTheMapSkipsThoseCellsButReadsTheirBytes() {
		builder.decodeRegionA(null, region(overlayOp(), new byte[] {(byte) 130}), 64, 56);
		// Block sx 36, sy 44 (byte 9 * 16 + 11) covers tiles 100..103 by 100..103, the map's last.
		assertEquals(156, builder.overlays[0][103][103] & 255);
		assertEquals(0, builder.overlays[0][104][103] | builder.overlays[0][103][104]);
		// Op 130 after the 256 bytes is still read as an opcode: chunks 8..12 by 7..12 are under water.
		assertTrue(CollisionMap.chunkFlags[8][7]);
		assertTrue(CollisionMap.chunkFlags[12][12]);
		assertFalse(CollisionMap.chunkFlags[7][7]);
	}

	/** Whether a map element of the given opcode 27 block, after the opcode 9 block if one is given, is shown while its varbit reads value. */
	boolean shown(byte[] opcode27, int value, byte[]... opcode9) {
		EntityDefinition2 element = new EntityDefinition2();
		for (byte[] block : opcode9) {
			element.readOpcode(new ByteBuffer2(block), 9, 0);
		}
		element.readOpcode(new ByteBuffer2(opcode27), 27, 0);
		Object vars = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {TileSource.class, ValueResolver.class},
				(proxy, method, args) -> method.getName().equals("getRowStride") ? value : null);
		return element.matchesConditions((TileSource) vars, (ValueResolver) vars, (byte) 14);
	}

	@Test
	void aMapElementIsJudgedByTheVariantItsVariableNamesOrTheFallback() {
		// Opcode 27: varbit 7, no varp, fallback 9, then count 1 and the variants 5 and 6.
		// The varbit reads 4, past the two variants: the resolvers take the fallback slot.
		assertTrue(shown(new byte[] {0, 7, -1, -1, 0, 9, 1, 0, 5, 0, 6}, 4));
		// As above, but the fallback is 65535 (none): hidden.
		assertFalse(shown(new byte[] {0, 7, -1, -1, -1, -1, 1, 0, 5, 0, 6}, 4));
		// Fallback 9 and the variants 5 and 65535 (none); the varbit reads 1, the last variant: hidden.
		assertFalse(shown(new byte[] {0, 7, -1, -1, 0, 9, 1, 0, 5, -1, -1}, 1));
		// Opcode 9 first bounds the value to 0..1 (its keys are replaced by opcode 27's). The varbit reads 2, the
		// fallback slot's own index: past the variants, so out of the bounds and hidden though the fallback is 9.
		assertFalse(shown(new byte[] {0, 7, -1, -1, 0, 9, 1, 0, 5, 0, 6}, 2, new byte[] {-1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 1}));
	}

	@Test
	void theTerrainNoiseSmoothsTheFirstCommitsLatticeHash() {
		// At one tile a unit the noise is the smoothed lattice value: a quarter of MaskType.hashMix
		// at the point, an eighth of each side, a sixteenth of each corner ((0, 0) hashes to 65).
		assertEquals(128, SceneUtil.bilinear(0, 0, 1, 0));
		assertEquals(148, SceneUtil.bilinear(3, 5, 1, 0));
		// At two units a tile, x = 1 lies half-way from the value at tile 0 (128) to the one at tile 1 (134).
		assertEquals(131, SceneUtil.bilinear(1, 0, 2, 0), 1);
	}
}
