package unnamed;

/**
 * The server's vertical scroll of a component (SET_COMPONENT_SCROLL_SMALL / _LARGE).
 */
public class ComponentScroll {

	/**
	 * Sets the component's scrollY (kept multiplied, as the script scroll setter stores it), limited to
	 * its scroll height less its height and raised to 0 as that setter (ScrollLimiter.applyMovement) and
	 * the layout (Renderer.updateSprites) limit it, and marks it for redraw.
	 */
	static void setScrollY(int componentId, int scroll, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.scrollY = scroll * 403173653;
		if (component.scrollY * 1967445565 > component.animBaseB * -286059349 - 218097133 * component.tileY) {
			component.scrollY = 152218887 * component.animBaseB - component.tileY * 2045573489;
		}
		if (component.scrollY * 1967445565 < 0) {
			component.scrollY = 0;
		}
		PlayerMover.invalidate(component, guard);
	}
}
