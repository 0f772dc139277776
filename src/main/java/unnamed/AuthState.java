package unnamed;

/**
 * State of a token request sent by SessionManager: none, or sent and waiting, and the seven
 * further states the script push (ValueAdapter.pushSetting) can report by id. The ids are the
 * positions in getAllModes (0..8); NONE is the first and PENDING the second (names settled here).
 */
public class AuthState {
	static final AuthState FIRST = new AuthState(0);
	static final AuthState SECOND = new AuthState(1);
	static final AuthState THIRD = new AuthState(2);
	static final AuthState FOURTH = new AuthState(3);
	static final AuthState FIFTH = new AuthState(4);
	static final AuthState SIXTH = new AuthState(5);
	static final AuthState SEVENTH = new AuthState(6);
	static final AuthState EIGHTH = new AuthState(7);
	static final AuthState NINTH = new AuthState(8);
	static final AuthState NONE = FIRST;
	static final AuthState PENDING = SECOND;

	final int id;

	AuthState(int id) {
		this.id = id;
	}

	int getId(int guard) {
		return this.id;
	}

	/**
	 * Hands the loader's archive 29 (LogSource.archive; first-commit name Logger.logData) to the
	 * readers of its files by id: CategoryType.loadCache (client.dataArchive) and WorldDataLoader
	 * (client.worldArchive).
	 */
	static void setup(FileStore2 archive, byte guard) {
		client.dataArchive = archive;
		client.worldArchive = archive;
	}
}
