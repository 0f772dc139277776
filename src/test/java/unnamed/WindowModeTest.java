package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Window modes: the canvas is sized and placed inside the window the display mode allows. */
class WindowModeTest {

	@Test
	void theFixedModeCentresAFixedCanvasInAWiderWindow() {
		SaveState saved = CachePersistence.preferences;
		SaveState preferences = new SaveState(ClientContext.DEFAULT, 0);
		preferences.writeShort(preferences.displayMode, 1);
		CachePersistence.preferences = preferences;
		client.viewportWidth = 1200 * 628707061;
		ScriptParser.viewportHeight = 900 * 1857208191;
		try {
			SceneRenderer.applyCanvasSize((byte) 0);
			assertEquals(1024, LoaderState.baseOffset * -317090421);
			assertEquals(768, ScriptOpcodes.sessionCount * -1727786011);
			assertEquals(88, client.canvasX * 570907223);
		} finally {
			CachePersistence.preferences = saved;
		}
	}
}
