package unnamed;

/**
 * Holds the component op ScriptHelpers.dispatchBranch runs on a component popped by id. Its body
 * is not in the tree, so it fails as the interpreter fails an op with no handler
 * (ScriptDispatcher.executeOpcode).
 */
public class TilePoint {
	static void runBranch(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		throw new RuntimeException("no handler for script op TilePoint.runBranch");
	}
}
