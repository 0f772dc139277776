package unnamed;

/**
 * The server's order to move to the pending world (WORLD_SWITCH, after WORLD_PENDING named it).
 */
public class WorldSwitcher {

	/**
	 * Makes the pending world the login target (as ActionType2.flushStatus does for the lobby
	 * reply's world) and ends the session on this world with the reconnecting reset (state 1), so
	 * the client logs in to the new world.
	 */
	static void begin(int guard) {
		if (-1 != Session.pending.worldId * -1413888621) {
			ObjectDefinition5.setLoginInfo(-1413888621 * Session.pending.worldId, Session.pending.text, (byte) -26);
		}
		SpriteJob.resetClientState(true, guard);
	}
}
