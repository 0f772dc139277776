package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loading: MediaServer opens the update stream for the signed master table and reference tables; groups come over HTTP. */
class UpdateStreamTest {
	// World 3141: ports 43141 and 53141. World 3142 runs another build.
	static final int WORLD = 3141;

	static final int OTHER_BUILD_WORLD = 3142;

	@BeforeAll
	static void startServers() throws Exception {
		// Revision 5 tells the master table's revision apart from its group count (1 for constants).
		LocalWorld.startServer(WORLD, "revision=5");
		LocalWorld.startServer(OTHER_BUILD_WORLD, "build=810");
	}

	@BeforeEach
	void startClient() throws Exception {
		LocalWorld.startClient(WORLD);
	}

	static RegionLookup lookup(BigInteger modulus) {
		return new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, modulus);
	}

	@Test
	void theMasterTableTheConstantsIndexAndTheChatTextCodeArrive() throws Exception {
		RegionLookup lookup = lookup(Defaults.second);
		MapDataLoader.regionLookup = lookup;
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		assertEquals(41, lookup.table.entries.length);
		assertEquals(5, lookup.table.entries[GameLoaderIds.CONSTANTS.id].revision);
		assertEquals(1, lookup.table.entries[GameLoaderIds.CONSTANTS.id].fileCount);
		FileStore2 constants = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
		assertTrue(LocalWorld.tickUntil(() -> constants.getGroupCount() >= 0));
		assertEquals(5, constants.getIndexVersion(0));
		assertEquals(0, constants.resolveName("huffman", (byte) 0));
		assertTrue(constants.hasNamedEntry("huffman", ""));
		assertEquals(1, constants.getFileCountAt(0));
		// The group itself comes over HTTP (CameraController.camera), checked against the index's CRC.
		byte[][] code = new byte[1][];
		assertTrue(LocalWorld.tickUntil(() -> (code[0] = constants.getNamedFileData("huffman", "", 0)) != null));
		assertEquals(256, code[0].length);
		assertEquals(8, code[0]['e']);
	}

	@Test
	void aMasterTableNotSignedWithTheKeyIsRefusedAndTheKeyedStreamGoesOn() throws Exception {
		RegionLookup forged = lookup(Defaults.second.add(BigInteger.TWO));
		assertTrue(LocalWorld.tickUntil(() -> forged.isReady(0) || CacheHolder.cache.retryCount != 0));
		assertNull(forged.table);
		// The refusal drops the stream; the next one XORs every byte with a fresh key.
		assertNotEquals(0, CacheHolder.cache.xorKey);
		RegionLookup lookup = lookup(Defaults.second);
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		assertEquals(41, lookup.table.entries.length);
	}

	@Test
	void aServerOfAnotherBuildIsLeftForItsOtherPort() throws Exception {
		LocalWorld.startClient(OTHER_BUILD_WORLD);
		RegionLookup lookup = lookup(Defaults.second);
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0) || CacheHolder.cache.retryCount != 0));
		assertNull(lookup.table);
		assertTrue(EntryTable2.header.useSecondary);
		assertNull(((ResourceLoader) CacheHolder.cache).connection);
	}
}
