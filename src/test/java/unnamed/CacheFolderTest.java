package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 14: the groups the client downloads go into its cache folder, and the next start reads them from there. */
class CacheFolderTest {
	// World 3146: ports 43146, 53146 and 10146.
	static final int WORLD = 3146;

	@TempDir
	static File folder;

	@BeforeAll
	static void startServer() throws Exception {
		LocalWorld.startServer(WORLD);
	}

	// The other tests go on without a local cache.
	@AfterAll
	static void noDisk() {
		ArchiveLoader.dataFiles = null;
		ArchiveLoader.tableFile = null;
		ClientSync.cacheFile = null;
		ComponentSet.cacheDir = null;
		CacheFiles.enabled = false;
		CacheFiles.files.clear();
	}

	/** The chat text code of the constants archive, through the master table, its reference table and its group. */
	static byte[] chatTextCode() throws Exception {
		RegionLookup lookup = new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, Defaults.second);
		MapDataLoader.regionLookup = lookup;
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		FileStore2 constants = ArchiveLoader.load(GameLoaderIds.CONSTANTS, false, 1, false, true, 0);
		byte[][] code = new byte[1][];
		assertTrue(LocalWorld.tickUntil(() -> (code[0] = constants.getNamedFileData("huffman", "", 0)) != null));
		return code[0];
	}

	@Test
	void downloadedGroupsAreKeptOnDiskAndReadFromItByTheNextStart() throws Exception {
		LocalWorld.startClient(WORLD);
		client.openCache(folder);
		byte[] code = chatTextCode();
		assertEquals(256, code.length);
		// The disk worker has written the group and the reference table into the folder.
		ArchiveLoader writer = SceneNode2.sharedCache;
		assertTrue(LocalWorld.tickUntil(() -> writer.activeLoads * -148799211 == 0));
		assertTrue(new File(folder, "cache.idx" + GameLoaderIds.CONSTANTS.getIndex(0)).length() >= 6);

		// The next start: nothing answers group fetches, so the group can only come from the disk.
		LocalWorld.startClient(WORLD);
		CameraController.camera = new CachePersistence(new URL("http://localhost:1/"));
		client.openCache(folder);
		assertArrayEquals(code, chatTextCode());
	}
}
