package unnamed;

/**
 * Holds the component op ScriptOps8.opHandleWindow runs on the script's active component. Its body
 * is not in the tree, so it fails as the interpreter fails an op with no handler
 * (ScriptDispatcher.executeOpcode).
 */
public class WindowHandler {
	static void handle(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		throw new RuntimeException("no handler for script op WindowHandler.handle");
	}
}
