package unnamed;

/**
 * A camera projection, by the id the camera update blocks send (OuterCodec.lookupType, id kept
 * multiplied by 1360899775, read back through -2012430017). A camera set to PERSPECTIVE (id 0,
 * the camera's default) builds a perspective matrix from its field of view; the others build an
 * orthographic one.
 */
public class ScriptOps4 {
	public static final ScriptOps4 ZERO = new ScriptOps4(0);
	public static final ScriptOps4 ONE = new ScriptOps4(1);
	public static final ScriptOps4 TWO = new ScriptOps4(2);
	public static final ScriptOps4 PERSPECTIVE = ZERO;

	int id;

	ScriptOps4(int id) {
		this.id = id * 1360899775;
	}

	/**
	 * A script op's hook setter (AudioMixer2.executeFrame, by the active frame). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void execute(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
