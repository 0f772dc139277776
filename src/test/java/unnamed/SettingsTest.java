package unnamed;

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
		// Store file "3" (stage THIRTEEN's saved logins, NodeList.loadArchive) as its writer wrote it.
		client.context = ClientContext.DEFAULT;
		ClientSync.cacheFile = dir;
		new PersistentLruCache().putAndSave(3143L, 654321, 0);
		PersistentLruCache loaded = NodeList.loadArchive(0);
		ClientSync.cacheFile = null;
		assertEquals(654321, loaded.getPage(3143L));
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
