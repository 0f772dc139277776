package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Player update: the first player info places the local player from its 30-bit position. */
class PlayerSyncTest {

	private static final int LOCAL = 5;

	/**
	 * Stage NINE's defaults, which a player is built with: the stand-in's archives hold neither
	 * file, so the two are made with their constructors' defaults (4 hit slots, no slot kinds).
	 */
	@BeforeAll
	static void defaults() throws Exception {
		java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
		ContextState defaults = (ContextState) unsafe.allocateInstance(ContextState.class);
		defaults.hitSlotCount = -862672604;
		ObjectDefinition4.sharedLoader = defaults;
		LocDefinition layout = (LocDefinition) unsafe.allocateInstance(LocDefinition.class);
		layout.slotKinds = new int[0];
		Constants.layout = layout;
	}

	@BeforeEach
	void scene() {
		// As the loader's stage TEN builds it.
		client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0),
				new Utf8Reader(new byte[4][104][104]));
		client.localIndex = LOCAL * -1817333287;
		CameraController.cameraState = new CameraScene(null);
		PlayerSync.primaryData[LOCAL] = null;
		PlayerSync.secondaryData[LOCAL] = null;
	}

	/** Other tests run with no camera and no local player. */
	@AfterEach
	void clear() {
		CameraController.cameraState = null;
		client.players[LOCAL] = null;
		PackedRecordTable.instance = null;
	}

	/** The 30-bit position (plane, x, y), then 18 bits for every other index but 0. */
	private static PacketBuffer initPacket(int plane, int x, int y) {
		PacketBuffer buf = new PacketBuffer((30 + 2046 * 18) / 8 + 1);
		int value = plane << 28 | x << 14 | y;
		for (int bit = 0; bit < 30; bit++) {
			if ((value >> 29 - bit & 1) != 0) {
				buf.data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
			}
		}
		return buf;
	}

	@Test
	void theLocalPlayerIsPlacedOnItsTile() {
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		assertEquals(LOCAL, me.index * -1604359187);
		assertEquals(50, me.pathX[0]);
		assertEquals(60, me.pathZ[0]);
		assertEquals((50 << 9) + 256, (int) me.getState().position.x);
		assertEquals((60 << 9) + 256, (int) me.getState().position.z);
		assertEquals(0, me.plane);
		assertEquals(1, PlayerSync.activeCount * 1672499419);
		assertEquals(LOCAL, PlayerSync.activeIndices[0]);
	}

	@Test
	void onABridgeTileThePlayerIsDrawnOnePlaneUp() {
		client.scene.getTileFlags(0).tileFlags[1][50][60] = 2;
		PlayerSync.initLocalPlayer(initPacket(0, 50, 60));
		Player me = client.players[LOCAL];
		assertEquals(0, me.plane);
		assertEquals(1, me.frameIndex);
	}
}
