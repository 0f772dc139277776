package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.applet.Applet;
import java.net.URL;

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

	@Test
	void theDisplayModeIsTheWindowModeLastSet() throws Exception {
		// The console's wm1 and wm2 check a change so (ErrorReport.processCommand).
		Applet saved = AppletHolder.applet;
		PacketSender[] connections = { client.connection, client.lobbyConnection };
		int[] canvasSize = { LoaderState.baseOffset, ScriptOpcodes.sessionCount };
		AppletHolder.applet = ErrorReportTest.applet(new URL("http://localhost/"));
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
		try {
			ResourceIndex.resizeWindow(1, 2, -1, -1, true, 0);
			assertEquals(2, GameUtils.getDisplayMode(0));
			ResourceIndex.resizeWindow(2, 1, -1, -1, true, 0);
			assertEquals(1, GameUtils.getDisplayMode(0));
		} finally {
			AppletHolder.applet = saved;
			client.connection = connections[0];
			client.lobbyConnection = connections[1];
			LoaderState.baseOffset = canvasSize[0];
			ScriptOpcodes.sessionCount = canvasSize[1];
		}
	}
}
