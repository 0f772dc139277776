package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settings: preferences saved to the preferences file and read back at the next start. */
class SettingsTest {
	// Layout 34: version, draw distance, screen size, texture detail, light detail, water detail,
	// bloom, fog, hide roofs, ...
	static final int HIDE_ROOFS = 8;

	@Test
	void preferencesSurviveSaveAndLoad(@TempDir File dir) {
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		SaveState preferences = new SaveState(client.context, 0);
		preferences.writeShort(preferences.hideRoofs, 1);
		CachePersistence.preferences = preferences;
		ClientSync.saveWorldData();
		SaveState loaded = ClientSync.loadArchive();
		// The folder goes with the test; later tests (StartTest) take the default one.
		ClientSync.cacheFile = null;
		assertNotSame(preferences, loaded);
		assertEquals(1, loaded.hideRoofs.getValue(0));
	}

	@Test
	void aSavedLoginCodeIsReadBackAtTheNextStart(@TempDir File dir) {
		// The code a login reply gives (LoginManager.writeFlags) goes to store file "3" (stage
		// THIRTEEN's saved logins, NodeList.loadArchive); the next login block sends it (SAVED).
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		PersistentLruCache nodes = SceneTiles.nodes;
		long account = LoginIdentity.accountHash;
		String text = LoginManager.queuedText;
		try {
			SceneTiles.nodes = new PersistentLruCache();
			LoginIdentity.accountHash = 3143L * 4061873634424078105L;
			PacketBuffer reply = new PacketBuffer(5);
			reply.data = new byte[] {1, 1, 2, 3, 4};
			LoginManager.writeFlags(reply);
			SceneTiles.nodes = NodeList.loadArchive(0);
			ClientSync.cacheFile = null;
			LoginManager.queuedText = null;
			ByteBuffer2 block = new ByteBuffer2(5);
			TileFlagData.decodeMode(block, 3143L);
			assertArrayEquals(new byte[] {3, 1, 2, 3, 4}, block.data);
		} finally {
			ClientSync.cacheFile = null;
			SceneTiles.nodes = nodes;
			LoginIdentity.accountHash = account;
			LoginManager.queuedText = text;
		}
	}

	static SaveState read(int version, int hideRoofs) {
		byte[] data = new byte[SaveState.BUFFER_SIZE];
		data[0] = (byte) version;
		data[HIDE_ROOFS] = (byte) hideRoofs;
		return new SaveState(new ByteBuffer2(data), ClientContext.DEFAULT, 0);
	}

	@Test
	void aValueOutsideItsRangeTakesTheDefault() {
		assertEquals(1, read(SaveState.VERSION_CEILING, 1).hideRoofs.getValue(0));
		assertEquals(0, read(SaveState.VERSION_CEILING, 5).hideRoofs.getValue(0));
	}

	@Test
	void aSaveFromANewerLayoutIsNotRead() {
		assertEquals(0, read(SaveState.VERSION_CEILING + 1, 1).hideRoofs.getValue(0));
	}
}
