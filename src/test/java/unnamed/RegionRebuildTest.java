package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The area's rebuild after a game login: the game tick takes the rebuild posted to client.scene and
 * builds the scene; after a toolkit change the client waits in 7 while the area is built again, then plays on in 6.
 */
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
	void theGameTickBuildsTheAreaAroundThePlayerAndBuildsItAgainAfterAToolkitChange() throws Exception {
		LoginManager.requestLoginWithText("Tester", "any", "", false);
		assertTrue(GameLoginTest.loginReaches(6));
		assertTrue(LocalWorld.tickUntil(() -> {
			SessionData.processMessages((byte) 0);
			return client.sceneLoaded;
		}));
		// The stand-in's area around tile 3200, 3264: base 3152, 3216; the player stays on its tile.
		assertEquals(3152, client.scene.getBaseTile(0).x * -223336775);
		assertEquals(3216, client.scene.getBaseTile(0).y * 2078507111);
		Player me = client.players[client.localIndex * -990134679];
		assertEquals(48, me.pathX[0]);
		assertEquals((48 << 9) + 256, (int) me.getState().position.z);
		assertNotNull(client.scene.getTerrain(0));
		assertTrue(client.scene.events.isEmpty());
		MapSceneBuilder first = client.scene.getScene(0).builder;
		// A ground item pile on the player's tile, kept and placed as a zone update does (UpdateHandler).
		WriterTask.writeEntry(0, 3200, 3264, new IndexedSlot(995, 1), 0);
		SceneTileLoader.updateTileObjects(0, 48, 48, 0);
		assertNotNull(client.scene.getScene(0).itemPiles[0][48][48]);
		// Four more kept there: the pile shows its first item, the next of another id and the last of a third.
		for (int item = 995; item <= 998; item++)
			WriterTask.writeEntry(0, 3200, 3264, new IndexedSlot(item, 1), 0);
		SceneTileLoader.updateTileObjects(0, 48, 48, 0);
		SpriteEntity pile = (SpriteEntity) client.scene.getScene(0).itemPiles[0][48][48];
		assertEquals(995, pile.primaryId * 1350703245);
		assertEquals(996, pile.secondaryId * 1023809391);
		assertEquals(998, pile.tertiaryId * -721078973);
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
		// The area built again is finished: its blocker areas merged (MapSceneBuilder.finishScene).
		assertTrue(client.scene.getScene(0).blockers.finished);
		assertNotSame(first, client.scene.getScene(0).builder);
		assertEquals(3216, client.scene.getBaseTile(0).y * 2078507111);
		// The pile the client still keeps lies in the area built again.
		assertNotNull(client.scene.getScene(0).itemPiles[0][48][48]);
	}
}
