package unnamed;

/**
 * Keeps the session world entries usable after the server renames them (WORLD_UPDATE,
 * WORLD_PENDING set only their host and world id).
 */
public class ChatPayload {

	/**
	 * Derives the ports of Session.current and Session.pending from their world ids, by the rule
	 * ObjectDefinition5.setLoginInfo applies outside LIVE (40000 + world, 50000 + world), so
	 * getPort and getAddress reach the new world.
	 */
	static void refreshWorld(int guard) {
		refreshPorts(Session.current);
		refreshPorts(Session.pending);
	}

	private static void refreshPorts(PageState world) {
		if (world == null || WidgetSyncEntry.widgetCache == ScriptOps10.LIVE) {
			return;
		}
		world.primaryPort = world.worldId * 183927383 + 2083788608;
		world.secondaryPort = 1041288400 + world.worldId * -392859461;
	}
}
