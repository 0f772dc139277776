package unnamed;

/**
 * State of a token request sent by SessionManager: none, or sent and waiting.
 */
public class AuthState {
	static final AuthState NONE = new AuthState();
	static final AuthState PENDING = new AuthState();

	/**
	 * Hands the loader's archive 30 (LogSource.archive; first-commit name Logger.logData) to the
	 * readers of its files by id: CategoryType.loadCache (client.dataArchive) and WorldDataLoader
	 * (client.worldArchive).
	 */
	static void setup(FileStore2 archive, byte guard) {
		client.dataArchive = archive;
		client.worldArchive = archive;
	}
}
