package unnamed;

/**
 * The archives of the update server, by the id they are requested under. The start-up loader
 * opens them through ArchiveLoader.load; client.slots holds each one's cache at its id.
 * The ids follow two things the code shows. Stage SIX waits until the slots weighted by
 * GameLoader.weights add up to 100, so every slot with a weight is an archive the loader opens, and
 * FONT2 and LOADER, skipped in low memory, sit at 14 and 40, the two slots low memory zeroes. The
 * login block (LoginManager.writeAllFlags) sends the archives' versions in one fixed order, taken
 * here as the order of their ids: the first eleven before FONT2 are then the eleven weighted ids
 * below 14, the sixteen after it the ids 16 to 31, and the rest (the world store, whose two
 * variants share one place in that order, the view config, GAME, SOURCES, two archives the client
 * does not open, 37 and 38) the unweighted ids from 32 up; 4, 6, 11, 15 and 39 are left free. (GUESS:
 * the ids within those bounds.)
 */
public class GameLoaderIds {

	static final GameLoaderIds WORLD_STORE = new GameLoaderIds(32);
	static final GameLoaderIds WORLD_STORE_ALT = new GameLoaderIds(33);
	static final GameLoaderIds VIEW_CONFIG = new GameLoaderIds(34);
	static final GameLoaderIds FONT_LOADER = new GameLoaderIds(13);
	static final GameLoaderIds MAIN = new GameLoaderIds(8);
	static final GameLoaderIds SCENE = new GameLoaderIds(0);
	static final GameLoaderIds SCENE_TEXTURE = new GameLoaderIds(1);
	static final GameLoaderIds CONFIG = new GameLoaderIds(2);
	static final GameLoaderIds FONT_HOLDER = new GameLoaderIds(3);
	static final GameLoaderIds ORIENTATION = new GameLoaderIds(5);
	static final GameLoaderIds DEFINITIONS = new GameLoaderIds(7);
	static final GameLoaderIds MODEL_DIMENSIONS = new GameLoaderIds(9);
	static final GameLoaderIds SOURCES = new GameLoaderIds(36);
	static final GameLoaderIds CONSTANTS = new GameLoaderIds(10);
	static final GameLoaderIds ARCHIVES = new GameLoaderIds(12);
	static final GameLoaderIds FONT2 = new GameLoaderIds(14);
	static final GameLoaderIds LOADER = new GameLoaderIds(40);
	static final GameLoaderIds PROFILES = new GameLoaderIds(16);
	static final GameLoaderIds STATE = new GameLoaderIds(17);
	static final GameLoaderIds AUDIO = new GameLoaderIds(18);
	static final GameLoaderIds KIND = new GameLoaderIds(19);
	static final GameLoaderIds KINDS = new GameLoaderIds(20);
	static final GameLoaderIds PAGES = new GameLoaderIds(21);
	static final GameLoaderIds ENTRY_WRAPPER = new GameLoaderIds(22);
	static final GameLoaderIds ENTRIES = new GameLoaderIds(23);
	static final GameLoaderIds FRAME_FIELD = new GameLoaderIds(24);
	static final GameLoaderIds SLOT_TABLE = new GameLoaderIds(25);
	static final GameLoaderIds DEFINITION_ENTRY = new GameLoaderIds(26);
	static final GameLoaderIds RENDERER = new GameLoaderIds(27);
	static final GameLoaderIds ARCHIVE_HOLDER = new GameLoaderIds(28);
	static final GameLoaderIds LOG_SOURCE = new GameLoaderIds(29);
	static final GameLoaderIds GAME = new GameLoaderIds(35);
	static final GameLoaderIds SPRITE_SPEC = new GameLoaderIds(30);
	static final GameLoaderIds NEWS = new GameLoaderIds(31);

	final int id;

	GameLoaderIds(int id) {
		this.id = id;
	}

	public int getIndex(int guard) {
		return this.id;
	}
}
