package unnamed;

/**
 * Where ObjectDefinition2.applyTransform takes a component's name text from, by mode: 0 the friends
 * list, 1 the current group's entries, 2 its items (members), 3 and 4 the script state's object
 * table. The mode is kept multiplied and read as mode * -2109466179.
 */
public class TransformMode {
	/** Mode 0 (ValueTag.handleState, the one op in the tree that names a mode). */
	static final TransformMode DEFAULT = new TransformMode(0);

	final int mode;

	TransformMode(int mode) {
		this.mode = mode * 363915669;
	}

	/**
	 * A script op's hook setter (EntityDefinition2.dispatchOp, by component id). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void dispatch(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
