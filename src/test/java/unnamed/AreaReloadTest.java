package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A toolkit change in the game: the client waits in 7 while its area is built again, then plays on in 6. */
class AreaReloadTest {
	// World 3163: ports 43163, 53163 and 10163.
	static final int WORLD = 3163;

	@AfterEach
	void clear() {
		LocalWorld.leaveGame();
	}

	@Test
	void theGameGoesBackTo6OnceItsAreaIsBuiltAgainAfterAToolkitChange() throws Exception {
		LocalWorld.startServer(WORLD, "x=3200", "y=3200");
		assertTrue(LocalWorld.loadForGame(WORLD));
		LoginManager.requestLoginWithText("Tester", "any", "", false);
		assertTrue(GameLoginTest.loginReaches(6));
		assertTrue(LocalWorld.tickUntil(() -> {
			SessionData.processMessages((byte) 0);
			return client.sceneLoaded;
		}));
		MapSceneBuilder first = client.scene.getScene(0).builder;
		// A ground item pile on the player's tile, kept and placed as a zone update does (UpdateHandler).
		WriterTask.writeEntry(0, 3200, 3200, new IndexedSlot(995, 1), 0);
		SceneTileLoader.updateTileObjects(0, 48, 48, 0);
		assertNotNull(client.scene.getScene(0).itemPiles[0][48][48]);
		// What a toolkit change does to the game (ArrayUtil.reloadScene, which needs the whole started
		// client): SceneTileLoader.enterRegion asks the area to be built again, then 6 becomes 7.
		client.scene.setRefresh(true, 0);
		ClientController.setClientState(7, (byte) 0);
		// The tick's game frame and area steps (client.tick) until the game goes on.
		assertTrue(LocalWorld.tickUntil(() -> {
			client.runGameFrame();
			client.runAreaReload();
			return 6 == client.gameState * 2088456883;
		}));
		assertTrue(client.sceneLoaded);
		assertNotSame(first, client.scene.getScene(0).builder);
		assertEquals(3152, client.scene.getBaseTile(0).x * -223336775);
		// The pile the client still keeps lies in the area built again.
		assertNotNull(client.scene.getScene(0).itemPiles[0][48][48]);
	}
}
