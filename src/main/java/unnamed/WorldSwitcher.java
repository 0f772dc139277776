package unnamed;

/**
 * The server's order to move to the pending world (WORLD_SWITCH, after WORLD_PENDING named it).
 */
public class WorldSwitcher {

	/**
	 * Makes the pending world the login target (ActionType2.flushStatus) and ends the session on
	 * this world with the reconnecting reset (state 1), so the client logs in to the new world.
	 */
	static void begin(int guard) {
		ActionType2.flushStatus(guard);
		SpriteJob.resetClientState(true, guard);
	}
}
