package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** Text: fonts made by the software toolkit from a font's metrics and glyphs, drawn by the client's callers. */
class TextDrawTest {

	/** Metrics as ArrayUtil reads them: every advance 3, line height 10, ascent 8, descent 2. */
	static byte[] metrics() {
		byte[] data = new byte[2 + 256 + 1 + 4];
		for (int i = 0; i < 256; i++) {
			data[2 + i] = 3;
		}
		data[258] = 10;
		data[261] = 8;
		data[262] = 2;
		return data;
	}

	/** A glyph sprite file of 256 frames: the codes given a 2 x 2 square at the top of the cell, the others empty. */
	static byte[] glyphs(int... codes) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(256);
		out.writeShort(3);
		out.writeShort(10);
		out.writeByte(1);
		out.write(new byte[] { -1, -1, -1 });
		for (int code = 0; code < 256; code++) {
			boolean drawn = false;
			for (int c : codes) {
				drawn |= c == code;
			}
			out.write(new byte[4]);
			out.writeShort(drawn ? 2 : 0);
			out.writeShort(drawn ? 2 : 0);
			out.write(drawn ? new byte[] { 1, 1, 1, 1 } : new byte[0]);
		}
		return bytes.toByteArray();
	}

	/** A font made by the toolkit from metrics() and the glyphs of the codes given, as SpriteFactory decodes them. */
	static Font2 font(SceneContext toolkit, int... codes) throws IOException {
		return toolkit.createFontRenderer(new ArrayUtil(metrics()), SpriteFactory.loadSprites(
				MemoryArchive.inGroup(0, 0, glyphs(codes)), 0, 0), true);
	}

	@Test
	void theStatusTextIsDrawnInTheTextComponentsColourAndTheOptionCountInWhite() throws IOException {
		SceneContext toolkit = drawStatus(3, false);
		// "Go" from the box's top left (its 2 x 2 glyphs on rows 3 and 4); after GameUtil's <col=ffffff>, " / 1": the
		// '/' at 2 + 3 * 3.
		assertEquals(0xff00ff00, toolkit.screen.pixels[3 * 100 + 2]);
		assertEquals(0xff00ff00, toolkit.screen.pixels[4 * 100 + 2]);
		assertEquals(0xffffffff, toolkit.screen.pixels[3 * 100 + 11]);
		// The box drawn into is the area GameUtil marks dirty.
		assertArrayEquals(new int[] { 2, 3, 90, 20 }, client.textBounds);
	}

	@Test
	void anItemInUseShowsItsLabelOnlyWithOneOption() throws IOException {
		// One option: the use's label and name, "Go -> Go", the second "Go" at 2 + 6 * 3.
		assertEquals(0xff00ff00, drawStatus(1, true).screen.pixels[3 * 100 + 20]);
		// Two options: the hovered "Go" alone, nothing at x = 20.
		assertEquals(0, drawStatus(2, true).screen.pixels[3 * 100 + 20]);
		// More options: the hovered entry "Go" and the option count, as without a use.
		assertEquals(0xffffffff, drawStatus(3, true).screen.pixels[3 * 100 + 11]);
	}

	/** GameUtil.drawStatusText with the options given (the hovered one "Go"), with or without an item in use ("Go", named "Go"). */
	static SceneContext drawStatus(int options, boolean inUse) throws IOException {
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 100, 50);
		Font2 font = StartupArgs.labelFont;
		ComponentInfo language = EffectBase.sharedCache;
		ObjectDefinition4 defaults = TaskRunner2.pendingUpdate;
		int[] dialog = { DialogState.optionCount, DialogState.textX, DialogState.textY };
		StartupArgs.labelFont = font(toolkit, 'G', 'o', '/');
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		TaskRunner2.pendingUpdate = new ObjectDefinition4(MemoryArchive.inGroup(1489786023 * PacketType2.REMOVE.id, 0, (byte) 0));
		// Three options, the hovered one "Go"; the text component (no font of its own) 90 x 20 at (2, 3), its
		// colour 0x00ff00 as the component decode reads it (24 bits), each value kept multiplied.
		DialogState.optionCount = options * 1790545013;
		DialogState.textX = 2 * 293932347;
		DialogState.textY = 3 * -1515356859;
		NpcDefinition component = new NpcDefinition();
		component.tileX = 90 * 628107487;
		component.tileY = 20 * -884326427;
		component.scaleX = 0x00ff00 * -1938241223;
		DialogState.textComponent = component;
		ViewState.hoveredEntry = new TimedConfig("Go", "", -1, 0, 0, 0L, 0, 0, true, true, 0L, true);
		client.sceneReady = inUse;
		client.selectedLabel = client.selectedName = "Go";
		try {
			GameUtil.drawStatusText(toolkit, (short) 0);
		} finally {
			client.sceneReady = false;
			client.selectedLabel = client.selectedName = null;
			StartupArgs.labelFont = font;
			EffectBase.sharedCache = language;
			TaskRunner2.pendingUpdate = defaults;
			DialogState.optionCount = dialog[0];
			DialogState.textX = dialog[1];
			DialogState.textY = dialog[2];
			DialogState.textComponent = null;
			ViewState.hoveredEntry = null;
		}
		return toolkit;
	}

	/** A text component's record: 12 x 40 at (x, 20), font 4, red at the transparency given. */
	static byte[] text(int x, int transparency) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = InterfaceComponentTest.header(bytes, 4, x, 20, 12, 40, 65535);
		out.writeByte(0);
		out.writeShort(4);
		// The text as the cache holds it (Windows-1252): the euro sign is byte 128.
		out.writeBytes("A<nbsp>B-\u0080D\0");
		out.write(new byte[4]);
		out.writeInt(0xff0000);
		out.writeByte(transparency);
		out.write(new byte[4 + 7 + 25]);
		return bytes.toByteArray();
	}

	@Test
	void aTextComponentIsWrappedAndDrawnAsItsFontsMetricsMeasureIt() throws IOException {
		// Text components (type 4) 12 x 40 in font 4, red, their own line height, top left: at (10, 20), and
		// at (40, 20) wholly see-through (transparency 255).
		NpcDefinition[] items = { InterfaceComponentTest.decode(text(10, 0), 5, 0),
				InterfaceComponentTest.decode(text(40, 255), 5, 1) };
		Buffers fonts = ScriptHandler2.sharedQueue;
		// The glyphs of the codes the metrics give A, no-break space, B, hyphen, euro (128) and D.
		ScriptHandler2.sharedQueue = new Buffers(MemoryArchive.inGroup(4, 0, glyphs('A', 160, 'B', '-', 128, 'D')),
				MemoryArchive.inGroup(4, 0, metrics()), null);
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 320, 240);
		Graphics2 active = SceneBase.activeCache;
		SceneBase.activeCache = toolkit;
		ScriptHandler2.sharedQueue.setKey(toolkit, 0);
		try {
			Renderer.updateSprites(items, -1, 320, 240, false, (byte) 0);
			client.renderWidgetGroup(new ModelList(false, items), items, -1, 0, 0, 320, 240, 0, 0, 320, 240);
		} finally {
			ScriptHandler2.sharedQueue = fonts;
			SceneBase.activeCache = active;
		}
		// "A<nbsp>B-" is 12 wide, so the line breaks after the hyphen; the first baseline an ascent (8) below
		// the top, the second a line (10) lower: the hyphen at (19, 20), the euro sign at (10, 30).
		assertEquals(0xffff0000, toolkit.screen.pixels[20 * 320 + 19]);
		assertEquals(0, toolkit.screen.pixels[22 * 320 + 21]); // no shadow
		assertEquals(0xffff0000, toolkit.screen.pixels[30 * 320 + 10]);
		assertEquals(0, toolkit.screen.pixels[20 * 320 + 40]);
		// In the newer layout (version 2) an interactive byte follows the font, a second turn byte the transparency;
		// the record's last int list, {5}, ends it.
		byte[] old = text(10, 0);
		byte[] newer = new byte[old.length + 11];
		System.arraycopy(old, 0, newer, 0, 21);
		System.arraycopy(old, 21, newer, 22, old.length - 21);
		newer[0] = 2;
		newer[21] = 1;
		newer[newer.length - 5] = 1;
		newer[newer.length - 1] = 5;
		NpcDefinition component = InterfaceComponentTest.decode(newer, 5, 0);
		assertEquals("A<nbsp>B-\u20acD", component.examineText);
		assertArrayEquals(new int[] { 5 }, component.intArraysD);
	}

	@Test
	void theFpsLineTheConsoleTurnsOnEndsFivePixelsInsideTheMapPanelsRightEdge() throws IOException {
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 200, 100);
		Font2 font = OutgoingPacket.iconFont;
		CacheStore source = ConfigReader.activeSource;
		int progress = Runtime.loadProgress;
		float zoom = Runtime.currentZoom;
		int baseX = Runtime.regionBaseX, baseY = Runtime.regionBaseY;
		OutgoingPacket.iconFont = font(toolkit, ')');
		ConfigReader.activeSource = new CacheStore();
		// The map loaded (100%, kept multiplied), the panel 196 x 100 at (4, 0); the console's "displayfps" on. An element
		// at (100, 50) in the area from (3200, 3136), of the span shown (-196..196 across, -100..100 up), paused so none is drawn.
		Runtime.loadProgress = 100 * 1378602437;
		Runtime.regionBaseX = 3200;
		Runtime.regionBaseY = 3136;
		Runtime.currentZoom = 1.0F;
		ActorInfo element = new ActorInfo();
		element.worldX = 100 * 1504163241;
		element.worldY = 50 * 1778488537;
		Runtime.actors = new CacheStore();
		Runtime.actors.addLast(element, 0);
		Runtime.paused = true;
		try {
			ErrorReport.processCommand("displayfps", false, false, 0);
			Runtime.drawMinimap(toolkit, 4, 0, 196, 100);
			// Placed as the element drawing places it: x 4 + 196 * 296 / 392, y (flipped) 101 - 101 * 150 / 200.
			assertEquals(152, element.screenX * 1148298969);
			assertEquals(26, element.screenY * 1279118215);
		} finally {
			Runtime.actors = null;
			Runtime.paused = false;
			OutgoingPacket.iconFont = font;
			ConfigReader.activeSource = source;
			Runtime.loadProgress = progress;
			Runtime.currentZoom = zoom;
			Runtime.regionBaseX = baseX;
			Runtime.regionBaseY = baseY;
			client.showFps = false;
		}
		// "Fps: 0 (0 ms)" in yellow (0xFFFF00) ends at x 195, its baseline at y 92: the ')' at (192, 84).
		assertEquals(0xffffff00, toolkit.screen.pixels[84 * 200 + 192]);
	}

	/**
	 * SET_COMPONENT_FONT (156) gives a text component the font its metrics are then read from: the text
	 * cursor after "A" (ScriptOps2.getWidgetPosition) is 5 on in font 6, whose advances are 5, not 3 as in font 4.
	 */
	@Test
	void theFontTheServerSetsIsTheOneTheTextIsMeasuredIn() throws Exception {
		NpcDefinition component = InterfaceComponentTest.decode(text(10, 0), 5, 0);
		byte[] wide = metrics();
		Arrays.fill(wide, 2, 258, (byte) 5);
		ModelList[] groups = KeyCodec.groups;
		Buffers fonts = ScriptHandler2.sharedQueue;
		ModelHandle[] icons = CollisionMap.nameModels;
		KeyCodec.groups = new ModelList[6];
		KeyCodec.groups[5] = new ModelList(false, new NpcDefinition[] { component });
		ScriptHandler2.sharedQueue = new Buffers(null, MemoryArchive.withGroups(metrics(), metrics(), metrics(), metrics(),
				metrics(), metrics(), wide), null);
		try {
			// Opcode 156 in two bytes, then component 5.0 in the mixed order and font 6 (+ 128).
			int[] seeds = { 51, 52, 53, 54 };
			SeededRandom cipher = new SeededRandom(seeds);
			byte[] packet = { (byte) (128 + cipher.nextInt()), (byte) (156 + cipher.nextInt()), 5, 0, 0, 0, (byte) (6 + 128) };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			PersistentLruCache.processPacket(sender, 0);
			Renderer.updateSprites(KeyCodec.groups[5].items, -1, 320, 240, false, (byte) 0);
			ScriptState state = new ScriptState();
			state.intStack[0] = 1;
			state.intStackSize = 1649055365;
			ScriptOps2.getWidgetPosition(component, state, 0);
			assertEquals(5, state.intStack[0]);
			// Wrapped at 12 in font 6: "A<nbsp>", "B-", then the euro and D. Index 7 starts the second line: x 0,
			// y an ascent (8) plus a line (10).
			state.intStack[0] = 7;
			state.intStackSize = 1649055365;
			ScriptOps2.getWidgetPosition(component, state, 0);
			assertEquals(Arrays.asList(0, 18), Arrays.asList(state.intStack[0], state.intStack[1]));
			// The space a wrap breaks at stays on its line ("AB ", "CD"): index 3, just past it, starts the second line.
			component.examineText = "AB CD";
			state.intStack[0] = 3;
			state.intStackSize = 1649055365;
			ScriptOps2.getWidgetPosition(component, state, 0);
			assertEquals(Arrays.asList(0, 18), Arrays.asList(state.intStack[0], state.intStack[1]));
			// Name icon 1, 6 wide (<img=1>; icon 0 is 1 wide), counts in the wrap: "A<img=1>", then "B"; the cursor at the end is after B.
			SceneContext icon = new SceneContext(new Canvas(), null, null, 8, 8);
			CollisionMap.nameModels = new ModelHandle[] { icon.createSprite(1, 1, false, false), icon.createSprite(6, 1, false, false) };
			component.examineText = "A<img=1>B";
			state.intStack[0] = 9;
			state.intStackSize = 1649055365;
			ScriptOps2.getWidgetPosition(component, state, 0);
			assertEquals(Arrays.asList(5, 18), Arrays.asList(state.intStack[0], state.intStack[1]));
		} finally {
			KeyCodec.groups = groups;
			ScriptHandler2.sharedQueue = fonts;
			CollisionMap.nameModels = icons;
		}
	}

	/**
	 * The metrics index their 256-entry tables by a character's code: the euro entity wraps as the
	 * glyph it draws (128), and a font with kerning profiles measures U+2019 (code 146) as its own.
	 */
	@Test
	void textBeyondLatin1IsWrappedAndMeasuredByItsGlyphCodes() throws IOException {
		SceneContext toolkit = new SceneContext(new Canvas(), null, null, 40, 20);
		font(toolkit, 'A', 128, 'B').drawTextBox("A<euro>B", 0, 0, 40, 10, 0xff0000, -1, 0, 0, 0, null, null, null, 0,
				0, 0);
		assertEquals(0xffff0000, toolkit.screen.pixels[3]);
		// Wrapped at 9, the space trimmed, and after each <br>: "AB", "CD<br>", "E<br>", a line (10) apart.
		SceneContext box = new SceneContext(new Canvas(), null, null, 40, 30);
		assertEquals(3, font(box, 'C', 'E').drawTextBox("AB CD<br>E<br>", 0, 0, 9, 30, 0xff0000, -1, 0, 0, 0, null, null,
				null, 0, 0, 0));
		assertEquals(0, box.screen.pixels[9]);
		assertEquals(0xffff0000, box.screen.pixels[20 * 40]);
		// A leading space is a break too (" ABCD": "", "ABC", "D"); a text past the split's 100 lines draws none, cut
		// by <br>, at a space or by its width.
		Font2 boxFont = font(box, 'C', 'E');
		assertEquals(Arrays.asList(3, 0, 0, 0), Stream.of(" ABCD", "<br>".repeat(100), "AA ".repeat(100) + "A", "A".repeat(301))
				.map(text -> boxFont.drawTextBox(text, 0, 0, 9, 30, 0xff0000, -1, 0, 0, 0, null, null, null, 0, 0, 0))
				.collect(Collectors.toList()));
		// Kerning profiles one row long, all 0: every pair but the space's kerns by 0.
		byte[] kerned = new byte[2 + 256 * 5 + 4];
		kerned[1] = 1;
		Arrays.fill(kerned, 2, 258, (byte) 3);
		Arrays.fill(kerned, 258, 514, (byte) 1);
		kerned[kerned.length - 2] = 8;
		toolkit.createFontRenderer(new ArrayUtil(kerned), SpriteFactory.loadSprites(
				MemoryArchive.inGroup(0, 0, glyphs('A', 146, 'B')), 0, 0), true).drawCentered("A\u2019B", 20, 18, 0xff0000,
						-1, 0);
		// A, the quote and B are 9 wide, centred on 20: the quote at 16 + 3, its top an ascent (8) above the baseline.
		assertEquals(0xffff0000, toolkit.screen.pixels[10 * 40 + 19]);
		// Every row starting at 1; A's second profile and B's first 1: A then B kern by -(1 + 1), B at 30 + 3 - 2.
		Arrays.fill(kerned, 514, 770, (byte) 1);
		kerned[1026 + 'A'] = kerned[770 + 'B'] = 1;
		toolkit.createFontRenderer(new ArrayUtil(kerned), SpriteFactory.loadSprites(
				MemoryArchive.inGroup(0, 0, glyphs('A', 'B')), 0, 0), true).drawString("AB", 30, 18, 0xff0000, -1, 0);
		assertEquals(0xffff0000, toolkit.screen.pixels[10 * 40 + 32]);
		assertEquals(0, toolkit.screen.pixels[10 * 40 + 33]);
		// B 5 wide and gaps of 2 + 2 both ways: each kern is the narrower advance, A's 3, so "ABA" measures 3 + 5 + 3
		// - 3 - 3, and a colour tag in front of it adds nothing; a space is not kerned, nor a no-break space (160), so
		// "A B" and "A\u00a0B" measure 3 + 3 + 5.
		kerned[2 + 'B'] = 5;
		kerned[1026 + 'A'] = kerned[770 + 'B'] = kerned[1026 + 'B'] = kerned[770 + 'A'] = 2;
		assertEquals(5, new ArrayUtil(kerned).measureWidth("<col=ff0000>ABA", null, (byte) 0));
		assertEquals(11, new ArrayUtil(kerned).measureWidth("A B", null, (byte) 0));
		assertEquals(11, new ArrayUtil(kerned).measureWidth("A\u00a0B", null, (byte) 0));
		// With profiles the line height is the space's offset plus extent (1 + 9; no pair with a space reads its extent):
		// two lines measure the ascent (8), one line height and the descent (0).
		kerned[514 + ' '] = 9;
		assertEquals(18, new ArrayUtil(kerned).computeHeight("A<br>B", 40, 0, null, 0));
		// A character Windows-1252 lacks is measured as '?' (ResourceCache2's encoders write 63 for it).
		kerned[2 + '?'] = 4;
		assertEquals(4, new ArrayUtil(kerned).measureWidth("\u0100", null, (byte) 0));
		// Its own byte from U+00A0 to U+00FF, but U+0080 is not (encodeWindows1252's ranges): 3 + 3 + 4.
		assertEquals(10, new ArrayUtil(kerned).measureWidth("\u00a0", null, (byte) 0)
				+ new ArrayUtil(kerned).measureWidth("\u00ff", null, (byte) 0)
				+ new ArrayUtil(kerned).measureWidth("\u0080", null, (byte) 0));
	}

	/**
	 * The world map labels' text shadow is the map defaults' opcode 7 (EntityDef2, read as the loader
	 * reads it), a colour of four bytes like the fields beside it (their guard is readIntBE's).
	 */
	@Test
	void theMapLabelsShadowColourIsReadWhole() {
		EntityDef2 defaults = new EntityDef2(MemoryArchive.inGroup(10, 0, (byte) 7, (byte) 0, (byte) 0x40, (byte) 0x40,
				(byte) 0x40, (byte) 0));
		assertEquals(0x404040, defaults.height * -931991231);
	}
}
