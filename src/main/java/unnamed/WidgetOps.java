package unnamed;

/**
 * Holds the component op ScriptOps8.runOp runs on a component popped by id. Its body is not in the
 * tree, so it fails as the interpreter fails an op with no handler
 * (ScriptDispatcher.executeOpcode).
 */
public class WidgetOps {
	static void runWidgetOp(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		throw new RuntimeException("no handler for script op WidgetOps.runWidgetOp");
	}

	/** The id form of a component op (ModeFlag.invokeFromStack); its body is not in the tree either. */
	static void apply(NpcDefinition component, ScriptState state, short guard) {
		throw new RuntimeException("no handler for script op WidgetOps.apply");
	}
}
