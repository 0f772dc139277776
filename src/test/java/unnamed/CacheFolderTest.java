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

/** The groups the client downloads go into its cache folder, and the next start reads them from there. */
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

	/** A font face of its sprite archive, through the master table, its reference table and its group. */
	static byte[] fontFace() throws Exception {
		RegionLookup lookup = new RegionLookup(CacheHolder.cache, CameraController.camera, SceneNode2.sharedCache, Defaults.first, Defaults.second);
		Range.regionLookup = lookup;
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		FileStore2 fonts = ArchiveLoader.load(GameLoaderIds.WORLD_STORE, false, 1, false, true, 0);
		byte[][] face = new byte[1][];
		assertTrue(LocalWorld.tickUntil(() -> (face[0] = fonts.getNamedFileData("p11_full", "", 0)) != null));
		return face[0];
	}

	/** The defaults group (3 of archive 28): its length on disk (177) has the top bit of its low byte set. */
	static byte[] defaults() throws Exception {
		FileStore2 archive = ArchiveLoader.load(GameLoaderIds.ARCHIVE_HOLDER, false, 1, false, true, 0);
		byte[][] group = new byte[1][];
		assertTrue(LocalWorld.tickUntil(() -> (group[0] = archive.getFileData(3, 0, 0)) != null));
		return group[0];
	}

	@Test
	void downloadedGroupsAreKeptOnDiskAndReadFromItByTheNextStart() throws Exception {
		LocalWorld.startClient(WORLD);
		client.openCache(folder);
		byte[] face = fontFace();
		byte[] defaults = defaults();
		// More than a disk sector's 510 bytes: the group spans a chain of sectors.
		assertTrue(face.length > 510);
		// The disk worker has written the group and the reference table into the folder.
		ArchiveLoader writer = SceneNode2.sharedCache;
		assertTrue(LocalWorld.tickUntil(() -> writer.activeLoads * -148799211 == 0));
		assertTrue(new File(folder, "cache.idx" + GameLoaderIds.WORLD_STORE.getIndex(0)).length() >= 6);

		// The next start: nothing answers group fetches, so the group can only come from the disk, and the
		// update stream is asked for the master table alone (255, 255): the reference table comes from the disk too.
		LocalWorld.startClient(WORLD);
		CameraController.camera = new CachePersistence(new URL("http://localhost:1/"));
		int[] tables = { 0 };
		CacheHolder.cache = new ResourceLoader() {
			@Override
			BufferLoader createEntry(int archive, int file, byte type, boolean priority, byte unused) {
				tables[0] += archive == 255 && file != 255 ? 1 : 0;
				return super.createEntry(archive, file, type, priority, unused);
			}
		};
		client.openCache(folder);
		assertArrayEquals(face, fontFace());
		assertArrayEquals(defaults, defaults());
		assertEquals(0, tables[0]);

		// A start whose disk copy fails the table's CRC (a byte changed) fetches the group again.
		LocalWorld.startClient(WORLD);
		client.openCache(folder);
		int index = GameLoaderIds.WORLD_STORE.getIndex(0);
		DataFile disk = ArchiveLoader.dataFiles[index];
		for (int group = 0; group < new File(folder, "cache.idx" + index).length() / 6; group++) {
			byte[] bytes = disk.read(group);
			if (bytes != null && bytes.length > 2) {
				bytes[bytes.length - 3] ^= 1;
				disk.write(group, bytes, bytes.length);
			}
		}
		assertArrayEquals(face, fontFace());

		// A disk copy of another version (its trailer's low byte, which the CRC leaves out, changed from the
		// table's 1) is fetched again too, and written back with the table's version.
		LocalWorld.startClient(WORLD);
		client.openCache(folder);
		DataFile versions = ArchiveLoader.dataFiles[index];
		int groups = (int) (new File(folder, "cache.idx" + index).length() / 6);
		for (int group = 0; group < groups; group++) {
			byte[] bytes = versions.read(group);
			if (bytes != null && bytes.length > 2) {
				bytes[bytes.length - 1] ^= 2;
				versions.write(group, bytes, bytes.length);
			}
		}
		assertArrayEquals(face, fontFace());
		ArchiveLoader rewriter = SceneNode2.sharedCache;
		assertTrue(LocalWorld.tickUntil(() -> rewriter.activeLoads * -148799211 == 0));
		int rewritten = 0;
		for (int group = 0; group < groups; group++) {
			byte[] bytes = versions.read(group);
			rewritten += bytes != null && bytes.length > 2 && bytes[bytes.length - 1] == 1 ? 1 : 0;
		}
		assertTrue(rewritten > 0);
	}

	/** A prefetched archive is fetched whole into the cache: the loader's percentage reaches 100 and its state 2. */
	@Test
	void aPrefetchedArchiveIsFetchedWholeAndCountsAsDone() throws Exception {
		LocalWorld.startClient(WORLD);
		client.openCache(folder);
		// With no HTTP source the groups come over the update stream.
		RegionLookup lookup = new RegionLookup(CacheHolder.cache, null, SceneNode2.sharedCache, Defaults.first, Defaults.second);
		Range.regionLookup = lookup;
		assertTrue(LocalWorld.tickUntil(() -> lookup.isReady(0)));
		ArchiveLoader.load(GameLoaderIds.FONT_LOADER, false, 1, true, true, 0);
		ResourceFileCache cache = client.slots[GameLoaderIds.FONT_LOADER.getIndex(0)];
		ScriptState state = new ScriptState();
		assertTrue(LocalWorld.tickUntil(() -> {
			cache.pumpRequests(0);
			state.intStackSize = 0;
			ResourceCache2.pushCompletionPercent(state, 0);
			return cache.getState((byte) 0) == 2;
		}));
		assertEquals(100, state.intStack[0]);
	}
}
