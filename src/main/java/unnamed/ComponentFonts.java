package unnamed;

/**
 * The server's font change of a text component (SET_COMPONENT_FONT).
 */
public class ComponentFonts {

	/** Sets the component's font id (kept multiplied, as the script setter stores it) and marks it for redraw. */
	static void setFont(int componentId, int fontId, int guard) {
		NpcDefinition component = AbstractEngine.resolve(componentId, guard);
		component.fontId = fontId * 2147023729;
		PlayerMover.invalidate(component, guard);
	}
}
