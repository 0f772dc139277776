package unnamed;

/**
 * The server's colour change of a component (SET_COMPONENT_COLOR).
 */
public class ComponentColors {

	/**
	 * Sets the component's colour (scaleX, the int colour rectangle, text and line components decode;
	 * kept multiplied, read back through -1585883895 as the script colour getter reads it) and marks it
	 * for redraw.
	 */
	static void setColor(int componentId, int color, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.scaleX = color * -1938241223;
		PlayerMover.invalidate(component, guard);
	}
}
