package unnamed;

/**
 * State of a name or chat request sent by SessionManager: none, or sent and waiting.
 */
public class SubState {
	static final SubState NONE = new SubState();
	static final SubState PENDING = new SubState();

	/**
	 * Runs a trigger's script with a loc as its target (ScriptArrayTask), as ClientState.sendAction
	 * does for a sprite and ActionDispatcher for a player. Every Renderable2 is a scene node.
	 */
	static void dispatch(ItemTypeTable table, int first, int second, Renderable2 loc, int guard) {
		ScriptState state = ScriptStatePool.obtain((byte) 3);
		state.target = (SceneNode) loc;
		ScriptRunner.execute(table, first, second, state, guard);
		state.target = null;
	}

	/** The render flags ViewMode2.applySettings hands on; requests sent after a change carry them. */
	static int renderFlags;

	static void setRenderFlags(int flags, byte guard) {
		renderFlags = flags;
	}
}
