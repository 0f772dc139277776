package unnamed;

/**
 * The map rebuilds the renderer setting 1 queues for the tick.
 */
public class SessionData {

	/** Map rebuilds queued while the renderer setting is 1 (REBUILD_NORMAL / REBUILD_REGION). */
	static final RebuildQueue messageQueue = new RebuildQueue();

	/**
	 * Once a tick in the game (ClientState2): the queued rebuilds go to the scene, oldest first, as
	 * the other renderer settings post them at once from the packet, and the scene takes its
	 * events (SceneView.processEvents: the rebuild of the area).
	 */
	static void processMessages(byte guard) {
		for (ScriptRunner2 rebuild = messageQueue.poll(); null != rebuild; rebuild = messageQueue.poll()) {
			client.scene.postEvent(rebuild, guard);
		}
		client.scene.processEvents(guard);
	}
}
