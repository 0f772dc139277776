package unnamed;

/**
 * Holds the id form of a component op (ModeFlag.invokeFromStack). Its body is not in the tree, so
 * it fails as the interpreter fails an op with no handler (ScriptDispatcher.executeOpcode).
 */
public class WidgetOps {
	static void apply(NpcDefinition component, ScriptState state, short guard) {
		throw new RuntimeException("no handler for script op WidgetOps.apply");
	}
}
