package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** MAP_UPDATE is the area environment's masked update (EntityUpdate): the environment takes it as its focus, over its transition time. */
class EnvironmentUpdateTest {

	@Test
	void theUpdateBecomesTheEnvironmentsFocus() throws Exception {
		SceneView scene = client.scene;
		SaveState preferences = CachePersistence.preferences;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = new SceneContext(new java.awt.Canvas(), null, null, 320, 240);
		client.scene = LocalWorld.emptyScene();
		try {
			int[] seeds = { 29, 30, 31, 32 };
			// Every other field of the first ten flagged (each by its own bit), the chat id among them.
			int flags = 0;
			for (AnimationFactory field : new AnimationFactory[] { AnimationFactory.OFFSET_X, AnimationFactory.SCALE,
					AnimationFactory.CHAT_ID, AnimationFactory.TURN_RATE, AnimationFactory.SPEED_Y }) {
				flags |= field.mask * 1333236737;
			}
			// MAP_UPDATE (101, short size 22): the flags, offset x and scale (floats), the chat id 7 (int), the turn
			// rate (short), speed y (float), the transition time 25.
			byte[] packet = new byte[25];
			packet[0] = (byte) (101 + new SeededRandom(seeds).nextInt());
			packet[2] = 22;
			packet[3] = (byte) (flags >> 8);
			packet[4] = (byte) flags;
			packet[16] = 7;
			packet[24] = 25;
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			// Past the new scene's first look, which is shown at once.
			SceneTiles area = client.scene.getEnvironment(0);
			area.skipTransition = false;
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(7, area.getFocusEntity((byte) 0).getChatId((byte) 0));
			// The transition time is the one the area moves to its new look over.
			assertEquals(25, area.transitionDuration * -500370583);
		} finally {
			client.scene = scene;
			CachePersistence.preferences = preferences;
			SceneBase.activeCache = active;
		}
	}

	/**
	 * The sky layer (SceneNode2.drawLayers, as WorldSelector draws it over the view): its texture fills one
	 * view-high box, the boxes laid side by side by the layer's own loop. A 64 x 64 texture (red, blue halves) in an
	 * 8 x 8 view 2 px from the left: red from x 2 to 5, blue from x 6; the box before it ends blue at x 1. The sky's
	 * texture (0) as the texture table decodes it: size kind 0 (64), texture id 5, type 2 (mixed samples).
	 */
	@Test
	void aSkyTextureIsStretchedToTheBoxTheLayerLaysIt() {
		LocDefinitionTable skies = DefinitionTables.locTable;
		LightingSource textures = TextureSources.cache;
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 20, 10);
		DefinitionTables.locTable = new LocDefinitionTable(MemoryArchive.withFile(0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 1, (byte) 0, (byte) 5, (byte) 9, (byte) 9, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 9, (byte) 9,
				(byte) 9, (byte) 2, (byte) 0, (byte) 0));
		int[] halves = new int[64 * 64];
		for (int i = 0; i < halves.length; i++)
			halves[i] = i % 64 < 32 ? 0xff0000 : 0xff;
		TextureSources.cache = (LightingSource) java.lang.reflect.Proxy.newProxyInstance(LightingSource.class.getClassLoader(),
				new Class[] { LightingSource.class }, (proxy, method, args) -> method.getName().equals("isReady") ? (Object) args[0].equals(5)
						: method.getName().equals("sampleMixed") ? halves : null);
		SceneNode2 sky = new SceneNode2(0, null, -1, 0, 0, 0, MoveState.SECOND, 0);
		sky.size = 2 * 2057531733;
		try {
			sky.drawLayers(toolkit, 0, 2, 0, 8, 8, 0, 0, 0, 0, false, false, (byte) 0);
		} finally {
			DefinitionTables.locTable = skies;
			TextureSources.cache = textures;
		}
		assertEquals(0xffff0000, toolkit.screen.pixels[2 * 20 + 5]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[2 * 20 + 6]);
		assertEquals(0xff0000ff, toolkit.screen.pixels[2 * 20 + 1]);
	}

	/**
	 * A sky element (SceneElement, drawn by the layer over its texture) sits where the view looks: at the
	 * yaw the look-at (OverlayData) gives its direction (1000, 1000 from the origin: -atan2 -> 14336) it is
	 * centred across; 1000 up over a run of 1414 (pitch 1604) and looking 1024 down it is 10 px above the
	 * middle, as the layer's own pitchOffset moves the sky in a 16-px tile (side 4: its corners at (30, 4)
	 * and (33, 7)), in its tint; texture 0 is a texture.
	 */
	@Test
	void aSkyElementSitsWhereTheViewLooks() {
		LightingSource textures = TextureSources.cache;
		SceneContext toolkit = new SceneContext(new java.awt.Canvas(), null, null, 64, 32);
		TextureSources.cache = (LightingSource) java.lang.reflect.Proxy.newProxyInstance(LightingSource.class.getClassLoader(),
				new Class[] { LightingSource.class }, (proxy, method, args) -> method.getName().equals("isReady") ? Boolean.TRUE
						: method.getName().equals("sampleAmbient") ? new int[] { 0xff00, 0xff00, 0xff00, 0xff00 } : null);
		SceneNode2 sky = new SceneNode2(-1, new SceneElement[] { new SceneElement(0, 1500, -900, 1500, 4, 0x008000) }, -1, 500, 500, 100,
				MoveState.SECOND, 0);
		try {
			sky.updateTilesIndexed(toolkit, 2, 0, 0);
			sky.drawLayers(toolkit, 0, 0, 8, 64, 16, 1024, 14336, 0, 0, false, false, (byte) 0);
		} finally {
			TextureSources.cache = textures;
			SceneElement.reset();
		}
		assertEquals(0xff008000, toolkit.screen.pixels[4 * 64 + 30]);
		assertEquals(0xff008000, toolkit.screen.pixels[7 * 64 + 33]);
	}
}
