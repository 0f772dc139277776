package unnamed;

/**
 * One kind of definition data and where the cache keeps it. In a shared config archive the kind
 * is one group, revision; in an archive of its own its ids are split over groups of
 * filesPerGroup files each (getGroupId and getFileId). The KIND_ constants are the eleven kinds
 * that ActionType pairs with its op ids.
 */
public class Build {

	public static final Build KIND_ZERO = new Build(0, 8);
	public static final Build KIND_ONE = new Build(1, 8);
	public static final Build KIND_TWO = new Build(2, 8);
	public static final Build KIND_THREE = new Build(3, 8);
	public static final Build KIND_FOUR = new Build(4, 8);
	public static final Build KIND_FIVE = new Build(5, 8);
	public static final Build KIND_SIX = new Build(6, 8);
	public static final Build KIND_SEVEN = new Build(7, 8);
	public static final Build KIND_EIGHT = new Build(8, 8);
	public static final Build KIND_NINE = new Build(9, 8);
	public static final Build KIND_TEN = new Build(10, 8);

	// The layouts the caches read through. Each one that is read as a group of the config
	// archive has its own group there.
	public static final Build current = new Build(11, 8);
	public static final Build config = new Build(12, 8);
	public static final Build definitionGroup = new Build(13, 8);
	public static final Build entryConfig = new Build(14, 8);
	public static final Build definitionArchive = new Build(15, 8);
	public static final Build PALETTE = new Build(16, 8);
	public static final Build indexMapper = new Build(17, 8);
	public static final Build archiveIndex = new Build(18, 8);
	public static final Build indexTable = new Build(19, 8);
	public static final Build d = new Build(20, 8);
	public static final Build healthBars = new Build(21, 8);
	public static final Build hitMarks = new Build(22, 8);
	// The bases the animation definitions name (DataLookup).
	public static final Build animationBases = new Build(23, 8);
	// The sky boxes (Registry) and the sky elements they are made of (SceneElement).
	public static final Build skyBoxes = new Build(24, 8);
	public static final Build skyElements = new Build(25, 8);
	// The sound-area records (ConfigStore); the map scenes are ResourceCache's (current).
	public static final Build soundAreas = new Build(27, 8);
	// The scripts' int tables (WidgetEntryTable); group settled here, no caller shows it.
	public static final Build intTables = new Build(28, 8);
	// The cursor definitions (CursorLoader); group settled here, no caller shows it.
	public static final Build cursors = new Build(29, 8);
	// The kinds that shared ConfigCache's and ResourceCache's groups by a name their files give
	// alike: ModelCache's TypeEntry, CacheManager's EntityDefinition2 and ResourceCache2's
	// ScriptOps2 each decode another layout, so each has a group of its own; groups settled here.
	public static final Build typeEntries = new Build(30, 8);
	public static final Build entityDefinitions = new Build(31, 8);
	public static final Build resourceEntries = new Build(32, 8);

	// Extra camera pitch and yaw step per tick, added before the eased part.
	static int turnSpeed = 0;
	// The texture source the toolkits are made with, made by the start-up loader.
	static ScriptDispatcher scriptDispatcher;

	// The group in the config archive, kept multiplied: callers read it through -889377757.
	final int revision;

	// log2 of the files per group when the kind has an archive of its own.
	final int fileBits;

	Build(int group, int fileBits) {
		this.revision = group * -681385077;
		this.fileBits = fileBits;
	}

	// Files in each full group; every group but the last holds this many.
	int filesPerGroup(byte guard) {
		return 1 << this.fileBits;
	}

	int getGroupId(int id, byte guard) {
		return id >>> this.fileBits;
	}

	int getFileId(int id, byte guard) {
		return id & (1 << this.fileBits) - 1;
	}
	/**
	 * Whether the client state is one of the loading states (2 at start-up, 8 and 11 while the
	 * game loader runs: the set ToggleState.isFlagType tests), in which no player position is used.
	 */
	static boolean isLoadingScreen(int state, byte guard) {
		return ToggleState.isFlagType(state, guard);
	}

	/**
	 * Whether the client state is a logged-in lobby state, where a connected client reports its
	 * window mode as in game: 10 and 15 (GameTimer.isLoggedInState) and 16, the state those go back
	 * to while their stream is open (LoginManager.handleRetryDialog).
	 */
	static boolean isTransitionState(int state, byte guard) {
		return GameTimer.isLoggedInState(state, guard) || state == 16;
	}
}
