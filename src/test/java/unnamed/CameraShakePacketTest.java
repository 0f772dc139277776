package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The camera packets: CAMERA_SHAKE reaches the arrays the frame's camera shake reads (WorldSelector), whose cycle a game tick advances; a game tick drifts the camera and minimap by their steps; CAMERA_LOOK turns the camera; the camera update (SOCIAL_UPDATE) gives the free camera its view; a yaw packet leaves the camera's yaw; the yaw op pushes the yaw; the camera packet carries the pitch and yaw; the look-at move op leaves the focus's rate; script-made channels take counted ids; the free camera pitches about its own x and steps along its view; a camera update with no view position yet leaves the yaw at pi. */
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
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(5, client.shakeAmplitude[2]);
		assertEquals(9, client.shakeSpeed[2]);
		assertEquals(300, client.shakeCycle[2]);
	}

	/** A game tick (ClientState2.processFrame) moves the shake's wave on: each axis's cycle counts the ticks; a due target position and a performance sample go out. */
	@Test
	void aGameTickAdvancesTheShakesCycle() {
		inGame(() -> {
			// Game mode 4 (no cutscene step, no interaction check).
			client.gameMode = 4 * 1024765003;
			client.shakeCycle[0] = client.shakeCycle[4] = 300; // the first axis and the last
			// A target position is due: 1, 3200, 3200 packs to (1 << 28) | (3200 << 14) | 3200.
			client.sendTargetPosition = true;
			OuterCodec.bufferCount = -102610017;
			PlayerMover.targetX = 3200 * -1653546977;
			MoveTarget.y = 3200 * 1294825159;
			// The 50th tick without a write queues nothing, the 51st a KEEPALIVE.
			client.connection.pendingBytes = 49 * 1469778439;
			// A performance sample is due (its ping, 300 ms, resolved): the tick reports it.
			StartupArgs.pingRequest = new NamedValue(null);
			StartupArgs.pingRequest.revision = 300 * 1712971129;
			// It carries the collector's share of the time since the last sample: 15,270 ms of 30 s, 50%.
			CacheReader.collectorBean = (java.lang.management.GarbageCollectorMXBean) java.lang.reflect.Proxy.newProxyInstance(null,
					new Class<?>[] { java.lang.management.GarbageCollectorMXBean.class }, (proxy, method, args) -> method.getName().equals("isValid") ? (Object) true : (Object) 20000L);
			client.gcSampleCollectionTime = -6007014112916471915L * 4730;
			client.gcSampleWallTime = (Clock.now(0) - 30000) * -4070172851673267931L;
			try {
				ClientState2.processFrame(0);
				assertEquals(301, client.shakeCycle[0]);
				assertEquals(301, client.shakeCycle[4]);
				for (OutgoingPacket sent = (OutgoingPacket) client.connection.queue.first(0); sent != null; sent = (OutgoingPacket) client.connection.queue.next(0))
					assertNotEquals(PacketType.KEEPALIVE, sent.type);
				client.gameMode = 4 * 1024765003;
				ClientState2.processFrame(0);
				OutgoingPacket keepalive = (OutgoingPacket) client.connection.queue.first(0);
				while (keepalive.type != PacketType.KEEPALIVE)
					keepalive = (OutgoingPacket) client.connection.queue.next(0);
				KeyEventBatchTest.assertFramed(keepalive);
				// TARGET_POSITION's int goes out low byte first (the writer of its guard, PlayerUpdate's writeIntLE2).
				OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0);
				while (packet.type != PacketType.TARGET_POSITION)
					packet = (OutgoingPacket) client.connection.queue.next(0);
				KeyEventBatchTest.assertFramed(packet);
				byte[] data = packet.buffer.data;
				assertEquals((1 << 28) | (3200 << 14) | 3200, data[1] & 255 | (data[2] & 255) << 8 | (data[3] & 255) << 16 | data[4] << 24);
				byte[] report = KeyEventBatchTest.last(PacketType.PERFORMANCE_REPORT).buffer.data;
				assertEquals(128 - 50, report[2]);
				// The ping goes out low byte first (writeShortLE).
				assertEquals(300, report[3] & 255 | (report[4] & 255) << 8);
			} finally {
				CacheReader.collectorBean = null;
				StartupArgs.pingRequest = null;
				OuterCodec.bufferCount = PlayerMover.targetX = MoveTarget.y = 0;
			}
		});
	}

	/** The game frame counts a silent tick only once the world view has been drawn more than ten times; past 2250 the connection is lost (3). */
	@Test
	void aGameConnectionSilentPastTheFramesIdleCountIsLost() {
		int frames = client.lagFrames;
		CameraShakePacketTest.inGame(() -> {
			client.gameMode = 4 * 1024765003;
			client.lagFrames = 11 * 1281805249;
			client.connection.idleCycles = 2250 * 675293153;
			try {
				ClientState2.processFrame(0);
				assertEquals(3, client.gameState * 2088456883);
			} finally {
				client.lagFrames = frames;
			}
		});
	}

	/**
	 * The game tick's random camera drift (ClientState2.processFrame): each time a drift timer runs out, the axes its
	 * random bits pick move by their steps (camera 2, 2, 1; minimap angle 2, zoom 1).
	 */
	@Test
	void theCameraDriftMovesEachAxisByItsStep() {
		inGame(() -> {
			int[] moved = new int[5];
			client.cameraJitterX = client.cameraJitterY = client.cameraJitterZ = client.yawOffset = client.minimapZoom = 0;
			for (int round = 0; round < 60; round++) {
				// Game mode 4 (no cutscene step, no interaction check); one tick before each timer runs out.
				client.gameMode = 4 * 1024765003;
				client.cameraJitterTimer = 501 * -1204367763;
				client.minimapJitterTimer = 506 * 2090501795;
				int[] before = { client.cameraJitterX * 823448475, client.cameraJitterY * 966306445, client.cameraJitterZ * -1322028075,
						client.yawOffset * 670964467, client.minimapZoom * -1005747027 };
				ClientState2.processFrame(0);
				int[] after = { client.cameraJitterX * 823448475, client.cameraJitterY * 966306445, client.cameraJitterZ * -1322028075,
						client.yawOffset * 670964467, client.minimapZoom * -1005747027 };
				for (int axis = 0; axis < 5; axis++)
					if (moved[axis] == 0)
						moved[axis] = Math.abs(after[axis] - before[axis]);
			}
			assertArrayEquals(new int[] { 2, 2, 1, 2, 1 }, moved);
			// The minimap zoom turns back only past 12 (written as the login writes it): at 12 its step stays +1.
			client.minimapZoom = 12 * 929201957;
			client.minimapZoomJitterStep = -364193487;
			client.minimapJitterTimer = 0;
			client.gameMode = 4 * 1024765003;
			ClientState2.processFrame(0);
			assertEquals(-364193487, client.minimapZoomJitterStep);
		});
	}

	/**
	 * Runs body in game state 6 with what a game tick reads set up: a connection, an empty scene, the
	 * software toolkit, default preferences already sent and the performance report not yet due (the
	 * time below decodes to Long.MAX_VALUE); then gives it all back.
	 */
	static void inGame(Runnable body) {
		int state = client.gameState, mode = client.gameMode;
		PacketSender connection = client.connection;
		SceneView scene = client.scene;
		SaveState preferences = CachePersistence.preferences;
		Graphics2 active = SceneBase.activeCache;
		java.awt.Canvas canvas = ClientHolder.canvas;
		DirtyFieldSync vars = StoreFile.renderState;
		long report = StartupArgs.nextReportTime;
		boolean sent = client.refreshPending;
		client.gameState = 6 * -2120897413;
		KeyEventBatchTest.freshConnection();
		client.refreshPending = true;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		SceneBase.activeCache = new SceneContext(new java.awt.Canvas(), null, null, 320, 240);
		client.scene = LocalWorld.emptyScene();
		ClientHolder.canvas = new java.awt.Canvas();
		StoreFile.renderState = new DirtyFieldSync(new ClientSource(null, ActionType.GROUP_FOUR, null, MemoryArchive.empty()));
		StartupArgs.nextReportTime = 8472822694117902571L;
		try {
			body.run();
		} finally {
			client.gameState = state;
			client.gameMode = mode;
			client.connection = connection;
			client.scene = scene;
			CachePersistence.preferences = preferences;
			SceneBase.activeCache = active;
			ClientHolder.canvas = canvas;
			StoreFile.renderState = vars;
			StartupArgs.nextReportTime = report;
			client.refreshPending = sent;
		}
	}

	/**
	 * The camera update block (SOCIAL_UPDATE) sets the free camera's view; a CAMERA_LOOK from the free
	 * camera (OPEN_TAB 1, mode 5) turns from where that camera stands.
	 */
	@Test
	void aLookFromTheFreeCameraTurnsFromWhereThatCameraStands() throws Exception {
		SceneView scene = client.scene;
		int mode = OpcodeHelper.threadCount;
		UpdateBlockReader camera = CameraController.cameraState;
		client.scene = LocalWorld.emptyScene();
		CameraController.cameraState = new UpdateBlockReader(null);
		try {
			int[] seeds = { 25, 26, 27, 28 };
			SeededRandom cipher = new SeededRandom(seeds);
			// SOCIAL_UPDATE (164, two-byte opcode, short size 2): flags 0x10, view type 0 (DEFAULT);
			// OPEN_TAB (73) 1; CAMERA_LOOK (46): x 19 (negated), speed 4 and step 200 (each + 128; a step
			// read without its + 128 falls under 100), y 21, height 100 (+ 128; times 4).
			byte[] packet = { (byte) (128 + cipher.nextInt()), (byte) (164 + cipher.nextInt()), 0, 2, 0x10, 0,
					(byte) (73 + cipher.nextInt()), 1, (byte) (46 + cipher.nextInt()), (byte) -19, (byte) 132,
					(byte) 72, 21, (byte) 228, 0, (byte) (73 + cipher.nextInt()), 1, (byte) (44 + cipher.nextInt()), (byte) 128, 0, -10,
					116, (byte) 128, (byte) 128, (byte) (44 + cipher.nextInt()), (byte) 128, 0, -10, 116, 28, (byte) 128 };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			// The free camera stands 4400 up over the centre of tile (9, 9); the old camera fields hold another place.
			((PositionTracker) CameraController.cameraState.getViewController((byte) 0)).applyStateWithTime(new Item(0, 4864, 4400, 4864), 0);
			ChannelMode.positionCamera(20000, 0, 20000, 2048, 0, 0, 0, (byte) 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(5, OpcodeHelper.threadCount * 700615679);
			// A look at once at tile (19, 21), north-east of the free camera.
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(2, OpcodeHelper.threadCount * 700615679);
			assertEquals(14573, ViewConfig.cameraYaw * 1553083325);
			// Pitched down to the point 400 up: atan2(4000, 7997) in the 16384-unit circle.
			assertEquals(1209, CacheTable.sharedMarker * -125998903);
			// The old camera fields at another place again; OPEN_TAB (73) 1, then CAMERA_MOVE (44): height 0 (+ 128), x 10
			// (negated), y 12 and step 0 (each 128 less the byte), speed 0 (+ 128). From the free camera (mode 5) the camera
			// first takes that camera's place (tile 9).
			ChannelMode.positionCamera(20000, 0, 20000, 2048, 0, 0, 0, (byte) 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(4864, MapEdgeSettings.cameraX * -1521821679);
			assertEquals(0, CacheTable.sharedMarker * -125998903); // and that camera's pitch and yaw (level, facing pi)
			assertEquals(8192, ViewConfig.cameraYaw * 1553083325);
			// The same with step 100: it moves the camera to tile (10, 12) at once.
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals((10 << 9) + 256, MapEdgeSettings.cameraX * -1521821679);
			assertEquals((12 << 9) + 256, CameraPosition.z * 300002571);
		} finally {
			client.scene = scene;
			OpcodeHelper.threadCount = mode;
			CameraController.cameraState = camera;
		}
	}

	/** A camera update naming the actor-following view (type 1) follows the player it names and places that view's origin and turn speed where the block says. */
	@Test
	void theFollowViewsOriginIsTheOneTheCameraUpdateSends() {
		java.nio.ByteBuffer body = java.nio.ByteBuffer.allocate(36);
		// Flags 0x50: a view type (1) and that view's block: player 9 (kind 0, submesh 9), origin
		// (1.5, 2.5, 3.5), facing (0, 0, 0, 1), a path (flag 1), turn speed 40000 (an unsigned short).
		body.put((byte) 0x50).put((byte) 1).put((byte) 0).putShort((short) 9).putFloat(1.5F).putFloat(2.5F)
				.putFloat(3.5F).putFloat(0).putFloat(0).putFloat(0).putFloat(1).put((byte) 1).putShort((short) 40000);
		Player bob = client.players[9] = InterfaceDrawTest.player();
		UpdateBlockReader camera = new UpdateBlockReader(new ActorSources());
		camera.readMaskedUpdate(new ByteBuffer2(body.array()), 36, (byte) 10);
		client.players[9] = null;
		AnimatedActor view = (AnimatedActor) camera.getViewController((byte) 0);
		assertSame(bob, view.model);
		ColorVector origin = view.origin;
		assertEquals(1.5F, origin.x);
		assertEquals(2.5F, origin.y);
		assertEquals(3.5F, origin.z);
		assertTrue(view.hasPath);
		assertEquals(40000, -952844887 * view.turnSpeed);
	}

	/** The script op that moves the camera's look-at point over a time (TickClock.drawColorOverlay) leaves the focus's rate, which the focus ops set. */
	@Test
	void aLookAtMoveLeavesTheFocusRate() throws Exception {
		UpdateBlockReader camera = new UpdateBlockReader(null);
		camera.setOffsetsAlt(0.25F, 1432572151);
		UpdateBlockReader held = CameraController.cameraState;
		CameraController.cameraState = camera;
		ScriptState state = new ScriptState();
		state.intStack[0] = 5; // the point (5, 5, 5)
		state.intStack[1] = 1500; // 1.5 s
		state.intStackSize = 2 * 1649055365;
		try {
			TickClock.drawColorOverlay(state, 0);
		} finally {
			CameraController.cameraState = held;
		}
		assertEquals(0.25F, camera.getZoomValue((byte) 0));
	}

	/** The camera op ClientState.setLoggedIn (guard 694994301; the controller setter's nine calls all pass 16711935) sets the view type and leaves the controller. */
	@Test
	void theViewTypeOpSetsTheViewType() throws Exception {
		UpdateBlockReader camera = new UpdateBlockReader(null);
		UpdateBlockReader held = CameraController.cameraState;
		CameraController.cameraState = camera;
		ScriptState state = new ScriptState();
		state.intStack[0] = 2;
		state.intStackSize = 1649055365;
		try {
			ClientState.setLoggedIn(state, 0);
		} finally {
			CameraController.cameraState = held;
		}
		assertEquals(ViewType.SECOND, camera.getViewType(1068383593));
		assertEquals(null, camera.getControllerType(2091319319));
	}

	/** A script-made camera channel takes its id from the camera's cycling counter (UpdateBlockReader.tickCycleChecked): 1, then 2; the camera lists it under its id. */
	@Test
	void scriptMadeChannelsTakeTheCamerasCountedIds() {
		UpdateBlockReader held = CameraController.cameraState;
		CameraController.cameraState = new UpdateBlockReader(null);
		ScriptState state = new ScriptState();
		state.intStackSize = 1649055365;
		try {
			ConfigCache.pushFloatValue(state, 0);
			assertEquals(1, state.intStack[0]);
			assertTrue(CameraController.cameraState.getObject(1, 0) instanceof MoveChannel);
			ConfigCache.pushFloatValue(state, 0);
			assertEquals(2, state.intStack[0]);
		} finally {
			CameraController.cameraState = held;
		}
	}

	/** CAMERA_YAW stores its short multiplied, as its twin CAMERA_PITCH does: the camera's yaw, read unmultiplied by the minimap and compass, keeps its value. */
	@Test
	void theYawPacketLeavesTheCamerasYaw() throws Exception {
		int[] seeds = { 31, 32, 33, 34 };
		SeededRandom cipher = new SeededRandom(seeds);
		// CAMERA_YAW (94): the short 1000.
		byte[] packet = { (byte) (94 + cipher.nextInt()), 3, (byte) 232 };
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet), "localhost", 0);
		client.cameraYaw = 4096;
		assertTrue(PersistentLruCache.processPacket(sender, 0));
		assertEquals(4096, (int) client.cameraYaw & 16383);
	}

	/** The script op that pushes the camera's yaw (ArrayUtil.pushCameraScale) reads the classic camera's yaw outside the free camera. */
	@Test
	void theYawOpPushesTheClassicCamerasYaw() {
		int mode = OpcodeHelper.threadCount;
		try {
			ModelCache.resetClientState(3, 0);
			client.cameraYaw = 4096;
			ScriptState state = new ScriptState();
			ArrayUtil.pushCameraScale(state, 0);
			assertEquals(512, state.intStack[0]);
		} finally {
			OpcodeHelper.threadCount = mode;
		}
	}

	/** Outside the free camera the camera packet (RuleCondition.sendUpdates) reports the camera's pitch and yaw, not its focus. */
	@Test
	void theCameraPacketCarriesThePitchAndYaw() {
		SceneView scene = client.scene;
		PacketSender connection = client.connection;
		int mode = OpcodeHelper.threadCount;
		client.scene = LocalWorld.emptyScene(64, 128);
		KeyEventBatchTest.freshConnection();
		client.refreshPending = true;
		ClientHolder.canvas = new java.awt.Canvas();
		try {
			// The script op that centres the camera on tile (69, 137) of the area based at (64, 128): mode 4, the focus
			// fields set to the area's tile (5, 9), each axis less its own base.
			ScriptState state = new ScriptState();
			state.intStack[0] = 69 << 14 | 137;
			state.intStackSize = 1649055365;
			TaskState.centerCameraOnTile(state, 0);
			assertEquals(5 << 9 | 256, client.cameraX * -1811041741);
			assertEquals(9 << 9 | 256, client.cameraY * -1717747471);
			client.cameraPitch = 2048;
			client.cameraYaw = 4096;
			// Set as the camera input would (no writer in the tree).
			client.syncPending = true;
			UiEventQueue.eventCount = 602791503; // a countdown of 1: this tick takes it to 0 and sends
			RuleCondition.sendUpdates((byte) 0);
			OutgoingPacket packet = (OutgoingPacket) client.connection.queue.first(0);
			while (packet.type != PacketType.CAMERA_POSITION) {
				packet = (OutgoingPacket) client.connection.queue.next(0);
			}
			byte[] data = packet.buffer.data;
			// The yaw >> 3 as a little-endian short, then the pitch >> 3 high byte first, its low byte + 128.
			assertEquals(512, (data[1] & 255) | (data[2] & 255) << 8);
			assertEquals(256, (data[3] & 255) << 8 | (data[4] - 128 & 255));
		} finally {
			client.scene = scene;
			client.connection = connection;
			OpcodeHelper.threadCount = mode;
		}
	}
	/**
	 * The free camera (ProjectileManager.updateCamera) from a quarter yaw: a drag straight down pitches the view about its own
	 * x (the view's x stays level, no roll), and the up key then steps 25 along the view's own z, as CameraNode draws it.
	 */
	@Test
	void theFreeCameraPitchesAboutItsOwnXAndStepsAlongItsView() {
		Renderer2 mouse = TextureTarget.mouse;
		DisplayPort keyboard = ClientContext.keyboard;
		SceneView scene = client.scene;
		java.awt.Canvas canvas = new java.awt.Canvas();
		MouseHandler handler = new MouseHandler(canvas, false);
		AwtDisplayPort keys = new AwtDisplayPort(canvas);
		try {
			TextureTarget.mouse = handler;
			ClientContext.keyboard = keys;
			CameraController3.initSceneA(new Item(0, 1000, -500, 2000));
			CameraNode node = (CameraNode) CameraController3.scene.getControllerObject(0);
			Matrix yaw = Matrix.create();
			yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.PI / 2));
			node.setTransform(yaw, (byte) 0);
			handler.mousePressed(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 100, 100, 1, false, java.awt.event.MouseEvent.BUTTON1));
			handler.reset();
			CameraController3.tickBase = 100 * 837236085;
			CameraController3.frameBase = 100 * 350107315;
			handler.mouseDragged(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 100, 180, 1, false));
			handler.reset();
			keys.keyPressed(new java.awt.event.KeyEvent(canvas, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_UP, java.awt.event.KeyEvent.CHAR_UNDEFINED));
			client.scene = LocalWorld.emptyScene();
			PositionTracker tracker = (PositionTracker) CameraController3.scene.getViewController((byte) 0);
			ColorVector before = ColorVector.copy(tracker.position);
			ProjectileManager.updateCamera(1372196303);
			// The tracker's solver (mode ONE) brings the camera onto its stepped target.
			assertTrue(tracker.position.equalTo(tracker.target));
			// The 80 pixel drag pitches by 0.4: the 25 step moves 25 sin 0.4 (9.7) in y. Straight down (x kept at 100), it
			// turns the camera about no vertical axis: facing along x (the quarter turn), the step keeps its z.
			assertEquals(-509.7, tracker.target.y, 1.0);
			assertEquals(2000.0, tracker.target.z, 1.0);
			ModelTransform2 view = new ModelTransform2();
			node.paint(null, view, 0, 0, 0.0F);
			// Each frame paints into the client's one camera transform again.
			node.paint(null, view, 0, 0, 0.0F);
			assertEquals(0.0, view.m10, 1e-4);
			float x = before.x, y = -before.y, z = before.z;
			assertEquals(-25.0, x * view.m02 + y * view.m12 + z * view.m22 + view.tz, 1.5);
			assertEquals(0.0, x * view.m00 + y * view.m10 + z * view.m20 + view.tx, 1.5);
			ColorVector ahead = node.lookTarget();
			assertEquals((tracker.target.x - before.x) / 25.0F, ahead.x - tracker.target.x, 0.06);
			assertEquals((tracker.target.y - before.y) / 25.0F, ahead.y - tracker.target.y, 0.06);
		} finally {
			TextureTarget.mouse = mouse;
			ClientContext.keyboard = keyboard;
			client.scene = scene;
			CameraController3.scene = null;
			CameraController3.initialized = false;
		}
	}

	/**
	 * A camera update naming the fixed-rotation controller (tier 3) with its rotation and a position view with no position yet: the
	 * angle methods take the missing view as a missing point (yaw pi), so the camera's steps and yaw run.
	 */
	@Test
	void aCameraUpdateWithNoViewPositionYetLeavesTheYawAtPiUnderTheFixedRotationController() {
		SceneView scene = client.scene;
		client.scene = LocalWorld.emptyScene();
		try {
			// Flags 0x38: a tier byte (3), a view-type byte (0) and the new controller's payload (bit 5: its rotation, 16 bytes).
			UpdateBlockReader camera = new UpdateBlockReader(null);
			camera.readMaskedUpdate(new ByteBuffer2(java.util.Arrays.copyOf(new byte[] { 0x38, 3, 0 }, 19)), 19, (byte) 10);
			camera.render(0.02F, client.scene.getTerrain(0).tileHeights, client.scene.getTileFlags(0), 0, 0, (byte) 42);
			assertEquals((float) Math.PI, camera.getYawAngle((byte) -44));
		} finally {
			client.scene = scene;
		}
	}
}
