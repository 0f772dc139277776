package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A lost game connection: the tick's game frame sees it and its login step logs in again (client state 3). */
class ReconnectTest {
	// World 3149: ports 43149, 53149 and 10149. The stand-in drops each game connection 1.5 s after its login.
	static final int WORLD = 3149;

	@AfterEach
	void clear() {
		LocalWorld.leaveGame();
		client.loginStarted = false; // a login whose end a test left unseen (runRequestedLogin) would take the next one's request
	}

	@Test
	void aDroppedGameConnectionIsResumedByALoginFromState3() throws Exception {
		LocalWorld.startServer(WORLD, "drop=1500", "x=3200", "y=3200");
		assertTrue(LocalWorld.loadForGame(WORLD));
		LoginManager.requestLoginWithText("Tester", "secret", "", false);
		assertTrue(GameLoginTest.loginReaches(6));
		Player before = PackedRecordTable.instance;
		// Another player in view when the connection drops: the resume's reset empties the player slots, as
		// the game login's does, for the server adds everyone in view again (an add meets an empty slot).
		client.players[9] = new Player(client.scene.getScene(0));
		// An NPC in view that faces NPC 5: the resume's reset (resetSessionState) leaves it facing no one.
		NpcEntity npc = new NpcEntity(client.scene.getScene(0));
		npc.animationId = 5 * -1672166491;
		client.npcs[0] = new EntityNode(npc);
		client.npcNodeCount = -1082981571;
		// A camera shake and an appearance block the dropped session's server sent go with it too.
		client.shakeEnabled[0] = true;
		ClientCache.defaultAppearance = new ByteBuffer2(1);
		// An item container of the dropped session: the reset drops the containers too (SceneRenderer.flushStore).
		IntArrayCache.cache.insertNode(new IntArrayCache(), 93);
		// The game waits in 7 as while its toolkit reloads (ArrayUtil.reloadScene): the game frame
		// reads the connection there without the drawing part, which needs a toolkit this test has not.
		ClientController.setClientState(7, (byte) 0);
		SceneView scene = client.scene;
		assertResumed();
		assertNotNull(client.connection.getStream(0));
		assertSame(scene, client.scene);
		assertNotSame(before, PackedRecordTable.instance);
		assertNull(client.players[9]);
		assertEquals(-1, npc.animationId * -212833235);
		assertFalse(client.shakeEnabled[0]);
		assertNull(ClientCache.defaultAppearance);
		assertNull(IntArrayCache.cache.findNode(93));
		assertEquals((3200 << 9) + 256, (int) PackedRecordTable.instance.getState().position.x);
	}

	/**
	 * A world chosen in the lobby logs in through the session handshake, whose token and secret come as
	 * 8 bytes each; a dropped connection then logs in by them (SteeringVector.checkLoginReady), and they
	 * go back whole (the stand-in's use more than 40 bits).
	 */
	@Test
	void aDroppedWorldLoginIsResumedByItsSessionToken() throws Exception {
		LocalWorld.startServer(3150, "drop=1500", "x=3200", "y=3200");
		assertTrue(LocalWorld.loadForGame(3150));
		LoginManager.requestLoginWithTextB("Tester", "secret", "", false);
		assertTrue(GameLoginTest.loginReaches(16));
		client.runRequestedLogin();
		LoginManager.requestWorldLoginWithId(3150, "", false);
		// The lobby's connection is closed as the world is chosen.
		assertNull(client.lobbyConnection.getStream(0));
		assertTrue(GameLoginTest.loginReaches(6));
		ClientController.setClientState(7, (byte) 0);
		assertResumed();
	}

	/** A reconnect the server refuses (the password no longer matches: INVALID_CREDENTIALS) ends at the login screen (9). */
	@Test
	void aRefusedReconnectEndsAtTheLoginScreen() throws Exception {
		LocalWorld.startServer(3152, "drop=1500", "x=3200", "y=3200", "password=secret");
		assertTrue(LocalWorld.loadForGame(3152));
		LoginManager.requestLoginWithText("Tester", "secret", "", false);
		assertTrue(GameLoginTest.loginReaches(6));
		LoginManager.password = "wrong";
		ClientController.setClientState(7, (byte) 0);
		reconnect(9);
	}

	static void assertResumed() throws InterruptedException {
		reconnect(6);
		assertEquals(15, LoginManager.lastRequestB * -196265307);
	}

	/** The tick's login and game-frame steps (client.tick), until the client's login from 3 ends in state. */
	static void reconnect(int state) throws InterruptedException {
		boolean reconnecting = false;
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			client.runRequestedLogin();
			LoginManager.updateLoginState();
			if (reconnecting && state == client.gameState * 2088456883) {
				break;
			}
			client.runGameFrame();
			reconnecting |= 3 == client.gameState * 2088456883;
			Thread.sleep(5);
		}
		assertTrue(reconnecting);
		assertEquals(state, client.gameState * 2088456883);
	}
}
