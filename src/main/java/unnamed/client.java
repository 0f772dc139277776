package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class client {

	public static String additionalInfo;
	public static int affiliateId;
	public static boolean appletHost;
	public static int[] arrayA;
	public static int[] arrayB;
	public static int[] arrayC;
	public static int[] arrayD;
	public static int[] arrayE;
	public static int baseValue;
	public static int blackmarks;
	public static boolean bridgeEnabled;
	public static boolean browserFallback;
	/** The view transform the scene is drawn through (see WorldSelector). */
	public static ModelTransform2 camera = new ModelTransform2();
	/** The map area the client views; see SceneView. */
	public static SceneView scene;
	public static boolean cameraChanged;
	public static int cameraHeightOffset;
	public static int cameraJitterTimer;
	public static int cameraJitterX;
	/** ClientState2's random camera drift moves from the start: steps 2, 2, 1 and the minimap's 2, 1, stored as its bound checks store them (which way first is not shown: the way the lower bounds send). */
	public static int cameraJitterXStep = 1628846798;
	public static int cameraJitterY;
	public static int cameraJitterYStep = 285982382;
	public static int cameraJitterZ;
	public static int cameraJitterZStep = 1339806859;
	public static ModelTransform2 cameraTransform = new ModelTransform2();
	public static int cameraPitch;
	/** The byte the CAMERA_PITCH packet sets (stored x246724269, read x1508908325 by SoundPlayer.writeSampleCount). */
	public static int sampleCount;
	/**
	 * The short the CAMERA_YAW packet sets (stored x1069501977; no reader with its inverse 527707689 is in the tree).
	 * Not the camera's yaw (cameraYaw), which every reader takes unmultiplied; its twin CAMERA_PITCH sets sampleCount.
	 */
	public static int cameraYawSetting;
	public static boolean cameraTransitionActive;
	public static int cameraTransitionDelay;
	public static int cameraTransitionEnd;
	public static int cameraTransitionLastIndex;
	public static int cameraTransitionRate;
	public static int cameraTransitionStart;
	public static int cameraTransitionStep;
	public static int cameraTransitionTick;
	public static int cameraUpdateCycle;
	public static int cameraX;
	public static int cameraY;
	public static int cameraYaw;
	public static int campaignId;
	public static int canvasHeight;
	public static int canvasWidth;
	public static int canvasX;
	public static int canvasY;
	public static int[] changedInventories = new int[32];
	public static int changedInventoryCount;
	public static int changedSkillCount;
	public static int[] changedSkills = new int[32];
	public static int changedVarpCount;
	public static int[] changedVarps = new int[32];
	public static int channelUpdateCycle;
	public static boolean chatEffectsEnabled;
	public static boolean chatOpen;
	public static int clanChannelCycle;
	public static String clanName;
	public static String clanOwner;
	public static int clanSettingsCycle;
	public static int clickX;
	public static int clickY;
	public static int clientClock;
	public static int clientFlags;
	public static int clientState;
	public static String clientToken;
	public static int colorSchemeIndex;
	public static NodeHashTable componentEvents = new NodeHashTable(512);
	public static PacketSender connection;
	public static ClientContext context;
	public static int coordX;
	public static int coordY;
	public static int currentState;
	public static String currentText;
	/** The custom cursor shown, none (-1) at start: stored x-303535239 as TaskRunner.resetDisplay stores -1, read x-1476071113. */
	public static int cursorId = -303535239;
	public static int cursorState;
	public static int cycle;
	public static FileStore2 dataArchive;
	public static boolean dateCookiePending;
	public static NodeList2 deferredEvents = new NodeList2();
	public static boolean debugEnabled;
	public static boolean debugMode;
	public static int dirtyRectCount;
	public static Rectangle[] dirtyRects;
	public static boolean dragActive;
	public static int dragHeight;
	public static int dragOffsetX;
	public static int dragOffsetY;
	public static int dragWidth;
	public static boolean enableProbe;
	public static int entityCount;
	/** Pings hosts for the world list and the performance report. */
	public static PingResolver entryResolver = new PingResolver();
	/** The key events the loader scans while loading (an 's' sets the start-up option); count entityCount. */
	public static Source[] entities;
	public static int entryListState;
	public static int eventCount;
	public static int[][][] faceTables = new int[2][][];
	public static int fadeAlpha;
	public static int fadeBlue;
	public static int fadeEndCycle;
	public static int fadeGreen;
	public static int fadeRed;
	public static int fadeStartCycle;
	public static boolean flagA;
	public static boolean flagged;
	public static NpcDefinition focusedEntity;
	/** The component that had the focus; cleared by the client reset. */
	public static NpcDefinition focusedWidget;
	public static boolean forceZap;
	public static int frameCounter;
	public static int frameCycle;
	public static int friendCount;
	public static int friendListCycle;
	/** The friend list, friendCount of them; the friend-list packet holds at most 400 (PersistentLruCache). */
	public static ChatEntry[] friends = new ChatEntry[400];
	/** The world entities the server places (WORLD_ENTITY_UPDATE), by the slot byte it sends. */
	public static SceneRegion[] worldEntities = new SceneRegion[256];
	public static boolean fullRedraw;
	public static FileStore2 gameArchive;
	/** The world file's sequence: 0 loading (the packet that names it), 2 loaded, 1 playing, 3 none, 4 stopping. */
	public static int gameMode = -1220672287;
	public static int gameState;
	public static long gcSampleCollectionTime;
	public static long gcSampleWallTime;
	public static NodeHashTable graphicObjects = new NodeHashTable(16);
	/** Ground item piles (MinimapRenderer nodes) keyed by plane << 28 | y << 14 | x; cleared by the client reset. */
	public static NodeHashTable groundItems = new NodeHashTable(64);
	public static int groupUpdateCycle;
	public static int groupVarCycle;
	public static boolean highDetail;
	public static Caches[] hintArrows = new Caches[8];
	public static int hopState;
	public static int hopTarget;
	public static int hopTimer;
	public static long idleTicks;
	public static int ignoreCount;
	public static ClientBootstrap[] ignores = new ClientBootstrap[400];
	public static PacketSender[] io;
	public static boolean isFullscreen;
	public static boolean keepHighlight;
	public static int lagFrames;
	public static int levelOffset;
	public static java.awt.Color[] loadingBarColors;
	public static java.awt.Color[] loadingBorderColors;
	public static boolean loadingFlag;
	public static boolean loadingMessageVisible;
	public static String loadingScreenConfig;
	public static java.awt.Color[] loadingTextColors;
	public static PacketSender lobbyConnection;
	public static boolean lobbyFlag;
	public static int localIndex;
	public static int localPlayerIndex;
	public static boolean loggedIn;
	public static int loginCounter;
	public static int lpState;
	public static int lsState;
	public static int markerState;
	public static int markerTimer;
	public static int maxAspect;
	public static int maxHeightZoom;
	public static int maxZoom;
	public static boolean membersWorld;
	public static Font2 menuFont;
	public static int minAspect;
	public static int minHeightZoom;
	public static int minZoom;
	public static int minimapAngleJitterStep = 668645106;
	public static int minimapJitterTimer;
	public static int minimapZoom;
	public static int minimapZoomJitterStep = -364193487;
	public static int minimumPitch;
	public static ModelTransform2 modelMatrix = new ModelTransform2();
	public static boolean modelPacketPending;
	public static boolean musicActive;
	public static int noticeIcon;
	/** The npcs listed in npcIndices (read x117223419). */
	public static int npcCount;
	/** The npc nodes, npcNodeCount of them in use (read by the resets); one per 15-bit index at most. */
	public static EntityNode[] npcs = new EntityNode[32768];
	/** How many of npcs are in use (read x-969970667; another counter than npcCount). */
	public static int npcNodeCount;
	/** How many npcs have a pending flag update (Mover, read x1257208217). */
	public static int npcUpdateCount;
	/** The npcs listed in view (NpcSync), npcCount of them. */
	public static int[] npcIndices = new int[32768];
	/** The npcs whose flag block follows in the npc update (NpcSync), npcUpdateCount of them. */
	public static int[] npcUpdateIndices = new int[32768];
	public static NodeHashTable npcTable = new NodeHashTable(64);
	/**
	 * The filter of every first-commit type-2 (object layer) lookup, whose callers take the answer as a
	 * loc (Renderable2): the tile lists also hold a world entity's objects and the frame's actors.
	 */
	public static TargetFilter objectFilter = new TargetFilter() {
		public boolean matches(SceneObject entity) {
			return entity instanceof Renderable2;
		}

		public boolean matchesWithFlag(SceneObject entity, int flag) {
			return entity instanceof Renderable2;
		}
	};
	public static TargetFilter objectFlags;
	public static NodeHashTable openInterfaces = new NodeHashTable(8);
	public static int overheadMode;
	public static boolean overlayApplied;
	public static boolean overlayDirty;
	public static float overlayLevel;
	public static int overlayUpdateCycle;
	public static NodeList2 pendingEvents = new NodeList2();
	public static boolean pendingFlag;
	public static NpcDefinition pendingNpc;
	public static int pendingPacketCount;
	public static int pendingRefresh;
	/** Spawns waiting for their region; cleared by the client reset. */
	public static NodeList pendingSpawns = new NodeList();
	public static NpcDefinition pendingTarget;
	public static int pendingX;
	public static int pendingY;
	public static boolean pitchInputHeld;
	public static float pitchVelocity;
	public static int playerCount;
	public static int[] playerOptionIndices = new int[8];
	public static String[] playerOptions = new String[8];
	public static boolean[] playerOptionsPriority = new boolean[8];
	public static Player[] players = new Player[2048];
	public static CacheStore projectiles = new CacheStore();
	public static Matrix4 projection = new Matrix4();

	/**
	 * The pointer position inside the viewport that the scene draw picks at (WorldSelector passes
	 * it to SceneData.draw with the three holders below, which the draw fills: the entities under
	 * the pointer, their number in hoverCount[0], a flag word for each). No first-commit line shows
	 * where it is set, so it stays 0.
	 */
	public static int mouseX;
	public static int mouseY;
	public static final SceneNode[] hoverEntities = new SceneNode[100];
	public static final int[] hoverCount = new int[1];
	public static final int[] hoverFlags = new int[100];
	public static boolean quickChat;
	public static boolean ready;
	public static long[] recentMessageIds = new long[100];
	public static int recentMessageIndex;
	public static boolean reconnectPending;
	public static boolean redrawAll;
	public static int refreshCounter;
	/**
	 * Whether the server has the preferences as they are now (first-commit files name it infoSent, initSent,
	 * dialogLocked, toolkitFallback...): a game login block carries them and sets it, a script op or console
	 * command that changes and saves one clears it, and the game frame then sends them (RuleCondition
	 * .sendUpdates, STREAM_INIT) and sets it again.
	 */
	public static boolean refreshPending;
	public static int regionVersion;
	public static int releaseTimer;
	public static boolean repaint;
	public static boolean repaintNeeded;
	public static boolean reportFlagged;
	public static int reservedBuffers;
	public static int resetCountdown;
	public static boolean resizable;
	public static long[] resolvedCoords = new long[3];
	public static boolean restricted;
	public static boolean restrictedAllowed;
	public static int rights;
	/** The top-level interface, none (-1) at start: stored x1263493811 as the resets store -1, read x-498080891. */
	public static int rootInterface = 1263493811;
	/** None (-1) at start: stored x1875118729 as EffectBase.resetClientFields stores -1, read x-1706855353. */
	public static int rootInterfaceId = 1875118729;
	public static boolean safeMode;
	public static byte[] savedSession;
	/** Finds the actors the cameras follow by pose and index (the owner the cameras are made with). */
	public static SourceFactory renderContext = new ActorSources();
	/** The scene layer of each loc shape, in Flags' numbering: walls 0, wall decorations 1, the rest 2, ground decoration 3. */
	public static int[] sceneIds = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3 };
	public static boolean sceneLoaded;
	public static boolean sceneReady;
	public static int sceneRefreshCycle;
	public static float[] screenPoint = new float[3];
	public static boolean scriptFlag;
	public static int scriptValue;
	public static int selectedItemId;
	public static String selectedLabel;
	public static String selectedName;
	public static int selectedSlot;
	public static boolean selectionActive;
	public static boolean selectionChanged;
	public static boolean sendTargetPosition;
	public static boolean sequenceEnded;
	public static int sequenceEventIndex;
	public static int sequenceStartTime;
	public static boolean settingsChanged;
	public static int settingsId;
	public static String settingsString;
	public static int[] shakeAmplitude = new int[5];
	public static int[] shakeCycle = new int[5];
	public static boolean[] shakeEnabled = new boolean[5];
	public static int[] shakeJitter = new int[5];
	public static int[] shakeSpeed = new int[5];
	public static boolean showFps;
	public static boolean showHiddenNames;
	public static boolean showLabels;
	public static ObjectDefinition3[] slotDefinitions = new ObjectDefinition3[6];
	public static ResourceFileCache[] slots = new ResourceFileCache[41];
	public static CacheStore soundEffects = new CacheStore();
	public static int sourceCount;
	public static Source[] sources;
	/** Spot animations in flight; cleared by the client reset. */
	public static CacheStore spotAnims = new CacheStore();
	public static boolean startupFlag;
	public static boolean stateChanged;
	public static int statusCode;
	public static int subBuild;
	public static boolean syncPending;
	public static int targetOption;
	public static CacheStore targetQueue = new CacheStore();
	public static int taskCount;
	public static int[] textBounds = new int[4];
	public static int tickCounter;
	/** Friends' online/offline notices waiting to be shown (ClientState2). */
	public static CacheStore timedNames = new CacheStore();
	public static int timerMode;
	public static int tradeSetting;
	/** The shared tables groups and their items are read with (RegionArray, the one provider there is). */
	public static ResourceProvider typeCache = new RegionArray();
	public static long uid;
	/** Interface events run first each tick (ClientState2 drains urgent, pending, deferred in that order). */
	public static NodeList2 urgentEvents = new NodeList2();
	public static String urlParam;
	public static boolean useAlternate;
	public static boolean useNativeLauncher;
	public static int varResetCount;
	public static boolean verified;
	public static int viewScale;
	public static int viewScaleMax;
	public static int viewScaleMin;
	public static short viewScaleTarget;
	/**
	 * The world view's zoom as WorldDataLoader pins it (unmultiplied short, like viewScaleTarget, both
	 * saved in ClientVars / FlagRecord.SHORT_CACHE); not the multiplied viewScale the camera transitions use.
	 */
	public static short viewZoom;
	/** The brightness offset the scene environment adds to the brightness option (SceneTiles). */
	public static final GammaSetting gammaSetting = new GammaSetting();
	public static NpcDefinition viewportComponent;
	public static int viewportHeight;
	public static int viewportSize;
	public static int viewportWidth;
	public static int viewportX;
	public static int viewportY;
	public static boolean[] widgetDirty = new boolean[100];
	public static boolean worldActive;
	public static FileStore2 worldArchive;
	public static boolean yawInputHeld;
	public static int yawOffset;
	public static float yawVelocity;
	public static boolean zoomDirty;
	public static int zoomHeight;
	public static float zoomLevel;
	public static boolean zoomLocked;
	public static int zoomWidth;

	/** The overlay component open over the game view; while set, hovering gives no result and no option tooltip is drawn. */
	public static NpcDefinition activeOverlay;
	/** The component of the current selection, dropped with it (ClientState2). */
	public static NpcDefinition selectedFrame;
	/** The component being dragged, null when none, and the mode it is dragged in (SceneTiles). */
	public static NpcDefinition dragSource;
	public static int activeMode;
	/** Item icon sprites by sprite id (SlotTable2). */
	public static CacheTable itemSprites = new CacheTable(64);
	/** The login screen the client shows (see LoginScreen). */
	public static LoginScreen loginScreen = new LoginScreen();
	/** The boxes of the slot icons drawn this frame, each with its owner (SlotTable2). */
	public static CacheStore slotEntries = new CacheStore();
	/** The world list fetched for a world hop; dropped with the hop state (LoginManager). */
	public static PlayerInfo[] worldList;
	/** Queues emptied with their counts (eventCount, taskCount) when the client resets (BufferedStreamWriter.resetClient). */
	public static NodeList eventQueue = new NodeList();
	public static NodeList taskQueue = new NodeList();
	/** Entities waiting to be placed, dropped with the toolkit (ClientStateSync). */
	public static NodeList pendingEntities = new NodeList();
	/** The list console command 22 empties; nothing in the tree fills it yet. */
	public static NodeList okHandler = new NodeList();
	/**
	 * The client's pools, each emptied by GlBufferCallbacks.resetSubsystems and aged by
	 * ToneSynth.initSlots (the two lists name them in the same order).
	 */
	public static CacheTable sharedCache = new CacheTable(64);
	public static CacheTable renderCache = new CacheTable(64);
	public static CacheTable entityCache = new CacheTable(64);

	/**
	 * The event settings of a component: the server's override filed in componentEvents under
	 * (component id << 32) + child index, else the component's own.
	 */
	/**
	 * The component a press on component moves (ResourceDecoder.resolveComponent, the drag start):
	 * the component itself when its event settings carry any flag bit (the server or its definition
	 * made it draggable), else null so the script-set drag parent is used. The bit layout of the
	 * flags is not shown by the tree: any set bit counts (GUESS).
	 */
	static NpcDefinition findActor(NpcDefinition component) {
		return getFlags(component).getPrimary((byte) 0) != 0 ? component : null;
	}

	static ComponentEvents getFlags(NpcDefinition component) {
		long key = ((long) (component.hashSaltA * -1462015615) << 32) + (long) (component.childIndex * 1853260671);
		ComponentEvents events = (ComponentEvents) componentEvents.findNode(key);
		return null != events ? events : component.definitionKey;
	}

	/**
	 * The native set-up once jaclib is in (ClientBootstrap, called through NodeList2.clientRef):
	 * the timer made at start-up is made again, so the native high-resolution counter drives the
	 * ticks from here on (GameTimer.create falls back to the plain clock without it).
	 */
	static void prepare(byte guard) {
		ComponentSet.sharedStore = GameTimer.create();
	}

	/** Width and height of the canvas the window opens with. */
	static final int START_WIDTH = 1024;

	static final int START_HEIGHT = 768;

	/** Nanoseconds of one client tick, at the frame rate's target. */
	static final long TICK_NANOS = 1000000000L / FrameRate.TARGET;

	/**
	 * Starts the client in a window of its own. Each argument name=value answers the applet
	 * parameter of that name: the numbered names of ValueTag ("1" to "42"), and "codebase", the
	 * server's address (this machine by default). The cookie domain ("33") defaults to its host.
	 */
	public static void main(String[] args) throws Exception {
		final Map<String, String> parameters = new HashMap<>();
		URL base = new URL("http://localhost/");
		for (String arg : args) {
			int split = arg.indexOf('=');
			if (split < 0) {
				continue;
			}
			String name = arg.substring(0, split);
			String value = arg.substring(split + 1);
			if ("codebase".equals(name)) {
				base = new URL(value);
			}
			for (ValueTag tag : ValueTag.values()) {
				if (tag.value.equals(name)) {
					parameters.put(name, value);
				}
			}
		}
		final URL codeBase = base;
		parameters.putIfAbsent(ValueTag.TAG_33.value, codeBase.getHost());

		final Frame frame = new Frame();
		final Applet applet = new Applet();
		final Map<String, InputStream> streams = new HashMap<>();
		// Stand-in: the browser page the applet would sit in, answering from the arguments.
		final AppletContext browser = new AppletContext() {
			@Override
			public AudioClip getAudioClip(URL url) {
				return Applet.newAudioClip(url);
			}

			@Override
			public Image getImage(URL url) {
				return Toolkit.getDefaultToolkit().getImage(url);
			}

			@Override
			public Applet getApplet(String name) {
				return null;
			}

			@Override
			public Enumeration<Applet> getApplets() {
				return Collections.enumeration(Collections.singletonList(applet));
			}

			@Override
			public void showDocument(URL url) {
				showDocument(url, "_self");
			}

			@Override
			public void showDocument(URL url, String target) {
				try {
					if (Desktop.isDesktopSupported()) {
						Desktop.getDesktop().browse(url.toURI());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void showStatus(String status) {
				frame.setTitle(status);
			}

			@Override
			public void setStream(String key, InputStream stream) {
				streams.put(key, stream);
			}

			@Override
			public InputStream getStream(String key) {
				return streams.get(key);
			}

			@Override
			public Iterator<String> getStreamKeys() {
				return streams.keySet().iterator();
			}
		};
		applet.setStub(new AppletStub() {
			@Override
			public boolean isActive() {
				return frame.isDisplayable();
			}

			@Override
			public URL getDocumentBase() {
				return codeBase;
			}

			@Override
			public URL getCodeBase() {
				return codeBase;
			}

			@Override
			public String getParameter(String name) {
				return parameters.get(name);
			}

			@Override
			public AppletContext getAppletContext() {
				return browser;
			}

			@Override
			public void appletResize(int width, int height) {
			}
		});
		AppletHolder.applet = applet;

		ClientHolder.setInstance(ClientContext.DEFAULT);
		EffectBase.sharedCache = ComponentInfo.DEFAULT;
		WidgetSyncEntry.widgetCache = ScriptOps10.LOCAL;
		// Strings the login block sends; which numbered parameter gives each is not shown, so they
		// start empty.
		SiteSettings.siteCode = "";
		clientToken = "";
		settingsString = "";
		// The update server entry is one of its own (EntryTable2.setPending rewrites it in place).
		EntryTable2.createHeader(1, codeBase.getHost());
		EntryTable2.header = ColourSource.cachedSprite;
		EntryTable2.createHeader(1, codeBase.getHost());
		EntryTable2.cursor = ColourSource.cachedSprite;
		QueuedEventSink.sharedEvent = ColourSource.cachedSprite;
		connection = new PacketSender();
		lobbyConnection = new PacketSender();
		io = new PacketSender[] { connection, lobbyConnection };
		sources = new Source[128];
		// The area view exists from the start: the loader's first stage (enterRegion) prepares it; the
		// config stage makes it again once the toolkit and the definitions are in.
		scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
		// The camera the scripts, the server and the player update move and the camera modes 5 and 6
		// show (CameraController.cameraState): its users never test it, so it exists from the start.
		CameraController.cameraState = new UpdateBlockReader(renderContext);

		openCache(new File(System.getProperty("user.home"), ".cache_" + context.cacheName));
		CacheHolder.cache = new ResourceLoader();
		CameraController.camera = new CachePersistence(codeBase);
		Defaults.first = RsaKey.exponent;
		Defaults.second = RsaKey.modulus;
		CachePersistence.preferences = ClientSync.loadArchive();
		try {
			KeyState.storeFile = new StoreFile(new File(ClientSync.cacheFile, "uid.dat"), "rw", 25L);
		} catch (java.io.IOException e) {
		}

		makeCanvas();
		frame.setLayout(null);
		frame.setBackground(Color.BLACK);
		frame.addNotify();
		Insets insets = frame.getInsets();
		frame.setSize(START_WIDTH + insets.left + insets.right, START_HEIGHT + insets.top + insets.bottom);
		ClientHolder.canvas.setLocation(insets.left, insets.top);
		frame.add(ClientHolder.canvas);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		// Whether the client has the focus (NodeTable.debugEnabled): the platform service's input is
		// taken (InputState), the console cursor blinks (UpdateRecord) and the server is told of a
		// change (RuleCondition) only while it has.
		ClientHolder.canvas.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent event) {
				NodeTable.debugEnabled = true;
			}

			@Override
			public void focusLost(FocusEvent event) {
				NodeTable.debugEnabled = false;
			}
		});
		// A new frame size is laid out at the next tick (followFrame).
		frame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				frameResized = true;
			}
		});
		SoundEffect.appletFrame = frame;
		frame.setVisible(true);
		ClientHolder.canvas.requestFocus();

		// The loader replaces the timer once the native libraries are in (stage TEN).
		ComponentSet.sharedStore = GameTimer.create();
		// As the client's other loops do, a failure ends the loop and goes to the server's error
		// report (FileStore2.reportError, which prints it too).
		Thread loop = new Thread(() -> {
			try {
				while (true) {
					int ticks = ComponentSet.sharedStore.sleepFor(TICK_NANOS);
					for (int tick = 0; tick < ticks; tick++) {
						tick();
					}
					draw();
				}
			} catch (Exception error) {
				FileStore2.reportError(null, error, 0);
			}
		}, "");
		loop.start();
	}

	/**
	 * The local cache in folder (made when missing): one data file shared by every archive, an index
	 * file per archive and one for the reference tables, each found through the folder probe
	 * (FadeEffect.getCacheFile), and the disk worker that reads and writes them. The largest group is
	 * what a 3-byte index length holds.
	 */
	static void openCache(File folder) throws java.io.IOException {
		folder.mkdirs();
		ClientSync.cacheFile = folder;
		ComponentSet.cacheDir = folder;
		CacheFiles.enabled = true;
		RandomAccessFile data = new RandomAccessFile(FadeEffect.getCacheFile("cache.dat", 0), "rw");
		ArchiveLoader.dataFiles = new DataFile[slots.length];
		for (int id = 0; id < slots.length; id++) {
			ArchiveLoader.dataFiles[id] = new DataFile(id, data,
					new RandomAccessFile(FadeEffect.getCacheFile("cache.idx" + id, 0), "rw"), 0xffffff);
		}
		ArchiveLoader.tableFile = new DataFile(255, data,
				new RandomAccessFile(FadeEffect.getCacheFile("cache.idx255", 0), "rw"), 0xffffff);
		SceneNode2.sharedCache = new ArchiveLoader();
	}

	/**
	 * The canvas the client draws on (ClientHolder.canvas), START_WIDTH x START_HEIGHT, with the
	 * loading screen's colours, its size as the fixed mode's canvas size (canvasWidth, canvasHeight)
	 * and its keyboard and mouse.
	 */
	static void makeCanvas() {
		loadingBarColors = new Color[] { new Color(128, 128, 128) };
		loadingBorderColors = new Color[] { Color.WHITE };
		loadingTextColors = new Color[] { Color.WHITE };
		colorSchemeIndex = 0;

		canvasWidth = START_WIDTH * 1275233949;
		canvasHeight = START_HEIGHT * 1518867489;
		LoaderState.baseOffset = START_WIDTH * 1566534179;
		ScriptOpcodes.sessionCount = START_HEIGHT * -2070679059;
		ClientHolder.canvas = new Canvas();
		ClientHolder.canvas.setBackground(Color.BLACK);
		ClientHolder.canvas.setSize(START_WIDTH, START_HEIGHT);
		ClientContext.keyboard = ViewMode.wrapComponent(ClientHolder.canvas, -498080891);
		TextureTarget.mouse = Renderer2.create(ClientHolder.canvas, true);
	}

	/**
	 * One client tick: the input gathered since the last one, then a loading stage until loading
	 * has ended, and the login step and the game's frame after.
	 */
	static void tick() {
		TextureTarget.mouse.flipFrames(0);
		pumpMouse();
		ClientContext.keyboard.setState(0);
		int count = 0;
		Source event;
		while (count < sources.length && null != (event = ClientContext.keyboard.getBuffer((byte) 0))) {
			sources[count++] = event;
		}
		sourceCount = count * -1121863461;
		MediaServer.update();
		// Each archive's own step: the reads queued for its disk file, its prefetch, and the release
		// of entries left unused (ResourceFileCache).
		for (ResourceFileCache slot : slots) {
			if (null != slot) {
				slot.pumpRequests(0);
				slot.processPending(0);
			}
		}
		if (KeyType.SEVENTEEN != ItemCursor.current) {
			// The loader's last stage lays the window out at the frame's size then.
			frameResized = false;
			entities = sources;
			entityCount = count * 1266144643;
			GameLoader.update();
		} else {
			// The sound effects' tick (their manager is made by the loading stages) and, in the game,
			// a keepalive on each connection once its idle count reaches 50 (the game frame steps the
			// same count, so one goes out every 25 ticks).
			ClientPackets.pollPendingRequests(false);
			followFrame();
			runRequestedLogin();
			LoginManager.updateLoginState();
			readLobbyPackets();
			prepareFrame();
			runGameFrame();
			runAreaReload();
			if (6 != 2088456883 * gameState) {
				runInterfaces();
			}
			if (null != SceneBase.activeCache) {
				// Over the interfaces: the hovered option's text in the component the pass placed it
				// in (BaseComponent.setContext), then the open right-click menu (Lookups.openMenuAt).
				GameUtil.drawStatusText(SceneBase.activeCache, (short) 0);
				if (DialogState.open) {
					PeriodicUpdater.renderEntityLayer(SceneBase.activeCache, 0);
				}
			}
		}
	}

	/** Set when the frame has been resized (its listener, made in main); followFrame takes it. */
	static volatile boolean frameResized;

	/**
	 * A resized frame is laid out as a change of window mode lays it out: the mode in use again
	 * (ClientRequest.setupWindow; ResourceIndex.resizeWindow reads the frame's size less its
	 * insets, centres the fixed canvas or sizes the resizable one to it, and resizes the toolkit
	 * and the root interface). The full-screen frame keeps the size it was made with.
	 */
	static void followFrame() {
		if (frameResized) {
			frameResized = false;
			if (null == FullScreen.frame) {
				ClientRequest.setupWindow(GameUtils.getDisplayMode(0), -1, -1, false, 0);
			}
		}
	}

	/**
	 * What the interfaces drawn this tick read and the frame makes first: the item icons the last
	 * interface draw queued (SceneManager.spawnIfMissing) are rendered into the icon cache, and in
	 * the game the minimap is drawn again once the local player's plane is not the one it shows.
	 */
	static void prepareFrame() {
		if (null == SceneBase.activeCache) {
			return;
		}
		Renderer2.drawEntities(SceneBase.activeCache, (byte) 0);
		if (6 == 2088456883 * gameState && null != PackedRecordTable.instance) {
			ListNode.updatePlayerPosition(SceneBase.activeCache, 0);
		}
	}

	/**
	 * Outside the game (the login screen, the lobby and the logins between them) the root
	 * interface they show gets the pass the game frame gives it (ClientState2.processFrame:
	 * SceneTiles.refreshWorldView), then the component events queued for it run in the game
	 * frame's order (urgent, pending, deferred), a child's event dropped once its parent no
	 * longer holds it.
	 */
	static void runInterfaces() {
		SceneTiles.refreshWorldView(0);
		NodeList2[] queues = { urgentEvents, pendingEvents, deferredEvents };
		for (NodeList2 queue : queues) {
			for (WidgetEvent event = (WidgetEvent) queue.unlinkFirst(0); null != event; event = (WidgetEvent) queue.unlinkFirst(0)) {
				NpcDefinition source = event.source;
				if (1853260671 * source.childIndex >= 0) {
					NpcDefinition parent = AbstractEngine.resolve(1570457513 * source.priorityBlock, 0);
					if (null == parent || null == parent.children || 1853260671 * source.childIndex >= parent.children.length
							|| source != parent.children[1853260671 * source.childIndex]) {
						continue;
					}
				}
				HostPinger.flushPacket(event, (short) 0);
			}
		}
	}

	/**
	 * The lobby connection's packets (the world list, friends, chat), read with the packet reader
	 * ClientState2.processFrame reads the game connection's with, at most 100 a tick.
	 */
	static void readLobbyPackets() {
		// A lost lobby connection (DataFile.readPacket marks it) is closed; from the lobby (16) the
		// client then logs in to it again (state 12), as LoginManager.handleRetryDialog sends a lobby
		// state whose connection has no stream to 12.
		if (lobbyConnection.connectionLost) {
			lobbyConnection.connectionLost = false;
			lobbyConnection.closeStream((byte) 0);
			if (16 == 2088456883 * gameState) {
				ClientController.setClientState(12, (byte) 0);
			}
			return;
		}
		// While a login runs on the lobby connection, the login reads it (as runGameFrame).
		if (null == lobbyConnection.getStream(0) || LoginManager.isLoginActive() && lobbyConnection == LoginManager.loginConnection) {
			return;
		}
		for (int packet = 0; packet < 100 && DataFile.readPacket(lobbyConnection, (byte) 0); packet++) {
		}
		// What the lobby queued (SpawnEffect.sendClientEvent, the console through ClientSelector)
		// goes out at the end of the tick, as ClientState2.processFrame flushes the game's.
		try {
			lobbyConnection.flush((short) 0);
		} catch (java.io.IOException e) {
			lobbyConnection.connectionLost = true;
		}
	}

	/**
	 * The game's frame (ClientState2.processFrame), skipped while a login runs on the game
	 * connection: the login reads that connection then (LoginManager.updateLoginState).
	 */
	static void runGameFrame() {
		if (!LoginManager.isLoginActive() || connection != LoginManager.loginConnection) {
			ClientState2.processFrame(0);
		}
	}

	/**
	 * The game while its toolkit changes (ArrayUtil.reloadScene: 6 to 7, after SceneTileLoader
	 * .enterRegion asked the area to be built again, SceneView.setRefresh): the game frame reads the
	 * connection in 7 but runs its game part, and with it the area's step, only in 6. So the area's
	 * step runs here, and once the area is built again with the new toolkit the game goes on (6).
	 */
	static void runAreaReload() {
		if (7 == 2088456883 * gameState && null != scene) {
			scene.processEvents(0);
			if (sceneLoaded) {
				ClientController.setClientState(6, (byte) 0);
			}
		}
	}

	/** Whether runRequestedLogin started a login that has not been seen to end yet. */
	static boolean loginStarted;

	/**
	 * Starts the login the login screen asks for and acts on its end. State 12 (the login screen's
	 * script op CollisionSweep.setCredentials, LoginManager.requestLoginWithTextB..E and
	 * requestWorldLoginWithId/C, which close the lobby connection first) is the login that
	 * LoginManager.canStartLogin picks: the lobby login by a saved session or the typed name and
	 * password, the game login (SteeringVector.checkLoginReady) for a chosen world; state 18
	 * (requestLoginWithText/Alt, requestWorldLogin/B) and state 15 (the lobby's
	 * LoginManager.queueDialog; 10 once the toolkit has changed during it, ArrayUtil.reloadScene, the
	 * two alike for GameTimer.isLoggedInState) the game login: to the chosen world with the
	 * session's token (SteeringVector.checkLoginReady), else with the typed name and password
	 * (LoginManager.loginLobbyWithCredentials). A lobby login that succeeds moves to the lobby (16)
	 * itself; a game login that ends with 2 enters the game (6); any other end, or a login that
	 * cannot start, goes back (LoginManager.handleRetryDialog: 12 and 18 to the login screen, whose
	 * scripts show the code, lastRequestA/B; 15 and 10 to the lobby while it is connected). State 3
	 * (the game connection lost, SceneData.onConnectionLost) logs in again the same way; its end 15
	 * (the session resumed: LoginManager state 204, whose reset, LoginManager.resetSessionState, has
	 * put the game back in 6, unless the connection was lost again since) or 2 is the game again (6),
	 * any other the login screen (9).
	 */
	static void runRequestedLogin() {
		int state = 2088456883 * gameState;
		if (loginStarted) {
			if (LoginManager.isLoginActive()) {
				return;
			}
			loginStarted = false;
			int code = -196265307 * LoginManager.lastRequestB;
			if ((18 == state || GameTimer.isLoggedInState(state, 0) || 3 == state || 12 == state && 270 == -421079407 * LoginManager.mode) && 2 == code || (3 == state || 6 == state) && 15 == code) {
				ClientController.setClientState(6, (byte) 0);
			} else {
				endFailedLogin(state);
			}
			return;
		}
		if (12 == state) {
			loginStarted = LoginManager.canStartLogin();
		} else if (18 == state || GameTimer.isLoggedInState(state, 0) || 3 == state) {
			loginStarted = -1 != -340039313 * LoginManager.worldId ? SteeringVector.checkLoginReady(0)
					: LoginManager.loginLobbyWithCredentials(LoginManager.username, LoginManager.password);
		} else {
			return;
		}
		if (!loginStarted) {
			endFailedLogin(state);
		}
	}

	/** A reconnect that fails ends at the login screen (9); other logins go back as handleRetryDialog sends them. */
	static void endFailedLogin(int state) {
		if (3 == state) {
			ClientController.setClientState(9, (byte) 0);
		} else {
			LoginManager.handleRetryDialog();
		}
	}

	/**
	 * Hands on the mouse events of the frame just flipped, as InputState.processPendingEvents does
	 * for the platform service's: moves (type -1) go to the movement batch (UiEventQueue
	 * .dispatchEvent), button presses 0..2 to targetQueue, where this tick's code reads them (the
	 * click packet, processFrame, the pointer). Last tick's presses are released first.
	 */
	static void pumpMouse() {
		for (Target old = (Target) targetQueue.peekFirst(0); null != old; old = (Target) targetQueue.peekFirst(0)) {
			old.unlink(-595587098);
			old.release(-1963020944);
		}
		if (!(TextureTarget.mouse instanceof MouseHandler)) {
			return;
		}
		CacheStore frame = ((MouseHandler) TextureTarget.mouse).activeFrame;
		if (null == frame) {
			return;
		}
		for (Target event = (Target) frame.peekFirst(0); null != event; event = (Target) frame.peekFirst(0)) {
			event.unlink(-595587098);
			int type = event.getType(1589246224);
			if (-1 == type) {
				UiEventQueue.dispatchEvent(event);
			} else if (UpdateRecord.isSimpleFlag(type, 0)) {
				targetQueue.addLast(event, 0);
			} else {
				event.release(-1963020944);
			}
		}
	}

	/**
	 * While loading, the loading screen's own thread draws; after, the active toolkit shows the
	 * frame.
	 */
	static void draw() {
		countFrame();
		if (KeyType.SEVENTEEN == ItemCursor.current && null != SceneBase.activeCache) {
			SceneBase.activeCache.present(-1228015565);
		}
	}

	/** Frames drawn since fpsStart (ms); countFrame turns them into the rate once a second. */
	static int framesCounted;

	static long fpsStart;

	/**
	 * Counts this frame; once a second has passed, KeyState.fps takes the frames drawn per second
	 * and KeyState.frameMs the time one took (the debug overlays show both; the performance report
	 * and the ping reply send the rate).
	 */
	static void countFrame() {
		long now = Clock.now(0);
		if (0L == fpsStart) {
			fpsStart = now;
		}
		framesCounted++;
		long elapsed = now - fpsStart;
		if (elapsed >= DateFormatter.MILLIS_PER_SECOND) {
			KeyState.fps = (int) (framesCounted * DateFormatter.MILLIS_PER_SECOND / elapsed) * -1076306491;
			KeyState.frameMs = (int) (elapsed / framesCounted) * 566928177;
			framesCounted = 0;
			fpsStart = now;
		}
	}

	/** Draws a group's items under parent inside the clip rectangle (InterfaceRenderer.drawGroup). */
	static void renderWidgetGroup(ModelList group, NpcDefinition[] items, int parent, int x, int y, int width, int height,
			int clipLeft, int clipTop, int clipRight, int clipBottom) {
		InterfaceRenderer.drawGroup(group, items, parent, x, y, width, height, clipLeft, clipTop, clipRight, clipBottom);
	}
}
