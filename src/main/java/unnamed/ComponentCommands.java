package unnamed;

/**
 * Holds the hook setter of the script op SceneRegion.executeStackCommand.
 */
public class ComponentCommands {
	/**
	 * A script op's hook setter (SceneRegion.executeStackCommand, by component id). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void run(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
