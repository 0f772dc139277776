package unnamed;

/**
 * The component data types of textures, render buffers and vertex attributes, each with its size
 * in bytes.
 */
public class ScriptRunner {
	/** An unsigned byte per component. */
	public static final ScriptRunner BYTE = new ScriptRunner(5121, 1);
	/** A 32-bit float per component. */
	public static final ScriptRunner FLOAT = new ScriptRunner(5126, 4);

	/** The GL data type enum. */
	final int glType;
	/** Bytes per component, stored multiplied; read it as byteSize * 1218474495. */
	final int byteSize;

	ScriptRunner(int glType, int byteSize) {
		this.glType = glType;
		this.byteSize = byteSize * -1130656257;
	}

	/** Ops one trigger script may run before it is stopped: the limit LoaderState gives event scripts. */
	static final int TRIGGER_OP_LIMIT = 2000000;

	/**
	 * Runs the script of a trigger for a subject (ClientState.sendAction, ActionDispatcher) on a
	 * state the caller obtained from ScriptStatePool. Without a script the state is handed back at
	 * once, as the end of a run does.
	 */
	static void execute(ItemTypeTable table, int first, int second, ScriptState state, int guard) {
		ObjectDecoder script = DefinitionLoader.loadTieredPrimary(table, first, second);
		if (null == script) {
			QueuedEventSink.decrementCounter((byte) 3);
			return;
		}
		state.intLocals = new int[script.sizeX * -953154069];
		state.stringLocals = new String[475410445 * script.sizeY];
		state.longLocals = new long[231718013 * script.sizeZ];
		OpacitySource.executeScript(script, TRIGGER_OP_LIMIT, state, guard);
	}

	/**
	 * A cutscene's text event (ScriptCommandTask): puts text on component child of the interface
	 * (the root interface), as the server's text change does.
	 */
	static void run(int interfaceId, String text, int child, int guard) {
		ComponentText.set(interfaceId << 16 | child, text, guard);
	}

	/**
	 * Runs a script for a component (the op that pops a component id, SceneLoader.runLoadLayer): the
	 * script's signature string and its arguments are popped as the listener setters pop them
	 * (ScriptParser.findSuffix, XpTable.popScriptArgs), and the call is queued as an event from the
	 * component; the client runs it with the next drain of client.pendingEvents. Script id -1 gives no
	 * arguments (XpTable.popScriptArgs): nothing is queued, as the first commit's event makers queue no
	 * event for a hook that is null. Nor for a component that cannot be found (BrightnessProvider tests
	 * its looked-up component for null before making its event; the drain reads every event's source).
	 */
	static final void runForComponent(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		String signature = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
		if (ScriptParser.findSuffix(signature, state, (byte) 0) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		WidgetEvent event = new WidgetEvent();
		event.source = component;
		event.args = XpTable.popScriptArgs(signature, state, (byte) 0);
		if (null != component && null != event.args)
			client.pendingEvents.append2(event, (byte) 0);
	}

	/**
	 * A script op's hook setter (ScriptOpcodes.runWidgetScript by the active frame,
	 * GameLoader.execCall by component id; both pass 453892124). Which of the component's hooks it
	 * sets is not shown by the tree, and nothing in the tree reads a hook an op sets: it pops the hook
	 * as its siblings do (ScriptParser.popHook) and marks the component as using scripts.
	 */
	static final void runScript(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}

	/**
	 * A script op's hook setter (ScoreComparator.processRequest, by the active frame). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void run(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}

	/**
	 * A script op's hook setter (GameLoader.execBranch, by the active frame). Which of the component's
	 * hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op sets: it pops
	 * the hook as its siblings do (ScriptParser.popHook) and marks the component as using scripts.
	 */
	static final void runBlock(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
