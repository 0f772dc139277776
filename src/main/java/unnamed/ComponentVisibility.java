package unnamed;

/**
 * The server's show/hide of a component (SET_COMPONENT_HIDDEN).
 */
public class ComponentVisibility {

	/** Sets the component's hidden flag and marks it for redraw. */
	static void setHidden(int componentId, boolean hidden, byte guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.hidden = hidden;
		PlayerMover.invalidate(component, guard);
	}
}
