package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.net.URL;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Window modes: the canvas is sized and placed inside the window the display mode allows. */
class WindowModeTest {

	/** An applet 1200x900 that is the window (made without a display). */
	static class WideApplet extends Applet {
		@Override
		public Dimension getSize() {
			return new Dimension(1200, 900);
		}
	}

	@Test
	void theFixedModeCentresAFixedCanvasInAWiderWindow() throws Throwable {
		// The resizable mode set (as wm2 and the script op set it) under the 1024x768 cap: the canvas is put
		// across the middle of the wider applet, at its top.
		SaveState saved = CachePersistence.preferences;
		Applet applet = AppletHolder.applet;
		Graphics2 toolkit = SceneBase.activeCache;
		SaveState preferences = new SaveState(ClientContext.DEFAULT, 0);
		preferences.setOption(preferences.displayMode, 1, 0);
		CachePersistence.preferences = preferences;
		AppletHolder.applet = (Applet) allocate(WideApplet.class);
		Canvas canvas = canvasIn(AppletHolder.applet);
		SceneBase.activeCache = new SceneContext(canvas, null, null, 1024, 768);
		try {
			inFrame(null, canvas, () -> {
				ClientRequest.setupWindow(2, -1, -1, false, 0);
				assertEquals(1024, LoaderState.baseOffset * -317090421);
				assertEquals(768, ScriptOpcodes.sessionCount * -1727786011);
				assertEquals(88, client.canvasX * 570907223);
				assertEquals(0, client.canvasY * 1457255869);
				assertEquals(88, canvas.getX());
				assertEquals(0, canvas.getY());
				// A deferred change (the console's, ResourceIndex.resizeWindow) places it so on the event thread.
				canvas.setLocation(0, 0);
				ResourceIndex.resizeWindow(1, 2, -1, -1, true, 0);
				EventQueue.invokeAndWait(() -> {
				});
				assertEquals(88, canvas.getX());
				assertEquals(0, canvas.getY());
			});
		} finally {
			CachePersistence.preferences = saved;
			AppletHolder.applet = applet;
			SceneBase.activeCache = toolkit;
		}
	}

	@Test
	void theDisplayModeSizeOpPushesAModeOfTheScreen() {
		// Only where a screen allows full screen (run under a display; the headless suite skips it).
		assumeTrue(DisplaySupport.fullScreenSupported);
		SaveState saved = CachePersistence.preferences;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		ScriptState state = new ScriptState();
		state.intStackSize = 1649055365;
		try {
			GameUtil.pushDisplayModeSize(state, 0);
			boolean listed = false;
			for (DisplayMode mode : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayModes())
				listed |= mode.getWidth() == state.intStack[0] && mode.getHeight() == state.intStack[1];
			assertTrue(listed);
		} finally {
			CachePersistence.preferences = saved;
			SortOrder.cachedObjects = null;
		}
	}

	@Test
	void theDisplayModeIsTheWindowModeLastSet() throws Exception {
		// The console's wm1 and wm2 check a change so (ErrorReport.processCommand).
		Applet saved = AppletHolder.applet;
		PacketSender[] connections = { client.connection, client.lobbyConnection, LoginManager.loginConnection };
		int[] kept = { LoaderState.baseOffset, ScriptOpcodes.sessionCount, client.gameState, LoginManager.loginState };
		AppletHolder.applet = ErrorReportTest.applet(new URL("http://localhost/"));
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
		try {
			ResourceIndex.resizeWindow(1, 2, -1, -1, true, 0);
			assertEquals(2, GameUtils.getDisplayMode(0));
			ResourceIndex.resizeWindow(2, 1, -1, -1, true, 0);
			assertEquals(1, GameUtils.getDisplayMode(0));
			// A change while the lobby's game login (15) holds the game connection: the lobby is told.
			client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
			client.lobbyConnection.cipher = new SeededRandom(new int[4]);
			FriendListTest.Bytes lobby = new FriendListTest.Bytes(new byte[0]);
			client.lobbyConnection.bindStream(lobby, "localhost", 0);
			LoginManager.loginConnection = client.connection;
			LoginManager.loginState = 0;
			ClientController.setClientState(15, (byte) 0);
			ResourceIndex.resizeWindow(1, 2, -1, -1, true, 0);
			// WINDOW_MODE: its opcode and the mode byte.
			client.lobbyConnection.flush((short) 0);
			assertEquals(2, lobby.written.size());
			assertEquals(2, lobby.written.toByteArray()[1]);
			// And in the lobby (16), which the game login goes back to while its stream is open.
			ClientController.setClientState(16, (byte) 0);
			ResourceIndex.resizeWindow(2, 1, -1, -1, true, 0);
			client.lobbyConnection.flush((short) 0);
			assertEquals(4, lobby.written.size());
			assertEquals(1, lobby.written.toByteArray()[3]);
		} finally {
			AppletHolder.applet = saved;
			client.connection = connections[0];
			client.lobbyConnection = connections[1];
			LoginManager.loginConnection = connections[2];
			LoaderState.baseOffset = kept[0];
			ScriptOpcodes.sessionCount = kept[1];
			client.gameState = kept[2];
			LoginManager.loginState = kept[3];
		}
	}

	/** A window frame with a title bar 30 high and borders 8 wide (made without a display). */
	static class BorderedFrame extends Frame {
		@Override
		public Insets getInsets() {
			return new Insets(30, 8, 8, 8);
		}
	}

	@Test
	void aDeferredResizeInsideTheFramePlacesTheCanvasBelowItsTitleBar() throws Throwable {
		// A frame 1200 wide inside its borders, under the 1024x768 cap: the canvas goes (1200 - 1024) / 2 = 88 in
		// from the frame's left border (8) and at the top, below the title bar (30).
		Frame frame = (Frame) allocate(SizedFrame.class);
		SizedFrame.size = new Dimension(1216, 938);
		SaveState saved = CachePersistence.preferences;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		CachePersistence.preferences.setOption(CachePersistence.preferences.displayMode, 1, 0);
		try {
			inFrame(frame, canvasIn(frame), () -> {
				ResourceIndex.resizeWindow(1, 2, -1, -1, true, 0);
				EventQueue.invokeAndWait(() -> {
				});
				assertEquals(8 + 88, ClientHolder.canvas.getX());
				assertEquals(30, ClientHolder.canvas.getY());
			});
		} finally {
			CachePersistence.preferences = saved;
		}
	}

	/** A canvas that sits in the container (the frame or the applet), as the client puts it there. */
	static Canvas canvasIn(Container container) {
		return new Canvas() {
			@Override
			public Container getParent() {
				return container;
			}
		};
	}

	/**
	 * Runs body with frame as the client's frame, canvas as its canvas and fresh connections; then gives
	 * back those, the canvas size and the resizable flag.
	 */
	static void inFrame(Frame frame, Canvas canvas, Executable body) throws Throwable {
		Frame savedFrame = SoundEffect.appletFrame;
		Canvas savedCanvas = ClientHolder.canvas;
		PacketSender[] connections = { client.connection, client.lobbyConnection };
		int[] canvasSize = { LoaderState.baseOffset, ScriptOpcodes.sessionCount };
		SoundEffect.appletFrame = frame;
		ClientHolder.canvas = canvas;
		client.connection = new PacketSender();
		client.lobbyConnection = new PacketSender();
		try {
			body.execute();
		} finally {
			SoundEffect.appletFrame = savedFrame;
			ClientHolder.canvas = savedCanvas;
			client.connection = connections[0];
			client.lobbyConnection = connections[1];
			client.resizable = false;
			LoaderState.baseOffset = canvasSize[0];
			ScriptOpcodes.sessionCount = canvasSize[1];
		}
	}

	/** A frame whose size the test sets (made without a display, as BorderedFrame). */
	static class SizedFrame extends BorderedFrame {
		static Dimension size;

		@Override
		public Dimension getSize() {
			return size;
		}
	}

	@Test
	void aResizedFrameIsLaidOutAtTheNextTick() throws Throwable {
		Graphics2 savedToolkit = SceneBase.activeCache;
		SaveState saved = CachePersistence.preferences;
		Canvas canvas = new Canvas();
		SceneBase.activeCache = new SceneContext(canvas, null, null, 1024, 768);
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		try {
			inFrame((Frame) allocate(SizedFrame.class), canvas, () -> {
				client.resizable = true;
				// The resizable window's frame, 1208x938 with its borders, is resized by its user.
				SizedFrame.size = new Dimension(1208, 938);
				client.frameResized = true;
				client.followFrame();
				assertEquals(1192, LoaderState.baseOffset * -317090421);
				assertEquals(900, ScriptOpcodes.sessionCount * -1727786011);
				assertEquals(1192, ClientHolder.canvas.getWidth());
				assertEquals(8, ClientHolder.canvas.getX());
				assertEquals(30, ClientHolder.canvas.getY());
			});
		} finally {
			SceneBase.activeCache = savedToolkit;
			CachePersistence.preferences = saved;
		}
	}

	@Test
	void theDeviceToolkitTakesTheSizeOfAResizedCanvas() throws Throwable {
		// The toolkit's surface re-reads the canvas at a resize (the first commit's GlCanvasSurface
		// resize hook); AnimationStateView draws over the toolkit's full viewport, that size.
		Canvas canvas = new Canvas();
		inFrame((Frame) allocate(SizedFrame.class), canvas, () -> SettingsTest.onToolkitCanvas(canvas, () -> {
			SceneTileLoader.enterRegion(1, null, false, (byte) 0);
			client.resizable = true;
			SizedFrame.size = new Dimension(1208, 938);
			client.frameResized = true;
			client.followFrame();
			assertEquals(1192, ((RenderContext) SceneBase.activeCache).surfaceWidth);
			assertEquals(900, ((RenderContext) SceneBase.activeCache).surfaceHeight);
		}));
	}

	/** A full-screen frame that records the component put into it (made without a display). */
	static class ScreenFrame extends Frame {
		static Component added;

		@Override
		public Component add(Component component) {
			added = component;
			return component;
		}

		@Override
		public void setLayout(java.awt.LayoutManager layout) {
		}
	}

	@Test
	void theFullScreenModeMovesTheCanvasIntoTheFullScreenFrame() throws Throwable {
		Frame window = (Frame) allocate(BorderedFrame.class);
		boolean supported = DisplaySupport.fullScreenSupported;
		int[] kept = { RefreshTask.fullScreenWidth, RegionDescriptor.counter };
		// The full-screen frame made for 1280x1024 is up; the canvas is still in the window's frame.
		DisplaySupport.fullScreenSupported = true;
		FullScreen.frame = (Frame) allocate(ScreenFrame.class);
		RefreshTask.fullScreenWidth = 1280 * -1508849575;
		RegionDescriptor.counter = 1024 * -2054545817;
		Graphics2 savedToolkit = SceneBase.activeCache;
		SceneBase.activeCache = new SceneContext(new Canvas(), null, null, 1024, 768);
		try {
			inFrame(window, canvasIn(window), () -> {
				ClientRequest.setupWindow(3, 1280, 1024, false, 0);
				EventQueue.invokeAndWait(() -> {
				});
				assertEquals(ClientHolder.canvas, ScreenFrame.added);
				assertEquals(1280, ClientHolder.canvas.getWidth());
				assertEquals(1024, ClientHolder.canvas.getHeight());
			});
		} finally {
			DisplaySupport.fullScreenSupported = supported;
			FullScreen.frame = null;
			SceneBase.activeCache = savedToolkit;
			RefreshTask.fullScreenWidth = kept[0];
			RegionDescriptor.counter = kept[1];
		}
	}

	/** An instance of a frame class made without a display (no constructor runs). */
	static Object allocate(Class<?> type) throws Exception {
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		return unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), type);
	}
}
