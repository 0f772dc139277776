package unnamed;

/**
 * The server's horizontal scroll of a component (SET_COMPONENT_SCROLL).
 */
public class ComponentScripts {

	/**
	 * Sets the component's scrollX, limited to its scroll width less its width and raised to 0,
	 * as the script scroll setter (ScrollLimiter.applyMovement) limits it, and marks it for redraw.
	 */
	static void setScrollPosition(int componentId, int scroll, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		if (component == null) {
			return;
		}
		component.scrollX = scroll * -947139031;
		if (-124670439 * component.scrollX > 955209565 * component.animBaseA - 2003669791 * component.tileX) {
			component.scrollX = 1897976805 * component.animBaseA - 1204060663 * component.tileX;
		}
		if (component.scrollX * -124670439 < 0) {
			component.scrollX = 0;
		}
		PlayerMover.invalidate(component, guard);
	}

	/** Pushes the component's text (examineText, as ComponentText sets it) onto the string stack. */
	static final void pushText(NpcDefinition component, ModelList group, ScriptState state, int guard) {
		state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = component.examineText;
	}
}
