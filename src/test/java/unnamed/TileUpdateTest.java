package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Updates of the world view at a tile: a zone update adds a loc (its id an int) and removes it
 * again, each byte field landing where the loc changes read it; an area sound at a world tile
 * plays where the local player hears it.
 */
class TileUpdateTest {

	@Test
	void aLocAddedAndRemovedInAZoneKeepsItsTileShapeAndId() {
		SceneView scene = client.scene;
		int baseX = Origin.baseX;
		int baseY = DefinitionLoader2.baseY;
		int plane = ModelCache.counter;
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		client.connection = new PacketSender();
		try {
			// Zone base (48, 48), plane 0.
			Origin.baseX = (6 << 3) * 1022073069;
			DefinitionLoader2.baseY = (6 << 3) * -1673173913;
			ModelCache.counter = 0;
			// Added: tile 0x35 (+ 128), loc 1234 (int, low byte first), shape 10 rotation 1 (41, as 128 - v);
			// removed: tile 0x35 and shape 41, each as 128 - v.
			byte[] body = { (byte) (0x35 + 128), (byte) 0xd2, 4, 0, 0, (byte) (128 - 41), (byte) (128 - 0x35), (byte) (128 - 41) };
			System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_FLAG, 0);
			LocationObject loc = (LocationObject) LocationObject.activeLocations.first(0);
			assertEquals(51, loc.tileX * 1195946883);
			assertEquals(53, loc.tileY * 1690333235);
			assertEquals(2, loc.type * -2136686045);
			assertEquals(10, loc.data * -1777173695);
			assertEquals(1, loc.targetOrientation * 63444251);
			assertEquals(1234, loc.targetId * 2034066805);
			UpdateHandler.decodeSceneUpdate(Loaders.LOC_RESET, 0);
			assertEquals(-1, loc.targetId * 2034066805);
			assertEquals(body.length, client.connection.pool.position * 1704009187);
			loc.unlink(0);
		} finally {
			client.scene = scene;
			client.connection = null;
			Origin.baseX = baseX;
			DefinitionLoader2.baseY = baseY;
			ModelCache.counter = plane;
		}
	}

	@Test
	void anAreaSoundAtAWorldTileIsHeardFromThePlayersPlace() throws Exception {
		SceneView scene = client.scene;
		ProjectileManager sounds = TrackedUpdater.cache;
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 2000, 2000), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		client.connection = new PacketSender();
		// The sound manager as its start makes it, without its default channels; the listener on the
		// local player's place, tile (48, 48) of the area.
		TrackedUpdater.cache = new ProjectileManager();
		TrackedUpdater.cache.capacity = 50 * -1395846367;
		TrackedUpdater.cache.primaryCache = new CacheTable(7340032, 100);
		TrackedUpdater.cache.secondaryCache = new CacheTable(10);
		TrackedUpdater.cache.ready = true;
		TrackedUpdater.cache.origin = new ColorVector(24832, 0, 24832);
		try {
			int[] seeds = { 33, 34, 35, 36 };
			SeededRandom cipher = new SeededRandom(seeds);
			// PLAY_AREA_SOUND (70): sound 5; world tile (2049, 2053) on plane 0; range 10 (negated),
			// volume 200 (+ 128), radius 5 (128 - v).
			byte[] packet = { (byte) (70 + cipher.nextInt()), 0, 5, 0, 0, 2, 0, 0x48, 5, (byte) -10, (byte) (200 + 128),
					(byte) (128 - 5) };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.attach(new FriendListTest.Bytes(packet), "localhost");
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(5, TrackedUpdater.cache.currentId * 759186749);
		} finally {
			client.scene = scene;
			client.connection = null;
			TrackedUpdater.cache = sounds;
		}
	}
}
