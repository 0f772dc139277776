package unnamed;

/**
 * Holds the component op OpcodeHelper.invokeHookOp runs on a component popped by id. Its body is
 * not in the tree, so it fails as the interpreter fails an op with no handler
 * (ScriptDispatcher.executeOpcode).
 */
public class HookRunner {
	static void runHook(NpcDefinition component, ScriptState state, int guard) {
		throw new RuntimeException("no handler for script op HookRunner.runHook");
	}
}
