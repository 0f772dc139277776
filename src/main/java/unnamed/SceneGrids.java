package unnamed;

/**
 * The tile grids drawn for a connection's world (PacketSender.getActiveContext): the scene in
 * view, and an optional second grid, null when there is none.
 */
public class SceneGrids {
	final ScriptOps8[][][] primary;
	final ScriptOps8[][][] secondary;

	SceneGrids(ScriptOps8[][][] primary, ScriptOps8[][][] secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
