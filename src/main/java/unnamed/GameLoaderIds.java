package unnamed;

/**
 * The archives of the update server, by the id they are requested under. The start-up loader
 * opens them through ArchiveLoader.load; client.slots holds each one's cache at its id.
 */
public class GameLoaderIds {

	static final GameLoaderIds WORLD_STORE = new GameLoaderIds(0);
	static final GameLoaderIds WORLD_STORE_ALT = new GameLoaderIds(1);
	static final GameLoaderIds VIEW_CONFIG = new GameLoaderIds(2);
	static final GameLoaderIds FONT_LOADER = new GameLoaderIds(3);
	static final GameLoaderIds MAIN = new GameLoaderIds(4);
	static final GameLoaderIds SCENE = new GameLoaderIds(5);
	static final GameLoaderIds SCENE_TEXTURE = new GameLoaderIds(6);
	static final GameLoaderIds CONFIG = new GameLoaderIds(7);
	static final GameLoaderIds FONT_HOLDER = new GameLoaderIds(8);
	static final GameLoaderIds ORIENTATION = new GameLoaderIds(9);
	static final GameLoaderIds DEFINITIONS = new GameLoaderIds(10);
	static final GameLoaderIds MODEL_DIMENSIONS = new GameLoaderIds(11);
	static final GameLoaderIds SOURCES = new GameLoaderIds(12);
	static final GameLoaderIds CONSTANTS = new GameLoaderIds(13);
	static final GameLoaderIds ARCHIVES = new GameLoaderIds(14);
	static final GameLoaderIds FONT2 = new GameLoaderIds(15);
	static final GameLoaderIds LOADER = new GameLoaderIds(16);
	static final GameLoaderIds PROFILES = new GameLoaderIds(17);
	static final GameLoaderIds STATE = new GameLoaderIds(18);
	static final GameLoaderIds AUDIO = new GameLoaderIds(19);
	static final GameLoaderIds KIND = new GameLoaderIds(20);
	static final GameLoaderIds KINDS = new GameLoaderIds(21);
	static final GameLoaderIds PAGES = new GameLoaderIds(22);
	static final GameLoaderIds ENTRY_WRAPPER = new GameLoaderIds(23);
	static final GameLoaderIds ENTRIES = new GameLoaderIds(24);
	static final GameLoaderIds FRAME_FIELD = new GameLoaderIds(25);
	static final GameLoaderIds SLOT_TABLE = new GameLoaderIds(26);
	static final GameLoaderIds DEFINITION_ENTRY = new GameLoaderIds(27);
	static final GameLoaderIds RENDERER = new GameLoaderIds(28);
	static final GameLoaderIds ARCHIVE_HOLDER = new GameLoaderIds(29);
	static final GameLoaderIds LOG_SOURCE = new GameLoaderIds(30);
	static final GameLoaderIds GAME = new GameLoaderIds(31);
	static final GameLoaderIds SPRITE_SPEC = new GameLoaderIds(32);
	static final GameLoaderIds NEWS = new GameLoaderIds(33);

	final int id;

	GameLoaderIds(int id) {
		this.id = id;
	}

	public int getIndex(int guard) {
		return this.id;
	}
}
