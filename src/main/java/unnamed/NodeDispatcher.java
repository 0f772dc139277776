package unnamed;

/**
 * A loading-screen element of the QUEUE kind as SortedQueue.decodeRecord reads it: how it is
 * aligned across and down the screen, its x and y offset, then a big smart (read like
 * WidgetContext's font id), an int (read like its text colour) and a byte. What the element draws
 * from them is not shown in the tree (ComponentFactory pairs it with NodeRenderable).
 */
public class NodeDispatcher implements SpecProvider {
	final GameContext horizontalAlign;
	final Canvas2 verticalAlign;
	final int offsetX;
	final int offsetY;
	final int fontId;
	final int colour;
	final int mode;

	NodeDispatcher(GameContext horizontalAlign, Canvas2 verticalAlign, int offsetX, int offsetY, int fontId, int colour,
			int mode) {
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.fontId = fontId;
		this.colour = colour;
		this.mode = mode;
	}

	@Override
	public AssetLoader resolveState(int guard) {
		return AssetLoader.QUEUE;
	}

	/**
	 * Once a tick: takes every queued task that is due (QueuedTask.takeReady) off its pool, so
	 * tasks nothing handles do not pile up.
	 */
	static void dispatchAll(int guard) {
		while (null != QueuedTask.takeReady()) {
		}
	}

	/**
	 * A script op's hook setter (ModelList.pushLookupResult, by component id). Which of the
	 * component's hooks it sets is not shown by the tree, and nothing in the tree reads a hook an op
	 * sets: it pops the hook as its siblings do (ScriptParser.popHook) and marks the component as
	 * using scripts.
	 */
	static final void dispatch(NpcDefinition component, ModelList group, ScriptState state, byte guard) {
		ScriptParser.popHook(state);
		component.usesScripts = true;
	}
}
