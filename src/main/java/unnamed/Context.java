package unnamed;

/**
 * The source an error report is filed under (ErrorReport writes its id as the report's first
 * byte).
 */
public class Context {
	/** Entries held in DesktopEvent.pool; stored times -1600813491, read with 602350213. */
	static int poolSize;

	/** The source start-up failures are reported under (ClientBootstrap); id 0, settled here. */
	static Context current = new Context(0);

	final int id;

	Context(int id) {
		this.id = id;
	}

	int getId(int guard) {
		return this.id;
	}
}
