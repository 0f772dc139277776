package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A projectile from the zone update flies one tick at a time to its end point and leaves after its end cycle. */
class ProjectileTest {

	@AfterEach
	void clear() {
		client.projectiles.clear(0);
		client.connection = null;
		RequirementPair.spriteCache = null;
		client.cycle = 0;
	}

	@Test
	void aProjectileArrivesOnItsEndCycleAndLeaves() {
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		client.connection = new PacketSender();
		// Spot animation 3: no sequence.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		client.cycle = 100;
		// From tile (2, 3) by (+4, +2); no target; projectile 3; heights 10, 10; cycles +2..+12; no arc; slope 16.
		byte[] body = {2 << 3 | 3, 4, 2, 0, 0, 0, 3, 10, 10, 0, 2, 0, 12, (byte) 255, 0, 16, 0, 0};
		System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_MOVE, 0);
		FollowingObject projectile = ((AppHolder) client.projectiles.peekFirst(0)).owner;
		for (; client.cycle <= 112; client.cycle++) {
			FollowingObject.stepAll();
		}
		ColorVector at = projectile.getState().position;
		assertEquals((6 << 9) + 256, Math.round(at.x));
		assertEquals((5 << 9) + 256, Math.round(at.z));
		assertEquals(-160, Math.round(at.y));
		FollowingObject.stepAll();
		assertNull(client.projectiles.peekFirst(0));
	}
}
