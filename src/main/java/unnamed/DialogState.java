package unnamed;

/**
 * State of the right-click menu and of the tooltip text: the option rows (rows, or queue while
 * useQueue is set), the open submenu (current), the parked entry caches (nodeTable), row layout
 * and fade values, and the flags the menu code tests.
 */
public class DialogState {
	// Stored scaled: read back as optionCount * -1938889763.
	static int optionCount;
	// Stored scaled: read back as queueCount * -1815446343.
	static int queueCount;
	// Stored scaled: read back as rowHeight * 640222027.
	static int rowHeight;
	// Stored scaled: read back as pooledCount * -1932661735.
	static int pooledCount;
	// Stored scaled: read back as storedValue * -1406525785.
	static int storedValue;
	// Stored scaled: read back as textX * 1490699251 and textY * -1822978675.
	static int textX;
	static int textY;
	// Stored scaled: read back as fadeStart * 2125947883 and fadeEnd * -1397419469.
	static int fadeStart;
	static int fadeEnd;

	static boolean open;
	static boolean active;
	static boolean hidden;
	static boolean useQueue;
	static boolean customLayout;

	// The option rows through the links an entry has besides those of its group's list (NodeCache.nodes):
	// HostPinger.registerNode lists an entry here and then moves it into a group, which would take it
	// out of a second NodeList2.
	static CacheStore rows = new CacheStore();
	static NodeList2 queue = new NodeList2();
	static NodeCache current;
	/** The entry the menu holds as chosen; PlayerUpdate.handleMenuAction does not run it again. */
	static final MenuSelection selection = new MenuSelection();
	// Parked caches, looked up again by hash; 64 entries.
	static NodeCache2 nodeTable = new NodeCache2(64);
	// The caches of disabled entries, keyed by the entry's interval hash.
	static NodeHashTable nodeMap = new NodeHashTable(16);
	static NpcDefinition textComponent;
	/** One of the client's pools (GlBufferCallbacks.resetSubsystems empties it, ToneSynth.initSlots ages it). */
	static CacheTable cache = new CacheTable(64);
	static Object cachedAsset;

	/** Whether the menu is open; LoginManager.queueDialog drops its request while it is. */
	static boolean isOpen(byte guard) {
		return open;
	}

	/**
	 * Closes the open menu (NpcEntity: an entry's NPC changed type while the menu listed it, so its
	 * options are stale).
	 */
	static void close(byte guard) {
		open = false;
	}
}
