package unnamed;

/**
 * Holds the client's loaded preferences and a few shared tables read while building models.
 */
public class CachePersistence {

	/** The preferences read from the preferences file at start-up and saved back on change. */
	public static SaveState preferences;

	/**
	 * Recolour targets per body channel: frameTable[ch][k][i] replaces AnimFrameSet.recolorSource[ch][k]
	 * for the colour index i the channel has chosen.
	 */
	public static short[][][] frameTable;

	/**
	 * The segment FadeEffect.activateMenuOption adds to the camera's view track (id -1, no
	 * duration): a still one, every control point, angle and value at 0 (the sixteen floats
	 * CurveSegment reads, all zero).
	 */
	public static final CurveSegment defaultSegment = new CurveSegment(new ByteBuffer2(new byte[64]));

	/**
	 * Share of the maximum heap in use, 0..100.
	 */
	public static int memoryPercent(int guard) {
		java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
		long used = runtime.totalMemory() - runtime.freeMemory();
		return (int) (used * 100L / runtime.maxMemory());
	}

	// The HTTP side of the cache: groups fetched from <base>/cache/<index>/<group>, with the CRC
	// and version the reference table gives as the query, each on a worker thread.

	final java.net.URL base;

	final java.util.concurrent.ExecutorService executor;

	// When the last connect failed, kept multiplied: read back through 6418651637425183999L.
	long failureTime;

	int pending;

	// The client's in-game flag, passed along with every request.
	boolean inGame;

	static final int MAX_PENDING = 20;

	CachePersistence(java.net.URL base) {
		this.base = base;
		this.executor = java.util.concurrent.Executors.newFixedThreadPool(4, task -> {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		});
	}

	// True for ten seconds after a failed connect, and while MAX_PENDING fetches are running.
	synchronized boolean isBlocked(byte unused) {
		if (Clock.now(0) - this.failureTime * 6418651637425183999L < 10000L) {
			return true;
		}
		return this.pending >= MAX_PENDING;
	}

	// Starts fetching a group or a reference table; padding is the count of zero bytes left after
	// the data (2 for a group, room for its version tag; 0 for a table). Returns null when too
	// many fetches are running or within ten seconds of a failed connect (isBlocked).
	synchronized FutureLoader load(int index, int group, byte padding, boolean urgent, int crc, int version, int unused) {
		if (this.isBlocked((byte) 0)) {
			return null;
		}
		java.net.URL url;
		try {
			url = new java.net.URL(this.base, "cache/" + index + "/" + group + "?c=" + crc + "&v=" + version + "&g=" + (this.inGame ? 1 : 0));
		} catch (java.net.MalformedURLException e) {
			throw new RuntimeException(e);
		}
		FutureLoader loader = new FutureLoader(padding);
		loader.ready = urgent;
		++this.pending;
		CacheFetchTask task = new CacheFetchTask(this, url, loader);
		loader.setFuture(this.executor.submit(() -> {
			try {
				return task.call();
			} catch (Exception e) {
				// A reply that fails after the connect leaves CacheFetchTask.call: the fetch ends
				// as one with no stream does, and FutureLoader reads the failed future as null.
				loader.open = false;
				this.onResourceLoaded((byte) 0);
				throw e;
			}
		}), (short) 0);
		return loader;
	}

	synchronized void update(boolean inGame, int unused) {
		this.inGame = inGame;
	}

	// Called by each finished fetch.
	synchronized void onResourceLoaded(byte unused) {
		--this.pending;
	}
}
