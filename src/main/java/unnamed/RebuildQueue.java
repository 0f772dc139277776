package unnamed;

/**
 * Map rebuilds waiting for the renderer that builds them apart from the scene's own events
 * (renderer setting 1), oldest first.
 */
public class RebuildQueue {

	private final java.util.ArrayDeque<ScriptRunner2> queue = new java.util.ArrayDeque<>();

	void add(ScriptRunner2 rebuild, int guard) {
		synchronized (this.queue) {
			this.queue.addLast(rebuild);
		}
	}

	/** The oldest waiting rebuild, removed; null when none waits. */
	ScriptRunner2 poll() {
		synchronized (this.queue) {
			return this.queue.pollFirst();
		}
	}

	/** Drops every waiting rebuild (ObjectLinkSync.flushSynced, after a renderer or preset change). */
	void clear(int guard) {
		synchronized (this.queue) {
			this.queue.clear();
		}
	}
}
