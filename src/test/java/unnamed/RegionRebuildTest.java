package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The area's rebuild after a game login: the game tick takes the rebuild posted to client.scene and builds the scene. */
class RegionRebuildTest {
	// World 3148: ports 43148, 53148 and 10148.
	static final int WORLD = 3148;

	@BeforeAll
	static void startServer() throws Exception {
		LocalWorld.startServer(WORLD, "x=3200", "y=3264");
	}

	@BeforeEach
	void load() throws Exception {
		assertTrue(LocalWorld.loadForGame(WORLD));
	}

	@AfterEach
	void clear() {
		LocalWorld.leaveGame();
	}

	@Test
	void theGameTickBuildsTheAreaTheServerNamesAroundThePlayer() throws Exception {
		LoginManager.requestLoginWithText("Tester", "any", "", false);
		assertTrue(GameLoginTest.loginReaches(6));
		long end = System.currentTimeMillis() + 10000;
		while (!client.sceneLoaded && System.currentTimeMillis() < end) {
			MediaServer.update();
			SessionData.processMessages((byte) 0);
			Thread.sleep(5);
		}
		assertTrue(client.sceneLoaded);
		// The stand-in's area around tile 3200, 3264: base 3152, 3216; the player stays on its tile.
		assertEquals(3152, client.scene.getBaseTile(0).x * -223336775);
		assertEquals(3216, client.scene.getBaseTile(0).y * 2078507111);
		Player me = client.players[client.localIndex * -990134679];
		assertEquals(48, me.pathX[0]);
		assertEquals((48 << 9) + 256, (int) me.getState().position.z);
		assertNotNull(client.scene.getTerrain(0));
		assertTrue(client.scene.events.isEmpty());
	}
}
