/*
 * Runs the client login. The entry points record credentials, a chosen world or a saved session,
 * and pick client.connection or client.lobbyConnection along with the mode. updateLoginState,
 * called again and again, then drives a byte-counted state machine over loginConnection until a
 * reply ends the attempt or hands control to the game. Most fields are held in scaled form: each
 * read multiplies by a fixed factor, such as -272556031 for loginState, -421079407 for mode or
 * -340039313 for worldId, so each write must use the matching constant and never a plain number.
 * The packet builders and the states share SessionKeys.seeds, sessionToken, sessionSecret and
 * LoginIdentity.accountHash; the seeds must exist before the encrypted states run and are cleared
 * once the stream generators are built. Several methods come in two or three copies with the same
 * body and differing tag arguments, next to client reset routines and a few script and string
 * helpers.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public class LoginManager {
	/**
	 * State numbers that are matched against loginState after it is multiplied by -272556031.
	 * LOGIN_STATE_185 is also compared with the scaled mode, where it stands for the lobby flow.
	 */
	static final int LOGIN_STATE_1 = 1;
	static final int LOGIN_STATE_4 = 4;
	static final int LOGIN_STATE_13 = 13;
	static final int LOGIN_STATE_30 = 30;
	static final int LOGIN_STATE_44 = 44;
	static final int LOGIN_STATE_50 = 50;
	static final int LOGIN_STATE_61 = 61;
	static final int LOGIN_STATE_71 = 71;
	static final int LOGIN_STATE_80 = 80;
	static final int LOGIN_STATE_95 = 95;
	static final int LOGIN_STATE_105 = 105;
	static final int LOGIN_STATE_111 = 111;
	static final int LOGIN_STATE_122 = 122;
	static final int LOGIN_STATE_131 = 131;
	static final int LOGIN_STATE_142 = 142;
	static boolean dialogQueued = false;
	static final int LOGIN_STATE_155 = 155;
	/**
	 * The login/handshake progress state.
	 */
	static int loginState = 1413406721;
	static final int LOGIN_STATE_168 = 168;
	static final int LOGIN_STATE_174 = 174;
	static final int LOGIN_STATE_183 = 183;
	static final int LOGIN_STATE_185 = 185;
	/**
	 * Number of reconnect attempts made during the current login.
	 */
	static int retryCount = 0;
	static final int LOGIN_STATE_195 = 195;
	static final int LOGIN_STATE_204 = 204;
	static final int LOGIN_STATE_216 = 216;
	static final int LOGIN_STATE_222 = 222;
	static final int LOGIN_STATE_270 = 270;
	/**
	 * Selects the lobby (185) or game (270) login flow.
	 */
	static int mode;
	/**
	 * Written by the setLastRequest methods according to mode: A is scaled by -1041481673 and read
	 * through -1560840825, B is scaled by -2128077523 and read through -196265307.
	 * updateLoginState stops the idle counter while A reads 49 or 52 in lobby mode, or while B
	 * reads 42 in game mode.
	 */
	public static int lastRequestA = 2082963346;
	public static int lastRequestB = -38812250;
	static boolean members = false;
	static final int LOGIN_STATE_231 = 231;
	static final int LOGIN_STATE_248 = 248;
	static final int LOGIN_STATE_251 = 251;
	public static int lastRequestC = -1138412142;
	public static int lastRequestD = 1816982609;
	public static int lastRequestE = 1711859479;
	/**
	 * Filled from the byte that state 122 reads just before it fails. prepareLogin zeroes it
	 * outside lobby mode.
	 */
	public static int lastStatus = 0;
	/**
	 * Payload length read by state 142, scaled by 1020094221 on write and 184664005 on read. State
	 * 155 waits until that many bytes are available.
	 */
	static int pendingLength;
	/**
	 * Set from the first byte that state 195 reads for status 29 or 45. prepareLogin restores the
	 * initializer outside lobby mode.
	 */
	public static int retryDelay = -602140663;
	/**
	 * Big-endian 16-bit value read in state 216.
	 */
	public static int lastWord = 0;
	/**
	 * Four-byte big-endian value read in state 248 just before the login fails with slot 53.
	 */
	public static int statusCode = 0;
	static final int LOGIN_STATE_261 = 261;
	/**
	 * When true, prepareLogin keeps worldId and accepts empty credentials. Result 35 in state 95
	 * may also turn members on and reconnect.
	 */
	static boolean pendingLogin = false;
	/**
	 * Read through -6260097417776852257L and compared with -1 throughout. That comparison decides
	 * whether the username or the token is sent, and whether the rsaEncrypt block is seeded from a
	 * username hash or from the token itself.
	 */
	static long sessionToken = 7885976953957242593L;
	/**
	 * Replaced by the value from state 71 or from a saved session. buildLoginPacket writes it into
	 * the rsaEncrypt block.
	 */
	static long sessionSecret = 0L;
	/**
	 * Read through -340039313 and compared with -1. Anything else sends canStartLogin and
	 * canLoginNow down the world route instead of the credential route.
	 */
	static int worldId = -2130056591;
	/**
	 * The packet builders write the password inside the rsaEncrypt block. State 80 writes the
	 * username after that block, and only when the token reads -1.
	 */
	public static String username = "";
	public static String password = "";
	/**
	 * Every state reads from and writes to this connection. The login starters set it to
	 * client.connection or client.lobbyConnection, and it must be set before prepareLogin runs,
	 * because prepareLogin dereferences it.
	 */
	static PacketSender loginConnection;
	/**
	 * This class only writes these two fields. Each request and queue method stores them just
	 * before it switches client state.
	 */
	static String queuedText = "";
	static boolean queuedFlag = true;
	/**
	 * When set, result 2 in state 95 clears it and sends the attempt back to the prepareLogin
	 * value instead of moving on.
	 */
	static boolean replyPending = false;
	/**
	 * Grows on each updateLoginState call that passes the counting conditions. It is zeroed by
	 * prepareLogin and by each reconnect here, not when a state advances, so the timeout limit
	 * spans a whole attempt.
	 */
	static int idleCounter = 0;
	/**
	 * Big-endian 16-bit value taken from bytes 1 and 2 of the status-45 data in state 195.
	 */
	public static int sessionStamp = -1527914409;
	/**
	 * Shared by the createHandshake methods for the four key seeds. The 9.9999999E7 factor with
	 * the int cast keeps each seed between 0 and 99,999,998.
	 */
	private static final SecureRandom SEED_RANDOM = new SecureRandom();

	/**
	 * Records the login parameters and arms the state machine. It returns false without touching
	 * loginConnection or loginState when credentials are needed but one is empty. On success it
	 * resets the state, the idle count and the retry count so that updateLoginState starts a fresh
	 * attempt.
	 */
	static boolean prepareLogin(boolean members1, boolean pendingLogin1, String username1, String password1,
			long sessionToken1) {
		LoginManager.members = members1;
		// A non-pending login forgets the chosen world. A pending login keeps it, and result 35 in
		// state 95 depends on that, because it checks worldId together with pendingLogin.
		if (!pendingLogin1) {
			worldId = -2130056591;
		}
		LoginManager.pendingLogin = pendingLogin1;
		LoginManager.username = username1;
		LoginManager.password = password1;
		// Passing -1 stores 7885976953957242593L, which is the value the initializer and
		// resetLoginFields write.
		LoginManager.sessionToken = sessionToken1 * -7885976953957242593L;
		// Empty credentials fail at once with save slot 3, but only for a non-pending login. A
		// pending login may carry the empty strings that the token starters pass.
		if (!LoginManager.pendingLogin && (username.equals("") || password.equals(""))) {
			SaveState.setSlotIndex(3, (byte) 34);
			LoginScreen.onLoginFailed((byte) 60);
			return false;
		}
		// The lobby flow keeps lastStatus, retryDelay and sessionStamp from earlier replies. Every
		// other mode value resets them to their initializers.
		if (LOGIN_STATE_185 != mode * -421079407) {
			lastStatus = 0;
			retryDelay = -602140663;
			sessionStamp = -1527914409;
		}
		// loginConnection must already be assigned here, which is why the starters set it before
		// they call ScriptOpcodes.login.
		loginConnection.active = false;
		SaveState.setSlotIndex(-3, (byte) 23);
		// Each reconnect in updateLoginState writes this same value, so a fresh login and a retry
		// enter the state machine at the same step.
		LoginManager.loginState = 1194418189;
		idleCounter = 0;
		retryCount = 0;
		return true;
	}

	/**
	 * Clears per-session client state. It closes the lobby connection, drops players, entities,
	 * open interfaces and shared tables, and re-randomizes the camera offsets. Unlike
	 * resetSessionState, it leaves loginConnection alone.
	 */
	static void resetClient() {
		// The BufferedStreamWriter reset runs only while gameState reads 0 through 2088456883.
		if (0 == client.gameState * 2088456883) {
			BufferedStreamWriter.resetClient(-900682037);
		}
		client.lobbyConnection.closeStream((byte) -100);
		MapLoader.reset((byte) 2);
		NodeTable.debugEnabled = true;
		ViewportReset.reset(-2138245562);
		// Clears every hint arrow slot, whatever the array length is.
		for (int index = 0; index < client.hintArrows.length; index++) {
			client.hintArrows[index] = null;
		}
		client.sceneReady = false;
		// The camera offsets get small random values before scaling: this one lies between -50 and
		// 49, and the next ones between -55 and 54, -40 and 39, -60 and 59, and -20 and 9.
		client.cameraJitterX = ((int) (Math.random() * 100.0) - 50) * 357718675;
		client.cameraJitterY = ((int) (Math.random() * 110.0) - 55) * 151267397;
		client.cameraJitterZ = ((int) (Math.random() * 80.0) - 40) * 712256893;
		client.yawOffset = ((int) (Math.random() * 120.0) - 60) * -1982886341;
		client.minimapZoom = ((int) (Math.random() * 30.0) - 20) * 929201957;
		// The subtraction binds before the mask, so a raw value between -80 and 79 is cut to 14
		// bits. For example -1 becomes 16383, -80 becomes 16304, and 0 to 79 stay as they are.
		client.cameraYaw = (int) (Math.random() * 160.0) - 80 & 0x3fff;
		ScriptState.resetAll((byte) 66);
		// Clears all 2048 player slots, the same fixed count that resetSessionState uses.
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		client.playerCount = 0;
		client.npcNodeCount = 0;
		client.projectiles.clear((byte) -35);
		client.spotAnims.clear(911797315);
		client.groundItems.clearAll((byte) -6);
		client.pendingSpawns.clear((byte) -80);
		client.soundEffects.clear((byte) -60);
		LocationObject.activeLocations = new CacheStore();
		LocationObject.pendingLocations = new CacheStore();
		EntryTable.targetX = 0;
		ViewTable.offset = 0;
		NpcDefinition.groupCounterB = 0;
		PageState.tickDelta = 0;
		EffectVariant04.speedScale = 0;
		DisplayHost.lookX = 0;
		FileUtil.lookZ = 0;
		Counts.pending = 0;
		Build.turnSpeed = 0;
		HostPinger.unusedCounter = 0;
		// Runs only when a root interface is set, that is, when it does not read -1 through
		// -498080891.
		if (-1 != -498080891 * client.rootInterface) {
			Renderer2.clearFlagAt(-498080891 * client.rootInterface, (byte) -17);
		}
		// Walks the open interfaces and calls updateWidgetTree with true, false on each one. When
		// the current node is no longer linked, the walk restarts from the first node instead of
		// following a stale link. It stops when the table has no first node or nextNode returns
		// null.
		for (ChatLog widget = (ChatLog) client.openInterfaces.firstNodeAt(
				-327856744); widget != null; widget = (ChatLog) client.openInterfaces.nextNode(-364290277)) {
			if (!widget.isLinked((byte) 115)) {
				widget = (ChatLog) client.openInterfaces.firstNodeAt(-936833772);
				if (widget == null) {
					break;
				}
			}
			WidgetHelper.updateWidgetTree(widget, true, false, 2021172677);
		}
		// The root interface and the table are replaced after the walk, so the walk runs over the
		// old table.
		client.rootInterface = 1263493811;
		client.openInterfaces = new NodeHashTable(8);
		ScriptOps6.initStaticArrays((short) -7843);
		client.focusedWidget = null;
		// Clears the eight player menu options, with priority off and index -1.
		for (int index = 0; index < 8; index++) {
			client.playerOptions[index] = null;
			client.playerOptionsPriority[index] = false;
			client.playerOptionIndices[index] = -1;
		}
		SceneRenderer.flushStore(18463336);
		client.fullRedraw = true;
		// Marks all 100 widget dirty flags at once.
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		// Fills six slots with fresh ObjectDefinition3 instances.
		for (int index = 0; index < 6; index++) {
			client.slotDefinitions[index] = new ObjectDefinition3();
		}
		client.scene.getEnvironment(803469394).requestReset(-1266656814);
		client.refreshPending = true;
		// One 256-entry array goes to four statics, so a write through any of them shows up in all
		// of them.
		short[] shorts = new short[256];
		SpriteSpec.recolorTable = shorts;
		LocType.colorTable = shorts;
		TextureLighting.shadeTable = shorts;
		AnimationEntry.scratchShorts = shorts;
		// The status text is fetched again from Strings.statusText with EffectBase.sharedCache.
		LocalizedText.current = Strings.statusText.get(EffectBase.sharedCache, 1605733067);
		CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView,
				CachePersistence.preferences.shadows.getModeValue(-522888334), 488755130);
		// loginCounter is zeroed here, and state 80 sends it in both login packets.
		client.loginCounter = 0;
		ObjectDefinition.resetStatics((byte) 56);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
	}

	/**
	 * Picks a login route in fixed priority: a saved session first, then a chosen world, then the
	 * stored credentials. It returns the boolean of the route it picked.
	 */
	static boolean canStartLogin() {
		if (null != client.savedSession) {
			return loginWithSession();
		}
		if (-340039313 * worldId != -1) {
			// This route is taken whenever a world is chosen, even if username and password are
			// also set.
			return SteeringVector.checkLoginReady(-118351060);
		}
		return ItemSync.loginWithCredentials(LoginManager.username, LoginManager.password, -1796211878);
	}

	/**
	 * Resets the login connection's buffers and packet history, drops players and NPC animations,
	 * and moves the client to state 6. State 204 in updateLoginState calls it after reading the
	 * reply and before it decodes the local player.
	 */
	static void resetSessionState() {
		loginConnection.resetBuffers((byte) 53);
		loginConnection.pool.position = 0;
		loginConnection.currentPacket = null;
		loginConnection.lastPacket = null;
		loginConnection.secondLastPacket = null;
		loginConnection.thirdLastPacket = null;
		// packetSize and idleCycles start from zero for the next packet.
		loginConnection.packetSize = 0;
		loginConnection.idleCycles = 0;
		client.pendingPacketCount = 0;
		ObjectDefinition.resetStatics((byte) 121);
		NodeCache2.clearNpcDefinitionCaches(1607920359);
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		// Visits only the first npcNodeCount entries, read through -969970667. Each npcs entry in
		// that range is dereferenced, but its value may be null and is skipped.
		for (int index = 0; index < -969970667 * client.npcNodeCount; index++) {
			Actor actor = (Actor) client.npcs[index].value;
			if (null != actor) {
				actor.animationId = 1672166491;
			}
		}
		SceneRenderer.flushStore(-1566824246);
		ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 37), 1739972202);
		// Client state 6 is entered before the widget flags and the ClientResetHandler call below.
		ClientController.setClientState(6, (byte) 80);
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		// Gets loginConnection, so the reset handler works on the connection that has just logged
		// in.
		ClientResetHandler.handleReset(loginConnection, (byte) -128);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
		EffectBase.resetClientFields(265946358);
		// LoginData.current is emptied last, after the rest of the reset.
		LoginData.current.clear(2053098721);
	}

	/**
	 * Clears the session token, secret and world id.
	 */
	static final void resetLoginFields() {
		// These are the three field initializers, so later route checks behave as they did at
		// startup.
		LoginManager.sessionToken = 7885976953957242593L;
		LoginManager.sessionSecret = 0L;
		LoginManager.worldId = -2130056591;
	}

	/**
	 * Clears the session token, secret and world id.
	 */
	static final void resetSessionIds() {
		// Writes the same three values as resetLoginFields.
		LoginManager.sessionToken = 7885976953957242593L;
		LoginManager.sessionSecret = 0L;
		LoginManager.worldId = -2130056591;
	}

	/**
	 * Closes the login connection and resets the login UI while a login is running.
	 */
	public static final void disconnectIfActive() {
		// Uses the same test as isBusy. When no login is running, nothing is closed and
		// onLoginFailed is not called.
		if (-272556031 * loginState != 1) {
			// Closes the stream before the UI reset and the failure callback run.
			loginConnection.closeStream((byte) -81);
			LoginUi.reset((byte) -107);
			LoginScreen.onLoginFailed((byte) -18);
		}
	}

	/**
	 * Closes the login connection and resets the login UI while a login is running.
	 */
	public static final void disconnectIfActiveSafe() {
		// Same condition and order as disconnectIfActive; only the tag arguments differ.
		if (-272556031 * loginState != 1) {
			loginConnection.closeStream((byte) 2);
			LoginUi.reset((byte) -15);
			LoginScreen.onLoginFailed((byte) -55);
		}
	}

	/**
	 * Returns true while a login is in progress.
	 */
	public static final boolean isBusy() {
		// Read through -272556031. ignoreErrors, isLoginActive and both disconnect methods use the
		// same test.
		return 1 != -272556031 * loginState;
	}

	/**
	 * Returns true while a login is in progress.
	 */
	public static final boolean ignoreErrors() {
		// Returns exactly what isBusy returns.
		return 1 != -272556031 * loginState;
	}

	/**
	 * Stores the text and switches to client state 15 when in state 16 and no dialog is open.
	 */
	public static void queueDialog(String queuedText1, boolean queuedFlag1) {
		// Both checks must pass. Otherwise the text and flag are not stored and the client state
		// stays as it is.
		if (16 != 2088456883 * client.gameState) {
			return;
		}
		if (DialogState.isOpen((byte) -23) || PromptHandler.isShowing((byte) 1)) {
			return;
		}
		// The text is stored before the switch to state 15.
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(15, (byte) 67);
	}

	/**
	 * Leaves the idle state (105) and continues the login.
	 */
	public static void resumeFromIdle() {
		// In any other state the call has no effect.
		if (-272556031 * loginState != 105) {
			return;
		}
		// Only loginState changes; idleCounter and retryCount keep their current values.
		loginState = -2025643921;
	}

	/**
	 * Starts a game login with the stored session token.
	 */
	static boolean loginAnonymous() {
		// Uses client.connection. The first argument to ScriptOpcodes.login is true exactly when
		// the stored token reads -1. The token is passed as read, together with empty credentials.
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		return ScriptOpcodes.login(-1L == sessionToken * -6260097417776852257L, true, "", "",
				sessionToken * -6260097417776852257L);
	}

	/**
	 * Same as {@link #resumeFromIdle()}.
	 */
	public static void resumeFromIdleB() {
		if (-272556031 * loginState != 105) {
			return;
		}
		// The same single write as resumeFromIdle.
		loginState = -2025643921;
	}

	/**
	 * Stores the credentials and switches to client state 18.
	 */
	public static void requestLoginWithTextAlt(String username1, String password1, String queuedText1,
			boolean queuedFlag1) {
		// A username longer than 320 characters, or a call that LoginGate.canRequest refuses,
		// returns without changing anything.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 69)) {
			return;
		}
		// PersistentLruCache is reset before the credentials are stored.
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		// No connection is closed here, unlike the B to E variants, which close the lobby
		// connection and enter state 12.
		ClientController.setClientState(18, (byte) 79);
	}

	/**
	 * Stores the credentials and switches to client state 18.
	 */
	public static void requestLoginWithText(String username1, String password1, String queuedText1,
			boolean queuedFlag1) {
		// A username over 320 characters is refused before the gate is consulted.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 86)) {
			return;
		}
		// Same order as requestLoginWithTextAlt: cache reset first, then credentials, then text.
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		// Client state 18, the same target as requestLoginWithTextAlt.
		ClientController.setClientState(18, (byte) 72);
	}

	/**
	 * Clears the per-session client state (scene, players, interfaces, caches).
	 */
	static void resetClientAlt() {
		// The same sequence as resetClient, including the check for gameState 0.
		if (0 == client.gameState * 2088456883) {
			BufferedStreamWriter.resetClient(-900682037);
		}
		// Closes the lobby connection before any scene state is cleared.
		client.lobbyConnection.closeStream((byte) -24);
		MapLoader.reset((byte) 2);
		NodeTable.debugEnabled = true;
		ViewportReset.reset(-1093049434);
		for (int index = 0; index < client.hintArrows.length; index++) {
			client.hintArrows[index] = null;
		}
		client.sceneReady = false;
		client.cameraJitterX = ((int) (Math.random() * 100.0) - 50) * 357718675;
		client.cameraJitterY = ((int) (Math.random() * 110.0) - 55) * 151267397;
		client.cameraJitterZ = ((int) (Math.random() * 80.0) - 40) * 712256893;
		client.yawOffset = ((int) (Math.random() * 120.0) - 60) * -1982886341;
		client.minimapZoom = ((int) (Math.random() * 30.0) - 20) * 929201957;
		// The same 14-bit yaw wrap as in resetClient.
		client.cameraYaw = (int) (Math.random() * 160.0) - 80 & 0x3fff;
		ScriptState.resetAll((byte) 125);
		// Clears all 2048 player slots.
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		client.playerCount = 0;
		client.npcNodeCount = 0;
		client.projectiles.clear((byte) 18);
		client.spotAnims.clear(911797315);
		client.groundItems.clearAll((byte) 24);
		client.pendingSpawns.clear((byte) -19);
		client.soundEffects.clear((byte) -5);
		LocationObject.activeLocations = new CacheStore();
		LocationObject.pendingLocations = new CacheStore();
		EntryTable.targetX = 0;
		ViewTable.offset = 0;
		NpcDefinition.groupCounterB = 0;
		PageState.tickDelta = 0;
		EffectVariant04.speedScale = 0;
		DisplayHost.lookX = 0;
		FileUtil.lookZ = 0;
		Counts.pending = 0;
		Build.turnSpeed = 0;
		HostPinger.unusedCounter = 0;
		if (-1 != -498080891 * client.rootInterface) {
			Renderer2.clearFlagAt(-498080891 * client.rootInterface, (byte) -67);
		}
		// The same restart-on-unlinked walk as in resetClient, run over the old table.
		for (ChatLog widget = (ChatLog) client.openInterfaces.firstNodeAt(
				822909755); widget != null; widget = (ChatLog) client.openInterfaces.nextNode(-382020748)) {
			if (!widget.isLinked((byte) 105)) {
				widget = (ChatLog) client.openInterfaces.firstNodeAt(541268845);
				if (widget == null) {
					break;
				}
			}
			WidgetHelper.updateWidgetTree(widget, true, false, 2021172677);
		}
		// Replaced only after the walk.
		client.rootInterface = 1263493811;
		client.openInterfaces = new NodeHashTable(8);
		ScriptOps6.initStaticArrays((short) -14262);
		client.focusedWidget = null;
		for (int index = 0; index < 8; index++) {
			client.playerOptions[index] = null;
			client.playerOptionsPriority[index] = false;
			client.playerOptionIndices[index] = -1;
		}
		SceneRenderer.flushStore(651084271);
		client.fullRedraw = true;
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		for (int index = 0; index < 6; index++) {
			client.slotDefinitions[index] = new ObjectDefinition3();
		}
		client.scene.getEnvironment(-1873929476).requestReset(-1626600201);
		client.refreshPending = true;
		// A single array is shared by four statics, as in resetClient.
		short[] shorts = new short[256];
		SpriteSpec.recolorTable = shorts;
		LocType.colorTable = shorts;
		TextureLighting.shadeTable = shorts;
		AnimationEntry.scratchShorts = shorts;
		LocalizedText.current = Strings.statusText.get(EffectBase.sharedCache, 628279328);
		CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView,
				CachePersistence.preferences.shadows.getModeValue(-1126082694), 1459299279);
		client.loginCounter = 0;
		ObjectDefinition.resetStatics((byte) 47);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
	}

	/**
	 * Chooses a world for the next login and switches to client state 18. Choosing a different
	 * world discards the stored token. Nothing happens when LoginGate.canRequest refuses.
	 */
	public static void requestWorldLogin(int worldId1, String queuedText1, boolean queuedFlag1) {
		if (!LoginGate.canRequest((byte) 82)) {
			return;
		}
		// Compares the raw argument with the stored world read through -340039313. The same world
		// keeps the token; any other world resets it to its initializer.
		if (worldId1 != -340039313 * worldId) {
			sessionToken = 7885976953957242593L;
		}
		// Stored scaled by 2130056591, the write factor that matches the -340039313 read.
		worldId = 2130056591 * worldId1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		// The text and flag are stored before the switch to state 18.
		ClientController.setClientState(18, (byte) 120);
	}

	/**
	 * The same body as requestWorldLogin.
	 */
	public static void requestWorldLoginB(int worldId1, String queuedText1, boolean queuedFlag1) {
		if (!LoginGate.canRequest((byte) 89)) {
			return;
		}
		// A new world drops the token here too.
		if (worldId1 != -340039313 * worldId) {
			sessionToken = 7885976953957242593L;
		}
		worldId = 2130056591 * worldId1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(18, (byte) 49);
	}

	/**
	 * Same as requestLoginWithTextAlt, but it closes the lobby connection first and enters state
	 * 12. C, D, E and requestWorldLoginAltFive differ only in call-site tags.
	 */
	public static void requestLoginWithTextB(String username1, String password1, String queuedText1, boolean queuedFlag1) {
		// A username over 320 characters returns before the gate is asked.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 80)) {
			return;
		}
		// The lobby connection is closed after both checks pass and before any field changes.
		client.lobbyConnection.closeStream((byte) -11);
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(12, (byte) 121);
	}

	public static void requestLoginWithTextC(String username1, String password1, String queuedText1, boolean queuedFlag1) {
		// The same 320-character limit, checked before the gate.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 42)) {
			return;
		}
		// Closed only after both checks pass.
		client.lobbyConnection.closeStream((byte) -21);
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(12, (byte) 107);
	}

	public static void requestLoginWithTextD(String username1, String password1, String queuedText1, boolean queuedFlag1) {
		// The length check comes first, as in the other variants.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 96)) {
			return;
		}
		// Closed before the credentials are stored.
		client.lobbyConnection.closeStream((byte) -33);
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(12, (byte) 101);
	}

	public static void requestLoginWithTextE(String username1, String password1, String queuedText1, boolean queuedFlag1) {
		// A username over 320 characters returns without closing anything.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 65)) {
			return;
		}
		// Closed once the gate allows the request.
		client.lobbyConnection.closeStream((byte) -34);
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(12, (byte) 51);
	}

	public static void requestWorldLoginAltFive(String username1, String password1, String queuedText1, boolean queuedFlag1) {
		// Despite its name, it takes credentials rather than a world id and follows the
		// requestLoginWithTextB order.
		if (username1.length() > 320) {
			return;
		}
		if (!LoginGate.canRequest((byte) 50)) {
			return;
		}
		// The lobby connection is closed before the cache reset.
		client.lobbyConnection.closeStream((byte) -72);
		PersistentLruCache.resetState(-1660577326);
		LoginManager.username = username1;
		LoginManager.password = password1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(12, (byte) 50);
	}

	/**
	 * Same world selection as requestWorldLogin, but it closes the lobby connection and enters
	 * state 12 instead of 18.
	 */
	public static void requestWorldLoginWithId(int worldId1, String queuedText1, boolean queuedFlag1) {
		// A refused request leaves world, token and connection untouched.
		if (!LoginGate.canRequest((byte) 45)) {
			return;
		}
		// A change of world resets the token, just as in requestWorldLogin.
		if (worldId1 != -340039313 * worldId) {
			sessionToken = 7885976953957242593L;
		}
		worldId = 2130056591 * worldId1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		// Closed after the world and text are stored, whereas the text variants close before they
		// store anything.
		client.lobbyConnection.closeStream((byte) -119);
		ClientController.setClientState(12, (byte) 104);
	}

	/**
	 * Empty body; a call changes nothing.
	 */
	static void noopEventA(int i) {
	}

	/**
	 * Empty body; a call changes nothing.
	 */
	static void noopEventB(int i) {
	}

	/**
	 * Reads one byte from buffer and, only when it is 1, four more that are joined most
	 * significant first into an int. For example, 00 00 01 00 gives 256. The int is stored in
	 * SceneTiles.nodes under the account hash read through 1766102651848863017L, and nothing is
	 * written to buffer.
	 */
	static void writeFlags(PacketBuffer buffer) {
		if ((buffer.readUnsignedByte(-560465322) == 1 ? 1 : 0) != 0) {
			int action = 0;
			int value = buffer.readRawByte((byte) 0) << 24 | buffer.readRawByte((byte) 0) << 16
					| buffer.readRawByte((byte) 0) << 8 | buffer.readRawByte((byte) 0);
			SceneTiles.nodes.putAndSave(1766102651848863017L * LoginIdentity.accountHash, value, 970427661);
		}
	}

	/**
	 * The same test as isBusy.
	 */
	public static final boolean isLoginActive() {
		return 1 != -272556031 * loginState;
	}

	/**
	 * Same as {@link #resumeFromIdle()}.
	 */
	public static void resumeFromIdleC() {
		if (-272556031 * loginState != 105) {
			return;
		}
		// The same write as resumeFromIdle.
		loginState = -2025643921;
	}

	/**
	 * Starts a lobby login, taking token and secret from the saved session if one exists.
	 */
	static boolean loginWithSession() {
		// Lobby login. A saved session supplies token then secret, overriding the stored pair. A
		// token below zero, including the -1 "no token" marker, aborts with slot 35 and never
		// reaches LoginStarter.
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		if (client.savedSession != null) {
			// The saved session must hold two readLong6 values, the token first and then the
			// secret. The secret replaces sessionSecret even when the sign check below then
			// refuses the token.
			ByteBuffer2 buffer = new ByteBuffer2(client.savedSession);
			sessionToken = buffer.readLong6(-190477204) * -7885976953957242593L;
			sessionSecret = buffer.readLong6(417650497) * 1252374774029097105L;
		}
		if (sessionToken * -6260097417776852257L < 0L) {
			SaveState.setSlotIndex(35, (byte) 124);
			return false;
		}
		// Empty credentials; the token goes through as read.
		return ScriptOpcodes.login(false, true, "", "", sessionToken * -6260097417776852257L);
	}

	/**
	 * Same as {@link #loginWithSession()}.
	 */
	static boolean loginWithSessionB() {
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		if (client.savedSession != null) {
			// The saved session is decoded here exactly as in loginWithSession.
			ByteBuffer2 buffer = new ByteBuffer2(client.savedSession);
			sessionToken = buffer.readLong6(1443391393) * -7885976953957242593L;
			sessionSecret = buffer.readLong6(1058272887) * 1252374774029097105L;
		}
		// A token below zero stops here with slot 35 and returns false.
		if (sessionToken * -6260097417776852257L < 0L) {
			SaveState.setSlotIndex(35, (byte) 106);
			return false;
		}
		return ScriptOpcodes.login(false, true, "", "", sessionToken * -6260097417776852257L);
	}

	/**
	 * Starts a game login with explicit credentials.
	 */
	static boolean loginLobbyWithCredentials(String username1, String password1) {
		// Sets mode to the same value as loginAnonymous and uses client.connection.
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		// Passes -1 as the token and false twice, so ScriptOpcodes.login gets these credentials
		// instead of the stored fields.
		return ScriptOpcodes.login(false, false, username1, password1, -1L);
	}

	/**
	 * Starts a game login with the stored session token.
	 */
	static boolean loginLobbyWithToken() {
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		// The first argument is true exactly when the stored token reads -1.
		return ScriptOpcodes.login(-1L == sessionToken * -6260097417776852257L, true, "", "",
				sessionToken * -6260097417776852257L);
	}

	/**
	 * The Error is not a RuntimeException, so the catch never matches and every construction
	 * attempt throws; no instance can be made through this constructor.
	 */
	LoginManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.<init>(" + ')');
		}
	}

	/**
	 * Builds the key block with four random seeds.
	 */
	static ByteBuffer2 createHandshakeA() {
		// The buffer has 518 bytes of capacity, but only a leading byte and four ints are written
		// here.
		ByteBuffer2 buffer = new ByteBuffer2(518);
		// A new array replaces SessionKeys.seeds and drops any seeds from an earlier attempt.
		// States 50, 71 and 80 read this array.
		SessionKeys.seeds = new int[4];
		SessionKeys.seeds[0] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[1] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[2] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[3] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		// The leading byte 10 comes before the four seeds, which follow in index order.
		buffer.writeByte(10, (byte) -14);
		buffer.writeInt(SessionKeys.seeds[0], (byte) -81);
		buffer.writeInt(SessionKeys.seeds[1], (byte) 106);
		buffer.writeInt(SessionKeys.seeds[2], (byte) -93);
		buffer.writeInt(SessionKeys.seeds[3], (byte) 81);
		return buffer;
	}

	/**
	 * Same as {@link #createHandshakeA()}.
	 */
	static ByteBuffer2 createHandshakeB() {
		ByteBuffer2 buffer = new ByteBuffer2(518);
		// Replaces SessionKeys.seeds just as createHandshakeA does.
		SessionKeys.seeds = new int[4];
		SessionKeys.seeds[0] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[1] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[2] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[3] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		// The same byte 10 marker and seed order as createHandshakeA.
		buffer.writeByte(10, (byte) -9);
		buffer.writeInt(SessionKeys.seeds[0], (byte) 46);
		buffer.writeInt(SessionKeys.seeds[1], (byte) -88);
		buffer.writeInt(SessionKeys.seeds[2], (byte) -72);
		buffer.writeInt(SessionKeys.seeds[3], (byte) -98);
		return buffer;
	}

	/**
	 * Same as {@link #createHandshakeA()}.
	 */
	static ByteBuffer2 createHandshakeC() {
		ByteBuffer2 buffer = new ByteBuffer2(518);
		// A new seed array on every call, as in the A and B builders.
		SessionKeys.seeds = new int[4];
		SessionKeys.seeds[0] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[1] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[2] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		SessionKeys.seeds[3] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E7);
		// The layout is identical to the other two builders.
		buffer.writeByte(10, (byte) -79);
		buffer.writeInt(SessionKeys.seeds[0], (byte) 50);
		buffer.writeInt(SessionKeys.seeds[1], (byte) -57);
		buffer.writeInt(SessionKeys.seeds[2], (byte) -74);
		buffer.writeInt(SessionKeys.seeds[3], (byte) -123);
		return buffer;
	}

	/**
	 * Starts a lobby login with the stored session token.
	 */
	static boolean loginFresh() {
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		// Uses the lobby connection with the stored token; the first argument is true exactly when
		// the token reads -1.
		return ScriptOpcodes.login(-6260097417776852257L * sessionToken == -1L, true, "", "",
				-6260097417776852257L * sessionToken);
	}

	/**
	 * Builds the encrypted credentials block.
	 *
	 * <p>Without a session token the seed is a hash of the username, otherwise the token
	 * itself. The seed is stored in {@link LoginIdentity#accountHash}, then the password,
	 * session secret and machine id are written and the block is encrypted.</p>
	 */
	static ByteBuffer2 buildLoginPacket() {
		ByteBuffer2 buffer = GameTimer.newLoginBuffer(1040608032);
		long seed;
		// The comparison is made on the decoded token, read through -6260097417776852257L.
		if (-6260097417776852257L * sessionToken == -1L) {
			seed = TextEncoder.hashName(username, (byte) -128);
		} else {
			seed = sessionToken * -6260097417776852257L;
		}

		// accountHash is stored scaled by 4061873634424078105L. It replaces the world-id value
		// that a members handshake in state 13 wrote there.
		LoginIdentity.accountHash = seed * 4061873634424078105L;
		TileFlagData.decodeMode(buffer, seed);
		buffer.writeString(password, 341560924);
		buffer.writeLong8(sessionSecret * -9208174897664317327L);
		buffer.writeLong8(2165178425071632473L * client.uid);
		// Encryption runs after every field is written, so password, secret and uid all lie inside
		// the encrypted block. State 80 copies the block unchanged and starts its own encryption
		// range after it.
		buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 1874361109);
		return buffer;
	}

	/**
	 * Same as {@link #buildLoginPacket()}.
	 */
	static ByteBuffer2 buildLoginPacketAlt() {
		ByteBuffer2 buffer = GameTimer.newLoginBuffer(1394961057);
		long seed;
		// The same seed choice as buildLoginPacket: the username hash only when the token reads
		// -1.
		if (-6260097417776852257L * sessionToken == -1L) {
			seed = TextEncoder.hashName(username, (byte) -110);
		} else {
			seed = sessionToken * -6260097417776852257L;
		}

		// Overwrites LoginIdentity.accountHash just as buildLoginPacket does; whichever builder
		// runs last sets it.
		LoginIdentity.accountHash = seed * 4061873634424078105L;
		TileFlagData.decodeMode(buffer, seed);
		buffer.writeString(password, 341560924);
		buffer.writeLong8(sessionSecret * -9208174897664317327L);
		buffer.writeLong8(2165178425071632473L * client.uid);
		// rsaEncrypt again runs only after all fields are written.
		buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, -938521947);
		return buffer;
	}

	/**
	 * Starts a login with the saved session, the selected world or the stored credentials.
	 */
	static boolean canLoginNow() {
		if (null != client.savedSession) {
			return loginWithSessionB();
		}
		// The route order matches canStartLogin, but the world route calls loginFresh here instead
		// of SteeringVector.checkLoginReady.
		if (-1 != -340039313 * worldId) {
			return loginFresh();
		}
		// Reached only when there is no saved session and worldId reads -1.
		return ItemSync.loginWithCredentials(username, password, -2103387140);
	}

	/**
	 * Starts a game login with the stored session token.
	 */
	static boolean loginWithTextLegacy() {
		LoginManager.mode = 1480966958;
		LoginManager.loginConnection = client.connection;
		// The same body as loginAnonymous and loginLobbyWithToken.
		return ScriptOpcodes.login(-1L == sessionToken * -6260097417776852257L, true, "", "",
				sessionToken * -6260097417776852257L);
	}

	/**
	 * Starts a lobby login with the stored session token.
	 */
	static boolean loginPending() {
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		// The same body as loginFresh.
		return ScriptOpcodes.login(-6260097417776852257L * sessionToken == -1L, true, "", "",
				-6260097417776852257L * sessionToken);
	}

	/**
	 * Stores the value in {@link #lastRequestA} in lobby mode or {@link #lastRequestB} in game mode.
	 */
	static void setLastRequestA(int value) {
		// Any mode other than 185 or 270 leaves both fields unchanged.
		if (mode * -421079407 == LOGIN_STATE_185) {
			lastRequestA = value * -1041481673;
		} else if (270 == mode * -421079407) {
			lastRequestB = -2128077523 * value;
		}
	}

	/**
	 * Stores the login parameters and starts the handshake.
	 */
	static boolean prepareLoginAlt(boolean members1, boolean pendingLogin1, String username1, String password1,
			long sessionToken1) {
		// The same steps as prepareLogin, in the same order.
		members = members1;
		if (!pendingLogin1) {
			// A non-pending login drops the chosen world here as well.
			worldId = -2130056591;
		}
		LoginManager.pendingLogin = pendingLogin1;
		LoginManager.username = username1;
		LoginManager.password = password1;
		LoginManager.sessionToken = sessionToken1 * -7885976953957242593L;
		// Only a non-pending login with an empty username or password fails here, with slot 3 and
		// a false return.
		if (!LoginManager.pendingLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
			SaveState.setSlotIndex(3, (byte) 74);
			LoginScreen.onLoginFailed((byte) -13);
			return false;
		}
		// The lobby mode keeps the earlier reply status fields.
		if (LOGIN_STATE_185 != mode * -421079407) {
			lastStatus = 0;
			retryDelay = -602140663;
			sessionStamp = -1527914409;
		}
		// loginConnection must already be assigned.
		loginConnection.active = false;
		SaveState.setSlotIndex(-3, (byte) 78);
		LoginManager.loginState = 1194418189;
		idleCounter = 0;
		retryCount = 0;
		return true;
	}

	/**
	 * Lobby login using explicit credentials.
	 */
	static boolean awaitingReply(String username1, String password1) {
		LoginManager.mode = -814601303;
		LoginManager.loginConnection = client.lobbyConnection;
		// Despite its name, it starts a lobby login and returns ScriptOpcodes.login's result.
		return ScriptOpcodes.login(false, false, username1, password1, -1L);
	}

	/**
	 * Advances the login state machine by one step.
	 *
	 * <p>Each state waits until the expected number of bytes is available, reads it and
	 * moves to the next state; timeouts and I/O errors reconnect up to three times.</p>
	 */
	static final void updateLoginState() {
		// State 1 and the idle state 105 do no work, not even timeout counting, until
		// resumeFromIdle or a new login changes loginState.
		if (-272556031 * loginState == LOGIN_STATE_1 || LOGIN_STATE_105 == loginState * -272556031) {
			return;
		}
		// The state blocks below are tested in source order. A block that finishes without return
		// leaves its new state to the later blocks, so with enough buffered bytes several steps
		// complete in one call. A block that returns defers the rest to the next call, and a block
		// still waiting for bytes returns with the state unchanged.
		try {
			// The limit is compared with idleCounter read through -565194525. It is 500 on the
			// first attempt before state 95, 2000 after a reconnect or from state 95 on, and 6000
			// for members from state 61 on. A first attempt waiting in state 30 therefore gets
			// 500, and the same wait after one reconnect gets 2000.
			int timeout;
			if (0 == -1591851169 * retryCount && -272556031 * loginState < LOGIN_STATE_95) {
				timeout = 500;
			} else {
				timeout = 2000;
			}

			if (members && -272556031 * loginState >= LOGIN_STATE_61) {
				timeout = 6000;
			}
			// The counter grows in game mode unless the state is 216 or lastRequestB reads 42. In
			// lobby mode it grows unless lastRequestA reads 49 or 52. For any other mode value it
			// never grows, so no timeout can fire.
			if (-421079407 * mode == 270 && LOGIN_STATE_216 != -272556031 * loginState
					&& lastRequestB * -196265307 != 42
					|| -421079407 * mode == LOGIN_STATE_185 && 49 != lastRequestA * -1560840825
							&& 52 != -1560840825 * lastRequestA) {
				idleCounter += 1635775691;
			}

			// A timeout closes the stream. After three reconnects the login fails with slot -5.
			// Otherwise ColourSource.cachedSprite in game mode, or EntryTable2.cursor in any other
			// mode, switches port, and the attempt restarts from the prepareLogin value. No return
			// follows a reconnect, so the checks below already see the new state in this call.
			if (idleCounter * -565194525 > timeout) {
				loginConnection.closeStream((byte) -34);
				if (retryCount * -1591851169 >= 3) {
					LoginManager.loginState = 1413406721;
					SaveState.setSlotIndex(-5, (byte) 50);
					LoginScreen.onLoginFailed((byte) -17);
					return;
				}
				if (-421079407 * mode == 270) {
					ColourSource.cachedSprite.switchPort(948193301);
				} else {
					EntryTable2.cursor.switchPort(1456791994);
				}
				idleCounter = 0;
				retryCount += 524932255;
				LoginManager.loginState = 1194418189;
			}
			// Opens the socket to the endpoint that matches the mode, passing 15000 to
			// ConnectionOpener.open. It then sends the first packet: a bare INIT_HANDSHAKE opcode,
			// or for members a SESSION_HANDSHAKE with a length-prefixed body.
			if (-272556031 * loginState == LOGIN_STATE_13) {
				if (-421079407 * mode == 270) {
					loginConnection.connect(ConnectionOpener.open(ColourSource.cachedSprite.getAddress(1676390040), 15000,
							(byte) 79), ColourSource.cachedSprite.text, 1410541286);
				} else {
					loginConnection.connect(ConnectionOpener.open(EntryTable2.cursor.getAddress(1427240402), 15000,
							(byte) 70), EntryTable2.cursor.text, 1410541286);
				}
				loginConnection.resetBuffers((byte) 20);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				if (members) {
					packet.buffer.writeByte(AreaType.SESSION_HANDSHAKE.opcode * 71756493, (byte) -117);
					// A placeholder short for the body length. index marks where the body starts,
					// so that writeShortBack can later be given the body size.
					packet.buffer.writeShort(0, -1208734412);
					int index = packet.buffer.position * 1704009187;
					packet.buffer.writeInt(811, (byte) -17);
					packet.buffer.writeInt(1, (byte) 10);
					if (270 == -421079407 * mode) {
						// Only game mode adds this byte, which is 1 when gameState reads 3.
						packet.buffer.writeByte(client.gameState * 2088456883 == 3 ? 1 : 0, (byte) -59);
					}

					// The inner block holds world id, cache id, sub build, five random ints, uid,
					// context id and a random byte. It goes through rsaEncrypt as a whole and is
					// then appended to the packet.
					ByteBuffer2 buffer = GameTimer.newLoginBuffer(1132608514);
					TileFlagData.decodeMode(buffer, worldId * -340039313);
					// accountHash is set from the world id here. buildLoginPacket replaces it
					// later with its own seed.
					LoginIdentity.accountHash = (worldId * -340039313) * 4061873634424078105L;
					buffer.writeByte(-340039313 * worldId, (byte) -22);
					buffer.writeByte(EffectBase.sharedCache.getId(419425031), (byte) -48);
					buffer.writeInt(client.subBuild * -318709061, (byte) 75);
					for (int index2 = 0; index2 < 5; index2++) {
						buffer.writeInt((int) (Math.random() * 9.9999999E7), (byte) 98);
					}
					buffer.writeLong8(2165178425071632473L * client.uid);
					buffer.writeByte(628992423 * client.context.id, (byte) -113);
					buffer.writeByte((int) (Math.random() * 9.9999999E7), (byte) -36);
					buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 43761774);
					packet.buffer.writeBytes(buffer.data, 0, 1704009187 * buffer.position, -344890075);
					// The size passed is position minus index; for example, index 3 and position
					// 143 give 140.
					packet.buffer.writeShortBack(1704009187 * packet.buffer.position - index, (byte) 74);
				} else {
					packet.buffer.writeByte(AreaType.INIT_HANDSHAKE.opcode * 71756493, (byte) -60);
				}
				// The packet is queued and flushed at once, so it goes out before the wait for the
				// reply byte begins.
				loginConnection.enqueue(packet, (short) 12816);
				loginConnection.flush((short) 22146);
				loginState = -547471330;
			}
			// Waits for one reply byte. Any nonzero value ends the login and is passed to
			// LoginErrors.reset and used as the save slot. Zero sends members on to the
			// key-exchange reads, and sends others straight to the value that state 71 also ends
			// with.
			if (30 == -272556031 * loginState) {
				if (!loginConnection.getStream(-1902286393).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(921223512).read(loginConnection.pool.data, 0, 1, 980159985);
				loginConnection.pool.position = 0;
				int result = loginConnection.pool.readUnsignedByte(-305807964);
				if (0 != result) {
					loginState = 1413406721;
					LoginErrors.reset(result, 192038522);
					SaveState.setSlotIndex(result, (byte) 120);
					loginConnection.closeStream((byte) -43);
					LoginScreen.onLoginFailed((byte) 44);
					return;
				}
				loginConnection.pool.position = 0;
				if (members) {
					loginState = 2060353580;
				} else {
					loginState = 1403387984;
				}
			}

			// The two-byte size of the next encrypted block is parked in pool.position, scaled by
			// 229576651. State 50 reads it back through 1704009187 as the number of bytes to wait
			// for.
			if (44 == loginState * -272556031) {
				if (!loginConnection.getStream(1794092835).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1343502395).read(loginConnection.pool.data, 0, 2, 1886942476);
				loginConnection.pool.position = 0;
				loginConnection.pool.position = loginConnection.pool.readUnsignedShort((byte) -45) * 229576651;
				loginState = 1950859314;
			}
			// Reads the block sized in state 44, decrypts it with xteaDecryptAll using
			// SessionKeys.seeds, and passes the string it holds to PaintableElement.openUrl. The
			// seeds must already be set at this point.
			if (-272556031 * loginState == LOGIN_STATE_50) {
				if (!loginConnection.getStream(-1073755406).available(loginConnection.pool.position * 1704009187,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(442376927).read(loginConnection.pool.data, 0,
						1704009187 * loginConnection.pool.position, 952876296);
				// Decryption runs on the bytes just read, before position is zeroed for
				// readString.
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				String text = loginConnection.pool.readString(-141775864);
				loginConnection.pool.position = 0;
				PaintableElement.openUrl(text, true, EffectBase.sharedCache.getCode(-166910236), client.appletHost, (byte) -7);
				loginState = 318464061;
			}
			// Reads one byte per call and moves on only when it is 1. Any other byte is dropped,
			// the next call reads a new one, and the idle counter keeps running meanwhile.
			if (LOGIN_STATE_61 == -272556031 * loginState) {
				if (!loginConnection.getStream(-448971999).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1021067749).read(loginConnection.pool.data, 0, 1, 512536146);
				if (1 == (loginConnection.pool.data[0] & 0xFF)) {
					loginState = 1567629383;
				}
			}
			// Sixteen encrypted bytes give a new token and secret, which replace the stored pair
			// that buildLoginPacket and state 80 use next.
			if (-272556031 * loginState == LOGIN_STATE_71) {
				if (!loginConnection.getStream(1841573155).available(16, -1696374531)) {
					return;
				}
				loginConnection.getStream(-2052082564).read(loginConnection.pool.data, 0, 16, 514920153);
				// Position is set to a scaled value before xteaDecryptAll runs, and reset to 0
				// afterwards for the two readLong6 calls.
				loginConnection.pool.position = -621740880;
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				sessionToken = loginConnection.pool.readLong6(594008080) * -7885976953957242593L;
				sessionSecret = loginConnection.pool.readLong6(1723347773) * 1252374774029097105L;
				loginState = 1403387984;
			}
			// Builds and sends the main login packet. Game mode sends GAME_LOGIN, or
			// RECONNECT_LOGIN for members; any other mode sends LOBBY_LOGIN or RECONNECT_LOGIN.
			// Only non-members add the two ints, the buildLoginPacket block and the username or
			// token; the client details after that are written in both cases.
			if (loginState * -272556031 == LOGIN_STATE_80) {
				loginConnection.pool.position = 0;
				// Position is zeroed and the buffers reset first, because states 44 and 50 used
				// position to hold a length.
				loginConnection.resetBuffers((byte) 8);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				PacketBuffer buffer = packet.buffer;
				if (-421079407 * mode == 270) {
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -35);
					} else {
						buffer.writeByte(AreaType.GAME_LOGIN.opcode * 71756493, (byte) -35);
					}
					buffer.writeShort(0, -1320799736);
					// index marks the body start for the final size, and index2 marks where
					// encryption starts. For members both stay at the body start, so the whole
					// body is encrypted. For non-members index2 moves past the rsaEncrypt block,
					// which keeps that block out of the range.
					index = buffer.position * 1704009187;
					int index2 = 1704009187 * buffer.position;
					if (!members) {
						buffer.writeInt(811, (byte) 10);
						buffer.writeInt(1, (byte) -75);
						// 1 when gameState reads 3, as in the members handshake.
						buffer.writeByte(3 == 2088456883 * client.gameState ? 1 : 0, (byte) -20);
						int index3 = 1704009187 * buffer.position;
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, -1110254229);
						index2 = buffer.position * 1704009187;
						// A flag byte of 1 means the username string follows, and 0 means the
						// token long follows.
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -23);
						if (-1L == sessionToken * -6260097417776852257L) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -127);
					// LoaderState.baseOffset and ScriptOpcodes.sessionCount each go out as a
					// short.
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -1197994719);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1609966110);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -96);
					UpdateRecord.writeRandomSeed(buffer, (byte) -12);
					buffer.writeString(client.clientToken, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) 71);
					// The preferences go out with a one-byte length prefix taken from the
					// serialized buffer's position.
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -17);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 289909983);
					client.refreshPending = true;
					// MachineInfo is written into a buffer sized by getSize, and the whole backing
					// array is copied, not just the part up to its position.
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -32000));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, 1705943562);
					buffer.writeInt(client.loginCounter * -583561895, (byte) -38);
					buffer.writeInt(client.affiliateId * 2066768515, (byte) -61);
					buffer.writeInt(-1590297125 * client.campaignId, (byte) 5);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					// A presence byte of 0 or 1, followed by the string only when additionalInfo
					// is set.
					buffer.writeByte(client.additionalInfo == null ? 0 : 1, (byte) -27);
					if (null != client.additionalInfo) {
						buffer.writeString(client.additionalInfo, 341560924);
					}

					buffer.writeByte(client.highDetail ? 1 : 0, (byte) -70);
					buffer.writeByte(client.safeMode ? 1 : 0, (byte) -48);
					buffer.writeByte(1765990841 * AudioMixer2.outputFlags & 1, (byte) -60);
					buffer.writeInt(307103045 * client.settingsId, (byte) 70);
					buffer.writeString(client.settingsString, 341560924);
					// 0 when Session.current exists and its world matches
					// ColourSource.cachedSprite's world; otherwise 1, which includes the case of
					// no session at all.
					buffer.writeByte(null != Session.current
							&& -1413888621 * ColourSource.cachedSprite.worldId == -1413888621 * Session.current.worldId
									? 0
									: 1,
							(byte) -31);
					buffer.writeShort(EntryTable2.cursor.worldId * -1413888621, -1703143777);
					buffer.writeShort(EntryTable2.header.worldId * -1413888621, -2127471697);
					OuterCodec.registerDefaults(buffer, (byte) -55);
					// Encryption runs over the range from index2 to the current position, before
					// the total size is passed to writeShortBack.
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, 1704009187 * buffer.position, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 125);
				} else {
					// The lobby body has the same head as game mode but no gameState byte. Context
					// id and cache id come first, followed by a shorter list of client details
					// with no affiliate, campaign, additional info or detail flags.
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -25);
					} else {
						buffer.writeByte(AreaType.LOBBY_LOGIN.opcode * 71756493, (byte) -25);
					}
					buffer.writeShort(0, -1995787595);
					index = 1704009187 * buffer.position;
					int index2 = buffer.position * 1704009187;
					if (!members) {
						buffer.writeInt(811, (byte) -123);
						buffer.writeInt(1, (byte) -55);
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, -459174690);
						// As in game mode, everything after the rsaEncrypt block, starting with
						// the token flag, falls inside the encrypted range.
						index2 = buffer.position * 1704009187;
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -57);
						if (-1L == -6260097417776852257L * sessionToken) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					// The context id and cache id open the lobby client details, unlike the game
					// order.
					buffer.writeByte(client.context.id * 628992423, (byte) -110);
					buffer.writeByte(EffectBase.sharedCache.getId(2040736177), (byte) -115);
					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -42);
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -888403504);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1605982383);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -88);
					UpdateRecord.writeRandomSeed(buffer, (byte) -19);
					buffer.writeString(client.clientToken, 341560924);
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -22);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 1683091771);
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -17899));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, -436775056);
					buffer.writeInt(client.loginCounter * -583561895, (byte) -112);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) 37);
					buffer.writeInt(client.settingsId * 307103045, (byte) 57);
					buffer.writeString(client.settingsString, 341560924);
					// Only the lowest bit of the audio output flags is sent.
					buffer.writeByte(AudioMixer2.outputFlags * 1765990841 & 1, (byte) -104);
					OuterCodec.registerDefaults(buffer, (byte) -51);
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, buffer.position * 1704009187, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 95);
				}
				loginConnection.enqueue(packet, (short) -28295);
				loginConnection.flush((short) 9763);
				// Two generators are derived from the seeds: cipher from the seeds exactly as used
				// in the packet, and spareWriter after 50 has been added to each seed; for example
				// 7, 100, 5, 0 become 57, 150, 55, 50. spareWriter is the one installed on pool,
				// which every later state reads into. The seeds are then nulled, so they must be
				// set again before states 50, 71 or 80 run in a later attempt.
				loginConnection.cipher = new SeededRandom(SessionKeys.seeds);
				for (int index = 0; index < 4; index++) {
					SessionKeys.seeds[index] += 50;
				}

				loginConnection.spareWriter = new SeededRandom(SessionKeys.seeds);
				new SeededRandom(SessionKeys.seeds);
				loginConnection.pool.setCipher(loginConnection.spareWriter, -838450779);
				SessionKeys.seeds = null;
				loginState = 1129652319;
			}
			// Reads the one-byte result of the login packet and branches on it. Some results move
			// to further reading states, and the others retry, pause or end the attempt.
			if (loginState * -272556031 == LOGIN_STATE_95) {
				if (!loginConnection.getStream(-165228224).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1898406814).read(loginConnection.pool.data, 0, 1, 538671402);
				int result = loginConnection.pool.readUnsignedByte(952329897);
				loginConnection.pool.position = 0;
				// 21 leads to a further reading state.
				if (21 == result) {
					loginState = 636928122;
				} else {
					// 1 records slot 1 and changes state without closing the stream.
					if (result == 1) {
						loginState = -1916149655;
						SaveState.setSlotIndex(result, (byte) 73);
						return;
					}
					// 52 is stored in LoginStatus.avCount, which the later status states use as
					// their save slot.
					if (result == 52) {
						LoginStatus.avCount = -157115903 * result;
						loginState = 243679454;
					} else if (2 == result) {
						if (replyPending) {
							replyPending = false;
							loginState = 1194418189;
							return;
						} else {
							if (-421079407 * mode == 270) {
								LoginData.current.clear(4788);
								loginState = -1717198597;
							} else {
								loginState = -1159708530;
							}
						}
					} else if (result == 15) {
						loginConnection.packetSize = -1389120214;
						loginState = 572162252;
					} else {
						// 23 reconnects without a port switch while fewer than three retries have
						// been used. At three, it falls through to the general failure below.
						if (23 == result && -1591851169 * retryCount < 3) {
							idleCounter = 0;
							retryCount += 524932255;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -106);
							return;
						}
						// 42 records slot 42 and changes state without closing the stream.
						if (42 == result) {
							loginState = 353173720;
							SaveState.setSlotIndex(result, (byte) 80);
							return;
						}
						// 49 in lobby mode outside gameState 1 leaves the state unchanged, so the
						// next call reads another result byte. Slot 49 is recorded unless
						// lastRequestA reads 52.
						if (LOGIN_STATE_185 == mode * -421079407 && result == 49 && client.gameState * 2088456883 != 1) {
							if (52 != -1560840825 * lastRequestA) {
								SaveState.setSlotIndex(result, (byte) 48);
							}
							return;
						}
						// 35 on a pending non-member login with a chosen world turns members on
						// and reconnects without counting a retry. The next state 13 therefore
						// sends the members handshake.
						if (pendingLogin && !members && -340039313 * worldId != -1 && 35 == result) {
							members = true;
							idleCounter = 0;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -79);
							return;
						}
						// Every other result except 53 fails, with the result as the save slot. 53
						// moves on to a further read.
						if (53 != result) {
							loginState = 1413406721;
							SaveState.setSlotIndex(result, (byte) 121);
							loginConnection.closeStream((byte) -104);
							LoginScreen.onLoginFailed((byte) -11);
							return;
						}

						loginState = -1662451464;
					}
				}
			}
			// Stores one byte in lastStatus, scaled by 1852095390, and always fails with slot 21.
			if (LOGIN_STATE_122 == loginState * -272556031) {
				if (!loginConnection.getStream(108434146).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-858537896).read(loginConnection.pool.data, 0, 1, 1633222749);
				lastStatus = (loginConnection.pool.data[0] & 0xff) * 1852095390;
				loginState = 1413406721;
				SaveState.setSlotIndex(21, (byte) 81);
				loginConnection.closeStream((byte) -58);
				LoginScreen.onLoginFailed((byte) -21);
				return;
			}
			// Two bytes, high byte first: 0x01 then 0x2C give 300. The state is then set to the
			// value that state 80 leaves.
			if (loginState * -272556031 == LOGIN_STATE_216) {
				if (!loginConnection.getStream(1585874413).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(213456106).read(loginConnection.pool.data, 0, 2, 1028774731);
				lastWord = ((loginConnection.pool.data[1] & 0xff) + ((loginConnection.pool.data[0] & 0xff) << 8))
						* -1087775451;
				loginState = 1129652319;
				return;
			}
			// A four-byte big-endian statusCode, followed by failure with slot 53.
			if (LOGIN_STATE_248 == -272556031 * loginState) {
				if (!loginConnection.getStream(-1499113212).available(4, -1696374531)) {
					return;
				}
				loginConnection.getStream(-666977426).read(loginConnection.pool.data, 0, 4, 2074576076);
				statusCode = loginConnection.pool.readIntBE((byte) 1) * -907694167;
				loginConnection.pool.position = 0;
				loginState = 1413406721;
				SaveState.setSlotIndex(53, (byte) 39);
				loginConnection.closeStream((byte) -12);
				LoginScreen.onLoginFailed((byte) 102);
				return;
			}
			// Reads the extra data for avCount 29 (one byte) or 45 (three bytes), then fails with
			// avCount as the slot. For 45 with bytes 10, 0x01, 0xF4, retryDelay gets 10 and
			// sessionStamp gets 500. Any other avCount throws IllegalStateException, which the
			// IOException handler below does not catch.
			if (loginState * -272556031 == LOGIN_STATE_195) {
				if (LoginStatus.avCount * -1509857791 == 29) {
					if (!loginConnection.getStream(44178662).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(-260578855).read(loginConnection.pool.data, 0, 1, 820798105);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
				} else {
					if (-1509857791 * LoginStatus.avCount != 45) {
						throw new IllegalStateException();
					}
					if (!loginConnection.getStream(215232689).available(3, -1696374531)) {
						return;
					}
					loginConnection.getStream(1901055881).read(loginConnection.pool.data, 0, 3, 776589305);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
					sessionStamp = 1527914409
							* (((loginConnection.pool.data[1] & 0xff) << 8) + (loginConnection.pool.data[2] & 0xff));
				}
				loginState = 1413406721;
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 86);
				loginConnection.closeStream((byte) -100);
				LoginScreen.onLoginFailed((byte) 57);
				return;
			}
			// The two-byte length of the block that state 231 reads, kept in
			// PlayerSync.spareCounter.
			if (loginState * -272556031 == LOGIN_STATE_222) {
				if (!loginConnection.getStream(1075028796).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1170804961).read(loginConnection.pool.data, 0, 2, 1162217172);
				loginConnection.pool.position = 0;
				PlayerSync.spareCounter = loginConnection.pool.readUnsignedShort((byte) -93) * 1342764677;
				loginConnection.pool.position = 0;
				loginState = 79438055;
				return;
			}
			// Waits for spareCounter bytes and copies them into an array one byte longer, so a
			// zero byte follows the data for readCString6. The string then goes to
			// UpdateRecord.openUrl. Lobby mode outside gameState 1 carries on with the value that
			// state 80 leaves; otherwise the login fails.
			if (-272556031 * loginState == LOGIN_STATE_231) {
				if (!loginConnection.getStream(387209568).available(-1833004467 * PlayerSync.spareCounter,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(2013570371).read(loginConnection.pool.data, 0,
						-1833004467 * PlayerSync.spareCounter, 968587458);
				loginConnection.pool.position = 0;
				byte[] bytes = new byte[1 + -1833004467 * PlayerSync.spareCounter];
				loginConnection.pool.readBytes(bytes, 0, -1833004467 * PlayerSync.spareCounter, 1369132510);
				loginConnection.pool.position = 0;
				UpdateRecord.openUrl(new ByteBuffer2(bytes).readCString6(-1917924217), true, client.appletHost,
						61928322);
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 46);
				if (-421079407 * mode == LOGIN_STATE_185 && 1 != client.gameState * 2088456883) {
					loginState = 1129652319;
					return;
				}
				loginState = 1413406721;
				loginConnection.closeStream((byte) -123);
				LoginScreen.onLoginFailed((byte) 2);
				return;
			}
			// The two-byte size of the attribute block that state 261 reads.
			if (loginState * -272556031 == LOGIN_STATE_251) {
				if (!loginConnection.getStream(-1167374004).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1217543042).read(loginConnection.pool.data, 0, 2, 1439096596);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) -61) * -1452923541;
				loginState = -468033275;
			}
			// The first byte is a flag. FieldUpdate entries are then read into
			// LoginData.current.attributes until position reaches packetSize, so the flag byte
			// counts inside that size. Flag 1 sends an ACKNOWLEDGE packet before the state
			// changes; otherwise the next state is the one that result 2 gives in game mode.
			if (loginState * -272556031 == LOGIN_STATE_261) {
				if (!loginConnection.getStream(-508945707).available(loginConnection.packetSize * -838541501,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(-1415811578).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 1652646193);
				loginConnection.pool.position = 0;
				int flag = loginConnection.pool.readUnsignedByte(-1424591975) == 1 ? 1 : 0;
				while (1704009187 * loginConnection.pool.position < -838541501 * loginConnection.packetSize) {
					FieldUpdate update = Messages.valueTable.readValueAt(loginConnection.pool, 666578638);
					LoginData.current.attributes.put(1970713351 * update.index, update.value, (byte) -111);
				}
				if (flag != 0) {
					OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
					packet.buffer.writeByte(AreaType.ACKNOWLEDGE.opcode * 71756493, (byte) -108);
					loginConnection.enqueue(packet, (short) 7216);
					loginConnection.flush((short) 17823);
					loginState = 472686723;
				} else {
					loginState = -1717198597;
				}
			}
			// One byte. 2 continues as result 2 does in lobby mode, 29 or 45 are stored in avCount
			// and the call returns, and anything else fails with that byte as the slot.
			if (loginState * -272556031 == LOGIN_STATE_131) {
				if (!loginConnection.getStream(-999129916).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1905053812).read(loginConnection.pool.data, 0, 1, 1813028009);
				int flag = loginConnection.pool.data[0] & 0xff;
				if (flag != 2) {
					if (flag != 29 && flag != 45) {
						loginState = 1413406721;
						SaveState.setSlotIndex(flag, (byte) 82);
						loginConnection.closeStream((byte) -108);
						LoginScreen.onLoginFailed((byte) 4);
						return;
					}

					LoginStatus.avCount = flag * -157115903;
					loginState = 736403651;
					return;
				}
				loginState = -1159708530;
			}
			// The one-byte length of the account block that state 155 reads.
			if (142 == -272556031 * loginState) {
				if (!loginConnection.getStream(589791016).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(1020407309).read(loginConnection.pool.data, 0, 1, 1436793005);
				pendingLength = 1020094221 * (loginConnection.pool.data[0] & 0xff);
				loginState = 34709659;
			}
			// Parses the account block. Game mode reads rights, flags, the local index, member
			// days, the members-world flag, a server message and a clock offset, then pushes the
			// members flag into four definition tables. Any other mode builds the local Player and
			// the session details.
			if (155 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				if (mode * -421079407 == 270) {
					if (!loginConnection.getStream(1626882723).available(184664005 * pendingLength, -1696374531)) {
						return;
					}
					loginConnection.getStream(1305619880).read(buffer.data, 0, 184664005 * pendingLength, 908688225);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 82);
					client.rights = buffer.readUnsignedByte(634835425) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(-1609251731) * 1210880101;
					client.restricted = buffer.readUnsignedByte(235458347) == 1;
					client.quickChat = buffer.readUnsignedByte(-2099374777) == 1;
					client.verified = buffer.readUnsignedByte(1037136331) == 1;
					client.lobbyFlag = buffer.readUnsignedByte(-1042748599) == 1;
					client.localIndex = buffer.readUnsignedShort((byte) -26) * -1817333287;
					client.forceZap = buffer.readUnsignedByte(-2075745244) == 1;
					AccountInfo.memberDays = buffer.readMediumB(2035879616) * 516231057;
					client.membersWorld = buffer.readUnsignedByte(1760580125) == 1;
					InterfaceStore.serverMessage = buffer.readCString6(-424154396);
					// The offset is the server value minus Clock.now, stored scaled by
					// 8507343493810140113L.
					ServerClock.offset = (buffer.readLongLow(-1274521702) - Clock.now(-497313568))
							* 8507343493810140113L;
					// All four tables receive the same members-world flag.
					client.scene.getDefinitions(-243778921).setMembersOnly(client.membersWorld, 255524169);
					SceneRef.registry.value.setMembersOnly(client.membersWorld,
							-1202291925);
					ObjectTypeTable.defs.setMembers(client.membersWorld, (byte) -76);
					ResolvedValue.definitions.setEnabled(client.membersWorld, (byte) 111);
				} else {
					if (!loginConnection.getStream(-2023469889).available(pendingLength * 184664005, -1696374531)) {
						return;
					}
					loginConnection.getStream(-1923725726).read(buffer.data, 0, pendingLength * 184664005, 611053122);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 85);
					client.rights = buffer.readUnsignedByte(1081792715) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(-162194551) * 1210880101;
					client.restricted = buffer.readUnsignedByte(1195097239) == 1;
					AccountInfo.memberDays = buffer.readMediumB(-1656140002) * 516231057;
					// The resets drop the local player, so the lobby reply makes the one it names.
					PackedRecordTable.instance = new Player(null);
					PackedRecordTable.instance.playerType = (byte) buffer.readUnsignedByte(245991415);
					client.quickChat = buffer.readUnsignedByte(-208668241) == 1;
					client.verified = buffer.readUnsignedByte(-1875580914) == 1;
					SessionTimer.serverTime = buffer.readLong6(105442258) * -4044969316871257495L;
					ServerClock.offset = (-1408171369797456423L * SessionTimer.serverTime - Clock.now(-456407422)
							- buffer.readLongHigh(1477588252)) * 8507343493810140113L;
					// Bit 0 sets forceZap and bit 1 sets ChatFlags.enabled; a value of 3 sets
					// both.
					int flags = buffer.readUnsignedByte(-516678758);
					client.forceZap = 0 != (flags & 1);
					ChatFlags.enabled = 0 != (flags & 2);
					SessionInfo.userId = buffer.readIntBE((byte) 1) * 1571227587;
					SessionFlags.flags = buffer.readIntBE((byte) 1) * -374832937;
					SessionLimits.maxFriends = buffer.readUnsignedShort((byte) -65) * -1536879457;
					SessionCounts.ignoreLimit = buffer.readUnsignedShort((byte) 27) * 710270185;
					SessionQuota.quota = buffer.readUnsignedShort((byte) 20) * -400179105;
					PingSettings.interval = buffer.readIntBE((byte) 1) * 598253307;
					// Starts a new thread that runs the PingTask built with the interval just
					// read.
					TaskHolder.renderer = new PingTask(PingSettings.interval * -1317487565);
					new Thread(TaskHolder.renderer).start();
					LoginSequence.sequenceNumber = buffer.readUnsignedByte(-1224358084) * -1071303139;
					ChatSettings.chatMode = buffer.readUnsignedShort((byte) -75) * -191313569;
					LoginIndex.lastIndex = buffer.readUnsignedShort((byte) 25) * 1744517199;
					Tutorial.active = buffer.readUnsignedByte(1246209106) == 1;
					// player and player1 refer to the same new Player, so name and displayName get
					// the same string, which is also copied to WrappedException.userName.
					Player player = PackedRecordTable.instance;
					Player player1 = PackedRecordTable.instance;
					String text = buffer.readString(1215670010);
					WrappedException.userName = text;
					player1.displayName = text;
					player.name = text;
					AccountType.value = buffer.readUnsignedByte(1908551495) * 1204901539;
					AnimatedLoc.activeCount = buffer.readIntBE((byte) 1) * -363762747;
					Session.current = new PageState();
					Session.current.worldId = buffer.readUnsignedShort((byte) -30) * -20897637;
					// A world of 65535 is replaced by a fixed scaled value before use.
					if (Session.current.worldId * -1413888621 == 65535) {
						Session.current.worldId = 20897637;
					}
					Session.current.text = buffer.readString(229897239);
					// The ports are derived from the world id only outside LIVE.
					if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
						Session.current.primaryPort = 183927383 * Session.current.worldId + 2083788608;
						Session.current.secondaryPort = -392859461 * Session.current.worldId + 1041288400;
					}
					// Status is flushed only outside OFFLINE, in STAGING only for rights below 2,
					// and only while the game login still targets the start world (sharedEvent).
					if (WidgetSyncEntry.widgetCache != ScriptOps10.OFFLINE && (WidgetSyncEntry.widgetCache != ScriptOps10.STAGING
							|| client.rights * -947659515 < 2)) {
						if (ColourSource.cachedSprite.matches(QueuedEventSink.sharedEvent, (byte) 1)) {
							ActionType2.flushStatus(1945410043);
						}
					}
				}
				// Restricted without verified, or forceZap, makes BrowserCalls call zap on the
				// applet. If that throws and browserFallback is set, blank.ws is shown in frame
				// tbi. Failures of the fallback and of unzap are ignored.
				if (client.restricted && !client.verified || client.forceZap) {
					try {
						BrowserCalls.call(AppletHolder.applet, "zap", (byte) 99);
					} catch (Throwable error) {
						if (client.browserFallback) {
							try {
								AppletHolder.applet.getAppletContext().showDocument(
										new URL(AppletHolder.applet.getCodeBase(), "blank.ws"), "tbi");
							} catch (Exception ignored) {
								;
							}
						}
					}
				} else {
					try {
						BrowserCalls.call(AppletHolder.applet, "unzap", (byte) 40);
					} catch (Throwable ignored) {
						;
					}
				}
				// Only LIVE notifies Messages.handler.
				if (WidgetSyncEntry.widgetCache == ScriptOps10.LIVE) {
					Messages.handler.notify(1674322060);
				}
				// Any mode other than 270 finishes here: loginState returns to its initializer,
				// slot 2 is recorded, Tile.opSelectAction runs, the client moves to state 16 and
				// the current packet is cleared. Game mode goes on to read the first game packet.
				if (270 != mode * -421079407) {
					loginState = 1413406721;
					SaveState.setSlotIndex(2, (byte) 45);
					Tile.opSelectAction(-972081522);
					ClientController.setClientState(16, (byte) 91);
					loginConnection.currentPacket = null;
					return;
				}
				loginState = 1119633582;
			}
			// Reads three header bytes into pool.data.
			if (LOGIN_STATE_174 == loginState * -272556031) {
				if (!loginConnection.getStream(1259262265).available(3, -1696374531)) {
					return;
				}
				loginConnection.getStream(-174975483).read(loginConnection.pool.data, 0, 3, 1988542789);
				loginState = 955392183;
			}
			// Decodes those bytes, plus a fourth read into data[3] when hasExtendedOpcode is true,
			// as an opcode that indexes ModelHolder.getTypes followed by an unsigned short size.
			if (LOGIN_STATE_183 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				buffer.position = 0;
				if (buffer.hasExtendedOpcode(-96793304)) {
					if (!loginConnection.getStream(-1883553711).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(1294941921).read(buffer.data, 3, 1, 1121204369);
				}
				loginConnection.currentPacket = ModelHolder.getTypes((byte) -64)[buffer.readOpcode(561197713)];
				loginConnection.packetSize = buffer.readUnsignedShort((byte) 14) * -1452923541;
				loginState = 1229127848;
			}

			// Waits for the full payload, resets game state, lets PlayerSync.initLocalPlayer
			// consume the start, and posts the rest as a ScriptRunner2 event: PRIMARY for
			// REBUILD_NORMAL, SECONDARY otherwise. With a limit of 120 and 40 bytes used by
			// initLocalPlayer, 80 bytes are copied and position ends at 120.
			if (LOGIN_STATE_168 == loginState * -272556031) {
				if (!loginConnection.getStream(-1969067487).available(-838541501 * loginConnection.packetSize,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(228197287).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 1238279175);
				loginConnection.pool.position = 0;
				int limit = loginConnection.packetSize * -838541501;
				loginState = 1413406721;
				SaveState.setSlotIndex(2, (byte) 23);
				SceneScript.resetGameState(1015923016);
				PlayerSync.initLocalPlayer(loginConnection.pool);
				int length = limit - 1704009187 * loginConnection.pool.position;
				PacketBuffer copy = new PacketBuffer(length);
				System.arraycopy(loginConnection.pool.data, loginConnection.pool.position * 1704009187, copy.data, 0,
						length);
				loginConnection.pool.position += 229576651 * length;
				if (ServerPacket.REBUILD_NORMAL == loginConnection.currentPacket) {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, copy), 1037058312);
				} else {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.SECONDARY, copy), 827211717);
				}
				// A mismatch throws a RuntimeException naming position and limit. It is not an
				// IOException, so it escapes the retry handler.
				if (loginConnection.pool.position * 1704009187 != limit) {
					throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
				}
				loginConnection.currentPacket = null;
				return;
			}
			// Any state not matched above returns here.
			if (-272556031 * loginState != LOGIN_STATE_204) {
				return;
			}
			// When packetSize reads -2, a two-byte size is read first and replaces it.
			if (-2 == -838541501 * loginConnection.packetSize) {
				if (!loginConnection.getStream(-470513948).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1817587661).read(loginConnection.pool.data, 0, 2, 1555406433);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) 11) * -1452923541;
			}

			if (!loginConnection.getStream(-816745395).available(loginConnection.packetSize * -838541501,
					-1696374531)) {
				return;
			}
			loginConnection.getStream(425164640).read(loginConnection.pool.data, 0,
					loginConnection.packetSize * -838541501, 436807778);
			loginConnection.pool.position = 0;
			int limit = loginConnection.packetSize * -838541501;
			// The initializer and slot 15 are written before resetSessionState runs. The local
			// player is then decoded and must use exactly packetSize bytes.
			loginState = 1413406721;
			SaveState.setSlotIndex(15, (byte) 105);
			resetSessionState();
			PlayerSync.initLocalPlayer(loginConnection.pool);
			if (limit != 1704009187 * loginConnection.pool.position) {
				throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
			}
			loginConnection.currentPacket = null;
		} catch (IOException e) {
			// An I/O failure closes the stream and, like a timeout, reconnects after a port switch
			// until three retries are used. After that the login fails with slot -4, as opposed to
			// -5 for timeouts.
			loginConnection.closeStream((byte) -45);
			if (retryCount * -1591851169 < 3) {
				if (mode * -421079407 == 270) {
					ColourSource.cachedSprite.switchPort(-10843734);
				} else {
					EntryTable2.cursor.switchPort(-1872864230);
				}
				idleCounter = 0;
				retryCount += 524932255;
				loginState = 1194418189;
				return;
			}
			loginState = 1413406721;
			SaveState.setSlotIndex(-4, (byte) 115);
			LoginScreen.onLoginFailed((byte) 56);
		}
	}

	static void setLastRequestB(int value) {
		// Only the lobby and game mode values store anything; any other mode ignores value.
		if (mode * -421079407 == LOGIN_STATE_185) {
			lastRequestA = value * -1041481673;
		} else if (270 == mode * -421079407) {
			lastRequestB = -2128077523 * value;
		}
	}

	/**
	 * Same as {@link #updateLoginState()}.
	 */
	static final void updateLoginStateAlt() {
		// The same two early-return states as updateLoginState.
		if (-272556031 * loginState == LOGIN_STATE_1 || LOGIN_STATE_105 == loginState * -272556031) {
			return;
		}
		// As in updateLoginState, the blocks run in source order, and a block that does not return
		// lets later blocks act on its new state within the same call.
		try {
			// 500, 2000 or 6000, chosen by retry count, state and members exactly as in
			// updateLoginState.
			int timeout;
			if (0 == -1591851169 * retryCount && -272556031 * loginState < LOGIN_STATE_95) {
				timeout = 500;
			} else {
				timeout = 2000;
			}

			if (members && -272556031 * loginState >= LOGIN_STATE_61) {
				timeout = 6000;
			}
			// Counting stops in game mode during state 216 or while lastRequestB reads 42, and in
			// lobby mode while lastRequestA reads 49 or 52.
			if (-421079407 * mode == 270 && LOGIN_STATE_216 != -272556031 * loginState
					&& lastRequestB * -196265307 != 42
					|| -421079407 * mode == LOGIN_STATE_185 && 49 != lastRequestA * -1560840825
							&& 52 != -1560840825 * lastRequestA) {
				idleCounter += 1635775691;
			}

			// After three reconnects the attempt fails with slot -5. Below that, a port switch and
			// the prepareLogin value follow, with no return.
			if (idleCounter * -565194525 > timeout) {
				loginConnection.closeStream((byte) -84);
				if (retryCount * -1591851169 >= 3) {
					LoginManager.loginState = 1413406721;
					SaveState.setSlotIndex(-5, (byte) 112);
					LoginScreen.onLoginFailed((byte) -16);
					return;
				}
				if (-421079407 * mode == 270) {
					ColourSource.cachedSprite.switchPort(-831868885);
				} else {
					EntryTable2.cursor.switchPort(2006865219);
				}
				idleCounter = 0;
				retryCount += 524932255;
				LoginManager.loginState = 1194418189;
			}
			// A bare INIT_HANDSHAKE for non-members; a SESSION_HANDSHAKE with a length-prefixed
			// rsaEncrypt body for members.
			if (-272556031 * loginState == LOGIN_STATE_13) {
				if (-421079407 * mode == 270) {
					loginConnection.connect(ConnectionOpener.open(ColourSource.cachedSprite.getAddress(1867242963), 15000,
							(byte) 39), ColourSource.cachedSprite.text, 1410541286);
				} else {
					loginConnection.connect(ConnectionOpener.open(EntryTable2.cursor.getAddress(1499597894), 15000,
							(byte) 7), EntryTable2.cursor.text, 1410541286);
				}
				loginConnection.resetBuffers((byte) 83);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				if (members) {
					packet.buffer.writeByte(AreaType.SESSION_HANDSHAKE.opcode * 71756493, (byte) 0);
					packet.buffer.writeShort(0, -2083705089);
					// The body start recorded here gives the size later passed to writeShortBack.
					int index = packet.buffer.position * 1704009187;
					packet.buffer.writeInt(811, (byte) 40);
					packet.buffer.writeInt(1, (byte) -93);
					if (270 == -421079407 * mode) {
						packet.buffer.writeByte(client.gameState * 2088456883 == 3 ? 1 : 0, (byte) -98);
					}

					ByteBuffer2 buffer = GameTimer.newLoginBuffer(772835280);
					TileFlagData.decodeMode(buffer, worldId * -340039313);
					// Sets accountHash from the world id until buildLoginPacket replaces it.
					LoginIdentity.accountHash = (worldId * -340039313) * 4061873634424078105L;
					buffer.writeByte(-340039313 * worldId, (byte) -30);
					buffer.writeByte(EffectBase.sharedCache.getId(1255285133), (byte) -105);
					buffer.writeInt(client.subBuild * -318709061, (byte) -81);
					for (int index2 = 0; index2 < 5; index2++) {
						buffer.writeInt((int) (Math.random() * 9.9999999E7), (byte) -14);
					}
					buffer.writeLong8(2165178425071632473L * client.uid);
					buffer.writeByte(628992423 * client.context.id, (byte) -76);
					buffer.writeByte((int) (Math.random() * 9.9999999E7), (byte) -14);
					buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 824261290);
					packet.buffer.writeBytes(buffer.data, 0, 1704009187 * buffer.position, -2069654419);
					packet.buffer.writeShortBack(1704009187 * packet.buffer.position - index, (byte) 9);
				} else {
					packet.buffer.writeByte(AreaType.INIT_HANDSHAKE.opcode * 71756493, (byte) -49);
				}
				loginConnection.enqueue(packet, (short) -13717);
				loginConnection.flush((short) 26615);
				loginState = -547471330;
			}
			// A nonzero byte fails the login through LoginErrors.reset and that slot. Zero
			// branches on members.
			if (30 == -272556031 * loginState) {
				if (!loginConnection.getStream(71661520).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1635766829).read(loginConnection.pool.data, 0, 1, 1121645025);
				loginConnection.pool.position = 0;
				int result = loginConnection.pool.readUnsignedByte(-1990434223);
				if (0 != result) {
					loginState = 1413406721;
					LoginErrors.reset(result, 415650308);
					SaveState.setSlotIndex(result, (byte) 117);
					loginConnection.closeStream((byte) -50);
					LoginScreen.onLoginFailed((byte) -53);
					return;
				}

				loginConnection.pool.position = 0;
				if (members) {
					loginState = 2060353580;
				} else {
					loginState = 1403387984;
				}
			}

			// The size is parked in pool.position for the next block.
			if (44 == loginState * -272556031) {
				if (!loginConnection.getStream(544069114).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1781503535).read(loginConnection.pool.data, 0, 2, 412662518);
				loginConnection.pool.position = 0;
				loginConnection.pool.position = loginConnection.pool.readUnsignedShort((byte) 14) * 229576651;
				loginState = 1950859314;
			}
			// Waits for the parked size, decrypts with SessionKeys.seeds and hands the string to
			// PaintableElement.openUrl.
			if (-272556031 * loginState == LOGIN_STATE_50) {
				if (!loginConnection.getStream(-238186822).available(loginConnection.pool.position * 1704009187,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(-1897885685).read(loginConnection.pool.data, 0,
						1704009187 * loginConnection.pool.position, 532580653);
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				String text = loginConnection.pool.readString(-1510836640);
				loginConnection.pool.position = 0;
				PaintableElement.openUrl(text, true, EffectBase.sharedCache.getCode(871484871), client.appletHost, (byte) -93);
				loginState = 318464061;
			}
			// Only a byte equal to 1 advances. Other bytes are consumed and the state stays.
			if (LOGIN_STATE_61 == -272556031 * loginState) {
				if (!loginConnection.getStream(1712295606).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1404557969).read(loginConnection.pool.data, 0, 1, 333474415);
				if (1 == (loginConnection.pool.data[0] & 0xFF)) {
					loginState = 1567629383;
				}
			}
			// Sixteen bytes become the new sessionToken and sessionSecret.
			if (-272556031 * loginState == LOGIN_STATE_71) {
				if (!loginConnection.getStream(-1476876904).available(16, -1696374531)) {
					return;
				}
				loginConnection.getStream(-923075081).read(loginConnection.pool.data, 0, 16, 1719991361);
				loginConnection.pool.position = -621740880;
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				sessionToken = loginConnection.pool.readLong6(291926035) * -7885976953957242593L;
				sessionSecret = loginConnection.pool.readLong6(1550116610) * 1252374774029097105L;
				loginState = 1403387984;
			}
			// Builds the login packet in the game or lobby layout, then installs the generators
			// and clears the seeds.
			if (loginState * -272556031 == LOGIN_STATE_80) {
				loginConnection.pool.position = 0;
				loginConnection.resetBuffers((byte) 32);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				PacketBuffer buffer = packet.buffer;
				if (-421079407 * mode == 270) {
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -9);
					} else {
						buffer.writeByte(AreaType.GAME_LOGIN.opcode * 71756493, (byte) -9);
					}
					buffer.writeShort(0, -1693608803);
					index = buffer.position * 1704009187;
					// index2 moves past the rsaEncrypt block only for non-members, so the members
					// body is encrypted from its start.
					int index2 = 1704009187 * buffer.position;
					if (!members) {
						buffer.writeInt(811, (byte) -2);
						buffer.writeInt(1, (byte) -59);
						buffer.writeByte(3 == 2088456883 * client.gameState ? 1 : 0, (byte) -61);
						int index3 = 1704009187 * buffer.position;
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, -1491727315);
						index2 = buffer.position * 1704009187;
						// 1 when the username follows, 0 when the token follows.
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -86);
						if (-1L == sessionToken * -6260097417776852257L) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -66);
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -828764734);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1137823163);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -67);
					UpdateRecord.writeRandomSeed(buffer, (byte) -55);
					buffer.writeString(client.clientToken, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) -120);
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -61);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 1265254916);
					client.refreshPending = true;
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -6743));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, 71582593);
					buffer.writeInt(client.loginCounter * -583561895, (byte) 65);
					buffer.writeInt(client.affiliateId * 2066768515, (byte) 57);
					buffer.writeInt(-1590297125 * client.campaignId, (byte) -34);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					buffer.writeByte(client.additionalInfo == null ? 0 : 1, (byte) -19);
					if (null != client.additionalInfo) {
						buffer.writeString(client.additionalInfo, 341560924);
					}

					buffer.writeByte(client.highDetail ? 1 : 0, (byte) -103);
					buffer.writeByte(client.safeMode ? 1 : 0, (byte) -30);
					buffer.writeByte(1765990841 * AudioMixer2.outputFlags & 1, (byte) -118);
					buffer.writeInt(307103045 * client.settingsId, (byte) 79);
					buffer.writeString(client.settingsString, 341560924);
					// 0 only when Session.current exists and shares ColourSource.cachedSprite's
					// world.
					buffer.writeByte(null != Session.current
							&& -1413888621 * ColourSource.cachedSprite.worldId == -1413888621 * Session.current.worldId
									? 0
									: 1,
							(byte) -99);
					buffer.writeShort(EntryTable2.cursor.worldId * -1413888621, -758630355);
					buffer.writeShort(EntryTable2.header.worldId * -1413888621, -1833846493);
					OuterCodec.registerDefaults(buffer, (byte) 56);
					// Encryption runs from index2 to the end before the size is passed back.
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, 1704009187 * buffer.position, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 89);
				} else {
					// The lobby layout starts its details with context id and cache id and omits
					// the affiliate, campaign and detail fields.
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -89);
					} else {
						buffer.writeByte(AreaType.LOBBY_LOGIN.opcode * 71756493, (byte) -89);
					}
					buffer.writeShort(0, -1111163411);
					index = 1704009187 * buffer.position;
					int index2 = buffer.position * 1704009187;
					if (!members) {
						buffer.writeInt(811, (byte) -41);
						buffer.writeInt(1, (byte) 38);
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 1856297823);
						index2 = buffer.position * 1704009187;
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -62);
						if (-1L == -6260097417776852257L * sessionToken) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					buffer.writeByte(client.context.id * 628992423, (byte) -92);
					buffer.writeByte(EffectBase.sharedCache.getId(1916321762), (byte) -109);
					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -76);
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -1534597615);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -946636105);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -107);
					UpdateRecord.writeRandomSeed(buffer, (byte) -67);
					buffer.writeString(client.clientToken, 341560924);
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -55);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 266355528);
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -21320));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, -1674675213);
					buffer.writeInt(client.loginCounter * -583561895, (byte) 93);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) 65);
					buffer.writeInt(client.settingsId * 307103045, (byte) -70);
					buffer.writeString(client.settingsString, 341560924);
					buffer.writeByte(AudioMixer2.outputFlags * 1765990841 & 1, (byte) -97);
					OuterCodec.registerDefaults(buffer, (byte) 17);
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, buffer.position * 1704009187, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 52);
				}
				loginConnection.enqueue(packet, (short) 13065);
				loginConnection.flush((short) 26129);
				// cipher comes from the seeds as sent. pool gets spareWriter, built after each
				// seed is raised by 50, and the seeds are then nulled.
				loginConnection.cipher = new SeededRandom(SessionKeys.seeds);
				for (int index = 0; index < 4; index++) {
					SessionKeys.seeds[index] += 50;
				}

				loginConnection.spareWriter = new SeededRandom(SessionKeys.seeds);
				new SeededRandom(SessionKeys.seeds);
				loginConnection.pool.setCipher(loginConnection.spareWriter, -1858184387);
				SessionKeys.seeds = null;
				loginState = 1129652319;
			}
			// Result byte dispatch, identical to updateLoginState.
			if (loginState * -272556031 == LOGIN_STATE_95) {
				if (!loginConnection.getStream(-467627680).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-526385029).read(loginConnection.pool.data, 0, 1, 1122489316);
				int result = loginConnection.pool.readUnsignedByte(-649161501);
				loginConnection.pool.position = 0;
				// 21 moves to a further read.
				if (21 == result) {
					loginState = 636928122;
				} else {
					// 1 records slot 1 and keeps the stream open.
					if (result == 1) {
						loginState = -1916149655;
						SaveState.setSlotIndex(result, (byte) 55);
						return;
					}
					// 52 becomes avCount before the state changes.
					if (result == 52) {
						LoginStatus.avCount = -157115903 * result;
						loginState = 243679454;
					} else if (2 == result) {
						if (replyPending) {
							replyPending = false;
							loginState = 1194418189;
							return;
						} else {
							if (-421079407 * mode == 270) {
								LoginData.current.clear(30727);
								loginState = -1717198597;
							} else {
								loginState = -1159708530;
							}
						}
					} else if (result == 15) {
						loginConnection.packetSize = -1389120214;
						loginState = 572162252;
					} else {
						// 23 reconnects while fewer than three retries have been used.
						if (23 == result && -1591851169 * retryCount < 3) {
							idleCounter = 0;
							retryCount += 524932255;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -73);
							return;
						}
						// 42 records its slot and changes state without closing.
						if (42 == result) {
							loginState = 353173720;
							SaveState.setSlotIndex(result, (byte) 40);
							return;
						}
						// A lobby 49 outside gameState 1 keeps the state, so another result byte
						// is read next call.
						if (LOGIN_STATE_185 == mode * -421079407 && result == 49 && client.gameState * 2088456883 != 1) {
							if (52 != -1560840825 * lastRequestA) {
								SaveState.setSlotIndex(result, (byte) 57);
							}
							return;
						}
						// A pending non-member login with a world turns members on for a reconnect
						// that costs no retry.
						if (pendingLogin && !members && -340039313 * worldId != -1 && 35 == result) {
							members = true;
							idleCounter = 0;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -53);
							return;
						}
						// Anything other than 53 fails with that result as the slot.
						if (53 != result) {
							loginState = 1413406721;
							SaveState.setSlotIndex(result, (byte) 27);
							loginConnection.closeStream((byte) -61);
							LoginScreen.onLoginFailed((byte) -103);
							return;
						}

						loginState = -1662451464;
					}
				}
			}
			// One byte into lastStatus, then failure with slot 21.
			if (LOGIN_STATE_122 == loginState * -272556031) {
				if (!loginConnection.getStream(640577202).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-2017568896).read(loginConnection.pool.data, 0, 1, 2034708861);
				lastStatus = (loginConnection.pool.data[0] & 0xff) * 1852095390;
				loginState = 1413406721;
				SaveState.setSlotIndex(21, (byte) 52);
				loginConnection.closeStream((byte) -61);
				LoginScreen.onLoginFailed((byte) -40);
				return;
			}
			// A big-endian word into lastWord, then the value that state 80 leaves.
			if (loginState * -272556031 == LOGIN_STATE_216) {
				if (!loginConnection.getStream(-179708377).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1080369401).read(loginConnection.pool.data, 0, 2, 2119046969);
				lastWord = ((loginConnection.pool.data[1] & 0xff) + ((loginConnection.pool.data[0] & 0xff) << 8))
						* -1087775451;
				loginState = 1129652319;
				return;
			}
			// statusCode from four bytes, then failure with slot 53.
			if (LOGIN_STATE_248 == -272556031 * loginState) {
				if (!loginConnection.getStream(1312239262).available(4, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1016291487).read(loginConnection.pool.data, 0, 4, 1369313191);
				statusCode = loginConnection.pool.readIntBE((byte) 1) * -907694167;
				loginConnection.pool.position = 0;
				loginState = 1413406721;
				SaveState.setSlotIndex(53, (byte) 109);
				loginConnection.closeStream((byte) -57);
				LoginScreen.onLoginFailed((byte) -80);
				return;
			}
			// 29 reads one byte and 45 reads three. Any other avCount throws IllegalStateException
			// past the IOException handler.
			if (loginState * -272556031 == LOGIN_STATE_195) {
				if (LoginStatus.avCount * -1509857791 == 29) {
					if (!loginConnection.getStream(682220681).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(-299096841).read(loginConnection.pool.data, 0, 1, 306538712);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
				} else {
					if (-1509857791 * LoginStatus.avCount != 45) {
						throw new IllegalStateException();
					}
					if (!loginConnection.getStream(12432962).available(3, -1696374531)) {
						return;
					}
					loginConnection.getStream(-1230076637).read(loginConnection.pool.data, 0, 3, 1350792192);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
					sessionStamp = 1527914409
							* (((loginConnection.pool.data[1] & 0xff) << 8) + (loginConnection.pool.data[2] & 0xff));
				}
				loginState = 1413406721;
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 124);
				loginConnection.closeStream((byte) -31);
				LoginScreen.onLoginFailed((byte) -60);
				return;
			}
			// The block length into PlayerSync.spareCounter.
			if (loginState * -272556031 == LOGIN_STATE_222) {
				if (!loginConnection.getStream(1513878869).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-134619140).read(loginConnection.pool.data, 0, 2, 696897068);
				loginConnection.pool.position = 0;
				PlayerSync.spareCounter = loginConnection.pool.readUnsignedShort((byte) -88) * 1342764677;
				loginConnection.pool.position = 0;
				loginState = 79438055;
				return;
			}
			// Reads the block into an array one byte longer than the data; lobby mode outside
			// gameState 1 continues, otherwise the login fails.
			if (-272556031 * loginState == LOGIN_STATE_231) {
				if (!loginConnection.getStream(-1504273196).available(-1833004467 * PlayerSync.spareCounter,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(449720099).read(loginConnection.pool.data, 0,
						-1833004467 * PlayerSync.spareCounter, 1833619901);
				loginConnection.pool.position = 0;
				// The extra trailing element stays zero.
				byte[] bytes = new byte[1 + -1833004467 * PlayerSync.spareCounter];
				loginConnection.pool.readBytes(bytes, 0, -1833004467 * PlayerSync.spareCounter, 2099938941);
				loginConnection.pool.position = 0;
				UpdateRecord.openUrl(new ByteBuffer2(bytes).readCString6(-97999371), true, client.appletHost,
						61928322);
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 64);
				if (-421079407 * mode == LOGIN_STATE_185 && 1 != client.gameState * 2088456883) {
					loginState = 1129652319;
					return;
				}
				loginState = 1413406721;
				loginConnection.closeStream((byte) -21);
				LoginScreen.onLoginFailed((byte) 74);
				return;
			}
			// The size for the attribute block.
			if (loginState * -272556031 == LOGIN_STATE_251) {
				if (!loginConnection.getStream(1926851752).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-667274854).read(loginConnection.pool.data, 0, 2, 1475963982);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) -113) * -1452923541;
				loginState = -468033275;
			}
			// The flag byte first, then FieldUpdate entries until packetSize bytes are used; flag
			// 1 sends ACKNOWLEDGE.
			if (loginState * -272556031 == LOGIN_STATE_261) {
				if (!loginConnection.getStream(-1200309796).available(loginConnection.packetSize * -838541501,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(-1597946741).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 321419380);
				loginConnection.pool.position = 0;
				int flag = loginConnection.pool.readUnsignedByte(-1473570911) == 1 ? 1 : 0;
				// The loop ends when position reaches packetSize.
				while (1704009187 * loginConnection.pool.position < -838541501 * loginConnection.packetSize) {
					FieldUpdate update = Messages.valueTable.readValueAt(loginConnection.pool, 666578638);
					LoginData.current.attributes.put(1970713351 * update.index, update.value, (byte) -45);
				}
				if (flag != 0) {
					OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
					packet.buffer.writeByte(AreaType.ACKNOWLEDGE.opcode * 71756493, (byte) -117);
					loginConnection.enqueue(packet, (short) -19448);
					loginConnection.flush((short) 11814);
					loginState = 472686723;
				} else {
					loginState = -1717198597;
				}
			}
			// 2 continues, 29 or 45 set avCount and return, anything else fails with that byte.
			if (loginState * -272556031 == LOGIN_STATE_131) {
				if (!loginConnection.getStream(834370546).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(1964243234).read(loginConnection.pool.data, 0, 1, 2089989712);
				int flag = loginConnection.pool.data[0] & 0xff;
				if (flag != 2) {
					if (flag != 29 && flag != 45) {
						loginState = 1413406721;
						SaveState.setSlotIndex(flag, (byte) 87);
						loginConnection.closeStream((byte) -6);
						LoginScreen.onLoginFailed((byte) 62);
						return;
					}

					LoginStatus.avCount = flag * -157115903;
					loginState = 736403651;
					return;
				}
				loginState = -1159708530;
			}
			// The account block length into pendingLength.
			if (142 == -272556031 * loginState) {
				if (!loginConnection.getStream(-491593936).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(967456597).read(loginConnection.pool.data, 0, 1, 967209745);
				pendingLength = 1020094221 * (loginConnection.pool.data[0] & 0xff);
				loginState = 34709659;
			}
			// Game mode updates rights, flags and the members tables. Other modes build the local
			// Player, session limits, the ping thread and Session.current.
			if (155 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				if (mode * -421079407 == 270) {
					if (!loginConnection.getStream(-1234785294).available(184664005 * pendingLength, -1696374531)) {
						return;
					}
					loginConnection.getStream(581615032).read(buffer.data, 0, 184664005 * pendingLength, 1077506727);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 115);
					client.rights = buffer.readUnsignedByte(-1385366216) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(173113840) * 1210880101;
					client.restricted = buffer.readUnsignedByte(251587703) == 1;
					client.quickChat = buffer.readUnsignedByte(464442264) == 1;
					client.verified = buffer.readUnsignedByte(1185787245) == 1;
					client.lobbyFlag = buffer.readUnsignedByte(1949609402) == 1;
					client.localIndex = buffer.readUnsignedShort((byte) 5) * -1817333287;
					client.forceZap = buffer.readUnsignedByte(-1520074225) == 1;
					AccountInfo.memberDays = buffer.readMediumB(1066090678) * 516231057;
					client.membersWorld = buffer.readUnsignedByte(810789701) == 1;
					InterfaceStore.serverMessage = buffer.readCString6(-413807113);
					ServerClock.offset = (buffer.readLongLow(-1400982571) - Clock.now(-549008564))
							* 8507343493810140113L;
					client.scene.getDefinitions(38519441).setMembersOnly(client.membersWorld, 439780883);
					SceneRef.registry.value.setMembersOnly(client.membersWorld,
							-83233899);
					ObjectTypeTable.defs.setMembers(client.membersWorld, (byte) -110);
					ResolvedValue.definitions.setEnabled(client.membersWorld, (byte) 11);
				} else {
					if (!loginConnection.getStream(-103099658).available(pendingLength * 184664005, -1696374531)) {
						return;
					}
					loginConnection.getStream(1853410890).read(buffer.data, 0, pendingLength * 184664005, 565351947);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 46);
					client.rights = buffer.readUnsignedByte(1816743178) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(1854639368) * 1210880101;
					client.restricted = buffer.readUnsignedByte(-1265810348) == 1;
					AccountInfo.memberDays = buffer.readMediumB(-304474574) * 516231057;
					PackedRecordTable.instance = new Player(null);
					PackedRecordTable.instance.playerType = (byte) buffer.readUnsignedByte(689444547);
					client.quickChat = buffer.readUnsignedByte(-1644151619) == 1;
					client.verified = buffer.readUnsignedByte(1060416826) == 1;
					SessionTimer.serverTime = buffer.readLong6(2091322420) * -4044969316871257495L;
					ServerClock.offset = (-1408171369797456423L * SessionTimer.serverTime - Clock.now(758222003)
							- buffer.readLongHigh(1674780490)) * 8507343493810140113L;
					// Bit 0 is forceZap and bit 1 is ChatFlags.enabled.
					int flags = buffer.readUnsignedByte(1173626494);
					client.forceZap = 0 != (flags & 1);
					ChatFlags.enabled = 0 != (flags & 2);
					SessionInfo.userId = buffer.readIntBE((byte) 1) * 1571227587;
					SessionFlags.flags = buffer.readIntBE((byte) 1) * -374832937;
					SessionLimits.maxFriends = buffer.readUnsignedShort((byte) 32) * -1536879457;
					SessionCounts.ignoreLimit = buffer.readUnsignedShort((byte) -4) * 710270185;
					SessionQuota.quota = buffer.readUnsignedShort((byte) 2) * -400179105;
					PingSettings.interval = buffer.readIntBE((byte) 1) * 598253307;
					TaskHolder.renderer = new PingTask(PingSettings.interval * -1317487565);
					new Thread(TaskHolder.renderer).start();
					LoginSequence.sequenceNumber = buffer.readUnsignedByte(-989739713) * -1071303139;
					ChatSettings.chatMode = buffer.readUnsignedShort((byte) 34) * -191313569;
					LoginIndex.lastIndex = buffer.readUnsignedShort((byte) -22) * 1744517199;
					Tutorial.active = buffer.readUnsignedByte(1756304073) == 1;
					Player player = PackedRecordTable.instance;
					Player player1 = PackedRecordTable.instance;
					String text = buffer.readString(1264983235);
					WrappedException.userName = text;
					player1.displayName = text;
					player.name = text;
					AccountType.value = buffer.readUnsignedByte(-55036985) * 1204901539;
					AnimatedLoc.activeCount = buffer.readIntBE((byte) 1) * -363762747;
					Session.current = new PageState();
					Session.current.worldId = buffer.readUnsignedShort((byte) 102) * -20897637;
					// 65535 is swapped for a fixed scaled world value.
					if (Session.current.worldId * -1413888621 == 65535) {
						Session.current.worldId = 20897637;
					}
					Session.current.text = buffer.readString(1740630070);
					if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
						Session.current.primaryPort = 183927383 * Session.current.worldId + 2083788608;
						Session.current.secondaryPort = -392859461 * Session.current.worldId + 1041288400;
					}
					if (WidgetSyncEntry.widgetCache != ScriptOps10.OFFLINE && (WidgetSyncEntry.widgetCache != ScriptOps10.STAGING
							|| client.rights * -947659515 < 2)) {
						if (ColourSource.cachedSprite.matches(QueuedEventSink.sharedEvent, (byte) 1)) {
							ActionType2.flushStatus(2036891991);
						}
					}
				}
				// The zap or unzap browser call; the blank.ws fallback runs only when zap throws
				// and browserFallback is set.
				if (client.restricted && !client.verified || client.forceZap) {
					try {
						BrowserCalls.call(AppletHolder.applet, "zap", (byte) 110);
					} catch (Throwable error) {
						if (client.browserFallback) {
							try {
								AppletHolder.applet.getAppletContext().showDocument(
										new URL(AppletHolder.applet.getCodeBase(), "blank.ws"), "tbi");
							} catch (Exception ignored) {
								;
							}
						}
					}
				} else {
					try {
						BrowserCalls.call(AppletHolder.applet, "unzap", (byte) 40);
					} catch (Throwable ignored) {
						;
					}
				}
				if (WidgetSyncEntry.widgetCache == ScriptOps10.LIVE) {
					Messages.handler.notify(-582113626);
				}
				// Modes other than 270 finish in client state 16 here.
				if (270 != mode * -421079407) {
					loginState = 1413406721;
					SaveState.setSlotIndex(2, (byte) 80);
					Tile.opSelectAction(-1358166824);
					ClientController.setClientState(16, (byte) 48);
					loginConnection.currentPacket = null;
					return;
				}
				loginState = 1119633582;
			}
			// The three packet header bytes.
			if (LOGIN_STATE_174 == loginState * -272556031) {
				if (!loginConnection.getStream(1994878645).available(3, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1073883059).read(loginConnection.pool.data, 0, 3, 837780532);
				loginState = 955392183;
			}
			// One more header byte when hasExtendedOpcode is true, then the opcode and size.
			if (LOGIN_STATE_183 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				buffer.position = 0;
				if (buffer.hasExtendedOpcode(1373151098)) {
					if (!loginConnection.getStream(1259440550).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(1397878535).read(buffer.data, 3, 1, 1713449764);
				}
				loginConnection.currentPacket = ModelHolder.getTypes((byte) -74)[buffer.readOpcode(1946098935)];
				loginConnection.packetSize = buffer.readUnsignedShort((byte) 39) * -1452923541;
				loginState = 1229127848;
			}

			// The payload after initLocalPlayer is copied into a ScriptRunner2 event, and position
			// must end exactly at packetSize.
			if (LOGIN_STATE_168 == loginState * -272556031) {
				if (!loginConnection.getStream(-481822311).available(-838541501 * loginConnection.packetSize,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(482532772).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 1771511674);
				loginConnection.pool.position = 0;
				int limit = loginConnection.packetSize * -838541501;
				loginState = 1413406721;
				SaveState.setSlotIndex(2, (byte) 79);
				SceneScript.resetGameState(-78138196);
				PlayerSync.initLocalPlayer(loginConnection.pool);
				int length = limit - 1704009187 * loginConnection.pool.position;
				PacketBuffer copy = new PacketBuffer(length);
				System.arraycopy(loginConnection.pool.data, loginConnection.pool.position * 1704009187, copy.data, 0,
						length);
				loginConnection.pool.position += 229576651 * length;
				if (ServerPacket.REBUILD_NORMAL == loginConnection.currentPacket) {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, copy), -1384330808);
				} else {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.SECONDARY, copy), -1057881236);
				}
				// A size mismatch throws a RuntimeException, not an IOException.
				if (loginConnection.pool.position * 1704009187 != limit) {
					throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
				}
				loginConnection.currentPacket = null;
				return;
			}
			// Unmatched states return here.
			if (-272556031 * loginState != LOGIN_STATE_204) {
				return;
			}
			// -2 triggers a two-byte size read.
			if (-2 == -838541501 * loginConnection.packetSize) {
				if (!loginConnection.getStream(-1433362428).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1872320522).read(loginConnection.pool.data, 0, 2, 1267921140);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) 91) * -1452923541;
			}

			if (!loginConnection.getStream(740777807).available(loginConnection.packetSize * -838541501,
					-1696374531)) {
				return;
			}
			loginConnection.getStream(342050896).read(loginConnection.pool.data, 0,
					loginConnection.packetSize * -838541501, 2023710879);
			loginConnection.pool.position = 0;
			// The full payload is in pool. The state is reset before resetSessionState and
			// initLocalPlayer.
			int limit = loginConnection.packetSize * -838541501;
			loginState = 1413406721;
			SaveState.setSlotIndex(15, (byte) 115);
			resetSessionState();
			PlayerSync.initLocalPlayer(loginConnection.pool);
			if (limit != 1704009187 * loginConnection.pool.position) {
				throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
			}
			loginConnection.currentPacket = null;
		} catch (IOException e) {
			// I/O errors reconnect until three retries are used, then fail with slot -4.
			loginConnection.closeStream((byte) -98);
			if (retryCount * -1591851169 < 3) {
				if (mode * -421079407 == 270) {
					ColourSource.cachedSprite.switchPort(-1012523894);
				} else {
					EntryTable2.cursor.switchPort(1348797728);
				}
				idleCounter = 0;
				retryCount += 524932255;
				loginState = 1194418189;
				return;
			}
			loginState = 1413406721;
			SaveState.setSlotIndex(-4, (byte) 60);
			LoginScreen.onLoginFailed((byte) 17);
		}
	}

	static void setLastRequestC(int value) {
		// Ignores value for any mode other than 185 or 270.
		if (mode * -421079407 == LOGIN_STATE_185) {
			lastRequestA = value * -1041481673;
		} else if (270 == mode * -421079407) {
			lastRequestB = -2128077523 * value;
		}
	}

	/**
	 * Same as {@link #updateLoginState()}.
	 */
	static final void updateLoginStateAltTwo() {
		// The same early return for states 1 and 105.
		if (-272556031 * loginState == LOGIN_STATE_1 || LOGIN_STATE_105 == loginState * -272556031) {
			return;
		}
		// The blocks run in source order; those that do not return hand their new state to later
		// blocks in the same call.
		try {
			int timeout;
			// The same three timeout limits as updateLoginState.
			if (0 == -1591851169 * retryCount && -272556031 * loginState < LOGIN_STATE_95) {
				timeout = 500;
			} else {
				timeout = 2000;
			}

			if (members && -272556031 * loginState >= LOGIN_STATE_61) {
				timeout = 6000;
			}
			// The same conditions for counting idle ticks.
			if (-421079407 * mode == 270 && LOGIN_STATE_216 != -272556031 * loginState
					&& lastRequestB * -196265307 != 42
					|| -421079407 * mode == LOGIN_STATE_185 && 49 != lastRequestA * -1560840825
							&& 52 != -1560840825 * lastRequestA) {
				idleCounter += 1635775691;
			}

			// A timeout closes the stream and either fails with slot -5 after three retries or
			// switches port and restarts.
			if (idleCounter * -565194525 > timeout) {
				loginConnection.closeStream((byte) -24);
				if (retryCount * -1591851169 >= 3) {
					LoginManager.loginState = 1413406721;
					SaveState.setSlotIndex(-5, (byte) 71);
					LoginScreen.onLoginFailed((byte) -29);
					return;
				}
				if (-421079407 * mode == 270) {
					ColourSource.cachedSprite.switchPort(1946564061);
				} else {
					EntryTable2.cursor.switchPort(-1592603341);
				}
				idleCounter = 0;
				retryCount += 524932255;
				LoginManager.loginState = 1194418189;
			}
			// Connects with 15000 passed to ConnectionOpener.open and sends the handshake for the
			// current members flag.
			if (-272556031 * loginState == LOGIN_STATE_13) {
				if (-421079407 * mode == 270) {
					loginConnection.connect(ConnectionOpener.open(ColourSource.cachedSprite.getAddress(2000578907), 15000,
							(byte) 114), ColourSource.cachedSprite.text, 1410541286);
				} else {
					loginConnection.connect(ConnectionOpener.open(EntryTable2.cursor.getAddress(1426899237), 15000,
							(byte) 7), EntryTable2.cursor.text, 1410541286);
				}
				loginConnection.resetBuffers((byte) 40);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				if (members) {
					packet.buffer.writeByte(AreaType.SESSION_HANDSHAKE.opcode * 71756493, (byte) -97);
					packet.buffer.writeShort(0, -804897880);
					// The body start for the length passed to writeShortBack.
					int index = packet.buffer.position * 1704009187;
					packet.buffer.writeInt(811, (byte) -76);
					packet.buffer.writeInt(1, (byte) -86);
					if (270 == -421079407 * mode) {
						packet.buffer.writeByte(client.gameState * 2088456883 == 3 ? 1 : 0, (byte) -109);
					}

					ByteBuffer2 buffer = GameTimer.newLoginBuffer(2019523146);
					TileFlagData.decodeMode(buffer, worldId * -340039313);
					// accountHash takes the world id here.
					LoginIdentity.accountHash = (worldId * -340039313) * 4061873634424078105L;
					buffer.writeByte(-340039313 * worldId, (byte) -45);
					buffer.writeByte(EffectBase.sharedCache.getId(1626807877), (byte) -79);
					buffer.writeInt(client.subBuild * -318709061, (byte) 107);
					for (int index2 = 0; index2 < 5; index2++) {
						buffer.writeInt((int) (Math.random() * 9.9999999E7), (byte) 15);
					}
					buffer.writeLong8(2165178425071632473L * client.uid);
					buffer.writeByte(628992423 * client.context.id, (byte) -90);
					buffer.writeByte((int) (Math.random() * 9.9999999E7), (byte) -117);
					buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 2140106802);
					packet.buffer.writeBytes(buffer.data, 0, 1704009187 * buffer.position, 1610964310);
					packet.buffer.writeShortBack(1704009187 * packet.buffer.position - index, (byte) 111);
				} else {
					packet.buffer.writeByte(AreaType.INIT_HANDSHAKE.opcode * 71756493, (byte) -85);
				}
				loginConnection.enqueue(packet, (short) 4986);
				loginConnection.flush((short) 28564);
				loginState = -547471330;
			}
			// Zero continues, and any other byte fails the login with that slot.
			if (30 == -272556031 * loginState) {
				if (!loginConnection.getStream(937001261).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1491924996).read(loginConnection.pool.data, 0, 1, 965197822);
				loginConnection.pool.position = 0;
				int result = loginConnection.pool.readUnsignedByte(183951458);
				if (0 != result) {
					loginState = 1413406721;
					LoginErrors.reset(result, 865923378);
					SaveState.setSlotIndex(result, (byte) 110);
					loginConnection.closeStream((byte) -20);
					LoginScreen.onLoginFailed((byte) 33);
					return;
				}

				loginConnection.pool.position = 0;
				if (members) {
					loginState = 2060353580;
				} else {
					loginState = 1403387984;
				}
			}

			// The encrypted block size is held in pool.position.
			if (44 == loginState * -272556031) {
				if (!loginConnection.getStream(1381715312).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-36413010).read(loginConnection.pool.data, 0, 2, 1653068531);
				loginConnection.pool.position = 0;
				loginConnection.pool.position = loginConnection.pool.readUnsignedShort((byte) -65) * 229576651;
				loginState = 1950859314;
			}
			// Decrypts the sized block and passes its string to PaintableElement.openUrl.
			if (-272556031 * loginState == LOGIN_STATE_50) {
				if (!loginConnection.getStream(-1095814335).available(loginConnection.pool.position * 1704009187,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(1319351228).read(loginConnection.pool.data, 0,
						1704009187 * loginConnection.pool.position, 1993359246);
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				String text = loginConnection.pool.readString(-388034094);
				loginConnection.pool.position = 0;
				PaintableElement.openUrl(text, true, EffectBase.sharedCache.getCode(-1004782509), client.appletHost, (byte) -40);
				loginState = 318464061;
			}
			// Waits for a byte equal to 1, dropping any others.
			if (LOGIN_STATE_61 == -272556031 * loginState) {
				if (!loginConnection.getStream(852915672).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-52190172).read(loginConnection.pool.data, 0, 1, 1033553535);
				if (1 == (loginConnection.pool.data[0] & 0xFF)) {
					loginState = 1567629383;
				}
			}
			// Replaces the token and secret from sixteen decrypted bytes.
			if (-272556031 * loginState == LOGIN_STATE_71) {
				if (!loginConnection.getStream(36770925).available(16, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1324734222).read(loginConnection.pool.data, 0, 16, 731198138);
				loginConnection.pool.position = -621740880;
				loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte) 1);
				loginConnection.pool.position = 0;
				sessionToken = loginConnection.pool.readLong6(-672825412) * -7885976953957242593L;
				sessionSecret = loginConnection.pool.readLong6(210413829) * 1252374774029097105L;
				loginState = 1403387984;
			}
			// The main login packet, with the same layouts and encryption ranges as in
			// updateLoginState.
			if (loginState * -272556031 == LOGIN_STATE_80) {
				loginConnection.pool.position = 0;
				loginConnection.resetBuffers((byte) 49);
				OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
				PacketBuffer buffer = packet.buffer;
				if (-421079407 * mode == 270) {
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -55);
					} else {
						buffer.writeByte(AreaType.GAME_LOGIN.opcode * 71756493, (byte) -55);
					}
					buffer.writeShort(0, -2054376196);
					index = buffer.position * 1704009187;
					// For members, encryption starts at the body start; for non-members it starts
					// after the rsaEncrypt block.
					int index2 = 1704009187 * buffer.position;
					if (!members) {
						buffer.writeInt(811, (byte) 87);
						buffer.writeInt(1, (byte) 81);
						buffer.writeByte(3 == 2088456883 * client.gameState ? 1 : 0, (byte) -35);
						int index3 = 1704009187 * buffer.position;
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 667744519);
						index2 = buffer.position * 1704009187;
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -14);
						if (-1L == sessionToken * -6260097417776852257L) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -30);
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -985570063);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1587516657);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -11);
					UpdateRecord.writeRandomSeed(buffer, (byte) -125);
					buffer.writeString(client.clientToken, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) 82);
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -49);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, -821012631);
					client.refreshPending = true;
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -25229));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, -504573608);
					buffer.writeInt(client.loginCounter * -583561895, (byte) 83);
					buffer.writeInt(client.affiliateId * 2066768515, (byte) 43);
					buffer.writeInt(-1590297125 * client.campaignId, (byte) 82);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					buffer.writeByte(client.additionalInfo == null ? 0 : 1, (byte) -112);
					if (null != client.additionalInfo) {
						buffer.writeString(client.additionalInfo, 341560924);
					}

					buffer.writeByte(client.highDetail ? 1 : 0, (byte) -80);
					buffer.writeByte(client.safeMode ? 1 : 0, (byte) -46);
					buffer.writeByte(1765990841 * AudioMixer2.outputFlags & 1, (byte) -18);
					buffer.writeInt(307103045 * client.settingsId, (byte) -69);
					buffer.writeString(client.settingsString, 341560924);
					// 1 whenever there is no session or its world differs from
					// ColourSource.cachedSprite's.
					buffer.writeByte(null != Session.current
							&& -1413888621 * ColourSource.cachedSprite.worldId == -1413888621 * Session.current.worldId
									? 0
									: 1,
							(byte) -101);
					buffer.writeShort(EntryTable2.cursor.worldId * -1413888621, -806062179);
					buffer.writeShort(EntryTable2.header.worldId * -1413888621, -1290436672);
					OuterCodec.registerDefaults(buffer, (byte) -78);
					// Encryption covers index2 to the current position.
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, 1704009187 * buffer.position, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 87);
				} else {
					// The lobby field order, different from game mode.
					int index;
					if (members) {
						buffer.writeByte(AreaType.RECONNECT_LOGIN.opcode * 71756493, (byte) -35);
					} else {
						buffer.writeByte(AreaType.LOBBY_LOGIN.opcode * 71756493, (byte) -35);
					}
					buffer.writeShort(0, -1363074679);
					index = 1704009187 * buffer.position;
					int index2 = buffer.position * 1704009187;
					if (!members) {
						buffer.writeInt(811, (byte) 91);
						buffer.writeInt(1, (byte) -71);
						ByteBuffer2 buffer2 = LoginManager.buildLoginPacket();
						buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, 1198535032);
						index2 = buffer.position * 1704009187;
						buffer.writeByte(-6260097417776852257L * sessionToken == -1L ? 1 : 0, (byte) -109);
						if (-1L == -6260097417776852257L * sessionToken) {
							buffer.writeString(username, 341560924);
						} else {
							buffer.writeLong8(sessionToken * -6260097417776852257L);
						}
					}

					buffer.writeByte(client.context.id * 628992423, (byte) -16);
					buffer.writeByte(EffectBase.sharedCache.getId(-1243266406), (byte) -70);
					buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -107);
					buffer.writeShort(-317090421 * LoaderState.baseOffset, -1904574349);
					buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1667171050);
					buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -71);
					UpdateRecord.writeRandomSeed(buffer, (byte) -120);
					buffer.writeString(client.clientToken, 341560924);
					ByteBuffer2 buffer2 = CachePersistence.preferences.serialize(-2139789047);
					buffer.writeByte(buffer2.position * 1704009187, (byte) -31);
					buffer.writeBytes(buffer2.data, 0, buffer2.position * 1704009187, -302072293);
					ByteBuffer2 copy = new ByteBuffer2(MachineInfo.instance.getSize((short) -32178));
					MachineInfo.instance.write(copy, (byte) 1);
					buffer.writeBytes(copy.data, 0, copy.data.length, 1174424015);
					buffer.writeInt(client.loginCounter * -583561895, (byte) -120);
					buffer.writeString(SiteSettings.siteCode, 341560924);
					buffer.writeInt(-318709061 * client.subBuild, (byte) -23);
					buffer.writeInt(client.settingsId * 307103045, (byte) -68);
					buffer.writeString(client.settingsString, 341560924);
					buffer.writeByte(AudioMixer2.outputFlags * 1765990841 & 1, (byte) -61);
					OuterCodec.registerDefaults(buffer, (byte) -19);
					buffer.xteaEncryptRange(SessionKeys.seeds, index2, buffer.position * 1704009187, (byte) 8);
					buffer.writeShortBack(buffer.position * 1704009187 - index, (byte) 46);
				}
				loginConnection.enqueue(packet, (short) -16314);
				loginConnection.flush((short) 4781);
				// cipher from the sent seeds, spareWriter on pool from the seeds plus 50, then the
				// seeds are nulled.
				loginConnection.cipher = new SeededRandom(SessionKeys.seeds);
				for (int index = 0; index < 4; index++) {
					SessionKeys.seeds[index] += 50;
				}

				loginConnection.spareWriter = new SeededRandom(SessionKeys.seeds);
				new SeededRandom(SessionKeys.seeds);
				loginConnection.pool.setCipher(loginConnection.spareWriter, -1042008991);
				SessionKeys.seeds = null;
				loginState = 1129652319;
			}
			// Result dispatch, the same as in the other two copies.
			if (loginState * -272556031 == LOGIN_STATE_95) {
				if (!loginConnection.getStream(-1089772142).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1580835827).read(loginConnection.pool.data, 0, 1, 1253340102);
				int result = loginConnection.pool.readUnsignedByte(1414707264);
				loginConnection.pool.position = 0;
				// 21 moves to a further read.
				if (21 == result) {
					loginState = 636928122;
				} else {
					// 1 records slot 1 without closing.
					if (result == 1) {
						loginState = -1916149655;
						SaveState.setSlotIndex(result, (byte) 39);
						return;
					}
					// 52 is kept in avCount.
					if (result == 52) {
						LoginStatus.avCount = -157115903 * result;
						loginState = 243679454;
					} else if (2 == result) {
						if (replyPending) {
							replyPending = false;
							loginState = 1194418189;
							return;
						} else {
							if (-421079407 * mode == 270) {
								LoginData.current.clear(18093);
								loginState = -1717198597;
							} else {
								loginState = -1159708530;
							}
						}
					} else if (result == 15) {
						loginConnection.packetSize = -1389120214;
						loginState = 572162252;
					} else {
						// 23 retries while fewer than three have been used.
						if (23 == result && -1591851169 * retryCount < 3) {
							idleCounter = 0;
							retryCount += 524932255;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -126);
							return;
						}
						// 42 records its slot and changes state.
						if (42 == result) {
							loginState = 353173720;
							SaveState.setSlotIndex(result, (byte) 54);
							return;
						}
						// A lobby 49 outside gameState 1 leaves the state for another read.
						if (LOGIN_STATE_185 == mode * -421079407 && result == 49 && client.gameState * 2088456883 != 1) {
							if (52 != -1560840825 * lastRequestA) {
								SaveState.setSlotIndex(result, (byte) 55);
							}
							return;
						}
						// Switches a pending non-member login to members and reconnects.
						if (pendingLogin && !members && -340039313 * worldId != -1 && 35 == result) {
							members = true;
							idleCounter = 0;
							loginState = 1194418189;
							loginConnection.closeStream((byte) -67);
							return;
						}
						// Results other than 53 fail.
						if (53 != result) {
							loginState = 1413406721;
							SaveState.setSlotIndex(result, (byte) 16);
							loginConnection.closeStream((byte) -5);
							LoginScreen.onLoginFailed((byte) 25);
							return;
						}

						loginState = -1662451464;
					}
				}
			}
			// lastStatus from one byte, then failure with slot 21.
			if (LOGIN_STATE_122 == loginState * -272556031) {
				if (!loginConnection.getStream(1667766138).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1864516598).read(loginConnection.pool.data, 0, 1, 1846886391);
				lastStatus = (loginConnection.pool.data[0] & 0xff) * 1852095390;
				loginState = 1413406721;
				SaveState.setSlotIndex(21, (byte) 117);
				loginConnection.closeStream((byte) -94);
				LoginScreen.onLoginFailed((byte) 31);
				return;
			}
			// lastWord from two bytes, high first.
			if (loginState * -272556031 == LOGIN_STATE_216) {
				if (!loginConnection.getStream(977790286).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-2069190149).read(loginConnection.pool.data, 0, 2, 353291669);
				lastWord = ((loginConnection.pool.data[1] & 0xff) + ((loginConnection.pool.data[0] & 0xff) << 8))
						* -1087775451;
				loginState = 1129652319;
				return;
			}
			// statusCode from four bytes, then slot 53.
			if (LOGIN_STATE_248 == -272556031 * loginState) {
				if (!loginConnection.getStream(1400197499).available(4, -1696374531)) {
					return;
				}
				loginConnection.getStream(1509094462).read(loginConnection.pool.data, 0, 4, 1997062838);
				statusCode = loginConnection.pool.readIntBE((byte) 1) * -907694167;
				loginConnection.pool.position = 0;
				loginState = 1413406721;
				SaveState.setSlotIndex(53, (byte) 37);
				loginConnection.closeStream((byte) -43);
				LoginScreen.onLoginFailed((byte) 23);
				return;
			}
			// Extra data for avCount 29 or 45; any other value throws IllegalStateException.
			if (loginState * -272556031 == LOGIN_STATE_195) {
				if (LoginStatus.avCount * -1509857791 == 29) {
					if (!loginConnection.getStream(66041095).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(-1670758832).read(loginConnection.pool.data, 0, 1, 585518437);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
				} else {
					if (-1509857791 * LoginStatus.avCount != 45) {
						throw new IllegalStateException();
					}
					if (!loginConnection.getStream(-109710375).available(3, -1696374531)) {
						return;
					}
					loginConnection.getStream(-744417896).read(loginConnection.pool.data, 0, 3, 593270071);
					retryDelay = (loginConnection.pool.data[0] & 0xff) * 602140663;
					sessionStamp = 1527914409
							* (((loginConnection.pool.data[1] & 0xff) << 8) + (loginConnection.pool.data[2] & 0xff));
				}
				loginState = 1413406721;
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 53);
				loginConnection.closeStream((byte) -103);
				LoginScreen.onLoginFailed((byte) -101);
				return;
			}
			// spareCounter from two bytes.
			if (loginState * -272556031 == LOGIN_STATE_222) {
				if (!loginConnection.getStream(761669135).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1688304834).read(loginConnection.pool.data, 0, 2, 753067129);
				loginConnection.pool.position = 0;
				PlayerSync.spareCounter = loginConnection.pool.readUnsignedShort((byte) 12) * 1342764677;
				loginConnection.pool.position = 0;
				loginState = 79438055;
				return;
			}
			// Reads spareCounter bytes, leaves a zero after them and opens the string.
			if (-272556031 * loginState == LOGIN_STATE_231) {
				if (!loginConnection.getStream(1328318026).available(-1833004467 * PlayerSync.spareCounter,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(1047456500).read(loginConnection.pool.data, 0,
						-1833004467 * PlayerSync.spareCounter, 2143973854);
				loginConnection.pool.position = 0;
				byte[] bytes = new byte[1 + -1833004467 * PlayerSync.spareCounter];
				loginConnection.pool.readBytes(bytes, 0, -1833004467 * PlayerSync.spareCounter, 2036721339);
				loginConnection.pool.position = 0;
				UpdateRecord.openUrl(new ByteBuffer2(bytes).readCString6(17364285), true, client.appletHost,
						61928322);
				SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 90);
				if (-421079407 * mode == LOGIN_STATE_185 && 1 != client.gameState * 2088456883) {
					loginState = 1129652319;
					return;
				}
				loginState = 1413406721;
				loginConnection.closeStream((byte) -85);
				LoginScreen.onLoginFailed((byte) 73);
				return;
			}
			// packetSize for the attribute block.
			if (loginState * -272556031 == LOGIN_STATE_251) {
				if (!loginConnection.getStream(634451202).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-1093663032).read(loginConnection.pool.data, 0, 2, 1572279206);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) 23) * -1452923541;
				loginState = -468033275;
			}
			// The attribute entries fill LoginData.current until packetSize; flag 1 acknowledges.
			if (loginState * -272556031 == LOGIN_STATE_261) {
				if (!loginConnection.getStream(1339515092).available(loginConnection.packetSize * -838541501,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(-1429286918).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 1668388902);
				loginConnection.pool.position = 0;
				int flag = loginConnection.pool.readUnsignedByte(-2063351347) == 1 ? 1 : 0;
				while (1704009187 * loginConnection.pool.position < -838541501 * loginConnection.packetSize) {
					FieldUpdate update = Messages.valueTable.readValueAt(loginConnection.pool, 666578638);
					LoginData.current.attributes.put(1970713351 * update.index, update.value, (byte) -22);
				}
				if (flag != 0) {
					OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
					packet.buffer.writeByte(AreaType.ACKNOWLEDGE.opcode * 71756493, (byte) -12);
					loginConnection.enqueue(packet, (short) 10677);
					loginConnection.flush((short) 14962);
					loginState = 472686723;
				} else {
					loginState = -1717198597;
				}
			}
			// 2 continues, 29 and 45 set avCount, and other bytes fail.
			if (loginState * -272556031 == LOGIN_STATE_131) {
				if (!loginConnection.getStream(1704747985).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(287909058).read(loginConnection.pool.data, 0, 1, 1293410094);
				int flag = loginConnection.pool.data[0] & 0xff;
				if (flag != 2) {
					if (flag != 29 && flag != 45) {
						loginState = 1413406721;
						SaveState.setSlotIndex(flag, (byte) 113);
						loginConnection.closeStream((byte) -68);
						LoginScreen.onLoginFailed((byte) 21);
						return;
					}

					LoginStatus.avCount = flag * -157115903;
					loginState = 736403651;
					return;
				}
				loginState = -1159708530;
			}
			// pendingLength for state 155.
			if (142 == -272556031 * loginState) {
				if (!loginConnection.getStream(-644061745).available(1, -1696374531)) {
					return;
				}
				loginConnection.getStream(1670511399).read(loginConnection.pool.data, 0, 1, 330762591);
				pendingLength = 1020094221 * (loginConnection.pool.data[0] & 0xff);
				loginState = 34709659;
			}
			// Parses the game or lobby account block.
			if (155 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				if (mode * -421079407 == 270) {
					if (!loginConnection.getStream(1487442873).available(184664005 * pendingLength, -1696374531)) {
						return;
					}
					loginConnection.getStream(-65802036).read(buffer.data, 0, 184664005 * pendingLength, 1167115829);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 26);
					client.rights = buffer.readUnsignedByte(-448502414) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(-1862713077) * 1210880101;
					client.restricted = buffer.readUnsignedByte(-1045207123) == 1;
					client.quickChat = buffer.readUnsignedByte(-1131787500) == 1;
					client.verified = buffer.readUnsignedByte(1300930893) == 1;
					client.lobbyFlag = buffer.readUnsignedByte(-1868862896) == 1;
					client.localIndex = buffer.readUnsignedShort((byte) -88) * -1817333287;
					client.forceZap = buffer.readUnsignedByte(1653928460) == 1;
					AccountInfo.memberDays = buffer.readMediumB(1879259622) * 516231057;
					client.membersWorld = buffer.readUnsignedByte(1144360106) == 1;
					InterfaceStore.serverMessage = buffer.readCString6(771604141);
					ServerClock.offset = (buffer.readLongLow(1207138332) - Clock.now(-101268263))
							* 8507343493810140113L;
					client.scene.getDefinitions(-1115180900).setMembersOnly(client.membersWorld, 1489407242);
					SceneRef.registry.value.setMembersOnly(client.membersWorld,
							-1755458356);
					ObjectTypeTable.defs.setMembers(client.membersWorld, (byte) 23);
					ResolvedValue.definitions.setEnabled(client.membersWorld, (byte) -68);
				} else {
					if (!loginConnection.getStream(-2030961697).available(pendingLength * 184664005, -1696374531)) {
						return;
					}
					loginConnection.getStream(-205846588).read(buffer.data, 0, pendingLength * 184664005, 1754641952);
					buffer.position = 0;
					ScriptOps.handleIntPacket(buffer, (byte) 91);
					client.rights = buffer.readUnsignedByte(-1211296887) * -394303539;
					client.blackmarks = buffer.readUnsignedByte(820320925) * 1210880101;
					client.restricted = buffer.readUnsignedByte(960802525) == 1;
					AccountInfo.memberDays = buffer.readMediumB(-1381191244) * 516231057;
					PackedRecordTable.instance = new Player(null);
					PackedRecordTable.instance.playerType = (byte) buffer.readUnsignedByte(1029271365);
					client.quickChat = buffer.readUnsignedByte(1144863531) == 1;
					client.verified = buffer.readUnsignedByte(843694446) == 1;
					SessionTimer.serverTime = buffer.readLong6(2134034655) * -4044969316871257495L;
					ServerClock.offset = (-1408171369797456423L * SessionTimer.serverTime - Clock.now(-332457774)
							- buffer.readLongHigh(457217422)) * 8507343493810140113L;
					// Flag bits 0 and 1 as in the other copies.
					int flags = buffer.readUnsignedByte(270939439);
					client.forceZap = 0 != (flags & 1);
					ChatFlags.enabled = 0 != (flags & 2);
					SessionInfo.userId = buffer.readIntBE((byte) 1) * 1571227587;
					SessionFlags.flags = buffer.readIntBE((byte) 1) * -374832937;
					SessionLimits.maxFriends = buffer.readUnsignedShort((byte) 30) * -1536879457;
					SessionCounts.ignoreLimit = buffer.readUnsignedShort((byte) 8) * 710270185;
					SessionQuota.quota = buffer.readUnsignedShort((byte) 50) * -400179105;
					PingSettings.interval = buffer.readIntBE((byte) 1) * 598253307;
					TaskHolder.renderer = new PingTask(PingSettings.interval * -1317487565);
					new Thread(TaskHolder.renderer).start();
					LoginSequence.sequenceNumber = buffer.readUnsignedByte(-823816792) * -1071303139;
					ChatSettings.chatMode = buffer.readUnsignedShort((byte) 51) * -191313569;
					LoginIndex.lastIndex = buffer.readUnsignedShort((byte) 10) * 1744517199;
					Tutorial.active = buffer.readUnsignedByte(2061320142) == 1;
					Player player = PackedRecordTable.instance;
					Player player1 = PackedRecordTable.instance;
					String text = buffer.readString(-358012617);
					WrappedException.userName = text;
					player1.displayName = text;
					player.name = text;
					AccountType.value = buffer.readUnsignedByte(-2040032943) * 1204901539;
					AnimatedLoc.activeCount = buffer.readIntBE((byte) 1) * -363762747;
					Session.current = new PageState();
					Session.current.worldId = buffer.readUnsignedShort((byte) -32) * -20897637;
					if (Session.current.worldId * -1413888621 == 65535) {
						Session.current.worldId = 20897637;
					}
					Session.current.text = buffer.readString(-1232628785);
					if (WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
						Session.current.primaryPort = 183927383 * Session.current.worldId + 2083788608;
						Session.current.secondaryPort = -392859461 * Session.current.worldId + 1041288400;
					}
					if (WidgetSyncEntry.widgetCache != ScriptOps10.OFFLINE && (WidgetSyncEntry.widgetCache != ScriptOps10.STAGING
							|| client.rights * -947659515 < 2)) {
						if (ColourSource.cachedSprite.matches(QueuedEventSink.sharedEvent, (byte) 1)) {
							ActionType2.flushStatus(1900962351);
						}
					}
				}
				// The zap when restricted and unverified or forceZap, and unzap otherwise;
				// failures are ignored.
				if (client.restricted && !client.verified || client.forceZap) {
					try {
						BrowserCalls.call(AppletHolder.applet, "zap", (byte) 110);
					} catch (Throwable error) {
						if (client.browserFallback) {
							try {
								AppletHolder.applet.getAppletContext().showDocument(
										new URL(AppletHolder.applet.getCodeBase(), "blank.ws"), "tbi");
							} catch (Exception ignored) {
								;
							}
						}
					}
				} else {
					try {
						BrowserCalls.call(AppletHolder.applet, "unzap", (byte) 50);
					} catch (Throwable ignored) {
						;
					}
				}
				if (WidgetSyncEntry.widgetCache == ScriptOps10.LIVE) {
					Messages.handler.notify(1506394116);
				}
				// Non-game modes end in client state 16.
				if (270 != mode * -421079407) {
					loginState = 1413406721;
					SaveState.setSlotIndex(2, (byte) 102);
					Tile.opSelectAction(-1378248388);
					ClientController.setClientState(16, (byte) 66);
					loginConnection.currentPacket = null;
					return;
				}
				loginState = 1119633582;
			}
			// Three header bytes.
			if (LOGIN_STATE_174 == loginState * -272556031) {
				if (!loginConnection.getStream(-1157095609).available(3, -1696374531)) {
					return;
				}
				loginConnection.getStream(-2069143461).read(loginConnection.pool.data, 0, 3, 1301708536);
				loginState = 955392183;
			}
			// An optional fourth byte, then the opcode and size.
			if (LOGIN_STATE_183 == loginState * -272556031) {
				PacketBuffer buffer = loginConnection.pool;
				buffer.position = 0;
				if (buffer.hasExtendedOpcode(739919914)) {
					if (!loginConnection.getStream(174934012).available(1, -1696374531)) {
						return;
					}
					loginConnection.getStream(-1671970835).read(buffer.data, 3, 1, 403666612);
				}
				loginConnection.currentPacket = ModelHolder.getTypes((byte) -13)[buffer.readOpcode(587960279)];
				loginConnection.packetSize = buffer.readUnsignedShort((byte) 71) * -1452923541;
				loginState = 1229127848;
			}

			// The local player comes first, and the remaining bytes become a PRIMARY or SECONDARY
			// ScriptRunner2 event.
			if (LOGIN_STATE_168 == loginState * -272556031) {
				if (!loginConnection.getStream(825750620).available(-838541501 * loginConnection.packetSize,
						-1696374531)) {
					return;
				}
				loginConnection.getStream(-1461209936).read(loginConnection.pool.data, 0,
						-838541501 * loginConnection.packetSize, 1403625671);
				loginConnection.pool.position = 0;
				int limit = loginConnection.packetSize * -838541501;
				loginState = 1413406721;
				SaveState.setSlotIndex(2, (byte) 59);
				SceneScript.resetGameState(-1012208439);
				PlayerSync.initLocalPlayer(loginConnection.pool);
				int length = limit - 1704009187 * loginConnection.pool.position;
				PacketBuffer copy = new PacketBuffer(length);
				System.arraycopy(loginConnection.pool.data, loginConnection.pool.position * 1704009187, copy.data, 0,
						length);
				loginConnection.pool.position += 229576651 * length;
				if (ServerPacket.REBUILD_NORMAL == loginConnection.currentPacket) {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, copy), -665827358);
				} else {
					client.scene.postEvent(new ScriptRunner2(SessionEventType.SECONDARY, copy), 508910177);
				}
				if (loginConnection.pool.position * 1704009187 != limit) {
					throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
				}
				loginConnection.currentPacket = null;
				return;
			}
			// Any state not handled above returns here.
			if (-272556031 * loginState != LOGIN_STATE_204) {
				return;
			}
			// A two-byte size when packetSize reads -2.
			if (-2 == -838541501 * loginConnection.packetSize) {
				if (!loginConnection.getStream(2086512493).available(2, -1696374531)) {
					return;
				}
				loginConnection.getStream(-66443639).read(loginConnection.pool.data, 0, 2, 1993384231);
				loginConnection.pool.position = 0;
				loginConnection.packetSize = loginConnection.pool.readUnsignedShort((byte) 81) * -1452923541;
			}

			if (!loginConnection.getStream(431517222).available(loginConnection.packetSize * -838541501,
					-1696374531)) {
				return;
			}
			loginConnection.getStream(309208285).read(loginConnection.pool.data, 0,
					loginConnection.packetSize * -838541501, 1308971690);
			loginConnection.pool.position = 0;
			// State reset, slot 15, resetSessionState, then initLocalPlayer must consume exactly
			// packetSize bytes.
			int limit = loginConnection.packetSize * -838541501;
			loginState = 1413406721;
			SaveState.setSlotIndex(15, (byte) 116);
			resetSessionState();
			PlayerSync.initLocalPlayer(loginConnection.pool);
			if (limit != 1704009187 * loginConnection.pool.position) {
				throw new RuntimeException(loginConnection.pool.position * 1704009187 + " " + limit);
			}
			loginConnection.currentPacket = null;
		} catch (IOException e) {
			// Reconnects on I/O errors until three retries, then fails with slot -4.
			loginConnection.closeStream((byte) -76);
			if (retryCount * -1591851169 < 3) {
				if (mode * -421079407 == 270) {
					ColourSource.cachedSprite.switchPort(-1052209540);
				} else {
					EntryTable2.cursor.switchPort(2120047780);
				}
				idleCounter = 0;
				retryCount += 524932255;
				loginState = 1194418189;
				return;
			}
			loginState = 1413406721;
			SaveState.setSlotIndex(-4, (byte) 112);
			LoginScreen.onLoginFailed((byte) -63);
		}
	}

	static void setLastRequestD(int value) {
		// Stores nothing for modes other than 185 and 270.
		if (mode * -421079407 == LOGIN_STATE_185) {
			lastRequestA = value * -1041481673;
		} else if (270 == mode * -421079407) {
			lastRequestB = -2128077523 * value;
		}
	}

	/**
	 * Writes the checksums of the cache archives.
	 */
	static void writeAllFlags(PacketBuffer buffer) {
		// Checksums go out in this fixed order, which must match the reader. With
		// low-memory mode (Settings.lowMemory) two entries are left out, so the block is 8 bytes shorter.
		buffer.writeInt(SessionHolder.sceneArchive.getIndexVersion(-1071888890), (byte) -124);
		// Every entry is the getIndexVersion of a different archive, written as one int.
		buffer.writeInt(SceneTexture.archive.getIndexVersion(-1071888890), (byte) -62);
		buffer.writeInt(HandlerState.configArchive.getIndexVersion(-1071888890), (byte) 95);
		buffer.writeInt(FontHolder.archive.getIndexVersion(-1071888890), (byte) -43);
		buffer.writeInt(Orientation.archive.getIndexVersion(-1071888890), (byte) -118);
		buffer.writeInt(DefinitionLoader.archive.getIndexVersion(-1071888890), (byte) 92);
		buffer.writeInt(TextFormatter.fontSource.getIndexVersion(-1071888890), (byte) 80);
		buffer.writeInt(ModelDimensions.archive.getIndexVersion(-1071888890), (byte) 54);
		buffer.writeInt(Constants.archive.getIndexVersion(-1071888890), (byte) -100);
		buffer.writeInt(Archives.files.getIndexVersion(-1071888890), (byte) -41);
		buffer.writeInt(FontLoader.archive.getIndexVersion(-1071888890), (byte) 37);
		if (!Settings.lowMemory) {
			buffer.writeInt(Font2.archive.getIndexVersion(-1071888890), (byte) 4);
		}

		// These entries follow the first optional entry, whether or not it was written.
		buffer.writeInt(Profiles.archive.getIndexVersion(-1071888890), (byte) -82);
		buffer.writeInt(StateHolder.archive.getIndexVersion(-1071888890), (byte) 58);
		buffer.writeInt(AudioMixer2.archive.getIndexVersion(-1071888890), (byte) -86);
		buffer.writeInt(Kind.archive.getIndexVersion(-1071888890), (byte) 11);
		buffer.writeInt(Kinds.archive.getIndexVersion(-1071888890), (byte) -97);
		buffer.writeInt(NewsLoader.pageArchive.getIndexVersion(-1071888890), (byte) -80);
		buffer.writeInt(EntryWrapper.archive.getIndexVersion(-1071888890), (byte) -25);
		buffer.writeInt(Entries.archive.getIndexVersion(-1071888890), (byte) -106);
		buffer.writeInt(FrameField.archive.getIndexVersion(-1071888890), (byte) 55);
		buffer.writeInt(SlotTable.archive.getIndexVersion(-1071888890), (byte) 73);
		buffer.writeInt(DefinitionEntry.archive.getIndexVersion(-1071888890), (byte) -49);
		buffer.writeInt(Renderer2.archive.getIndexVersion(-1071888890), (byte) -73);
		buffer.writeInt(ArchiveHolder.archive.getIndexVersion(-1071888890), (byte) -99);
		buffer.writeInt(LogSource.archive.getIndexVersion(-1071888890), (byte) -70);
		buffer.writeInt(SpriteSpec.archive.getIndexVersion(-1071888890), (byte) 64);
		buffer.writeInt(NewsLoader.newsArchive.getIndexVersion(-1071888890), (byte) -29);
		// GameLoader.getTotal and SaveState.getLimit are written among the archive versions at
		// fixed positions.
		buffer.writeInt(GameLoader.getTotal(), (byte) -81);
		buffer.writeInt(SaveState.getLimit(1398318343), (byte) -96);
		buffer.writeInt(client.gameArchive.getIndexVersion(-1071888890), (byte) -1);
		buffer.writeInt(Sources.archive.getIndexVersion(-1071888890), (byte) -74);
		// Two zero ints hold their places in the sequence.
		buffer.writeInt(0, (byte) 105);
		buffer.writeInt(0, (byte) -23);
		if (!Settings.lowMemory) {
			// The last entry, which is present only outside low-memory mode.
			buffer.writeInt(Loader.archive.getIndexVersion(-1071888890), (byte) -59);
		}
	}

	/**
	 * The same world choice as requestWorldLoginWithId: the token is reset on a change of world,
	 * and the lobby connection is closed before the switch to state 12.
	 */
	public static void requestWorldLoginC(int worldId1, String queuedText1, boolean queuedFlag1) {
		if (!LoginGate.canRequest((byte) 89)) {
			return;
		}
		// The same-world check compares the raw argument with worldId read through -340039313.
		if (worldId1 != -340039313 * worldId) {
			sessionToken = 7885976953957242593L;
		}
		worldId = 2130056591 * worldId1;
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		client.lobbyConnection.closeStream((byte) -5);
		ClientController.setClientState(12, (byte) 51);
	}

	/**
	 * Only calls MapLoader.reset with the same argument that resetClient uses.
	 */
	static void resetFlagsA() {
		MapLoader.reset((byte) 2);
	}

	/**
	 * Has the same single call as resetFlagsA; nothing here flushes or closes a stream.
	 */
	static void flushAndClose() {
		MapLoader.reset((byte) 2);
	}

	/**
	 * The same steps as resetSessionState, in the same order.
	 */
	static void resetSessionStateAlt() {
		loginConnection.resetBuffers((byte) 71);
		loginConnection.pool.position = 0;
		loginConnection.currentPacket = null;
		loginConnection.lastPacket = null;
		loginConnection.secondLastPacket = null;
		loginConnection.thirdLastPacket = null;
		loginConnection.packetSize = 0;
		loginConnection.idleCycles = 0;
		client.pendingPacketCount = 0;
		ObjectDefinition.resetStatics((byte) 65);
		NodeCache2.clearNpcDefinitionCaches(408540098);
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		// NPC entries up to npcNodeCount must be non-null; their values may be null.
		for (int index = 0; index < -969970667 * client.npcNodeCount; index++) {
			Actor actor = (Actor) client.npcs[index].value;
			if (null != actor) {
				actor.animationId = 1672166491;
			}
		}
		SceneRenderer.flushStore(932611764);
		ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 18), 1990866157);
		// Client state 6, before the widget flags and ClientResetHandler.
		ClientController.setClientState(6, (byte) 53);
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		ClientResetHandler.handleReset(loginConnection, (byte) -81);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
		EffectBase.resetClientFields(265946358);
		LoginData.current.clear(2120577005);
	}

	/**
	 * The same steps as resetSessionState.
	 */
	static void resetSessionStateB() {
		loginConnection.resetBuffers((byte) 110);
		loginConnection.pool.position = 0;
		loginConnection.currentPacket = null;
		loginConnection.lastPacket = null;
		loginConnection.secondLastPacket = null;
		loginConnection.thirdLastPacket = null;
		loginConnection.packetSize = 0;
		loginConnection.idleCycles = 0;
		client.pendingPacketCount = 0;
		ObjectDefinition.resetStatics((byte) 42);
		NodeCache2.clearNpcDefinitionCaches(1869010100);
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		// Only the first npcNodeCount NPCs get their animation reset.
		for (int index = 0; index < -969970667 * client.npcNodeCount; index++) {
			Actor actor = (Actor) client.npcs[index].value;
			if (null != actor) {
				actor.animationId = 1672166491;
			}
		}
		SceneRenderer.flushStore(-1709113367);
		ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 97), 1674005106);
		ClientController.setClientState(6, (byte) 26);
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		// The handler gets loginConnection, as in resetSessionState.
		ClientResetHandler.handleReset(loginConnection, (byte) -88);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
		EffectBase.resetClientFields(265946358);
		LoginData.current.clear(2072477119);
	}

	static void handleRetryDialog() {
		// Logged-in states go to 12 when the lobby connection has no stream, otherwise back to 16.
		// States 12, 18 and 1 go to 9; every other state is left as it is.
		if (GameTimer.isLoggedInState(2088456883 * client.gameState, 226523235)) {
			// A null stream from getStream is the test that picks state 12 over 16.
			if (client.lobbyConnection.getStream(777327913) == null) {
				ClientController.setClientState(12, (byte) 43);
			} else {
				ClientController.setClientState(16, (byte) 72);
			}
		} else if (12 != 2088456883 * client.gameState && 18 != 2088456883 * client.gameState) {
			if (1 == 2088456883 * client.gameState) {
				ClientController.setClientState(9, (byte) 124);
			}
		} else {
			ClientController.setClientState(9, (byte) 32);
		}
	}

	/**
	 * Resets loginConnection's buffers and packet history but, unlike resetSessionState, keeps
	 * currentPacket and packetSize. It then clears world-hop and world-list state and rebuilds
	 * every slot of Constants2.activeContext.
	 */
	static void resetWorldState() {
		loginConnection.resetBuffers((byte) 51);
		loginConnection.pool.position = 0;
		loginConnection.lastPacket = null;
		loginConnection.secondLastPacket = null;
		loginConnection.thirdLastPacket = null;
		loginConnection.idleCycles = 0;
		client.pendingPacketCount = 0;
		WorldReset.clear((byte) -100);
		// The hop timer, state and target are all zeroed, and the world list is dropped.
		client.hopTimer = 0;
		client.hopState = 0;
		client.hopTarget = 0;
		client.worldList = null;
		ClanData.memberCount = 0;
		WorldSelector.sprites = null;
		SpawnTarget.recordTable = null;
		LightState.cache = null;
		Runtime.resetAll();
		// Each slot gets a new ScrollLimiter built from CacheReader.sharedSource's entry with the
		// same index, with both value and stored value set to 0.
		for (int index = 0; index < Constants2.activeContext.slots.length; index++) {
			ScrollLimiter limiter = new ScrollLimiter(CacheReader.sharedSource.getEntry(index, -1767468537), false);
			limiter.setValue(0, -1675977827);
			limiter.setStored(0, -1222697150);
			Constants2.activeContext.slots[index] = limiter;
		}
		Constants2.activeContext.index.reset((byte) 0);
		WorldState.reset(-1759889569);
		// The reset handler runs last, on loginConnection.
		ClientResetHandler.handleReset(loginConnection, (byte) -86);
	}

	/**
	 * The same sequence as resetClient.
	 */
	static void resetClientAltTwo() {
		if (0 == client.gameState * 2088456883) {
			BufferedStreamWriter.resetClient(-900682037);
		}
		client.lobbyConnection.closeStream((byte) -12);
		MapLoader.reset((byte) 2);
		NodeTable.debugEnabled = true;
		ViewportReset.reset(-2071866863);
		for (int index = 0; index < client.hintArrows.length; index++) {
			client.hintArrows[index] = null;
		}
		client.sceneReady = false;
		client.cameraJitterX = ((int) (Math.random() * 100.0) - 50) * 357718675;
		client.cameraJitterY = ((int) (Math.random() * 110.0) - 55) * 151267397;
		client.cameraJitterZ = ((int) (Math.random() * 80.0) - 40) * 712256893;
		client.yawOffset = ((int) (Math.random() * 120.0) - 60) * -1982886341;
		client.minimapZoom = ((int) (Math.random() * 30.0) - 20) * 929201957;
		// The same 14-bit yaw wrap: negative raw values become values near 16383.
		client.cameraYaw = (int) (Math.random() * 160.0) - 80 & 0x3fff;
		ScriptState.resetAll((byte) 37);
		for (int index = 0; index < 2048; index++) {
			client.players[index] = null;
		}
		PackedRecordTable.instance = null;
		client.playerCount = 0;
		client.npcNodeCount = 0;
		client.projectiles.clear((byte) -61);
		client.spotAnims.clear(911797315);
		client.groundItems.clearAll((byte) -6);
		client.pendingSpawns.clear((byte) -31);
		client.soundEffects.clear((byte) 52);
		LocationObject.activeLocations = new CacheStore();
		LocationObject.pendingLocations = new CacheStore();
		EntryTable.targetX = 0;
		ViewTable.offset = 0;
		NpcDefinition.groupCounterB = 0;
		PageState.tickDelta = 0;
		EffectVariant04.speedScale = 0;
		DisplayHost.lookX = 0;
		FileUtil.lookZ = 0;
		Counts.pending = 0;
		Build.turnSpeed = 0;
		HostPinger.unusedCounter = 0;
		if (-1 != -498080891 * client.rootInterface) {
			Renderer2.clearFlagAt(-498080891 * client.rootInterface, (byte) -34);
		}
		// Restarts from the first node whenever the current one is no longer linked.
		for (ChatLog widget = (ChatLog) client.openInterfaces.firstNodeAt(
				1384547657); widget != null; widget = (ChatLog) client.openInterfaces.nextNode(681281132)) {
			if (!widget.isLinked((byte) 16)) {
				widget = (ChatLog) client.openInterfaces.firstNodeAt(-1387311509);
				if (widget == null) {
					break;
				}
			}
			WidgetHelper.updateWidgetTree(widget, true, false, 2021172677);
		}
		client.rootInterface = 1263493811;
		client.openInterfaces = new NodeHashTable(8);
		ScriptOps6.initStaticArrays((short) -10681);
		client.focusedWidget = null;
		for (int index = 0; index < 8; index++) {
			client.playerOptions[index] = null;
			client.playerOptionsPriority[index] = false;
			client.playerOptionIndices[index] = -1;
		}
		SceneRenderer.flushStore(1382320137);
		client.fullRedraw = true;
		for (int index = 0; index < 100; index++) {
			client.widgetDirty[index] = true;
		}
		for (int index = 0; index < 6; index++) {
			client.slotDefinitions[index] = new ObjectDefinition3();
		}
		client.scene.getEnvironment(-1467937124).requestReset(-2054978366);
		client.refreshPending = true;
		// One shared array for the four statics.
		short[] shorts = new short[256];
		SpriteSpec.recolorTable = shorts;
		LocType.colorTable = shorts;
		TextureLighting.shadeTable = shorts;
		AnimationEntry.scratchShorts = shorts;
		LocalizedText.current = Strings.statusText.get(EffectBase.sharedCache, 1925957430);
		CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView,
				CachePersistence.preferences.shadows.getModeValue(-1953264401), 157511609);
		client.loginCounter = 0;
		ObjectDefinition.resetStatics((byte) 48);
		HoverState.hoveredEntity = null;
		PingTask.lastPing = 0L;
	}

	/**
	 * Stores the text and switches to client state 15 when in state 16 and no dialog is open.
	 */
	public static void queueLoginText(String queuedText1, boolean queuedFlag1) {
		// In any state other than 16, the text is not stored.
		if (16 != 2088456883 * client.gameState) {
			return;
		}
		if (DialogState.isOpen((byte) -27) || PromptHandler.isShowing((byte) 1)) {
			return;
		}
		queuedText = queuedText1;
		queuedFlag = queuedFlag1;
		ClientController.setClientState(15, (byte) 123);
	}

	/**
	 * The same as buildLoginPacket: the seed is the username hash when the token reads -1 and the
	 * token otherwise, and password, secret and uid go into the rsaEncrypt block.
	 */
	static ByteBuffer2 buildLoginPacketAltTwo() {
		ByteBuffer2 buffer = GameTimer.newLoginBuffer(798473385);
		long seed;
		if (-6260097417776852257L * sessionToken == -1L) {
			seed = TextEncoder.hashName(username, (byte) -30);
		} else {
			seed = sessionToken * -6260097417776852257L;
		}

		// Overwrites accountHash like the other two builders.
		LoginIdentity.accountHash = seed * 4061873634424078105L;
		TileFlagData.decodeMode(buffer, seed);
		buffer.writeString(password, 341560924);
		buffer.writeLong8(sessionSecret * -9208174897664317327L);
		buffer.writeLong8(2165178425071632473L * client.uid);
		buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, -1470172431);
		return buffer;
	}

	/**
	 * Chooses the secondary or primary frame by state.useSecondary and passes its location, region
	 * and the state to GlBufferCallbacks.copyBytesOp. A RuntimeException comes back wrapped with
	 * the tag string.
	 */
	static final void runWidgetScript(ScriptState state, int cc) {
		try {
			WorldSelector frame;
			if (state.useSecondary) {
				frame = state.secondaryFrame;
			} else {
				frame = state.primaryFrame;
			}
			GlBufferCallbacks.copyBytesOp(frame.location, frame.region, state, 1395005340);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.kf(" + ')');
		}
	}

	/**
	 * Edit distance between first and second, with insertion, deletion and substitution each
	 * costing 1. Only two rows of first.length() + 1 ints are kept. An empty input returns the
	 * other input's length; kitten and sitting give 3.
	 */
	public static int levenshteinDistance(CharSequence first, CharSequence second, int number) {
		try {
			int length = first.length();
			int lenA = second.length();
			if (0 == length) {
				return lenA;
			} else if (0 == lenA) {
				return length;
			} else {
				int[] prevCost = new int[1 + length];
				int[] currCost = new int[1 + length];
				// Row 0: turning the first i characters of first into an empty prefix costs i.
				for (int i = 0; i <= length; i++) {
					prevCost[i] = i;
				}

				for (int i = 1; i <= lenA; i++) {
					// Column 0: the first i characters of second against an empty prefix cost i.
					currCost[0] = i;

					char current = second.charAt(i - 1);
					for (int j = 1; j <= length; j++) {
						// The cell is the cheapest of an insertion from the left, a deletion from
						// above, or a match or substitution from the diagonal.
						int substitutionCost = first.charAt(j - 1) == current ? 0 : 1;
						currCost[j] = Math.min(
								Math.min(currCost[j - 1] + 1, prevCost[j] + 1),
								prevCost[j - 1] + substitutionCost);
					}

					// After the swap, prevCost holds the row just finished, so after the last row
					// prevCost[length] is the distance.
					int[] swap = prevCost;
					prevCost = currCost;
					currCost = swap;
				}

				return prevCost[length];
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.d(" + ')');
		}
	}

	/**
	 * Pops one int from state.intStack and pushes CachePersistence.preferences.quests.getMode of
	 * it, so the stack depth is unchanged. intStackSize is stored scaled and read through
	 * 2086400589.
	 */
	static final void runScriptCompare(ScriptState state, int cc) {
		try {
			// Decrement first, then read at the new size, which is the top entry.
			int scriptArg = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Increment, then write at size minus 1, the slot the pop just freed.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.quests
					.getMode(scriptArg, -498080891);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.auk(" + ')');
		}
	}

	static final void runScriptLookup(ScriptState state, int cc) {
		try {
			// Pops an item id and pushes 1 or 0, depending on whether the active frame can select
			// that item in its own region (ProjectileManager's two-operand form passes both).
			int scriptArg = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			WorldSelector frame;
			if (state.useSecondary) {
				frame = state.secondaryFrame;
			} else {
				frame = state.primaryFrame;
			}
			// Pushes 1 when trySelectInRegionChecked succeeds and 0 otherwise, into the slot the
			// pop freed.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = frame.trySelectInRegionChecked(frame.region,
					scriptArg, -1, (byte) 4) ? 1 : 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.avy(" + ')');
		}
	}

	/**
	 * A null tile does nothing. Otherwise model.set gets cc, offset and baseX followed by the
	 * tile's offsets and sizes in x, y, z order and its type.
	 */
	static void drawSpriteEntry(Model model, int cc, int offset, int baseX, SceneTile tile, int baseY) {
		try {
			if (tile == null) {
				return;
			}
			model.set(cc, offset, baseX, tile.getOffsetX(), tile.getOffsetY(), tile.getOffsetZ(),
					tile.getSizeX(), tile.getSizeY(), tile.getSizeZ(), tile.getType());
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "h.gc(" + ')');
		}
	}
}
