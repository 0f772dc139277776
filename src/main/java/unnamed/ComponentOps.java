package unnamed;

/**
 * Holds the hook setter of the script op ScriptOps9.runIntOp.
 */
public class ComponentOps {
	/**
	 * A script op's hook setter (ScriptOps9.runIntOp, by component id). Which of the component's hooks
	 * it sets is not shown by the tree, and nothing in the tree reads a hook an op sets: it pops the
	 * hook as its siblings do (ScriptParser.popHook) and marks the component as using scripts.
	 */
	static final void execute(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
