package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** Interfaces: a group laid out and drawn through client.renderWidgetGroup into the software toolkit. */
class InterfaceDrawTest {

	/** A layer (type 0) of 200 x 100 at (30, 40) in the old layout, no parent, nothing else set. */
	static byte[] layer() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = InterfaceComponentTest.header(bytes, 0, 30, 40, 200, 100, 65535);
		// Flags, no scroll area, no outline; no settings or entries; empty texts and scales; 25 empty lists.
		out.write(new byte[6 + 4 + 7 + 25]);
		return bytes.toByteArray();
	}

	@Test
	void aRectangleInALayerIsFilledAtItsPlaceAndSize() throws IOException {
		// The rectangle (file 0) names the layer (file 1) of its own group, 5, as its parent.
		NpcDefinition[] items = { InterfaceComponentTest.decode(InterfaceComponentTest.rectangle(1), 5, 0),
				InterfaceComponentTest.decode(layer(), 5, 1) };
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = toolkit;
		try {
			Renderer.updateSprites(items, -1, 320, 240, false, (byte) 0);
			client.renderWidgetGroup(new ModelList(false, items), items, -1, 0, 0, 320, 240, 0, 0, 320, 240);
		} finally {
			SceneBase.activeCache = active;
		}
		// The rectangle's 120 x 40 at (10, 20) inside the layer at (30, 40): red from (40, 60) to (159, 99).
		int[] pixels = toolkit.screen.pixels;
		assertEquals(0xffff0000, pixels[60 * 320 + 40]);
		assertEquals(0xffff0000, pixels[99 * 320 + 159]);
		assertEquals(0xffff0000, pixels[80 * 320 + 100]);
		assertEquals(0, pixels[60 * 320 + 39]);
		assertEquals(0, pixels[100 * 320 + 159]);
	}

	@Test
	void aTooltipSkinLoadsItsPanelSpriteWithItsBorderAndEdge() {
		FileStore2 fonts = TextFormatter.fontSource;
		FileStore2 metrics = FontLoader.archive;
		boolean skinned = RotatingSprite.loaded;
		// Border, edge and panel are all sprite 0: one 1 x 1 frame.
		TextFormatter.fontSource = MemoryArchive.withFile(0, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
		FontLoader.archive = MemoryArchive.empty();
		try {
			TooltipRenderer.configure(GameContext.PRIMARY, Canvas2.TOP, 0, 0, 50, 20, 0, 0, 0, 0, 0);
			assertNotNull(TooltipRenderer.borderSprite);
			assertNotNull(AbstractListener.panelBuffer);
		} finally {
			TextFormatter.fontSource = fonts;
			FontLoader.archive = metrics;
			RotatingSprite.loaded = skinned;
		}
	}

	@Test
	void anItemIconQueuedByAnInterfaceIsDrawnIntoTheIconCache() {
		ItemLoader items = ObjectTypeTable.defs;
		SaveState preferences = CachePersistence.preferences;
		// Item 0 is a default item (model 0); model 0 is an empty mesh of version 13.
		ObjectTypeTable.defs = new ItemLoader(null, null, true, null, MemoryArchive.empty(),
				MemoryArchive.withFile(0, (byte) 13, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		NpcDefinition component = new NpcDefinition();
		component.index = 0;
		component.layer = 0;
		try {
			SceneManager.spawnIfMissing(toolkit, component);
			Renderer2.drawEntities(toolkit, (byte) 0);
			assertNotNull(ObjectTypeTable.defs.findMatching(toolkit, 0, component.regionY * 1637421651, 0, 0xff000000, 0, null, (short) 0));
		} finally {
			ObjectTypeTable.defs = items;
			CachePersistence.preferences = preferences;
		}
	}
}
