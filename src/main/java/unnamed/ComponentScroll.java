package unnamed;

/**
 * The server's vertical scroll of a component (SET_COMPONENT_SCROLL_SMALL / _LARGE).
 */
public class ComponentScroll {

	/** Sets the component's scrollY (kept multiplied, as the script scroll setter stores it) and marks it for redraw. */
	static void setScrollY(int componentId, int scroll, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.scrollY = scroll * 403173653;
		PlayerMover.invalidate(component, guard);
	}
}
