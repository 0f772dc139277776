package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** MAP_UPDATE is the area environment's masked update (EntityUpdate): the environment takes it as its focus. */
class EnvironmentUpdateTest {

	@Test
	void theUpdateBecomesTheEnvironmentsFocus() throws Exception {
		SceneView scene = client.scene;
		SaveState preferences = CachePersistence.preferences;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = new SceneContext(new java.awt.Canvas(), null, null, 320, 240);
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		try {
			int[] seeds = { 29, 30, 31, 32 };
			int flags = AnimationFactory.MODEL_INDEX.mask * 1333236737;
			// MAP_UPDATE (101, short size 8): the flags, the model index 7 (int), the transition time 25.
			byte[] packet = { (byte) (101 + new SeededRandom(seeds).nextInt()), 0, 8, (byte) (flags >> 8), (byte) flags,
					0, 0, 0, 7, 0, 25 };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.attach(new FriendListTest.Bytes(packet), "localhost");
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			EntityUpdate focus = client.scene.getEnvironment(0).getFocusEntity((byte) 0);
			assertEquals(7, focus.getModelIndex(0));
			assertEquals(25, focus.getSequenceIdScaled(0));
		} finally {
			client.scene = scene;
			CachePersistence.preferences = preferences;
			SceneBase.activeCache = active;
		}
	}
}
