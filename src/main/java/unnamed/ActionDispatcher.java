package unnamed;

/**
 * Runs a trigger's script with a player as its target (PlayerActionTask), as
 * ClientState.sendAction does for a sprite target.
 */
public class ActionDispatcher {
	/**
	 * playerIndex is the player's slot in client.players; the script reads the player itself
	 * through state.target.
	 */
	static void dispatch(ItemTypeTable table, int first, int second, Player player, int playerIndex, int guard) {
		ScriptState state = ScriptStatePool.obtain((byte) 3);
		state.target = player;
		ScriptRunner.execute(table, first, second, state, guard);
		state.target = null;
	}
}
