package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A CAMERA_SHAKE packet reaches the arrays the frame's camera shake reads (WorldSelector). */
class CameraShakePacketTest {

	@Test
	void theShakeSpeedAndCycleReachTheShakeReader() throws Exception {
		int[] seeds = { 13, 14, 15, 16 };
		SeededRandom cipher = new SeededRandom(seeds);
		// Opcode 133 in the two-byte form, enciphered; then amplitude 5 (128 - a), jitter 3, speed 9
		// and axis 2 (each + 128), and the cycle 300 as a little-endian short.
		byte[] packet = { (byte) (128 + cipher.nextInt()), (byte) (133 + cipher.nextInt()), (byte) 123, (byte) 131,
				(byte) 137, (byte) 130, 44, 1 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.attach(new FriendListTest.Bytes(packet), "localhost");
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(5, client.shakeAmplitude[2]);
		assertEquals(9, client.shakeSpeed[2]);
		assertEquals(300, client.shakeCycle[2]);
	}

	@Test
	void theFollowCameraFacesItsFocusAsACameraLookMeasuresIt() {
		SceneView scene = client.scene;
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		try {
			// The follow camera (camera modes 3 and 4) round a focus at the centre of tile (200, 200),
			// turned a quarter (yaw 4096); then a look at that same point turning at once (step 100).
			ChannelMode.positionCamera((200 << 9) + 256, 0, (200 << 9) + 256, 2048, 4096, 2048, 0, (byte) 0);
			CameraTarget.lookAt(4, 200, 0, 100, 200, 0);
			assertEquals(4096, ViewConfig.cameraYaw * 1553083325);
		} finally {
			client.scene = scene;
		}
	}
}
